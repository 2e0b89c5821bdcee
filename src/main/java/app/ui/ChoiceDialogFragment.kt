package app.ui

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

class ChoiceDialogFragment : DialogFragment() {
    private lateinit var buttonTitleIds: Array<Int>
    private lateinit var listener: DialogInterface.OnClickListener

    companion object {
        /**
         * The order of buttonTitleIds fixes the index the listener receives as which, so 0 is the
         * first title.
         */
        fun newInstance(
            buttonTitleIds: Array<Int>,
            listener: DialogInterface.OnClickListener
        ): ChoiceDialogFragment {
            val b = ChoiceDialogFragment().also {
                it.buttonTitleIds = buttonTitleIds
                it.listener = listener
            }
            return b
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the system (a rotation), it has neither titles nor listener, which hold the
        // old screen: it closes instead of showing, and the same tap opens it again.
        if (!::listener.isInitialized) {
            showsDialog = false
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val buttonTitles = buttonTitleIds.map { getString(it) }.toTypedArray()
        val builder = AlertDialog.Builder(activity)
            .setItems(buttonTitles, listener)
            // Consume every key event so the dialog cannot be dismissed with a key.
            .setOnKeyListener { _, _, _ -> true }
        return builder.create()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Together with the key listener, these leave picking an item as the only way to close the
        // dialog.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
        return super.onCreateView(inflater, container, savedInstanceState)
    }
}
