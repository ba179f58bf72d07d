/*
 * Holds three nullable string values, each defaulting to empty and set together by one
 * constructor.
 */
package com.example.administrator.gongxiang1.activity

class CarsEnt{
    var sn: String? = ""
    var idc: String? = ""
    var password: String? = ""

    constructor(sn: String? = "", idc: String? = "", password: String? = "") {
        this.sn = sn
        this.idc = idc
        this.password = password
    }
}
