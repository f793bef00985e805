package com.google.firebase.crashlytics.internal.analytics;

import android.os.Bundle;

/** Stand-in for Crashlytics' analytics event receiver, merged by R8 into HueColorGenerator; the program never calls it. */
public interface AnalyticsEventReceiver {
    void onEvent(String event, Bundle breadcrumbData);
}
