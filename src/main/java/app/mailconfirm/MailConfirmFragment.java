package app.mailconfirm;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import app.billing.ScreenNavigator;
import app.databinding.FragmentMailConfirmBinding;
import io.reactivex.rxkotlin.DisposableKt;
import app.gps.SqsProperty;
import app.ui.BaseFragment;
import app.ui.Result;

import com.amazonaws.services.sqs.model.Message;
import com.aldatix.gpsandroid.production.R;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Inject;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

/**
 * You can use the [MailConfirm].[MailConfirmFragment].newInstance factory method to create
 * an instance of this fragment.
 */
public final class MailConfirmFragment extends BaseFragment {

    public static final Companion Companion = new Companion();

    @Inject
    public ViewModelProvider.Factory viewModelFactory;
    /**
     * Emptied in clearViews when the view is destroyed.
     */
    public Map<Integer, View> viewCache8 = new LinkedHashMap<>();

    private String mail;
    private SqsProperty sqsProperty;
    private FragmentMailConfirmBinding binding;
    /**
     * Created on first access, which happens in onCreateView; viewModelFactory must be injected
     * before then.
     */
    private final Lazy<MailConfirmViewModel> viewModel = LazyKt.lazy(() ->
            ViewModelProviders.of(this, getViewModelFactory())
                    .get(MailConfirmViewModel.class));

    public final ViewModelProvider.Factory getViewModelFactory() {
        return this.viewModelFactory;
    }

    private MailConfirmViewModel getViewModel() {
        return this.viewModel.getValue();
    }

    @Override
    public void clearViews() {
        viewCache8.clear();
    }

    //---------------------------------------------------------------------------------------
    // Called to have the fragment instantiate its user interface view.
    //---------------------------------------------------------------------------------------
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.mail = arguments.getString("mail", this.mail);
            this.sqsProperty = (SqsProperty) arguments.getSerializable("sqsProperty");
        }
        // The view model must get sqsProperty before receiveMessage() runs, because
        // setSqsProperty() is what creates the SQS client that receiving uses.
        this.binding   = FragmentMailConfirmBinding.inflate(inflater, container, false);
        this.getViewModel().setSqsProperty(this.sqsProperty);
        setCaptionText();
        receiveMessage();
        return this.binding.getRoot();
    }

    //---------------------------------------------------------------------------------------
    // Called when the view previously created by onCreateView has been detached from the fragment.
    //---------------------------------------------------------------------------------------
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Shuts down the SQS client. If the view is created again, onCreateView builds a fresh
        // client through setSqsProperty.
        this.getViewModel().clear();
        this.clearViews();
    }

    @Override
    public void configureActionBar(ActionBar actionBar) {
        super.configureActionBar(actionBar);
        actionBar.show();
        actionBar.setTitle(R.string.title_mail_confirm);
    }

    //---------------------------------------------------------------------------------------
    // show connection error
    //---------------------------------------------------------------------------------------
    private void showConnectionError() {
        // Pressing OK polls again with a new client (a failed call shuts the old one down), so a
        // dropped connection can be retried without leaving the screen.
        showOkDialog(getString(R.string.error_title_mail_confirm_error),
                     getString(R.string.error_message_offline_error), (dialog, which) -> {
            this.getViewModel().setSqsProperty(this.sqsProperty);
            receiveMessage();
        });
    }

    //---------------------------------------------------------------------------------------
    // Response to receiveMessage
    //---------------------------------------------------------------------------------------
    private void handleMessage(Message message) {
        // Only a message whose getBody() equals "Confirmed" ends the wait. Any other message is left
        // alone and polling starts again, so this keeps looping until confirmation arrives or an
        // error occurs.
        if ("Confirmed".equals(message.getBody())) {
            // confirmed, delete message and move on
            DisposableKt.addTo(getViewModel().deleteMessage(message).
                    subscribe(result -> onDeleteResult(message, result)),
                    this.getDisposables());
        } else {
            receiveMessage();
        }
    }

    //---------------------------------------------------------------------------------------
    // Response to deleteMessage
    //---------------------------------------------------------------------------------------
    private void onDeleteResult(Message message, Result<Boolean> result) {
        // Success goes on to the start-up route and Failure shows the retry dialog. Any
        // other Result type does nothing.
        if (result instanceof Result.Success) {
            onMessageDeleted(result);
        } else if (result instanceof Result.Failure) {
            handleError(((Result.Failure) result).getError(),
                        error -> { showConnectionError(); return Unit.INSTANCE; },
                        error -> { showConnectionError(); return Unit.INSTANCE; }, null);
        }
    }

    //---------------------------------------------------------------------------------------
    // Receive message
    //---------------------------------------------------------------------------------------
    private void receiveMessage() {
        // The subscription is added to the fragment's disposables instead of being kept as a
        // separate handle.
        DisposableKt.addTo(getViewModel().receiveMessage().
                subscribe(result -> onReceiveResult(result)),
                this.getDisposables());
    }

    //---------------------------------------------------------------------------------------
    // onReceiveResult
    //---------------------------------------------------------------------------------------
    private void onReceiveResult(Result<Message> result) {
        if (result instanceof Result.Success) {
            handleMessage(((Result.Success<Message>) result).getData());
        } else if (result instanceof Result.Failure) {
            handleError(((Result.Failure) result).getError(),
                        error -> { showConnectionError(); return Unit.INSTANCE; },
                        error -> { showConnectionError(); return Unit.INSTANCE; }, null);
        }
    }

    //---------------------------------------------------------------------------------------
    // Response to deleteMessage
    //---------------------------------------------------------------------------------------
    private void onMessageDeleted(Result<Boolean> result) {
        // The result is ignored, so the start-up screen opens whether or not the deletion
        // succeeded.
        this.getNavigationController().navigateAfterLogin();
    }

    //---------------------------------------------------------------------------------------
    // Delete message
    //---------------------------------------------------------------------------------------
    private void deleteMessage(Message message) {
        DisposableKt.addTo(getViewModel().deleteMessage(message).
                subscribe(result -> onMessageDeleted(result)),
                this.getDisposables());
    }

    //---------------------------------------------------------------------------------------
    // set string to the caption text
    //---------------------------------------------------------------------------------------
    private void setCaptionText() {
        // mail is substituted into the caption format string. A null mail would appear as the text
        // "null".
        this.binding.capiton.setText(String.format(getString(R.string.mail_confirm_caption2), mail));
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * mail and sqsProperty are set as fields and kept in the arguments, from which onCreateView
         * reads them back when the system recreates the fragment.
         */
        public final MailConfirmFragment newInstance(String mail, SqsProperty sqsProperty) {
            MailConfirmFragment fragment = new MailConfirmFragment();
            fragment.mail = mail;
            fragment.sqsProperty = sqsProperty;
            Bundle arguments = new Bundle();
            arguments.putString("mail", mail);
            arguments.putSerializable("sqsProperty", sqsProperty);
            fragment.setArguments(arguments);
            return fragment;
        }
    }

}
