package com.example.administrator.gongxiang1.fragment.fragment

/**
 * bleCode has two overloads: one for a device reply, one after sending.
 */
interface BleListener {
    /**
     *
     * @param result 命令结果
     * @param code   命令码
     * @param sendCode 接收蓝牙返回命令
     */
    fun bleCode(result:Int,code: Int,sendCode:String)

    /**
     * 发送命令后的回调
     * @param code   命令码
     */
    fun bleCode(code: Int)
}
