/*
 * Loads and changes the share list of the signed-in account in one of two modes set by setMode:
 * the shares it made or the shares it got. Ending a share and renaming its remark both reload the
 * list through getShareList once they succeed. Every callback drops its result when the view has
 * gone.
 */
package com.taltalia.eye.device.manage.ui.presenter;

import com.qing.mvpart.mvp.BasePresenter;
import com.taltalia.eye.device.manage.ui.contract.FriendsAllShareContract;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.entity.User;
import com.taltalia.eye.share.entity.ShareInfo;
import com.taltalia.publico.common.LoadListener;

import java.util.List;

public class FriendsAllSharePresenter extends BasePresenter<FriendsAllShareContract.Model, FriendsAllShareContract.View> implements FriendsAllShareContract.Presenter {
    /** True: the shares this account made; false: the shares it got. */
    private boolean isManager;

    public FriendsAllSharePresenter(FriendsAllShareContract.Model model, FriendsAllShareContract.View view) {
        super(model, view);
    }

    @Override
    public void setMode(boolean isManager) {
        this.isManager = isManager;
    }

    @Override
    public void getShareList() {
        getV().showRefresh(true);
        // One listener serves both lists: it stops the refresh indicator, then shows either the
        // list or the failing code.
        LoadListener<List<ShareInfo>> listener = result -> {
            if (!isViewAttached()) return;
            getV().showRefresh(false);
            if (result.retSuccess()) {
                getV().showShareList(result.getResult());
            } else {
                getV().showResult(result.getCode());
            }
        };
        // If setMode was never called, isManager is false and the shares received are listed.
        if (isManager) getM().getShareToList(listener);
        else getM().getShareFormList(listener);
    }

    /** Ends the share (a sub-device share as a whole), then reads the list again. */
    @Override
    public void removeShare(ShareInfo shareInfo) {
        getV().showLoading();
        getM().removeDeviceShare(shareInfo, code -> {
            if (!isViewAttached()) return;
            getV().hideLoading();
            if (code != 0) {
                getV().showResult(code);
                return;
            }
            // The change flag is raised before the reload starts.
            AppVariate.isShareInfoChange = true;
            getShareList();
        });
    }

    @Override
    public void modifyRemark(User user, String memoName) {
        getV().showLoading();
        getM().modifyRemark(user, memoName, code -> {
            if (!isViewAttached()) return;
            getV().hideLoading();
            if (code != 0) {
                getV().showResult(code);
                return;
            }
            // The success message comes first; the reload then shows its own refresh indicator.
            getV().showRemarkModifySuccess();
            getShareList();
        });
    }
}
