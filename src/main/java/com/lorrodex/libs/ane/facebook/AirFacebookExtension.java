/*
 * AIR native extension entry point: createContext builds a context and keeps it in a static field
 * that other classes use to reach ActionScript, and dispose clears that field.
 */
package com.lorrodex.libs.ane.facebook;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class AirFacebookExtension implements FREExtension {
	
	public static String TAG = "AirFacebook";
	public static Boolean PRINT_LOG = true;
	
	public static AirFacebookExtensionContext context;
	
	@Override
	public FREContext createContext(String extId) {
		context = new AirFacebookExtensionContext();
		return context;
	}

	@Override
	public void dispose() {
		context = null;
	}

	@Override
	public void initialize() {

	}

}
