/*
 * Shows a personal page whose rows open child pages and whose header shows the user's name or
 * phone and a head image. initMyView registers the fragment as the click listener for each row. It
 * then fills the header labels from shared preferences and loads the image after layout. onClick
 * passes only clicks that isFastClick() lets through. It maps each clicked view to an integer tag,
 * stores the tag as the "TAG" argument of the single shared PCFChildeFragment instance, and shows
 * that instance in the person_fragment container. Because one child instance is reused, each click
 * overwrites the arguments set by the previous one.
 */
package com.example.administrator.gongxiang1.fragment.fragment

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.example.administrator.gongxiang1.R
import com.example.administrator.gongxiang1.base.BaseApplication
import com.example.administrator.gongxiang1.base.BaseFragment
import com.example.administrator.gongxiang1.fragment.contract.PCFfragmentCon
import com.example.administrator.gongxiang1.fragment.presenter.PCFfragmentPre
import com.example.administrator.gongxiang1.utils.uiutils.CircleImageView
import com.example.administrator.gongxiang1.utils.uiutils.GlideUtils
import com.example.administrator.gongxiang1.utils.universalutils.SharedPreferenceUtil

class PersonalCFragment : BaseFragment<PCFfragmentCon.IView, PCFfragmentPre>() {
    override fun createPresenter(): PCFfragmentPre = PCFfragmentPre()


    companion object {
        // The companion keeps one shared instance, so every reference to insctence points to the
        // same fragment object.
        var insctence: PersonalCFragment = PersonalCFragment()

    }

    override fun initMyView(view: View, savedInstanceState: Bundle?) {
        this.view!!.findViewById<TextView>(R.id.plf_dingdan_tv).setOnClickListener(this)
        this.view!!.findViewById<TextView>(R.id.plf_kefu_tv).setOnClickListener(this)
        this.view!!.findViewById<TextView>(R.id.plf_tousu_tv).setOnClickListener(this)
        this.view!!.findViewById<TextView>(R.id.plf_shezhi_tv).setOnClickListener(this)
        this.view!!.findViewById<TextView>(R.id.plf_qianbao_tv).setOnClickListener(this)
        this.view!!.findViewById<LinearLayout>(R.id.person_touxiang_lv).setOnClickListener(this)
        this.view!!.findViewById<ImageView>(R.id.person_image_finsh).setOnClickListener(this)
        this.view!!.findViewById<TextView>(R.id.plf_shoukuanma_tv).setOnClickListener(this)
        // Both reads may return null or empty; the branches below depend on the "UserName" value
        // only.
        var user_name = SharedPreferenceUtil.readFromPreference(BaseApplication.context, "UserName")
        var phone_number = SharedPreferenceUtil.readFromPreference(BaseApplication.context, "phone")
        try {
            // If a user name is stored, it goes in the main label and the phone goes in the second
            // label. Otherwise the main label shows only the phone's last four characters.
            if (!user_name.isNullOrEmpty()) {
                this.view!!.findViewById<TextView>(R.id.people_phone).text = user_name
                this.view!!.findViewById<TextView>(R.id.per_urgency_tv).text = phone_number.toString()
            } else {
                // The substring takes the last four characters; for example "12345678" gives
                // length 8 and substring(4, 8) = "5678". A null or shorter phone throws, and the
                // catch below handles it.
                this.view!!.findViewById<TextView>(R.id.people_phone).text = "尾号:" + phone_number!!.substring(phone_number.length - 4, phone_number.length)
            }
        } catch (e: Exception) {
            // a missing or too short phone number leaves the labels unchanged
        }
        // Posting defers the image load until the view has been laid out, so the width and height
        // passed to GlideUtils are the measured sizes rather than 0.
        view.post {
            GlideUtils.uplodeImage1(BaseApplication.context, SharedPreferenceUtil.readFromPreference(BaseApplication.context, "Head")!!, this.view!!.findViewById<CircleImageView>(R.id.people_photo_clv),
                    this.view!!.findViewById<CircleImageView>(R.id.people_photo_clv).width, this.view!!.findViewById<CircleImageView>(R.id.people_photo_clv).height, com.example.administrator.gongxiang1.R.mipmap.head)
        }
    }

    /**
     * Builds a new Bundle holding only "TAG" and sets it as the target fragment's arguments. It
     * then hands the fragment to uploadFragmentView for the person_fragment container with the
     * flag true.
     */
    private fun <T : Fragment> uploadFragmentViewData(t: T, tag: Int) {
        var bundle = Bundle()
        bundle.putInt("TAG", tag)
        t.arguments = bundle
        uploadFragmentView(R.id.person_fragment, t, true)
    }

    /**
     * Each branch compares the clicked view by identity with a freshly looked-up child view. Tags
     * sent are 8, 0, 1, 3, 4, 5 and 6, and tags 2 and 7 are not produced here. The close image
     * finishes the activity instead of opening a child page.
     */
    override fun onClick(v: View?) {
        if (!isFastClick()) {
            return
        }
        if (v == view!!.findViewById<ImageView>(R.id.person_image_finsh)) {
            BaseApplication.insctence.finishActivity()
        } else if (v == view!!.findViewById<TextView>(R.id.plf_shoukuanma_tv)) {
            uploadFragmentViewData(PCFChildeFragment.insctence, 8)
        } else if (v == view!!.findViewById<TextView>(R.id.plf_dingdan_tv)) {
            uploadFragmentViewData(PCFChildeFragment.insctence, 0)
        } else if (v == view!!.findViewById<TextView>(R.id.plf_kefu_tv)) {
            uploadFragmentViewData(PCFChildeFragment.insctence, 1)
        } else if (v == view!!.findViewById<TextView>(R.id.plf_tousu_tv)) {
            uploadFragmentViewData(PCFChildeFragment.insctence, 3)
        } else if (v == view!!.findViewById<TextView>(R.id.plf_shezhi_tv)) {
            uploadFragmentViewData(PCFChildeFragment.insctence, 4)
        } else if (v == view!!.findViewById<TextView>(R.id.plf_qianbao_tv)) {
            uploadFragmentViewData(PCFChildeFragment.insctence, 5)
        } else if (v == view!!.findViewById<LinearLayout>(R.id.person_touxiang_lv)) {
            uploadFragmentViewData(PCFChildeFragment.insctence, 6)
        }
    }


    override fun initView(): Int = R.layout.fragment_personal_c

    override fun initData() {
    }
}
