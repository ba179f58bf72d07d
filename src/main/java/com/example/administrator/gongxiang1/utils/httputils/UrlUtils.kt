/*
 * Holds the relative request paths of the server's HTTP endpoints as compile-time string
 * constants, loosely grouped by feature through the comments between them. Nothing here builds or
 * sends a request: callers read a constant and join it to whatever base address they use, so the
 * string value, not the constant's name, is what the server receives. Every member is a const val,
 * so Kotlin inlines each value into its call sites at compile time, and an edited path takes
 * effect only in code recompiled against this object.
 */
package com.example.administrator.gongxiang1.utils.httputils

/**
 * Const members are read without initializing the object, so no start-up order affects these
 * paths.
 */
object UrlUtils {
    /**
     * Each value starts with a slash and carries no host, so a base that already ends in a slash
     * would produce a double slash when the two are joined.
     */
    const val getVersions = "/getVersions"

    const val fileUpload = "/fileUpload"

    const val hehedada = "/hehedada"

//    登录相关
    const val codeLogin = "/codeLogin"

    /**
     * For most members the name equals the path text after the slash. The exceptions are logIng,
     * quxiao, findCouponList, findMemberCashPledge, updateDriverInfoHead and findParkLists, plus
     * validateAndCacheCardInfo, whose path adds a suffix. For those, search by the string value as
     * well as the name.
     */
    const val getCode = "/getCode"

    const val verificationCode = "/verificationCode"

    /**
     * The name and the path differ here: requests made through logIng go to /detection. Renaming
     * the constant leaves requests unchanged, while editing the string moves them to another
     * endpoint.
     */
    const val logIng = "/detection"

    const val passwordLogin = "/passwordLogin"
//   注销
    const val setLogout = "/setLogout"
//   认证
    const val getAuthentication = "/getAuthentication"

//    违章查询
    const val findViolationList = "/findViolationList"
    const val updataCardAuthentication = "/updataCardAuthentication"
//    个人信息
    const val setPassword = "/setPassword"
    const val updatePassword = "/updatePassword"
//  用户信息保存
    const val updateMemberInfo = "/updateMemberInfo"
    const val cleckMemberInfo = "/cleckMemberInfo"

    //    驾驶证上传
    const val validateAndCacheCardInfo = "/validateAndCacheCardInfo.json"

//测试订单
    const val quxiao = "/api/test.jhtml"

//    租车

    //获取详情中的车牌号
    const val findMemberCarByMemberInfo = "/findMemberCarByMemberInfo"

    const val findCarInfo = "/findCarInfo"
    const val findCarModelList = "/findCarModelList"
    const val findCarRental = "/findCarRental"
    const val findCarRentalList = "/findCarRentalList"
    /**
     * These rental lookups are separate routes that differ only in the suffix of the name.
     * Choosing the wrong one still compiles but requests a different endpoint.
     */
    const val findCarRentalAndAreaList = "/findCarRentalAndAreaList"
    const val findCarRentalOrderList = "/findCarRentalOrderList"
    //上传订单
    const val saveCarRentalOrder = "/saveCarRentalOrder"
//    添加服务
    const val serviceAdd = "/serviceAdd"
//    找地址
    const val aroundSearchCar = "/aroundSearchCar"
//  取消订单--
    const val saveCancelOrderInfo = "/saveCancelOrderInfo"
//取消原因--
    const val findCancelReasonList = "/findCancelReasonList"
    const val findEvaluationContentList = "/findEvaluationContentList"
    const val getMemberOrderCirculation = "/getMemberOrderCirculation"
    const val findMemberCirculationOrder = "/findMemberCirculationOrder"
    const val cashPledgeAlipay = "/cashPledgeAlipay"
    //微信支付会员缴纳定金
    const val wxAppPayCashPledge = "/wxAppPayCashPledge"
    // 查找租车详情
    const val findCarRentalDetails = "/findCarRentalDetails"
    //计算订单真实价格
    const val getActualPrice = "/getActualPrice"
    //余额支付
    const val accountPay = "/accountPay"
    //根据会员查找提现申请记录列表
    const val findMemberRefund = "/findMemberRefund"
    //保存会员提现申请记录信息
    const val saveMemberRefund = "/saveMemberRefund"
//    快递取送
    //约车选择服务类型
    const val findServiceTypeList = "/findServiceTypeList"
    //快递价格
    const val getErrandActualPrice = "/getErrandActualPrice"
    const val getErrandRecover = "/getErrandRecover"

    //远程用车
    const val getForRemoteCar = "/getForRemoteCar"

    //意见反馈
    const val findFeedback = "/findFeedback"

    const val findCarRefuelRecord = "/findCarRefuelRecord"
    /**
     * The name mentions DriverInfo, but the request goes to /updateUserHead.
     */
    const val updateDriverInfoHead = "/updateUserHead"
    const val findHistoryDriverList = "/findHistoryDriverList"
//软件喇叭
    const val setCallboard = "/setCallboard"
//紧急联系电话
    const val saveEmergencyContact = "/saveEmergencyContact"
    const val saveCallContact = "/saveCallContact"
    const val findCallContactList = "/findCallContactList"

    //立即使用
    const val updateCarRentalDetails = "/updateCarRentalDetails"
    //查看抵扣优惠券
    const val findCouponList = "/findMemberCouponList"
//    发布快递
    const val addErrandsOrder = "/addErrandsOrder"
    const val findErrandOrderList = "/findErrandOrderList"

    //    抵扣券
    const val findMemberCoupons = "/findMemberCoupons"

    const val updateMemberOrder = "/updateMemberOrder"

    const val getEstimatedPrice = "/getEstimatedPrice"
  //线上缴纳定金
    const val paySign = "/paySign"
    /**
     * This route is distinct from paySign above because the two strings share no path. Each
     * constant therefore reaches its own endpoint.
     */
    const val wxAppPaySign = "/wxAppPaySign"

    //获取缴纳的定金信息
    const val findMemberCashPledgePay = "/findMemberCashPledgePay"

    //获取定金信息
    const val findMemberCashPledge = "/findMemberDepositStatus"
    const val findPriceRule = "/findPriceRule"

    //    保存租车评价
    const val saveCarRentalEvaluate = "/saveCarRentalEvaluate"

    const val zhimaCredit = "/zhimaCredit"

    const val findcomplainInfoList = "/findcomplainInfoList"
    const val findcarRentalEvaluateList = "/findcarRentalEvaluateList"
    const val findcomplainInfoDetails = "/findcomplainInfoDetails"
    const val findfindReceiptInfo = "/findfindReceiptInfo"
    const val findcarMaintenanceStepsList = "/findcarMaintenanceStepsList"

    //车辆绑定-
    const val saveMemberCar = "/saveMemberCar"
    //车辆解绑车辆-
    const val deleteMemberCar = "/deleteMemberCar"
    const val findParkList = "/findParkList"
    /**
     * findParkList and findParkLists hold the same string, so both send requests to one endpoint.
     * Editing one value leaves the other pointing at the old route.
     */
    const val findParkLists = "/findParkList"

    const val findReceiptInfoList = "/findReceiptInfoList"

    //绑定车辆拍摄图片
    const val saveMemberCarImage = "/saveMemberCarImage"
    const val findReceiptInfoOrderList = "/findReceiptInfoOrderList"
    //发票信息上传
    const val saveMemberReceiptInfo = "/saveMemberReceiptInfo"
    /**
     * Each receipt-order list here has its own path, and no value is derived from another.
     * Changing findReceiptInfoOrderList does not affect this one.
     */
    const val findAvailableReceiptInfoOrderList = "/findAvailableReceiptInfoOrderList"

    const val findMemberOrderList = "/findMemberOrderList"

    const val getDriverInfo = "/getDriverInfo"

    const val getTrunkOpen = "/getTrunkOpen"

    const val getCaptivity = "/getCaptivity"

    const val getUnlocking = "/getUnlocking"

    //周边车辆查询
    const val findRentalCarsList = "/findRentalCarsList"

    //查询车辆数据
    const val findMemberDuringTrip = "/findMemberDuringTrip"

    const val updateMemberIntegration = "/updateMemberIntegration"

    const val findMemberUnderwayOrder = "/findMemberUnderwayOrder"

    //保存会员订单流转信息
    const val saveMemberOrde = "/saveMemberOrde"

    //网点列表：
    const val findFranchiseesList = "/findFranchiseesList"

    //会员信用详细
    const val findMemberIntegrationDetailList = "/findMemberIntegrationDetailList"

    const val updateMemberCertification = "/updateMemberCertification"

    //变更会员驾驶证上传
    const val updateMemberDrivingLicence = "/updateMemberDrivingLicence"

    //保存会员认证照片
    const val updateMemberCertificationPhotograph = "/updateMemberCertificationPhotograph"

    //变更会员驾驶证照片
    const val updateMemberDrivingLicencePhotograph = "/updateMemberDrivingLicencePhotograph"

    /**
     * findMemberDeposit and findMemberDepositRecord are separate strings, and neither is built
     * from the other. A change to one route must be made in its own constant.
     */
    const val findMemberDeposit = "/findMemberDeposit"
    const val findMemberDepositRecord = "/findMemberDepositRecord"

    //查看会员的退押金项
    const val findMemberDepsoitRefund = "/findMemberDepsoitRefund"

    //会员退款押金和租车的钱
    const val saveMemberDepsoitRefund = "/saveMemberDepsoitRefund"
    const val findMemberAccount = "/findMemberAccount"
    const val findCostDetails = "/findCostDetails"

//    收藏的地址
    const val findFrequentlyAddress = "/findFrequentlyAddress"
    const val saveFrequentlyAddress = "/saveFrequentlyAddress"
    const val savecomplainInfo = "/savecomplainInfo"
    const val updatecomplainInfoIcon = "/updatecomplainInfoIcon"
    const val saveFeedback = "/saveFeedback"
    /**
     * Icon and text submissions use separate constants in this block, for example saveFeedback and
     * saveFeedbackIcon. Each constant names exactly one route.
     */
    const val saveFeedbackIcon = "/saveFeedbackIcon"
    const val findFeedbackList = "/findFeedbackList"
    const val findEvaluationContent = "/findEvaluationContent"
    const val saveEvaluateInfo = "/saveEvaluateInfo"
    const val findMemberAccountRecordList = "/findMemberAccountRecordList"


    //查看用户分享的车辆
    const val findShareCarList = "/findShareCarList"
    /**
     * This constant and saveCostDetails further down share the CostDetails stem but are
     * independent strings. Changing either leaves the other route as it is.
     */
    const val updateShareCostDetails = "/updateShareCostDetails"
   //查看费用详情：
    const val findShareCarCostDetails = "/findShareCarCostDetails"

    //保存停车的评价内容
    const val saveParkOrderEvaluate = "/saveParkOrderEvaluate"
    //查找服务项
   const val findCarFailureItemList = "/findCarFailureItemList"
    //保存维保订单
    const val saveCarMaintainOrder = "/saveCarMaintainOrder"



    //保存维保订单
    const val carMaintainOrderSubmit = "/carMaintainOrderSubmit"
    const val findCarMaintainOrderList = "/findCarMaintainOrderList"
    //确认还车
    const val affirmReturnCar = "/affirmReturnCar"
    const val findDriverInfo = "/findDriverInfo"
    const val findMemberIntegration = "/findMemberIntegration"
    const val findCarMaintainOrderDetails = "/findCarMaintainOrderDetails"
    //待验证车辆订单
    const val findVerifyOrder = "/findVerifyOrder"
    const val findCarRentalOrder = "/findCarRentalOrder"
    const val findReturnCarArea = "/findReturnCarArea"
    //维修完成任务
    const val findCompleteMaintenance = "/findCompleteMaintenance"

    //记录列表：
   const val findCarRefuelRecordList = "/findCarRefuelRecordList"
    //添加加油记录
    const val saveCarRefuelRecord = "/saveCarRefuelRecord"
    const val findMemberRefuelOrder = "/findMemberRefuelOrder"

    const val findCarMaintenanceItemList = "/findCarMaintenanceItemList"
 //小队赏金列表：
    const val findCarRewardItemsList = "/findCarRewardItemsList"

    //项目辅料介绍
    const val findItemInformation = "/findItemInformation"

    //保养记录
    const val findCarMaintaiRecord = "/findCarMaintaiRecord"
    //保养记录
    const val saveCarMaintaiRecord = "/saveCarMaintaiRecord"
    const val findMaintainIncome = "/findMaintainIncome"
    const val findParkingSpace = "/findParkingSpace"
    //车辆保养任务
  const val findCarMaintenanceTasks = "/findCarMaintenanceTasks"
    const val findCarMaintenanceTasksList = "/findCarMaintenanceTasksList"

    const val findCarMaintaiRecordList = "/findCarMaintaiRecordList"
    /**
     * The value is used exactly as written; this object adds no prefix, version or parameters to
     * any path.
     */
    const val maintainNotarize = "/maintainNotarize"
    //停车
    const val findParkArea = "/findParkArea"
//停车详情
    const val findPark = "/findPark"
    //停车订单详情
    const val findParkOrderById = "/findParkOrderById"
    //停车费用详情
    const val findParkCostDetailedByOrder = "/findParkCostDetailedByOrder"
    const val findParkOrderByUser = "/findParkOrderByUser"
    //停车是否有订单
    const val findUnderwayParkOrder = "/findUnderwayParkOrder"
    const val findPayTypeList = "/findPayTypeList"
    /**
     * No identifier or query text is appended here. Any order or record key must be supplied with
     * the request elsewhere, because these constants are plain paths.
     */
    const val updateParkCostDetailed = "/updateParkCostDetailed"
    //停车支付
    const val savePayment = "/savePayment"
    //  保存订单
    const val saveParkOrder = "/saveParkOrder"
    const val saveParkComplaint = "/saveParkComplaint"

    const val updateParkOrderStatus = "/updateParkOrderStatus"

    //报警中心
    const val saveAlarmCenter = "/saveAlarmCenter"
    //查询可获取的抵扣券
    const val findCouponCodeList = "/findCouponCodeList"
    //会员余额退款申请
    const val saveMemberAccountRefund = "/saveMemberAccountRefund"

    const val saveShareCarOrder = "/saveShareCarOrder"
    const val findShareCarOrderUncompletedList = "/findShareCarOrderUncompletedList"
//    查看价格
    const val findShareCarPriceRule = "/findShareCarPriceRule"
    /**
     * Despite the ById suffix, this is only a path like its neighbours, and the identifier is not
     * embedded in it. It differs from findShareCarPriceRule only by the text of the route.
     */
    const val findShareCarPriceRuleById = "/findShareCarPriceRuleById"
    const val findShareCar = "/findShareCar"
    const val findShareCarCancelCount = "/findShareCarCancelCount"
    /**
     * Completed and uncompleted share-car orders come from two separate routes, this one and
     * findShareCarOrderUncompletedList. Reading both lists therefore needs both paths.
     */
    const val findShareCarOrderCompletedList = "/findShareCarOrderCompletedList"
    const val saveShareCarEvaluate = "/saveShareCarEvaluate"
    const val saveCostDetails = "/saveCostDetails"

    /**
     * Every constant is public and reached as UrlUtils plus its name. Removing or renaming one
     * makes each Kotlin caller fail at compile time rather than at run time, so stale uses show up
     * in the build.
     */
    const val saveShareCarCancelInfo = "/saveShareCarCancelInfo"

    //    附近车辆
    const val findShareCarNearbyList = "/findShareCarNearbyList"
    //搜索的车辆进行定位
    const val findAroundSearch = "/findAroundSearch"
}
