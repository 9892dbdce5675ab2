/*
 * Collects a username and password, hands them trimmed to DevImportLoginPresenter, and opens
 * SelectImportDeviceActivity with the account name, an import flag and a device list when
 * jumpToImportDevList is called. The selection screen is started for a result, and this screen
 * closes itself once that screen returns RESULT_OK, so finishing the import or pressing its bottom
 * back button ends the whole flow.
 */
package com.taltalia.eye.compaths.ui.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.taltalia.eye.compaths.R;
import com.taltalia.eye.compaths.databinding.DchActivityDevImprtLoginBinding;
import com.taltalia.eye.compaths.ui.contract.DevImportLoginContract;
import com.taltalia.eye.compaths.ui.model.DevImportLoginModel;
import com.taltalia.eye.compaths.ui.presenter.DevImportLoginPresenter;
import com.taltalia.eye.device.add.entity.ImportDeviceInfo;
import com.taltalia.eye.publico.base.TitlebarBaseActivity;

import java.util.ArrayList;

@Route(path = "/deviceCompatHs/importActivity")
public class DevImportLoginActivity extends TitlebarBaseActivity<DchActivityDevImprtLoginBinding, DevImportLoginPresenter> implements DevImportLoginContract.View {
    /**
     * Request code for the selection screen; onActivityResult compares against it so that results
     * from any other request are ignored.
     */
    private static final int REQUEST_CODE_IMPORT_DEV_LIST = 0x1;
    @Override
    protected DchActivityDevImprtLoginBinding getViewBinding() {
        return DchActivityDevImprtLoginBinding.inflate(getInflater());
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitlebar(getString(R.string.device_import));
    }

    @Override
    public void setListener() {
        super.setListener();
        // Both fields are trimmed before the presenter sees them, so surrounding whitespace never
        // reaches the login call; an empty field is still passed on as an empty string.
        binding.deviceBtImport.setOnClickListener(v -> {
            String username = binding.deviceEtUsername.getInputText().trim();
            String password = binding.deviceEtPassword.getInputText().trim();
            getP().loginAndQueryHsDevList(username,password);
        });
    }

    @Override
    public void processLogic() {

    }

    @Override
    public DevImportLoginPresenter createPresenter() {
        return new DevImportLoginPresenter(new DevImportLoginModel(),this);
    }

    @Override
    public void jumpToImportDevList(String accountName, boolean isAbleImport, ArrayList<ImportDeviceInfo> importDevList) {
        Intent intent = new Intent(this, SelectImportDeviceActivity.class);
        // These extra keys must match the ones SelectImportDeviceActivity.processLogic reads, or
        // that screen gets null and false defaults instead.
        intent.putExtra("userName", accountName);
        intent.putExtra("is_able_import",isAbleImport);
        intent.putParcelableArrayListExtra("import_dev_list", importDevList);
        startActivityForResult(intent, REQUEST_CODE_IMPORT_DEV_LIST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A system back press from the selection screen yields RESULT_CANCELED, so this screen
        // stays open for another attempt.
        if (requestCode == REQUEST_CODE_IMPORT_DEV_LIST && resultCode == Activity.RESULT_OK) {
            finish();
        }
    }
}
