/*
 * Accepts any arguments and returns null without calling OneSignal or sending an event, so
 * ActionScript callers get no callback.
 */
package com.lorrodex.libs.ane.onesignal.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class FunctionRegisterForPushNotifications implements FREFunction {

    @Override
    public FREObject call(FREContext freContext, FREObject[] freObjects) {
    	// Not implemented on Android
        return null;
    }
    
}
