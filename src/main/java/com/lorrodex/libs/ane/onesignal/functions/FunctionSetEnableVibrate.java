/*
 * Turns notification vibration on or off from the boolean first argument through
 * OneSignal.enableVibrate; there is no init check and no callback, and exceptions are discarded.
 */
package com.lorrodex.libs.ane.onesignal.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.onesignal.OneSignal;
import com.lorrodex.libs.ane.onesignal.Utils;

public class FunctionSetEnableVibrate implements FREFunction {

    @Override
    public FREObject call(FREContext freContext, FREObject[] freObjects) {
        if (Utils.isVerbose) Utils.log("setEnableVibrate");
        try {
            boolean value = freObjects[0].getAsBool();
            OneSignal.enableVibrate(value);
        } catch (Exception e) {}
        return null;
    }

}
