// Stand-in for Google Play Billing's BillingClient: answers unpaid; only a test's own StandIn call sets a purchase.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BillingClient {
    private static final int SERVICE_DISCONNECTED = -1, OK = 0, USER_CANCELED = 1, ITEM_NOT_OWNED = 8;
    private final PurchasesUpdatedListener listener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        // Ignores the context and never binds to Google Play, unlike the library.
        return new Builder();
    }

    public void startConnection(BillingClientStateListener l) {
        // Connects at once and always reports OK, so onBillingServiceDisconnected is never called.
        ready = true;
        post(() -> l.onBillingSetupFinished(new BillingResult(OK, "")));
    }

    public void endConnection() {
        ready = false;
    }

    public boolean isReady() {
        return ready;
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener l) {
        List<SkuDetails> list = new ArrayList<>();
        // Every requested SKU gets the one fixed StandIn price instead of an entry from Play's
        // catalogue.
        if (ready) for (String sku : params.getSkusList()) list.add(new SkuDetails(sku, StandIn.priceMicros, StandIn.currency));
        BillingResult r = status(OK, "");
        post(() -> l.onSkuDetailsResponse(r, list));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener l) {
        List<Purchase> list = new ArrayList<>();
        if (ready && "inapp".equals(params.getProductType())) list.addAll(StandIn.owned);
        BillingResult r = status(OK, "");
        post(() -> l.onQueryPurchasesResponse(r, list));
    }

    /**
     * No purchase screen is shown; StandIn.nextToken alone decides the outcome.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) return new BillingResult(SERVICE_DISCONNECTED, "Service disconnected");
        String token = StandIn.nextToken;
        StandIn.nextToken = null;
        if (token == null) {
            post(() -> listener.onPurchasesUpdated(new BillingResult(USER_CANCELED, "User canceled"), null));
        } else {
            Purchase p = new Purchase(params.getSkuDetails().getSku(), token, 1);
            StandIn.owned.add(p);
            post(() -> listener.onPurchasesUpdated(new BillingResult(OK, ""), Collections.singletonList(p)));
        }
        return new BillingResult(OK, "");
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener l) {
        String token = params.getPurchaseToken();
        boolean owned = ready && StandIn.owned.removeIf(p -> p.getPurchaseToken().equals(token) && p.getPurchaseState() == 1);
        BillingResult r = status(owned ? OK : ITEM_NOT_OWNED, owned ? "" : "Item not owned");
        post(() -> l.onConsumeResponse(r, token));
    }

    private BillingResult status(int code, String message) {
        return ready ? new BillingResult(code, message) : new BillingResult(SERVICE_DISCONNECTED, "Service disconnected");
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            // Does nothing, and build() does not require it, whereas the library's build() throws
            // when pending purchases are not enabled.
            return this;
        }

        public BillingClient build() {
            if (listener == null) throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            return new BillingClient(listener);
        }
    }

    /** Test hooks; main code never calls them. */
    public static final class StandIn {
        static final List<Purchase> owned = new CopyOnWriteArrayList<>();
        static volatile String nextToken;
        static final long priceMicros = 1_200_000_000L;
        static final String currency = "JPY";

        /** An owned, not yet consumed purchase: queryPurchasesAsync returns it until consumeAsync removes it. */
        public static void addPurchase(Purchase purchase) {
            owned.add(purchase);
        }

        /** The next launchBillingFlow ends OK with a purchase under this token (once); otherwise it ends USER_CANCELED. */
        public static void approveNextPurchase(String purchaseToken) {
            nextToken = purchaseToken;
        }

        public static List<Purchase> purchases() {
            return new ArrayList<>(owned);
        }

        public static void reset() {
            owned.clear();
            nextToken = null;
        }
    }
}
