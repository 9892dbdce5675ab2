/*
 * Collects Koin modules from any number of addModule calls into one shared list, then starts Koin
 * with the application context and that list in init, so every addModule call has to come before
 * init.
 */
package com.taltalia.eye.publico.ktx

import android.app.Application
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.module.Module

object VmHelper {

    private val modules = ArrayList<Module>()

    fun addModule(vararg module: Module) {
        modules.addAll(module)
    }

    fun addModule(module: List<Module>) {
        modules.addAll(module)
    }

    fun init(application: Application) {
        startKoin {
            androidContext(application)
            modules(modules)
        }
    }
}
