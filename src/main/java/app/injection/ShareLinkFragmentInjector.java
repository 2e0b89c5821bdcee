package app.injection;

import app.talleren.ShareLinkFragment;
import e6.b_2;

public interface ShareLinkFragmentInjector extends b_2<ShareLinkFragment> {

    /**
     * Factory type for ShareLinkFragmentInjector, bound to the same ShareLinkFragment target.
     */
    public interface ShareLinkFragmentInjectorFactory extends b_2.a_2<ShareLinkFragment> {
    }
}
