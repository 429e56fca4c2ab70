/*
 * Reads the JSON array under notifications_array in the default SharedPreferences, turns each kept
 * push into a two-line row of title and alert, and shows the rows in a ListView, or the
 * notifications_empty text when there are none. The array is read once per onCreateView, so a push
 * that arrives while the screen is open appears only after the view is rebuilt.
 */
package in.renroto.eventapps.fragments;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import in.renroto.eventapps.R;
import in.renroto.eventapps.menu.MenuItemData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the pushes that PushReceiver kept, newest first.
 */
public class NotificationsFragment extends Fragment {

    public static NotificationsFragment newInstance(MenuItemData data) {
        return new NotificationsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        List<String> notifications = new ArrayList<String>();
        try {
            // PushReceiver appends each push, so the newest is last.
            JSONArray jArray = new JSONArray(PreferenceManager.getDefaultSharedPreferences(getActivity())
                    .getString("notifications_array", "[]"));
            // Walks from the last index down; for example, three kept pushes give rows for indices
            // 2, 1, 0.
            for (int i = jArray.length() - 1; i >= 0; i--) {
                JSONObject notification = jArray.getJSONObject(i);
                // getString throws when a push lacks title or alert; the catch below then keeps
                // the rows already added and drops the rest.
                notifications.add(notification.getString("title") + "\n" + notification.getString("alert"));
            }
        } catch (JSONException e) {
            Log.e("EventApp", "NotificationsFragment: Failed to parse kept notifications", e);
        }

        // Also reached when the stored array is empty or cannot be parsed at all.
        if (notifications.isEmpty()) {
            TextView emptyTextView = new TextView(getActivity());
            emptyTextView.setText(R.string.notifications_empty);
            return emptyTextView;
        }
        ListView notificationsList = new ListView(getActivity());
        notificationsList.setAdapter(new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_list_item_1, notifications));
        return notificationsList;
    }
}
