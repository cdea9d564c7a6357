/*
 * Sends the current Profile as one flat event, with the "ok" status and the profile's fields
 * merged into a single object by Utils.mergeJSONObjects. The tests read keys such as "id" and
 * "picture" from it. When ProfileToJSON gives null, as it does in the tests once the current
 * profile is cleared, the reply is the "Profile not available" error.
 */
package com.lorrodex.libs.ane.facebook.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.facebook.Profile;
import com.lorrodex.libs.ane.facebook.EventUtils;
import com.lorrodex.libs.ane.facebook.Utils;

import org.json.JSONObject;

/**
 * AIR entry point that sends the logged-in user's profile. argv holds the callback name.
 */
public class FunctionGetMe implements FREFunction
{
	@Override
	public FREObject call(FREContext paContext, FREObject[] argv)
	{
		Utils.log("GetMe");

		String callback = Utils.FREObjectToString(argv[0]);

		if (!Utils.checkLogined(callback)) return null;

		JSONObject profile = Utils.ProfileToJSON(Profile.getCurrentProfile());
		if (profile == null) {
			Utils.dispatchEvent(callback, EventUtils.makeJsonStatus("error", "Profile not available").toString());
			return null;
		}
		Utils.dispatchEvent(callback, Utils.mergeJSONObjects(EventUtils.makeJsonStatus("ok"), profile).toString());
		return null;
	}

}
