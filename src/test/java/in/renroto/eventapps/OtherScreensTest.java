/*
 * Opens screens of MainActivity through its drawer and checks what each shows, plus the separate
 * activity in the acb package. The open helper clicks a drawer entry, idles the main looper so the
 * fragment change commits, and returns the content fragment's root view. Each test then casts that
 * view to the type its screen builds. Pushes reach the notifications screen as broadcasts sent by
 * push, and the screen is opened again afterwards to see them.
 */
package in.renroto.eventapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {

    /**
     * Drawer positions, matching the title order checked in MainActivityTest; open passes the same
     * value as both position and row id.
     */
    private static final int ABOUT = 0, CUSTOM_TEAMS = 4, NOTIFICATIONS = 7, CONTACT = 8;

    private static View open(MainActivity activity, int entry) {
        ((ListView) activity.findViewById(R.id.navigation_list)).performItemClick(null, entry, entry);
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame).getView();
    }

    @Test
    public void aboutShowsTheAboutText() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        TextView about = (TextView) open(activity, ABOUT);
        assertEquals(activity.getString(R.string.about_text), about.getText().toString());
    }

    @Test
    public void webScreenLoadsItsPageAndSharesItsContentAndUrl() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        WebView webView = (WebView) open(activity, CUSTOM_TEAMS);
        // Port 8089 is the port LeaguesServer listens on.
        assertEquals("http://localhost:8089/custom_teams", shadowOf(webView).getLastLoadedUrl());

        // The share item starts an intent that wraps the plain-text intent in EXTRA_INTENT; its
        // text is share_content and share_url joined by one space.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_share));
        Intent shared = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", shared.getType());
        assertEquals(activity.getString(R.string.share_content) + " " + activity.getString(R.string.share_url),
                shared.getStringExtra(Intent.EXTRA_TEXT));
    }

    /**
     * Sends a push-message broadcast restricted to this app's package and to holders of
     * C2D_MESSAGE. Its data extra is JSON built from title and alert, which are spliced in without
     * escaping, so neither may contain a double quote.
     */
    private static void push(Context context, String title, String alert) {
        context.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE")
                        .setPackage(context.getPackageName())
                        .putExtra("data", "{\"title\":\"" + title + "\",\"alert\":\"" + alert + "\"}"),
                Manifest.permission.C2D_MESSAGE);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void notificationsListsThePushesNewestFirst() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertEquals(activity.getString(R.string.notifications_empty),
                ((TextView) open(activity, NOTIFICATIONS)).getText().toString());

        // Two pushes in order, "Final" then "Rain"; reopening the screen afterwards must list
        // "Rain" first, each item as title, newline, alert.
        push(RuntimeEnvironment.getApplication(), "Final", "Starts at six");
        push(RuntimeEnvironment.getApplication(), "Rain", "Play stopped");

        ListView notifications = (ListView) open(activity, NOTIFICATIONS);
        assertEquals(2, notifications.getAdapter().getCount());
        assertEquals("Rain\nPlay stopped", notifications.getAdapter().getItem(0));
        assertEquals("Final\nStarts at six", notifications.getAdapter().getItem(1));
    }

    @Test
    public void contactShowsTheDetailsWithLinks() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        TextView contact = (TextView) open(activity, CONTACT);
        assertEquals(activity.getString(R.string.contact_text), contact.getText().toString());

        // The contact text carries two links: the email address first, then a tel: phone link.
        URLSpan[] links = ((Spanned) contact.getText()).getSpans(0, contact.length(), URLSpan.class);
        assertEquals(2, links.length);
        assertEquals("mailto:contact@league.example.org", links[0].getURL());
        assertTrue(links[1].getURL().startsWith("tel:"));
    }

    @Test
    public void capacitorActivityShowsTheBundledPage() throws Exception {
        // The acb activity shares MainActivity's simple name, so it is named in full. Its content
        // is one WebView that must have loaded the bundled page, and opening the asset throws if
        // the page is not packaged.
        in.renroto.eventapps.acb.MainActivity activity =
                Robolectric.setupActivity(in.renroto.eventapps.acb.MainActivity.class);
        WebView webView = (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("file:///android_asset/public/index.html", shadowOf(webView).getLastLoadedUrl());
        activity.getAssets().open("public/index.html").close();
    }
}
