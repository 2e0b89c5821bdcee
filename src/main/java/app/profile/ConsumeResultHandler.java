/*
 * Turns the result of a purchase check into follow-up work for a ProfileEditFragment. A true
 * result refreshes the user and posts navigateAfterLogin to the fragment's main-thread Handler. A
 * false result posts the logout-error alert and logs the failure.
 */
package app.profile;

import android.os.Handler;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import app.log.Logger;

/**
 * Handles the result of a purchase check that is retried after a failed GPS period update; the
 * follow-up actions are posted to the main thread.
 */
final class ConsumeResultHandler extends Lambda implements Function2 {
    final ProfileEditFragment fragment;

    ConsumeResultHandler(ProfileEditFragment fragment) {
        // Arity 2 for the Kotlin Lambda base, matching the two arguments of invoke.
        super(2);
        this.fragment = fragment;
    }

    public final void handleConsumeResult(boolean result, String purchase) {
        if (result) {
            ProfileEditFragment.viewModelOf(fragment).refreshUser();
            Handler handler = ProfileEditFragment.getMainHandler(fragment);
            handler.post(() -> refreshProfile(fragment));
        } else {
            Handler handler = ProfileEditFragment.getMainHandler(fragment);
            handler.post(() -> onConsumeFailed(fragment));
            Logger.log("購入の消費に失敗");
        }
    }

    private static final void refreshProfile(ProfileEditFragment fragment) {
        fragment.getNavigationController().navigateAfterLogin();
    }

    private static final void onConsumeFailed(ProfileEditFragment fragment) {
        ProfileEditFragment.onLogoutFailed(fragment);
    }

    /**
     * Called when the handler is used as a Function2, as when it is passed to checkPurchase. The
     * Boolean is unboxed, so a null first argument throws.
     */
    @Override
    public Object invoke(Object p1, Object p2) {
        handleConsumeResult((Boolean) p1, (String) p2);
        return Unit.INSTANCE;
    }
}
