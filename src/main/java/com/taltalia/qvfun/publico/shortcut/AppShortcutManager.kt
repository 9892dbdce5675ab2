/*
 * Wraps AndroidX ShortcutManagerCompat to create, pin, enable, disable, update and remove launcher
 * shortcuts. The methods that take no Context use App.instances, so the application object must be
 * set up before they are called. The bulk enable and disable methods first read the pinned
 * shortcuts and then pass them on to the per-list methods. Intents are passed as lambdas and run
 * only when a shortcut is actually built.
 */
package com.taltalia.qvfun.publico.shortcut

import android.content.Context
import android.content.Intent

import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat

import com.taltalia.common.base.App
import com.taltalia.core.R
import com.taltalia.qvlib.util.LogUtil

object AppShortcutManager {

    /**
     * 获取所有固定图标
     */
    fun getAllPinnedShortcuts() = ShortcutManagerCompat.getShortcuts(
        App.instances,
        ShortcutManagerCompat.FLAG_MATCH_PINNED
    )

    /**
     * 是否支持pin图标
     */
    fun isSupportPinShortcut(): Boolean {
        return ShortcutManagerCompat.isRequestPinShortcutSupported(App.instances)
    }

    /**
     * 动态创建图标
     */
    fun createDynamicShortcut(context: Context, id: String, intent: () -> Intent): Boolean {
        LogUtil.i("createDynamicShortcut")
        // Only id and intent vary between calls. Both labels are fixed text and the icon is always
        // R.drawable.icon. pushDynamicShortcut adds the shortcut or updates an existing one with
        // the same id.
        val shortcut = ShortcutInfoCompat.Builder(context, id)
            .setShortLabel("Website")
            .setLongLabel("Open the website")
            .setIcon(IconCompat.createWithResource(context, R.drawable.icon))
            .setIntent(intent())
            .build()
        // Invoke push method for the dynamic shortcut
        return ShortcutManagerCompat.pushDynamicShortcut(context, shortcut)
    }

    /**
     * 固定图标
     */
    fun createPinShortcut(
        context: Context,
        id: String,
        shortLabel: String,
        longLabel: String,
        iconResId: Int,
        intent: () -> Intent
    ): Boolean {
        LogUtil.i("createPinShortcut")
        // The intent lambda runs only when pinning is supported. Otherwise nothing is built and
        // false is returned.
        if (ShortcutManagerCompat.isRequestPinShortcutSupported(context)) {
            val pinShortcutInfo = ShortcutInfoCompat.Builder(context, id)
                .setShortLabel(shortLabel)
                .setLongLabel(longLabel)
                .setIcon(IconCompat.createWithResource(context, iconResId))
                .setIntent(intent())
                .build()
            // A true result means the pin request reached the launcher, not that the user
            // confirmed it. With a null callback, the app gets no notice either way.
            return ShortcutManagerCompat.requestPinShortcut(context, pinShortcutInfo, null)
        }
        return false
    }

    /**
     * 将所有固定图标禁用
     */
    fun disAbleAllShortcuts() {
        val context = App.instances
        val allShortcutIdList = getAllPinnedShortcuts()
        // Disabling works on id strings, so the pinned ShortcutInfoCompat list is mapped to its
        // ids. If nothing is pinned, the list is empty.
        val tempIduds = allShortcutIdList.map { it.id } //将id转化成String集合
        // The launcher shows this message when the user taps a shortcut that has been disabled.
        disableShortcuts(context, tempIduds, "不可用")
    }

    /**
     * 禁用图标
     */
    fun disableShortcuts(context: Context, idList: List<String>, disableMessage :String) {
        ShortcutManagerCompat.disableShortcuts(context, idList, disableMessage)
    }

    /**
     * 启用所有固定图标
     */
    fun enableAllShortcuts() {
        val context = App.instances
        val allShortcutList = AppShortcutManager.getAllPinnedShortcuts()
        // Enabling takes the ShortcutInfoCompat objects themselves, so the pinned list is passed
        // as is, unlike the id list used on the disable path.
        enableShortcuts(context, allShortcutList)
    }

    /**
     * 启用图标
     */
    fun enableShortcuts(context: Context, shortcutInfoList: List<ShortcutInfoCompat>) {
        ShortcutManagerCompat.enableShortcuts(context, shortcutInfoList)
    }

    /**
     * 更新图标
     */
    fun updateShortcuts(context: Context, shortcutInfoList: List<ShortcutInfoCompat>): Boolean {
        return ShortcutManagerCompat.updateShortcuts(context, shortcutInfoList)
    }

    /**
     * 移除所有动态图标
     */
    fun removeAllDynamicShortcuts(context: Context) {
        ShortcutManagerCompat.removeAllDynamicShortcuts(context)
    }

    /**
     * 移除动态图标
     */
    fun removeDynamicShortcuts(context: Context, idList: List<String>) {
        ShortcutManagerCompat.removeDynamicShortcuts(context, idList)
    }
}
