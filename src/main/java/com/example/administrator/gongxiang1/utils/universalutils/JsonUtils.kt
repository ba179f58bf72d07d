/*
 * Static fastjson helpers that parse JSON text into a JSONObject value, a typed bean, a list or a
 * generic Type, and serialise objects back. They also add a key to JSON text or build an object
 * from a string map. get, getBean and getList return null for empty json instead of parsing it,
 * but malformed JSON still throws from fastjson.
 */
package com.example.administrator.gongxiang1.utils.universalutils

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import java.lang.reflect.Type
import java.util.HashMap

class JsonUtils private constructor() {
    /**
     * Throwing from init blocks even reflective construction, so every helper is reached through
     * the companion.
     */
    init {
        throw UnsupportedOperationException("cannot be instantiated")
    }

    companion object {
        operator fun get(json: String, key: String): Any? {
            if (TextUtils.isEmpty(json))
                return null
            // The text is parsed again on every call, so reading several keys parses it several
            // times.
            val jObj: JSONObject = JSON.parseObject(json);
            return if (jObj.containsKey(key)) jObj.get(key) else null
        }

        fun <T> getBean(json: String, clazz: Class<T>?): T? {
            return if (!TextUtils.isEmpty(json) && clazz != null) {
                JSON.parseObject(json, clazz)
            } else null
        }

        fun <T> getList(json: String, clazz: Class<T>?): List<T>? {
            return if (!TextUtils.isEmpty(json) && clazz != null) {
                JSON.parseArray(json, clazz)
            } else null
        }



    //将对象转Json
    fun obj2string(obj: Any) :String{
        return JSON.toJSONString(obj)
    }

    fun <T> getGenericByType(json: String, type: Type): T {
        return JSON.parseObject(json, type)
    }

        fun put(json: String, key: String, value: Any): String {
            var jsonData = json
            // Null or empty input starts from an empty object, so put("", "a", 1) returns {"a":1}.
            // A key that already exists is overwritten.
            if (TextUtils.isEmpty(jsonData)) {
                jsonData = "{}"
            }
            val jObj: JSONObject = JSON.parseObject(jsonData)
            jObj.put(key, value)
            return jObj.toJSONString()
        }

        fun put(parms: HashMap<String, String>?): JSONObject? {
            if (parms == null) {
                return null
            }
            val jObj = JSONObject()

            // Each entry is copied as a string value, and an empty map gives an empty JSONObject.
            for ((key, value) in parms) {
                jObj.put(key, value)
            }
            return jObj
        }


    }
}
