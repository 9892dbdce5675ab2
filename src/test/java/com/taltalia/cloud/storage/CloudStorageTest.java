/*
 * Tests QvCloudStorageManager's Rx calls against CloudStandIn after a sign-in through the app's
 * login, blocking on each result. One test takes a device through the support check, binding, file
 * listing and deletion, the package and order checks, and unbinding. The other checks the codes
 * returned for a device that was never bound.
 */
package com.taltalia.cloud.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.taltalia.cloud.storage.bean.QvCSupportBindDevicesInfo;
import com.taltalia.eye.account.AccountTestSupport;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.helper.UserHelper;
import com.taltalia.standin.CloudStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/** K1: cloud storage through QvCloudStorageManager, for a signed-in account, against the cloud stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CloudStorageTest extends AccountTestSupport {
    private final QvCloudStorageManager storage = QvCloudStorageManager.getInstance();

    /** The app's own login, from its start. */
    private void signIn() {
        // The account must exist in CloudStandIn before logIn, which signs in with the same
        // credentials.
        cloud.addAccount(ACCOUNT, PASSWORD);
        logIn(ACCOUNT, PASSWORD);
    }

    @Test
    public void bindsListsAndDeletesFilesWhileEveryPurchaseIsUnpaid() throws Exception {
        signIn();
        cloud.supportCloudStorage("dev-1");
        // The test relies on results coming back in the order of the uids asked for: dev-1 was
        // made supported and dev-2 was not.
        List<QvCSupportBindDevicesInfo> support = storage.getSupportBindDevices(List.of("dev-1", "dev-2")).blockingFirst().getData();
        assertTrue(support.get(0).isSupport());
        assertFalse(support.get(1).isSupport());
        assertEquals(0, (int) storage.bindDevice("dev-1", List.of(AppVariate.getUser().getId())).blockingFirst());
        assertEquals(ACCOUNT, cloud.cloudBoundTo("dev-1"));
        assertTrue(storage.getDeviceBindStatus("dev-1").blockingFirst().getData());

        // Two files a day apart: the line query for the later day must find one, and the file
        // query with an empty filter list must find both.
        String morning = cloud.addCloudFile("dev-1", "2026-12-17 08:00:00", "2026-12-17 08:01:00");
        cloud.addCloudFile("dev-1", "2026-12-16 20:00:00", "2026-12-16 20:01:00");
        assertEquals(1, storage.getLineRes("dev-1", "2026-12-17", null).blockingFirst().getData().size());
        assertEquals(2, storage.getFileRes("dev-1", List.of()).blockingFirst().getData().size());
        assertEquals(0, (int) storage.deleteFileRes(List.of(morning)).blockingFirst());
        assertFalse(cloud.hasCloudFile(morning));

        // With no package bought, both the package query and enabling the device give
        // RESULT_CS_NO_PACKAGE instead of 0.
        assertEquals(CloudStandIn.RESULT_CS_NO_PACKAGE, storage.getAccountPackageInfo().blockingFirst().getCode());
        assertEquals(CloudStandIn.RESULT_CS_NO_PACKAGE, (int) storage.setDeviceEnable(ACCOUNT, "dev-1", true).blockingFirst());
        String order = storage.getOrderUrl("", 0).blockingFirst().getData();
        assertTrue(order, order.contains("cloudstorage/html/mealList.html?token="));
        String page = get(order);
        // The greedy leading .* makes this capture the last href in the page; a page with no href
        // comes back unchanged, and fetching it as a URL then fails.
        String pay = page.replaceAll("(?s).*href=\"([^\"]+)\".*", "$1");
        assertTrue(get(pay).contains("unpaid"));

        assertEquals(0, (int) storage.unbindDevice(ACCOUNT, "dev-1").blockingFirst());
        assertNull(cloud.cloudBoundTo("dev-1"));
    }

    /** A device bound to nobody: its status reads unbound (310101009 is an answer, not an error), its files are refused. */
    @Test
    public void anUnboundDeviceIsReportedAndItsFilesRefused() {
        signIn();
        assertFalse(storage.getDeviceBindStatus("dev-9").blockingFirst().getData());
        assertEquals(CloudStandIn.RESULT_CS_NOT_BOUND, storage.getFileRes("dev-9", List.of()).blockingFirst().getCode());
        assertEquals(CloudStandIn.RESULT_CS_NOT_BOUND, (int) storage.unbindDevice(ACCOUNT, "dev-9").blockingFirst());
    }

    /**
     * Makes a plain blocking GET with a new OkHttpClient and returns the body as text.
     */
    private static String get(String url) throws Exception {
        return new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
    }
}
