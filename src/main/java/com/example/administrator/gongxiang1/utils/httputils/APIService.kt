/*
 * Declares the Retrofit endpoint contract the app uses to reach its backend, with every call
 * returning an RxJava 1 Observable. Nearly every method takes its target address at call time
 * through @Url, a session token as a query parameter, and often a nullable JSONObject sent as a
 * single "param" query value. POST requests therefore carry their data in the URL rather than in a
 * body. Most responses are decoded into HttpInEnty<T>, with T chosen per endpoint, while a few are
 * decoded straight into User. The companion object keeps three mutable address strings, seeded
 * from BaseApplication, that other code can read or replace at runtime.
 */
package com.example.administrator.gongxiang1.utils.httputils

import com.example.administrator.gongxiang1.activity.User
import com.example.administrator.gongxiang1.activity.actvity_ent.TingCheBaseEnt
import com.example.administrator.gongxiang1.base.BaseApplication
import com.example.administrator.gongxiang1.fragment.httpEnty.Data
import com.example.administrator.gongxiang1.fragment.httpEnty.DepositEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.FindAroundSearchEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.FindCallContactEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.FindCancellReasonList
import com.example.administrator.gongxiang1.fragment.httpEnty.FindFeedEnts
import com.example.administrator.gongxiang1.fragment.httpEnty.FindListEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.FindMemberOrderListEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.FindPriceRuleEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.FindReceiptInfoListEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.FindcomplainInfoDetailEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.GuiZeBaseEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.Gx_GuZhangBase_Ent
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.httpEnty.PingJiaEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.ReceiptInfoOrderListEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.ShareCarOrderListEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.ShouKuanMaEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.UpdateMemberIntegrationEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.WeiChatPlayEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.WeiZHangEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.ZuCheBaseEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.couponListEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.findReceiptInfoOrderListEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.findcomplainInfoListEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.getActualPriceEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.memberIntegrationDetailListEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.memberReceiptEnt
import com.example.administrator.gongxiang1.fragment.myview.ParkListEnt
import com.example.administrator.gongxiang1.fragment.myview.ShareCarPriceRuleEnt

import okhttp3.MultipartBody

import org.json.JSONObject

import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.Url

import rx.Observable

interface APIService {


    /**
     * Interface companions compile to static state, so these addresses are shared by the whole
     * process and are not tied to any one Retrofit instance. The fields are initialized once, on
     * first access to the companion; a later change to BaseApplication.IP or WebIP is not
     * reflected here unless a setter is called.
     */
    companion object {
        /**
         * Primary backend address; starts as BaseApplication.IP.
         */
        internal var https: String = BaseApplication.IP
        /**
         * Starts equal to https because both read BaseApplication.IP, but it is stored separately:
         * setHttps does not change it, and setHttpsGongXiang does not change https.
         */
        internal var httpsGongXiang: String = BaseApplication.IP
        /**
         * Seeded from BaseApplication.WebIP rather than IP, so it can differ from the two fields
         * above from the start.
         */
        internal var webHttps: String = BaseApplication.WebIP
        fun getHttps(): String {
            return https
        }

        /**
         * The parameter shadows the property, so this. is what selects the companion field;
         * without it the line would assign to the read-only parameter and not compile. No check is
         * made: an empty or malformed string is stored as is, and problems only show up where the
         * value is later used.
         */
        fun setHttps(https: String) {
            this.https = https
        }

        /**
         * Returns the shared-car address, which moves independently of getHttps once either setter
         * has been called.
         */
        fun getHttpsGongXiang(): String {
            return httpsGongXiang
        }

        /**
         * Same shadowing and no-validation rules as setHttps; this updates only the shared-car
         * address.
         */
        fun setHttpsGongXiang(httpsGongXiang: String) {
            this.httpsGongXiang = httpsGongXiang
        }

        /**
         * Returns the stored copy, not a fresh read of BaseApplication.WebIP.
         */
        fun getWebHttps(): String {
            return webHttps
        }

        /**
         * Replaces the value getWebHttps returns; the other two addresses are unaffected.
         */
        fun setWebHttps(webHttps: String) {
            this.webHttps = webHttps
        }

    }


    //钥匙密码
    @POST("/GetBluetoothPasswordEncrypt.ashx")
    fun getBLDPssd(
        @Query("SN") SN: String, @Query("platform") platform: String,
        @Query("TimeStamp") TimeStamp: String, @Query("customerkey") customerkey: String,
        @Query("checkInfo") checkInfo: String
    ): Observable<User>

    /*
         * 拍照上传-司机认证资料
         */
    @Multipart
    @POST
    fun updateDriverInfoHead(@Url url: String, @Query("token") token: String, @Part partList: List<MultipartBody.Part>): Observable<HttpInEnty<ShouKuanMaEnt>>

    //云端
    @GET("/oauth2/publicAppAuthorize.htm")
    fun getOpenAuth(
        @Query("SN") SN: String
    ): Observable<User>


    @POST
    fun httpReqPostString(@Url url: String, @Query("token") token: String): Observable<HttpInEnty<String>>


    /**
     * Retrofit turns the JSONObject into a string with toString() and URL-encodes it. A null value
     * drops the "param" key entirely instead of sending an empty one.
     */
    @POST
    fun httpReqPostString(@Url url: String, @Query("token") token: String, @Query("param") param: JSONObject?): Observable<HttpInEnty<String>>


    //押金
    @POST
    fun depositEntList(@Url url: String, @Query("token") token: String, @Query("param") receiptEnt: JSONObject?): Observable<HttpInEnty<List<DepositEnt>>>


    //公共信息
    @POST
    fun gongXiangBaseEnt(@Url url: String, @Query("token") token: String): Observable<HttpInEnty<GongXiangBaseEnt>>


    //停车
    @POST
    fun parkListEnt(@Url url: String, @Query("token") token: String, @Query("param") receiptEnt: JSONObject?): Observable<HttpInEnty<ParkListEnt>>


    //停车---公共接口(未建议)
    @POST
    fun tingCheBaseEnt(@Url url: String, @Query("token") token: String, @Query("param") receiptEnt: JSONObject?): Observable<HttpInEnty<TingCheBaseEnt>>


    //租车---公共接口(未建议)
    @POST
    fun zuCheBaseEnt(@Url url: String, @Query("token") token: String, @Query("param") receiptEnt: JSONObject?): Observable<HttpInEnty<ZuCheBaseEnt>>


    //receiptInfoOrderListEnt
    @POST
    fun receiptInfoOrderListEnt(@Url url: String, @Query("token") token: String, @Query("param") receiptEnt: JSONObject?): Observable<HttpInEnty<ReceiptInfoOrderListEnt>>

    //findReceiptInfoOrderListEnt
    @POST
    fun findReceiptInfoOrderListEnt(@Url url: String, @Query("token") token: String, @Query("param") receiptEnt: JSONObject?): Observable<HttpInEnty<findReceiptInfoOrderListEnt>>

    //发票
    @POST
    fun findReceiptInfoListEnt(@Url url: String, @Query("token") token: String, @Query("param") receiptEnt: JSONObject?): Observable<HttpInEnty<List<FindReceiptInfoListEnt>>>

    //收款码
    @POST
    fun saveMemberRefund(@Url url: String, @Query("token") token: String, @Query("param") depositEnt: JSONObject?): Observable<HttpInEnty<ShouKuanMaEnt>>

    //规则-共享
    @POST
    fun guiZeBaseEnt(@Url url: String, @Query("token") token: String, @Query("param") depositEnt: JSONObject?): Observable<HttpInEnty<GuiZeBaseEnt>>

    //团队列表
    @POST("/findFranchiseesList")
    fun findFranchiseesList(@Query("token") token: String): Observable<HttpInEnty<List<User>>>

    //车辆状态---公共接口(未建议)  和团队有关
    @POST
    fun gx_GuZhangBase_Ent(@Url url: String, @Query("token") token: String): Observable<HttpInEnty<Gx_GuZhangBase_Ent>>

    @POST
    fun gx_GuZhangBase_Ent(@Url url: String, @Query("token") token: String, @Query("param") ent: JSONObject?): Observable<HttpInEnty<Gx_GuZhangBase_Ent>>


    //物品交接
    @Multipart
    @POST
    fun updateDriverInfoHead(@Url url: String, @Query("token") token: String, @Query("param") ent: JSONObject?, @Part partList: List<MultipartBody.Part>): Observable<HttpInEnty<Data>>


    /**
     * A GET with no token, unlike most methods here. Retrofit writes cardBinCheck with toString,
     * so the query reads cardBinCheck=true or cardBinCheck=false. cardNo and _input_charset are
     * URL-encoded as given. The result is decoded straight into User rather than wrapped in
     * HttpInEnty.
     */
    @GET
    fun validateAndCacheCardInfo(
            @Url url: String,
            @Query("_input_charset") input_charset: String,
            @Query("cardNo") cardNo: String,
            @Query("cardBinCheck") cardBinCheck: Boolean
    ): Observable<User>

    //查找代驾电话
    //findCallContactEnt
    @POST
    fun httpReqPostFindCallContactEnt(@Url url: String, @Query("token") token: String, @Query("param") param: JSONObject?): Observable<HttpInEnty<FindCallContactEnt>>

    //findCallContactEnt
    @POST
    fun httpReqPostFindCallContactEnts(@Url url: String, @Query("token") token: String, @Query("param") param: JSONObject?): Observable<HttpInEnty<List<FindCallContactEnt>>>

    //共享车车俩数量
    @POST
    fun gongXiangBaseEnt(@Url url: String, @Query("token") token: String, @Query("param") param: JSONObject?): Observable<HttpInEnty<GongXiangBaseEnt>>

    //票据-进账凭证--服务类型列表
    @POST
    fun findServiceTypeList(@Url url: String, @Query("token") token: String, @Query("param") receiptEnt: JSONObject?): Observable<HttpInEnty<List<FindListEnt>>>


    ///findAroundSearch
    @POST
    fun findAroundSearch(@Url url: String, @Query("token") token: String, @Query("param") receiptEnt: JSONObject?): Observable<HttpInEnty<FindAroundSearchEnt>>


    ///消息列表

    @POST
    fun findcomplainInfoListEnt(@Url url: String, @Query("token") token: String, @Query("param") depositEnt: JSONObject?): Observable<HttpInEnty<findcomplainInfoListEnt>>

    //findcomplainInfoDetailEnt

    @POST
    fun findcomplainInfoDetails(@Url url: String, @Query("token") token: String, @Query("param") depositEnt: JSONObject?): Observable<HttpInEnty<FindcomplainInfoDetailEnt>>

    //代驾
    //findCarRentalOrderList
    @POST
    fun findCarRentalOrderList(@Url url: String, @Query("token") token: String, @Query("param") receiptEnt: JSONObject?): Observable<HttpInEnty<FindMemberOrderListEnt>>

    //httpReqPost
    @POST
    fun httpReqPost(@Url url: String, @Query("token") token: String, @Query("param") receiptEnt: JSONObject?): Observable<HttpInEnty<Data>>

    //共享车和微车---原   findMemberOrderEnt
    @POST
    fun findMemberOrderEnt(@Url url: String, @Query("token") token: String, @Query("param") receiptEnt: JSONObject?): Observable<HttpInEnty<FindMemberOrderListEnt>>

    //共享车和微车---最新   findMemberOrderList
    @POST
    fun findMemberOrderList(@Url url: String, @Query("token") token: String, @Query("param") receiptEnt: JSONObject?): Observable<HttpInEnty<ShareCarOrderListEnt>>

    //findEvaluationContentList
    @POST
    fun findEvaluationContentList(@Url url: String, @Query("token") token: String, @Query("param") receiptEnt: JSONObject?): Observable<HttpInEnty<List<PingJiaEnt>>>

    //审核  findFeedEnt
    @POST
    fun findFeedEnt(@Url url: String, @Query("token") token: String, @Query("param") receiptEnt: JSONObject?): Observable<HttpInEnty<FindFeedEnts>>

    //findPriceRule   查看计价规则
    @POST
    fun findPriceRule(@Url url: String, @Query("token") token: String, @Query("param") receiptEnt: JSONObject?): Observable<HttpInEnty<FindPriceRuleEnt>>

    //findCancelReasonList
    @POST
    fun findCancelReasonList(@Url url: String, @Query("token") token: String, @Query("param") receiptEnt: JSONObject?): Observable<HttpInEnty<List<FindCancellReasonList>>>



    //限时特惠  couponListEnt
    @POST
    fun couponListEnt(@Url url: String, @Query("token") token: String, @Query("param") receiptEnt: JSONObject?): Observable<HttpInEnty<couponListEnt>>

    //会员派发现金券
    @POST
    fun memberReceiptEnt(@Url url: String, @Query("token") token: String, @Query("param") receiptEnt: JSONObject?): Observable<HttpInEnty<memberReceiptEnt>>

    //shareCarOrderListEnt
    @POST
    fun shareCarOrderListEnt(@Url url: String, @Query("token") token: String, @Query("param") ent: JSONObject?): Observable<HttpInEnty<ShareCarOrderListEnt>>

    /**
     * Unlike the JSONObject? variants, param is a non-null String. It is therefore always sent and
     * is not serialized further, only URL-encoded: for example {"id":1} goes out as
     * param=%7B%22id%22%3A1%7D. The response is decoded directly into User.
     */
    @POST
    fun reqPost1(@Url url: String, @Query("token") token: String, @Query("param") ent: String): Observable<User>


    //获取微信签名
    @POST
    fun weiChatPlayEnt(@Url url: String, @Query("token") token: String, @Query("param") ent: JSONObject?): Observable<HttpInEnty<WeiChatPlayEnt>>


    //芝麻信用
    @POST("/zhimaCredit")
    fun zhimaCredit(@Query("token") token: String, @Query("param") depositEnt: JSONObject?): Observable<HttpInEnty<User>>


    //reqget
    @GET
    fun reqget(@Url url: String, @Query("tdsourcetag") token: String, @Query("token") Authorization: String): Observable<User>

    //共享积分明细
    @POST
    fun memberIntegrationDetailListEnt(@Url url: String, @Query("token") token: String, @Query("param") ent: JSONObject?): Observable<HttpInEnty<memberIntegrationDetailListEnt>>

    /**
     * The function shares its name with the imported UpdateMemberIntegrationEnt class. Kotlin
     * keeps functions and types in separate namespaces, so the return type still refers to the
     * class, and callers must use the capitalized name as written.
     */
    @POST   //共享积分打分
    fun UpdateMemberIntegrationEnt(@Url url: String, @Query("token") token: String, @Query("param") ent: JSONObject?): Observable<HttpInEnty<UpdateMemberIntegrationEnt>>


    //根据用车信息客服获取计算费用
    @POST
    fun getActualPrice(@Url url: String, @Query("token") token: String, @Query("param") getActualPriceEnt: JSONObject?): Observable<HttpInEnty<getActualPriceEnt>>


    //共享车规则
    @POST
    fun shareCarPriceRuleEnt(@Url url: String, @Query("token") token: String, @Query("param") getActualPriceEnt: JSONObject?): Observable<HttpInEnty<ShareCarPriceRuleEnt>>

    //WeiZHangEnt
    @POST
    fun weiZhangEnt(@Url url: String, @Query("token") token: String, @Query("param") getActualPriceEnt: JSONObject?): Observable<HttpInEnty<List<WeiZHangEnt>>>


}
