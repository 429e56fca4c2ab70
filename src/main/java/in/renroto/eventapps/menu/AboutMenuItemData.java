/*
 * Describes a parcelable menu item whose Builder preselects AboutFragment as the fragment to show.
 * writeToParcel and the Parcel constructor only call MenuItemData, so all parceled state comes
 * from there; this class adds no fields and supplies the Creator that restores it.
 */
package in.renroto.eventapps.menu;

import android.os.Parcel;
import android.os.Parcelable;

import in.renroto.eventapps.fragments.AboutFragment;

public class AboutMenuItemData extends MenuItemData implements Parcelable {

    protected AboutMenuItemData(){}

    private AboutMenuItemData(Parcel in) {
        super(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static CREATOR field by name to rebuild the item from a Parcel.
     */
    public static final Creator<AboutMenuItemData> CREATOR = new Creator<AboutMenuItemData>() {
        @Override
        public AboutMenuItemData createFromParcel(Parcel in) {
            return new AboutMenuItemData(in);
        }

        @Override
        public AboutMenuItemData[] newArray(int size) {
            return new AboutMenuItemData[size];
        }
    };

    public static class Builder extends MenuItemData.Builder<AboutMenuItemData.Builder> {
        public Builder() {
            item = new AboutMenuItemData();
            setFragment(AboutFragment.class);
        }
    }
}
