// Stand-in for the Facebook Android SDK (sign-in service not reachable here): app events are written
// to the Android log instead of being sent to Facebook.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.math.BigDecimal;
import java.util.Currency;

public class AppEventsLogger {
	private static final String TAG = "AppEventsLogger";

	public static void activateApp(Context context, String applicationId) {
		Log.d(TAG, "fb_mobile_activate_app applicationId=" + applicationId);
	}

	public static AppEventsLogger newLogger(Context context) {
		return new AppEventsLogger();
	}

	public void logEvent(String eventName, Bundle parameters) {
		StringBuilder line = new StringBuilder(eventName);
		if (parameters != null) {
			for (String key : parameters.keySet()) {
				line.append(' ').append(key).append('=').append(parameters.get(key));
			}
		}
		Log.d(TAG, line.toString());
	}

	public void logPurchase(BigDecimal purchaseAmount, Currency currency) {
		Log.d(TAG, "fb_mobile_purchase amount=" + purchaseAmount.toPlainString() + " currency=" + currency.getCurrencyCode());
	}
}
