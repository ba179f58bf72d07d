/*
 * Lists points records in a RecyclerView, one row per Data entry, showing its integral value,
 * modified date and accountfor text. setData swaps the list without notifying the adapter, so the
 * caller must trigger a refresh. Until then getItemCount reports 0.
 */
package com.example.administrator.gongxiang1.fragment.myview

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.example.administrator.gongxiang1.R
import com.example.administrator.gongxiang1.fragment.httpEnty.Data

class JiFenRlVAdapter(context: Context?) : RecyclerView.Adapter<JiFenRlVAdapter.ViewHodler>(){
    /**
     * Empty by default, so no row is bound before setData runs.
     */
    private var mT: List<Data> = arrayListOf()
    private var context: Context? = null




    fun setData(mT: List<Data>) {
        this.mT = mT
    }

    init {
        this.context = context
    }
    class ViewHodler(itemView: View) :RecyclerView.ViewHolder(itemView) {
        var jifen_f_tv = itemView.findViewById<TextView>(R.id.jifen_f_tv)
        var jifen_shijian_tv = itemView.findViewById<TextView>(R.id.jifen_shijian_tv)
        var jifen_xianshi_ada_tv = itemView.findViewById<TextView>(R.id.jifen_xianshi_ada_tv)


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHodler {
        val view=LayoutInflater.from(parent.context).inflate(R.layout.jifen_adapter_item,parent,false)
        return ViewHodler(view)
    }

    override fun getItemCount(): Int {
        return mT.size
    }

    override fun onBindViewHolder(holder: ViewHodler, position: Int) {

        // Each field goes straight into its TextView with no formatting, and every row reads only
        // its own position.
        holder.jifen_f_tv.text=mT[position].integral
        holder.jifen_shijian_tv.text=mT[position].modifyDate
        holder.jifen_xianshi_ada_tv.text=mT[position].accountfor

    }

}
