/*
 * An AppCompatButton with only the constructor that takes attributes, so it can be inflated from
 * layout XML but has no code-only constructor.
 */
package com.fenmeto.core.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * A button that shows an icon (its compound drawable) above a word (its text).
 */
public class ButtonWithText extends AppCompatButton {

    public ButtonWithText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
