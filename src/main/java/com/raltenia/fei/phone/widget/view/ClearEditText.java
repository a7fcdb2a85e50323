/*
 * Adds nothing to AppCompatEditText; it only gives layouts this class name to inflate through the
 * attribute constructor.
 */
package com.raltenia.fei.phone.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Text field used for plain input.
 */
public class ClearEditText extends AppCompatEditText {

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
