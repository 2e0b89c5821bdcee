/*
 * Edits a device's weekly sleep schedule, one list row per DayOfWeek value. On first creation it
 * loads the device's mode, stores the loaded instance as the current mode, and edits a deep copy
 * that is stored as the last mode. Checkboxes write into that copy directly; a row tap hands a
 * copy of its day's schedule to gpsConfigUseCase and opens the time screen. When the view is made
 * again with the mode already loaded, a pair from getPairInfo replaces that day's schedule.
 * gpsConfigUseCase and gpsId must be set before onCreateView.
 */
package pririvik;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.area.MapSettings;
import app.databinding.GpsSleepSettingBinding;
import app.databinding.SleepTimeItemBinding;
import app.gps.DayOfWeek;
import app.gps.GpsSleepMode;
import app.gps.SleepModeSchedule;
import app.gps.TimeOfDay;
import app.ui.BaseFragment;
import app.ui.Result;

import com.aldatix.gpsandroid.production.R;

import io.reactivex.rxkotlin.DisposableKt;

import java.text.DateFormatSymbols;
import java.util.Locale;

import kotlin.Pair;
import kotlin.Unit;

import util.ResultExtensionsKt;

/**
 * Sleep mode by weekday: one row per day with its on/off box and its start and end times; a row
 * opens the time screen for that day. Nothing is saved here: the device's mode is kept as the
 * current sleep mode and the edited copy as the last one, and the device settings screen offers to
 * apply the last one when the two differ.
 */
public final class GpsSleepSettingFragment extends BaseFragment {
    public static final Companion Companion = new Companion();
    public MapSettings gpsConfigUseCase;
    private GpsSleepSettingBinding binding;
    /**
     * The device whose sleep mode is loaded; set only by Companion.newInstance.
     */
    private long gpsId;
    /**
     * The edited mode, the same instance as the stored last sleep mode; null until loaded.
     */
    private GpsSleepMode sleepMode;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = GpsSleepSettingBinding.inflate(inflater, container, false);
        binding.sleepModeList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.sleepModeList.setAdapter(new DayAdapter());
        // The field outlives the view, so only the first view loads; later views merge a picked
        // schedule instead.
        if (sleepMode == null) {
            DisposableKt.addTo(ResultExtensionsKt.wrapResultSingle(gpsConfigUseCase.getPositionById(gpsId)).subscribe(this::onLoaded), getDisposables());
        } else {
            // Back from the time screen: its day and schedule replace that day's schedule.
            Pair<DayOfWeek, SleepModeSchedule> picked = gpsConfigUseCase.getPairInfo();
            if (picked != null) {
                sleepMode.setSleepModeOf(picked.getFirst(), picked.getSecond());
                // Cleared so the same pick is not applied again when the view is rebuilt once
                // more.
                gpsConfigUseCase.setAccountInfo(null);
            }
            // Stored again on each rebuild, so the last mode holds the merged edits.
            gpsConfigUseCase.setLastPosition(sleepMode);
        }
        return binding.getRoot();
    }

    private void onLoaded(Result<GpsSleepMode> result) {
        // The overlay shows only while the Result is still loading.
        setOverlayVisible(result.isLoading());
        if (result instanceof Result.Success) {
            GpsSleepMode loaded = ((Result.Success<GpsSleepMode>) result).getData();
            gpsConfigUseCase.setCurrentPosition(loaded);
            // A deep copy keeps checkbox and time edits out of the current mode; a copy sharing
            // schedules would change both and hide any difference.
            sleepMode = loaded.deepCopy();
            gpsConfigUseCase.setLastPosition(sleepMode);
            // getItemCount turns from 0 to the day count now that sleepMode is set.
            binding.sleepModeList.getAdapter().notifyDataSetChanged();
        } else if (result instanceof Result.Failure) {
            // With no schedule to edit, both error kinds go back with the offline toast.
            handleError(((Result.Failure<GpsSleepMode>) result).getError(), error -> leave(), error -> leave(), null);
        }
    }

    private Unit leave() {
        getNavigationController().navigateBack();
        showOfflineToast();
        return Unit.INSTANCE;
    }

    /**
     * Names come in the default locale; the first DayOfWeek constant, ordinal 0, reads index 1,
     * and index 0 is never read.
     */
    static String dayName(DayOfWeek day) {
        // DateFormatSymbols counts weekdays from 1 = Sunday, the order DayOfWeek declares.
        return DateFormatSymbols.getInstance().getWeekdays()[day.ordinal() + 1];
    }

    public static String format(TimeOfDay time) {
        // Locale.US keeps ASCII digits under any device locale; hour 7 and minute 5 give "07:05".
        return String.format(Locale.US, "%02d:%02d", time.getHour(), time.getMinute());
    }

    @Override
    public void configureActionBar(ActionBar actionBar) {
        super.configureActionBar(actionBar);
        actionBar.show();
        actionBar.setTitle(R.string.title_gps_sleep_mode);
    }

    private final class DayAdapter extends RecyclerView.Adapter<DayHolder> {
        @NonNull
        @Override
        public DayHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new DayHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_gps_sleep_setting, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull DayHolder holder, int position) {
            // The position indexes DayOfWeek.values(), so rows follow the declaration order.
            DayOfWeek day = DayOfWeek.values()[position];
            SleepModeSchedule schedule = sleepMode.getSleepModeOf(day);
            SleepTimeItemBinding row = holder.row;
            row.dayOfWeekText.setText(dayName(day));
            row.rangeStartText.setText(format(schedule.getStart()));
            row.rangeEndText.setText(format(schedule.getEnd()));
            // A recycled holder still carries the listener of the day it showed before; without
            // clearing it, setChecked would write this day's status into that other day's
            // schedule.
            row.checkBox.setOnCheckedChangeListener(null);
            row.checkBox.setChecked(schedule.getStatus());
            // The status goes straight into the edited mode; nothing is sent to the device here.
            row.checkBox.setOnCheckedChangeListener((box, checked) -> schedule.setStatus(checked));
            row.rootLayout.setOnClickListener(view -> {
                // A copy is handed over, so changes on the time screen stay out of sleepMode until
                // onCreateView merges the returned pair.
                gpsConfigUseCase.setAccountInfo(new Pair<>(day, schedule.copy(schedule.getStatus(), schedule.getStart(), schedule.getEnd())));
                getNavigationController().showSleepTimeSelectFragment(day);
            });
        }

        @Override
        public int getItemCount() {
            // No rows before loading, since onBindViewHolder reads from sleepMode.
            return sleepMode == null ? 0 : DayOfWeek.values().length;
        }
    }

    private static final class DayHolder extends RecyclerView.ViewHolder {
        final SleepTimeItemBinding row;

        DayHolder(SleepTimeItemBinding row) {
            super(row.getRoot());
            this.row = row;
        }
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The only place gpsId is set.
         */
        public final GpsSleepSettingFragment newInstance(long gpsId) {
            GpsSleepSettingFragment fragment = new GpsSleepSettingFragment();
            fragment.gpsId = gpsId;
            return fragment;
        }
    }
}
