package auth.signin.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.internal.Preconditions;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import javax.annotation.concurrent.GuardedBy;

import org.json.JSONException;

/**
 * Process-wide singleton that reads the saved sign-in account from the
 * "com.google.android.gms.signin" preferences file.
 */
public class SignInAccountCache {

    private static final Lock instanceLock = new ReentrantLock();

    @GuardedBy("sLk")
    private static SignInAccountCache instance;

    /** The lock that protects the availability of the shared preferences. */
    private final Lock lock = new ReentrantLock();

    /** The preferences used to save the cached data. */
    @GuardedBy("mLk")
    private final SharedPreferences preferences;

    /** Constructor for a new SignInAccountCache for the given {@link Context}. */
    SignInAccountCache(Context context) {
        // Mode 0 is Context.MODE_PRIVATE.
        preferences = context.getSharedPreferences("com.google.android.gms.signin", 0);
    }

    /**
     * Returns an instance of SignInAccountCache associated with the application context of the given
     * {@link Context}.
     */
    public static SignInAccountCache getInstance(Context context) {
        Preconditions.checkNotNull(context);
        // Holding the lock ensures concurrent first calls create only one instance.
        instanceLock.lock();
        try {
            if (instance == null) {
                // Keeping the application context means the long-lived instance never holds on to
                // a caller's activity.
                instance = new SignInAccountCache(context.getApplicationContext());
            }
            return instance;
        } finally {
            instanceLock.unlock();
        }
    }

    /**
     * Joins the two parts with a colon. For example, ("googleSignInAccount", "abc") gives
     * "googleSignInAccount:abc", and a null key gives "googleSignInAccount:null". The capacity is
     * the exact result length.
     */
    private static final String makeKey(String prefix, String key) {
        int length = String.valueOf(key).length();
        return new StringBuilder(length + 1 + prefix.length())
                .append(prefix)
                .append(":")
                .append(key)
                .toString();
    }

    /**
     * The key name used to store the GoogleSignInAccount for the last signed in user, used by {@link
     * #getSavedDefaultAccount()}.
     */
    private static final String KEY_DEFAULT_GOOGLE_SIGN_IN_ACCOUNT = "defaultGoogleSignInAccount";

    /**
     * The key name template used to store the GoogleSignInAccount in SharedPreferences, used by {@link
     * #getSavedDefaultAccount()}.
     */
    private static final String KEY_GOOGLE_SIGN_IN_ACCOUNT = "googleSignInAccount";

    /**
     * Returns the saved default signed in account, or null if none is saved or it cannot be parsed.
     */
    public GoogleSignInAccount getSavedDefaultAccount() {
        // Lookup takes two steps. The default entry holds an id, and the account JSON is stored
        // under "googleSignInAccount:<id>".
        String defaultGoogleSignInAccount = getString(KEY_DEFAULT_GOOGLE_SIGN_IN_ACCOUNT);
        GoogleSignInAccount googleSignInAccount = null;

        // A missing or empty default means no account, so the second read is skipped.
        if (!TextUtils.isEmpty(defaultGoogleSignInAccount)) {
            String string = getString(makeKey(KEY_GOOGLE_SIGN_IN_ACCOUNT, defaultGoogleSignInAccount));
            if (string != null) {
                try {
                    googleSignInAccount = GoogleSignInAccount.fromJson(string);
                } catch (JSONException e) {
                    // If the stored GoogleSignInAccount JSON was invalid, just ignore it
                }
            }
        }

        return googleSignInAccount;
    }

    protected final String getString(String key) {
        // Each read takes the lock separately, so the two reads in getSavedDefaultAccount are not
        // atomic together.
        lock.lock();
        try {
            return preferences.getString(key, null);
        } finally {
            lock.unlock();
        }
    }
}
