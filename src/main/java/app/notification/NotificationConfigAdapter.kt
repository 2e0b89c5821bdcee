/*
 * Shows a fixed list of notification settings, each row an icon and a title. The row count comes
 * from NotificationRow.ROWS.rowValue. getView picks the icon and title by matching the position
 * against the rowValue of AREA_CONFIG, FAST_MOTION and BATTERY_CONFIG. Rows carry no data of their
 * own, so the position serves as both item and id.
 */
package app.notification

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.aldatix.gpsandroid.production.R

class NotificationConfigAdapter(private var context: Context) : BaseAdapter() {
    /**
     * レイアウト用インスタンス
     */
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun getCount(): Int {
        // Positions run from 0 to ROWS.rowValue minus one, and getView is asked for each of them.
        return NotificationRow.ROWS.rowValue
    }

    override fun getItem(position: Int): Any {
        // Rows hold no model objects, so the position itself is returned, boxed as Any.
        return position
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled row is reused as is; a new one is inflated without attaching, since the
        // ListView adds it.
        val view = convertView ?: inflater.inflate(R.layout.item_notification_config, parent, false)
        val iconView: ImageView = view.findViewById(R.id.icon)
        val titleView: TextView = view.findViewById(R.id.title)
        // Each branch sets both icon and title, overwriting a recycled view completely; a position
        // matching no branch is returned with whatever content the view already had.
        if (position == NotificationRow.AREA_CONFIG.rowValue) {
            val drawable = context.getDrawable(R.drawable.icon_area)
            val title = context.resources.getString(R.string.notification_config_area)
            iconView.setImageDrawable(drawable)
            titleView.text = title
        } else if (position == NotificationRow.FAST_MOTION.rowValue) {
            val drawable = context.getDrawable(R.drawable.icon_speed)
            val title = context.resources.getString(R.string.notification_config_fast)
            iconView.setImageDrawable(drawable)
            titleView.text = title
        } else if (position == NotificationRow.BATTERY_CONFIG.rowValue) {
            val drawable = context.getDrawable(R.drawable.icon_determination)
            val title = context.resources.getString(R.string.notification_config_battery)
            iconView.setImageDrawable(drawable)
            titleView.text = title
        }
        return view
    }
}
