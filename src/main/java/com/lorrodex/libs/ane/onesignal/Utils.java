/*
 * Shared helpers for the function classes: logging to logcat and, while a context exists, to
 * ActionScript as LOGGING events; the initialization gate; event dispatch; and conversion of FRE
 * values and arrays into strings, booleans, lists, Bundles and JSON. The static flags isVerbose
 * and isInitialized are set by FunctionSetVerbose and FunctionInit and read by the other
 * functions.
 */
package com.lorrodex.libs.ane.onesignal;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.adobe.fre.FREArray;
import com.adobe.fre.FREObject;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public final class Utils
{
    public static boolean isVerbose = false;
    public static boolean isInitialized = false;

    public static void log(String message) {
        if (AirOneSignalExtension.PRINT_LOG) Log.d(AirOneSignalExtension.TAG, message);

        if (AirOneSignalExtension.context != null && message != null) {
            // The first character of the event data marks the level, d here and e in logError,
            // followed by the message text.
            AirOneSignalExtension.context.dispatchStatusEventAsync("LOGGING", "d" + message);
        }
    }

    public static void logError(String message) {
        if (AirOneSignalExtension.PRINT_LOG) Log.e(AirOneSignalExtension.TAG, message);

        if (AirOneSignalExtension.context != null && message != null) {
            AirOneSignalExtension.context.dispatchStatusEventAsync("LOGGING", "e" + message);
        }
    }

    /**
     * Returns false and sends an error status on the callback name when init has not succeeded; a
     * null or empty callback means the error goes unseen.
     */
    public static boolean checkInitialized(String callback) {
        if (!isInitialized) {
            dispatchEvent(callback, EventUtils.makeJsonStatus("error", "OneSignal not initialized").toString());
            return false;
        }

        return true;
    }

    @SuppressLint("InlinedApi")
    public static AlertDialog.Builder getStyledAlertDialogBuilder(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            return new AlertDialog.Builder(context, android.R.style.Theme_Material_Light_Dialog_Alert);
        return new AlertDialog.Builder(context);
    }

    public static void dispatchEvent(String eventName, String data) {
        // Skipped without notice when the name is null or empty or no context is set, so callers
        // need not check either.
        if(!StringIsNullOrEmpty(eventName) && AirOneSignalExtension.context!=null ) {
            AirOneSignalExtension.context.dispatchStatusEventAsync(eventName, data);
        }
    }

    public static boolean StringIsNullOrEmpty(String pString) 
    {
        return pString == null || (pString.length() == 0);
    }

    public static JSONObject mergeJSONObjects(JSONObject json1, JSONObject json2) {
        JSONObject mergedJSON = new JSONObject();
        try {
            // json2 is copied after json1, so a duplicate key takes json2's value: {a:1,b:2} with
            // {b:3} gives {a:1,b:3}.
            for (JSONObject obj : new JSONObject[]{json1, json2}) {
                Iterator<String> it = obj.keys();
                while (it.hasNext()) {
                    String key = it.next();
                    mergedJSON.put(key, obj.get(key));
                }
            }

        } catch (JSONException e) {
            throw new RuntimeException("JSON Exception" + e);
        }

        return mergedJSON;
    }

    public static Bundle FREObjectsToBundleOfString(FREObject keys, FREObject values) {
        Bundle result = new Bundle();

        try {
            // Keys and values pair by index; any exception ends the loop and the pairs added so
            // far are returned.
            for(long i=0; i<((FREArray) keys).getLength(); i++){
                result.putString(((FREArray) keys).getObjectAt(i).getAsString(), ((FREArray) values).getObjectAt(i).getAsString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static JSONObject FREObjectsToJSONOfString(FREObject keys, FREObject values) {
        JSONObject result = new JSONObject();

        try {
            // Same pairing as the Bundle version; a repeated key keeps its last value.
            for(long i=0; i<((FREArray) keys).getLength(); i++){
                result.put(((FREArray) keys).getObjectAt(i).getAsString(), ((FREArray) values).getObjectAt(i).getAsString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static ArrayList<String> FREObjectsToArrayOfString(FREObject array) {
        ArrayList<String> result = new ArrayList<String>();


        try {
            // A non-array argument gives an empty list; a failing element cuts the list short.
            for(long i=0; i<((FREArray) array).getLength(); i++){
                result.add(((FREArray) array).getObjectAt(i).getAsString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    public static String FREObjectToString(FREObject obj) {
        // Null comes back for an unreadable or missing value, which later makes dispatchEvent drop
        // the event.
        String s = null;
        try {
            s = obj.getAsString();
        } catch (Exception e) {
        }
        return s;
    }

    public static boolean FREObjectToBoolean(FREObject obj) {
        boolean s = false;
        try {
            s = obj.getAsBool();
        } catch (Exception e) {
        }
        return s;
    }

}
