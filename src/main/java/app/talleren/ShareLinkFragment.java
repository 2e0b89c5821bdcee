/*
 * Fragment that shows the share link for one GPS item and lets the user send it through the system
 * share sheet. onCreateView inflates the binding, starts a load in the lazily created
 * ShareLinkViewModel, subscribes to its result and loading streams, and binds views. A Success
 * result rebinds the link text, and a Failure is routed through the base class's handleError to
 * showError. viewModelFactory must be injected before the view model is first read, and gpsId and
 * gpsName are set only through Companion.newInstance.
 */
package app.talleren;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.core.app.ShareCompat.IntentBuilder;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import app.billing.ScreenNavigator;

import app.databinding.FragmentGpsShareLinkBinding;

import app.ui.BaseFragment;
import app.ui.Result;

import app.api.GpsApiException;

import io.reactivex.rxkotlin.DisposableKt;

import io.reactivex.disposables.Disposable;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ShareLinkFragment extends BaseFragment {
    /**
     * Cleared by clearViews when the view is destroyed; no shown code puts anything into it.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();

    /**
     * Lazy initializer for the view model; ViewModelProviders scopes the instance to this
     * fragment, so later gets return the same object while the fragment's store lives.
     */
    class ViewModelSupplier extends Lambda<ShareLinkViewModel> implements Function0<ShareLinkViewModel> {
        ViewModelSupplier() {
            super(0);
        }

        @Override
        public final ShareLinkViewModel invoke() {
            ViewModel model = ViewModelProviders.of(ShareLinkFragment.this, getViewModelFactory()).get(ShareLinkViewModel.class);
            Intrinsics.checkNotNullExpressionValue(model, "of(this, viewModelFactor\u2026inkViewModel::class.java)");
            return (ShareLinkViewModel) model;
        }
    }

    /**
     * Assigned in onCreateView; every read checks it and throws
     * UninitializedPropertyAccessException if the view has not been created.
     */
    private FragmentGpsShareLinkBinding binding;
    /**
     * Stays 0, and gpsName stays empty, unless the fragment comes from newInstance.
     */
    private long gpsId;
    private String gpsName = "";
    public ViewModelProvider.Factory viewModelFactory;
    /**
     * The supplier runs on the first getViewModel call, which needs viewModelFactory to be set by
     * then or getViewModelFactory throws.
     */
    private final Lazy viewModel = LazyKt.lazy(new ViewModelSupplier());

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Stores the id and name directly on the new fragment; these fields are what load and the
         * share message later read.
         */
        public final ShareLinkFragment newInstance(long gpsId, String gpsName) {
            Intrinsics.checkNotNullParameter(gpsName, "gpsName");
            ShareLinkFragment shareLinkFragment = new ShareLinkFragment();
            shareLinkFragment.gpsId = gpsId;
            shareLinkFragment.gpsName = gpsName;
            return shareLinkFragment;
        }
    }

    public static final Companion Companion = new Companion(null);

    /**
     * Both subscriptions go into the base class's disposables. Because the result stream is backed
     * by a BehaviorSubject, subscribing after load was called still delivers the latest state.
     */
    private final void observeViewModel() {
        ShareLinkViewModel shareViewModel = getViewModel();
        Disposable resultDisposable = shareViewModel.getApiResult().subscribe(result -> observeViewModel$lambda0(this, result));
        Intrinsics.checkNotNullExpressionValue(resultDisposable, "viewModel.getAPIResult\n \u2026      }\n                }");
        DisposableKt.addTo(resultDisposable, getDisposables());

        shareViewModel = getViewModel();
        Disposable loadingDisposable = shareViewModel.getIsLoading().subscribe(flag -> observeViewModel$lambda1(this, flag));
        Intrinsics.checkNotNullExpressionValue(loadingDisposable, "viewModel.isLoading\n    \u2026g -> setIndicator(flag) }");
        DisposableKt.addTo(loadingDisposable, getDisposables());
    }

    private static final void observeViewModel$lambda0(ShareLinkFragment shareLinkFragment, Result result) {
        Intrinsics.checkNotNullParameter(shareLinkFragment, "this$0");
        // Only Success and Failure act here; other Result kinds, such as the initial OnReady,
        // leave the views as they are.
        if (result instanceof Result.Success) {
            shareLinkFragment.bindViews();
        } else if (result instanceof Result.Failure) {
            final class ThrowableHandler extends Lambda implements Function1 {
                ThrowableHandler() {
                    super(1);
                }

                @Override
                public Object invoke(Object o) {
                    handle((Throwable) o);
                    return Unit.INSTANCE;
                }

                public final void handle(Throwable it) {
                    Intrinsics.checkNotNullParameter(it, "it");
                    shareLinkFragment.showError(it);
                }
            }
            final class ApiErrorHandler extends Lambda implements Function1 {
                ApiErrorHandler() {
                    super(1);
                }

                @Override
                public Object invoke(Object o) {
                    handle((GpsApiException) o);
                    return Unit.INSTANCE;
                }

                public final void handle(GpsApiException it) {
                    Intrinsics.checkNotNullParameter(it, "it");
                    shareLinkFragment.showError(it);
                }
            }
            // Both the general throwable handler and the GpsApiException handler lead to
            // showError, so every failure gets the same response.
            BaseFragment.handleError$default(shareLinkFragment, ((Result.Failure) result).getError(), new ThrowableHandler(), new ApiErrorHandler(), null, 8, null);
        }
    }

    private static final void observeViewModel$lambda1(ShareLinkFragment shareLinkFragment, Boolean bool) {
        Intrinsics.checkNotNullParameter(shareLinkFragment, "this$0");
        Intrinsics.checkNotNullExpressionValue(bool, "flag");
        // The overlay is visible exactly while the latest result is InProgress, because isLoading
        // maps each result to that test.
        shareLinkFragment.setOverlayVisible(bool);
    }

    private final ShareLinkViewModel getViewModel() {
        return (ShareLinkViewModel) viewModel.getValue();
    }

    private final void showError(Throwable th) {
        // The throwable's content is not used: any error opens the main activity with default
        // arguments and shows the offline toast.
        ScreenNavigator.openMainActivityDefault(getNavigationController(), null, null, 3, null);
        showOfflineToast();
    }

    private final void loadGpsData() {
        getViewModel().load(gpsId);
    }

    private final void shareLink() {
        String string = getString(com.aldatix.gpsandroid.production.R.string.gps_share_link_message);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.gps_share_link_message)");
        // gpsName is the first format argument and the loaded link the second; before a load
        // succeeds the link is the empty string.
        String format = String.format(string, Arrays.copyOf(new Object[]{gpsName, getViewModel().getShareLink()}, 2));
        Intrinsics.checkNotNullExpressionValue(format, "format(this, *args)");
        IntentBuilder intentBuilder = IntentBuilder.from(requireActivity());
        Intrinsics.checkNotNullExpressionValue(intentBuilder, "from(requireActivity())");
        intentBuilder.setChooserTitle(com.aldatix.gpsandroid.production.R.string.gps_share_link_caption1);
        intentBuilder.setText(format);
        // Plain text lets any app that accepts text appear in the chooser.
        intentBuilder.setType("text/plain");
        intentBuilder.startChooser();
    }

    /**
     * Called once from onCreateView, when the link may still be empty, and again after each
     * Success so the title shows the loaded link.
     */
    private final void bindViews() {
        FragmentGpsShareLinkBinding fragmentGpsShareLinkBinding = binding;
        FragmentGpsShareLinkBinding fragmentGpsShareLinkBinding2 = null;
        if (fragmentGpsShareLinkBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            fragmentGpsShareLinkBinding = null;
        }
        fragmentGpsShareLinkBinding.titleText.setText(getViewModel().getShareLink());

        FragmentGpsShareLinkBinding fragmentGpsShareLinkBinding3 = binding;
        if (fragmentGpsShareLinkBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            fragmentGpsShareLinkBinding3 = null;
        }
        // Tapping the link row opens the share chooser.
        fragmentGpsShareLinkBinding3.linkLayout.setOnClickListener(view -> bindViews$lambda3(this, view));

        FragmentGpsShareLinkBinding fragmentGpsShareLinkBinding4 = binding;
        if (fragmentGpsShareLinkBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            fragmentGpsShareLinkBinding2 = fragmentGpsShareLinkBinding4;
        }
        // Tapping the copy button starts another load for the same gpsId.
        fragmentGpsShareLinkBinding2.copyLinkButton.setOnClickListener(view -> bindViews$lambda4(this, view));
    }

    private static final void bindViews$lambda3(ShareLinkFragment shareLinkFragment, View view) {
        Intrinsics.checkNotNullParameter(shareLinkFragment, "this$0");
        shareLinkFragment.shareLink();
    }

    private static final void bindViews$lambda4(ShareLinkFragment shareLinkFragment, View view) {
        Intrinsics.checkNotNullParameter(shareLinkFragment, "this$0");
        shareLinkFragment.loadGpsData();
    }

    public final ViewModelProvider.Factory getViewModelFactory() {
        ViewModelProvider.Factory factory = viewModelFactory;
        if (factory != null) {
            return factory;
        }
        // Throws when nothing set the factory, which happens only through
        // ShareLinkFragmentInjector in the shown code.
        Intrinsics.throwUninitializedPropertyAccessException("viewModelFactory");
        return null;
    }

    @Override
    public void clearViews() {
        viewCache.clear();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        FragmentGpsShareLinkBinding inflate = FragmentGpsShareLinkBinding.inflate(layoutInflater, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater, container, false)");
        // The binding must be stored before bindViews and the final getRoot, which both read it
        // through the field.
        binding = inflate;
        // Each view creation starts a fresh load, including after a view is recreated.
        getViewModel().load(gpsId);
        observeViewModel();
        bindViews();
        FragmentGpsShareLinkBinding fragmentGpsShareLinkBinding = binding;
        if (fragmentGpsShareLinkBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            fragmentGpsShareLinkBinding = null;
        }
        return fragmentGpsShareLinkBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViews();
    }

    @Override
    public void configureActionBar(ActionBar actionBar) {
        Intrinsics.checkNotNullParameter(actionBar, "actionBar");
        super.configureActionBar(actionBar);
        actionBar.show();
        actionBar.setTitle(com.aldatix.gpsandroid.production.R.string.title_gps_share_link);
    }
}
