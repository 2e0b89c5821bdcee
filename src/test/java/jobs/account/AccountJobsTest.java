package jobs.account;

import static jobs.account.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import com.aldatix.gpsandroid.production.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import aldatix.gpsandroid.presesntation.main.MainActivity;
import aldatix.gpsandroid.presesntation.start.StartActivity;
import app.area.DataGraph;
import app.intro.IntroFragment;
import app.register2.TermsFragment;
import gps.login.LoginFragment;
import start.Start;
import stub.server.GpsServerStandIn;

/** Account jobs J3-J8 from the program's start, through the real screens, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    static GpsServerStandIn server;

    @BeforeClass
    public static void serve() throws Exception {
        server = Start.startServer();
    }

    private static Activity intro() {
        Activity start = Start.launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        assertEquals(StartActivity.class, start.getClass());
        shown(start, IntroFragment.class);
        return start;
    }

    /** J3: the shop page opens in the browser, "go on" shows the user agreement, login the login form. */
    @Test
    public void introLeadsToShopAgreementAndLogin() {
        Activity start = intro();
        click(start.findViewById(R.id.gpsShopLinkButton));
        Intent browser = shadowOf(start).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertTrue(browser.getDataString(), browser.getDataString().startsWith("https://"));
        click(start.findViewById(R.id.toUserAgreementButton));
        shown(start, TermsFragment.class);
        start.onBackPressed();
        shown(start, IntroFragment.class);
        click(start.findViewById(R.id.toLoginButton));
        shown(start, LoginFragment.class);
    }

    /** J6: a wrong password gets the login-failed dialog, a short one keeps the button off; the right one reaches the map. */
    @Test
    public void loginChecksThePasswordThenReachesTheMap() throws Exception {
        server.addUser("lee@example.com", "right-pass", "Lee");
        Activity start = intro();
        click(start.findViewById(R.id.toLoginButton));
        LoginFragment login = shown(start, LoginFragment.class);
        type(views(login, EditText.class).get(0), "lee@example.com");
        EditText pass = views(login, EditText.class).get(1);
        Button button = views(login, Button.class).get(0);
        type(pass, "short");
        assertFalse(button.isEnabled());
        type(pass, "wrong-pass");
        click(button);
        await("login failed dialog", () -> dialog().contains(start.getString(R.string.error_title_login_invalid_email_or_password_error)));
        type(pass, "right-pass");
        click(button);
        await("map started", () -> shadowOf(start).peekNextStartedActivity() != null);
        Activity map = follow(start);
        assertEquals(MainActivity.class, map.getClass());
    }
}
