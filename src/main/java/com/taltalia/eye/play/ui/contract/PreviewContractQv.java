package com.taltalia.eye.play.ui.contract;

import android.util.Pair;

import com.qing.mvpart.mvp.IModel;
import com.qing.mvpart.mvp.IView;
import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.play.ui.view.fragment.BottomMenuPanel;
import com.taltalia.eye.publico.entity.AppComResult;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.PTZPresetBean;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.qvnet.device.entity.QvAlarmOut;
import com.taltalia.qvweb.device.bean.respond.DeviceFishEyeSettingResp;

import java.io.File;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.Observable;

/** Live preview: the screen of play windows, its presenter and the model that talks to the players and devices. */
public interface PreviewContractQv {

    interface View extends IView {
        /** The windows changed: a player's state, the selection or the window count. */
        void refreshWindows();

        /** The presets of the selected window's camera, read after one was added or deleted. */
        void showPresets(List<PTZPresetBean> presets);

        /** Shows this second-level menu of the bottom menu (a BottomMenuPanel.MENU_TYPE_), or the window menu again. */
        void showSecondMenu(int type);

        /** The selected window's smart light mode and which modes it offers (auto, on, off). */
        void showSmartLight(int mode, boolean[] enable);

        /** The alarm outputs of the selected window's device, or the code of the failure. */
        void showAlarmOutputs(int code, List<QvAlarmOut> outs);

        /** Shows the fish-eye menu (mount and display modes) with the state the device reported. */
        void showFishEye(DeviceFishEyeSettingResp.Body.Content.Channel state);

        /** Shows the red-blue light and siren menu. */
        void showAlarmVoiceLight();

        /** Shows the PTZ direction wheel, or hides it. */
        void showPtzSwitchView(boolean show);

        /** The bottom menu, whose stream button the window count enables or disables. */
        BottomMenuPanel getBottomMenu();

        /** Moves the selected window's camera: 0 up, 1 down, 2 left, 3 right, 4 stop. */
        void setPtz(int direction);
    }

    interface Model extends IModel {
        void snapThumbnail(SubChannel subChannel, QvPlayerCore playerCore);

        Observable<AppComResult<List<Device>>> queryDeviceList();

        Observable<Integer> queryChannelType(QvPlayerCore playerCore, SubChannel subChannel, Device device);

        void setPreviewStrategy(QvPlayerCore playerCore, int strategy);

        Observable<Pair<Integer, boolean[]>> querySmartLightMode(QvPlayerCore playerCore, int channelId);

        Observable<Integer> querySmartLightEnable(QvPlayerCore playerCore, int channelId, int type);

        Observable<Integer> modifySmartLightMode(QvPlayerCore playerCore, int channelId, int mode);

        Observable<Integer> modifyStream(QvPlayerCore playerCore, int streamType);

        void getPresetList(QvPlayerCore playerCore, LoadListener<List<PTZPresetBean>> listener);

        void addPreset(QvPlayerCore playerCore, PTZPresetBean preset, SimpleLoadListener listener);

        void setPreset(QvPlayerCore playerCore, PTZPresetBean preset, SimpleLoadListener listener);

        void deletePreset(QvPlayerCore playerCore, List<PTZPresetBean> preset, SimpleLoadListener listener);

        File getPresetPhoto(QvPlayerCore playerCore, String presetId);

        void setDeviceShareStatus(String sourceDeviceUID, boolean isShare, SimpleLoadListener listener);

        void openTalkSwitch(QvPlayerCore playerCore, int channelId, boolean isDirectTalk, SimpleLoadListener listener);

        void closeTalkSwitch(QvPlayerCore playerCore);

        void updatePlayViewMode(ConcurrentHashMap<Integer, QvPlayerCore> playerCoreSpareArray, int windowShowMode);

        void setPtzTourStart(String cid, int channelId, int type, SimpleLoadListener listener);

        void setPtzTourStop(String cid, int channelId, int type, SimpleLoadListener listener);

        void ptzControl(QvPlayerCore playerCore, int command);

        void getAlarmOutConfig(String cid, int channelId, LoadListener<List<QvAlarmOut>> listener);

        void setAlarmOutConfig(String cid, int channelId, QvAlarmOut alarmOut, SimpleLoadListener listener);

        Observable<DeviceFishEyeSettingResp.Body.Content.Channel> queryDeviceFisheyeState(String devUid);

        Observable<DeviceFishEyeSettingResp.Body.Content.Channel> queryDeviceFisheyeStateNew(String devUid);

        Observable<Integer> setDeviceFisheyeState(String devUid, int channelId, String mountMode, String fisheyeMode);
    }
}
