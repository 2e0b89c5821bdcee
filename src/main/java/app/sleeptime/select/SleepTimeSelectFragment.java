/*
 * Two number pickers edit either the start or the end time of one weekday, chosen by tapping the
 * start row or the end row. onCreateView uses the stored schedule only when the stored pair is for
 * this fragment's day; otherwise it starts a fresh one. Each picker change writes the time into
 * the schedule, stores the pair again, and refreshes both time labels. Both dayOfWeek and the use
 * case must be set before the view is created.
 */
package app.sleeptime.select;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;

import app.area.MapSettings;
import app.databinding.GpsSleepSelectBinding;
import app.gps.DayOfWeek;
import app.gps.SleepModeSchedule;
import app.gps.TimeOfDay;
import app.ui.BaseFragment;

import com.aldatix.gpsandroid.production.R;

import java.text.DateFormatSymbols;

import kotlin.Pair;
import pririvik.GpsSleepSettingFragment;

/**
 * Start and end of one weekday's sleep time. The day and its schedule come from the sleep-mode
 * screen through the stored day pair, and every picker change is written back there; the
 * sleep-mode screen takes it over on return.
 */
public final class SleepTimeSelectFragment extends BaseFragment {
    public static final Companion companion = new Companion();
    public MapSettings gpsConfigUseCase;
    private GpsSleepSelectBinding binding;
    /**
     * Set only by newInstance. onCreateView calls ordinal() on it, so it must not be null.
     */
    private DayOfWeek dayOfWeek;
    /**
     * Edited in place by setStart and setEnd, and it may be the very object held in the stored
     * pair.
     */
    private SleepModeSchedule schedule;
    /**
     * Which time the pickers edit: the start unless the end row was tapped.
     */
    private boolean editingEnd;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = GpsSleepSelectBinding.inflate(inflater, container, false);
        Pair<DayOfWeek, SleepModeSchedule> pair = gpsConfigUseCase.getPairInfo();
        // The day is compared by reference. If a different day or nothing is stored, the schedule
        // starts with false and 00:00 for both times.
        schedule = pair != null && pair.getFirst() == dayOfWeek ? pair.getSecond()
                : new SleepModeSchedule(false, new TimeOfDay(0, 0), new TimeOfDay(0, 0));
        // DateFormatSymbols counts weekdays from 1 = Sunday, the order DayOfWeek declares.
        binding.titleText.setText(DateFormatSymbols.getInstance().getWeekdays()[dayOfWeek.ordinal() + 1]);
        // These ranges keep every TimeOfDay that onTimePicked builds within 0–23 hours and 0–59
        // minutes.
        binding.hourPicker.setMinValue(0);
        binding.hourPicker.setMaxValue(23);
        binding.minutePicker.setMinValue(0);
        binding.minutePicker.setMaxValue(59);
        binding.hourPicker.setOnValueChangedListener((picker, oldVal, newVal) -> onTimePicked());
        binding.minutePicker.setOnValueChangedListener((picker, oldVal, newVal) -> onTimePicked());
        binding.startTimeContainer.setOnClickListener(view -> select(false));
        binding.endTimeContainer.setOnClickListener(view -> select(true));
        // Uses the field's current value. On a new fragment that is false, so the start time is
        // shown first.
        select(editingEnd);
        return binding.getRoot();
    }

    private void select(boolean end) {
        // The row is set before the pickers are loaded. NumberPicker.setValue does not fire the
        // change listener, so loading a time does not write it back.
        editingEnd = end;
        TimeOfDay time = end ? schedule.getEnd() : schedule.getStart();
        binding.hourPicker.setValue(time.getHour());
        binding.minutePicker.setValue(time.getMinute());
        showTimes();
    }

    private void onTimePicked() {
        // Both pickers are read, so changing only the hour keeps the shown minute. For example, an
        // end time of 22:30 with the hour moved to 23 becomes 23:30.
        TimeOfDay time = new TimeOfDay(binding.hourPicker.getValue(), binding.minutePicker.getValue());
        if (editingEnd) {
            schedule.setEnd(time);
        } else {
            schedule.setStart(time);
        }
        // The pair is stored on every change rather than when the screen is left, so the last
        // picked value is already saved when the user goes back.
        gpsConfigUseCase.setAccountInfo(new Pair<>(dayOfWeek, schedule));
        showTimes();
    }

    private void showTimes() {
        // Uses the sleep-mode screen's static format, so both screens show times the same way.
        binding.startTimeValue.setText(GpsSleepSettingFragment.format(schedule.getStart()));
        binding.endTimeValue.setText(GpsSleepSettingFragment.format(schedule.getEnd()));
    }

    @Override
    public void configureActionBar(ActionBar actionBar) {
        super.configureActionBar(actionBar);
        actionBar.show();
        actionBar.setTitle(R.string.title_gps_sleep_time);
    }

    public static final class Companion {
        private Companion() {
        }

        public final SleepTimeSelectFragment newInstance(DayOfWeek dayOfWeek) {
            SleepTimeSelectFragment fragment = new SleepTimeSelectFragment();
            fragment.dayOfWeek = dayOfWeek;
            return fragment;
        }
    }
}
