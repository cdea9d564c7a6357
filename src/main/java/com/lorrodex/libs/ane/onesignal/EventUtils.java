/*
 * The OneSignal extension's own copy of the JSON status helpers, separate from the Facebook
 * package. The tests read "status" and "message" from these objects, for example "OneSignal not
 * initialized" before init. A JSONException from put is only printed, and the object is still
 * returned.
 */
package com.lorrodex.libs.ane.onesignal;

import org.json.JSONException;
import org.json.JSONObject;

public final class EventUtils
{
    /**
     * Gives {"status": status}.
     */
    public static JSONObject makeJsonStatus(String status) {
        JSONObject json = new JSONObject();
        try {
            json.put("status", status);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Gives {"status": status, "message": message}.
     */
    public static JSONObject makeJsonStatus(String status, String message) {
        JSONObject json = makeJsonStatus(status);
        try {
            json.put("message", message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
