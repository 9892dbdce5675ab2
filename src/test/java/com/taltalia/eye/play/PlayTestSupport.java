package com.taltalia.eye.play;

import com.taltalia.common.helper.RouterCenter;
import com.taltalia.core.export.service.MainService;
import com.taltalia.eye.account.AccountTestSupport;
import com.taltalia.eye.device.manage.entity.card.ChannelCard;
import com.taltalia.eye.main.MainActivity;
import com.taltalia.openapi.QvVariates;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.standin.DeviceStandIn;
import com.taltalia.standin.P2PStandIn;

import org.junit.Before;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A four-channel camera on the device stand-in, reached over P2P, and the main screen open. */
public abstract class PlayTestSupport extends AccountTestSupport {
    /** A new uid per test: the SDK layer keeps what it learnt of a device (its port) by uid. */
    private static int count;
    protected final String UID = "CAM" + ++count;
    protected DeviceStandIn camera;
    protected MainActivity main;
    protected MainService mainService;

    @Before
    public void openMainWithCamera() {
        main = mainScreen();
        P2PStandIn.install();
        camera = DeviceStandIn.register(UID, "Yard", "code1", 4, "NVR");
        QvDevice device = new QvDevice();
        device.setUmid(UID);
        device.setAuthCode("code1");
        QvVariates.setDeviceList(Collections.singletonList(device));
        mainService = RouterCenter.INSTANCE.navigationService("/main/Function");
    }

    protected List<ChannelCard> channels(int... numbers) {
        List<ChannelCard> cards = new ArrayList<>();
        for (int n : numbers) {
            cards.add(new ChannelCard("Yard " + n, UID, n, 0, 0, null));
        }
        return cards;
    }
}
