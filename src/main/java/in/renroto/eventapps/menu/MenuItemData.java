package in.renroto.eventapps.menu;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.Fragment;

/**
 * One navigation entry: its title, its icon and the fragment class that shows its screen. That
 * class has a static newInstance(MenuItemData), through which the entry reaches it in a Bundle.
 */
public abstract class MenuItemData implements Parcelable {

    private int titleResId;
    private int menuIconResId;
    private Class<? extends Fragment> fragment;

    protected MenuItemData() {}

    @SuppressWarnings("unchecked")
    protected MenuItemData(Parcel in) {
        titleResId = in.readInt();
        menuIconResId = in.readInt();
        fragment = (Class<? extends Fragment>) in.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(titleResId);
        dest.writeInt(menuIconResId);
        dest.writeSerializable(fragment);
    }

    public int getTitleResId() {
        return titleResId;
    }

    public int getMenuIconResId() {
        return menuIconResId;
    }

    public Class<? extends Fragment> getFragment() {
        return fragment;
    }

    /**
     * T is the concrete builder, so that its own setters chain after these.
     */
    @SuppressWarnings("unchecked")
    public static class Builder<T extends Builder<T>> {
        protected MenuItemData item;

        public T setTitle(int titleResId) {
            item.titleResId = titleResId;
            return (T) this;
        }

        public T setMenuIconResId(int menuIconResId) {
            item.menuIconResId = menuIconResId;
            return (T) this;
        }

        public T setFragment(Class<? extends Fragment> fragment) {
            item.fragment = fragment;
            return (T) this;
        }

        public MenuItemData build() {
            return item;
        }
    }
}
