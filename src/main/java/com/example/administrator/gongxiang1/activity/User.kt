package com.example.administrator.gongxiang1.activity

/**
 * Free-form answer: the BLE key reply (cars), the bank-card check (validated, cardType, bank) and a franchisee row.
 */
class User {
    var validated: Boolean = false
    var cardType: String? = null
    var bank: String? = null
    var cars: MutableList<CarsEnt>? = null
    var franchiseesName: String? = null
    var franchiseesPhone: String? = null
}
