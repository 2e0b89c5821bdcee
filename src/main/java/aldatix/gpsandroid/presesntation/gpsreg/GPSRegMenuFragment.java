/*
 * Builds the registration menu from its binding and sends each of the three buttons to the
 * navigation controller: add opens the device list, the shop button opens SHOP_URL, and share
 * opens the notice screen. Configuring the action bar shows it with the menu title. New instances
 * come from Companion.newInstance, which takes no arguments.
 */
package aldatix.gpsandroid.presesntation.gpsreg;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;

import app.databinding.FragmentGpsRegMenuBinding;
import app.ui.BaseFragment;

import com.aldatix.gpsandroid.production.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The registration menu: register a device over Bluetooth, get a device from the shop, or read how
 * sharing works.
 */
public final class GPSRegMenuFragment extends BaseFragment {

    public static final Companion Companion = new Companion(null);

    private static final String SHOP_URL = "https://www.vendor.example/r/p/app/product";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        FragmentGpsRegMenuBinding binding = FragmentGpsRegMenuBinding.inflate(inflater, container, false);
        binding.addButton.setOnClickListener(v -> getNavigationController().showDeviceListFragment());
        binding.gpsShopLinkButton.setOnClickListener(v -> getNavigationController().openUrl(SHOP_URL));
        binding.shareButton.setOnClickListener(v -> getNavigationController().showNoticeFragment());
        return binding.getRoot();
    }

    @Override
    public void configureActionBar(ActionBar actionBar) {
        // The base setup runs first, then show() makes the bar visible even if it was hidden.
        super.configureActionBar(actionBar);
        actionBar.show();
        actionBar.setTitle(R.string.title_gps_reg_menu);
    }

    public static final class Companion {
        public final GPSRegMenuFragment newInstance() {
            return new GPSRegMenuFragment();
        }

        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
