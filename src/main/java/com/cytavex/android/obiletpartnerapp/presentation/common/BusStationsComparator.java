/*
 * Orders bus stations by name using Turkish collation, so Ç, Ş and İ fall in Turkish alphabetical
 * order, not char-code order.
 */
package com.cytavex.android.obiletpartnerapp.presentation.common;

import com.cytavex.android.obiletpartnerapp.data.model.BusStation;

import java.text.Collator;
import java.util.*;

public class BusStationsComparator implements Comparator<BusStation> {

    final Collator collator = Collator.getInstance(new Locale("tr", "TR"));

    @Override
    public int compare(BusStation first, BusStation second) {
        return collator.compare(first.name, second.name);
    }
}
