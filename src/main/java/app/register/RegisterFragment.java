/*
 * Shows the user registration form, binds it to a RegisterViewModel and reacts to that view
 * model's results. onCreateView inflates the binding, creates the ImagePicker, then runs bindViews
 * and observeViewModel in that order. The view model is resolved lazily on first use, so
 * viewModelFactory must be injected before the view is created. Tapping the icon opens the
 * picker's source dialog, and a cropped bitmap comes back through onImageCropped into the view
 * model, whose image LiveData then updates the icon views. Results arrive on the view model's
 * result stream: success navigates to the completion screen with the typed email, failure opens a
 * dialog picked by showError.
 */
package app.register;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import app.api.GpsApiException;

import com.aldatix.gpsandroid.production.R;

import app.databinding.UserProfileRegistBinding;

import app.gps.SqsProperty;

import app.imagecrop.ImagePicker;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.log.Logger;

import app.ui.BaseFragment;
import app.ui.Result;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.DisposableKt;

public final class RegisterFragment extends BaseFragment implements ImagePicker.ImageCaptureListener {
    /**
     * Factory has a private constructor, so this is its one instance.
     */
    public static final Factory FACTORY = new Factory();

    /**
     * Read when viewModelLazy is first resolved; RegisterFragmentBinder sets it, and that has to
     * happen before getViewModel runs.
     */
    public ViewModelProvider.Factory viewModelFactory;

    // Views looked up by id, cleared together with the view
    public Map<Integer, View> viewCache;

    /**
     * Built on the first getViewModel call and scoped to this fragment through ViewModelProviders,
     * so later calls get the same instance.
     */
    private final Lazy<RegisterViewModel> viewModelLazy;
    private UserProfileRegistBinding binding;
    /**
     * Assigned in onCreateView, so the icon button and onActivityResult depend on the view having
     * been created.
     */
    private ImagePicker adapter;

    public RegisterFragment() {
        viewCache = new LinkedHashMap<>();
        viewModelLazy = LazyKt.lazy(() -> ViewModelProviders.of(this, getViewModelFactory()).get(RegisterViewModel.class));
    }

    private void bindViews() {
        // The layout's LiveData bindings only update while this lifecycle owner is active.
        binding.setLifecycleOwner(this);
        binding.setViewModel(getViewModel());

        binding.iconButton.setOnClickListener(view -> {
            hideKeyboard();
            adapter.showSourceDialog();
        });

        // The root has to be focusable in touch mode, or requestFocus below cannot take focus away
        // from the text fields.
        binding.getRoot().setFocusableInTouchMode(true);
        binding.getRoot().setOnTouchListener((view, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                hideKeyboard();
                view.requestFocus();
            }
            // Returning true also consumes ACTION_DOWN, which Android requires before it delivers
            // the ACTION_UP of the same gesture.
            return true;
        });
    }

    private void observeViewModel() {
        Disposable resultDisposable = getViewModel().getResultSubject()
        .subscribe(result -> {
            if (result instanceof Result.Success) {
                Logger.log("Request completed: " + result);

                Result.Success<SqsProperty> successResult = (Result.Success<SqsProperty>) result;
                // The email shown on the completion screen is read from the edit text when the
                // result arrives, not from the view model.
                String email = binding.emailEditText.getText().toString();

                getNavigationController().showRegistrationCompleted(email, (SqsProperty) successResult.getData());
            } else if (result instanceof Result.Failure) {
                Function1<Throwable, Unit> errorHandler = error -> {
                    reportError(RegisterFragment.this, error);
                    return Unit.INSTANCE;
                };

                Function1<GpsApiException, Unit> apiErrorHandler = error -> {
                    reportError(RegisterFragment.this, error);
                    return Unit.INSTANCE;
                };

                // Both the generic and the API error handler end in showError.
                BaseFragment.handleError$default(this, ((Result.Failure<SqsProperty>) result).getError(), errorHandler, apiErrorHandler, null, 8, null);
            }
        });

        DisposableKt.addTo(resultDisposable, getDisposables());

        // A bitmap replaces the picture in defaultIconImageView and hides iconImageView; null
        // leaves the old picture but shows iconImageView again.
        getViewModel().getImage().observe(this, bitmap -> {
            boolean isImageSet = bitmap != null;

            if (bitmap != null) {
                binding.defaultIconImageView.setImageBitmap(bitmap);
            }

            binding.iconImageView.setVisibility(isImageSet ? View.INVISIBLE : View.VISIBLE);
        });

        // The overlay follows isLoading, which is true only while the latest result is
        // Result.InProgress.
        Disposable loadingDisposable = getViewModel().isLoading()
                .subscribe(flag -> setOverlayVisible(flag));

        DisposableKt.addTo(loadingDisposable, getDisposables());
    }

    private void showError(Throwable error) {
        String dialogTitle;
        String dialogMessage;

        // INFO_EMAIL_CONFLICT and WARN_INPUT_PARAM each get their own dialog text; any other code,
        // or any error that is not a GpsApiException, falls to the common register error.
        if (error instanceof GpsApiException && Objects.equals(((GpsApiException) error).getCode(), "INFO_EMAIL_CONFLICT")) {
            dialogTitle = getString(R.string.error_title_user_profile_register_email_conflict_error);
            dialogMessage = getString(R.string.error_message_user_profile_register_email_conflict_error);
        } else if (error instanceof GpsApiException && Objects.equals(((GpsApiException) error).getCode(), "WARN_INPUT_PARAM")) {
            dialogTitle = getString(R.string.error_title_warn_input_param_error);
            dialogMessage = getString(R.string.error_message_warn_input_param_error);
        } else {
            dialogTitle = getString(R.string.error_title_user_profile_register_common_error);
            dialogMessage = getString(R.string.error_message_user_profile_register_common_error);
        }

        BaseFragment.showOkDialog$default(this, dialogTitle, dialogMessage, null, 4, null);
    }

    private RegisterViewModel getViewModel() {
        return viewModelLazy.getValue();
    }

    @Override
    public void onCancelled() {
        ImagePicker.ImageCaptureListener.DefaultImpls.onCancelled(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The picker needs the camera or gallery result to start its crop, which ends in
        // onImageCropped or onCancelled.
        adapter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onImageCropped(@NonNull Bitmap bitmap) {
        // From here the bitmap reaches both the icon observer and the image validity flag.
        getViewModel().setImage(bitmap);
    }

    @Override
    public void clearViews() {
        viewCache.clear();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The container is not attached here because the fragment manager adds the returned root
        // itself.
        binding = UserProfileRegistBinding.inflate(inflater, container, false);
        adapter = new ImagePicker(this, this);

        bindViews();
        observeViewModel();

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the base teardown, so the cached views are dropped once the view is gone.
        clearViews();
    }

    @Override
    public void configureActionBar(@NonNull ActionBar actionBar) {
        super.configureActionBar(actionBar);

        actionBar.show();
        actionBar.setTitle(R.string.title_user_profile_regist);
    }

    /**
     * Static helper used by both error lambdas in observeViewModel.
     */
    private static void reportError(RegisterFragment fragment, Throwable throwable) {
        fragment.showError(throwable);
    }

    public final ViewModelProvider.Factory getViewModelFactory() {
        return viewModelFactory;
    }

    public static final class Factory {
        private Factory() {

        }

        public final RegisterFragment create() {
            return new RegisterFragment();
        }
    }
}
