/*
 * Button that only takes the inflation constructor, so it is built from layouts.
 */
package com.cytavex.android.obiletpartnerapp.presentation.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class CytavexButton extends Button {

    public CytavexButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
