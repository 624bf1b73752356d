/*
 * Wraps the Flurry analytics agent in static calls. init builds the agent once per process,
 * guarded by isInit. The logging methods forward events as string-to-string maps, and the session
 * methods pass straight through. The other methods do not check isInit.
 */
package com.common.utility;

import android.content.Context;
import android.util.Log;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FlurryHelper {
	private static boolean isInit = false;
		
	public static void init (Context context, String appId)
	{
		// Later calls return early, so the context and appId from the first call stay in effect.
		if (isInit)
		{
			return;
		}

		// Sets a 10,000 ms continue-session window, so a session resumed within ten seconds counts
		// as the same session.
		new FlurryAgent.Builder()
				.withLogEnabled(true)
				.withCaptureUncaughtExceptions(true)
				.withContinueSessionMillis(10000)
				.withLogLevel(Log.VERBOSE)
				.build(context, appId);
		isInit = true;
	}

	public static void logUserProperty(String key, String value)
	{
		// Logs the pair as a one-entry map under the fixed event name "user_set".
		Map<String, String> params = new HashMap<String, String>();
		params.put(key, value);

		FlurryAgent.logEvent("user_set", params);
	}
	
	public static void logEvent (String eventName, String bundle)
	{
		try
		{
			// The bundle must be a JSON object string. getString coerces each value, so
			// {"level":3} becomes level -> "3".
			JSONObject jsonObject = new JSONObject(bundle);
			Map<String, String> params = new HashMap<String, String>(jsonObject.length());
			Iterator<String> iterator = jsonObject.keys();
			while (iterator.hasNext())
			{
				final String key = iterator.next();
				params.put(key, jsonObject.getString(key));
			}

			FlurryAgent.logEvent(eventName, params);
		}
		catch (JSONException e)
		{
			// Malformed JSON logs no event; the error goes to logcat and to Flurry instead.
			Log.e("flurry log event error.", e.getLocalizedMessage(), e);
			FlurryAgent.onError("flurry log event error.", e.getLocalizedMessage(), e);
		}
	}
	
	public static void onStartSession (Context context)
	{
		FlurryAgent.onStartSession(context);
	}
	
	public static void onEndSession (Context context)
	{
		FlurryAgent.onEndSession(context);
	}
	
}
