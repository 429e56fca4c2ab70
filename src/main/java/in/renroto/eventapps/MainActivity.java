/*
 * Builds the navigation list from MenuProvider.MENU_ITEMS, and on each click creates that entry's
 * fragment by reflection, puts it in content_frame and sets the action bar title from the entry.
 * Fragments reach the progress bar through WebViewLoader.showLoading, which this activity
 * implements by showing or hiding loading_progress. The adapter and the click handler index the
 * same MENU_ITEMS list, so a row position names the entry that row displays.
 */
package in.renroto.eventapps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import in.renroto.eventapps.interfaces.WebViewLoader;
import in.renroto.eventapps.menu.MenuItemData;

/**
 * Lists the entries of MenuProvider.MENU_ITEMS and shows the screen of the chosen one, the
 * first one at start.
 */
public class MainActivity extends FragmentActivity implements WebViewLoader {

    private ProgressBar mLoadingProgressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mLoadingProgressBar = (ProgressBar) findViewById(R.id.loading_progress);

        ListView navigationList = (ListView) findViewById(R.id.navigation_list);
        // getView is overridden because ArrayAdapter alone would show each item's toString;
        // instead each row gets the entry's title string and its icon at the left, and the three
        // zeros mean no top, right or bottom drawable.
        navigationList.setAdapter(new ArrayAdapter<MenuItemData>(this,
                android.R.layout.simple_list_item_1, MenuProvider.MENU_ITEMS) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView entryView = (TextView) super.getView(position, convertView, parent);
                entryView.setText(getItem(position).getTitleResId());
                entryView.setCompoundDrawablesWithIntrinsicBounds(getItem(position).getMenuIconResId(), 0, 0, 0);
                return entryView;
            }
        });
        navigationList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showScreen(MenuProvider.MENU_ITEMS.get(position));
            }
        });

        // Only on a fresh start: when the activity is recreated, the fragment manager restores the
        // screen that was showing, and opening entry 0 here would replace it.
        if (savedInstanceState == null) {
            showScreen(MenuProvider.MENU_ITEMS.get(0));
        }
    }

    /**
     * Makes the entry's fragment through its static newInstance(MenuItemData).
     */
    private void showScreen(MenuItemData item) {
        Fragment fragment;
        try {
            fragment = (Fragment) item.getFragment()
                    .getMethod("newInstance", MenuItemData.class).invoke(null, item);
        } catch (ReflectiveOperationException e) {
            // Method.invoke wraps any exception thrown inside newInstance, so a failing factory
            // ends here as well as a missing one.
            throw new IllegalStateException("No newInstance(MenuItemData) in " + item.getFragment(), e);
        }
        setActionBarTitle(getString(item.getTitleResId()));
        // replace removes whatever fragment content_frame holds; commit runs later on the main
        // thread, not before this method returns.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_frame, fragment)
                .commit();
    }

    public void setActionBarTitle(String title) {
        getActionBar().setTitle(title);
    }

    @Override
    public void showLoading(boolean show) {
        // GONE rather than INVISIBLE, so the hidden bar takes no space in the layout.
        mLoadingProgressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
