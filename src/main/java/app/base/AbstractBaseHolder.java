/*
 * Abstract base that is both an Rx Single and its own observer.
 */
package app.base;

import io.reactivex.Single;
import io.reactivex.SingleObserver;

public abstract class AbstractBaseHolder<T> extends Single<T> implements SingleObserver<T> {

}
