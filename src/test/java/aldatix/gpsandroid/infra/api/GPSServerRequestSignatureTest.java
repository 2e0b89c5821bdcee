/*
 * Checks the headers EditGPSNameAPI.Request builds: the date as yyyyMMddHHmmss digits, the access
 * key copied, and a signature the test recomputes itself. The signed text joins method, path,
 * encoded query, access key and date, each ended by a newline, and is signed with HMAC-SHA512
 * under the secret and Base64-encoded. The second case puts a tab in the name to check how control
 * characters are encoded.
 */
package aldatix.gpsandroid.infra.api;

import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Date;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import aldatix.gpsandroid.infra.api.GPSServer.EditGPSNameAPI;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GPSServerRequestSignatureTest {

    /**
     * Key bytes are taken as US-ASCII and the text as UTF-8; the output uses the standard padded
     * Base64 alphabet.
     */
    private static String hmac(String secret, String text) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA512");
        mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.US_ASCII), "HmacSHA512"));
        return Base64.getEncoder().encodeToString(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }

    @Test
    public void headersCarryTheUtcDateAndTheSignatureOfRouteParametersKeyAndDate() throws Exception {
        // 2024-03-05 06:07:08 UTC: day 05 and second 08 differ, so a day in the seconds' place shows.
        Date date = new Date(1709618828000L);
        // Arguments in order: device id, new name, secret, access key, date.
        Map<String, String> headers = new EditGPSNameAPI.Request("12", "my car/1", "s3cret!", "ak", date).getHeaderFields();

        assertEquals("20240305060708", headers.get("X-Sn-Date"));
        assertEquals("ak", headers.get("X-Sn-Accesskey"));
        // The space becomes %20 rather than +, and the slash %2F, so the name is encoded as a
        // single query value.
        String signed = "POST\n/userapi/gps/name\ngps_id=12&name=my%20car%2F1\nak\n20240305060708\n";
        assertEquals(hmac("s3cret!", signed), headers.get("X-Sn-Authorization"));

        // A control character is escaped with two hex digits, as a server decodes it.
        headers = new EditGPSNameAPI.Request("12", "my\tcar", "s3cret!", "ak", date).getHeaderFields();
        signed = "POST\n/userapi/gps/name\ngps_id=12&name=my%09car\nak\n20240305060708\n";
        assertEquals(hmac("s3cret!", signed), headers.get("X-Sn-Authorization"));
    }
}
