/*
 * Adapts a typed purchase-list callback into the untyped Function1 the billing manager's
 * queryPurchases accepts. It casts the argument to a list, rejects null and passes the list on
 * unchanged.
 */
package app.billing;

import com.android.billingclient.api.Purchase;

import java.util.List;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class PurchaseListener extends Lambda implements Function1 {
    final Function1<List<? extends Purchase>, Unit> callback;

    PurchaseListener(Function1<? super List<? extends Purchase>, Unit> callback) {
        super(1);
        this.callback = (Function1) callback;
    }

    @Override
    public Object invoke(Object obj) {
        handlePurchases((List) obj);
        return Unit.INSTANCE;
    }

    public final void handlePurchases(List<? extends Purchase> it) {
        Intrinsics.checkNotNullParameter((Object) it, "it");
        this.callback.invoke(it);
    }
}
