/*
 * Drives the static-IP screen: it reads a network card's settings into the form and sends edited
 * settings back, showing loading, an error code or success on the view. Reading goes through the
 * model, which caches the config on the device; both showInfo and the write path take their values
 * from that cache rather than from the read result itself.
 */
package com.taltalia.eye.device.config.ui.presenter;

import com.taltalia.eye.device.config.ui.contract.DeviceSetStaticIpContract;
import com.taltalia.eye.device.manage.common.BaseDevicePresenter;
import com.taltalia.publico.entity.QvNetworkConfigInfo;

public class DeviceSetStaticIpPresenter extends BaseDevicePresenter<DeviceSetStaticIpContract.Model, DeviceSetStaticIpContract.View>
        implements DeviceSetStaticIpContract.Presenter {
    @Override
    public void getDeviceNetWorkSetting(int netCardIndex, String mode) {
        getV().showLoading();
        // On success the model has already cached the config that showInfo reads; the form shows
        // only then, and a failed read gives the retry panel instead.
        getM().getDeviceNetworkSetting(netCardIndex, mode, getLoadListener(result -> {
            if (!result.retSuccess()) {
                getV().hideView();
                getV().showResult(result.getCode());
                return;
            }
            getV().showView();
            showInfo();
        }));
    }

    /**
     * Fills the form from the cached config, or leaves the form as it is when nothing is cached.
     */
    private void showInfo() {
        QvNetworkConfigInfo configInfo = getDevice().getNetworkConfigInfo();
        if (configInfo == null) return;
        getV().showNetworkSettingStatus(configInfo.isDhcp(), configInfo.getIpaddress(), configInfo
                .getGateway(), configInfo.getSubMask());
    }

    @Override
    public void setDeviceNetworkSetting(int netCardIndex, String mode, boolean dhcp, String ip, String gateway, String subnetMask) {
        // Needs a cached config from a successful read, the only one after which the form shows.
        // Name, MAC and dual-card string are always sent unchanged.
        QvNetworkConfigInfo data = new QvNetworkConfigInfo();
        data.setName(getDevice().getNetworkConfigInfo().getName());
        data.setMac(getDevice().getNetworkConfigInfo().getMac());
        data.setDualNetworkCardStr(getDevice().getNetworkConfigInfo().getDualNetworkCardStr());
        // With DHCP on, the ip, gateway and subnetMask arguments are ignored and the cached
        // addresses are sent back unchanged.
        if (dhcp) {
            data.setDhcp(true);
            data.setIpaddress(getDevice().getNetworkConfigInfo().getIpaddress());
            data.setSubMask(getDevice().getNetworkConfigInfo().getSubMask());
            data.setGateway(getDevice().getNetworkConfigInfo().getGateway());
        } else {
            data.setDhcp(false);
            data.setIpaddress(ip);
            data.setSubMask(subnetMask);
            data.setGateway(gateway);
        }
        getV().showLoading();
        getM().setDeviceNetworkSetting(data, netCardIndex, mode, getSimpleLoadListener((result)->{
            // 0 means the device accepted the settings; any other code goes to showResult.
            if (result == 0) {
                getV().showConfigSuccess();
            } else {
                getV().showResult(result);
            }
        }));
    }

    public DeviceSetStaticIpPresenter(DeviceSetStaticIpContract.Model m, DeviceSetStaticIpContract.View v) {
        super(m, v);
    }
}
