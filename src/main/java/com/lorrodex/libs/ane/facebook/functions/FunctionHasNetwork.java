/*
 * Answers synchronously with a Boolean taken from the AIR Activity's ConnectivityManager. Neither
 * init nor login is needed.
 */
package com.lorrodex.libs.ane.facebook.functions;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.lorrodex.libs.ane.facebook.Utils;

/**
 * AIR entry point that returns whether the device has a connected active network. argv is empty.
 */
public class FunctionHasNetwork implements FREFunction
{
	@Override
	public FREObject call(FREContext paContext, FREObject[] argv)
	{
		Utils.log("HasNetwork");

		try
		{
			ConnectivityManager cm = (ConnectivityManager) paContext.getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = cm.getActiveNetworkInfo();

			// With no active network, getActiveNetworkInfo gives null, and this answers false
			// instead of throwing.
			return FREObject.newObject(info != null && info.isConnected());
		}
		catch(Exception ex)
		{
			Utils.log(ex.getMessage());

			ex.printStackTrace();
		}
		// Reached only after a caught exception, so ActionScript gets null here, not false.
		return null;
	}

}
