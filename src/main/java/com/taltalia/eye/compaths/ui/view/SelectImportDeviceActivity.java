/*
 * Lists devices that can be imported from an account, lets the user toggle each device or all of
 * them, and then either starts the import or goes back. Extras from DevImportLoginActivity are
 * read in processLogic and the list is handed to SelectImportDevicePresenter, which drives this
 * view through showImportDevList, showAllSelectState, the loading calls and
 * jumpToShowImportResult. Both exits, back through the bottom button and return from
 * ImportDeviceResultActivity, set RESULT_OK, so the login screen that started this one also
 * finishes.
 */
package com.taltalia.eye.compaths.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.taltalia.eye.compaths.R;
import com.taltalia.eye.compaths.databinding.DchActivitySelectImportDeviceBinding;
import com.taltalia.eye.compaths.ui.adapter.SelectImportDeviceAdapter;
import com.taltalia.eye.compaths.ui.contract.SelectImportDeviceContract;
import com.taltalia.eye.compaths.ui.model.SelectImportDeviceModel;
import com.taltalia.eye.compaths.ui.presenter.SelectImportDevicePresenter;
import com.taltalia.eye.device.add.entity.ImportDeviceInfo;
import com.taltalia.eye.publico.base.TitlebarBaseActivity;
import com.taltalia.eye.publico.util.DialogUtils;
import com.taltalia.qvlib.util.ClickFilter;

import java.util.ArrayList;
import java.util.List;

public class SelectImportDeviceActivity extends TitlebarBaseActivity<DchActivitySelectImportDeviceBinding, SelectImportDevicePresenter> implements SelectImportDeviceContract.View {
    public static final int REQUEST_CODE_SHOW_RESULT = 0x1;
    /**
     * Kept so that hideLoading closes the same dialog that showLoading opened.
     */
    private Dialog mLoadingDialog;
    private SelectImportDeviceAdapter mAdapter;

    @Override
    protected DchActivitySelectImportDeviceBinding getViewBinding() {
        return DchActivitySelectImportDeviceBinding.inflate(getInflater());
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitlebar(getString(R.string.device_import));
        // The title bar's right button toggles select-all; its icon starts as the selected
        // drawable and showAllSelectState keeps it in step afterwards.
        setTitlebarRightBtn(R.drawable.device_btn_select_pre, view -> getP().switchAllSelectState());
    }

    @Override
    public void setListener() {

    }

    @Override
    public void processLogic() {
        // Without a launching intent there is nothing to show, so the screen closes. A missing
        // is_able_import extra defaults to false, which turns the bottom button into a back
        // button.
        if(getIntent() != null) {
            String accountName = getIntent().getStringExtra("userName");
            boolean isAbleImport = getIntent().getBooleanExtra("is_able_import",false);
            // Null when the extra is absent; it is passed to the presenter as it is.
            ArrayList<ImportDeviceInfo> importDevList = getIntent().getParcelableArrayListExtra("import_dev_list");
            showAccountName(accountName);
            initBottomButton(isAbleImport);
            getP().setImportDevList(importDevList);
        } else {
            finish();
        }
    }

    @Override
    public void showAccountName(String accountName) {
        binding.deviceTvAccountName.setText(accountName);
    }

    @Override
    public SelectImportDevicePresenter createPresenter() {
        return new SelectImportDevicePresenter(new SelectImportDeviceModel(), this);
    }

    @Override
    public void showLoading() {
        mLoadingDialog = DialogUtils.showWaitDialog(this, getString(R.string.device_import_dev_loading_tip), true);
    }

    @Override
    public void hideLoading() {
        DialogUtils.closeDialog(mLoadingDialog);
    }

    @Override
    public void showImportDevList(List<ImportDeviceInfo> importDevList) {
        // The first list creates the adapter and wires per-row selection taps to the presenter;
        // later lists only refresh the existing adapter, so the row listener is set once.
        if (mAdapter == null) {
            initImportDevAdapter(importDevList);
        } else {
            mAdapter.refreshData(importDevList);
        }
    }

    @Override
    public void initImportDevAdapter(List<ImportDeviceInfo> importDevList) {
        mAdapter = new SelectImportDeviceAdapter(importDevList, this);
        mAdapter.setOnClickSelectStateBtnListener(position -> getP().switchSelectState(position));
        binding.deviceLvImportDevList.setAdapter(mAdapter);
    }

    @Override
    public void initBottomButton(boolean isAbleImport) {
        // The flag decides both the label and the action: with import allowed the button asks the
        // presenter to import, otherwise it does the same as backDevListView.
        binding.deviceBtImport.setText(isAbleImport ? R.string.device_import : R.string.BACK);
        binding.deviceBtImport.setOnClickListener((v) -> {
            // Clicks that ClickFilter.filter reports for this view id are dropped before any
            // action runs.
            if (ClickFilter.filter(v.getId())) {
                return;
            }
            if (isAbleImport) {
                getP().importDevList();
            } else {
                backDevListView();
            }
        });
    }

    @Override
    public void showAllSelectState(boolean isAllSelect) {
        setTitlebarRightBtnDrawable(isAllSelect ? R.drawable.device_btn_select_pre : R.drawable.device_btn_select_n);
    }

    @Override
    public void backDevListView() {
        // RESULT_OK here is what makes DevImportLoginActivity finish as well.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void jumpToShowImportResult(String importResult) {
        Intent intent = new Intent(this, ImportDeviceResultActivity.class);
        intent.putExtra("import_dev_result",importResult);
        startActivityForResult(intent, REQUEST_CODE_SHOW_RESULT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result screen's own result code is not checked: any return from it marks this screen
        // done and passes RESULT_OK up to DevImportLoginActivity.
        if (requestCode == REQUEST_CODE_SHOW_RESULT) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }
}
