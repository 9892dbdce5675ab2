/*
 * Shows the outcome of a device import as text built from the import_dev_result extra, and closes
 * when its finish button is pressed; it uses no presenter.
 */
package com.taltalia.eye.compaths.ui.view;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.qing.mvpart.mvp.IPresenter;
import com.taltalia.eye.compaths.R;
import com.taltalia.eye.compaths.databinding.DchActivityImportDevResultBinding;
import com.taltalia.eye.publico.base.TitlebarBaseActivity;
import com.taltalia.qvlib.util.LogUtil;

public class ImportDeviceResultActivity extends TitlebarBaseActivity<DchActivityImportDevResultBinding, IPresenter> {

    @Override
    protected DchActivityImportDevResultBinding getViewBinding() {
        return DchActivityImportDevResultBinding.inflate(getInflater());
    }

    @Override
    public IPresenter createPresenter() {
        return null;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitlebar(getString(R.string.device_import));
    }

    @SuppressLint("StringFormatMatches")
    @Override
    public void processLogic() {
        // The extra is split on colons and the first two parts fill the two placeholders of
        // device_import_result, so "3:1" gives "3" and "1". A missing extra or one without a colon
        // throws inside the try, is logged, and leaves the text view unchanged.
        String importResult = getIntent().getStringExtra("import_dev_result");
        try {
            String[] importResultArray = importResult.split(":");
            String importResultTips = String.format(getString(R.string.device_import_result),importResultArray[0],importResultArray[1]);
            binding.deviceTvImportResult.setText(importResultTips);
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
        }
    }

    @Override
    public void setListener() {
        super.setListener();
        // Closing here returns to SelectImportDeviceActivity, which treats any result for its
        // request code as completion.
        binding.deviceBtFinish.setOnClickListener(v -> finish());
    }

}
