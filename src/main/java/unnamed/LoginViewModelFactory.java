package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

// Factory that always builds a LoaderViewModel, whatever class is requested
public final class LoginViewModelFactory implements ViewModelProvider.Factory {

    /**
     * modelClass is ignored; a new LoaderViewModel is built on every call that reaches this
     * factory.
     */
    @Override
    public final ViewModel create(Class modelClass) {
        return new LoaderViewModel();
    }
}
