/*
 * Shows a league's web pages in a WebView and shares the page being viewed. The menu data passed
 * to newInstance supplies the base URL, the league list and the opening mode. onCreate builds
 * mLeaguesData and corrects the stored league position, and onCreateView then loads the URL for
 * that position. The league index lives in default SharedPreferences under
 * "selectedLeaguePosition", where both the view setup and the league dialog read it. In embed
 * mode, an action-bar button opens a dialog that writes the chosen position back and reloads the
 * page; the share item rewrites the current URL for a linked website before it builds the share
 * intents.
 */
package in.renroto.eventapps.fragments;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;

import in.renroto.eventapps.LeagueApplication;
import in.renroto.eventapps.MainActivity;
import in.renroto.eventapps.R;
import in.renroto.eventapps.interfaces.SpinnerDialogInterface;
import in.renroto.eventapps.interfaces.WebViewLoader;
import in.renroto.eventapps.menu.MenuItemData;
import in.renroto.eventapps.menu.SelectLeagueMenuItemData;
import in.renroto.eventapps.ui.SelectLeagueCustomDialog;
import in.renroto.eventapps.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SelectLeagueWebViewFragment extends Fragment {

    /**
     * Mode value compared with the menu data's open mode; only this mode shows the league name,
     * adds the league selection button and appends the id and embed code to the URL.
     */
    public static final int WEB_VIEW_OPEN_FOR_EMBED_CODE = 2;

    /**
     * Base URL that onCreate builds from a format resource. onShareClick reassigns it with the two
     * display flags removed.
     */
    private String mloadUrl;
    private WebView mWebView;
    private TextView mLeagueNameTV;

    /**
     * League table indexed [row][position]: row 0 is read as league ids, row 1 as display names
     * and row 2 as embed codes. Every position used to index it must be below the length of row 1.
     */
    private String[][] mLeaguesData;

    private SelectLeagueMenuItemData mSelectLeagueMenuItemData;
    private int mWebviewOpenFrom;

    /**
     * Set by the WebView client when a load fails and cleared before each new load; onShareClick
     * reads it to choose between sharing a link and sharing the store text.
     */
    private boolean mHasWebviewLoadError = false;
    /**
     * Stays -1 until onCreate assigns the real layout, so onCreateView must run after onCreate.
     */
    int mLayoutResId = -1;

    public SelectLeagueWebViewFragment() {

    }

    /**
     * The menu data travels in the arguments bundle under "menuData", so it can be restored when
     * the system recreates the fragment.
     */
    public static SelectLeagueWebViewFragment newInstance(MenuItemData data) {
        Bundle args = new Bundle();
        args.putParcelable("menuData", data);
        SelectLeagueWebViewFragment f = new SelectLeagueWebViewFragment();
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The stored object is read as SelectLeagueMenuItemData, so callers must pass that subtype
        // to newInstance.
        mSelectLeagueMenuItemData = getArguments().getParcelable("menuData");
        if (mSelectLeagueMenuItemData != null) {
            // The load URL resource is a format string, and its placeholder receives the
            // production API host.
            mloadUrl = String.format(getString(mSelectLeagueMenuItemData.getLoadURL()), getString(R.string.api_host_production));

        }

        // Keeps this instance across configuration changes, so onCreate runs once and the fields
        // set here stay as they are while the view is rebuilt.
        setRetainInstance(true);

        ((LeagueApplication) getActivity().getApplication()).getDefaultTracker()
                .setScreenName(getString(mSelectLeagueMenuItemData.getTitleResId()));
        ((LeagueApplication) getActivity().getApplication()).getDefaultTracker()
                .send(new HitBuilders.ScreenViewBuilder().build());

        // Must run before onCreateView, because that step indexes mLeaguesData with the stored
        // position that this call brings back into range.
        loadLeaguesData();

        mWebviewOpenFrom = mSelectLeagueMenuItemData.getWebViewOpenFrom();
        mLayoutResId = R.layout.select_league_web_view_fragment;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the layout chosen in onCreate rather than a fixed resource.
        View contentView = inflater.inflate(mLayoutResId, container, false);


        mLeagueNameTV = (TextView) contentView.findViewById(R.id.webview_league_name);
        mWebView = (WebView) contentView.findViewById(R.id.webview);

        // JavaScript is enabled because the loaded league pages run inside the WebView itself.
        mWebView.getSettings().setJavaScriptEnabled(true);

        // Keep cached copy of page.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // The app cache size limit is only set on API levels below JELLY_BEAN_MR2.
            mWebView.getSettings().setAppCacheMaxSize(1024 * 1024 * 5); // 5 MB
        }

        // The app cache is stored in the application's cache directory, so the system can clear it
        // like any other cache file.
        mWebView.getSettings().setAppCachePath(getActivity().getApplicationContext().getCacheDir().getAbsolutePath());
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setAppCacheEnabled(true);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);

        // Scrollbars overlay the content instead of taking up space
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);


        // Passes progress to the hosting activity only when it implements WebViewLoader; other
        // hosts show no loading state.
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Loading indicator is hidden once progress reaches 100%
                if (getActivity() instanceof WebViewLoader) {
                    ((WebViewLoader) getActivity()).showLoading(newProgress != 100);
                }
                super.onProgressChanged(view, newProgress);
            }
        });


        // Returning false lets the WebView follow links itself instead of handing them to another
        // app.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // If you don't want the user to navigate, return true
                return false;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description,
                                        String failingUrl) {
                // Hides the view and swaps in a minimal page, so the failed page is not shown;
                // loadUrlForSelectedLeague makes the view visible again on the next load.
                view.setVisibility(View.GONE);
                if (getActivity() != null) {
                    String customErrorPageHtml = "<html></html>";
                    view.loadData(customErrorPageHtml, "text/html", "UTF-8");
                }
                // A later share then falls back to the store text instead of a link.
                mHasWebviewLoadError = true;
            }
        });

        // The position is read again on every view creation, so a league chosen earlier is
        // restored after the view is rebuilt.
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getActivity());

        int selectedLeaguePosition = sp.getInt("selectedLeaguePosition", 0);
        loadUrlForSelectedLeague(selectedLeaguePosition);

        // The cast below assumes the host is MainActivity in embed mode; the title is blanked
        // because the league name TextView shows the name instead.
        if (mWebviewOpenFrom == WEB_VIEW_OPEN_FOR_EMBED_CODE) {
            mLeagueNameTV.setVisibility(View.VISIBLE);
            ((MainActivity)getActivity()).setActionBarTitle("");
        } else {
            mLeagueNameTV.setVisibility(View.GONE);
        }

        return contentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

        // The options menu is turned on only after the activity exists, and onCreateOptionsMenu
        // adds items only in embed mode.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The main menu, which holds the selection button, is inflated only in embed mode; other
        // modes get just what the superclass adds.
        if (mWebviewOpenFrom == WEB_VIEW_OPEN_FOR_EMBED_CODE) {
            inflater.inflate(R.menu.main, menu);

            MenuItem item = menu.findItem(R.id.menu_league_selection_button);

            // The menu item's action view is styled as a bordered text button with white text.
            TextView leaguesSelectionButton = (TextView) MenuItemCompat.getActionView(item);
            leaguesSelectionButton.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            leaguesSelectionButton.setGravity(Gravity.CENTER_VERTICAL);
            leaguesSelectionButton.setText(getString(R.string.webviewfragment_dialog_select_league));
            leaguesSelectionButton.setTextColor(getResources().getColor(android.R.color.white));
            leaguesSelectionButton.setBackgroundResource(R.drawable.select_league_button_border_bg);
            leaguesSelectionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The current position is read when the button is clicked, so the dialog opens
                    // with the latest selection marked.
                    SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getActivity());

                    int selectedLeaguePosition = sp.getInt("selectedLeaguePosition", 0);

                    // The dialog gets the league names and the current index, and calls back
                    // through SpinnerDialogInterface.
                    SelectLeagueCustomDialog customDialog = SelectLeagueCustomDialog.newInstance(
                            new SpinnerDialogInterface() {
                                @Override
                                public void setValue(int position) {
                                    SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getActivity());
                                    // The choice is saved before the page loads, so both the next
                                    // view creation and the next dialog start from it.
                                    sp.edit().putInt("selectedLeaguePosition", position).apply();

                                    loadUrlForSelectedLeague(position);
                                }

                                @Override
                                public void reloadData() {
                                    // Rebuilds the league table and resets an out-of-range stored
                                    // position to 0.
                                    loadLeaguesData();
                                }
                            },
                            mLeaguesData[1], selectedLeaguePosition);
                    // The dialog is shown on the activity's fragment manager, not the child
                    // manager.
                    customDialog.show(getActivity().getSupportFragmentManager(), "Dialog Fragment");
                }
            });
        }

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Starts as true so the two handled items report consumption; other items defer to the
        // superclass result.
        boolean handled = true;

        switch (item.getItemId()) {
            // Up navigation closes the whole activity rather than popping a fragment.
            case android.R.id.home:
                getActivity().finish();
                break;
            case R.id.action_share:
                onShareClick();
                break;

            default:
                handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    private void loadLeaguesData() {

        // The three arrays from the menu data are combined into the id, name and embed-code rows.
        mLeaguesData = Utils.getLeaguesData(getActivity(),
                mSelectLeagueMenuItemData.getLeagueIds(),
                mSelectLeagueMenuItemData.getLeagueNames(),
                mSelectLeagueMenuItemData.getLeagueEmbedCodes());

        final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getActivity());

        int selectedLeaguePosition = sp.getInt("selectedLeaguePosition", 0);

        // if the stored position is beyond the leagues data length, set it back to default position
        if (selectedLeaguePosition > mLeaguesData[1].length - 1) {
            // Only the upper bound is checked; with 3 leagues a stored 5 becomes 0, while a stored
            // 2 is kept.
            sp.edit().putInt("selectedLeaguePosition", 0).apply();
        }
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network, or one that is not connected, counts as offline.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    private void loadUrlForSelectedLeague(int position) {

        // Offline, the page comes only from cache, so a page never loaded before fails and sets
        // the error flag.
        if(!isNetworkAvailable()) {
            mWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ONLY);
        }
        else {
            mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        }
        // Cleared before loading, so an earlier failure does not block sharing after a later load
        // succeeds.
        mHasWebviewLoadError = false;
        // Requires the view to exist; this method is called only from onCreateView and the dialog
        // callback.
        mLeagueNameTV.setText(mLeaguesData[1][position]);
        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append(mloadUrl);
        // In embed mode the league's id and embed code are appended to the base URL. For example,
        // id 42 with code xyz gives base +
        // "/42?embed_code=xyz&show_renroto_credits=0&show_info_header=0". In other modes the base
        // URL is loaded unchanged.
        if (mWebviewOpenFrom == WEB_VIEW_OPEN_FOR_EMBED_CODE) {
            urlBuilder.append("/").append(mLeaguesData[0][position])
                    .append("?embed_code=").append(mLeaguesData[2][position])
                    //remove renroto credits and league header from web view
                    .append("&show_renroto_credits=0")
                    .append("&show_info_header=0");
        }
        Log.d("EventApp", "WebViewFragment: loadUrlForSelectedLeague: position: " + position
                + ": " + urlBuilder.toString());

        // With no activity attached, the name and URL are still updated but nothing loads.
        if (getActivity() != null) {
            mWebView.setVisibility(View.VISIBLE);
            mWebView.loadUrl(urlBuilder.toString());
        }
    }

    private void onShareClick() {
        StringBuilder builder = new StringBuilder();

        // The share text always starts with the page title, and the rest depends on whether the
        // last load succeeded.
        builder.append(mWebView.getTitle());
        // A successful load shares the current page URL, after any rewrite to the linked website
        // below.
        if(!mHasWebviewLoadError && mloadUrl!=null) {
            builder.append(" - ");

            // The URL of the page actually shown, which can differ from the base URL after in-page
            // navigation.
            String url = mWebView.getUrl();

            // An empty resource turns off all rewriting, and the WebView URL is shared as it is.
            String linkedLeagueWebsiteUrl = getString(R.string.linked_league_website);
            Log.d("EventApp", "onShareClick: linked site: " + linkedLeagueWebsiteUrl);
            if (!TextUtils.isEmpty(linkedLeagueWebsiteUrl)) {

                // /tournaments/schedule/429
                Pattern p = Pattern.compile(".*tournaments\\/schedule\\/([0-9]+).*");
                Log.d("EventApp", "onShareClick: checking with pattern: " + p.pattern());
                Matcher m = p.matcher(url);
                // matches() needs the whole URL to fit, so the leading and trailing .* let the
                // path sit anywhere in it; the patterns are tried in order and the first match
                // wins.
                if (m.matches()) {
                    // Each pattern has a fixed number of groups, so this check passes whenever
                    // matches() succeeded.
                    if(m.groupCount() > 0) {
                        String tournamentId = m.group(1);
                        // For example, a URL containing tournaments/schedule/429 becomes the
                        // linked site + "/schedule.php?league_id=429".
                        url = linkedLeagueWebsiteUrl + "/schedule.php?league_id=" + tournamentId;
                        Log.d("EventApp", "onShareClick: matches pattern: tournamentId: " + tournamentId);
                    }
                }
                else {
                    // /tournaments/scorecard/131/1265
                    p = Pattern.compile(".*tournaments\\/scorecard\\/([0-9]+)\\/([0-9]+).*");
                    Log.d("EventApp", "onShareClick: checking with pattern: " + p.pattern());
                    m = p.matcher(url);
                    if (m.matches()) {
                        if (m.groupCount() > 1) {
                            String tournamentId = m.group(1);
                            String matchId = m.group(2);
                            // Only the second number is kept: tournaments/scorecard/131/1265
                            // becomes "/match_details.php?match_id=1265".
                            url = linkedLeagueWebsiteUrl + "/match_details.php?match_id=" + matchId;
                            Log.d("EventApp", "onShareClick: matches pattern: tournamentId: " + tournamentId + ", matchId: " + matchId);
                        }
                    } else {
                        // /tournaments/standings/20
                        p = Pattern.compile(".*tournaments\\/standings\\/([0-9]+).*");
                        Log.d("EventApp", "onShareClick: checking with pattern: " + p.pattern());
                        m = p.matcher(url);
                        if (m.matches()) {
                            if (m.groupCount() > 0) {
                                String tournamentId = m.group(1);
                                // A URL containing tournaments/standings/20 becomes
                                // "/league_view.php?league=20".
                                url = linkedLeagueWebsiteUrl + "/league_view.php?league=" + tournamentId;
                                Log.d("EventApp", "onShareClick: matches pattern: tournamentId: " + tournamentId);
                            }
                        } else {
                            // /tournaments/records/17
                            p = Pattern.compile(".*tournaments\\/records\\/([0-9]+).*");
                            Log.d("EventApp", "onShareClick: checking with pattern: " + p.pattern());
                            m = p.matcher(url);
                            if (m.matches()) {
                                if (m.groupCount() > 0) {
                                    String tournamentId = m.group(1);
                                    // A URL containing tournaments/records/17 becomes
                                    // "/leaderboard_records.php?league_id=17".
                                    url = linkedLeagueWebsiteUrl + "/leaderboard_records.php?league_id=" + tournamentId;
                                    Log.d("EventApp", "onShareClick: matches pattern: tournamentId: " + tournamentId);
                                }
                            } else {
                                // /tournaments/players/22/8
                                p = Pattern.compile(".*tournaments\\/players\\/[0-9]+\\/([0-9]+).*");
                                Log.d("EventApp", "onShareClick: checking with pattern: " + p.pattern());
                                m = p.matcher(url);
                                if (m.matches()) {
                                    if (m.groupCount() > 0) {
                                        String playerId = m.group(1);
                                        // The first number is not captured, so
                                        // tournaments/players/22/8 becomes
                                        // "/player_profile.php?player_id=8".
                                        url = linkedLeagueWebsiteUrl + "/player_profile.php?player_id=" + playerId;
                                        Log.d("EventApp", "onShareClick: matches pattern: playerId: " + playerId);
                                    }
                                } else {
                                    // /tournaments/teams/22/7
                                    p = Pattern.compile(".*tournaments\\/teams\\/[0-9]+\\/([0-9]+).*");
                                    Log.d("EventApp", "onShareClick: checking with pattern: " + p.pattern());
                                    m = p.matcher(url);
                                    if (m.matches()) {
                                        if (m.groupCount() > 0) {
                                            String teamId = m.group(1);
                                            // In the same way, tournaments/teams/22/7 becomes
                                            // "/team_profile.php?team_id=7".
                                            url = linkedLeagueWebsiteUrl + "/team_profile.php?team_id=" + teamId;
                                            Log.d("EventApp", "onShareClick: matches pattern: teamId: " + teamId);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            //remove renroto credits and league header from web view
            url = url.replace("&show_renroto_credits=0", "");
            // Each flag is removed only in its "&" form, so a flag that follows "?" directly stays
            // in the URL.
            url = url.replace("&show_info_header=0", "");

            builder.append(url);
            builder.append(" - shared via ");
            builder.append(getString(R.string.app_name));
            builder.append(" app");
        }
        else {
            // After a load error, or with no base URL, the store link resource is shared instead.
            builder.append(" - download android app: ");
            builder.append(getString(mSelectLeagueMenuItemData.getSharePlayStoreResId()));
        }

        // One explicit intent is built for each activity that accepts plain text, so each app can
        // get its own text.
        List<Intent> targetShareIntents = new ArrayList<Intent>();
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        // With no matching activities, nothing is built and no chooser is shown.
        List<ResolveInfo> resInfos = getActivity().getPackageManager().queryIntentActivities(shareIntent, 0);
        if (!resInfos.isEmpty()) {
            for (int i = 0; i < resInfos.size(); i++) {
                ResolveInfo resInfo = resInfos.get(i);
                String packageName = resInfo.activityInfo.packageName;
                // Facebook activities get only a bare link: the base URL, not the page URL with
                // the title.
                if (packageName.contains("com.facebook.katana")) {
                    StringBuilder builderFacebook = new StringBuilder();
                    if(!mHasWebviewLoadError && mloadUrl!=null) {
                        // mloadUrl itself is reassigned, so later loads use the base URL without
                        // these two flags.
                        mloadUrl = mloadUrl.replace("&show_renroto_credits=0", "");
                        mloadUrl = mloadUrl.replace("&show_info_header=0", "");
                        builderFacebook.append(mloadUrl);
                    }
                    else {
                        builderFacebook.append(getString(mSelectLeagueMenuItemData.getSharePlayStoreResId()));
                    }
                    Intent intent = new Intent();
                    // Each intent names its exact component, so the chooser lists that activity
                    // only.
                    intent.setComponent(new ComponentName(packageName, resInfo.activityInfo.name));
                    intent.setAction(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_SUBJECT, "Title Of The Post");
                    intent.putExtra(Intent.EXTRA_TEXT, builderFacebook.toString());
                    intent.setPackage(packageName);
                    targetShareIntents.add(intent);
                } else {
                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName(packageName, resInfo.activityInfo.name));
                    intent.setAction(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_TEXT, builder.toString());
                    intent.setPackage(packageName);
                    targetShareIntents.add(intent);
                }
            }
            if (!targetShareIntents.isEmpty()) {
                // The first intent becomes the chooser's main target, and the rest go in as
                // initial intents; together they cover every resolved activity.
                Intent chooserIntent = Intent.createChooser(targetShareIntents.remove(0), "Choose app to share");
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetShareIntents.toArray(new Parcelable[targetShareIntents.size()]));
                startActivity(chooserIntent);
            }
        }
    }

}
