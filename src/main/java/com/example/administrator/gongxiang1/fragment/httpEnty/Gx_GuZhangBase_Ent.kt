/*
 * Holds the failure item list, the record list and a single record, each nullable.
 */
package com.example.administrator.gongxiang1.fragment.httpEnty

class Gx_GuZhangBase_Ent {
    var carFailureItemList: List<CarFailureItemListEnt>? = null
    var carMaintaiRecordList: List<CarMaintaiRecordListEnt>? = null
    var carMaintaiRecord: CarMaintaiRecordListEnt? = null
}
