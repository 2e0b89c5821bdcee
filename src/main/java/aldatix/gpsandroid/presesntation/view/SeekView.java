package aldatix.gpsandroid.presesntation.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

import java.util.Date;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import util.DateExtensionsKt;

/**
 * The map's time seek bar: a window of range seconds that ends at the maximum date, in steps of
 * step seconds. Each move of the thumb emits the date it points at. When the window changes, the
 * thumb stays at the end if it was there, else on its date.
 */
public final class SeekView extends AppCompatSeekBar {
    private final PublishSubject<Date> date = PublishSubject.create();
    private Date maximumDate = new Date();
    private double range;
    private double step = 60.0;

    public SeekView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMax(0);
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                date.onNext(getCurrentDate());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    public Observable<Date> getDate() {
        return date;
    }

    public void setDateRange(Date maximumDate, double range, double step) {
        this.step = step;
        update(maximumDate, range);
    }

    public void setRange(double range) {
        update(maximumDate, range);
    }

    public void setMaximumDate(Date maximumDate) {
        update(maximumDate, range);
    }

    private void update(Date maximumDate, double range) {
        boolean atEnd = getProgress() == getMax();
        Date current = getCurrentDate();
        this.maximumDate = maximumDate;
        this.range = range;
        setMax((int) (range / step));
        if (atEnd) {
            setProgress(getMax());
        } else {
            setCurrentDate(current);
        }
    }

    public Date getMaximumDate() {
        return maximumDate;
    }

    public Date getMinimumDate() {
        return DateExtensionsKt.plusSeconds(maximumDate, -range);
    }

    public Date getCurrentDate() {
        return DateExtensionsKt.plusSeconds(getMinimumDate(), getProgress() * step);
    }

    public void setCurrentDate(Date current) {
        setProgress((int) Math.round((current.getTime() - getMinimumDate().getTime()) / 1000.0 / step));
    }

    public int getValue() {
        return getProgress();
    }

    public int getMaximumValue() {
        return getMax();
    }
}
