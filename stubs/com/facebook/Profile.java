// Stand-in for the Facebook Android SDK (sign-in service not reachable here): the signed-in user's
// profile and the process-wide current profile, fetched from the stand-in's in-memory Graph.
package com.facebook;

import android.net.Uri;

import org.json.JSONObject;

public final class Profile {
	private static Profile currentProfile;

	private final String id;
	private final String firstName;
	private final String middleName;
	private final String lastName;
	private final String name;
	private final Uri linkUri;

	public Profile(String id, String firstName, String middleName, String lastName, String name, Uri linkUri) {
		this.id = id;
		this.firstName = firstName;
		this.middleName = middleName;
		this.lastName = lastName;
		this.name = name;
		this.linkUri = linkUri;
	}

	public String getId() {
		return id;
	}

	public String getFirstName() {
		return firstName;
	}

	public String getMiddleName() {
		return middleName;
	}

	public String getLastName() {
		return lastName;
	}

	public String getName() {
		return name;
	}

	/** Null unless the Graph answered a "link" for the user. */
	public Uri getLinkUri() {
		return linkUri;
	}

	public Uri getProfilePictureUri(int width, int height) {
		return Uri.parse("https://graph.facebook.com/" + id + "/picture?width=" + width + "&height=" + height);
	}

	public static Profile getCurrentProfile() {
		return currentProfile;
	}

	public static void setCurrentProfile(Profile profile) {
		// Only stored here; the SDK also caches the profile and notifies ProfileTracker listeners.
		currentProfile = profile;
	}

	/** Reads "me" with the current token; on a Graph error the current profile is left as it is. */
	public static void fetchProfileForCurrentAccessToken() {
		AccessToken accessToken = AccessToken.getCurrentAccessToken();
		if (accessToken == null) {
			setCurrentProfile(null);
			return;
		}
		new GraphRequest(accessToken, "me", null, HttpMethod.GET, new GraphRequest.Callback() {
			@Override
			public void onCompleted(GraphResponse response) {
				JSONObject me = response.getJSONObject();
				if (me == null) return;
				setCurrentProfile(new Profile(me.optString("id"), me.optString("first_name"),
						me.optString("middle_name"), me.optString("last_name"), me.optString("name"),
						me.has("link") ? Uri.parse(me.optString("link")) : null));
			}
		}).executeAsync();
	}
}
