/*
 * Switches verbose logging for the extension and the OneSignal SDK together. The trace at the top
 * checks the old flag, so switching verbose on is not logged while switching it off is; both
 * levels given to setLogLevel become VERBOSE or NONE.
 */
package com.lorrodex.libs.ane.onesignal.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.onesignal.OneSignal;
import com.lorrodex.libs.ane.onesignal.Utils;

public class FunctionSetVerbose implements FREFunction {

    @Override
    public FREObject call(FREContext freContext, FREObject[] freObjects) {
        if (Utils.isVerbose) Utils.log("setVerbose");
        try {
            boolean value = freObjects[0].getAsBool();
            Utils.isVerbose = value;
            OneSignal.setLogLevel(value ? OneSignal.LOG_LEVEL.VERBOSE : OneSignal.LOG_LEVEL.NONE, value ? OneSignal.LOG_LEVEL.VERBOSE : OneSignal.LOG_LEVEL.NONE);
        } catch (Exception e) {}
        return null;
    }

}
