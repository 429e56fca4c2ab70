package in.renroto.eventapps;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Gets the pushes (com.google.android.c2dm.intent.RECEIVE) and keeps each one, its title and
 * alert from the JSON "data" extra and the time it came, in "notifications_array" of the default
 * SharedPreferences, newest last; NotificationsFragment lists them.
 */
public class PushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        try {
            JSONObject data = new JSONObject(intent.getStringExtra("data"));
            JSONArray notifications = new JSONArray(sp.getString("notifications_array", "[]"));
            notifications.put(new JSONObject()
                    .put("title", data.optString("title"))
                    .put("alert", data.optString("alert"))
                    .put("time", System.currentTimeMillis()));
            sp.edit()
                    .putString("notifications_array", notifications.toString())
                    .commit();
        } catch (JSONException e) {
            Log.e("EventApp", "PushReceiver: onReceive: Failed to parse push data", e);
        }
    }
}
