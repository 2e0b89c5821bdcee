package app.injection;

import app.mailconfirm.MailConfirmFragment;
import e6.b_2;

public interface MailConfirmFragmentInjector extends b_2<MailConfirmFragment> {

    /**
     * Factory type bound to MailConfirmFragment, matching the enclosing injector's target.
     */
    public interface MailConfirmFragmentInjectorFactory extends b_2.a_2<MailConfirmFragment> {
    }
}
