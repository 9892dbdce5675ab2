/*
 * Drives the screen for creating, editing, renaming and deleting an unlock QR code. Each action
 * shows loading and calls the model. In the callback it drops out if the view has gone, hides
 * loading, then shows either an error code or the outcome. Available channels and locks are
 * rebuilt from the device's attachment info into AddUnlockQrCodeChannelBean rows. setData overlays
 * an existing code's selections onto those rows, and createQrCode turns the selected rows back
 * into a create request.
 */
package com.taltalia.qvfun.device_setting.manage.presenter;

import com.taltalia.eye.device.manage.common.BaseDevicePresenter;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvfun.device_setting.R;
import com.taltalia.qvfun.device_setting.manage.contract.DeviceAddUnlockQrCodeContract;
import com.taltalia.qvfun.device_setting.manage.model.bean.AddUnlockQrCodeChannelBean;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvDateUtil;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateUnlockQrCodeInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateUnlockQrCodeInfoResp;
import com.taltalia.qvweb.device.entity.QvDeviceModifyUnlockQrCodeName;
import com.taltalia.qvweb.device.entity.QvDeviceUnlockQrCodeInfo;

import java.util.ArrayList;
import java.util.List;

public class DeviceAddUnlockQrCodePresenter extends BaseDevicePresenter<DeviceAddUnlockQrCodeContract.Model,
        DeviceAddUnlockQrCodeContract.View> implements DeviceAddUnlockQrCodeContract.Presenter {
    public DeviceAddUnlockQrCodePresenter(DeviceAddUnlockQrCodeContract.Model model, DeviceAddUnlockQrCodeContract.View view) {
        super(model, view);
    }

    @Override
    public void initData() {
        // An empty list leaves the view untouched, and on a failed fetch this callback is never
        // reached.
        getAddUnlockQrCodeChannelBeans(result -> {
            if (result.getResult().size() > 0) {
                getV().showData(result.getResult());
            }
        });
    }

    /**
     * Builds the selectable rows from the device's attachment info. When checkConnectRet rejects
     * the result code, the code is shown to the view and the listener is not called. The lambda
     * handed to checkConnectRet reruns this whole fetch with the same listener.
     */
    private void getAddUnlockQrCodeChannelBeans(LoadListener<List<AddUnlockQrCodeChannelBean>> listener) {
        getV().showLoading();
        getM().getAttachmentInfo(result -> {
            if (!isViewAttached()) return;
            getV().hideLoading();
            if (!checkConnectRet(result.getCode(), ret -> getAddUnlockQrCodeChannelBeans(listener))) {
                getV().showResult(result.getCode());
                return;
            }
            QvDeviceAttachmentInfo info = result.getResult();
            LogUtil.i("update device channels info: " + info.toString());
            List<AddUnlockQrCodeChannelBean> resultChannelList = new ArrayList<>();
            // A missing channel list still answers the listener, with an empty list, so callers
            // receive a list in both cases.
            if (info.getChannelList() == null) {
                LogUtil.i("attachment info is null");
                listener.onResult(new QvResult<>(resultChannelList));
                return;
            }

            // Only enabled channels count, and only locks 1 and 2 are probed. The bean is created
            // by whichever of those locks is enabled first, so a channel with neither lock adds no
            // row. For example, channel 3 with only lock 2 enabled yields one row holding a single
            // unselected Lock numbered 2.
            for (QvDeviceAttachmentInfo.Channel channel : info.getChannelList()) {
                AddUnlockQrCodeChannelBean bean = null;
                if (channel.isEnable()) {
                    if (info.isLockEnable(channel.getId(), 1)) {
                        bean = new AddUnlockQrCodeChannelBean();
                        bean.setChannelNum(channel.getId());
                        bean.setChannelName(channel.getName());
                        AddUnlockQrCodeChannelBean.Lock lock1 = new AddUnlockQrCodeChannelBean.Lock();
                        lock1.setLockNum(1);
                        lock1.setLockName(info.getLock(channel.getId(), 1).getName());
                        lock1.setSelected(false);
                        bean.getLockList().add(lock1);
                    }
                    if (info.isLockEnable(channel.getId(), 2)) {
                        if (bean == null) {
                            bean = new AddUnlockQrCodeChannelBean();
                            bean.setChannelNum(channel.getId());
                            bean.setChannelName(channel.getName());
                        }
                        AddUnlockQrCodeChannelBean.Lock lock1 = new AddUnlockQrCodeChannelBean.Lock();
                        lock1.setLockNum(2);
                        lock1.setLockName(info.getLock(channel.getId(), 2).getName());
                        lock1.setSelected(false);
                        bean.getLockList().add(lock1);
                    }
                }

                if (bean != null) {
                    resultChannelList.add(bean);
                }
            }

            listener.onResult(new QvResult<>(resultChannelList));

        });
    }

    @Override
    public void setData(QvDeviceUnlockQrCodeInfo.QrCode qrCode) {
        // Reloads the device's rows and marks the existing code's locks on them. Each source
        // channel is matched by channel number to the first row with that number. Its channel name
        // and lock descriptions replace the device's names, and its locks become selected. Source
        // channels the device no longer offers are skipped. A lock number missing from the row
        // changes nothing, so a code using channel 5 lock 2 only selects that lock if channel 5
        // still has lock 2 enabled.
        getAddUnlockQrCodeChannelBeans(tempResult -> {
            List<AddUnlockQrCodeChannelBean> result = tempResult.getResult();
            List<QvDeviceUnlockQrCodeInfo.Channel> sourceChannelList = qrCode.getChannelList();
            for (QvDeviceUnlockQrCodeInfo.Channel sourceChannel : sourceChannelList) {
                for (AddUnlockQrCodeChannelBean channelBean : result) {
                    if (channelBean.getChannelNum() == sourceChannel.getChannelNum()) {
                        channelBean.setChannelName(sourceChannel.getChannelName());
                        for (QvDeviceUnlockQrCodeInfo.Lock sourceLock : sourceChannel.getLockList()) {
                            channelBean.setLockSelected(sourceLock.getLockNum(), true);
                            channelBean.setLockName(sourceLock.getLockNum(), sourceLock.getLockDescribe());
                        }
                        break;
                    }
                }
            }
            getV().showData(result);
        });
    }

    @Override
    public void createQrCode(String qrCodeName, int cycle, int times, List<AddUnlockQrCodeChannelBean> list) {
        getV().showLoading();
        // Keeps only selected locks and drops channels left with none, so rows the user cleared
        // never reach the request.
        List<QvDeviceCreateUnlockQrCodeInfo.Channel> channelList = new ArrayList<>();
        for (AddUnlockQrCodeChannelBean channelBean : list) {
            List<QvDeviceCreateUnlockQrCodeInfo.Lock> lockList = new ArrayList<>();
            for (AddUnlockQrCodeChannelBean.Lock bean : channelBean.getLockList()) {
                if (bean.isSelected()) {
                    QvDeviceCreateUnlockQrCodeInfo.Lock lock = new QvDeviceCreateUnlockQrCodeInfo.Lock();
                    lock.setLockNum(bean.getLockNum());
                    lock.setName(bean.getLockName());
                    lockList.add(lock);
                }
            }
            if (lockList.size() > 0) {
                QvDeviceCreateUnlockQrCodeInfo.Channel channel = new QvDeviceCreateUnlockQrCodeInfo.Channel();
                channel.setChannelNum(channelBean.getChannelNum());
                channel.setChannelName(channelBean.getChannelName());
                channel.setLockList(lockList);
                channelList.add(channel);
            }
        }
        // With nothing selected no request is made: loading is hidden and the select-lock message
        // is shown instead.
        if (channelList.size() <= 0) {
            getV().hideLoading();
            getV().showMessage(R.string.key_select_lock);
            return;
        }
        QvDeviceCreateUnlockQrCodeInfo info = new QvDeviceCreateUnlockQrCodeInfo();
        info.setQrCodeName(qrCodeName);
        info.setChannelList(channelList);
        info.setTimes(times);
        // The start time is the current UTC date; the cycle argument is sent as useNum and times
        // is sent as times.
        info.setStartTime(QvDateUtil.getCurrentUtcDate());
        info.setUseNum(cycle);
        getM().createQrCode(info, result -> {
            if (!isViewAttached()) return;
            getV().hideLoading();
            if (result.getCode() != 0) {
                getV().showResult(result.getCode());
                return;
            }
            // The returned QrCode is built from the request just sent; only qrCodeInfo and the url
            // are taken from the reply.
            QvDeviceUnlockQrCodeInfo.QrCode qrCode = info.toQvDeviceUnlockQrCodeInfoQrCode();
            qrCode.setQrCodeInfo(result.getResult().getQrCodeInfo());
            getV().showCreateSuccess(qrCode, result.getResult().getUrl());
        });
    }

    @Override
    public void deleteUnlockQrCode(String qrCodeInfo) {
        getV().showLoading();
        // The model deletes a list of codes, so the single code is wrapped in a one-element list.
        List<String> list = new ArrayList<>();
        list.add(qrCodeInfo);
        getM().deleteUnlockQrCode(list, code -> {
            if (!isViewAttached()) return;
            getV().hideLoading();
            if (code == 0) {
                getV().showDeleteSuccess();
            } else {
                getV().showResult(code);
            }
        });
    }

    @Override
    public void modifyUnlockQrCodeName(QvDeviceUnlockQrCodeInfo.QrCode currentSelectQrCodeInfoObject, String newName) {
        getV().showLoading();
        String qrCodeInfo = currentSelectQrCodeInfoObject.getQrCodeInfo();
        QvDeviceModifyUnlockQrCodeName info = new QvDeviceModifyUnlockQrCodeName();
        info.setQrCodeInfo(qrCodeInfo);
        info.setName(newName);
        getM().modifyUnlockQrCodeName(info, ret -> {
            if (!isViewAttached()) return;
            getV().hideLoading();
            if (ret == 0) {
                // Only on code 0 is the caller's object renamed in place, so lists holding it show
                // the new name without reloading.
                currentSelectQrCodeInfoObject.setQrCodeName(newName);
                getV().showModifySuccess();
            } else {
                getV().showResult(ret);
            }
        });
    }
}
