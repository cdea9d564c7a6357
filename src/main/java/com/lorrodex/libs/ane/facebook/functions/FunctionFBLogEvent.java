/*
 * Logs one named app event. Its parameters are built by Utils.FREObjectsToBundleOfString from the
 * key and value arrays, so keys ["level"] and values ["3"] show up in the log as level=3. Nothing
 * is sent back. The SDK must be initialized, but the user need not be logged in.
 */
package com.lorrodex.libs.ane.facebook.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.facebook.appevents.AppEventsLogger;
import com.lorrodex.libs.ane.facebook.Utils;

/**
 * AIR entry point that logs an app event. argv holds the event name, the parameter keys and the
 * parameter values, in that order.
 */
public class FunctionFBLogEvent implements FREFunction
{
	@Override
	public FREObject call(FREContext paContext, FREObject[] argv)
	{
		Utils.log("FBLogEvent");

		if (!Utils.checkInitialized()) return null;

		String eventName = Utils.FREObjectToString(argv[0]);

		AppEventsLogger.newLogger(paContext.getActivity()).logEvent(eventName, Utils.FREObjectsToBundleOfString(argv[1], argv[2]));
		return null;
	}

}
