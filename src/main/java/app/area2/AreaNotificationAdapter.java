/*
 * Shows a list of areas, with each row giving the area's name and a switch for its notification
 * flag. setItems swaps in the list that the rows are built from and triggers a redraw. getView
 * reuses recycled rows and rebinds the name, the switch state and the click callback for the item
 * at that position.
 */
package app.area2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Switch;
import android.widget.TextView;

import app.gps.AreaNotification;

import com.aldatix.gpsandroid.production.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per area: its name and a switch showing its notification flag. A tap on the switch is
 * handed to the listener after the switch has toggled.
 */
public final class AreaNotificationAdapter extends BaseAdapter {
    public interface Listener {
        void onSwitchClick(View view, AreaNotification notification);
    }

    private final LayoutInflater inflater;
    private final Listener listener;
    /**
     * The list starts empty, so getCount is 0 before setItems is called. setItems keeps the given
     * list itself, so later changes to that list show only after the next redraw.
     */
    private List<AreaNotification> items = new ArrayList<>();

    public AreaNotificationAdapter(Context context, Listener listener) {
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    public final void setItems(List<AreaNotification> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public AreaNotification getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The area id serves as the row id.
        return items.get(position).getAreaId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : inflater.inflate(R.layout.item_area_config, parent, false);
        AreaNotification item = getItem(position);
        ((TextView) view.findViewById(R.id.title)).setText(item.getName());
        Switch switchView = view.findViewById(R.id.notificationSwitch);
        // The adapter uses a click listener, not a change listener, so this programmatic
        // setChecked never reaches the listener.
        switchView.setChecked(item.isNotification());
        // The listener is set again on every bind, so a recycled row calls back with its current
        // item and not with the one it first showed.
        switchView.setOnClickListener(v -> listener.onSwitchClick(v, item));
        return view;
    }
}
