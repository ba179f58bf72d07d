/*
 * Closes whichever dialog it is attached to, whatever button was pressed.
 */
package com.example.administrator.gongxiang1.fragment.fragment

import android.content.DialogInterface

internal object FindReturnCarAreaDismissListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
