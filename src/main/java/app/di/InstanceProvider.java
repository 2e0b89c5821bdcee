/*
 * Marker subtype of javax.inject Provider that adds no members.
 */
package app.di;

import javax.inject.Provider;

public interface InstanceProvider<T> extends Provider<T> {

}
