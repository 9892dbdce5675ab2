package com.taltalia.eye.play;


import com.taltalia.common.helper.RouterCenter;
import com.taltalia.core.export.service.MainService;
import com.taltalia.eye.account.AccountTestSupport;
import com.taltalia.eye.device.manage.entity.card.ChannelCard;
import com.taltalia.eye.main.MainActivity;
import com.taltalia.openapi.QvVariates;
import com.taltalia.qvlib.util.ClickFilter;
import com.taltalia.standin.DeviceStandIn;
import com.taltalia.standin.P2PStandIn;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;

import java.util.ArrayList;
import java.util.List;

/**
 * A four-channel camera on the device stand-in, bound to the account in the cloud (listed there as a one-channel
 * camera: the main screen's channel rows of a multi-channel device fail in XvrDeviceAdapter), the main screen open.
 */
public abstract class PlayTestSupport extends AccountTestSupport {
    /** A new uid per test: the SDK layer keeps what it learnt of a device (its port) by uid. */
    private static int count;
    protected final String UID = "CAM" + ++count;
    protected DeviceStandIn camera;
    protected MainActivity main;
    protected MainService mainService;

    @Before
    public void openMainWithCamera() {
        ClickFilter.filter(0); // forget the last test's click: each test's clock starts anew
        P2PStandIn.install();
        camera = DeviceStandIn.register(UID, "Yard", "code1", 4, "NVR");
        cloud.addAccount(ACCOUNT, PASSWORD);
        cloud.bindDevice(ACCOUNT, UID, "Yard", "code1", 1, "IPC");
        main = logIn(ACCOUNT, PASSWORD);
        waitFor(() -> QvVariates.getDevice(UID) != null); // the main screen lists the account's devices after the login
        mainService = RouterCenter.INSTANCE.navigationService("/main/Function");
    }

    /**
     * Binds the four-channel NVR "Gate" to the account, lists the devices anew (the drawer's Devices) and taps the
     * cover of its channel n in its row of the device list, which opens that channel's preview in the main screen.
     */
    protected DeviceStandIn tapGateChannel(int n) {
        String nvr = UID + "N";
        DeviceStandIn gate = DeviceStandIn.register(nvr, "Gate", "code2", 4, "NVR");
        cloud.bindDevice(ACCOUNT, nvr, "Gate", "code2", 4, "NVR");
        click(main.findViewById(R.id.main_btn_devices));
        RecyclerView list = main.findViewById(R.id.rv_device_list);
        waitFor(() -> laidOut(list).getChildCount() == 2 && listedDevices(main).contains("Gate"));
        RecyclerView row = list.getChildAt(listedDevices(main).indexOf("Gate")).findViewById(R.id.rv_xvr_list);
        waitFor(() -> laidOut(row).getChildCount() >= n);
        click(row.getChildAt(n - 1).findViewById(R.id.iv_vsu_cover));
        return gate;
    }

    /** The list measured and laid out on a tall screen, so that its rows exist. */
    protected static RecyclerView laidOut(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    protected List<ChannelCard> channels(int... numbers) {
        List<ChannelCard> cards = new ArrayList<>();
        for (int n : numbers) {
            cards.add(new ChannelCard("Yard " + n, UID, n, 0, 0, null));
        }
        return cards;
    }
}
