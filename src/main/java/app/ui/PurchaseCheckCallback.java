/*
 * Receives the boolean result of acknowledging the purchase chosen by
 * BillingViewModel.consumeUnconsumed and finishes that flow.
 */
package app.ui;

import app.gps.GPSInfoToPurchase;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class PurchaseCheckCallback extends Lambda implements Function1 {
    final BillingViewModel viewModel;
    final Function2<Boolean, String, Unit> completion;

    PurchaseCheckCallback(BillingViewModel viewModel, Function2<? super Boolean, ? super String, Unit> completion) {
        super(1);
        this.viewModel = viewModel;
        this.completion = (Function2<Boolean, String, Unit>) completion;
    }

    @Override
    public Object invoke(Object o) {
        handleResult((Boolean) o);
        return Unit.INSTANCE;
    }

    /**
     * Clears the purchasing flag first, so isLoading drops before completion runs; completion gets
     * the result and the GPS name from getGpsPeriod, or null when there are no settings.
     */
    public final void handleResult(boolean z) {
        BillingViewModel.getPurchasingProcessor(this.viewModel).onNext(Boolean.FALSE);
        Function2<Boolean, String, Unit> callback = this.completion;
        Boolean result = z;
        GPSInfoToPurchase gpsInfo = this.viewModel.getGpsPeriod();
        callback.invoke(result, gpsInfo != null ? gpsInfo.getGpsName() : null);
    }
}
