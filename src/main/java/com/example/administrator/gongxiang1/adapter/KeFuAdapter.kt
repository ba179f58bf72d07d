/*
 * Lists User entries as rows showing the franchisee name and phone, and forwards taps on each
 * row's contact view to a KeFuOnItemClickListner. The bare phone number is stored as the tag of
 * the display view, so the listener can read it back from the holder it receives.
 */
package com.example.administrator.gongxiang1.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.example.administrator.gongxiang1.R
import com.example.administrator.gongxiang1.activity.User

import java.util.ArrayList

class KeFuAdapter:RecyclerView.Adapter<KeFuAdapter.ViewHodler>() {
    private var list:List<User> = ArrayList()
    private var onItemClickListner: KeFuOnItemClickListner? = null

    fun setdata(list:List<User>?){
        // Null becomes an empty list, so list.size in getItemCount is always safe.
        if(list==null){
            this.list = ArrayList()
        }else{
            this.list = list
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHodler {
        var view = LayoutInflater.from(parent.context).inflate(R.layout.ke_fu_item,parent,false)
        return ViewHodler(view)
    }

    fun setOnItmeClickListener(onItemClickListner:KeFuOnItemClickListner){
        this.onItemClickListner = onItemClickListner
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(viewHolder: ViewHodler, position: Int) {

        viewHolder.kefu_dianhua_tv.text = list.get(position).franchiseesName+":"+list.get(position).franchiseesPhone
        // The tag holds only the phone, without the "name:" prefix shown in the text.
        viewHolder.kefu_dianhua_tv.tag = list.get(position).franchiseesPhone

        // The listener field is read at click time, so setting it after rows are bound still
        // works; position is the one captured when the row was bound.
        viewHolder.kefu_lianxi_tv.setOnClickListener {
            if(onItemClickListner!=null){
                onItemClickListner?.onItemClick(viewHolder,position)
            }
        }
    }

    class ViewHodler(itemView: View) : RecyclerView.ViewHolder(itemView){
        var kefu_lianxi_tv = itemView.findViewById<TextView>(R.id.kefu_lianxi_tv)
        var kefu_dianhua_tv = itemView.findViewById<TextView>(R.id.kefu_dianhua_tv)
    }
}
