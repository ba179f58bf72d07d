/*
 * Binds the KPXQfragment view contract to BasePresenter and declares no requests of its own.
 */
package com.example.administrator.gongxiang1.activity.presenter

import com.example.administrator.gongxiang1.activity.contract.KPXQfragmentCon
import com.example.administrator.gongxiang1.base.BasePresenter

class KPXQfragmentPre : BasePresenter<KPXQfragmentCon.IView>(), KPXQfragmentCon.IPre
