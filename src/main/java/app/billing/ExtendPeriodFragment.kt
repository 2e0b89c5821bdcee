/*
 * Drives the screen shown while a period extension purchase is being settled. It subscribes to the
 * view model's connection, unconsumed-purchase, purchase-update and loading streams, then starts
 * the billing connection check. Each outcome becomes one non-cancelable dialog. Purchase updates
 * branch first on whether the view model holds a purchase, then on Success or Failure, and most
 * branches ask checkUnconsumedPurchase which dialog to show. Each OK handler either calls the host
 * LaunchActivity's handleLaunchIntent, opens the support page, or retries the pending purchase
 * before moving on.
 */
package app.billing

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import app.databinding.LaunchFragmentBinding
import app.log.Logger
import app.ui.BaseFragment
import app.ui.Result
import com.aldatix.gpsandroid.production.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import aldatix.gpsandroid.presesntation.LaunchActivity

class ExtendPeriodFragment : BaseFragment() {
    private lateinit var binding: LaunchFragmentBinding
    /**
     * Resolved lazily so that the injected viewModelFactory is set before first access; the first
     * read happens in observeViewModel, called from onCreateView.
     */
    private val viewModel: BillingViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(BillingViewModel::class.java)
    }

    /**
     * Must be injected before onCreateView runs, because the lazy view model reads this lateinit
     * field there and would throw if it were still unset.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Cache of views keyed by int id, emptied through clearViews when the view is destroyed.
     */
    val views: MutableMap<Int, View> = mutableMapOf()

    /**
     * Handler on the main looper; purchase callbacks post their dialog work through it so each
     * AlertDialog is built on the UI thread, whichever thread the callback arrives on.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun clearViews() = views.clear()

    /**
     * Each subscription is added to disposables, so it is released along with the base class's
     * disposal. The connection and unconsumed streams are subscribed on io and observed on the
     * main thread, while the purchase-update stream is taken on whatever thread emits it.
     */
    private fun observeViewModel() {
        // 接続状態
        viewModel.resultObservable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::onConnectionState)
            .addTo(disposables)

        // 未消費の購入チェック
        viewModel.hasUnconsumedObservable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::onUnconsumedChanged)
            .addTo(disposables)

        // 購入状態更新
        viewModel.updateGpsPeriodObservable
            .subscribe(::onPurchaseUpdate)
            .addTo(disposables)
    }

    /**
     * Drives the loading overlay from the combined stream, switching to the main thread before
     * touching views.
     */
    private fun observeLoading() {
        viewModel.combinedObservable
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::onLoadingChanged)
            .addTo(disposables)
    }

    private fun onLoadingChanged(loading: Boolean) {
        setOverlayVisible(loading)
    }

    /**
     * 接続状態ハンドラ
     */
    private fun onConnectionState(result: Result<Boolean>) {
        // Only Failure is acted on; any other result, such as a successful connection, leaves the
        // screen unchanged.
        when (result) {
            is Result.Failure -> {
                showGooglePlayNotConnectedDialog()
            }
        }
    }

    /**
     * 未消費状態ハンドラ
     */
    private fun onUnconsumedChanged(hasUnconsumed: Boolean) {
        // True shows the retry dialog, whose OK processes the pending purchase; false goes
        // straight to handleLaunchIntent, which requires the host activity to be a LaunchActivity
        // or the cast throws.
        if (hasUnconsumed) {
            // 未消費の購入が残っている場合
            showRetryExtendDialog(viewModel.account?.gpsName)
        } else {
            // 未消費なし→次の画面へ
            (activity as LaunchActivity).handleLaunchIntent()
        }
    }

    /**
     * 購入更新ハンドラ
     */
    private fun onPurchaseUpdate(g: Result<String>) {
        // Branches on hasPurchase first. With a purchase, Success leads to the success or failure
        // dialog depending on the unconsumed check. Without one, even Success leads only to
        // contact-support or failure.
        if (viewModel.hasPurchase()) {
            when (g) {
                is Result.Success -> {
                    // The display name comes from this callback rather than from the account, and
                    // g.data is passed through formatDate before either dialog is posted.
                    viewModel.checkUnconsumedPurchase { hasUnconsumed, displayName ->
                        val extendedDate = viewModel.formatDate(g.data)
                        if (hasUnconsumed) {
                            // 期間延長成功
                            mainHandler.post { showExtendSuccessDialog(displayName, extendedDate) }
                        } else {
                            mainHandler.post { showExtendFailedDialog(displayName) }
                            Logger.log("購入の消費に失敗")
                        }
                    }
                }
                is Result.Failure -> {
                    // handlePurchaseError receives four callbacks here. The first three rerun the
                    // unconsumed check; when a purchase is still unconsumed, the first shows
                    // already-extended and the second and third show contact-support. The last
                    // shows the failure dialog with the account's gpsName.
                    viewModel.handlePurchaseError(
                        g.error,
                        {
                            viewModel.checkUnconsumedPurchase { hasUnconsumed, displayName ->
                                if (hasUnconsumed){
                                    mainHandler.post { showAlreadyExtendedDialog(displayName) }
                                } else {
                                    mainHandler.post { showExtendFailedDialog(displayName) }
                                    Logger.log("購入の消費に失敗")
                                }
                            }
                        },
                        {
                            viewModel.checkUnconsumedPurchase { hasUnconsumed, displayName ->
                                if (hasUnconsumed) {
                                    mainHandler.post { showContactSupportDialog(displayName) }
                                } else {
                                    mainHandler.post { showExtendFailedDialog(displayName) }
                                    Logger.log("購入の消費に失敗")
                                }
                            }
                        },
                        {
                            viewModel.checkUnconsumedPurchase { hasUnconsumed, displayName ->
                                if (hasUnconsumed) {
                                    mainHandler.post { showContactSupportDialog(displayName) }
                                } else {
                                    mainHandler.post { showExtendFailedDialog(displayName) }
                                    Logger.log("購入の消費に失敗")
                                }
                            }
                        },
                        {
                            // Skips checkUnconsumedPurchase, so the name comes from the account's
                            // gpsName, with the app name used when that is null.
                            showExtendFailedDialog(viewModel.account?.gpsName)
                            Logger.log("購入の消費に失敗")
                        }
                    )
                }
            }

        } else {
            // Without a purchase, a Success result never shows the success dialog: an unconsumed
            // purchase routes to support, otherwise to the failure dialog.
            when (g) {
                is Result.Success -> {
                    viewModel.checkUnconsumedPurchase { hasUnconsumed, displayName ->
                        if (hasUnconsumed){
                            mainHandler.post { showContactSupportDialog(displayName) }
                        } else {
                            mainHandler.post { showExtendFailedDialog(displayName) }
                            Logger.log("購入の消費に失敗")
                        }
                    }
                }
                is Result.Failure -> {
                    // handleResultCodeError takes two callbacks. The first repeats the unconsumed
                    // check; the second shows the failure dialog directly, without logging.
                    viewModel.handleResultCodeError(
                        g.error,
                        {
                            viewModel.checkUnconsumedPurchase { hasUnconsumed, displayName ->
                                if (hasUnconsumed) {
                                    mainHandler.post { showContactSupportDialog(displayName) }
                                } else {
                                    mainHandler.post { showExtendFailedDialog(displayName) }
                                    Logger.log("購入の消費に失敗")
                                }
                            }
                        },
                        {
                            showExtendFailedDialog(viewModel.account?.gpsName)
                        }
                    )
                }
            }
        }
    }

    /**
     * 既に延長済みダイアログ
     */
    private fun showAlreadyExtendedDialog(displayName: String?) {
        // A null displayName is replaced with the app name, as in the other name-bearing dialogs
        // below.
        val message = getString(
            R.string.dialog_message_already_extended_period,
            displayName ?: getString(R.string.app_name)
        )
        showDialog(
            title = null,
            message = message,
            listener = ::onAlreadyExtendedOk
        )
    }
    private fun onAlreadyExtendedOk(di: DialogInterface, i: Int) {
        (activity as LaunchActivity).handleLaunchIntent()
    }

    /**
     * サポート連絡ダイアログ
     */
    private fun showContactSupportDialog(displayName: String?) {
        val title = getString(R.string.error_title_contact_support)
        val message = getString(
                R.string.error_message_contact_support,
        displayName ?: getString(R.string.app_name)
        )
        showDialog(
            title = title,
            message = message,
            listener = ::onContactSupportClicked
        )
    }

    private fun onContactSupportClicked(di: DialogInterface, i: Int) {
        // Unlike the other OK handlers, this one does not call handleLaunchIntent; it opens the
        // support page through navigationController with a request code.
        navigationController.openUrlForResult("https://support.example/19069", 100)
    }

    /**
     * 期間延長失敗ダイアログ
     */
    private fun showExtendFailedDialog(displayName: String?) {
        val title = getString(R.string.error_title_extend_period_failed)
        val message = getString(
                    R.string.error_message_extend_period_failed,
        displayName ?: getString(R.string.app_name)
        )
        showDialog(
            title = title,
            message = message,
            listener = ::onExtendFailedOk
        )
    }

    private fun onExtendFailedOk(di: DialogInterface, i: Int) {
        (activity as LaunchActivity).handleLaunchIntent()
    }

    /**
     * リトライ延長登録ダイアログ
     */
    private fun showRetryExtendDialog(displayName: String?) {
        // Both the title and the message take the display name, so it appears twice in this
        // dialog.
        val title = getString(
            R.string.error_title_retry_extend_period,
            displayName ?: getString(R.string.app_name)
        )
        val message = getString(
            R.string.error_message_retry_extend_period,
            displayName ?: getString(R.string.app_name)
        )
        showDialog(
            title = title,
            message = message,
            listener = ::onRetryExtendOk
        )
    }

    private fun onRetryExtendOk(di: DialogInterface, i: Int) {
        // handleLaunchIntent runs only from the completion callback of processPendingPurchase, so
        // the screen advances after the retry finishes rather than immediately.
        viewModel.processPendingPurchase {
            (activity as LaunchActivity).handleLaunchIntent()
        }
    }

    /**
     * 期間延長成功ダイアログ
     */
    private fun showExtendSuccessDialog(displayName: String?, extendedDate: String) {
        // The format arguments go in this order: the display name (or app name), then the
        // formatted extension date.
        val message = getString(
            R.string.dialog_message_extend_period_success,
            displayName ?: getString(R.string.app_name),
            extendedDate
        )
        // title is left at its null default, so this dialog shows a message only.
        showDialog(
            message = message,
            listener = ::onExtendSuccessOk
        )
    }

    private fun onExtendSuccessOk(di: DialogInterface, i: Int) {
        (activity as LaunchActivity).handleLaunchIntent()
    }

    /**
     * Google Play, Service 未接続ダイアログ
     */
    private fun showGooglePlayNotConnectedDialog() {
        val message = getString(R.string.error_message_google_play_service_not_connect)
        showDialog(
            title = null,
            message = message,
            listener = ::onGooglePlayNotConnectedOk
        )
    }

    private fun onGooglePlayNotConnectedOk(di: DialogInterface, i: Int) {
        (activity as LaunchActivity).handleLaunchIntent()
    }

    /**
     * 共通ダイアログ表示
     */
    private fun showDialog(
        title: String? = null,
        message: String,
        listener: DialogInterface.OnClickListener
    ) {
        val builder = AlertDialog.Builder(context).apply {
            // The title is set only when one is given, so callers passing null get an untitled
            // dialog.
            if (title != null) {
                setTitle(title)
            }
            setMessage(message)
            // With both the back key and outside touches disabled, the user can leave only through
            // OK and its listener.
            setCancelable(false)
            setPositiveButton(R.string.ok, listener)
        }
        val dialog = builder.create()
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // バインディング
        binding = LaunchFragmentBinding.inflate(inflater, container, false)

        // Subscriptions are made before checkConnectionState, so a result the check emits promptly
        // already has a subscriber.
        observeViewModel()
        observeLoading()

        // 課金ライブラリ接続
        viewModel.checkConnectionState()

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // The billing connection is ended in onDestroy rather than onDestroyView, so it spans view
        // recreation while the fragment instance lives.
        viewModel.endConnection()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the cached views so they are not held past the view's lifetime.
        clearViews()
    }

    companion object {
        /**
         * Takes no arguments; the fragment reads nothing from a bundle.
         */
        fun newInstance() = ExtendPeriodFragment()
    }
}
