/*
 * Connects to Google Play Billing through a BillingManager and turns its callbacks into Rx streams
 * that a screen observes. The streams carry the connection result, the boolean from the manager's
 * purchase check, the result of extending a GPS period, and one combined loading flag. Callers
 * start with connectBilling, after which onBillingSetupFinished runs the purchase check and
 * reports success. consumeUnconsumed and updateGpsPeriod both begin with a purchase query, then
 * either acknowledge the first purchase or send its token to the data source. Each stream is
 * backed by a processor field, and the nested handler classes reach those fields through the
 * static accessors.
 */
package app.ui;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import app.api.GpsApiException;

import app.area.AccountViewModel;
import app.area.UserDataSource;
import app.gps.GPSInfoToPurchase;
import app.ixmerel.BillingManager;

import com.android.billingclient.api.BillingClientStateListener;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.log.Logger;

import util.ResultExtensionsKt;

import java.util.List;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.processors.BehaviorProcessor;
import io.reactivex.processors.PublishProcessor;
import io.reactivex.rxkotlin.DisposableKt;

/**
 * Acts as its own BillingClientStateListener: the BillingManager built in the constructor receives
 * this instance and calls onBillingSetupFinished and onBillingServiceDisconnected on it.
 */
public final class BillingViewModel extends ViewModel implements BillingClientStateListener {
    private final Context context;
    private final AccountViewModel userInfoUseCase;
    private final UserDataSource purchaseUseCase;
    /**
     * Holds the subscriptions made by updateGpsPeriod; clear() disposes them and leaves the
     * container usable for later calls.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Starts at Result.empty, becomes loading in connectBilling, then becomes success(true) or a
     * failure from setup; as a BehaviorProcessor it replays its latest value to new subscribers.
     */
    private final BehaviorProcessor<Result<Boolean>> googlePlayConnectProcessor;
    private final Flowable<Result<Boolean>> googlePlayConnectState;
    /**
     * A PublishProcessor keeps no value, so a subscriber to getUnconsumed only sees checks that
     * finish after it subscribed.
     */
    private final PublishProcessor<Boolean> unconsumedCheckProcessor;
    private final Flowable<Boolean> unconsumedCheckState;
    /**
     * True while consumeUnconsumed waits on the acknowledge; PurchaseCheckCallback sets it back to
     * false.
     */
    private final BehaviorProcessor<Boolean> purchasingProcessor;
    /**
     * Starts at Result.empty and receives each Result from the fetchSecret call made in
     * updateGpsPeriod.
     */
    private final BehaviorProcessor<Result<String>> updateGpsPeriodProcessor;
    private final Flowable<Result<String>> updateGpsPeriodState;
    private final BillingManager billingClient;
    private final Flowable<Boolean> combinedState;

    public BillingViewModel(Context context, AccountViewModel userInfoUseCase, UserDataSource purchaseUseCase) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(userInfoUseCase, "userInfoUseCase");
        Intrinsics.checkNotNullParameter(purchaseUseCase, "purchaseUseCase");
        this.context = context;
        this.userInfoUseCase = userInfoUseCase;
        this.purchaseUseCase = purchaseUseCase;
        this.googlePlayConnectProcessor = BehaviorProcessor.createDefault(Result.Companion.empty());
        // The public views of the processors deliver on the Android main thread.
        this.googlePlayConnectState = this.googlePlayConnectProcessor.observeOn(AndroidSchedulers.mainThread());
        this.unconsumedCheckProcessor = PublishProcessor.create();
        this.unconsumedCheckState = this.unconsumedCheckProcessor.observeOn(AndroidSchedulers.mainThread());
        this.purchasingProcessor = BehaviorProcessor.createDefault(Boolean.FALSE);
        this.updateGpsPeriodProcessor = BehaviorProcessor.createDefault(Result.Companion.empty());
        this.updateGpsPeriodState = this.updateGpsPeriodProcessor.observeOn(AndroidSchedulers.mainThread());

        // Passes this as the setup listener and routes purchase updates to onPurchasesUpdated,
        // which only checks its result for null.
        this.billingClient = new BillingManager(this.context, this, (BillingResult result, List<Purchase> list) -> onPurchasesUpdated(result, list));

        // Combines the raw processors, not the main-thread views; since all three are
        // BehaviorProcessors with defaults, combineLatest emits on subscription, starting from
        // false, and again whenever any input changes.
        Flowable<Boolean> combined = Flowable.combineLatest(this.googlePlayConnectProcessor, this.updateGpsPeriodProcessor, this.purchasingProcessor,
            (t1, t2, t3) -> combineStates(t1, t2, t3)
        );

        this.combinedState = combined;
    }

    private static final void onPurchasesUpdated(BillingResult billingResult, List purchases) {
        Intrinsics.checkNotNullParameter(billingResult, "<anonymous parameter 0>");
    }

    /**
     * These static accessors let the local handler classes and PurchaseCheckCallback reach the
     * private state of a given view model.
     */
    public static final CompositeDisposable getDisposables(BillingViewModel viewModel) {
        return viewModel.disposables;
    }

    public static final BehaviorProcessor getGooglePlayConnectProcessor(BillingViewModel viewModel) {
        return viewModel.googlePlayConnectProcessor;
    }

    public static final UserDataSource getPurchaseUseCase(BillingViewModel viewModel) {
        return viewModel.purchaseUseCase;
    }

    public static final BillingManager getBillingClient(BillingViewModel viewModel) {
        return viewModel.billingClient;
    }

    public static final PublishProcessor getUnconsumedCheckProcessor(BillingViewModel viewModel) {
        return viewModel.unconsumedCheckProcessor;
    }

    public static final BehaviorProcessor getUpdateGpsPeriodProcessor(BillingViewModel viewModel) {
        return viewModel.updateGpsPeriodProcessor;
    }

    public static final BehaviorProcessor getPurchasingProcessor(BillingViewModel viewModel) {
        return viewModel.purchasingProcessor;
    }

    /**
     * Adapts a Kotlin function to the manager's purchase query through PurchaseListCallback, which
     * rejects a null list before forwarding it.
     */
    private final void queryPurchases(Function1<? super List<? extends Purchase>, Unit> callback) {
        this.billingClient.queryPurchases(new PurchaseListCallback(callback));
    }

    /**
     * Loading when the connect result or the GPS-period result is loading, or when a purchase is
     * in flight. Example: connect success, period empty, purchasing true gives true; connect
     * success, period success, purchasing false gives false.
     */
    private static final Boolean combineStates(Result t1, Result t2, Boolean t3) {
        Intrinsics.checkNotNullParameter(t1, "t1");
        Intrinsics.checkNotNullParameter(t2, "t2");
        Intrinsics.checkNotNullParameter(t3, "t3");
        return (t1.isLoading() || t2.isLoading()) || t3;
    }

    /**
     * If the manager is already ready, it skips reconnection and reruns the purchase check,
     * publishing the answer to getUnconsumed; otherwise it starts the connection and marks it
     * loading, leaving the check to onBillingSetupFinished.
     */
    public final void connectBilling() {
        if (this.billingClient.isReady()) {
            class UnconsumedCheckHandler extends Lambda implements Function1 {
                UnconsumedCheckHandler() {
                    super(1);
                }

                @Override
                public Object invoke(Object o) {
                    handleUnconsumed((Boolean) o);
                    return Unit.INSTANCE;
                }

                public final void handleUnconsumed(boolean z) {
                    BillingViewModel.getUnconsumedCheckProcessor(BillingViewModel.this).onNext(z);
                }
            }
            this.billingClient.hasPurchases(new UnconsumedCheckHandler());
        } else {
            this.billingClient.connect();
            this.googlePlayConnectProcessor.onNext(Result.Companion.loading());
        }
    }

    /**
     * Queries current purchases and takes the first purchase's token, or null if the list is
     * empty. It sends that token with gpsId to the data source's fetchSecret, and each Result
     * emitted by the wrapped call goes to updateGpsPeriodProcessor.
     */
    public final void updateGpsPeriod(Long gpsId) {
        class GpsPeriodUpdateHandler extends Lambda implements Function1 {
            GpsPeriodUpdateHandler() {
                super(1);
            }

            private static final void emitResult(BillingViewModel viewModel, Result result) {
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                BillingViewModel.getUpdateGpsPeriodProcessor(viewModel).onNext(result);
            }

            @Override
            public Object invoke(Object o) {
                handlePurchaseList((List) o);
                return Unit.INSTANCE;
            }

            public final void handlePurchaseList(List<? extends Purchase> purchaseList) {
                Intrinsics.checkNotNullParameter(purchaseList, "purchaseList");
                UserDataSource userDataSource = BillingViewModel.getPurchaseUseCase(BillingViewModel.this);
                Long id = gpsId;
                Purchase purchase = (Purchase) CollectionsKt.firstOrNull(purchaseList);
                Observable single = ResultExtensionsKt.wrapResultSingle(userDataSource.fetchSecret(id, purchase != null ? purchase.getPurchaseToken() : null));
                BillingViewModel billingViewModel = BillingViewModel.this;
                Disposable disposable = single.subscribe((Consumer<Result>) result -> emitResult(billingViewModel, result));
                Intrinsics.checkNotNullExpressionValue(disposable, "purchaseUseCase\n        \u2026it)\n                    }");
                // Registering the subscription lets clear() cancel a pending request.
                DisposableKt.addTo(disposable, BillingViewModel.getDisposables(BillingViewModel.this));
            }
        }
        queryPurchases(new GpsPeriodUpdateHandler());
    }

    @Override
    public void onBillingSetupFinished(BillingResult result) {
        Intrinsics.checkNotNullParameter(result, "result");
        // Only a getResponseCode() of 0 counts as a successful setup. Any other value becomes a failure whose
        // message joins getResponseCode() and getDebugMessage(), for example "3 : text".
        if (result.getResponseCode() == 0) {
            // On success the connection is reported only after the purchase check returns, so the
            // connect state stays loading until then; the check result is published before the
            // success value.
            class SetupFinishedHandler extends Lambda implements Function1 {
                SetupFinishedHandler() {
                    super(1);
                }

                @Override
                public Object invoke(Object o) {
                    handleConnected((Boolean) o);
                    return Unit.INSTANCE;
                }

                public final void handleConnected(boolean z) {
                    BillingViewModel.getUnconsumedCheckProcessor(BillingViewModel.this).onNext(z);
                    BillingViewModel.getGooglePlayConnectProcessor(BillingViewModel.this).onNext(Result.Companion.success(Boolean.TRUE));
                }
            }
            this.billingClient.hasPurchases(new SetupFinishedHandler());
        } else {
            this.googlePlayConnectProcessor.onNext(Result.Companion.failure(new Throwable(result.getResponseCode() + " : " + result.getDebugMessage())));
            Logger.log("GooglePlay\u30b5\u30fc\u30d3\u30b9\u306b\u63a5\u7d9a\u5931\u6557 " + result.getResponseCode() + ": " + result.getDebugMessage());
        }
    }

    /**
     * Disposes pending GPS-period requests; the view model can still be used afterwards.
     */
    public final void clear() {
        this.disposables.clear();
    }

    @Override
    public void onBillingServiceDisconnected() {
    }

    /**
     * Marks purchasing as true, then queries purchases. With at least one purchase, the first is
     * acknowledged and PurchaseCheckCallback finishes the flow; with none, completion gets (false,
     * null) at once.
     */
    public final void consumeUnconsumed(Function2<? super Boolean, ? super String, Unit> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        this.purchasingProcessor.onNext(Boolean.TRUE);

        class ConsumeUnconsumedHandler extends Lambda implements Function1 {
            ConsumeUnconsumedHandler() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                handlePurchases((List) o);
                return Unit.INSTANCE;
            }

            public final void handlePurchases(List<? extends Purchase> purchaseList) {
                Intrinsics.checkNotNullParameter(purchaseList, "purchaseList");
                if (!purchaseList.isEmpty()) {
                    BillingViewModel.getBillingClient(BillingViewModel.this).acknowledgePurchase(
                        (Purchase) CollectionsKt.first(purchaseList),
                        new PurchaseCheckCallback(BillingViewModel.this, completion)
                    );
                } else {
                    completion.invoke(Boolean.FALSE, null);
                }
            }
        }

        queryPurchases(new ConsumeUnconsumedHandler());
    }

    public final void disconnect() {
        this.billingClient.disconnect();
    }

    public final Flowable<Result<Boolean>> getConnection() {
        return this.googlePlayConnectState;
    }

    /**
     * Returns the data source's settings, which may be null; PurchaseCheckCallback takes the GPS
     * name from them.
     */
    public final GPSInfoToPurchase getGpsPeriod() {
        return this.purchaseUseCase.getSettings();
    }

    public final Flowable<Boolean> getUnconsumed() {
        return this.unconsumedCheckState;
    }

    public final Flowable<Result<String>> getUpdateGpsPeriodState() {
        return this.updateGpsPeriodState;
    }

    /**
     * Splits errors from the GPS-period stream: a GpsApiException goes to resultCodeIsExistHandler
     * without logging, and anything else is logged with its message and sent to otherErrorHandler.
     */
    public final void handleGpsPeriodError(Throwable error, Function0<Unit> resultCodeIsExistHandler, Function0<Unit> otherErrorHandler) {
        Intrinsics.checkNotNullParameter(error, "error");
        Intrinsics.checkNotNullParameter(resultCodeIsExistHandler, "resultCodeIsExistHandler");
        Intrinsics.checkNotNullParameter(otherErrorHandler, "otherErrorHandler");
        if (error instanceof GpsApiException) {
            resultCodeIsExistHandler.invoke();
        } else {
            Logger.log("GPS\u7aef\u672b\u671f\u9650\u5ef6\u9577API \u30ea\u30b6\u30eb\u30c8\u30b3\u30fc\u30c9\u306a\u3057\u306e\u30a8\u30e9\u30fc " + error.getMessage());
            otherErrorHandler.invoke();
        }
    }

    /**
     * Built from the raw processors, so it emits on the thread that pushed the change.
     */
    public final Flowable<Boolean> isLoading() {
        return this.combinedState;
    }

    /**
     * Delegates to the account view model's clearSession.
     */
    public final void refreshUserInfo() {
        this.userInfoUseCase.clearSession();
    }
}
