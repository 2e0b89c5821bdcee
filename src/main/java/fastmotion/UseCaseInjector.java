package fastmotion;

import app.area.FastMotionNotifier;

public final class UseCaseInjector {
    /**
     * Must run before onCreateView, which loads the flag through it.
     */
    public static void injectFastMotionUseCase(FastMotionConfigFragment fragment, FastMotionNotifier fastMotionUseCase) {
        fragment.fastMotionUseCase = fastMotionUseCase;
    }
}
