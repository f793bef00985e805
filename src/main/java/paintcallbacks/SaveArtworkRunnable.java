/*
 * The SaveStateRunnable is made in the constructor, so the picture is copied when this runnable is
 * created on the main thread, not later on the executor.
 */
package paintcallbacks;

import android.os.Bundle;

import app.paint.PaintDoneFragment;
import app.paintdone.PaintDoneHandler;

import com.fenmeto.core.ui.paint.PaintActivity;

/**
 * Run on the disk executor by the done button: saves the work as SaveStateRunnable does, then opens
 * the done dialog for the page on the main thread.
 */
public final class SaveArtworkRunnable implements Runnable {
    public final PaintActivity activity;
    public final SaveStateRunnable save;

    public SaveArtworkRunnable(PaintActivity activity) {
        this.activity = activity;
        this.save = new SaveStateRunnable(activity);
    }

    @Override
    public void run() {
        save.run();
        // The dialog opens only after save.run has returned, so it never shows for a page that is
        // still being written.
        activity.runOnUiThread(this::showDone);
    }

    public void showDone() {
        Bundle arguments = new Bundle();
        // The dialog gets the page itself, serialized under "page", and the tag paintDone names
        // the dialog in the fragment manager.
        arguments.putSerializable("page", activity.page.page);
        PaintDoneFragment fragment = new PaintDoneFragment();
        fragment.setArguments(arguments);
        // The dialog's finish button ends the paint screen through this handler.
        fragment.doneListener = new PaintDoneHandler(activity);
        fragment.show(activity.getSupportFragmentManager(), "paintDone");
    }
}
