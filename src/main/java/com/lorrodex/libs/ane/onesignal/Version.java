/*
 * Version strings for the OneSignal SDK and this extension's build.
 */
package com.lorrodex.libs.ane.onesignal;

final class Version
{
    public static final String OneSignalSDKVersion = "2.3.0";
    public final static String BUILD = "0.1";
}
