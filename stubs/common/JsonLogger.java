package common;

/** Stand-in for a Mobile Ads JSON logger, merged by R8 into HueColorGenerator; the program never calls it. */
public class JsonLogger {
    public static Object instance;
}
