/*
 * Wraps a borderless, title-less Dialog whose content is rebuilt on every showDialog call. A blank
 * template is inflated and set as content, the caller's layout goes into its content frame, and
 * the caller's listener is put on the confirm button. The same Dialog object is reused across
 * calls.
 */
package app.paint;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fenmeto.gachagame.R;

public class CustomDialog {
    public Dialog dialog;
    public Context context;

    public CustomDialog(Context context) {
        this.context = context;
        dialog = new Dialog(context, R.style.MyDialogPop);
        // Clears the window's default background so only the inflated content is drawn.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setOnDismissListener(NoOpDismissListener.INSTANCE);
    }

    public void showDialog(String title, View layout, View.OnClickListener listener) {
        final String okText = context.getString(R.string.ok);
        dialog.setCancelable(true);

        // Setup view
        View view = View.inflate(context, R.layout.dialog_blank, null);
        // A new template is set on each call, so the caller's layout goes into a fresh frame and
        // is not stacked on an earlier one.
        dialog.setContentView(view);
        FrameLayout contentFrame = view.findViewById(R.id.customcontent);
        TextView textTitle = view.findViewById(R.id.title);
        if (textTitle != null) {
            textTitle.setText(title);
            textTitle.setVisibility(View.VISIBLE);
        } else {
            textTitle.setVisibility(View.GONE);
        }

        // Custom content
        contentFrame.addView(layout);

        // Confirm button
        Button confirmButton = view.findViewById(R.id.button1);
        confirmButton.setText(okText);
        confirmButton.setOnClickListener(listener);

        // The context must be an Activity or this cast throws; a finishing Activity skips show.
        if (((Activity) context).isFinishing()) {
            return;
        } else {
            dialog.show();
        }

    }
}
