package common;

/** Stand-in for a Mobile Ads error mapper, merged by R8 into HueColorGenerator; the program never calls it. */
public class ErrorMapper {
    public static ErrorInfo toErrorInfo(Throwable throwable) {
        ErrorInfo info = new ErrorInfo();
        info.message = String.valueOf(throwable);
        return info;
    }
}
