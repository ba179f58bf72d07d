package com.example.administrator.gongxiang1.fragment.httpEnty

import java.io.File

/**
 * A picture to upload: tuPianName is the form part name.
 */
class TuPianEnt {
    var tuPianName: String = ""
    var tuPianUri: String? = null
    var tuPianFile: File? = null
}
