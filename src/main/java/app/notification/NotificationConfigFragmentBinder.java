/*
 * Writes an injected view-model factory into the fragment's public field; this must happen before
 * the fragment first reads its view model.
 */
package app.notification;

import androidx.lifecycle.ViewModelProvider;

public final class NotificationConfigFragmentBinder {
   public static void setViewModelFactory(NotificationConfigFragment fragment, ViewModelProvider.Factory viewModelFactory) {
      fragment.viewModelFactory = viewModelFactory;
   }
}
