/*
 * Asks the user to pick an image source from a list of camera, photo and cancel. It hands the
 * tapped index to the target fragment by calling its onActivityResult directly, with the target
 * request code and the index as resultCode. Any arguments given to the dialog travel as extras in
 * the Intent passed along.
 */
package app.imagecrop;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.aldatix.gpsandroid.production.R;

import java.util.LinkedHashMap;
import java.util.Map;

public class ImageSourceDialog extends DialogFragment {

    public Map<Integer, View> _$_findViewCache = (Map)(new LinkedHashMap());

    /**
     * Dismisses first; with no target fragment the tap only closes the dialog.
     */
    private static void onSourceSelected(ImageSourceDialog this$0, DialogInterface dialog, int which) {
        this$0.dismiss();
        Intent intent = new Intent();
        Bundle arguments = this$0.getArguments();
        if (arguments != null) {
            intent.putExtras(arguments);
        }

        Fragment fragment = this$0.getTargetFragment();
        if (fragment != null) {
            // which is the item index 0, 1 or 2, in the order built in onCreateDialog.
            fragment.onActivityResult(this$0.getTargetRequestCode(), which, intent);
        }
    }

    /**
     * 画像の取得元を選択させるダイアログを生成する
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final ImageSourceDialog dialogFragment = this;
        String[] strArray = new String[]{this.getString(R.string.action_sheet_camera), this.getString(R.string.action_sheet_photo), this.getString(R.string.cancel)};
        DialogInterface.OnClickListener onClickListener = (dialog, which) -> onSourceSelected(dialogFragment, dialog, which);
        AlertDialog alertDialog = (new AlertDialog.Builder(this.getActivity())).setItems((CharSequence[]) strArray, onClickListener).create();
        return alertDialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Empties _$_findViewCache so it holds no views after the dialog's view is destroyed.
        clearViewCache();
    }

    public void clearViewCache() {
        _$_findViewCache.clear();
    }
}
