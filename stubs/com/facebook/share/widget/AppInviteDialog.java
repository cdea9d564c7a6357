// Stand-in for the Facebook Android SDK (sign-in service not reachable here): the app invite dialog.
// Nothing is shown: show() completes the invite at once.
package com.facebook.share.widget;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.model.AppInviteContent;

public class AppInviteDialog {
	public static final class Result {
		private final Bundle data;

		private Result(Bundle data) {
			this.data = data;
		}

		public Bundle getData() {
			return data;
		}
	}

	private FacebookCallback<Result> callback;

	public AppInviteDialog(Activity activity) {
	}

	public void registerCallback(CallbackManager callbackManager, FacebookCallback<Result> callback) {
		this.callback = callback;
	}

	public boolean canShow(AppInviteContent content) {
		return content != null && content.getApplinkUrl() != null && !content.getApplinkUrl().isEmpty();
	}

	public void show(AppInviteContent content) {
		// Content is ignored and completion always reported; the SDK shows a dialog and reports
		// what the user chose.
		Bundle data = new Bundle();
		data.putBoolean("didComplete", true);
		if (callback != null) callback.onSuccess(new Result(data));
	}
}
