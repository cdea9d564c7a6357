/*
 * Starts the OneSignal SDK while Utils.isInitialized is false and reports the outcome on the
 * callback event. The arguments are read in order as app id, an in-app alerts flag, the callback
 * name and a Google Play project number. Setting the flag unlocks every function that calls
 * checkInitialized, and a nested handler forwards each opened notification to ActionScript as a
 * HANDLE_NOTIFICATION event.
 */
package com.lorrodex.libs.ane.onesignal.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.onesignal.OneSignal;
import com.lorrodex.libs.ane.onesignal.EventUtils;
import com.lorrodex.libs.ane.onesignal.Utils;

import org.json.JSONObject;

public class FunctionInit implements FREFunction {

    @Override
    public FREObject call(FREContext freContext, FREObject[] freObjects) {
        if (Utils.isVerbose) Utils.log("init");
        String appId = Utils.FREObjectToString(freObjects[0]);
        boolean inAppAlerts = Utils.FREObjectToBoolean(freObjects[1]);
        String callback = Utils.FREObjectToString(freObjects[2]);
        String googlePlayNumber = Utils.FREObjectToString(freObjects[3]);

        // A repeated call skips setup and just sends ok again.
        if (!Utils.isInitialized) {
            try {

                // Only when both the app id and the project number are non-empty are they passed
                // in; otherwise startInit runs without them.
                if (!Utils.StringIsNullOrEmpty(appId) && !Utils.StringIsNullOrEmpty(googlePlayNumber)) {
                    OneSignal.init(freContext.getActivity(), googlePlayNumber, appId, new NotificationOpenedHandler());
                } else {
                    OneSignal.startInit(freContext.getActivity())
                            .setNotificationOpenedHandler(new NotificationOpenedHandler())
                            .init();
                }

                Utils.isInitialized = true;
            } catch (Exception e) { Utils.dispatchEvent(callback, EventUtils.makeJsonStatus("error", e.getMessage()).toString()); return null; }
        }
        Utils.dispatchEvent(callback, EventUtils.makeJsonStatus("ok").toString());
        return null;
    }

    private class NotificationOpenedHandler implements OneSignal.NotificationOpenedHandler {

        @Override
        public void notificationOpened(final String message, final JSONObject additionalData, final boolean isActive) {
            try {

                JSONObject json = new JSONObject();
                json.put("message", message);
                json.put("additionalData", additionalData);
                // isActive is sent as the string "true" or "false", not as a JSON boolean.
                json.put("isActive", isActive ? "true" : "false");

                Utils.dispatchEvent("HANDLE_NOTIFICATION", json.toString());

            } catch (Throwable t) {
                Utils.log("Error from NotificationOpenedHandler");
                t.printStackTrace();
            }
        }

    }

}
