/*
 * Shows a titled screen with two tabs in a ViewPager linked to a TabLayout, each tab a
 * FriendAllShareFragment. The first tab is built with isManager true and the second with false.
 * When the child FragmentManager already holds fragments, the existing FriendAllShareFragment
 * children are reused instead of new ones being created. positionOuter tracks the selected tab, so
 * the tab that becomes current, or is current when this screen is shown again, is asked to refresh
 * its list. The title-bar menu icon toggles the drawer through a MainService injected by ARouter.
 */
package com.taltalia.eye.device.manage.ui.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.qing.mvpart.mvp.IPresenter
import com.taltalia.core.export.service.MainService
import com.taltalia.eye.device.manage.R
import com.taltalia.eye.device.manage.databinding.DmActivityFriendShareMangerBinding
import com.taltalia.eye.publico.base.SimpleIPresenter
import com.taltalia.eye.publico.base.TitlebarBaseFragment
import kotlin.jvm.JvmField

/**
 * Registers this fragment with ARouter under this path, so it can be looked up by path instead of
 * by class.
 */
@Route(path = "/deviceManage/deviceShare")
class DeviceShareManageFragment : TitlebarBaseFragment<DmActivityFriendShareMangerBinding, IPresenter>() {

    private var adapter: TabFragmentPagerAdapter? = null

    /**
     * Set by DeviceShareManageFragment$$ARouter$$Autowired.inject and null until then, so the menu
     * click below uses a safe call.
     */
    @Autowired
    @JvmField
    var mainService: MainService? = null

    /**
     * Index of the selected tab, starting at 0. onHiddenChanged reads it to know which tab to
     * refresh.
     */
    var positionOuter = 0

    override fun createPresenter(): IPresenter = SimpleIPresenter

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(
            getString(R.string.key_device_share),
            R.drawable.selector_title_menu
        ) {
            mainService?.toggleDrawer()
        }
        // After the fragment is recreated, the child manager already holds the restored tab
        // fragments. FragmentPagerAdapter finds those by tag and shows them, so the list has to
        // refer to the same instances or refresh() would reach fragments that are not on screen.
        val fragments = childFragmentManager.fragments
        val list = ArrayList<Fragment>()
        if (fragments.isEmpty()) {
            // Position 0 gets manager mode and the share_to title, position 1 gets the other mode
            // and the share_from title.
            list.add(FriendAllShareFragment.newInstance(true))
            list.add(FriendAllShareFragment.newInstance(false))
        } else {
            for (fragment in fragments) {
                if (fragment is FriendAllShareFragment) {
                    list.add(fragment)
                }
            }
        }
        adapter = TabFragmentPagerAdapter(childFragmentManager, list)
        binding?.apply {
            vpMain.adapter = adapter
            vpMain.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {

                }

                override fun onPageSelected(position: Int) {
                    // The cast holds because the adapter list only ever contains
                    // FriendAllShareFragment instances.
                    positionOuter = position
                    (adapter?.getItem(positionOuter) as FriendAllShareFragment).refresh()
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            })
            // Runs after the adapter is set, so the tabs are built from getCount and getPageTitle.
            tlMain.setupWithViewPager(vpMain)
        }
    }

    override fun processLogic() = Unit

    /**
     * Showing or hiding with a fragment transaction does not move the lifecycle, so pause and
     * resume are called by hand, and showing the screen again reloads the current tab.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            onPause()
        } else {
            onResume()
            (adapter!!.getItem(positionOuter) as FriendAllShareFragment).refresh()
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup
    ): DmActivityFriendShareMangerBinding {
        return DmActivityFriendShareMangerBinding.inflate(inflater, container, false)
    }

    override fun setListener() = Unit

    /**
     * Inner so getPageTitle can call the outer fragment's getString. getItem returns the held
     * instance instead of building a new one.
     */
    inner class TabFragmentPagerAdapter(
        fm: FragmentManager,
        private val mFragments: List<Fragment>
    ) :
        FragmentPagerAdapter(fm) {

        /**
         * Only positions 0 and 1 have titles. Any other position gets an empty string.
         */
        override fun getPageTitle(position: Int): CharSequence {
            return when (position) {
                0 -> getString(R.string.key_share_to)
                1 -> getString(R.string.key_share_from)
                else -> ""
            }
        }

        override fun getCount(): Int {
            return mFragments.size
        }

        override fun getItem(position: Int): Fragment {
            return mFragments[position]
        }

    }

}
