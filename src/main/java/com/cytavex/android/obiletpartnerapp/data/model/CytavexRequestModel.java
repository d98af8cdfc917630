/*
 * Request envelope that Gson turns into the API's JSON body; Gson leaves out fields that are null,
 * so session.open is sent without sessionID or params.
 */
package com.cytavex.android.obiletpartnerapp.data.model;

public class CytavexRequestModel<T> {

    public final String method;
    public final String sessionID;
    public final T params;

    public CytavexRequestModel(String method, String sessionID, T params) {
        this.method = method;
        this.sessionID = sessionID;
        this.params = params;
    }
}
