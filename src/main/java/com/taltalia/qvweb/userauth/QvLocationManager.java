/*
 * Resolves and caches the HTTPS address of each service type, scoped either to the device's IP
 * region or to the region it is connected to, and switches the down channel between regions.
 * Service types are registered into a map and two masks. A P2P service-query listener installed by
 * init reports addresses, which are persisted through SpUtil, pushed to DownChannelManager and
 * broadcast to listeners. Callers read the cache through getCurrentService or queryTargetService,
 * which query the P2P manager only when nothing is cached. researchCurrentService merges repeated
 * requests into one delayed re-query with a random wait.
 */
package com.taltalia.qvweb.userauth;

import android.text.TextUtils;

import com.taltalia.p2p.QvQueryServiceCallback;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SDKConfig;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.utils.EmitterUtils;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvplayer.publico.entity.QvServerInfo;
import com.taltalia.qvweb.publico.utils.DataUtil;
import com.taltalia.qvweb.publico.utils.RxJavaUtils;
import com.taltalia.qvweb.publico.utils.SpUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * Shared singleton: region ids, masks and pending re-search state are kept here and read by every
 * caller, so one instance serves the whole process.
 */
public class QvLocationManager {
    private final List<OnServiceInfoChangeListener> onServiceInfoChangeListenerList = new ArrayList<>();
    /**
     * Maps a service type to true when its address is stored under region 0 (IP-scoped) and false
     * when stored per connected region; unregistered types read as false.
     */
    private final Map<Integer, Boolean> serviceTypeMap = new HashMap<>();
    private int currentIpRegionId;
    /**
     * Zero means no region is connected yet; the init listener and resetCurrentConnectRegionId
     * rely on that value.
     */
    private int currentConnectRegionId = 0;
    private int currentIpTypeMask;
    private int currentRegionTypeMask;
    private long reSearchMaxTime = 10000L;
    private long reSearchMinTime = 5000L;
    /**
     * Non-null and not disposed while a delayed re-search is waiting, which lets further calls
     * merge into it.
     */
    private Disposable reDisposable;
    /**
     * Collects the types requested across researchCurrentService calls until the timer fires and
     * clears it.
     */
    private int reSearchTypeMask;
    private long reSearchLastTime;
    /**
     * Set when any requested type is not IP-scoped, so the re-search targets the connected region
     * instead of the IP region.
     */
    private boolean researchServiceHaveAuthRegion;

    private QvLocationManager() {
    }

    /**
     * The holder class is initialized by the JVM only on first access, so the instance is created
     * lazily and exactly once.
     */
    private static class SingletonHolder {
        private static final QvLocationManager instance = new QvLocationManager();
    }

    public static QvLocationManager getInstance() {
        return QvLocationManager.SingletonHolder.instance;
    }

    /**
     * Math.random() is in [0,1), so the raw value lies in [min, max) and the clamp only guards
     * rounding; for min 0, max 30000 and a draw of 0.5 the result is 15000.
     */
    private long getRandomValue(long min, long max) {
        return Math.min(Math.max(min, (long) (Math.random() * (max - min) + min)), max);
    }

    /**
     * The same type can be added with both flags: each flag sets it in its own mask, while the map
     * keeps only the last flag.
     */
    public void addQueryServiceType(int serviceType, boolean ipServer) {
        serviceTypeMap.put(serviceType, ipServer);
        if (ipServer) {
            currentIpTypeMask = DataUtil.setIntState(currentIpTypeMask, serviceType, true);
        } else {
            currentRegionTypeMask = DataUtil.setIntState(currentRegionTypeMask, serviceType, true);
        }
    }

    public void getCurrentService(int serviceType, LoadListener<String> listener) {
        int regionId = getServiceRegionId(serviceType);
        queryTargetService(regionId, serviceType, listener);
    }

    public String getServiceUrl(int serviceType, int regionId) {
        final boolean serviceIpRegion = isServiceIpRegion(serviceType);
        if (serviceIpRegion) {
            return SpUtil.getInstance().getServiceUrl(0, serviceType);
        }
        return SpUtil.getInstance().getServiceUrl(regionId, serviceType);
    }

    /**
     * Without P2PV2 the stored masks are ignored and the fixed value 7 is returned.
     */
    public int getTypeMask(boolean ipServer) {
        final boolean p2PV2 = SDKConfig.isP2PV2();
        if (!p2PV2) return 7;

        return ipServer ? currentIpTypeMask : currentRegionTypeMask;
    }

    public void init() {
        currentIpRegionId = SpUtil.getInstance().getAddressGroupId();
        // Types 0 and 1 are each registered twice, so both appear in both masks, but the map ends
        // with false and treats them as region-scoped.
        addQueryServiceType(0, true);
        addQueryServiceType(0, false);
        addQueryServiceType(1, true);
        addQueryServiceType(1, false);
        // The listener may be called off the main thread; the region id and re-search bounds are
        // updated here, and everything that touches UI-facing state is posted to the main thread
        // below.
        SDKVariates.getP2PManager().setOnServiceQueryListener(info -> {
            if (info == null) return;

            // A non-positive report replaces the stored id only while the stored id is itself
            // non-positive; for example, stored 3 and reported 0 leaves 3 in place, while stored 0
            // and reported 5 switches to 5 and persists it.
            if ((info.getCurrentIpGroupId() > 0 || currentIpRegionId <= 0) && currentIpRegionId != info.getCurrentIpGroupId()) {
                currentIpRegionId = info.getCurrentIpGroupId();
                SpUtil.getInstance().setAddressGroupId(info.getCurrentIpGroupId());
            }
            // Bounds from the server are accepted only when at least 10000 and 5000 ms; smaller
            // values leave the current fields unchanged.
            if (info.getReSearchMaxTime() >= 10 * 1000L) reSearchMaxTime = info.getReSearchMaxTime();
            if (info.getReSearchMinTime() >= 5 * 1000L) reSearchMinTime = info.getReSearchMinTime();
            RxJavaUtils.RunOnMainThread(() -> {
                LogUtil.i("ADDRESS_CURRENT_IP_GROUP_ID=======> " + info.getCurrentIpGroupId());
                String httpsAddress;
                if (!TextUtils.isEmpty(info.getHttpsAddress())) {
                    httpsAddress = info.getHttpsAddress();
                } else {
                    String url = "https://" + info.getHttpsUrl() + ":" + info.getHttpsPort() + "/";
                    httpsAddress = url;
                }
                // Only a type 0 report for the region already connected redirects the live down
                // channel.
                final boolean changeServiceCondition = info.getType() == 0 && info.getGroupId() == currentConnectRegionId;
                if (changeServiceCondition) {
                    DownChannelManager.getInstance().changeService(httpsAddress, info.getGroupId());
                }

                final boolean serviceIpRegion = isServiceIpRegion(info.getType());
                String lastUrl;
                if (serviceIpRegion) {
                    lastUrl = SpUtil.getInstance().getServiceUrl(0, info.getType());
                } else {
                    lastUrl = SpUtil.getInstance().getServiceUrl(info.getGroupId(), info.getType());
                }
                // Storage and listeners are touched only when the address differs from the cached
                // one, so a repeated report is a no-op.
                if (!Objects.equals(httpsAddress, lastUrl)) {
                    if (serviceIpRegion) {
                        SpUtil.getInstance().setServiceUrl(0, info.getType(), httpsAddress);
                    } else {
                        SpUtil.getInstance().setServiceUrl(info.getGroupId(), info.getType(), httpsAddress);
                    }
                    for (OnServiceInfoChangeListener listener : onServiceInfoChangeListenerList) {
                        listener.onChange(info.getType(), info.getGroupId(), httpsAddress);
                    }
                }

                // no region connected yet: switch to the reported group
                if (currentConnectRegionId <= 0) {
                    switchToTargetGroup(info.getGroupId());
                }
            });
        });
    }

    public boolean isServiceIpRegion(int serviceType) {
        Boolean ipRegion = serviceTypeMap.get(serviceType);
        return ipRegion != null ? ipRegion : false;
    }

    /**
     * A cached URL answers at once; an empty one triggers a query for this single type, whose
     * answer is cached and returned.
     */
    public void queryTargetService(int regionId, int serviceType, LoadListener<String> listener) {
        String url = getServiceUrl(serviceType, regionId);
        if (!TextUtils.isEmpty(url)) {
            listener.onResult(new QvResult<>(url));
            return;
        }

        int typeMask = 0;
        typeMask = DataUtil.setIntState(typeMask, serviceType, true);
        startQueryTargetService(regionId, typeMask, infos -> {
            // The reply is accepted only if its first entry matches the requested type and carries
            // an address; otherwise the listener gets the error code -10022 and nothing is cached.
            if (infos == null || infos.length < 1 || infos[0].getType() != serviceType || !infos[0].haveAddress()) {
                listener.onResult(new QvResult<>(-10022));
                return;
            }

            String httpsAddress = infos[0].getHttpsAddress();
            final boolean serviceIpRegion = isServiceIpRegion(serviceType);
            if (serviceIpRegion) {
                SpUtil.getInstance().setServiceUrl(0, serviceType, httpsAddress);
            } else {
                SpUtil.getInstance().setServiceUrl(regionId, serviceType, httpsAddress);
            }
            listener.onResult(new QvResult<>(httpsAddress));
        });
    }

    /**
     * Only the mask named by the map is cleared, so for types registered in both masks the IP mask
     * bit stays set.
     */
    public void removeQueryServiceType(int serviceType) {
        final boolean serviceIpRegion = isServiceIpRegion(serviceType);
        if (serviceIpRegion) {
            currentIpTypeMask = DataUtil.setIntState(currentIpTypeMask, serviceType, false);
        } else {
            currentRegionTypeMask = DataUtil.setIntState(currentRegionTypeMask, serviceType, false);
        }
    }

    public void researchCurrentService(int... serviceType) {
        LogUtil.i("researchCurrentService type: " + Arrays.toString(serviceType));
        // Types are collected before the connection check, so a call made while disconnected still
        // adds its types to the next re-search.
        for (int i : serviceType) {
            reSearchTypeMask = DataUtil.setIntState(reSearchTypeMask, i, true);
            if (!isServiceIpRegion(i)) {
                researchServiceHaveAuthRegion = true;
            }
        }

        final boolean connectUst = SDKVariates.getP2PManager().isConnectUst();
        if (!connectUst) {
            LogUtil.i("wait connect ust...");
            return;
        }

        // A pending timer absorbs this call; its types were already merged into reSearchTypeMask
        // above.
        if (reDisposable != null && !reDisposable.isDisposed()) {
            LogUtil.i("已经在等待重新寻址中");
            return;
        }
        long currentTime = System.currentTimeMillis();
        // The first call ever has reSearchLastTime 0, so it is not a re-search and queries the
        // full mask.
        boolean isResearch = reSearchLastTime > 0;
        long random = getRandomValue(0, 30000);
        // Waits only if the previous search is more recent than the random delay; last search 10 s
        // ago with random 15000 waits 15000 ms, while 20 s ago waits 0.
        final long waitTime = currentTime - reSearchLastTime > random ? 0 : random;
        reSearchLastTime = System.currentTimeMillis();
        LogUtil.i("reSearch wait time: " + waitTime);
        Observable.timer(waitTime, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Storing the disposable here is what marks the re-search as pending for
                        // the check above.
                        reDisposable = d;
                    }

                    @Override
                    public void onNext(@NonNull Long aLong) {
                        reDisposable = null;
                        int regionId;
                        if (researchServiceHaveAuthRegion) {
                            regionId = currentConnectRegionId;
                        } else {
                            regionId = currentIpRegionId;
                        }
                        LogUtil.i("authRegion:" + researchServiceHaveAuthRegion + " research region id: " + regionId + " is research:" + isResearch);
                        // a repeated search only queries the requested types
                        if (isResearch) {
                            startQueryTargetService(regionId, reSearchTypeMask);
                        } else {
                            // getTypeMask is passed true when no region-scoped type was requested,
                            // selecting the IP mask.
                            startQueryTargetService(regionId, getTypeMask(!researchServiceHaveAuthRegion));
                        }
                        // Cleared only after the query is sent, so types added during the wait are
                        // included.
                        reSearchTypeMask = 0;
                        researchServiceHaveAuthRegion = false;
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Clearing the handle on error lets the next call schedule a new timer.
                        reDisposable = null;
                        LogUtil.printStackTrace(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Removing the cached URL forces the next queryTargetService for this pair to query again.
     */
    public void setCacheFail(int serviceRegion, int serviceType) {
        LogUtil.i("setCacheFail, group id: " + serviceRegion + " ,type: " + serviceType);
        SpUtil.getInstance().clearServiceUrl(serviceRegion, serviceType);
    }

    public void switchToCurrent() {
        LogUtil.i("switchToCurrent: " + currentConnectRegionId + " " + currentIpRegionId);
        if (currentConnectRegionId != currentIpRegionId) {
            switchToTargetGroup(currentIpRegionId);
        }
    }

    /**
     * Moves the down channel to a region, using the cached type 0 URL when present and otherwise
     * stopping the channel and querying for the region.
     */
    public void switchToTargetGroup(int targetRegionId) {
        LogUtil.i("switchToTargetGroup: " + targetRegionId, " ,current: " + currentConnectRegionId);
        // Zero asks for the IP region; if that is also zero it falls back to the connected region,
        // which the equality check below then turns into a no-op, and a negative IP region queries
        // region 0 with the region mask instead.
        if (targetRegionId == 0) {
            LogUtil.i("currentIpRegionId: " + currentIpRegionId);
            targetRegionId = currentIpRegionId;
            if (targetRegionId > 0) {
                LogUtil.i("target group change: " + targetRegionId);
            } else if (targetRegionId == 0) {
                targetRegionId = currentConnectRegionId;
                LogUtil.i("target group change current: " + targetRegionId);
            } else {
                startQueryTargetService(0, getTypeMask(false));
                return;
            }
        }

        if (currentConnectRegionId == targetRegionId) return;
        currentConnectRegionId = targetRegionId;
        // The region is recorded before any query so later reports for it pass the group check in
        // the init listener.
        SpUtil.getInstance().setLastConnectRegionId(targetRegionId);
        String targetUrl = getServiceUrl(0, currentConnectRegionId);
        if (!TextUtils.isEmpty(targetUrl)) {
            DownChannelManager.getInstance().changeService(targetUrl, currentConnectRegionId);
        } else { //当前区域为空再查询
            DownChannelManager.getInstance().clearService();
            DownChannelManager.getInstance().stop();
            int queryRet;
            if (SDKConfig.isP2PV2()) {
                queryRet = startQueryTargetService(targetRegionId, getTypeMask(false));
            } else {
                queryRet = SDKVariates.getP2PManager().queryAccountServiceAddress(targetRegionId);
            }
            LogUtil.i("query ret: " + queryRet);
        }
    }

    /**
     * Reactive form of the callback lookup, resolving the region the same way from the type's
     * scope.
     */
    public Observable<String> getCurrentService(int serviceType) {
        int regionId = getServiceRegionId(serviceType);
        return queryTargetService(regionId, serviceType);
    }

    private int startQueryTargetService(int regionId, int typeMask) {
        int ret = SDKVariates.getP2PManager().queryServiceAddress(typeMask, regionId);
        LogUtil.i("startQueryTargetService group id: " + regionId + " ,type mask: " + typeMask + " ,ret: " + ret);
        return ret;
    }

    /**
     * Callback variant: the result goes to the caller instead of only to the global service-query
     * listener.
     */
    private int startQueryTargetService(int regionId, int typeMask, QvQueryServiceCallback callback) {
        int ret = SDKVariates.getP2PManager().queryServiceAddress(typeMask, regionId, callback);
        LogUtil.i("startQueryTargetService group id: " + regionId + " ,type mask: " + typeMask + " ,ret: " + ret);
        return ret;
    }

    public Observable<String> queryTargetService(int regionId, int serviceType) {
        // Emits the address and completes on success, or errors with the result code; the work is
        // subscribed on the io scheduler.
        return Observable.create((ObservableOnSubscribe<String>) emitter -> queryTargetService(regionId, serviceType, result -> {
            if (result.retSuccess()) {
                emitter.onNext(result.getResult());
                emitter.onComplete();
            } else {
                EmitterUtils.onError(emitter, result.getCode());
            }
        })).subscribeOn(Schedulers.io());
    }

    public void addOnServiceInfoChangeListener(OnServiceInfoChangeListener listener) {
        onServiceInfoChangeListenerList.add(listener);
    }

    /**
     * Only the persisted id is reset; currentIpRegionId in memory keeps its value until init reads
     * storage again.
     */
    public void clearCache() {
        SpUtil.getInstance().setAddressGroupId(0);
    }

    public int getCurrentIpRegionId() {
        return currentIpRegionId;
    }

    public int getCurrentRegionId() {
        return currentConnectRegionId;
    }

    public String getCurrentUrl(int serviceType) {
        return getServiceUrl(serviceType, currentConnectRegionId);
    }

    public int getLastRegionId() {
        return SpUtil.getInstance().getLastConnectRegionId();
    }

    public int getServiceRegionId(int serviceType) {
        int regionId;
        if (isServiceIpRegion(serviceType)) {
            regionId = currentIpRegionId;
        } else {
            regionId = currentConnectRegionId;
        }
        return regionId;
    }

    public void removeOnServiceInfoChangeListener(OnServiceInfoChangeListener listener) {
        onServiceInfoChangeListenerList.remove(listener);
    }

    /**
     * Zero lets the next address report from the init listener switch regions again.
     */
    public void resetCurrentConnectRegionId() {
        this.currentConnectRegionId = 0;
    }

    public interface OnServiceInfoChangeListener {
        void onChange(int type, int serviceRegion, String address);
    }
}
