/*
 * Drives the Facebook extension through AirHostExample and checks both the events sent to
 * ActionScript and the SDK state afterward. Before each test, the SDK's process-wide initialized
 * flag and current access token are reset, and a fresh Activity and context are made, so a login
 * in one test cannot leak into the next. Most tests first call logIn, which runs init and then
 * login. Results are read with host.reply using the callback name the call passed.
 */
package com.lorrodex.libs.ane.facebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.facebook.AccessToken;
import com.facebook.FacebookSdk;
import com.facebook.Profile;
import com.lorrodex.libs.ane.AirHostExample;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashSet;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class FacebookExtensionTest {
	private final AirHostExample host = new AirHostExample();
	private FREContext context;

	@Before
	public void load() throws Exception {
		// The SDK's state is process-wide: each test starts signed out and not initialized.
		Field initialized = FacebookSdk.class.getDeclaredField("initialized");
		initialized.setAccessible(true);
		initialized.set(null, false);
		AccessToken.setCurrentAccessToken(null);
		// start must come before load, because load hands the context host.app.
		host.start();
		context = host.load(new AirFacebookExtension());
	}

	private void logIn() throws Exception {
		host.call(context, "init", "1234567890", "onInit");
		host.call(context, "login", "onLogin");
	}

	@Test
	public void registersEveryFunction() {
		// The names are compared as a set, so registration order does not matter, but any extra or
		// missing name fails.
		assertEquals(new HashSet<String>(Arrays.asList("init", "checkConnect", "login", "logout", "getMe",
				"getAccessToken", "customGraphRequest", "get", "appRequest", "openGraph", "fbLogEvent", "fbLogPurchase",
				"hasNetworkConnection", "checkPublishPermissions", "appInvite", "one")), context.getFunctions().keySet());
	}

	@Test
	public void initNeedsAnApplicationId() throws Exception {
		// An empty application id is an error. The second init, with an id, then succeeds, so a
		// failed init still allows a retry.
		host.call(context, "init", "", "onInit");
		assertEquals("error", host.reply("onInit").getString("status"));
		host.call(context, "init", "1234567890", "onInit");
		assertEquals("ok", host.reply("onInit").getString("status"));
		// LOGGING is the event code for log lines, and the level holds the line text, here with a
		// leading d.
		assertTrue(host.events.contains("LOGGING dFunctionInit end"));
	}

	@Test
	public void nothingRunsBeforeInit() throws Exception {
		// Before init, neither call replies at all. reply stays null, and only a log event records
		// the refusal.
		host.call(context, "login", "onLogin");
		host.call(context, "checkConnect", "onConnect");
		assertNull(host.reply("onLogin"));
		assertNull(host.reply("onConnect"));
		assertTrue(host.events.contains("LOGGING d[ERROR] FunctionLogin : FacebookSDK not Initialized"));
	}

	@Test
	public void loginGivesTheTokenThatCheckConnectAndGetAccessTokenSee() throws Exception {
		host.call(context, "init", "1234567890", "onInit");
		host.call(context, "checkConnect", "onConnect");
		// After init but before login, checkConnect answers with this error, while getAccessToken
		// returns null instead of sending an event.
		assertEquals("User not logined", host.reply("onConnect").getString("message"));
		assertNull(host.call(context, "getAccessToken"));

		host.call(context, "login", "onLogin");
		// The token from the login event must match both checkConnect's event and the synchronous
		// getAccessToken result.
		String token = host.reply("onLogin").getString("accessToken");
		host.call(context, "checkConnect", "onConnect");
		assertEquals(token, host.reply("onConnect").getString("accessToken"));
		assertEquals(token, host.call(context, "getAccessToken").getAsString());
	}

	@Test
	public void getMeAnswersTheProfile() throws Exception {
		logIn();
		host.call(context, "getMe", "onMe");
		JSONObject me = host.reply("onMe");
		assertEquals("ok", me.getString("status"));
		// The profile id is the logged-in user's id, the picture value contains that id, and no
		// link field is sent.
		assertEquals(AccessToken.getCurrentAccessToken().getUserId(), me.getString("id"));
		assertTrue(me.getString("picture").contains(me.getString("id")));
		assertFalse(me.has("link"));

		// Clearing the profile while the token stays makes getMe take its "Profile not available"
		// branch.
		Profile.setCurrentProfile(null);
		host.call(context, "getMe", "onMe");
		assertEquals("Profile not available", host.reply("onMe").getString("message"));
	}

	@Test
	public void logoutExpiresTheToken() throws Exception {
		logIn();
		host.call(context, "logout", "onLogout");
		assertEquals("ok", host.reply("onLogout").getString("status"));
		// TOKEN_EXPIRED arrives with an empty level, hence the trailing space.
		assertTrue(host.events.contains("TOKEN_EXPIRED "));
		host.call(context, "getMe", "onMe");
		// After logout, getMe fails the login check and answers with its message.
		assertEquals("User not logined", host.reply("onMe").getString("message"));
	}

	@Test
	public void graphRequestsPostGetAndDelete() throws Exception {
		logIn();
		// customGraphRequest takes its parameters as JSON text, while get takes key and value
		// arrays. The POST returns the new object's id, which the later DELETE uses as its graph
		// path.
		host.call(context, "customGraphRequest", "me/scores", "POST", "{\"score\": \"120\"}", "onPost");
		String id = host.reply("onPost").getJSONObject("data").getString("id");
		host.call(context, "get", "me/scores", new String[] {"limit"}, new String[] {"10"}, "onGet");
		// The GET response nests a data array inside the event's own data, so the score is at
		// data.data[0].score.
		assertEquals("120", host.reply("onGet").getJSONObject("data").getJSONArray("data").getJSONObject(0).getString("score"));
		host.call(context, "customGraphRequest", id, "DELETE", "{}", "onDelete");
		assertTrue(host.reply("onDelete").getJSONObject("data").getBoolean("success"));

		// Deleting the same id a second time must fail, and so must the unknown method PATCH.
		host.call(context, "customGraphRequest", id, "DELETE", "{}", "onDelete");
		assertEquals("error", host.reply("onDelete").getString("status"));
		host.call(context, "customGraphRequest", "me", "PATCH", "{}", "onPatch");
		assertEquals("error", host.reply("onPatch").getString("status"));
	}

	@Test
	public void openGraphAsksForThePublishPermissionFirst() throws Exception {
		logIn();
		// The token starts without publish_actions, so openGraph must go through the permission
		// request before it posts.
		assertFalse(AccessToken.getCurrentAccessToken().getPermissions().contains("publish_actions"));
		host.call(context, "openGraph", "me/game:beat", new String[] {"level"}, new String[] {"3"}, "onAction");
		assertTrue(host.reply("onAction").getJSONObject("data").has("id"));
		// Permissions granted before, such as email, are still present after the publish
		// permission is added.
		assertTrue(AccessToken.getCurrentAccessToken().getPermissions().contains("email"));
		// Once the permission is granted, checkPublishPermissions answers "ok".
		host.call(context, "checkPublishPermissions", "onPublish");
		assertEquals("ok", host.reply("onPublish").getString("status"));
	}

	@Test
	public void appRequestAnswersWithTheRecipients() throws Exception {
		logIn();
		// The recipients ["11","12"] come back in the reply as an invites array.
		host.call(context, "appRequest", "Play with me", "Invite", new String[] {"11", "12"}, "level=3", "onRequest");
		assertEquals("[\"11\",\"12\"]", host.reply("onRequest").getJSONArray("invites").toString());
		// With no recipients and empty data the reply is "canceled". With an empty message and one
		// recipient it is "Dialog can't show".
		host.call(context, "appRequest", "Play with me", "Invite", new String[0], "", "onRequest");
		assertEquals("canceled", host.reply("onRequest").getString("status"));
		host.call(context, "appRequest", "", "Invite", new String[] {"11"}, "", "onRequest");
		assertEquals("Dialog can't show", host.reply("onRequest").getString("message"));
	}

	@Test
	public void appInviteNeedsAnAppLink() throws Exception {
		logIn();
		// appInvite takes an app link and a second string before the callback name. An empty link
		// cannot show the dialog. With an empty callback name, the only trace of success is the
		// "Invite Success" log event.
		host.call(context, "appInvite", "https://example.com/applink", "", "onInvite");
		assertTrue(host.reply("onInvite").getJSONObject("data").getBoolean("didComplete"));
		host.call(context, "appInvite", "", "", "onInvite");
		assertEquals("Dialog can't show", host.reply("onInvite").getString("message"));
		host.call(context, "appInvite", "https://example.com/applink", "", "");
		assertTrue(host.events.contains("LOGGING dInvite Success"));
	}

	@Test
	public void appEventsAreLogged() throws Exception {
		host.call(context, "init", "1234567890", "onInit");
		host.call(context, "fbLogEvent", "level_up", new String[] {"level"}, new String[] {"3"});
		// The same purchase with the unknown currency XYZ must not reach the log, and must produce
		// the "FBLogPurchase ERROR" log event instead.
		host.call(context, "fbLogPurchase", 4.99, "EUR");
		host.call(context, "fbLogPurchase", 4.99, "XYZ");
		String logged = "";
		// The SDK's own log lines under the AppEventsLogger tag are joined into one string so the
		// checks can search it. The same string serves as the assertion message.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AppEventsLogger")) logged += item.msg + "\n";
		assertTrue(logged, logged.contains("level_up") && logged.contains("level=3"));
		assertTrue(logged, logged.contains("4.99") && logged.contains("EUR") && !logged.contains("XYZ"));
		assertTrue(host.events.toString().contains("LOGGING eFBLogPurchase ERROR"));
	}

	@Test
	public void hasNetworkConnectionAndOne() throws Exception {
		// one answers with the int 1, read here as a double with zero tolerance.
		assertEquals(1.0, host.call(context, "one").getAsDouble(), 0);
		assertTrue(host.call(context, "hasNetworkConnection").getAsBool());
		ConnectivityManager connectivity = (ConnectivityManager) host.app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With the active network info set to null, hasNetworkConnection must answer false.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		assertFalse(host.call(context, "hasNetworkConnection").getAsBool());
	}
}
