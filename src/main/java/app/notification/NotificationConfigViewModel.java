package app.notification;

import androidx.lifecycle.ViewModel;

/**
 * Has no fields, so every new instance starts with no state.
 */
public final class NotificationConfigViewModel extends ViewModel {
}
