/*
 * Wraps one value of any type for local messaging, set only when constructed.
 */
package com.example.administrator.gongxiang1.utils.universalutils

/**
 *
 * des: 本地通讯的消息类,可以根据需求自己添加修改
 */
class MessageEvent<T>(mesge: T) {
    var msg: T = mesge
        private set
}
