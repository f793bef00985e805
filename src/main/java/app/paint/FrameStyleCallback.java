package app.paint;

import app.async.Job;
import app.async.JobContinuation;
import app.async.JobResultSink;

/**
 * Holds either a {@link PaintDoneFragment} or a {@link JobResultSink}, depending on which method is used.
 */
public final class FrameStyleCallback implements JobContinuation {
    public final Object host;

    public FrameStyleCallback(Object host) {
        this.host = host;
    }

    /**
     * Padding arrives as top, bottom, left, right and is passed to setPadding as left, top, right,
     * bottom.
     */
    public void applyFrame(int frameResId, int paddingTop, int paddingBottom, int paddingLeft, int paddingRight) {

        PaintDoneFragment instance = ((PaintDoneFragment) host);

        // A frame id of 0 skips both the frame and the padding. The container is still laid out
        // again.
        if (frameResId != 0) {
            instance.binding2.iconView.setBackgroundResource(frameResId);
            instance.binding2.coinIcon.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
            instance.binding2.coinIcon.requestLayout();
        }
        instance.binding2.adsContainer.requestLayout();
    }

    @Override
    public Object then(Job task) {

        // then needs a JobResultSink host. A failed job forwards its exception instead of a
        // result.
        JobResultSink taskCompletionSource = (JobResultSink) host;
        if (task.isSuccessful()) {
            taskCompletionSource.setResult(task.getResult());
        } else {
            taskCompletionSource.setException(task.getException());
        }
        return null;
    }
}
