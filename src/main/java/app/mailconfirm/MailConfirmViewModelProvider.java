/*
 * Supplies MailConfirmViewModel instances through the InstanceProvider interface. A single
 * provider object is kept in a nested holder class. Each get or create call builds a new, empty
 * view model that has no SQS session until setSqsProperty is called.
 */
package app.mailconfirm;

import app.di.InstanceProvider;

// **************************************************************************************
// [MailConfirm].[MailConfirmViewModelProvider]
// **************************************************************************************
public final class MailConfirmViewModelProvider implements InstanceProvider<MailConfirmViewModel>
{
    //---------------------------------------------------------------------------------------
    // getInstance
    //---------------------------------------------------------------------------------------
    public static MailConfirmViewModelProvider getInstance() {
        // The JVM initializes Holder only on this first access, so the provider is created lazily
        // and just once.
        return Holder.INSTANCE;
    }

    //---------------------------------------------------------------------------------------
    // get
    //---------------------------------------------------------------------------------------
    @Override
    public MailConfirmViewModel  get() {
        // This does not cache, so two calls return two distinct view models.
        return create();
    }

    //---------------------------------------------------------------------------------------
    // create
    //---------------------------------------------------------------------------------------
    public static MailConfirmViewModel  create() {
        // Being static, this can be called without obtaining the provider at all.
        return new MailConfirmViewModel();
    }

    //---------------------------------------------------------------------------------------
    // Holder
    //---------------------------------------------------------------------------------------
    private static final class Holder {
        private static final MailConfirmViewModelProvider INSTANCE = new MailConfirmViewModelProvider();
    }
}
