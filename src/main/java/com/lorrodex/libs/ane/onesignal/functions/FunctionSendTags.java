/*
 * Sets several tags from two parallel arrays, keys then values, paired by index into a JSON
 * object, plus a callback name. The JSON is built before the init check and then passed to
 * OneSignal.sendTags, followed at once by ok; a conversion error only shortens the set.
 */
package com.lorrodex.libs.ane.onesignal.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.onesignal.OneSignal;
import com.lorrodex.libs.ane.onesignal.EventUtils;
import com.lorrodex.libs.ane.onesignal.Utils;

import org.json.JSONObject;

public class FunctionSendTags implements FREFunction {

    @Override
    public FREObject call(FREContext freContext, FREObject[] freObjects) {
        if (Utils.isVerbose) Utils.log("sendTags");

        JSONObject json = Utils.FREObjectsToJSONOfString(freObjects[0], freObjects[1]);

        final String callback = Utils.FREObjectToString(freObjects[2]);

        if (Utils.checkInitialized(callback)) {

            OneSignal.sendTags(json);


            Utils.dispatchEvent(callback, EventUtils.makeJsonStatus("ok").toString());
        }

        return null;
    }

}
