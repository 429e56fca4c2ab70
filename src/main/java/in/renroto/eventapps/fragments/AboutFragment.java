/*
 * Shows the about_text string in a plain TextView; newInstance ignores the entry it receives,
 * since the screen needs nothing from it.
 */
package in.renroto.eventapps.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import in.renroto.eventapps.R;
import in.renroto.eventapps.menu.MenuItemData;

public class AboutFragment extends Fragment {

    public static AboutFragment newInstance(MenuItemData data) {
        return new AboutFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is rebuilt on each onCreateView, so the fragment keeps no state of its own.
        TextView aboutTextView = new TextView(getActivity());
        aboutTextView.setText(R.string.about_text);
        return aboutTextView;
    }
}
