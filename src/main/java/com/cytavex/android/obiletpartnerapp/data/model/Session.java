/*
 * One shared Session object holds the session id, the station lists and the web page address that
 * the screens pass between them.
 */
package com.cytavex.android.obiletpartnerapp.data.model;

import java.util.List;

public class Session {

    public static final Session INSTANCE = new Session();

    /**
     * Volatile because openSession writes these from a background thread while the main thread and
     * the tests read them.
     */
    public volatile String sessionID;
    /**
     * Both lists start as empty unmodifiable lists, so readers never meet null before the first
     * load.
     */
    public volatile List<BusStation> departureBusStations = List.of();
    public List<BusStation> arrivalBusStations = List.of();
    public String webViewUrl;
}
