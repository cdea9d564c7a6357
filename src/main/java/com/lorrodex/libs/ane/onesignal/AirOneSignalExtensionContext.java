/*
 * Exposes the native calls to the ActionScript side by mapping each string name to an FREFunction
 * instance that the runtime looks up when that name is called. Calls that accept a callback name
 * report their result later as a status event with that name, sent through Utils.dispatchEvent
 * using the static context stored by AirOneSignalExtension.
 */
package com.lorrodex.libs.ane.onesignal;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.lorrodex.libs.ane.onesignal.functions.FunctionDeleteTag;
import com.lorrodex.libs.ane.onesignal.functions.FunctionDeleteTags;
import com.lorrodex.libs.ane.onesignal.functions.FunctionGetTags;
import com.lorrodex.libs.ane.onesignal.functions.FunctionIdsAvailable;
import com.lorrodex.libs.ane.onesignal.functions.FunctionInit;
import com.lorrodex.libs.ane.onesignal.functions.FunctionPostNotification;
import com.lorrodex.libs.ane.onesignal.functions.FunctionRegisterForPushNotifications;
import com.lorrodex.libs.ane.onesignal.functions.FunctionSendTag;
import com.lorrodex.libs.ane.onesignal.functions.FunctionSendTags;
import com.lorrodex.libs.ane.onesignal.functions.FunctionSetEnableInAppAlertNotification;
import com.lorrodex.libs.ane.onesignal.functions.FunctionSetEnableNotificationsWhenActive;
import com.lorrodex.libs.ane.onesignal.functions.FunctionSetEnableSound;
import com.lorrodex.libs.ane.onesignal.functions.FunctionSetEnableVibrate;
import com.lorrodex.libs.ane.onesignal.functions.FunctionSetSubscription;
import com.lorrodex.libs.ane.onesignal.functions.FunctionSetVerbose;

import java.util.HashMap;
import java.util.Map;

public class AirOneSignalExtensionContext extends FREContext {

	@Override
	public Map<String, FREFunction> getFunctions() {
		// A fresh map is built on each call; the keys are the exact names the caller uses to
		// invoke each function, so renaming a key here breaks that call on the ActionScript side.
		Map<String, FREFunction> functions = new HashMap<String, FREFunction>();

		// initOneSignal sets Utils.isInitialized; the tag, ids and postNotification functions
		// registered below answer with an error event until it has succeeded.
		functions.put("initOneSignal", new FunctionInit());
		functions.put("registerForPushNotifications", new FunctionRegisterForPushNotifications());

		functions.put("sendTag", new FunctionSendTag());
		functions.put("sendTags", new FunctionSendTags());
		functions.put("getTags", new FunctionGetTags());
		functions.put("deleteTag", new FunctionDeleteTag());
		functions.put("deleteTags", new FunctionDeleteTags());


		functions.put("idsAvailable", new FunctionIdsAvailable());


		// The setEnable entries, setSubscription and setVerbose skip the initialization check,
		// send no callback event and swallow their exceptions.
		functions.put("setEnableInAppAlertNotification", new FunctionSetEnableInAppAlertNotification());
		functions.put("setEnableNotificationsWhenActive", new FunctionSetEnableNotificationsWhenActive());
		functions.put("setEnableSound", new FunctionSetEnableSound());
		functions.put("setEnableVibrate", new FunctionSetEnableVibrate());
		functions.put("setSubscription", new FunctionSetSubscription());

		functions.put("postNotification", new FunctionPostNotification());
		functions.put("setVerbose", new FunctionSetVerbose());

		return functions;
	}

	/**
	 * Nothing is released here; the static context reference is cleared in
	 * AirOneSignalExtension.dispose.
	 */
	@Override
	public void dispose() {

	}

}
