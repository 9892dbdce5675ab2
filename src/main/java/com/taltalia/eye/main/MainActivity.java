package com.taltalia.eye.main;

import android.content.Intent;
import android.os.Bundle;

import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;

import com.qing.mvpart.mvp.IPresenter;
import com.taltalia.common.helper.RouterCenter;
import com.taltalia.core.databinding.MainActivityMainBinding;
import com.taltalia.eye.play.ui.view.fragment.PlaybackFragmentQv;
import com.taltalia.eye.publico.base.BaseActivity;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.setting.ui.AboutActivity;
import com.taltalia.eye.setting.ui.sms.SmsAlarmActivity;

/**
 * The main screen ("/main/MainActivity"): a drawer whose entries switch the section shown in the content
 * area (each section is a fragment found by its route) or open the account settings, the SMS alarm or About.
 */
public class MainActivity extends BaseActivity<MainActivityMainBinding, IPresenter> {

    private static final int REQUEST_CODE_LOGIN = 1;

    static MainActivity current;

    @Override
    protected MainActivityMainBinding getViewBinding() {
        return MainActivityMainBinding.inflate(getInflater());
    }

    @Override
    public IPresenter createPresenter() {
        return null;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        current = this;
        // The device list is the section shown first.
        if (savedInstanceState == null) {
            showSection("/deviceManage/deviceList");
        }
        // Nobody signed in and no visitor: the login screen comes first, and comes back here.
        if (!AppVariate.isLoginSuccess()) {
            RouterCenter.INSTANCE.navigationActivityForResult(this, "/account/login", REQUEST_CODE_LOGIN);
        }
    }

    @Override
    public void setListener() {
        binding.mainTvMenu.setOnClickListener(v -> toggleDrawer());
        findViewById(com.taltalia.core.R.id.main_btn_devices).setOnClickListener(v -> showSection("/deviceManage/deviceList"));
        binding.mainBtnAlarm.setOnClickListener(v -> showSection("/alarm/alarmList"));
        binding.mainBtnShare.setOnClickListener(v -> showSection("/deviceManage/deviceShare"));
        binding.mainBtnAccount.setOnClickListener(v -> {
            binding.mainDrawerLayout.closeDrawers();
            if (!AppVariate.isLoginSuccess()) { // nobody to show: the login screen, as at the start
                RouterCenter.INSTANCE.navigationActivityForResult(this, "/account/login", REQUEST_CODE_LOGIN);
                return;
            }
            RouterCenter.INSTANCE.navigationSettingActivity(this, "/account/userSetting", true);
        });
        findViewById(com.taltalia.core.R.id.main_btn_sms).setOnClickListener(v -> open(SmsAlarmActivity.class));
        findViewById(com.taltalia.core.R.id.main_btn_about).setOnClickListener(v -> open(AboutActivity.class));
        findViewById(com.taltalia.core.R.id.main_btn_playback).setOnClickListener(v -> showPlayback());
    }

    private void open(Class<?> screen) {
        binding.mainDrawerLayout.closeDrawers();
        startActivity(new Intent(this, screen));
    }

    /** Shows the section's fragment in the content area; a section that is not there leaves it as it is. */
    void showSection(String path) {
        binding.mainDrawerLayout.closeDrawers();
        Fragment fragment = RouterCenter.INSTANCE.navigationFragment(path);
        if (fragment != null) {
            AppVariate.currentFragmentTag = path;
            getSupportFragmentManager().beginTransaction().replace(binding.mainFlContent.getId(), fragment, path).commit();
        }
    }

    /** Shows this section in the content area under this tag. */
    void showFragment(Fragment fragment, String tag) {
        binding.mainDrawerLayout.closeDrawers();
        AppVariate.currentFragmentTag = tag;
        getSupportFragmentManager().beginTransaction().replace(binding.mainFlContent.getId(), fragment, tag).commitNow();
    }

    /** The playback section; one that is shown already keeps its channel. */
    private void showPlayback() {
        if (getSupportFragmentManager().findFragmentByTag(AppVariate.fragmentTagPlayback) == null) {
            showFragment(new PlaybackFragmentQv(), AppVariate.fragmentTagPlayback);
        }
        binding.mainDrawerLayout.closeDrawers();
    }

    void toggleDrawer() {
        if (binding.mainDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.mainDrawerLayout.closeDrawer(GravityCompat.START);
        } else {
            binding.mainDrawerLayout.openDrawer(GravityCompat.START);
        }
    }

    @Override
    protected void onDestroy() {
        if (current == this) {
            current = null;
        }
        super.onDestroy();
    }
}
