/*
 * Shows the login form and reacts to the outcome of a login attempt. On view creation it inflates
 * the binding, wires the form to the view model and adds touch and click handlers. It then
 * subscribes to the view model's result and loading streams. The subscriptions go into the base
 * class's disposables. The view model is built lazily through an injected factory, so that factory
 * must be set before the view is created.
 */
package gps.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import app.databinding.FragmentLoginBinding;
import app.api.GpsApiException;
import app.ui.BaseFragment;
import app.ui.Result;

import com.aldatix.gpsandroid.production.R;

import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.DisposableKt;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.log.Logger;

public final class LoginFragment extends BaseFragment {

    // The view model is created on first access.
    private final Lazy<LoginViewModel> viewModelLazy;
    /**
     * Shared entry point for making new instances of this fragment.
     */
    public static final Factory factory = new Factory(null);
    /**
     * Set in onCreateView; any read before then throws instead of returning null.
     */
    private FragmentLoginBinding binding;
    /**
     * Filled in from outside before the view model is first needed; getViewModelFactory throws
     * while it is unset.
     */
    public ViewModelProvider.Factory viewModelFactory;
    /**
     * Emptied by clearViews when the view is destroyed.
     */
    public Map<Integer, View> views = new LinkedHashMap<>();

    public static final class Factory {

        private Factory() {
        }

        public /* synthetic */ Factory(DefaultConstructorMarker marker) {
            this();
        }

        public final LoginFragment create() {
            return new LoginFragment();
        }
    }

    public LoginFragment() {
        // Resolving the model through the fragment scopes it to this fragment, so later accesses
        // return the same instance.
        this.viewModelLazy = LazyKt.lazy(() -> ViewModelProviders.of(this, this.getViewModelFactory()).get(LoginViewModel.class));
    }

    @Override
    public void clearViews() {
        this.views.clear();
    }

    /**
     * Must run after binding is assigned, because each step reads it and throws if it is still
     * unset.
     */
    private final void setupListeners() {
        FragmentLoginBinding fragmentLoginBinding = this.binding;
        if (fragmentLoginBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            fragmentLoginBinding = null;
        }
        // Lets data-bound LiveData values in the layout update while the fragment's lifecycle is
        // active.
        fragmentLoginBinding.setLifecycleOwner(this);
        FragmentLoginBinding fragmentLoginBinding02 = this.binding;
        if (fragmentLoginBinding02 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            fragmentLoginBinding02 = null;
        }
        // Reading the view model here is the first access, so it gets created now and needs
        // viewModelFactory set.
        fragmentLoginBinding02.setViewModel(this.getViewModel());
        FragmentLoginBinding fragmentLoginBinding03 = this.binding;
        if (fragmentLoginBinding03 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            fragmentLoginBinding03 = null;
        }
        // Lets the container take focus itself, which onFormTouch relies on to pull focus away
        // from the text fields.
        fragmentLoginBinding03.formLayout.setFocusableInTouchMode(true);
        FragmentLoginBinding fragmentLoginBinding04 = this.binding;
        if (fragmentLoginBinding04 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            fragmentLoginBinding04 = null;
        }
        // The handler is a lambda that captures this fragment, so it keeps working for the life of
        // the view.
        fragmentLoginBinding04.formLayout.setOnTouchListener((v, event) -> LoginFragment.onFormTouch(this, v, event));
        FragmentLoginBinding fragmentLoginBinding01 = this.binding;
        if (fragmentLoginBinding01 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            fragmentLoginBinding04 = null;
        } else {
            fragmentLoginBinding04 = fragmentLoginBinding01;
        }
        // Opens an external password reset page through the navigation controller instead of an
        // in-app screen.
        fragmentLoginBinding04.forgotPasswordButton.setOnClickListener(v -> onForgotPasswordClick(this, v));
    }

    // Releasing a touch on the form hides the keyboard and moves focus away from the inputs.
    private static final boolean onFormTouch(LoginFragment this$0, View view, MotionEvent event) {
        // Only the finger release hides the keyboard; every touch is still consumed because both
        // paths return true.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            this$0.hideKeyboard();
            view.requestFocus();
            return true;
        }
        return true;
    }

    private static final void onForgotPasswordClick(LoginFragment this$0, View view) {
        // The address is fixed, so changing the reset page means editing this string.
        this$0.getNavigationController().openUrl("https://service.example//gpsserver/web/password/reset");
    }

    /**
     * Both subscriptions are added to the base class's disposables, which ties their release to
     * that shared container.
     */
    private final void observeViewModel() {
        // The result stream does not replay, so only results emitted after this subscription reach
        // handleResult.
        Disposable disposable = this.getViewModel().getResult().subscribe(result -> LoginFragment.handleResult(this, result));
        DisposableKt.addTo(disposable, this.getDisposables());
        // The overlay follows each result: true for an in-progress result, false for any other.
        Disposable disposable2 = this.getViewModel().getIsLoading().subscribe(flag -> LoginFragment.onLoadingChanged(this, flag));
        DisposableKt.addTo(disposable2, this.getDisposables());
    }

    /**
     * A success logs and moves on to the post-login screen. A failure is passed to the base error
     * handler, with both callbacks showing the same login dialog. Any other result, such as in
     * progress, only hides the keyboard.
     */
    private static final void handleResult(LoginFragment this$0, Result result) {
        if (result instanceof Result.Success) {
            Logger.log("Request completed: " + result);
            this$0.getNavigationController().navigateAfterLogin();
        } else if (result instanceof Result.Failure) {
            this$0.handleError(((Result.Failure) result).getError(), (Throwable error) -> {
                this$0.showLoginError(error);
                return Unit.INSTANCE;
            }, (GpsApiException apiException) -> {
                this$0.showLoginError(apiException);
                return Unit.INSTANCE;
            }, null);
        } else {
            this$0.hideKeyboard();
        }
    }

    private static final void onLoadingChanged(LoginFragment this$0, Boolean flag) {
        LoginFragment loginFragment = this$0;
        // Shows or hides the full-screen overlay that blocks input while a request runs.
        loginFragment.setOverlayVisible(flag);
    }

    /**
     * Triggers creation of the view model on the first call and returns the same instance
     * afterward.
     */
    private final LoginViewModel getViewModel() {
        return this.viewModelLazy.getValue();
    }

    // Picks the dialog texts from the server's error code.
    private final void showLoginError(Throwable error) {
        String title;
        String message;
        if (error instanceof GpsApiException && Intrinsics.areEqual(((GpsApiException) error).getCode(), "INFO_INVALID_EMAIL_OR_PASSWORD")) {
            title = this.getString(R.string.error_title_login_invalid_email_or_password_error);
        } else if (error instanceof GpsApiException && Intrinsics.areEqual(((GpsApiException) error).getCode(), "INFO_ACCOUNT_LOCK")) {
            title = this.getString(R.string.error_title_login_account_lock_error);
        } else if (error instanceof GpsApiException && Intrinsics.areEqual(((GpsApiException) error).getCode(), "WARN_INPUT_PARAM")) {
            title = this.getString(R.string.error_title_warn_input_param_error);
        } else {
            title = this.getString(R.string.error_title_login_common_error);
        }
        if (error instanceof GpsApiException && Intrinsics.areEqual(((GpsApiException) error).getCode(), "INFO_INVALID_EMAIL_OR_PASSWORD")) {
            message = this.getString(R.string.error_message_login_invalid_email_or_password_error);
        } else if (error instanceof GpsApiException && Intrinsics.areEqual(((GpsApiException) error).getCode(), "INFO_ACCOUNT_LOCK")) {
            message = this.getString(R.string.error_message_login_account_lock_error);
        } else if (error instanceof GpsApiException && Intrinsics.areEqual(((GpsApiException) error).getCode(), "WARN_INPUT_PARAM")) {
            message = this.getString(R.string.error_message_warn_input_param_error);
        } else {
            message = this.getString(R.string.error_message_login_common_error);
        }
        // Shows the dialog with no extra action attached when it is dismissed.
        this.showOkDialog(title, message, null);
    }

    /**
     * Throws an uninitialized-property exception instead of returning null when nothing was
     * injected.
     */
    public final ViewModelProvider.Factory getViewModelFactory() {
        ViewModelProvider.Factory factory2 = this.viewModelFactory;
        if (factory2 != null) {
            return factory2;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModelFactory");
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is not attached here because the fragment system adds the returned view to the
        // container itself.
        FragmentLoginBinding fragmentLoginBinding = FragmentLoginBinding.inflate(inflater, container, false);
        this.binding = fragmentLoginBinding;
        // Listeners are wired before observing so that the binding already holds the view model
        // when results start arriving.
        this.setupListeners();
        this.observeViewModel();
        FragmentLoginBinding fragmentLoginBinding02 = this.binding;
        if (fragmentLoginBinding02 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            fragmentLoginBinding02 = null;
        }
        View view = fragmentLoginBinding02.getRoot();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the view map is emptied here; the binding field keeps the old binding until the
        // next onCreateView replaces it.
        this.clearViews();
    }

    @Override
    public void configureActionBar(ActionBar actionBar) {
        super.configureActionBar(actionBar);
        actionBar.show();
        // The action bar is shown explicitly, since another screen may have hidden it.
        actionBar.setTitle(R.string.title_login);
    }
}
