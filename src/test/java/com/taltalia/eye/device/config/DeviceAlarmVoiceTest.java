/*
 * Drives the alarm-sound screens end to end against standIn. The test opens the sound list from
 * the hub, records a clip through a paced microphone source and names it. It then reopens the list
 * to find the clip, selects it and switches back, and deletes it through its confirm dialog. Each
 * step waits on the main looper through waitFor or next, because the device answers on other
 * threads. The names helper reads the list's rows as one comma-joined string, and the waits
 * compare that string against the expected file names.
 */
package com.taltalia.eye.device.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.eye.device.config.ui.ktx.alarmVoice.DeviceAlarmVoiceControlActivity;
import com.taltalia.eye.device.config.ui.ktx.alarmVoice.detail.DeviceCustomRingNameConfigActivity;
import com.taltalia.eye.device.config.ui.ktx.alarmVoice.detail.DeviceSoundMessageConfigActivity;
import com.taltalia.eye.device.config.ui.view.DeviceConfigVActivity;
import com.taltalia.eye.publico.widget.dialog.MyDialog2;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** C6: the device's alarm sounds from the configuration hub: list, record and name one, select it, delete it. */
@RunWith(RobolectricTestRunner.class)
public class DeviceAlarmVoiceTest extends DeviceConfigTestSupport {

    /**
     * Joins the tv_name text of each attached row with commas, with no trailing comma. Rows
     * showing alarm.pcm and door.pcm give "alarm.pcm,door.pcm", and an empty list gives "". Only
     * rows the RecyclerView has laid out as children are counted.
     */
    private static String names(RecyclerView list) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.append(((TextView) list.getChildAt(i).findViewById(R.id.tv_name)).getText()).append(i < list.getChildCount() - 1 ? "," : "");
        }
        return names.toString();
    }

    @Test
    public void aRecordedSoundIsNamedSelectedAndDeleted() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Robolectric's microphone answers each read at once, so the recorder's read loop writes hundreds of MB in
        // 400 ms; this one delivers 8 kHz 16-bit mono in real time, as a device's blocking read does.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
                // The pause is 62,500 ns per byte, which is 16,000 bytes a second at 8 kHz 16-bit
                // mono. A 1,600-byte read therefore parks 100 ms before reporting the whole buffer
                // as filled; the buffer's bytes are left as they are.
                java.util.concurrent.locks.LockSupport.parkNanos(sizeInBytes * 62_500L);
                return sizeInBytes;
            }
        });
        DeviceConfigVActivity hub = hub();
        hub.findViewById(R.id.bt_alarm_voice).performClick();
        DeviceAlarmVoiceControlActivity voices = next(hub, DeviceAlarmVoiceControlActivity.class);
        RecyclerView list = voices.findViewById(R.id.rv_list);
        // The list fills only once the device answers. Before any recording, only the built-in
        // sound is present, and the next line checks that it starts out selected.
        waitFor(() -> "alarm.pcm".equals(names(list)));
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.img_select).getVisibility());

        ((CommonTitleBar) voices.findViewById(R.id.publico_titlebar)).getRightImageButton().performClick();
        DeviceSoundMessageConfigActivity record = next(voices, DeviceSoundMessageConfigActivity.class);
        record.findViewById(R.id.bt_record).performClick();
        // The recording state reaches the screen through the main looper.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The recording runs for about 400 ms of wall time before the second click stops it. With
        // the paced source, that is roughly 6,400 bytes of audio.
        Thread.sleep(400);
        record.findViewById(R.id.bt_record).performClick();
        // Next may not start the naming screen until the recording has finished. The click is
        // therefore retried on every poll until an activity start is queued.
        waitFor(() -> { record.findViewById(R.id.bt_next).performClick(); return shadowOf(record).peekNextStartedActivity() != null; });
        DeviceCustomRingNameConfigActivity name = next(record, DeviceCustomRingNameConfigActivity.class);
        CommonTitleBar nameBar = name.findViewById(R.id.publico_titlebar);
        nameBar.getRightImageButton().performClick();
        // Saving with an empty name is refused with the toast that asks for a name.
        assertEquals(name.getString(R.string.key_record_input_name), ShadowToast.getTextOfLatestToast());
        ((TextView) name.findViewById(R.id.et_name)).setText("door");
        nameBar.getRightImageButton().performClick();
        // The naming screen finishes once the named sound is saved.
        waitFor(name::isFinishing);

        record.finish(); // back on the hub, the alarm sounds again
        voices.finish();
        // A fresh list screen reloads from the device, so the new sound appears only if it was
        // stored there.
        DeviceAlarmVoiceControlActivity again = fromHub(hub, R.id.bt_alarm_voice, DeviceAlarmVoiceControlActivity.class);
        RecyclerView list2 = again.findViewById(R.id.rv_list);
        waitFor(() -> "alarm.pcm,door.pcm".equals(names(list2)));
        list2.getChildAt(1).performClick();
        // Selecting the second row sets the device's alarmlink to the recorded file.
        waitFor(() -> "door.pcm".equals(standIn.getSetting("AlarmVoiceConfig").getAsJsonObject().get("alarmlink").getAsString()));
        // A selected sound cannot be deleted: the built-in one is selected again first.
        list2.getChildAt(0).performClick();
        waitFor(() -> "alarm.pcm".equals(standIn.getSetting("AlarmVoiceConfig").getAsJsonObject().get("alarmlink").getAsString()));
        // The check mark follows the device's answer, so it is awaited separately from the
        // setting.
        waitFor(() -> list2.getChildAt(0).findViewById(R.id.img_select).getVisibility() == View.VISIBLE);
        list2.getChildAt(1).performLongClick();
        MyDialog2 confirm = (MyDialog2) ShadowDialog.getLatestDialog();
        // The confirm button is the second child of the last view in the dialog's layout, the same
        // place clickPositive in DeviceConfigScreensTest takes it from.
        android.view.ViewGroup root = (android.view.ViewGroup) ((android.view.ViewGroup) confirm.findViewById(android.R.id.content)).getChildAt(0);
        ((android.view.ViewGroup) root.getChildAt(root.getChildCount() - 1)).getChildAt(1).performClick();
        waitFor(() -> "alarm.pcm".equals(names(list2)));
        // Deleting removes every mention of the name from the stored AlarmVoiceConfig, not just
        // the row in the list.
        assertFalse(standIn.getSetting("AlarmVoiceConfig").toString().contains("door"));
    }
}
