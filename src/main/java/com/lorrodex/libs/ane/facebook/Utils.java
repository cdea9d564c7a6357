/*
 * Shared static helpers for the Facebook extension. They forward log lines and named events to
 * ActionScript through the context held in AirFacebookExtension, check SDK and login state before
 * calls, and convert between Facebook Profile, JSON, Android Bundle and FRE values. They also
 * start LoginActivity to ask for publish permission. Every event goes through the static
 * AirFacebookExtension.context, so nothing is delivered before createContext sets it or after
 * dispose clears it.
 */
package com.lorrodex.libs.ane.facebook;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.adobe.fre.FREArray;
import com.adobe.fre.FREObject;
import com.facebook.AccessToken;
import com.facebook.FacebookSdk;
import com.facebook.Profile;
import com.lorrodex.libs.ane.facebook.activities.LoginActivity;
import com.lorrodex.libs.ane.facebook.activities.LoginCallbackRunnable;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Utils
{   
	/**
	 * Writes to Logcat at debug level when PRINT_LOG is on. It also sends a LOGGING status event
	 * whose code is the message prefixed with d, so "ready" arrives as "dready"; that event is
	 * skipped when there is no context or the message is null.
	 */
	public static void log(String str) {
		if(AirFacebookExtension.PRINT_LOG) Log.d(AirFacebookExtension.TAG, str);
		if(AirFacebookExtension.context!=null && str!=null) AirFacebookExtension.context.dispatchStatusEventAsync("LOGGING", "d"+str);
	}
	
	/**
	 * Same as log but at error level, with the prefix e instead of d.
	 */
	public static void logError(String str) {
		if(AirFacebookExtension.PRINT_LOG) Log.e(AirFacebookExtension.TAG, str);
		if(AirFacebookExtension.context!=null && str!=null) AirFacebookExtension.context.dispatchStatusEventAsync("LOGGING", "e"+str);
	}
	
	/**
	 * Returns false and logs when the Facebook SDK has not been initialized; callers use it as a
	 * guard before any SDK call.
	 */
	public static boolean checkInitialized() {
		if(FacebookSdk.isInitialized() == false) {
			log("[ERROR] FunctionLogin : FacebookSDK not Initialized");
			return false;
		}
		return true;
	}
	
	/**
	 * Guard for calls that need a session: it fails when the SDK is not initialized, or when there
	 * is no current access token or the token has expired. Only the token case sends an error
	 * status JSON, and only when a callback name is given.
	 */
	public static boolean checkLogined(String errorCallback) {
		if (!checkInitialized()) return false;
		if(AccessToken.getCurrentAccessToken() == null || AccessToken.getCurrentAccessToken().isExpired()) { 
			log("User not logined");
			if(!StringIsNullOrEmpty(errorCallback)) Utils.dispatchEvent(errorCallback, EventUtils.makeJsonStatus("error", "User not logined").toString());
			return false;
		}
		return true;
	}
	
	@SuppressLint("InlinedApi")
	public static AlertDialog.Builder getStyledAlertDialogBuilder(Context context) {
		// The Material light alert theme exists only from API 21, so older devices get the default
		// dialog theme.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			return new AlertDialog.Builder(context, android.R.style.Theme_Material_Light_Dialog_Alert);
		} else {
			return new AlertDialog.Builder(context);
		}
	}
    
    /**
     * Key names used in the profile JSON built by ProfileToJSON.
     */
    public static final String PROFILE_LINK_URI = "link";
	public static final String PROFILE_PICTURE_URI = "picture";
	
	public static final String PROFILE_ID = "id";
	public static final String PROFILE_FIRST_NAME = "first_name";
	public static final String PROFILE_MIDDLE_NAME = "middle_name";
	public static final String PROFILE_LAST_NAME = "last_name";
	public static final String PROFILE_NAME = "name";
	
	public static final String ACCESS_TOKEN = "accessToken";

	public static void dispatchEvent(String eventName, String eventData) {
		// Events with an empty name, or sent while no context exists, are dropped without notice.
		if(!Utils.StringIsNullOrEmpty(eventName) && AirFacebookExtension.context!=null)	AirFacebookExtension.context.dispatchStatusEventAsync(eventName, eventData);
	}
	
	public static boolean StringIsNullOrEmpty(String pString) {
		return (pString==null || pString.length() == 0);
	}
	 
	 
    public static JSONObject ProfileToJSON(Profile profile) {
		// A null profile gives null rather than an empty object.
		if(profile == null) return null;
		
		JSONObject res = new JSONObject();
		
		try {
			res.put(PROFILE_ID, profile.getId());
			res.put(PROFILE_FIRST_NAME, profile.getFirstName());
			res.put(PROFILE_MIDDLE_NAME, profile.getMiddleName());
			res.put(PROFILE_LAST_NAME, profile.getLastName());
			res.put(PROFILE_NAME, profile.getName());
			// org.json drops a key whose value is null, so a profile without a link has no link
			// key at all.
			res.put(PROFILE_LINK_URI, profile.getLinkUri() != null ? profile.getLinkUri().toString() : null);
			// Asks for the URI of a 128 by 128 picture.
			res.put(PROFILE_PICTURE_URI, profile.getProfilePictureUri(128,128).toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return res;
	}
    
	
	public static void AddAccessTokenToJSON(JSONObject object) {
   	
    	if(object == null) {
    		object = new JSONObject();
    	}
		
		try {
			// With no current token, putting null removes the accessToken key rather than storing
			// null.
			object.put(ACCESS_TOKEN, (AccessToken.getCurrentAccessToken() != null) ?  AccessToken.getCurrentAccessToken().getToken() : null);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

    
    public static JSONObject mergeJSONObjects(JSONObject json1, JSONObject json2) {
        JSONObject merged = new JSONObject();
        try {
			// json2 is copied after json1, so its value wins on a shared key: {a:1,b:2} merged
			// with {b:3} gives {a:1,b:3}. Both arguments must be non-null, since keys() is called
			// on each.
			JSONObject[] objs = new JSONObject[] {json1, json2};
			for (JSONObject obj : objs) {
			    Iterator<String> it = obj.keys();
			    while (it.hasNext()) {
			        String key = it.next();
			        merged.put(key, obj.get(key));
			    }
			}
        } catch (JSONException e) {
        	// A JSON failure is rethrown unchecked, so callers need no try block.
        	throw new RuntimeException("JSON Exception" + e);
        }
                
        return merged;
    }
	
	public static Bundle FREObjectsToBundleOfString(FREObject keysO, FREObject valuesO) {
		Bundle b = new Bundle();
		
		try {
			// Keys and values are paired by index. Any failure, such as a values array shorter
			// than the keys, ends the loop, and the bundle keeps the pairs already added: keys
			// [a,b] with values [1] yield only a=1.
			for (long i=0;i<((FREArray)keysO).getLength();i++) {
				b.putString(((FREArray)keysO).getObjectAt(i).getAsString(), ((FREArray)valuesO).getObjectAt(i).getAsString());
			}
		} catch (Exception e) {
            e.printStackTrace();
		}
		
		return b;
	}
	
	public static String FREObjectToString(FREObject obj) {
		String val = null;
		try {
			// Returns null for a null object or for one that cannot be read as a string.
			if(obj!=null) val = obj.getAsString();
		} catch (Exception e) {
		}
		return val;
	}
	


	/**
	 * The permission that getPublishPermission requests, turned into the String array passed to
	 * LoginActivity.
	 */
	private static final Collection<String> PUBLISH_PERMISSIONS = Arrays.asList("publish_actions");
	
	public static boolean isPublishPermission()
	{
		// True only when a current token exists and its granted permissions include
		// publish_actions.
		return (AccessToken.getCurrentAccessToken() == null) ? false : AccessToken.getCurrentAccessToken().getPermissions().contains("publish_actions");
	}
	
	
	
	public static void getPublishPermission(LoginCallbackRunnable runnable)
	{
		log("getPublishPermission");
		// If the SDK is not initialized, the runnable is never run.
		if(!Utils.checkInitialized()) return;
		
        if (isPublishPermission()) {
            // We can do the action right away.
        	if(runnable!=null) runnable.run("ok");
        } else {
            log("requestPublishPermission");
        	try
        	{
        		Intent i = new Intent(AirFacebookExtension.context.getActivity().getApplicationContext(), LoginActivity.class);
        		i.putExtra(LoginActivity.EXTRA_PERMISSIONS, PUBLISH_PERMISSIONS.toArray(new String[PUBLISH_PERMISSIONS.size()]));
        		i.putExtra(LoginActivity.EXTRA_TYPE, LoginActivity.TYPE_PUBLISH);
        		i.putExtra(LoginActivity.EXTRA_REAUTHORIZE, false);
        		i.putExtra(LoginActivity.EXTRA_NEED_NEXT_RUNNABLE, true);
        		
        		// The runnable is handed over through a static field on LoginActivity, set before
        		// startActivity; a later request overwrites it.
        		LoginActivity.NextRunnable = runnable;
        		
        		AirFacebookExtension.context.getActivity().startActivity(i);
        	} catch (Exception e)
        	{
        		log(e.getMessage());
        		e.printStackTrace();
            	// Any failure to build or start the intent reports canceled to the runnable.
            	if(runnable!=null) runnable.run("canceled");
        	}
        }
	}
	
	

    public static Bundle jsonStringToBundle(String str) {
        // Returns null when the string is not valid JSON object text.
        Bundle res = null;
        try {
            JSONObject o = toJsonObject(str);
            res = jsonToBundle(o);
        } catch (org.json.JSONException e) {
        }
        return res;
    }

    public static JSONObject toJsonObject(String str) throws org.json.JSONException {
        return new JSONObject(str);
    }

    public static Bundle jsonToBundle(JSONObject json) throws org.json.JSONException {
        Bundle b = new Bundle();
        Iterator<String> iter = json.keys();
        while (iter.hasNext()) {
            String k = iter.next();
            // getString coerces non-string values, so {"n":5} stores n as "5", and nested objects
            // or arrays become their JSON text.
            String v = json.getString(k);
            b.putString(k, v);
        }
        return b;
    }
    
    public static JSONObject bundleToJson(Bundle data) {
        if (data == null) return null;

        JSONObject res = new JSONObject();

        for (String k : data.keySet())
        {
            try {
                 // Values are made JSON-friendly by wrap. A null from wrap makes put remove the
                 // key, and a failing put only skips that key.
                 res.put(k,wrap(data.get(k)));
            } catch (JSONException e) {
                 e.printStackTrace();
            }
        }

        return res;
    }

    /**
     * Converts any value into something JSONObject accepts. Null becomes JSONObject.NULL,
     * collections and arrays become JSONArray, and maps become JSONObject. Boxed primitives and
     * strings pass through, other java.* objects become their toString, and anything else, or any
     * exception, gives null.
     */
    public static  Object wrap(Object o) {
        if (o == null) {
            o = JSONObject.NULL;
        } else {
            try {
                if (o instanceof JSONArray || o instanceof JSONObject) {
                    //do nothing
                } else if (o.equals(JSONObject.NULL)) {
                    //do nothing
                } else if (o instanceof Collection) {
                    o = new JSONArray((Collection) o);
                } else if (o.getClass().isArray()) {
                    // Arrays of any element type, primitive or not, go through toJSONArray, which
                    // wraps each element.
                    o = toJSONArray(o);
                } else if (o instanceof Map) {
                    o = new JSONObject((Map) o);
                } else if (o instanceof Boolean ||
                        o instanceof Byte ||
                        o instanceof Character ||
                        o instanceof Double ||
                        o instanceof Float ||
                        o instanceof Integer ||
                        o instanceof Long ||
                        o instanceof Short ||
                        o instanceof String) {
                    //do nothing
                } else if (o.getClass().getPackage().getName().startsWith("java.")) {
                    // Covers types such as java.util.Date or java.math.BigDecimal, which are
                    // stored in string form.
                    o = o.toString();
                } else {
                    o = null;
                }
            } catch (Exception ignored) {
                // A class whose getPackage() returns null also ends up here through the resulting
                // exception, and yields null.
                o = null;
            }
        }
        return o;
    }

    public static  JSONArray toJSONArray(Object array) throws JSONException {
        JSONArray result = new JSONArray();
        if (!array.getClass().isArray()) {
            throw new JSONException("Not a primitive array: " + array.getClass());
        }
        final int length = Array.getLength(array);
        // Each element is wrapped in turn, so int[]{1,2} becomes [1,2] and nested arrays become
        // nested JSONArrays.
        for (int i = 0; i < length; ++i) {
            result.put(wrap(Array.get(array, i)));
        }
        return result;
    }

}
