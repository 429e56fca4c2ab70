/*
 * Drives MainActivity under Robolectric to check its navigation drawer. The list must hold nine
 * entries whose text matches the title strings in order, and the About screen and title must show
 * at start. Clicking an entry must swap both the content fragment and the action bar title.
 */
package in.renroto.eventapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import in.renroto.eventapps.fragments.AboutFragment;
import in.renroto.eventapps.fragments.ContactUsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void listsTheNineEntriesAndShowsTheChosenScreen() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ListView navigationList = (ListView) activity.findViewById(R.id.navigation_list);

        // Expected order of the drawer entries; index 8, the last one, is the contact entry
        // clicked below.
        int[] titles = {R.string.nav_title_about, R.string.nav_title_teams, R.string.nav_title_records,
                R.string.nav_title_schedule, R.string.nav_title_custom_teams, R.string.nav_title_gallery,
                R.string.nav_title_videos, R.string.nav_title_notifications, R.string.nav_title_contact};
        assertEquals(titles.length, navigationList.getAdapter().getCount());
        for (int i = 0; i < titles.length; i++) {
            TextView entry = (TextView) navigationList.getAdapter().getView(i, null, navigationList);
            assertEquals(activity.getString(titles[i]), entry.getText().toString());
        }
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof AboutFragment);
        assertEquals(activity.getString(R.string.nav_title_about), activity.getActionBar().getTitle());

        // Position 8 and row id 8 select the contact entry; idling the main looper lets the
        // fragment change run before the asserts.
        navigationList.performItemClick(null, 8, 8);
        ShadowLooper.idleMainLooper();

        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof ContactUsFragment);
        assertEquals(activity.getString(R.string.nav_title_contact), activity.getActionBar().getTitle());
    }
}
