/*
 * Shows a GPS device's flight mode state and lets the user schedule when it ends. On view creation
 * the fragment passes its hour and minute processors to the view model, fetches the GPS items for
 * `endTime`, wires the picker listeners and subscribes to the view model's streams. A fetch result
 * draws one of three screens from the first device's airplane state. Confirming adds the picked
 * offset to the current time, asks for approval in a dialog, then saves; a successful save
 * triggers a fresh fetch that redraws the status. Picker changes feed the processors, and the view
 * model's validity stream enables or disables the confirm button.
 */
package app.flightmode

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import androidx.appcompat.app.ActionBar
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import app.databinding.GpsFlightModeBinding
import app.gps.GPSDevice
import app.gps.ToggleState
import app.log.Logger
import app.ViewIds
import app.ui.BaseFragment
import app.ui.Result
import com.aldatix.gpsandroid.production.R
import io.reactivex.rxkotlin.addTo
import io.reactivex.processors.BehaviorProcessor
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class FlightModeFragment : BaseFragment() {
  private lateinit var binding: GpsFlightModeBinding

  lateinit var viewModelFactory: ViewModelProvider.Factory

  /**
   * Lazy, so `viewModelFactory` must be assigned before the first access, which happens in
   * `onCreateView`.
   */
  private val viewModel: GpsViewModel by lazy {
    ViewModelProviders.of(this, viewModelFactory).get(GpsViewModel::class.java)
  }

  /**
   * Set only by `newInstance`; it is passed unchanged to every fetch and save.
   */
  private var endTime = 0L
  /**
   * Both processors start at 0, so the view model has a value for each picker before the user
   * touches either one.
   */
  private val hourSubject: BehaviorProcessor<Int> = BehaviorProcessor.createDefault(0)
  private val minuteSubject: BehaviorProcessor<Int> = BehaviorProcessor.createDefault(0)

  private val hourListener = NumberPicker.OnValueChangeListener { picker, oldVal, newVal ->
    onHourChanged(picker, oldVal, newVal)
  }

  private val minuteListener = NumberPicker.OnValueChangeListener { picker, oldVal, newVal ->
    onMinuteChanged(picker, oldVal, newVal)
  }

  private fun showFlightModeStatus(gpsDevice: GPSDevice) = with(binding) {
    hourPicker.minValue = 0
    hourPicker.maxValue = 23
    // With these arguments the minute picker holds indices 0 to 11, labelled "0" to "55".
    setMinuteRange(0, 55, 5)

    // Each branch compares against a raw state value; a state matching none of the three leaves
    // every view's visibility unchanged.
    if (gpsDevice.airplaneState == ToggleState.Off.rawValue) {
      flightModeSetting.visibility = View.VISIBLE
      confirmButton.visibility = View.VISIBLE
      confirmButton.setOnClickListener { onConfirmClicked(hourPicker, minutePicker, it) }
    }

    if (gpsDevice.airplaneState == ToggleState.On.rawValue) {
      flightModeSetting.visibility = View.GONE
      flightModeStatus.visibility = View.VISIBLE
      confirmButton.visibility = View.GONE
      // The string resource itself serves as the date pattern for the end time.
      flightModeStatusText.text =
          SimpleDateFormat(getString(R.string.gps_config_flight_on_going_caption), Locale.ENGLISH)
              .format(gpsDevice.airplaneEndTime)
    }

    if (gpsDevice.airplaneState == ToggleState.Setting.rawValue) {
      flightModeSetting.visibility = View.GONE
      flightModeStatus.visibility = View.VISIBLE
      confirmButton.visibility = View.GONE
      val formattedTime = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.ENGLISH)
          .format(gpsDevice.airplaneEndTime)
      // Here the resource is a format string whose placeholder receives the end time in a fixed
      // pattern.
      flightModeStatusText.text = String.format(getString(R.string.gps_config_flight_on_setting_caption), formattedTime)
    }
  }

  private fun onConfirmClicked(hourPicker: NumberPicker, minutePicker: NumberPicker, it: View) {
    val hours = hourPicker.value
    // The minute picker steps in units of five minutes
    val minutes = minutePicker.value * 5

    val date = Date()
    val calendar = Calendar.getInstance().apply { time = date }
    // Example: hour 2 and minute index 3 give now plus 2 hours 15 minutes; `Calendar.add` carries
    // the result into the next day when needed.
    calendar.add(Calendar.HOUR, hours)
    calendar.add(Calendar.MINUTE, minutes)
    val selectedTime = calendar.time

    val title = getString(R.string.dialog_title_flight_mode_change)
    // The message is the selected time formatted with the resource as its date pattern.
    val formattedTime = SimpleDateFormat(getString(R.string.dialog_message_flight_mode_to_on), Locale.ENGLISH).format(selectedTime)
    val onPositiveDialogButtonClicked =
        DialogInterface.OnClickListener { di, which -> onEndTimeConfirmed(selectedTime, di, which) }
    // With a null negative listener, Cancel only closes the dialog; because the dialog is not
    // cancelable, the back button does not close it.
    showDialog(title, formattedTime, onPositiveDialogButtonClicked, null)
  }

  private fun onEndTimeConfirmed(selectedTime: Date, di: DialogInterface, which: Int) {
    // Sends both the fragment's `endTime` and the chosen date; the outcome arrives through
    // `onSetResult`.
    viewModel.saveConfig(endTime, selectedTime)
  }

  private fun observeViewModel() {
    with(viewModel) {
      // Every subscription goes into `disposables`, so the ones made here are held alongside the
      // others.
      getAPIResult.subscribe(::onFlightModeResult).addTo(disposables)
      setAPIResult.subscribe(::onSetResult).addTo(disposables)
      isLoading.subscribe(::onLoadingChanged).addTo(disposables)
      isFlightModeValid.subscribe(::onConfirmEnabledChanged).addTo(disposables)
    }
  }

  private fun onFlightModeResult(result: Result<*>) {
    when (result) {
      is Result.Success -> viewModel.gpsItems?.get(0)?.let(::showFlightModeStatus)
      is Result.Failure -> {
        Logger.error(result.error)
        // The first two handlers both go to `handleFailure`; the third shows the no-device dialog.
        handleError(result.error,
            { handleFailure(it) },
            { handleFailure(it) },
            { showNoGpsDeviceError() }
        )
      }
      else -> {}
    }
  }

  private fun onSetResult(result: Result<*>) {
    when (result) {
      is Result.Success -> viewModel.fetchGpsItems(endTime)
      is Result.Failure -> {
        Logger.error(result.error)
        handleError(result.error, { showFlightModeChangeError() }, { showFlightModeChangeError() }, null)
      }
      else -> {}
    }
  }

  private fun onLoadingChanged(inProgress: Boolean) {
    setOverlayVisible(inProgress)
  }

  private fun onConfirmEnabledChanged(isEnabled: Boolean) {
    binding.confirmButton.isEnabled = isEnabled
  }

  private fun handleFailure(error: Throwable) {
    // Leaves this screen first, then shows the offline toast.
    navigationController.navigateBack()
    showOfflineToast()
  }

  private fun showNoGpsDeviceError() {
    val message = getString(R.string.error_message_no_gps_device_error)
    showOkDialog("", message) { dialogInterface, which ->
      onNoGpsDialogDismissed(dialogInterface, which)
    }
  }

  private fun onNoGpsDialogDismissed(dialogInterface: DialogInterface, which: Int) {
    navigationController.navigateBack()
  }

  private fun showFlightModeChangeError() {
    val title = getString(R.string.error_title_gps_flight_mode_change)
    val message = getString(R.string.error_message_gps_flight_mode_change)
    showOkDialog(title, message, null)
  }

  private fun onHourChanged(picker: NumberPicker, oldVal: Int, newVal: Int) {
    hourSubject.onNext(newVal)
  }

  private fun onMinuteChanged(picker: NumberPicker, oldVal: Int, newVal: Int) {
    minuteSubject.onNext(newVal)
  }

  // Fills the minute picker with labels from min to max in steps of interval
  private fun setMinuteRange(min: Int, max: Int, interval: Int) = with(binding.minutePicker) {
    minValue = min
    // The maximum is an index rather than a minute count: 55 / 5 = 11, which gives 12 positions to
    // match the 12 labels.
    maxValue = max / interval
    var raw = ""
    // Builds "0,5,...,55" with no trailing comma; the split below turns it back into one label per
    // index.
    for (i in min..max step interval) {
      raw += i
      if (i != max) {
        raw += ","
      }
    }
    displayedValues = raw.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
  }

  private fun setPickerListeners() {
    with(binding) {
      // Looks the pickers up by `ViewIds` in the root view instead of using the binding's picker
      // fields.
      val hourPicker = root.findViewById<NumberPicker>(ViewIds.hourPicker)
      hourPicker.setOnValueChangedListener(hourListener)
      val minPicker = root.findViewById<NumberPicker>(ViewIds.minutePicker)
      minPicker.setOnValueChangedListener(minuteListener)
    }
  }

  private fun showDialog(
    title: String,
    message: String,
    positiveButtonOnClickListener: DialogInterface.OnClickListener,
    cancelButtonOnClickListener: DialogInterface.OnClickListener?
  ) {
    val builder = AlertDialog.Builder(context)
    builder.setTitle(title)
    builder.setMessage(message)
    builder.setPositiveButton(R.string.ok, positiveButtonOnClickListener)
    builder.setNegativeButton(R.string.cancel, cancelButtonOnClickListener)
    builder.setCancelable(false)
    builder.show()
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
  ): View? {
    // Must run first, because everything that touches views reads `binding`.
    this.binding = GpsFlightModeBinding.inflate(inflater, container, false)

    // The inputs are handed over before the fetch, and the listeners and subscriptions are
    // attached after it.
    viewModel.setTimeInputs(hourSubject, minuteSubject)
    viewModel.fetchGpsItems(endTime)
    setPickerListeners()
    observeViewModel()

    return binding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Clears the view model each time the view is destroyed.
    viewModel.clear()
  }

  override fun configureActionBar(actionBar: ActionBar) {
    super.configureActionBar(actionBar)
    with(actionBar) {
      show()
      setTitle(R.string.title_gps_flight_mode)
    }
  }

  companion object {
    /**
     * This is the only place where `endTime` is set; a fragment created any other way keeps 0.
     */
    fun newInstance(endTime: Long): FlightModeFragment {
      val fragment = FlightModeFragment()
      fragment.endTime = endTime
      return fragment
    }
  }
}
