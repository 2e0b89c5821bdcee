package aldatix.gpsandroid.presesntation.menu.lorrorel

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View

import androidx.appcompat.widget.AppCompatEditText

class SearchEditText @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyle) {

    /**
     * See [android.view.View.onKeyPreIme]. Intercepts back key releases while
     * the soft keyboard is shown and moves the focus to the parent view.
     */
    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        // Acts only on the release, so focus moves once per back press rather than on both the
        // down and the up event.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.action == KeyEvent.ACTION_UP) {
            // The parent must be a View, or this cast throws. It is made focusable first so that
            // requestFocus() can take focus off this field.
            val searchBox: View = this.parent as View
            searchBox.isFocusable = true
            searchBox.isFocusableInTouchMode = true
            searchBox.requestFocus()
        }
        // Returning super's result leaves the back key to its normal handling, so the keyboard
        // still closes.
        return super.onKeyPreIme(keyCode, event)
    }

}
