/*
 * Retrofit endpoints for the league list; both hand back the raw Response, so the caller reads and
 * parses the body itself.
 */
package in.renroto.eventapps.api;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.GET;
import retrofit.http.Query;

public interface LeaguesApi {

    /**
     * The time only keeps caches from answering.
     */
    @GET("/leagues")
    void getLeagues(@Query("time") long time, Callback<Response> callback);

    /**
     * Takes the organization id as a query parameter rather than a time value.
     */
    @GET("/tournaments")
    void getLeaguesFromRenroto(@Query("organization_id") String organizationId, Callback<Response> callback);
}
