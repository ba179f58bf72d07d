/*
 * Presenter for BasefCon with an empty body, so all its behavior is inherited.
 */
package com.example.administrator.gongxiang1.fragment.presenter

import com.example.administrator.gongxiang1.base.BasePresenter
import com.example.administrator.gongxiang1.fragment.contract.BasefCon

class BasefPre : BasePresenter<BasefCon.IView>(), BasefCon.IPre
