/*
 * Shows the progress of an update applied to a GPS device from a local file, and reports the
 * outcome in a dialog. Companion.newInstance fills the update, device and file-path fields, and a
 * ViewModelProvider.Factory must be injected before the view is created. onCreateView binds the
 * device details, starts the update through GpsUpdateViewModel, then subscribes on the main thread
 * to its result and progress streams. Every result deletes the update file and opens a dialog
 * whose confirmation navigates back. A back press during the update only shows an informational
 * dialog.
 */
package app.gpsupdate.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import app.databinding.GpsUpdatingBinding;
import app.gps.GPSDevice;
import app.gps.UpdateInfo;
import app.ui.BaseFragment;

import com.aldatix.gpsandroid.production.R;

import io.reactivex.rxkotlin.DisposableKt;

import kotlin.jvm.functions.Function0;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.Disposable;

import updater.GpsUpdateManager;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.io.File;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

public final class GpsUpdateFragment extends BaseFragment {
    /**
     * Static entry point used as Companion.newInstance(...); the null argument only selects the
     * marker constructor.
     */
    public static final Factory Companion = new Factory(null);

    /**
     * Created on the first getValue, which happens in startUpdate during onCreateView, so
     * viewModelFactory must be set by then or getViewModelFactory throws.
     */
    private final Lazy<GpsUpdateViewModel> viewModel = LazyKt.lazy(new ViewModelInitializer());

    // creates the view model lazily from the injected factory
    private final class ViewModelInitializer extends Lambda<GpsUpdateViewModel> implements Function0<GpsUpdateViewModel> {
        ViewModelInitializer() {
            super(0);
        }

        @Override
        public final GpsUpdateViewModel invoke() {
            // Returns the instance already held in this fragment's ViewModelStore, and builds one
            // with the injected factory only when none is stored.
            ViewModel viewModel = ViewModelProviders.of(GpsUpdateFragment.this, GpsUpdateFragment.this.getViewModelFactory()).get(GpsUpdateViewModel.class);
            Intrinsics.checkNotNullExpressionValue(viewModel, "of(this, viewModelFactor…ingViewModel::class.java)");
            return (GpsUpdateViewModel) viewModel;
        }
    }

    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker inst) {
            this();
        }

        /**
         * All three arguments must be non-null; they go straight into the private fields through
         * the static setters below.
         */
        public final GpsUpdateFragment newInstance(UpdateInfo gpsUpdate, GPSDevice gpsDevice, String filePath) {
            Intrinsics.checkNotNullParameter(gpsUpdate, "gpsUpdate");
            Intrinsics.checkNotNullParameter(gpsDevice, "gpsDevice");
            Intrinsics.checkNotNullParameter(filePath, "filePath");
            GpsUpdateFragment gpsUpdateFragment = new GpsUpdateFragment();
            setGpsUpdate(gpsUpdateFragment, gpsUpdate);
            setGpsDevice(gpsUpdateFragment, gpsDevice);
            setFilePath(gpsUpdateFragment, filePath);
            return gpsUpdateFragment;
        }
    }

    /**
     * Set only through Companion.newInstance and dereferenced in bindDeviceInfo, startUpdate and
     * the result handler, so all three must be set before onCreateView runs.
     */
    private UpdateInfo gpsUpdate;
    private GPSDevice gpsDevice;
    private String filePath;
    /**
     * Assigned in onCreateView before anything reads it; the progress handler writes the
     * percentage into it.
     */
    private GpsUpdatingBinding binding;
    /**
     * Assigned by GpsUpdateFragmentInjector.setViewModelFactory and read only through
     * getViewModelFactory.
     */
    public ViewModelProvider.Factory viewModelFactory;
    /**
     * Emptied by clearViews, which onDestroyView calls.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * These static setters let Companion.newInstance reach the private fields; they do no
     * validation.
     */
    public static final void setGpsUpdate(GpsUpdateFragment fragment, UpdateInfo updateInfo) {
        fragment.gpsUpdate = updateInfo;
    }

    public static final void setGpsDevice(GpsUpdateFragment fragment, GPSDevice gpsDevice) {
        fragment.gpsDevice = gpsDevice;
    }

    public static final void setFilePath(GpsUpdateFragment fragment, String filePath) {
        fragment.filePath = filePath;
    }

    /**
     * Both subscriptions deliver on the main thread, so the handlers can touch views and show
     * dialogs. Both are added to the base fragment's disposables.
     */
    private final void observeUpdateState() {
        Disposable subscribe = getViewModel().getResultSubject().observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
            // The update file is deleted on every result, success or failure, before any dialog is
            // shown.
            File file = new File(this.filePath);
            file.delete();
            // OK leads to the done dialog; every other result goes to showUpdateError, which picks
            // the texts.
            if (result == GpsUpdateManager.UpdateResult.OK) {
                String string = getString(R.string.dialog_title_gps_update_done);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.dialog_title_gps_update_done)");
                String string2 = getString(R.string.dialog_message_gps_update_done);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.dialog_message_gps_update_done)");
                showOkDialog(string, string2, onUpdateDoneConfirmed());
            } else {
                Intrinsics.checkNotNullExpressionValue(result, "result");
                showUpdateError(result);
            }
        });
        Intrinsics.checkNotNullExpressionValue(subscribe, "viewModel.result\n       …      }\n                }");
        DisposableKt.addTo(subscribe, getDisposables());
        // progressSubject is a BehaviorSubject seeded with 0, so this subscriber immediately
        // receives the latest percentage, or 0 if no progress has arrived yet.
        Disposable subscribe2 = getViewModel().getProgressSubject().observeOn(AndroidSchedulers.mainThread()).subscribe(progress -> {
            TextView textView = this.binding.progress;
            Intrinsics.checkNotNullExpressionValue(textView, "binding.progress");
            // Appends a literal percent sign, so a progress of 42 becomes "42%".
            String format = String.format("%d%%", Arrays.copyOf(new Object[]{progress}, 1));
            Intrinsics.checkNotNullExpressionValue(format, "format(this, *args)");
            textView.setText(format);
        });
        Intrinsics.checkNotNullExpressionValue(subscribe2, "viewModel.progress\n     …progStr\n                }");
        DisposableKt.addTo(subscribe2, getDisposables());
    }

    private final GpsUpdateViewModel getViewModel() {
        return viewModel.getValue();
    }

    /**
     * Starts from the generic error texts and overrides them when the result matches a known case.
     * A result holds one value, so at most one override applies, and an unmatched non-OK result
     * keeps the generic texts. For example, BluetoothDisabled and BluetoothError both get the
     * Bluetooth texts.
     */
    private final void showUpdateError(GpsUpdateManager.UpdateResult result) {
        String string = getString(R.string.error_title_gps_update_other_error);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.error…e_gps_update_other_error)");
        String string2 = getString(R.string.error_message_gps_update_other_error);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.error…e_gps_update_other_error)");
        if (result == GpsUpdateManager.UpdateResult.NotFound) {
            string = getString(R.string.error_title_gps_update_not_found);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.error…tle_gps_update_not_found)");
            string2 = getString(R.string.error_message_gps_update_not_found);
            Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.error…age_gps_update_not_found)");
        }
        if (result == GpsUpdateManager.UpdateResult.BluetoothError || result == GpsUpdateManager.UpdateResult.BluetoothDisabled) {
            string = getString(R.string.error_title_gps_update_bluetooth_error);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.error…s_update_bluetooth_error)");
            string2 = getString(R.string.error_message_gps_update_bluetooth_error);
            Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.error…s_update_bluetooth_error)");
        }
        if (result == GpsUpdateManager.UpdateResult.LocationPermissionDenied || result == GpsUpdateManager.UpdateResult.LocationDisabled) {
            string = getString(R.string.error_title_gps_update_location_permission_error);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.error…ocation_permission_error)");
            string2 = getString(R.string.error_message_gps_update_location_permission_error);
            Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.error…ocation_permission_error)");
        }
        if (result == GpsUpdateManager.UpdateResult.NotEnoughBattery) {
            string = getString(R.string.error_title_gps_update_not_enough_battery);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.error…pdate_not_enough_battery)");
            string2 = getString(R.string.error_message_gps_update_not_enough_battery);
            Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.error…pdate_not_enough_battery)");
        }
        // Confirming any error dialog navigates back, just as confirming success does.
        showOkDialog(string, string2, onErrorConfirmed());
    }

    private final DialogInterface.OnClickListener onErrorConfirmed() {
        return (dialog, which) -> getNavigationController().navigateBack();
    }

    /**
     * Success, like the errors, is confirmed with navigateBack.
     */
    private final DialogInterface.OnClickListener onUpdateDoneConfirmed() {
        return (dialog, which) -> getNavigationController().navigateBack();
    }

    /**
     * Each line is the localized title followed directly by the device value, with no separator
     * added, so any spacing has to come from the title string.
     */
    private final void bindDeviceInfo() {
        TextView textView = binding.version;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.version");
        String format = String.format("%s%s", Arrays.copyOf(new Object[]{getString(R.string.gps_info_title_version), gpsDevice.getAppVersion()}, 2));
        Intrinsics.checkNotNullExpressionValue(format, "format(this, *args)");
        textView.setText(format);
        TextView textView2 = binding.firmVersion;
        Intrinsics.checkNotNullExpressionValue(textView2, "binding.firmVersion");
        String format2 = String.format("%s%s", Arrays.copyOf(new Object[]{getString(R.string.gps_info_title_firmware_version), gpsDevice.getFirmVersion()}, 2));
        Intrinsics.checkNotNullExpressionValue(format2, "format(this, *args)");
        textView2.setText(format2);
        TextView textView3 = binding.deveiceId;
        Intrinsics.checkNotNullExpressionValue(textView3, "binding.deveiceId");
        String format3 = String.format("%s%s", Arrays.copyOf(new Object[]{getString(R.string.gps_info_title_device_id), gpsDevice.getGpsId()}, 2));
        Intrinsics.checkNotNullExpressionValue(format3, "format(this, *args)");
        textView3.setText(format3);
    }

    /**
     * Passes the update's service id, the local file path and the update's sum (as the hash) to
     * the view model. On the first onCreateView, this getViewModel call is what creates the view
     * model.
     */
    private final void startUpdate() {
        GpsUpdateViewModel viewModel = getViewModel();
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        viewModel.startUpdate(requireContext, gpsUpdate.getServiceId(), filePath, gpsUpdate.getSum());
    }

    /**
     * Throws UninitializedPropertyAccessException when the injector has not run; the return null
     * after it is never reached.
     */
    public final ViewModelProvider.Factory getViewModelFactory() {
        ViewModelProvider.Factory factory = viewModelFactory;
        if (factory != null) {
            return factory;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModelFactory");
        return null;
    }

    @Override
    public void clearViews() {
        this.viewCache.clear();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToParent is false because the fragment framework attaches the returned root view
        // itself.
        GpsUpdatingBinding inflate = GpsUpdatingBinding.inflate(layoutInflater, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater, container, false)");
        this.binding = inflate;
        // Order matters: binding must exist before bindDeviceInfo and the progress handler use it,
        // and the update is started before the result and progress streams are subscribed. Each
        // call, including one for a recreated view, starts the update again.
        bindDeviceInfo();
        startUpdate();
        observeUpdateState();
        return this.binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Empties the view cache after the base class has torn the view down.
        clearViews();
    }

    @Override
    public void configureActionBar(ActionBar actionBar) {
        Intrinsics.checkNotNullParameter(actionBar, "actionBar");
        super.configureActionBar(actionBar);
        // Makes the action bar visible and gives it the updating title while this screen is shown.
        actionBar.show();
        actionBar.setTitle(R.string.title_gps_updating);
    }

    @Override
    public boolean allowsBack() {
        // Back is always refused on this screen: the user only sees the updating dialog, and
        // returning false keeps the fragment in place.
        String string = getString(R.string.dialog_title_gps_updating);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.dialog_title_gps_updating)");
        String string2 = getString(R.string.dialog_message_gps_updating);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.dialog_message_gps_updating)");
        // shows the dialog with the default click listener
        BaseFragment.showOkDialog$default(this, string, string2, null, 4, null);
        return false;
    }
}
