/*
 * Menu entry for the contact screen: it carries only the base title, icon and fragment class, and
 * its Builder preselects ContactUsFragment. Parcel writing comes from MenuItemData, and the
 * private Parcel constructor reads the same three base fields back.
 */
package in.renroto.eventapps.menu;

import android.os.Parcel;
import android.os.Parcelable;

import in.renroto.eventapps.fragments.ContactUsFragment;

public class ContactUsMenuItemData extends MenuItemData implements Parcelable {

    protected ContactUsMenuItemData(){}

    private ContactUsMenuItemData(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcelable CREATOR that Bundle.getParcelable uses to rebuild this type from a Parcel.
     */
    public static final Creator<ContactUsMenuItemData> CREATOR = new Creator<ContactUsMenuItemData>() {
        @Override
        public ContactUsMenuItemData createFromParcel(Parcel in) {
            return new ContactUsMenuItemData(in);
        }

        @Override
        public ContactUsMenuItemData[] newArray(int size) {
            return new ContactUsMenuItemData[size];
        }
    };

    public static class Builder extends MenuItemData.Builder<ContactUsMenuItemData.Builder> {
        public Builder() {
            item = new ContactUsMenuItemData();
            setFragment(ContactUsFragment.class);
        }
    }
}
