/*
 * Shows a list of maintenance orders, one row each, with three things: a status label from
 * Config.weihuZhuangTai, the task name followed by its amount, and the creation date. The caller
 * hands over a list through setData and a click callback through setOnItemClickListener. When a
 * row is tapped, the callback gets the holder, the row position and a type flag worked out from
 * the order's status. setData only swaps the list reference, so the caller must trigger a refresh
 * itself.
 */
package com.example.administrator.gongxiang1.fragment.fragment_adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.example.administrator.gongxiang1.R
import com.example.administrator.gongxiang1.base.BaseApplication
import com.example.administrator.gongxiang1.fragment.httpEnty.CarMaintainOrderListEnt
import com.example.administrator.gongxiang1.fragment.myview.adapter_listener.RlvItemClickListener1
import com.example.administrator.gongxiang1.utils.universalutils.Config

class Gx_WeiHu_LieBiao_Adapter(mContext: Context?) : RecyclerView.Adapter<Gx_WeiHu_LieBiao_Adapter.ViewHodler>() {
    /**
     * Starts as an empty ArrayList in init, so getItemCount returns 0 until setData is called.
     */
    private var mT: List<CarMaintainOrderListEnt>  // 定义数据泛型
        /**
         * Filled from BaseApplication.context in init; the constructor argument is not stored.
         */
        private var mContext: Context // 定义上下文
        private var position = -1
        private var shareCarTag = -1
        private var isShowCheked: Boolean = false

        init {
            mT = ArrayList()
            this.mContext = BaseApplication.context
        }

        fun setData(t: List<CarMaintainOrderListEnt>) {
            mT = t
        }

        fun setPosstion(position: Int) {
            this.position = position
        }

        fun isShowCheked(isShowCheked: Boolean, shareCarTag: Int) {
            this.isShowCheked = isShowCheked
            this.shareCarTag = shareCarTag
        }

        /**
         * Stays null until setOnItemClickListener is called; until then, taps on a row do nothing.
         */
        private var itemClickListener: RlvItemClickListener1<ViewHodler>? = null

        fun setOnItemClickListener(itemClickListener: RlvItemClickListener1<ViewHodler>) {
            this.itemClickListener = itemClickListener
        }


        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHodler {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.gx_weihu_liebiao_view, parent, false)
            return ViewHodler(view)
        }

        override fun getItemCount(): Int {
            return mT.size
        }

        override fun onBindViewHolder(holder: ViewHodler, position: Int) {
            // The raw maintainOrderStatus value goes through Config.weihuZhuangTai to get the text
            // shown, so the mapping lives in Config.
            holder.gx_weihu_liebiao_zhuangtai_tv.text = Config.weihuZhuangTai(mT.get(position).maintainOrderStatus)
            // Concatenation works for any amount type: taskname "Oil" and amount 50 give
            // "Oil（50）", with full-width brackets.
            holder.gx_weihu_liebiao_jine_tv.text = mT.get(position).taskname+"（"+mT.get(position).amount+"）";
            holder.gx_weihu_liebiao_shijian_tv.text = mT.get(position).createDate;
            // The bound entity is stored as the row's tag, so code that only holds the view can
            // still reach the order it shows.
            holder.gx_weihui_libiao_ll.setTag(mT.get(position))
            // A new listener is made on every bind; it captures this bind's holder and position,
            // replacing the one from any earlier bind of the same row.
            holder.gx_weihui_libiao_ll.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    // The null check keeps a tap harmless when no callback has been registered.
                    if (itemClickListener != null) {
                        // 进行中的维护单回调类型为 1，其余为 0
                        if (mT.get(position).maintainOrderStatus.equals("underway")) {
                            // The order is looked up again at click time, so the flag follows the
                            // status in the current list.
                            itemClickListener!!.onItemeClick(holder, position, 1)
                        } else {
                            itemClickListener!!.onItemeClick(holder, position, 0)
                        }

                    }
                }

            })

        }

        /**
         * The four views are looked up once per holder, not on every bind; the ids must exist in
         * gx_weihu_liebiao_view or findViewById fails here.
         */
        class ViewHodler(itemView: View) : RecyclerView.ViewHolder(itemView) {

            var gx_weihu_liebiao_zhuangtai_tv: TextView
            var gx_weihui_libiao_ll: LinearLayout
            var gx_weihu_liebiao_jine_tv: TextView
            var gx_weihu_liebiao_shijian_tv: TextView

            init {
                gx_weihui_libiao_ll = itemView.findViewById(R.id.gx_weihui_libiao_ll)
                gx_weihu_liebiao_zhuangtai_tv = itemView.findViewById(R.id.gx_weihu_liebiao_zhuangtai_tv)
                gx_weihu_liebiao_jine_tv = itemView.findViewById(R.id.gx_weihu_liebiao_jine_tv)
                gx_weihu_liebiao_shijian_tv = itemView.findViewById(R.id.gx_weihu_liebiao_shijian_tv)
            }

        }
    }
