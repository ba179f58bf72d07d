/*
 * RecyclerView adapter that lists BluetoothLeDevice entries from the ViseBle library, showing
 * name, address and signal strength for each, and reports row taps to a registered listener.
 * Callers swap the list with setData. setData itself triggers no refresh, so the caller must
 * notify the adapter. Each bound row keeps its device in the row layout's tag.
 */
package com.example.administrator.gongxiang1.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.example.administrator.gongxiang1.R
import com.example.administrator.gongxiang1.fragment.myview.adapter_listener.RlvItemClickListener1
import com.vise.baseble.model.BluetoothLeDevice

class BloothAdapter(private val context: Context):RecyclerView.Adapter<BloothAdapter.ViewHodler>() {

    /**
     * Starts as an empty list, so getItemCount returns 0 until setData runs. setData keeps a
     * reference to the caller's list rather than a copy of it.
     */
    private var pathList: List<BluetoothLeDevice> = ArrayList()
    /**
     * Nullable. Taps made before a listener is set are ignored by the safe call in
     * onBindViewHolder.
     */
    private var onClickListener: RlvItemClickListener1<ViewHodler>? =null

    fun setData(pathList: List<BluetoothLeDevice>){
        this.pathList =pathList
    }
    fun setOnItemtClickListener(onClickListener: RlvItemClickListener1<ViewHodler>){
        this.onClickListener =onClickListener
    }
    class ViewHodler(itemView: View) : RecyclerView.ViewHolder(itemView){
        var name =itemView.findViewById<TextView>(R.id.name)
        var mac = itemView.findViewById<TextView>(R.id.mac)
        var rssi = itemView.findViewById<TextView>(R.id.rssi)
        var blooth_itme_ll = itemView.findViewById<LinearLayout>(R.id.blooth_itme_ll)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHodler {
        // Passing parent with attachToRoot false applies the parent's layout params to the row and
        // leaves attaching it to RecyclerView.
        var view = LayoutInflater.from(context).inflate(R.layout.device_list_item,parent,false)
        return ViewHodler(view)
    }

    override fun getItemCount(): Int {
        return pathList.size
    }

    override fun onBindViewHolder(holder:  ViewHodler, position: Int) {
        val device = pathList[position]
        holder.name.text = device.getName()
        holder.mac.text = device.getAddress()
        // For example, an RSSI of -60 is shown as "Rssi: -60".
        holder.rssi.text = String.format("Rssi: %d", device.getRssi())
        // The tag lets any code holding this view recover the bound device without going through
        // pathList.
        holder.blooth_itme_ll.tag =device

        // A new click listener is set on every bind, replacing the one left from the holder's
        // earlier position.
        holder.blooth_itme_ll.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // Passes the holder, the position captured at bind time and the fixed value 508 to
                // the listener.
                onClickListener?.onItemeClick(holder,position,508)
            }
        })
    }
}
