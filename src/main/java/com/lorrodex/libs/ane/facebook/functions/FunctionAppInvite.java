/*
 * Implements the native call that opens an app invite. It reads the app link URL, the preview
 * image URL and the callback name from argv[0..2]. It requires an initialized SDK and a logged-in
 * user. It builds AppInviteContent, stores it in AppInviteActivity.content, and then starts that
 * activity, which shows the dialog and reports the result.
 */
package com.lorrodex.libs.ane.facebook.functions;

import android.content.Intent;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.facebook.share.model.AppInviteContent;
import com.lorrodex.libs.ane.facebook.EventUtils;
import com.lorrodex.libs.ane.facebook.Utils;
import com.lorrodex.libs.ane.facebook.activities.AppInviteActivity;

public class FunctionAppInvite implements FREFunction
{
	@Override
	public FREObject call(FREContext paContext, FREObject[] argv)
	{
		Utils.log("AppInvite");

		// Returns without any event when the SDK is not initialized.
		if (!Utils.checkInitialized()) return null;

        String callback = null;
        AppInviteContent.Builder builder = new AppInviteContent.Builder();
		try
		{
            String appLinkUrl = Utils.FREObjectToString(argv[0]);
            String previewImageUrl = Utils.FREObjectToString(argv[1]);
            callback = Utils.FREObjectToString(argv[2]);

            // checkLogined receives the callback, so any not-logged-in event goes through it; this
            // function simply returns.
            if (!Utils.checkLogined(callback)) return null;

            // An empty URL leaves that field unset on the builder rather than setting it to "".
            if (!Utils.StringIsNullOrEmpty(appLinkUrl)) {
                builder.setApplinkUrl(appLinkUrl);
            }
            if (!Utils.StringIsNullOrEmpty(previewImageUrl)) {
                builder.setPreviewImageUrl(previewImageUrl);
            }
        }
        catch (Exception e) {
            // An argument error is reported only when argv[2] was read before the failure.
            if (!Utils.StringIsNullOrEmpty(callback)) {
                Utils.dispatchEvent(callback, EventUtils.makeJsonStatus("error", e.getMessage()).toString());
            }
            return null;
        }

        // The content must be stored before startActivity, because the activity reads it in
        // onCreate.
        AppInviteActivity.content = builder.build();

		try
		{
            // The intent uses the application context, but it is started from the AIR activity
            // below.
            Intent i = new Intent(paContext.getActivity().getApplicationContext(), AppInviteActivity.class);

            // Without a callback extra, the activity reads null and its events are dropped.
            if (!Utils.StringIsNullOrEmpty(callback)) {
                i.putExtra(AppInviteActivity.EXTRA_CALLBACK, callback);
            }

            paContext.getActivity().startActivity(i);

		}
		catch(Exception ex)
		{
            Utils.log(ex.getMessage());
            Utils.dispatchEvent(callback, EventUtils.makeJsonStatus("error", ex.getMessage()).toString());

		    ex.printStackTrace();
		}
		return null;
	}

}
