/*
 * Builds one static, fixed list of nine menu item descriptors, each made through its type's
 * Builder from resource ids only, so no Context is needed and the list is ready once the class
 * loads. It holds an About entry, three league-selection pages, three plain web pages, a
 * notifications entry and a contact entry. Turning the ids into text, icons or URLs is left to
 * whatever code reads MENU_ITEMS.
 */
package in.renroto.eventapps;

import in.renroto.eventapps.fragments.SelectLeagueWebViewFragment;
import in.renroto.eventapps.menu.AboutMenuItemData;
import in.renroto.eventapps.menu.ContactUsMenuItemData;
import in.renroto.eventapps.menu.MenuItemData;
import in.renroto.eventapps.menu.NotificationMenuItemData;
import in.renroto.eventapps.menu.SelectLeagueMenuItemData;
import in.renroto.eventapps.menu.WebViewMenuItemData;

import java.util.Arrays;
import java.util.List;

/**
 * Has no instance members; callers read MENU_ITEMS directly.
 */
public class MenuProvider {

    /**
     * Arrays.asList gives a fixed-size list backed by an array: items can be read or replaced with
     * set, but add and remove throw UnsupportedOperationException, and because the field is public
     * and static, any replacement is seen by every reader. The three league items share one set of
     * name, id and embed-code arrays, so editing those arrays changes all three at once. Each of
     * them uses its share URL resource as the URL to load as well. The three web items share one
     * share URL and one share text. The notifications item is given the id -1L.
     */
    public static final List<MenuItemData> MENU_ITEMS = Arrays.asList(
            new AboutMenuItemData.Builder()
                    .setTitle(R.string.nav_title_about)
                    .setMenuIconResId(R.mipmap.about)
                    .build(),
            new SelectLeagueMenuItemData.Builder()
                    .setTitle(R.string.nav_title_teams)
                    .setMenuIconResId(R.mipmap.teams)
                    .setLoadURL(R.string.share_url_teams)
                    .setShareURL(R.string.share_url_teams)
                    .setSharePlayStoreResId(R.string.playstore_link)
                    .setWebViewOpenFrom(SelectLeagueWebViewFragment.WEB_VIEW_OPEN_FOR_EMBED_CODE)
                    .setLeagueNames(R.array.dropdown_leagues_names)
                    .setLeagueIds(R.array.dropdown_leagues_ids)
                    .setLeagueEmbedCodes(R.array.dropdown_leagues_embed_codes)
                    .build(),
            new SelectLeagueMenuItemData.Builder()
                    .setTitle(R.string.nav_title_records)
                    .setMenuIconResId(R.mipmap.records)
                    .setLoadURL(R.string.share_url_records)
                    .setShareURL(R.string.share_url_records)
                    .setSharePlayStoreResId(R.string.playstore_link)
                    .setWebViewOpenFrom(SelectLeagueWebViewFragment.WEB_VIEW_OPEN_FOR_EMBED_CODE)
                    .setLeagueNames(R.array.dropdown_leagues_names)
                    .setLeagueIds(R.array.dropdown_leagues_ids)
                    .setLeagueEmbedCodes(R.array.dropdown_leagues_embed_codes)
                    .build(),
            new SelectLeagueMenuItemData.Builder()
                    .setTitle(R.string.nav_title_schedule)
                    .setMenuIconResId(R.mipmap.schedule)
                    .setLoadURL(R.string.share_url_schedule)
                    .setShareURL(R.string.share_url_schedule)
                    .setSharePlayStoreResId(R.string.playstore_link)
                    .setWebViewOpenFrom(SelectLeagueWebViewFragment.WEB_VIEW_OPEN_FOR_EMBED_CODE)
                    .setLeagueNames(R.array.dropdown_leagues_names)
                    .setLeagueIds(R.array.dropdown_leagues_ids)
                    .setLeagueEmbedCodes(R.array.dropdown_leagues_embed_codes)
                    .build(),
            new WebViewMenuItemData.Builder()
                    .setTitle(R.string.nav_title_custom_teams)
                    .setMenuIconResId(R.mipmap.teams)
                    .setLoadURLResId(R.string.load_url_custom_teams)
                    .setShareURLResId(R.string.share_url)
                    .setShareContentResId(R.string.share_content)
                    .build(),
            new WebViewMenuItemData.Builder()
                    .setTitle(R.string.nav_title_gallery)
                    .setMenuIconResId(R.mipmap.gallery)
                    .setLoadURLResId(R.string.load_url_gallery)
                    .setShareURLResId(R.string.share_url)
                    .setShareContentResId(R.string.share_content)
                    .build(),
            new WebViewMenuItemData.Builder()
                    .setTitle(R.string.nav_title_videos)
                    .setMenuIconResId(R.mipmap.video)
                    .setLoadURLResId(R.string.load_url_videos)
                    .setShareURLResId(R.string.share_url)
                    .setShareContentResId(R.string.share_content)
                    .build(),
            new NotificationMenuItemData.Builder()
                    .setTitle(R.string.nav_title_notifications)
                    .setMenuIconResId(R.mipmap.notifications)
                    .setNotificationId(-1L)
                    .build(),
            new ContactUsMenuItemData.Builder()
                    .setTitle(R.string.nav_title_contact)
                    .setMenuIconResId(R.mipmap.contact)
                    .build()
    );
}
