// Stand-in for the Facebook Android SDK (sign-in service not reachable here): a listener for changes
// of the current access token. Each tracker starts tracking when it is made.
package com.facebook;

import java.util.ArrayList;
import java.util.List;

public abstract class AccessTokenTracker {
	private static final List<AccessTokenTracker> trackers = new ArrayList<AccessTokenTracker>();

	public AccessTokenTracker() {
		// Tracking never stops here; the SDK's tracker also has stopTracking.
		trackers.add(this);
	}

	protected abstract void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken);

	static void currentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken) {
		// A copy, so a tracker made inside a notification does not disturb the loop.
		for (AccessTokenTracker tracker : new ArrayList<AccessTokenTracker>(trackers)) {
			tracker.onCurrentAccessTokenChanged(oldAccessToken, currentAccessToken);
		}
	}
}
