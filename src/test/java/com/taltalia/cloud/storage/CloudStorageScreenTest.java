package com.taltalia.cloud.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltalia.cloud.storage.ui.CloudStorageManageActivity;
import com.taltalia.core.R;
import com.taltalia.core.export.RouterService;
import com.taltalia.eye.play.PlayTestSupport;
import com.taltalia.eye.setting.ui.sms.buy.WebComboActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** K1 as playback's "bind now" opens it: the cloud storage screen of "/cloud/Function" binds the account's camera. */
@RunWith(RobolectricTestRunner.class)
public class CloudStorageScreenTest extends PlayTestSupport {

    private Button button(CloudStorageManageActivity screen, int index) {
        LinearLayout devices = screen.findViewById(R.id.ll_devices);
        return (Button) ((LinearLayout) devices.getChildAt(0)).getChildAt(index);
    }

    @Test
    public void bindsTheCameraWhileNoPackageCanBeBought() {
        cloud.supportCloudStorage(UID);
        Intent intent = new Intent().putExtra("intent_device_uid", UID);
        RouterService.mCloud(service -> service.startCloudStorageManageActivityForResult(main, intent, 100));
        CloudStorageManageActivity screen = next(main, CloudStorageManageActivity.class);

        TextView pack = screen.findViewById(R.id.tv_package);
        waitFor(() -> screen.getString(R.string.cloud_storage_no_package).equals(pack.getText().toString()));
        LinearLayout devices = screen.findViewById(R.id.ll_devices);
        waitFor(() -> devices.getChildCount() == 1 && "Bind".equals(button(screen, 1).getText().toString()));
        assertEquals(null, cloud.cloudBoundTo(UID));

        click(button(screen, 1));
        waitFor(() -> ACCOUNT.equals(cloud.cloudBoundTo(UID)));
        waitFor(() -> shadowOf(screen).getResultCode() == Activity.RESULT_OK);
        waitFor(() -> devices.getChildCount() == 1 && "Unbind".equals(button(screen, 1).getText().toString()));

        click(screen.findViewById(R.id.btn_order));
        WebComboActivity order = next(screen, WebComboActivity.class);
        assertTrue(order.getIntent().getStringExtra("intent_target_url").contains("cloudstorage/html/mealList.html"));

        click(button(screen, 1));
        waitFor(() -> cloud.cloudBoundTo(UID) == null);
    }
}
