/*
 * Backs the profile edit screen: it loads the user's profile into replaying streams, forwards
 * edits and image uploads from processors the caller supplies, and drives Google Play purchases
 * whose secret fetch produces a GPS period result. Each piece of state lives in a
 * BehaviorProcessor or PublishProcessor and is exposed through a getter as a Flowable observed on
 * the Android main thread, while every subscription is gathered in the billingClient
 * CompositeDisposable so clear() can drop them. Billing goes through BillingManager:
 * startPurchaseFlow connects when needed, onBillingSetupFinished reports the connection and
 * whether purchases exist, and checkPurchase and consumePurchase query the current purchases and
 * act on the first one.
 */
package app.profile;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.lifecycle.ViewModel;

import app.area.AccountViewModel;
import app.area.UserDataSource;

import app.api.GpsApiException;

import com.android.billingclient.api.BillingClientStateListener;

import app.gps.GPSInfoToPurchase;

import app.ixmerel.BillingManager;

import app.log.Logger;

import app.ui.Result;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.aldatix.gpsandroid.production.R;

import io.reactivex.processors.PublishProcessor;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.List;

import io.reactivex.disposables.Disposable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.collections.CollectionsKt;

import util.BitmapExtensionsKt;
import util.ResultExtensionsKt;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.processors.BehaviorProcessor;
import io.reactivex.rxkotlin.DisposableKt;

public final class ProfileEditViewModel extends ViewModel implements BillingClientStateListener {
    /**
     * CompositeDisposable collecting every subscription made here; clear() disposes them and
     * leaves the container usable for later ones.
     */
    private final CompositeDisposable billingClient;
    private final UserDataSource purchaseUseCase;
    private final BillingManager billingManager;
    private final Context context;
    private final AccountViewModel userInfoUseCase;
    /**
     * The four text subjects start at the empty string so subscribers get a value at once;
     * loadProfile and bindDesiredValues push later values.
     */
    private final BehaviorProcessor<String> nameSubject;
    private final BehaviorProcessor<String> emailSubject;
    private final BehaviorProcessor<String> passwordSubject;
    private final BehaviorProcessor<String> imageSubject;
    /**
     * Result of loadProfile; starts at Result.empty() and clear() resets it to that.
     */
    private final BehaviorProcessor<Result<Boolean>> apiResultSubject;
    /**
     * Result of the latest image upload, exposed by getUpdateResultStream; clear() also resets it.
     */
    private final BehaviorProcessor<Result<Boolean>> updateApiResultSubject;
    /**
     * Google Play connection state: loading while connecting, then success or failure from
     * onBillingSetupFinished.
     */
    private final BehaviorProcessor<Result<Boolean>> googlePlayConnectSubject;
    /**
     * Whether purchases exist; a PublishProcessor, so only subscribers present at emission see the
     * answer.
     */
    private final PublishProcessor<Boolean> unconsumedCheckSubject;
    /**
     * Set true when checkPurchase starts and false when the acknowledgement answers; one of the
     * inputs to isLoading.
     */
    private final BehaviorProcessor<Boolean> loadingSubject;
    /**
     * Result of the secret fetch started by consumePurchase, exposed by getGpsPeriodStream.
     */
    private final BehaviorProcessor<Result<String>> updateGpsPeriodSubject;
    private final Flowable<String> nameStream;
    private final Flowable<String> emailStream;
    private final Flowable<String> passwordStream;
    private final Flowable<String> imageStream;
    private final Flowable<Result<Boolean>> apiResultStream;
    private final Flowable<Result<Boolean>> updateResultStream;
    private final Flowable<Result<Boolean>> updateApiResultStream;
    private final Flowable<Boolean> canSaveStream;
    private final Flowable<Result<String>> gpsPeriodStream;
    /**
     * Combined busy flag returned by isLoading, built from four result subjects and
     * loadingSubject.
     */
    private final Flowable<Boolean> canSaveSubject;
    /**
     * Set by bindDesiredValues; null until then.
     */
    private PublishProcessor<String> desiredName;
    private PublishProcessor<String> desiredEmail;
    private PublishProcessor<Bitmap> desiredImage;

    public ProfileEditViewModel(Context context, AccountViewModel userInfoUseCase, UserDataSource purchaseUseCase) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(userInfoUseCase, "userInfoUseCase");
        Intrinsics.checkNotNullParameter(purchaseUseCase, "purchaseUseCase");
        this.context = context;
        this.userInfoUseCase = userInfoUseCase;
        this.purchaseUseCase = purchaseUseCase;
        this.billingClient = new CompositeDisposable();
        BehaviorProcessor nameDefault = BehaviorProcessor.createDefault("");
        Intrinsics.checkNotNullExpressionValue(nameDefault, "createDefault<String>(\"\")");
        this.nameSubject = nameDefault;
        // observeOn makes subscribers receive values on the main thread whichever thread pushed
        // them.
        Flowable nameObserved = this.nameSubject.observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(nameObserved, "nameProcessor.observeOn(\u2026dSchedulers.mainThread())");
        this.nameStream = nameObserved;
        BehaviorProcessor emailDefault = BehaviorProcessor.createDefault("");
        Intrinsics.checkNotNullExpressionValue(emailDefault, "createDefault<String>(\"\")");
        this.emailSubject = emailDefault;
        Flowable emailObserved = this.emailSubject.observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(emailObserved, "emailProcessor.observeOn\u2026dSchedulers.mainThread())");
        this.emailStream = emailObserved;
        BehaviorProcessor passwordDefault = BehaviorProcessor.createDefault("");
        Intrinsics.checkNotNullExpressionValue(passwordDefault, "createDefault<String>(\"\")");
        this.passwordSubject = passwordDefault;
        Flowable passwordObserved = this.passwordSubject.observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(passwordObserved, "passwordProcessor.observ\u2026dSchedulers.mainThread())");
        this.passwordStream = passwordObserved;
        // Holds the image URL string that loadProfile reads from the user and uploadImage replaces
        // with the value updateImage returns.
        BehaviorProcessor imageDefault = BehaviorProcessor.createDefault("");
        Intrinsics.checkNotNullExpressionValue(imageDefault, "createDefault<String>(\"\")");
        this.imageSubject = imageDefault;
        Flowable imageObserved = this.imageSubject.observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(imageObserved, "imageProcessor.observeOn\u2026dSchedulers.mainThread())");
        this.imageStream = imageObserved;
        Result.Companion resultFactory = Result.Companion;
        BehaviorProcessor apiResultDefault = BehaviorProcessor.createDefault(resultFactory.empty());
        Intrinsics.checkNotNullExpressionValue(apiResultDefault, "createDefault<Result<Boolean>>(Result.onReady())");
        this.apiResultSubject = apiResultDefault;
        Flowable apiResultObserved = this.apiResultSubject.observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(apiResultObserved, "getAPIResultProcessor.ob\u2026dSchedulers.mainThread())");
        this.apiResultStream = apiResultObserved;
        BehaviorProcessor updateApiResultDefault = BehaviorProcessor.createDefault(resultFactory.empty());
        Intrinsics.checkNotNullExpressionValue(updateApiResultDefault, "createDefault<Result<Boolean>>(Result.onReady())");
        this.updateApiResultSubject = updateApiResultDefault;
        Flowable updateApiResultObserved = this.updateApiResultSubject.observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(updateApiResultObserved, "updateAPIResultProcessor\u2026dSchedulers.mainThread())");
        this.updateResultStream = updateApiResultObserved;
        BehaviorProcessor googlePlayConnectDefault = BehaviorProcessor.createDefault(resultFactory.empty());
        Intrinsics.checkNotNullExpressionValue(googlePlayConnectDefault, "createDefault(Result.onReady())");
        this.googlePlayConnectSubject = googlePlayConnectDefault;
        Flowable googlePlayConnectObserved = this.googlePlayConnectSubject.observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(googlePlayConnectObserved, "googlePlayConnectProcess\u2026dSchedulers.mainThread())");
        // The stream returned by getConnection carries the Google Play connection
        // results, not the image update results.
        this.updateApiResultStream = googlePlayConnectObserved;
        PublishProcessor unconsumedCheckCreated = PublishProcessor.create();
        Intrinsics.checkNotNullExpressionValue(unconsumedCheckCreated, "create()");
        this.unconsumedCheckSubject = unconsumedCheckCreated;
        Flowable unconsumedCheckObserved = this.unconsumedCheckSubject.observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(unconsumedCheckObserved, "unconsumedCheckProcessor\u2026dSchedulers.mainThread())");
        // The stream returned by getUnconsumed carries the unconsumed purchase check; it has no
        // initial value and stays silent until a check runs.
        this.canSaveStream = unconsumedCheckObserved;
        // Default false, so isLoading can emit before any purchase check runs.
        BehaviorProcessor loadingDefault = BehaviorProcessor.createDefault(Boolean.FALSE);
        Intrinsics.checkNotNullExpressionValue(loadingDefault, "createDefault(false)");
        this.loadingSubject = loadingDefault;
        BehaviorProcessor gpsPeriodDefault = BehaviorProcessor.createDefault(resultFactory.empty());
        Intrinsics.checkNotNullExpressionValue(gpsPeriodDefault, "createDefault(Result.onReady())");
        this.updateGpsPeriodSubject = gpsPeriodDefault;
        Flowable gpsPeriodObserved = this.updateGpsPeriodSubject.observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(gpsPeriodObserved, "updateGpsPeriodProcessor\u2026dSchedulers.mainThread())");
        this.gpsPeriodStream = gpsPeriodObserved;
        // Passing this as the state listener routes connection outcomes to onBillingSetupFinished;
        // the purchases-updated callback ignores what it receives.
        this.billingManager = new BillingManager(context, this, (result, purchases) -> {
            Intrinsics.checkNotNullParameter(result, "<anonymous parameter 0>");
        });
        // combineLatest emits only once every source has a value; all five start with defaults, so
        // isLoading emits on subscription. Example: loading false and the connection state loading
        // gives true; once the connection turns to success with nothing else loading, it gives
        // false.
        Flowable canSave = Flowable.combineLatest(this.apiResultSubject, this.updateApiResultSubject, this.googlePlayConnectSubject, this.updateGpsPeriodSubject, this.loadingSubject, (t1, t2, t3, t4, t5) -> {
            Intrinsics.checkNotNullParameter(t1, "t1");
            Intrinsics.checkNotNullParameter(t2, "t2");
            Intrinsics.checkNotNullParameter(t3, "t3");
            Intrinsics.checkNotNullParameter(t4, "t4");
            Intrinsics.checkNotNullParameter(t5, "t5");
            return (t1.isLoading() || t2.isLoading() || t3.isLoading() || t4.isLoading() || t5.booleanValue());
        });
        Intrinsics.checkNotNullExpressionValue(canSave, "combineLatest(\n         \u2026        t5\n            })");
        this.canSaveSubject = canSave;
    }

    /**
     * Adapts a plain callback to the Function1 shape that BillingManager.queryPurchases takes; the
     * purchase list is handed on unchanged.
     */
    private final void queryPurchaseList(Function1<? super List<? extends Purchase>, Unit> callback) {
        class PurchaseListCallback extends Lambda implements Function1 {
            public final Function1<? super List<? extends Purchase>, Unit> callback;

            PurchaseListCallback(Function1<? super List<? extends Purchase>, Unit> callback) {
                super(1);
                this.callback = callback;
            }

            @Override
            public Object invoke(Object obj) {
                onPurchases((List) obj);
                return Unit.INSTANCE;
            }

            public final void onPurchases(List<? extends Purchase> it) {
                Intrinsics.checkNotNullParameter(it, "it");
                callback.invoke(it);
            }
        }
        this.billingManager.queryPurchases(new PurchaseListCallback(callback));
    }

    public final Flowable<Result<Boolean>> getConnection() {
        return this.updateApiResultStream;
    }

    public final Flowable<String> getEmail() {
        return this.emailStream;
    }

    public final Flowable<Result<Boolean>> getGetAPIResult() {
        return this.apiResultStream;
    }

    /**
     * May return null; checkPurchase tests for that before reading the GPS name.
     */
    public final GPSInfoToPurchase getPurchaseStatus() {
        return this.purchaseUseCase.getSettings();
    }

    public final Flowable<String> getImage() {
        return this.imageStream;
    }

    public final Flowable<String> getName() {
        return this.nameStream;
    }

    public final Flowable<String> getPassword() {
        return this.passwordStream;
    }

    public final Flowable<Boolean> getUnconsumed() {
        return this.canSaveStream;
    }

    public final Flowable<Result<Boolean>> getUpdateResultStream() {
        return this.updateResultStream;
    }

    public final Flowable<Result<String>> getGpsPeriodStream() {
        return this.gpsPeriodStream;
    }

    /**
     * Fetches the user, then pushes name, email and image URL into their subjects and a localized
     * placeholder string into the password subject. wrapResultSingle turns the outcome into a
     * Result that lands in apiResultSubject.
     */
    public final void loadProfile(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        ProfileEditViewModel viewModel = this;
        Single<Boolean> apiCall = this.userInfoUseCase.fetchUserInfo().map(user -> {
            Intrinsics.checkNotNullParameter(viewModel, "this$0");
            Intrinsics.checkNotNullParameter(context, "$context");
            Intrinsics.checkNotNullParameter(user, "it");
            viewModel.nameSubject.onNext(user.getName());
            viewModel.emailSubject.onNext(user.getEmail());
            viewModel.imageSubject.onNext(user.getImageUrl());
            viewModel.passwordSubject.onNext(context.getResources().getString(R.string.user_profile_edit_password_placeholder));
            // The mapped value only marks success; the data itself travels through the subjects
            // above.
            return true;
        });
        Intrinsics.checkNotNullExpressionValue(apiCall, "userInfoUseCase\n        \u2026   true\n                }");
        Disposable disposable = ResultExtensionsKt.wrapResultSingle(apiCall).subscribe(result -> {
            Intrinsics.checkNotNullParameter(viewModel, "this$0");
            viewModel.apiResultSubject.onNext(result);
        });
        Intrinsics.checkNotNullExpressionValue(disposable, "userInfoUseCase\n        \u2026ultProcessor.onNext(it) }");
        // Every subscription is added to billingClient, the set that clear() empties.
        DisposableKt.addTo(disposable, this.billingClient);
    }

    /**
     * Encodes the bitmap as PNG bytes and sends it through updateImage; the returned image string
     * replaces the current one before the Result goes to updateApiResultSubject. On error the map
     * step is skipped, so the image subject keeps its old value.
     */
    private final void uploadImage(Bitmap bitmap) {
        ProfileEditViewModel viewModel = this;
        Single<Boolean> apiCall = this.userInfoUseCase.updateImage(BitmapExtensionsKt.toPngBytes(bitmap)).map(image -> {
            Intrinsics.checkNotNullParameter(viewModel, "this$0");
            Intrinsics.checkNotNullParameter(image, "image");
            viewModel.imageSubject.onNext(image);
            return true;
        });
        Intrinsics.checkNotNullExpressionValue(apiCall, "userInfoUseCase\n        \u2026   true\n                }");
        Disposable disposable = ResultExtensionsKt.wrapResultSingle(apiCall).subscribe(result -> {
            Intrinsics.checkNotNullParameter(viewModel, "this$0");
            viewModel.updateApiResultSubject.onNext(result);
        });
        Intrinsics.checkNotNullExpressionValue(disposable, "userInfoUseCase\n        \u2026ultProcessor.onNext(it) }");
        DisposableKt.addTo(disposable, this.billingClient);
    }

    /**
     * Raises the busy flag, queries purchases and, when any exist, acknowledges only the first.
     * The completion then gets the acknowledgement outcome and the GPS name from the stored
     * purchase settings, or null when none are stored; with an empty list it gets false and null
     * without any acknowledgement.
     */
    public final void checkPurchase(Function2<? super Boolean, ? super String, Unit> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        this.loadingSubject.onNext(true);
        class PurchaseListChecker extends Lambda implements Function1 {
            PurchaseListChecker() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                checkPurchases((List) obj);
                return Unit.INSTANCE;
            }

            public final void checkPurchases(List<? extends Purchase> purchaseList) {
                Intrinsics.checkNotNullParameter(purchaseList, "purchaseList");
                if (!purchaseList.isEmpty()) {

                    class AcknowledgeCallback extends Lambda implements Function1 {
                        public final Function2<? super Boolean, ? super String, Unit> completion;

                        public AcknowledgeCallback(Function2<? super Boolean, ? super String, Unit> completion) {
                            super(1);
                            this.completion = completion;
                        }

                        @Override
                        public Object invoke(Object obj) {
                            onCheckResult(((Boolean) obj).booleanValue());
                            return Unit.INSTANCE;
                        }

                        /**
                         * Lowers the busy flag first, so loadingSubject is already false when the
                         * completion runs.
                         */
                        public final void onCheckResult(boolean result) {
                            loadingSubject.onNext(false);
                            boolean acknowledged = result;
                            GPSInfoToPurchase purchaseStatus = getPurchaseStatus();
                            this.completion.invoke(acknowledged, purchaseStatus != null ? purchaseStatus.getGpsName() : null);
                        }
                    }
                    billingManager.acknowledgePurchase((Purchase) CollectionsKt.first(purchaseList), new AcknowledgeCallback(completion));
                } else {
                    completion.invoke(false, null);
                }
            }
        }

        queryPurchaseList(new PurchaseListChecker());
    }

    /**
     * Sorts errors from a GPS period update: a GpsApiException goes to resultCodeIsExistHandler,
     * any other throwable is logged with its message and goes to otherErrorHandler. Exactly one
     * handler runs per call.
     */
    public final void handleUpdateGpsPeriodError(Throwable error, Function0<Unit> resultCodeIsExistHandler, Function0<Unit> otherErrorHandler) {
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

    public final Flowable<Boolean> isLoading() {
        return this.canSaveSubject;
    }

    /**
     * Delegates to clearSession on the account source; nothing here reloads the profile
     * afterwards.
     */
    public final void refreshUser() {
        this.userInfoUseCase.clearSession();
    }

    /**
     * Stores the caller's processors and subscribes to each: names and emails are mirrored into
     * the display subjects, and each emitted bitmap starts an upload. Each call adds subscriptions
     * without disposing earlier ones, so after two calls the earlier processors stay subscribed
     * alongside the new ones until clear() runs.
     */
    public final void bindDesiredValues(PublishProcessor<String> desiredName, PublishProcessor<String> desiredEmail, PublishProcessor<Bitmap> desiredImage) {
        Intrinsics.checkNotNullParameter(desiredName, "desiredName");
        Intrinsics.checkNotNullParameter(desiredEmail, "desiredEmail");
        Intrinsics.checkNotNullParameter(desiredImage, "desiredImage");
        this.desiredName = desiredName;
        this.desiredEmail = desiredEmail;
        this.desiredImage = desiredImage;
        PublishProcessor<String> nameSource = this.desiredName;
        PublishProcessor imageSource = null;
        if (nameSource == null) {
            Intrinsics.throwUninitializedPropertyAccessException("desiredName");
            nameSource = null;
        }
        ProfileEditViewModel viewModel = this;
        Disposable nameDisposable = nameSource.subscribe(s -> {
            Intrinsics.checkNotNullParameter(viewModel, "this$0");
            viewModel.nameSubject.onNext(s);
        });
        Intrinsics.checkNotNullExpressionValue(nameDisposable, "this.desiredName\n       \u2026ext(it)\n                }");
        DisposableKt.addTo(nameDisposable, this.billingClient);
        PublishProcessor<String> emailSource = this.desiredEmail;
        if (emailSource == null) {
            Intrinsics.throwUninitializedPropertyAccessException("desiredEmail");
            emailSource = null;
        }
        Disposable emailDisposable = emailSource.subscribe((Consumer<String>) s -> {
            Intrinsics.checkNotNullParameter(viewModel, "this$0");
            viewModel.emailSubject.onNext(s);
        });
        Intrinsics.checkNotNullExpressionValue(emailDisposable, "this.desiredEmail\n      \u2026ext(it)\n                }");
        DisposableKt.addTo(emailDisposable, this.billingClient);
        PublishProcessor<Bitmap> imageField = this.desiredImage;
        if (imageField == null) {
            Intrinsics.throwUninitializedPropertyAccessException("desiredImage");
        } else {
            imageSource = imageField;
        }
        // Each bitmap starts its own upload; an upload still running is not cancelled.
        Disposable imageDisposable = imageSource.subscribe((Consumer<Bitmap>) bitmap -> {
            Intrinsics.checkNotNullParameter(viewModel, "this$0");
            Intrinsics.checkNotNullExpressionValue(bitmap, "it");
            viewModel.uploadImage(bitmap);
        });
        Intrinsics.checkNotNullExpressionValue(imageDisposable, "this.desiredImage\n      \u2026con(it)\n                }");
        DisposableKt.addTo(imageDisposable, this.billingClient);
    }

    /**
     * When billing is ready, asks whether purchases exist and emits the answer on
     * unconsumedCheckSubject. Otherwise starts a connection and marks the connection state
     * loading; onBillingSetupFinished later sends the answer and the outcome.
     */
    public final void startPurchaseFlow() {
        if (this.billingManager.isReady()) {
            class HasPurchasesCallback extends Lambda implements Function1 {
                HasPurchasesCallback() {
                    super(1);
                }

                @Override
                public Object invoke(Object obj) {
                    onHasPurchases(((Boolean) obj).booleanValue());
                    return Unit.INSTANCE;
                }

                public final void onHasPurchases(boolean hasPurchases) {
                    unconsumedCheckSubject.onNext(hasPurchases);
                }
            }

            this.billingManager.hasPurchases(new HasPurchasesCallback());
        } else {
            this.billingManager.connect();
            this.googlePlayConnectSubject.onNext(Result.Companion.loading());
        }
    }

    /**
     * Takes the first current purchase, if any, and asks the purchase source for a secret with
     * gpsId and that purchase's token; with no purchase the token passed is null. The wrapped
     * Result goes to updateGpsPeriodSubject.
     */
    public final void consumePurchase(Long gpsId) {
        class PurchaseConsumer extends Lambda implements Function1 {
            PurchaseConsumer() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                consumePurchases((List) obj);
                return Unit.INSTANCE;
            }

            public final void consumePurchases(List<? extends Purchase> purchaseList) {
                Intrinsics.checkNotNullParameter(purchaseList, "purchaseList");
                Purchase purchase = (Purchase) CollectionsKt.firstOrNull(purchaseList);
                Observable single = ResultExtensionsKt.wrapResultSingle(purchaseUseCase.fetchSecret(gpsId, purchase != null ? purchase.getPurchaseToken() : null));
                ProfileEditViewModel viewModel = ProfileEditViewModel.this;
                Disposable disposable = single.subscribe((Consumer<Result>) result -> {
                    Intrinsics.checkNotNullParameter(viewModel, "this$0");
                    viewModel.updateGpsPeriodSubject.onNext(result);
                });
                Intrinsics.checkNotNullExpressionValue(disposable, "purchaseUseCase\n        \u2026it)\n                    }");
                DisposableKt.addTo(disposable, billingClient);
            }
        }

        queryPurchaseList(new PurchaseConsumer());
    }

    @Override
    public void onBillingSetupFinished(BillingResult result) {
        Intrinsics.checkNotNullParameter(result, "result");
        // Response code 0 is the Play Billing OK code; the purchases flag is emitted before the
        // connection success.
        if (result.getResponseCode() == 0) {
            class BillingReadyCallback extends Lambda implements Function1 {
                BillingReadyCallback() {
                    super(1);
                }

                @Override
                public Object invoke(Object obj) {
                    onBillingReady(((Boolean) obj).booleanValue());
                    return Unit.INSTANCE;
                }

                public final void onBillingReady(boolean hasPurchases) {
                    unconsumedCheckSubject.onNext(hasPurchases);
                    googlePlayConnectSubject.onNext(Result.Companion.success(true));
                }
            }

            this.billingManager.hasPurchases(new BillingReadyCallback());
        } else {
            // The failure message joins code and debug message, so code 3 with message m gives "3
            // : m"; the same pair is logged.
            this.googlePlayConnectSubject.onNext(Result.Companion.failure(new Throwable(result.getResponseCode() + " : " + result.getDebugMessage())));
            Logger.log("GooglePlay\u30b5\u30fc\u30d3\u30b9\u306b\u63a5\u7d9a\u5931\u6557 " + result.getResponseCode() + ": " + result.getDebugMessage());
        }
    }

    @Override
    public void onBillingServiceDisconnected() {

    }

    /**
     * Disconnects the BillingManager created in the constructor.
     */
    public final void stopBilling() {
        this.billingManager.disconnect();
    }

    /**
     * Disposes every subscription made so far, including those from bindDesiredValues, and resets
     * the profile load and image upload results to empty; the text, connection, loading and GPS
     * period subjects keep their last values.
     */
    public final void clear() {
        CompositeDisposable disposables = this.billingClient;
        disposables.clear();
        BehaviorProcessor<Result<Boolean>> apiSubject = this.apiResultSubject;
        Result.Companion resultFactory = Result.Companion;
        apiSubject.onNext(resultFactory.empty());
        this.updateApiResultSubject.onNext(resultFactory.empty());
    }
}
