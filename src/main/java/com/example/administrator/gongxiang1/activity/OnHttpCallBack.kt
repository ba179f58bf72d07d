/*
 * Receives one outcome of an asynchronous call: an error message or a typed result.
 */
package com.example.administrator.gongxiang1.activity

interface OnHttpCallBack<T> {
    fun onFaild(errorMsg:String?)
    fun onSuccessful(t:T)
}
