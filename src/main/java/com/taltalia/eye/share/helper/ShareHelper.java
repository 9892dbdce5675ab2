package com.taltalia.eye.share.helper;

import com.taltalia.eye.device.manage.R;
import com.taltalia.qvlib.base.QvBaseApp;

/** Labels and colours of a share's state: 1 accepted, 0 waiting for acceptance. */
public class ShareHelper {

    /** A share this account made, as the other account answered it. */
    public static String getShareStatusStr(int status) {
        return QvBaseApp.getInstance().getString(status == 0 ? R.string.share_status_waiting : R.string.share_status_accepted);
    }

    public static int getShareStatusColor(int status) {
        return status == 0 ? R.color.public_text : R.color.green_select;
    }

    /** A share to this account, as this account answered it. */
    public static String getSharedStatusStr(int status) {
        return QvBaseApp.getInstance().getString(status == 0 ? R.string.share_status_to_accept : R.string.share_status_accepted);
    }

    public static int getSharedStatusColor(int status) {
        return getShareStatusColor(status);
    }
}
