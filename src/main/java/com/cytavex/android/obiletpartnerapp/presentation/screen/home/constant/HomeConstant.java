/*
 * Keys for the dialog's arguments and results, and the path format for the web page.
 */
package com.cytavex.android.obiletpartnerapp.presentation.screen.home.constant;

public final class HomeConstant {

    public static final String SELECTED_BUS_LOCATION = "selected_bus_location";
    public static final String IS_FROM_WHERE_LOCATION = "is_from_where";
    /**
     * Two strings separated by slashes, then a number, a string and a number joined by hyphens.
     */
    public static final String WEB_VIEW_URL_FORMAT = "otobus-bileti/%s/%s/%d-%s-%d";
}
