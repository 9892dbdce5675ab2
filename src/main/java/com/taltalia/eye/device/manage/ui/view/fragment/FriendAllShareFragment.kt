/*
 * Shows one list of share records in one of two modes, chosen by the isManager argument.
 * processLogic passes the mode to the presenter. The list is requested in onResume, on
 * pull-to-refresh and through refresh(). The presenter answers through showShareList, showRefresh
 * and showRemarkModifySuccess. showShareList refills shareInfoList in place, and the adapter holds
 * that same list, so a notify is enough to redraw it. A tap is routed by mode, device kind and
 * share mode to a configuration screen opened for result, to the accept screen, or to dialogs
 * whose remark-edit and cancel actions go back to the presenter.
 */
package com.taltalia.eye.device.manage.ui.view.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.taltalia.eye.device.manage.R
import com.taltalia.eye.device.manage.databinding.DmFragmentFriendAllShareBinding
import com.taltalia.eye.device.manage.ui.adapter.FriendAllShareAdapter
import com.taltalia.eye.device.manage.ui.contract.FriendsAllShareContract
import com.taltalia.eye.device.manage.ui.ktx.modifychannel.ModifyShareChannelActivity
import com.taltalia.eye.device.manage.ui.model.FriendsAllShareModel
import com.taltalia.eye.device.manage.ui.presenter.FriendsAllSharePresenter
import com.taltalia.eye.device.manage.ui.view.DeviceShareConfigActivity
import com.taltalia.eye.device.manage.ui.view.FriendAcceptShareActivity
import com.taltalia.eye.publico.base.BaseFragment
import com.taltalia.eye.publico.common.AppConfig
import com.taltalia.eye.publico.common.AppVariate
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.widget.dialog.ItemsDialog
import com.taltalia.eye.publico.widget.dialog.MyDialog2
import com.taltalia.eye.share.entity.ShareInfo
import com.taltalia.eye.publico.entity.User
import com.taltalia.qvlib.util.ClickFilter
import com.taltalia.qvlib.util.LogUtil

class FriendAllShareFragment :
    BaseFragment<DmFragmentFriendAllShareBinding, FriendsAllShareContract.Presenter>(),
    FriendsAllShareContract.View {

    companion object {

        //请求码
        private const val REQUEST_CODE_MODIFY_SHARE = 1
        /**
         * The mode travels in the arguments Bundle, so it survives recreation. initView reads it
         * back under the same "isManager" key.
         */
        fun newInstance(isManager: Boolean): FriendAllShareFragment {
            val args = Bundle()
            args.putBoolean("isManager", isManager)
            val fragment = FriendAllShareFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Set in initView before allShareAdapter is first touched there. The lazy adapter captures
     * this value once, so it must already be right at that moment.
     */
    private var isManager = false
    /**
     * The adapter is built on first access, by which time shareInfoList (declared below) is
     * initialized. It is given that list by reference, so later in-place changes are what it
     * shows.
     */
    private val allShareAdapter: FriendAllShareAdapter
        by lazy(LazyThreadSafetyMode.NONE) {
            FriendAllShareAdapter(mContext, shareInfoList, isManager)
        }

    private val shareInfoList = ArrayList<ShareInfo>()

    /**
     * The click is dropped when ClickFilter.filter() returns true. A record without a device or
     * user reports result -4. Otherwise manager mode opens an edit path and the other mode handles
     * accepted or pending shares.
     */
    private fun dealItemClick(shareInfo: ShareInfo) {
        if (ClickFilter.filter()) return
        val device = shareInfo.device
        val user = shareInfo.user
        if (device == null || user == null) {
            showResult(-4)
        } else {
            if (isManager) {
                // isHsCloudDevice devices get the remark/cancel dialog instead of a configuration
                // screen.
                if (device.isHsCloudDevice) {
                    showOperateSharedDeviceDialog(shareInfo)
                } else {
                    // Without sub-share support, every share is edited as a whole-device share.
                    if (!AppConfig.IS_SUPPORT_SUB_SHARE) {
                        startActivityForResult(DeviceShareConfigActivity::class.java, REQUEST_CODE_MODIFY_SHARE) {
                            it.putExtra("intent_device_uid", device.cid)
                            it.putExtra("editMode", 2)
                            it.putExtra("shareMode", "whole")
                            it.putExtra("user", user)
                        }
                    } else {
                        // Share modes other than whole, channel and subdev do nothing.
                        when (user.shareMode) {
                            "whole" -> {
                                startActivityForResult(DeviceShareConfigActivity::class.java, REQUEST_CODE_MODIFY_SHARE) {
                                    it.putExtra("intent_device_uid", device.cid)
                                    it.putExtra("editMode", 2)
                                    it.putExtra("shareMode", "whole")
                                    it.putExtra("user", user)
                                }
                            }

                            "channel", "subdev" -> {
                                // Single-channel devices: the share channel group for this device
                                // and user is stored in AppVariate before the config screen opens,
                                // with selectType 2 and position 0.
                                if (device.isSingleChannelDevice) {//单通道设备
                                    AppVariate.setShareChannelGroup(
                                        DeviceManager.getShareChannelGroup(
                                            device,
                                            user
                                        )
                                    )
                                    startActivityForResult(DeviceShareConfigActivity::class.java, REQUEST_CODE_MODIFY_SHARE) {
                                        it.putExtra("intent_device_uid", device.cid)
                                        it.putExtra("editMode", 2)
                                        it.putExtra("shareMode", user.shareMode)
                                        it.putExtra("user", user)
                                        it.putExtra("selectType", 2)
                                        it.putExtra("position", 0)
                                    }
                                } else {//多通道设备
                                    // Multi-channel devices go to a separate channel editor, which
                                    // gets no editMode extra.
                                    startActivityForResult(ModifyShareChannelActivity::class.java, REQUEST_CODE_MODIFY_SHARE) {
                                        it.putExtra("intent_device_uid", device.cid)
                                        it.putExtra("shareMode", user.shareMode)
                                        it.putExtra("user", user)
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                // An accepted share offers remark edit (index 0) or cancelling (index 1). A share
                // not yet accepted is put in AppVariate.shareInfo and the accept screen is opened,
                // not for result.
                if (device.isAcceptShare) {
                    val strings = arrayOf(
                        getString(R.string.share_modify_remark_name),
                        getString(R.string.share_cancel_share)
                    )
                    val itemsDialog = ItemsDialog(mContext, strings)
                    itemsDialog.setListener { i ->
                        when (i) {
                            0 -> showRemarkModifyDialog(user)
                            1 -> p.removeShare(shareInfo)
                        }
                        itemsDialog.dismiss()
                    }
                    itemsDialog.show()
                } else {
                    AppVariate.shareInfo = shareInfo
                    startActivity(Intent(activity, FriendAcceptShareActivity::class.java))
                }
            }
        }
    }

    /**
     * Does nothing while binding is null.
     */
    private fun showNothing(isShowNoting: Boolean) {
        if (binding != null) {
            if (isShowNoting) {
                binding!!.llNothing.visibility = View.VISIBLE
            } else {
                binding!!.llNothing.visibility = View.GONE
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        val arguments = arguments
        // Falls back to false when arguments or the key are absent.
        isManager = arguments?.getBoolean("isManager") ?: false

        binding?.rvList?.adapter = allShareAdapter
        binding?.rvList?.layoutManager = LinearLayoutManager(mContext)
    }

    override fun processLogic() {
        p.setMode(isManager)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            onPause()
        } else {
            onResume()
            LogUtil.d("TAG51 FriendAllShareFragment visible222 ")
        }
    }

    /**
     * A list request needs all of these: not hidden, the current fragment tag equal to the
     * share-list tag, logged in, and not in no-login mode. isShareInfoChange is cleared whenever
     * the tag matches. The request is skipped while the swipe indicator is showing, which avoids
     * stacking a second load on one in progress.
     */
    override fun onResume() {
        super.onResume()
        if (!isHidden) {
            if (AppVariate.fragmentTagShareList == AppVariate.getCurrentFragmentTag()) {
                AppVariate.isShareInfoChange = false
                if (AppVariate.isLoginSuccess() && !AppVariate.isNoLoginMode()) {
                    var needRefresh = false
                    if (binding != null && binding?.srlMain?.isRefreshing == true) {
                        needRefresh = true
                    }
                    if (!needRefresh) p.getShareList()
                }
            }
        }
    }

    override fun showRefresh(show: Boolean) {
        binding?.srlMain?.isRefreshing = show
    }

    /**
     * Called by the parent on tab selection and reshow. It skips the checks that onResume applies.
     */
    fun refresh() {
        p?.getShareList()
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup
    ): DmFragmentFriendAllShareBinding {
        return DmFragmentFriendAllShareBinding.inflate(inflater, container, false)
    }

    override fun setListener() {
        allShareAdapter.setOnClickListener {
            dealItemClick(it)
        }
        // Long-press only exists in manager mode, and only for devices that are not
        // isHsCloudDevice, because those already open this dialog on a plain tap.
        if (isManager) {
            allShareAdapter.setOnLongClickListener {
                if (!it.device.isHsCloudDevice) {
                    showOperateSharedDeviceDialog(it)
                }
            }
        }
        binding?.srlMain?.setOnRefreshListener {
            p.getShareList()
        }
    }

    /**
     * Item 0 edits the remark and item 1 asks the presenter to remove the share. The dialog is
     * dismissed after either choice.
     */
    override fun showOperateSharedDeviceDialog(shareInfo: ShareInfo) {
        val strings =
            arrayOf(getString(R.string.share_modify_remark_name), getString(R.string.share_cancel_share))
        val itemsDialog = ItemsDialog(mContext, strings)
        itemsDialog.setListener { i ->
            when (i) {
                0 -> {
                    val user = shareInfo.user
                    showRemarkModifyDialog(user)
                }

                1 -> p.removeShare(shareInfo)
            }
            itemsDialog.dismiss()
        }
        itemsDialog.show()
    }

    /**
     * The editor starts with the current memoName, limits input to 60 bytes, limits emoji and
     * applies the [<>] filter regex.
     */
    private fun showRemarkModifyDialog(user: User) {
        val editDialog = MyDialog2(mContext)
        editDialog.setLimitEmoji(true)
        editDialog.setTitle(R.string.share_modify_remark_name)
        editDialog.setEditHintText(R.string.share_remark_name)
        editDialog.setEtMessage(user.memoName)
        editDialog.setEtInputMaxBytes(60)
        editDialog.setEtInputFilterRegex("[<>]")
        editDialog.setPositiveClickListener(R.string.general_confirm) {
            // Text trimmed of characters up to space is checked only for emptiness.
            // Whitespace-only input keeps the dialog open with a message, while the untrimmed text
            // is what the presenter receives.
            if (TextUtils.isEmpty(editDialog.editText.trim { it <= ' ' })) {
                showMessage(R.string.general_input_empty)
            } else {
                editDialog.dismiss()
                p.modifyRemark(user, editDialog.editText)
            }
        }
        editDialog.setNegativeClickListener(R.string.cancel) { editDialog.dismiss() }
        editDialog.show()
    }

    /**
     * The list is replaced in place, never reassigned, because the adapter holds this instance.
     * For example, an empty result clears the list, shows llNothing and redraws an empty list.
     */
    override fun showShareList(shareList: List<ShareInfo>) {
        LogUtil.i("showShareList size = " + shareList.size)
        shareInfoList.clear()
        shareInfoList.addAll(shareList)
        if (shareInfoList.size == 0) {
            showNothing(true)
        } else {
            showNothing(false)
        }
        allShareAdapter.notifyDataSetChanged()
    }

    override fun showRemarkModifySuccess() {
        showMessage(R.string.general_modify_success)
    }

    /**
     * Each instance gets its own presenter, built with a fresh model and this view.
     */
    override fun createPresenter(): FriendsAllShareContract.Presenter =
        FriendsAllSharePresenter(FriendsAllShareModel(), this)

}
