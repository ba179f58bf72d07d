/*
 * Switches the settings container to the shared XiuGaiMiMaFragment as soon as the yanzheng_check
 * option in the yanzheng_rg radio group becomes checked. The fragment and its presenter are both
 * single shared objects created in the companion.
 */
package com.example.administrator.gongxiang1.fragment.fragment

import android.os.Bundle
import android.view.View
import android.widget.RadioGroup
import com.example.administrator.gongxiang1.R
import com.example.administrator.gongxiang1.base.BaseFragment
import com.example.administrator.gongxiang1.fragment.contract.BasefCon
import com.example.administrator.gongxiang1.fragment.presenter.BasefPre

class ShiMXQingFragment : BaseFragment<BasefCon.IView, BasefPre>() ,RadioGroup.OnCheckedChangeListener{

    companion object {
        var insctence: ShiMXQingFragment = ShiMXQingFragment()
        var basefPre=BasefPre()

    }
    override fun createPresenter(): BasefPre = basefPre

    override fun initView(): Int = R.layout.fragment_shi_mxqing

    override fun initData() {
    }

    override fun initMyView(view: View, savedInstanceState: Bundle?) {
        // The radio group is looked up from the fragment's root view, so this must run after that
        // view exists.
        getView()!!.findViewById<RadioGroup>(R.id.yanzheng_rg).setOnCheckedChangeListener(this)
    }

    override fun onClick(v: View?) {
    }

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        // Any other checked id does nothing, and re-checking an already checked option does not
        // fire this callback again.
        if (checkedId==R.id.yanzheng_check){
            uploadFragmentView(R.id.shezhi_fragment,XiuGaiMiMaFragment.insctence,false)
        }
    }
}
