/*
 * Loads one device's fast-motion flag when the view is made, checks the matching row, and sends
 * the new value to the server when the other row is tapped. The notification field holds the last
 * value the server returned or accepted: onRowClicked compares a tap against it, onSaved changes
 * it only on success, and a failure restores the check from it. A failed load goes back and shows
 * the offline toast; a failed save shows an OK dialog and stays. gpsId comes only from
 * Factory.newInstance, and fastMotionUseCase must be injected before onCreateView runs.
 */
package fastmotion;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.ActionBar;

import app.area.FastMotionNotifier;
import app.databinding.FastMotionConfigBinding;
import app.ui.BaseFragment;
import app.ui.Result;

import com.aldatix.gpsandroid.production.R;

import io.reactivex.rxkotlin.DisposableKt;

import kotlin.Unit;

import util.ResultExtensionsKt;

/**
 * The device's fast-motion alert: two single-choice rows, notify (row 0) and do not notify
 * (row 1). A tap on the other row saves the flag; a refused save checks the saved row again and
 * shows a dialog.
 */
public final class FastMotionConfigFragment extends BaseFragment {
    /**
     * The single Factory; its private constructor allows no other.
     */
    public static final Factory factory = new Factory();
    public FastMotionNotifier fastMotionUseCase;
    private FastMotionConfigBinding binding;
    /**
     * The device whose flag is read and written; left at 0 unless set by Factory.newInstance.
     */
    private long gpsId;
    /**
     * The flag as the server last confirmed it; null until loaded.
     */
    private Boolean notification;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached here, because the fragment hands the root back to its caller.
        binding = FastMotionConfigBinding.inflate(inflater, container, false);
        binding.title.setText(R.string.fast_motion_config_caption);
        binding.speedList.setAdapter(new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_single_choice,
                new String[]{getString(R.string.fast_motion_config_on), getString(R.string.fast_motion_config_off)}));
        // Row 0 means notify (true), row 1 means do not notify (false).
        binding.speedList.setOnItemClickListener((parent, view, position, id) -> onRowClicked(position == 0));
        // The subscription joins the fragment's disposables; onLoaded receives each Result the
        // wrapped Single emits.
        DisposableKt.addTo(ResultExtensionsKt.wrapResultSingle(fastMotionUseCase.fetchFastMotionNotification(gpsId)).subscribe(this::onLoaded), getDisposables());
        return binding.getRoot();
    }

    private void onLoaded(Result<Boolean> result) {
        // The overlay stays up only while the Result is still loading.
        setOverlayVisible(result.isLoading());
        if (result instanceof Result.Success) {
            showFlag(((Result.Success<Boolean>) result).getData());
        } else if (result instanceof Result.Failure) {
            // Without the flag the screen has nothing to show, so both error kinds go back.
            handleError(((Result.Failure<Boolean>) result).getError(), error -> leave(), error -> leave(), null);
        }
    }

    private void onRowClicked(boolean enable) {
        // Nothing is sent before the flag is loaded or when the tapped row is the saved one; for
        // example with true saved, a tap on row 0 only puts the check back. With null, showFlag
        // leaves the list unchecked.
        if (notification == null || notification == enable) {
            showFlag(notification);
            return;
        }
        // Sends the requested value; onSaved gets it alongside the server's Result so it knows
        // what to store on success.
        DisposableKt.addTo(ResultExtensionsKt.wrapResultSingle(fastMotionUseCase.updateFastMotionNotification(gpsId, enable))
                .subscribe(result -> onSaved(result, enable)), getDisposables());
    }

    private void onSaved(Result<Boolean> result, boolean enable) {
        setOverlayVisible(result.isLoading());
        if (result instanceof Result.Success) {
            // The list already shows the tapped row, so only the field catches up.
            notification = enable;
        } else if (result instanceof Result.Failure) {
            // The tapped row is checked although the save failed, so the saved row is checked
            // again before the dialog opens.
            showFlag(notification);
            handleError(((Result.Failure<Boolean>) result).getError(), error -> showSaveError(), error -> showSaveError(), null);
        }
    }

    /**
     * Also records the flag, so a successful load stores the loaded value as the confirmed one.
     */
    private void showFlag(Boolean flag) {
        notification = flag;
        if (flag != null) {
            // true checks row 0 and false row 1; the single-choice list unchecks the other row.
            binding.speedList.setItemChecked(flag ? 0 : 1, true);
        }
    }

    /**
     * Returns Unit so it can serve as the body of the Kotlin function handleError calls.
     */
    private Unit showSaveError() {
        showOkDialog(getString(R.string.error_title_fast_motion_config_error), getString(R.string.error_message_fast_motion_config_error), null);
        return Unit.INSTANCE;
    }

    private Unit leave() {
        getNavigationController().navigateBack();
        showOfflineToast();
        return Unit.INSTANCE;
    }

    @Override
    public void configureActionBar(ActionBar actionBar) {
        super.configureActionBar(actionBar);
        actionBar.show();
        actionBar.setTitle(R.string.title_fast_motion_config);
    }

    public static final class Factory {
        private Factory() {
        }

        /**
         * The only place gpsId is set.
         */
        public final FastMotionConfigFragment newInstance(long gpsId) {
            FastMotionConfigFragment fragment = new FastMotionConfigFragment();
            fragment.gpsId = gpsId;
            return fragment;
        }
    }
}
