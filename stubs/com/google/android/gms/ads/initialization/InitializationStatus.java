// Stand-in for com.google.android.gms.ads.initialization.InitializationStatus (Mobile Ads, not served by
// the registry): the stand-in has no mediation adapters to report.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
