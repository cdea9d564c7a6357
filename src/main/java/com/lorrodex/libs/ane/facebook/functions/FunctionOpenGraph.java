/*
 * Reads every argument up front into final variables, because the permission callback that uses
 * them runs only when getPublishPermission answers. On "ok" it POSTs the action through
 * executeGraphRequest, and that event then carries the response. On any other status the callback
 * gets only that status. So an action path such as me/game:beat with level=3 is posted only after
 * the permission step reports "ok".
 */
package com.lorrodex.libs.ane.facebook.functions;

import android.os.Bundle;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.facebook.HttpMethod;
import com.lorrodex.libs.ane.facebook.EventUtils;
import com.lorrodex.libs.ane.facebook.Utils;
import com.lorrodex.libs.ane.facebook.activities.LoginCallbackRunnable;

/**
 * AIR entry point that posts an open graph action once the publish permission is held. argv holds
 * the action path, the parameter keys, the parameter values and the callback name, in that order.
 */
public class FunctionOpenGraph implements FREFunction
{
	@Override
	public FREObject call(FREContext paContext, FREObject[] argv)
	{
		Utils.log("OpenGraph");

		final String actionPath = Utils.FREObjectToString(argv[0]);
		final Bundle params = Utils.FREObjectsToBundleOfString(argv[1], argv[2]);
		final String callback = Utils.FREObjectToString(argv[3]);

		if (!Utils.checkLogined(callback)) return null;

		Utils.getPublishPermission(new LoginCallbackRunnable() {
			@Override
			public void run(String status) {
				// Writing "ok".equals(status) avoids a NullPointerException if status is null.
				if ("ok".equals(status)) {
					FunctionCustomGraphRequest.executeGraphRequest(actionPath, params, HttpMethod.POST, callback);
				} else {
					Utils.dispatchEvent(callback, EventUtils.makeJsonStatus(status).toString());
				}
			}
		});
		return null;
	}

}
