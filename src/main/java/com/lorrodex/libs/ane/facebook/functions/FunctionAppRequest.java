/*
 * Turns the ActionScript arguments into a GameRequestContent and hands it to GameRequestActivity
 * through that activity's static content field. The callback name travels in the Intent. The init
 * check runs before any argument is read, so it cannot reply on a callback. The login check runs
 * after the arguments are read, so it can name the callback. A failure while reading arguments or
 * while starting the activity is sent to the callback as an error event with the exception
 * message, and call always returns null.
 */
package com.lorrodex.libs.ane.facebook.functions;

import android.content.Intent;
import android.text.TextUtils;

import com.adobe.fre.FREArray;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.facebook.share.model.GameRequestContent;
import com.lorrodex.libs.ane.facebook.EventUtils;
import com.lorrodex.libs.ane.facebook.Utils;
import com.lorrodex.libs.ane.facebook.activities.GameRequestActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * AIR entry point for a game request. argv holds the message, the title, the recipient ids (an
 * Array of strings), the data and the callback name, in that order.
 */
public class FunctionAppRequest implements FREFunction
{
	@Override
	public FREObject call(FREContext paContext, FREObject[] argv)
	{
		Utils.log("AppRequest");

		if (!Utils.checkInitialized()) return null;

		String callback = null;
		GameRequestContent.Builder builder = new GameRequestContent.Builder();
		try
		{
			// Read first, so a failure on the other arguments can still be reported.
			callback = Utils.FREObjectToString(argv[4]);
			String message = Utils.FREObjectToString(argv[0]);
			String title = Utils.FREObjectToString(argv[1]);
			// If argv[2] is not an Array, the cast throws ClassCastException, and the catch below
			// turns that into an error event.
			FREArray toArray = (FREArray) argv[2];
			String data = Utils.FREObjectToString(argv[3]);

			if (!Utils.checkLogined(callback)) return null;

			List<String> to = new ArrayList<String>();
			// getLength returns a long, hence the long index. A non-string element makes
			// getAsString throw, which also ends in the error event.
			for (long i = 0; i < toArray.getLength(); i++) {
				to.add(toArray.getObjectAt(i).getAsString());
			}

			// Empty arguments are simply not set on the builder. Recipients go as one comma-joined
			// string.
			if (!Utils.StringIsNullOrEmpty(message)) {
				builder.setMessage(message);
			}
			if (!Utils.StringIsNullOrEmpty(title)) {
				builder.setTitle(title);
			}
			if (!to.isEmpty()) {
				// For example, recipients ["11","12"] become the single string "11,12".
				builder.setTo(TextUtils.join(",", to));
			}
			if (!Utils.StringIsNullOrEmpty(data)) {
				builder.setData(data);
			}
		}
		catch (Exception e) {
			// callback is still null here if reading argv[4] itself failed.
			Utils.dispatchEvent(callback, EventUtils.makeJsonStatus("error", e.getMessage()).toString());
			return null;
		}

		// GameRequestActivity reads the content in onCreate, so it is stored before startActivity.
		GameRequestActivity.content = builder.build();

		try
		{
			// The application context is only used to name the component. startActivity is still
			// called on the AIR Activity.
			Intent i = new Intent(paContext.getActivity().getApplicationContext(), GameRequestActivity.class);
			i.putExtra(GameRequestActivity.EXTRA_CALLBACK, callback);

			paContext.getActivity().startActivity(i);

		}
		catch(Exception ex)
		{
			Utils.log(ex.getMessage());
			Utils.dispatchEvent(callback, EventUtils.makeJsonStatus("error", ex.getMessage()).toString());

			ex.printStackTrace();
		}
		// Always null, because results reach ActionScript only as events.
		return null;
	}

}
