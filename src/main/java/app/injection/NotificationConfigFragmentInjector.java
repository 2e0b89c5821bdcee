package app.injection;

import app.notification.NotificationConfigFragment;
import e6.b_2;

public interface NotificationConfigFragmentInjector extends b_2<NotificationConfigFragment> {

    /**
     * Factory type bound to NotificationConfigFragment, matching the enclosing injector's target.
     */
    public interface NotificationConfigFragmentInjectorFactory extends b_2.a_2<NotificationConfigFragment> {
    }
}
