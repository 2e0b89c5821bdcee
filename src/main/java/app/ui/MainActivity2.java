/*
 * Hosts the app's screens and serves them shared UI: API error routing, alert and OK dialogs, the
 * offline toast, soft keyboard control, and back and Up navigation that the current BaseFragment
 * can veto. MainActivityInjector writes its collaborators into public fields, and each getter
 * throws until its field is set. Confirming the unauthorized-error dialog runs observeViewModel,
 * which subscribes to four BillingViewModel streams and then connects billing. Those results drive
 * purchase consumption, user info refresh, navigation after login and the loading overlay on the
 * current fragment. onDestroy disconnects and clears the view model and then disposes the
 * subscriptions.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import app.api.GpsApiException;
import app.api.OfflineException;
import app.area.UserAccount;
import app.area.UserDataSource;
import app.billing.ScreenNavigator;
import app.gps.GPSInfoToPurchase;
import app.log.Logger;

import com.aldatix.gpsandroid.production.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

import java.util.LinkedHashMap;
import java.util.Map;
import dagger.android.support.DaggerAppCompatActivity;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.schedulers.Schedulers;

public class MainActivity2 extends DaggerAppCompatActivity {

    public Map<Integer, View> viewCache = new LinkedHashMap<Integer, View>();

    /**
     * Holds the subscriptions made in observeViewModel; onDestroy clears them.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    private final Lazy overlay = LazyKt.lazy(new Function0<OverlayView>() {
        @Override
        public OverlayView invoke() {
            return new OverlayView(MainActivity2.this);
        }
    });

    /**
     * Bound to the main looper, so posted work runs on the main thread. The unconsumed and GPS
     * period handlers rely on it because those streams are subscribed without observeOn.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Created on first access through ViewModelProviders with the injected factory, so
     * viewModelFactory must be set before then or getViewModelFactory throws. Later lookups for
     * this activity return the same BillingViewModel.
     */
    private final Lazy viewModel = LazyKt.lazy(new Function0<BillingViewModel>() {
        @Override
        public BillingViewModel invoke() {
            ViewModel viewModule = ViewModelProviders.of(MainActivity2.this, MainActivity2.this.getViewModelFactory())
                    .get(BillingViewModel.class);
            Intrinsics.checkNotNullExpressionValue(viewModule, "of(this, viewModelFactor…aseViewModel::class.java)");
            return (BillingViewModel) viewModule;
        }
    });

    /**
     * Injection targets written by MainActivityInjector. viewModelFactory, userInfoUseCase and
     * navigationController are read through throwing getters below.
     */
    public ViewModelProvider.Factory viewModelFactory;
    public UserDataSource sessionStore;
    public UserAccount userInfoUseCase;
    public ScreenNavigator navigationController;

    /**
     * Title and message come from string resources. The OK callback does nothing, so tapping OK
     * only closes the alert.
     */
    private final void showLogoutError() {
        String title = getString(R.string.error_title_logout_error);
        Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.error_title_logout_error)");
        String message = getString(R.string.error_message_failed_logout);
        Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.error_message_failed_logout)");
        this.showAlert(title, message, MainActivity2::onErrorDismissed);
    }

    private static final void onErrorDismissed(DialogInterface dialog, int which) {
    }

    /**
     * A null title leaves the dialog without a title. Neither back nor an outside tap closes it,
     * so OK, which runs onOk, is the only way out.
     */
    private final void showAlert(String title, String message, DialogInterface.OnClickListener onOk) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        if (title != null) builder.setTitle(title);
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.ok, onOk);
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Shown when the billing connection result is a Failure. The alert has no title, and OK only
     * closes it.
     */
    private final void showPlayServicesError() {
        String message = getString(R.string.error_message_google_play_service_not_connect);
        Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.error…play_service_not_connect)");
        this.showAlert((String) null, message, MainActivity2::onPlayServicesDismissed);
    }

    private static final void onPlayServicesDismissed(DialogInterface dialog, int which) {
    }

    /**
     * Reached from handleError for the ERR_REQUIRE_UPDATE code.
     */
    private final void openUpdateScreen() {
        this.getNavigationController().openRequireUpdate();
    }

    /**
     * The lambda captures the activity so that the static logoutAndExit can act on it once OK is
     * tapped.
     */
    private final void showUnauthorizedError() {
        String message = this.getString(R.string.error_message_unauthorized_error);
        Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.error…ssage_unauthorized_error)");
        MainActivity2 activity = MainActivity2.this;
        this.showAlert((String)null, message, ((dialog, which) -> {
            MainActivity2.logoutAndExit(activity, dialog, which); }));
    }

    /**
     * Runs from the OK button of the unauthorized-error dialog. It subscribes to the view model
     * streams first and only then starts the billing connection, so the handlers are in place
     * before results come in.
     */
    private static final void logoutAndExit(MainActivity2 this$0, DialogInterface dialog, int which) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.observeViewModel();
        this$0.getViewModel().connectBilling();
    }

    /**
     * The first call creates the view model through the lazy above; later calls return the same
     * object.
     */
    private final BillingViewModel getViewModel() {
        return (BillingViewModel) viewModel.getValue();
    }

    /**
     * Throws until MainActivityInjector.injectViewModelFactory has run; the return null is never
     * reached.
     */
    public final ViewModelProvider.Factory getViewModelFactory() {
        ViewModelProvider.Factory factory = viewModelFactory;
        if (factory != null)
            return factory;
        Intrinsics.throwUninitializedPropertyAccessException("viewModelFactory");
        return null;
    }

    /**
     * The checks run in order, and at most one branch acts. Example: a GpsApiException with code
     * WARN_AUTH shows the unauthorized dialog and never reaches resultErrorHandler, and one with
     * ERR_REQUIRE_UPDATE opens the update screen. Any other code, including null, goes to
     * resultErrorHandler. An OfflineException calls onOffline when it is given and is otherwise
     * dropped, and every other Throwable goes to offlineErrorHandler.
     */
    public final void handleError(Throwable error, Function1<? super Throwable, Unit> offlineErrorHandler, Function1<? super GpsApiException, Unit> resultErrorHandler, @Nullable Function0<Unit> onOffline) {
        Intrinsics.checkNotNullParameter(error, "error");
        Intrinsics.checkNotNullParameter(offlineErrorHandler, "offlineErrorHandler");
        Intrinsics.checkNotNullParameter(resultErrorHandler, "resultErrorHandler");
        if ((error instanceof GpsApiException && Intrinsics.areEqual(((GpsApiException) error).getCode(), "WARN_AUTH")))
            this.showUnauthorizedError();
        else if ((error instanceof GpsApiException && Intrinsics.areEqual(((GpsApiException) error).getCode(), "ERR_REQUIRE_UPDATE")))
            this.openUpdateScreen();
        else if (error instanceof GpsApiException)
            resultErrorHandler.invoke((GpsApiException) error);
        else if (error instanceof OfflineException) {
            if (onOffline != null) onOffline.invoke();
        } else
            offlineErrorHandler.invoke(error);
    }

    /**
     * Does nothing when no view has focus. The window token is taken from the focused view, which
     * is read again after the check.
     */
    public final void hideKeyboard() {
        if (this.getCurrentFocus() != null) {
            Object imm = this.getSystemService("input_method");
            InputMethodManager manager = imm instanceof InputMethodManager ? (InputMethodManager) imm : null;
            if (manager != null) {
                View currentFocus = this.getCurrentFocus();
                IBinder token = currentFocus != null ? currentFocus.getWindowToken() : null;
                manager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Does nothing if the system service is not an InputMethodManager.
     */
    public final void toggleKeyboard() {
        Object imm = this.getSystemService("input_method");
        InputMethodManager manager = imm instanceof InputMethodManager ? (InputMethodManager) imm : null;
        if (manager != null) {
            manager.toggleSoftInput(1, 1);
        }
    }

    /**
     * Unlike showOkDialog, this builder keeps the default cancelable setting, so back can dismiss
     * the dialog without running onOk.
     */
    public final void showOfflineDialog(DialogInterface.OnClickListener onOk) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.error_message_offline_error);
        builder.setPositiveButton(R.string.ok, onOk);
        builder.show();
    }

    public final void showOfflineToast() {
        Toast.makeText(this, R.string.error_message_offline_error, Toast.LENGTH_LONG).show();
    }

    /**
     * Back cannot dismiss this dialog; a null onOk still lets OK close it.
     */
    public final void showOkDialog(String title, String message, DialogInterface.OnClickListener onOk) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(message, "message");
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.ok, onOk);
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * The current BaseFragment can block back by returning false from allowsBack(); back then
     * does nothing. Other fragments never block it. When back proceeds, it pops if more than one
     * entry remains and otherwise finishes.
     */
    public void onBackPressed() {
        boolean proceed;
        label35:
        {
            // The navigator decides which fragment counts as current; a null or non-BaseFragment
            // result never blocks back.
            Fragment fragment = this.getNavigationController().currentFragment();
            BaseFragment baseFragment = fragment instanceof BaseFragment ? (BaseFragment) fragment : null;
            if (baseFragment != null) {
                if (!baseFragment.allowsBack()) {
                    proceed = false;
                    break label35;
                }
            }

            proceed = true;
        }

        if (proceed) {
            FragmentManager fragmentManager = this.getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
            // Example: with 2 entries, back pops to 1; with 1 or 0 entries, the activity finishes
            // instead of emptying the stack.
            if (fragmentManager.getBackStackEntryCount() > 1)
                fragmentManager.popBackStack();
            else
                this.finish();
        }
    }

    /**
     * super runs first. Calling getViewModel here creates the view model if it was never used, and
     * it is then disconnected and cleared before the subscriptions are disposed.
     */
    protected void onDestroy() {
        super.onDestroy();
        this.getViewModel().disconnect();
        this.getViewModel().clear();
        this.disposables.clear();
    }

    /**
     * The Up button finishes at once when there are one or fewer back stack entries, without
     * asking allowsBack(). With more entries, a veto still returns true, so the item counts as
     * handled.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        boolean handled;
        // Only the Up (home) item is handled here; any other item goes to the superclass.
        if (item.getItemId() == android.R.id.home) {
            FragmentManager fragmentManager = this.getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
            // Example: with 1 entry, Up finishes at once; with 3 entries, it asks allowsBack and
            // pops to 2 when allowed.
            if (fragmentManager.getBackStackEntryCount() > 1) {
                boolean proceed;
                label35:
                {
                    Fragment fragment = this.getNavigationController().currentFragment();
                    BaseFragment baseFragment = fragment instanceof BaseFragment ? (BaseFragment) fragment : null;
                    if (baseFragment != null) {
                        if (!baseFragment.allowsBack()) {
                            proceed = false;
                            break label35;
                        }
                    }

                    proceed = true;
                }

                if (proceed)
                    fragmentManager.popBackStack();
                else
                    return true;
            } else
                this.finish();
            handled = true;
        } else
            handled = super.onOptionsItemSelected(item);

        return handled;
    }

    /**
     * Each call adds four new subscriptions to disposables, and all of them live until onDestroy
     * clears the container.
     */
    public final void observeViewModel() {
        // Subscribed on the io scheduler and observed on the main thread, so onConnectionResult
        // can show a dialog directly.
        Disposable subscription = this.getViewModel().getConnection().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((result) -> {
            MainActivity2.onConnectionResult(MainActivity2.this, result);
        });
        Intrinsics.checkNotNullExpressionValue(subscription, "viewModel.connection\n   …      }\n                }");
        DisposableKt.addTo(subscription, this.disposables);
        // No scheduler is set, so onUnconsumedResult runs on whichever thread emits. For that
        // reason it posts navigation through mainHandler.
        subscription = this.getViewModel().getUnconsumed().subscribe((result) -> {
            MainActivity2.onUnconsumedResult(MainActivity2.this, result);
        });
        Intrinsics.checkNotNullExpressionValue(subscription, "viewModel.unconsumed\n   …      }\n                }");
        DisposableKt.addTo(subscription, this.disposables);
        // No scheduler is set here either, so onGpsPeriodResult posts its navigation and error
        // dialogs through mainHandler.
        subscription = this.getViewModel().getUpdateGpsPeriodState().subscribe((result) -> {
            MainActivity2.onGpsPeriodResult(MainActivity2.this, result);
        });
        Intrinsics.checkNotNullExpressionValue(subscription, "viewModel.updateGpsPerio…      }\n                }");
        DisposableKt.addTo(subscription, this.disposables);
        // Observed on the main thread because the handler adds or removes the overlay view.
        subscription = this.getViewModel().isLoading().observeOn(AndroidSchedulers.mainThread()).subscribe((it) -> {
            MainActivity2.onLoadingChanged(MainActivity2.this, it);
        });
        Intrinsics.checkNotNullExpressionValue(subscription, "viewModel.isLoading\n    …tor(it)\n                }");
        DisposableKt.addTo(subscription, this.disposables);
    }

    /**
     * Only Failure acts; Success, InProgress and OnReady are ignored.
     */
    private static final void onConnectionResult(MainActivity2 this$0, Result result) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (result instanceof Result.Failure)
            this$0.showPlayServicesError();
    }

    /**
     * true calls updateGpsPeriod with the gps id of getGpsPeriod(), or with null when that period
     * is null. false refreshes user info and posts navigation after login to the main thread.
     */
    private static final void onUnconsumedResult(MainActivity2 this$0, Boolean result) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullExpressionValue(result, "result");
        if (result) {
            BillingViewModel viewModel = this$0.getViewModel();
            GPSInfoToPurchase gpsInfo = this$0.getViewModel().getGpsPeriod();
            viewModel.updateGpsPeriod(gpsInfo != null ? gpsInfo.getGpsId() : null);
        } else {
            this$0.getViewModel().refreshUserInfo();
            this$0.mainHandler.post(() -> {
                onRetryNavigation(this$0);
            });
        }
    }

    /**
     * Every caller posts this through mainHandler, so navigateAfterLogin runs on the main thread.
     */
    private static final void onRetryNavigation(MainActivity2 this$0) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.getNavigationController().navigateAfterLogin();
    }

    /**
     * Success calls consumeUnconsumed. Its callback refreshes user info and posts navigation when
     * success is true; otherwise it posts the logout error alert and logs. Failure passes the
     * error to handleGpsPeriodError with a retry action and a failure action. InProgress and
     * OnReady do nothing.
     */
    private static final void onGpsPeriodResult(MainActivity2 this$0, Result result) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (result instanceof Result.Success) {
            this$0.getViewModel().consumeUnconsumed((success, message) -> {
                if ((Boolean) success) {
                    this$0.getViewModel().refreshUserInfo();
                    this$0.mainHandler.post(() -> onRetryNavigation(this$0));
                } else {
                    this$0.mainHandler.post(() -> this$0.showLogoutError());
                    Logger.error("購入の消費に失敗");
                }
                return Unit.INSTANCE;
            });
        } else if (result instanceof Result.Failure) {
            Throwable error = ((Result.Failure) result).getError();
            // Retry action for handleGpsPeriodError. invoke repeats the consume flow of the
            // Success branch, with the same refresh, navigation and error outcomes.
            Function0<Unit> onRetry = new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    consume();
                    return Unit.INSTANCE;
                }

                public final void consume() {
                    this$0.getViewModel().consumeUnconsumed((success, message) -> {
                        if ((Boolean) success) {
                            this$0.getViewModel().refreshUserInfo();
                            this$0.mainHandler.post(() -> onRetryNavigation(this$0));
                        } else {
                            this$0.mainHandler.post(() -> this$0.showLogoutError());
                            Logger.error("購入の消費に失敗");
                        }
                        return Unit.INSTANCE;
                    });
                }
            };
            // Failure action for handleGpsPeriodError: shows the logout error alert.
            Function0<Unit> onFailure = new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    this.showError();
                    return Unit.INSTANCE;
                }

                private final void showError() {
                    this$0.showLogoutError();
                }
            };
            this$0.getViewModel().handleGpsPeriodError(error, onRetry, onFailure);
        }
    }

    /**
     * Runs on the main thread (see observeViewModel). Does nothing when the current fragment is
     * not a BaseFragment; otherwise true shows that fragment's overlay and false hides it.
     */
    private static final void onLoadingChanged(MainActivity2 this$0, Boolean it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Fragment fragment = this$0.getNavigationController().currentFragment();
        BaseFragment baseFragment = fragment instanceof BaseFragment ? (BaseFragment) fragment : null;
        if (baseFragment != null) {
            Intrinsics.checkNotNullExpressionValue(it, "it");
            baseFragment.setOverlayVisible(it);
        }
    }

    /**
     * Throws until injectNavigationController has run. Back, Up, the update screen and navigation
     * after login all depend on it.
     */
    public final ScreenNavigator getNavigationController() {
        ScreenNavigator controller = this.navigationController;
        if (controller != null) {
            return controller;
        }
        Intrinsics.throwUninitializedPropertyAccessException("navigationController");
        return null;
    }

    /**
     * Throws until injectUserInfoUseCase has run.
     */
    public final UserAccount getUserInfoUseCase() {
        UserAccount useCase = this.userInfoUseCase;
        if (useCase != null) {
            return useCase;
        }
        Intrinsics.throwUninitializedPropertyAccessException("userInfoUseCase");
        return null;
    }

}
