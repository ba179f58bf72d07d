/*
 * Reply body of /fileUpload, holding the stored photo's URL.
 */
package com.example.administrator.gongxiang1.fragment.httpEnty

class ShouKuanMaEnt {
    var photographUrl: String? = null
}
