/*
 * Fills the device detail screen in two passes. showDeviceInfo draws at once from the stored
 * device. queryCurrentState then asks the device for fresh info and network data, and it redraws
 * the rows that change. Both methods return early when there is no device.
 */
package com.taltalia.qvfun.device_setting.manage.presenter;

import com.taltalia.eye.device.manage.common.BaseDevicePresenter;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.qvfun.device_setting.manage.contract.DeviceDetailContract;

/**
 * Fills the detail rows: 0 model, 1 address, 2 version, 3 battery. The version row shows the
 * upgrade state as the row reads it: 4 a newer firmware is offered (the row opens the upgrade), 2
 * upgrading, 0 up to date.
 */
public class DeviceDetailPresenter extends BaseDevicePresenter<DeviceDetailContract.Model, DeviceDetailContract.View>
        implements DeviceDetailContract.Presenter {

    public DeviceDetailPresenter(DeviceDetailContract.Model model, DeviceDetailContract.View view) {
        super(model, view);
    }

    @Override
    public void showDeviceInfo() {
        Device device = getDevice();
        if (device == null) return;
        getV().showUid(device.getCid());
        getV().showModelInfo(device.getDeviceType());
        getV().showOrHideView(0, true);
        getV().showOrHideView(1, true);
        getV().showOrHideView(2, true);
        // Row 3 is shown only for battery devices, and the battery figures are set only in that
        // case.
        getV().showOrHideView(3, device.isBatterDevice());
        if (device.isBatterDevice()) {
            Integer icon = DeviceHelper.getInstance().getBatterIconRes(device);
            // A missing icon becomes 0 and a negative level is raised to 0; for example, -1 is
            // shown as 0.
            getV().showBatterInfo(icon == null ? 0 : icon, Math.max(device.getBatterInfo().getLevel(), 0));
        }
        showVersion();
    }

    private void showVersion() {
        int status = getDevice().getUpgradeStatus();
        // Device status 0 is shown as 4 and makes the row clickable. Status 1 is shown as 2. Any
        // other value, such as 3, is shown as 0.
        int shown = status == 0 ? 4 : status == 1 ? 2 : 0;
        getV().showVersionInfo(shown, status == 0, getDevice().getCurrentVersion());
    }

    @Override
    public void queryCurrentState() {
        if (getDevice() == null) return;
        // The version and the model come from the full info. The upgrade-status query starts only
        // after that info succeeds, so the row is redrawn with the new version.
        getM().getDeviceAllInfo(getLoadListener(result -> {
            if (!result.retSuccess() || result.getResult() == null) {
                getV().showResult(result.getCode());
                return;
            }
            getDevice().setCurrentVersion(result.getResult().getVersion());
            getV().showModelInfo(result.getResult().getModel());
            // showVersion reads both the upgrade state and the version back from the device.
            getM().getUpgradeStatus(getLoadListener(status -> showVersion()));
        }));
        // This query is started alongside the first one, not after it. Only the first entry's
        // address is shown, and the row is not clickable. An empty or failed answer leaves the row
        // unchanged.
        getM().getNetworkConfig(getLoadListener(result -> {
            if (result.retSuccess() && result.getResult() != null && !result.getResult().isEmpty()) {
                getV().showIpAddressInfo(false, result.getResult().get(0).getIp());
            }
        }));
    }
}
