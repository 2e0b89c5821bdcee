package app.base;

import rx.Single;
import rx.SingleObserver;

/**
 * Subclasses act both as a Single and as an observer of one.
 */
public abstract class AbstractBaseHolder<T> extends Single<T> implements SingleObserver<T> {

}
