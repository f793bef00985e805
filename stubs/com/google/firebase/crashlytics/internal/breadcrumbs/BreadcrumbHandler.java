package com.google.firebase.crashlytics.internal.breadcrumbs;

/** Stand-in for Crashlytics' breadcrumb handler, merged by R8 into HueColorGenerator; the program never calls it. */
public interface BreadcrumbHandler {
    void handleBreadcrumb(String breadcrumb);
}
