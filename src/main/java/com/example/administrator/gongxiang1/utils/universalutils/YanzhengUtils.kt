/*
 * Classifies a phone string: 1, then 3 to 9, then nine more digits gives 2, while a string
 * starting with 12 gives 1.
 */
package com.example.administrator.gongxiang1.utils.universalutils

object YanzhengUtils {
    /* 0：为空，1：格式不对，2：正确的手机号 */
    fun isPhone(phone: String): Int = when {
        phone.isEmpty() -> 0
        Regex("^1[3-9]\\d{9}$").matches(phone) -> 2
        else -> 1
    }
}
