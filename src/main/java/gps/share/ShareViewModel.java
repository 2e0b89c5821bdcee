/*
 * A view model for the share screen that holds no state.
 */
package gps.share;

import androidx.lifecycle.ViewModel;

public final class ShareViewModel extends ViewModel {

    public ShareViewModel() {
    }
}
