/*
 * Maps each client route to its HTTP method and full path. getPath joins the prefix from the
 * private Versions enum with the route's own segment. Only REGISTER_TERMINAL exists, and a new
 * constant needs a case in both switches, otherwise calls for it throw
 * NoWhenBranchMatchedException.
 */
package aldatix.gpsandroid.infra.api;

import kotlin.NoWhenBranchMatchedException;

public enum IxmeRelAPIRoutes {
    REGISTER_TERMINAL;

    private final String getApiUrlPath() {
        String path;
        switch(this) {
            case REGISTER_TERMINAL:
                path = "/api/terminalregist";
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return path;
    }

    /**
     * Every route gets the GPS_CLIENT prefix, because no per-route choice is made here.
     */
    private final Versions getVersion() {
        return Versions.GPS_CLIENT;
    }

    public final HTTPMethod getMethod() {
        HTTPMethod method;
        switch(this) {
            case REGISTER_TERMINAL:
                // The route is fetched with GET, so any parameters must go in the query string.
                method = HTTPMethod.GET;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return method;
    }

    /**
     * Version prefix plus route path, e.g. REGISTER_TERMINAL gives
     * "/ixmerel/api/terminalregist".
     */
    public final String getPath() {
        String version = this.getVersion().getValue();
        return version + this.getApiUrlPath();
    }

    private enum Versions {
        GPS_CLIENT("/ixmerel");

        private final String value;

        public final String getValue() {
            return this.value;
        }

        private Versions(final String value) {
            this.value = value;
        }
    }
}
