// Stand-in for the Facebook Android SDK (sign-in service not reachable here): Graph request methods.
package com.facebook;

public enum HttpMethod {
	GET,
	POST,
	DELETE
}
