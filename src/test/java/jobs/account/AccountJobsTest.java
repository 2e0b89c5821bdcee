/*
 * Drives the account jobs end to end from the launcher intent: intro, login, sign-up with mail
 * confirmation, and profile editing with logout. One test server serves the whole class and keeps
 * the users each test adds, so every test uses its own mail addresses. The helpers click, type,
 * shown, views, follow, dialog and press step the screens, and await polls until an asynchronous
 * result shows. AccountRunner supplies the Robolectric sandbox these tests need.
 */
package jobs.account;

import static jobs.account.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static start.Screens.await;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.aldatix.gpsandroid.production.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import aldatix.gpsandroid.presesntation.main.MainActivity;
import aldatix.gpsandroid.presesntation.start.StartActivity;
import app.area.DataGraph;
import app.edit.EditFieldFragment;
import app.intro.IntroFragment;
import app.mailconfirm.MailConfirmFragment;
import app.profile.ProfileEditFragment;
import app.register.RegisterFragment;
import app.register2.TermsFragment;
import gps.login.LoginFragment;
import start.Photos;
import start.Start;
import stub.server.GpsServerStandIn;

/** Account jobs from the program's start, through the real screens, against the stand-in. */
@RunWith(AccountRunner.class)
public class AccountJobsTest {
    /**
     * Started once in serve(); no test removes the users it adds.
     */
    static GpsServerStandIn server;

    @BeforeClass
    public static void serve() throws Exception {
        server = Start.startServer();
    }

    /**
     * Launches as the launcher does and requires StartActivity showing IntroFragment; three tests
     * start here.
     */
    private static Activity intro() {
        Activity start = Start.launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        assertEquals(StartActivity.class, start.getClass());
        shown(start, IntroFragment.class);
        return start;
    }

    /** Notifications are asked for; the shop page opens in the browser, "go on" shows the user agreement, login the login form. */
    @Test
    public void introLeadsToShopAgreementAndLogin() {
        Activity start = intro();
        // The permission request is made as soon as the intro shows.
        assertArrayEquals(new String[]{Manifest.permission.POST_NOTIFICATIONS}, shadowOf(start).getLastRequestedPermission().requestedPermissions);
        click(start.findViewById(R.id.gpsShopLinkButton));
        Intent browser = shadowOf(start).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.vendor.example/r/p/app/product", browser.getDataString());
        click(start.findViewById(R.id.toUserAgreementButton));
        shown(start, TermsFragment.class);
        // Back from the agreement returns to the intro, so the agreement sits above it on the back
        // stack.
        start.onBackPressed();
        shown(start, IntroFragment.class);
        click(start.findViewById(R.id.toLoginButton));
        shown(start, LoginFragment.class);
    }

    /** The forgotten-password page opens; a short password keeps the button off, a wrong one gets the login-failed
     * dialog; the right one reaches the map. */
    @Test
    public void loginChecksThePasswordThenReachesTheMap() throws Exception {
        server.addUser("lee@example.com", "right-pass", "Lee");
        Activity start = intro();
        click(start.findViewById(R.id.toLoginButton));
        LoginFragment login = shown(start, LoginFragment.class);
        // Fields are found by order: text field 0 is the mail and 1 the password; button 0 logs in
        // and button 1 opens the forgotten-password page.
        type(views(login, EditText.class).get(0), "lee@example.com");
        EditText pass = views(login, EditText.class).get(1);
        Button button = views(login, Button.class).get(0);
        click(views(login, Button.class).get(1));
        assertTrue(shadowOf(start).getNextStartedActivity().getDataString().contains("password"));
        type(pass, "short");
        // A five-character password keeps login disabled.
        assertFalse(button.isEnabled());
        type(pass, "wrong-pass");
        click(button);
        await("login failed dialog", () -> dialog().contains(start.getString(R.string.error_title_login_invalid_email_or_password_error)));
        type(pass, "right-pass");
        click(button);
        // follow moves to the activity the login started.
        Activity map = follow(start);
        assertEquals(MainActivity.class, map.getClass());
    }

    /** A short password keeps sign-up off, a mail in use gets its dialog; then SIGNUP, the mail wait, "Confirmed", the map. */
    @Test
    public void signUpWaitsForTheMailThenReachesTheMap() throws Exception {
        server.addUser("taken@example.com", "whatever1", "Taken");
        Activity start = intro();
        click(start.findViewById(R.id.toUserAgreementButton));
        shown(start, TermsFragment.class);
        click(start.findViewById(R.id.agreeButton));
        RegisterFragment register = shown(start, RegisterFragment.class);
        List<EditText> fields = views(register, EditText.class);
        // Button 1 is sign-up; fields 0, 1 and 2 are name, mail and password.
        Button signUp = views(register, Button.class).get(1);
        type(fields.get(0), "Mia");
        type(fields.get(1), "taken@example.com");
        type(fields.get(2), "short");
        assertFalse(signUp.isEnabled());
        type(fields.get(2), "long-enough");
        // the icon: a photo from the gallery, trimmed, shows in place of the person icon
        Photos.freshRoots();
        click(register.requireView().findViewById(R.id.iconButton));
        Photos.pick(start, 1);
        await("icon shown", () -> register.requireView().findViewById(R.id.iconImageView).getVisibility() == View.INVISIBLE);
        click(signUp);
        await("mail in use dialog", () -> dialog().contains(start.getString(R.string.error_title_user_profile_register_email_conflict_error)));
        // Dismissed so the conflict dialog does not stay over the form while the mail is changed.
        ShadowDialog.getLatestDialog().dismiss();
        type(fields.get(1), "mia@example.com");
        click(signUp);
        shown(start, MailConfirmFragment.class);
        Activity again = Start.shown.recreate().get(); // as a rotation does: the wait goes on for the same mail
        MailConfirmFragment confirm = shown(again, MailConfirmFragment.class);
        // The rebuilt screen still names the mail the wait is for.
        assertTrue(views(confirm, TextView.class).get(0).getText().toString().contains("mia@example.com"));
        server.queueDown(true); // the wait ends in the retry dialog, and OK waits again once the queue is back
        await("queue error dialog", () -> dialog().contains(start.getString(R.string.error_title_mail_confirm_error)));
        server.queueDown(false);
        // The queue is up again first, so OK starts a wait that can succeed.
        press(DialogInterface.BUTTON_POSITIVE);
        // Once the mail is confirmed the wait ends and the app moves on to the map.
        server.confirmMail("mia@example.com");
        assertEquals(MainActivity.class, follow(again).getClass());
        // The icon picked before sign-up reached the server.
        assertNotNull(server.userIcon("mia@example.com"));
    }

    /** The profile shows the user; a photo from the camera becomes the icon; an empty name keeps confirm off, going back with a change asks; a new name is
     * saved; a mail in use gets its dialog; the password page opens; logout leads to the start. */
    @Test
    public void profileRenamesTheUserAndLogsOut() throws Exception {
        // Logged in beforehand, so the launcher intent opens MainActivity directly instead of the
        // intro.
        new DataGraph(server).login("kim@example.com");
        server.addDevice("kim@example.com", "Bike", 35.68, 139.76, 35.69, 139.77);
        Activity map = Start.launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        assertEquals(MainActivity.class, map.getClass());
        click(map.findViewById(R.id.userProfileView));
        Activity profile = follow(map);
        shown(profile, ProfileEditFragment.class);
        TextView name = profile.findViewById(R.id.nameText);
        await("the user shown", () -> name.getText().toString().contains("kim")
                && ((TextView) profile.findViewById(R.id.emailText)).getText().toString().contains("kim@example.com"));
        Photos.freshRoots();
        click(profile.findViewById(R.id.iconButton));
        Photos.pick(profile, 0);
        await("new icon uploaded", () -> server.userIcon("kim@example.com") != null);
        // 600 ms clears the screen's 500 ms action gap, so the click that follows is not dropped;
        // each later pause before a click does the same.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        click(profile.findViewById(R.id.nameButton));
        shown(profile, EditFieldFragment.class);
        EditText value = profile.findViewById(R.id.valueEditText);
        // An empty name turns confirm off.
        type(value, "");
        await("confirm off", () -> !profile.findViewById(R.id.confirmButton).isEnabled());
        type(value, "Kimberly");
        profile.onBackPressed();
        await("discard asked", () -> dialog().contains(profile.getString(R.string.dialog_title_text_edit_discard_confirm)));
        // The negative button keeps editing, with the typed name still in place.
        press(DialogInterface.BUTTON_NEGATIVE);
        await("confirm on", () -> profile.findViewById(R.id.confirmButton).isEnabled());
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS); // the screen takes one action per 500 ms
        click(profile.findViewById(R.id.confirmButton));
        await("saved", () -> dialog().contains(profile.getString(R.string.dialog_title_text_edit_name_success)));
        press(DialogInterface.BUTTON_POSITIVE);
        // OK returns to the profile, which then shows the saved name.
        ProfileEditFragment edit = shown(profile, ProfileEditFragment.class);
        await("new name shown", () -> ((TextView) edit.requireView().findViewById(R.id.nameText)).getText().toString().contains("Kimberly"));
        // This second user makes the mail about to be typed one that is already in use.
        server.addUser("kim2@example.com", "whatever1", "Kim2");
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        click(edit.requireView().findViewById(R.id.emailButton));
        shown(profile, EditFieldFragment.class);
        type(profile.findViewById(R.id.valueEditText), "kim2@example.com");
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        click(profile.findViewById(R.id.confirmButton));
        await("mail in use", () -> dialog().contains(profile.getString(R.string.error_title_text_edit_email_conflict_error)));
        press(DialogInterface.BUTTON_POSITIVE);
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        profile.onBackPressed();
        await("discard asked", () -> dialog().contains(profile.getString(R.string.dialog_title_text_edit_discard_confirm)));
        // The positive button discards the unsaved mail and returns to the profile.
        press(DialogInterface.BUTTON_POSITIVE);
        shown(profile, ProfileEditFragment.class);
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        click(edit.requireView().findViewById(R.id.passwordButton));
        // The password page opens outside the app; its address contains "password".
        assertTrue(shadowOf(profile).getNextStartedActivity().getDataString().contains("password"));
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        click(edit.requireView().findViewById(R.id.logoutButton));
        // Confirms the logout dialog; the app then starts StartActivity.
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(StartActivity.class, follow(profile).getClass());
    }
}
