/*
 * Supplies SectionedListAdapter with the section header views and the watcher row views. Each view
 * keeps a holder of its child views in its tag, so a recycled view skips the findViewById lookups.
 * A row's flags decide which of its buttons are visible, and whether the whole row is clickable.
 * Every click goes to the single OnRowClickListener with the clicked View and the row's IndexPath.
 */
package app.watcher

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import app.ui.IndexPath
import app.ui.SectionHeaderData
import app.ui.SectionedListAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.aldatix.gpsandroid.production.R
import androidx.core.content.ContextCompat

class WatcherListSectionAdapter(context: Context,
                                sectionList: ArrayList<SectionHeaderData>,
                                rowList: ArrayList<ArrayList<WatcherListRowData>>,
                                private val onClickListener: OnRowClickListener)
        : SectionedListAdapter<SectionHeaderData, WatcherListRowData>(context, sectionList, rowList) {

    /**
     * One callback serves every clickable part of a row; the handler gets the clicked View, so it
     * can tell the buttons apart, plus the section and row.
     */
    interface OnRowClickListener {
        fun onItemClick(v: View, indexPath: IndexPath)
    }

    data class ListHeaderViewHolder(
            var titleTxt: TextView? = null,
            var subtitleTxt: TextView? = null)

    data class ListRowViewHolder(
            var icon: ImageView? = null,
            var name: TextView? = null,
            var ownerChangeButton: Button? = null,
            var deleteButton: ImageButton? = null,
            var iconButton: Button? = null,
            var cellSetect: Button? = null)

    override fun getSectionView(convertView: View?, section: Int): View {
        val view: View?
        val holder: ListHeaderViewHolder?
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.view_section_list_header, null)

            // 各Viewを取得しフィールドに保存
            holder = ListHeaderViewHolder()
            holder.titleTxt = view.findViewById(R.id.titleTxt)
            holder.subtitleTxt = view.findViewById(R.id.subtitleTxt)
            view.tag = holder
        } else {
            // 保存しておいたViewを取得
            view = convertView
            // The cast relies on convertView having been built by this method, with a
            // ListHeaderViewHolder as its tag.
            holder = convertView.tag as ListHeaderViewHolder
        }

        // 各Viewの内容を更新
        val sectionHeader = sectionList.getOrNull(section)
        holder.titleTxt!!.text = sectionHeader?.title
        holder.subtitleTxt!!.text = sectionHeader?.subTitle
        return view
    }

    override fun isEnabled(position: Int): Boolean {
        // Returning false for every position turns off the ListView's own item clicks; clicks
        // arrive only through the listeners set in getRowView.
        return false
    }

    override fun getRowView(convertView: View?, indexPath: IndexPath): View {
        val view: View?
        val holder: ListRowViewHolder?
        if (convertView == null) {
            view = inflater.inflate(R.layout.item_watcher_list_row, null)
            holder = ListRowViewHolder()
            holder.icon = view.findViewById(R.id.icon)
            holder.name = view.findViewById(R.id.name)
            holder.ownerChangeButton = view.findViewById(R.id.ownerChangeButton)
            holder.deleteButton = view.findViewById(R.id.deleteButton)
            holder.iconButton = view.findViewById(R.id.iconButton)
            view.tag = holder
        } else {
            // 保存しておいたViewを取得
            view = convertView
            // As with headers, the tag must be a ListRowViewHolder created by the branch above.
            holder = convertView.tag as ListRowViewHolder
        }

        // 各Viewの内容を更新
        val row = rowList[indexPath.section][indexPath.row]
        holder.name!!.text = row.name
        // With no icon, an add row shows the add-person drawable and other rows the person
        // drawable; clear cancels any Glide load still pending from the view's earlier use, so it
        // cannot overwrite the local drawable later.
        if (row.icon == null) {
            val iconColor = if (row.isAddRow) {
                R.drawable.icon_persion_add
            } else {
                R.drawable.icon_person
            }
            val drawable = context.getDrawable(iconColor)
            Glide.with(context).clear(holder.icon!!)
            holder.icon!!.setImageDrawable(drawable)
        } else {
            Glide.with(context)
                    .load(row.icon!!)
                    .apply(RequestOptions.circleCropTransform())
                    .into(holder.icon!!)
        }

        // Every button is reset to GONE first, because a recycled view still carries the previous
        // row's visibility.
        holder.ownerChangeButton?.visibility = View.GONE
        // Both flags are required: an owner row with canEdit false keeps the button hidden.
        if (row.isOwner && row.canEdit) {
            holder.ownerChangeButton?.visibility = View.VISIBLE
        }
        holder.deleteButton?.visibility = View.GONE
        if (row.canRemove) {
            holder.deleteButton?.visibility = View.VISIBLE
        }
        holder.iconButton?.visibility = View.GONE
        // Only add rows make the whole row clickable; the null listener passed for other rows
        // removes any listener left from the view's earlier use.
        var listener: View.OnClickListener? = null
        if (row.isAddRow) {
            holder.iconButton?.visibility = View.VISIBLE
            listener = View.OnClickListener {
                onClickListener.onItemClick(it, indexPath)
            }
        } else {
            // Only non-add rows get the base background color, and no branch resets the background
            // for an add row.
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.colorBackBaseColor))
        }
        view.setOnClickListener(listener)

        // Button listeners are set again on every bind so that the captured indexPath matches the
        // row now shown.
        holder.ownerChangeButton?.setOnClickListener {
            onClickListener.onItemClick(it, indexPath)
        }
        holder.deleteButton?.setOnClickListener {
            onClickListener.onItemClick(it, indexPath)
        }
        holder.iconButton?.setOnClickListener {
            onClickListener.onItemClick(it, indexPath)
        }
        return view
    }
}
