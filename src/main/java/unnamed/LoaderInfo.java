/*
 * Forwards each completed load to the observer attached at that moment.
 */
package unnamed;

import androidx.loader.content.Loader;

/**
 * A loader together with the observer its results go to.
 */
public class LoaderInfo implements Loader.OnLoadCompleteListener {
    public final Loader loader;
    public LoaderObserver observer;

    public LoaderInfo(Loader loader) {
        this.loader = loader;
    }

    /**
     * Detaches observer if it is the current one.
     */
    public void removeObserver(LoaderObserver removed) {
        // Identity check, so removing an observer that was already replaced leaves the new one
        // attached.
        if (this.observer == removed) {
            this.observer = null;
        }
    }

    /**
     * Delivers the data to the current observer's callbacks, if there is an observer.
     */
    @Override
    public void onLoadComplete(Loader completed, Object data) {
        // Read once into a local so the null check and the calls use the same observer.
        LoaderObserver current = this.observer;
        if (current != null) {
            current.callback.onLoadFinished(completed, data);
            current.deliveredData = true;
        }
    }
}
