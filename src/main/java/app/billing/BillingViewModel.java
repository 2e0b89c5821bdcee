/*
 * Drives Google Play Billing from a view model. It owns a BillingManager created with itself as
 * the connection listener, and it exposes as Rx streams the connection result, an
 * unconsumed-purchase flag, the fetchSecret result and a combined busy flag. checkConnectionState
 * either starts a connection, marking the result as loading until onBillingSetupFinished reports,
 * or asks a ready client whether purchases exist. processPendingPurchase and
 * checkUnconsumedPurchase both query purchases and act on the first one: the first sends its token
 * with the stored gpsId to fetchSecret, and the second acknowledges it. Static getters let the
 * local callback classes and PendingPurchaseCallback reach private subjects, and two error helpers
 * route exceptions to caller-supplied handlers.
 */
package app.billing;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import app.gps.GPSInfoToPurchase;
import app.ixmerel.BillingManager;
import app.ui.Result;

import app.api.GpsApiException;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import app.area.UserAccount;
import app.area.UserDataSource;

import com.android.billingclient.api.BillingClientStateListener;

import io.reactivex.rxkotlin.DisposableKt;

import io.reactivex.Observable;
import io.reactivex.Single;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Consumer;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import app.log.Logger;

import util.DateExtensionsKt;
import util.DateParsingKt;
import util.ResultExtensionsKt;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BillingViewModel extends ViewModel implements BillingClientStateListener {
    private final Context context;
    private final UserAccount userInfoUseCase;
    private final UserDataSource purchaseUseCase;
    /**
     * Holds the fetchSecret subscriptions made in consumeOldPurchase.
     */
    private final CompositeDisposable disposables;
    private final BillingManager billingClient;
    /**
     * Latest connection outcome, replayed to new subscribers. It starts at Result.empty(), becomes
     * loading when a connect begins, and is then replaced by success(true) or a failure from
     * onBillingSetupFinished.
     */
    private final BehaviorSubject<Result<Boolean>> resultSubject;
    private final Observable<Result<Boolean>> resultObservable;
    /**
     * Unconsumed-purchase flag from hasPurchases. As a PublishSubject it does not replay, so only
     * observers subscribed at the moment of emission receive a value.
     */
    private final PublishSubject<Boolean> checkSubject;
    private final Observable<Boolean> hasUnconsumedObservable;
    /**
     * Busy flag for checkUnconsumedPurchase. It is set true when that method starts and set false
     * when the purchase list is empty or the acknowledgment reports back.
     */
    private final BehaviorSubject<Boolean> loggedInSubject;
    /**
     * Latest fetchSecret result pushed by consumeOldPurchase, starting at Result.empty().
     */
    private final BehaviorSubject<Result<String>> updateGpsResultSubject;
    private final Observable<Result<String>> updateGpsPeriodObservable;
    /**
     * True while either result reports isLoading or the acknowledgment flag is set. There is no
     * observeOn here, so values arrive on whichever thread pushed the change.
     */
    private final Observable<Boolean> combinedObservable;

    public BillingViewModel(Context context, UserAccount userInfoUseCase, UserDataSource purchaseUseCase) {
        super();

        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(userInfoUseCase, "userInfoUseCase");
        Intrinsics.checkNotNullParameter(purchaseUseCase, "purchaseUseCase");
        this.context = context;
        this.userInfoUseCase = userInfoUseCase;
        this.purchaseUseCase = purchaseUseCase;
        this.disposables = new CompositeDisposable();

        // Passing the view model as the state listener means connect() results arrive in
        // onBillingSetupFinished, and purchase updates go to onPurchasesUpdated.
        this.billingClient = new BillingManager(
                context,
                this,
                (result, purchases) -> onPurchasesUpdated(result, purchases)
        );

        BehaviorSubject<Result<Boolean>> behaviorSubjectCreate = BehaviorSubject.
                createDefault(Result.Companion.empty());
        Intrinsics.checkNotNullExpressionValue(behaviorSubjectCreate, "createDefault(Result.onReady())");
        this.resultSubject = behaviorSubjectCreate;
        // Subscribers of resultObservable receive values on the Android main thread, whatever
        // thread called onNext.
        Observable<Result<Boolean>> observableObserveOn = behaviorSubjectCreate.observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(observableObserveOn, "googlePlayConnectProcess\u2026dSchedulers.mainThread())");
        this.resultObservable = observableObserveOn;
        PublishSubject<Boolean> publishSubjectCreate = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(publishSubjectCreate, "create()");
        this.checkSubject = publishSubjectCreate;
        Observable<Boolean> observableObserveOn2 = publishSubjectCreate.observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(observableObserveOn2, "checkHasUnconsumedProces\u2026dSchedulers.mainThread())");
        this.hasUnconsumedObservable = observableObserveOn2;
        BehaviorSubject<Boolean> behaviorSubjectCreate2 = BehaviorSubject.createDefault(false);
        Intrinsics.checkNotNullExpressionValue(behaviorSubjectCreate2, "createDefault(false)");
        this.loggedInSubject = behaviorSubjectCreate2;
        BehaviorSubject<Result<String>> behaviorSubjectCreate3 = BehaviorSubject.createDefault(Result.Companion.empty());
        Intrinsics.checkNotNullExpressionValue(behaviorSubjectCreate3, "createDefault(Result.onReady())");
        this.updateGpsResultSubject = behaviorSubjectCreate3;
        Observable<Result<String>> observableObserveOn3 = behaviorSubjectCreate3.observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(observableObserveOn3, "updateGpsPeriodProcessor\u2026dSchedulers.mainThread())");
        this.updateGpsPeriodObservable = observableObserveOn3;

        // All three sources are BehaviorSubjects with defaults, so combineLatest emits once at
        // subscription and again each time any one of them changes.
        Observable<Boolean> combineLatest = Observable.combineLatest(
                this.resultSubject,
                this.updateGpsResultSubject,
                this.loggedInSubject,
                (t1, t2, t3) -> combineResults(t1, t2, t3)
        );

        Intrinsics.checkNotNullExpressionValue(combineLatest, "combineLatest(\n         \u2026        t3\n            })");
        this.combinedObservable = combineLatest;
    }

    private static final void onPurchasesUpdated(BillingResult result, List purchases) {
        Intrinsics.checkNotNullParameter(result, "<anonymous parameter 0>");
    }

    /**
     * gpsId may be null when no account is stored. The purchase taken from the list may also be
     * null, and then null is sent in place of its getPurchaseToken() value.
     */
    private final void consumeOldPurchase(final Long gpsId) {
        // Runs with the queried purchase list. The first purchase's token and gpsId go to
        // fetchSecret, and each Result the wrapped stream emits is pushed into
        // updateGpsResultSubject.
        final class OldPurchaseCallback extends Lambda implements Function1 {
            OldPurchaseCallback() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                handlePurchases((List) obj);
                return Unit.INSTANCE;
            }

            public final void handlePurchases(List<? extends Purchase> purchaseList) {
                Intrinsics.checkNotNullParameter((Object) purchaseList, "purchaseList");
                // Any purchases after the first are ignored.
                Purchase purchase = (Purchase) CollectionsKt.firstOrNull(purchaseList);
                Observable resultSingle = ResultExtensionsKt.wrapResultSingle(BillingViewModel.getPurchaseUseCase(BillingViewModel.this).fetchSecret(gpsId, purchase != null ? purchase.getPurchaseToken() : null));

                Consumer onSuccess = (result) -> forwardResult(BillingViewModel.this, (Result) result);

                Disposable fetchDisposable = resultSingle.subscribe(onSuccess);
                Intrinsics.checkNotNullExpressionValue(fetchDisposable, "purchaseUseCase\n        \u2026it)\n                    }");

                // Added to disposables so this subscription is held with the view model's others.
                DisposableKt.addTo(fetchDisposable, BillingViewModel.getDisposables(BillingViewModel.this));
            }
        }

        // The fetch starts only when the billing manager calls this callback back with the list.
        queryPurchases(new OldPurchaseCallback());
    }

    /**
     * Example: t1 and t2 not loading with t3 true gives true, and all three false gives false.
     * Because t3 is the acknowledgment flag, the combined stream stays true while
     * checkUnconsumedPurchase runs.
     */
    private static final Boolean combineResults(Result<Boolean> t1, Result<String> t2, Boolean t3) {
        Intrinsics.checkNotNullParameter(t1, "t1");
        Intrinsics.checkNotNullParameter(t2, "t2");
        Intrinsics.checkNotNullParameter(t3, "t3");
        return (Boolean)(t1.isLoading() || t2.isLoading() || t3);
    }

    // helper method referenced by the lambda
    private static final void forwardResult(BillingViewModel viewModel, Result<String> result) {
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        // A BehaviorSubject onNext also feeds combinedObservable through combineLatest, on the
        // same thread.
        BillingViewModel.getUpdateGpsResultSubject(viewModel).onNext(result);
    }

    /**
     * These static getters let the local callback classes and PendingPurchaseCallback in this
     * package read private fields through a BillingViewModel reference.
     */
    public static final PublishSubject getCheckSubject(BillingViewModel $this) {
        return $this.checkSubject;
    }

    public static final CompositeDisposable getDisposables(BillingViewModel $this) {
        return $this.disposables;
    }

    public static final BehaviorSubject getResultSubject(BillingViewModel $this) {
        return $this.resultSubject;
    }

    public static final UserDataSource getPurchaseUseCase(BillingViewModel $this) {
        return $this.purchaseUseCase;
    }

    public static final BillingManager getBillingClient(BillingViewModel $this) {
        return $this.billingClient;
    }

    public static final BehaviorSubject getUpdateGpsResultSubject(BillingViewModel $this) {
        return $this.updateGpsResultSubject;
    }

    public static final BehaviorSubject getLoggedInSubject(BillingViewModel $this) {
        return $this.loggedInSubject;
    }

    /**
     * Returns the user use case's isPremium value; processPendingPurchase branches on it.
     */
    private final boolean isLoggedIn() {
        return this.userInfoUseCase.isPremium();
    }

    /**
     * Wraps the typed callback in a PurchaseListener, which rejects a null list before forwarding
     * it.
     */
    private final void queryPurchases(Function1<? super List<? extends Purchase>, Unit> callback) {
        this.billingClient.queryPurchases(new PurchaseListener(callback));
    }

    /**
     * Exactly one handler runs. The three GpsApiException codes are tested in order, and on a
     * match the method logs a fixed prefix with the code and message, calls that code's handler
     * and returns. Any other error, including a GpsApiException with a different or null code, is
     * logged and sent to otherErrorHandler.
     */
    public final void handlePurchaseError(Throwable error, Function0<Unit> alreadyUsedErrorHandler, Function0<Unit> noGPSErrorHandler, Function0<Unit> warnAuthErrorHandler, Function0<Unit> otherErrorHandler) {
        Intrinsics.checkNotNullParameter(error, "error");
        Intrinsics.checkNotNullParameter((Object) alreadyUsedErrorHandler, "alreadyUsedErrorHandler");
        Intrinsics.checkNotNullParameter((Object) noGPSErrorHandler, "noGPSErrorHandler");
        Intrinsics.checkNotNullParameter((Object) warnAuthErrorHandler, "warnAuthErrorHandler");
        Intrinsics.checkNotNullParameter((Object) otherErrorHandler, "otherErrorHandler");
        // areEqual uses equals and accepts a null code, which just fails to match.
        if ((error instanceof GpsApiException) && Intrinsics.areEqual((Object) ((GpsApiException) error).getCode(), (Object) "INFO_ALREADY_USED")) {
            StringBuilder sbAppend = new StringBuilder().append("GPS\u7aef\u672b\u671f\u9650\u5ef6\u9577API \u8cfc\u5165\u6e08\u307f\u30a8\u30e9\u30fc ");
            String code = ((GpsApiException) error).getCode();

            sbAppend.append(code).append(": ").append(error.getMessage());
            Logger.log(sbAppend.toString());
            alreadyUsedErrorHandler.invoke();
            return;
        }
        if ((error instanceof GpsApiException) && Intrinsics.areEqual((Object) ((GpsApiException) error).getCode(), (Object) "WARN_NO_GPS")) {
            StringBuilder sbAppend2 = new StringBuilder().append("GPS\u7aef\u672b\u671f\u9650\u5ef6\u9577API GPS\u672a\u4fdd\u6301\u30a8\u30e9\u30fc ");
            String code2 = ((GpsApiException) error).getCode();

            sbAppend2.append(code2).append(": ").append(error.getMessage());
            Logger.log(sbAppend2.toString());
            noGPSErrorHandler.invoke();
            return;
        }
        if ((error instanceof GpsApiException) && Intrinsics.areEqual((Object) ((GpsApiException) error).getCode(), (Object) "WARN_AUTH")) {
            StringBuilder sbAppend3 = new StringBuilder().append("GPS\u7aef\u672b\u671f\u9650\u5ef6\u9577API \u8a8d\u8a3c\u5931\u6557\u30a8\u30e9\u30fc ");
            String code3 = ((GpsApiException) error).getCode();

            sbAppend3.append(code3).append(": ").append(error.getMessage());
            Logger.log(sbAppend3.toString());
            warnAuthErrorHandler.invoke();
            return;
        }
        Logger.log("GPS\u7aef\u672b\u671f\u9650\u5ef6\u9577API \u305d\u306e\u4ed6\u30a8\u30e9\u30fc " + error.getMessage());
        otherErrorHandler.invoke();
    }

    public final Observable<Boolean> getCombinedObservable() {
        return this.combinedObservable;
    }

    /**
     * When isLoggedIn is true, the stored account's gpsId, or null if no account is stored, is
     * boxed and passed to consumeOldPurchase. Otherwise only notLoggedIn runs.
     */
    public final void processPendingPurchase(Function0<Unit> notLoggedIn) {
        Intrinsics.checkNotNullParameter((Object) notLoggedIn, "notLoggedIn");
        if (isLoggedIn()) {
            GPSInfoToPurchase info = getAccount();
            consumeOldPurchase(info != null ? Long.valueOf(info.getGpsId()) : null);
        } else {
            notLoggedIn.invoke();
        }
    }

    /**
     * Both paths report later. A ready client answers through checkSubject, while a new connection
     * marks resultSubject loading and waits for onBillingSetupFinished.
     */
    public final void checkConnectionState() {
        if (this.billingClient.isReady()) {
            final class CheckResultCallback extends Lambda implements Function1 {
                CheckResultCallback() {
                    super(1);
                }

                @Override
                public Object invoke(Object obj) {
                    handleCheckResult(((Boolean) obj).booleanValue());
                    return Unit.INSTANCE;
                }

                public final void handleCheckResult(boolean hasUnconsumed) {
                    BillingViewModel.getCheckSubject(BillingViewModel.this).onNext(hasUnconsumed);
                }
            }
            // Only checkSubject is updated here; resultSubject keeps its last value.
            this.billingClient.hasPurchases(new CheckResultCallback());
        } else {
            this.billingClient.connect();
            // resultObservable and combinedObservable see this value until onBillingSetupFinished
            // pushes success or failure.
            this.resultSubject.onNext(Result.Companion.loading());
        }
    }

    @Override
    public void onBillingSetupFinished(BillingResult result) {
        Intrinsics.checkNotNullParameter((Object) result, "result");
        // Response code 0 is the billing library's OK code.
        if (result.getResponseCode() == 0) {
            final class ConnectedCallback extends Lambda implements Function1 {
                ConnectedCallback() {
                    super(1);
                }

                @Override
                public Object invoke(Object obj) {
                    handleConnected(((Boolean) obj).booleanValue());
                    return Unit.INSTANCE;
                }

                /**
                 * The flag is emitted before success(true), so observers of both streams receive
                 * the purchase check before the connection is reported ready.
                 */
                public final void handleConnected(boolean hasUnconsumed) {
                    BillingViewModel.getCheckSubject(BillingViewModel.this).onNext(hasUnconsumed);
                    BillingViewModel.getResultSubject(BillingViewModel.this).onNext(Result.Companion.success(true));
                }
            }
            this.billingClient.hasPurchases(new ConnectedCallback());
        } else {
            // Example: response code 3 with debug message "x" becomes a failure carrying "3 : x",
            // and the same values are logged.
            this.resultSubject.onNext(Result.Companion.failure(new Throwable(result.getResponseCode() + " : " + result.getDebugMessage())));
            Logger.log("GooglePlay\u30b5\u30fc\u30d3\u30b9\u306b\u63a5\u7d9a\u5931\u6557 " + result.getResponseCode() + ": " + result.getDebugMessage());
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
    }

    /**
     * Decided by the stored account alone: true when getAccount returns non-null, with no billing
     * query.
     */
    public final boolean hasPurchase() {
        return getAccount() != null;
    }

    /**
     * The completion receives (false, null) when there are no purchases. Otherwise it receives the
     * acknowledgment outcome and the stored account's gpsName through PendingPurchaseCallback.
     */
    public final void checkUnconsumedPurchase(Function2<? super Boolean, ? super String, Unit> completion) {
        Intrinsics.checkNotNullParameter((Object) completion, "completion");
        // Set before the query so combinedObservable reports busy for the whole operation; both
        // branches below clear it again.
        this.loggedInSubject.onNext(true);
        final class UnconsumedPurchaseCallback extends Lambda implements Function1 {
            UnconsumedPurchaseCallback() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                handlePurchases((List) obj);
                return Unit.INSTANCE;
            }

            public final void handlePurchases(List<? extends Purchase> purchaseList) {
                Intrinsics.checkNotNullParameter((Object) purchaseList, "purchaseList");
                // The double negation reduces to isEmpty().
                if (!(!purchaseList.isEmpty())) {
                    BillingViewModel.getLoggedInSubject(BillingViewModel.this).onNext(false);
                    completion.invoke(false,null);
                } else {
                    // Only the first purchase is acknowledged; the rest are left as they are.
                    BillingViewModel.getBillingClient(BillingViewModel.this).acknowledgePurchase(CollectionsKt.first(purchaseList), new PendingPurchaseCallback(BillingViewModel.this, completion));
                }
            }
        }
        queryPurchases(new UnconsumedPurchaseCallback());
    }

    public final void endConnection() {
        this.billingClient.disconnect();
    }

    /**
     * Parses the string with parseIsoDateDefault and formats the parsed date with formatJapanDate.
     */
    public final String formatDate(String date) {
        Intrinsics.checkNotNullParameter((Object) date, "date");
        return DateExtensionsKt.formatJapanDate(DateParsingKt.parseIsoDateDefault(date, null, 1, null));
    }

    public final Observable<Result<Boolean>> getResultObservable() {
        return this.resultObservable;
    }

    /**
     * May be null. hasPurchase, processPendingPurchase and PendingPurchaseCallback all read the
     * account through this method.
     */
    public final GPSInfoToPurchase getAccount() {
        return this.purchaseUseCase.getSettings();
    }

    public final Observable<Boolean> getHasUnconsumedObservable() {
        return this.hasUnconsumedObservable;
    }

    public final Observable<Result<String>> getUpdateGpsPeriodObservable() {
        return this.updateGpsPeriodObservable;
    }

    /**
     * Any GpsApiException counts as carrying a result code, whatever that code is. Only other
     * throwables are logged before otherErrorHandler runs.
     */
    public final void handleResultCodeError(Throwable error, Function0<Unit> resultCodeIsExistHandler, Function0<Unit> otherErrorHandler) {
        Intrinsics.checkNotNullParameter(error, "error");
        Intrinsics.checkNotNullParameter((Object) resultCodeIsExistHandler, "resultCodeIsExistHandler");
        Intrinsics.checkNotNullParameter((Object) otherErrorHandler, "otherErrorHandler");
        if (error instanceof GpsApiException) {
            resultCodeIsExistHandler.invoke();
        } else {
            Logger.log("GPS\u7aef\u672b\u671f\u9650\u5ef6\u9577API \u30ea\u30b6\u30eb\u30c8\u30b3\u30fc\u30c9\u306a\u3057\u306e\u30a8\u30e9\u30fc " + error.getMessage());
            otherErrorHandler.invoke();
        }
    }
}
