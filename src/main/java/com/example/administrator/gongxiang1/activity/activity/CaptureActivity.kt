/*
 * Hosts a ZXing barcode scanner. initView inflates the scanner layout, wraps its
 * DecoratedBarcodeView in a CaptureManager and starts decoding. Each later lifecycle, state-saving
 * and permission callback is passed on to that manager, so all of them need initView to have run
 * first. getView names a different layout from the one initializeContent sets.
 */
package com.example.administrator.gongxiang1.activity.activity

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import com.example.administrator.gongxiang1.R
import com.example.administrator.gongxiang1.base.BaseActivity
import com.example.administrator.gongxiang1.fragment.contract.BasefCon
import com.example.administrator.gongxiang1.fragment.presenter.BasefPre
import com.journeyapps.barcodescanner.CaptureManager
import com.journeyapps.barcodescanner.DecoratedBarcodeView

class CaptureActivity : BaseActivity<BasefCon.IView,BasefPre>() {

    private var capture:CaptureManager? = null
    private var barcodeScannerView:DecoratedBarcodeView? = null
    override fun createPresenter(): BasefPre {
        return BasefPre()
    }
    override fun initView(savedInstanceState: Bundle?) {
        barcodeScannerView = initializeContent()
        capture = CaptureManager(this,barcodeScannerView!!)
        // Reads scan options from the launching intent and restores saved state when
        // savedInstanceState is present.
        capture!!.initializeFromIntent(intent,savedInstanceState)
        // Asks for one scan, and CaptureManager handles returning the result to the caller.
        capture!!.decode()
    }

    protected fun initializeContent():DecoratedBarcodeView{
        // Loads the library's zxing_capture layout, which must hold the zxing_barcode_scanner view
        // cast below.
        setContentView(R.layout.zxing_capture)
        return findViewById<View>(R.id.zxing_barcode_scanner) as DecoratedBarcodeView
    }

    protected override fun onResume() {
        super.onResume()
        // Each lifecycle override calls super first and then the matching CaptureManager method,
        // so the scanner follows the activity's state.
        capture!!.onResume()
    }

    protected override fun onPause() {
        super.onPause()
        capture!!.onPause()
    }

    protected override fun onDestroy() {
        super.onDestroy()
        capture!!.onDestroy()
    }

    protected override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        capture!!.onSaveInstanceState(outState)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Passed on so the manager can act on the camera permission answer.
        capture!!.onRequestPermissionsResult(requestCode,permissions,grantResults)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent):Boolean {
        // The scanner view sees each key first, and only keys it does not consume reach the
        // default handling.
        return barcodeScannerView!!.onKeyDown(keyCode,event)||super.onKeyDown(keyCode,event)
    }

    override fun getView(): Int {
        return R.layout.activity_capture
    }

    override fun initData() {}

    override fun onClick(v: View?) {}
}
