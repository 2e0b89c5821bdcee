/*
 * Holds the login form state and runs the login request. Two-way bound text fields feed mapped
 * LiveData that check each input's length, and the two checks combine into a single form-valid
 * flag. A click on the login button reads the current texts and starts the account login. Each
 * result from that call goes to a subject, and a loading stream is derived from the same subject.
 * Subscriptions are kept in a container that is cleared when the model is destroyed.
 */
package gps.login;

import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import app.area.UserAccount;
import app.ui.Result;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.subjects.PublishSubject;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import app.log.Logger;

import util.LiveDataCombine;
import util.ResultExtensionsKt;

public final class LoginViewModel extends ViewModel {

    /**
     * Holds the login request subscriptions so onCleared can drop them together.
     */
    private final CompositeDisposable disposables;
    private int minMailLength;
    private int maxMailLength;
    private int minPassLength;
    private int maxPassLength;
    private final MutableLiveData<String> mailText;
    private final MutableLiveData<String> passText;
    private final View.OnClickListener onClickListener;
    private final LiveData<Boolean> mailValid;
    private final LiveData<Boolean> passValid;
    private final LiveData<Boolean> formValid;
    private final PublishSubject<Result<Boolean>> result;
    private final Observable<Boolean> isLoading;
    private final UserAccount userInfoUseCase;

    public LoginViewModel(UserAccount userInfoUseCase) {
        super();
        this.userInfoUseCase = userInfoUseCase;
        this.disposables = new CompositeDisposable();
        // The bounds are inclusive, so mail needs 6 to 350 characters and the password 8 to 30.
        this.minMailLength = 6;
        this.maxMailLength = 350;
        this.minPassLength = 8;
        this.maxPassLength = 30;
        // Written by the data-bound input fields and read when the login button is clicked.
        this.mailText = new MutableLiveData<>();
        this.passText = new MutableLiveData<>();
        this.onClickListener = view -> LoginViewModel.onLoginClick(this, view);
        // The mapping only runs while something observes the result, so validity is recomputed on
        // each text change only while the form is shown.
        this.mailValid = Transformations.map(this.mailText, text -> LoginViewModel.isMailValid(this, text));
        this.passValid = Transformations.map(this.passText, text -> LoginViewModel.isPassValid(this, text));
        // Merges the two validity flags with ValidityCombiner whenever either input changes.
        this.formValid = LiveDataCombine.combiner.combineTwo(this.mailValid, this.passValid, ValidityCombiner.INSTANCE);
        // A publish subject keeps no last value, so a subscriber only sees results sent after it
        // subscribed.
        PublishSubject<Result<Boolean>> publishSubject = PublishSubject.create();
        this.result = publishSubject;
        // Emits true only for an in-progress result, so success or failure switches loading off.
        this.isLoading = this.result.map(LoginViewModel::isInProgress);
    }

    private static final Boolean isInProgress(Result<?> it) {
        return it instanceof Result.InProgress;
    }

    private static final Boolean isMailValid(LoginViewModel this$0, String text) {
        String string = text != null ? text : "";
        boolean valid = this$0.minMailLength <= string.length() && string.length() <= this$0.maxMailLength;
        Logger.log("is mail valid: " + valid);
        return valid;
    }

    /**
     * Same inclusive range check as the mail, using 8 to 30, so a 7-character password is
     * rejected.
     */
    private static final Boolean isPassValid(LoginViewModel this$0, String text) {
        String string = text != null ? text : "";
        boolean valid = this$0.minPassLength <= string.length() && string.length() <= this$0.maxPassLength;
        Logger.log("is pass valid: " + valid);
        return valid;
    }

    /**
     * Wraps the account login into a stream of Result values, and each one is pushed to the result
     * subject.
     */
    private final void login(String mail, String pass) {
        Disposable disposable = ResultExtensionsKt.wrapResultSingle(this.userInfoUseCase.login(mail, pass)).subscribe(result -> LoginViewModel.onLoginResult(this, result));
        DisposableKt.addTo(disposable, this.disposables);
    }

    private static final void onLoginResult(LoginViewModel this$0, Result<Boolean> result) {
        this$0.result.onNext(result);
    }

    /**
     * Missing texts become empty strings, so the login call never receives null.
     */
    private static final void onLoginClick(LoginViewModel this$0, View view) {
        Logger.log("Login tapped.");
        String mail = this$0.mailText.getValue();
        if (mail == null) {
            mail = "";
        }
        String pass = this$0.passText.getValue();
        if (pass == null) {
            pass = "";
        }
        this$0.login(mail, pass);
    }

    public final View.OnClickListener getOnClickListener() {
        return this.onClickListener;
    }

    public final MutableLiveData<String> getMailText() {
        return this.mailText;
    }

    public final MutableLiveData<String> getPassText() {
        return this.passText;
    }

    public final PublishSubject<Result<Boolean>> getResult() {
        return this.result;
    }

    @Override
    protected void onCleared() {
        // Clearing the container stops any request still running once the model is discarded.
        super.onCleared();
        this.disposables.clear();
    }

    public final Observable<Boolean> getIsLoading() {
        return this.isLoading;
    }

    public final LiveData<Boolean> getFormValid() {
        return this.formValid;
    }

    // The form is valid only when both the mail and the password are valid.
    static final class ValidityCombiner extends Lambda<Boolean> implements Function2<Boolean, Boolean, Boolean> {
        /**
         * Holds no state, so the single shared instance serves every combination.
         */
        public static final ValidityCombiner INSTANCE = new ValidityCombiner();

        ValidityCombiner() {
            // Declares that the function takes two arguments.
            super(2);
        }

        @Override
        public final Boolean invoke(Boolean mailIsValid, Boolean passIsValid) {
            // A null flag counts as false. For example, a valid mail with a password not yet
            // checked (null) gives false.
            boolean valid = (mailIsValid != null ? mailIsValid.booleanValue() : false) && (passIsValid != null ? passIsValid.booleanValue() : false);
            Logger.log("is valid: " + valid);
            return valid;
        }
    }
}
