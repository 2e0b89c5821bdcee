/*
 * Turns the three row taps into (row, device id) pairs on one PublishProcessor, which getRowClicks
 * exposes as a Flowable. Each click method pushes exactly one pair with its own row constant, for
 * example onBatteryConfigClicked(7) emits (BATTERY_CONFIG, 7). A PublishProcessor does not replay,
 * so pairs pushed while nobody is subscribed are dropped.
 */
package app.notification;

import androidx.lifecycle.ViewModel;

import io.reactivex.Flowable;
import io.reactivex.processors.PublishProcessor;

import kotlin.Pair;

/**
 * Row clicks go out as (row, device id) pairs; the fragment opens the row's screen.
 */
public final class NotificationConfigViewModel extends ViewModel {
    private final PublishProcessor<Pair<NotificationRow, Long>> rowClicks = PublishProcessor.create();

    public final Flowable<Pair<NotificationRow, Long>> getRowClicks() {
        return rowClicks;
    }

    public final void onAreaConfigClicked(long gpsId) {
        rowClicks.onNext(new Pair<>(NotificationRow.AREA_CONFIG, gpsId));
    }

    public final void onFastMotionClicked(long gpsId) {
        rowClicks.onNext(new Pair<>(NotificationRow.FAST_MOTION, gpsId));
    }

    public final void onBatteryConfigClicked(long gpsId) {
        rowClicks.onNext(new Pair<>(NotificationRow.BATTERY_CONFIG, gpsId));
    }
}
