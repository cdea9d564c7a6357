// Stand-in for the Facebook Android SDK (sign-in service not reachable here): the game request
// dialog. Nothing is shown: show() sends the request at once to the content's recipients, and with
// no recipient it is canceled.
package com.facebook.share.widget;

import android.app.Activity;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.model.GameRequestContent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GameRequestDialog {
	public static final class Result {
		private final List<String> requestRecipients;

		private Result(List<String> requestRecipients) {
			this.requestRecipients = requestRecipients;
		}

		public List<String> getRequestRecipients() {
			return requestRecipients;
		}
	}

	private FacebookCallback<Result> callback;

	public GameRequestDialog(Activity activity) {
	}

	public void registerCallback(CallbackManager callbackManager, FacebookCallback<Result> callback) {
		this.callback = callback;
	}

	public boolean canShow(GameRequestContent content) {
		return content != null && content.getMessage() != null && !content.getMessage().isEmpty();
	}

	public void show(GameRequestContent content) {
		List<String> recipients = new ArrayList<String>();
		if (content.getTo() != null) {
			for (String id : content.getTo().split(",")) {
				if (!id.trim().isEmpty()) recipients.add(id.trim());
			}
		}
		if (callback == null) return;
		// With no recipient this cancels, where the SDK would let the user pick friends; canShow's
		// message check is not applied here.
		if (recipients.isEmpty()) {
			callback.onCancel();
		} else {
			callback.onSuccess(new Result(Collections.unmodifiableList(recipients)));
		}
	}
}
