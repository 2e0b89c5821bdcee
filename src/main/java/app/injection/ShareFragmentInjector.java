package app.injection;

import e6.b_2;
import gps.share.ShareFragment;

public interface ShareFragmentInjector extends b_2<ShareFragment> {

    /**
     * Factory type for ShareFragmentInjector, bound to the same ShareFragment target.
     */
    public interface ShareFragmentInjectorFactory extends b_2.a_2<ShareFragment> {
    }
}
