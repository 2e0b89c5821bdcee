/*
 * Shows the intro screen: onCreateView inflates the binding, wires three buttons to navigation
 * actions and, on Android 13 and later, asks for notification permission. Each button goes through
 * getNavigationController to start, skip or open a fixed web address. The permission launcher is
 * registered in the constructor and its result is ignored. The binding field must be set by
 * onCreateView before setupClickListeners or the root lookup run, or reading it throws the
 * uninitialized-property exception.
 */
package app.intro;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.databinding.ViewDataBinding;

import com.aldatix.gpsandroid.production.R;

import androidx.core.content.ContextCompat;
import app.databinding.IntroBinding;
import app.ui.BaseFragment;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * IntroFragment
 * イントロ画面
 *  - 開始
 *  - スキップ
 *  - Webサイトへ
 */
public final class IntroFragment extends BaseFragment {

    /**
     * Per-view cache that clearViews empties when the view is destroyed; nothing in this class
     * adds to it.
     */
    public Map<Integer, View> viewCache7 = new LinkedHashMap<>();

    /**
     * Shared factory object whose newInstance builds a new fragment each time.
     */
    public static final Companion companion = new Companion(
            (DefaultConstructorMarker) null);
    /**
     * Assigned in onCreateView; any read before that throws the uninitialized-property exception.
     */
    private IntroBinding binding;

    private final ActivityResultLauncher<String> permissionLauncher;

    public IntroFragment() {
        // Registering during construction follows the activity result API rule that launchers be
        // registered before the fragment is started; the callback passes the granted flag to
        // onPermissionResult.
        ActivityResultLauncher<String> launcher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), (b) -> onPermissionResult(b));
        Intrinsics.checkNotNullExpressionValue(launcher, "registerForActivityResul\u2026.RequestPermission()) { }");
        this.permissionLauncher = launcher;
    }

    /**
     * Called from onCreateView right after the binding is inflated, so each null check passes in
     * the normal flow.
     */
    private final void setupClickListeners() {

        IntroBinding introBinding = this.binding;
        if (introBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            introBinding = null;
        }
        IntroFragment introFragment = this;
        // loginButton starts the flow through the navigation controller.
        introBinding.loginButton.setOnClickListener((view) -> {
                    onStartClick(introFragment, view);
                }
        );

        IntroBinding introBinding2 = this.binding;
        if (introBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            introBinding2 = null;
        }
        // nextButton calls the skip action.
        introBinding2.nextButton.setOnClickListener((view) -> {
                    onSkipClick(introFragment, view);
                }
        );

        IntroBinding introBinding3 = this.binding;
        if (introBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            introBinding3 = null;
        }

        // skipButton is wired to onWebsiteClick, so it opens the web page rather than skipping.
        introBinding3.skipButton.setOnClickListener((view) -> {
                    onWebsiteClick(introFragment, view);
                }
        );

        // Android 13+ requires a runtime permission for notifications
        if (Build.VERSION.SDK_INT >= 33) {
            requestNotificationPermission();
        }
    }

    private static final void onStartClick(IntroFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.getNavigationController().start();
    }

    private static final void onSkipClick(IntroFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.getNavigationController().skip();
    }

    private static final void onWebsiteClick(IntroFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.getNavigationController().openUrl("https://www.vendor.example/r/p/app/product");
    }

    /**
     * Grant or denial changes nothing on this screen.
     */
    private static final void onPermissionResult(Boolean b) {
    }

    private final void requestNotificationPermission() {
        // The system prompt is launched only while the permission is denied, so coming back to the
        // screen after granting shows no dialog.
        if (ContextCompat.checkSelfPermission(requireContext(), "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_DENIED) {
            this.permissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        // attachToRoot is false because the fragment manager adds the returned root view to the
        // container itself.
        this.binding = IntroBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, container, false)");
        setupClickListeners();

        ViewDataBinding viewBinding = this.binding;
        if (viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewBinding = null;
        }

        return viewBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Base teardown runs first, then the cache is emptied so it holds no views of the
        // destroyed hierarchy.
        super.onDestroyView();
        this.clearViews();
    }

    @Override
    public void clearViews() {
        this.viewCache7.clear();
    }

    @Override
    public void configureActionBar(ActionBar actionBar) {
        Intrinsics.checkNotNullParameter(actionBar, "actionBar");
        super.configureActionBar(actionBar);
        // Makes the bar visible after the base setup, then sets the intro title from resources.
        actionBar.show();
        actionBar.setTitle(R.string.title_intro);
    }

    public static final class Companion {

        private Companion() {
        }

        /**
         * Delegates to the private constructor; the marker argument is not used.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final IntroFragment newInstance() {
            return new IntroFragment();
        }

    }
}
