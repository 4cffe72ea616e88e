package viewmodel;

import androidx.lifecycle.ViewModel;

/**
 * Base of the cleaner's view models.
 */
public abstract class BaseViewModel extends ViewModel {
}
