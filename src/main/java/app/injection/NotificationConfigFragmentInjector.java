/*
 * Dagger Android injector type that fills the injected members of a NotificationConfigFragment,
 * such as its view-model factory; the nested factory builds one per instance.
 */
package app.injection;

import app.notification.NotificationConfigFragment;
import dagger.android.AndroidInjector;

public interface NotificationConfigFragmentInjector extends AndroidInjector<NotificationConfigFragment> {

    public interface NotificationConfigFragmentInjectorFactory extends AndroidInjector.Factory<NotificationConfigFragment> {
    }
}
