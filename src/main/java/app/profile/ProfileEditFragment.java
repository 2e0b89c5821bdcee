/*
 * Shows the user's profile (name, e-mail, password text and icon) and turns taps into editors, a
 * password-change page, an icon picker or a logout confirmation. Button clicks push ProfileAction
 * values into one PublishProcessor, which is delivered on the main thread, throttled and
 * dispatched by handleAction. onCreateView wires everything in order: the binding and ImagePicker,
 * the view model's input processors, click listeners and subscriptions, and only then loadProfile.
 * Field streams fill the binding, API result streams open error dialogs, and the purchase and GPS
 * period streams chain checkPurchase, consumePurchase and navigation, posting UI work to the
 * main-thread Handler.
 */
package app.profile;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import com.aldatix.gpsandroid.production.R;

import app.api.GpsApiException;

import app.databinding.UserProfileEditBinding;

import app.gps.GPSInfoToPurchase;

import app.imagecrop.ImagePicker;

import io.reactivex.Observable;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.schedulers.Schedulers;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.ui.BaseFragment;
import app.ui.Result;

import app.log.Logger;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import io.reactivex.processors.PublishProcessor;

/**
 * Fragment for viewing and editing the user profile (name, e-mail, password and icon) and for
 * logging out. It binds UI actions to the ViewModel and reacts to its API results.
 */
public final class ProfileEditFragment extends BaseFragment
        implements ImagePicker.ImageCaptureListener {

    /* ----------  Companion  ---------- */

    public static final Companion Companion = new Companion();

    /**
     * Static factory holder; newInstance returns a fragment created without an arguments bundle.
     */
    public static final class Companion {

        private Companion() {}

        public final ProfileEditFragment newInstance() {
            return new ProfileEditFragment();
        }
    }

    /* ---------- Actions ---------- */

    private enum ProfileAction {
        /**
         * One value per profile button. All five travel through transitionSubject, so a single
         * throttle window covers every tap.
         */
        EDIT_NAME,
        EDIT_MAIL,
        EDIT_PASS,
        EDIT_ICON,
        LOGOUT,
    }

    /* ---------- Fields ---------- */

    private final Handler mainHandler;
    /**
     * Resolves ProfileEditViewModel on the first getViewModel call, so viewModelFactory must
     * already be assigned by then; later calls return the same instance.
     */
    private final Lazy viewModelLazy;
    /**
     * Assigned in onCreateView. Every binding helper reads it through getBinding, so none of them
     * may run before inflation.
     */
    private UserProfileEditBinding binding;
    /**
     * Image source picker, created in onCreateView with this fragment as both host and listener.
     * EDIT_ICON and onActivityResult depend on it being set.
     */
    private ImagePicker adapter;
    /**
     * Only emptied in clearViews; nothing in this class adds entries.
     */
    public Map<Integer, View> views;
    /**
     * The three input processors are handed to the view model in onCreateView. imageSubject
     * receives cropped bitmaps from onImageCropped.
     */
    private final PublishProcessor<String> nameSubject;
    private final PublishProcessor<String> emailSubject;
    private final PublishProcessor<Bitmap> imageSubject;
    /**
     * Receives ProfileAction values from the click listeners.
     */
    private final PublishProcessor<ProfileAction> transitionSubject;
    /**
     * transitionSubject moved to the main thread, so handleAction runs where it may touch views
     * and open dialogs.
     */
    private final Flowable<ProfileAction> transitionEvents;

    /**
     * Public so it can be assigned from outside the class; read by the lazy view-model
     * initializer.
     */
    public ViewModelProvider.Factory viewModelFactory;

    public ProfileEditFragment() {
        super();
        // Bound to the main looper; the purchase callbacks post navigation and alerts through it
        // so UI work lands on the main thread.
        mainHandler = new Handler(Looper.getMainLooper());
        views = new LinkedHashMap<>();
        nameSubject = PublishProcessor.create();
        emailSubject = PublishProcessor.create();
        imageSubject = PublishProcessor.create();
        transitionSubject = PublishProcessor.create();
        transitionEvents = transitionSubject.observeOn(AndroidSchedulers.mainThread());
        // ViewModelProviders.of(this, ...) scopes the view model to this fragment and builds it
        // with the injected factory.
        viewModelLazy =
                LazyKt.lazy(
                        () -> {
                            ViewModel viewModel =
                                    ViewModelProviders.of(this, getViewModelFactory())
                                            .get(ProfileEditViewModel.class);
                            return (ProfileEditViewModel) viewModel;
                        });
    }

    @Override
    public void configureActionBar(ActionBar actionBar) {
        // After the base setup, shows the action bar with an up arrow and the profile-edit title.
        super.configureActionBar(actionBar);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.show();
        actionBar.setTitle(R.string.title_user_profile_edit);
    }

    /**
     * Alert reached through onLogoutFailed from the purchase callbacks; its OK button only
     * dismisses it.
     */
    private void showLogoutError() {
        String title = getString(R.string.error_title_logout_error);
        String message = getString(R.string.error_message_failed_logout);
        showAlert(
                title,
                message,
                (dialog, which) -> {
                    // no-op, simple dismissal
                });
    }

    /**
     * Asks for confirmation before logging out. OK starts the view model's purchase flow, and
     * Cancel does nothing.
     */
    private void showLogoutConfirmation() {
        String title = getString(R.string.dialog_title_logout_confirmation);
        String message = getString(R.string.dialog_message_logout_confirmation);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(
                R.string.ok,
                (DialogInterface positive, int id) -> getViewModel().startPurchaseFlow());
        builder.setNegativeButton(R.string.cancel, (DialogInterface negative, int id) -> {});
        builder.show();
    }

    /**
     * Builds a modal alert that neither back presses nor outside touches can dismiss, so OK, which
     * runs onOkPressed, is the only way out. A null title leaves the dialog untitled.
     */
    private void showAlert(
            String title, String message, DialogInterface.OnClickListener onOkPressed) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        if (title != null) {
            builder.setTitle(title);
        }
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.ok, onOkPressed);
        AlertDialog alert = builder.create();
        alert.setCanceledOnTouchOutside(false);
        alert.show();
    }

    /**
     * Untitled alert shown by handleConnection when the connection stream reports a failure.
     */
    private void showPlayServiceError() {
        String message = getString(R.string.error_message_google_play_service_not_connect);
        showAlert(
                null,
                message,
                (dialog, id) -> {
                    // no-op
                });
    }

    /** Entry point; wires the UI pieces and starts observing actions once the view is inflated. */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        UserProfileEditBinding contentBinding =
                UserProfileEditBinding.inflate(inflater, container, false);
        // Must be assigned before bindClickListeners and the subscriptions, since they read it
        // through getBinding.
        binding = contentBinding;
        // Created before any tap can reach EDIT_ICON or an activity result can arrive.
        adapter = new ImagePicker(this, this);
        // Hands the name, e-mail and image processors to the view model before anything can emit
        // into them.
        getViewModel().bindDesiredValues(nameSubject, emailSubject, imageSubject);
        bindClickListeners();
        observeActionClicks();
        observeFields();
        observeApiResults();
        // Starts loading only after every subscription above is in place, so the streams already
        // have subscribers when the load begins.
        getViewModel().loadProfile(requireContext());
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Billing is stopped and the view model cleared whenever the view is destroyed, so a
        // recreated view runs bindDesiredValues and loadProfile again from onCreateView.
        super.onDestroyView();
        getViewModel().stopBilling();
        getViewModel().clear();
        clearViews();
    }

    @Override
    public void clearViews() {
        views.clear();
    }

    /**
     * Read by the lazy initializer; returns null if the factory was never assigned.
     */
    public final ViewModelProvider.Factory getViewModelFactory() {
        return viewModelFactory;
    }

    /* ---------- Subscriptions ---------- */

    private void observeActionClicks() {
        // throttleFirst passes one action, then drops any other for 500 ms on the main-thread
        // scheduler. For example, taps at 0, 200 and 600 ms yield actions at 0 and 600 ms. The
        // window is shared by all five buttons, so a logout tap 200 ms after a name tap is lost.
        Disposable disposable =
                transitionEvents
                        .throttleFirst(500L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                        .subscribe(action -> handleAction(action, this));
        DisposableKt.addTo(disposable, getDisposables());
    }

    /**
     * Each stream subscribes on Schedulers.io() and is delivered through the main-thread scheduler
     * before touching the binding. Each disposable goes into the base fragment's container.
     */
    private void observeFields() {
        Disposable namesub =
                getViewModel()
                        .getName()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(name -> setNameText(name, this));
        DisposableKt.addTo(namesub, getDisposables());
        Disposable emailsub =
                getViewModel()
                        .getEmail()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(mail -> setEmailText(mail, this));
        DisposableKt.addTo(emailsub, getDisposables());
        Disposable pwdsub =
                getViewModel()
                        .getPassword()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(pwd -> setPasswordText(pwd, this));
        DisposableKt.addTo(pwdsub, getDisposables());
        Disposable imageSub =
                getViewModel()
                        .getImage()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                url -> {
                                    loadImage(this, url);
                                });
        DisposableKt.addTo(imageSub, getDisposables());
        // A connection failure shows the Play services alert.
        Disposable connectionSub =
                getViewModel()
                        .getConnection()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                result -> {
                                    handleConnection(result, this);
                                });
        DisposableKt.addTo(connectionSub, getDisposables());
        // The unconsumed-purchase flag leads either to consumePurchase or to refreshUser plus
        // navigation.
        Disposable isUnconsumed =
                getViewModel()
                        .getUnconsumed()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                result -> {
                                    handleUnconsumed(result, this);
                                });
        DisposableKt.addTo(isUnconsumed, getDisposables());
        // Unlike the streams above, no schedulers are applied here, so handleUpdateGpsPeriod runs
        // on whatever thread the stream emits on. That is why its navigation goes through the main
        // handler.
        Disposable updateGps =
                getViewModel()
                        .getGpsPeriodStream()
                        .subscribe(
                                result -> {
                                    handleUpdateGpsPeriod(result, this);
                                });
        DisposableKt.addTo(updateGps, getDisposables());
    }

    private void observeApiResults() {
        // The two API result streams are subscribed without schedulers, so their handlers run on
        // the emitting thread.
        Disposable getAPIResult =
                getViewModel()
                        .getGetAPIResult()
                        .subscribe(
                                result -> {
                                    handleGetResult(result, this);
                                });
        DisposableKt.addTo(getAPIResult, getDisposables());
        Disposable updateAPIResult =
                getViewModel()
                        .getUpdateResultStream()
                        .subscribe(
                                result -> {
                                    handleUpdateResult(result, this);
                                });
        DisposableKt.addTo(updateAPIResult, getDisposables());
        // Only the loading flag is moved to the main thread before the overlay is toggled.
        Disposable isLoading =
                getViewModel()
                        .isLoading()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                flag -> {
                                    handleLoading(flag, this);
                                });
        DisposableKt.addTo(isLoading, getDisposables());
    }

    /* ---------- View model helpers ---------- */

    private ProfileEditViewModel getViewModel() {
        // The first call triggers the lazy lookup, and the cast matches the class requested there.
        return (ProfileEditViewModel) viewModelLazy.getValue();
    }

    /**
     * Dispatches a throttled action and ignores a null one. The name and e-mail editors are opened
     * with the text currently shown in the binding, not with a value read from the view model.
     */
    private static final void handleAction(ProfileAction action, ProfileEditFragment fragment) {
        if (action == null) {
            return;
        }
        switch (action) {
            case EDIT_NAME:
                {
                    UserProfileEditBinding currentBinding = getBinding(fragment);
                    String currentName = currentBinding.nameText.getText().toString();
                    fragment.getNavigationController()
                            .showTextEditFragment(new ProfileEditItem.UserName(currentName));
                    break;
                }
            case EDIT_MAIL:
                {
                    UserProfileEditBinding currentBinding = getBinding(fragment);
                    String currentMail = currentBinding.emailText.getText().toString();
                    fragment.getNavigationController()
                            .showTextEditFragment(new ProfileEditItem.Email(currentMail));
                    break;
                }
            case EDIT_PASS:
                fragment.openPasswordChange();
                break;
            case EDIT_ICON:
                ImagePicker currentAdapter = fragment.adapter;
                currentAdapter.showSourceDialog();
                break;
            case LOGOUT:
                fragment.showLogoutConfirmation();
                break;
        }
    }

    /**
     * Acts only on finished results, and logs each one. A Failure goes to the base handleError
     * with two callbacks, one for any Throwable and one for GpsApiException. Both end in
     * reportGetError and so in the offline dialog. Finished results that are not failures are only
     * logged.
     */
    private static final void handleGetResult(Result result, ProfileEditFragment fragment) {
        if (result.isFinished()) {
            Logger.log("Get request completed: " + result);
            if (result instanceof Result.Failure) {
                // The trailing null and 8 leave the parameter after the two callbacks at its
                // default value.
                BaseFragment.handleError$default(
                        fragment,
                        ((Result.Failure) result).getError(),
                        new Function1() {
                            @Override
                            public Object invoke(Object p1) {
                                reportError((Throwable) p1);
                                return Unit.INSTANCE;
                            }

                            public final void reportError(Throwable error) {
                                reportGetError(fragment, error);
                            }
                        },
                        new Function1() {
                            @Override
                            public Object invoke(Object p1) {
                                reportError((GpsApiException) p1);
                                return Unit.INSTANCE;
                            }

                            public final void reportError(GpsApiException exception) {
                                reportGetError(fragment, exception);
                            }
                        },
                        null,
                        8,
                        null);
            }
        }
    }

    /**
     * Same shape as handleGetResult, but both failure callbacks end in reportUpdateError, which
     * shows the icon error dialog.
     */
    private static final void handleUpdateResult(Result result, ProfileEditFragment fragment) {
        if (result.isFinished()) {
            Logger.log("Update request completed: " + result);
            if (result instanceof Result.Failure) {
                BaseFragment.handleError$default(
                        fragment,
                        ((Result.Failure) result).getError(),
                        new Function1() {
                            // Local listener for update error reporting
                            @Override
                            public Object invoke(Object p1) {
                                reportError((Throwable) p1);
                                return Unit.INSTANCE;
                            }

                            public final void reportError(Throwable error) {
                                reportUpdateError(fragment, error);
                            }
                        },
                        new Function1() {
                            // Local listener for update failure reporting
                            @Override
                            public Object invoke(Object p1) {
                                reportError((GpsApiException) p1);
                                return Unit.INSTANCE;
                            }

                            public final void reportError(GpsApiException exception) {
                                reportUpdateError(fragment, exception);
                            }
                        },
                        null,
                        8,
                        null);
            }
        }
    }

    private static final void handleLoading(Boolean flag, ProfileEditFragment fragment) {
        // A true flag shows the loading overlay and false hides it.
        fragment.setOverlayVisible(flag);
    }

    private static final void setNameText(String it, ProfileEditFragment fragment) {
        // The field setters copy view-model values into the bound text views; the subscriptions
        // call them on the main thread.
        UserProfileEditBinding currentBinding = getBinding(fragment);
        currentBinding.nameText.setText(it);
    }

    private static final void setEmailText(String it, ProfileEditFragment fragment) {
        UserProfileEditBinding currentBinding = getBinding(fragment);
        currentBinding.emailText.setText(it);
    }

    private static final void setPasswordText(String it, ProfileEditFragment fragment) {
        UserProfileEditBinding currentBinding = getBinding(fragment);
        currentBinding.passwordText.setText(it);
    }

    /**
     * Clears the current icon and shows the placeholder, then lets Glide load the path or URL with
     * a circular crop into iconImageView.
     */
    private static final void loadImage(
            final ProfileEditFragment fragment, final String cachedPathOrUrl) {
        UserProfileEditBinding currentBinding = getBinding(fragment);
        // Resource id 0 removes the previous drawable, so an earlier icon does not stay on screen
        // while the new one loads.
        currentBinding.iconImageView.setImageResource(0);
        UserProfileEditBinding currentBinding2 = getBinding(fragment);
        currentBinding2.defaultIconImageView.setVisibility(View.VISIBLE);
        RequestBuilder<Drawable> request =
                Glide.with(fragment.requireContext())
                        .load(cachedPathOrUrl)
                        .listener(
                                new RequestListener<Drawable>() {
                                    // The default icon stays visible while loading and on
                                    // failure, and is hidden once the image is ready
                                    @Override
                                    public boolean onLoadFailed(
                                            GlideException error,
                                            Object model,
                                            Target<Drawable> target,
                                            boolean isFirstResource) {
                                        UserProfileEditBinding currentBinding =
                                                getBinding(fragment);
                                        currentBinding
                                                .defaultIconImageView
                                                .setVisibility(View.VISIBLE);
                                        // Returning false lets Glide continue with its normal
                                        // failure handling on the target.
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(
                                            Drawable resource,
                                            Object model,
                                            Target<Drawable> target,
                                            DataSource dataSource,
                                            boolean isFirstResource) {
                                        UserProfileEditBinding currentBinding =
                                                getBinding(fragment);
                                        // INVISIBLE hides the placeholder but keeps its layout
                                        // space.
                                        currentBinding
                                                .defaultIconImageView
                                                .setVisibility(View.INVISIBLE);
                                        // Returning false lets Glide put the drawable into
                                        // iconImageView itself.
                                        return false;
                                    }
                                })
                        .apply(RequestOptions.circleCropTransform());
        UserProfileEditBinding currentBinding3 = getBinding(fragment);
        request.into(currentBinding3.iconImageView);
    }

    /* ---------- Networking callbacks ---------- */

    private static final void handleConnection(Result result, ProfileEditFragment fragment) {
        // Any result other than Failure is ignored.
        if (result instanceof Result.Failure) {
            fragment.showPlayServiceError();
        }
    }

    private static final void handleUnconsumed(Boolean result, ProfileEditFragment fragment) {
        // True means a purchase is still unconsumed. It is consumed with the GPS id from the
        // current purchase status, or with null when there is no status. False refreshes the user
        // and calls navigateAfterLogin.
        if (result) {
            ProfileEditViewModel viewModel = fragment.getViewModel();
            // The second getViewModel call returns the same lazily created instance as the first.
            GPSInfoToPurchase purchaseStatus = fragment.getViewModel().getPurchaseStatus();
            viewModel.consumePurchase(
                    purchaseStatus != null ? Long.valueOf(purchaseStatus.getGpsId()) : null);
        } else {
            fragment.getViewModel().refreshUser();
            fragment.getNavigationController().navigateAfterLogin();
        }
    }

    private static final void handleUpdateGpsPeriod(Result result, ProfileEditFragment fragment) {
        // On Success, the purchase is checked. A consumed result refreshes the user and posts
        // navigateAfterLogin to the main thread; otherwise the logout error is shown and the
        // failure logged. On Failure, the error goes to the view model with two callbacks: a retry
        // that runs checkPurchase again through ConsumeResultHandler, and a give-up path that
        // posts the logout error to the main thread. Other result types are ignored.
        if (result instanceof Result.Success) {
            fragment.getViewModel()
                    .checkPurchase(
                            new Function2<Boolean, String, Unit>() {
                                @Override
                                public Unit invoke(Boolean consumed, String purchase) {
                                    // consumed is unboxed, so the callback needs a non-null
                                    // Boolean.
                                    if (consumed) {
                                        viewModelOf(fragment).refreshUser();
                                        getMainHandler(fragment)
                                                .post(
                                                        () ->
                                                                fragment.getNavigationController()
                                                                        .navigateAfterLogin());
                                    } else {
                                        onLogoutFailed(fragment);
                                        Logger.log("購入の消費に失敗");
                                    }
                                    return Unit.INSTANCE;
                                }
                            });
        } else if (result instanceof Result.Failure) {
            fragment.getViewModel()
                    .handleUpdateGpsPeriodError(
                            ((Result.Failure) result).getError(),
                            new Function0() {
                                @Override
                                public Object invoke() {
                                    retryConsume();
                                    return Unit.INSTANCE;
                                }

                                // The retry reuses ConsumeResultHandler, which treats both
                                // outcomes like the Success branch but posts its error alert
                                // through the main handler.
                                public final void retryConsume() {
                                    viewModelOf(fragment)
                                            .checkPurchase(new ConsumeResultHandler(fragment));
                                }
                            },
                            new Function0() {
                                @Override
                                public Object invoke() {
                                    postRefresh();
                                    return Unit.INSTANCE;
                                }

                                public final void postRefresh() {
                                    // Posted so that showLogoutError builds its dialog on the main
                                    // thread, whichever thread calls this callback.
                                    getMainHandler(fragment)
                                            .post(
                                                    () -> {
                                                        onLogoutFailedMain(fragment);
                                                    });
                                }

                                private final void onLogoutFailedMain(
                                        ProfileEditFragment fragment) {
                                    onLogoutFailed(fragment);
                                }
                            });
        }
    }

    /* ---------- Utilities ---------- */
    public static final UserProfileEditBinding getBinding(ProfileEditFragment fragment) {
        // Returns the field as it is, so the result is null before onCreateView has run. The
        // static accessors below let lambdas and ConsumeResultHandler reach private state.
        return fragment.binding;
    }

    public static final Handler getMainHandler(ProfileEditFragment fragment) {
        return fragment.mainHandler;
    }

    public static final ProfileEditViewModel viewModelOf(ProfileEditFragment fragment) {
        return fragment.getViewModel();
    }

    public static final void reportGetError(ProfileEditFragment fragment, Throwable error) {
        fragment.showGetApiError(error);
    }

    public static final void reportUpdateError(ProfileEditFragment fragment, Throwable error) {
        fragment.showUpdateApiError(error);
    }

    public static final void onLogoutFailed(ProfileEditFragment fragment) {
        fragment.showLogoutError();
    }

    private static final void retryGet(
            ProfileEditFragment fragment, DialogInterface dialog, int which) {
        // Runs navigateAfterLogin when the offline dialog's button is pressed.
        fragment.getNavigationController().navigateAfterLogin();
    }

    private void showGetApiError(Throwable error) {
        Logger.log("Get api error");
        // Shows the base offline dialog, whose button is wired to retryGet.
        showOfflineDialog((dialog, id) -> retryGet(this, dialog, id));
    }

    private void showUpdateApiError(Throwable error) {
        Logger.log("Update api error");
        String title = getString(R.string.error_title_user_icon_error);
        String message = getString(R.string.error_message_user_icon_error);
        // Update failures are reported with the user-icon error texts in an OK dialog. The null
        // and 4 leave the argument after the message at its default value.
        BaseFragment.showOkDialog$default(this, title, message, null, 4, null);
    }

    private void bindClickListeners() {
        // Each button only emits its ProfileAction; the work happens later in handleAction, after
        // throttling.
        UserProfileEditBinding currentBinding = binding;
        currentBinding.nameButton.setOnClickListener(view -> onNameClick(this, view));
        currentBinding.emailButton.setOnClickListener(view -> onEmailClick(this, view));
        currentBinding.passwordButton.setOnClickListener(view -> onPasswordClick(this, view));
        currentBinding.iconButton.setOnClickListener(view -> onIconClick(this, view));
        currentBinding.logoutButton.setOnClickListener(view -> onLogoutClick(this, view));
    }

    private static final void onNameClick(ProfileEditFragment fragment, View view) {
        fragment.transitionSubject.onNext(ProfileAction.EDIT_NAME);
    }

    private static final void onEmailClick(ProfileEditFragment fragment, View view) {
        fragment.transitionSubject.onNext(ProfileAction.EDIT_MAIL);
    }

    private static final void onPasswordClick(ProfileEditFragment fragment, View view) {
        fragment.transitionSubject.onNext(ProfileAction.EDIT_PASS);
    }

    private static final void onIconClick(ProfileEditFragment fragment, View view) {
        fragment.transitionSubject.onNext(ProfileAction.EDIT_ICON);
    }

    private static final void onLogoutClick(ProfileEditFragment fragment, View view) {
        fragment.transitionSubject.onNext(ProfileAction.LOGOUT);
    }

    private void openPasswordChange() {
        // Password changes are done on a web page opened through the navigation controller, not in
        // this screen.
        getNavigationController()
                .openUrl("https://account.example//gpsserver/web/password/change");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards every activity result to the picker; this method does not check the request
        // code.
        adapter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onImageCropped(Bitmap bitmap) {
        // Cropped bitmaps flow into imageSubject, which the view model received in onCreateView.
        imageSubject.onNext(bitmap);
    }

    @Override
    public void onCancelled() {
        // Delegates to the listener interface's default cancel behaviour.
        ImagePicker.ImageCaptureListener.DefaultImpls.onCancelled(this);
    }
}
