package app.databinding;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;

import aldatix.gpsandroid.BR;

import com.aldatix.gpsandroid.production.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Binds a layout the way the app's DataBinderMapperImpl does for its tag. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataBindingTest {
    @Test
    public void implBindsTheLayoutViews() {
        View root = LayoutInflater.from(RuntimeEnvironment.getApplication())
                .inflate(R.layout.fragment_gps_config, null, false);
        GpsConfigBinding binding = new GpsConfigBindingImpl(null, root);
        assertSame(root, binding.getRoot());
        assertSame(root.findViewById(R.id.wifiModeSwitch), binding.wifiModeSwitch);
        assertSame(binding.containerSleepMode, binding.sleepModeSection.getParent());
        assertFalse(binding.setVariable(BR.viewModel, null));
        binding.executePendingBindings();
        assertFalse(binding.hasPendingBindings());
    }
}
