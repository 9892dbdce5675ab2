/*
 * Shows the About screen as a list with a header that can't be selected, above one row per
 * feature. Each row gets a name, the shared setting_about_feature icon and a message. Names and
 * messages come from two string arrays passed to AboutFeatureAdapter.
 */
package com.taltalia.eye.setting.ui

import android.os.Bundle
import com.qing.mvpart.mvp.IPresenter
import com.taltalia.eye.publico.base.SimpleIPresenter
import com.taltalia.eye.publico.base.TitlebarBaseActivity
import com.taltalia.eye.setting.R
import com.taltalia.eye.setting.databinding.ItemHeaderBinding
import com.taltalia.eye.setting.databinding.SettingActivityAboutBinding
import com.taltalia.eye.setting.ui.adapter.AboutFeatureAdapter

/** About: the app's features, each with its icon and a line on what it does, under a header. */
class AboutActivity : TitlebarBaseActivity<SettingActivityAboutBinding, IPresenter>() {

    override fun createPresenter(): IPresenter = SimpleIPresenter

    override fun getViewBinding() = SettingActivityAboutBinding.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.setting_about))
        val names = resources.getStringArray(R.array.setting_about_feature_names)
        // The header is added before the adapter is set, and isSelectable false means it takes no
        // clicks, but it still shifts list positions by one.
        binding.lvFeature.addHeaderView(ItemHeaderBinding.inflate(layoutInflater, binding.lvFeature, false).root, null, false)
        binding.lvFeature.adapter = AboutFeatureAdapter(this, names, IntArray(names.size) { R.drawable.setting_about_feature },
            resources.getStringArray(R.array.setting_about_feature_messages))
    }
}
