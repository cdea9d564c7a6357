/*
 * Logs a purchase with the SDK's AppEventsLogger. The SDK must be initialized, but no login is
 * needed, and no event is sent back.
 */
package com.lorrodex.libs.ane.facebook.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.facebook.appevents.AppEventsLogger;
import com.lorrodex.libs.ane.facebook.Utils;

import java.math.BigDecimal;
import java.util.Currency;

/**
 * AIR entry point that logs a purchase. argv holds the amount (a Number) and the ISO 4217 currency
 * code, in that order.
 */
public class FunctionFBLogPurchase implements FREFunction
{
	@Override
	public FREObject call(FREContext paContext, FREObject[] argv)
	{
		Utils.log("FBLogPurchase");

		if (!Utils.checkInitialized()) return null;

		// An unreadable amount or an unknown currency code is only logged; no purchase is logged then.
		try {
			// BigDecimal.valueOf uses the double's shortest decimal string, so 4.99 stays 4.99
			// instead of the long binary expansion that new BigDecimal(4.99) would give.
			double amount = argv[0].getAsDouble();
			// Currency.getInstance throws IllegalArgumentException for a code it does not know,
			// such as "XYZ" in the tests, and NullPointerException for null.
			Currency currency = Currency.getInstance(Utils.FREObjectToString(argv[1]));

			AppEventsLogger.newLogger(paContext.getActivity()).logPurchase(BigDecimal.valueOf(amount), currency);
		} catch (Exception e) {
			Utils.logError("FBLogPurchase ERROR: " + e.getMessage());
		}
		return null;
	}

}
