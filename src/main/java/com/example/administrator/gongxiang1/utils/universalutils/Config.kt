/*
 * Holds shared string keys, status and type codes, Bluetooth UUIDs and page-state numbers. It also
 * has lookup functions that turn server codes into display labels. Each lookup is a plain when
 * over fixed strings with no shared state. They differ in what they return for null or unknown
 * input: some give an empty string, others a fixed label. The same code string can mean different
 * things in different lookups, so callers must pick the function that matches the field.
 */
package com.example.administrator.gongxiang1.utils.universalutils

import java.util.UUID

object Config {

    //经纬度
    public const val CITY = "city"
    public const val CITY1 = "city1"
    public const val District = "district"
    public const val LATITUDE = "latitude"
    public const val LONGITUDE = "longitude"

    //设置系统
    public  const val TOKEN = "token"
    public const val NiCheng = "NiCheng"
    public const val Head = "Head"
    public const val UserName = "UserName"
    public const val BluPsd = "blupsd"
    public const val SheZhi = "SheZhi"
    public const val isLogIn = "isLogIn"
    public const val phoneUser = "phoneUser"
    public const val passWord = "passWord"

    //蓝牙服务及特征值
    var BLEService: UUID? = UUID.fromString("0003cdd0-0000-1000-8000-00805f9b0131")
    var NotifyCharacter: UUID? = UUID.fromString("0003cdd1-0000-1000-8000-00805f9b0131")
    var WriteCharacter: UUID? = UUID.fromString("0003cdd2-0000-1000-8000-00805f9b0131")

    //状态及类型
    public const val cancel = "cancel"
    public const val recharge = "recharge"
    public const val approve = "approve"
    public const val complete = "complete"
    public const val underway = "underway"
    public const val cash = "cash"
    public const val auditfailure = "auditfailure"
    public const val underreview = "underreview"
    public const val adjustment = "adjustment"
    public const val timedout = "timedout"
    public const val unreceive = "unreceive"
    public const val appointment = "appointment"
    public const val Completed = "completed"
    public const val Business = "business"
    public const val Luxury = "luxury"
    public const val timely = "timely"
    public const val PRESET = "preset"
    public const val unpaid = "unpaid"
    public const val confirmed = "confirmed"
    public const val unconfirmed = "unconfirmed"
    public const val refunded = "refunded"
    public const val refunding = "refunding"
    public const val refundfailure = "refundfailure"
    public const val Cancelled = "cancelled"
    public const val Carpool = "carpool"
    public const val noCarpool = "noCarpool"
    public const val Comfort = "comfort"
    public const val integral = "integral"

    /**
     * Covers the nine codes from cancel to adjustment; null and any other string give an empty
     * string.
     */
    public fun weihuZhuangTai(leixing: String?): String {

        if (leixing != null) {
            when (leixing) {
                "cancel" -> return "取消"
                "recharge" -> return "押金充值"
                "approve" -> return "审核通过"
                "complete" -> return "完成"
                "underway" -> return "进行中"
                "cash" -> return "押金提现"
                "auditfailure" -> return "审核失败"
                "underreview" -> return "审核中"
                "adjustment" -> return "押金调整"
            }
        }
        return ""
    }


    public fun zhifuType(leixing: String?): String {

        // Null yields a fixed label while an unrecognised code yields an empty string, so the two
        // cases stay distinguishable.
        if (leixing == null) return "未获取"

        when (leixing) {
            "1" -> {
                return "微信"
            }
            "2" -> {
                return "支付宝"
            }
            "3" -> {
                return "积分"
            }
            "4" -> {
                return "余额"

            }
        }


        return ""
    }

    /**
     * EMPTY and CODE_TAG1 share 1, ERROR and CODE_TAG2 share 2, and LOADING and CODE_TAG3 share 3,
     * so the two sets of codes must not be compared against each other.
     */
    public const val ALLOW_PULL_IN_EMPTY_PAGE = 4
    public const val LOADING = 3//没有错误  并没有检索到数据空 没有更多数据
    public const val ERROR = 2//错误
    public const val EMPTY = 1//空
    public const val LIST = 0//有列表数据
    public const val CODE_TAG1 = 1

    public const val CODE_TAG2 = 2

    public const val CODE_TAG3 = 3

    public const val customerFlg = "000" // 商户Flg 000 + 自定义顾客标识
    /**
     * A const string joined at compile time, so changing customerFlg changes this key too.
     */
    public const val Customerkey = customerFlg + "D6M6T8X8"
    public const val platform = "DMTX"

    public const val result = "result"
    public const val resultStatus = "resultStatus"
    public const val memo = "memo"

    //开票状态
    public const val uninvoice = "uninvoice"
    public const val fail = "fail"
    public const val invoice = "invoice"
    public const val invoiced = "invoiced"

    /**
     * Four invoice states map to labels; null and anything else give an empty string.
     */
    public fun getBillStatus(billStatus: String?): String {
        if (billStatus != null) {
            when (billStatus) {
                "uninvoice" -> return "待开票"

                "fail" -> return "开票失败"

                "invoice" -> return "开票中"

                "invoiced" -> return "已开票"
            }
        }


        return ""
    }

    //发票抬头类型
    public const val personage = "personage"
    public const val enterprise = "enterprise"

    //发票类型
    public const val electronicInvoice = "electronicInvoice"
    public const val paperInvoice = "paperInvoice"

    /**
     * Only the two title types have labels; null and other values give an empty string.
     */
    public fun getReceiptTitle(receiptTitle: String?): String {
        if (receiptTitle != null) {
            when (receiptTitle) {
                "personage" -> return "个人/非企业单位"

                "enterprise" -> return "企业单位"
            }
        }


        return ""
    }

    public const val phone = "phone"//手机号

    public const val id = "id"

    public const val InvoiceTypeActivityTag = "InvoiceTypeActivityTag"//判断从哪个页面点进的开票界面


    /**
     * Null and unmatched codes share one fallback label. The cases span order states, vehicle
     * classes, payment channels and the digits 0 to 2 for review results, so "1" here means
     * approved while zhifuType reads it as a payment type. PRESET and integral have no case and
     * get the fallback.
     */
    public fun leiXing(leixing: String?): String {

        if (leixing == null) return "未知状态"

        when (leixing) {
            "timedout" -> return "已超时"
            "unreceive" -> return "待接单"
            "appointment" -> return "预约"
            "alipay" -> return "支付宝"
            "completed" -> return "已完成"
            "business" -> return "商务型"
            "luxury" -> return "豪华型"
            "timely" -> return "及时"
            "unpaid" -> return "待付款"
            "confirmed" -> return "进行中"
            "weixin" -> return "微信"
            "unconfirmed" -> return "待派单"
            "refunded" -> return "已退款"
            "refunding" -> return "退款中"
            "0" -> return "审核中"
            "1" -> return "审核通过"
            "2" -> return "审核失败"
            "cancelled" -> return "已取消"
            "carpool" -> return "拼车"
            "comfort" -> return "舒适型"
            "refundfailure" -> return "退款失败"
            "noCarpool" -> return "不拼车"
        }


        return "未知状态"
    }

    // 根据评分返回评价文字
    public fun pingjia(mark: Float): String {
        // Bands have inclusive upper bounds: 2.0 gives the second label and 3.5 the fourth.
        // Anything at or below 1, negatives included, gives the first label. Above 5, or NaN,
        // fails every test and returns an empty string.
        if (mark <= 1.0f) return "差"
        if (mark > 1.0f && mark <= 2.0f) return "一般"
        if (mark > 2.0f && mark <= 3.0f) return "满意"
        if (mark > 3.0f && mark <= 4.0f) return "非常满意"
        if (mark > 4.0f && mark <= 5.0f) return "无可挑剔"
        return ""
    }

}
