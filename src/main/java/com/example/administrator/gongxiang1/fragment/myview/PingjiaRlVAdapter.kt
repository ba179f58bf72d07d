/*
 * Lets the user pick one evaluation option from a list. The adapter remembers the last clicked
 * position and checks only the box whose bound position matches it. Check marks change only when
 * rows are bound again.
 */
package com.example.administrator.gongxiang1.fragment.myview

import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.RelativeLayout
import android.widget.TextView

import com.example.administrator.gongxiang1.R
import com.example.administrator.gongxiang1.fragment.httpEnty.PingJiaEnt

/**
 * 评价adapter
 */
class PingjiaRlVAdapter : RecyclerView.Adapter<PingjiaRlVAdapter.ViewHolder> {
    /**
     * -1 means nothing is selected yet, so no box starts out checked.
     */
    private var position: Int = -1
    private var pingjiaList: List<PingJiaEnt> = ArrayList()
    private var onItemclckListener:RLVItemClockListener?=null

    fun setOnItemClickListener(onItemclckListener:RLVItemClockListener){
        this.onItemclckListener = onItemclckListener
    }
    constructor()

    fun setData(pingjiaList: List<PingJiaEnt>){
        this.pingjiaList = pingjiaList
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflating with a null root ignores the item layout's own root layout params.
        var view = View.inflate(parent.context, R.layout.pingjia_adapter_item, null)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return pingjiaList.size
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        viewHolder.pingjia_rl.setOnClickListener {
            if (onItemclckListener!=null){
                // The listener runs before the position is stored, so during the callback
                // this.position still holds the previous choice.
                onItemclckListener!!.onItemeClick(viewHolder,position)
                this.position = position
            }
        }
        viewHolder.pingjia_neirong_tv.text = pingjiaList[position].evaluationName
        viewHolder.pingjia_rl.tag = pingjiaList[position]
        // Set on every bind, so a recycled row does not keep the check state of an earlier row.
        viewHolder.pingjia_cheked.isChecked = this.position == position
    }


    class ViewHolder : RecyclerView.ViewHolder {
        var pingjia_rl: RelativeLayout// 评价条目
        var pingjia_cheked: CheckBox
        var pingjia_neirong_tv: TextView// 评价内容

        constructor(itemView: View) : super(itemView) {
            pingjia_rl = itemView.findViewById(R.id.pingjia_rl)
            pingjia_cheked = itemView.findViewById(R.id.pingjia_cheked)
            pingjia_neirong_tv = itemView.findViewById(R.id.pingjia_neirong_tv)
        }
    }

}
