package unnamed;

import com.facebook.FacebookRequestError;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.gamingservices.GraphAPIException;
import com.facebook.gamingservices.Tournament;
import com.google.gson.GsonBuilder;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Completes source from a Graph API response: kind 0 with the fetched tournaments, and any other
 * kind with whether the tournament update succeeded. A request error fails source either way.
 */
public final class TournamentCallback implements GraphRequest.Callback
{
    public final int kind;
    public final com.facebook.bolts.TaskCompletionSource source;

    public TournamentCallback(com.facebook.bolts.TaskCompletionSource source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final void onCompleted(final GraphResponse graphResponse) {
        int kind = this.kind;
        com.facebook.bolts.TaskCompletionSource source = this.source;
        FacebookRequestError error = graphResponse.getError();
        if (error != null) {
            Exception exception = error.getException();
            source.setError(exception != null ? exception : new GraphAPIException("Graph API Error"));
            return;
        }
        JSONObject json = graphResponse.getJSONObject();
        switch (kind) {
            case 0:
                // The tournaments are read from the response's "data" array, which must not be
                // empty.
                try {
                    if (json == null) {
                        source.setError(new GraphAPIException("Failed to get response"));
                        return;
                    }
                    JSONArray data = json.getJSONArray("data");
                    if (data == null || data.length() < 1) {
                        source.setError(new GraphAPIException("No tournament found"));
                        return;
                    }
                    Tournament[] tournaments = new GsonBuilder().create().fromJson(data.toString(), Tournament[].class);
                    source.setResult(Arrays.asList(tournaments));
                } catch (JSONException e) {
                    source.setError(e);
                }
                break;
            // Every kind other than 0 takes this branch, negative values included. The update
            // succeeded when the response's "success" field is "true".
            default:
                String success = json == null ? null : json.optString("success");
                if (success == null || success.isEmpty()) {
                    source.setError(new GraphAPIException("Graph API Error"));
                } else {
                    source.setResult(Boolean.valueOf(success.equals("true")));
                }
                break;
        }

    }
}
