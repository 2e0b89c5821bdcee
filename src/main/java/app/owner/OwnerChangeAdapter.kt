/*
 * Lists Watcher entries, each row showing the watcher's image, circle-cropped and loaded through
 * Glide, next to its name. The list stays null until setList is called, and until then the adapter
 * reports zero rows. setList only swaps the reference and does not notify the ListView, so a
 * refresh has to be triggered separately.
 */
package app.owner

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import app.gps.Watcher
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.aldatix.gpsandroid.production.R

class OwnerChangeAdapter(context: Context) : BaseAdapter() {
    /**
     * コンテキスト
     */
    private var context: Context = context
    /**
     * レイアウト用インスタンス
     */
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * 見守られるリスト配列
     */
    private var list: List<Watcher>? = null

    fun setList(list: List<Watcher>) {
        this.list = list
    }

    override fun getCount(): Int {
        // A null list counts as zero rows, so the ListView requests no views before setList.
        return list?.size ?: 0
    }

    override fun getItem(position: Int): Any {
        return list?.get(position) as Any
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: inflater.inflate(R.layout.item_owner_change_row, parent, false)
        val watcher = list?.get(position)
        val iconView: ImageView = view.findViewById(R.id.icon)!!
        // Glide ties the request to the ImageView, so a later load for the same view replaces this
        // one when the row is recycled; circleCropTransform crops the image to a circle.
        Glide.with(context)
                .load(watcher?.image)
                .apply(RequestOptions.circleCropTransform())
                .into(iconView)
        val nameView: TextView = view.findViewById(R.id.name)!!
        nameView.text = watcher?.name
        return view
    }
}
