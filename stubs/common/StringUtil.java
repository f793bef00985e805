package common;

/** Stand-in for a Mobile Ads string helper, merged by R8 into HueColorGenerator; the program never calls it. */
public class StringUtil {
    public static int flags;
}
