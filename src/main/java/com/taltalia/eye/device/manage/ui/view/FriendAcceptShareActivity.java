/*
 * Shows one pending share offered to this account and sends the user's answer to the share SDK
 * directly, with no presenter. The share comes from the process-wide AppVariate.shareInfo instead
 * of the intent, so the screen closes at once when that value is null.
 */
package com.taltalia.eye.device.manage.ui.view;

import android.os.Bundle;

import com.qing.mvpart.mvp.IPresenter;
import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.device.manage.databinding.DmActivityFriendAcceptShareBinding;
import com.taltalia.eye.publico.base.TitlebarBaseActivity;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.share.entity.ShareInfo;
import com.taltalia.openapi.QvShareSDK;

/** A device shared to this account (AppVariate.shareInfo), waiting for it to be accepted or refused. */
public class FriendAcceptShareActivity extends TitlebarBaseActivity<DmActivityFriendAcceptShareBinding, IPresenter> {
    /**
     * Copied from AppVariate.shareInfo in initView; audit reads this copy, not the global.
     */
    private ShareInfo shareInfo;

    @Override
    protected DmActivityFriendAcceptShareBinding getViewBinding() {
        return DmActivityFriendAcceptShareBinding.inflate(getInflater());
    }

    @Override
    public IPresenter createPresenter() {
        return null;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitlebar(getString(R.string.key_device_share));
        shareInfo = AppVariate.shareInfo;
        if (shareInfo == null) {
            finish();
            return;
        }
        // The sharer is named by account, or by memo name when the account is empty.
        String sharer = shareInfo.getUser().getAccount().isEmpty() ? shareInfo.getUser().getMemoName() : shareInfo.getUser().getAccount();
        binding.tvShareInfo.setText(getString(R.string.share_accept_info, sharer, shareInfo.getDevice().getDeviceName()));
    }

    @Override
    public void setListener() {
        binding.btAccept.setOnClickListener(v -> audit(1));
        binding.btRefuse.setOnClickListener(v -> audit(2));
    }

    /** Accepts (1) or refuses (2) the share; the share lists read it again. */
    private void audit(int operate) {
        if (shareInfo == null) return;
        showLoading();
        QvShareSDK.getInstance().deviceAuditShare(shareInfo.getDevice().getCid(), "", operate, AppConfig.AUTO_CLOSE_QV_DEVICE_PUSH, code -> {
            hideLoading();
            // On failure the screen stays open, so the user can answer again.
            if (code != 0) {
                showResult(code);
                return;
            }
            AppVariate.isShareInfoChange = true;
            // Clearing the pending share keeps it from being offered again once it has been
            // answered.
            AppVariate.shareInfo = null;
            finish();
        });
    }
}
