/*
 * Deletes one OneSignal tag, with the key and a callback event name as arguments. Once the init
 * check passes it calls OneSignal.deleteTag and sends ok at once, so the event only reports that
 * the request was issued, not its result.
 */
package com.lorrodex.libs.ane.onesignal.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.onesignal.OneSignal;
import com.lorrodex.libs.ane.onesignal.EventUtils;
import com.lorrodex.libs.ane.onesignal.Utils;

public class FunctionDeleteTag implements FREFunction {

    @Override
    public FREObject call(FREContext freContext, FREObject[] freObjects) {
        if (Utils.isVerbose) Utils.log("deleteTag");
        String key = Utils.FREObjectToString(freObjects[0]);
        final String callback = Utils.FREObjectToString(freObjects[1]);

        if (Utils.checkInitialized(callback)) {

            OneSignal.deleteTag(key);

            Utils.dispatchEvent(callback, EventUtils.makeJsonStatus("ok").toString());
        }

        return null;
    }

}
