package com.taltalia.qvfun.playback.contract;

import com.eapil.lib.EapilSingleFishPlayerType;
import com.qing.mvpart.mvp.IView;
import com.taltalia.cloud.player.QvCloudPlayerView;
import com.taltalia.eye.device.manage.common.IDevicePresenter;
import com.taltalia.eye.publico.entity.Channel;
import com.taltalia.publico.entity.QvDeviceOsdInfo;
import com.taltalia.qvfun.playback.widget.PlaybackWindowView;
import com.taltalia.qvplayer.publico.entity.QvMediaFile;
import com.taltalia.qvplayer.publico.entity.QvSearchMedia;

import java.io.File;
import java.util.Date;
import java.util.List;

/** The playback screen: the recordings of a channel by day, on the device or in cloud storage, played one at a time. */
public interface PlaybackContract {

    interface View extends IView {
        void setActivityTitle(String title);

        void showDownloadStart();

        void showBatterInfo(boolean isShow);

        void showCurrentDate(String date);

        void showDownloadFileExist();

        void showDownloadProgress(int progress);

        void showDownloadResult(boolean isSuccess);

        void showGetFileDetailSuccess(List<QvMediaFile> files);

        void showNoPermission();

        void resetData();

        /** The play time (ms since the epoch) and how far it is into the file (ms). */
        void showProgress(long start, int time);

        void showTimeInfo(long start, long end, long curr);

        void showPlaySpeed(int speed);

        /** 1 stopped, 2 nothing to play, 3 connecting, 4 playing, 0 and 5 paused. */
        void showPlayStatus(int status);

        void showPlayInfo(int errorCode);

        void showOsdInfo(QvDeviceOsdInfo info);

        void showOsdTime(long time);

        void showPlayState(boolean isPlay);

        void showTrackState(boolean isOpen);

        /** 0 saved, 1 exists already, -1 failed. */
        void showSnapShotView(int errorCode);

        void showWindowMode(int windowMode);

        void showRecordState(boolean isRecord);

        void showQuerying();

        void showRecordDownStatus(boolean isDownRecord);

        void hideFishEye();

        void setCurrentPlayingPosition(int pos, boolean isScroll);

        void setCurrentPlayFile(long startTime);

        /** No recordings: showRefresh offers a refresh, else binding to cloud storage; the text says why. */
        void showNoRecordFileList(boolean showRefresh, int showNoRecord);

        void showSourceModeSwitchAble(boolean isShow);

        void showRecordList();

        /** 0 the device, 1 cloud storage. */
        void showSourceMode(int sourceMode);

        void showRecordEditAble(boolean editAble);

        void showFileDeleteSuccess(List<QvMediaFile> fileList);

        void showMode(boolean isVideoMode);

        void showImage(QvMediaFile file, File imageFile);
    }

    interface Presenter extends IDevicePresenter {
        void setCurrentFileList(List<QvMediaFile> list);

        void setDevice(Channel channel, PlaybackWindowView svWindow, QvCloudPlayerView cpv);

        /** Direct playback of the given recordings, with no search. */
        void setDevice(Channel channel, PlaybackWindowView svWindow, QvCloudPlayerView cpv, QvSearchMedia media);

        /** 1 video, 2 pictures; the day is searched again when asked. */
        void setRecordFileType(int type, boolean isQuery);

        void setRecordFileType(int type, boolean isShowMode, boolean isQuery);

        void setRecordDate(Date date);

        void getRecordByDate(Date date);

        void setSourceMode(int sourceMode);

        void setDirectPlaybackMode(boolean isDirect);

        void selectFile(int position, boolean isScroll);

        void playSwitch();

        void playSwitch(boolean play);

        void playPause();

        void playAllSwitch(boolean play);

        void reStart();

        boolean isPlaying();

        void seekTimeProgress(int time);

        void trackSwitch();

        void recordSwitch();

        void snapshot();

        int getWindowMode();

        void setWindowMode(int windowMode);

        void setWindowScale(String rate);

        void setFishEyeFixType(int type);

        void setFishEyesPlayerType(EapilSingleFishPlayerType type);

        void downFile(QvMediaFile file);

        void cancelDownload();

        void deleteFile(List<QvMediaFile> files);

        void getFileDetail(List<QvMediaFile> files);

        void updateDeviceInfo(boolean isBind);

        void setDeviceBind();

        void onBatterInfoChange(String uid);
    }
}
