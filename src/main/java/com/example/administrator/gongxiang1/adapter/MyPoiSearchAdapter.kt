/*
 * Supplies rows for an AdapterView from a list of PoiSearchEntry, showing each entry's key and
 * address in a recycled poi_adapter layout. setData swaps in the list that getView, getItem and
 * getCount all read. getFilter creates its filter once and returns the same instance after that.
 */
package com.example.administrator.gongxiang1.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView

import com.example.administrator.gongxiang1.R
import com.example.administrator.gongxiang1.activity.activity.SearchActivity

import java.util.ArrayList

class MyPoiSearchAdapter(private var mSearchActivity: SearchActivity) : BaseAdapter(), Filterable {

    /**
     * getCount, getItem and getView dereference this with !!, so it must be non-null whenever the
     * list view asks for rows.
     */
    var mAllPoi: MutableList<PoiSearchEntry>? = ArrayList()
    private val mLock: Any = Object()
    private var mList: MutableList<PoiSearchEntry>? = null
    private var mFilter: ArrayFilter? = null

    inner class ViewHolder {
        var key: TextView? = null
        var address: TextView? = null
    }

    override fun getFilter(): Filter {
        // Created lazily on the first call; later calls return the same instance.
        if (mFilter == null) {
            mFilter = ArrayFilter()
        }
        return mFilter as ArrayFilter
    }

    private inner class ArrayFilter : Filter() {
        override fun performFiltering(constraint: CharSequence?): Filter.FilterResults {
            return FilterResults()
        }

        override fun publishResults(constraint: CharSequence?, results: Filter.FilterResults?) {

        }
    }

    fun setData(mAllPoi: MutableList<PoiSearchEntry>) {
        this.mAllPoi = mAllPoi
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        val holder: ViewHolder
        var view: View
        // A new row is inflated and its holder cached in the view's tag; a recycled convertView
        // reuses that holder, which avoids findViewById on every row.
        if (convertView == null) {
            // Inflated with a null root, so the parent's layout params are not applied to the
            // row's root element.
            view = View.inflate(mSearchActivity, R.layout.poi_adapter, null)
            holder = ViewHolder()
            holder.key = view.findViewById<TextView>(R.id.text1)
            holder.address = view.findViewById<TextView>(R.id.text2)
            view.tag = holder
        } else {
            view = convertView
            holder = convertView.tag as ViewHolder
        }
        holder.key!!.text = mAllPoi!![position].key
        holder.address!!.text = mAllPoi!![position].address
        return view
    }

    override fun getItem(position: Int): Any? {
        return mAllPoi!![position]
    }

    override fun getCount(): Int {
        return mAllPoi!!.size
    }

    /**
     * The id is just the position, so ids do not stay with an entry when the list changes.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

}
