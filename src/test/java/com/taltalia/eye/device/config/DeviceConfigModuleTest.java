/*
 * Checks that Koin, started by the application under Robolectric, builds the alarm-voice and time
 * view models. It also checks that Koin hands back one shared DeviceConfigVRepository. Koin is
 * stopped after each test so that the next application start can register its modules again.
 */
package com.taltalia.eye.device.config;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import com.taltalia.eye.device.config.ui.ktx.alarmVoice.DeviceAlarmVoiceControlViewModel;
import com.taltalia.eye.device.config.ui.ktx.device.model.DeviceConfigVRepository;
import com.taltalia.eye.device.config.ui.ktx.time.DeviceTimeConfigVViewModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;

/** Job S1 (Koin part): the app's start registers deviceConfigModule, so its view models resolve. */
@RunWith(RobolectricTestRunner.class)
public class DeviceConfigModuleTest {

    @After
    public void tearDown() {
        GlobalContext.INSTANCE.stopKoin();
    }

    @Test
    public void configViewModelsResolveAfterStart() {
        assertNotNull(KoinJavaComponent.get(DeviceAlarmVoiceControlViewModel.class));
        assertNotNull(KoinJavaComponent.get(DeviceTimeConfigVViewModel.class));
        // assertSame shows that the repository is a single instance rather than one created per
        // lookup.
        assertSame(KoinJavaComponent.get(DeviceConfigVRepository.class), KoinJavaComponent.get(DeviceConfigVRepository.class));
    }
}
