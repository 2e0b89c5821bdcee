/*
 * Reports the result of consuming a purchase for the extend-error restore outcome. invoke unboxes
 * the consumed flag and takes the device name. handleResult posts, on the fragment's main handler,
 * the contact-support dialog on success or the extend-failed dialog on failure, and logs a failure
 * too.
 */
package app.billing2;

import app.log.Logger;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class PurchaseRestoreHandler extends Lambda implements Function2 {
    final GpsProfileFragment fragment;

    PurchaseRestoreHandler(GpsProfileFragment target) {
        super(2);
        this.fragment = target;
    }

    private static final void showSuccess(GpsProfileFragment f, String name) {
        Intrinsics.checkNotNullParameter(f, "this$0");
        GpsProfileFragment.access$showContactSupportDialog(f, name);
    }

    private static final void showFailure(GpsProfileFragment f, String name) {
        Intrinsics.checkNotNullParameter(f, "this$0");
        GpsProfileFragment.access$showExtendPeriodFailedDialog(f, name);
    }

    @Override
    public Object invoke(Object b1, Object s2) {
        // A null flag would throw NullPointerException when it is unboxed.
        handleResult((Boolean) b1, (String) s2);
        return Unit.INSTANCE;
    }

    public final void handleResult(boolean flag, String name) {
        GpsProfileFragment f2 = this.fragment;
        if (flag) {
            GpsProfileFragment.access$getMainHandler$p(f2).post(() -> showSuccess(f2, name));
        } else {
            GpsProfileFragment.access$getMainHandler$p(f2).post(() -> showFailure(f2, name));
            Logger.log("購入の消費に失敗");
        }
    }
}
