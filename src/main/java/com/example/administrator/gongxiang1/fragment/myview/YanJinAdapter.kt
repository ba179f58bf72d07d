/*
 * Shows at most the first two deposit records in a RecyclerView, one card each. setData supplies
 * the records and a matching array of background ids, both read by position. Deposit-free records
 * get a label and no button. Other records get an amount and a button that reports action 0
 * (deposit above zero) or 1 (otherwise) to the RlvItemClickListener1.
 */
package com.example.administrator.gongxiang1.fragment.myview

import android.content.Context
import android.os.Build
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import com.example.administrator.gongxiang1.R
import com.example.administrator.gongxiang1.fragment.httpEnty.DepositEnt
import com.example.administrator.gongxiang1.fragment.myview.adapter_listener.RlvItemClickListener1
import com.example.administrator.gongxiang1.utils.uiutils.UiUtils

class YanJinAdapter(private var context:Context?):RecyclerView.Adapter<YanJinAdapter.ViewHodler>(){
    /**
     * setData replaces this list without calling notifyDataSetChanged, so the caller has to
     * refresh the adapter afterwards.
     */
    private var mT:List<DepositEnt> = ArrayList()
    private var itemClickListener:RlvItemClickListener1<ViewHodler>? = null
    /**
     * Must hold at least as many ids as getItemCount returns, or binding that row throws.
     */
    private var backgrads = arrayOf<Int>()
    fun setData(t:List<DepositEnt>,backgrads:Array<Int>){
        this.mT = t
        this.backgrads = backgrads
    }
    fun setOnItemClickListener(itemClickListener:RlvItemClickListener1<ViewHodler>){
         this.itemClickListener = itemClickListener
    }
    class ViewHodler(itemView:View):RecyclerView.ViewHolder(itemView){
        var yajin_back_rl = itemView.findViewById<RelativeLayout>(R.id.yajin_back_rl)
        var my_wallet_f_yajin_tv = itemView.findViewById<TextView>(R.id.my_wallet_f_yajin_tv)
        var my_wallet_f_tuiyajin_tv = itemView.findViewById<Button>(R.id.my_wallet_f_tuiyajin_tv)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHodler {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.yanjin_item,parent,false)
        return ViewHodler(view)
    }

    override fun getItemCount(): Int {
        // Five records show two rows; one record shows one.
        return if (mT.size<=2)mT.size else 2
    }

    override fun onBindViewHolder(holder: ViewHodler, position: Int) {
        // Assigning background calls View.setBackground, which exists only from API 16.
        if (Build.VERSION.SDK_INT>=16){
            holder.yajin_back_rl.background = UiUtils.getDrawable(backgrads[position])
        }
        // Both depositFree and deposit are force-unwrapped, so a record with either field null
        // throws while binding.
        if (mT[position].depositFree!!) {
            holder.my_wallet_f_yajin_tv.text = "免押金用户"
            holder.my_wallet_f_tuiyajin_tv.visibility = View.GONE
        } else {
            holder.my_wallet_f_tuiyajin_tv.visibility = View.VISIBLE
            if (mT[position].deposit!! > 0.0) {
                holder.my_wallet_f_tuiyajin_tv.text = "退押金"
            } else {
                holder.my_wallet_f_tuiyajin_tv.text = "交押金"
            }
            holder.my_wallet_f_tuiyajin_tv.setTag(mT[position])
            // Position is captured at bind time, but deposit is reread on click, so the action
            // code follows the list's current entry at that index.
            holder.my_wallet_f_tuiyajin_tv.setOnClickListener(object :View.OnClickListener{
                override fun onClick(v: View?) {
                   if (itemClickListener!=null){
                       if (mT[position].deposit!!>0.0){
                           //退押金
                           itemClickListener!!.onItemeClick(holder,position,0)
                       }else{
                           //交押金
                           itemClickListener!!.onItemeClick(holder,position,1)
                       }
                   }
                }

            })
            // Double text plus the unit: a deposit of 99.0 shows as "99.0元".
            holder.my_wallet_f_yajin_tv.text = mT[position].deposit.toString() + "元"

        }
    }

}
