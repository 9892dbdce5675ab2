/*
 * Selection and import step of device import. The presenter holds the list and each device's
 * selected flag, and reports list and all-selected state to the view after every change.
 * importDevList passes each selected device to the model's importDevice. When all are done, the
 * view gets an "imported:failed" text through jumpToShowImportResult.
 */
package com.taltalia.eye.compaths.ui.contract;

import com.qing.mvpart.mvp.IModel;
import com.qing.mvpart.mvp.IPresenter;
import com.qing.mvpart.mvp.IView;
import com.taltalia.eye.device.add.entity.ImportDeviceInfo;
import com.taltalia.publico.common.SimpleLoadListener;

import java.util.ArrayList;
import java.util.List;

/** Select devices of an HS account and import them into this account. */
public interface SelectImportDeviceContract {

    interface Model extends IModel {
        /**
         * listener receives a result code; the presenter treats 0 as success.
         */
        void importDevice(ImportDeviceInfo info, SimpleLoadListener listener);
    }

    interface View extends IView {
        void showAccountName(String accountName);

        void showImportDevList(List<ImportDeviceInfo> importDevList);

        void initImportDevAdapter(List<ImportDeviceInfo> importDevList);

        /**
         * Receives the flag passed from the login step's jumpToImportDevList.
         */
        void initBottomButton(boolean isAbleImport);

        void showAllSelectState(boolean isAllSelect);

        void backDevListView();

        void jumpToShowImportResult(String importResult);
    }

    interface Presenter extends IPresenter {
        void switchAllSelectState();

        /**
         * Replaces the presenter's list; the presenter then marks every device selected.
         */
        void setImportDevList(ArrayList<ImportDeviceInfo> importDevList);

        void switchSelectState(int position);

        /**
         * Imports the selected devices one after another.
         */
        void importDevList();
    }
}
