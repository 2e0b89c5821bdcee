/*
 * Flattens a list of sections, each with its own list of rows, into one run of list positions in
 * which every section header is followed by its rows, and maps each position back to a section/row
 * pair. The position table is built once at construction, so later edits to sectionList or rowList
 * do not change the count or the positions. Subclasses supply the views by overriding
 * getSectionView and getRowView. getView routes each position to one of them, and the two view
 * types keep recycled header and row views apart.
 */
package app.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

open class SectionedListAdapter<T1, T2>(
    @JvmField protected var context: Context,
    @JvmField protected var sectionList: ArrayList<T1>,
    @JvmField protected var rowList: ArrayList<ArrayList<T2>>
) : BaseAdapter() {

    companion object

    @JvmField protected var inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Built from the constructor lists; rowList needs an entry for every section, or building
     * throws IndexOutOfBoundsException. Example: sections [A, B] with rows [[a1, a2], []] give
     * paths (0,-1), (0,0), (0,1), (1,-1), so the count is 4.
     */
    private val indexPathList = buildIndexPaths(sectionList, rowList)

    protected fun getContext(): Context {
        return context
    }

    fun getInflater(): LayoutInflater {
        return inflater
    }

    protected fun getRowList(): ArrayList<ArrayList<T2>> {
        return rowList
    }

    protected fun getSectionList(): ArrayList<T1> {
        return sectionList
    }

    override fun getCount(): Int {
        return indexPathList.size
    }

    override fun getItem(position: Int): Any {
        val indexPath = indexPathList[position]
        // A header position yields the section object itself, and any other position yields the
        // row object at that section and row.
        return (if (isHeader(indexPath)) sectionList[indexPath.section] else rowList[indexPath.section][indexPath.row]) as Any
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getViewTypeCount(): Int {
        // セクション用とセル用の種類。
        return 2
    }

    override fun getItemViewType(position: Int): Int {
        // Type 0 is a header and type 1 is a row, matching the count of 2, so a recycled
        // convertView always comes from the same kind of position.
        return if (isHeaderAt(position)) 0 else 1
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val indexPath = indexPathList[position]
        val view = if (isHeader(indexPath)) {
            getSectionView(convertView, indexPath.section)
        } else {
            getRowView(convertView, indexPath)
        }
        return view
    }

    /*
      派生クラスで実装すること。
     */
    open fun getRowView(convertView: View?, indexPath: IndexPath): View {
        // Throws unless a subclass overrides it, so any adapter with rows must supply this view.
        throw NullPointerException()
    }

    /*
      派生クラスで実装すること。
     */
    open fun getSectionView(convertView: View?, section: Int): View {
        // Throws unless overridden, and every section produces a header position, so subclasses
        // with sections must override it.
        throw NullPointerException()
    }

    private fun buildIndexPaths(
        sectionList: ArrayList<T1>,
        rowList: ArrayList<ArrayList<T2>>
    ): ArrayList<IndexPath> {
        val indexPathList = ArrayList<IndexPath>()
        for (i in sectionList.indices) {
            // A row of -1 marks the section header.
            val headerPath = IndexPath()
            headerPath.section = i
            headerPath.row = -1
            indexPathList.add(headerPath)
            val row = rowList[i]
            for (j in row.indices) {
                val rowPath = IndexPath()
                rowPath.section = i
                rowPath.row = j
                indexPathList.add(rowPath)
            }
        }
        return indexPathList
    }

    private fun isHeaderAt(position: Int): Boolean {
        return isHeader(indexPathList[position])
    }

    private fun isHeader(indexPath: IndexPath): Boolean {
        return -1 == indexPath.row
    }
}
