package com.taltalia.eye.play.ui.contract;

/** The live preview's bottom menu: its view acts through the preview's presenter (PreviewPresenterQv). */
public interface BottomMenuContract {

    interface View {
    }
}
