/*
 * Stores the application Context in a companion-level property, set once in onCreate.
 */
package com.taltalia.qvmvvm.core.base

import android.app.Application
import android.content.Context

import kotlin.properties.Delegates

open class KtxBaseApp : Application() {

    companion object {
        /**
         * Delegates.notNull throws IllegalStateException if this is read before onCreate has run.
         */
        var context: Context by Delegates.notNull()
    }

    override fun onCreate() {
        super.onCreate()
        context = applicationContext
    }
}
