package com.example.administrator.gongxiang1.activity.activity_adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.example.administrator.gongxiang1.R

/**
 * 费用明细：rows are "name,fee" strings.
 */
class FeiYongXQAdapter(private var mContext: Context) : RecyclerView.Adapter<FeiYongXQAdapter.ViewHodler>() {
    private var mT: List<String> = ArrayList()

    fun setData(t: List<String>) {
        mT = t
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHodler {
        val view = LayoutInflater.from(mContext).inflate(R.layout.jifei_xq_pop_view, parent, false)
        return ViewHodler(view)
    }

    override fun getItemCount(): Int {
        return mT.size
    }

    override fun onBindViewHolder(holder: ViewHodler, position: Int) {
        val nameAndFee = mT[position].split(",")
        holder.feiyong_xq_mingcheng_tv.text = nameAndFee[0]
        holder.feiyong_xq_feiyong_tv.text = if (nameAndFee.size > 1) nameAndFee[1] else ""
    }

    class ViewHodler(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var feiyong_xq_mingcheng_tv: TextView = itemView.findViewById(R.id.jifei_xq_mingcheng_tv) //费用名称
        var feiyong_xq_feiyong_tv: TextView = itemView.findViewById(R.id.jifei_xq_feiyong_tv) //费用
    }
}
