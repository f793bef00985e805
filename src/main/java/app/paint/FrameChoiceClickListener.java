/*
 * Handles taps on both frame thumbnails: the tapped one gets the accent border, the other loses
 * its background, and the choice is stored in the dialog's selectedFrame as 1 or 2.
 */
package app.paint;

import android.view.View;
import android.widget.ImageView;

import com.fenmeto.gachagame.R;

/**
 * A {@link View.OnClickListener} which allow user to choose frame style.
 */
public final class FrameChoiceClickListener implements View.OnClickListener {

    public final FrameDialog dialogHolder;
    public final ImageView firstOption;
    public final ImageView secondOption;

    public FrameChoiceClickListener(FrameDialog dialog, ImageView firstOption, ImageView secondOption) {
        this.dialogHolder = dialog;
        this.firstOption = firstOption;
        this.secondOption = secondOption;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == firstOption.getId()) {
            firstOption.setBackgroundResource(R.drawable.bg_accent_border);
            dialogHolder.selectedFrame = 1;
            secondOption.setBackgroundResource(0);
        } else {
            secondOption.setBackgroundResource(R.drawable.bg_accent_border);
            dialogHolder.selectedFrame = 2;
            firstOption.setBackgroundResource(0);
        }
    }
}
