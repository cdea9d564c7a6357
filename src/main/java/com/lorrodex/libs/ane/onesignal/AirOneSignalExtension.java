/*
 * Entry point of the native extension: createContext builds a new context and keeps it in the
 * static context field, which Utils reads to send every event; dispose sets it back to null, after
 * which events are dropped.
 */
package com.lorrodex.libs.ane.onesignal;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class AirOneSignalExtension implements FREExtension {

	public static AirOneSignalExtensionContext context = null;		// Holds the ane context and is used for callbacks
	public static String TAG = "AirFacebook";
	public static Boolean PRINT_LOG = true;


	@Override
	public FREContext createContext(String extId) {
	    
		context = new AirOneSignalExtensionContext();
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
