/*
 * Returns the token synchronously as a String FREObject instead of through an event. Before init
 * it also returns null, which ActionScript cannot tell apart from having no token. A failure in
 * FREObject.newObject is logged and likewise gives null.
 */
package com.lorrodex.libs.ane.facebook.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.facebook.AccessToken;
import com.lorrodex.libs.ane.facebook.Utils;

/**
 * AIR entry point that returns the current access token string, or null when there is none. argv
 * is empty.
 */
public class FunctionGetAccessToken implements FREFunction
{
	@Override
	public FREObject call(FREContext paContext, FREObject[] argv)
	{
		Utils.log("GetAccessToken");

		if (!Utils.checkInitialized()) return null;

		try
		{
			AccessToken token = AccessToken.getCurrentAccessToken();
			if (token != null) return FREObject.newObject(token.getToken());
		}
		catch(Exception ex)
		{
			Utils.log(ex.getMessage());

			ex.printStackTrace();
		}
		return null;
	}

}
