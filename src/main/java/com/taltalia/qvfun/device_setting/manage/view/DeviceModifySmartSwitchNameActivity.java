/*
 * Renames one smart switch and its channels. processLogic reads the room and switch numbers from
 * the intent and looks up the switch in the device's smart-switch info. It then fills the
 * switch-name field and one button plus name field per channel. Save takes the switch name and the
 * first channel-count names of the four channel fields, rejects any empty one, and sends them to
 * the presenter. On success the same names are written back into the switch object before the
 * screen finishes. addLayoutListener scrolls the root view so the soft keyboard does not cover the
 * focused switch-name field.
 */
package com.taltalia.qvfun.device_setting.manage.view;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.taltalia.eye.device.manage.common.BaseDeviceActivity;
import com.taltalia.eye.publico.widget.MyEditText;
import com.taltalia.qvfun.device_setting.R;
import com.taltalia.qvfun.device_setting.databinding.ActivityDeviceModifySmartSwitchNameBinding;
import com.taltalia.qvfun.device_setting.manage.contract.DeviceModifySmartSwitchNameContract;
import com.taltalia.qvfun.device_setting.manage.model.DeviceModifySmartSwitchNameModel;
import com.taltalia.qvfun.device_setting.manage.presenter.DeviceModifySmartSwitchNamePresenter;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvweb.device.entity.QvDeviceSmartSwitchInfo;

import java.util.ArrayList;
import java.util.List;

public class DeviceModifySmartSwitchNameActivity extends BaseDeviceActivity<ActivityDeviceModifySmartSwitchNameBinding, DeviceModifySmartSwitchNameContract.Presenter> implements DeviceModifySmartSwitchNameContract.View {
    private int switchNumber;
    private int roomNumber;
    /**
     * Index 0 holds the switch name and index i holds channel i-1. The array stays null when no
     * switch was found, and save then does nothing.
     */
    private String[] names;
    private QvDeviceSmartSwitchInfo.Switch aSwitch;

    /**
     * The layout follows the channel count. 0 hides the whole panel, 1 hides button two and the
     * 3/4 row, 2 hides the 3/4 row, and any other count fills up to four slots.
     */
    private void initSwitchButton() {
        // The panel background shows whether the switch is online.
        binding.llSwitchMain.setBackgroundResource(aSwitch.isOnline() ?
                R.drawable.samrt_switch_bg : R.drawable.samrt_switch_offline_bg);
        int channelTotal = aSwitch.getSwitchChannelTotal();
        switch (channelTotal) {
            case 2:
                binding.vCenterLine.setVisibility(View.GONE);
                binding.llSwitchThreeFour.setVisibility(View.GONE);
                setButtonIconName(binding.ivSwitchButtonOne, binding.etNameOne, 0);
                setButtonIconName(binding.ivSwitchButtonTwo, binding.etNameTwo, 1);
                break;
            case 1:
                binding.vLineTwo.setVisibility(View.GONE);
                binding.rlSwitchButtonTwo.setVisibility(View.GONE);
                binding.vCenterLine.setVisibility(View.GONE);
                binding.llSwitchThreeFour.setVisibility(View.GONE);
                setButtonIconName(binding.ivSwitchButtonOne, binding.etNameOne, 0);
                break;
            case 0:
                binding.llSwitchMain.setVisibility(View.GONE);
                break;
            default:
                setButtonIconName(binding.ivSwitchButtonOne, binding.etNameOne, 0);
                setButtonIconName(binding.ivSwitchButtonTwo, binding.etNameTwo, 1);
                setButtonIconName(binding.ivSwitchButtonThree, binding.etNameThree, 2);
                // The fourth button is only filled when there are more than three channels. With
                // exactly three, the fourth slot keeps its layout defaults.
                if (channelTotal > 3) {
                    setButtonIconName(binding.ivSwitchButtonFour, binding.etNameFour, 3);
                }
                break;
        }
    }

    private void setButtonIconName(ImageView ivSmartSwitchButton, MyEditText etName, int pos) {
        // pos is the zero-based channel index, matching names[pos + 1]. A null channel leaves that
        // button and field as the layout defined them.
        QvDeviceSmartSwitchInfo.SwitchChannel channel = aSwitch.getSwitchChannelList().get(pos);
        if (channel == null) return;
        ivSmartSwitchButton.setImageResource(channel.isState() ? R.drawable.smart_switch_button_open
                : R.drawable.smart_switch_button_close);
        etName.setText(channel.getName());
        // Text is white for an open channel and the dark closed colour otherwise, matching the
        // open or closed button image above.
        etName.setTextColor(getResources().getColor(channel.isState() ? R.color.white : R.color.black_switch_close));
        etName.setBackgroundResource(R.drawable.bg_30_white_transparent);
        etName.setMode(true);
    }

    /**
     * A baseline is taken once, inside post so it is measured after layout: the field's window
     * position and the visible frame. Each later layout pass compares the visible bottom with that
     * baseline. Example: baseline bottom 2000, keyboard up gives 1200, field top 1100 and height
     * 200, so dis = 1100 + 200 - 1200 = 100 and the root scrolls up by 100.
     */
    public void addLayoutListener(final View main, final View scroll) {
        final int[] location = new int[2];
        final Rect rect = new Rect();
        main.post(() -> {
            scroll.getLocationInWindow(location);
            main.getWindowVisibleDisplayFrame(rect);
            main.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
                Rect tempRect = new Rect();
                main.getWindowVisibleDisplayFrame(tempRect);
                //判断可见区域底部是否上移（键盘弹出）
                boolean isKeyboardUp = (rect.bottom - tempRect.bottom) > 0;
                if (isKeyboardUp && scroll.hasFocus()) {
                    //计算被键盘盖住的滚动区域的高度
                    int dis = location[1] + scroll.getHeight() - tempRect.bottom;
                    if (dis > 0) {
                        main.scrollTo(0, dis);
                    }
                } else {
                    //键盘未弹出或输入框没有焦点时恢复原位
                    main.scrollTo(0, 0);
                }
            });
        });
    }

    @Override
    public void processLogic() {
        super.processLogic();
        Intent intent = getIntent();
        // -1 marks a missing extra. If either extra is missing, aSwitch and names stay null, the
        // buttons stay unfilled and save is ignored.
        roomNumber = intent.getIntExtra("intent_room_info", -1);
        switchNumber = intent.getIntExtra("intent_room_switch_info", -1);
        LogUtil.i("roomnum:" + roomNumber + " switchNum:" + switchNumber);
        if (roomNumber == -1 || switchNumber == -1) {
            LogUtil.i("roomnum or switchNum is -1");
            return;
        }
        aSwitch = device.getSmartSwitchInfo().getSwitch(roomNumber, switchNumber);
        if (aSwitch == null) {
            LogUtil.i("switch is null");
            return;
        }
        // The +1 reserves index 0 for the switch name. For example, two channels give length 3:
        // switch, channel one, channel two.
        names = new String[aSwitch.getSwitchChannelTotal() + 1];
        initSwitchButton();
        binding.etSwitchName.setText(aSwitch.getName());
    }

    @Override
    public void setListener() {
        addLayoutListener(binding.clMain, binding.etSwitchName);
        binding.btSave.setOnClickListener(v -> {
            if (null == names) {
                return;
            }
            // All five fields are read whatever the channel count. The loop below only uses
            // names.length of them, so hidden fields are ignored: with two channels, only the
            // switch field and fields one and two are checked.
            List<String> newNames = new ArrayList<>();
            newNames.add(binding.etSwitchName.getText().toString());
            newNames.add(binding.etNameOne.getText().toString());
            newNames.add(binding.etNameTwo.getText().toString());
            newNames.add(binding.etNameThree.getText().toString());
            newNames.add(binding.etNameFour.getText().toString());
            for (int i = 0; i < names.length; i++) {
                // The first empty name stops the save before the presenter is called. Entries
                // already copied into names are kept until the next save.
                if (newNames.get(i).length() < 1) {
                    showMessage(R.string.key_no_name_hint);
                    return;
                }
                names[i] = newNames.get(i);
            }

            getP().editName(roomNumber, switchNumber, names);
        });
    }

    @Override
    public void showModifyNameSuccess() {
        showMessage(R.string.key_modify_name_success);
        // The write-back follows the array layout: index 0 goes to the switch and index i goes to
        // channel i-1. The looked-up switch object then holds the new names after finish.
        for (int i = 0; i < names.length; i++) {
            if (i == 0) {
                aSwitch.setName(names[i]);
            } else {
                aSwitch.getSwitchChannelList().get(i - 1).setName(names[i]);
            }
        }
        finish();
    }

    @Override
    public DeviceModifySmartSwitchNameContract.Presenter createPresenter() {
        return new DeviceModifySmartSwitchNamePresenter(new DeviceModifySmartSwitchNameModel(), this);
    }

    @Override
    protected ActivityDeviceModifySmartSwitchNameBinding getViewBinding() {
        return ActivityDeviceModifySmartSwitchNameBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitlebar(getString(R.string.key_change_name));
    }
}
