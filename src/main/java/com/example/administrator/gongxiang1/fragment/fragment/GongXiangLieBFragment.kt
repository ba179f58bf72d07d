/*
 * Shows nearby share cars in a list and opens a car's detail screen when a row is tapped. Each
 * onResume posts event 5001, checks the network, shows a loading dialog and asks the shared
 * presenter to load cars. As the GongXLieBfCon.IView, the fragment builds the request body in the
 * no-argument findShareCarList. It receives the reply in the one-argument overload or in onFaild,
 * and both close the dialog. initMyView creates the adapter, and it must run before a reply
 * arrives because the success path writes to the adapter.
 */
package com.example.administrator.gongxiang1.fragment.fragment

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.example.administrator.gongxiang1.R
import com.example.administrator.gongxiang1.activity.activity.ForResponseActivity
import com.example.administrator.gongxiang1.activity.activity.LogInActivity
import com.example.administrator.gongxiang1.base.BaseApplication
import com.example.administrator.gongxiang1.base.BaseFragment
import com.example.administrator.gongxiang1.fragment.contract.GongXLieBfCon
import com.example.administrator.gongxiang1.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.httpEnty.ShareCar
import com.example.administrator.gongxiang1.fragment.myview.GongXiangLBRlvAdapter
import com.example.administrator.gongxiang1.fragment.myview.adapter_listener.RlvItemClickListener1
import com.example.administrator.gongxiang1.fragment.presenter.GongXLieBfPre
import com.example.administrator.gongxiang1.utils.httputils.isNetConnectUtil
import com.example.administrator.gongxiang1.utils.uiutils.InitLoginingDlg
import com.example.administrator.gongxiang1.utils.universalutils.EventBusUtils
import com.example.administrator.gongxiang1.utils.universalutils.SharedPreferenceUtil
import kotlinx.android.synthetic.main.fragment_gong_xiang_lie_b.*

import org.json.JSONObject

class GongXiangLieBFragment:BaseFragment<GongXLieBfCon.IView, GongXLieBfPre>(),RlvItemClickListener1<GongXiangLBRlvAdapter.ViewHoder>,GongXLieBfCon.IView{

    /**
     * Created in initMyView; reading it before then throws because it is lateinit.
     */
    private lateinit var gongXiangAdapter: GongXiangLBRlvAdapter

    /**
     * Any exception thrown while closing the dialog or showing the toast is caught and dropped.
     */
    override fun onFaild(errorString: String?) {
        try {
            InitLoginingDlg.closeLoginingDlg()
            showToast(errorString)
        }catch (e:Exception){
        }
    }


    override fun findShareCarList(t: HttpInEnty<GongXiangBaseEnt>) {
        InitLoginingDlg.closeLoginingDlg()
            when(t.code){
               200->{
                   // An empty list only shows a toast and leaves the adapter untouched, so rows
                   // from an earlier load stay on screen.
                   if (t.data?.shareCarList?.isEmpty()!!) {
                       showToast("周边暂无共享汽车")
                   } else {
                       gongXiangAdapter.setData(t.data?.shareCarList!!)
                       gongXiangAdapter.notifyDataSetChanged()
                   }
               }
                 // These codes clear every stored preference before sending the user to the login
                 // screen.
                 2001,2000->{
                     SharedPreferenceUtil.deletAll(BaseApplication.context)
                     openActivity(LogInActivity::class.java,true,null)
                 }
               else->{
                   showToast(t.msg)
               }
            }
    }


    /**
     * The center field joins latitude and longitude with a comma, so 30.5 and 114.3 give
     * "30.5,114.3". With no stored location, both halves become the text "null".
     */
    override  fun findShareCarList(): JSONObject {
        return JSONObject().apply {
            put("serviceTypeId",BaseApplication.tabServiceTypeTag)
            put("source","1")
            put("areaName",BaseApplication.city)
            put("center",BaseApplication.bdLocation?.latitude.toString()+','+BaseApplication.bdLocation?.longitude.toString())
        }
    }





    override fun onItemeClick(viewHolder: GongXiangLBRlvAdapter.ViewHoder, position: Int, tag: Int) {
// Repeat taps rejected by isFastClick are ignored. The car is read from the tag on the row's
// detail image, and only tag 0 leads anywhere.
if(!isFastClick())return
        val car=  viewHolder.gongxiang_lb_f_xiangqing_iv.tag as ShareCar
        when (tag) {
            0 -> {
                // Leaves this screen first, then opens ForResponseActivity with an empty JSON
                // object, screen tag 2008, the tapped car and car tag 2700.
                mActivity.onBackPressed()
                openActivity(ForResponseActivity::class.java,false,Bundle().apply {
                    putString("saveMemberOrdeJson", JSONObject().toString())
                    putInt("ForResponseActivityTag",2008)
                    putParcelable("shareCar",car)
                    putInt("shareCarTag",2700)
                })
            }
        }
    }

    override fun onResume() {
        super.onResume()
        EventBusUtils.post(5001,mActivity.javaClass.simpleName)
if(isNetConnectUtil.getConnectedType(context)) {
    // Avoids stacking a second dialog when one is already showing.
    if(!InitLoginingDlg.isShowing) {
        InitLoginingDlg.showLoginingDlg("正在获取附近车辆，请稍后", false)
    }
    gongXLieBfPre.findShareCarList(this)
    }else{
            showToast("网络异常，请稍后重试")
        }
   }

    override fun createPresenter(): GongXLieBfPre {
       return gongXLieBfPre
    }

    override fun onClick(v: View?) {
    }

    override fun initMyView(view: View, savedInstanceState: Bundle?) {
        gongxiang_f_liebiao_rv.layoutManager = LinearLayoutManager(context)
        gongXiangAdapter = GongXiangLBRlvAdapter(context)
        gongxiang_f_liebiao_rv.adapter = gongXiangAdapter
        gongXiangAdapter.setOnItemClickListener(this)
    }

    override fun initView(): Int {
        return R.layout.fragment_gong_xiang_lie_b
    }

    override fun initData() {
    }

    /**
     * One fragment and one presenter are shared, and createPresenter hands back the same presenter
     * every time.
     */
    companion object {
      var insctence= GongXiangLieBFragment()
      var gongXLieBfPre= GongXLieBfPre()
    }

}
