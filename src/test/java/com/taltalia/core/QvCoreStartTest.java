package com.taltalia.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.eye.R;
import com.taltalia.eye.account.AccountTestSupport;
import com.taltalia.eye.main.MainActivity;
import com.taltalia.eye.publico.dbHelper.DBManager;
import com.taltalia.eye.sdk.SdkManager;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.qvplayer.jni.QvJniApi;
import com.taltalia.standin.DeviceStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job X4, SDK start: the first screen starts the SDK (SdkManager → QvCore.initParams and start), which
 * starts the build's P2P client with the certificates from the assets, so a device of the device
 * stand-in is online in the device list without the test installing a P2P client.
 */
@RunWith(RobolectricTestRunner.class)
public class QvCoreStartTest extends AccountTestSupport {

    @Before
    public void freshSdk() throws ReflectiveOperationException {
        java.lang.reflect.Field dbManager = DBManager.class.getDeclaredField("dbManager");
        dbManager.setAccessible(true);
        dbManager.set(null, null);
        java.lang.reflect.Field initState = SdkManager.class.getDeclaredField("initState");
        initState.setAccessible(true);
        initState.set(SdkManager.getInstance(), false);
        SDKVariates.setP2PManager(null); // the process has not started its P2P client yet
        DeviceStandIn.register("CORE1", "Porch", "code1", 1, "IPC");
        cloud.addAccount(ACCOUNT, PASSWORD);
        cloud.bindDevice(ACCOUNT, "CORE1", "Porch", "code1", 1, "IPC");
    }

    @Test
    public void deviceIsOnlineAfterTheAppStarts() {
        assertEquals(-1, QvJniApi.getDevState("CORE1"));
        MainActivity main = logIn(ACCOUNT, PASSWORD);
        waitFor(() -> {
            View row = row(main, "Porch");
            return row != null && row.findViewById(R.id.tv_hint).getVisibility() == View.GONE;
        });
        assertEquals(3, QvJniApi.getDevState("CORE1"));
        assertTrue(QvJniApi.getConfig().contains("<CBBConfig>"));
    }

    private static View row(MainActivity main, String name) {
        RecyclerView list = main.findViewById(R.id.rv_device_list);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.tv_device_name)).getText().toString())) {
                return row;
            }
        }
        return null;
    }
}
