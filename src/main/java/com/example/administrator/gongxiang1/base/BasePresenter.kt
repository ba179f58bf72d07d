/*
 * Keeps the view weakly: attachView stores it, detachView clears it, and getView throws when none
 * is attached or it has been collected.
 */
package com.example.administrator.gongxiang1.base

import java.lang.ref.WeakReference

abstract class BasePresenter<V> {
    var mViewRef: WeakReference<V>? = null


    /**
     * 绑定 view
     */
    fun attachView(view: V) {
        mViewRef = WeakReference(view)
    }



    /**
     * 解绑 view
     */
    fun detachView() {
        if (mViewRef != null) {
            mViewRef!!.clear()
            mViewRef = null
        }
    }

    /**
     * 获取 view
     */
    fun getView(): V {
        return mViewRef!!.get()!!
    }





}
