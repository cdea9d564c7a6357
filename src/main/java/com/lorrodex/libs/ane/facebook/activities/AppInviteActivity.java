/*
 * Hosts the Facebook app-invite dialog inside an activity themed transparent, so only the dialog
 * appears over the caller. The invite content comes from the static content field, which must be
 * set before the activity starts. The callback name comes from the intent. Every outcome (success,
 * cancel, error, or a dialog that cannot show) closes the activity and sends one JSON status event
 * under that callback name.
 */
package com.lorrodex.libs.ane.facebook.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.model.AppInviteContent;
import com.facebook.share.widget.AppInviteDialog;
import com.lorrodex.libs.ane.AirFacebook.R;
import com.lorrodex.libs.ane.facebook.EventUtils;
import com.lorrodex.libs.ane.facebook.Utils;

import org.json.JSONObject;

public class AppInviteActivity extends Activity {
    /**
     * Shared static handoff: the launcher assigns this before startActivity, and onCreate reads it
     * once when it checks and shows the dialog.
     */
    public static AppInviteContent content = null;
    public static final String EXTRA_CALLBACK = "callback";

    private CallbackManager callbackManager;
    private AppInviteDialog dialog;
    private String callback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so that it applies to the window being created.
        setTheme(R.style.Theme_Transparent);
        super.onCreate(savedInstanceState);

        // If the SDK is not ready, the activity closes without sending any event, and
        // callbackManager stays null.
        if (!Utils.checkInitialized()) {
            finish();
            return;
        }

        requestWindowFeature(Window.FEATURE_LEFT_ICON);
        setContentView(R.layout.com_lorrodex_libs_ane_facebook_empty_layout);

        // May be null when the launcher omitted the extra; the same value is passed to every
        // dispatch below.
        callback = getIntent().getStringExtra(EXTRA_CALLBACK);

        callbackManager = CallbackManager.Factory.create();
        dialog = new AppInviteDialog(this);
        dialog.registerCallback(callbackManager,
                new FacebookCallback<AppInviteDialog.Result>() {
                    @Override
                    public void onSuccess(AppInviteDialog.Result result) {
                        Utils.log("Invite Success");

                        JSONObject obj = EventUtils
                                .makeJsonStatus("ok");
                        // On success the event has the form {status: ok, data: ...}; data is the
                        // converted result bundle, or null when the result carries none.
                        try {
                            obj.put("data",
                                    result.getData() != null ? Utils
                                            .bundleToJson(result.getData())
                                            : null);
                        } catch (Exception e) {
                        }
                        finish();
                        Utils.dispatchEvent(callback, obj.toString());
                    }

                    @Override
                    public void onCancel() {
                        Utils.log("Invite Canceled");

                        finish();
                        Utils.dispatchEvent(callback, EventUtils
                                .makeJsonStatus("canceled")
                                .toString());
                    }

                    @Override
                    public void onError(FacebookException error) {
                        Utils.log("Invite Error");

                        finish();
                        Utils.dispatchEvent(
                                callback,
                                EventUtils.makeJsonStatus(
                                        "error",
                                        error.getMessage()).toString());
                    }
                });

        // When canShow rejects the content, an error event is sent at once instead of opening the
        // dialog.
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
        // Forwarding the result is what makes the registered FacebookCallback fire, so without
        // this line no success, cancel or error event would be sent after the dialog returns.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }
}
