package aldatix.gpsandroid.presesntation.status;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.databinding.StateRequireUpdateBinding;
import app.ui.MainActivity2;

/**
 * Shown when the server answers ERR_REQUIRE_UPDATE: the app cannot go on until it is updated, so
 * the task is replaced and the only way on is the store page.
 */
public final class StateRequireUpdateActivity extends MainActivity2 {
    public static final Companion Companion = new Companion();

    private StateRequireUpdateBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = StateRequireUpdateBinding.inflate(getLayoutInflater(), null, false);
        setContentView(binding.getRoot());
        binding.openStoreButton.setOnClickListener(view -> getNavigationController().openUrl("market://details?id=" + getPackageName()));
    }

    public static final class Companion {
        private Companion() {}

        public final void start(Context context) {
            Intent intent = new Intent(context, StateRequireUpdateActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        }
    }
}
