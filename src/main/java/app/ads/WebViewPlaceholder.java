/*
 * Detaches an AdWebView from its parent and records the parent, child index, layout params and
 * host context so the view can be put back.
 */
package app.ads;

import android.content.Context;
import android.view.ViewGroup;
import android.view.ViewParent;

import adcore.AdWebView;

/** Data structure used to temporary swap {@link AdWebView} between an overlay and a place holder. */
public final class WebViewPlaceholder {

    public final int index;
    public final Context context;
    public final ViewGroup parent;
    public final ViewGroup.LayoutParams layoutParams;
    public WebViewPlaceholder(AdWebView pl) throws OverlayException {

        this.layoutParams = pl.getLayoutParams();
        ViewParent parent = pl.getParent();
        this.context = pl.getHostContext();
        // A missing or non-ViewGroup parent throws before anything is removed, leaving the view
        // attached.
        if (parent == null || !(parent instanceof ViewGroup)) {
            throw new OverlayException("Could not get the parent of the WebView for an overlay.");
        } else {
            this.parent = ((ViewGroup)parent);
            // The index is read before removeView, since afterwards the view is no longer a child.
            this.index = this.parent.indexOfChild(pl.getView());
            this.parent.removeView(pl.getView());
            pl.setOverlayMode(true);
            return;
        }
    }

}
