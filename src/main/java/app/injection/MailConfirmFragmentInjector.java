/*
 * Dagger Android injector type for MailConfirmFragment; its nested factory creates the injector
 * for one given fragment instance.
 */
package app.injection;

import app.mailconfirm.MailConfirmFragment;
import dagger.android.AndroidInjector;

public interface MailConfirmFragmentInjector extends AndroidInjector<MailConfirmFragment> {

    public interface MailConfirmFragmentInjectorFactory extends AndroidInjector.Factory<MailConfirmFragment> {
    }
}
