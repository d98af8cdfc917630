/*
 * Carries the departure station id that the bus routes request sends as its params.
 */
package com.cytavex.android.obiletpartnerapp.data.model;

public class BusRoutesRequestParamsModel {

    public final String departureStationId;

    public BusRoutesRequestParamsModel(String departureStationId) {
        this.departureStationId = departureStationId;
    }
}
