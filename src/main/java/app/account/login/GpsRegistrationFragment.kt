/*
 * Runs the GPS registration screen, where tapping connect checks that location access is granted,
 * plus Bluetooth scan and connect access on Android 12 and later. If any are missing it requests
 * them, and once all are granted it asks the view model to start login. Results arrive through the
 * view model's result stream on the main thread and end in a success or error dialog, whose OK
 * navigates back. Back presses are held behind a confirm dialog. Permissions refused without a
 * further prompt lead to a dialog that opens the app's settings screen.
 */
package app.account.login

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.ActionBar
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

import app.databinding.FragmentGpsRegDetectBinding
import app.gpslogin.GpsLoginClient
import app.account.login.LoginViewModel as GpsRegDetectViewModel
import app.ui.BaseFragment

import com.aldatix.gpsandroid.production.R

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo

import javax.inject.Inject

class GpsRegistrationFragment : BaseFragment() {

// region 定数

    companion object {
        fun newInstance() = GpsRegistrationFragment()
    }

// endregion

// region 変数

    private lateinit var binding: FragmentGpsRegDetectBinding

    /**
     * Must be injected before viewModel is first read; onCreateView reaches it through
     * observeResult, so injection has to happen earlier.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private val viewModel: GpsRegDetectViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(GpsRegDetectViewModel::class.java)
    }

    /**
     * Registered while the fragment is being constructed, because the Activity Result API only
     * accepts registration before the fragment is created.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            onPermissionResult(result)
        }

// endregion

// region View Lifecycle

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is assigned first because setupViews and startRegistration read it.
        binding = FragmentGpsRegDetectBinding.inflate(inflater, container, false)
        setupViews()
        observeResult()
        return binding.root
    }

    override fun configureActionBar(actionBar: ActionBar) {
        super.configureActionBar(actionBar)
        with(actionBar) {
            show()
            setTitle(R.string.title_gps_reg_detect)
        }
    }

// endregion

// region BackPressConsumer

    override fun allowsBack(): Boolean {

        val title = getString(R.string.dialog_title_reg_gps_cancel)
        val message = getString(R.string.dialog_message_reg_gps_cancel)
        // Returning false blocks the back press; the screen is left only when OK is pressed in the
        // confirm dialog.
        showConfirmDialog(title, message, this::onCancelDialogOk)
        return false
    }

// endregion

// region Private

    private fun showConfirmDialog(
        title: String, message: String,
        onOk: DialogInterface.OnClickListener
    ) {
        // With setCancelable(false), back and outside touches cannot close the dialog; Cancel,
        // whose listener is null, just closes it and stays on the screen.
        AlertDialog.Builder(context).apply {
            setTitle(title)
            setMessage(message)
            setPositiveButton(R.string.ok, onOk)
            setNegativeButton(R.string.cancel, null)
            setCancelable(false)
        }.show()
    }

    private fun setupViews() {
        binding.connectButton.setOnClickListener {
            onRegisterClick(it)
        }
        // INVISIBLE hides the wheel but keeps its layout space, so showing it later does not shift
        // the button.
        binding.progressWheel.visibility = View.INVISIBLE
    }

    private fun onRegisterClick(view: View) {
        // Collects only the permissions not yet granted. For example, on Android 12 with location
        // granted and no Bluetooth access, the list becomes [BLUETOOTH_SCAN, BLUETOOTH_CONNECT],
        // and only those two are requested.
        val checkPermissions = mutableListOf<String>()
        with(requireContext()) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                checkPermissions.add(Manifest.permission.ACCESS_FINE_LOCATION)
            }
            // The Bluetooth runtime permissions exist only from API level 31, so older devices
            // need location alone.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED) {
                    checkPermissions.add(Manifest.permission.BLUETOOTH_SCAN)
                }
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                    checkPermissions.add(Manifest.permission.BLUETOOTH_CONNECT)
                }
            }
        }
        if (checkPermissions.isEmpty()) {
            startRegistration(requireContext())
        } else {
            val permissionArray = checkPermissions.toTypedArray()
            permissionLauncher.launch(permissionArray)
        }
    }

    private fun onPermissionResult(result: Map<String, Boolean>) {
        // The map holds only the permissions just requested. An empty map has no false value
        // either, so it also starts registration.
        if (result.containsValue(false).not()) {
            // 許可済み
            startRegistration(requireContext())
            return
        }

        // 拒否された権限。
        val title: String
        val message: String
        val onOk: DialogInterface.OnClickListener
        // The checks run in the order location, scan, connect, and the first permission that is
        // both refused and past the point of showing a rationale picks the dialog. A refusal that
        // can still be asked again shows nothing, and the user may tap connect again.
        if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION).not()
            && ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
        ) {
            // 位置の権限
            title = getString(R.string.error_title_reg_gps_permission_denied_error)
            message =
                getString(R.string.error_message_reg_gps_location_permission_denied_error)
            onOk = DialogInterface.OnClickListener(this::openLocationPermissionSettings)
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return
        } else if (shouldShowRequestPermissionRationale(Manifest.permission.BLUETOOTH_SCAN).not()
            && ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED
        ) {
            // BTスキャンの権限
            title = getString(R.string.error_title_reg_gps_permission_denied_error)
            message = getString(R.string.error_message_reg_gps_bluetooth_permission_denied_error)
            onOk = DialogInterface.OnClickListener(this::openBluetoothScanSettings)
        } else if (shouldShowRequestPermissionRationale(Manifest.permission.BLUETOOTH_CONNECT).not()
            && ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED
        ) {
            // BT接続の権限
            title = getString(R.string.error_title_reg_gps_permission_denied_error)
            message = getString(R.string.error_message_reg_gps_bluetooth_permission_denied_error)
            onOk = DialogInterface.OnClickListener(this::openBluetoothConnectSettings)
        } else {
            return
        }
        // The dialog's OK handler opens the app details settings for the permission that matched
        // above.
        showOkDialog(title, message, onOk)
    }

    private fun startRegistration(context: Context) {
        viewModel.startLogin(context)
        // Disabling the button stops a second tap from starting another login, and no code here
        // enables it again. Every result dialog's OK leaves the screen.
        binding.connectButton.setEnabled(false)
        binding.progressWheel.visibility = View.VISIBLE
    }

    private fun observeResult() {
        // Results are moved to the main thread because handleResult builds dialogs. The
        // subscription is added to the fragment's disposables.
        viewModel.result.observeOn(AndroidSchedulers.mainThread())
            .subscribe { result ->
                handleResult(result)
            }
            .addTo(disposables)
    }

    private fun handleResult(result: GpsLoginClient.LoginResult) {
        if (result == GpsLoginClient.LoginResult.OK) {
            // 成功したらなんかダイアログ出して閉じる
            val title: String = getString(R.string.dialog_title_reg_gps_done)
            val message: String = getString(R.string.dialog_message_reg_gps_done)
            showOkDialog(title, message, this::onResultDialogOk)
        } else {
            // エラーのそれぞれを一応表示することにする。
            showErrorDialog(result)
        }
    }

    private fun onResultDialogOk(dialog: DialogInterface?, which: Int) {
        navigationController.navigateBack()
    }

    /**
     * Starts from the generic error text, and at most one of the checks below replaces it, since
     * the result equals a single value. For example, BluetoothDisabled gets the Bluetooth error
     * title and message, while an unlisted value keeps the generic text.
     */
    private fun showErrorDialog(result: GpsLoginClient.LoginResult) {
        // 簡単にメッセージ分け
        var title: String = getString(R.string.error_title_reg_gps_other_error)
        var message: String = getString(R.string.error_message_reg_gps_other_error)
        if (result == GpsLoginClient.LoginResult.NotFound) {
            title = getString(R.string.error_title_reg_gps_not_found)
            message = getString(R.string.error_message_reg_gps_not_found)
        }
        if (result == GpsLoginClient.LoginResult.BluetoothError || result == GpsLoginClient.LoginResult.BluetoothDisabled) {
            title = getString(R.string.error_title_reg_gps_bluetooth_error)
            message = getString(R.string.error_message_reg_gps_bluetooth_error)
        }
        if (result == GpsLoginClient.LoginResult.LocationPermissionDenied || result == GpsLoginClient.LoginResult.LocationDisabled) {
            title = getString(R.string.error_title_reg_gps_location_permission_error)
            message = getString(R.string.error_message_reg_gps_location_permission_error)
        }
        showOkDialog(title, message, { dialog, which -> onErrorDialogOk(dialog, which) })
    }

    private fun onCancelDialogOk(dialog: DialogInterface?, type: Int) {
        navigationController.navigateBack()
    }

    private fun onErrorDialogOk(dialog: DialogInterface?, type: Int) {
        navigationController.navigateBack()
    }

    /**
     * Opens this app's own details screen in system settings, where permissions can be granted.
     * resolveActivity returns null when no activity handles the intent, and startActivity is then
     * skipped because it would throw.
     */
    private fun openLocationPermissionSettings(dialog: DialogInterface?, which: Int) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri = Uri.parse("package:" + requireContext().getPackageName())
        intent.setData(uri)
        if (intent.resolveActivity(requireContext().getPackageManager()) != null) {
            // 設定アプリがあった？
            startActivity(intent)
        }
    }

    /**
     * Opens the same app details screen as openLocationPermissionSettings, where the Bluetooth
     * connect permission is granted.
     */
    private fun openBluetoothConnectSettings(dialog: DialogInterface?, which: Int) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri = Uri.parse("package:" + requireContext().getPackageName())
        intent.setData(uri)
        if (intent.resolveActivity(requireContext().getPackageManager()) != null) {
            startActivity(intent)
        }
    }

    /**
     * Opens the same app details screen, where the Bluetooth scan permission is granted.
     */
    private fun openBluetoothScanSettings(dialog: DialogInterface?, which: Int) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri = Uri.parse("package:" + requireContext().getPackageName())
        intent.setData(uri)
        if (intent.resolveActivity(requireContext().getPackageManager()) != null) {
            startActivity(intent)
        }
    }

// endregion

}
