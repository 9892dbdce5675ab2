package com.taltalia.eye.publico.dialog

import android.app.Activity
import android.content.Context
import android.view.Gravity
import razerdp.basepopup.BasePopupWindow

/** A pop-up at the bottom of the screen that shows its content (onCreateContentView) over the given screen. */
abstract class BaseBottomPopupWindow(context: Context) : BasePopupWindow(context) {

    init {
        setPopupGravity(Gravity.BOTTOM)
    }

    fun show() {
        showPopupWindow((context as Activity).window.decorView)
    }
}
