/*
 * Lists coupons in a RecyclerView, either all of them or, when the constructor flag i is 0, only
 * the first two. Each row shows the minimum spend, the coupon name and the end date, and stores
 * its Coupon as the row's tag. Row clicks pass the holder and bind-time position to the registered
 * RlvItemClickListener. setData swaps the list without notifying, so callers refresh the adapter
 * themselves.
 */
package com.example.administrator.gongxiang1.fragment.myview

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.example.administrator.gongxiang1.R
import com.example.administrator.gongxiang1.fragment.httpEnty.Coupon
import com.example.administrator.gongxiang1.fragment.myview.adapter_listener.RlvItemClickListener

class YouHuiJuanAdapter(private var context:Context,private  var i:Int):RecyclerView.Adapter<YouHuiJuanAdapter.ViewHodler>(){
    class ViewHodler(itemView:View):RecyclerView.ViewHolder(itemView){
        var my_wallet_youhuijuan2_tv = itemView.findViewById<TextView>(R.id.my_wallet_youhuijuan2_tv)
        var youhuijuan_jine_tv = itemView.findViewById<TextView>(R.id.youhuijuan_jine_tv)
        var youhuijuan_youxiaoqi_tv = itemView.findViewById<TextView>(R.id.youhuijuan_youxiaoqi_tv)
        var youhuijuan_item_rl = itemView.findViewById<RelativeLayout>(R.id.youhuijuan_item_rl)
    }
    private var couponList:List<Coupon> = ArrayList()
    private var onItemclckListener:RlvItemClickListener<ViewHodler>? = null
    fun setData(couponList:List<Coupon>){
        this.couponList = couponList
    }
    fun setOnItemClickListener(onItemclckListener:RlvItemClickListener<ViewHodler>){
        this.onItemclckListener = onItemclckListener
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHodler {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.youhuijuan_item,parent,false)
        return ViewHodler(view)
    }

    override fun getItemCount(): Int {
        // With i == 0, five coupons show two rows; any other i shows all five.
        if (i==0){
            return if (couponList.size<=2) couponList.size else 2
        }
        return couponList.size
    }

    override fun onBindViewHolder(holder: ViewHodler, position: Int) {
        // Any exception while binding is caught and dropped, leaving the row with only the fields
        // set before the failure.
        try{
            // Char-plus-String concatenation puts minimumPrice's text between '满' and "元可用".
            holder.my_wallet_youhuijuan2_tv.text = '满'+couponList[position].minimumPrice.toString()+"元可用"
            holder.youhuijuan_jine_tv.text = couponList[position].name.toString()
            holder.youhuijuan_youxiaoqi_tv.text = "有效期至："+couponList[position].endDate
            holder.youhuijuan_item_rl!!.setTag(couponList[position])
            holder.youhuijuan_item_rl!!.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (onItemclckListener != null) {
                        onItemclckListener!!.onItemeClick(holder, position)
                    }
                }

            })


        }catch (e:java.lang.Exception){

        }

    }
}
