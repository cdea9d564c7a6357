// Stand-in for the Facebook Android SDK (sign-in service not reachable here): the SDK's process-wide
// application id and initialized flag.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
	public interface InitializeCallback {
		void onInitialized();
	}

	private static String applicationId;
	private static boolean initialized;

	public static void setApplicationId(String applicationId) {
		FacebookSdk.applicationId = applicationId;
	}

	public static boolean isInitialized() {
		return initialized;
	}

	public static void sdkInitialize(Context applicationContext, InitializeCallback callback) {
		// Only setApplicationId sets the id here; the SDK also reads one from the manifest.
		if (applicationId == null || applicationId.isEmpty()) {
			throw new FacebookException("A Facebook application id must be set before sdkInitialize");
		}
		initialized = true;
		if (callback != null) callback.onInitialized();
	}
}
