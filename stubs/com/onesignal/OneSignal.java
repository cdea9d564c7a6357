// Stand-in for the OneSignal Android client, SDK 2.3.0 (the version Version.java names), together
// with its push server: Maven Central serves no 2.x build. Written from the extension's function
// classes, with only the members they call. It keeps this device's ids, tags and settings in static
// fields and answers every handler at once; a posted notification aimed at this device while it is
// subscribed is opened at once, as if delivered and tapped.
package com.onesignal;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

public class OneSignal {

	public interface NotificationOpenedHandler {
		void notificationOpened(String message, JSONObject additionalData, boolean isActive);
	}

	public interface IdsAvailableHandler {
		void idsAvailable(String userId, String registrationId);
	}

	public interface GetTagsHandler {
		void tagsAvailable(JSONObject tags);
	}

	public interface PostNotificationResponseHandler {
		void onSuccess(JSONObject response);

		void onFailure(JSONObject response);
	}

	public enum LOG_LEVEL {
		NONE, FATAL, ERROR, WARN, INFO, DEBUG, VERBOSE
	}

	public static class Builder {
		private NotificationOpenedHandler handler;

		private Builder() {
		}

		public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
			this.handler = handler;
			return this;
		}

		/** Starts without a Google project number, so no push registration id. */
		public void init() {
			start(null, handler);
		}
	}

	public static LOG_LEVEL logCatLevel = LOG_LEVEL.WARN;
	public static LOG_LEVEL visualLevel = LOG_LEVEL.NONE;
	public static boolean inAppAlertNotification = false;
	public static boolean notificationsWhenActive = false;
	public static boolean sound = true;
	public static boolean vibrate = true;

	private static String userId;
	private static String registrationId;
	private static NotificationOpenedHandler openedHandler;
	private static Map<String, Object> tags = new HashMap<String, Object>();
	private static boolean subscribed = true;

	public static void init(Context context, String googleProjectNumber, String oneSignalAppId, NotificationOpenedHandler handler) {
		// context and oneSignalAppId are ignored, and every call makes fresh ids and clears tags;
		// the SDK keeps its saved player id.
		start(googleProjectNumber, handler);
	}

	public static Builder startInit(Context context) {
		return new Builder();
	}

	private static void start(String googleProjectNumber, NotificationOpenedHandler handler) {
		userId = UUID.randomUUID().toString();
		registrationId = googleProjectNumber == null || googleProjectNumber.length() == 0 ? null : UUID.randomUUID().toString();
		openedHandler = handler;
		tags = new HashMap<String, Object>();
		subscribed = true;
	}

	public static void setLogLevel(LOG_LEVEL logCatLevel, LOG_LEVEL visualLevel) {
		OneSignal.logCatLevel = logCatLevel;
		OneSignal.visualLevel = visualLevel;
	}

	/** A null key names no tag and is dropped. */
	public static void sendTag(String key, String value) {
		if (key != null) tags.put(key, value);
	}

	public static void sendTags(JSONObject keyValues) {
		Iterator<String> keys = keyValues.keys();
		while (keys.hasNext()) {
			String key = keys.next();
			tags.put(key, keyValues.opt(key));
		}
	}

	public static void deleteTag(String key) {
		tags.remove(key);
	}

	public static void deleteTags(Collection<String> keys) {
		for (String key : keys) tags.remove(key);
	}

	/** Answers a copy of the tags held now. */
	public static void getTags(GetTagsHandler handler) {
		// Answered at once from memory; the SDK fetches the tags from its server and calls back
		// later.
		handler.tagsAvailable(new JSONObject(tags));
	}

	public static void idsAvailable(IdsAvailableHandler handler) {
		// Called at once, even with a null registration id; the SDK waits for its server first.
		handler.idsAvailable(userId, registrationId);
	}

	public static void postNotification(String json, PostNotificationResponseHandler handler) {
		JSONObject notification;
		JSONArray playerIds;
		try {
			if (json == null) throw new JSONException("No notification JSON");
			notification = new JSONObject(json);
			if (!notification.has("contents")) throw new JSONException("Missing contents");
			if (!notification.has("include_player_ids")) throw new JSONException("Missing include_player_ids");
			playerIds = notification.getJSONArray("include_player_ids");
		} catch (JSONException e) {
			handler.onFailure(errors(e.getMessage()));
			return;
		}

		boolean toThisDevice = false;
		for (int i = 0; i < playerIds.length(); i++) {
			if (userId != null && userId.equals(playerIds.optString(i))) toThisDevice = true;
		}

		JSONObject response = new JSONObject();
		try {
			response.put("id", UUID.randomUUID().toString());
			response.put("recipients", playerIds.length());
		} catch (JSONException e) {
		}
		// Success is answered before any open, on the calling thread; the SDK posts to its server
		// and answers later.
		handler.onSuccess(response);

		if (toThisDevice && subscribed && openedHandler != null) {
			JSONObject contents = notification.optJSONObject("contents");
			String message = contents == null ? null : contents.optString("en", null);
			openedHandler.notificationOpened(message, notification.optJSONObject("data"), true);
		}
	}

	private static JSONObject errors(String reason) {
		JSONObject json = new JSONObject();
		try {
			json.put("errors", new JSONArray().put(reason));
		} catch (JSONException e) {
		}
		return json;
	}

	public static void enableInAppAlertNotification(boolean enable) {
		inAppAlertNotification = enable;
	}

	public static void enableNotificationsWhenActive(boolean enable) {
		notificationsWhenActive = enable;
	}

	public static void enableSound(boolean enable) {
		sound = enable;
	}

	public static void enableVibrate(boolean enable) {
		vibrate = enable;
	}

	public static void setSubscription(boolean enable) {
		subscribed = enable;
	}
}
