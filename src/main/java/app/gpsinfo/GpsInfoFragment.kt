/*
 * Shows the stored version details of one GPS device and, when an updater is available, takes the
 * user through permission checks and an updater download before opening the export screen.
 * onCreateView asks the view model for the route list and subscribes to five streams; each stream
 * has one handler that updates the screen, shows a dialog or moves to the next step. After the
 * update button is pressed, missing permissions are requested first. Download success navigates
 * with the first list entry, while any update failure deletes the "updater" file and shows an
 * error dialog.
 */
package app.gpsinfo

import android.Manifest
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
import app.databinding.GpsInfoBinding
import app.ui.BaseFragment
import app.ui.Result
import com.aldatix.gpsandroid.production.R
import io.reactivex.rxkotlin.addTo
import java.io.File

/**
 * ファイル名: GpsInfoFragment
 * 画面名　　: GPS更新画面のフラグメント
 * 詳細　　　: GPS情報の更新や確認を行うためのフラグメント
 */
class GpsInfoFragment : BaseFragment() {

    companion object {
        /**
         * フラグメントのインスタンスを作成するための関数
         * @param deviceId デバイスID
         * @return GpsInfoFragment
         */
        fun newInstance(deviceId: Long) =
            GpsInfoFragment().apply {
                // The id is kept in a plain field on the new fragment, and later passed to both
                // fetchRouteList and fetchItem.
                this.deviceId = deviceId
            }
    }

    private lateinit var binding: GpsInfoBinding
    /**
     * Stays 0 unless newInstance set it.
     */
    private var deviceId: Long = 0
    /**
     * Read at construction, before the fragment is attached, so handleUpdateUrl reads it again
     * before the download path is built.
     */
    private var filesPath = activity?.filesDir?.absolutePath
    /**
     * Must be assigned before onCreateView first reads viewModel, or the lazy block below fails on
     * the uninitialized lateinit.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Built on first access, then reused for the fragment's lifetime, so every handler shares the
     * same list and item.
     */
    private val viewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(DownloadViewModel::class.java)
    }
    /**
     * Registered while the fragment is being constructed, which the Activity Result API requires.
     * The callback gets a map of each requested permission to whether it was granted.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { isGranted ->
        onPermissionResult(isGranted)
    }

    /**
     * Viewを生成するときに呼ばれるライフサイクルメソッド
     * 必要なものを初期化するためのメソッド
     * @param inflater レイアウトインフレーター
     * @param container 親ViewGroup
     * @param savedInstanceState 保存されている状態
     * @return このフラグメントのView
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = GpsInfoBinding.inflate(inflater, container, false)
        // The route list is requested each time a view is created, and its result arrives through
        // apiResults.
        viewModel.fetchRouteList(deviceId)
        observeViewModel()
        return binding.root
    }

    /**
     * Viewが破棄された時に呼ばれるライフサイクルメソッド
     * 必要なものを片づけるためのメソッド
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // The view model is cleared together with the view, so a new view starts again from
        // fetchRouteList.
        viewModel.clear()
    }

    /**
     * アクションバーを設定するためのメソッド
     * @param actionBar アクションバー
     */
    override fun configureActionBar(actionBar: ActionBar) {
        super.configureActionBar(actionBar)
        actionBar.show()
        actionBar.setTitle(R.string.title_gps_info)
    }

    /**
     * ViewModelの結果を監視するためのメソッド
     */
    private fun observeViewModel() {
        // Each subscription goes into the disposables container inherited from BaseFragment.
        viewModel.apiResults.subscribe(::handleApiResult).addTo(disposables)
        viewModel.updateUrlResults.subscribe(::handleUpdateUrl).addTo(disposables)
        viewModel.downloadResults.subscribe(::handleDownloadResult).addTo(disposables)
        viewModel.inProgress.subscribe(::onLoadingChanged).addTo(disposables)
        viewModel.downloading.subscribe(::onDownloadingChanged).addTo(disposables)
    }

    /**
     * APIの結果を処理するためのメソッド
     * @param result APIの結果
     */
    private fun handleApiResult(result: Result<*>) {
        when (result) {
            is Result.Success<*> -> {
                // The success payload is not read here; showVersionInfo takes its data from
                // viewModel.list.
                showVersionInfo()
            }
            is Result.Failure -> {
                // Of the three handlers given to handleError, the first two both show the update
                // error, and the third leaves the screen through the no-GPS dialog.
                handleError(
                    result.error,
                    {
                        showUpdateError()
                    },
                    {
                        showUpdateError()
                    },
                    {
                        showNoGpsDialog()
                    }
                )
            }
            else -> {}
        }
    }

    /**
     * 更新URLの結果を処理するためのメソッド
     * @param result APIの結果
     */
    private fun handleUpdateUrl(result: Result<*>) {
        when (result) {
            is Result.Success<*> -> {
                // Refreshed here because the fragment is attached by now, so this value is the one
                // the download and the later path use.
                filesPath = activity?.filesDir?.absolutePath
                val item = viewModel.item
                // A missing URL or files path becomes an empty string rather than stopping the
                // call.
                viewModel.startDownload(item?.url ?: "", "updater", filesPath ?: "")
            }
            is Result.Failure -> {
                // Here the third handler is null, so this path has no no-GPS dialog.
                handleError(
                    result.error,
                    {
                        showUpdateError()
                    },
                    {
                        showUpdateError()
                    }, null
                )
            }
            else -> {}
        }
    }

    /**
     * ダウンロードの結果を処理するためのメソッド
     * @param result ダウンロードの結果
     */
    private fun handleDownloadResult(result: Result<*>) {
        when (result) {
            is Result.Success<*> -> {
                // The payload is cast to Boolean. Only true leads to the export screen, and false
                // is handled like a failure.
                if (result.data as Boolean == true) {
                    // Navigation needs both the list and the item. If either is null, a successful
                    // download does nothing visible.
                    viewModel.list?.let { list ->
                        viewModel.item?.let { data ->
                            val path = "$filesPath/updater"
                            // list[0] is the same first device shown in showVersionInfo, and the
                            // path matches the file that showUpdateError deletes.
                            navigationController.showExportFragment(
                                data,
                                list[0],
                                path
                            )
                        }
                    }
                } else {
                    showUpdateError()
                }
            }

            is Result.Failure -> {
                showUpdateError()
            }

            else -> {}
        }
    }

    /**
     * 処理中の表示の変化を処理するためのメソッド
     * @param inProgress 処理中かどうか
     */
    private fun onLoadingChanged(inProgress: Boolean) {
        // This and onDownloadingChanged drive the same overlay, so the most recent event of either
        // stream decides its visibility.
        setOverlayVisible(inProgress)
    }

    /**
     * ダウンロード中の処理を処理するためのメソッド
     * @param downloading ダウンロード中かどうか
     */
    private fun onDownloadingChanged(downloading: Boolean) {
        setOverlayVisible(downloading)
    }

    /**
     * 更新エラーのダイアログを表示するためのメソッド
     */
    private fun showUpdateError() {
        // Removes any updater file left in the files directory, so a failed download leaves
        // nothing behind. If filesPath is null, nothing is deleted.
        filesPath?.let {
            File(it, "updater").delete()
        }
        showOkDialog(
            getString(R.string.error_title_gps_update_error),
            getString(R.string.error_message_gps_update_error), null
        )
    }

    /**
     * GPSがないエラーのダイアログを表示するためのメソッド
     */
    private fun showNoGpsDialog() {
        // The title is an empty string, and pressing OK leaves the screen through
        // onNoGpsConfirmed.
        showOkDialog(
            "",
            getString(R.string.error_message_no_gps_device_error),
            { _, _ ->
                onNoGpsConfirmed()
            }
        )
    }

    /**
     * GPSがないというアラートダイアログを閉じた時のメソッド
     */
    private fun onNoGpsConfirmed() {
        // Goes back to the main activity with both arguments null.
        navigationController.openMainActivity(null, null)
    }

    /**
     * パーミッションの結果を受け取るためのメソッド
     * @param isGranted パーミッションごとの許可結果
     */
    private fun onPermissionResult(isGranted: Map<String, Boolean>) {
        // The update continues only if no requested permission was denied.
        if (!isGranted.containsValue(false)) {
            viewModel.fetchItem(deviceId)
        } else {
            val title: String
            val message: String
            val okBlock: DialogInterface.OnClickListener
            // When no rationale should be shown and location is still not granted, the dialog
            // sends the user to app settings, because the system will not ask again. Location is
            // checked first, so it wins over Bluetooth.
            if (!shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION) &&
                ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                title =
                    getString(R.string.error_title_reg_gps_permission_denied_error)
                message =
                    getString(R.string.error_message_reg_gps_location_permission_denied_error)
                okBlock = DialogInterface.OnClickListener { _, _ ->
                    openLocationSettings()
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (!shouldShowRequestPermissionRationale(Manifest.permission.BLUETOOTH_SCAN) &&
                    ContextCompat.checkSelfPermission(
                        requireContext(),
                        Manifest.permission.BLUETOOTH_SCAN
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    title =
                        getString(R.string.error_title_reg_gps_permission_denied_error)
                    message =
                        getString(R.string.error_message_reg_gps_bluetooth_permission_denied_error)
                    okBlock = DialogInterface.OnClickListener { _, _ ->
                        openBluetoothScanSettings()
                    }
                } else if (!shouldShowRequestPermissionRationale(Manifest.permission.BLUETOOTH_CONNECT) &&
                    ContextCompat.checkSelfPermission(
                        requireContext(),
                        Manifest.permission.BLUETOOTH_CONNECT
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    title =
                        getString(R.string.error_title_reg_gps_permission_denied_error)
                    message =
                        getString(R.string.error_message_reg_gps_bluetooth_permission_denied_error)
                    okBlock = DialogInterface.OnClickListener { _, _ ->
                        openBluetoothConnectSettings()
                    }
                } else {
                    // A permission was denied but the system can still show a rationale, so no
                    // dialog appears and the user can press update again.
                    return
                }
            } else {
                // Below Android 12, only location was requested, so reaching this point shows no
                // dialog.
                return
            }
            showOkDialog(title, message, okBlock)
        }
    }

    /**
     * アプリ設定画面を開くという処理を実装しているメソッド
     */
    private fun openLocationSettings() {
        // All three open*Settings methods build this same app-details intent for this package.
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            data = Uri.parse("package:${requireContext().packageName}")
        }
        // If no activity can handle the intent, nothing happens.
        if (intent.resolveActivity(requireContext().packageManager) != null) {
            startActivity(intent)
        }
    }

    /**
     * Bluetoothのスキャン権限が拒否されたときにアプリ設定画面を開くメソッド
     */
    private fun openBluetoothScanSettings() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            data = Uri.parse("package:${requireContext().packageName}")
        }
        if (intent.resolveActivity(requireContext().packageManager) != null) {
            startActivity(intent)
        }
    }

    /**
     * Bluetoothの接続権限が拒否されたときにアプリ設定画面を開くメソッド
     */
    private fun openBluetoothConnectSettings() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            data = Uri.parse("package:${requireContext().packageName}")
        }
        if (intent.resolveActivity(requireContext().packageManager) != null) {
            startActivity(intent)
        }
    }

    /**
     * GPSの情報をアプリ画面に表示するための実装をしているメソッド
     * 更新が可能な場合は、更新の案内と更新ボタンを表示する
     */
    private fun showVersionInfo() {
        // Only the first device in the list is shown, and a null list leaves the screen unchanged.
        viewModel.list?.get(0)?.let { gpsDevice ->
            binding.lastUpdateTextView.text =
                String.format(
                    "%s%s",
                    getString(R.string.gps_info_title_version),
                    gpsDevice.appVersion
                )
            binding.deviceIdTextView.text =
                String.format(
                    "%s%s",
                    getString(R.string.gps_info_title_firmware_version),
                    gpsDevice.firmVersion
                )
            binding.versionTextView.text =
                String.format(
                    "%s%s",
                    getString(R.string.gps_info_title_device_id),
                    gpsDevice.gpsId
                )
            // The listener is set again every time the API succeeds, replacing the previous one.
            binding.okButton.setOnClickListener(::onUpdateClicked)
            binding.gpsStatusTextView.also { view ->
                binding.firmVersionTextView.also { view2 ->
                    binding.okButton.also { button ->
                        if (gpsDevice.isHasUpdater && !gpsDevice.isInUpdateProgress) {
                            view.visibility = View.VISIBLE
                            view2.visibility = View.VISIBLE
                            button.visibility = View.VISIBLE
                        } else {
                            // INVISIBLE hides the views but keeps their space in the layout.
                            view.visibility = View.INVISIBLE
                            view2.visibility = View.INVISIBLE
                            button.visibility = View.INVISIBLE
                        }
                    }
                }
            }
        }
    }

    /**
     * 更新ボタンが押されたときに呼ばれるメソッド
     * @param view 押されたビュー
     */
    private fun onUpdateClicked(view: View) {
        // Only permissions not yet granted are collected, so the system dialog asks just for
        // those.
        val permissions = mutableListOf<String>()
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            permissions.add(Manifest.permission.ACCESS_FINE_LOCATION)
        }
        // Bluetooth scan and connect are runtime permissions only from Android 12, so older
        // versions check location alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.BLUETOOTH_SCAN
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                permissions.add(Manifest.permission.BLUETOOTH_SCAN)
            }
            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.BLUETOOTH_CONNECT
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                permissions.add(Manifest.permission.BLUETOOTH_CONNECT)
            }
        }
        // With everything granted, the item fetch starts at once and the permission dialog is
        // skipped. Otherwise onPermissionResult decides after the user answers.
        if (permissions.isEmpty()) {
            viewModel.fetchItem(deviceId)
        } else {
            permissionLauncher.launch(permissions.toTypedArray())
        }
    }
}
