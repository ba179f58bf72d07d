/*
 * RecyclerView adapter that inflates baoxiu_item for each row and wraps it in a ViewHodler that
 * keeps no view references. Its row count is the size of a private list that starts empty.
 */
package com.example.administrator.gongxiang1.fragment.fragment_adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.example.administrator.gongxiang1.R

/**
 * 报修记录列表：调用方不给数据，所以没有行
 */
class BaoxiuAdapter : RecyclerView.Adapter<BaoxiuAdapter.ViewHodler>() {
    private val mT: List<Any> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHodler {
        // Passing parent with attachToRoot false gives the row the parent's layout params and
        // leaves attaching it to RecyclerView.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.baoxiu_item, parent, false)
        return ViewHodler(view)
    }

    override fun getItemCount(): Int {
        return mT.size
    }

    override fun onBindViewHolder(holder: ViewHodler, position: Int) {
    }

    class ViewHodler(itemView: View) : RecyclerView.ViewHolder(itemView)
}
