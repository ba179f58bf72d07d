/*
 * Shows a list of balance records, one row each, with three things: a type label from
 * Leixing.getYuELeixing, the income or expenditure value, and the creation date. The list starts
 * empty and is replaced through setData. Rows carry no click handling.
 */
package com.example.administrator.gongxiang1.fragment.fragment_adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.example.administrator.gongxiang1.R
import com.example.administrator.gongxiang1.fragment.httpEnty.FindCancellReasonList
import com.example.administrator.gongxiang1.utils.uiutils.Leixing

class Gx_YvE_Xiang_Qing_Adapter(context: Context?) : RecyclerView.Adapter<Gx_YvE_Xiang_Qing_Adapter.ViewHodler>() {
    /**
     * Set to an empty ArrayList in init, so the list shows no rows until setData supplies data.
     */
    private var mT: List<FindCancellReasonList>  // 定义数据泛型
        private var mContext: Context?
        private var position = -1

        /**
         * Only the reference is replaced; the caller has to notify the adapter for the rows to
         * update.
         */
        fun setData(t: List<FindCancellReasonList>) {
            mT = t
        }

        fun setPosstion(position: Int) {
            this.position = position
        }

        private var isShowCheked: Boolean = false
        fun isShowCheked(isShowCheked: Boolean) {
            this.isShowCheked = isShowCheked
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHodler {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.gx_yve_xiangqing_itme_view, parent, false)
            return ViewHodler(view)
        }

        override fun getItemCount(): Int {
            return mT.size
        }

        init {
            mT = ArrayList()
            mContext = context
        }

        override fun onBindViewHolder(holder: ViewHodler, position: Int) {
          // consumptionType is not shown as it is; Leixing.getYuELeixing turns it into the label
          // text.
          holder.gx_yve_xiangqing_leixing_tv.setText(Leixing.getYuELeixing(mT.get(position).consumptionType))
          holder.gx_yve_xiangqing_jine_tv.setText(mT.get(position).incomeExpenditure)
            holder.gx_yve_xiangqing_shijian_tv.setText(mT.get(position).createDate)

        }


    /**
     * Each view is found once, when the holder is built, through property initializers.
     */
    class ViewHodler(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var gx_yve_xiangqing_leixing_tv: TextView = itemView.findViewById(R.id.gx_yve_xiangqing_leixing_tv)
        var gx_yve_xiangqing_jine_tv: TextView = itemView.findViewById(R.id.gx_yve_xiangqing_jine_tv)
        var gx_yve_xiangqing_shijian_tv: TextView = itemView.findViewById(R.id.gx_yve_xiangqing_shijian_tv)

    }
}
