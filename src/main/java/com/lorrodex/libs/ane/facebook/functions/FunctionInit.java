/*
 * Implements the native init call, taking argv[0] as the app id and argv[1] as the callback name.
 * On the first call it sets the app id, initializes the Facebook SDK, and sends ok from the SDK's
 * initialized callback after activating app-event logging. It also creates an AccessTokenTracker
 * that dispatches TOKEN_EXPIRED when the token is cleared or has expired. If the SDK is already
 * initialized, ok is sent at once and no new tracker is created. Failures after argument parsing
 * are reported as an error event.
 */
package com.lorrodex.libs.ane.facebook.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.lorrodex.libs.ane.facebook.EventUtils;
import com.lorrodex.libs.ane.facebook.Utils;

public class FunctionInit implements FREFunction {
    @Override
    public FREObject call(final FREContext paContext, FREObject[] argv) {

        final String appID;
        final String callback;
        try {
            // If either argument cannot be read, the error is only logged and no event is sent,
            // because there is no callback name yet.
            appID = argv[0].getAsString();
            callback = argv[1].getAsString();
        } catch (Exception e) {
            Utils.logError("FunctionInit ERROR");
            Utils.logError(e.getMessage());

            return null;
        }

        try {
            Utils.log("appId: " + appID);

            Utils.log("Sdk Initialized: " + String.valueOf(FacebookSdk.isInitialized()));

            if (!FacebookSdk.isInitialized()) {
                // The app id must be set before sdkInitialize so that initialization uses it.
                FacebookSdk.setApplicationId(appID);
                Utils.log("set app id");

                FacebookSdk
                        .sdkInitialize(
                                paContext.getActivity(),
                                new FacebookSdk.InitializeCallback() {
                                    @Override
                                    public void onInitialized() {
                                        Utils.log("Facebook SDK Initialized");
                                        AppEventsLogger.activateApp(paContext
                                                        .getActivity().getApplicationContext(),
                                                appID);
                                        // The ok event is sent from the initialized callback, not
                                        // when sdkInitialize returns, so callers receive it only
                                        // after the SDK is ready.
                                        Utils.dispatchEvent(
                                                callback,
                                                EventUtils.makeJsonStatus(
                                                        "ok")
                                                        .toString());

                                        if (AccessToken.getCurrentAccessToken() != null) {
                                            Utils.log("Token: present");
                                        }
                                    }
                                });
                Utils.log("sdkInitialize");

                // An AccessTokenTracker begins tracking when it is constructed, so creating this
                // object is enough to receive token changes even without keeping a reference.
                new AccessTokenTracker() {
                    @Override
                    protected void onCurrentAccessTokenChanged(
                            AccessToken oldAccessToken,
                            AccessToken currentAccessToken) {

                        Utils.log("OldAccessToken: "
                                + (oldAccessToken != null ? oldAccessToken
                                .getToken().substring(0, 10) + " expired: " +
                                oldAccessToken.isExpired()
                                : "null"));
                        Utils.log("CurrentAccessToken: "
                                + (currentAccessToken != null ? currentAccessToken
                                .getToken().substring(0, 10) + " expired: " + currentAccessToken.isExpired()
                                : "null"));

                        // Two cases fire the event: a token that went from present to absent (for
                        // example at logout), and a current token that reports itself expired. A
                        // change from null to a valid token fires nothing.
                        if ((currentAccessToken == null && oldAccessToken != null) ||
                            (currentAccessToken != null && currentAccessToken.isExpired()))
                        {
                            // The event name itself is the code here, with an empty payload.
                            Utils.dispatchEvent("TOKEN_EXPIRED", "");
                        }
                    }
                };
            } else {
                // When the SDK was already initialized, the caller still receives ok
                // synchronously.
                Utils.dispatchEvent(
                        callback,
                        EventUtils.makeJsonStatus("ok")
                                .toString());
            }

        } catch (Exception ex) {
            Utils.log("FunctionInit ERROR");

            Utils.log(ex.getMessage());
            Utils.dispatchEvent(
                    callback,
                    EventUtils.makeJsonStatus("error",
                            ex.getMessage()).toString());

            ex.printStackTrace();
        }

        Utils.log("FunctionInit end");

        return null;
    }


}
