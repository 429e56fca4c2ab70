/*
 * Starts MainActivity as the launcher would and prints each drawer entry's text, then the action
 * bar title and the text of the first screen; it asserts nothing.
 */
package in.renroto.eventapps;

import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start: does the launcher's part and prints the entries and the first screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ListView entries = (ListView) activity.findViewById(R.id.navigation_list);
        for (int i = 0; i < entries.getAdapter().getCount(); i++) {
            System.out.println("entry: " + ((TextView) entries.getAdapter().getView(i, null, entries)).getText());
        }
        // The cast to TextView holds because the About screen, a TextView, is shown at start.
        TextView screen = (TextView) activity.getSupportFragmentManager().findFragmentById(R.id.content_frame).getView();
        System.out.println("screen " + activity.getActionBar().getTitle() + ": " + screen.getText());
    }
}
