/*
 * Extension context that exposes the native functions to ActionScript. getFunctions returns a map
 * from each name the ActionScript side calls to the FREFunction object that handles it. Each name
 * gets its own fresh instance. Adding a native call means adding an entry here under exactly the
 * name the ActionScript code uses.
 */
package com.lorrodex.libs.ane.facebook;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.lorrodex.libs.ane.facebook.functions.FunctionAppInvite;
import com.lorrodex.libs.ane.facebook.functions.FunctionAppRequest;
import com.lorrodex.libs.ane.facebook.functions.FunctionCheckConnect;
import com.lorrodex.libs.ane.facebook.functions.FunctionCheckPublishPermissions;
import com.lorrodex.libs.ane.facebook.functions.FunctionCustomGraphRequest;
import com.lorrodex.libs.ane.facebook.functions.FunctionFBLogEvent;
import com.lorrodex.libs.ane.facebook.functions.FunctionFBLogPurchase;
import com.lorrodex.libs.ane.facebook.functions.FunctionGet;
import com.lorrodex.libs.ane.facebook.functions.FunctionGetAccessToken;
import com.lorrodex.libs.ane.facebook.functions.FunctionGetMe;
import com.lorrodex.libs.ane.facebook.functions.FunctionHasNetwork;
import com.lorrodex.libs.ane.facebook.functions.FunctionInit;
import com.lorrodex.libs.ane.facebook.functions.FunctionLogin;
import com.lorrodex.libs.ane.facebook.functions.FunctionLogout;
import com.lorrodex.libs.ane.facebook.functions.FunctionOne;
import com.lorrodex.libs.ane.facebook.functions.FunctionOpenGraph;

import java.util.HashMap;
import java.util.Map;

public class AirFacebookExtensionContext extends FREContext {
	
	/**
	 * Releases nothing; the static reference to this context is cleared only in
	 * AirFacebookExtension.dispose.
	 */
	@Override
	public void dispose() {

	}
	
	@Override
	public Map<String, FREFunction> getFunctions() {
		// A new map is built on every call. Putting the same key twice would replace the earlier
		// handler, so each name must be unique.
		Map<String, FREFunction> functions = new HashMap<String, FREFunction>();
		
		functions.put("init", new FunctionInit());
		
		functions.put("checkConnect", new FunctionCheckConnect());			
		functions.put("login", new FunctionLogin());
		
		functions.put("logout", new FunctionLogout());
		functions.put("getMe", new FunctionGetMe());
		functions.put("getAccessToken", new FunctionGetAccessToken());
		functions.put("customGraphRequest", new FunctionCustomGraphRequest());
		functions.put("appRequest", new FunctionAppRequest());
		functions.put("openGraph", new FunctionOpenGraph());
		
		
		functions.put("fbLogEvent", new FunctionFBLogEvent());
		functions.put("fbLogPurchase", new FunctionFBLogPurchase());
		functions.put("hasNetworkConnection", new FunctionHasNetwork());
		
		functions.put("checkPublishPermissions", new FunctionCheckPublishPermissions());
		functions.put("appInvite", new FunctionAppInvite());

		functions.put("one", new FunctionOne());
		functions.put("get", new FunctionGet());

		
		return functions;
	}
}
