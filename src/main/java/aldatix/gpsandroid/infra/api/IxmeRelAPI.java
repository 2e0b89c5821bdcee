package aldatix.gpsandroid.infra.api;

/**
 * Declares no members; client routes live in IxmeRelAPIRoutes.
 */
public interface IxmeRelAPI {
}
