/*
 * Menu entry for a league screen. On top of the base fields it carries seven ints, among them the
 * load URL, the share URLs and the league names, ids and embed codes, and its Builder preselects
 * SelectLeagueWebViewFragment. All seven go through the Parcel after the base fields in one fixed
 * order, so the entry can travel in a fragment's arguments Bundle.
 */
package in.renroto.eventapps.menu;

import android.os.Parcel;
import android.os.Parcelable;

import in.renroto.eventapps.fragments.SelectLeagueWebViewFragment;

public class SelectLeagueMenuItemData extends MenuItemData implements Parcelable {

    /**
     * Each of the seven stays 0, the int default, unless the Builder sets it.
     */
    private int loadURL;
    private int shareURL;
    private int sharePlayStoreResId;
    private int webViewOpenFrom;
    private int leagueNames;
    private int leagueIds;
    private int leagueEmbedCodes;

    protected SelectLeagueMenuItemData(){}

    /**
     * Reads must follow writeToParcel's order field by field: swapping two reads, such as
     * leagueNames and leagueIds, would hand each the other's value without any error.
     */
    private SelectLeagueMenuItemData(Parcel in) {
        super(in);
        loadURL = in.readInt();
        shareURL = in.readInt();
        sharePlayStoreResId = in.readInt();
        webViewOpenFrom = in.readInt();
        leagueNames = in.readInt();
        leagueIds = in.readInt();
        leagueEmbedCodes = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base class writes its fields first, matching the super(in) call that reads them
        // first.
        super.writeToParcel(dest, flags);
        dest.writeInt(loadURL);
        dest.writeInt(shareURL);
        dest.writeInt(sharePlayStoreResId);
        dest.writeInt(webViewOpenFrom);
        dest.writeInt(leagueNames);
        dest.writeInt(leagueIds);
        dest.writeInt(leagueEmbedCodes);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getLoadURL() {
        return loadURL;
    }

    public int getSharePlayStoreResId() {
        return sharePlayStoreResId;
    }

    public int getWebViewOpenFrom() {
        return webViewOpenFrom;
    }

    public int getLeagueNames() {
        return leagueNames;
    }

    public int getLeagueIds() {
        return leagueIds;
    }

    public int getLeagueEmbedCodes() {
        return leagueEmbedCodes;
    }

    public static final Creator<SelectLeagueMenuItemData> CREATOR = new Creator<SelectLeagueMenuItemData>() {
        @Override
        public SelectLeagueMenuItemData createFromParcel(Parcel in) {
            return new SelectLeagueMenuItemData(in);
        }

        @Override
        public SelectLeagueMenuItemData[] newArray(int size) {
            return new SelectLeagueMenuItemData[size];
        }
    };

    public static class Builder extends MenuItemData.Builder<SelectLeagueMenuItemData.Builder> {
        /**
         * The same object as item, typed as the subclass, so the setters below reach its fields
         * directly.
         */
        private final SelectLeagueMenuItemData data = new SelectLeagueMenuItemData();

        public Builder() {
            item = data;
            // Set before any caller's setter runs, so a later setFragment call on the builder can
            // still override it.
            setFragment(SelectLeagueWebViewFragment.class);
        }

        public Builder setLoadURL(int loadURL) {
            data.loadURL = loadURL;
            return this;
        }

        public Builder setShareURL(int shareURL) {
            data.shareURL = shareURL;
            return this;
        }

        public Builder setSharePlayStoreResId(int sharePlayStoreResId) {
            data.sharePlayStoreResId = sharePlayStoreResId;
            return this;
        }

        public Builder setWebViewOpenFrom(int webViewOpenFrom) {
            data.webViewOpenFrom = webViewOpenFrom;
            return this;
        }

        public Builder setLeagueNames(int leagueNames) {
            data.leagueNames = leagueNames;
            return this;
        }

        public Builder setLeagueIds(int leagueIds) {
            data.leagueIds = leagueIds;
            return this;
        }

        public Builder setLeagueEmbedCodes(int leagueEmbedCodes) {
            data.leagueEmbedCodes = leagueEmbedCodes;
            return this;
        }
    }
}
