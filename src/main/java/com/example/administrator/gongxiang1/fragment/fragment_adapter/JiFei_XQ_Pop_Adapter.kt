/*
 * Shows fee detail rows for a popup, each built from a single string holding a name and a fee
 * separated by a comma. Each item is split on commas: the first part goes to the name view and the
 * second part to the fee view. The list starts empty and is replaced through setData.
 */
package com.example.administrator.gongxiang1.fragment.fragment_adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.example.administrator.gongxiang1.R

class JiFei_XQ_Pop_Adapter(context: Context?) : RecyclerView.Adapter<JiFei_XQ_Pop_Adapter.ViewHodler>() {
    /**
     * Each entry is expected to look like "name,fee", for example "Freight,12.00".
     */
    private var mT: List<String>  // 定义数据泛型
        private var mContext: Context?
        private var position = -1

        fun setData(t: List<String>) {
            mT = t
        }

        fun setPosstion(position: Int) {
            this.position = position
        }

        private var isShowCheked: Boolean = false

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHodler {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.jifei_xq_pop_view, parent, false)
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
            try {
                // Splitting "Freight,12.00" gives ["Freight", "12.00"]; parts after the second, as
                // in "A,1,2", are ignored.
                val parts = mT.get(position).split(",")
                holder.feiyong_xq_mingcheng_tv.setText(parts[0])
                // With no comma, parts has one element, so this index throws. The name is already
                // set by then, and the fee view keeps whatever text it had before.
                holder.feiyong_xq_feiyong_tv.setText(parts[1])
            } catch (e: Exception) {
            }
        }

        /**
         * The fields are named feiyong but are bound to the jifei_xq ids in the layout.
         */
        class ViewHodler(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var feiyong_xq_mingcheng_tv: TextView //运费名称
            var feiyong_xq_feiyong_tv : TextView //费用

            init {
                feiyong_xq_mingcheng_tv = itemView.findViewById(R.id.jifei_xq_mingcheng_tv)
                feiyong_xq_feiyong_tv = itemView.findViewById(R.id.jifei_xq_feiyong_tv)
            }
        }
    }
