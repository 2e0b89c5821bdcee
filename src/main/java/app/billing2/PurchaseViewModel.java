/*
 * Runs the purchase flow that extends a GPS device's period: it loads device lists, uploads icons,
 * connects to Google Play Billing through BillingManager, launches the billing flow, and turns
 * purchase tokens into server calls through fetchSecret. Each operation writes its Result into its
 * own processor, and the UI reads those processors through the Flowable getters. isLoading
 * combines all of them into one busy flag. BillingManager receives this object, so setup and
 * purchase results come back into onBillingSetupFinished and onPurchasesUpdated. Every Rx
 * subscription is collected in disposables, which clear() cancels and resets.
 */
package app.billing2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import androidx.lifecycle.ViewModel;

import app.api.GpsApiException;
import app.area.GpsRemoteRepository;
import app.area.UserDataSource;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import app.gps.GPSDevice;
import app.gps.GPSInfoToPurchase;
import app.ixmerel.BillingManager;
import app.log.Logger;
import app.ui.Result;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.processors.BehaviorProcessor;
import io.reactivex.processors.PublishProcessor;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import util.BitmapExtensionsKt;
import util.DateExtensionsKt;
import util.DateParsingKt;
import util.ResultExtensionsKt;

/**
 * Inner Lambda classes act as the Kotlin function callbacks handed to BillingManager, and each one
 * routes its result back into this object's processors.
 */
public final class PurchaseViewModel extends ViewModel implements PurchasesUpdatedListener, BillingClientStateListener {
    public static final Companion companion = new Companion(null);
    private final Context context;
    private final GpsRemoteRepository gpsUseCase;
    private final UserDataSource purchaseUseCase;
    /**
     * Null until fetchGpsDevice succeeds; markPurchaseStarted reads only its first element.
     */
    private List<GPSDevice> purchases;
    /**
     * Holds every subscription made here so that clear() can cancel pending device, icon and
     * secret calls together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Receives the wrapped result of fetchGpsDevice and starts at OnReady so the combined loading
     * flag can emit at once.
     */
    private final BehaviorProcessor<Result<Boolean>> apiResultProcessor;
    private final Flowable<Result<Boolean>> apiResult;
    private final BehaviorProcessor<Result<Boolean>> updateIconProcessor;
    private final Flowable<Result<Boolean>> updateIconResult;
    private final BehaviorProcessor<Result<Boolean>> googlePlayConnectProcessor;
    private final Flowable<Result<Boolean>> googlePlayConnectResult;
    private final BehaviorProcessor<Result<Boolean>> purchaseProcessor;
    private final Flowable<Result<Boolean>> purchaseResult;
    /**
     * A PublishProcessor, so a subscriber only sees unconsumed-purchase answers emitted after it
     * subscribes; both hasPurchases callbacks feed it.
     */
    private final PublishProcessor<Boolean> unconsumedCheckProcessor;
    private final Flowable<Boolean> unconsumedCheckResult;
    /**
     * A plain busy flag for consumePurchase. It is set true at the start and false on both
     * outcomes of UnconsumedPurchasesCallback.
     */
    private final BehaviorProcessor<Boolean> isProcessing;
    private final BehaviorProcessor<Result<String>> updateGpsPeriodProcessor;
    private final Flowable<Result<String>> updateGpsPeriodResult;
    /**
     * True while any of the five Result streams is loading or isProcessing is true.
     */
    private final Flowable<Boolean> anyProcessingResult;
    private final BillingManager billingClient;

    public PurchaseViewModel(Context context, GpsRemoteRepository gpsUseCase, UserDataSource purchaseUseCase) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(gpsUseCase, "gpsUseCase");
        Intrinsics.checkNotNullParameter(purchaseUseCase, "purchaseUseCase");
        this.context = context;
        this.gpsUseCase = gpsUseCase;
        this.purchaseUseCase = purchaseUseCase;
        // The API and icon streams start with an OnReady value, while the connect, purchase and
        // period streams start with Result.Companion.empty().
        BehaviorProcessor<Result<Boolean>> behaviorSubjectCreateDefault = BehaviorProcessor.createDefault(new Result.OnReady<>());
        Intrinsics.checkNotNullExpressionValue(behaviorSubjectCreateDefault, "createDefault<Result<Boolean>>(Result.OnReady())");
        this.apiResultProcessor = behaviorSubjectCreateDefault;
        // subscribeOn only moves where the subscription happens; values still arrive on whichever
        // thread calls onNext, unlike the observeOn streams below.
        Flowable<Result<Boolean>> flowableSubscribeOn = behaviorSubjectCreateDefault.subscribeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(flowableSubscribeOn, "getAPIResultProcessor.su…dSchedulers.mainThread())");
        this.apiResult = flowableSubscribeOn;
        BehaviorProcessor<Result<Boolean>> behaviorSubjectCreateDefault2 = BehaviorProcessor.createDefault(new Result.OnReady<>());
        Intrinsics.checkNotNullExpressionValue(behaviorSubjectCreateDefault2, "createDefault<Result<Boolean>>(Result.OnReady())");
        this.updateIconProcessor = behaviorSubjectCreateDefault2;
        Flowable<Result<Boolean>> flowableSubscribeOn2 = behaviorSubjectCreateDefault2.subscribeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(flowableSubscribeOn2, "updateIconAPIResultProce…dSchedulers.mainThread())");
        this.updateIconResult = flowableSubscribeOn2;
        BehaviorProcessor<Result<Boolean>> behaviorSubjectCreateDefault3 = BehaviorProcessor.createDefault(Result.Companion.empty());
        Intrinsics.checkNotNullExpressionValue(behaviorSubjectCreateDefault3, "createDefault(Result.onReady())");
        this.googlePlayConnectProcessor = behaviorSubjectCreateDefault3;
        // observeOn delivers every connection result on the Android main thread, whatever thread
        // BillingManager calls back on.
        Flowable<Result<Boolean>> observableObserveOn3 = behaviorSubjectCreateDefault3.observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(observableObserveOn3, "googlePlayConnectProcess…dSchedulers.mainThread())");
        this.googlePlayConnectResult = observableObserveOn3;
        BehaviorProcessor<Result<Boolean>> behaviorSubjectCreateDefault4 = BehaviorProcessor.createDefault(Result.Companion.empty());
        Intrinsics.checkNotNullExpressionValue(behaviorSubjectCreateDefault4, "createDefault(Result.onReady())");
        this.purchaseProcessor = behaviorSubjectCreateDefault4;
        Flowable<Result<Boolean>> observableObserveOn4 = behaviorSubjectCreateDefault4.observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(observableObserveOn4, "purchaseProcessor.observ…dSchedulers.mainThread())");
        this.purchaseResult = observableObserveOn4;
        PublishProcessor<Boolean> publishSubjectCreate = PublishProcessor.create();
        Intrinsics.checkNotNullExpressionValue(publishSubjectCreate, "create()");
        this.unconsumedCheckProcessor = publishSubjectCreate;
        // Subscription happens on the io scheduler and delivery on the main thread; late
        // subscribers miss earlier values.
        Flowable<Boolean> observableObserveOn5 = publishSubjectCreate.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(observableObserveOn5, "unconsumedCheckProcessor…dSchedulers.mainThread())");
        this.unconsumedCheckResult = observableObserveOn5;
        BehaviorProcessor<Boolean> behaviorSubjectCreateDefault5 = BehaviorProcessor.createDefault(false);
        Intrinsics.checkNotNullExpressionValue(behaviorSubjectCreateDefault5, "createDefault(false)");
        this.isProcessing = behaviorSubjectCreateDefault5;
        BehaviorProcessor<Result<String>> behaviorSubjectCreateDefault6 = BehaviorProcessor.createDefault(Result.Companion.empty());
        Intrinsics.checkNotNullExpressionValue(behaviorSubjectCreateDefault6, "createDefault(Result.onReady())");
        this.updateGpsPeriodProcessor = behaviorSubjectCreateDefault6;
        Flowable<Result<String>> observableObserveOn6 = behaviorSubjectCreateDefault6.observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(observableObserveOn6, "updateGpsPeriodProcessor…dSchedulers.mainThread())");
        this.updateGpsPeriodResult = observableObserveOn6;
        // combineLatest emits only once every source has a value; all six are BehaviorProcessors
        // with defaults, so it emits immediately. It combines the raw processors rather than the
        // main-thread wrappers, so it emits on the thread that called onNext.
        Flowable<Boolean> observableCombineLatest = Flowable.combineLatest(behaviorSubjectCreateDefault, behaviorSubjectCreateDefault2, behaviorSubjectCreateDefault3, behaviorSubjectCreateDefault4, behaviorSubjectCreateDefault6, behaviorSubjectCreateDefault5,
                (t1, t2, t3, t4, t5, t6) -> anyProcessingResult$lambda$3(t1, t2, t3, t4, t5, t6));
        Intrinsics.checkNotNullExpressionValue(observableCombineLatest, "combineLatest(\n         …        t6\n            })");
        this.anyProcessingResult = observableCombineLatest;
        // Built after every processor is assigned, so the listener methods that write into them
        // never find a null field.
        this.billingClient = new BillingManager(context, this, this);
    }

    public final Flowable<Result<Boolean>> getGetAPIResult() {
        return this.apiResult;
    }

    public final List<GPSDevice> getPurchases() {
        return this.purchases;
    }

    /**
     * Reads the saved settings on each call; null means none were saved, and markPurchaseStarted
     * is what writes them.
     */
    public final GPSInfoToPurchase getGpsInfo() {
        return this.purchaseUseCase.getSettings();
    }

    public final Flowable<Result<Boolean>> getPurchase() {
        return this.purchaseResult;
    }

    public final Flowable<Boolean> getUnconsumed() {
        return this.unconsumedCheckResult;
    }

    public final Flowable<Result<String>> getUpdateGpsPeriodResult() {
        return this.updateGpsPeriodResult;
    }

    public final Flowable<Result<Boolean>> getUpdateIconAPIResult() {
        return this.updateIconResult;
    }

    public final Flowable<Result<Boolean>> getConnection() {
        return this.googlePlayConnectResult;
    }

    public final Flowable<Boolean> isLoading() {
        return this.anyProcessingResult;
    }

    /**
     * The device list is stored in purchases inside map, before the wrapped result is published. A
     * subscriber that sees success can therefore already read getPurchases.
     */
    public final void fetchGpsDevice(long gpsId) {
        Single<Boolean> singleMap = this.gpsUseCase.fetchGpsDevices(gpsId).map(list -> loadGpsInfo$lambda$4(this, list));
        Intrinsics.checkNotNullExpressionValue(singleMap, "gpsUseCase\n             …   true\n                }");
        Disposable disposableSubscribe = ResultExtensionsKt.wrapResultSingle(singleMap).subscribe(it -> loadGpsInfo$lambda$5(this, it));
        Intrinsics.checkNotNullExpressionValue(disposableSubscribe, "gpsUseCase\n             …ultProcessor.onNext(it) }");
        DisposableKt.addTo(disposableSubscribe, this.disposables);
    }

    private static final Boolean loadGpsInfo$lambda$4(PurchaseViewModel this$0, List it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        this$0.purchases = it;
        return true;
    }

    private static final void loadGpsInfo$lambda$5(PurchaseViewModel this$0, Result it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.apiResultProcessor.onNext(it);
    }

    /**
     * When billing is already ready, only the unconsumed check runs and the connection stream is
     * left unchanged. Otherwise it connects and marks the connection as loading, and
     * onBillingSetupFinished runs the same check once setup completes.
     */
    public final void startExtendPeriod() {
        if (this.billingClient.isReady()) {
            this.billingClient.hasPurchases(new HasPurchasesCallback());
            return;
        }
        this.billingClient.connect();
        this.googlePlayConnectProcessor.onNext(Result.Companion.loading());
    }

    public final void endConnection() {
        this.billingClient.disconnect();
    }

    /**
     * PurchaseListCallback only passes the purchase list through to callback.
     */
    private final void queryPurchases(Function1<? super List<? extends Purchase>, Unit> callback) {
        this.billingClient.queryPurchases(new PurchaseListCallback(callback));
    }

    /**
     * completion is called only with a non-empty list. Both an empty list and an error code call
     * failure, so the caller cannot tell the two cases apart.
     */
    public final void querySkuDetails(List<String> skuList, Function1<? super List<? extends SkuDetails>, Unit> completion, Function0<Unit> failure) {
        Intrinsics.checkNotNullParameter(skuList, "skuList");
        Intrinsics.checkNotNullParameter(completion, "completion");
        Intrinsics.checkNotNullParameter(failure, "failure");
        this.billingClient.querySkuDetails(skuList, new SkuDetailsCallback(completion, failure), new SkuErrorCallback(failure));
    }

    /**
     * Uses the first owned purchase's token, or a null token when there is none, to request the
     * secret for the saved GPS id.
     */
    public final void purchaseNewGps() {
        queryPurchases(new PurchaseFlowCallback());
    }

    /**
     * A null activity or null skuDetails calls failure and leaves the purchase stream untouched.
     */
    public final void launchBillingFlow(Activity activity, SkuDetails skuDetails, Function0<Unit> failure) {
        Intrinsics.checkNotNullParameter(failure, "failure");
        Activity activity2 = activity;
        if (activity2 == null) {
            failure.invoke();
            return;
        }
        if (skuDetails == null) {
            failure.invoke();
            return;
        }
        // Loading is set before the flow opens; the outcome arrives later in onPurchasesUpdated,
        // which replaces it.
        this.purchaseProcessor.onNext(Result.Companion.loading());
        this.billingClient.launchBillingFlow(activity2, skuDetails);
    }

    /**
     * The bitmap is encoded to PNG bytes before upload, and the wrapped result goes only to the
     * icon stream.
     */
    public final void updateIcon(long gpsId, Bitmap image) {
        Intrinsics.checkNotNullParameter(image, "image");
        Disposable disposableSubscribe = ResultExtensionsKt.wrapResultSingle(this.gpsUseCase.updateIcon(gpsId, BitmapExtensionsKt.toPngBytes(image))).subscribe(it -> updateGpsIcon$lambda$7(this, it));
        Intrinsics.checkNotNullExpressionValue(disposableSubscribe, "gpsUseCase\n             …ultProcessor.onNext(it) }");
        DisposableKt.addTo(disposableSubscribe, this.disposables);
    }

    private static final void updateGpsIcon$lambda$7(PurchaseViewModel this$0, Result it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.updateIconProcessor.onNext(it);
    }

    /**
     * billingClient is final and assigned in the constructor, so this is true exactly when saved
     * GPS settings exist.
     */
    public final boolean hasGpsInfo() {
        return (getGpsInfo() != null ? this.billingClient : null) != null;
    }

    /**
     * Parses date as ISO text, then formats it for display with formatJapanDate.
     */
    public final String formatExpireDate(String date) {
        Intrinsics.checkNotNullParameter(date, "date");
        return DateExtensionsKt.formatJapanDate(DateParsingKt.parseIsoDateDefault(date, null, 1, null));
    }

    @Override // app.billing.PurchaseEventListener
    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        Intrinsics.checkNotNullParameter(result, "result");
        if (result.getResponseCode() != 0) {
            this.purchaseProcessor.onNext(Result.Companion.failure(new Throwable(result.getResponseCode() + " : " + result.getDebugMessage())));
            Logger.log("支払い失敗 " + result.getResponseCode() + ": " + result.getDebugMessage());
            return;
        }
        // A null list publishes nothing, so the purchase stream keeps the loading value set by
        // launchBillingFlow.
        if (purchases != null) {
            for (Purchase purchase : purchases) {
                String purchaseToken = purchase.getPurchaseToken();
                Intrinsics.checkNotNullExpressionValue(purchaseToken, "it.purchaseToken");
                // Each purchase starts its own secret request and publishes one success, so two
                // purchases emit success twice.
                consumePurchaseToken(purchaseToken);
                this.purchaseProcessor.onNext(Result.Companion.success(true));
            }
        }
    }

    /**
     * The GPS id comes from the saved settings or is null, and the wrapped result is published to
     * the period-update stream.
     */
    public final void consumePurchaseToken(String purchaseToken) {
        UserDataSource userDataSource = this.purchaseUseCase;
        GPSInfoToPurchase gpsInfo = getGpsInfo();
        Long gpsId = gpsInfo != null ? Long.valueOf(gpsInfo.getGpsId()) : null;
        Disposable disposableSubscribe = ResultExtensionsKt.wrapResultSingle(userDataSource.fetchSecret(gpsId, purchaseToken)).subscribe(it -> consumePurchaseToken$lambda$9(this, it));
        Intrinsics.checkNotNullExpressionValue(disposableSubscribe, "purchaseUseCase\n        …ext(it)\n                }");
        DisposableKt.addTo(disposableSubscribe, this.disposables);
    }

    private static final void consumePurchaseToken$lambda$9(PurchaseViewModel this$0, Result it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.updateGpsPeriodProcessor.onNext(it);
    }

    /**
     * Saves the first loaded device's id and name as the purchase target. Nothing is saved when
     * the list is null or empty or the name is null.
     */
    public final void markPurchaseStarted() {
        GPSDevice gPSDevice;
        String name;
        List<GPSDevice> list = this.purchases;
        if (list != null && (gPSDevice = (GPSDevice) CollectionsKt.firstOrNull((List) list)) != null) {
            long gpsId = gPSDevice.getGpsId();
            List<GPSDevice> list2 = this.purchases;
            GPSDevice gPSDevice2 = list2 != null ? (GPSDevice) CollectionsKt.firstOrNull((List) list2) : null;
            if (gPSDevice2 == null || (name = gPSDevice2.getName()) == null) {
                return;
            }
            this.purchaseUseCase.saveSettings(new GPSInfoToPurchase(gpsId, name));
        }
    }

    /**
     * When a purchase target is already saved, the caller's callback runs instead of starting a
     * new purchase.
     */
    public final void purchaseOrCheckExisting(Function0<Unit> existsGPSInfoToPurchase) {
        Intrinsics.checkNotNullParameter(existsGPSInfoToPurchase, "existsGPSInfoToPurchase");
        if (hasGpsInfo()) {
            existsGPSInfoToPurchase.invoke();
        } else {
            purchaseNewGps();
        }
    }

    /**
     * The busy flag is raised before the query, and UnconsumedPurchasesCallback lowers it again on
     * both of its outcomes.
     */
    public final void consumePurchase(Function2<? super Boolean, ? super String, Unit> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        this.isProcessing.onNext(true);
        queryPurchases(new UnconsumedPurchasesCallback(completion));
    }

    /**
     * Disposing cancels every pending call tracked in disposables, including fetchSecret calls.
     * The API, icon, purchase and extension streams are reset to ready, which clears their loading
     * state in anyProcessingResult.
     */
    public final void clear() {
        // The connection stream and isProcessing keep their values, and the billing connection
        // stays open until endConnection.
        this.disposables.clear();
        this.apiResultProcessor.onNext(new Result.OnReady<>());
        this.updateIconProcessor.onNext(new Result.OnReady<>());
        this.purchaseProcessor.onNext(new Result.OnReady<>());
        this.updateGpsPeriodProcessor.onNext(new Result.OnReady<>());
    }

    @Override // app.billing.BillingServiceListener
    public void onBillingSetupFinished(BillingResult result) {
        Intrinsics.checkNotNullParameter(result, "result");
        if (result.getResponseCode() != 0) {
            this.googlePlayConnectProcessor.onNext(Result.Companion.failure(new Throwable(result.getResponseCode() + " : " + result.getDebugMessage())));
            Logger.log("GooglePlayサービスに接続失敗 " + result.getResponseCode() + ": " + result.getDebugMessage());
            return;
        }
        this.billingClient.hasPurchases(new BillingConnectedCallback());
    }

    @Override // app.billing.BillingServiceListener
    public void onBillingServiceDisconnected() {
    }

    /**
     * ORs the five loading checks with the busy flag; for example, purchase loading with
     * everything else ready gives true.
     */
    private static final Boolean anyProcessingResult$lambda$3(Result t1, Result t2, Result t3, Result t4, Result t5, Boolean t6) {
        Intrinsics.checkNotNullParameter(t1, "t1");
        Intrinsics.checkNotNullParameter(t2, "t2");
        Intrinsics.checkNotNullParameter(t3, "t3");
        Intrinsics.checkNotNullParameter(t4, "t4");
        Intrinsics.checkNotNullParameter(t5, "t5");
        Intrinsics.checkNotNullParameter(t6, "t6");
        return Boolean.valueOf(t1.isLoading() || t2.isLoading() || t3.isLoading() || t4.isLoading() || t5.isLoading() || t6.booleanValue());
    }

    /**
     * Every GpsApiException goes to resultCodeIsExistHandler whatever its code; any other error is
     * logged and goes to otherErrorHandler.
     */
    public final void handleUpdateError(Throwable error, Function0<Unit> resultCodeIsExistHandler, Function0<Unit> otherErrorHandler) {
        Intrinsics.checkNotNullParameter(error, "error");
        Intrinsics.checkNotNullParameter(resultCodeIsExistHandler, "resultCodeIsExistHandler");
        Intrinsics.checkNotNullParameter(otherErrorHandler, "otherErrorHandler");
        if (error instanceof GpsApiException) {
            resultCodeIsExistHandler.invoke();
            return;
        }
        Logger.log("GPS端末期限延長API リザルトコードなしのエラー " + error.getMessage());
        otherErrorHandler.invoke();
    }

    /**
     * Three codes are checked in order. A GpsApiException with any other code falls through to
     * otherErrorHandler, just like a non-API error.
     */
    public final void handleExtendError(Throwable error, Function0<Unit> alreadyUsedErrorHandler, Function0<Unit> noGPSErrorHandler, Function0<Unit> warnAuthErrorHandler, Function0<Unit> otherErrorHandler) {
        Intrinsics.checkNotNullParameter(error, "error");
        Intrinsics.checkNotNullParameter(alreadyUsedErrorHandler, "alreadyUsedErrorHandler");
        Intrinsics.checkNotNullParameter(noGPSErrorHandler, "noGPSErrorHandler");
        Intrinsics.checkNotNullParameter(warnAuthErrorHandler, "warnAuthErrorHandler");
        Intrinsics.checkNotNullParameter(otherErrorHandler, "otherErrorHandler");
        boolean z = error instanceof GpsApiException;
        if (z && Intrinsics.areEqual(((GpsApiException) error).getCode(), "INFO_ALREADY_USED")) {
            Logger.log("GPS端末期限延長API 購入済みエラー " + ((GpsApiException) error).getCode() + ": " + error.getMessage());
            alreadyUsedErrorHandler.invoke();
            return;
        }
        if (z && Intrinsics.areEqual(((GpsApiException) error).getCode(), "WARN_NO_GPS")) {
            Logger.log("GPS端末期限延長API GPS未保持エラー " + ((GpsApiException) error).getCode() + ": " + error.getMessage());
            noGPSErrorHandler.invoke();
            return;
        }
        if (z && Intrinsics.areEqual(((GpsApiException) error).getCode(), "WARN_AUTH")) {
            Logger.log("GPS端末期限延長API 認証失敗エラー " + ((GpsApiException) error).getCode() + ": " + error.getMessage());
            warnAuthErrorHandler.invoke();
            return;
        }
        Logger.log("GPS端末期限延長API その他エラー " + error.getMessage());
        otherErrorHandler.invoke();
    }

    /**
     * Has no members; the constructor taking the marker only delegates to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Receives the Boolean from hasPurchases and forwards it to the unconsumed stream; a
     * non-Boolean argument would fail the cast.
     */
    final class HasPurchasesCallback extends Lambda implements Function1 {
        HasPurchasesCallback() {
            super(1);
        }

        @Override // kotlin.jvm.functions.Function1
        public Object invoke(Object obj) {
            onResult(((Boolean) obj).booleanValue());
            return Unit.INSTANCE;
        }

        public final void onResult(boolean hasPurchases) {
            PurchaseViewModel.this.unconsumedCheckProcessor.onNext(Boolean.valueOf(hasPurchases));
        }
    }

    /**
     * Turns the purchase list from queryPurchases into a secret request, using only the first
     * purchase's token or null when the list is empty.
     */
    final class PurchaseFlowCallback extends Lambda implements Function1 {
        PurchaseFlowCallback() {
            super(1);
        }

        @Override // kotlin.jvm.functions.Function1
        public Object invoke(Object obj) {
            onPurchases((List) obj);
            return Unit.INSTANCE;
        }

        public final void onPurchases(List<? extends Purchase> purchaseList) {
            Intrinsics.checkNotNullParameter(purchaseList, "purchaseList");
            UserDataSource userDataSource = PurchaseViewModel.this.purchaseUseCase;
            GPSInfoToPurchase gpsInfo = PurchaseViewModel.this.getGpsInfo();
            Long gpsId = gpsInfo != null ? Long.valueOf(gpsInfo.getGpsId()) : null;
            Purchase purchase = (Purchase) CollectionsKt.firstOrNull((List) purchaseList);
            Single<String> singleFetchSecret = userDataSource.fetchSecret(gpsId, purchase != null ? purchase.getPurchaseToken() : null);
            final PurchaseViewModel purchaseViewModel = PurchaseViewModel.this;
            Disposable disposableSubscribe = ResultExtensionsKt.wrapResultSingle(singleFetchSecret).subscribe(it -> onPurchases$lambda$0(purchaseViewModel, it));
            Intrinsics.checkNotNullExpressionValue(disposableSubscribe, "purchaseUseCase\n        …it)\n                    }");
            DisposableKt.addTo(disposableSubscribe, PurchaseViewModel.this.disposables);
        }

        /**
         * Publishes to the same period-update stream as consumePurchaseToken, so subscribers see
         * both paths the same way.
         */
        private static final void onPurchases$lambda$0(PurchaseViewModel this$0, Result it) {
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            this$0.updateGpsPeriodProcessor.onNext(it);
        }
    }

    /**
     * Runs after a successful setup. It publishes the unconsumed flag first, then the connection
     * success, so that flag is already set when the connection succeeds.
     */
    final class BillingConnectedCallback extends Lambda implements Function1 {
        BillingConnectedCallback() {
            super(1);
        }

        @Override // kotlin.jvm.functions.Function1
        public Object invoke(Object obj) {
            onResult(((Boolean) obj).booleanValue());
            return Unit.INSTANCE;
        }

        public final void onResult(boolean isUnconsumedExists) {
            PurchaseViewModel.this.unconsumedCheckProcessor.onNext(Boolean.valueOf(isUnconsumedExists));
            PurchaseViewModel.this.googlePlayConnectProcessor.onNext(Result.Companion.success(true));
        }
    }

    final class SkuDetailsCallback extends Lambda implements Function1 {
        final Function1<List<? extends SkuDetails>, Unit> completion;
        final Function0<Unit> failure;

        SkuDetailsCallback(Function1<? super List<? extends SkuDetails>, Unit> completion, Function0<Unit> failure) {
            super(1);
            // The cast only narrows the wildcard type so the callback can be stored.
            this.completion = (Function1<List<? extends SkuDetails>, Unit>) completion;
            this.failure = failure;
        }

        @Override // kotlin.jvm.functions.Function1
        public Object invoke(Object obj) {
            onSkuDetails((List) obj);
            return Unit.INSTANCE;
        }

        public final void onSkuDetails(List<? extends SkuDetails> it) {
            Intrinsics.checkNotNullParameter(it, "it");
            // XOR with true negates the check, so completion runs only for a non-empty list.
            if (true ^ it.isEmpty()) {
                this.completion.invoke(it);
            } else {
                this.failure.invoke();
            }
        }
    }

    /**
     * Any SKU query error code leads to failure; the code itself is ignored.
     */
    final class SkuErrorCallback extends Lambda implements Function1 {
        final Function0<Unit> failure;

        SkuErrorCallback(Function0<Unit> failure) {
            super(1);
            this.failure = failure;
        }

        @Override // kotlin.jvm.functions.Function1
        public Object invoke(Object obj) {
            onError(((Number) obj).intValue());
            return Unit.INSTANCE;
        }

        public final void onError(int responseCode) {
            this.failure.invoke();
        }
    }

    /**
     * Adapts a Kotlin function over the purchase list to the callback form that BillingManager
     * expects.
     */
    final class PurchaseListCallback extends Lambda implements Function1 {
        final Function1<List<? extends Purchase>, Unit> callback;

        PurchaseListCallback(Function1<? super List<? extends Purchase>, Unit> callback) {
            super(1);
            this.callback = (Function1<List<? extends Purchase>, Unit>) callback;
        }

        @Override // kotlin.jvm.functions.Function1
        public Object invoke(Object obj) {
            onPurchases((List) obj);
            return Unit.INSTANCE;
        }

        public final void onPurchases(List<? extends Purchase> it) {
            Intrinsics.checkNotNullParameter(it, "it");
            this.callback.invoke(it);
        }
    }

    /**
     * Holds its own reference to the view model and receives the Boolean result of
     * acknowledgePurchase.
     */
    final class UnconsumedCheckCallback extends Lambda implements Function1 {
        final Function2<Boolean, String, Unit> completion;
        final PurchaseViewModel viewModel;

        UnconsumedCheckCallback(PurchaseViewModel this$0, Function2<? super Boolean, ? super String, Unit> completion) {
            super(1);
            this.viewModel = this$0;
            this.completion = (Function2<Boolean, String, Unit>) completion;
        }

        @Override // kotlin.jvm.functions.Function1
        public Object invoke(Object obj) {
            onResult(((Boolean) obj).booleanValue());
            return Unit.INSTANCE;
        }

        /**
         * isProcessing is lowered before completion runs, which then receives the result and the
         * saved GPS name, or null when no settings are saved.
         */
        public final void onResult(boolean success) {
            this.viewModel.isProcessing.onNext(false);
            Function2<Boolean, String, Unit> function2 = this.completion;
            Boolean bValueOf = Boolean.valueOf(success);
            GPSInfoToPurchase gpsInfo = this.viewModel.getGpsInfo();
            function2.invoke(bValueOf, gpsInfo != null ? gpsInfo.getGpsName() : null);
        }
    }

    final class UnconsumedPurchasesCallback extends Lambda implements Function1 {
        final Function2<Boolean, String, Unit> completion;

        UnconsumedPurchasesCallback(Function2<? super Boolean, ? super String, Unit> completion) {
            super(1);
            this.completion = (Function2<Boolean, String, Unit>) completion;
        }

        @Override // kotlin.jvm.functions.Function1
        public Object invoke(Object obj) {
            onPurchases((List) obj);
            return Unit.INSTANCE;
        }

        /**
         * Only the first purchase is acknowledged. An empty list lowers the busy flag and reports
         * false with a null name without calling billing.
         */
        public final void onPurchases(List<? extends Purchase> purchaseList) {
            Intrinsics.checkNotNullParameter(purchaseList, "purchaseList");
            if (!purchaseList.isEmpty()) {
                PurchaseViewModel.this.billingClient.acknowledgePurchase((Purchase) CollectionsKt.first((List) purchaseList), new UnconsumedCheckCallback(PurchaseViewModel.this, this.completion));
            } else {
                PurchaseViewModel.this.isProcessing.onNext(false);
                this.completion.invoke(false, null);
            }
        }
    }
}
