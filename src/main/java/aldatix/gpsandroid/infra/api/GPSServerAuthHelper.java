/*
 * Produces request signatures for the GPS server and random printable text. createAuthorizationStr
 * first builds a newline-joined canonical string from the verb, path, percent-encoded query
 * string, access key and date. It then signs that string with HMAC-SHA512 under the secret key and
 * returns the result as Base64. The helpers createSignedStr, createQueryStr, encodeing and
 * calcHmac are called only along that path. All methods sit on the static Companion instance and
 * keep no state between calls.
 */
package aldatix.gpsandroid.infra.api;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.CharsKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import app.log.Logger;

import util.ByteExtensionsKt;

public final class GPSServerAuthHelper {
    /**
     * Shared instance through which callers reach every method, e.g.
     * GPSServerAuthHelper.Companion.createAuthorizationStr(...).
     */
    public static final Companion Companion = new Companion(null);

    public static final class Companion {

        /**
         * The loops fill the pool with codes 33 to 126, which is 94 printable ASCII characters.
         * The space added after them brings the pool to 95 entries, and each step picks one entry
         * with SecureRandom.
         */
        public final String createRandomText_ASCII(int length) {
            ArrayList array = new ArrayList();
            for (int i = 33; i < 48; i++) {
                array.add(String.valueOf((char) i));
            }
            for (int i = 48; i < 58; i++) {
                array.add(String.valueOf((char) i));
            }
            for (int i = 58; i < 65; i++) {
                array.add(String.valueOf((char) i));
            }
            for (int i = 65; i < 91; i++) {
                array.add(String.valueOf((char) i));
            }
            for (int i = 91; i < 97; i++) {
                array.add(String.valueOf((char) i));
            }
            for (int i = 97; i < 123; i++) {
                array.add(String.valueOf((char) i));
            }
            for (int i = 123; i < 127; i++) {
                array.add(String.valueOf((char) i));
            }

            array.add(" ");

            SecureRandom random = new SecureRandom();
            String outStr = "";
            for (int i = 1; i <= length; i++) {
                int listIndex = random.nextInt(array.size());

                outStr += (String) array.get(listIndex);

                // Double spaces are collapsed after every append, so the result can be shorter
                // than length. For example, length 3 with picks 'a', ' ', ' ' gives "a ", which
                // has length 2. A length of zero or less returns "".
                outStr = StringsKt.replace(outStr, "  ", " ", false);
            }
            return outStr;
        }

        /**
         * An empty parameter map contributes an empty query line, and createQueryStr is not
         * called. Throws if the HmacSHA512 algorithm is unavailable or the key is rejected.
         */
        public final String createAuthorizationStr(String secretKey, String httpVerb, String apiUrlPath, Map<String, String> parameters, String accessKey, String nowDate) throws InvalidKeyException, NoSuchAlgorithmException {
            Logger.log("Start create authInfo string");
            String authStr = this.createSignedStr(httpVerb, apiUrlPath, parameters.size() > 0 ? this.createQueryStr(parameters) : "", accessKey, nowDate);
            authStr = this.calcHmac(secretKey, authStr);
            Logger.log("End create authInfo string");
            return authStr;
        }

        private String createSignedStr(String httpVerb, String apiUrlPath, String parameters, String accessKey, String nowDate) {
            Logger.log("Start create signed string");
            // Each field is followed by '\n', including the last one. For example, "POST", "/p",
            // "a=1", "K", "D" gives "POST\n/p\na=1\nK\nD\n". Any change to the field order or
            // separators changes the signature.
            String signedStr = httpVerb + '\n' + apiUrlPath + '\n' + parameters + '\n' + accessKey + '\n' + nowDate + '\n';
            Logger.log("End create signed string");
            return signedStr;
        }

        private String createQueryStr(Map<String, String> parameters) {
            Logger.log("Start create query string");
            String queryStr = "";
            // Pairs are signed in the map's key iteration order, so the caller's Map
            // implementation decides that order.
            List<String> parameterList = CollectionsKt.toList(parameters.keySet());
            int paramCnt = parameters.size() - 1;
            if(paramCnt >= 0) {
                int i = 0;
                while(true) {
                    String parameter = parameterList.get(i);
                    String value = parameters.get(parameter);
                    // A null value is signed as "key=" with an empty value.
                    if(value == null) {
                        value = "";
                    }

                    queryStr = queryStr + encodeing(parameter) + "=" + encodeing(value);
                    // '&' goes only between pairs, never after the last one; for example, {a=1,
                    // b=2} in that order gives "a=1&b=2".
                    if(i < parameters.size() - 1) {
                        queryStr = queryStr + "&";
                    }

                    // The loop stops after index paramCnt. An empty map skips the loop entirely
                    // and yields "".
                    if(i == paramCnt) {
                        break;
                    }

                    ++i;
                }
            }

            Logger.log("End create query string");
            return queryStr;
        }

        // Percent-encodes every byte except alphanumerics and '-', '_', '.', '~'.
        private String encodeing(String str) {
            Logger.log("Start encoding");
            byte[] bytes = str.getBytes(Charsets.UTF_8);
            String encodeingStr = "";

            // Bytes of multi-byte UTF-8 characters are negative as Java bytes. They fail every
            // range check below, so they are always percent-encoded.
            for (byte temp : bytes) {
                if (48 <= temp && temp < 58) {
                    encodeingStr = encodeingStr + (char) temp;
                } else if (65 <= temp && temp < 91) {
                    encodeingStr = encodeingStr + (char) temp;
                } else if (97 <= temp && temp < 123) {
                    encodeingStr = encodeingStr + (char) temp;
                } else if (temp == 45 || temp == 95 || temp == 46 || temp == 126) {
                    encodeingStr = encodeingStr + (char) temp;
                } else {
                    String hexStr = Integer.toString(ByteExtensionsKt.toUnsignedShort(temp), CharsKt.checkRadix(CharsKt.checkRadix(16)));
                    // A single hex digit is zero-padded: newline byte 10 gives "a", which becomes
                    // "0a" and then "%0A" after uppercasing. Space, byte 32, gives "%20", never
                    // "+".
                    if (hexStr.length() < 2) {
                        hexStr = "0" + hexStr;
                    }
                    String percentStr = ("%" + hexStr).toUpperCase();
                    encodeingStr = encodeingStr + percentStr;
                }
            }

            Logger.log("End encodeing");
            return encodeingStr;
        }

        private String calcHmac(String secretKey, String signedStr) throws InvalidKeyException, NoSuchAlgorithmException {
            Logger.log("Start calc Hmac");
            // The key is turned into bytes with US-ASCII, while the signed text uses UTF-8.
            // Non-ASCII text in the query is therefore signed in its UTF-8 form.
            Charset secretCharset = Charsets.US_ASCII;
            byte[] secret = secretKey.getBytes(secretCharset);

            Charset dataCharset = Charsets.UTF_8;
            byte[] data = signedStr.getBytes(dataCharset);

            SecretKeySpec keySpec = new SecretKeySpec(secret, "HmacSHA512");
            Mac mac = Mac.getInstance("HmacSHA512");

            mac.init(keySpec);
            // Flag 2 is Base64.NO_WRAP, so the output has no line breaks. The 64-byte SHA-512 MAC
            // becomes an 88-character string ending in "==".
            String sign = Base64.encodeToString(mac.doFinal(data), 2);
            Logger.log("End calc Hmac");
            return sign;
        }

        private Companion() {}

        /**
         * Ignores its marker argument and delegates to the private constructor; the static
         * Companion field is built through it with null.
         */
        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
