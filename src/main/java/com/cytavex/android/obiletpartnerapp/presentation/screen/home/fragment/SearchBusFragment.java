/*
 * Holds the bus search form, where the user picks a departure station, an arrival station and a
 * travel date, then opens a web view for that search. Choosing or swapping the departure station
 * sends a "routes.list" request through the HomeViewModel taken from the hosting HomeActivity. The
 * observer registered in onFragmentLoad turns each routes result into a sorted subset of
 * session.departureBusStations and stores it as session.arrivalBusStations. The search button
 * builds session.webViewUrl from the selected stations and date, then starts WebViewActivity. It
 * does nothing until all three selections are set.
 */
package com.cytavex.android.obiletpartnerapp.presentation.screen.home.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.OnClick;

import com.cytavex.android.obiletpartnerapp.BuildConfig;
import com.cytavex.android.obiletpartnerapp.R;
import com.cytavex.android.obiletpartnerapp.data.model.BusRoutesRequestParamsModel;
import com.cytavex.android.obiletpartnerapp.data.model.BusStation;
import com.cytavex.android.obiletpartnerapp.data.model.CytavexRequestModel;
import com.cytavex.android.obiletpartnerapp.presentation.common.BusStationsComparator;
import com.cytavex.android.obiletpartnerapp.presentation.common.DialogFragmentResultDataListener;
import com.cytavex.android.obiletpartnerapp.presentation.fragment.CytavexFragment;
import com.cytavex.android.obiletpartnerapp.presentation.screen.home.activity.HomeActivity;
import com.cytavex.android.obiletpartnerapp.presentation.screen.home.constant.HomeConstant;
import com.cytavex.android.obiletpartnerapp.presentation.screen.home.dialog.FindBusStationDialogFragment;
import com.cytavex.android.obiletpartnerapp.presentation.screen.home.viewmodel.HomeViewModel;
import com.cytavex.android.obiletpartnerapp.presentation.screen.webview.WebViewActivity;
import com.cytavex.android.obiletpartnerapp.presentation.widget.CytavexButton;
import com.cytavex.android.obiletpartnerapp.presentation.widget.CytavexDatePickerBottomSheet;
import com.cytavex.android.obiletpartnerapp.presentation.widget.CytavexImageView;
import com.cytavex.android.obiletpartnerapp.presentation.widget.CytavexPickerView;
import com.cytavex.android.obiletpartnerapp.util.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

@SuppressWarnings({"squid:S1104", "squid:S1450"})
public class SearchBusFragment extends CytavexFragment {

    @BindView(R.id.departure_pickerView)
    CytavexPickerView departurePickerView;

    @BindView(R.id.arrival_pickerView)
    CytavexPickerView arrivalPickerView;

    @BindView(R.id.date_pickerView)
    CytavexPickerView datePickerView;

    @BindView(R.id.swap_imageView)
    CytavexImageView swap;

    @BindView(R.id.search_bus_button)
    CytavexButton searchBusButton;

    // Borrowed from the host activity in onAttach and cleared in onDetach, so it is only set while
    // the fragment is attached.
    HomeViewModel viewModel;
    BusStation selectedFromWhereBusStation;
    BusStation selectedToWhereBusStation;
    Calendar selectedDate;

    // True while a date picker sheet is showing, so repeated taps on the date field cannot stack a
    // second sheet; the select and dismiss listeners both reset it.
    boolean isClickLocked = false; // for short click

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_search_bus;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be a HomeActivity; any other host throws
        // ClassCastException here.
        viewModel = ((HomeActivity) context).viewModel;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        viewModel = null;
    }

    @Override
    protected void onFragmentLoad() {
        // observe bus routes (Stations according to departure station)
        viewModel.busRoutes().observe(this, ids -> {
            // Keeps each departure station whose id appears in the returned ids, in the departure
            // list's order. For example, stations [A, B, C] with ids ["C", "A"] give [A, C] before
            // sorting.
            List<BusStation> busStations = new ArrayList<>();

            for(BusStation busStation : session.departureBusStations) {
                for(String id : ids) {
                    if(busStation.id.equals(id)) {
                        busStations.add(busStation);
                        // Stops at the first match, so a station is added at most once even if the
                        // ids repeat.
                        break;
                    }
                }
            }
            Collections.sort(busStations, new BusStationsComparator());

            // Replaces the arrival list on every routes result rather than merging with the
            // previous one.
            session.arrivalBusStations = busStations;
        });
    }

    // Click where
    @OnClick(R.id.departure_pickerView)
    void clickFromWhere() {
        openFindJourneyLocationDialog(dialogFragment -> {
            // The arrival list the dialog filters from is only refreshed when this routes request
            // returns, because the new departure triggers it.
            BusStation busStation = dialogFragment.get(HomeConstant.SELECTED_BUS_LOCATION);
            departurePickerView.setPickerText(busStation.name);
            selectedFromWhereBusStation = busStation;
            // get routes
            CytavexRequestModel<BusRoutesRequestParamsModel> requestModel =
                    new CytavexRequestModel<>("routes.list",
                            session.sessionID,
                            new BusRoutesRequestParamsModel(
                                    selectedFromWhereBusStation.id));
            viewModel.getBusRoutes(requestModel);
        }, true);
    }

    @OnClick(R.id.arrival_pickerView)
    void clickToWhere() {
        openFindJourneyLocationDialog(dialogFragment -> {
            // Picking an arrival sends no request, because routes are looked up only by the
            // departure station.
            BusStation busStation = dialogFragment.get(HomeConstant.SELECTED_BUS_LOCATION);
            arrivalPickerView.setPickerText(busStation.name);
            selectedToWhereBusStation = busStation;
        }, false);
    }

    @OnClick(R.id.swap_imageView)
    void clickSwap() {
        // The labels are written from the old fields before the swap, and a missing station shows
        // as empty text. For example, from A and to unset gives an empty departure label, an
        // arrival label of A, and then from unset and to A.
        departurePickerView.setPickerText(selectedToWhereBusStation == null ? "" : selectedToWhereBusStation.name);
        arrivalPickerView.setPickerText(selectedFromWhereBusStation == null ? "" : selectedFromWhereBusStation.name);

        BusStation tmp = selectedFromWhereBusStation;
        selectedFromWhereBusStation = selectedToWhereBusStation;
        selectedToWhereBusStation = tmp;

        // With no departure after the swap, no routes request is sent and
        // session.arrivalBusStations keeps its previous contents.
        if(selectedFromWhereBusStation == null) {
            return;
        }

        // get routes
        CytavexRequestModel<BusRoutesRequestParamsModel> requestModel =
                new CytavexRequestModel<>("routes.list",
                        session.sessionID,
                        new BusRoutesRequestParamsModel(
                                selectedFromWhereBusStation.id));
        viewModel.getBusRoutes(requestModel);
    }

    @OnClick(R.id.search_bus_button)
    void clickSearchButton() {
        // Returns silently with no message if any of the three selections is missing.
        if(selectedFromWhereBusStation == null || selectedToWhereBusStation == null ||
                selectedDate == null) {
            return;
        }

        String url = BuildConfig.API_URL + HomeConstant.WEB_VIEW_URL_FORMAT;

        // The format arguments go in this order: departure id, arrival id, day of month, the month
        // name from DateUtils, then the year. HomeConstant.WEB_VIEW_URL_FORMAT must accept them in
        // that order.
        session.webViewUrl = String.format(url,
                selectedFromWhereBusStation.id,
                selectedToWhereBusStation.id,
                selectedDate.get(Calendar.DAY_OF_MONTH),
                DateUtils.getMonthFullNameTurkish(selectedDate.getTime()),
                DateUtils.getYear(selectedDate.getTime()));

        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.date_pickerView)
    void clickDepartureDate() {
        if(isClickLocked) {
            return;
        }

        // The latest selectable date is the current time plus 354 days. No minimum date is set
        // here.
        Calendar now = Calendar.getInstance();
        now.add(Calendar.DAY_OF_YEAR, 354);

        CytavexDatePickerBottomSheet datePickerBottomSheet = new CytavexDatePickerBottomSheet();
        isClickLocked = true;
        datePickerBottomSheet.setOnSelectedDateListener((calendar, date) -> {
            isClickLocked = false;
            // The label uses the Turkish locale, so "dd MMMM EEEE" shows Turkish month and weekday
            // names. The Calendar instance is kept as is for the URL.
            datePickerView.setPickerText(DateUtils.dateToString(calendar.getTime(),
                    "dd MMMM EEEE",
                    new Locale("tr", "TR")));
            selectedDate = calendar;
        });

        datePickerBottomSheet.setDismissListener(() -> isClickLocked = false);
        datePickerBottomSheet.setMaximumDate(now); // 354 gün sonrasına kadar

        // Reopening the picker starts on the previously chosen date when there is one.
        if(selectedDate != null) {
            datePickerBottomSheet.setDate(selectedDate);
        }

        datePickerBottomSheet.show(getChildFragmentManager(), datePickerBottomSheet.getTag());
    }

    // isFromWhere tells the dialog whether it is picking the departure or the arrival station. The
    // listener receives the chosen station under HomeConstant.SELECTED_BUS_LOCATION.
    void openFindJourneyLocationDialog(DialogFragmentResultDataListener dialogFragmentResultDataListener,
                                       boolean isFromWhere) {
        FindBusStationDialogFragment findBusStationDialogFragment = new FindBusStationDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(HomeConstant.IS_FROM_WHERE_LOCATION, isFromWhere);
        findBusStationDialogFragment.setArguments(bundle);
        findBusStationDialogFragment.setResultDataListener(dialogFragmentResultDataListener);
        findBusStationDialogFragment.setFullScreen(true);
        findBusStationDialogFragment.show(getChildFragmentManager(),
                findBusStationDialogFragment.getTag());
    }

}
