/*
 * Shows a list of ShareCarPriceRule entries, each row with the rule's title, a rule text view and
 * a checkbox, and checks only the row whose index was given to setPosstion. The caller supplies
 * rows with setData and the chosen index with setPosstion, and neither call refreshes the list
 * itself. Taps are sent to the one listener with the holder, the position and a code that says
 * which view was tapped. The rule text view's tag holds that row's ShareCarPriceRule, so a
 * listener can read the row's data from the view.
 */
package com.example.administrator.gongxiang1.fragment.myview

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView

import com.example.administrator.gongxiang1.R
import com.example.administrator.gongxiang1.fragment.httpEnty.ShareCarPriceRule
import com.example.administrator.gongxiang1.fragment.myview.adapter_listener.RlvItemClickListener1

/*
*
* 车辆详情  分享车计价方式adapter
*
* */

class Gx_Che_XQ_JiJia_Adapter(private var mContext: Context?) : RecyclerView.Adapter<Gx_Che_XQ_JiJia_Adapter.ViewHodler>() {
    /**
     * Rows shown; setData replaces the whole list, and getItemCount returns its size.
     */
    private  var mT: List<ShareCarPriceRule> = mutableListOf()
    private var itemClickListener: RlvItemClickListener1<ViewHodler>? = null
    /**
     * Index of the checked row. -1 matches no position, so no box is checked; poss = 2 checks only
     * the third row.
     */
    private var poss: Int = -1   //默认没选中  (0或者其他数表示  选中)
    private var isShowCheked = false

    //设置数据
    fun setData(t: List<ShareCarPriceRule>) {
        // Only swaps the reference, so rows already bound keep their old content until the
        // RecyclerView is told to bind them again.
        this.mT = t
    }

    //当前选择的计价方式的位置
    fun setPosstion(p: Int) {
        // Like setData, this only takes effect when rows are bound again.
        poss = p
    }

    fun isShowCheked(b: Boolean) {
        isShowCheked = b
    }

    /**
     * 设置条目点击监听
     */
    fun setOnItemClickListener(onItemClickListener: RlvItemClickListener1<ViewHodler>) {
        itemClickListener = onItemClickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHodler {
        var view: View = LayoutInflater.from(parent.context).inflate(R.layout.gx_che_xiangqing_jifei_item_view, parent, false)
        return ViewHodler(view)
    }

    override fun getItemCount(): Int {
        return mT.size
    }

    override fun onBindViewHolder(holder: ViewHodler, position: Int) {
        // Stores the row's rule on the view so a click handler that gets only the holder can read
        // it back.
        holder.gx_cheng_xq_guize_tv.tag = mT.get(position)
        // Set on every bind, not only for the chosen row, so a recycled holder does not keep an
        // old check.
        holder.gx_xiangqing_jifei_cheked.isChecked = position == poss
        holder.gx_che_xiangqing_jifei_tv.text = mT.get(position).title.toString()
        // Listeners are set again on each bind to capture this row's position; 6701 means the name
        // was tapped and 6702 means the rule text was tapped, so one listener can tell them apart.
        holder.gx_che_xiangqing_jifei_tv.setOnClickListener {
            itemClickListener?.onItemeClick(holder, position, 6701)
        }
        holder.gx_cheng_xq_guize_tv.setOnClickListener {
            itemClickListener?.onItemeClick(holder, position, 6702)
        }
    }

    class ViewHodler(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var gx_cheng_xq_guize_tv = itemView.findViewById<TextView>(R.id.gx_cheng_xq_guize_tv)     //计价规则
        var gx_che_xiangqing_jifei_tv = itemView.findViewById<TextView>(R.id.gx_che_xiangqing_jifei_tv)   //计价方式的名称
        var gx_xiangqing_jifei_cheked = itemView.findViewById<CheckBox>(R.id.gx_xiangqing_jifei_cheked)
        var gx_jifei_xq_item_ll = itemView.findViewById<LinearLayout>(R.id.gx_jifei_xq_item_ll)
    }


}
