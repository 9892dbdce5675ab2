package com.qing.mvpart.ktx

import com.qing.mvpart.mvp.BasePresenter
import com.qing.mvpart.mvp.IModel
import com.qing.mvpart.mvp.IView

/** Kotlin presenter base; Kotlin code reads the view as `v` and the attach state as `isViewAttached`. */
open class QvkBasePresenter<M : IModel, V : IView>(m: M, v: V) : BasePresenter<M, V>(m, v)
