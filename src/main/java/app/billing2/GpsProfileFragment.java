/*
 * Shows one GPS device's profile and drives the purchase that extends its license period.
 * onCreateView inflates the binding, asks the lazily created PurchaseViewModel for the device and
 * subscribes to its result streams. A successful load fills the icon, name, battery, expiry and
 * list views from the first device the view model holds. The extend button starts a chain of
 * view-model calls whose callbacks, here and in the Purchase*Handler classes, post dialogs through
 * a main-looper Handler and reach private members through static access$ methods.
 */
package app.billing2;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import app.api.GpsApiException;
import app.databinding.FragmentGpsProfileBinding;
import app.gps.GPSDevice;
import app.gps.GPSInfoToPurchase;
import app.gps.LicenseStatus;
import app.imagecrop.ImagePicker;
import app.billing.ScreenNavigator;
import app.profile.ProfileEditItem;
import app.ui.BaseFragment;
import app.ui.Result;
import app.log.Logger;

import com.android.billingclient.api.SkuDetails;
import com.aldatix.gpsandroid.production.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import aldatix.gpsandroid.presesntation.main.MainActivity;
import androidx.core.content.ContextCompat;
import com.bumptech.glide.Glide;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.schedulers.Schedulers;
import kotlin.collections.CollectionsKt;

public final class GpsProfileFragment extends BaseFragment implements ImagePicker.ImageCaptureListener {
    /**
     * Holds newInstance, which is how a device id is put into a new fragment.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Image source picker built in onCreateView with this fragment as its capture listener.
     * Reading it earlier throws UninitializedPropertyAccessException through the checks that guard
     * each use.
     */
    private ImagePicker adapter;
    /**
     * View binding set in onCreateView. Every access checks it and throws
     * UninitializedPropertyAccessException while it is still null.
     */
    private FragmentGpsProfileBinding binding;
    /**
     * Id of the shown device, used for every fetch and icon upload. It is set only through
     * newInstance and stays 0 when the fragment was built another way.
     */
    private long gpsDeviceId;
    /**
     * Bound to the main looper so that callbacks from the view model, whatever thread calls them,
     * can post dialog work to the UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Must be assigned before the view model is first requested, because getViewModelFactory
     * throws while it is null.
     */
    public ViewModelProvider.Factory viewModelFactory;
    /**
     * Emptied by clearViews when the view is destroyed.
     */
    public Map<Integer, View> views = new LinkedHashMap<>();
    /**
     * Creates the PurchaseViewModel on first use and returns that same instance on every later
     * call.
     */
    private final Lazy viewModelLazy = LazyKt.lazy(new ViewModelInitializer());

    /**
     * Builds the view model from the fragment's ViewModelProvider with the injected factory, so it
     * is scoped to this fragment and outlives configuration changes.
     */
    private final class ViewModelInitializer extends Lambda<PurchaseViewModel> implements Function0<PurchaseViewModel> {
        ViewModelInitializer() {
            super(0);
        }

        @Override
        public final PurchaseViewModel invoke() {
            GpsProfileFragment gpsProfileFragment = GpsProfileFragment.this;
            // getViewModelFactory throws here if the factory has not been assigned yet.
            ViewModel viewModel = ViewModelProviders.of(gpsProfileFragment, gpsProfileFragment.getViewModelFactory()).get(PurchaseViewModel.class);
            Intrinsics.checkNotNullExpressionValue(viewModel, "of(this, viewModelFactor\u2026ileViewModel::class.java)");
            return (PurchaseViewModel) viewModel;
        }
    }

    /**
     * Opens the picker's source dialog. The picker reports back through this fragment's
     * ImageCaptureListener methods, onImageCropped among them, and relies on onActivityResult
     * being forwarded to it.
     */
    private final void refreshAdapter() {
        ImagePicker imagePicker = this.adapter;
        if (imagePicker == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            imagePicker = null;
        }
        imagePicker.showSourceDialog();
    }

    /**
     * Reads the name currently shown and opens the text-edit screen with a GpsName item built from
     * this device id and that text.
     */
    private final void saveProfileName() {
        FragmentGpsProfileBinding fragmentGpsProfileBinding = this.binding;
        if (fragmentGpsProfileBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            fragmentGpsProfileBinding = null;
        }
        String obj = fragmentGpsProfileBinding.name.getText().toString();
        getNavigationController().showTextEditFragment(new ProfileEditItem.GpsName(this.gpsDeviceId, obj));
    }

    /**
     * Maps a tapped list row to a screen for the first loaded device, returning early when no list
     * has loaded. Owned devices compare the position against ScreenType values and other devices
     * against ContentType values. Each check is a separate if, and navigation runs for whichever
     * value matches.
     */
    private final void onProfileSelected(int position) {
        List<GPSDevice> purchases = getViewModel().getPurchases();
        if (purchases == null) {
            return;
        }
        // Expects a non-empty list and works on its first device; an empty list would throw here.
        GPSDevice gpsDevice = purchases.get(0);
        if (gpsDevice.isOwns()) {
            if (position == ScreenType.WATCHERS.getRawValue()) {
                getNavigationController().showDeviceDetailFragment(gpsDevice);
            }
            if (position == ScreenType.GPS_SETTINGS.getRawValue()) {
                getNavigationController().showScheduleFragment(gpsDevice.getGpsId());
            }
            if (position == ScreenType.DEVICE_INFO.getRawValue()) {
                getNavigationController().showRouteFragment(gpsDevice.getGpsId());
            }
            // Rows handled above leave here. Only the NOTIFICATION position falls through to the
            // record screen at the end.
            if (position != ScreenType.NOTIFICATION.getRawValue()) {
                return;
            }
        } else {
            if (position == ContentType.WATCHERS.getRawValue()) {
                getNavigationController().showDeviceDetailFragment(gpsDevice);
            }
            // For devices the user does not own, only the WATCHERS and NOTIFICATION rows lead
            // anywhere; NOTIFICATION continues to the record screen.
            if (position != ContentType.NOTIFICATION.getRawValue()) {
                return;
            }
        }
        getNavigationController().showRecordFragment(gpsDevice.getGpsId());
    }

    private final PurchaseViewModel getViewModel() {
        return (PurchaseViewModel) this.viewModelLazy.getValue();
    }

    /**
     * Reached for both plain errors and API exceptions from the device load. The throwable is not
     * read: the user is sent to the main screen and then shown the offline toast.
     */
    private final void onLoadError(Throwable th) {
        // Mask 3 leaves both optional arguments of openMainActivity at their defaults.
        ScreenNavigator.openMainActivityDefault(getNavigationController(), null, null, 3, null);
        showOfflineToast();
    }

    /**
     * Shown when consumption after an already-extended error succeeds. The device name, or the app
     * name when the name is null, fills the message, and OK refetches the device so the profile
     * reloads.
     */
    private final void showAlreadyExtendedDialog(String str) {
        String string = getString(R.string.dialog_message_already_extended_period, str == null ? getString(R.string.app_name) : str);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.dialo…tring(R.string.app_name))");
        showMessageDialog(null, string, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int which) {
                GpsProfileFragment.onAlreadyExtendedOk(GpsProfileFragment.this, dialogInterface, which);
            }
        });
    }

    /**
     * Refetches the same device; a successful result then repopulates the views through
     * onApiResult.
     */
    private static final void onAlreadyExtendedOk(GpsProfileFragment this$0, DialogInterface dialogInterface, int which) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.getViewModel().fetchGpsDevice(this$0.gpsDeviceId);
    }

    /**
     * Shown when a restore, consume or update path has consumed the purchase. The name falls back
     * to the app name, and OK opens the support page.
     */
    private final void showContactSupportDialog(String str) {
        String string = getString(R.string.error_title_contact_support);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.error_title_contact_support)");
        String string2 = getString(R.string.error_message_contact_support, str == null ? getString(R.string.app_name) : str);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.error…tring(R.string.app_name))");
        showMessageDialog(string, string2, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int which) {
                GpsProfileFragment.onContactSupportOk(GpsProfileFragment.this, dialogInterface, which);
            }
        });
    }

    /**
     * Opens the support page through the navigation controller, which is the only follow-up this
     * dialog offers.
     */
    private static final void onContactSupportOk(GpsProfileFragment this$0, DialogInterface dialogInterface, int which) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.getNavigationController().openUrl("https://support.example/19069");
    }

    /**
     * Reached from the failed branches of the consume handlers, the billing flow and the SKU
     * query. The name falls back to the app name.
     */
    private final void showExtendPeriodFailedDialog(String str) {
        String string = getString(R.string.error_title_extend_period_failed);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.error…tle_extend_period_failed)");
        String string2 = getString(R.string.error_message_extend_period_failed, str == null ? getString(R.string.app_name) : str);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.error…tring(R.string.app_name))");
        showMessageDialog(string, string2, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int which) {
                GpsProfileFragment.onExtendPeriodFailedOk(dialogInterface, which);
            }
        });
    }

    /**
     * Intentionally empty, because dismissing is all OK does here.
     */
    private static final void onExtendPeriodFailedOk(DialogInterface dialogInterface, int which) {
    }

    /**
     * Returns without showing anything when no device list has loaded. OK starts a new purchase.
     */
    private final void showRetryExtendDialog(String str) {
        List<GPSDevice> purchases = getViewModel().getPurchases();
        if (purchases == null) {
            return;
        }
        GPSDevice gpsDevice = purchases.get(0);
        // The same name, or the app name when it is null, fills both the title and the message.
        String string = getString(R.string.error_title_retry_extend_period, str == null ? getString(R.string.app_name) : str);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.error…tring(R.string.app_name))");
        String string2 = getString(R.string.error_message_retry_extend_period, str == null ? getString(R.string.app_name) : str);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.error…tring(R.string.app_name))");
        showMessageDialog(string, string2, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int which) {
                GpsProfileFragment.onRetryExtendOk(GpsProfileFragment.this, dialogInterface, which);
            }
        });
    }

    /**
     * Starts a new purchase directly through the view model without showing the confirmation
     * dialog again.
     */
    private static final void onRetryExtendOk(GpsProfileFragment this$0, DialogInterface dialogInterface, int which) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.getViewModel().purchaseNewGps();
    }

    /**
     * str2 is the already formatted expiry date, placed after the name in the message.
     */
    private final void showExtendPeriodSuccessDialog(String str, String str2) {
        String string = getString(R.string.dialog_message_extend_period_success, str == null ? getString(R.string.app_name) : str, str2);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.dialo…R.string.app_name), date)");
        showMessageDialog(null, string, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int which) {
                GpsProfileFragment.onExtendPeriodSuccessOk(GpsProfileFragment.this, dialogInterface, which);
            }
        });
    }

    /**
     * Refetches the device so the profile shows the extended period after a successful extension.
     */
    private static final void onExtendPeriodSuccessOk(GpsProfileFragment this$0, DialogInterface dialogInterface, int which) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.getViewModel().fetchGpsDevice(this$0.gpsDeviceId);
    }

    /**
     * Shared by most result dialogs. The title is skipped when it is null. The dialog can be
     * closed neither by back nor by a touch outside, so closing it goes through the OK listener
     * and its follow-up, such as a refetch, the support page or a new purchase.
     */
    private final void showMessageDialog(String str, String str2, DialogInterface.OnClickListener onClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        if (str != null) {
            builder.setTitle(str);
        }
        builder.setMessage(str2);
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.ok, onClickListener);
        AlertDialog create = builder.create();
        create.setCanceledOnTouchOutside(false);
        create.show();
    }

    /**
     * Shown when the device load reports no device. It uses BaseFragment's OK dialog with an empty
     * title, and OK returns to the main screen.
     */
    private final void showNoGpsDeviceDialog() {
        String string = getString(R.string.error_message_no_gps_device_error);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.error…sage_no_gps_device_error)");
        showOkDialog("", string, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int which) {
                GpsProfileFragment.onNoGpsDeviceOk(GpsProfileFragment.this, dialogInterface, which);
            }
        });
    }

    private static final void onNoGpsDeviceOk(GpsProfileFragment this$0, DialogInterface dialogInterface, int which) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ScreenNavigator.openMainActivityDefault(this$0.getNavigationController(), null, null, 3, null);
    }

    /**
     * Shown when the connection stream reports a failure; OK only dismisses the dialog.
     */
    private final void showGooglePlayNotConnectedDialog() {
        String string = getString(R.string.error_message_google_play_service_not_connect);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.error…play_service_not_connect)");
        showMessageDialog(null, string, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int which) {
                GpsProfileFragment.onGooglePlayNotConnectedOk(dialogInterface, which);
            }
        });
    }

    private static final void onGooglePlayNotConnectedOk(DialogInterface dialogInterface, int which) {
    }

    /**
     * Both error kinds from an icon upload end here. The throwable is not shown; only fixed title
     * and message strings appear.
     */
    private final void showIconUpdateErrorDialog(Throwable th) {
        String string = getString(R.string.error_title_fail_update_icon);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.error_title_fail_update_icon)");
        String string2 = getString(R.string.error_message_fail_update_icon);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.error_message_fail_update_icon)");
        BaseFragment.showOkDialog$default(this, string, string2, null, 4, null);
    }

    /**
     * Asks the user to confirm buying: str is the number of years, str2 the price, and
     * onClickListener on OK starts the billing flow. Unlike showMessageDialog, this dialog is
     * cancelable, and Cancel does nothing beyond closing it.
     */
    private final void showPurchaseConfirmDialog(String str, String str2, DialogInterface.OnClickListener onClickListener) {
        String string = getString(R.string.dialog_message_purchase_confirmation, str, str2);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.dialo…onfirmation, year, price)");
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(string);
        builder.setPositiveButton(R.string.ok, onClickListener);
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int which) {
                GpsProfileFragment.onPurchaseConfirmCancel(dialogInterface, which);
            }
        });
        builder.show();
    }

    private static final void onPurchaseConfirmCancel(DialogInterface dialogInterface, int which) {
    }

    /**
     * Shown when the purchase stream fails. The name falls back to the app name, the dialog is
     * cancelable, and OK only dismisses it.
     */
    private final void showPurchaseFailedDialog(String str) {
        String string = getString(R.string.error_title_purchase_failed);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.error_title_purchase_failed)");
        String string2 = getString(R.string.error_message_purchase_failed, str == null ? getString(R.string.app_name) : str);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.error…tring(R.string.app_name))");
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(string);
        builder.setMessage(string2);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int which) {
                GpsProfileFragment.onPurchaseFailedOk(dialogInterface, which);
            }
        });
        builder.show();
    }

    private static final void onPurchaseFailedOk(DialogInterface dialogInterface, int which) {
    }

    /**
     * Static accessors such as this one let CircleIconTarget, the local handler classes and the
     * Purchase*Handler classes reach this fragment's private members.
     */
    public static final Bitmap access$drawCircleBitmap(GpsProfileFragment fragment, Bitmap bitmap, Context context, float borderWidth) {
        return fragment.drawCircleBitmap(bitmap, context, borderWidth);
    }

    /**
     * Gives the handler classes the main-looper Handler so they can post dialog work to the UI
     * thread.
     */
    public static final Handler access$getMainHandler$p(GpsProfileFragment fragment) {
        return fragment.mainHandler;
    }

    public static final PurchaseViewModel access$getViewModel(GpsProfileFragment fragment) {
        return fragment.getViewModel();
    }

    public static final void access$onLoadError(GpsProfileFragment fragment, Throwable th) {
        fragment.onLoadError(th);
    }

    public static final void access$showNoGpsDeviceDialog(GpsProfileFragment fragment) {
        fragment.showNoGpsDeviceDialog();
    }

    public static final void access$showIconUpdateErrorDialog(GpsProfileFragment fragment, Throwable th) {
        fragment.showIconUpdateErrorDialog(th);
    }

    /**
     * Used by newInstance to set the private device id.
     */
    public static final void access$setGpsDeviceId$p(GpsProfileFragment fragment, long gpsDeviceId) {
        fragment.gpsDeviceId = gpsDeviceId;
    }

    public static final void access$showAlreadyExtendedDialog(GpsProfileFragment fragment, String str) {
        fragment.showAlreadyExtendedDialog(str);
    }

    public static final void access$showContactSupportDialog(GpsProfileFragment fragment, String str) {
        fragment.showContactSupportDialog(str);
    }

    public static final void access$showExtendPeriodFailedDialog(GpsProfileFragment fragment, String str) {
        fragment.showExtendPeriodFailedDialog(str);
    }

    public static final void access$showRetryExtendDialog(GpsProfileFragment fragment, String str) {
        fragment.showRetryExtendDialog(str);
    }

    public static final void access$showExtendPeriodSuccessDialog(GpsProfileFragment fragment, String str, String str2) {
        fragment.showExtendPeriodSuccessDialog(str, str2);
    }

    public static final void access$showPurchaseConfirmDialog(GpsProfileFragment fragment, String str, String str2, DialogInterface.OnClickListener onClickListener) {
        fragment.showPurchaseConfirmDialog(str, str2, onClickListener);
    }

    /**
     * Wired in populateProfileViews; the icon button is clickable only for owned devices.
     */
    private static final void onIconButtonClick(GpsProfileFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.refreshAdapter();
    }

    /**
     * Reached only when the edit button is visible, which populateProfileViews allows only for
     * owned devices.
     */
    private static final void onEditButtonClick(GpsProfileFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.saveProfileName();
    }

    private static final void onProfileItemClick(GpsProfileFragment this$0, AdapterView adapterView, View view, int position, long id) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.onProfileSelected(position);
    }

    /**
     * Hands off to the view model; nothing here changes the screen directly.
     */
    private static final void onExtendPeriodClick(GpsProfileFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.getViewModel().startExtendPeriod();
    }

    /**
     * Handles each device-load result. A success refills every profile view. A failure goes to
     * handleError with three callbacks: both error callbacks call onLoadError, and the no-device
     * callback shows the no-device dialog.
     */
    private static final void onApiResult(GpsProfileFragment fragment, Result result) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (result instanceof Result.Success) {
            fragment.populateProfileViews();
        } else if (result instanceof Result.Failure) {
            // The local classes capture the fragment parameter, so each callback acts on the
            // fragment that received this result.
            final class ApiErrorHandler extends Lambda implements Function1 {
                ApiErrorHandler() {
                    super(1);
                }

                @Override
                public Object invoke(Object o1) {
                    onError((Throwable) o1);
                    return Unit.INSTANCE;
                }

                public final void onError(Throwable error) {
                    Intrinsics.checkNotNullParameter(error, "error");
                    GpsProfileFragment.access$onLoadError(fragment, error);
                }
            }
            final class ApiExceptionHandler extends Lambda implements Function1 {
                ApiExceptionHandler() {
                    super(1);
                }

                @Override
                public Object invoke(Object o1) {
                    onError((GpsApiException) o1);
                    return Unit.INSTANCE;
                }

                public final void onError(GpsApiException error) {
                    Intrinsics.checkNotNullParameter(error, "error");
                    GpsProfileFragment.access$onLoadError(fragment, error);
                }
            }
            final class NoDeviceHandler extends Lambda implements Function0 {
                NoDeviceHandler() {
                    super(0);
                }

                @Override
                public Object invoke() {
                    onNoDevice();
                    return Unit.INSTANCE;
                }

                public final void onNoDevice() {
                    GpsProfileFragment.access$showNoGpsDeviceDialog(fragment);
                }
            }
            fragment.handleError(((Result.Failure) result).getError(), new ApiErrorHandler(), new ApiExceptionHandler(), new NoDeviceHandler());
        }
    }

    /**
     * A successful icon upload refetches the device so the views repopulate through onApiResult. A
     * failure of either kind shows the icon error dialog, and no no-device callback is supplied.
     */
    private static final void onUpdateIconResult(GpsProfileFragment fragment, Result result) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (result instanceof Result.Success) {
            fragment.getViewModel().fetchGpsDevice(fragment.gpsDeviceId);
        } else if (result instanceof Result.Failure) {
            final class IconErrorHandler extends Lambda implements Function1 {
                IconErrorHandler() {
                    super(1);
                }

                @Override
                public Object invoke(Object o1) {
                    onError((Throwable) o1);
                    return Unit.INSTANCE;
                }

                public final void onError(Throwable it) {
                    Intrinsics.checkNotNullParameter(it, "it");
                    GpsProfileFragment.access$showIconUpdateErrorDialog(fragment, it);
                }
            }
            final class IconExceptionHandler extends Lambda implements Function1 {
                IconExceptionHandler() {
                    super(1);
                }

                @Override
                public Object invoke(Object o1) {
                    onError((GpsApiException) o1);
                    return Unit.INSTANCE;
                }

                public final void onError(GpsApiException it) {
                    Intrinsics.checkNotNullParameter(it, "it");
                    GpsProfileFragment.access$showIconUpdateErrorDialog(fragment, it);
                }
            }
            BaseFragment.handleError$default(fragment, ((Result.Failure) result).getError(), new IconErrorHandler(), new IconExceptionHandler(), null, 8, null);
        }
    }

    /**
     * Only failures are acted on; a successful connection needs no UI.
     */
    private static final void onConnectionResult(GpsProfileFragment this$0, Result result) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (result instanceof Result.Failure) {
            this$0.showGooglePlayNotConnectedDialog();
        }
    }

    /**
     * Decides how the extend flow goes on. true goes to purchaseOrCheckExisting, whose callback
     * posts the retry dialog. false queries SKU details for one product id, then posts either the
     * confirmation dialog with the first item's price or, if the query fails, a log entry and the
     * failure dialog.
     */
    private static final void onUnconsumedResult(GpsProfileFragment fragment, Boolean result) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // A null emission throws here before it can be unboxed.
        Intrinsics.checkNotNullExpressionValue(result, "result");
        if (result) {
            final class UnconsumedRetryHandler extends Lambda implements Function0 {
                UnconsumedRetryHandler() {
                    super(0);
                }

                private void showRetryDialog(GpsProfileFragment this$0) {
                    Intrinsics.checkNotNullParameter(this$0, "this$0");
                    GPSInfoToPurchase gpsInfo = GpsProfileFragment.access$getViewModel(this$0).getGpsInfo();
                    GpsProfileFragment.access$showRetryExtendDialog(this$0, gpsInfo != null ? gpsInfo.getGpsName() : null);
                }

                @Override
                public Object invoke() {
                    postRetryDialog();
                    return Unit.INSTANCE;
                }

                public final void postRetryDialog() {
                    // Posted because the view-model callback's thread is not fixed here. The
                    // dialog reads the current gps info when it runs, and a null info leaves the
                    // name null, so the app name is used.
                    GpsProfileFragment.access$getMainHandler$p(fragment).post(() -> showRetryDialog(fragment));
                }
            }
            fragment.getViewModel().purchaseOrCheckExisting(new UnconsumedRetryHandler());
        } else {
            final class SkuDetailsHandler extends Lambda implements Function1 {
                SkuDetailsHandler() {
                    super(1);
                }

                private void showConfirmDialog(GpsProfileFragment this$0, List $it) {
                    Intrinsics.checkNotNullParameter(this$0, "this$0");
                    Intrinsics.checkNotNullParameter($it, "$it");
                    SkuDetails details = (SkuDetails) CollectionsKt.firstOrNull($it);
                    // The year count passed is always "1". An empty list leaves the price argument
                    // null.
                    GpsProfileFragment.access$showPurchaseConfirmDialog(this$0, "1", details != null ? details.getPrice() : null, (dialogInterface, which) -> startPurchase(this$0, $it, dialogInterface, which));
                }

                private void startPurchase(GpsProfileFragment this$0, List $it, DialogInterface dialogInterface, int which) {
                    Intrinsics.checkNotNullParameter(this$0, "this$0");
                    Intrinsics.checkNotNullParameter($it, "$it");
                    // The view model is marked as started before the billing flow is launched with
                    // the first SKU from the query.
                    GpsProfileFragment.access$getViewModel(this$0).markPurchaseStarted();
                    PurchaseViewModel viewModel = GpsProfileFragment.access$getViewModel(this$0);
                    // getActivity is null while detached. That case, and any host other than a
                    // MainActivity, passes null to launchBillingFlow.
                    FragmentActivity activity = this$0.getActivity();
                    final class PurchaseFailedHandler extends Lambda implements Function0 {
                        PurchaseFailedHandler() {
                            super(0);
                        }

                        @Override
                        public Object invoke() {
                            onFailed();
                            return Unit.INSTANCE;
                        }

                        public final void onFailed() {
                            GpsProfileFragment gpsProfileFragment = this$0;
                            GPSInfoToPurchase gpsInfo = GpsProfileFragment.access$getViewModel(gpsProfileFragment).getGpsInfo();
                            GpsProfileFragment.access$showExtendPeriodFailedDialog(gpsProfileFragment, gpsInfo != null ? gpsInfo.getGpsName() : null);
                        }
                    }
                    viewModel.launchBillingFlow(activity instanceof MainActivity ? (MainActivity) activity : null, (SkuDetails) CollectionsKt.firstOrNull($it),
                            new PurchaseFailedHandler());
                }

                @Override
                public Object invoke(Object o1) {
                    onSkuDetails((List) o1);
                    return Unit.INSTANCE;
                }

                public final void onSkuDetails(List<? extends SkuDetails> it) {
                    Intrinsics.checkNotNullParameter(it, "it");
                    // Posted to the main handler because the query callback's thread is not fixed
                    // here.
                    GpsProfileFragment.access$getMainHandler$p(fragment).post(() -> showConfirmDialog(fragment, it));
                }
            }
            final class SkuDetailsErrorHandler extends Lambda implements Function0 {
                SkuDetailsErrorHandler() {
                    super(0);
                }

                private void showFailedDialog(GpsProfileFragment this$0) {
                    Intrinsics.checkNotNullParameter(this$0, "this$0");
                    List<GPSDevice> purchases = GpsProfileFragment.access$getViewModel(this$0).getPurchases();
                    GPSDevice gpsDevice;
                    String name;
                    // This failure path takes its name from the first loaded device instead of the
                    // gps info, and passes null when nothing is loaded.
                    if (purchases != null && (gpsDevice = (GPSDevice) CollectionsKt.firstOrNull(purchases)) != null) {
                        name = gpsDevice.getName();
                    } else {
                        name = null;
                    }
                    GpsProfileFragment.access$showExtendPeriodFailedDialog(this$0, name);
                }

                @Override
                public Object invoke() {
                    onError();
                    return Unit.INSTANCE;
                }

                public final void onError() {
                    // Logs a fixed Japanese message about failing to get the billing item's
                    // details before posting the dialog.
                    Logger.log("課金アイテムの詳細情報の取得失敗");
                    GpsProfileFragment.access$getMainHandler$p(fragment).post(() -> showFailedDialog(fragment));
                }
            }
            // Only one product id is requested. SkuDetailsHandler receives the resulting list, and
            // SkuDetailsErrorHandler handles a failed query.
            fragment.getViewModel().querySkuDetails(CollectionsKt.listOf("familydot_1year_extend"), new SkuDetailsHandler(), new SkuDetailsErrorHandler());
        }
    }

    /**
     * Only failures are acted on. The name comes from the gps info being purchased and falls back
     * to the app name.
     */
    private static final void onPurchaseResult(GpsProfileFragment this$0, Result result) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (result instanceof Result.Failure) {
            GPSInfoToPurchase gpsInfo = this$0.getViewModel().getGpsInfo();
            this$0.showPurchaseFailedDialog(gpsInfo != null ? gpsInfo.getGpsName() : null);
        }
    }

    /**
     * Routes the update-period result, branching first on whether the view model holds gps info.
     * With gps info, a success consumes the purchase and shows success with the new date, and a
     * failure goes to handleExtendError with four outcomes. Without gps info, a success consumes
     * and shows the contact-support dialog, and a failure goes to handleUpdateError with a retry
     * outcome and a failure outcome.
     */
    private static final void onUpdateGpsPeriodResult(GpsProfileFragment fragment, Result result) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (fragment.getViewModel().hasGpsInfo()) {
            if (result instanceof Result.Success) {
                final class ExtendConsumeHandler extends Lambda implements Function2 {
                    ExtendConsumeHandler() {
                        super(2);
                    }

                    private void showSuccess(GpsProfileFragment this$0, String name, String $date) {
                        Intrinsics.checkNotNullParameter(this$0, "this$0");
                        Intrinsics.checkNotNullParameter($date, "$date");
                        GpsProfileFragment.access$showExtendPeriodSuccessDialog(this$0, name, $date);
                    }

                    private void showFailure(GpsProfileFragment this$0, String name) {
                        Intrinsics.checkNotNullParameter(this$0, "this$0");
                        GpsProfileFragment.access$showExtendPeriodFailedDialog(this$0, name);
                    }

                    @Override
                    public Object invoke(Object o1, Object o2) {
                        onConsumed((Boolean) o1, (String) o2);
                        return Unit.INSTANCE;
                    }

                    public final void onConsumed(boolean consumed, String name) {
                        // The cast holds because this handler is created only in the Success
                        // branch, and its String payload is passed to formatExpireDate. The date
                        // is computed before consumed is checked, so it is also computed when
                        // consumption failed.
                        String date = GpsProfileFragment.access$getViewModel(fragment).formatExpireDate((String) ((Result.Success) result).getData());
                        if (consumed) {
                            GpsProfileFragment.access$getMainHandler$p(fragment).post(() -> showSuccess(fragment, name, date));
                        } else {
                            GpsProfileFragment.access$getMainHandler$p(fragment).post(() -> showFailure(fragment, name));
                            // The failure is logged after the post, with a fixed Japanese message
                            // about failing to consume the purchase.
                            Logger.log("購入の消費に失敗");
                        }
                    }
                }
                fragment.getViewModel().consumePurchase(new ExtendConsumeHandler());
            } else if (result instanceof Result.Failure) {
                final class AlreadyExtendedHandler extends Lambda implements Function0 {
                    AlreadyExtendedHandler() {
                        super(0);
                    }

                    @Override
                    public Object invoke() {
                        consume();
                        return Unit.INSTANCE;
                    }

                    public final void consume() {
                        GpsProfileFragment.access$getViewModel(fragment).consumePurchase(new PurchaseSyncHandler(fragment));
                    }
                }
                final class RestoreHandler extends Lambda implements Function0 {
                    RestoreHandler() {
                        super(0);
                    }

                    @Override
                    public Object invoke() {
                        consume();
                        return Unit.INSTANCE;
                    }

                    public final void consume() {
                        GpsProfileFragment.access$getViewModel(fragment).consumePurchase(new PurchaseRestoreHandler(fragment));
                    }
                }
                final class ConsumeHandler extends Lambda implements Function0 {
                    ConsumeHandler() {
                        super(0);
                    }

                    @Override
                    public Object invoke() {
                        consume();
                        return Unit.INSTANCE;
                    }

                    public final void consume() {
                        GpsProfileFragment.access$getViewModel(fragment).consumePurchase(new PurchaseConsumeHandler(fragment));
                    }
                }
                final class ExtendFailedHandler extends Lambda implements Function0 {
                    ExtendFailedHandler() {
                        super(0);
                    }

                    private void showFailedDialog(GpsProfileFragment this$0) {
                        Intrinsics.checkNotNullParameter(this$0, "this$0");
                        GPSInfoToPurchase gpsInfo = GpsProfileFragment.access$getViewModel(this$0).getGpsInfo();
                        GpsProfileFragment.access$showExtendPeriodFailedDialog(this$0, gpsInfo != null ? gpsInfo.getGpsName() : null);
                    }

                    @Override
                    public Object invoke() {
                        postFailedDialog();
                        return Unit.INSTANCE;
                    }

                    public final void postFailedDialog() {
                        GpsProfileFragment.access$getMainHandler$p(fragment).post(() -> showFailedDialog(fragment));
                    }
                }
                // The first three outcomes each consume the purchase and differ only in the
                // handler that reports it. On success, PurchaseSyncHandler shows the
                // already-extended dialog, while PurchaseRestoreHandler and PurchaseConsumeHandler
                // show the contact-support dialog. ExtendFailedHandler posts the failure dialog
                // without consuming.
                fragment.getViewModel().handleExtendError(((Result.Failure) result).getError(), new AlreadyExtendedHandler(), new RestoreHandler(), new ConsumeHandler(), new ExtendFailedHandler());
            }
        } else if (result instanceof Result.Success) {
            final class UpdateConsumeHandler extends Lambda implements Function2 {
                UpdateConsumeHandler() {
                    super(2);
                }

                private void showSuccess(GpsProfileFragment this$0, String name) {
                    Intrinsics.checkNotNullParameter(this$0, "this$0");
                    GpsProfileFragment.access$showContactSupportDialog(this$0, name);
                }

                private void showFailure(GpsProfileFragment this$0, String name) {
                    Intrinsics.checkNotNullParameter(this$0, "this$0");
                    GpsProfileFragment.access$showExtendPeriodFailedDialog(this$0, name);
                }

                @Override
                public Object invoke(Object o1, Object o2) {
                    onConsumed((Boolean) o1, (String) o2);
                    return Unit.INSTANCE;
                }

                /**
                 * Unlike the extend branch, this branch writes no log when consumption fails.
                 */
                public final void onConsumed(boolean consumed, String name) {
                    Handler handler;
                    Runnable runnable;
                    if (consumed) {
                        handler = GpsProfileFragment.access$getMainHandler$p(fragment);
                        runnable = () -> showSuccess(fragment, name);
                    } else {
                        handler = GpsProfileFragment.access$getMainHandler$p(fragment);
                        runnable = () -> showFailure(fragment, name);
                    }
                    handler.post(runnable);
                }
            }
            fragment.getViewModel().consumePurchase(new UpdateConsumeHandler());
        } else if (result instanceof Result.Failure) {
            final class UpdateRetryHandler extends Lambda implements Function0 {
                UpdateRetryHandler() {
                    super(0);
                }

                @Override
                public Object invoke() {
                    consume();
                    return Unit.INSTANCE;
                }

                public final void consume() {
                    GpsProfileFragment.access$getViewModel(fragment).consumePurchase(new PurchaseUpdateHandler(fragment));
                }
            }
            final class UpdateFailedHandler extends Lambda implements Function0 {
                UpdateFailedHandler() {
                    super(0);
                }

                private void showFailedDialog(GpsProfileFragment this$0) {
                    Intrinsics.checkNotNullParameter(this$0, "this$0");
                    GPSInfoToPurchase gpsInfo = GpsProfileFragment.access$getViewModel(this$0).getGpsInfo();
                    GpsProfileFragment.access$showExtendPeriodFailedDialog(this$0, gpsInfo != null ? gpsInfo.getGpsName() : null);
                }

                @Override
                public Object invoke() {
                    postFailedDialog();
                    return Unit.INSTANCE;
                }

                public final void postFailedDialog() {
                    GpsProfileFragment.access$getMainHandler$p(fragment).post(() -> showFailedDialog(fragment));
                }
            }
            // UpdateRetryHandler consumes the purchase and reports through PurchaseUpdateHandler.
            // UpdateFailedHandler posts the failure dialog, named from the gps info.
            fragment.getViewModel().handleUpdateError(((Result.Failure) result).getError(), new UpdateRetryHandler(), new UpdateFailedHandler());
        }
    }

    /**
     * Shows or hides the overlay as the view model's loading flag changes; a null flag throws at
     * the check.
     */
    private static final void onLoadingChanged(GpsProfileFragment this$0, Boolean flag) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullExpressionValue(flag, "flag");
        this$0.setOverlayVisible(flag);
    }

    /**
     * Glide loads the source as a bitmap with a circle-crop transform, and CircleIconTarget then
     * adds the ring when borderWidth is positive. The type parameter lets any source Glide accepts
     * be passed; here that is the device's icon value.
     */
    private final <T> void loadIcon(ImageView imageView, T source, float borderWidth) {
        Glide.with(imageView.getContext()).asBitmap().load(source).apply(com.bumptech.glide.request.RequestOptions.circleCropTransform())
                .into(new CircleIconTarget(imageView, borderWidth, this));
    }

    /**
     * Draws the bitmap clipped to a circle on a transparent canvas enlarged by borderWidth on each
     * side, then strokes a brand-colored ring on the same circle. For example, a 100x80 bitmap
     * with border 2 gives a 104x84 output with radius min(40, 50) = 40 and center (52, 42), and
     * the bitmap is drawn at (2, 2).
     */
    private final Bitmap drawCircleBitmap(Bitmap bitmap, Context context, float borderWidth) {
        // The doubled border is truncated to int for sizing, so a 2.3 border adds 4 pixels per
        // dimension while the offsets keep the float value.
        int i9 = (int) (2 * borderWidth);
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth() + i9, bitmap.getHeight() + i9, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        // The halves use integer division before conversion, so an odd side of 101 gives 50.
        float min = Math.min(bitmap.getHeight() / 2, bitmap.getWidth() / 2);
        float width = (bitmap.getWidth() / 2) + borderWidth;
        float height = (bitmap.getHeight() / 2) + borderWidth;
        Canvas canvas = new Canvas(output);
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(width, height, min, paint);
        // SRC_IN keeps bitmap pixels only where the filled circle was drawn, which clips
        // everything outside it.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, borderWidth, borderWidth, paint);
        // Clearing the mode before stroking lets the ring paint over the image instead of being
        // clipped.
        paint.setXfermode(null);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(ContextCompat.getColor(context, R.color.colorBackBrandColor));
        // A stroke is centered on the circle's edge, so half its width falls inside the radius and
        // half outside.
        paint.setStrokeWidth(borderWidth);
        canvas.drawCircle(width, height, min, paint);
        Intrinsics.checkNotNullExpressionValue(output, "output");
        return output;
    }

    /**
     * Subscribes to the view model's seven streams and adds each subscription to the fragment's
     * disposables. The API, connection and purchase streams subscribe on the io scheduler and
     * deliver on the main thread, and the loading stream only delivers on the main thread. The
     * icon, unconsumed and update-period streams get no scheduler here, and their handlers run on
     * the emitting thread.
     */
    private final void initObservers() {
        Disposable apiResultDisposable = getViewModel().getGetAPIResult().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> onApiResult(this, result));
        Intrinsics.checkNotNullExpressionValue(apiResultDisposable, "viewModel.getAPIResult\n \u2026      }\n                }");
        DisposableKt.addTo(apiResultDisposable, getDisposables());
        Disposable updateIconDisposable = getViewModel().getUpdateIconAPIResult().subscribe(result -> onUpdateIconResult(this, result));
        Intrinsics.checkNotNullExpressionValue(updateIconDisposable, "viewModel.updateIconAPIR\u2026      }\n                }");
        DisposableKt.addTo(updateIconDisposable, getDisposables());
        Disposable connectionDisposable = getViewModel().getConnection().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> onConnectionResult(this, result));
        Intrinsics.checkNotNullExpressionValue(connectionDisposable, "viewModel.connection\n   \u2026      }\n                }");
        DisposableKt.addTo(connectionDisposable, getDisposables());
        Disposable unconsumedDisposable = getViewModel().getUnconsumed().subscribe(result -> onUnconsumedResult(this, result));
        Intrinsics.checkNotNullExpressionValue(unconsumedDisposable, "viewModel.unconsumed\n   \u2026      }\n                }");
        DisposableKt.addTo(unconsumedDisposable, getDisposables());
        Disposable purchaseDisposable = getViewModel().getPurchase().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> onPurchaseResult(this, result));
        Intrinsics.checkNotNullExpressionValue(purchaseDisposable, "viewModel.purchase\n     \u2026      }\n                }");
        DisposableKt.addTo(purchaseDisposable, getDisposables());
        Disposable updateGpsPeriodDisposable = getViewModel().getUpdateGpsPeriodResult().subscribe(result -> onUpdateGpsPeriodResult(this, result));
        Intrinsics.checkNotNullExpressionValue(updateGpsPeriodDisposable, "viewModel.updateGpsPerio\u2026      }\n                }");
        DisposableKt.addTo(updateGpsPeriodDisposable, getDisposables());
        Disposable loadingDisposable = getViewModel().isLoading().observeOn(AndroidSchedulers.mainThread()).subscribe(flag -> onLoadingChanged(this, flag));
        Intrinsics.checkNotNullExpressionValue(loadingDisposable, "viewModel.isLoading\n    \u2026r(flag)\n                }");
        DisposableKt.addTo(loadingDisposable, getDisposables());
    }

    /**
     * Fills the screen from the first device: the icon with a 2-pixel ring, the name, the battery
     * picture and percentage, the expiry date or expired bar, the extend button's visibility, the
     * owner-only controls, the list adapter and the click listeners. It returns without changes
     * when the fragment has no context or no device list has loaded. Listeners are set again on
     * each call.
     */
    @SuppressLint({"SimpleDateFormat"})
    private final void populateProfileViews() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        List<GPSDevice> purchases = getViewModel().getPurchases();
        if (purchases == null) {
            return;
        }
        GPSDevice gpsDevice = purchases.get(0);
        FragmentGpsProfileBinding fragmentGpsProfileBinding = this.binding;
        FragmentGpsProfileBinding fragmentGpsProfileBinding2 = null;
        if (fragmentGpsProfileBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            fragmentGpsProfileBinding = null;
        }
        ImageView imageView = fragmentGpsProfileBinding.icon;
        Intrinsics.checkNotNullExpressionValue(imageView, "binding.icon");
        loadIcon(imageView, gpsDevice.getGpsIcon(), 2.0f);
        FragmentGpsProfileBinding fragmentGpsProfileBinding3 = this.binding;
        if (fragmentGpsProfileBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            fragmentGpsProfileBinding3 = null;
        }
        TextView textView = fragmentGpsProfileBinding3.name;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.name");
        textView.setText(gpsDevice.getName());
        FragmentGpsProfileBinding fragmentGpsProfileBinding4 = this.binding;
        if (fragmentGpsProfileBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            fragmentGpsProfileBinding4 = null;
        }
        ImageView imageView2 = fragmentGpsProfileBinding4.batteryLeft;
        Intrinsics.checkNotNullExpressionValue(imageView2, "binding.batteryLeft");
        // The thresholds are exclusive: 76 and up shows battery100, 51 to 75 battery75, 26 to 50
        // battery50, 6 to 25 battery25, and 5 or less battery0. For example, 60 gives battery75.
        imageView2.setImageDrawable(context.getDrawable(gpsDevice.getBattery() > 75 ? R.drawable.battery100 : gpsDevice.getBattery() > 50 ? R.drawable.battery75 : gpsDevice.getBattery() > 25 ? R.drawable.battery50 : gpsDevice.getBattery() > 5 ? R.drawable.battery25 : R.drawable.battery0));
        FragmentGpsProfileBinding fragmentGpsProfileBinding5 = this.binding;
        if (fragmentGpsProfileBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            fragmentGpsProfileBinding5 = null;
        }
        TextView textView2 = fragmentGpsProfileBinding5.batteryCapacity;
        Intrinsics.checkNotNullExpressionValue(textView2, "binding.batteryCapacity");
        // The percentage is passed boxed as a Short to the format string.
        textView2.setText(context.getResources().getString(R.string.gps_profile_battery_capacity, Short.valueOf(gpsDevice.getBattery())));
        FragmentGpsProfileBinding fragmentGpsProfileBinding6 = this.binding;
        if (fragmentGpsProfileBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            fragmentGpsProfileBinding6 = null;
        }
        TextView textView3 = fragmentGpsProfileBinding6.expireDate;
        Intrinsics.checkNotNullExpressionValue(textView3, "binding.expireDate");
        // The date pattern comes from a string resource, and the formatted date is shown only for
        // an ACTIVE license.
        String format = new SimpleDateFormat(context.getResources().getString(R.string.gps_profile_expire_date)).format(gpsDevice.getLicenseExpiration());
        if (Intrinsics.areEqual(gpsDevice.getLicenseStatus(), LicenseStatus.ACTIVE.getValue())) {
            textView3.setText(format);
            FragmentGpsProfileBinding fragmentGpsProfileBinding7 = this.binding;
            if (fragmentGpsProfileBinding7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                fragmentGpsProfileBinding7 = null;
            }
            // 8 is View.GONE, so an active license hides the expired bar.
            fragmentGpsProfileBinding7.expiredBar.setVisibility(8);
        } else {
            FragmentGpsProfileBinding fragmentGpsProfileBinding8 = this.binding;
            if (fragmentGpsProfileBinding8 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                fragmentGpsProfileBinding8 = null;
            }
            // 0 is View.VISIBLE. For any other status the bar shows, and the date text keeps
            // whatever it held before.
            fragmentGpsProfileBinding8.expiredBar.setVisibility(0);
        }
        // The extend button appears from 90 days before the license expires.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(gpsDevice.getLicenseExpiration());
        calendar.add(5, -90);
        FragmentGpsProfileBinding fragmentGpsProfileBinding9 = this.binding;
        if (fragmentGpsProfileBinding9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            fragmentGpsProfileBinding9 = null;
        }
        // Visible (0) only when the device is owned, the current time has reached the threshold,
        // and the status is ACTIVE or SUSPENDED; otherwise it is GONE (8). For example, a license
        // expiring in 30 days passes because its threshold lies 60 days in the past, while one
        // expiring in 100 days fails for 10 more days.
        fragmentGpsProfileBinding9.extendPeriodButton.setVisibility(gpsDevice.isOwns() && calendar.getTime().getTime() <= new Date().getTime() && (Intrinsics.areEqual(gpsDevice.getLicenseStatus(), LicenseStatus.ACTIVE.getValue()) || Intrinsics.areEqual(gpsDevice.getLicenseStatus(), LicenseStatus.SUSPENDED.getValue())) ? 0 : 8);
        FragmentGpsProfileBinding fragmentGpsProfileBinding10 = this.binding;
        if (fragmentGpsProfileBinding10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            fragmentGpsProfileBinding10 = null;
        }
        ImageButton imageButton = fragmentGpsProfileBinding10.editButton;
        Intrinsics.checkNotNullExpressionValue(imageButton, "binding.editButton");
        FragmentGpsProfileBinding fragmentGpsProfileBinding11 = this.binding;
        if (fragmentGpsProfileBinding11 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            fragmentGpsProfileBinding11 = null;
        }
        ImageButton imageButton2 = fragmentGpsProfileBinding11.iconButton;
        Intrinsics.checkNotNullExpressionValue(imageButton2, "binding.iconButton");
        imageButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                GpsProfileFragment.onIconButtonClick(GpsProfileFragment.this, view);
            }
        });
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                GpsProfileFragment.onEditButtonClick(GpsProfileFragment.this, view);
            }
        });
        // The owner-only controls are first hidden or disabled and then enabled for owned devices,
        // so every reload resets them to match the current ownership.
        imageButton.setVisibility(View.GONE);
        imageButton2.setClickable(false);
        if (gpsDevice.isOwns()) {
            imageButton.setVisibility(View.VISIBLE);
            imageButton2.setClickable(true);
        }
        // A new adapter is built on every call with the current device, so the list reflects the
        // latest fetch.
        GpsProfileAdapter gpsProfileAdapter = new GpsProfileAdapter(context);
        gpsProfileAdapter.setGpsDevice(gpsDevice);
        FragmentGpsProfileBinding fragmentGpsProfileBinding12 = this.binding;
        if (fragmentGpsProfileBinding12 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            fragmentGpsProfileBinding12 = null;
        }
        ListView listView = fragmentGpsProfileBinding12.viewGpsProfileListview;
        Intrinsics.checkNotNullExpressionValue(listView, "binding.viewGpsProfileListview");
        listView.setAdapter(gpsProfileAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
                GpsProfileFragment.onProfileItemClick(GpsProfileFragment.this, adapterView, view, position, id);
            }
        });
        FragmentGpsProfileBinding fragmentGpsProfileBinding13 = this.binding;
        if (fragmentGpsProfileBinding13 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            fragmentGpsProfileBinding2 = fragmentGpsProfileBinding13;
        }
        Button button = fragmentGpsProfileBinding2.extendPeriodButton;
        Intrinsics.checkNotNullExpressionValue(button, "binding.extendPeriodButton");
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                GpsProfileFragment.onExtendPeriodClick(GpsProfileFragment.this, view);
            }
        });
    }

    /**
     * Called from onDestroyView after the view model has been cleared.
     */
    @Override
    public void clearViews() {
        this.views.clear();
    }

    /**
     * Throws UninitializedPropertyAccessException when no factory was assigned, so the trailing
     * return is never reached.
     */
    public final ViewModelProvider.Factory getViewModelFactory() {
        ViewModelProvider.Factory factory = this.viewModelFactory;
        if (factory != null) {
            return factory;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModelFactory");
        return null;
    }

    /**
     * Defers to the interface's default cancel behavior.
     */
    @Override
    public void onCancelled() {
        ImagePicker.ImageCaptureListener.DefaultImpls.onCancelled(this);
    }

    /**
     * Receives the cropped bitmap from the picker and uploads it as this device's icon; the
     * outcome arrives on the update-icon stream.
     */
    @Override
    public void onImageCropped(Bitmap bitmap) {
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        getViewModel().updateIcon(this.gpsDeviceId, bitmap);
    }

    /**
     * Hands every activity result to the picker without checking the request code. The picker must
     * already exist, which onCreateView ensures.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        ImagePicker imagePicker = this.adapter;
        if (imagePicker == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            imagePicker = null;
        }
        imagePicker.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * The binding and picker are created before the fetch and the subscriptions, because a
     * successful load calls populateProfileViews, which reads the binding. The fetch uses the id
     * set by newInstance.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        FragmentGpsProfileBinding inflate = FragmentGpsProfileBinding.inflate(inflater, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater, container, false)");
        this.binding = inflate;
        this.adapter = new ImagePicker(this, this);
        getViewModel().fetchGpsDevice(this.gpsDeviceId);
        initObservers();
        FragmentGpsProfileBinding fragmentGpsProfileBinding = this.binding;
        if (fragmentGpsProfileBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            fragmentGpsProfileBinding = null;
        }
        return fragmentGpsProfileBinding.getRoot();
    }

    /**
     * Ends the view model's connection and clears its state when the view goes away, then empties
     * the views map.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getViewModel().endConnection();
        getViewModel().clear();
        clearViews();
    }

    /**
     * Locks the drawer only when the host activity is a MainActivity, then shows the bar with the
     * profile title.
     */
    @Override
    public void configureActionBar(ActionBar actionBar) {
        Intrinsics.checkNotNullParameter(actionBar, "actionBar");
        FragmentActivity activity = getActivity();
        MainActivity mainActivity = activity instanceof MainActivity ? (MainActivity) activity : null;
        if (mainActivity != null) {
            mainActivity.lockDrawer();
        }
        super.configureActionBar(actionBar);
        actionBar.show();
        actionBar.setTitle(R.string.title_gps_profile);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Stores the id straight in the field rather than in fragment arguments.
         */
        public final GpsProfileFragment newInstance(long gpsDeviceId) {
            GpsProfileFragment gpsProfileFragment = new GpsProfileFragment();
            GpsProfileFragment.access$setGpsDeviceId$p(gpsProfileFragment, gpsDeviceId);
            return gpsProfileFragment;
        }
    }
}
