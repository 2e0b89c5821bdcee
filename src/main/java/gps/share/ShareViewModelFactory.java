/*
 * Supplies share view models to dependency injection. A single factory instance is created lazily
 * through a holder class, and each get call builds a new view model.
 */
package gps.share;

import dagger.internal.Factory;

public final class ShareViewModelFactory implements Factory<ShareViewModel> {

    public static ShareViewModelFactory getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * The holder class is loaded only on first use, which creates the single instance lazily and
     * thread-safely.
     */
    private static final class SingletonHolder {
        private static final ShareViewModelFactory INSTANCE = new ShareViewModelFactory();

        static ShareViewModelFactory getInstance() {
            return SingletonHolder.INSTANCE;
        }
    }

    public static ShareViewModel createViewModel() {
        ShareViewModel shareViewModel = new ShareViewModel();
        return shareViewModel;
    }

    @Override
    public ShareViewModel get() {
        ShareViewModel shareViewModel = ShareViewModelFactory.createViewModel();
        return shareViewModel;
    }
}
