/*
 * Shows exactly four rows of the jiaoyi_item layout. Nothing is bound to them, so each row
 * displays only what the layout itself contains.
 */
package com.example.administrator.gongxiang1.fragment.fragment_adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.example.administrator.gongxiang1.R

class JiaoYiAdapter : RecyclerView.Adapter<JiaoYiAdapter.ViewHodler>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): JiaoYiAdapter.ViewHodler {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.jiaoyi_item, parent, false)
        return ViewHodler(view)
    }

    override fun getItemCount(): Int {
        // The count is fixed and does not depend on any data.
        return 4
    }

    override fun onBindViewHolder(holder: ViewHodler, position: Int) {


    }
    /**
     * No views are held, because onBindViewHolder sets nothing.
     */
    class ViewHodler(itemView: View) : RecyclerView.ViewHolder(itemView)
}
