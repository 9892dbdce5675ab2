/*
 * Robolectric tests that drive a two-channel NVR's recording-schedule and video-encoding screens,
 * opened from the configuration hub. Each test reaches a screen through hub() or fromHub, waits
 * with waitFor for the screen's asynchronous loads, and acts on its views. It then checks two
 * things: what landed in the device's settings, read through standIn.getSetting, and what a
 * reopened screen shows again. plan(), day() and end() read that stored JSON and the visible row
 * texts. choose(), enter() and layOut() operate the dialogs and popups, which Robolectric never
 * lays out by itself.
 */
package com.taltalia.eye.device.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.taltalia.eye.device.config.ui.ktx.videoConfiguration.DeviceVideoConfigurationActivity;
import com.taltalia.eye.device.config.ui.ktx.videoProgram.config.DeviceVideoPlanConfigVActivity;
import com.taltalia.eye.device.config.ui.ktx.videoProgram.plan.DeviceVideoPlanVActivity;
import com.taltalia.eye.device.config.ui.view.DeviceConfigVActivity;
import com.taltalia.eye.publico.widget.OptionView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** C10: the recording schedule and the video encoding of an NVR's channels, from the configuration hub. */
@RunWith(RobolectricTestRunner.class)
public class DeviceVideoConfigTest extends DeviceConfigTestSupport {

    /**
     * Two channels give each test a second channel to copy a plan to or to pick on the encoding
     * screen; plan(2) and the "VideoConfig2" setting only exist because of this.
     */
    @Override
    protected int channels() {
        return 2;
    }

    /**
     * The reset plan's three enabled recording types asserted in planIsCopiedToTheCheckedChannel
     * are the value expected for this model.
     */
    @Override
    protected String model() {
        return "NVR";
    }

    /**
     * Reads the text of the row at index in the day list, where index 1 is Monday, so index 0
     * comes before it. Rows exist only once the RecyclerView has laid them out, which is why
     * callers first wait for getChildCount() > 1.
     */
    private static String day(RecyclerView days, int index) {
        return ((TextView) days.getChildAt(index)).getText().toString();
    }

    /**
     * Builds the key from the channel number, so channel 2 reads "RecordPlan2". It returns null
     * while the device holds no plan for that channel, which lets the tests assert that a channel
     * was never written.
     */
    private JsonObject plan(int channel) {
        return standIn.getSetting("RecordPlan" + channel) == null ? null : standIn.getSetting("RecordPlan" + channel).getAsJsonObject();
    }

    @Test
    public void editedDayAndModeAreSavedAndReadBack() {
        DeviceConfigVActivity hub = hub();
        hub.findViewById(R.id.bt_video_plan).performClick();
        // The activity is built by hand from the hub's started intent, rather than through
        // fromHub, so that the controller is kept for the pause/resume further down that makes the
        // schedule load its plan again.
        ActivityController<DeviceVideoPlanVActivity> controller = Robolectric.buildActivity(DeviceVideoPlanVActivity.class,
                shadowOf(hub).getNextStartedActivity()).setup();
        DeviceVideoPlanVActivity plan = controller.get();
        RecyclerView days = plan.findViewById(R.id.rv_main);
        // Seven rows, one per weekday, and at least two laid-out children are needed before
        // day(days, 1) can read Monday.
        waitFor(() -> days.getAdapter().getItemCount() == 7 && days.getChildCount() > 1);
        assertEquals("Monday  00:00:00-23:59:59", day(days, 1));

        days.getChildAt(1).performClick();
        // The editor's request is peeked, which leaves it in place, and is kept so that
        // receiveResult below can be matched to the same intent.
        Intent started = shadowOf(plan).peekNextStartedActivityForResult().intent;
        DeviceVideoPlanConfigVActivity editor = next(plan, DeviceVideoPlanConfigVActivity.class);
        // The first period row of the editor holds the start and end time fields as its first two
        // children.
        ViewGroup period = (ViewGroup) ((LinearLayout) editor.findViewById(R.id.ll_periods)).getChildAt(0);
        ((EditText) period.getChildAt(0)).setText("08:00:00");
        ((EditText) period.getChildAt(1)).setText("18:00:00");
        editor.findViewById(R.id.bt_save).performClick();
        // The editor finishes only after it has saved, so waiting on isFinishing orders the check
        // of the stored plan after the write. planDayList index 1 is the Monday row that was
        // clicked.
        waitFor(editor::isFinishing);
        assertEquals("08:00:00", plan(1).getAsJsonArray("planDayList").get(1).getAsJsonObject()
                .getAsJsonArray("periodList").get(0).getAsJsonObject().get("startTime").getAsString());
        // back on the schedule, which reads the plan again
        shadowOf(plan).receiveResult(started, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        // Without this pause and resume the row keeps its old text, because the schedule reads the
        // plan again only on resume.
        controller.pause().resume();
        waitFor(() -> "Monday  08:00:00-18:00:00".equals(day(days, 1)));

        // a mode the user chooses is saved at once
        View manual = plan.findViewById(R.id.rb_manual);
        // The radio button is left pressed, as a touch would leave it, before the click. The save
        // itself is awaited on the stored recordControl value rather than on the UI.
        manual.setPressed(true);
        manual.performClick();
        waitFor(() -> "manual".equals(plan(1).get("recordControl").getAsString()));

        // back on the hub, the schedule again
        plan.finish();
        DeviceVideoPlanVActivity again = fromHub(hub, R.id.bt_video_plan, DeviceVideoPlanVActivity.class);
        RecyclerView read = again.findViewById(R.id.rv_main);
        // The reopened screen has to lay out its rows and also restore the manual mode from the
        // stored plan before either can be checked.
        waitFor(() -> read.getChildCount() > 1 && again.<android.widget.RadioButton>findViewById(R.id.rb_manual).isChecked());
        assertEquals("Monday  08:00:00-18:00:00", day(read, 1));
        // Editing channel 1 must not create a plan for channel 2.
        assertNull(plan(2));
    }

    @Test
    public void planIsCopiedToTheCheckedChannel() {
        DeviceVideoPlanVActivity plan = fromHub(hub(), R.id.bt_video_plan, DeviceVideoPlanVActivity.class);
        RecyclerView days = plan.findViewById(R.id.rv_main);
        waitFor(() -> days.getAdapter().getItemCount() == 7 && days.getChildCount() > 1);
        // Reset alone does not save anything; the assertNull on plan(1) below depends on this.
        plan.findViewById(R.id.bt_reset).performClick();
        plan.findViewById(R.id.bt_copy).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView targets = popup.getContentView().findViewById(R.id.rv_main);
        // The popup's RecyclerView creates no child rows until it is measured and laid out.
        layOut(targets);
        // "All", then channel 1 (the one shown, not offered) and channel 2
        assertEquals(3, targets.getChildCount());
        // Index 1 is the channel already shown, so it is disabled; index 2, clicked next, is
        // channel 2.
        assertEquals(false, targets.getChildAt(1).isEnabled());
        targets.getChildAt(2).performClick();
        popup.getContentView().findViewById(R.id.bt_save).performClick();
        // The copy is done once channel 2 has a plan and the popup has closed.
        waitFor(() -> plan(2) != null && !popup.isShowing());
        // the reset plan: every day's first period all day, alarm recording too on an NVR
        assertEquals("[true,true,true]", plan(2).getAsJsonArray("planDayList").get(3).getAsJsonObject()
                .getAsJsonArray("periodList").get(0).getAsJsonObject().get("typeEnableList").toString());
        assertNull(plan(1));

        // channel 2, chosen on the schedule, shows the copied plan
        plan.findViewById(R.id.rl_channel).performClick();
        // The channel picker has no "All" entry, so its index 1 is channel 2. That is confirmed by
        // the name "2" awaited below.
        RecyclerView channels = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rv_main);
        layOut(channels);
        channels.getChildAt(1).performClick();
        waitFor(() -> "2".equals(((TextView) plan.findViewById(R.id.tv_channel_name)).getText().toString()));
        assertEquals("Monday  00:00:00-23:59:59", day(days, 1));
    }

    /**
     * Measures the view at exactly 480 px wide and at most 800 px high, then lays it out at the
     * measured height. This makes a popup's or dialog's RecyclerView create its rows; rows beyond
     * 800 px would not be created.
     */
    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 480, view.getMeasuredHeight());
    }

    /** Picks the entry at index in the choice list that the row opens. */
    private static void choose(View row, int index) {
        row.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's content frame holds the choice list as its first child.
        RecyclerView list = (RecyclerView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        layOut(list);
        list.getChildAt(index).performClick();
    }

    /** Types the text into the number dialog that the row opens and confirms it. */
    private static void enter(View row, String text) {
        row.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText input = find((ViewGroup) dialog.getWindow().getDecorView());
        input.setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the positive button, such as the dismiss and the row update,
        // before the caller reads the row.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Searches depth first and returns the first EditText found, or null when the tree has none.
     * For a nested group it searches that group twice: once to test for a hit and once to return
     * it.
     */
    private static EditText find(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof EditText) return (EditText) child;
            if (child instanceof ViewGroup && find((ViewGroup) child) != null) return find((ViewGroup) child);
        }
        return null;
    }

    /**
     * The text at the end of an OptionView row is the value the row currently shows.
     */
    private static String end(DeviceVideoConfigurationActivity screen, int row) {
        return ((OptionView) screen.findViewById(row)).getNameEnd();
    }

    @Test
    public void encodingOfTheChosenChannelIsSavedAndReadBackAndKeptInRange() {
        DeviceConfigVActivity hub = hub();
        DeviceVideoConfigurationActivity screen = fromHub(hub, R.id.bt_video_config, DeviceVideoConfigurationActivity.class);
        // The screen opens on channel 1; its resolution of 1920x1080 shows that channel 1's
        // encoding has loaded.
        waitFor(() -> "1920x1080".equals(end(screen, R.id.ov_video_resolution)));
        choose(screen.findViewById(R.id.ov_video_channel), 1);
        assertEquals("2", end(screen, R.id.ov_video_channel));
        // Entry 1 of the resolution list is read back below as 1280x720.
        choose(screen.findViewById(R.id.ov_video_resolution), 1);
        enter(screen.findViewById(R.id.ov_video_bitrate), "3000");
        enter(screen.findViewById(R.id.ov_video_gop), "25");
        screen.findViewById(R.id.bt_save).performClick();
        // Only channel 2 was edited, so only "VideoConfig2" is written and channel 1's key stays
        // empty.
        waitFor(() -> standIn.getSetting("VideoConfig2") != null);
        assertNull(standIn.getSetting("VideoConfig1"));

        screen.finish(); // back on the hub, the encoding again
        DeviceVideoConfigurationActivity again = fromHub(hub, R.id.bt_video_config, DeviceVideoConfigurationActivity.class);
        // The reopened screen starts again on channel 1, whose bitrate is 2048, before channel 2
        // is chosen.
        waitFor(() -> "2048".equals(end(again, R.id.ov_video_bitrate)));
        choose(again.findViewById(R.id.ov_video_channel), 1);
        assertEquals("1280x720", end(again, R.id.ov_video_resolution));
        assertEquals("3000", end(again, R.id.ov_video_bitrate));
        assertEquals("25", end(again, R.id.ov_video_gop));

        // inputs out of range are brought into range
        enter(again.findViewById(R.id.ov_video_bitrate), "10");
        // A bitrate of 10 lies below the range and is raised to its minimum of 256.
        assertEquals("256", end(again, R.id.ov_video_bitrate));
        enter(again.findViewById(R.id.ov_video_bitrate), "12345678901");
        // The value 12345678901 does not fit in an int. It still ends at the maximum of 4096
        // rather than failing.
        assertEquals("4096", end(again, R.id.ov_video_bitrate));
        enter(again.findViewById(R.id.ov_video_gop), "150");
        // A GOP of 150 is lowered to 100, and the toast names the range.
        assertEquals("100", end(again, R.id.ov_video_gop));
        assertEquals("Enter a number from 10 to 100", ShadowToast.getTextOfLatestToast());
        enter(again.findViewById(R.id.ov_video_gop), "0");
        // A GOP of 0 ends at 1.
        assertEquals("1", end(again, R.id.ov_video_gop));
    }
}
