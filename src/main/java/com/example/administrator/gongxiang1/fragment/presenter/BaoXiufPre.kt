package com.example.administrator.gongxiang1.fragment.presenter

import com.example.administrator.gongxiang1.base.BasePresenter
import com.example.administrator.gongxiang1.fragment.contract.BaoXiufCon

/*帮助中心*/
class BaoXiufPre : BasePresenter<BaoXiufCon.IView>(), BaoXiufCon.IPre
