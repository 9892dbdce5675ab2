/*
 * Builds the list of alarm event codes offered for a device and passes it to the view through
 * showList. A device with getDeviceModel() 2 or 1 gets its list from the QvAlarmCoreApi singleton.
 * Any other device gets a fixed list. A null device gets the same fixed list, plus extra codes
 * when SpUtil reports isSupportVdp.
 */
package com.taltalia.eye.alarm.ui.presenter;

import com.qing.mvpart.mvp.BasePresenter;
import com.taltalia.eye.alarm.ui.contract.SelectAlarmTypeContract;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.util.SpUtil;
import com.taltalia.eye.sdk.qv.api.QvAlarmCoreApi;

import java.util.ArrayList;
import java.util.List;

public class SelectAlarmTypePresenter extends BasePresenter<SelectAlarmTypeContract.Model, SelectAlarmTypeContract.View> implements SelectAlarmTypeContract.Presenter {
    /**
     * The model and view go to BasePresenter, and getV() later reads the view back from there.
     */
    public SelectAlarmTypePresenter(SelectAlarmTypeContract.Model model, SelectAlarmTypeContract.View view) {
        super(model, view);
    }

    @Override
    public void setDevice(Device device) {
        List<Integer> list;
        // Each branch checks device != null first, so a null device can only reach the last
        // branch. For example, a device whose getDeviceModel() is 2 uses
        // getIotSupportAlarmEventList2, and 1 uses getIotSupportAlarmEventListVdp.
        if (device != null && device.getDeviceModel() == 2) {
            list = QvAlarmCoreApi.getInstance().getIotSupportAlarmEventList2(device);
        } else if (device != null && device.getDeviceModel() == 1) {
            list = QvAlarmCoreApi.getInstance().getIotSupportAlarmEventListVdp(device);
        } else if (device != null && device.getDeviceModel() != 2 && device.getDeviceModel() != 1) {
            // Codes are added in this order and showList receives them in the same order. Code 6
            // comes after 50, so the list is not sorted.
            list = new ArrayList<>();
            list.add(2);
            list.add(3);
            list.add(4);
            list.add(10);
            list.add(23);
            list.add(11);
            list.add(12);
            list.add(13);
            list.add(14);
            list.add(15);
            list.add(24);
            list.add(25);
            list.add(26);
            list.add(27);
            list.add(28);
            list.add(29);
            list.add(30);
            list.add(31);
            list.add(32);
            list.add(33);
            list.add(49);
            list.add(50);
            list.add(6);
            list.add(51);
            list.add(52);
            list.add(54);
            list.add(55);
            list.add(56);
            list.add(57);
            list.add(58);
            list.add(59);
            list.add(60);
            list.add(61);
        } else {
            // Reached only when device is null. It starts with the same codes as the branch above.
            list = new ArrayList<>();
            list.add(2);
            list.add(3);
            list.add(4);
            list.add(10);
            list.add(23);
            list.add(11);
            list.add(12);
            list.add(13);
            list.add(14);
            list.add(15);
            list.add(24);
            list.add(25);
            list.add(26);
            list.add(27);
            list.add(28);
            list.add(29);
            list.add(30);
            list.add(31);
            list.add(32);
            list.add(33);
            list.add(49);
            list.add(50);
            list.add(6);
            list.add(51);
            list.add(52);
            list.add(54);
            list.add(55);
            list.add(56);
            list.add(57);
            list.add(58);
            list.add(59);
            list.add(60);
            list.add(61);
            // Extra codes are appended after the fixed ones only when the stored preference says
            // isSupportVdp. No other branch reads SpUtil.
            if (SpUtil.getInstance().isSupportVdp()) {
                list.add(19);
                list.add(63);
                list.add(62);
                list.add(18);
                list.add(35);
                list.add(36);
                list.add(37);
                list.add(34);
                list.add(16);
            }
        }
        // The view gets the list exactly as the chosen branch produced it, including an SDK list
        // passed on unchanged.
        getV().showList(list);
    }
}
