/*
 * Passes the boolean first argument to OneSignal.enableNotificationsWhenActive. No init check runs
 * and no callback event is sent, and an exception from reading the value or from the SDK is
 * discarded.
 */
package com.lorrodex.libs.ane.onesignal.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.onesignal.OneSignal;
import com.lorrodex.libs.ane.onesignal.Utils;

public class FunctionSetEnableNotificationsWhenActive implements FREFunction {

    @Override
    public FREObject call(FREContext freContext, FREObject[] freObjects) {
        if (Utils.isVerbose) Utils.log("setEnableNotificationsWhenActive");
        try {
            boolean value = freObjects[0].getAsBool();
            OneSignal.enableNotificationsWhenActive(value);
        } catch (Exception e) {}
        return null;
    }

}
