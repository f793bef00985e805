package breadcrumbs;

import analytics.BreadcrumbHandler;

/** Stand-in for Crashlytics' breadcrumb source, merged by R8 into HueColorGenerator; the program never calls it. */
public interface BreadcrumbSource {
    void registerBreadcrumbHandler(BreadcrumbHandler handler);
}
