package com.taltalia.eye.play.ui.contract;

import android.content.Context;

import com.qing.mvpart.mvp.IModel;
import com.qing.mvpart.mvp.IView;
import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.play.entity.PicturePlayer;
import com.taltalia.eye.play.entity.SearchFileDaysParam;
import com.taltalia.eye.play.entity.SearchFileDaysResult;
import com.taltalia.eye.play.entity.SpeedCtrl;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.sdk.qv.entity.Picture;
import com.taltalia.eye.sdk.qv.entity.Video;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvplayer.publico.entity.QvMediaFile;
import com.taltalia.qvplayer.publico.entity.QvSearchMedia;

import java.io.File;
import java.util.List;

import io.reactivex.Observable;

/** Playback in play windows: the screen, and the model that searches a channel's recordings and pictures and plays them. */
public interface PlaybackContractQv {

    interface View extends IView {
        /** The player changed: its frame, state and play time. */
        void refreshWindows();

        /** The recordings (or pictures) of the searched day; none found when empty. */
        void showRecordList(List<QvMediaFile> files);

        /** The days of the shown month that hold recordings. */
        void showRecordDays(SearchFileDaysResult result);

        /** A picture of the picture playback, downloaded to this file. */
        void showPicture(File file);

        void showSpeed(SpeedCtrl speedCtrl);
    }

    interface Model extends IModel {
        Observable<QvResult<QvSearchMedia>> searchVideoFileList(SubChannel subChannel, Video video);

        Observable<QvResult<QvSearchMedia>> searchPictureFileList(SubChannel subChannel, Picture picture);

        void searchRecordFileDays(SearchFileDaysParam param, LoadListener<SearchFileDaysResult> listener);

        Observable<QvResult<String>> checkDeviceDynamicPassword(QvDevice qvDevice);

        Observable<Integer> ctrlPlaybackSpeed(QvPlayerCore playerCore, int ctrlType, int speedTimes);

        SpeedCtrl[] getForwardSpeedCtrlArr();

        SpeedCtrl[] getForwardSpeedCtrlNoSkipArr();

        SpeedCtrl[] getRewindSpeedCtrlArr(Context context);

        PicturePlayer getPicturePlayer();

        void downloadPicture(int windowIndex, SubChannel subChannel, QvMediaFile mediaFile, int picIndex, boolean isSinglePlay,
                             long playTaskId, com.taltalia.eye.publico.listener.LoadListener listener);
    }
}
