/*
 * Fetches the league list over HTTP with Retrofit, stores it as a JSON string under
 * "leagues_array" in the default shared preferences, and hands it to a listener. An empty
 * organization id resource selects the leagues API, whose "leagues" array is stored as is.
 * Otherwise the "tournaments" array from the host's /index.php/api endpoint is converted into
 * LeagueId, LeagueName and LeagueEmbedCode objects first.
 */
package in.renroto.eventapps.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import in.renroto.eventapps.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

public class LeaguesDataFetcher {

    /**
     * Set once by the constructor and called from every success and failure path of fetchLeagues.
     */
    private LeaguesDataFetchListener mListener;

    public LeaguesDataFetcher(LeaguesDataFetchListener listener) {
        mListener = listener;
    }

    /**
     * Builds a new RestAdapter on each call and returns at once; the result arrives later through
     * the listener, and the callbacks keep the context until they run.
     */
    public void fetchLeagues(final Context context) {

        RestAdapter.Builder builder = new RestAdapter.Builder();
        // FULL logs request and response headers and bodies; errors are passed through
        // RestErrorHandler.
        builder.setErrorHandler(new RestErrorHandler())
                .setLogLevel(RestAdapter.LogLevel.FULL);

        String renrotoOrganizationId = context.getString(R.string.renroto_organization_id);

        // TextUtils.isEmpty treats both null and "" as empty, so only a non-empty id switches to
        // the per-organization request.
        if (TextUtils.isEmpty(renrotoOrganizationId)) {

            // no Renroto organization id configured, hence load leagues from the default leagues API
            builder.setEndpoint(context.getString(R.string.leagues_api));

            LeaguesApi api = builder.build().create(LeaguesApi.class);
            api.getLeagues(System.currentTimeMillis(), new Callback<Response>() {
                @Override
                public void success(Response response, Response response2) {

                    // Decodes the raw body bytes with the platform default charset; the cast
                    // expects a TypedByteArray body.
                    String responseString = new String(((TypedByteArray) response.getBody()).getBytes());

                    try {
                        // A missing "leagues" key or a response that is not a JSON object throws
                        // JSONException and ends in onFailure.
                        JSONArray jArray = new JSONObject(responseString)
                                .getJSONArray("leagues");

                        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
                        // commit writes synchronously, so the new value replaces any earlier one
                        // before onSuccess runs.
                        sp.edit()
                                .putString("leagues_array", jArray.toString())
                                .commit();

                        mListener.onSuccess(jArray);

                    } catch (JSONException e) {
                        Log.e("EventApp", "LeaguesDataFetcher: fetchLeagues: Failed to parse " +
                                "leagues api response to json", e);
                        // A parse failure leaves the earlier stored "leagues_array" untouched.
                        mListener.onFailure();
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    Log.e("EventApp", "LeaguesDataFetcher: failure fetching leagues: " + error);
                    mListener.onFailure();
                }
            });

        } else {

            // fetch league details directly from Renroto API for given Renroto organization id
            builder.setEndpoint(context.getString(R.string.api_host_production) + "/index.php/api");

            LeaguesApi api = builder.build().create(LeaguesApi.class);
            api.getLeaguesFromRenroto(renrotoOrganizationId, new Callback<Response>() {
                @Override
                public void success(Response response, Response response2) {

                    String responseString = new String(((TypedByteArray) response.getBody()).getBytes());

                    try {
                        JSONArray jArray = new JSONObject(responseString)
                                .getJSONArray("tournaments");

                        // Renames Renroto fields to LeagueId, LeagueName and LeagueEmbedCode, so
                        // "leagues_array" holds those keys. A missing field throws JSONException
                        // and fails the whole fetch; an empty "tournaments" array still succeeds
                        // with an empty list.
                        JSONArray leaguesJArray = new JSONArray();
                        for (int i = 0; i < jArray.length(); i++) {
                            JSONObject leagueJobj = new JSONObject();
                            // For example, tournament_id 7, name "Cup" and authTokenForEmbedUrl
                            // "abc" become
                            // {"LeagueId":7,"LeagueName":"Cup","LeagueEmbedCode":"abc"}; other
                            // fields are dropped.
                            leagueJobj.put("LeagueId",
                                    ((JSONObject) jArray.get(i)).get("tournament_id"));
                            leagueJobj.put("LeagueName",
                                    ((JSONObject) jArray.get(i)).get("name"));
                            leagueJobj.put("LeagueEmbedCode",
                                    ((JSONObject) jArray.get(i)).get("authTokenForEmbedUrl"));
                            leaguesJArray.put(leagueJobj);
                        }

                        Log.d("EventApp", "LeaguesDataFetcher: leagues data from Renroto: " +
                                leaguesJArray.toString());

                        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
                        sp.edit()
                                .putString("leagues_array", leaguesJArray.toString())
                                .commit();

                        // Only this path renames the keys; the default path passes the API's
                        // objects on unchanged, whatever keys they carry.
                        mListener.onSuccess(leaguesJArray);

                    } catch (JSONException e) {
                        Log.e("EventApp", "LeaguesDataFetcher: fetchLeagues: Failed to parse " +
                                "leagues api response to json", e);
                        mListener.onFailure();
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    Log.e("EventApp", "LeaguesDataFetcher: failure fetching leagues: " + error);
                    mListener.onFailure();
                }
            });

        }
    }


    /**
     * onSuccess receives the same array that was just stored under "leagues_array".
     */
    public interface LeaguesDataFetchListener {
        void onSuccess(JSONArray leaguesJArray);

        void onFailure();
    }
}
