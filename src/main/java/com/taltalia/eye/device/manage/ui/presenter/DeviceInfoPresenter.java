/*
 * Keeps the device being edited and turns each edit into a model call whose outcome reaches the
 * view. setDevice must come first, since every edit reads the stored device. Observable edits go
 * through run, which shows the error, the updated device or the delete result. Name and address
 * edits are also wrapped by told, so a success posts a device change event. Auth code and
 * credential edits use listeners and report a code, where 0 means success.
 */
package com.taltalia.eye.device.manage.ui.presenter;

import com.qing.mvpart.mvp.BasePresenter;
import com.taltalia.eye.device.manage.ui.contract.DeviceInfoContract;
import com.taltalia.eye.publico.base.CustomObserver;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.dbHelper.DBManager;
import com.taltalia.eye.publico.entity.AppComResult;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.event.MessageDeviceChangeEvent;
import com.taltalia.eye.publico.manager.DeviceManager;

import com.taltalia.publico.common.SimpleLoadListener;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.Observable;

/** Edits one device's details through DeviceInfoModel and reports each change to the screen. */
public class DeviceInfoPresenter extends BasePresenter<DeviceInfoContract.Model, DeviceInfoContract.View>
        implements DeviceInfoContract.Presenter {
    /**
     * Set by setDevice, and read again from DeviceManager before name and address edits.
     */
    private Device device;

    public DeviceInfoPresenter(DeviceInfoContract.Model model, DeviceInfoContract.View view) {
        super(model, view);
    }

    /** The device with this uid; false when the list does not hold it. */
    public boolean setDevice(String cid) {
        device = DeviceManager.getDevice(cid);
        if (device != null) {
            getV().showDevice(device);
        }
        return device != null;
    }

    /**
     * On success, deleted picks the outcome: either clear the local records and report the
     * deletion, or show the device again and report the change.
     */
    private void run(Observable<AppComResult> call, boolean deleted) {
        call.subscribe(new CustomObserver<AppComResult>(this) {
            @Override
            public void onCustomNext(AppComResult result) {
                // The screen may be gone when the reply arrives; then nothing is shown.
                if (!isViewAttached()) return;
                if (!result.bRetSuccess()) {
                    getV().showResult(result.getLocalRet());
                } else if (deleted) {
                    // As the list's delete: its message, and this user's top entry and stream type record go.
                    getV().showMessage(result.getRetMsg());
                    DBManager.getInstance(getContext()).deleteTopDevice(AppVariate.getUser().getId(), device.getCid());
                    DBManager.getInstance(getContext()).deleteStreamTypeInfo(AppVariate.getUser().getId(), device.getCid());
                    getV().showDeleteSuccess();
                } else {
                    getV().showDevice(device);
                    getV().showModifySuccess();
                }
            }
        });
    }

    @Override
    public void modifyName(String name) {
        device = DeviceManager.getDevice(device.getCid()); // a list read since may have replaced it
        run(told(getM().modifyDeviceName(device, name)), false);
    }

    /** On success the main screen lists again, which also hands the SDK's list (the player's addresses) the change. */
    private Observable<AppComResult> told(Observable<AppComResult> call) {
        // doOnNext runs before run's observer, so the event is posted before the view hears of the
        // success.
        return call.doOnNext(result -> {
            if (result.bRetSuccess()) EventBus.getDefault().post(new MessageDeviceChangeEvent(device.getCid()));
        });
    }

    @Override
    public void modifyAuthCode(String authCode) {
        getM().modifyDevAuthCode(device.getCid(), authCode, code -> {
            if (!isViewAttached()) return;
            if (code == 0) {
                getV().showModifySuccess();
            } else {
                getV().showResult(code);
            }
        });
    }

    @Override
    public void modifyAddress(String ip, String port, String cgiPort) {
        device = DeviceManager.getDevice(device.getCid());
        // Each part is sent only when it differs from the stored device: the port against its
        // stream port, the CGI port against its HTTP port, and the IP against its cid. Each goes
        // as its own request, so changing all three brings up to three results to the view.
        if (!port.equals(String.valueOf(device.getStreamPort()))) {
            run(told(getM().modifyDevicePort(device, port)), false);
        }
        if (!cgiPort.equals(String.valueOf(device.getHttpPort()))) {
            run(told(getM().modifyDeviceCgiPort(device, true, cgiPort)), false);
        }
        if (!ip.equals(device.getCid())) {
            run(told(getM().modifyDeviceIP(device, ip)), false);
        }
    }

    @Override
    public void modifyUserAndPassword(String username, String password) {
        // Both credential calls share this listener, so changing both user and password gives the
        // view two results.
        SimpleLoadListener done = code -> {
            if (!isViewAttached()) return;
            if (code == 0) {
                getV().showModifySuccess();
            } else {
                getV().showResult(code);
            }
        };
        // An empty or unchanged field is skipped; with both skipped, the view hears nothing.
        if (!username.isEmpty() && !username.equals(device.getDevUserName())) {
            getM().modifyHsDevUsername(device.getCid(), username, done);
        }
        if (!password.isEmpty() && !password.equals(device.getDevPassword())) {
            // The password call reports a QvDevice. A null result maps to -1; otherwise its code
            // is passed on.
            getM().modifyHsDevPassword(device.getCid(), password, result -> done.onResult(result == null ? -1 : result.getCode()));
        }
    }

    @Override
    public void deleteDevice() {
        // Not wrapped by told, so no change event is posted for a delete.
        run(getM().deleteDevice(device), true);
    }
}
