// Stand-in for the Facebook Android SDK (sign-in service not reachable here): the SDK's error type.
package com.facebook;

public class FacebookException extends RuntimeException {
	public FacebookException(String message) {
		super(message);
	}
}
