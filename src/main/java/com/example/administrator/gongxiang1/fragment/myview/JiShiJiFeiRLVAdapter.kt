/*
 * Shows one row per LeiXingEnt, each a single TextView labelled from the item's transport way,
 * service name and motorcycle type. Row taps go to a JiShiItemClickListener. setData supplies the
 * list, and setJiShiItemClick supplies the listener.
 */
package com.example.administrator.gongxiang1.fragment.myview

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.example.administrator.gongxiang1.R
import com.example.administrator.gongxiang1.utils.uiutils.LeiXingEnt
import com.example.administrator.gongxiang1.utils.universalutils.Config

/**
 * 及时用车的计费类型
 */
class JiShiJiFeiRLVAdapter(private var context: Context?) : RecyclerView.Adapter<JiShiJiFeiRLVAdapter.ViewHodler>() {
    private var mT: List<LeiXingEnt> = ArrayList()
    private var onItemClickLisrner: JiShiItemClickListener? = null
    /**
     * Only the reference is swapped, with no copy, so the RecyclerView redraws only after the
     * caller notifies the adapter.
     */
    fun setData(mT: List<LeiXingEnt>) {
        this.mT = mT
    }

    fun setJiShiItemClick(onItemClickLisrner: JiShiItemClickListener) {
        this.onItemClickLisrner = onItemClickLisrner
    }

    class ViewHodler(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var jishi_jifei_item_tv = itemView.findViewById<TextView>(R.id.jishi_jifei_item_tv)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHodler {
        return ViewHodler(LayoutInflater.from(parent.context).inflate(R.layout.jishi_jifei_item, parent, false))
    }

    override fun getItemCount(): Int = mT.size

    override fun onBindViewHolder(holder: ViewHodler, position: Int) {
        holder.jishi_jifei_item_tv.text = Config.leiXing(mT[position].transportWay) + mT[position].serviceName + '-' +
                Config.leiXing(mT[position].motorcycleType)
        // The item is stored as the TextView's tag so a click handler can read it back from the
        // view.
        holder.jishi_jifei_item_tv.setTag(mT[position])
        holder.jishi_jifei_item_tv.setOnClickListener {
            // The position is the one captured at bind time, and with no listener set the tap is
            // ignored.
            onItemClickLisrner?.onItemeClick(holder, position)
        }
    }
}
