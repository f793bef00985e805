package common;

/** Stand-in for a library value holder, merged by R8 into ValueColorGenerator; the program never calls it. */
public class ValueHolder {
    public Object value;
}
