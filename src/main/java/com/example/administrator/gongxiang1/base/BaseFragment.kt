/*
 * Base for presenter-backed fragments: onCreateView inflates the layout id from initView, then
 * onViewCreated runs initMyView, creates and attaches the presenter and runs initData, and
 * onDestroyView detaches it again. Subclasses supply those four hooks, and V is the view type the
 * presenter expects, which the fragment casts itself to. onResume and onPause set up and release
 * the dialog held by InitLoginingDlg. Helpers start activities, swap fragments in the parent or
 * child fragment manager, pass a Parcelable through arguments, and throttle clicks to one per 400
 * ms.
 */
package com.example.administrator.gongxiang1.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.example.administrator.gongxiang1.R
import com.example.administrator.gongxiang1.utils.uiutils.InitLoginingDlg
import com.example.administrator.gongxiang1.utils.uiutils.ToastUtils

/**
 * Fragment基类
 */
abstract class BaseFragment<V, T : BasePresenter<V>> : Fragment(), View.OnClickListener {
    /*标签*/
    var fTag:String ?= null
    var fragmentTag: Int? = -1

    /*判断点击时间是否过快*/
    private var lastClickTime: Long = 0
    //防止连击
    fun isFastClick(): Boolean {
        var flag = true
        // Returns true and records the time when at least MIN_DELAY_TIME ms have passed since the
        // last accepted click; a rejected click leaves lastClickTime unchanged, so with clicks at
        // 1000, 1300 and 1400 ms only the first and last pass.
        if (System.currentTimeMillis() - lastClickTime >= MIN_DELAY_TIME) {
            lastClickTime = System.currentTimeMillis()
            flag = true
        } else {
            flag = false
        }
        return flag
    }
    private val MIN_DELAY_TIME = 400 // 两次点击间隔不能少于400ms

    /**
     * Null until onViewCreated, and stays null if createPresenter returns null, in which case both
     * attach and detach are skipped.
     */
    private var mPresenter: T? = null
    lateinit var mActivity: Activity

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without attaching to container, because the fragment manager adds the returned
        // view itself.
        return  inflater.inflate(initView(), container,false)
    }

    protected abstract fun initView(): Int

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initMyView(view, savedInstanceState)
        mPresenter = createPresenter()
        // The presenter is created only after initMyView, so initMyView cannot use it. The fragment
        // itself is handed over as V, and initData runs after the attach.
        if (mPresenter != null) mPresenter!!.attachView(this as V)
        initData()
    }

    protected abstract fun initMyView(view: View, savedInstanceState: Bundle?)

    protected abstract fun initData()

    protected abstract fun createPresenter(): T?

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // The host context is cast to Activity, so the fragment must be attached to an activity.
        mActivity = context as Activity
    }

    fun showToast(msg: String?){
        if (context!=null){
            // Nothing is shown while the fragment is detached, and a null or empty message falls
            // back to the built-in default text.
            ToastUtils.showShortToast(context!!, if(msg!=null&&!msg.isEmpty()) msg else "网络异常，请稍后重试")
        }
    }

    override fun onResume() {
        super.onResume()
        // Set on every resume to the simple class name of the concrete subclass.
        fTag = javaClass.simpleName

        try {
            // The dialog is set up against the host activity when it is absent or not showing; any
            // exception, including a missing activity, is swallowed.
            if (InitLoginingDlg.mLogIningDlg == null) {
                InitLoginingDlg.initLoginingDlg(activity!!)
            }

            if (!InitLoginingDlg.isShowing()) {
                InitLoginingDlg.initLoginingDlg(activity!!)
            }
        } catch (e: Exception) {

        }
    }

    override fun onPause() {
        super.onPause()
        // Every pause closes the dialog if it is showing and then releases it through
        // unInitLoginingDlg.
        if (InitLoginingDlg.isShowing()) {
            InitLoginingDlg.closeLoginingDlg()
        }
        InitLoginingDlg.unInitLoginingDlg()
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the presenter's weak view reference, pairing with attachView in onViewCreated.
        if (mPresenter != null) mPresenter!!.detachView()

    }

    fun openActivity(targetActivityClass: Class<*>, flags: Boolean, bundle: Bundle?) {
        val intent = Intent(activity, targetActivityClass)
        // With flags true, the target starts as the root of a cleared task, so the existing
        // activity stack is dropped.
        if (flags) intent.flags = (Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        startActivity(intent)
    }

    fun  uploadFragmentView(instance: Fragment) {
        // A fragment not yet added replaces whatever is in R.id.fragment_layout in the parent
        // manager, while one already added is only shown; state-loss commits let this run after
        // onSaveInstanceState.
        if (!instance.isAdded) {
            fragmentManager!!.beginTransaction().replace(R.id.fragment_layout, instance).commitAllowingStateLoss()
        }else{
            fragmentManager!!.beginTransaction().show(instance).commitAllowingStateLoss()
        }
    }

    fun  uploadFragmentView(id:Int,instance: Fragment,isBackSta:Boolean) {
        if (!instance.isAdded) {
            val transaction = fragmentManager!!.beginTransaction()
            transaction.replace(id, instance)
            // With isBackSta the replace is recorded so back reverses it; the show path never
            // touches the back stack.
            if (isBackSta)
                transaction.addToBackStack(null)
            transaction.commitAllowingStateLoss()
        }else {
            fragmentManager!!.beginTransaction().show(instance).commitAllowingStateLoss()
        }
    }

    fun  uploadChildFragmentView(id:Int,instance: Fragment,isBackSta:Boolean) {
        if (!instance.isAdded) {
            // Works in this fragment's childFragmentManager, so id must belong to a container
            // inside this fragment's own layout.
            val transaction = childFragmentManager.beginTransaction()
            transaction.replace(id, instance)
            if (isBackSta)
                transaction.addToBackStack(null)
            transaction.commitAllowingStateLoss()
        }else {
            childFragmentManager.beginTransaction().show(instance).commitAllowingStateLoss()
        }
    }

    fun removeFragmentView(instance: Fragment?) {
        // The top child back stack entry is popped synchronously before instance is removed; any
        // failure, including a null instance, is swallowed.
        childFragmentManager?.popBackStackImmediate()
        try{
            val transaction = childFragmentManager.beginTransaction()
            transaction.remove(instance!!)
            transaction.commitAllowingStateLoss()
        }catch(e:Exception){

        }

    }

    protected fun openActivity(targetActivityClass: Class<*>, flags: Boolean, code: Int, bundle: Bundle?) {
        val intent = Intent(activity, targetActivityClass)
        if (flags) intent.flags = (Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        // The result arrives through onActivityResult with code as the request code.
        startActivityForResult(intent, code)
    }

    override fun onDestroy() {
        super.onDestroy()

    }

    protected fun <D:Fragment, S:Parcelable>packagingData(fragment:D, dataEnt: S) {
        val bundle = Bundle()
        // The target fragment reads this back with getParcelable("test"), and uploadFragmentView
        // then places it in R.id.fragment_layout.
        bundle.putParcelable("test", dataEnt)
        fragment.arguments = bundle
        uploadFragmentView(fragment)
    }

    protected fun <R:Parcelable>getParcelable(s:String):R?{
        // Null when the fragment has no arguments or nothing is stored under s.
        return arguments?.getParcelable<R>(s)
    }

    /* support 28 的 Fragment 没有 requireView() */
    fun requireView(): View = view ?: throw IllegalStateException("Fragment $this did not return a View from onCreateView()")

}
