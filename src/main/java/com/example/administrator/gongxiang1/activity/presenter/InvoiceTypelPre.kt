/*
 * Binds the invoice-type view contract to BasePresenter and declares no requests of its own.
 */
package com.example.administrator.gongxiang1.activity.presenter

import com.example.administrator.gongxiang1.activity.contract.InvoiceTypeInCon
import com.example.administrator.gongxiang1.base.BasePresenter

class InvoiceTypelPre : BasePresenter<InvoiceTypeInCon.IView>(), InvoiceTypeInCon.IPre
