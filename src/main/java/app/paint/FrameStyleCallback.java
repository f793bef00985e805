/*
 * Applies a frame to the fragment's picture: sets the drawable as iconView's background, pads
 * coinIcon to sit inside it, then relayouts the ads container.
 */
package app.paint;

/**
 * Holds the {@link PaintDoneFragment} whose picture gets the frame.
 */
public final class FrameStyleCallback {
    public final Object host;

    public FrameStyleCallback(Object host) {
        this.host = host;
    }

    public void applyFrame(int frameResId, int paddingTop, int paddingBottom, int paddingLeft, int paddingRight) {

        PaintDoneFragment fragment = ((PaintDoneFragment) host);

        // A zero resource id skips the frame and padding but still relayouts the ads container.
        if (frameResId != 0) {
            fragment.binding.iconView.setBackgroundResource(frameResId);
            fragment.binding.coinIcon.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
            fragment.binding.coinIcon.requestLayout();
        }
        fragment.binding.adsContainer.requestLayout();
    }
}
