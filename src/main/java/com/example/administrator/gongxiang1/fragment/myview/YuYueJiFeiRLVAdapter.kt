/*
 * Lists LeiXingEnt entries in a RecyclerView as one clickable line of text each and forwards taps
 * to a YuYueItemClickListener. setData swaps the backing list without notifying, so the caller
 * must refresh the adapter. Taps do nothing until setYuYueItemClick has registered a listener.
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

class YuYueJiFeiRLVAdapter(private var context: Context):RecyclerView.Adapter<YuYueJiFeiRLVAdapter.ViewHodler>(){
    private var mT :List<LeiXingEnt> = ArrayList()
    private var onItemClickLisrner:YuYueItemClickListener? = null
    fun setData(mT:List<LeiXingEnt>){
        this.mT = mT
    }
    fun setYuYueItemClick(onItemClickLisrner:YuYueItemClickListener){
        this.onItemClickLisrner = onItemClickLisrner
    }
    class ViewHodler(itemView:View):RecyclerView.ViewHolder(itemView){
        var yuyue_jifei_item_tv = itemView.findViewById<TextView>(R.id.yuyue_jifei_item_tv)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHodler {
        // Inflates with the constructor's context rather than parent.context.
        var view = LayoutInflater.from(context).inflate(R.layout.yuyue_jifei_item,parent,false)
        return ViewHodler(view)
    }

    override fun getItemCount(): Int {
        return mT.size
    }

    override fun onBindViewHolder(holder: ViewHodler, position: Int) {
        // Builds the text from Config.leiXing of transportWay, then serviceName, a '-' and
        // Config.leiXing of motorcycleType. A null in any of these three fields throws here.
        holder.yuyue_jifei_item_tv.text = Config.leiXing(mT[position].transportWay!!)+mT[position].serviceName!!+'-'+
                Config.leiXing(mT[position].motorcycleType!!)
        holder.yuyue_jifei_item_tv.setTag(mT[position])
        // Passes the holder and the bind-time position; the entry itself is also on the view's
        // tag.
        holder.yuyue_jifei_item_tv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (onItemClickLisrner != null) {
                    onItemClickLisrner!!.onItemeClick(holder, position)
                }
            }

        })
    }
}
