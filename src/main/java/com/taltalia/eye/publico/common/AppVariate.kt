package com.taltalia.eye.publico.common

import com.taltalia.eye.BuildConfig
import com.taltalia.eye.publico.entity.User

/** State that the whole app shares while it runs. */
object AppVariate {

    @JvmField
    var isInStart = false

    /** When the alarm list was last refreshed (shown by its pull-down header). */
    @JvmField
    var alarmInfoLastRefreshTime = 0L

    /** The preview was opened from the alarm list or the device list. */
    @JvmField
    var isFromAlarmOrDeviceFrg = false

    @JvmField
    var isPadMode = false

    /** The play area's size in landscape, once measured (0 before). */
    /** The folder (ending in a separator) of the PTZ presets' pictures. */
    @JvmField
    var presetPath: String = ""

    @JvmStatic
    fun getScreenWidth(): Int = com.taltalia.qvlib.base.QvBaseApp.getInstance().resources.displayMetrics.widthPixels

    @JvmStatic
    var playWindowWidth = 0

    @JvmStatic
    var playWindowHeight = 0

    @JvmField
    var fragmentTagPreview: String? = null

    @JvmField
    var fragmentTagPlayback: String? = null

    /** The tag (route) of the share-list section of the main screen. */
    @JvmField
    var fragmentTagShareList: String = "/deviceManage/deviceShare"

    /** Where recordings are downloaded before they move to their folder (ends with a separator). */
    @JvmStatic
    val remoteVideoDownloadCachePath: String
        get() = com.taltalia.qvlib.base.QvBaseApp.getInstance().cacheDir.path + "/remoteVideo/"

    /** Where a device's playback pictures are downloaded (ends with a separator). */
    @JvmStatic
    fun getDownloadPicPath(cid: String): String =
        com.taltalia.qvlib.base.QvBaseApp.getInstance().cacheDir.path + "/playbackPicture/" + cid + "/"

    /** The tag (route) of the section the main screen shows now. */
    @JvmField
    var currentFragmentTag: String? = null

    @JvmStatic
    fun getCurrentFragmentTag(): String? = currentFragmentTag

    /** The share that the accept screen shows. */
    @JvmField
    var shareInfo: com.taltalia.eye.share.entity.ShareInfo? = null

    /** A share changed since the share lists were last read. */
    @JvmField
    var isShareInfoChange = false

    /** The channels of the share the share editor opens with. */
    private var channelGroupOfShare: List<com.taltalia.eye.publico.entity.subDevices.SubChannel>? = null

    @JvmStatic
    fun setShareChannelGroup(group: List<com.taltalia.eye.publico.entity.subDevices.SubChannel>?) {
        channelGroupOfShare = group
    }

    @JvmStatic
    fun getShareChannelGroup(): List<com.taltalia.eye.publico.entity.subDevices.SubChannel>? = channelGroupOfShare

    private var signedIn: User? = null

    /** The signed-in account; while nobody is signed in, an empty one (account ""). Null signs out. */
    @JvmStatic
    var user: User?
        get() = signedIn ?: User()
        set(value) {
            signedIn = value
        }

    @JvmStatic
    fun isLoginSuccess(): Boolean = signedIn != null

    private var noLoginMode = false

    /** Visitor mode: the app runs with a visitor account instead of a signed-in one. */
    @JvmStatic
    fun isNoLoginMode(): Boolean = noLoginMode

    @JvmStatic
    fun setNoLoginMode(noLoginMode: Boolean) {
        this.noLoginMode = noLoginMode
    }

    /** How devices added now authenticate (BuildConfig.AUTH_CODE). */
    @JvmStatic
    fun getAuthMode(): Int = BuildConfig.AUTH_CODE

    /** The device found on the LAN that a screen in LAN mode (connect mode 1) works on. */
    @JvmField
    var lanDevice: com.taltalia.eye.publico.entity.Device? = null

    /** Where QR code images are written before they are saved to the album or shared (set when the app starts). */
    @JvmField
    var qrCodeCachePath: String = ""

    /** The recording plan that the schedule screen hands to the day editor. */
    @JvmField
    var qvDeviceRecordConfigInfo: com.taltalia.qvweb.device.entity.QvDeviceRecordConfigInfo? = null
    /** Where each device's own thumbnail is kept as "<cid>.jpg" (set when the app starts). */
    @JvmField
    var deviceThumbnailDir: String = ""
}
