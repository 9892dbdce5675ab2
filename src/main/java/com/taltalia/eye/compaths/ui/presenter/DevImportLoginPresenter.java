/*
 * Validates the HS account input, shows loading and asks the model for the account's devices. On
 * success it moves to the import list with a copy of the devices. On failure it shows the error
 * code.
 */
package com.taltalia.eye.compaths.ui.presenter;

import android.text.TextUtils;

import com.qing.mvpart.mvp.BasePresenter;
import com.taltalia.eye.compaths.R;
import com.taltalia.eye.compaths.ui.contract.DevImportLoginContract;
import com.taltalia.eye.publico.common.AppVariate;

import java.util.ArrayList;

public class DevImportLoginPresenter extends BasePresenter<DevImportLoginContract.Model, DevImportLoginContract.View> implements DevImportLoginContract.Presenter {

    public DevImportLoginPresenter(DevImportLoginContract.Model model, DevImportLoginContract.View view) {
        super(model, view);
    }

    /**
     * Lists the HS account's devices; they can be imported only into a logged-in account (not in
     * visitor mode) and only when there are any.
     */
    @Override
    public void loginAndQueryHsDevList(String username, String password) {
        // Either field empty shows a message and sends no request.
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            getV().showMessage(R.string.general_input_empty);
            return;
        }
        getV().showLoading();
        getM().queryHsDeviceList(username, password, result -> {
            // A reply that arrives after the view has gone is dropped before any view call.
            if (!isViewAttached()) return;
            getV().hideLoading();
            if (!result.retSuccess()) {
                getV().showResult(result.getCode());
                return;
            }
            // For example, a logged-in user outside no-login mode with 3 devices gets true. A
            // visitor, or an empty list, gets false, but the list screen still opens.
            boolean isAbleImport = AppVariate.isLoginSuccess() && !AppVariate.isNoLoginMode() && !result.getResult().isEmpty();
            // A new ArrayList is passed because the view method takes an ArrayList.
            getV().jumpToImportDevList(username, isAbleImport, new ArrayList<>(result.getResult()));
        });
    }
}
