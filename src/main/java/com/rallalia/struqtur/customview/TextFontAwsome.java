package com.rallalia.struqtur.customview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view used for the icon tabs.
 */
public class TextFontAwsome extends AppCompatTextView {
    public TextFontAwsome(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
