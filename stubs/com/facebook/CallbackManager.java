// Stand-in for the Facebook Android SDK (sign-in service not reachable here): the activity-result
// router. The stand-in's login and dialogs answer at once, so there is never a result to route.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
	boolean onActivityResult(int requestCode, int resultCode, Intent data);

	public static class Factory {
		public static CallbackManager create() {
			return new CallbackManager() {
				@Override
				public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
					// Always false; the SDK's manager returns true for results it handles.
					return false;
				}
			};
		}
	}
}
