/*
 * Shows the page of a WebViewMenuItemData entry in a WebView and offers a share action.
 * newInstance puts the entry into the arguments Bundle and onCreate reads it back, so the entry
 * survives the fragment being recreated. While the page loads, progress reports switch the host's
 * loading indicator through WebViewLoader, and the share item sends the entry's share text and URL
 * through a chooser.
 */
package in.renroto.eventapps.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import in.renroto.eventapps.R;
import in.renroto.eventapps.interfaces.WebViewLoader;
import in.renroto.eventapps.menu.MenuItemData;
import in.renroto.eventapps.menu.WebViewMenuItemData;

/**
 * Shows one page, the entry's load URL, and shares the entry's share content and URL.
 */
public class WebViewFragment extends Fragment {

    /**
     * Set in onCreate and read by onCreateView and the share handler, which both run after it.
     */
    private WebViewMenuItemData mWebViewMenuItemData;

    public static WebViewFragment newInstance(MenuItemData data) {
        Bundle args = new Bundle();
        args.putParcelable("menuData", data);
        WebViewFragment f = new WebViewFragment();
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The assignment casts to WebViewMenuItemData, so an entry of another kind fails here;
        // only entries built by WebViewMenuItemData.Builder, which names this fragment, should
        // reach it.
        mWebViewMenuItemData = getArguments().getParcelable("menuData");
        // Without this call onCreateOptionsMenu is never invoked and the share item does not
        // appear.
        setHasOptionsMenu(true);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebView webView = new WebView(getActivity());
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link clicks inside this WebView.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Any progress below 100 shows the indicator and 100 hides it, so 40 shows it and
                // 100 hides it; the instanceof check also skips the call when the fragment is
                // detached and getActivity returns null.
                if (getActivity() instanceof WebViewLoader) {
                    ((WebViewLoader) getActivity()).showLoading(newProgress != 100);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        // Like the league screens' URLs, the load URL is a format string for the API host.
        webView.loadUrl(String.format(getString(mWebViewMenuItemData.getLoadURLResId()),
                getString(R.string.api_host_production)));
        return webView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.share, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.action_share) {
            return super.onOptionsItemSelected(item);
        }
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        // The sent text is the share content, one space, then the share URL.
        shareIntent.putExtra(Intent.EXTRA_TEXT, getString(mWebViewMenuItemData.getShareContentResId())
                + " " + getString(mWebViewMenuItemData.getShareURLResId()));
        startActivity(Intent.createChooser(shareIntent, "Choose app to share"));
        // Returning true marks the item as handled, so it is not passed on.
        return true;
    }
}
