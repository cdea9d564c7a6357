/*
 * Reports the login state through the callback. On success it sends an "ok" event carrying
 * whatever Utils.AddAccessTokenToJSON adds, which the tests read as "accessToken". Otherwise the
 * caller gets only the error that checkLogined sent.
 */
package com.lorrodex.libs.ane.facebook.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.lorrodex.libs.ane.facebook.EventUtils;
import com.lorrodex.libs.ane.facebook.Utils;

import org.json.JSONObject;

/**
 * AIR entry point that reports whether a user is logged in, with the access token. argv holds the
 * callback name.
 */
public class FunctionCheckConnect implements FREFunction
{
	@Override
	public FREObject call(FREContext paContext, FREObject[] argv)
	{
		Utils.log("CheckConnect");

		String callback = Utils.FREObjectToString(argv[0]);

		// When not logged in, checkLogined has already sent the error.
		if (Utils.checkLogined(callback)) {
			JSONObject obj = EventUtils.makeJsonStatus("ok");
			// Adds the token to obj in place, before obj is serialized.
			Utils.AddAccessTokenToJSON(obj);
			Utils.dispatchEvent(callback, obj.toString());
		}
		return null;
	}

}
