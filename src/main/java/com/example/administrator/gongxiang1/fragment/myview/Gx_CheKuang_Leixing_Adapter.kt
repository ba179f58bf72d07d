/*
 * Shows a list of CarFailureItemListEnt names as clickable text buttons in a RecyclerView and
 * highlights at most one of them. The highlighted row is the one whose index equals the value
 * passed to setPosstion; the default -1 matches no row. Taps are forwarded to the listener with
 * the row index. The caller is expected to update the position and notify the adapter, since no
 * setter here refreshes rows.
 */
package com.example.administrator.gongxiang1.fragment.myview

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.example.administrator.gongxiang1.R
import com.example.administrator.gongxiang1.fragment.httpEnty.CarFailureItemListEnt
import com.example.administrator.gongxiang1.fragment.myview.adapter_listener.RlvItemClickListener1

class Gx_CheKuang_Leixing_Adapter(private var mContext: Context?) : RecyclerView.Adapter<Gx_CheKuang_Leixing_Adapter.ViewHoder>() {

    /**
     * Held by reference, not copied; it starts empty, so no rows appear until setData is called.
     */
    private var itemList: List<CarFailureItemListEnt> = ArrayList()
    private var itemClickListener: RlvItemClickListener1<ViewHoder>? = null


    private var position: Int = -1
    private var isShowCheked: Boolean = false

    fun setData(t: List<CarFailureItemListEnt>) {
        itemList = t
    }

    fun setPosstion(position: Int) {
        this.position = position
    }

    fun isShowCheked(isShowCheked: Boolean) {
        this.isShowCheked = isShowCheked
    }

    fun setOnItemClickListener(listener: RlvItemClickListener1<ViewHoder>) {
        itemClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHoder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.gx_chekuang_leixing_itme_view, parent, false)
        return ViewHoder(view)
    }

    override fun getItemCount(): Int = itemList.size

    override fun onBindViewHolder(viewHoder: ViewHoder, itemPosition: Int) {

        viewHoder.yuding_quyu_tv.text = itemList[itemPosition].itemName
        // Both backgrounds are set explicitly so a recycled holder never keeps a previous row's
        // highlight; with position 2, only row 2 gets but_bak_4c.
        if (position == itemPosition) {
            viewHoder.yuding_quyu_tv.setBackgroundResource(R.drawable.but_bak_4c)
        } else {
            viewHoder.yuding_quyu_tv.setBackgroundResource(R.drawable.but_bak_6f)
        }
        // The tag carries the whole entry, so the click receiver can read the chosen item from the
        // view.
        viewHoder.yuding_quyu_tv.tag = itemList[itemPosition]
        viewHoder.yuding_quyu_tv.setOnClickListener {
            if (itemClickListener != null) {
                itemClickListener?.onItemeClick(viewHoder, itemPosition, 0)
            }
        }
    }

    class ViewHoder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var yuding_quyu_tv = itemView.findViewById<TextView>(R.id.yuding_quyu_tv)
    }
}
