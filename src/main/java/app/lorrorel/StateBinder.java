package app.lorrorel;

import androidx.lifecycle.ViewModelProvider;

/**
 * Sets the view model factory on the fragment.
 * */
public final class StateBinder {

    /**
     * Plain field write with no check, so a null factory is stored as given.
     */
    public static void setState(AreaAdjustFragment fragment,
                                ViewModelProvider.Factory viewModelFactory) {
        fragment.viewModelFactory = viewModelFactory;
    }
}
