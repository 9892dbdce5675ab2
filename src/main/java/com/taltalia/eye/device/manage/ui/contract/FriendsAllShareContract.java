/*
 * Declares the view, presenter and model for a list of shares. The model loads shares received or
 * made, and acts on a single share. The presenter takes a manager flag through setMode and loads
 * the list through getShareList. The view shows the list, its refresh state and a dialog for one
 * share.
 */
package com.taltalia.eye.device.manage.ui.contract;

import com.qing.mvpart.mvp.IModel;
import com.qing.mvpart.mvp.IPresenter;
import com.qing.mvpart.mvp.IView;
import com.taltalia.eye.device.manage.entity.card.DeviceCard;
import com.taltalia.eye.publico.entity.AppComResult;
import com.taltalia.eye.publico.entity.User;
import com.taltalia.eye.share.entity.ShareInfo;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;

import java.util.List;

import io.reactivex.Observable;

/** The shares this account made ("share to") or got ("share from"), and what can be done to one. */
public interface FriendsAllShareContract {

    interface Model extends IModel {
        /**
         * Shares received by this account, delivered through the listener.
         */
        void getShareFormList(LoadListener<List<ShareInfo>> listener);

        /**
         * Shares this account made.
         */
        void getShareToList(LoadListener<List<ShareInfo>> listener);

        void acceptShare(ShareInfo shareInfo, SimpleLoadListener listener);

        void removeDeviceShare(ShareInfo shareInfo, SimpleLoadListener listener);

        void removeAllSubDeviceShare(ShareInfo shareInfo, SimpleLoadListener listener);

        void modifyRemark(User user, String memoName, SimpleLoadListener listener);

        /**
         * Deletes by DeviceCard and answers with an Observable, unlike the listener-based calls
         * above.
         */
        Observable<AppComResult> deleteDevice(DeviceCard card);
    }

    interface View extends IView {
        void showRefresh(boolean show);

        void showOperateSharedDeviceDialog(ShareInfo shareInfo);

        void showShareList(List<ShareInfo> shareList);

        void showRemarkModifySuccess();
    }

    interface Presenter extends IPresenter {
        void setMode(boolean isManager);

        void getShareList();

        void removeShare(ShareInfo shareInfo);

        void modifyRemark(User user, String memoName);
    }
}
