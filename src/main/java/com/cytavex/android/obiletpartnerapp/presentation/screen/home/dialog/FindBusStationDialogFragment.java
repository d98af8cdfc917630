/*
 * Dialog that lists the departure or arrival stations from Session, filters them as the user
 * types, and on a tap stores the chosen station, tells the listener and closes. The listener must
 * be set and the IS_FROM_WHERE_LOCATION argument given before the dialog is shown. The listener
 * reads the result back through get.
 */
package com.cytavex.android.obiletpartnerapp.presentation.screen.home.dialog;

import android.os.Bundle;
import android.view.*;
import android.widget.*;

import androidx.fragment.app.DialogFragment;

import butterknife.*;

import com.cytavex.android.obiletpartnerapp.R;
import com.cytavex.android.obiletpartnerapp.data.model.*;
import com.cytavex.android.obiletpartnerapp.presentation.common.DialogFragmentResultDataListener;
import com.cytavex.android.obiletpartnerapp.presentation.screen.home.constant.HomeConstant;

import java.util.*;

public class FindBusStationDialogFragment extends DialogFragment {

    static final Locale TURKISH = new Locale("tr", "TR");

    /**
     * Kept for the life of the dialog; a later tap replaces the stored station under the same key.
     */
    final Map<String, Object> resultData = new HashMap<>();
    DialogFragmentResultDataListener resultDataListener;
    List<BusStation> busStations;
    ArrayAdapter<BusStation> adapter;

    public void setResultDataListener(DialogFragmentResultDataListener resultDataListener) {
        this.resultDataListener = resultDataListener;
    }

    /**
     * Style 0 keeps the default dialog theme; like any setStyle call, it only takes effect before
     * the dialog is created.
     */
    public void setFullScreen(boolean isFullScreen) {
        setStyle(STYLE_NORMAL, isFullScreen ? android.R.style.Theme_Material_Light_NoActionBar_Fullscreen : 0);
    }

    /**
     * The cast is unchecked, so asking for the wrong type fails with ClassCastException where the
     * caller stores the value.
     */
    public <T> T get(String key) {
        return (T) resultData.get(key);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_find_bus_station, container, false);
        ButterKnife.bind(this, view);
        // A missing flag reads as false and so picks the arrival list.
        busStations = getArguments().getBoolean(HomeConstant.IS_FROM_WHERE_LOCATION)
                ? Session.INSTANCE.departureBusStations : Session.INSTANCE.arrivalBusStations;
        // The adapter gets its own copy because clear and add change its list, and the Session
        // lists are fixed-size or unmodifiable.
        adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, new ArrayList<>(busStations));
        ((ListView) view.findViewById(R.id.bus_stations_listView)).setAdapter(adapter);
        return view;
    }

    @OnTextChanged(R.id.search_editText)
    void search(CharSequence text) {
        // Turkish lowercasing turns "İ" into "i", so the query "izmir" matches "İzmir"; an empty
        // query matches every station.
        String query = text.toString().toLowerCase(TURKISH);
        adapter.clear();
        // Filters the full list, not the adapter's contents, so deleting characters brings back
        // rows that were filtered out.
        for(BusStation busStation : busStations) {
            if(busStation.name.toLowerCase(TURKISH).contains(query)) {
                adapter.add(busStation);
            }
        }
    }

    @OnItemClick(R.id.bus_stations_listView)
    void clickBusStation(int position) {
        resultData.put(HomeConstant.SELECTED_BUS_LOCATION, adapter.getItem(position));
        // The listener runs before dismiss, while the dialog is still attached.
        resultDataListener.onResultData(this);
        dismiss();
    }
}
