/*
 * Provides a clickable picker field made of a leading icon, a text label with a hint, and a
 * trailing "open" icon, inflated from layout_picker on a white-tinted rounded background. The
 * constructors chain to the three-argument one. It reads the XML attributes into fields first,
 * then init inflates the layout and copies those fields onto the child views. After that, the
 * setters update the stored field and the matching child view together, and a click on the whole
 * view is forwarded to an optional PickerClickListener.
 */
package com.cytavex.android.obiletpartnerapp.presentation.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.cytavex.android.obiletpartnerapp.R;
import com.cytavex.android.obiletpartnerapp.util.WidgetUtils;

public class CytavexPickerView extends FrameLayout {

    @DrawableRes int pickerImageResId;
    @DrawableRes int pickerOpenImageResId;
    String pickerText;
    String pickerHintText;
    PickerClickListener pickerClickListener;

    CytavexImageView pickerImageView;
    CytavexImageView pickerOpenImageView;
    CytavexTextView pickerTextView;


    public CytavexPickerView(@NonNull Context context) {
        this(context, null);
    }

    public CytavexPickerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CytavexPickerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Must run before init, because init applies the fields this fills in.
        extractValuesFromAttributes(attrs, defStyleAttr);
        init(context);
    }

    void init(Context context) {
        // set background
        setBackgroundResource(R.drawable.background_radius_corner_primary_color);
        ViewCompat.setBackgroundTintList(this, ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorWhite)));

        // Inflates layout_picker into this FrameLayout, so the findViewById calls below search its
        // children.
        inflate(context, R.layout.layout_picker, this);

        pickerImageView = findViewById(R.id.picker_imageView);
        pickerOpenImageView = findViewById(R.id.picker_open_imageView);
        pickerTextView = findViewById(R.id.picker_textView);

        // set picker data
        pickerImageView.setImageResource(pickerImageResId);
        pickerOpenImageView.setImageResource(pickerOpenImageResId);
        pickerTextView.setHint(pickerHintText);
        pickerTextView.setText(pickerText);

        // A click anywhere on the view is forwarded only when a listener has been set; otherwise
        // it is ignored.
        setOnClickListener(v -> {
            if(pickerClickListener != null) {
                pickerClickListener.onClick();
            }
        });
    }

    private void extractValuesFromAttributes(AttributeSet attrs, int defStyleAttr) {
        // With no attributes, the resource ids stay 0 and the text and hint stay null.
        if (attrs != null) {
            WidgetUtils.readStyledAttributes(this, attrs, R.styleable.CytavexPickerView, defStyleAttr, 0, typedArray->{
                // The leading image falls back to -1 when the attribute is absent, while the
                // trailing open image falls back to ic_arrow_down.
                pickerImageResId = typedArray.getResourceId(R.styleable.CytavexPickerView_picker_image_res_id, -1);
                pickerOpenImageResId = typedArray.getResourceId(R.styleable.CytavexPickerView_picker_open_image_res_id, R.drawable.ic_arrow_down);
                pickerText = typedArray.getString(R.styleable.CytavexPickerView_picker_text);
                pickerHintText = typedArray.getString(R.styleable.CytavexPickerView_picker_hint_text);
            });
        }
    }

    public void setPickerClickListener(PickerClickListener pickerClickListener) {
        this.pickerClickListener = pickerClickListener;
    }

    /**
     * Works only after init has bound pickerTextView, which the constructor guarantees.
     */
    public void setPickerText(String text) {
        this.pickerText = text;
        pickerTextView.setText(text);
    }

    /**
     * Returns the last value stored through the XML attribute or setPickerText, not text read back
     * from the TextView.
     */
    public String getPickerText() {
        return pickerText;
    }
    public void setPickerHintText(String hintText) {
        this.pickerHintText = hintText;
        pickerTextView.setHint(hintText);
    }

    public interface PickerClickListener {
        void onClick();
    }
}
