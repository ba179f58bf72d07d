/*
 * The init block sets the input type, the length filter and the watcher once. A listener set later
 * with setOnCodeFinishListener is used by that same watcher at the next text change.
 */
package com.example.administrator.gongxiang1.fragment.myview

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.EditText

/**
 * 验证码输入框：收集输入的数字，输满 CODE_LENGTH 位时回调 onComplete
 */
class VerificationCodeView(context: Context, attrs: AttributeSet?) : EditText(context, attrs) {
    companion object {
        const val CODE_LENGTH = 6
    }

    private var onCodeFinishListener: OnCodeFinishListener? = null

    init {
        inputType = InputType.TYPE_CLASS_NUMBER
        // The filter stops input at 6 characters, so the length never passes CODE_LENGTH.
        filters = arrayOf(InputFilter.LengthFilter(CODE_LENGTH))
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Fires on every change that leaves exactly 6 characters: typing the sixth digit
                // fires once, and deleting one and then retyping fires again.
                if (s != null && s.length == CODE_LENGTH) onCodeFinishListener?.onComplete(s.toString())
            }
        })
    }

    /* 清空已输入的验证码 */
    fun delete() {
        // Clearing leaves length 0, so afterTextChanged runs without calling onComplete.
        setText("")
    }

    fun setOnCodeFinishListener(listener: OnCodeFinishListener) {
        onCodeFinishListener = listener
    }

    interface OnCodeFinishListener {
        fun onComplete(content: String)
    }
}
