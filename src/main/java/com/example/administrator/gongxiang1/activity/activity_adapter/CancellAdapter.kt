package com.example.administrator.gongxiang1.activity.activity_adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.RadioButton
import android.widget.TextView
import com.example.administrator.gongxiang1.R
import com.example.administrator.gongxiang1.fragment.httpEnty.FindCancellReasonList

/**
 * Cancel reasons, one checked at a time; each row's radio button carries the reason id (Long) as its tag.
 */
class CancellAdapter(private val context: Context, list: List<FindCancellReasonList>?) : BaseAdapter() {
    private val mT: List<FindCancellReasonList> = list ?: ArrayList()
    private var position = -1

    fun setPosition(position: Int) {
        this.position = position
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view = convertView ?: View.inflate(context, R.layout.cancell_adapter_item, null)
        view.findViewById<TextView>(R.id.cancell_reason_tv).text = mT[position].cancelReason
        val radio = view.findViewById<RadioButton>(R.id.cancell_radio4)
        radio.tag = mT[position].id
        radio.isChecked = position == this.position
        return view
    }

    override fun getItem(position: Int): FindCancellReasonList = mT[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getCount(): Int = mT.size
}
