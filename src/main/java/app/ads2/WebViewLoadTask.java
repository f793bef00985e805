/*
 * Starts preloading a web view. It creates a default-size view, wraps it in a future, registers it
 * with the preloader, sets a load listener that reports to that future, and then loads the
 * configured preload URL. The listener is attached before loadUrl, so the load is reported through
 * it.
 */
package app.ads2;

import callbacks.CallbackAdapter;

import com.google.android.gms.internal.ads.zzcpa;

public final class WebViewLoadTask implements AsyncTransform {
    public final WebViewPreloader preloader;

    public WebViewLoadTask(WebViewPreloader preloader) {
        this.preloader = preloader;
    }

    @Override
    public final ExecutableFuture prepare(Object input) throws zzcpa {
        WebViewPreloader preloader = this.preloader;
        AdWebView webView = preloader.webViewFactory.create(AdSizeFactory.defaultSize(), null, null);
        ValueFuture future = new ValueFuture<>(webView);
        preloader.register(webView);
        AdWebViewImpl webViewImpl = (AdWebViewImpl) webView;
        WebViewClientHelper clientHelper = webViewImpl.getClientHelper();
        ((WebViewClientImpl) clientHelper).loadListener = new CallbackAdapter(future, 1);
        webViewImpl.webView.loadUrl(ConfigRegistry.INSTANCE.flags.get(ConfigFlags.PRELOAD_URL));
        return future;
    }
}
