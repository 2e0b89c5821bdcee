/*
 * Receives the Boolean outcome of acknowledging a purchase started in checkUnconsumedPurchase. It
 * clears the view model's acknowledgment flag, then calls the completion with that outcome and the
 * stored account's gpsName, or null when no account exists.
 */
package app.billing;

import app.gps.GPSInfoToPurchase;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

final class PendingPurchaseCallback extends Lambda implements Function1 {
    final BillingViewModel viewModel;
    final Function2<Boolean, String, Unit> callback;

    PendingPurchaseCallback(BillingViewModel viewModel, Function2<? super Boolean, ? super String, Unit> callback) {
        super(1);
        this.viewModel = viewModel;
        this.callback = (Function2<Boolean, String, Unit>) callback;
    }

    @Override
    public Object invoke(Object obj) {
        handleAcknowledged(((Boolean) obj).booleanValue());
        return Unit.INSTANCE;
    }

    public final void handleAcknowledged(boolean success) {
        // Cleared first, so the flag is already false when the completion runs.
        BillingViewModel.getLoggedInSubject(this.viewModel).onNext(false);
        GPSInfoToPurchase account = this.viewModel.getAccount();
        this.callback.invoke(Boolean.valueOf(success),
                account != null ? account.getGpsName() : null);
    }
}
