/*
 * Sends a GET graph request through the shared executeGraphRequest, with parameters taken from the
 * key and value arrays. For example, keys ["limit"] and values ["10"] give limit=10. The callback
 * name is read before the login check so that the check can reply on it.
 */
package com.lorrodex.libs.ane.facebook.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.facebook.HttpMethod;
import com.lorrodex.libs.ane.facebook.Utils;

/**
 * AIR entry point for a GET graph request. argv holds the graph path, the parameter keys, the
 * parameter values and the callback name, in that order.
 */
public class FunctionGet implements FREFunction
{
	@Override
	public FREObject call(FREContext paContext, FREObject[] argv)
	{
		Utils.log("Get");

		String graphPath = Utils.FREObjectToString(argv[0]);
		String callback = Utils.FREObjectToString(argv[3]);

		if (!Utils.checkLogined(callback)) return null;

		// The response or the error arrives later as an event on callback, built by
		// executeGraphRequest.
		FunctionCustomGraphRequest.executeGraphRequest(graphPath, Utils.FREObjectsToBundleOfString(argv[1], argv[2]), HttpMethod.GET, callback);
		return null;
	}

}
