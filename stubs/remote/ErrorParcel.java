package remote;

/** Stand-in for a Mobile Ads error parcel, merged by R8 into HueColorGenerator; the program never calls it. */
public class ErrorParcel {
    public final String message;
    public final int code;

    public ErrorParcel(String message, int code) {
        this.message = message;
        this.code = code;
    }
}
