/*
 * Fetches the user's tags with the callback event name as the only argument. The reply arrives
 * later through the handler and is sent as the raw tags JSON, not wrapped in a status object as
 * the other calls' replies are.
 */
package com.lorrodex.libs.ane.onesignal.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.onesignal.OneSignal;
import com.lorrodex.libs.ane.onesignal.Utils;

import org.json.JSONObject;

public class FunctionGetTags implements FREFunction {

    @Override
    public FREObject call(FREContext freContext, FREObject[] freObjects) {
        if (Utils.isVerbose) Utils.log("getTags");
        final String callback = Utils.FREObjectToString(freObjects[0]);
        if (Utils.checkInitialized(callback)) {

            OneSignal.getTags(new OneSignal.GetTagsHandler() {
                @Override
                public void tagsAvailable(JSONObject tags) {

                    Utils.dispatchEvent(callback, tags.toString());

                }
            });
        }

        return null;
    }

}
