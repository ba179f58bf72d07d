/*
 * A single shared key listener: registering makes the view focusable, focuses it and routes its
 * key events here, and onKey hands back presses to the most recently registered callback.
 */
package com.example.administrator.gongxiang1.fragment

import android.view.KeyEvent
import android.view.View

object FragmentKeyBak: View.OnKeyListener {

    private var fragmentKeyBackListener: FragmentKeyBackListener? = null
    /**
     * 监听fragment返回事件
     */
    fun setFragmentKeyBackListener(view: View, fragmentKeyBackListener: FragmentKeyBackListener) {
        this.fragmentKeyBackListener = fragmentKeyBackListener
        view.isFocusableInTouchMode = true
        view.requestFocus()
        view.setOnKeyListener(this)
    }

    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        if (event != null) {
            // Only the press-down of back is consumed, so its release and all other keys fall
            // through to default handling.
            if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK&&fragmentKeyBackListener!=null) {
                fragmentKeyBackListener!!.onkeyDown()
                return true
            }
        }
        return false
    }
}
