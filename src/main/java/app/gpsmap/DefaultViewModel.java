/*
 * An empty ViewModel with no fields or methods beyond its base class.
 */
package app.gpsmap;

import androidx.lifecycle.ViewModel;

public final class DefaultViewModel extends ViewModel {
}
