/*
 * Deletes several tags: the first argument is read as a list of key strings and the second names
 * the callback event. The ok status follows straight after the OneSignal call; if conversion
 * failed partway, only the keys read before the failure are passed on.
 */
package com.lorrodex.libs.ane.onesignal.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.onesignal.OneSignal;
import com.lorrodex.libs.ane.onesignal.EventUtils;
import com.lorrodex.libs.ane.onesignal.Utils;

import java.util.ArrayList;

public class FunctionDeleteTags implements FREFunction {

    @Override
    public FREObject call(FREContext freContext, FREObject[] freObjects) {
        if (Utils.isVerbose) Utils.log("deleteTags");
        ArrayList<String> array = Utils.FREObjectsToArrayOfString(freObjects[0]);
        final String callback = Utils.FREObjectToString(freObjects[1]);

        if (Utils.checkInitialized(callback)) {

            OneSignal.deleteTags(array);

            Utils.dispatchEvent(callback, EventUtils.makeJsonStatus("ok").toString());
        }
        return null;
    }

}
