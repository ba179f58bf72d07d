/*
 * Binds FindCallContactEnt entries into ListView rows that show a contact's name and phone number.
 * The list is fixed when the adapter is built, and item ids are simply positions.
 */
package com.example.administrator.gongxiang1.fragment.myview

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.example.administrator.gongxiang1.R
import com.example.administrator.gongxiang1.fragment.httpEnty.FindCallContactEnt

class PassListAda : BaseAdapter {
    private var mT: List<FindCallContactEnt> = ArrayList()
    private var mContext: Context?


    constructor(context: Context?, t: List<FindCallContactEnt>) : super() {
        mContext = context
        mT = t
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {

        // A new row is inflated on every call and convertView is never reused; with a null parent,
        // the layout params of the root are not applied.
        var view = View.inflate(mContext, R.layout.passe_lv_adapter, null)

        var callNameTv = view.findViewById<TextView>(R.id.phoen_name)
        // toString on a null callName gives the text "null" instead of an empty string.
        callNameTv.text = mT[position].callName.toString()

        var callPhoneTv = view.findViewById<TextView>(R.id.lianxiren_tv)
        callPhoneTv.text = mT[position].callPhone


        return view
    }

    override fun getItem(position: Int): FindCallContactEnt {
        return mT[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return mT.size
    }
}
