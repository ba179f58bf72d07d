package com.example.administrator.gongxiang1.fragment.presenter

import com.example.administrator.gongxiang1.base.BasePresenter
import com.example.administrator.gongxiang1.fragment.contract.GX_XingChengfCon

/*共享  行程*/
class GX_XingChengfPre:BasePresenter<GX_XingChengfCon.IView>(),GX_XingChengfCon.IPre
