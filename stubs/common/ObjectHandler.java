package common;

/** Stand-in for a library handler type, merged by R8 into ValueColorGenerator; the program never calls it. */
public interface ObjectHandler {
    void handle(Object handler);
}
