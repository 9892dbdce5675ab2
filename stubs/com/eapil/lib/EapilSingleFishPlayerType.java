/* Stand-in for the fish-eye SDK's display modes (com.eapil.lib, a vendor library with native code that is not served). */
package com.eapil.lib;

public enum EapilSingleFishPlayerType {
    SINGLEFISH_BALL_MODE, SINGLEFISH_ONE_TO_ONE_MODE, SINGLEFISH_FOUR_TO_ONE_MODE, SINGLEFISH_BOWL_MODE,
    SINGLEFISH_FOURSCREEN_MODE, SINGLEFISH_FOURSCREEN_H_MODE, SINGLEFISH_MIX_THREESCREEN_MODE,
    SINGLEFISH_MIX_SIXSCREEN_MODE
}
