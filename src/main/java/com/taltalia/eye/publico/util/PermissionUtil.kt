package com.taltalia.eye.publico.util

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/** Runtime permissions that screens ask for before a step. */
object PermissionUtil {
    /** Runs the step when the precise location is granted (needed to read the Wi-Fi name); otherwise asks for it. */
    fun location(context: Context, granted: Runnable) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            granted.run()
        } else if (context is Activity) {
            ActivityCompat.requestPermissions(context, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 1)
        }
    }
}
