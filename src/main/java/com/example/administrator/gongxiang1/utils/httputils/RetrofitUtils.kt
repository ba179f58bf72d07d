/*
 * Wraps the app's Retrofit service interface, APIService, in static helpers that each send one
 * backend request and return an RxJava 1 Observable. Every public helper builds a fresh
 * OkHttpClient and Retrofit through initRetrofit against a base URL (APIService.https,
 * APIService.httpsGongXiang, a host stored in preferences, or a fixed host). It then creates an
 * APIService proxy and calls one endpoint with the relative url, the current BaseApplication.token
 * and usually a JSONObject of parameters. Upload helpers first turn files or image paths into
 * multipart parts through the generateRequestBody overloads. Each returned Observable is cold:
 * nothing is sent until a caller subscribes, the network work runs on Schedulers.io(), and results
 * and errors arrive on the Android main thread.
 */
package com.example.administrator.gongxiang1.utils.httputils

import com.example.administrator.gongxiang1.activity.User
import com.example.administrator.gongxiang1.activity.actvity_ent.TingCheBaseEnt
import com.example.administrator.gongxiang1.base.BaseApplication
import com.example.administrator.gongxiang1.utils.universalutils.SharedPreferenceUtil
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
import com.example.administrator.gongxiang1.fragment.httpEnty.TuPianEnt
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
import com.example.administrator.gongxiang1.utils.BitmapUtil
import com.example.administrator.gongxiang1.utils.MD5Utils
import com.google.gson.Gson

import java.io.File
import java.util.concurrent.TimeUnit

import okhttp3.ConnectionPool
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody

import org.json.JSONObject

import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Holds one instance method over the shared mRetrofit field, while the request helpers live in the
 * companion object and are called without an instance.
 */
class RetrofitUtils {

    /**
     * Builds an implementation of the Retrofit interface clazz from mRetrofit; the !! throws
     * NullPointerException when that field is null at call time.
     */
    fun <T> create(clazz: Class<T>): T {
        return mRetrofit!!.create(clazz)
    }

    companion object {
        /**
         * Nullable shared Retrofit read by create; the request helpers below take their Retrofit
         * from initRetrofit instead of from this field.
         */
        private var mRetrofit: Retrofit? = null

        @Synchronized
        private fun initRetrofit(url: String): Retrofit {
                // Connection failures are not retried automatically, so a dropped connection
                // surfaces as onError to the subscriber; connect, read and write each give up
                // after 30 seconds, and the pool keeps at most 5 idle connections alive for 5
                // seconds.
                val client = OkHttpClient.Builder()
                        .retryOnConnectionFailure(false)
                        .readTimeout(30, TimeUnit.SECONDS)
                        .connectTimeout(30, TimeUnit.SECONDS)
                        .writeTimeout(30, TimeUnit.SECONDS)
                        .connectionPool(ConnectionPool(5,5,TimeUnit.SECONDS))
                        .build()
                // Gson maps JSON replies onto the declared return types of APIService, and the
                // RxJava call adapter is what lets those methods return Observable instead of
                // Call; an unparsable url makes Retrofit.Builder.baseUrl throw.
                return Retrofit.Builder()
                        .client(client)
                        .baseUrl(url)
                        .addConverterFactory(GsonConverterFactory.create(Gson()))
                        .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                        .build()
        }

        /**
         * Wraps one file, uncompressed, as a single multipart form part named "head".
         */
        private fun generateRequestBody(file: File): List<MultipartBody.Part> {
            val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
            val body = RequestBody.create(MediaType.parse("multipart/form-data"), file)
            // addFormDataPart takes part name, filename and body, so "png" lands in the filename
            // of the Content-Disposition header while the part's content type stays
            // multipart/form-data.
            builder.addFormDataPart("head","png",body)
            return builder.build().parts()
        }
        /**
         * Same as the single-file form above but with a caller-chosen part name, e.g. fileString
         * "pic" yields a part named pic with filename png.
         */
        private fun generateRequestBody(fileString:String,file: File): List<MultipartBody.Part> {
            val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
            val body = RequestBody.create(MediaType.parse("multipart/form-data"), file)
            builder.addFormDataPart(fileString,"png",body)
            return builder.build().parts()
        }

        /**
         * Builds one part per file after passing it through BitmapUtil.compressImage, pairing
         * files with fileNames by position; fileNames needs at least as many entries as files or
         * fileNames[i] throws IndexOutOfBoundsException, and extra names are ignored.
         */
        private fun generateRequestBody(fileNames:List<String>,files: List<File>): List<MultipartBody.Part> {
            val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
            var i = 0
            files.forEach {
                // i tracks the position because forEach supplies only the element; with names
                // ["a","b"] and two files, the first file goes out as part a and the second as
                // part b, both with filename jpg.
                val requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), BitmapUtil.compressImage(it))
                builder.addFormDataPart(fileNames[i],"jpg",requestBody)
                i++
            }
            return builder.build().parts()
        }
        /**
         * Builds one compressed part per TuPianEnt, naming it by tuPianName and filling it from
         * tuPianFile; tag gives this overload a JVM signature distinct from the List<String>
         * overload, since both list parameters erase to List.
         */
        private fun generateRequestBody(fileUploadFiles: List<TuPianEnt>,tag:Int): List<MultipartBody.Part> {
            val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
            var i = 0
            fileUploadFiles.forEach {
                val requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), BitmapUtil.compressImage(it.tuPianFile))
                // fileUploadFiles[i] is the same element as it, so each part's name and content
                // come from one entry.
                builder.addFormDataPart(fileUploadFiles[i].tuPianName,"jpg",requestBody)
                i++
            }
            return builder.build().parts()
        }
        /**
         * Turns image paths into parts named by position, compressing each through
         * BitmapUtil.compressImage and wrapping the result in a File.
         */
        private fun generateRequestBody(files: List<String>): List<MultipartBody.Part> {
            val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
            var i = 0
            files.forEach {
                val requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), File(BitmapUtil.compressImage(it)))
                // Part name and filename are both icon plus the index, so three paths become
                // icon0, icon1 and icon2 in order; an empty list makes MultipartBody.Builder.build
                // throw IllegalStateException, since OkHttp requires at least one part, and the
                // same holds for every overload here.
                builder.addFormDataPart("icon$i","icon$i",requestBody)
                i++
            }
            return builder.build().parts()
        }

        /**
         * Serializes a JSONObject into a request body labelled as UTF-8 JSON.
         */
        private fun getRequstBoyd(jsonObject: JSONObject): RequestBody {
            return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString())
        }

        /**
         * Generic POST on the APIService.https base whose reply data is parsed as Data;
         * BaseApplication.token is read when this method is called, not when the Observable is
         * later subscribed, so a token changed in between is not picked up.
         */
        fun retrofitUtils(url: String, param: JSONObject): Observable<HttpInEnty<Data>> {
            return initRetrofit(APIService.https).create(APIService::class.java).httpReqPost(url, BaseApplication.token, param)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }
        /**
         * Same request as retrofitUtils, but the reply's data is read as a String.
         */
        fun retrofitUtilsString(url: String, param: JSONObject): Observable<HttpInEnty<String>> {
            return initRetrofit(APIService.https).create(APIService::class.java).httpReqPostString(url, BaseApplication.token, param)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }
        /**
         * Variant with no parameter object, for endpoints that need only the token.
         */
        fun retrofitUtilsString(url: String): Observable<HttpInEnty<String>> {
            return initRetrofit(APIService.https).create(APIService::class.java).httpReqPostString(url, BaseApplication.token)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }

        /**
         * 返回实际价格的方法
         * */
        fun getActualPrice(url: String, param: JSONObject): Observable<HttpInEnty<getActualPriceEnt>> {
                // Like every helper below, creates the service, calls the endpoint with url, token
                // and param, then moves the subscription to the io scheduler and delivery to the
                // main thread; without observeOn, subscribers that update views would run on a
                // background thread.
                return initRetrofit(APIService.https).create(APIService::class.java).getActualPrice(url, BaseApplication.token, param)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
        }

        /**
         * 租车的基本信息获取
         * */
        fun zuCheBaseEnt(url: String, param: JSONObject): Observable<HttpInEnty<ZuCheBaseEnt>> {
                // Reply data is read as ZuCheBaseEnt; HTTP error statuses, timeouts and Gson
                // mismatches all reach the subscriber's onError on the main thread, as for every
                // helper here.
                return initRetrofit(APIService.https).create(APIService::class.java).zuCheBaseEnt(url, BaseApplication.token, param)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
        }
        /**
         * 查询订单明细
         * */
        fun findReceiptInfoOrderListEnt(url: String, param: JSONObject): Observable<HttpInEnty<findReceiptInfoOrderListEnt>> {
                return initRetrofit(APIService.https).create(APIService::class.java).findReceiptInfoOrderListEnt(url, BaseApplication.token, param)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
        }
        /**
         * 获取会员的小票信息
         * */
        fun memberReceiptEnt(url: String, param: JSONObject): Observable<HttpInEnty<memberReceiptEnt>> {
                return initRetrofit(APIService.https).create(APIService::class.java).memberReceiptEnt(url, BaseApplication.token, param)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
        }

        /**
         * Reads the data field as a list of FindCallContactEnt, while the next helper reads a
         * single FindCallContactEnt; the choice must match the JSON shape the endpoint returns, or
         * Gson fails and the error reaches onError.
         */
        fun retrofitUtilsFindCallContactEnts(url: String, param: JSONObject): Observable<HttpInEnty<List<FindCallContactEnt>>> {
                return initRetrofit(APIService.https).create(APIService::class.java).httpReqPostFindCallContactEnts(url, BaseApplication.token, param)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
        }

        fun retrofitUtilsFindCallContactEnt(url: String, param: JSONObject): Observable<HttpInEnty<FindCallContactEnt>> {
                return initRetrofit(APIService.https).create(APIService::class.java).httpReqPostFindCallContactEnt(url, BaseApplication.token, param)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
        }

        /**
         * The helpers from here through receiptInfoOrderListEnt differ only in the APIService
         * method called and the type the data field is parsed into, and all target
         * APIService.https.
         */
        fun findServiceTypeList(url: String, param: JSONObject): Observable<HttpInEnty<List<FindListEnt>>> {
                return initRetrofit(APIService.https).create(APIService::class.java).findServiceTypeList(url, BaseApplication.token, param)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
        }

        fun findCancelReasonList(url: String, param: JSONObject): Observable<HttpInEnty<List<FindCancellReasonList>>> {
                return initRetrofit(APIService.https).create(APIService::class.java).findCancelReasonList(url, BaseApplication.token, param)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
        }

        fun UpdateMemberIntegrationEnt(url: String, param: JSONObject): Observable<HttpInEnty<UpdateMemberIntegrationEnt>> {
                return initRetrofit(APIService.https).create(APIService::class.java).UpdateMemberIntegrationEnt(url, BaseApplication.token, param)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
        }

        /**
         * Parses into ShareCarOrderListEnt, whereas findCarRentalOrderList and findMemberOrderEnt
         * parse into FindMemberOrderListEnt.
         */
        fun findMemberOrderList(url: String, param: JSONObject): Observable<HttpInEnty<ShareCarOrderListEnt>> {
                return initRetrofit(APIService.https).create(APIService::class.java).findMemberOrderList(url, BaseApplication.token, param)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
        }

        fun findCarRentalOrderList(url: String, param: JSONObject): Observable<HttpInEnty<FindMemberOrderListEnt>> {
                return initRetrofit(APIService.https).create(APIService::class.java).findCarRentalOrderList(url, BaseApplication.token, param)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
        }

        fun findAroundSearch(url: String, param: JSONObject): Observable<HttpInEnty<FindAroundSearchEnt>> {
                return initRetrofit(APIService.https).create(APIService::class.java).findAroundSearch(url, BaseApplication.token, param)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
        }

        fun findMemberOrderEnt(url: String, param: JSONObject): Observable<HttpInEnty<FindMemberOrderListEnt>> {
                return initRetrofit(APIService.https).create(APIService::class.java).findMemberOrderEnt(url, BaseApplication.token, param)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
        }

        fun memberIntegrationDetailListEnt(url: String, param: JSONObject): Observable<HttpInEnty<memberIntegrationDetailListEnt>> {
                return initRetrofit(APIService.https).create(APIService::class.java).memberIntegrationDetailListEnt(url, BaseApplication.token, param)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
        }


        fun couponListEnt(url: String, param: JSONObject): Observable<HttpInEnty<couponListEnt>> {
                return initRetrofit(APIService.https).create(APIService::class.java).couponListEnt(url, BaseApplication.token, param)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
        }


        fun tingCheBaseEnt(url: String, param: JSONObject): Observable<HttpInEnty<TingCheBaseEnt>> {
                return initRetrofit(APIService.https).create(APIService::class.java).tingCheBaseEnt(url, BaseApplication.token, param)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
        }
        fun findcomplainInfoDetails(url: String, param: JSONObject): Observable<HttpInEnty<FindcomplainInfoDetailEnt>> {
                return initRetrofit(APIService.https).create(APIService::class.java).findcomplainInfoDetails(url, BaseApplication.token, param)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
        }
        fun findcomplainInfoListEnt(url: String, param: JSONObject): Observable<HttpInEnty<findcomplainInfoListEnt>> {
                return initRetrofit(APIService.https).create(APIService::class.java).findcomplainInfoListEnt(url, BaseApplication.token, param)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
        }

        fun findPriceRule(url: String, param: JSONObject): Observable<HttpInEnty<FindPriceRuleEnt>> {
                return initRetrofit(APIService.https).create(APIService::class.java).findPriceRule(url, BaseApplication.token, param)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
        }

        fun findFeedEnt(url: String, param: JSONObject): Observable<HttpInEnty<FindFeedEnts>> {
                return initRetrofit(APIService.https).create(APIService::class.java).findFeedEnt(url, BaseApplication.token, param)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
        }

        fun receiptInfoOrderListEnt(url: String, param: JSONObject): Observable<HttpInEnty<ReceiptInfoOrderListEnt>> {
                return initRetrofit(APIService.https).create(APIService::class.java).receiptInfoOrderListEnt(url, BaseApplication.token, param)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
        }

        /**
         * Uploads the file as the "head" part together with param through
         * APIService.updateDriverInfoHead; that same method serves every upload helper below,
         * which differ in part layout, base URL and response type.
         */
        fun updateDriverInfoHead(url: String, param: JSONObject, file: File): Observable<HttpInEnty<Data>> {
                return initRetrofit(APIService.https).create(APIService::class.java).updateDriverInfoHead(url, BaseApplication.token, param, generateRequestBody(file))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
        }
        /**
         * Sends only the named file part, with no JSON parameter object, and reads the reply as
         * ShouKuanMaEnt.
         */
        fun updateDriverInfoHead(url: String, fileString:String,file: File): Observable<HttpInEnty<ShouKuanMaEnt>> {
                return initRetrofit(APIService.https).create(APIService::class.java).updateDriverInfoHead(url, BaseApplication.token,generateRequestBody(fileString,file))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
        }
        /**
         * Like the first upload overload but with a caller-chosen part name for the file.
         */
        fun updateDriverInfoHead(url: String, param: JSONObject,fileString:String, file: File): Observable<HttpInEnty<Data>> {
                return initRetrofit(APIService.https).create(APIService::class.java).updateDriverInfoHead(url, BaseApplication.token, param,generateRequestBody(fileString,file))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
        }

        /**
         * Uploads each path as an iconN part; an empty list fails while the parts are built,
         * before any Observable exists, so the exception is thrown to the caller instead of being
         * delivered to onError.
         */
        fun updatecomplainInfoIcon(url: String, param: JSONObject, files: List<String>): Observable<HttpInEnty<Data>> {
                return initRetrofit(APIService.https).create(APIService::class.java).updateDriverInfoHead(url, BaseApplication.token, param, generateRequestBody(files))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
        }



        /**
         * Reply data is a list of PingJiaEnt; Gson turns an empty JSON array into an empty list.
         */
        fun findEvaluationContentList(url: String, param: JSONObject): Observable<HttpInEnty<List<PingJiaEnt>>> {
                return initRetrofit(APIService.https).create(APIService::class.java).findEvaluationContentList(url, BaseApplication.token, param)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
        }

        fun findReceiptInfoListEnt(url: String, param: JSONObject): Observable<HttpInEnty<List<FindReceiptInfoListEnt>>> {
                return initRetrofit(APIService.https).create(APIService::class.java).findReceiptInfoListEnt(url, BaseApplication.token, param)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
        }
        /**
         * 共享用车info及下面的配置
         * */
        fun gongXiangBaseEnt(url: String, param: JSONObject): Observable<HttpInEnty<GongXiangBaseEnt>> {
                // From here most helpers target APIService.httpsGongXiang instead of
                // APIService.https, so the same relative url resolves against a different base
                // URL.
                return initRetrofit(APIService.httpsGongXiang).create(APIService::class.java).gongXiangBaseEnt(url, BaseApplication.token, param)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
        }

        fun weiZhangEnt(url: String, param: JSONObject): Observable<HttpInEnty<List<WeiZHangEnt>>> {
                return initRetrofit(APIService.httpsGongXiang).create(APIService::class.java).weiZhangEnt(url, BaseApplication.token, param)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
        }

        fun parkListEnt(url: String, param: JSONObject): Observable<HttpInEnty<ParkListEnt>> {
                return initRetrofit(APIService.httpsGongXiang).create(APIService::class.java).parkListEnt(url, BaseApplication.token, param)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
        }

        fun shareCarPriceRuleEnt(url: String, param: JSONObject): Observable<HttpInEnty<ShareCarPriceRuleEnt>> {
                return initRetrofit(APIService.httpsGongXiang).create(APIService::class.java).shareCarPriceRuleEnt(url, BaseApplication.token, param)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
        }

        fun gx_GuZhangBase_Ent(url: String, param: JSONObject): Observable<HttpInEnty<Gx_GuZhangBase_Ent>> {
                return initRetrofit(APIService.httpsGongXiang).create(APIService::class.java).gx_GuZhangBase_Ent(url, BaseApplication.token, param)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
        }
        /**
         * Token-only variant of the request above, sending no JSON parameters.
         */
        fun gx_GuZhangBase_Ent(url: String): Observable<HttpInEnty<Gx_GuZhangBase_Ent>> {
                return initRetrofit(APIService.httpsGongXiang).create(APIService::class.java).gx_GuZhangBase_Ent(url, BaseApplication.token)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
        }

        fun shareCarOrderListEnt(url: String, param: JSONObject): Observable<HttpInEnty<ShareCarOrderListEnt>> {
                return initRetrofit(APIService.httpsGongXiang).create(APIService::class.java).shareCarOrderListEnt(url, BaseApplication.token, param)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
        }
        /**
         * Token-only variant of gongXiangBaseEnt.
         */
        fun gongXiangBaseEnt(url: String): Observable<HttpInEnty<GongXiangBaseEnt>> {
                return initRetrofit(APIService.httpsGongXiang).create(APIService::class.java).gongXiangBaseEnt(url, BaseApplication.token)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
        }

        /**
         * Same call as retrofitUtilsString but against the httpsGongXiang base; retrofitUtils1
         * below mirrors retrofitUtils in the same way.
         */
        fun retrofitUtilsString1(url: String, param: JSONObject): Observable<HttpInEnty<String>> {
                return initRetrofit(APIService.httpsGongXiang).create(APIService::class.java).httpReqPostString(url, BaseApplication.token, param)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())

        }

        fun retrofitUtils1(url: String, param: JSONObject): Observable<HttpInEnty<Data>> {
                return initRetrofit(APIService.httpsGongXiang).create(APIService::class.java).httpReqPost(url, BaseApplication.token, param)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
        }

        fun depositEntList(url: String, param: JSONObject): Observable<HttpInEnty<List<DepositEnt>>> {
                return initRetrofit(APIService.httpsGongXiang).create(APIService::class.java).depositEntList(url, BaseApplication.token, param)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
        }

        fun weiChatPlayEnt(url: String, param: JSONObject): Observable<HttpInEnty<WeiChatPlayEnt>> {
                return initRetrofit(APIService.httpsGongXiang).create(APIService::class.java).weiChatPlayEnt(url, BaseApplication.token, param)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
        }

        /**
         * Uploads files paired by position with fileName, each compressed first; the length rule
         * of that generateRequestBody overload applies, and the parts are built eagerly here, so
         * failures throw to the caller.
         */
        fun updatecomplainInfoIcon(url: String, param: JSONObject, fileName: List<String>,files: List<File>): Observable<HttpInEnty<Data>> {
                return initRetrofit(APIService.httpsGongXiang).create(APIService::class.java).updateDriverInfoHead(url, BaseApplication.token, param, generateRequestBody(fileName,files))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
        }
        /**
         * Sends one compressed part per TuPianEnt with no JSON parameters; the 0 only selects the
         * TuPianEnt overload of generateRequestBody.
         */
        fun updatecomplainInfoIcon(url: String, fileUploadFiles: List<TuPianEnt>): Observable<HttpInEnty<ShouKuanMaEnt>> {
                return initRetrofit(APIService.httpsGongXiang).create(APIService::class.java).updateDriverInfoHead(url, BaseApplication.token,generateRequestBody(fileUploadFiles,0))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
        }

        /**
         * Calls the gongXiangBaseEnt endpoint on the httpsGongXiang base and parses the reply as
         * GongXiangBaseEnt, so url alone decides which backend route is hit.
         */
        fun findCancelReasonLis1(url: String, param: JSONObject): Observable<HttpInEnty<GongXiangBaseEnt>> {
                return initRetrofit(APIService.httpsGongXiang).create(APIService::class.java).gongXiangBaseEnt(url, BaseApplication.token, param)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
        }

        /**
         * httpsGongXiang counterpart of UpdateMemberIntegrationEnt; couponListEnt1 below mirrors
         * couponListEnt in the same way.
         */
        fun UpdateMemberIntegrationEnt1(url: String, param: JSONObject): Observable<HttpInEnty<UpdateMemberIntegrationEnt>> {
                return initRetrofit(APIService.httpsGongXiang).create(APIService::class.java).UpdateMemberIntegrationEnt(url, BaseApplication.token, param)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
        }

        fun couponListEnt1(url: String, param: JSONObject): Observable<HttpInEnty<couponListEnt>> {
                return initRetrofit(APIService.httpsGongXiang).create(APIService::class.java).couponListEnt(url, BaseApplication.token, param)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
        }

        fun guiZeBaseEnt(url: String, param: JSONObject): Observable<HttpInEnty<GuiZeBaseEnt>> {
                return initRetrofit(APIService.httpsGongXiang).create(APIService::class.java).guiZeBaseEnt(url, BaseApplication.token, param)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
        }

        /**
         * Refund request whose reply data is parsed as ShouKuanMaEnt.
         */
        fun saveMemberRefund(url: String, param: JSONObject): Observable<HttpInEnty<ShouKuanMaEnt>> {
                return initRetrofit(APIService.httpsGongXiang).create(APIService::class.java).saveMemberRefund(url, BaseApplication.token, param)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
        }

        /**
         * Unlike the other helpers, this one sends no token and returns the parsed User directly
         * rather than inside HttpInEnty; param is a String passed along with the fixed values
         * "utf-8" and true.
         */
        fun validateAndCacheCardInfo(url: String, param: String): Observable<User> {
                return initRetrofit(APIService.https).create(APIService::class.java).validateAndCacheCardInfo(url, "utf-8",param,true)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
        }
        /**
         * Takes no url because the route is fixed by the APIService method; only the token is
         * sent.
         */
        fun findFranchiseesList(): Observable<HttpInEnty<List<User>>> {
                return initRetrofit(APIService.httpsGongXiang).create(APIService::class.java).findFranchiseesList( BaseApplication.token)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
        }
        /**
         * Sends the token and param to a route fixed in APIService, with the reply wrapped as
         * HttpInEnty<User>.
         */
        fun zhimaCredit(param:JSONObject): Observable<HttpInEnty<User>> {
                return initRetrofit(APIService.httpsGongXiang).create(APIService::class.java).zhimaCredit( BaseApplication.token,param)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
        }

        /**
         * Requests data for serial number sN from the host stored under the "BleKeyIP" preference,
         * signing the query with an MD5 digest of its fields.
         */
        fun getBLDPssd(sN: String): Observable<User> {
                // The timestamp is milliseconds since the epoch as a decimal string; the same
                // value goes into both the signature text and the request, so the server can
                // recompute the digest only if the two stay identical.
                val time = System.currentTimeMillis().toString()
                // request signature: MD5 over the query fields plus the customer key
                val signText = "SN=" + sN + "&platform=" + "DMTX" + "&TimeStamp=" + time + "&customerkey=" + "YOUR_CUSTOMER_KEY"
                // MD5Utils.encryption may return null, in which case an empty check value is sent
                // instead of failing here.
                var checkInfo = MD5Utils.encryption(signText) ?: ""
                // When the "BleKeyIP" preference is missing, the fixed fallback host becomes the
                // base URL; the platform argument DMTX must match the one in the signature text,
                // while "000" is passed through as given.
                return initRetrofit(SharedPreferenceUtil.readFromPreference(BaseApplication.context, "BleKeyIP") ?: "http://203.0.113.10:81").create(APIService::class.java).getBLDPssd(sN,"DMTX",time,"000",checkInfo)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
        }

        /**
         * Calls a fixed external authorization host with no token and returns the parsed User
         * directly, not wrapped in HttpInEnty.
         */
        fun getOpenAuth(auth: String): Observable<User> {
                return initRetrofit("https://openauth.alipay.com").create(APIService::class.java).getOpenAuth(auth)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
        }

    }


}
