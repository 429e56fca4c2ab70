/*
 * Shows contact_text in a TextView whose e-mail addresses and phone numbers become links; the
 * entry passed to newInstance is ignored.
 */
package in.renroto.eventapps.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import in.renroto.eventapps.R;
import in.renroto.eventapps.menu.MenuItemData;

public class ContactUsFragment extends Fragment {

    public static ContactUsFragment newInstance(MenuItemData data) {
        return new ContactUsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView contactTextView = new TextView(getActivity());
        // The e-mail address and the phone number become links.
        contactTextView.setAutoLinkMask(Linkify.EMAIL_ADDRESSES | Linkify.PHONE_NUMBERS);
        // The mask has to be set before setText, because the link scan runs when text is set and
        // does not touch text already shown.
        contactTextView.setText(R.string.contact_text);
        return contactTextView;
    }
}
