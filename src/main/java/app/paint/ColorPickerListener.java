/*
 * Copies each colour from the slider onto the edit field's text colour, which the add-text OK
 * listener later reads for the label.
 */
package app.paint;

import android.widget.EditText;

import com.fenmeto.core.views.ColorPickerSeekBar;

public class ColorPickerListener implements ColorPickerSeekBar.OnColorSeekbarChangeListener {

    public final EditText textField;

    public ColorPickerListener(FrameDialog dialog, EditText textField) {
        this.textField = textField;
    }

    @Override
    public void onColorChanged(int color) {
        textField.setTextColor(color);
    }
}
