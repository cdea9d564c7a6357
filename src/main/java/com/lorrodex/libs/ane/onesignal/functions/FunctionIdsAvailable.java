/*
 * Asks OneSignal for the user id and the push registration id, replying on the callback event
 * named by the only argument. The handler may run after call has returned, and it sends a status
 * JSON carrying the ids it got.
 */
package com.lorrodex.libs.ane.onesignal.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.onesignal.OneSignal;
import com.lorrodex.libs.ane.onesignal.EventUtils;
import com.lorrodex.libs.ane.onesignal.Utils;

import org.json.JSONObject;

public class FunctionIdsAvailable implements FREFunction {

    @Override
    public FREObject call(FREContext freContext, FREObject[] freObjects) {
        if (Utils.isVerbose) Utils.log("idsAvailable");
        final String callback = Utils.FREObjectToString(freObjects[0]);

        if (Utils.checkInitialized(callback)) {
            OneSignal.idsAvailable(new OneSignal.IdsAvailableHandler() {

                @Override
                public void idsAvailable(final String userId, final String registrationId) {
                    // A missing registration id counts as failure: an error status is sent that
                    // still carries the user id, while success carries both ids with an ok status.
                    if (registrationId == null) {
                        JSONObject json = EventUtils.makeJsonStatus("error", "Ids not Available");
                        try {
                            // A failing put is ignored so that the event is still sent.
                            json.put("userId", userId);
                        } catch (Exception e) {
                        }
                        Utils.dispatchEvent(callback, json.toString());
                    } else {
                        JSONObject json = EventUtils.makeJsonStatus("ok");
                        try {
                            json.put("userId", userId);
                            json.put("registrationId", registrationId);
                        } catch (Exception e) {
                        }
                        Utils.dispatchEvent(callback, json.toString());
                    }
                    if (Utils.isVerbose)
                        Utils.log("idsAvailable: userId "+(userId==null ? "null" : userId) + ", registrationId "+ (registrationId==null ? "null" : registrationId));
                }
            });
        }
        return null;
    }
}
