package com.example.administrator.gongxiang1.fragment.presenter

import com.example.administrator.gongxiang1.base.BasePresenter
import com.example.administrator.gongxiang1.fragment.contract.BaoXiuJiLufCon

/*报修  记录*/
class BaoXiuJiLufPre : BasePresenter<BaoXiuJiLufCon.IView>(), BaoXiuJiLufCon.IPre
