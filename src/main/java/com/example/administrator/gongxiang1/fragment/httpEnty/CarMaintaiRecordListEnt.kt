/*
 * Record row for one car: license number, explanation, modify date, a nested CarFailureItemListEnt
 * and four picture URL fields, all nullable.
 */
package com.example.administrator.gongxiang1.fragment.httpEnty

class CarMaintaiRecordListEnt {
    var id: Long? = null
    var licenseNumber: String? = null
    var explanation: String? = null
    var modifyDate: String? = null
    var carFailureItem: CarFailureItemListEnt? = null
    var pictureUrl1: String? = null
    var pictureUrl2: String? = null
    var pictureUrl3: String? = null
    var pictureUrl4: String? = null
}
