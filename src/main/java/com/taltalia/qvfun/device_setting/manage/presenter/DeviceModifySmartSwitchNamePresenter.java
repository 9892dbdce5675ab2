/*
 * Builds one rename request for a smart switch and sends it through the model, showing a loading
 * state until the listener from the base presenter reports back. The switch and its channel
 * numbers are read from the smart-switch info already cached on the device object, so that info
 * has to be loaded before editName is called.
 */
package com.taltalia.qvfun.device_setting.manage.presenter;

import com.taltalia.eye.device.manage.common.BaseDevicePresenter;
import com.taltalia.qvfun.device_setting.manage.contract.DeviceModifySmartSwitchNameContract;
import com.taltalia.qvweb.device.entity.QvDeviceModifySmartSwitchName;
import com.taltalia.qvweb.device.entity.QvDeviceSmartSwitchInfo;

/** Sends a switch's new name (names[0]) and its channels' (names[1..]) to the device. */
public class DeviceModifySmartSwitchNamePresenter extends BaseDevicePresenter<DeviceModifySmartSwitchNameContract.Model, DeviceModifySmartSwitchNameContract.View>
        implements DeviceModifySmartSwitchNameContract.Presenter {

    public DeviceModifySmartSwitchNamePresenter(DeviceModifySmartSwitchNameContract.Model model, DeviceModifySmartSwitchNameContract.View view) {
        super(model, view);
    }

    @Override
    public void editName(int roomNum, int switchNum, String[] names) {
        // getSwitch reads the cached info, not the device, so the channel numbers below are those
        // known at the last room query.
        QvDeviceSmartSwitchInfo.Switch aSwitch = getDevice().getSmartSwitchInfo().getSwitch(roomNum, switchNum);
        QvDeviceModifySmartSwitchName modify = new QvDeviceModifySmartSwitchName();
        // A null channel number marks the entry that renames the switch itself; names must hold at
        // least one element or this line throws.
        modify.getRenameList().add(new QvDeviceModifySmartSwitchName.Rename(roomNum, switchNum, null, names[0]));
        for (int i = 1; i < names.length; i++) {
            // names[i] pairs with the (i-1)th channel of the switch: with names of length 3,
            // names[1] and names[2] rename its first two channels; more names than channels throws
            // IndexOutOfBoundsException.
            int channelNum = aSwitch.getSwitchChannelList().get(i - 1).getNumber();
            modify.getRenameList().add(new QvDeviceModifySmartSwitchName.Rename(roomNum, switchNum, channelNum, names[i]));
        }
        getV().showLoading();
        getM().modifyName(modify, getSuccessSimpleLoadListener(getV(), code -> getV().showModifyNameSuccess()));
    }
}
