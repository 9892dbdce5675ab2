package com.taltalia.eye.play;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.ListView;

import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.alarm.ui.view.fragment.AlarmMsgListFragment;
import com.taltalia.eye.device.manage.entity.card.ChannelCard;
import com.taltalia.eye.play.ui.view.fragment.PlaybackFragmentQv;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.subDevices.DeviceAttachmentInfo;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Locale;

/** Job B4 as the program joins it: an alarm's detail on the main screen opens playback at the alarm's time. */
@RunWith(RobolectricTestRunner.class)
public class AlarmPlaybackTest extends PlayTestSupport {

    /** Right after login the channels are built before DeviceManager lists their device: they keep its uid. */
    @Test
    public void aChannelBuiltBeforeItsDeviceIsListedPlaysOnThatDevice() {
        // Attachment info with one empty channel is enough, because the channel can get its device
        // only from the Device passed to DeviceAttachmentInfo.
        QvDeviceAttachmentInfo info = new QvDeviceAttachmentInfo();
        info.setChannelList(Collections.singletonList(new QvDeviceAttachmentInfo.Channel()));
        SubChannel channel = new DeviceAttachmentInfo(info, new Device("Yard", UID)).getChannelList().get(0);
        assertEquals(UID, new ChannelCard(channel).getCid());
    }

    @Test
    public void alarmDetailPlaysTheRecordingAtTheAlarmTime() throws Exception {
        // The recording bounds and the expected position are parsed with this one format in the
        // default time zone, so their millisecond values agree.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        // A 30-minute recording on channel 1, from 10:00 to 10:30, contains the alarm at 10:05,
        // five minutes in.
        camera.addRecording(1, format.parse("2026-12-01 10:00:00").getTime(), format.parse("2026-12-01 10:30:00").getTime());
        cloud.addAlarm(UID, 1, "Yard 1", 3, "2026-12-01 10:05:00");

        click(main.findViewById(R.id.main_btn_alarm));
        AlarmMsgListFragment alarms = (AlarmMsgListFragment) main.getSupportFragmentManager().findFragmentByTag("/alarm/alarmList");
        ListView list = alarms.getView().findViewById(R.id.lv_alarm);
        // The list fills in later; waiting for exactly one row confirms that the single alarm has
        // arrived.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        // The row view is taken straight from the adapter, and its event text is tapped to open
        // the detail dialog.
        click(list.getAdapter().getView(0, null, list).findViewById(R.id.tv_alarm_event));
        Dialog detail = ShadowDialog.getLatestDialog();
        click(detail.findViewById(R.id.tv_dialog_alarm_playBackFrg));

        PlaybackFragmentQv playback = (PlaybackFragmentQv) main.getSupportFragmentManager()
                .findFragmentByTag(AppVariate.fragmentTagPlayback);
        QvPlayerCore player = playback.getP().getCurrentPc();
        // The test waits until the player reports playing, then pauses so the position stops
        // moving before it is read.
        waitFor(() -> player.getPlayerState() == QvPlayerCore.STATE_PLAYING);
        player.pause();
        // The position must be within 1000 ms of 10:05:00, which allows for the player's progress
        // before the pause.
        assertEquals(format.parse("2026-12-01 10:05:00").getTime(), player.getPlaybackPosition(), 1000);
    }
}
