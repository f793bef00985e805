/*
 * Implements DoneListener only by holding the PaintActivity passed in; it declares no methods of
 * its own.
 */
package app.paintdone;

import app.paint.PaintDoneFragment;

import com.fenmeto.core.ui.paint.PaintActivity;

/**
 * The done dialog's listener: it holds the paint screen, which ends when the picture is done.
 */
public class PaintDoneHandler implements PaintDoneFragment.DoneListener {
    public final PaintActivity activity;

    public PaintDoneHandler(PaintActivity activity) {
        this.activity = activity;
    }
}
