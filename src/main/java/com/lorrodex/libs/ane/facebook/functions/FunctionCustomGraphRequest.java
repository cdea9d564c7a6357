/*
 * Checks the method name, turns the JSON parameter text into a Bundle, and then sends the request
 * through executeGraphRequest. FunctionGet and FunctionOpenGraph use that same method. Because the
 * request runs asynchronously, call returns null at once, and the outcome reaches ActionScript
 * only through the callback event.
 */
package com.lorrodex.libs.ane.facebook.functions;

import android.os.Bundle;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.lorrodex.libs.ane.facebook.EventUtils;
import com.lorrodex.libs.ane.facebook.Utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * AIR entry point for any graph request. argv holds the graph path, the method ("GET", "POST" or
 * "DELETE"), the parameters as JSON text and the callback name, in that order.
 */
public class FunctionCustomGraphRequest implements FREFunction
{
	@Override
	public FREObject call(FREContext paContext, FREObject[] argv)
	{
		Utils.log("CustomGraphRequest");

		String graphPath = Utils.FREObjectToString(argv[0]);
		String method = Utils.FREObjectToString(argv[1]);
		String params = Utils.FREObjectToString(argv[2]);
		String callback = Utils.FREObjectToString(argv[3]);

		if (!Utils.checkLogined(callback)) return null;

		HttpMethod httpMethod;
		try {
			// valueOf is exact and case-sensitive. "GET", "POST" and "DELETE" map to constants,
			// while "get", "PATCH" or a null method throws and is reported as "Unknown method".
			httpMethod = HttpMethod.valueOf(method);
		} catch (Exception e) {
			Utils.dispatchEvent(callback, EventUtils.makeJsonStatus("error", "Unknown method: " + method).toString());
			return null;
		}

		Bundle bundle = Utils.jsonStringToBundle(params);
		// A null result from jsonStringToBundle sends the request with no parameters instead of
		// failing.
		if (bundle == null) bundle = new Bundle();

		executeGraphRequest(graphPath, bundle, httpMethod, callback);
		return null;
	}

	/**
	 * Runs the request with the current access token. The callback gets ok with the response's
	 * JSON as "data", or error with the response's error message. Shared by Get and OpenGraph.
	 */
	public static void executeGraphRequest(String graphPath, Bundle params, HttpMethod method, final String callback)
	{
		new GraphRequest(AccessToken.getCurrentAccessToken(), graphPath, params, method, new GraphRequest.Callback() {
			@Override
			public void onCompleted(GraphResponse response) {
				// An error response sends only the error message and never any partial data.
				if (response.getError() != null) {
					Utils.dispatchEvent(callback, EventUtils.makeJsonStatus("error", response.getError().getErrorMessage()).toString());
					return;
				}
				JSONObject obj = EventUtils.makeJsonStatus("ok");
				try {
					// If the response has no JSON object, "data" is left out, because org.json's
					// put with a null value removes the key.
					obj.put("data", response.getJSONObject());
				} catch (JSONException e) {
					e.printStackTrace();
				}
				Utils.dispatchEvent(callback, obj.toString());
			}
		}).executeAsync();
	}

}
