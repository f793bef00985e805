/*
 * Has only the constructor that takes a context, so it is created in code; there is no constructor
 * taking attributes for inflation.
 */
package app.text;

import android.content.Context;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text label placed over the finished picture.
 */
public class TextLabelView extends AppCompatTextView {

    public TextLabelView(Context context) {
        super(context);
    }
}
