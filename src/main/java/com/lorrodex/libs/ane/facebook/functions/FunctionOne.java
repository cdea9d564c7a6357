/*
 * Needs neither init nor login, so it works as the first call. newObject(1) makes an int
 * FREObject, which the tests read back as 1.0 through getAsDouble.
 */
package com.lorrodex.libs.ane.facebook.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.lorrodex.libs.ane.facebook.Utils;

/**
 * AIR entry point that returns 1, so the ActionScript side can check the native side answers.
 * argv is empty.
 */
public class FunctionOne implements FREFunction
{
	@Override
	public FREObject call(FREContext paContext, FREObject[] argv)
	{
		Utils.log("One");

		try
		{
			return FREObject.newObject(1);
		}
		catch(Exception ex)
		{
			Utils.log(ex.getMessage());

			ex.printStackTrace();
		}
		return null;
	}

}
