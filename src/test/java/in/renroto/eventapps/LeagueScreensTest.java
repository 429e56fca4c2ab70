/*
 * Robolectric tests of the league screens, the league selector, sharing and the league fetch. Most
 * tests start MainActivity, click a navigation row and idle the main looper so the fragment
 * transaction runs. They then check the URL the league WebView last loaded or the text a share
 * sends. Tests that need the network start a local HTTP server, which the @After method stops, and
 * fetched data and the chosen league are checked through the default SharedPreferences.
 */
package in.renroto.eventapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import in.renroto.eventapps.api.LeaguesDataFetcher;
import in.renroto.eventapps.utils.Utils;

import leagues.LeaguesServer;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class LeagueScreensTest {

    /**
     * Row positions in the navigation list, passed to open.
     */
    private static final int TEAMS = 1, RECORDS = 2, SCHEDULE = 3;
    /**
     * Query flags the league pages carry at the end of their URLs; the share text for a page with
     * no matching site page drops them again.
     */
    private static final String FLAGS = "&show_renroto_credits=0&show_info_header=0";

    private HttpServer server;

    @After
    public void stopServer() {
        // Null when a test starts no server.
        if (server != null) {
            server.stop(0);
        }
    }

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    private static MainActivity open(int entry) {
        // setupActivity runs onCreate with no saved state, so entry 0 is shown first, and the
        // click then swaps in the wanted entry.
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ((ListView) activity.findViewById(R.id.navigation_list)).performItemClick(null, entry, entry);
        // commit is asynchronous, so the new fragment's view exists only after the main looper has
        // run.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static WebView webView(MainActivity activity) {
        return (WebView) activity.findViewById(R.id.webview);
    }

    private static AlertDialog openLeagueSelector(MainActivity activity) {
        // The selector is the action view of a menu item, so the click goes to that view and not
        // through the menu.
        shadowOf(activity).getOptionsMenu().findItem(R.id.menu_league_selection_button)
                .getActionView().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The newest AlertDialog is the one the click opened.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Retrofit answers on a background thread and posts the result to the main looper. */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds with a 10 ms sleep each, about five seconds of waiting, before the
        // final assertion fails.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void leaguePageLoadsTheStoredLeague() {
        // Position 1 is the second league of the resource arrays, which
        // leaguesDataPrefersTheCacheThenTheArrays shows as id 12, Summer Cup, summer-embed-12.
        prefs().edit().putInt("selectedLeaguePosition", 1).commit();
        MainActivity activity = open(TEAMS);

        // The teams page of league 12 carries its embed code followed by the two flags.
        assertEquals("http://localhost:8089/tournaments/teams/12?embed_code=summer-embed-12" + FLAGS,
                shadowOf(webView(activity)).getLastLoadedUrl());
        assertEquals("Summer Cup", ((TextView) activity.findViewById(R.id.webview_league_name)).getText().toString());
        assertEquals("", activity.getActionBar().getTitle());
    }

    @Test
    public void leagueSelectorStoresAndLoadsTheChosenLeague() {
        MainActivity activity = open(RECORDS);
        AlertDialog dialog = openLeagueSelector(activity);

        ListView names = dialog.getListView();
        assertEquals("Spring League", names.getAdapter().getItem(0));
        assertEquals("Summer Cup", names.getAdapter().getItem(1));
        // With nothing stored, the first row is checked.
        assertEquals(0, names.getCheckedItemPosition());

        // Row 1 goes through setValue, which the test expects to store the position and load the
        // records page for league 12 before the dialog closes.
        shadowOf(dialog).clickOnItem(1);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, prefs().getInt("selectedLeaguePosition", 0));
        assertEquals("http://localhost:8089/tournaments/records/12?embed_code=summer-embed-12" + FLAGS,
                shadowOf(webView(activity)).getLastLoadedUrl());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void leagueSelectorShowsTheLeaguesFromTheApi() throws Exception {
        server = LeaguesServer.start(Paths.get("stubs/server/leagues.tsv"));
        MainActivity activity = open(TEAMS);
        AlertDialog dialog = openLeagueSelector(activity);

        ListView names = dialog.getListView();
        // Waits for the background fetch to succeed and refill the adapter with the three leagues
        // the stub server lists.
        idleUntil(() -> names.getAdapter().getCount() == 3);
        assertEquals("City Twenty League", names.getAdapter().getItem(2));

        // Row 2 loads league 103 with embed code ctl-embed-103, the third league of the fetched
        // list.
        shadowOf(dialog).clickOnItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://localhost:8089/tournaments/teams/103?embed_code=ctl-embed-103" + FLAGS,
                shadowOf(webView(activity)).getLastLoadedUrl());
    }

    private static ResolveInfo shareTarget(String packageName) {
        // A fake activity for the shadow package manager, so a text/plain ACTION_SEND resolves to
        // at least one app and the chooser has targets.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".ShareActivity";
        return info;
    }

    /** Shares through the menu; returns the text sent to the first target. */
    private static String share(MainActivity activity) {
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_share));
        // The chooser is the started activity, and the share intent itself sits in its
        // EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void shareSendsThePageOnTheLinkedSite() {
        MainActivity activity = open(SCHEDULE);
        // Two share targets are registered; the page is the schedule of league 11, the first
        // league, because no position is stored.
        Intent textShare = new Intent(Intent.ACTION_SEND).setType("text/plain");
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(textShare, shareTarget("org.example.chat"));
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(textShare, shareTarget("com.facebook.katana"));
        String page = "http://localhost:8089/tournaments/schedule/11?embed_code=spring-embed-11" + FLAGS;

        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_share));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The text joins three parts with a spaced dash: the loaded page, the matching page of the
        // linked site for league 11, and the app tag.
        assertEquals(page + " - https://league.example.org/schedule.php?league_id=11 - shared via League Events app",
                ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        // The Facebook target gets the screen's link alone.
        Intent facebook = (Intent) chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        assertEquals("com.facebook.katana", facebook.getPackage());
        assertEquals("http://localhost:8089/tournaments/schedule", facebook.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void shareRewritesEachPageKindAndFallsBackToTheStoreAfterALoadError() {
        MainActivity activity = open(TEAMS);
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SEND).setType("text/plain"), shareTarget("org.example.chat"));
        String host = "http://localhost:8089/tournaments/";
        String site = "https://league.example.org/";
        // Each pair is a loaded page and the site page the share text should name. The id comes
        // from the page path: scorecard/131/1265 gives match 1265 and players/22/8 gives player 8,
        // so where the path has two numbers the last one is used.
        String[][] pages = {
                {host + "scorecard/131/1265", site + "match_details.php?match_id=1265"},
                {host + "standings/20", site + "league_view.php?league=20"},
                {host + "records/17?embed_code=x" + FLAGS, site + "leaderboard_records.php?league_id=17"},
                {host + "players/22/8", site + "player_profile.php?player_id=8"},
                {host + "teams/22/7", site + "team_profile.php?team_id=7"},
                // No pattern: the page itself, less the two flags.
                {host + "teams/11?embed_code=spring-embed-11" + FLAGS, host + "teams/11?embed_code=spring-embed-11"},
        };
        for (String[] page : pages) {
            webView(activity).loadUrl(page[0]);
            assertEquals(page[0] + " - " + page[1] + " - shared via League Events app", share(activity));
        }

        WebView webView = webView(activity);
        // A failed load makes the next share end with the app-store link in place of the site
        // page.
        shadowOf(webView).getWebViewClient().onReceivedError(webView, -2, "offline", pages[0][0]);
        assertTrue(share(activity).endsWith(" - download android app: "
                + activity.getString(R.string.playstore_link)));
    }

    /** Fetches through the given context and waits for the listener. */
    private static Object[] fetch(Context context) throws InterruptedException {
        // A single slot the anonymous listener can write; it stays null until onSuccess or
        // onFailure runs.
        Object[] result = new Object[1];
        new LeaguesDataFetcher(new LeaguesDataFetcher.LeaguesDataFetchListener() {
            @Override
            public void onSuccess(JSONArray leaguesJArray) {
                result[0] = leaguesJArray;
            }

            @Override
            public void onFailure() {
                result[0] = "failure";
            }
        }).fetchLeagues(context);
        idleUntil(() -> result[0] != null);
        return result;
    }

    @Test
    public void tournamentsApiFieldsAreRenamedForAnOrganization() throws Exception {
        server = LeaguesServer.start(Paths.get("stubs/server/leagues.tsv"));
        Context app = RuntimeEnvironment.getApplication();
        Resources resources = app.getResources();
        // Every resource lookup through this context answers renroto_organization_id with 7 and
        // passes all other strings to the real resources, so the fetch runs for an organization.
        Context withOrganization = new ContextWrapper(app) {
            @Override
            public Resources getResources() {
                return new Resources(resources.getAssets(), resources.getDisplayMetrics(), resources.getConfiguration()) {
                    @Override
                    public String getString(int id) {
                        return id == R.string.renroto_organization_id ? "7" : super.getString(id);
                    }
                };
            }
        };

        JSONArray leagues = (JSONArray) fetch(withOrganization)[0];

        // The stub's three leagues arrive under LeagueId, LeagueName and LeagueEmbedCode, and the
        // cache holds exactly the array passed to onSuccess.
        assertEquals(3, leagues.length());
        assertEquals("102", leagues.getJSONObject(1).getString("LeagueId"));
        assertEquals("South Cup", leagues.getJSONObject(1).getString("LeagueName"));
        assertEquals("sc-embed-102", leagues.getJSONObject(1).getString("LeagueEmbedCode"));
        assertEquals(leagues.toString(), prefs().getString("leagues_array", null));
    }

    @Test
    public void failedOrUnparsableAnswerFailsAndKeepsTheCache() throws Exception {
        // A known cache value, so the test can show that failures leave it unchanged.
        prefs().edit().putString("leagues_array", "[]").commit();
        // No server is listening yet, so the request itself fails.
        assertEquals("failure", fetch(RuntimeEnvironment.getApplication())[0]);

        // A server on the stub's port that answers 200 with HTML, so the request succeeds but the
        // body is not a JSON array.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), LeaguesServer.PORT), 0);
        server.createContext("/", exchange -> {
            byte[] body = "<html>maintenance</html>".getBytes(StandardCharsets.UTF_8);
            // The content length is the byte count of the UTF-8 body.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        assertEquals("failure", fetch(RuntimeEnvironment.getApplication())[0]);
        // Neither failure overwrote the cache.
        assertEquals("[]", prefs().getString("leagues_array", null));
    }

    @Test
    public void leaguesDataPrefersTheCacheThenTheArrays() {
        Context app = RuntimeEnvironment.getApplication();
        prefs().edit().putString("leagues_array",
                "[{\"LeagueId\":5,\"LeagueName\":\"Cached League\",\"LeagueEmbedCode\":\"c5\"}]").commit();
        String[][] cached = Utils.getLeaguesData(app, R.array.dropdown_leagues_ids,
                R.array.dropdown_leagues_names, R.array.dropdown_leagues_embed_codes);
        assertEquals("5", cached[0][0]);
        assertEquals("Cached League", cached[1][0]);
        assertEquals("c5", cached[2][0]);

        // An empty cached array falls back to the resource arrays, whose second league is id 12,
        // Summer Cup, summer-embed-12.
        prefs().edit().putString("leagues_array", "[]").commit();
        String[][] fromArrays = Utils.getLeaguesData(app, R.array.dropdown_leagues_ids,
                R.array.dropdown_leagues_names, R.array.dropdown_leagues_embed_codes);
        assertEquals("12", fromArrays[0][1]);
        assertEquals("Summer Cup", fromArrays[1][1]);
        assertEquals("summer-embed-12", fromArrays[2][1]);
    }
}
