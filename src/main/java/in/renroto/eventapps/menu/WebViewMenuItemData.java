/*
 * Menu entry for a WebViewFragment page: beyond the base fields it carries three string resource
 * ids, for the load URL format, the share URL and the share text, which WebViewFragment resolves
 * with getString. In the Parcel they follow the base fields in the order load URL, share URL,
 * share content.
 */
package in.renroto.eventapps.menu;

import android.os.Parcel;
import android.os.Parcelable;

import in.renroto.eventapps.fragments.WebViewFragment;

public class WebViewMenuItemData extends MenuItemData implements Parcelable {

    /**
     * Used as a format string with the API host filled in, as WebViewFragment loads it.
     */
    private int loadURLResId;
    private int shareURLResId;
    private int shareContentResId;

    protected WebViewMenuItemData(){}

    /**
     * Reads in the order writeToParcel writes, after super(in) has taken the base fields.
     */
    private WebViewMenuItemData(Parcel in) {
        super(in);
        loadURLResId = in.readInt();
        shareURLResId = in.readInt();
        shareContentResId = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(loadURLResId);
        dest.writeInt(shareURLResId);
        dest.writeInt(shareContentResId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getLoadURLResId() {
        return loadURLResId;
    }

    public int getShareURLResId() {
        return shareURLResId;
    }

    public int getShareContentResId() {
        return shareContentResId;
    }

    public static final Creator<WebViewMenuItemData> CREATOR = new Creator<WebViewMenuItemData>() {
        @Override
        public WebViewMenuItemData createFromParcel(Parcel in) {
            return new WebViewMenuItemData(in);
        }

        @Override
        public WebViewMenuItemData[] newArray(int size) {
            return new WebViewMenuItemData[size];
        }
    };

    public static class Builder extends MenuItemData.Builder<WebViewMenuItemData.Builder> {
        /**
         * Same object as item; the typed reference lets the setters reach the three fields.
         */
        private final WebViewMenuItemData data = new WebViewMenuItemData();

        public Builder() {
            item = data;
            setFragment(WebViewFragment.class);
        }

        public Builder setLoadURLResId(int loadURLResId) {
            data.loadURLResId = loadURLResId;
            return this;
        }

        public Builder setShareURLResId(int shareURLResId) {
            data.shareURLResId = shareURLResId;
            return this;
        }

        public Builder setShareContentResId(int shareContentResId) {
            data.shareContentResId = shareContentResId;
            return this;
        }
    }
}
