/*
 * Shows a user-guide web page inside a fragment. initMyView reads orderType and a numeric tag from
 * the fragment arguments and configures the WebView. Each onResume then chooses an article path
 * from the tag (for tag 0, also from orderType) and loads it under APIService.webHttps. initMyView
 * must run before onResume, since onResume only reads the fields it sets. The presenter is a
 * single companion instance rather than one per fragment.
 */
package com.example.administrator.gongxiang1.fragment.fragment

import android.os.Bundle
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import com.example.administrator.gongxiang1.R
import com.example.administrator.gongxiang1.base.BaseFragment
import com.example.administrator.gongxiang1.fragment.contract.ZhiNanfragmentCon
import com.example.administrator.gongxiang1.fragment.presenter.ZhiNanfragmentPre
import com.example.administrator.gongxiang1.utils.httputils.APIService

/**
 * 用户指南页面
 */
class YoHuZhiNanFragment : BaseFragment<ZhiNanfragmentCon.IView, ZhiNanfragmentPre>(){

    /**
     * Returns the companion's one ZhiNanfragmentPre, so every instance of this fragment shares the
     * same presenter object.
     */
    override fun createPresenter(): ZhiNanfragmentPre {
        return zhiNanfragmentPre
    }

    override fun onClick(v: View) {

    }

    private var orderType: String? = ""
    /**
     * The initial -1 matches no branch in onResume, so nothing loads unless the arguments supply a
     * tag.
     */
    private var YoHuZhiNanFragmentTag: Int? = -1

    override fun initMyView(view: View, savedInstanceState: Bundle?) {//从上文获取的值
        orderType = arguments?.getString("orderType")
        // If arguments exist but lack this key, Bundle.getInt returns 0, which sends onResume into
        // the orderType check. If there are no arguments at all, the tag becomes null and no page
        // loads.
        YoHuZhiNanFragmentTag = arguments?.getInt("YoHuZhiNanFragmentTag")
        // requireView throws if the fragment's view has not been created yet.
        val mwebView = requireView().findViewById<WebView>(R.id.zhinan_web_view)

        //Configure web view
        val settings = mwebView.settings
        settings.setSupportZoom(true)//是否可以缩放，默认true
        settings.builtInZoomControls = true//是否显示缩放按钮，默认false


        // Together with overview mode below, this zooms a page wider than the screen out to fit
        // its width.
        settings.useWideViewPort = true//设置此属性，可任意比例缩放。大视图模式
        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN//排版适应屏幕

        settings.setSupportZoom(true)//是否可以缩放，默认true

        settings.javaScriptEnabled = true//是否可以执行js，默认false

        settings.setLoadWithOverviewMode(true) //缩放至屏幕的大小
        settings.javaScriptCanOpenWindowsAutomatically = true //支持通过JS打开新窗口
        settings.loadsImagesAutomatically = true //支持自动加载图片
        settings.setAllowFileAccess(true) //设置可以访问文件
    }

    override fun initData() {

    }

    override fun initView(): Int {
        return R.layout.fragment_yo_hu_zhi_nan
    }



    /**
     * Loading here instead of in initMyView reloads the page every time the fragment resumes, such
     * as after returning from another screen.
     */
    override fun onResume() {
        super.onResume()

        when (YoHuZhiNanFragmentTag) {
            // Tag 0 is the only branch that also looks at orderType. Only the exact string "共享汽车"
            // loads a page; any other value, including null, shows the toast.
            0  ->             when (orderType) {
                "共享汽车" ->                 //加载需要显示的网页
                    requireView().findViewById<WebView>(R.id.zhinan_web_view).loadUrl(APIService.webHttps + "/article/content/201903/48/1.html")
                else ->                 showToast("暂无服务")
            }
            // Some tags share an article: 2 and 4 load the same page, as do 5 and 6. Tag 1 and
            // values above 17 have no branch and leave the WebView unchanged.
            2  ->           //加载需要显示的网页
                requireView().findViewById<WebView>(R.id.zhinan_web_view).loadUrl(APIService.webHttps + "/article/content/201903/51/1.html")
            3  ->           //加载需要显示的网页
                requireView().findViewById<WebView>(R.id.zhinan_web_view).loadUrl(APIService.webHttps + "/article/content/201903/52/1.html")
            4  ->           //加载需要显示的网页
                requireView().findViewById<WebView>(R.id.zhinan_web_view).loadUrl(APIService.webHttps + "/article/content/201903/51/1.html")
            5  ->           //加载需要显示的网页
                requireView().findViewById<WebView>(R.id.zhinan_web_view).loadUrl(APIService.webHttps + "/article/content/201903/49/1.html")
            6  ->           //加载需要显示的网页
                requireView().findViewById<WebView>(R.id.zhinan_web_view).loadUrl(APIService.webHttps + "/article/content/201903/49/1.html")
            7  ->           //加载需要显示的网页
                requireView().findViewById<WebView>(R.id.zhinan_web_view).loadUrl(APIService.webHttps + "/article/content/201903/31/1.html")
            8  ->           //加载需要显示的网页
                requireView().findViewById<WebView>(R.id.zhinan_web_view).loadUrl(APIService.webHttps + "/article/content/201903/32/1.html")
            9  ->           //加载需要显示的网页
                requireView().findViewById<WebView>(R.id.zhinan_web_view).loadUrl(APIService.webHttps + "/article/content/201903/33/1.html")
            10 ->           //加载需要显示的网页
                requireView().findViewById<WebView>(R.id.zhinan_web_view).loadUrl(APIService.webHttps + "/article/content/201903/35/1.html")
            11 ->           //加载需要显示的网页
                requireView().findViewById<WebView>(R.id.zhinan_web_view).loadUrl(APIService.webHttps + "/article/content/201903/34/1.html")
            12 ->           //加载需要显示的网页
                requireView().findViewById<WebView>(R.id.zhinan_web_view).loadUrl(APIService.webHttps + "/article/content/201903/36/1.html")
            13 ->           //加载需要显示的网页
                requireView().findViewById<WebView>(R.id.zhinan_web_view).loadUrl(APIService.webHttps + "/article/content/201903/37/1.html")
            14 ->           //加载需要显示的网页
                requireView().findViewById<WebView>(R.id.zhinan_web_view).loadUrl(APIService.webHttps + "/article/content/201903/38/1.html")
            15 ->           //加载需要显示的网页
                requireView().findViewById<WebView>(R.id.zhinan_web_view).loadUrl(APIService.webHttps + "/article/content/201903/39/1.html")
            16 ->           //加载需要显示的网页
                requireView().findViewById<WebView>(R.id.zhinan_web_view).loadUrl(APIService.webHttps + "/article/content/201903/40/1.html")
            17 ->           //加载需要显示的网页
                requireView().findViewById<WebView>(R.id.zhinan_web_view).loadUrl(APIService.webHttps + "/article/content/201903/30/1.html")
        }
    }

    /**
     * These values belong to the class, not to each fragment, so one presenter is created when the
     * class is first used and is then reused by every instance.
     */
    companion object {
        var insctence = YoHuZhiNanFragment()
        var zhiNanfragmentPre = ZhiNanfragmentPre()//创建P层
    }

}
