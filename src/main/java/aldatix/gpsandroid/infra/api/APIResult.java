package aldatix.gpsandroid.infra.api;

import kotlin.jvm.internal.Intrinsics;

public interface APIResult {
    String getResultCode();

    boolean isAcceptable();
    public final static class DefaultImpls {
        /**
         * Only the exact code OK is acceptable. A null code or any WARN, INFO or ERR code is not.
         */
        public static boolean isAcceptable(final APIResult result) {
            return Intrinsics.areEqual(result.getResultCode(),
                    APIResultCode.OK);
        }
    }
}
