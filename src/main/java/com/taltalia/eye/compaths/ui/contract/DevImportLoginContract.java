/*
 * Login step of device import. The presenter checks the input and calls the model's
 * queryHsDeviceList. The listener's result then reaches the view through jumpToImportDevList, with
 * the account name, whether import is allowed and the devices found.
 */
package com.taltalia.eye.compaths.ui.contract;

import com.qing.mvpart.mvp.IModel;
import com.qing.mvpart.mvp.IPresenter;
import com.qing.mvpart.mvp.IView;
import com.taltalia.eye.device.add.entity.ImportDeviceInfo;
import com.taltalia.publico.common.LoadListener;

import java.util.ArrayList;
import java.util.List;

/** Log in to an HS account and list its devices for import. */
public interface DevImportLoginContract {

    interface Model extends IModel {
        /**
         * Reports through listener either the account's devices or a failure code.
         */
        void queryHsDeviceList(String username, String password, LoadListener<List<ImportDeviceInfo>> listener);
    }

    interface View extends IView {
        /**
         * isAbleImport tells the next screen whether the import button may be used.
         */
        void jumpToImportDevList(String accountName, boolean isAbleImport, ArrayList<ImportDeviceInfo> importDevList);
    }

    interface Presenter extends IPresenter {
        void loginAndQueryHsDevList(String username, String password);
    }
}
