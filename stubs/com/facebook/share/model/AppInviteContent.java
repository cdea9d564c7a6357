// Stand-in for the Facebook Android SDK (sign-in service not reachable here): the content of an app
// invite.
package com.facebook.share.model;

public final class AppInviteContent {
	private final String applinkUrl;

	private AppInviteContent(Builder builder) {
		applinkUrl = builder.applinkUrl;
	}

	public String getApplinkUrl() {
		return applinkUrl;
	}

	public static class Builder {
		private String applinkUrl;

		public Builder setApplinkUrl(String applinkUrl) {
			this.applinkUrl = applinkUrl;
			return this;
		}

		/** The dialog shows nothing, so the preview image is not kept. */
		public Builder setPreviewImageUrl(String previewImageUrl) {
			return this;
		}

		public AppInviteContent build() {
			return new AppInviteContent(this);
		}
	}
}
