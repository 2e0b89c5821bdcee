package app.owner;

import app.area.GpsRemoteRepository;

/**
 * Sets the repository the fragment hands the owner change to; must run before a watcher is chosen.
 */
public final class OwnerChangeFragmentMembersInjector {

    public static void injectGpsUseCase(OwnerChangeFragment ownerChangeFragment, GpsRemoteRepository gpsUseCase) {
        ownerChangeFragment.gpsUseCase = gpsUseCase;
    }
}
