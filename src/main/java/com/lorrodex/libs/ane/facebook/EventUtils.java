/*
 * Every function sends its results back as JSON objects built here. The two-argument form reuses
 * the one-argument form and adds "message" to that same object. A JSONException from put is only
 * printed, and the object is still returned.
 */
package com.lorrodex.libs.ane.facebook;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the JSON status objects sent as event data to the ActionScript side.
 */
public final class EventUtils
{
	public static JSONObject makeJsonStatus(String status)
	{
		JSONObject obj = new JSONObject();
		try {
			obj.put("status", status);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return obj;
	}

	public static JSONObject makeJsonStatus(String status, String message)
	{
		JSONObject obj = makeJsonStatus(status);
		try {
			obj.put("message", message);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return obj;
	}
}
