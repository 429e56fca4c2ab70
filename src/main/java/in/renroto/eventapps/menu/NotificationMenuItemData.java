/*
 * Menu entry for the notifications screen that adds a notificationId to the base fields; its
 * Builder preselects NotificationsFragment.
 */
package in.renroto.eventapps.menu;

import android.os.Parcel;
import android.os.Parcelable;

import in.renroto.eventapps.fragments.NotificationsFragment;

public class NotificationMenuItemData extends MenuItemData implements Parcelable {

    private long notificationId;

    protected NotificationMenuItemData(){}

    /**
     * Reads the base fields first and then the id, mirroring writeToParcel; reading in any other
     * order would give each field another's value.
     */
    private NotificationMenuItemData(Parcel in) {
        super(in);
        notificationId = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(notificationId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<NotificationMenuItemData> CREATOR = new Creator<NotificationMenuItemData>() {
        @Override
        public NotificationMenuItemData createFromParcel(Parcel in) {
            return new NotificationMenuItemData(in);
        }

        @Override
        public NotificationMenuItemData[] newArray(int size) {
            return new NotificationMenuItemData[size];
        }
    };

    public static class Builder extends MenuItemData.Builder<NotificationMenuItemData.Builder> {
        /**
         * Holds the same object as item, typed as the subclass, so setNotificationId reaches the
         * subclass field without a cast, and build still returns that object.
         */
        private final NotificationMenuItemData data = new NotificationMenuItemData();

        public Builder() {
            item = data;
            setFragment(NotificationsFragment.class);
        }

        public Builder setNotificationId(long notificationId) {
            data.notificationId = notificationId;
            return this;
        }
    }
}
