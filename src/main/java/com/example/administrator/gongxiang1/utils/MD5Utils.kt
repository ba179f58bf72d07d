package com.example.administrator.gongxiang1.utils

import java.security.MessageDigest

/**
 * MD5 of a text as 32 lower-case hex digits.
 */
object MD5Utils {
    fun encryption(s: String): String? {
        return try {
            MessageDigest.getInstance("MD5").digest(s.toByteArray()).joinToString("") { "%02x".format(it) }
        } catch (e: Exception) {
            null
        }
    }
}
