package com.example.administrator.gongxiang1.activity.presenter

import com.example.administrator.gongxiang1.activity.contract.GongXiangACon
import com.example.administrator.gongxiang1.base.BasePresenter

/*共享汽车  多页面宿主*/
class GongXiangAPre : BasePresenter<GongXiangACon.IView>(), GongXiangACon.IPre
