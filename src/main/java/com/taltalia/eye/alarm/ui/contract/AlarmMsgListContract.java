/*
 * Declares the three MVP roles of the alarm message list. The presenter pages through the model's
 * Observables and pushes rows to the view. The view tells loadType apart to end a refresh or a
 * load-more. Record lookup answers through a LoadListener instead of an Observable.
 */
package com.taltalia.eye.alarm.ui.contract;

import com.qing.mvpart.mvp.IModel;
import com.qing.mvpart.mvp.IPresenter;
import com.qing.mvpart.mvp.IView;
import com.taltalia.common.entity.AlarmMsgFilter;
import com.taltalia.eye.alarm.entity.AlarmInfo;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.qvplayer.publico.entity.QvSearchMedia;

import java.util.List;

import io.reactivex.Observable;

/** The alarm message list: pages of the cloud's alarm messages, read marks, deletes, jumps to preview/playback. */
public interface AlarmMsgListContract {

    interface Model extends IModel {
        /**
         * begin is the offset of the first message and count is the page size; the presenter
         * passes 0 on a refresh and the number already loaded otherwise.
         */
        Observable<List<AlarmInfo>> queryAlarmMsgList(int begin, int count, AlarmMsgFilter filter);

        /**
         * ids are message ids, as returned by AlarmInfo.getId.
         */
        Observable<Integer> setRead(List<String> ids);

        Observable<Integer> delete(List<String> ids);

        /**
         * devIds are device uids, and every message of those devices is removed.
         */
        Observable<Integer> deleteAll(List<String> devIds);

        void queryAlarmRecord(AlarmInfo info, LoadListener<QvSearchMedia> listener);
    }

    interface View extends IView {
        /** loadType 1: a refresh ended; 2: a page was added; 0: the rows changed. */
        void showAlarmMsgListView(int loadType, List<AlarmInfo> list);

        /**
         * Hands over the presenter's own list instance, not a copy.
         */
        void setAlarmMsgList(List<AlarmInfo> list);

        void setListViewLoadMoreEnable(boolean enable);

        void showAlarmMsgDetailDialog(String bitmapName, AlarmInfo info);

        void jumpToPreviewView(AlarmInfo info);

        void jumpToPlaybackView(AlarmInfo info);

        void jumpToSelectAlarmMsgFilterView();

        /**
         * The uid and channel come from the alarm itself, so the recording is played on the device
         * and channel that raised it.
         */
        void showQueryRecordSuccess(String devUid, int chNum, QvSearchMedia mediaInfo);
    }

    interface Presenter extends IPresenter {
        void queryAlarmMsgList(boolean refresh, AlarmMsgFilter filter);

        void setReadMessage(int position);

        void deleteAlarmMsg(int position);

        void deleteAllAlarmMsg();

        void queryAlarmRecord(AlarmInfo info);
    }
}
