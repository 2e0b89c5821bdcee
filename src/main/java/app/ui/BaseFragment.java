/*
 * Base for screens hosted by MainActivity2. It forwards error handling, dialogs, the offline toast
 * and keyboard control to the host activity when that host is a MainActivity2, and skips them
 * without error otherwise. It owns a CompositeDisposable that is emptied each time the view is
 * torn down. It also owns a loading overlay that is built on first use and shown or hidden through
 * setOverlayVisible, which MainActivity2 calls on its current fragment while loading. On view
 * creation it sets the action bar's Up arrow from the back stack depth, and allowsBack lets a
 * subclass veto the host's back and Up navigation.
 */
package app.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import app.api.GpsApiException;
import app.billing.ScreenNavigator;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.LinkedHashMap;
import java.util.Map;
import dagger.android.support.DaggerFragment;
import io.reactivex.disposables.CompositeDisposable;

public class BaseFragment extends DaggerFragment {
    /**
     * Integer-keyed view cache; clearViews empties it when the view is destroyed, so cached views
     * do not outlive their layout.
     */
    @NotNull
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Subscriptions tied to the fragment's view. onDestroyView calls clear, which disposes them
     * but, unlike dispose, leaves the container usable for the next view of this same fragment.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Built on the first getValue and then cached for the life of this fragment instance. The
     * activity must be attached at that moment, or checkNotNull throws. The overlay attaches to
     * that activity's content view, not to the fragment's own layout.
     */
    private final Lazy overlay = LazyKt.lazy(new Function0<OverlayView>() {
        @Override
        public OverlayView invoke() {
            FragmentActivity activity = BaseFragment.this.getActivity();
            Intrinsics.checkNotNull(activity);
            return new OverlayView(activity);
        }
    });

    /**
     * Written by FragmentInjector.injectNavigationController; getNavigationController throws while
     * it is still null.
     */
    public ScreenNavigator navigationController;

    public void clearViews() {
        viewCache.clear();
    }

    /**
     * Null when the fragment is detached or hosted by any other activity type, which turns each
     * forwarding method below into a no-op.
     */
    @Nullable
    private final MainActivity2 getMainActivity() {
        FragmentActivity activity = this.getActivity();
        return activity instanceof MainActivity2 ? (MainActivity2) activity : null;
    }

    @NotNull
    public final CompositeDisposable getDisposables() {
        return this.disposables;
    }

    @NotNull
    public final ScreenNavigator getNavigationController() {
        ScreenNavigator controller = this.navigationController;
        if (controller != null) {
            return controller;
        } else {
            // Always throws, so the return below is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("navigationController");
            return null;
        }
    }

    private final OverlayView getOverlay() {
        return (OverlayView) this.overlay.getValue();
    }

    /**
     * Forwards to MainActivity2.handleError, which runs at most one of the callbacks depending on
     * the error type and code. With no MainActivity2 host, none of them runs and the error is
     * dropped.
     */
    public final void handleError(@NotNull Throwable error, @NotNull Function1<? super Throwable, Unit> offlineErrorHandler, @NotNull Function1<? super GpsApiException, Unit> resultErrorHandler, @Nullable Function0<Unit> onOffline) {

        Intrinsics.checkNotNullParameter(error, "error");
        Intrinsics.checkNotNullParameter(offlineErrorHandler, "offlineErrorHandler");
        Intrinsics.checkNotNullParameter(resultErrorHandler, "resultErrorHandler");
        MainActivity2 activity = this.getMainActivity();
        if (activity != null) {
            activity.handleError(error, offlineErrorHandler, resultErrorHandler, onOffline);
        }
    }

    // Default-argument bridge: bit 8 of mask leaves onOffline out.
    public static void handleError$default(BaseFragment baseFragment , Throwable error ,
                                              Function1<? super Throwable, Unit> offlineErrorHandler ,
                                              Function1<? super GpsApiException, Unit> resultErrorHandler,
                                              Function0 onOffline, int mask,
                                              Object superMarker) {

        // A non-null superMarker is rejected with UnsupportedOperationException before any
        // argument is looked at.
        if(superMarker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: handleError");
        } else {
            // Example: mask 8 or mask 9 both null out onOffline even when a callback was passed,
            // while mask 0 keeps it.
            if ((mask & 8) != 0) {
                onOffline = (Function0) null;
            }

            baseFragment.handleError(error, offlineErrorHandler, resultErrorHandler, onOffline);
        }
    }

    /**
     * No-op without a MainActivity2 host; the host itself does nothing when no view has focus.
     */
    public final void hideKeyboard() {
        MainActivity2 activity = this.getMainActivity();
        if (activity != null) {
            activity.hideKeyboard();
        }

    }

    private final void hideOverlay() {
        this.getOverlay().hide();
    }

    /**
     * super runs first, then the keyboard is hidden. Subscriptions are cleared so no callback
     * reaches views that no longer exist, and the view cache is emptied last.
     */
    public void onDestroyView() {
        super.onDestroyView();
        this.hideKeyboard();
        this.disposables.clear();
        this.clearViews();
    }

    /**
     * The Up arrow is configured only when the host is an AppCompatActivity with a support action
     * bar; otherwise configureActionBar is never called for this view.
     */
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        FragmentActivity activity = this.getActivity();
        AppCompatActivity appCompatActivity;
        if (activity instanceof AppCompatActivity) {
            appCompatActivity = (AppCompatActivity) activity;
        } else {
            appCompatActivity = null;
        }

        if (appCompatActivity != null) {
            ActionBar actionBar = appCompatActivity.getSupportActionBar();
            if (actionBar != null) {
                this.configureActionBar(actionBar);
            }
        }
    }

    /**
     * The first call in either direction builds the overlay. Hiding one that was never shown
     * returns early inside OverlayView.hide.
     */
    public final void setOverlayVisible(boolean visible) {
        if (visible) {
            this.showOverlay();
        } else {
            this.hideOverlay();
        }

    }

    /**
     * onOk may be null; the OK button still closes the dialog.
     */
    public final void showOfflineDialog(@Nullable DialogInterface.OnClickListener onOk) {
        MainActivity2 activity = this.getMainActivity();
        if (activity != null) {
            activity.showOfflineDialog(onOk);
        }

    }

    /**
     * No-op without a MainActivity2 host.
     */
    public final void showOfflineToast() {
        MainActivity2 activity = this.getMainActivity();
        if (activity != null) {
            activity.showOfflineToast();
        }

    }

    // Default-argument bridge: bit 1 of mask leaves onOk out.
    public static void showOfflineDialogDefault(BaseFragment baseFragment, DialogInterface.OnClickListener onOk, int mask, Object superMarker) {
        // Example: mask 1 discards the passed onOk and shows the dialog with no listener; a
        // non-null superMarker throws before anything is shown.
        if (superMarker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showOfflineDialog");
        } else {
            if ((mask & 1) != 0) {
                onOk = (DialogInterface.OnClickListener)null;
            }

            baseFragment.showOfflineDialog(onOk);
        }
    }

    private final void showOverlay() {
        this.getOverlay().show();
    }

    public final void showOkDialog(@NotNull String title, @NotNull String message, @Nullable DialogInterface.OnClickListener onOk) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(message, "message");
        MainActivity2 activity = this.getMainActivity();
        if (activity != null) {
            activity.showOkDialog(title, message, onOk);
        }

    }

    // Default-argument bridge: bit 4 of mask leaves onOk out.
    public static void showOkDialog$default(BaseFragment baseFragment, String title, String message, DialogInterface.OnClickListener onOk, int mask, Object superMarker) {
        // Example: mask 4, or any mask with that bit set such as 7, drops onOk; title and message
        // are always passed as given.
        if (superMarker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showOkDialog");
        } else {
            if ((mask & 4) != 0) {
                onOk = (DialogInterface.OnClickListener)null;
            }

            baseFragment.showOkDialog(title, message, onOk);
        }
    }

    /**
     * Shows Up only when the parent fragment manager holds more than one back stack entry: 1 entry
     * hides it, 2 entries show it. This matches MainActivity2, which pops on Up only above one
     * entry.
     */
    public void configureActionBar(@NotNull ActionBar actionBar) {
        Intrinsics.checkNotNullParameter(actionBar, "actionBar");
        actionBar.setDisplayHomeAsUpEnabled(this.getParentFragmentManager().getBackStackEntryCount() > 1);
    }

    /**
     * MainActivity2 asks this on its current fragment before back or Up pops the stack; overriding
     * it to return false vetoes that navigation.
     */
    public boolean allowsBack() {
        return true;
    }

    /**
     * No-op without a MainActivity2 host.
     */
    public final void toggleKeyboard() {
        MainActivity2 activity = this.getMainActivity();
        if (activity != null) {
            activity.toggleKeyboard();
        }

    }

}
