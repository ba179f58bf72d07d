/*
 * Shows reward items in a popup, one row each, with the item name and its amount followed by the
 * yuan sign. The list starts empty and is replaced through setData. No click handling or other
 * state affects the rows.
 */
package com.example.administrator.gongxiang1.fragment.fragment_adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.example.administrator.gongxiang1.R
import com.example.administrator.gongxiang1.fragment.httpEnty.FindCarRewardItemsListEnt

class jiangli_pop_Adapter(context: Context) : RecyclerView.Adapter<jiangli_pop_Adapter.ViewHodler>() {
    /**
     * Replaces only the list reference; the caller must notify the adapter so the rows redraw.
     */
    public fun setData(mT: List<FindCarRewardItemsListEnt>) {
        this.mT = mT
    }

    /**
     * Although declared after setData, this property is set in init before any method can run, so
     * it always starts as an empty list.
     */
    private var mT: List<FindCarRewardItemsListEnt>  // 定义数据泛型
        /**
         * The constructor context is stored here in init.
         */
        private var context: Context


        init {
            mT = ArrayList()
            this.context = context
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHodler {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.jiangli_pop_itme_view, parent, false)
            return ViewHodler(view)
        }

        override fun getItemCount(): Int {
            return mT.size
        }

        override fun onBindViewHolder(holder: ViewHodler, position: Int) {
            holder.jiangli_pop_itme_xiangmu_tv.setText(mT.get(position).name)
            // The "元" suffix is added by concatenation, so an amount of 20 shows as "20元".
            holder.jiangli_pop_itme_jine_tv.setText(mT.get(position).amount+"元")
        }

        /**
         * Both text views are found once, when the holder is built, from jiangli_pop_itme_view.
         */
        class ViewHodler(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var jiangli_pop_itme_xiangmu_tv: TextView
            var jiangli_pop_itme_jine_tv: TextView

            init {
                jiangli_pop_itme_xiangmu_tv = itemView.findViewById<TextView>(R.id.jiangli_pop_itme_xiangmu_tv)
                jiangli_pop_itme_jine_tv = itemView.findViewById<TextView>(R.id.jiangli_pop_itme_jine_tv)

            }
        }
    }
