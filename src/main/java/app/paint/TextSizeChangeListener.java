/*
 * Maps the checked size option to a text size on the edit field, which the add-text OK listener
 * later reads as the label's size.
 */
package app.paint;

import android.util.TypedValue;
import android.widget.EditText;
import android.widget.RadioGroup;

import app.text.TextLabelManager;

import com.fenmeto.gachagame.R;

/**
 * Changes the text size of the edit field when a size option is checked.
 */
public final class TextSizeChangeListener implements RadioGroup.OnCheckedChangeListener {

    public final EditText textField;

    public TextSizeChangeListener (EditText textField) {
        this.textField = textField;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Options map to 12, 18, 24 and 30 sp; an unknown id, or -1 when the group is cleared,
        // leaves the size unchanged.
        if (checkedId == R.id.small) {
            TextLabelManager.getInstance();
            textField.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        } else if (checkedId == R.id.middle) {
            TextLabelManager.getInstance();
            textField.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        } else if (checkedId == R.id.large) {
            TextLabelManager.getInstance();
            textField.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        } else if (checkedId == R.id.huge) {
            TextLabelManager.getInstance();
            textField.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
        }
    }

}
