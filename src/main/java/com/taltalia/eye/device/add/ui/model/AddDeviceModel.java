/*
 * Data layer for adding a device: each method hands the presenter one RxJava Observable to chain,
 * mostly by delegating to SdkDeviceCoreHelper or DeviceHelper. Only getResetCode builds its own
 * stream, turning an SDK callback into a one-item Observable.
 */
package com.taltalia.eye.device.add.ui.model;

import androidx.annotation.NonNull;

import com.qing.mvpart.mvp.BaseModel;
import com.taltalia.eye.device.add.ui.contract.AddDeviceContract;
import com.taltalia.eye.device.manage.entity.card.DeviceCard;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.eye.sdk.core.helper.SdkDeviceCoreHelper;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.publico.QvResetInfo;
import com.taltalia.publico.entity.QvDeviceBindInfo;
import com.taltalia.publico.entity.QvResult;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public class AddDeviceModel extends BaseModel implements AddDeviceContract.Model {

    @Override
    public Observable<QvResult<QvResetInfo>> getResetCode(String cid, String authCode) {
        // create bridges the callback API: the single result is emitted, then the stream
        // completes. subscribeOn moves the SDK call onto the IO scheduler.
        return Observable.<QvResult<QvResetInfo>>create(emitter -> QvDeviceSDK.getInstance().getResetInfo(cid, authCode, qvResult -> {
            emitter.onNext(qvResult);
            emitter.onComplete();
        })).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<Boolean> queryServerDeviceList() {
        // The list query becomes a flag: true only when getLocalRet() equals 200010. Any other
        // code gives false rather than an error.
        return SdkDeviceCoreHelper.getInstance().queryDeviceList(false, false).map(result -> result.getLocalRet() == 200010);
    }

    @Override
    public Observable<String> addDevice(@NonNull DeviceCard deviceCard) {
        // The card is passed on unchanged. The presenter treats the emitted String as the cid of
        // the added device.
        return SdkDeviceCoreHelper.getInstance().addDevice(deviceCard);
    }

    @Override
    public Observable<DeviceCard> queryDevAbilityAndChannelNum(DeviceCard deviceCard) {
        return SdkDeviceCoreHelper.getInstance().queryDevAbilityAndChannelNum(deviceCard);
    }

    @Override
    public Observable<QvDeviceBindInfo> queryDevBindState(@NonNull String cid, boolean isHsCloudDevice, boolean isIpAdd) {
        // The two flags pick how DeviceHelper queries the binding. The presenter reads the
        // weak-bind flag, the upper-limit flag and the binding account from the reply.
        return DeviceHelper.getInstance().queryDeviceBindState(cid, isHsCloudDevice, isIpAdd);
    }

    @Override
    public Observable<Integer> queryDevOnlineState(@NonNull String cid) {
        return SdkDeviceCoreHelper.getInstance().queryDevOnlineState(cid);
    }
}
