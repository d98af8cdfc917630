/*
 * Dialog at the bottom of the screen with a date picker; it reports the first date the user picks
 * and then closes itself.
 */
package com.cytavex.android.obiletpartnerapp.presentation.widget;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.*;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;

import java.util.*;
import java.util.function.BiConsumer;

public class CytavexDatePickerBottomSheet extends DialogFragment {

    /**
     * Listener, maximum date and dismiss listener must all be set before the sheet is shown; only
     * date is optional.
     */
    BiConsumer<Calendar, Date> onSelectedDateListener;
    Runnable dismissListener;
    Calendar maximumDate;
    Calendar date;

    public void setOnSelectedDateListener(BiConsumer<Calendar, Date> onSelectedDateListener) {
        this.onSelectedDateListener = onSelectedDateListener;
    }

    public void setDismissListener(Runnable dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void setMaximumDate(Calendar maximumDate) {
        this.maximumDate = maximumDate;
    }

    public void setDate(Calendar date) {
        this.date = date;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        DatePicker datePicker = new DatePicker(getContext());
        // Throws if no maximum date was set.
        datePicker.setMaxDate(maximumDate.getTimeInMillis());
        if(date != null) {
            // Calendar months start at 0, as the picker expects.
            datePicker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        }
        datePicker.setOnDateChangedListener((view, year, month, dayOfMonth) -> {
            // Starts from the current time, so the picked day keeps today's time of day.
            Calendar calendar = Calendar.getInstance();
            calendar.set(year, month, dayOfMonth);
            onSelectedDateListener.accept(calendar, calendar.getTime());
            // Closes on the first change, so one pick ends the sheet.
            dismiss();
        });
        return datePicker;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Also runs after a pick, because dismiss() leads here too.
        dismissListener.run();
    }
}
