package app.gpsmap

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import app.databinding.AreaNameFragmentBinding
import app.ui.BaseFragment
import app.ui.MainActivity2
import javax.inject.Inject
import com.google.android.gms.maps.model.Marker

/**
 *  [BaseFragment] that allows the user to change a marker's label.
 */
class MarkerEditFragment: BaseFragment() {
    /**
     * [Marker] to be renamed.
     */
    private lateinit var targetMarker: Marker

    /**
     * Listener that is notified when a marker label is saved or the user touches outside the text field.
     */
    private var listener: Callback? = null

    /**
     * [ViewModel] of this fragment.
     */
    private val viewModel: DefaultViewModel by lazy {
        // Lazy, so viewModelFactory must be injected before the first access.
        ViewModelProviders.of(this, viewModelFactory).get(DefaultViewModel::class.java)
    }

    /**
     * [ViewModelProvider.Factory] that is used to instantiate [ViewModel] instances.
     */
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * [ViewBinding] that provides access to views within the fragment's layout.
     */
    private lateinit var binding: AreaNameFragmentBinding

    /**
     * Minimum marker label length.
     */
    private val minLength = 1

    /**
     * Maximum marker label length.
     */
    private val maxLength = 20

    private val textWatcher = object: TextWatcher {
        override fun afterTextChanged(newText: Editable?) {
            // Unused
        }
        override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            // Unused
        }
        override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            text
                ?.length
                ?.apply {
                    // The confirm button is enabled only for lengths 1 to 20 inclusive, so 0 or 21
                    // characters disable it. Null text leaves the button as it was.
                    binding.confirmButton.isEnabled = (this <= maxLength && this >= minLength)
                }
        }
    }

    private val clickListener = View.OnClickListener {
        listener?.onSaveRequested(targetMarker, binding.areaNameText.text.toString())
        // The listener is notified before the fragment is removed.
        navigationController.removeFragment(this)
    }

    private val touchListener = View.OnTouchListener { view, event ->
        if (event?.action == MotionEvent.ACTION_UP) {
            hideKeyboard()
            view?.requestFocus()
            listener?.onEditTouched(targetMarker)
            navigationController.removeFragment(this)
        }
        // Returning true consumes every touch on the root layout, including down and move, but
        // only the up event closes the editor.
        return@OnTouchListener true
    }

    private fun setupViews() {
        (requireActivity() as? MainActivity2)?.supportActionBar?.apply {
            // The top margin is only changed when the host is a MainActivity2 with a support
            // action bar.
            binding.areaNameView.layoutParams = (binding.areaNameView.layoutParams as ViewGroup.MarginLayoutParams).apply {
                topMargin = getHeight()
            }
        }
        binding.confirmButton.apply {
            // The watcher only runs when the text changes, so the button starts disabled to block
            // saving an empty label.
            isEnabled = false
        }
        binding.areaNameText.apply {
            requestFocus()
        }
        toggleKeyboard()
        binding.areaNameText.apply {
            // Removing the watcher before adding it keeps repeated setup from registering it
            // twice.
            removeTextChangedListener(textWatcher)
            addTextChangedListener(textWatcher)
        }
        binding.confirmButton.apply {
            setOnClickListener(clickListener)
        }
        binding.rootLayout.apply {
            setOnTouchListener(touchListener)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = AreaNameFragmentBinding.inflate(inflater, container, false)
        setupViews()
        return binding.root
    }

    /**
     * Callback interface that notifies of changes to [Marker] labels.
     */
    interface Callback {
        /**
         * Notifies when a [Marker] has new [label].
         */
        fun onSaveRequested(marker: Marker, label: String)

        /**
         * Notifies when the user touches anything outside the text field.
         */
        fun onEditTouched(marker: Marker)
    }

    /**
     * Factory object can instantiate and return a new [MarkerEditFragment] instance.
     */
    companion object Factory {
        /**
         * Returns a newly created [MarkerEditFragment] instance with [targetMarker] and [callback] set.
         */
        fun newInstance(targetMarker: Marker, callback: Callback?): MarkerEditFragment {
            val fragment = MarkerEditFragment()
            // newInstance is the only place targetMarker is assigned, so it must be set before
            // either listener fires.
            fragment.targetMarker = targetMarker
            fragment.listener = callback
            return fragment
        }
    }
}
