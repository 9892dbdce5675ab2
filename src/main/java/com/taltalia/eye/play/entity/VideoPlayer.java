/*
 * Keeps per-slot state for a multi-window video view, keyed by the integer position of each slot:
 * the channel it shows, its native player core, its PlayerItem (audio flag), record type, playback
 * speed control, search parameters, device abilities and Video object, plus flags for searching,
 * reconnecting and smart-light handling. Most per-position getters create a default object, store
 * it and return it when the slot has none, so first reads fill the collections. The swap methods
 * move state between two slots when windows are rearranged, and stopAllPc halts every core while
 * reporting whether any of them was recording. Several map getters rebuild their collection when a
 * setter has stored null.
 */
package com.taltalia.eye.play.entity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.haibin.calendarview.Calendar;
import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.device.manage.entity.card.ChannelCard;
import com.taltalia.eye.publico.entity.DevAbilityHs;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.DeviceAbility;
import com.taltalia.eye.publico.entity.PlayerItem;
import com.taltalia.eye.publico.entity.SearchParam;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.sdk.qv.api.QvPlayerCoreApi;
import com.taltalia.eye.sdk.qv.entity.Video;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class VideoPlayer {
    /**
     * Key is the slot position; getChannelList returns the values sorted by this key.
     */
    private volatile ConcurrentHashMap<Integer, SubChannel> channelMap = new ConcurrentHashMap<>();
    private volatile ConcurrentHashMap<Integer, QvPlayerCore> qvPlayerCoreMap = new ConcurrentHashMap<>();
    private volatile ConcurrentHashMap<Integer, PlayerItem> playerItemMap = new ConcurrentHashMap<>();

    private volatile ConcurrentHashMap<String, Boolean> playBackModeMap = new ConcurrentHashMap<>();

    private volatile Map<String, Calendar> schemeThreeCalendarMap = new HashMap<>();

    /**
     * Outer map keyed by string, each value an inner string-to-Calendar map; the getter rebuilds
     * the outer map if it was set to null.
     */
    private volatile Map<String, Map<String, Calendar>> playerCoreAllTimeCalendar = new HashMap<>();

    /**
     * A slot with no SpeedCtrl here is treated as normal forward playback by isNormalPlayback.
     */
    private volatile SparseArray<SpeedCtrl> speedCtrlArray = new SparseArray<>();

    /**
     * Slots without an entry read back as -1 through getChannelRecordType.
     */
    private SparseIntArray channelRecordTypeArray = new SparseIntArray();
    /**
     * 重连相关变量
     */
    private SparseIntArray reconnectList = new SparseIntArray();
    private SparseIntArray smartList = new SparseIntArray();
    private SparseIntArray smartLightAbility = new SparseIntArray();
    /**
     * Starts true and is only changed through setNeedCheckSmartLight.
     */
    private boolean isNeedCheckSmartLight = true;

    private SparseArray<Video> videoArray = new SparseArray<>();

    /**
     * Public and also reachable through getters and setters, so callers may swap in a new array
     * instance.
     */
    public SparseBooleanArray isSearchingArray = new SparseBooleanArray();
    public SparseBooleanArray searchResultFlagArray = new SparseBooleanArray();

    private volatile SparseArray<SearchParam> searchParamList = new SparseArray<>();

    private SparseArray<DeviceAbility> devAbilityArray = new SparseArray<>();

    @Deprecated
    private SparseArray<DevAbilityHs> devAbilityHsArray = new SparseArray<>();

    /**
     * The no-argument Handler binds to the Looper of the thread that builds this object, so
     * VideoPlayer must be constructed on a thread that has one.
     */
    public Handler handler = new Handler();

    /**
     * Builds a fresh PlayerItem for every key in the map and overwrites that slot; slots absent
     * from the map keep their current item. A null flag counts as no audio, e.g. {0:true, 1:null}
     * gives slot 0 audio and slot 1 none.
     */
    public void initPlayerItemMap(HashMap<Integer, Boolean> needAudioMap) {
        if (needAudioMap == null) return;
        for (Integer key : needAudioMap.keySet()) {
            Boolean needAudio = needAudioMap.get(key);
            if (needAudio == null) {
                needAudio = false;
            }
            PlayerItem playerItem = new PlayerItem(needAudio);
            setPlayerItem(key, playerItem);
        }
    }

    @SuppressLint("UseSparseArrays")
    public HashMap<Integer, Boolean> convertNeedAudioMap() {
        HashMap<Integer, Boolean> needAudioMap = new HashMap<>();
        for (Integer pos : getPlayerItemMap().keySet()) {
            needAudioMap.put(pos, getPlayerItem(pos).isNeedAudio());
            DeviceManager.getInstance().getLastConvertNeedAudioMap()
                    .put(pos, getPlayerItem(pos).isNeedAudio());
        }
        return needAudioMap;
    }

    /**
     * Cards come out in ascending slot order because they are built from getChannelList.
     */
    public List<ChannelCard> getChannelCardList() {
        List<ChannelCard> cards = new ArrayList<>();
        for (SubChannel channel : getChannelList()) {
            cards.add(new ChannelCard(channel));
        }
        return cards;
    }

    @NonNull
    public List<SubChannel> getChannelList() {
        // Keys are copied and sorted so the list follows slot order, e.g. keys {3, 0, 1} yield
        // channels for 0, 1, 3; a null lookup, such as a slot removed after the key copy, is
        // skipped.
        if (channelMap == null || channelMap.size() == 0) return new ArrayList<SubChannel>();
        List<SubChannel> result = new ArrayList<>();
        int size = channelMap.keySet().size();
        Integer[] posArray = new Integer[size];
        channelMap.keySet().toArray(posArray);
        Arrays.sort(posArray);
        for (Integer pos : posArray) {
            SubChannel channel = channelMap.get(pos);
            if (channel != null) result.add(channel);
        }
        return result;
    }

    /**
     * Creates and stores an empty DeviceAbility when the slot has none, so later reads see the
     * same instance.
     */
    public DeviceAbility getDevAbility(int pos) {
        DeviceAbility devAbility = getDevAbilityArray().get(pos);
        if (devAbility == null) {
            devAbility = new DeviceAbility();
            getDevAbilityArray().put(pos, devAbility);
        }
        return devAbility;
    }

    @Deprecated
    public DevAbilityHs getDevAbilityHs(int pos) {
        DevAbilityHs devAbility = getDevAbilityHsArray().get(pos);
        if (devAbility == null) {
            devAbility = new DevAbilityHs();
            getDevAbilityHsArray().put(pos, devAbility);
        }
        return devAbility;
    }

    @Nullable
    public Device getDevice(int pos) {
        SubChannel channel = getChannel(pos);
        return channel == null ? null : DeviceManager.getDevice(channel.getCid());
    }

    /**
     * Maps a native player address back to its slot by scanning every core and comparing
     * getAddr(); returns -1 when no core matches.
     */
    public int getPcPosByPCamera(long playerCamera) {
        for (Integer pos : getQvPcMap().keySet()) {
            QvPlayerCore core = getQvPcMap().get(pos);
            if (core == null) continue;
            if (core.getAddr() == playerCamera) return pos;
        }
        return -1;
    }

    @NonNull
    public PlayerItem getPlayerItem(int pos) {
        PlayerItem item = getPlayerItemMap().get(pos);
        if (item == null) {
            item = new PlayerItem();
            getPlayerItemMap().put(pos, item);
        }
        return item;
    }

    /**
     * Gives "cid,channelNo" for the slot's core, or an empty string when the slot has no core.
     */
    public String getQvPlayerChannelName(int pos) {
        QvPlayerCore core = getQvPcMap().get(pos);
        return core == null ? "" : core.getCid() + "," + core.getChannelNo();
    }

    @NonNull
    public SearchParam getSearchParam(int pos) {
        SearchParam result = getSearchParamList().get(pos);
        if (result == null) {
            result = SearchParam.getDefaultInstance();
            getSearchParamList().put(pos, result);
        }
        return result;
    }

    public SpeedCtrl getSpeedCtrl(int pos) {
        SpeedCtrl speedCtrl = getSpeedCtrlArray().get(pos);
        if (speedCtrl == null) {
            speedCtrl = new SpeedCtrl();
            getSpeedCtrlArray().put(pos, speedCtrl);
        }
        return speedCtrl;
    }

    public Video getVideo(int pos) {
        Video video = getVideoArray().get(pos);
        if (video == null) {
            video = new Video();
            getVideoArray().put(pos, video);
        }
        return video;
    }

    /**
     * True when the slot has no SpeedCtrl, so slots that never got one count as normal playback.
     */
    public boolean isNormalPlayback(int channelPos) {
        SpeedCtrl speedCtrl = getSpeedCtrlArray().get(channelPos);
        return speedCtrl == null || speedCtrl.isNormalForward();
    }

    public void setPlayerItem(int pos, PlayerItem item) {
        if (item != null) {
            getPlayerItemMap().put(pos, item);
        } else {
            getPlayerItemMap().remove(pos);
        }
    }

    /**
     * Each core's recording state is read before its stop call; the result is true if at least one
     * core was recording. Cores stay in the map after being stopped.
     */
    public boolean stopAllPc() {
        boolean isRecording = false;
        for (Map.Entry<Integer, QvPlayerCore> entry : getQvPcMap().entrySet()) {
            QvPlayerCore qvPlayerCore = entry.getValue();
            if (qvPlayerCore != null) {
                if (QvPlayerCoreApi.isRecording(qvPlayerCore)) {
                    isRecording = true;
                }
                QvPlayerCoreApi.stopPlayerCore(qvPlayerCore, true);
            }
        }
        return isRecording;
    }

    /**
     * Passes false as the second argument, where stopAllPc passes true, and hands over whatever
     * the map holds for the slot, including null.
     */
    public void stopItemPc(int pos) {
        QvPlayerCoreApi.stopPlayerCore(getQvPcMap().get(pos), false);
    }

    /**
     * Both channels are read before either write so neither is lost; an empty side is moved by
     * removal because setChannel needs a non-null value and ConcurrentHashMap rejects null. E.g.
     * pos1=A, pos2 empty gives pos1 empty, pos2=A.
     */
    public void swapChannel(int pos1, int pos2) {
        SubChannel channel1 = getChannel(pos1);
        SubChannel channel2 = getChannel(pos2);
        if (channel2 != null) {
            setChannel(pos1, channel2);
        } else {
            removeChannel(pos1);
        }
        if (channel1 != null) {
            setChannel(pos2, channel1);
        } else {
            removeChannel(pos2);
        }
    }

    /**
     * A missing type is read as -1 and stored explicitly, e.g. pos1=2, pos2 unset gives pos1=-1
     * and pos2=2.
     */
    public void swapChannelRecordType(int pos1, int pos2) {
        int recordType = getChannelRecordType(pos1);
        setChannelRecordType(pos1, getChannelRecordType(pos2));
        setChannelRecordType(pos2, recordType);
    }

    /**
     * getPlayerItem creates defaults for empty slots, so after the swap both positions hold an
     * item even if one was empty before.
     */
    public void swapPlayerItem(int pos1, int pos2) {
        PlayerItem item1 = getPlayerItem(pos1);
        PlayerItem item2 = getPlayerItem(pos2);
        setPlayerItem(pos2, item1);
        setPlayerItem(pos1, item2);
    }

    /**
     * Same read-both-then-write pattern as swapChannel; an empty slot is carried over by removing
     * the key, as ConcurrentHashMap cannot hold null.
     */
    public void swapQvPlayer(int pos1, int pos2) {
        QvPlayerCore player1 = getQvPc(pos1);
        QvPlayerCore player2 = getQvPc(pos2);
        if (player1 != null) {
            setQvPc(pos2, player1);
        } else {
            getQvPcMap().remove(pos2);
        }
        if (player2 != null) {
            setQvPc(pos1, player2);
        } else {
            getQvPcMap().remove(pos1);
        }
    }

    private void setSpeedCtrlArray(SparseArray<SpeedCtrl> speedCtrlArray) {
        this.speedCtrlArray = speedCtrlArray;
    }

    public void clearChannelRecordType() {
        getChannelRecordTypeArray().clear();
    }

    public SubChannel getChannel(int pos) {
        return getChannelMap().get(pos);
    }

    /**
     * Rebuilt on demand because setChannelMap accepts null; the same pattern guards the other
     * lazily rebuilt getters below.
     */
    public ConcurrentHashMap<Integer, SubChannel> getChannelMap() {
        if (channelMap == null) {
            channelMap = new ConcurrentHashMap<>();
        }
        return channelMap;
    }

    public int getChannelRecordType(int pos) {
        return getChannelRecordTypeArray().get(pos, -1);
    }

    public SparseIntArray getChannelRecordTypeArray() {
        if (channelRecordTypeArray == null) {
            channelRecordTypeArray = new SparseIntArray();
        }
        return channelRecordTypeArray;
    }

    /**
     * Returns the field as is, with no null rebuild, unlike getChannelMap.
     */
    public SparseArray<DeviceAbility> getDevAbilityArray() {
        return devAbilityArray;
    }

    public SparseArray<DevAbilityHs> getDevAbilityHsArray() {
        return devAbilityHsArray;
    }

    public SparseBooleanArray getIsSearchingArray() {
        return isSearchingArray;
    }

    public ConcurrentHashMap<String, Boolean> getPlayBackModeMap() {
        if (playBackModeMap == null) {
            playBackModeMap = new ConcurrentHashMap<>();
        }
        return playBackModeMap;
    }

    public Map<String, Map<String, Calendar>> getPlayerCoreAllTimeCalendarMap() {
        if (playerCoreAllTimeCalendar == null) {
            playerCoreAllTimeCalendar = new HashMap<>();
        }
        return playerCoreAllTimeCalendar;
    }

    public ConcurrentHashMap<Integer, PlayerItem> getPlayerItemMap() {
        if (playerItemMap == null) {
            playerItemMap = new ConcurrentHashMap<>();
        }
        return playerItemMap;
    }

    public QvPlayerCore getQvPc(int pos) {
        return getQvPcMap().get(pos);
    }

    public ConcurrentHashMap<Integer, QvPlayerCore> getQvPcMap() {
        if (qvPlayerCoreMap == null) {
            qvPlayerCoreMap = new ConcurrentHashMap<>();
        }
        return qvPlayerCoreMap;
    }

    public SparseIntArray getReconnectList() {
        return reconnectList;
    }

    public SparseArray<SearchParam> getSearchParamList() {
        if (searchParamList == null) {
            searchParamList = new SparseArray<>();
        }
        return searchParamList;
    }

    public SparseBooleanArray getSearchResultFlagArray() {
        return searchResultFlagArray;
    }

    public SparseIntArray getSmartLightAbility() {
        return smartLightAbility;
    }

    public SparseIntArray getSmartList() {
        return smartList;
    }

    public SparseArray<SpeedCtrl> getSpeedCtrlArray() {
        return speedCtrlArray;
    }

    public Map<String, Calendar> getThreeSchemeCalendarMap() {
        if (schemeThreeCalendarMap == null) {
            schemeThreeCalendarMap = new HashMap<>();
        }
        return schemeThreeCalendarMap;
    }

    public SparseArray<Video> getVideoArray() {
        if (videoArray == null) {
            videoArray = new SparseArray<>();
        }
        return videoArray;
    }

    public boolean isNeedCheckSmartLight() {
        return isNeedCheckSmartLight;
    }

    /**
     * Reads through getDevAbilityHs, so asking about an empty slot creates and stores a default
     * DevAbilityHs there.
     */
    public boolean isSupportAbilityHs(int pos, int ability) {
        return getDevAbilityHs(pos).isSupportAbility(ability);
    }

    public void putDevAbility(int pos, DeviceAbility deviceAbility) {
        getDevAbilityArray().put(pos, deviceAbility);
    }

    @Deprecated
    public void putDevAbilityHs(int pos, DevAbilityHs devAbilityHs) {
        getDevAbilityHsArray().put(pos, devAbilityHs);
    }

    public void putSpeedCtrl(int pos, SpeedCtrl ctrl) {
        getSpeedCtrlArray().put(pos, ctrl);
    }

    public void removeChannel(int pos) {
        getChannelMap().remove(pos);
    }

    /**
     * delete on an absent key does nothing; afterwards the slot reads back as -1.
     */
    public void removeChannelRecordType(int pos) {
        getChannelRecordTypeArray().delete(pos);
    }

    public void removeDevAbility(int pos) {
        getDevAbilityArray().remove(pos);
    }

    @Deprecated
    public void removeDevAbilityHs(int pos) {
        getDevAbilityHsArray().remove(pos);
    }

    public void removePlayerItem(int pos) {
        getPlayerItemMap().remove(pos);
    }

    public void removeSpeedCtrl(int pos) {
        getSpeedCtrlArray().remove(pos);
    }

    //该方法不会清空channelMap
    public void resetParam(int channelPos) {
        removePlayerItem(channelPos);
    }

    /**
     * Must be non-null because ConcurrentHashMap.put throws on null values; use removeChannel to
     * empty a slot.
     */
    public void setChannel(int pos, @NonNull SubChannel channel) {
        getChannelMap().put(pos, channel);
    }

    /**
     * Passing null is tolerated here since getChannelMap rebuilds the map, but setters for fields
     * whose getters return the field directly leave later callers with null.
     */
    public void setChannelMap(ConcurrentHashMap<Integer, SubChannel> channelMap) {
        this.channelMap = channelMap;
    }

    public void setChannelRecordType(int pos, int recordType) {
        getChannelRecordTypeArray().put(pos, recordType);
    }

    public void setDevAbilityArray(SparseArray<DeviceAbility> devAbilityArray) {
        this.devAbilityArray = devAbilityArray;
    }

    public void setDevAbilityHsArray(SparseArray<DevAbilityHs> devAbilityHsArray) {
        this.devAbilityHsArray = devAbilityHsArray;
    }

    public void setIsSearchingArray(SparseBooleanArray isSearchingArray) {
        this.isSearchingArray = isSearchingArray;
    }

    public void setNeedCheckSmartLight(boolean isNeedCheckSmartLight) {
        this.isNeedCheckSmartLight = isNeedCheckSmartLight;
    }

    public void setPlayerItemMap(ConcurrentHashMap<Integer, PlayerItem> playerItemMap) {
        this.playerItemMap = playerItemMap;
    }

    /**
     * Non-null for the same ConcurrentHashMap reason as setChannel; empty a slot by removing it
     * from getQvPcMap.
     */
    public void setQvPc(int pos, @NonNull QvPlayerCore pc) {
        getQvPcMap().put(pos, pc);
    }

    public void setQvPlayerCoreMap(ConcurrentHashMap<Integer, QvPlayerCore> qvPlayerCoreMap) {
        this.qvPlayerCoreMap = qvPlayerCoreMap;
    }

    public void setReconnectList(SparseIntArray reconnectList) {
        this.reconnectList = reconnectList;
    }

    /**
     * A null param is stored as is, and getSearchParam later replaces it with the default
     * instance.
     */
    public void setSearchParam(int pos, SearchParam param) {
        getSearchParamList().put(pos, param);
    }

    public void setSearchParamList(SparseArray<SearchParam> searchParamList) {
        this.searchParamList = searchParamList;
    }

    public void setSearchResultFlagArray(SparseBooleanArray searchResultFlagArray) {
        this.searchResultFlagArray = searchResultFlagArray;
    }

    public void setSmartLightAbility(SparseIntArray smartLightAbility) {
        this.smartLightAbility = smartLightAbility;
    }

    public void setSmartList(SparseIntArray smartList) {
        this.smartList = smartList;
    }

    public void setVideoArray(SparseArray<Video> videoArray) {
        this.videoArray = videoArray;
    }

}
