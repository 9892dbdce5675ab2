/*
 * Calls the SDK managers directly; each reports through a callback that fills an AtomicReference,
 * which the test polls with waitFor. The third-party test asks for a login URL, follows the page's
 * first link as a web view would, gets an account from that link, logs in with it and reads an
 * OAuth token twice. The other tests check the token after a normal login, that a device password
 * recovery reaches CloudStandIn's record, that a report zip is built and uploaded once the cloud
 * asks for logs, and that a zip is built even with no log folder.
 */
package com.taltalia.eye.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.helper.UserHelper;
import com.taltalia.openapi2.email.QvDeviceOpenManager;
import com.taltalia.openapi2.email.entity.request.QvDeviceEmailPasswordRecoveryInfo;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvweb.login.QvThirdPartyLoginManager;
import com.taltalia.qvweb.oauth.QvOAuthManager;
import com.taltalia.qvweb.publico.entity.QvUser;
import com.taltalia.qvlib.helper.QvAppReportHelper;
import com.taltalia.qvweb.report.QvReportManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/** A8 third-party login and the OAuth token, and X5's device password recovery and log report (the diagnostic report's zip), through the SDK classes that offer them. */
@RunWith(RobolectricTestRunner.class)
public class CloudSdkTest extends AccountTestSupport {

    /**
     * Waits for the callback's QvResult, requires its code to be 0 and returns its result, so a
     * failed call fails the test here.
     */
    private static <T> T await(AtomicReference<QvResult<T>> answer) {
        waitFor(() -> answer.get() != null);
        assertEquals(0, answer.get().getCode());
        return answer.get().getResult();
    }

    /** The third party's page, as the web view would show it: the link it leads on to. */
    private static String followLoginPage(String url) throws Exception {
        String page = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
        // The first href in the page is taken as the link it leads to; if there is none, the page
        // text becomes the failure message.
        Matcher link = Pattern.compile("href=\"([^\"]+)\"").matcher(page);
        assertTrue(page, link.find());
        return link.group(1);
    }

    @Test
    public void thirdPartyLoginThenOAuthToken() throws Exception {
        mainScreen(); // the app has started the SDK
        AtomicReference<QvResult<String>> url = new AtomicReference<>();
        QvThirdPartyLoginManager.getInstance().getLoginUrl("thirdlogin/google", url::set);
        String clientId = Uri.parse(await(url)).getQueryParameter("client_id");
        // The client_id must be "00", then the client type, "-", the app id, "-" and one or more
        // word characters, built by string concatenation from SDKVariates.
        assertTrue(clientId, clientId.matches("00" + SDKVariates.CLIENT_TYPE + "-" + SDKVariates.APP_ID + "-\\w+"));
        String accountUrl = followLoginPage(url.get().getResult());
        AtomicReference<QvResult<QvUser>> user = new AtomicReference<>();
        QvThirdPartyLoginManager.getInstance().getAccount(accountUrl, user::set);
        QvUser third = await(user);
        AtomicReference<Integer> login = new AtomicReference<>();
        UserHelper.getInstance().login(third.getAccount(), third.getPwd(), UserHelper.LOGIN_WAY_ACCOUNT, login::set);
        waitFor(() -> login.get() != null);
        assertEquals("third_google", AppVariate.getUser().getAccount());
        String token = QvOAuthManager.getInstance().getAccessToken().blockingFirst();
        // Split with limit -1 keeps empty parts, so the token must be exactly three dot-separated
        // parts, as a JSON Web Token has, and a trailing dot would change the count.
        assertEquals(3, token.split("\\.", -1).length);
        // A second request returns the same token string.
        assertEquals(token, QvOAuthManager.getInstance().getAccessToken().blockingFirst());
    }

    /** A8/K1: after the app's own login the cloud's OAuth token is had (the SDK start set the token service up). */
    @Test
    public void oauthTokenAfterTheAppsLogin() {
        cloud.addAccount(ACCOUNT, PASSWORD);
        logIn(ACCOUNT, PASSWORD);
        String token = QvOAuthManager.getInstance().getAccessToken().blockingFirst();
        assertEquals(3, token.split("\\.", -1).length);
    }

    @Test
    public void devicePasswordRecoveryIsMailed() {
        AtomicReference<Integer> sent = new AtomicReference<>();
        // The uid and the mail address go to the cloud, and the subscriber receives 0 on success.
        QvDeviceOpenManager.getInstance().sendDeviceVerifiInfo(new QvDeviceEmailPasswordRecoveryInfo("uid1", ACCOUNT)).subscribe(sent::set);
        waitFor(() -> sent.get() != null);
        assertEquals(Integer.valueOf(0), sent.get());
        // The cloud records the mail address for that uid.
        assertEquals(ACCOUNT, cloud.recoveryMailOf("uid1"));
    }

    @Test
    public void logsAreUploadedWhenTheMakerAsks() throws Exception {
        // The cloud is set to ask for logs first, so the report status reads true.
        cloud.requestLogs();
        AtomicReference<QvResult<Boolean>> status = new AtomicReference<>();
        QvReportManager.getInstance().getReportStatus(status::set);
        assertTrue(await(status));
        // generateReportFile gives the zip's file name, which lives under getOutPath(); the
        // 30-second timeout turns a hang into a failure.
        String zip = QvAppReportHelper.getInstance().generateReportFile().timeout(30, TimeUnit.SECONDS).blockingFirst();
        File log = new File(QvAppReportHelper.getInstance().getOutPath(), zip);
        assertTrue(log.isFile());
        AtomicReference<Integer> uploaded = new AtomicReference<>();
        QvReportManager.getInstance().uploadFile(log, uploaded::set);
        waitFor(() -> uploaded.get() != null);
        assertEquals(Integer.valueOf(0), uploaded.get());
        // Exactly one upload has reached the cloud.
        assertEquals(1, cloud.getUploadedLogs());
    }

    /** The report is made also before the app has written any log file. */
    @Test
    public void aReportIsMadeWhenNoLogFolderIsThereYet() {
        File logs = new File(QvAppReportHelper.getInstance().getLogPath());
        // listFiles returns null when the folder is absent, and the files go first because
        // File.delete removes only an empty directory.
        File[] written = logs.listFiles();
        if (written != null) for (File f : written) f.delete();
        logs.delete();
        String zip = QvAppReportHelper.getInstance().generateReportFile().timeout(30, TimeUnit.SECONDS).blockingFirst();
        assertTrue(new File(QvAppReportHelper.getInstance().getOutPath(), zip).isFile());
    }
}
