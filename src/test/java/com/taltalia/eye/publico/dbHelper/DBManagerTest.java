/*
 * Checks that DBManager keeps a separate device list for each login name. Devices added under one
 * name stay hidden under another, and switching back shows the first name's devices again.
 */
package com.taltalia.eye.publico.dbHelper;

import static org.junit.Assert.assertEquals;

import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.entity.User;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job D7: local devices are kept per login. */
@RunWith(RobolectricTestRunner.class)
public class DBManagerTest {

    @After
    public void tearDown() {
        // The user and the Koin context are global, so they are cleared after each test so that
        // the next test starts without them.
        AppVariate.setUser(null);
        GlobalContext.INSTANCE.stopKoin();
    }

    private static DeviceCardInfo card(int id, String uid) {
        DeviceCardInfo card = new DeviceCardInfo();
        card.setId(id);
        card.setUId(uid);
        card.setDevName("dev " + uid);
        return card;
    }

    @Test
    public void eachLoginSeesOnlyItsOwnDevices() {
        User user = new User();
        user.setAccount("alice");
        AppVariate.setUser(user);
        // The manager starts from the signed-in user's account. setLoginName later moves both add
        // and query to another login.
        DBManager db = new DBManager(RuntimeEnvironment.getApplication());
        db.add(card(1, "A"));
        db.setLoginName("bob");
        db.add(card(2, "B"));

        assertEquals("B", db.query().get(0).getUId());
        db.setLoginName("alice");
        // Switching back to the first login shows only its single device, which queryForUid still
        // finds by uid.
        assertEquals(1, db.query().size());
        assertEquals("dev A", db.queryForUid("A").getDevName());
    }
}
