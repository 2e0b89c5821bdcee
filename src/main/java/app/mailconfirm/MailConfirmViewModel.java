/*
 * Holds one polling session for the mail-confirmation screen. setSqsProperty stores the property
 * and builds an SqsClient from its access key, secret key and session token. receiveMessage and
 * deleteMessage route calls through that client with the property's wait handler, and clear shuts
 * the client down. The fragment calls setSqsProperty before any other method and again before each
 * retry. Both queries hand back Results observed on the main thread.
 */
package app.mailconfirm;

import androidx.lifecycle.ViewModel;

import app.gps.SqsProperty;
import app.ixmerel.SqsClient;
import app.ui.Result;

import com.amazonaws.services.sqs.model.Message;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import util.ResultExtensionsKt;

// **************************************************************************************
// [MailConfirm].[MailConfirmViewModel]
// **************************************************************************************
public final class MailConfirmViewModel  extends ViewModel {

    /**
     * Both fields stay null until setSqsProperty runs, so every other method depends on that call
     * coming first.
     */
    private SqsProperty  sqsProperty;
    private SqsClient    sqsSession;

    //---------------------------------------------------------------------------------------
    // clear
    //---------------------------------------------------------------------------------------
    public final void clear() {
        // Called from the fragment's onDestroyView when its view is torn down.
        this.sqsSession.shutdownClient();
    }

    //---------------------------------------------------------------------------------------
    // sqsProperty
    //---------------------------------------------------------------------------------------
    public final void setSqsProperty(SqsProperty sqsProperty) {
        this.sqsProperty = sqsProperty;
        // Each call replaces the client reference with a newly built one.
        this.sqsSession = new SqsClient(sqsProperty.getSqsAccessKey(),
                                        sqsProperty.getSqsSecretKey(),
                                        sqsProperty.getSqsSessionToken());
    }

    //---------------------------------------------------------------------------------------
    // deleteMessage
    //---------------------------------------------------------------------------------------
    public final Observable<Result<Boolean>> deleteMessage(Message message) {
        // Switching to the main thread lets the fragment's subscriber open dialogs or navigate
        // directly.
        final Observable<Boolean> deleteObservable = this.
                                                         sqsSession.
                                                         deleteMessage(this.sqsProperty.getWaitHandler(), message).
                                                         toObservable().
                                                         observeOn(AndroidSchedulers.mainThread());
        // Wrapping gives Observable<Result<Boolean>>, which the fragment splits into Success and
        // Failure branches.
        return ResultExtensionsKt.wrapResultObservable(deleteObservable);
    }

    //---------------------------------------------------------------------------------------
    // receiveMessage
    //---------------------------------------------------------------------------------------
    public final Observable<Result<Message>> receiveMessage() {
        final Observable<Message> messageObservable = this.
                                                          sqsSession.
                                                          receiveMessage(this.sqsProperty.getWaitHandler(), 20).
                                                          toObservable().
                                                          observeOn(AndroidSchedulers.mainThread());
        // The fragment treats a Success here as one Message and a Failure as a connection error.
        return ResultExtensionsKt.wrapResultObservable(messageObservable);
    }

}
