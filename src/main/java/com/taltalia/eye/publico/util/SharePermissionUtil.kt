/*
 * Decides from a Device's comma-separated permission, weekday and time-range strings whether
 * sharing access applies right now. Private helpers each build a list of channel numbers: channels
 * whose powers include a permission type or "9999", channels whose weekdays contain today's value
 * from DateUtil.getCurrentWeek, and channels with a range that DateUtil.isEffectiveDate accepts
 * for the current HH:mm:ss time. When the device-level weekdays or periods string is non-empty, it
 * is used instead of each sub-channel's own. The public checks intersect these lists with
 * retainAll and report whether nothing is left.
 */
package com.taltalia.eye.publico.util

import com.taltalia.eye.publico.entity.Device
import com.taltalia.eye.publico.entity.subDevices.SubChannel
import com.taltalia.qvweb.device.entity.QvVideoConfigInfo
import java.text.SimpleDateFormat
import java.util.Date

object SharePermissionUtil {

    /**
     * 检测有无通道权限
     * @param permissionType 判断授权种类
     */
    fun checkHavePermissionChannel(device: Device, permissionType: String): Boolean {
        // In this branch permissionType is not used, and only today's weekday and the current time
        // decide. The result is true when no channel number appears in both lists, so true means
        // nothing matches now.
        return if (device.isIpcDevice) {
            checkChannelAndPeriods(
                checkChannelWeek(device),
                checkChannelPeriods(device)
            ).size == 0
        } else {
            // For non-IPC devices a channel survives only if it is in all three lists. For
            // example, if powers give [2, 3], weekdays give [3] and periods give [3], then [3]
            // remains and the result is false.
            checkNvrChannelAndPeriods(
                checkChannelPermission(device, permissionType),
                checkChannelWeek(device),
                checkChannelPeriods(device)
            ).size == 0
        }
    }

    /**
     * This returns the channels that match both today's weekday and the current time range, in the
     * order the weekday list produced them. A channel can appear more than once because the
     * weekday list does not remove duplicates.
     */
    fun checkHavePermissionChannelList(device: Device): List<Int> {
        return checkChannelAndPeriods(
            checkChannelWeek(device),
            checkChannelPeriods(device)
        )
    }

    /**
     * 检测权限列表中，有无参数类型
     */
    fun checkPermissionType(device: Device, permissionType: String): Boolean {
        // Splitting keeps the device string's entries as they are, including any duplicates.
        val permissions: MutableList<String> =
            device.permission.split(",").toMutableList()
        // Sub-channel powers are merged in only when the device-level permission string is empty,
        // and each power is added once. A non-empty device string hides the sub-channel powers
        // completely.
        if (device.permission.isEmpty()) {
            for (subChannel in device.getSubChannelList()) {
                for (p in subChannel.powers.split(",")) {
                    if (!permissions.contains(p)) {
                        permissions.add(p)
                    }
                }
            }
        }
        return permissions.contains(permissionType)
    }

    /**
     * 权限列表
     */
    fun getPermissionList(device: Device): List<String> {
        // This builds the same merged list as checkPermissionType and returns it for callers that
        // test several types against one list.
        val permissions: MutableList<String> =
            device.permission.split(",").toMutableList()
        if (device.permission.isEmpty()) {
            for (subChannel in device.getSubChannelList()) {
                for (p in subChannel.powers.split(",")) {
                    if (!permissions.contains(p)) {
                        permissions.add(p)
                    }
                }
            }
        }
        return permissions
    }

    /**
     * 检测权限类型
     */
    fun checkJoinConfig(permission: List<String>): Boolean {
        // "9999" is also treated as matching any type in checkChannelPermission.
        if (permission.contains("9999")) {
            return true
        }
        // The first entry in the fixed set ends the scan with true. Any other value is ignored.
        for (s in permission) {
            when (s) {
                "7", "8", "10", "11", "12", "13", "14" -> return true
            }
        }
        return false
    }

    // 检测当前时间是否在授权时间段内
    private fun checkChannelPeriods(device: Device): MutableList<Int> {
        // The list holds channel numbers whose time range contains the current time. The current
        // time is formatted as HH:mm:ss, so each range bound is passed to DateUtil.isEffectiveDate
        // in that form.
        val channelList: MutableList<Int> = ArrayList()
        //当前时间
        val time = SimpleDateFormat("HH:mm:ss").format(Date())
        // Device-level periods such as "08:00:00-12:00:00,14:00:00-18:00:00" apply to the whole
        // device. Each comma-separated entry is split on "-" into a start and an end.
        if (device.periods.isNotEmpty()) {
            for (c in device.periods.split(",")) {
                val times = c.split("-")
                // An entry without "-" gives a single part and is skipped.
                if (times.size > 1) {
                    if (DateUtil.isEffectiveDate(time, times[0], times[1])
                        && !channelList.contains(device.channelNum)
                    ) {
                        // Fish-eye and HsCloud devices record channel 1 instead of channelNum.
                        // This keeps the number aligned with what the weekday check records for
                        // the same devices.
                        channelList.add(
                            if (device.isFishDevice || device.isHsCloudDevice) 1 else device.channelNum
                        )
                    }
                }
            }
        } else {
            //通道
            for (subChannel in device.getSubChannelList()) {
                //授权时间段
                for (c in subChannel.periods.split(",")) {
                    // When device periods are empty, each sub-channel's own ranges decide, and a
                    // sub-channel's id is recorded at most once.
                    val times = c.split("-")
                    if (times.size > 1) {
                        if (DateUtil.isEffectiveDate(time, times[0], times[1])
                            && !channelList.contains(subChannel.id)
                        ) {
                            channelList.add(subChannel.id)
                        }
                    }
                }
            }
        }
        return channelList
    }

    // 检测当天是否在授权日期内
    private fun checkChannelWeek(device: Device): MutableList<Int> {
        val channelList: MutableList<Int> = ArrayList()
        //当前日期
        val week = DateUtil.getCurrentWeek().toString()
        // Weekday entries are compared as strings against the current week value converted to a
        // string. They must match it exactly, with no spaces around them.
        if (device.weekdays.isNotEmpty()) {
            for (w in device.weekdays.split(",")) {
                if (week == w) {
                    // This list has no duplicate check. Repeated weekday entries add the same
                    // channel number again, which does not change the emptiness tests.
                    channelList.add(if (device.isFishDevice || device.isHsCloudDevice) 1 else device.channelNum)
                }
            }
        } else {
            //通道
            for (subChannel in device.getSubChannelList()) {
                //授权日期
                for (w in subChannel.weekdays.split(",")) {
                    if (week == w) {
                        // The sub-channel id is added once for each matching weekday entry.
                        channelList.add(subChannel.id)
                    }
                }
            }
        }
        return channelList
    }

    private fun checkNvrChannelAndPeriods(
        checkChannel: MutableList<Int>, checkWeek: MutableList<Int>,
        checkPeriods: MutableList<Int>
    ): MutableList<Int> {
        // retainAll changes checkChannel in place and keeps every copy of each value that appears
        // in the other list. Each helper call builds a fresh list, so no caller's data is altered.
        checkChannel.retainAll(checkWeek)
        checkChannel.retainAll(checkPeriods)
        return checkChannel
    }

    private fun checkChannelAndPeriods(
        checkChannel: MutableList<Int>, checkPeriods: MutableList<Int>
    ): MutableList<Int> {
        // This is the two-list form used when permission types are not checked, and checkChannel
        // is changed in place.
        checkChannel.retainAll(checkPeriods)
        return checkChannel
    }

    fun checkFirstVideoChannel(
        channelList: List<QvVideoConfigInfo.Channel>,
        channelNo: String
    ): QvVideoConfigInfo.Channel? {
        // The search is linear and returns the first channel whose id equals channelNo. It returns
        // null when nothing matches or the list is empty.
        for (channel in channelList) {
            if (channel.id == channelNo) {
                return channel
            }
        }
        return null
    }

    fun checkHavePermissionChannel(
        device: Device, channel: SubChannel,
        permissionType: String
    ): Boolean {
        // These device kinds are checked at device level only, so the given channel and
        // permissionType are not used.
        return if (device.isIpcOrIotOrFishEyeNoAttachDevice || device.isHsCloudDevice) {
            checkChannelAndPeriods(
                checkChannelWeek(device),
                checkChannelPeriods(device)
            ).size == 0
        } else {
            // The permission list covers every sub-channel of the device, but the weekday and
            // period lists come only from the given channel. The intersection is therefore empty
            // unless that channel's id, or the device-level number, is in the permission list.
            checkNvrChannelAndPeriods(
                checkChannelPermission(device, permissionType), checkChannelWeek(
                    device, channel
                ), checkChannelPeriods(device, channel)
            ).size == 0
        }
    }

    private fun checkChannelPermission(device: Device, permissionType: String): MutableList<Int> {
        //有权限的通道
        val channelList: MutableList<Int> = ArrayList()
        //通道
        for (subChannel in device.getSubChannelList()) {
            //授权类型
            for (p in subChannel.powers.split(",")) {
                // A channel is included if any of its powers equals the requested type or the
                // "9999" value.
                if ((p == permissionType || p == "9999") && !channelList.contains(subChannel.id)) {
                    channelList.add(subChannel.id)
                }
            }
        }
        return channelList
    }

     private fun checkChannelPeriods(device: Device, subChannel: SubChannel): MutableList<Int> {
        val channelList: MutableList<Int> = ArrayList()
        //当前时间
        val time = SimpleDateFormat("HH:mm:ss").format(Date())
        // Device-level periods still take priority here. Only when they are empty are the given
        // sub-channel's ranges used instead of looping over all sub-channels.
        if (device.periods.isNotEmpty()) {
            for (c in device.periods.split(",")) {
                val times = c.split("-")
                if (times.size > 1) {
                    if (DateUtil.isEffectiveDate(time, times[0], times[1]) && !channelList.contains(
                            device.channelNum
                        )
                    ) {
                        channelList.add(
                            if (device.isFishDevice || device.isHsCloudDevice) 1 else device.channelNum
                        )
                    }
                }
            }
        } else {
            //授权时间段
            for (c in subChannel.periods.split(",")) {
                // The result holds at most one entry: the given sub-channel's id.
                val times = c.split("-")
                if (times.size > 1) {
                    if (DateUtil.isEffectiveDate(time, times[0], times[1]) && !channelList.contains(subChannel.id)) {
                        channelList.add(subChannel.id)
                    }
                }
            }
        }
        return channelList
    }

    private fun checkChannelWeek(device: Device, subChannel: SubChannel): MutableList<Int> {
        val channelList: MutableList<Int> = ArrayList()
        //当前日期
        val week = DateUtil.getCurrentWeek().toString()
        // This mirrors checkChannelWeek but reads the weekdays of the passed sub-channel only.
        if (device.weekdays.isNotEmpty()) {
            for (w in device.weekdays.split(",")) {
                if (week == w) {
                    channelList.add(if (device.isFishDevice || device.isHsCloudDevice) 1 else device.channelNum)
                }
            }
        } else {
            //授权日期
            for (w in subChannel.weekdays.split(",")) {
                if (week == w) {
                    channelList.add(subChannel.id)
                }
            }
        }
        return channelList
    }

    fun checkChannelPermission(device: Device, permissionType: String, channelId: Int): Boolean {
        //有权限的通道
        val channelList: MutableList<Int> = ArrayList()
        //通道
        for (subChannel in device.getSubChannelList()) {
            //授权类型
            for (p in subChannel.powers.split(",")) {
                // The list is built the same way as in the private overload. The answer then only
                // reports whether channelId is among the ids found.
                if ((p == permissionType || p == "9999") && !channelList.contains(subChannel.id)) {
                    channelList.add(subChannel.id)
                }
            }
        }
        return haveChannel(channelList, channelId)
    }

    private fun haveChannel(channelList: List<Int>, channelId: Int): Boolean {
        var have = false
        // The scan has no early exit, but the result is simply whether any element equals
        // channelId. An empty list gives false.
        for (s in channelList) {
            if (s == channelId) {
                have = true
            }
        }
        return have
    }
}
