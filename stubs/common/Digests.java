package common;

/** Stand-in for a Mobile Ads digest helper, merged by R8 into HueColorGenerator; the program never calls it. */
public class Digests {
    public static String digest(String text) {
        return Integer.toHexString(text.hashCode());
    }
}
