/*
 * Wraps a Play Billing client for one-time (in-app) products. The constructor builds the client
 * around the caller's purchase-update listener. connect starts the connection and reports its
 * outcome to the caller's state listener, and the query, launch and consume calls assume that
 * connection is ready. Each query is asynchronous: the library calls back into a private handler,
 * which checks the response code (0 means OK), logs through Logger and passes a result or a
 * failure to the caller's completion function. hasPurchases builds on queryPurchases and reduces
 * the purchase list to a yes/no flag.
 */
package app.ixmerel;

import android.app.Activity;
import android.content.Context;

import app.log.Logger;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryPurchasesParams;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.Comparator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BillingManager {
    /**
     * The single client behind every call; it is built once in the constructor and never replaced.
     */
    private final BillingClient billingClient;
    /**
     * Kept so that connect can be called again with the same listener, for example after a
     * disconnect.
     */
    private final BillingClientStateListener clientStateListener;

    public BillingManager(Context context,
                          BillingClientStateListener billingClientStateListener,
                          PurchasesUpdatedListener purchasesUpdatedListener) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(billingClientStateListener, "billingClientStateListener");
        Intrinsics.checkNotNullParameter(purchasesUpdatedListener, "purchasesUpdatedListener");
        this.clientStateListener = billingClientStateListener;
        // enablePendingPurchases lets the client report pending purchases, which
        // acknowledgePurchase handles separately as state 2.
        BillingClient build = BillingClient.newBuilder(context).setListener(purchasesUpdatedListener).enablePendingPurchases().build();
        Intrinsics.checkNotNullExpressionValue(build, "newBuilder(context)\n    …es()\n            .build()");
        this.billingClient = build;
    }

    public final void connect() {
        // Asynchronous: readiness is known only once the state listener is called, so check
        // isReady before querying or launching a flow.
        this.billingClient.startConnection(this.clientStateListener);
    }

    public final void disconnect() {
        // Skips endConnection when the client is not ready, so calling disconnect before connect,
        // or twice, does nothing.
        if (isReady()) this.billingClient.endConnection();
    }

    public final boolean isReady() {
        return this.billingClient.isReady();
    }

    public final void launchBillingFlow(Activity activity, SkuDetails skuDetails) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(skuDetails, "skuDetails");
        // The flow is driven entirely by the given SkuDetails; its outcome arrives at the
        // purchase-update listener passed to the constructor, not here.
        BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
        Intrinsics.checkNotNullExpressionValue(flowParams, "newBuilder()\n           …\n                .build()");
        this.billingClient.launchBillingFlow(activity, flowParams);
    }

    /**
     * Settles a purchase by consuming its token with consumeAsync. Only state 1 (purchased)
     * reaches the library, and completion then gets true when the consume result is OK. State 2
     * (pending) gets false at once. Any other state returns without ever calling completion, so
     * callers must not wait for a reply in that case.
     */
    public final void acknowledgePurchase(Purchase purchase, Function1<? super Boolean, Unit> function1) {
        Intrinsics.checkNotNullParameter(purchase, "purchase");
        Intrinsics.checkNotNullParameter(function1, "completion");
        ConsumeParams params = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
        Intrinsics.checkNotNullExpressionValue(params, "newBuilder()\n           …\n                .build()");
        switch (purchase.getPurchaseState()) {
            case 1:
                BillingClient billingClient2 = this.billingClient;
                ConsumeResponseListener biConsumer = (result, purchaseToken) -> onAcknowledged(function1, result, purchaseToken);
                billingClient2.consumeAsync(params, biConsumer);
                return;

            case 2:
                function1.invoke(false);
                return;

            default:
                return;
        }
    }

    public final void queryPurchases(Function1<? super List<? extends Purchase>, Unit> function1) {
        Intrinsics.checkNotNullParameter(function1, "completion");
        // Only one-time in-app products are queried; subscriptions are not part of the result.
        QueryPurchasesParams.Builder builder = QueryPurchasesParams.newBuilder().setProductType("inapp");
        Intrinsics.checkNotNullExpressionValue(builder, "newBuilder()\n           …ctType(ProductType.INAPP)");
        BillingClient billingClient2 = this.billingClient;
        PurchasesResponseListener biConsumer = (result, purchasePricesList) -> onPurchasesQueried(function1, result, purchasePricesList);
        billingClient2.queryPurchasesAsync(builder.build(), biConsumer);
    }

    public final void hasPurchases(Function1<? super Boolean, Unit> function1) {
        Intrinsics.checkNotNullParameter(function1, "completion");
        // A failed query arrives as an empty list, so hasPurchases reports false both when nothing
        // is owned and when the query fails.
        queryPurchases(new PurchaseQueryCallback(function1));
    }

    public final void querySkuDetails(List<String> list, Function1<? super List<? extends SkuDetails>, Unit> function1, Function1<? super Integer, Unit> function12) {
        Intrinsics.checkNotNullParameter(list, "skuList");
        Intrinsics.checkNotNullParameter(function1, "completion");
        Intrinsics.checkNotNullParameter(function12, "failure");
        SkuDetailsParams.Builder builder = SkuDetailsParams.newBuilder();
        Intrinsics.checkNotNullExpressionValue(builder, "newBuilder()");
        // setSkusList returns the same builder, so setType applies to the builder that build()
        // reads next.
        builder.setSkusList(list).setType("inapp");
        this.billingClient.querySkuDetailsAsync(builder.build(), (result, list2) -> onSkuDetailsQueried(function1, function12, result, list2));
    }

    private final void onPurchasesQueried(Function1<? super List<? extends Purchase>, Unit> completion, BillingResult billingResult, List<? extends Purchase> purchases) {
        Intrinsics.checkNotNullParameter(completion, "$completion");
        Intrinsics.checkNotNullParameter(billingResult, "result");
        Intrinsics.checkNotNullParameter(purchases, "list");
        // Code 0 is OK; an empty list on success is only logged and still passed on as a normal
        // result.
        if (billingResult.getResponseCode() == 0) {
            if (purchases.isEmpty()) Logger.warning("UnconsumedPurchasesList is empty");
            completion.invoke(purchases);
        } else {
            Logger.warning("Failed to get UnconsumedPurchasesList");
            Logger.warning(String.valueOf(billingResult.getResponseCode()));
            Logger.warning(billingResult.getDebugMessage());
            // On failure the code and debug message go to the log and completion still runs, with
            // an empty list, so callers cannot tell a failure from having no purchases.
            completion.invoke(CollectionsKt.emptyList());
        }
    }

    private final void onAcknowledged(Function1<? super Boolean, Unit> completion, BillingResult billingResult, String str) {
        Intrinsics.checkNotNullParameter(completion, "$completion");
        Intrinsics.checkNotNullParameter(billingResult, "result");
        Intrinsics.checkNotNullParameter(str, "<anonymous parameter 1>");
        // The returned purchase token is ignored; only the response code decides, and the result
        // is true exactly when it is 0.
        completion.invoke(billingResult.getResponseCode() == 0 ? true : false);
    }

    private final void onSkuDetailsQueried(Function1<? super List<? extends SkuDetails>, Unit> function1, Function1<? super Integer, Unit> function12, BillingResult billingResult, List<? extends SkuDetails> list) {
        Intrinsics.checkNotNullParameter(function1, "$completion");
        Intrinsics.checkNotNullParameter(function12, "$failure");
        Intrinsics.checkNotNullParameter(billingResult, "result");
        // A null list with code 0 also takes the failure path, so failure can be called with 0.
        if (billingResult.getResponseCode() == 0 && list != null) {
            // Descending order
            List<SkuDetails> sortedList = CollectionsKt.sortedWith(list, new Comparator<SkuDetails>() {
                @Override
                public final int compare(SkuDetails first, SkuDetails second) {
                    // The arguments are swapped to sort by price in micros, highest first: prices
                    // 990000 and 4990000 (0.99 and 4.99) come out as 4990000, then 990000.
                    return ComparisonsKt.compareValues(second.getPriceAmountMicros(), first.getPriceAmountMicros());
                }
            });
            Logger.info("querySkuDetailsList: " + sortedList);
            function1.invoke(sortedList);
        } else {
            Logger.info(billingResult.getDebugMessage());
            // failure receives the raw billing response code; the debug message only goes to the
            // log.
            function12.invoke(billingResult.getResponseCode());
        }
    }

    /**
     * Adapts the caller's Boolean completion to the List completion that queryPurchases expects,
     * as an arity-1 Kotlin lambda.
     */
    static final class PurchaseQueryCallback extends Lambda implements Function1 {
        private final Function1<Boolean, Unit> callback;

        PurchaseQueryCallback(Function1<? super Boolean, Unit> function1) {
            super(1);
            // The cast only narrows the generic type; nothing is checked at run time.
            this.callback = (Function1<Boolean, Unit>) function1;
        }

        @Override
        public Object invoke(Object o) {
            // The raw Object is assumed to be the purchase list that queryPurchases supplies; any
            // other type fails with ClassCastException.
            onPurchasesLoaded((List<? extends Purchase>) o);
            return Unit.INSTANCE;
        }

        public final void onPurchasesLoaded(List<? extends Purchase> purchases) {
            Intrinsics.checkNotNullParameter(purchases, "it");
            // XOR with true negates, so the result is true exactly when at least one purchase is
            // returned.
            callback.invoke(purchases.isEmpty() ^ true);
        }
    }
}
