/*
 * Hosts the Facebook game-request dialog in a transparent activity and reports its outcome as a
 * JSON event. The request content is taken from the static content field, which must be set before
 * launch, and the callback name is taken from the intent extra. The CallbackManager receives the
 * activity result and routes it to the registered callback. That callback finishes the activity
 * and then dispatches ok, canceled or error.
 */
package com.lorrodex.libs.ane.facebook.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.model.GameRequestContent;
import com.facebook.share.widget.GameRequestDialog;
import com.lorrodex.libs.ane.AirFacebook.R;
import com.lorrodex.libs.ane.facebook.EventUtils;
import com.lorrodex.libs.ane.facebook.Utils;

import org.json.JSONArray;
import org.json.JSONObject;

public class GameRequestActivity extends Activity {
    public static final String EXTRA_CALLBACK = "callback";
    /**
     * Static handoff read in onCreate; it keeps whatever was last assigned until something
     * overwrites it.
     */
    public static GameRequestContent content = null;

    private CallbackManager callbackManager;
    private GameRequestDialog dialog;
    private String callback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate so that the window is built transparent.
        setTheme(R.style.Theme_Transparent);
        super.onCreate(savedInstanceState);

        // With the SDK uninitialized the activity just closes; no event reaches the callback.
        if (!Utils.checkInitialized()) {
            finish();
            return;
        }

        requestWindowFeature(Window.FEATURE_LEFT_ICON);
        setContentView(R.layout.com_lorrodex_libs_ane_facebook_empty_layout);

        callback = getIntent().getStringExtra(EXTRA_CALLBACK);

        callbackManager = CallbackManager.Factory.create();
        dialog = new GameRequestDialog(this);
        dialog.registerCallback(callbackManager,
                new FacebookCallback<GameRequestDialog.Result>() {
                    @Override
                    public void onSuccess(GameRequestDialog.Result result) {
                        Utils.log("Request Success");

                        JSONObject obj = EventUtils
                                .makeJsonStatus("ok");
                        // The recipient ids are wrapped as a JSON array under "invites", for
                        // example {status: ok, invites: [id1, id2]}.
                        try {
                            obj.put("invites", new JSONArray(result
                                    .getRequestRecipients()));
                        } catch (Exception e) {
                        }
                        finish();
                        Utils.dispatchEvent(callback, obj.toString());
                    }

                    @Override
                    public void onCancel() {
                        Utils.log("Request Canceled");

                        finish();
                        Utils.dispatchEvent(callback, EventUtils
                                .makeJsonStatus("canceled")
                                .toString());
                    }

                    @Override
                    public void onError(FacebookException error) {
                        Utils.log("Request Error");

                        finish();
                        Utils.dispatchEvent(
                                callback,
                                EventUtils.makeJsonStatus(
                                        "error",
                                        error.getMessage()).toString());
                    }
                });

        // If the content cannot be shown, the activity closes and reports "Dialog can't show" as
        // an error.
        if (dialog.canShow(content)) {
            dialog.show(content);
        } else {
            finish();
            Utils.dispatchEvent(callback, EventUtils.makeJsonStatus(
                    "error", "Dialog can't show").toString());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This hands the dialog's result to the callback manager; skipping it would leave the
        // registered callback silent.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

}
