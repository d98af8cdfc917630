/*
 * Robolectric tests run HomeActivity against a local PartnerApiServer. start points
 * HomeViewModel's requests at it through the system property and waits for openSession to fill
 * Session. The helpers click views, idle the main looper and return the newest dialog, so each
 * test can drive the screen through dialogs and check what Session and the views show.
 */
package com.cytavex.android.obiletpartnerapp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.*;

import androidx.fragment.app.*;

import com.cytavex.android.obiletpartnerapp.data.model.Session;
import com.cytavex.android.obiletpartnerapp.presentation.screen.home.activity.HomeActivity;
import com.cytavex.android.obiletpartnerapp.presentation.screen.home.viewmodel.HomeViewModel;
import com.cytavex.android.obiletpartnerapp.presentation.screen.webview.WebViewActivity;
import com.cytavex.android.obiletpartnerapp.presentation.widget.CytavexPickerView;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.util.function.BooleanSupplier;

import partnerapi.PartnerApiServer;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    final Session session = Session.INSTANCE;
    PartnerApiServer api;
    HomeActivity activity;
    Fragment fragment;

    @Before
    public void start() throws Exception {
        api = new PartnerApiServer();
        System.setProperty(HomeViewModel.API_URL_PROPERTY, api.url());
        // Cleared so the wait below sees this run's session, not one left by an earlier test.
        session.sessionID = null;
        activity = Robolectric.setupActivity(HomeActivity.class);
        await(() -> session.sessionID != null);
        fragment = activity.getSupportFragmentManager().getFragments().get(0);
    }

    @After
    public void stop() {
        api.stop();
    }

    static void await(BooleanSupplier condition) throws Exception {
        // Checks up to 500 times at 10 ms, about five seconds, and idles the main looper each time
        // so posted LiveData values reach the UI.
        for(int i = 0; !condition.getAsBoolean(); i++) {
            assertTrue(i < 500);
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }

    // Clicks the view and returns the view of the newest dialog.
    <T extends View> T click(int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
        var dialogs = fragment.getChildFragmentManager().getFragments();
        // Dialogs are child fragments of the search fragment, and the newest is the last one in
        // the list.
        return dialogs.isEmpty() ? null : (T) dialogs.get(dialogs.size() - 1).getView();
    }

    String text(int pickerId) {
        return ((CytavexPickerView) activity.findViewById(pickerId)).getPickerText();
    }

    ListView search(int pickerId, String text) {
        View dialog = click(pickerId);
        ((EditText) dialog.findViewById(R.id.search_editText)).setText(text);
        return dialog.findViewById(R.id.bus_stations_listView);
    }

    void choose(int pickerId, String name) throws Exception {
        Object arrivalBusStations = session.arrivalBusStations;
        // Taps the first row that the search left.
        search(pickerId, name).performItemClick(null, 0, 0);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Choosing a departure loads new routes, so this waits until the arrival list object is
        // replaced.
        await(() -> pickerId != R.id.departure_pickerView || session.arrivalBusStations != arrivalBusStations);
    }

    @Test
    public void pickerViewShowsItsTextsAndForwardsClicks() {
        CytavexPickerView pickerView = new CytavexPickerView(activity);
        pickerView.setPickerClickListener(() -> pickerView.setPickerHintText("Nereye"));
        pickerView.performClick();
        pickerView.setPickerText("Bursa");
        TextView textView = pickerView.findViewById(R.id.picker_textView);
        assertEquals("Bursa Nereye", textView.getText() + " " + textView.getHint());
    }

    @Test
    public void startLoadsTheStationsThatAreFoundChosenSwappedAndSearched() throws Exception {
        assertEquals(7, session.departureBusStations.size());
        assertEquals("Nereden", ((TextView) activity.findViewById(R.id.picker_textView)).getHint());
        choose(R.id.departure_pickerView, "İzmir");
        // The server lists only stations on İzmir's lines, and Ankara is not one of them.
        assertEquals(0, search(R.id.arrival_pickerView, "Ankara").getCount());
        click(R.id.swap_imageView);
        // The swap leaves departure empty because no arrival had been chosen.
        assertEquals("", text(R.id.departure_pickerView));
        choose(R.id.departure_pickerView, "İstanbul");
        // İstanbul has id 1, which is on every line, so all other stations come back, sorted by
        // BusStationsComparator.
        assertEquals("[Ankara, Bursa, Çanakkale, Denizli, İzmir, Şanlıurfa]", session.arrivalBusStations.toString());
        click(R.id.swap_imageView);
        // After the swap İzmir is the departure again, and its lines give three stations.
        await(() -> session.arrivalBusStations.size() == 3);
        choose(R.id.arrival_pickerView, "Bursa");
        assertEquals("İzmir Bursa", text(R.id.departure_pickerView) + " " + text(R.id.arrival_pickerView));

        click(R.id.search_bus_button);
        // No date is chosen yet, so searching starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
        ((DatePicker) click(R.id.date_pickerView)).updateDate(2026, 11, 24);
        click(R.id.search_bus_button);
        WebView webView = (WebView) shadowOf(Robolectric.buildActivity(WebViewActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get()).getContentView();
        // 3 and 5 are the ids of İzmir and Bursa.
        assertEquals(BuildConfig.API_URL + "otobus-bileti/3/5/24-Aralık-2026", shadowOf(webView).getLastLoadedUrl());

        Object arrivalBusStations = session.arrivalBusStations;
        // Nothing answers at this address, so the next routes request fails.
        System.setProperty(HomeViewModel.API_URL_PROPERTY, "http://127.0.0.1:1/");
        click(R.id.swap_imageView);
        await(() -> !ShadowLog.getLogsForTag("HomeViewModel").isEmpty());
        // The failed request leaves the arrival list as it was, while the swap still happens.
        assertSame(arrivalBusStations, session.arrivalBusStations);
        assertEquals("Bursa", text(R.id.departure_pickerView));
    }

    @Test
    public void pickingADayShowsItAndTheSheetReopensOnIt() {
        DatePicker datePicker = click(R.id.date_pickerView);
        // Clicking again while the sheet is open returns the same picker.
        assertSame(datePicker, click(R.id.date_pickerView));
        // 86_400_000 ms is one day.
        assertEquals(354, Math.round((datePicker.getMaxDate() - System.currentTimeMillis()) / 86_400_000.0));
        ((DialogFragment) fragment.getChildFragmentManager().getFragments().get(0)).dismiss();
        ((DatePicker) click(R.id.date_pickerView)).updateDate(2026, 11, 24);
        assertEquals("24 Aralık Perşembe", text(R.id.date_pickerView));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Reopening the sheet starts it on the chosen day.
        assertEquals(24, ((DatePicker) click(R.id.date_pickerView)).getDayOfMonth());
    }
}
