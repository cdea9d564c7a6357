// Stand-in for the Facebook Android SDK (sign-in service not reachable here): login signs one local
// user in at once, with a fresh token holding the asked permissions plus those already granted.
package com.facebook.login;

import android.app.Activity;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.Profile;

import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class LoginManager {
	/** The one local user of this process. */
	private static final String LOCAL_USER_ID =
			String.valueOf(UUID.randomUUID().getLeastSignificantBits() & Long.MAX_VALUE);
	/** Sixty days, as a long-lived token. */
	private static final long TOKEN_LIFETIME_MS = 60L * 24 * 60 * 60 * 1000;

	private static LoginManager instance;

	private FacebookCallback<LoginResult> callback;

	public static LoginManager getInstance() {
		if (instance == null) instance = new LoginManager();
		return instance;
	}

	public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
		// The callbackManager is ignored; logIn calls the callback itself.
		this.callback = callback;
	}

	public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
		logIn(permissions);
	}

	public void logInWithPublishPermissions(Activity activity, Collection<String> permissions) {
		logIn(permissions);
	}

	public void logOut() {
		AccessToken.setCurrentAccessToken(null);
		Profile.setCurrentProfile(null);
	}

	private void logIn(Collection<String> permissions) {
		Set<String> granted = new HashSet<String>();
		AccessToken current = AccessToken.getCurrentAccessToken();
		if (current != null) granted.addAll(current.getPermissions());
		if (permissions != null) granted.addAll(permissions);

		// Every asked permission is granted with no dialog, read and publish alike; the SDK asks
		// the user, who may cancel or decline.
		AccessToken token = new AccessToken(UUID.randomUUID().toString().replace("-", ""), LOCAL_USER_ID, granted,
				new Date(System.currentTimeMillis() + TOKEN_LIFETIME_MS));
		AccessToken.setCurrentAccessToken(token);
		Profile.fetchProfileForCurrentAccessToken();
		if (callback != null) callback.onSuccess(new LoginResult(token));
	}
}
