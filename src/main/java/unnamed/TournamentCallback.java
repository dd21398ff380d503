package unnamed;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.gamingservices.TournamentFetcher;
import com.facebook.gamingservices.TournamentUpdater;

/**
 * kind 0 hands the response to TournamentFetcher, and any other kind hands it to
 * TournamentUpdater; both receive the same completion source.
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
        switch (kind) {
            case 0:
                TournamentFetcher.a(source, graphResponse);
                break;
            // Every kind other than 0 takes this branch, negative values included.
            default:
                TournamentUpdater.a(source, graphResponse);
                break;
        }

    }
}
