/*
 * Text view that only takes the inflation constructor, so it is built from layouts.
 */
package com.cytavex.android.obiletpartnerapp.presentation.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class CytavexTextView extends TextView {

    public CytavexTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
