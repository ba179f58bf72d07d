/*
 * Decodes with DEFAULT flags, treating a null input as an empty string.
 */
package com.example.administrator.gongxiang1.utils.httputils

object Base64 {
    fun decode(s: String?): ByteArray = android.util.Base64.decode(s ?: "", android.util.Base64.DEFAULT)
}
