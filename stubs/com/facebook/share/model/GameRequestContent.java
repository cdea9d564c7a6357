// Stand-in for the Facebook Android SDK (sign-in service not reachable here): the content of a game
// request. "to" holds the recipient ids joined by commas.
package com.facebook.share.model;

public final class GameRequestContent {
	private final String message;
	private final String to;

	private GameRequestContent(Builder builder) {
		message = builder.message;
		to = builder.to;
	}

	public String getMessage() {
		return message;
	}

	public String getTo() {
		return to;
	}

	public static class Builder {
		private String message;
		private String to;

		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		/** The dialog shows nothing, so the title is not kept. */
		public Builder setTitle(String title) {
			return this;
		}

		public Builder setTo(String to) {
			this.to = to;
			return this;
		}

		/** Nothing here reads a request's data back, so it is not kept. */
		public Builder setData(String data) {
			return this;
		}

		public GameRequestContent build() {
			return new GameRequestContent(this);
		}
	}
}
