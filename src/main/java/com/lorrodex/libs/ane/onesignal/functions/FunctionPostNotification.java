/*
 * Posts a notification through OneSignal from the JSON string in the first argument, with the
 * second naming the callback event. The handler answers later: on success the response JSON is
 * passed on unchanged, and on failure its text becomes the message of an error status.
 */
package com.lorrodex.libs.ane.onesignal.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.onesignal.OneSignal;
import com.lorrodex.libs.ane.onesignal.EventUtils;
import com.lorrodex.libs.ane.onesignal.Utils;

import org.json.JSONObject;

public class FunctionPostNotification implements FREFunction {
	
	@Override
	public FREObject call(FREContext freContext, FREObject[] freObjects) {
		if (Utils.isVerbose) Utils.log("postNotification");
		String json = Utils.FREObjectToString(freObjects[0]);
		final String callback = Utils.FREObjectToString(freObjects[1]);


		if (Utils.checkInitialized(callback)) {
			OneSignal.postNotification(json, new OneSignal.PostNotificationResponseHandler() {

				@Override
				public void onSuccess(JSONObject json) {
					Utils.dispatchEvent(callback, json.toString());

				}
				@Override
				public void onFailure(JSONObject json) {
					if (Utils.isVerbose) Utils.log("Error: "+json.toString());
					Utils.dispatchEvent(callback, EventUtils.makeJsonStatus("error",json.toString()).toString());

				}
			});
		}
		return null;
	}

}
