/*
 * This is the callback handed to Utils.getPublishPermission. The functions shown here pass its
 * status on to ActionScript.
 */
package com.lorrodex.libs.ane.facebook.activities;

/**
 * What runs after a login started for a permission: status is "ok", "canceled" or "error".
 */
public interface LoginCallbackRunnable {
	void run(String status);
}
