package app.area;

import android.app.Application;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.gps.SqsProperty;
import app.gps.User;
import app.push.DeviceTokenObserver;
import app.push.PushTokenRegistry;

import static app.area.DataGraph.code;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccountViewModelTest {
    private DataGraph g;

    @Before
    public void setUp() throws Exception {
        PushTokenRegistry.INSTANCE.unsubscribe(); // the registry is process-wide: an earlier map may hold it
        g = new DataGraph();
    }

    @After
    public void tearDown() {
        g.server.stop();
    }

    @Test
    public void signUpKeepsTheSessionAndAnswersTheQueue() {
        SqsProperty sqs = g.account.uploadProfile("Hana", "hana@example.com", DataGraph.PASSWORD, new byte[]{1, 2, 3}).blockingGet();
        assertTrue(sqs.getWaitHandler().startsWith(g.server.baseUrl() + "/queue/"));
        assertFalse(sqs.getSqsSessionToken().isEmpty());
        assertTrue(g.account.isPremium());
        User user = g.account.fetchUserInfo().blockingGet();
        assertEquals("hana@example.com", user.getEmail());
        assertTrue(user.getImageUrl().endsWith(".png"));
        assertEquals("INFO_EMAIL_CONFLICT", code(g.account.uploadProfile("Hana", "hana@example.com", DataGraph.PASSWORD, new byte[0])));
    }

    @Test
    public void userInfoEditsAndPushToken() {
        g.login("ken@example.com");
        assertTrue(g.account.deleteUser("Kenji").blockingGet());
        assertTrue(g.account.registerUser("kenji@example.com").blockingGet());
        assertTrue(g.account.updateImage(new byte[]{9, 9}).blockingGet().endsWith(".png"));
        assertTrue(g.account.logout().blockingGet());
        assertEquals("Kenji", g.account.getUserInfo().getName());
        assertEquals("kenji@example.com", g.account.getUserInfo().getEmail());
        PushTokenRegistry.INSTANCE.unsubscribe(); // an earlier test's MainActivity may hold the one observer
        PushTokenRegistry.INSTANCE.subscribe(new DeviceTokenObserver(g.account));
        PushTokenRegistry.tokenSubject.onNext("token-1");
        assertEquals("token-1", g.server.pushToken("kenji@example.com"));
        assertFalse(g.account.checkEmail("token-1").blockingGet());
        g.account.clearSession();
        assertFalse(g.account.isPremium());
    }

    @Test
    public void refusedCallsBecomeGpsApiExceptions() {
        assertEquals("WARN_AUTH", code(g.account.fetchUserInfo()));
        g.server.addUser("mia@example.com", DataGraph.PASSWORD, "Mia");
        assertEquals("INFO_INVALID_EMAIL_OR_PASSWORD", code(g.account.login("mia@example.com", "wrong")));
        g.relogin("mia@example.com");
        g.user.setSecretKey("forged");
        assertEquals("WARN_AUTH", code(g.account.fetchUserInfo()));
    }
}
