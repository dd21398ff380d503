/*
 * deliveredData starts false and is set right after onLoadFinished returns, so if onLoadFinished
 * throws it stays false.
 */
package unnamed;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

/**
 * Passes a loader's data to its callbacks; deliveredData is set once data has been delivered.
 */
public class LoaderObserver {
    public final Loader loader;
    public final LoaderManager.LoaderCallbacks callback;
    public boolean deliveredData;

    public LoaderObserver(Loader loader, LoaderManager.LoaderCallbacks callback) {
        this.loader = loader;
        this.callback = callback;
    }
}
