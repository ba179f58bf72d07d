/*
 * Wraps a PopupWindow built from a Builder's layout id, size and focus flag. The listener may be
 * set after building, because it is read on each show and dismiss.
 */
package com.example.administrator.gongxiang1.utils.uiutils

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow

/**
 * PopupWindow 封装：由 Builder 创建，显示/消失时通知 IsShowManagerListenner
 */
class PopWindowManager private constructor(builder: Builder) {
    private val contentView: View = LayoutInflater.from(builder.context).inflate(builder.contentviewid, null)
    /**
     * Builder width and height start at 0, so a caller that never sets them passes 0 to
     * PopupWindow.
     */
    private val popupWindow = PopupWindow(contentView, builder.width, builder.height, builder.fouse)
    private var listenner: IsShowManagerListenner? = null

    init {
        popupWindow.setBackgroundDrawable(ColorDrawable(0xFFFFFFFF.toInt()))
        popupWindow.isOutsideTouchable = true
        // Fires for dismiss() and for outside touches alike, so the listener, if set, hears false
        // however the popup closes.
        popupWindow.setOnDismissListener { listenner?.isShow(false) }
    }

    /**
     * Throws if the id is absent from the inflated layout.
     */
    fun getItemView(id: Int): View = contentView.findViewById<View>(id)!!

    fun showAsLaction(anchor: View) {
        popupWindow.showAsDropDown(anchor)
        listenner?.isShow(true)
    }

    fun setShowManagerListenner(l: IsShowManagerListenner) {
        listenner = l
    }

    fun dismiss() {
        popupWindow.dismiss()
    }

    class Builder(val context: Context) {
        var height = 0
        var width = 0
        var contentviewid = 0
        var fouse = false

        fun setHeight(h: Int) = apply { height = h }
        fun setWidth(w: Int) = apply { width = w }
        fun setContentviewid(layoutId: Int) = apply { contentviewid = layoutId }
        fun setFouse(focusable: Boolean) = apply { fouse = focusable }
        fun builder() = PopWindowManager(this)
    }
}
