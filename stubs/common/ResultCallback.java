package common;

/** Stand-in for a Mobile Ads result callback, merged by R8 into HueColorGenerator; the program never calls it. */
public interface ResultCallback {
    void onSuccess(Object object);

    void onFailure(Throwable throwable);
}
