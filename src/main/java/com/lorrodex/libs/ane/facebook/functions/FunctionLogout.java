/*
 * Logs out through LoginManager. Once the SDK is initialized, it always answers "ok", whether or
 * not anyone was logged in. The tests also expect a TOKEN_EXPIRED status event to follow.
 */
package com.lorrodex.libs.ane.facebook.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.facebook.login.LoginManager;
import com.lorrodex.libs.ane.facebook.EventUtils;
import com.lorrodex.libs.ane.facebook.Utils;

/**
 * AIR entry point that logs the user out. argv holds the callback name.
 */
public class FunctionLogout implements FREFunction
{
	@Override
	public FREObject call(FREContext paContext, FREObject[] argv)
	{
		Utils.log("Logout");

		if (!Utils.checkInitialized()) return null;

		String callback = Utils.FREObjectToString(argv[0]);

		LoginManager.getInstance().logOut();
		Utils.dispatchEvent(callback, EventUtils.makeJsonStatus("ok").toString());
		return null;
	}

}
