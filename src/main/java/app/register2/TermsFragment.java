/*
 * Inflates the agreement layout and wires its two buttons. The link button opens the agreement
 * page through the navigation controller, and the agree button calls showMainFragment. The
 * fragment keeps no state of its own. configureActionBar shows the action bar with the agreement
 * title.
 */
package app.register2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;

import app.ui.BaseFragment;

import com.aldatix.gpsandroid.production.R;

/**
 * The user agreement, offered by the intro before sign up: its page opens in the browser, and
 * agreeing goes on to sign up.
 */
public final class TermsFragment extends BaseFragment {
    public static final Companion companion = new Companion();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The data binding is used only to get the root view; the buttons are found by id.
        View view = DataBindingUtil.inflate(inflater, R.layout.fragment_user_agreement, container, false).getRoot();
        view.findViewById(R.id.agreementLinkButton).setOnClickListener(v -> getNavigationController().openUrl("https://www.company.example/permission/144/"));
        // Agreeing records nothing here; it only navigates.
        view.findViewById(R.id.agreeButton).setOnClickListener(v -> getNavigationController().showMainFragment());
        return view;
    }

    @Override
    public void configureActionBar(ActionBar actionBar) {
        super.configureActionBar(actionBar);
        actionBar.show();
        actionBar.setTitle(R.string.menu_useragreement_title);
    }

    public static final class Companion {
        private Companion() {}

        public final TermsFragment newInstance() {
            return new TermsFragment();
        }
    }
}
