/*
 * Gives the league ids, names and embed codes as three parallel arrays, using the leagues JSON
 * cached in SharedPreferences before the resource arrays.
 */
package in.renroto.eventapps.utils;

import android.content.Context;
import android.content.res.Resources;
import android.preference.PreferenceManager;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Utils {

    /**
     * Returns {ids, names, embed codes}: from the "leagues_array" that LeaguesDataFetcher caches
     * when it holds leagues, else from the three resource arrays.
     */
    public static String[][] getLeaguesData(Context context, int leagueIdsResId,
                                            int leagueNamesResId, int leagueEmbedCodesResId) {
        String leaguesArray = PreferenceManager.getDefaultSharedPreferences(context)
                .getString("leagues_array", null);
        if (leaguesArray != null) {
            try {
                JSONArray jArray = new JSONArray(leaguesArray);
                // An empty cached array counts as no cache; two cached leagues give a 3 by 2
                // result, with row 0 holding ids, row 1 names and row 2 embed codes.
                if (jArray.length() > 0) {
                    String[][] leaguesData = new String[3][jArray.length()];
                    for (int i = 0; i < jArray.length(); i++) {
                        JSONObject league = jArray.getJSONObject(i);
                        // getString also accepts a number, so a cached LeagueId of 5 becomes the
                        // string 5.
                        leaguesData[0][i] = league.getString("LeagueId");
                        leaguesData[1][i] = league.getString("LeagueName");
                        leaguesData[2][i] = league.getString("LeagueEmbedCode");
                    }
                    return leaguesData;
                }
            } catch (JSONException e) {
                // A league missing any of the three keys, or text that is not a JSON array, lands
                // here; the half-filled result is dropped and the resource arrays are used.
                Log.e("EventApp", "Utils: getLeaguesData: Failed to parse cached leagues", e);
            }
        }

        Resources resources = context.getResources();
        return new String[][]{
                resources.getStringArray(leagueIdsResId),
                resources.getStringArray(leagueNamesResId),
                resources.getStringArray(leagueEmbedCodesResId)
        };
    }
}
