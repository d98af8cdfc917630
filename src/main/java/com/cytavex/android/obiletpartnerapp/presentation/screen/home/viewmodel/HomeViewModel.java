/*
 * Talks to the trip API in the background: each request posts a JSON envelope and parses the JSON
 * reply with Gson. openSession fills the shared Session; getBusRoutes publishes route station ids
 * through LiveData. On any failure post returns null, and neither caller changes state.
 */
package com.cytavex.android.obiletpartnerapp.presentation.screen.home.viewmodel;

import android.util.Log;

import androidx.lifecycle.*;

import com.cytavex.android.obiletpartnerapp.BuildConfig;
import com.cytavex.android.obiletpartnerapp.data.model.*;
import com.google.gson.Gson;

import java.io.*;
import java.net.*;
import java.util.*;

public class HomeViewModel extends ViewModel {

    public static final String API_URL_PROPERTY = "cytavex.api.url";

    final MutableLiveData<List<String>> busRoutes = new MutableLiveData<>();
    final Gson gson = new Gson();

    public LiveData<List<String>> busRoutes() {
        return busRoutes;
    }

    public void getBusRoutes(CytavexRequestModel<BusRoutesRequestParamsModel> requestModel) {
        new Thread(() -> {
            String[] ids = post(requestModel, String[].class);
            if(ids != null) {
                // postValue hands the list to the main thread; on failure observers get nothing
                // and keep the previous value.
                busRoutes.postValue(Arrays.asList(ids));
            }
        }).start();
    }

    public void openSession() {
        new Thread(() -> {
            String sessionID = post(new CytavexRequestModel<>("session.open", null, null), String.class);
            // Runs even when the session call failed, with a null session id.
            BusStation[] busStations = post(new CytavexRequestModel<>("stations.list", sessionID, null), BusStation[].class);
            if(busStations != null && sessionID != null) {
                // Stations are stored before the volatile sessionID, so anyone who sees a non-null
                // sessionID also sees the loaded stations.
                Session.INSTANCE.departureBusStations = Arrays.asList(busStations);
                Session.INSTANCE.sessionID = sessionID;
            }
        }).start();
    }

    <T> T post(CytavexRequestModel<?> requestModel, Class<T> type) {
        try {
            // A system property, when set, overrides the built-in address.
            URLConnection connection = new URL(System.getProperty(API_URL_PROPERTY, BuildConfig.API_URL)).openConnection();
            // Turns on sending a request body, which makes an HTTP connection send POST.
            connection.setDoOutput(true);
            connection.setConnectTimeout(BuildConfig.NETWORKING_REQUEST_TIMEOUT);
            connection.setReadTimeout(BuildConfig.NETWORKING_REQUEST_TIMEOUT);
            connection.setRequestProperty(BuildConfig.NETWORKING_API_REQUEST_CONTENT_TYPE_LABEL,
                    BuildConfig.NETWORKING_API_REQUEST_CONTENT_TYPE_KEY);
            connection.getOutputStream().write(gson.toJson(requestModel).getBytes("UTF-8"));
            try(Reader reader = new InputStreamReader(connection.getInputStream(), "UTF-8")) {
                return gson.fromJson(reader, type);
            }
        } catch(Exception e) {
            Log.w("HomeViewModel", requestModel.method + " failed", e);
            return null;
        }
    }
}
