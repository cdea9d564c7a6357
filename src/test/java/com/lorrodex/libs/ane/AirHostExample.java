/*
 * Plays the AIR runtime for the extensions under Robolectric. start builds a plain Activity. load
 * initializes an extension and gives its context that Activity and a status listener. call turns
 * plain Java values into FREObjects, invokes the named function, and then runs every activity that
 * function started. Status events collect in events as "code level" strings, and reply parses the
 * last one for a given code as JSON. start must run before load and call, because both use app.
 */
package com.lorrodex.libs.ane;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.adobe.fre.FREArray;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.adobe.fre.FREObject;
import com.lorrodex.libs.ane.facebook.AirFacebookExtension;
import com.lorrodex.libs.ane.onesignal.AirOneSignalExtension;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The host example: does the Adobe AIR runtime's part for both extensions under Robolectric and
 * prints every status event as a line "code level". Run it with
 * mvn -B -q test -Dtest=AirHostExample. The tests use it as their host too.
 */
@RunWith(RobolectricTestRunner.class)
public class AirHostExample {
	/** Every status event received, as "code level". */
	public final List<String> events = new ArrayList<String>();
	/** The AIR app's own Activity. */
	public Activity app;

	@Before
	public void start() {
		// setup drives the Activity through create, start and resume, so app behaves like a
		// running foreground Activity.
		app = Robolectric.buildActivity(Activity.class).setup().get();
	}

	/** Loads an extension as AIR does and hands its context the app's Activity. */
	public FREContext load(FREExtension extension) {
		extension.initialize();
		// The context type argument is passed as null.
		FREContext context = extension.createContext(null);
		context.setActivity(app);
		// For callback events the level is the JSON payload, so an event is stored as, for
		// example, "onLogin {...}".
		context.setStatusEventListener((code, level) -> events.add(code + " " + level));
		return context;
	}

	/**
	 * Calls a function by its registered name, each argument made an FREObject (a String[] becomes
	 * an Array), then launches each activity that it started, as Android would.
	 */
	public FREObject call(FREContext context, String name, Object... args) throws Exception {
		FREObject[] argv = new FREObject[args.length];
		for (int i = 0; i < args.length; i++) argv[i] = toFREObject(args[i]);
		// An unregistered name makes get return null, and calling it throws NullPointerException.
		FREObject result = context.getFunctions().get(name).call(context, argv);
		Intent started;
		// Dialogs run in their own activities. Draining the queue of started Intents here runs
		// them before call returns, so their replies are already in events when the caller checks.
		while ((started = shadowOf(app).getNextStartedActivity()) != null) {
			// The Intent's component class is loaded by name and must extend Activity, or
			// asSubclass throws ClassCastException.
			Class<? extends Activity> type = Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class);
			Robolectric.buildActivity(type, started).setup();
		}
		return result;
	}

	/** The JSON of the last event named code, or null when there is none. */
	public JSONObject reply(String code) throws Exception {
		String last = null;
		// Scanning all events lets the last match win. The trailing space keeps "onInit" from
		// matching "onInitDone". For example, "onMe {\"status\":\"ok\"}" yields {"status":"ok"}.
		for (String event : events) if (event.startsWith(code + " ")) last = event.substring(code.length() + 1);
		return last == null ? null : new JSONObject(last);
	}

	private static FREObject toFREObject(Object value) {
		if (value instanceof String[]) {
			String[] values = (String[]) value;
			FREObject[] elements = new FREObject[values.length];
			for (int i = 0; i < values.length; i++) elements[i] = FREObject.newObject(values[i]);
			return FREArray.newArray(elements);
		}
		if (value instanceof String) return FREObject.newObject((String) value);
		if (value instanceof Boolean) return FREObject.newObject((Boolean) value);
		// Every Number becomes a double, so both 4.99 and 1 reach the functions as an AIR Number.
		if (value instanceof Number) return FREObject.newObject(((Number) value).doubleValue());
		// Any other type, including null, becomes a null argument.
		return null;
	}

	@Test
	public void session() throws Exception {
		FREContext facebook = load(new AirFacebookExtension());
		call(facebook, "init", "1234567890", "onInit");
		call(facebook, "login", "onLogin");
		call(facebook, "getMe", "onMe");
		call(facebook, "logout", "onLogout");

		FREContext oneSignal = load(new AirOneSignalExtension());
		// The arguments are the app id, a Boolean, the callback name and a project number, in the
		// order initOneSignal reads them.
		call(oneSignal, "initOneSignal", "onesignal-app-id", true, "onInit", "123456789012");
		call(oneSignal, "sendTags", new String[] {"level", "score"}, new String[] {"3", "120"}, "onSendTags");
		call(oneSignal, "getTags", "onTags");
		call(oneSignal, "idsAvailable", "onIds");

		// Events print in arrival order, one per line, which is the example's output.
		for (String event : events) System.out.println(event);
	}
}
