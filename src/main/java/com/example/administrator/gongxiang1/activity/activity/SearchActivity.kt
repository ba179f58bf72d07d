package com.example.administrator.gongxiang1.activity.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener
import com.baidu.mapapi.search.sug.SuggestionResult
import com.baidu.mapapi.search.sug.SuggestionSearch
import com.baidu.mapapi.search.sug.SuggestionSearchOption
import com.example.administrator.gongxiang1.R
import com.example.administrator.gongxiang1.activity.contract.SearchCon
import com.example.administrator.gongxiang1.activity.presenter.SearchPre
import com.example.administrator.gongxiang1.adapter.MyPoiSearchAdapter
import com.example.administrator.gongxiang1.adapter.PoiSearchEntry
import com.example.administrator.gongxiang1.base.BaseActivity
import com.example.administrator.gongxiang1.base.BaseApplication
import kotlinx.android.synthetic.main.activity_search.*

/**
 * 地点搜索：输入关键字，列出建议地点，选中后以结果码 1 返回 latitude、longitude、city
 */
class SearchActivity : BaseActivity<SearchCon.IView, SearchPre>(), SearchCon.IView, OnGetSuggestionResultListener {
    private lateinit var myPoiSearchAdapter: MyPoiSearchAdapter
    private lateinit var suggestionSearch: SuggestionSearch

    override fun createPresenter(): SearchPre {
        return SearchPre()
    }

    override fun getView(): Int {
        return R.layout.activity_search
    }

    override fun initView(savedInstanceState: Bundle?) {
        // 1003 找还车点，1001 出行规划
        search_et.hint = if (intent.getIntExtra("SearchActivityTag", 1001) == 1003) "搜索目的地附近的还车点" else "您要去哪儿"
        myPoiSearchAdapter = MyPoiSearchAdapter(this)
        search_lv.adapter = myPoiSearchAdapter
        search_quxiao_tv.setOnClickListener(this)
        suggestionSearch = SuggestionSearch.newInstance()
        suggestionSearch.setOnGetSuggestionResultListener(this)
        search_et.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s.isNullOrEmpty()) {
                    myPoiSearchAdapter.setData(ArrayList())
                    myPoiSearchAdapter.notifyDataSetChanged()
                    return
                }
                suggestionSearch.requestSuggestion(SuggestionSearchOption().keyword(s.toString()).city(BaseApplication.bdLocation?.city ?: ""))
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        search_lv.onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
            val poi = myPoiSearchAdapter.getItem(position) as PoiSearchEntry
            val intent = Intent()
            intent.putExtra("latitude", poi.latitude)
            intent.putExtra("longitude", poi.longitude)
            intent.putExtra("city", poi.city)
            setResult(1, intent)
            finish()
        }
    }

    override fun initData() {
    }

    override fun onGetSuggestionResult(result: SuggestionResult) {
        val list: MutableList<PoiSearchEntry> = ArrayList()
        for (info in result.allSuggestions ?: ArrayList()) {
            // 没有坐标的建议无法返回位置
            if (info.pt == null) continue
            val poi = PoiSearchEntry()
            poi.key = info.key
            poi.address = if (info.address.isNullOrEmpty()) info.city + info.district else info.address
            poi.latitude = info.pt.latitude
            poi.longitude = info.pt.longitude
            poi.city = info.city
            list.add(poi)
        }
        if (list.isEmpty() && !search_et.text.isNullOrEmpty()) {
            showToast("未找到相关地点")
        }
        myPoiSearchAdapter.setData(list)
        myPoiSearchAdapter.notifyDataSetChanged()
    }

    override fun onClick(v: View?) {
        when (v) {
            search_quxiao_tv -> finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        suggestionSearch.destroy()
    }
}
