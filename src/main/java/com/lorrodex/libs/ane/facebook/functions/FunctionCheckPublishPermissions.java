/*
 * Asks Utils.getPublishPermission for the publish permission and forwards the resulting status
 * unchanged to the callback as {"status": status}. No message is added, even for "error" or
 * "canceled".
 */
package com.lorrodex.libs.ane.facebook.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.lorrodex.libs.ane.facebook.EventUtils;
import com.lorrodex.libs.ane.facebook.Utils;
import com.lorrodex.libs.ane.facebook.activities.LoginCallbackRunnable;

/**
 * AIR entry point that gets the publish permission, asking the user if needed. argv holds the
 * callback name.
 */
public class FunctionCheckPublishPermissions implements FREFunction
{
	@Override
	public FREObject call(FREContext paContext, FREObject[] argv)
	{
		Utils.log("CheckPublishPermissions");

		// final because the anonymous callback below captures it.
		final String callback = Utils.FREObjectToString(argv[0]);

		if (!Utils.checkLogined(callback)) return null;

		Utils.getPublishPermission(new LoginCallbackRunnable() {
			@Override
			public void run(String status) {
				Utils.dispatchEvent(callback, EventUtils.makeJsonStatus(status).toString());
			}
		});
		return null;
	}

}
