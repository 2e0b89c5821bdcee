// Stand-in for Firebase's FirebaseMessaging: the token is made once per process, or set by a test.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.util.UUID;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<String> getToken() {
        String token = StandIn.token;
        return token != null ? Tasks.forResult(token) : Tasks.forException(new IOException("SERVICE_NOT_AVAILABLE"));
    }

    /** Test hook; main code never calls it. */
    public static final class StandIn {
        static volatile String token = UUID.randomUUID().toString();

        /** null makes getToken fail. */
        public static void setToken(String token) {
            StandIn.token = token;
        }
    }
}
