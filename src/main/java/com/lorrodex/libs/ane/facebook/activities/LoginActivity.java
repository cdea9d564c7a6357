/*
 * Runs a Facebook login in a transparent activity, configured entirely through intent extras. The
 * extras carry the permissions, read or publish type, callback name, and whether to run a
 * follow-up. onCreate registers a login callback on the shared LoginManager and starts either a
 * read or a publish login. The result comes back through onActivityResult into the
 * CallbackManager. Each outcome finishes the activity, sends a JSON event when a callback name
 * exists, and passes "ok", "canceled" or "error" to the static NextRunnable when the intent asked
 * for it.
 */
package com.lorrodex.libs.ane.facebook.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.Profile;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.lorrodex.libs.ane.AirFacebook.R;
import com.lorrodex.libs.ane.facebook.AirFacebookExtension;
import com.lorrodex.libs.ane.facebook.AirFacebookExtensionContext;
import com.lorrodex.libs.ane.facebook.EventUtils;
import com.lorrodex.libs.ane.facebook.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class LoginActivity extends Activity {
    public static final String EXTRA_PERMISSIONS = "permissions";
    public static final String EXTRA_TYPE = "type";
    public static final String TYPE_READ = "read";
    public static final String TYPE_PUBLISH = "publish";
    public static final String EXTRA_REAUTHORIZE = "reauthorize";
    public static final String EXTRA_CALLBACK = "callback";
    public static final String EXTRA_NEED_NEXT_RUNNABLE = "runnable";
    /**
     * Static follow-up hook shared with whoever launches this activity; it runs only when
     * EXTRA_NEED_NEXT_RUNNABLE was true and this field is non-null.
     */
    public static LoginCallbackRunnable NextRunnable = null;

    private CallbackManager callbackManager;
    private Handler delayHandler;
    private AirFacebookExtensionContext _context = null;
    private String callback;
    private List<String> _permissions = null;
    private String _type;
    private boolean _reauthorize = false;
    private boolean _needNextRunnable = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.Theme_Transparent);
        super.onCreate(savedInstanceState);

        // The extension context is only checked for null here; when it is null the activity closes
        // before any extra is read or any login begins.
        _context = AirFacebookExtension.context;
        if (_context == null) {
            Utils.log("Extension context is null");
            finish();
            return;
        }

        requestWindowFeature(Window.FEATURE_LEFT_ICON);
        setContentView(R.layout.com_lorrodex_libs_ane_facebook_empty_layout);

        Bundle bundle = getIntent().getExtras();
        // get permissions from intent
        _permissions = new ArrayList<String>(Arrays.asList(bundle
                .getStringArray(EXTRA_PERMISSIONS)));
        // get login type. Read or publish
        _type = bundle.getString(EXTRA_TYPE, TYPE_READ);
        _needNextRunnable = bundle.getBoolean(EXTRA_NEED_NEXT_RUNNABLE, false);
        // get is reauthorize
        _reauthorize = bundle.getBoolean(EXTRA_REAUTHORIZE, false);
        // get callback function name
        callback = bundle.getString(EXTRA_CALLBACK, null);

        callbackManager = CallbackManager.Factory.create();

        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        Utils.log("loginResult Success");
                        // The profile fetch is not awaited, so getCurrentProfile may still be null
                        // here; that is why it is logged only when it is present.
                        Profile.fetchProfileForCurrentAccessToken();
                        Profile me = Profile.getCurrentProfile();

                        if (me != null) {
                            Utils.log("me id: " + me.getId());
                            Utils.log("me uri: " + me.getLinkUri());
                            Utils.log("name: " + me.getName());
                        }

                        finish();

                        // The callback name may be null or empty, in which case no event is sent
                        // but the follow-up below can still run.
                        if (!Utils.StringIsNullOrEmpty(callback)) {
                            JSONObject obj = EventUtils
                                    .makeJsonStatus("ok");
                            // The ok event is enriched with access-token fields by Utils before
                            // dispatch.
                            Utils.AddAccessTokenToJSON(obj);
                            Utils.dispatchEvent(callback, obj.toString());
                        }
                        if ((_needNextRunnable) && (NextRunnable != null)) {
                            NextRunnable.run("ok");
                        }
                    }

                    @Override
                    public void onCancel() {
                        Utils.log("loginResult Canceled");


                        finish();
                        if (!Utils.StringIsNullOrEmpty(callback)) {
                            Utils.dispatchEvent(callback, EventUtils
                                    .makeJsonStatus(
                                            "canceled")
                                    .toString());
                        }
                        if ((_needNextRunnable) && (NextRunnable != null)) {
                            NextRunnable.run("canceled");
                        }
                    }

                    @Override
                    public void onError(FacebookException exception) {
                        Utils.log("loginResult Error");
                        Utils.log(exception.getMessage());

                        finish();
                        if (!Utils.StringIsNullOrEmpty(callback)) {
                            Utils.dispatchEvent(callback, EventUtils
                                    .makeJsonStatus("error",
                                            exception.getMessage())
                                    .toString());
                        }

                        if ((_needNextRunnable) && (NextRunnable != null)) {
                            NextRunnable.run("error");
                        }
                    }
                });

        Utils.log("registerCallback");

        // Only "read" and "publish" start a login, and any other type value starts none.
        if (_type.compareTo(TYPE_READ) == 0) {
            LoginManager.getInstance().logInWithReadPermissions(this,
                    _permissions);
        } else if (_type.compareTo(TYPE_PUBLISH) == 0) {
            LoginManager.getInstance().logInWithPublishPermissions(this,
                    _permissions);
        }
        Utils.log("5");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // callbackManager is null only when onCreate returned early, so the callback name is read
        // again from the extras. In that case _needNextRunnable was never read from the intent and
        // is still false.
        if (callbackManager == null) {
            Bundle bundle = getIntent().getExtras();
            String callback = bundle.getString(EXTRA_CALLBACK, null);

            finish();
            if (!Utils.StringIsNullOrEmpty(callback)) {
                Utils.dispatchEvent(callback, EventUtils.makeJsonStatus(
                        "error", "CallbackManager is null")
                        .toString());
            }

            if ((_needNextRunnable) && (NextRunnable != null)) {
                NextRunnable.run("error");
            }

        } else {
            // This routes the login result to the callback registered in onCreate.
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }
}
