package common;

/** Stand-in for a Mobile Ads error description, merged by R8 into HueColorGenerator; the program never calls it. */
public class ErrorInfo {
    public String message;
    public int code;
}
