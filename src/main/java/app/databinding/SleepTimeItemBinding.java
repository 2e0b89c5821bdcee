/*
 * Holds the views of a sleep-time list row as public final fields: a check box, a day-of-week
 * text, start, between and end range texts, an arrow image, a border view and the root
 * ConstraintLayout. Unlike the other base bindings it has no static inflate methods, so instances
 * come only from a subclass constructor such as SleepTimeItemBindingImpl's.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class SleepTimeItemBinding extends ViewDataBinding {

    public final View border;

    public final CheckBox checkBox;

    /**
     * Public here rather than private in the subclass; SleepTimeItemBindingImpl fills it from slot
     * 0 of its mapped views.
     */
    public final ConstraintLayout rootLayout;

    public final ImageView arrowImage;

    public final TextView dayOfWeekText;

    public final TextView rangeBetweenText;

    public final TextView rangeEndText;

    public final TextView rangeStartText;

    /**
     * Parameter order is fixed by this signature, and the subclass must pass its slots in the same
     * order.
     */
    protected SleepTimeItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View border
        , CheckBox checkBox
        , ConstraintLayout rootLayout
        , ImageView arrowImage
        , TextView dayOfWeekText
        , TextView rangeBetweenText
        , TextView rangeEndText
        , TextView rangeStartText
        ) {
        // The local field count is forwarded unchanged; SleepTimeItemBindingImpl passes 0.
        super(_bindingComponent, _root, _localFieldCount);

        this.border = border;
        this.checkBox = checkBox;
        this.rootLayout = rootLayout;
        this.arrowImage = arrowImage;
        this.dayOfWeekText = dayOfWeekText;
        this.rangeBetweenText = rangeBetweenText;
        this.rangeEndText = rangeEndText;
        this.rangeStartText = rangeStartText;
    }

}
