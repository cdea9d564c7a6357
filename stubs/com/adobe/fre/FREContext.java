// Stand-in for the Adobe AIR runtime's Java API (FlashRuntimeExtensions), the host program that
// loads these extensions and that no package registry serves. Only the members the project calls,
// and the host's part: the host hands a context its Activity and receives its status events.
package com.adobe.fre;

import android.app.Activity;

import java.util.Map;

public abstract class FREContext {
	/** The host's receiver of status events, as the ActionScript side's StatusEvent listener. */
	public interface StatusEventListener {
		void onStatusEvent(String code, String level);
	}

	private Activity activity;
	private StatusEventListener listener;

	public abstract Map<String, FREFunction> getFunctions();

	public abstract void dispose();

	/** Called by the host: the AIR app's own Activity. */
	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	/** Called by the host: where this context's status events go. */
	public void setStatusEventListener(StatusEventListener listener) {
		this.listener = listener;
	}

	public Activity getActivity() {
		return activity;
	}

	public void dispatchStatusEventAsync(String code, String level) {
		// Runs the listener at once on this thread; AIR queues the event for the ActionScript side
		// instead.
		if (listener != null) listener.onStatusEvent(code, level);
	}
}
