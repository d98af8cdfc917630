/*
 * Image view that only takes the inflation constructor, so it is built from layouts.
 */
package com.cytavex.android.obiletpartnerapp.presentation.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CytavexImageView extends ImageView {

    public CytavexImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
