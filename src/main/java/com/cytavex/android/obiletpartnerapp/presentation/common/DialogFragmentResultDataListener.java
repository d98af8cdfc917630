/*
 * Callback that gets the finished dialog itself and reads the choice through its get(key).
 */
package com.cytavex.android.obiletpartnerapp.presentation.common;

import com.cytavex.android.obiletpartnerapp.presentation.screen.home.dialog.FindBusStationDialogFragment;

public interface DialogFragmentResultDataListener {

    void onResultData(FindBusStationDialogFragment dialogFragment);
}
