/*
 * Holds the loaded alarm messages in one list that it owns and shares with the view. A refresh
 * reloads from offset 0, and a load-more asks from the current size. Read marks and deletes change
 * the local list only after the server call succeeds. Each change is re-shown with loadType 0.
 */
package com.taltalia.eye.alarm.ui.presenter;

import com.qing.mvpart.mvp.BasePresenter;
import com.taltalia.common.entity.AlarmMsgFilter;
import com.taltalia.eye.alarm.entity.AlarmInfo;
import com.taltalia.eye.alarm.ui.contract.AlarmMsgListContract;
import com.taltalia.eye.alarm.ui.model.AlarmMsgListModel;
import com.taltalia.eye.publico.base.CustomObserver;
import com.taltalia.eye.publico.manager.DeviceManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.annotations.NonNull;

/**
 * Pages of alarm messages (a refresh starts over, a load-more appends the next page); a row is marked
 * read or deleted on the server first, then in the list.
 */
public class AlarmMsgListPresenter extends BasePresenter<AlarmMsgListContract.Model, AlarmMsgListContract.View>
        implements AlarmMsgListContract.Presenter {
    /**
     * Also the threshold for the end of the data: a load-more page shorter than this disables
     * load-more.
     */
    static final int PAGE_SIZE = 20;

    /**
     * The same instance is passed to the view, so the view sees its changes without a new
     * setAlarmMsgList.
     */
    private final List<AlarmInfo> alarmInfos = new ArrayList<>();

    public AlarmMsgListPresenter(AlarmMsgListModel model, AlarmMsgListContract.View view) {
        super(model, view);
    }

    @Override
    public void queryAlarmMsgList(boolean refresh, AlarmMsgFilter filter) {
        // 1 ends a refresh and 2 ends a load-more; an error re-shows the rows with the same type
        // so the view can stop its spinner.
        int loadType = refresh ? 1 : 2;
        // With 40 rows loaded, a load-more asks for 20 messages from offset 40.
        getM().queryAlarmMsgList(refresh ? 0 : alarmInfos.size(), PAGE_SIZE, filter)
                .subscribe(new CustomObserver<List<AlarmInfo>>(this) {
                    @Override
                    public void onCustomNext(@NonNull List<AlarmInfo> page) {
                        // A late answer after the view detached is dropped without touching the
                        // list.
                        if (!isViewAttached()) return;
                        // The list is cleared only when the new page arrives, so a failed refresh
                        // keeps the old rows.
                        if (refresh) alarmInfos.clear();
                        alarmInfos.addAll(page);
                        getV().setAlarmMsgList(alarmInfos);
                        getV().showAlarmMsgListView(loadType, alarmInfos);
                        // For example, a load-more page of 13 rows disables further loading. A
                        // refresh never disables it, however short its page.
                        if (!refresh && page.size() < PAGE_SIZE) {
                            getV().setListViewLoadMoreEnable(false);
                        }
                    }

                    @Override
                    public void onCustomError(Throwable e) {
                        super.onCustomError(e);
                        // The rows are re-shown unchanged so the view can end its loading state.
                        if (isViewAttached()) getV().showAlarmMsgListView(loadType, alarmInfos);
                    }
                });
    }

    @Override
    public void setReadMessage(int position) {
        // An out-of-range position or a message already read makes no server call.
        if (position < 0 || position >= alarmInfos.size() || alarmInfos.get(position).isRead()) return;
        AlarmInfo info = alarmInfos.get(position);
        getM().setRead(Collections.singletonList(info.getId())).subscribe(new CustomObserver<Integer>(this) {
            @Override
            public void onCustomNext(@NonNull Integer ret) {
                // info was captured before the call, so the right message is marked even if the
                // list changed meanwhile.
                info.setRead();
                if (isViewAttached()) getV().showAlarmMsgListView(0, alarmInfos);
            }
        });
    }

    @Override
    public void deleteAlarmMsg(int position) {
        if (position < 0 || position >= alarmInfos.size()) return;
        AlarmInfo info = alarmInfos.get(position);
        getM().delete(Collections.singletonList(info.getId())).subscribe(new CustomObserver<Integer>(this) {
            @Override
            public void onCustomNext(@NonNull Integer ret) {
                // The message is removed by object, not by position, because the rows may shift
                // while the request is pending.
                alarmInfos.remove(info);
                if (isViewAttached()) getV().showAlarmMsgListView(0, alarmInfos);
            }
        });
    }

    /** Every message of the account's cloud devices. */
    @Override
    public void deleteAllAlarmMsg() {
        // Only the P2P device uids from DeviceManager are passed, whatever filter is currently
        // shown.
        getM().deleteAll(DeviceManager.getQvP2pDeviceUidList()).subscribe(new CustomObserver<Integer>(this) {
            @Override
            public void onCustomNext(@NonNull Integer ret) {
                alarmInfos.clear();
                if (isViewAttached()) getV().showAlarmMsgListView(0, alarmInfos);
            }
        });
    }

    @Override
    public void queryAlarmRecord(AlarmInfo info) {
        // When the view is detached on answer, hideLoading is skipped along with the rest.
        getV().showLoading();
        getM().queryAlarmRecord(info, result -> {
            if (!isViewAttached()) return;
            getV().hideLoading();
            // A success with no media is treated like a failure, and the view shows the result
            // code.
            if (result.retSuccess() && result.getResult() != null) {
                getV().showQueryRecordSuccess(info.getDevId(), info.getChNum(), result.getResult());
            } else {
                getV().showResult(result.getCode());
            }
        });
    }
}
