// Stand-in for the Facebook Android SDK (sign-in service not reachable here): a Graph API request,
// answered at once from an in-memory graph kept for the whole process. POST stores the parameters as
// a new object under the path, GET reads "me", an object by id or the objects posted to a path, and
// DELETE removes an object by id.
package com.facebook;

import android.os.Bundle;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class GraphRequest {
	public interface Callback {
		void onCompleted(GraphResponse response);
	}

	/** Posted objects by id, in the order they were posted. */
	private static final Map<String, JSONObject> objects = new LinkedHashMap<String, JSONObject>();
	/** The path each posted object was posted to, by id. */
	private static final Map<String, String> objectPaths = new LinkedHashMap<String, String>();
	private static long lastId = 0;

	private final AccessToken accessToken;
	private final String graphPath;
	private final Bundle parameters;
	private final HttpMethod httpMethod;
	private final Callback callback;

	public GraphRequest(AccessToken accessToken, String graphPath, Bundle parameters, HttpMethod httpMethod,
			Callback callback) {
		this.accessToken = accessToken;
		this.graphPath = graphPath;
		this.parameters = parameters;
		this.httpMethod = httpMethod;
		this.callback = callback;
	}

	public void executeAsync() {
		GraphResponse response;
		try {
			// Answered on the calling thread, with the callback run before executeAsync returns;
			// the SDK sends the request in the background and calls back later.
			response = answer();
		} catch (JSONException e) {
			response = new GraphResponse(null, new FacebookRequestError(e.getMessage()));
		}
		if (callback != null) callback.onCompleted(response);
	}

	private GraphResponse answer() throws JSONException {
		if (accessToken == null || accessToken.isExpired()) {
			return error("An active access token must be used");
		}
		// "/me" and "me" name the same node.
		String path = graphPath.startsWith("/") ? graphPath.substring(1) : graphPath;
		HttpMethod method = httpMethod != null ? httpMethod : HttpMethod.GET;

		if (method == HttpMethod.POST) {
			String id = String.valueOf(++lastId);
			JSONObject object = new JSONObject();
			if (parameters != null) {
				for (String key : parameters.keySet()) {
					object.put(key, parameters.getString(key));
				}
			}
			object.put("id", id);
			objects.put(id, object);
			objectPaths.put(id, path);
			return success(new JSONObject().put("id", id));
		}

		if (method == HttpMethod.DELETE) {
			if (objects.remove(path) == null) return error("Unknown object id: " + path);
			objectPaths.remove(path);
			return success(new JSONObject().put("success", true));
		}

		if (path.equals("me")) {
			// The one local user that the stand-in LoginManager signs in; it has no "link", as
			// without the user_link permission.
			return success(new JSONObject()
					.put("id", accessToken.getUserId())
					.put("first_name", "Local")
					.put("last_name", "User")
					.put("name", "Local User"));
		}
		JSONObject object = objects.get(path);
		if (object != null) return success(new JSONObject(object.toString()));

		// An unknown path gives an empty data list here, where the real Graph answers an unknown
		// id with an error.
		JSONArray data = new JSONArray();
		for (Map.Entry<String, String> entry : objectPaths.entrySet()) {
			if (entry.getValue().equals(path)) data.put(new JSONObject(objects.get(entry.getKey()).toString()));
		}
		return success(new JSONObject().put("data", data));
	}

	private static GraphResponse success(JSONObject jsonObject) {
		return new GraphResponse(jsonObject, null);
	}

	private static GraphResponse error(String message) {
		return new GraphResponse(null, new FacebookRequestError(message));
	}
}
