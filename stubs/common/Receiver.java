package common;

/** Stand-in for a library receiver type, merged by R8 into ValueColorGenerator; the program never calls it. */
public interface Receiver {
    void receive(Object value);
}
