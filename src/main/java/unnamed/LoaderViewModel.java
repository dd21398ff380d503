/*
 * Holds loaders in a ViewModel and tears all of them down when the ViewModel is cleared.
 */
package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.loader.content.Loader;

public class LoaderViewModel extends ViewModel {
    public static final LoginViewModelFactory FACTORY = new LoginViewModelFactory();
    public boolean cleared = false;
    public final LoaderStore loaders = new LoaderStore(0);

    @Override // androidx.lifecycle.ViewModel
    public final void onCleared() {
        super.onCleared();
        LoaderStore loaderStore = this.loaders;
        int size = loaderStore.size;
        // Each loader is cancelled and abandoned before its observer is detached. It is reset
        // last, after its listener is unregistered. The callback gets onLoaderReset only if data
        // had already been delivered to it.
        for (int i = 0; i < size; i++) {
            LoaderInfo loaderInfo = (LoaderInfo) loaderStore.values[i];
            Loader loader = loaderInfo.loader;
            loader.cancelLoad();
            loader.abandon();
            LoaderObserver loaderObserver = loaderInfo.observer;
            if (loaderObserver != null) {
                loaderInfo.removeObserver(loaderObserver);
                if (loaderObserver.deliveredData) {
                    loaderObserver.callback.onLoaderReset(loaderObserver.loader);
                }
            }
            loader.unregisterListener(loaderInfo);
            if (loaderObserver != null) {
                boolean delivered = loaderObserver.deliveredData;
            }
            loader.reset();
        }
        int count = loaderStore.size;
        Object[] values = loaderStore.values;
        // Nulls every used slot so the store drops its references, then marks the store empty.
        for (int j = 0; j < count; j++) {
            values[j] = null;
        }
        loaderStore.size = 0;
    }
}
