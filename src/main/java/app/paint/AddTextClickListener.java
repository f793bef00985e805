/*
 * Turns the add-text dialog's field into a bold, clickable TextLabelView with the same text,
 * colour and pixel size, and adds it to the parent of the fragment's coinIcon. Blank or
 * whitespace-only input shows a toast and leaves the dialog open.
 */
package app.paint;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import app.text.TextLabelManager;
import app.text.TextLabelView;

import com.fenmeto.gachagame.R;

/**
 * Adds the entered text over the picture, or shows an error if it is empty.
 */
public final class AddTextClickListener implements View.OnClickListener {
    public final FrameDialog dialogHolder;
    public final EditText textField;
    public final ValueProvider fragmentHolder;

    /**
     * The provider's source must be a PaintDoneFragment with binding already set, because the
     * label is added to coinIcon's parent.
     */
    public AddTextClickListener(FrameDialog dialog, EditText textField, ValueProvider fragmentHolder) {
        this.dialogHolder = dialog;
        this.textField = textField;
        this.fragmentHolder = fragmentHolder;
    }

    @Override
    public void onClick(View v) {
        // The trim is used only for this check; the label later gets the untrimmed text, so " hi "
        // keeps its spaces.
        if (textField.getText().toString().trim().isEmpty()) {
            Toast.makeText(dialogHolder.context, dialogHolder.context.getString(R.string.error_cannot_be_empty), Toast.LENGTH_SHORT).show();
            return;
        }
        Dialog dialog = dialogHolder.dialog;
        // The isShowing guard means a dialog that is already closed is not dismissed again.
        if (dialog != null && dialog.isShowing()) {
            dialogHolder.dialog.dismiss();
        }
        TextLabelManager.getInstance();
        Context context = dialogHolder.context;
        String text = textField.getText().toString();
        int textColor = textField.getCurrentTextColor();
        // getTextSize returns pixels and the cast drops the fraction, e.g. 18sp at a scale of
        // 2.625 gives 47.25px, so 47; the label's setTextSize uses pixel units to match.
        int textSize = (int) textField.getTextSize();

        // Bold, clickable label placed next to the picture
        TextLabelView label = new TextLabelView(context);
        label.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        label.setText(text);
        label.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        label.setTextColor(textColor);
        label.setClickable(true);
        label.setTypeface(null, Typeface.BOLD);
        ((ViewGroup) ((PaintDoneFragment) fragmentHolder.source).binding.coinIcon.getParent()).addView(label);
    }
}
