/*
 * Base screen that acts on one device. Before super.onCreate, onCreate resolves the connect mode,
 * uid and channel number from the injected fields or the raw Intent extras. It then finds the
 * Device, either as the LAN device or through DeviceManager, and picks the matching Channel. The
 * screen finishes when no device is found. createIntent and navigationView forward the same
 * extras, so the next screen resolves the same device. The OnBind starters launch only from
 * DeviceHelper's bind-check callback.
 */
package com.taltalia.eye.device.manage.common;

import android.content.Intent;
import android.os.Bundle;

import androidx.viewbinding.ViewBinding;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.qing.mvpart.base.QvActivity;
import com.taltalia.core.R;
import com.taltalia.eye.publico.base.TitlebarBaseActivity;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.entity.Channel;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.qvlib.util.LogUtil;

import com.alibaba.android.arouter.launcher.ARouter;

// 登录连接设备 操作界面的基类
public abstract class BaseDeviceActivity<T extends ViewBinding, P extends IDevicePresenter> extends TitlebarBaseActivity<T,P> {

    /**
     * The ARouter injector writes these three fields. The defaults 1 and 0 remain when the extras
     * are missing.
     */
    @Autowired(name = "intent_device_uid")
    String _uid;
    @Autowired(name = "intent_device_channel_num")
    int _channelNum = 1;
    @Autowired(name = "intent_device_connect_mode")
    int _deviceConnectMode = 0;

    public String uid;
    public Device device;
    protected Channel channel;
    protected int deviceConnectMode;

    @Override
    public Intent createIntent(Class intentClass) {
        Intent intent = new Intent(this, intentClass);
        intent.putExtra("intent_device_uid", uid);
        // Relies on channel, which onCreate assigns whenever a device was found.
        intent.putExtra("intent_device_channel_num", channel.getChannelNo());
        intent.putExtra("intent_device_connect_mode", deviceConnectMode);
        return intent;
    }

    protected void navigationView(String router) {
        ARouter.getInstance().build(router)
               .withString("intent_device_uid", uid)
               .withInt("intent_device_channel_num", channel.getChannelNo())
               .withInt("intent_device_connect_mode", deviceConnectMode)
               .navigation(this);
    }

    protected void navigationView(String router, String others_uid) {
        ARouter.getInstance().build(router)
               .withString("intent_device_uid", uid)
               .withString("intent_device_type", others_uid)
               .navigation(this);
    }

    public void startActivityOnBind(Class iClass) {
        DeviceHelper.getInstance().checkBindState(this,device,() -> startActivity(iClass));
    }

    public void startActivityOnBind(Class iClass, QvActivity.IntentCallBack intentCallBack) {
        DeviceHelper.getInstance().checkBindState(this,device,()-> startActivity(iClass, intentCallBack));
    }

    public void startActivityForResultOnBind(Class clazz, int requestCode) {
        DeviceHelper.getInstance().checkBindState(this, device, ()-> startActivityForResult(clazz, requestCode));
    }

    protected boolean isInitNeedChannel() {
        return true;
    }

    protected boolean isLocalMode() {
        // Mode 1 is the direct LAN connection; any other value means the public network.
        return deviceConnectMode == 1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        boolean result = true;
        int channelNo = 1;

        // A non-null _uid shows the injected fields were filled, so the injected mode is used.
        // Otherwise the extra is read directly, with 0 as the default.
        deviceConnectMode = _uid != null ? _deviceConnectMode : getIntent().getIntExtra("intent_device_connect_mode", 0);
        if(isLocalMode()) {
            // 直连网络
            device = AppVariate.lanDevice;
            if (device != null) {
                uid = device.getCid();
            } else {
                uid = _uid == null ? getIntent().getStringExtra("intent_device_uid") : _uid;
            }
            channelNo = 1;
        } else {
            // 公网
            uid = _uid == null ? getIntent().getStringExtra("intent_device_uid") : _uid;
            // Uses the same fallback as the mode: the injected value, or else the extra with a
            // default of 1.
            channelNo = _uid != null
                    ? _channelNum
                    : getIntent().getIntExtra("intent_device_channel_num", 1);
            LogUtil.i("uid = " + uid + " channelNo = " + channelNo);
            device = DeviceManager.getDevice(uid);
        }
        if (device != null) {
            if (device.isHaveMultiChannel()) {
                // A linear search for the requested number. For example, channelNo 3 on a device
                // with channels 1 and 2 finds nothing and falls to the placeholder below.
                for (Channel mChannel : device.getChannelList()) {
                    if (mChannel.getChannelNo() == channelNo) {
                        channel = mChannel;
                        break;
                    }
                }
            } else {
                channel = device.getOnlyChannel();
            }
            if (channel != null) {
                LogUtil.i("uid = " + uid + " channel = " + channel.getChannelNo() + " : " + channel.getChanName());
            } else {
                // Creates a placeholder Channel for the requested number, so channel is never null
                // once a device exists. The error is shown, but the screen stays open.
                channel = new Channel(device,channelNo);
                LogUtil.i("channel is null!");
                showMessage(R.string.sdk_err_channel);
            }
        } else {
            LogUtil.i("device is null!");
            showMessage(R.string.sdk_device_no_exist);
            result = false;
        }
        // Runs even when the device is missing, so the title bar exists before mTitleBar is used
        // and before finish is called.
        super.onCreate(savedInstanceState);

        if (mTitleBar.getRightImageButton().getDrawable() == null) {
            // The back button is added only when no image has been set on the right button yet.
            setRightBackBtn();
        }

        if (!result) {
            LogUtil.i("finish");
            finish();
        }
    }

    public Channel getChannel() {
        return channel;
    }

    public Device getDevice() {
        return device;
    }

    public int getDeviceConnectMode() {
        return deviceConnectMode;
    }

}
