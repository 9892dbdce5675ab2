package com.taltalia.eye.play.ui.contract;

/** The preview's second-level menus (window count, stream, PTZ, smart light, red-blue light and siren). */
public interface SecondMenuContract {

    interface View {
        /** Shows the menu of this type (a BottomMenuPanel.MENU_TYPE_) and hides the others. */
        void showSecondMenuView(int currMenu);

        /** Checks the stream (1 main, 2 sub, 3 third) that the selected window plays. */
        void refreshSecondMenuStream(int streamType);

        /** The smart light's mode and which of auto, on and off the camera offers. */
        void refreshSecondMenuLight(int currMode, boolean[] enables);
    }
}
