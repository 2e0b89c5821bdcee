package app.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import aldatix.gpsandroid.BR;

import com.aldatix.gpsandroid.production.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Layouts bind through DataBindingUtil and the app's mapper, as the screens inflate them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataBindingTest {
    @Test
    public void theMapperGivesEachLayoutItsBindingWithItsViewsAndVariable() {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        GpsConfigBinding config = GpsConfigBinding.inflate(inflater, null, false);
        assertEquals(GpsConfigBindingImpl.class, config.getClass());
        assertSame(config.getRoot().findViewById(R.id.wifiModeSwitch), config.wifiModeSwitch);
        assertSame(config.containerSleepMode, config.sleepModeSection.getParent());
        assertFalse(config.setVariable(BR.viewModel, null));

        ViewDataBinding login = DataBindingUtil.inflate(inflater, R.layout.fragment_login, null, false);
        assertEquals(FragmentLoginBindingImpl.class, login.getClass());
        assertTrue(login.setVariable(BR.viewModel, null));
        login.executePendingBindings();
        assertFalse(login.hasPendingBindings());
    }
}
