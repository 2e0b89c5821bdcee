/*
 * Supplies the rows of a menu list for one GPS device, inflating item_gps_profile and filling in
 * an icon, a title and a subtitle for each position. The layout depends on the device. Until
 * setGpsDevice is called, or while the device's isOwns is false, positions follow ContentType.
 * Otherwise they follow ScreenType, which adds GPS settings and device info rows. getCount and
 * getView make the same check, so setGpsDevice changes both the row count and the meaning of each
 * position. The adapter sends no change notice itself, so callers must refresh the list.
 */
package app.billing2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView

import app.gps.GPSDevice

import com.aldatix.gpsandroid.production.R

class GpsProfileAdapter(private val context: Context) : BaseAdapter() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Set only through setGpsDevice. Every read first checks isInitialized or sits in a branch
     * reached after that check, so an adapter used before a device is set falls back to the
     * ContentType layout instead of throwing.
     */
    private lateinit var gpsDevice: GPSDevice

    fun setGpsDevice(gpsDevice: GPSDevice) {
        this.gpsDevice = gpsDevice
    }

    /**
     * The row count is the ROWS entry of whichever enum applies, so adding a row means changing
     * that value together with the position checks in getView.
     */
    override fun getCount(): Int = if (!this::gpsDevice.isInitialized || !gpsDevice.isOwns) {
        ContentType.ROWS.rawValue
    } else {
        ScreenType.ROWS.rawValue
    }

    override fun getItem(position: Int): Any = null as Any

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled convertView still holds the previous row's icon, texts and badge; the
        // matching branches below overwrite them.
        val view = convertView ?: inflater.inflate(R.layout.item_gps_profile, parent, false)

        val iconImage = view.findViewById<ImageView>(R.id.icon)
        val alertImage = view.findViewById<ImageView>(R.id.alert)
        // Hidden before branching so that a recycled device-info row does not carry its badge to
        // another position.
        alertImage.visibility = View.GONE
        // Icons and texts are set in two passes that repeat the same owner check; both must agree,
        // or a row gets one layout's icon and the other's text.
        if (!this::gpsDevice.isInitialized || !gpsDevice.isOwns) {
            if (position == ContentType.WATCHERS.rawValue) {
                // みまもりする iconのセット
                iconImage.setImageDrawable(context.getDrawable(R.drawable.icon_person))
            }

            if (position == ContentType.NOTIFICATION.rawValue) {
                // アラームの iconのセット
                iconImage.setImageDrawable(context.getDrawable(R.drawable.icon_alerm))
            }
        } else {
            if (position == ScreenType.WATCHERS.rawValue) {
                // みまもりする iconのセット
                iconImage.setImageDrawable(context.getDrawable(R.drawable.icon_person))
            }

            if (position == ScreenType.GPS_SETTINGS.rawValue) {
                // GPS設定 iconのセット
                iconImage.setImageDrawable(context.getDrawable(R.drawable.icon_determination))
            }

            if (position == ScreenType.DEVICE_INFO.rawValue) {
                // 端末情報 iconのセット
                iconImage.setImageDrawable(context.getDrawable(R.drawable.icon_terminalinfo))
                // The badge appears only on the device-info row, and only when the device reports
                // isHasUpdater.
                if (gpsDevice.isHasUpdater) {
                    alertImage.visibility = View.VISIBLE
                }
            }

            if (position == ScreenType.NOTIFICATION.rawValue) {
                // アラームの iconのセット
                iconImage.setImageDrawable(context.getDrawable(R.drawable.icon_alerm))
            }
        }

        when {
            // Guest layout: the watcher row uses the guest subtitle, unlike the owner layout's
            // watcher row.
            !this::gpsDevice.isInitialized || !gpsDevice.isOwns -> {
                if (position == ContentType.WATCHERS.rawValue) {
                    // みまもりする 文字列のセット
                    val content1Title = context.resources.getString(R.string.gps_profile_menu_title_watcher)
                    val content1Subtitle = context.resources.getString(R.string.gps_profile_menu_subtitle_watcher_guest)
                    val content1TextView = view.findViewById<TextView>(R.id.title)
                    content1TextView.text = content1Title
                    val content1TextViewSub = view.findViewById<TextView>(R.id.subtitle)
                    content1TextViewSub.text = content1Subtitle
                }
                if (position == ContentType.NOTIFICATION.rawValue) {
                    // アラームの 文字列のセット
                    val content3Title = context.resources.getString(R.string.gps_profile_menu_title_notification)
                    val content3Subtitle = context.resources.getString(R.string.gps_profile_menu_subtitle_notification)
                    val content1TextView = view.findViewById<TextView>(R.id.title)
                    content1TextView.text = content3Title
                    val content3TextViewSub = view.findViewById<TextView>(R.id.subtitle)
                    content3TextViewSub.text = content3Subtitle
                }
            }
            else -> {

                // ScreenType values are compared one by one. If two shared a value, the later
                // block would overwrite the earlier block's text.
                if (position == ScreenType.WATCHERS.rawValue) {
                    // みまもりする 文字列のセット
                    val screen1Title = context.resources.getString(R.string.gps_profile_menu_title_watcher)
                    val screen1Subtitle = context.resources.getString(R.string.gps_profile_menu_subtitle_watcher)
                    val screen1TextView = view.findViewById<TextView>(R.id.title)
                    screen1TextView.text = screen1Title
                    val screen1TextViewSub = view.findViewById<TextView>(R.id.subtitle)
                    screen1TextViewSub.text = screen1Subtitle
                }
                if (position == ScreenType.GPS_SETTINGS.rawValue) {
                    // GPS設定 文字列のセット
                    val screen2Title = context.resources.getString(R.string.gps_profile_menu_title_gps_setting)
                    // The title resource is a format string. Its placeholder is filled with the
                    // device's distance divided by 60, so a distance of 300 supplies 300 / 60 = 5.
                    val screen2Title2 = String.format(screen2Title, gpsDevice.distance / 60)
                    val screen2Subtitle = context.resources.getString(R.string.gps_profile_menu_subtitle_gps_setting)
                    val screen2TextView = view.findViewById<TextView>(R.id.title)
                    screen2TextView.text = screen2Title2
                    val screen2TextViewSub = view.findViewById<TextView>(R.id.subtitle)
                    screen2TextViewSub.text = screen2Subtitle
                }
                if (position == ScreenType.DEVICE_INFO.rawValue) {
                    // 端末情報 文字列のセット
                    val screen3Title = context.resources.getString(R.string.gps_profile_menu_title_deveice_info)
                    val screen3Subtitle = context.resources.getString(R.string.gps_profile_menu_subtitle_deveice_info)
                    val screen3TextView = view.findViewById<TextView>(R.id.title)
                    screen3TextView.text = screen3Title
                    val screen3TextViewSub = view.findViewById<TextView>(R.id.subtitle)
                    screen3TextViewSub.text = screen3Subtitle
                }

                if (position == ScreenType.NOTIFICATION.rawValue) {
                    // アラーム 文字列のセット
                    val screen4Title = context.resources.getString(R.string.gps_profile_menu_title_notification)
                    val screen4Subtitle = context.resources.getString(R.string.gps_profile_menu_subtitle_notification)
                    val screen4TextView = view.findViewById<TextView>(R.id.title)
                    screen4TextView.text = screen4Title
                    val screen4TextViewSub = view.findViewById<TextView>(R.id.subtitle)
                    screen4TextViewSub.text = screen4Subtitle
                }

            }
        }

        return view
    }
}
