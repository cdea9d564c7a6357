// Stand-in for the Facebook Android SDK (sign-in service not reachable here): the error of a Graph
// request answered by the stand-in's in-memory Graph.
package com.facebook;

public final class FacebookRequestError {
	private final String errorMessage;

	FacebookRequestError(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public String getErrorMessage() {
		return errorMessage;
	}
}
