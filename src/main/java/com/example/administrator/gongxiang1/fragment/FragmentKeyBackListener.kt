/*
 * Callback that FragmentKeyBak invokes when the back key is pressed.
 */
package com.example.administrator.gongxiang1.fragment

interface FragmentKeyBackListener{
    fun onkeyDown():Unit
}
