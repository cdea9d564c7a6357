/*
 * Implements the native login call. It takes the callback name from argv[0] and starts
 * LoginActivity as a read login with the fixed permission set below. Reauthorize and the follow-up
 * runnable are both off. The activity performs the login and sends the result event.
 */
package com.lorrodex.libs.ane.facebook.functions;

import android.content.Intent;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.facebook.CallbackManager;
import com.lorrodex.libs.ane.facebook.EventUtils;
import com.lorrodex.libs.ane.facebook.Utils;
import com.lorrodex.libs.ane.facebook.activities.LoginActivity;

import java.util.Arrays;
import java.util.Collection;

public class FunctionLogin implements FREFunction
{
	/**
	 * These permissions are sent as the read permissions for every login started here.
	 */
	private static final Collection<String> PERMISSIONS = Arrays.asList("public_profile", "user_friends", "email");
	CallbackManager callbackManager = null;

	@Override
	public FREObject call(FREContext paContext, FREObject[] argv)
	{
		Utils.log("Login");

		if (!Utils.checkInitialized()) return null;

        String callback = null;

        try {
            // If argv[0] cannot be read, the callback stays null and the login still starts, but
            // no result event is sent.
            callback = argv[0].getAsString();
        }
        catch (Exception e) {
            Utils.logError("FunctionCall ERROR");
        }

        try
        {
            Intent i = new Intent(paContext.getActivity().getApplicationContext(), LoginActivity.class);

            // The collection is converted to a String[] because LoginActivity reads it back with
            // getStringArray.
            i.putExtra(LoginActivity.EXTRA_PERMISSIONS, PERMISSIONS.toArray(new String[PERMISSIONS.size()]));
            i.putExtra(LoginActivity.EXTRA_TYPE, LoginActivity.TYPE_READ);
            i.putExtra(LoginActivity.EXTRA_REAUTHORIZE, false);
            i.putExtra(LoginActivity.EXTRA_CALLBACK, callback);
            i.putExtra(LoginActivity.EXTRA_NEED_NEXT_RUNNABLE, false);

            paContext.getActivity().startActivity(i);

		}
		catch(Exception ex)
		{
            Utils.log(ex.getMessage());
            // Only a failure to build or start the intent ends here; login outcomes arrive later
            // from LoginActivity.
            Utils.dispatchEvent(callback, EventUtils.makeJsonStatus("error", ex.getMessage()).toString());

            ex.printStackTrace();
		}
		return null;
	}

}
