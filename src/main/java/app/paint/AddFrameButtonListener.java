/*
 * Opens the frame picker: inflates two frame thumbnails, gives both one shared choice listener,
 * and shows them in the fragment's FrameDialog with an OK button that applies the frame through a
 * FrameStyleCallback. The choice lives in the dialog's selectedFrame field, which the choice
 * listener writes and the apply listener reads.
 */
package app.paint;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.fenmeto.gachagame.R;

/**
 * A {@link View.OnClickListener} which is used by Add Frame button.
 */
public final class AddFrameButtonListener implements View.OnClickListener {
    public final PaintDoneFragment host;

    public AddFrameButtonListener(PaintDoneFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {

        // Built with the fragment as host; applyFrame casts it to PaintDoneFragment.
        FrameStyleCallback frameCallback = new FrameStyleCallback(host);

        FrameDialog dialog = host.paintDialog;
        View dialogLayout = LayoutInflater.from(dialog.context).inflate(R.layout.view_add_border, null);
        ImageView xiangkuang1 = dialogLayout.findViewById(R.id.xiangkuang1);
        ImageView xiangkuang2 = dialogLayout.findViewById(R.id.xiangkuang2);
        // Set first choice by default
        dialog.selectedFrame = 1;
        FrameChoiceClickListener choiceListener = new FrameChoiceClickListener(dialog, xiangkuang1, xiangkuang2);
        xiangkuang1.setOnClickListener(choiceListener);
        xiangkuang2.setOnClickListener(choiceListener);

        String addTitle = dialog.context.getString(R.string.add_frame);
        View.OnClickListener listener = new ApplyFrameClickListener(dialog, frameCallback);
        dialog.showDialog(addTitle, dialogLayout, listener);

    }

}
