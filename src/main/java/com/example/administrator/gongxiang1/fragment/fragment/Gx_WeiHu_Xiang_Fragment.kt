/*
 * Shows car maintenance items as tabs and, for the selected tab, a list of maintenance tasks,
 * opening a follow-up screen when a task row is tapped. On each resume it asks the shared
 * presenter for the item list, and findCarMaintenanceItemList rebuilds the tabs, each carrying its
 * item as its tag, then selects the first. onTabSelected stores that item in tag and requests its
 * tasks, while findCarMaintenanceTasksList() supplies the request body from the city, the location
 * and the stored item id. Task results fill the adapter, and the arrow buttons step the tab
 * selection using childCount from the last item load.
 */
package com.example.administrator.gongxiang1.fragment.fragment

import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.View
import android.widget.TextView

import com.example.administrator.gongxiang1.R
import com.example.administrator.gongxiang1.activity.activity.ForResponseActivity
import com.example.administrator.gongxiang1.base.BaseApplication
import com.example.administrator.gongxiang1.base.BaseFragment
import com.example.administrator.gongxiang1.fragment.contract.Gx_WeiHu_Xiang_fCon
import com.example.administrator.gongxiang1.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.gongxiang1.fragment.httpEnty.HttpInEnty
import com.example.administrator.gongxiang1.fragment.httpEnty.ShareCar
import com.example.administrator.gongxiang1.fragment.httpEnty.ShareCarPriceRule
import com.example.administrator.gongxiang1.fragment.myview.CarMaintenanceItemListEnt
import com.example.administrator.gongxiang1.fragment.myview.CarMaintenanceTasksListEnt
import com.example.administrator.gongxiang1.fragment.myview.Gx_WeiHu_Xiang_Adapter
import com.example.administrator.gongxiang1.fragment.myview.adapter_listener.RlvItemClickListener1
import com.example.administrator.gongxiang1.fragment.presenter.Gx_WeiHu_Xiang_fPre
import com.example.administrator.gongxiang1.utils.httputils.isNetConnectUtil
import com.example.administrator.gongxiang1.utils.uiutils.InitLoginingDlg
import com.example.administrator.gongxiang1.utils.universalutils.EventBusUtils

import org.json.JSONObject

/**
 * Acts as its own view for the presenter, as the adapter's item click listener, as the tab
 * listener and as the click listener for both arrows.
 */
class Gx_WeiHu_Xiang_Fragment : BaseFragment<Gx_WeiHu_Xiang_fCon.IView, Gx_WeiHu_Xiang_fPre>(),
    RlvItemClickListener1<Gx_WeiHu_Xiang_Adapter.ViewHodler>,
    Gx_WeiHu_Xiang_fCon.IView, TabLayout.OnTabSelectedListener {
    /**
     * Working tab index used only inside onClick, recomputed from the selected position on every
     * arrow press.
     */
    private var childCounts: Int = 0
    private lateinit var gx_WeiHu_Xiang_Adapter: Gx_WeiHu_Xiang_Adapter
    override fun initView(): Int {
        return R.layout.fragment_gx__wei_hu__xiang_
    }

    /**
     * Returns the companion's shared presenter, so every instance of this fragment talks to the
     * same presenter object.
     */
    override fun createPresenter(): Gx_WeiHu_Xiang_fPre {
        return gx_WeiHu_Xiang_fPre
    }

    override fun initData() {
    }

    /**
     * Both arrows start hidden and become visible only once an item list with at least one entry
     * has produced tabs.
     */
    override fun initMyView(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<TextView>(R.id.weihu_xiang_arrow_right_tv).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.weihu_xiang_arrow_left_tv).setOnClickListener(this)
        requireView().findViewById<RecyclerView>(R.id.gx_weihu_xiang_rlv).setLayoutManager(LinearLayoutManager(context))
        gx_WeiHu_Xiang_Adapter = Gx_WeiHu_Xiang_Adapter(context!!)
        gx_WeiHu_Xiang_Adapter.setOnItemClickListener(this)
        requireView().findViewById<RecyclerView>(R.id.gx_weihu_xiang_rlv).setAdapter(gx_WeiHu_Xiang_Adapter)
        requireView().findViewById<TabLayout>(R.id.gx_weihu_tab).addOnTabSelectedListener(this)
        requireView().findViewById<TextView>(R.id.weihu_xiang_arrow_right_tv).setVisibility(View.GONE)
             requireView().findViewById<TextView>(R.id.weihu_xiang_arrow_left_tv).setVisibility(View.GONE)
    }

    /**
     * Runs only when isFastClick() returns true. The row's entity is read back from the tag of
     * gx_weihu_xiang_ll, so the adapter must have stored a CarMaintenanceTasksListEnt there.
     */
    override fun onItemeClick(viewHolder: Gx_WeiHu_Xiang_Adapter.ViewHodler, position: Int, tag: Int) {
        if (!isFastClick()) {
            return
        }
        val ent: CarMaintenanceTasksListEnt = viewHolder.gx_weihu_xiang_ll.getTag() as CarMaintenanceTasksListEnt
        val shareCar = ShareCar()
        shareCar.distance = ent.distance
        shareCar.coordinatePoint = ent.coordinatePoint
        shareCar.carPhoneUrl = ent.carPhoneUrl
        shareCar.shareCar = ent.shareCar
        // Only distance, location, photo and car are copied from the task, and the price rule is a
        // fresh empty object.
        shareCar.shareCarPriceRule = ShareCarPriceRule()
        val bundle = Bundle()
        bundle.putString("saveMemberOrdeJson", JSONObject().toString())
        bundle.putInt("ForResponseActivityTag", 2008)
        bundle.putInt("shareCarTag", 2702)
        bundle.putParcelable("shareCar", shareCar)
        // The !! throws if the task entity has no carMaintenanceTasks or its id is null, before
        // any activity is finished or opened.
        bundle.putLong("carMaintenanceTasksId", ent.carMaintenanceTasks?.id!!)
        // Finishes an activity through the application object before ForResponseActivity is
        // started with this bundle.
        BaseApplication.insctence.finishActivity()
        openActivity(ForResponseActivity::class.java, false, bundle)
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // Every tab built in findCarMaintenanceItemList carries its CarMaintenanceItemListEnt as
        // its tag, and this cast fails for any tab added without one.
        tag = tab!!.getTag() as CarMaintenanceItemListEnt
        gx_WeiHu_Xiang_fPre.findCarMaintenanceTasksList(this@Gx_WeiHu_Xiang_Fragment)
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    /**
     * Every resume reloads the item list, and event code 5015 is posted with the host activity's
     * class name whether or not the network check passed.
     */
    override fun onResume() {
        super.onResume()
        if (!isNetConnectUtil.getConnectedType(context)) {
            showToast("网络异常,请稍后重试")
        } else {
            // The guard avoids opening a second loading dialog when one is already showing.
            if (!InitLoginingDlg.isShowing()) {
                InitLoginingDlg.showLoginingDlg("正在加载数据,请稍后", false)
            }
            gx_WeiHu_Xiang_fPre.findCarMaintenanceItemList(this@Gx_WeiHu_Xiang_Fragment)
        }
        EventBusUtils.post(5015, mActivity.javaClass.simpleName)
    }

    override fun findCarMaintenanceItemList(t: HttpInEnty<GongXiangBaseEnt>) {
        // Closing the dialog first makes it go away for every response code.
        if (InitLoginingDlg.isShowing()) {
            InitLoginingDlg.closeLoginingDlg()
        }
        if (t.code == 200) {
            // A null or empty item list shows its own toast and returns, so t.msg is not shown and
            // the old tabs stay in place.
            if (t.data?.carMaintenanceItemList.isNullOrEmpty()) {
                showToast("暂无维护项")
                return
            } else try {
                // Old tabs are cleared so that repeated resumes do not append duplicates. Any
                // exception while building the tabs is swallowed, and t.msg is still shown
                // afterwards.
                requireView().findViewById<TabLayout>(R.id.gx_weihu_tab).removeAllTabs()
                for (ent in t.data?.carMaintenanceItemList!!) {
                    val tab = requireView().findViewById<TabLayout>(R.id.gx_weihu_tab).newTab()
                    tab.setTag(ent)
                    tab.text = ent.itemName
                    requireView().findViewById<TabLayout>(R.id.gx_weihu_tab).addTab(tab)
                }
                // Stores the tab count, for example 3 for three items, which the arrow handler
                // treats as one past the last index.
                childCount = requireView().findViewById<TabLayout>(R.id.gx_weihu_tab).getTabCount()
                requireView().findViewById<TextView>(R.id.weihu_xiang_arrow_right_tv).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.weihu_xiang_arrow_left_tv).visibility = View.VISIBLE
                // Leaves the first tab selected; onTabSelected is the path that stores the
                // selected item and requests its tasks.
                requireView().findViewById<TabLayout>(R.id.gx_weihu_tab).getTabAt(0)!!.select()
            } catch (e: Exception) {
            }
        }
        showToast(t.msg)
    }

    override fun findCarMaintenanceTasksList(t: HttpInEnty<GongXiangBaseEnt>) {
        if (t.code == 200) {
            // A null or empty list is replaced with an empty ArrayList so the adapter gets a
            // non-null list and shows no rows, and t.msg is skipped by the return.
            if (t.data?.carMaintenanceTasksList.isNullOrEmpty()) {
                showToast("暂无维护车辆")
                /*更新条目不显示列表任何条目*/t.data?.carMaintenanceTasksList = ArrayList()
                gx_WeiHu_Xiang_Adapter.setData(t.data?.carMaintenanceTasksList!!)
                gx_WeiHu_Xiang_Adapter.notifyDataSetChanged()
                return
            } else {
                gx_WeiHu_Xiang_Adapter.setData(t.data?.carMaintenanceTasksList!!)
                gx_WeiHu_Xiang_Adapter.notifyDataSetChanged()
            }
        } else {
            /*更新条目不显示列表任何条目*/gx_WeiHu_Xiang_Adapter.setData(ArrayList())
            gx_WeiHu_Xiang_Adapter.notifyDataSetChanged()
        }
        showToast(t.msg)
    }

    /**
     * On request failure the loading dialog is closed and a network toast is shown, and any
     * exception from either step is ignored.
     */
    override fun onFiled(stringTag: String?) {
        try {
            if (InitLoginingDlg.isShowing()) {
                InitLoginingDlg.closeLoginingDlg()
            }
            showToast("网络异常,请稍后重试")
        } catch (e: java.lang.Exception) {
        }
    }

    override fun onClick(v: View?) {
        if (!isFastClick()) {
            return
        }
        // Right arrow: with 3 tabs and tab 1 selected, the old position 1 passes the check,
        // childCounts becomes 2 and tab 2 is selected. From tab 2, childCounts becomes 3, equal to
        // childCount, so the no-more toast is shown and getTabAt(3) returns null, leaving the
        // selection unchanged.
        if (v === requireView().findViewById<TextView>(R.id.weihu_xiang_arrow_right_tv)) {
            childCounts = requireView().findViewById<TabLayout>(R.id.gx_weihu_tab).getSelectedTabPosition()
            if (childCounts++ <= childCount!!) {
                if (childCounts == childCount) showToast("没有更多了")
                requireView().findViewById<TabLayout>(R.id.gx_weihu_tab).getTabAt(childCounts)?.select()
            } else {
                showToast("没有更多了")
            }
            Log.i("gx_weihu_tab", childCounts.toString() + "===" + childCount)
        }
        // Left arrow: from tab 1, childCounts becomes 0, so the no-more toast is shown and tab 0
        // is still selected. From tab 0 it becomes -1, for which getTabAt returns null, so nothing
        // is selected.
        if (v === requireView().findViewById<TextView>(R.id.weihu_xiang_arrow_left_tv)) {
            childCounts = requireView().findViewById<TabLayout>(R.id.gx_weihu_tab).getSelectedTabPosition()
            if (childCounts-- >= 0) {
                if (childCounts == 0) showToast("没有更多了")
                requireView().findViewById<TabLayout>(R.id.gx_weihu_tab).getTabAt(childCounts)?.select()
            } else {
                showToast("没有更多了")
            }
            Log.i("gx_weihu_tab", childCounts.toString() + "===" + childCount)
        }
    }

    /**
     * Request body for the task list. If bdLocation is null, the safe calls make center the string
     * "null,null". Before any tab is selected, tag is a freshly constructed item, so its default
     * id is sent.
     */
    override fun findCarMaintenanceTasksList(): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put("areaName", BaseApplication.city)
        jsonObject.put("center", BaseApplication.bdLocation?.latitude.toString() + "," + BaseApplication.bdLocation?.longitude)
        jsonObject.put("carMaintenanceItemId", tag.id)
        return jsonObject
    }

    /**
     * Holds one shared fragment instance and the single presenter that createPresenter returns.
     */
    companion object {
        var insctence: Gx_WeiHu_Xiang_Fragment = Gx_WeiHu_Xiang_Fragment()
        var gx_WeiHu_Xiang_fPre: Gx_WeiHu_Xiang_fPre = Gx_WeiHu_Xiang_fPre()
    }

    /**
     * Declared nullable but only ever assigned a tab count here, and onClick unwraps it with !!.
     */
    var childCount: Int? = 0
    /**
     * Item of the currently selected tab, replaced in onTabSelected and read when the task request
     * is built.
     */
    private var tag: CarMaintenanceItemListEnt = CarMaintenanceItemListEnt()
}
