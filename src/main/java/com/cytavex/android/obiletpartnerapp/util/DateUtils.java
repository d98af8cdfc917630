/*
 * Formats dates with a pattern and locale.
 */
package com.cytavex.android.obiletpartnerapp.util;

import java.text.SimpleDateFormat;
import java.util.*;

public final class DateUtils {

    public static String dateToString(Date date, String pattern, Locale locale) {
        // A new formatter each call, since SimpleDateFormat instances must not be shared between
        // threads.
        return new SimpleDateFormat(pattern, locale).format(date);
    }

    public static String getMonthFullNameTurkish(Date date) {
        return dateToString(date, "MMMM", new Locale("tr", "TR"));
    }

    public static int getYear(Date date) {
        // Locale.ROOT gives ASCII digits, which parseInt needs.
        return Integer.parseInt(dateToString(date, "yyyy", Locale.ROOT));
    }
}
