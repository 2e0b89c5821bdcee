/*
 * Adapts a typed purchase-list callback to the untyped Function1 that the billing manager's
 * queryPurchases takes.
 */
package app.ui;

import com.android.billingclient.api.Purchase;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

final class PurchaseListCallback extends Lambda implements Function1 {
    final Function1<List<? extends Purchase>, Unit> callback;

    PurchaseListCallback(Function1<? super List<? extends Purchase>, Unit> callback) {
        super(1);
        this.callback = (Function1<List<? extends Purchase>, Unit>) (Function1) callback;
    }

    @Override
    public Object invoke(Object o) {
        forwardPurchases((List) o);
        return Unit.INSTANCE;
    }

    /**
     * A null list throws here instead of reaching the wrapped callback; a non-null list, empty or
     * not, is passed on unchanged.
     */
    public final void forwardPurchases(List<? extends Purchase> it) {
        Intrinsics.checkNotNullParameter(it, "it");
        this.callback.invoke(it);
    }
}
