/*
 * Opens the add-text dialog: inflates an edit field with a size radio group and a colour slider,
 * wires listeners that restyle the field as the user picks, and shows it in the fragment's
 * FrameDialog. The OK listener later reads the field's current text, size and colour, so the field
 * itself carries the chosen style to the label.
 */
package app.paint;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.fenmeto.core.views.ColorPickerSeekBar;
import com.fenmeto.gachagame.R;

/**
 * A {@link View.OnClickListener} which is used by Add Text button.
 */
public final class AddTextButtonListener implements View.OnClickListener {
    public final PaintDoneFragment host;
    public AddTextButtonListener(PaintDoneFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {

        FrameDialog dialog = host.paintDialog;
        ValueProvider valueProvider = new ValueProvider(host);
        View dialogLayout = LayoutInflater.from(dialog.context).inflate(R.layout.view_add_words, null);
        EditText textField = dialogLayout.findViewById(R.id.addeditwords);

        RadioGroup sizeChange = dialogLayout.findViewById(R.id.radio_group);
        // Size and colour are applied straight to textField rather than stored, so controls left
        // untouched keep the field's own defaults.
        sizeChange.setOnCheckedChangeListener(new TextSizeChangeListener(textField));

        ColorPickerSeekBar colorBar = dialogLayout.findViewById(R.id.seek_color_picker);
        ColorPickerListener colorListener = new ColorPickerListener(dialog, textField);
        colorBar.setOnColorSeekbarChangeListener(colorListener);

        AddTextClickListener clickListener = new AddTextClickListener(dialog, textField, valueProvider);
        String addTitle = dialog.context.getString(R.string.add_text);
        dialog.showDialog(addTitle, dialogLayout, clickListener);
    }
}
