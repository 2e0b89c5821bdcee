/*
 * Renders each GpsFilter as a list row. getView reuses the recycled row or inflates item_menu,
 * sets the row's name text from the filter's label, and loads the filter's icon with Glide, or
 * falls back to the icon_gps drawable when the icon is empty.
 */
package app.gpsselect;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.GpsFilter;

import com.aldatix.gpsandroid.production.R;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * One row per device filter: the device's icon (the default icon for All) and its label.
 */
public final class FilterListAdapter extends ArrayAdapter<GpsFilter> {

    @SuppressWarnings("unchecked")
    public FilterListAdapter(Context context, List<? extends GpsFilter> objects) {
        // Resource id 0 is passed because getView inflates the rows itself. The cast to
        // List<GpsFilter> is the unchecked conversion that the annotation above suppresses.
        super(context, 0, (List<GpsFilter>) objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(R.layout.item_menu, parent, false);
        GpsFilter filter = getItem(position);
        ((TextView) view.findViewById(R.id.nameText)).setText(filter.getLabel(getContext()));
        ImageView iconView = view.findViewById(R.id.iconView);
        if (filter.getIcon().isEmpty()) {
            // Clearing cancels any pending Glide load on a recycled row, so a late image from an
            // earlier filter cannot replace the default icon.
            Glide.with(iconView).clear(iconView);
            iconView.setImageResource(R.drawable.icon_gps);
        } else {
            Glide.with(iconView).load(filter.getIcon()).placeholder(R.drawable.icon_gps).circleCrop().into(iconView);
        }
        return view;
    }
}
