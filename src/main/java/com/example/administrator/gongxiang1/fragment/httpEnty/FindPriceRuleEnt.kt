/*
 * Wraps one nullable PriceRule. PriceRule holds prices, mileage and time thresholds as Strings,
 * and its serviceType reuses FindListEnt. Nothing here parses or checks these values.
 */
package com.example.administrator.gongxiang1.fragment.httpEnty

class FindPriceRuleEnt {
    var priceRule: PriceRule? = null

    class PriceRule {
        var transportWay: String? = null
        var motorcycleType: String? = null
        var serviceType: FindListEnt? = null
        var price: String? = null
        var kilometres: String? = null
        var basicLength: String? = null
        var excessMileagePrice: String? = null
        var overTimePrice: String? = null
        var emptyMileage: String? = null
        var emptyMileageAdditionalPrice: String? = null
        var nightMileageAdditionalPrice: String? = null
        /**
         * These valuation fields and the hour fields below are also Strings, so any time
         * comparison or arithmetic happens in the caller.
         */
        var morningMultipleValuation: String? = null
        var eveningmultipleValuation: String? = null
        var startnightServiceHours: String? = null
        var overnightServiceHours: String? = null
        var starmorningRush: String? = null
        var overmorningRush: String? = null
        var stareveningPeak: String? = null
        var overeveningPeak: String? = null
    }
}
