/*
 * Shows the guest list given to newInstance and asks for confirmation when a guest is tapped. It
 * then sends an owner change for the stored device to that guest's user id through the repository.
 * Each result drives a loading overlay. The request ends either in a success dialog that returns
 * to settings, or in an error dialog. The injector must set the repository and newInstance must
 * supply the device before a guest is confirmed, since changeOwner reads both.
 */
package app.owner;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;

import app.area.GpsRemoteRepository;
import app.databinding.OwnerChangeBinding;
import app.gps.GPSDevice;
import app.gps.Watcher;
import app.ui.BaseFragment;
import app.ui.Result;

import com.aldatix.gpsandroid.production.R;

import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.DisposableKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;

import util.ResultExtensionsKt;

/**
 * Lists the device's guests; choosing one and confirming hands the device to them.
 */
public final class OwnerChangeFragment extends BaseFragment {

    public static final Companion Companion = new Companion(null);

    public GpsRemoteRepository gpsUseCase;

    private OwnerChangeBinding binding;

    private GPSDevice gpsDevice;

    /**
     * Defaults to an empty list for when newInstance gets null. The adapter and the click handler
     * share this one list object.
     */
    private List<Watcher> watcherList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = OwnerChangeBinding.inflate(inflater, container, false);
        OwnerChangeAdapter adapter = new OwnerChangeAdapter(requireContext());
        adapter.setList(watcherList);
        binding.ownerList.setAdapter(adapter);
        // The tapped position is looked up in watcherList, the same list the adapter was given.
        binding.ownerList.setOnItemClickListener((parent, view, position, id) -> confirmChange(watcherList.get(position)));
        return binding.getRoot();
    }

    private void confirmChange(Watcher watcher) {
        // The dialog can't be cancelled, so it closes only through OK, which starts the change, or
        // through Cancel, which does nothing.
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.dialog_title_owner_change)
                .setMessage(getString(R.string.dialog_message_owner_change, watcher.getName()))
                .setPositiveButton(R.string.ok, (dialog, which) -> changeOwner(watcher))
                .setNegativeButton(R.string.cancel, null)
                .setCancelable(false)
                .show();
    }

    private void changeOwner(Watcher watcher) {
        // wrapResultSingle turns the repository's single into Result values. Each value goes to
        // onChangeResult.
        Disposable disposable = ResultExtensionsKt.wrapResultSingle(gpsUseCase.updateGpsShare(gpsDevice.getGpsId(), watcher.getUserId()))
                .subscribe(this::onChangeResult);
        // Added to the fragment's disposables so the subscription is disposed along with them.
        DisposableKt.addTo(disposable, getDisposables());
    }

    private void onChangeResult(Result<Boolean> result) {
        // This runs for every result, so the overlay is shown while loading and hidden on success
        // or failure.
        setOverlayVisible(result.isLoading());
        if (result instanceof Result.Success) {
            // On success, pressing OK pops back to the settings screen.
            showOkDialog(getString(R.string.dialog_title_owner_change_done), getString(R.string.dialog_message_owner_change_done),
                    (dialog, which) -> getNavigationController().popToSettingsFragment());
        } else if (result instanceof Result.Failure) {
            // Both error handlers show the same dialog; the last argument is null.
            handleError(((Result.Failure<Boolean>) result).getError(), it -> showChangeError(), it -> showChangeError(), null);
        }
    }

    /**
     * Returns Unit because handleError takes Kotlin functions that must return Unit.
     */
    private Unit showChangeError() {
        showOkDialog(getString(R.string.error_title_owner_change), getString(R.string.error_message_owner_change), null);
        return Unit.INSTANCE;
    }

    @Override
    public void configureActionBar(ActionBar actionBar) {
        super.configureActionBar(actionBar);
        actionBar.show();
        actionBar.setTitle(R.string.title_owner_change);
    }

    public static final class Companion {
        /**
         * A null list keeps the empty default. gpsDevice is stored as given, and changeOwner reads
         * it without a null check.
         */
        public final OwnerChangeFragment newInstance(GPSDevice gpsDevice, List<Watcher> watcherList) {
            OwnerChangeFragment fragment = new OwnerChangeFragment();
            fragment.gpsDevice = gpsDevice;
            if (watcherList != null) {
                fragment.watcherList = watcherList;
            }
            return fragment;
        }

        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
