/*
 * Reads a view's styled attributes and recycles the array afterwards.
 */
package com.cytavex.android.obiletpartnerapp.util;

import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import java.util.function.Consumer;

public final class WidgetUtils {

    public static void readStyledAttributes(View view, AttributeSet attrs, int[] styleable, int defStyleAttr,
            int defStyleRes, Consumer<TypedArray> reader) {
        TypedArray typedArray = view.getContext().obtainStyledAttributes(attrs, styleable, defStyleAttr, defStyleRes);
        reader.accept(typedArray);
        // The reader must not keep the array, because it is recycled here.
        typedArray.recycle();
    }
}
