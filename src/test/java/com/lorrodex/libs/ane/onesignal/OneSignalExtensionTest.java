/*
 * Drives the OneSignal extension through AirHostExample and checks both its events and the state
 * of the OneSignal client. Before each test, the extension's static Utils.isInitialized and
 * isVerbose flags are cleared, and a fresh Activity and context are made. initOneSignal takes an
 * app id, a Boolean, the callback name and a project number, and most tests call it first.
 */
package com.lorrodex.libs.ane.onesignal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.adobe.fre.FREContext;
import com.lorrodex.libs.ane.AirHostExample;
import com.onesignal.OneSignal;

import java.util.Arrays;
import java.util.HashSet;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OneSignalExtensionTest {
	private final AirHostExample host = new AirHostExample();
	private FREContext context;

	@Before
	public void load() {
		// These static flags outlive a single test. Without this reset, a test would see the
		// extension already initialized or verbose whenever an earlier test had set it.
		Utils.isInitialized = false;
		Utils.isVerbose = false;
		host.start();
		context = host.load(new AirOneSignalExtension());
	}

	@Test
	public void registersEveryFunction() {
		// The names are compared as a set, so any extra or missing registration fails whatever the
		// order.
		assertEquals(new HashSet<String>(Arrays.asList("initOneSignal", "registerForPushNotifications", "sendTag",
				"sendTags", "getTags", "deleteTag", "deleteTags", "idsAvailable", "setEnableInAppAlertNotification",
				"setEnableNotificationsWhenActive", "setEnableSound", "setEnableVibrate", "setSubscription",
				"postNotification", "setVerbose")), context.getFunctions().keySet());
	}

	@Test
	public void callsBeforeInitReplyError() throws Exception {
		host.call(context, "getTags", "onTags");
		// Unlike the Facebook extension, calls made before init do reply, with this message.
		assertEquals("OneSignal not initialized", host.reply("onTags").getString("message"));
	}

	@Test
	public void tagsAreSentReadAndDeleted() throws Exception {
		host.call(context, "initOneSignal", "app", false, "onInit", "123");
		assertEquals("ok", host.reply("onInit").getString("status"));
		// Tags a, b and c are set to 1, 2 and 3, and d is set to 4. Then a is deleted, and so are
		// b and the unknown key x, with "ok" as the answer. That leaves exactly c=3 and d=4.
		host.call(context, "sendTags", new String[] {"a", "b", "c"}, new String[] {"1", "2", "3"}, "onSent");
		host.call(context, "sendTag", "d", "4", "onSent");
		host.call(context, "deleteTag", "a", "onDeleted");
		host.call(context, "deleteTags", new String[] {"b", "x"}, "onDeleted");
		assertEquals("ok", host.reply("onDeleted").getString("status"));
		host.call(context, "getTags", "onTags");
		// The getTags event is the tag object itself with no status key, which is why its length
		// is 2.
		JSONObject tags = host.reply("onTags");
		assertEquals(2, tags.length());
		assertEquals("3", tags.getString("c"));
		assertEquals("4", tags.getString("d"));
	}

	@Test
	public void idsNeedAGoogleProjectNumber() throws Exception {
		host.call(context, "initOneSignal", "app", false, "onInit", "123");
		host.call(context, "idsAvailable", "onIds");
		JSONObject ids = host.reply("onIds");
		assertEquals("ok", ids.getString("status"));
		// With a non-empty project number, the ids event is "ok" and includes a registrationId.
		assertTrue(ids.has("registrationId"));

		// Clearing the flag lets initOneSignal run again, now with an empty project number. The
		// ids event is then the "Ids not Available" error, but it still carries userId.
		Utils.isInitialized = false;
		host.call(context, "initOneSignal", "app", false, "onInit", "");
		host.call(context, "idsAvailable", "onIds");
		ids = host.reply("onIds");
		assertEquals("Ids not Available", ids.getString("message"));
		assertTrue(ids.has("userId"));
	}

	@Test
	public void notificationToThisDeviceIsOpened() throws Exception {
		host.call(context, "initOneSignal", "app", false, "onInit", "");
		host.call(context, "idsAvailable", "onIds");
		// The userId from idsAvailable addresses the notification to this device through
		// include_player_ids.
		String userId = host.reply("onIds").getString("userId");
		String notification = "{\"contents\": {\"en\": \"Hello\"}, \"data\": {\"level\": 3}, \"include_player_ids\": [\"" + userId + "\"]}";

		host.call(context, "postNotification", notification, "onPosted");
		// One recipient is counted, and the notification opens at once as a HANDLE_NOTIFICATION
		// event. That event carries message, additionalData, and isActive as the string "true".
		assertEquals(1, host.reply("onPosted").getInt("recipients"));
		JSONObject opened = host.reply("HANDLE_NOTIFICATION");
		assertEquals("Hello", opened.getString("message"));
		assertEquals(3, opened.getJSONObject("additionalData").getInt("level"));
		assertEquals("true", opened.getString("isActive"));

		// Events are cleared so that the next check sees only what follows unsubscribing.
		host.events.clear();
		host.call(context, "setSubscription", false);
		host.call(context, "postNotification", notification, "onPosted");
		// After setSubscription(false), the same post must not open a notification on this device.
		assertFalse(host.events.toString().contains("HANDLE_NOTIFICATION"));

		// A post without include_player_ids answers with an error status.
		host.call(context, "postNotification", "{\"contents\": {\"en\": \"Hello\"}}", "onPosted");
		assertEquals("error", host.reply("onPosted").getString("status"));
	}

	@Test
	public void settingsReachTheClient() throws Exception {
		// These setters run without init, and each one is checked against a static OneSignal field
		// that is read back directly.
		host.call(context, "setEnableInAppAlertNotification", true);
		host.call(context, "setEnableNotificationsWhenActive", true);
		host.call(context, "setEnableSound", false);
		host.call(context, "setEnableVibrate", false);
		host.call(context, "setVerbose", true);
		assertTrue(OneSignal.inAppAlertNotification && OneSignal.notificationsWhenActive);
		assertFalse(OneSignal.sound || OneSignal.vibrate);
		assertEquals(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.logCatLevel);
		// With verbose on, the getTags call also sends a LOGGING event naming the function.
		host.call(context, "getTags", "onTags");
		assertTrue(host.events.contains("LOGGING dgetTags"));
	}
}
