/*
 * Sets one tag from three arguments read as strings: key, value and callback event name, any
 * unreadable one becoming null. When init has run, OneSignal.sendTag is called and ok is sent at
 * once; otherwise only the error event goes out.
 */
package com.lorrodex.libs.ane.onesignal.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.onesignal.OneSignal;
import com.lorrodex.libs.ane.onesignal.EventUtils;
import com.lorrodex.libs.ane.onesignal.Utils;

public class FunctionSendTag implements FREFunction {

    @Override
    public FREObject call(FREContext freContext, FREObject[] freObjects) {
        if (Utils.isVerbose) Utils.log("sendTag");
        String key = Utils.FREObjectToString(freObjects[0]);
        String value = Utils.FREObjectToString(freObjects[1]);
        String callback = Utils.FREObjectToString(freObjects[2]);

        if (Utils.checkInitialized(callback)) {
            OneSignal.sendTag(key, value);
            Utils.dispatchEvent(callback, EventUtils.makeJsonStatus("ok").toString());
        }

        return null;
    }

}
