/*
 * Lists entries from findcomplainInfoListEnt in a RecyclerView. Each row shows a combined type
 * label, the modify date, and the start and end addresses of the entry's memberOrder. A tap on the
 * row's action text view is forwarded to the registered TouSuItemClickListener with the holder and
 * position. setData replaces the list that getItemCount and binding read.
 */
package com.example.administrator.gongxiang1.fragment.myview

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.example.administrator.gongxiang1.R
import com.example.administrator.gongxiang1.fragment.httpEnty.findcomplainInfoListEnt
import com.example.administrator.gongxiang1.utils.universalutils.Config

class TouSuWcRlvAdapter(activity: Context?, t: List<findcomplainInfoListEnt.ComplainInfoList>?) :
        RecyclerView.Adapter<TouSuWcRlvAdapter.ViewHoder>() {
    /**
     * A null constructor list becomes an empty list, so getItemCount returns 0 instead of
     * throwing.
     */
    private var mT = t ?: ArrayList<findcomplainInfoListEnt.ComplainInfoList>()
    private var mActivity: Context? = activity;
    private var onitemClick: TouSuItemClickListener? = null;
    /**
     * Only swaps the list reference; no change notification is sent from here.
     */
    fun setData(t: List<findcomplainInfoListEnt.ComplainInfoList>) {
        mT = t;
    }

    fun setOnItemClickListener(onClickListener: TouSuItemClickListener) {
        this.onitemClick = onClickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHoder {
        // Because it inflates with no parent, the inflater does not apply the item root's XML
        // layout params.
        var view = View.inflate(parent.context, R.layout.tou_su_adapter_itme, null);
        return ViewHoder(view)
    }

    override fun getItemCount(): Int {
        return mT.size
    }

    override fun onBindViewHolder(holder: ViewHoder, position: Int) {
        // memberOrder, transportWay and motorcycleType must all be non-null, or the !! throws.
        // Each value goes through Config.leiXing, and the two results are joined with a dash:
        // results X and Y give "X-Y".
        holder.tousu_item_cheneixing_tv.setText(Config.leiXing(mT.get(position).memberOrder?.transportWay!!) + "-" + Config.leiXing(mT.get(position).memberOrder?.motorcycleType!!))
        holder.tousu_item_shijian_tv.setText(mT.get(position).modifyDate)
        holder.tousu_item_qidian_tv.setText(mT.get(position).memberOrder?.startAddress)
        holder.tousu_item_zhongdian_tv.setText(mT.get(position).memberOrder?.endAddress)
        // The bound entry is stored as this view's tag, so a listener given only the holder can
        // read it back.
        holder.otype__adapter_wancheng_tv.setTag(mT.get(position))
        // The handler is replaced on each bind, so a recycled row reports its newest position.
        holder.otype__adapter_wancheng_tv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (onitemClick != null) {
                    onitemClick?.onItemeClick(holder, position);
                }
            }
        })
    }


    class ViewHoder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tousu_item_cheneixing_tv: TextView = itemView.findViewById(R.id.tousu_item_cheneixing_tv)
        var tousu_item_shijian_tv: TextView = itemView.findViewById(R.id.tousu_item_shijian_tv)
        var tousu_item_qidian_tv: TextView = itemView.findViewById(R.id.tousu_item_qidian_tv)
        var tousu_item_zhongdian_tv: TextView = itemView.findViewById(R.id.tousu_item_zhongdian_tv)
        var otype__adapter_wancheng_tv: TextView = itemView.findViewById(R.id.tou_su__adapter_wancheng_tv)
    }
}
