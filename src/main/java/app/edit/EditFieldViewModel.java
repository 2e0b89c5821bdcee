/*
 * Validates the text of one edited field and saves it on confirm. init must run first: it stores
 * the text subject and the edit kind, and keeps valid updated from each text value. confirm reads
 * the latest text, picks a call by the edit kind and pushes the wrapped outcome onto result, from
 * which isLoading is derived.
 */
package app.edit;

import androidx.lifecycle.ViewModel;

import app.area.GpsRemoteRepository;
import app.area.UserAccount;
import app.profile.ProfileEditItem;
import app.ui.Result;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import util.ResultExtensionsKt;

/**
 * Checks the text typed for one field and saves it on the server: the user's name or mail, or a
 * device's name. Every outcome of a save is published on result.
 */
public final class EditFieldViewModel extends ViewModel {
    private final UserAccount userInfoUseCase;
    private final GpsRemoteRepository gpsUseCase;
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Does not replay, so an observer that subscribes after a save misses that outcome.
     */
    private final PublishSubject<Result<Boolean>> result = PublishSubject.create();
    /**
     * Starts false, so isValid reports invalid until init's subscription maps a first text value;
     * late subscribers get the latest state.
     */
    private final BehaviorSubject<Boolean> valid = BehaviorSubject.createDefault(false);
    private BehaviorSubject<String> text;
    private ProfileEditItem editType;

    public EditFieldViewModel(UserAccount userInfoUseCase, GpsRemoteRepository gpsUseCase) {
        this.userInfoUseCase = userInfoUseCase;
        this.gpsUseCase = gpsUseCase;
    }

    public final void init(BehaviorSubject<String> text, ProfileEditItem editType) {
        this.text = text;
        this.editType = editType;
        disposables.add(text.map(this::isValidText).subscribe(valid::onNext));
    }

    // Inclusive bounds as at sign-up: a name 1 to 30 characters, a mail 6 to 350.
    private boolean isValidText(String value) {
        int length = value.length();
        // Any kind other than Email, GpsName included, uses the name range; for example "abcde"
        // (length 5) fails as a mail but passes as a name.
        return editType instanceof ProfileEditItem.Email ? 6 <= length && length <= 350 : 1 <= length && length <= 30;
    }

    public final void confirm() {
        // Reads the latest value of the subject given to init; confirm does not check valid, so
        // callers gate it on isValid.
        String value = text.getValue();
        Single<Boolean> call;
        if (editType instanceof ProfileEditItem.GpsName) {
            call = gpsUseCase.editGpsName(((ProfileEditItem.GpsName) editType).getGpsId(), value);
        } else if (editType instanceof ProfileEditItem.Email) {
            call = userInfoUseCase.registerUser(value); // sends EditUserEmailAPI
        } else {
            call = userInfoUseCase.deleteUser(value); // sends EditUserNameAPI
        }
        disposables.add(ResultExtensionsKt.wrapResultSingle(call).subscribe(result::onNext));
    }

    public final Observable<Result<Boolean>> getResult() {
        return result;
    }

    public final Observable<Boolean> isLoading() {
        // Emits only when result emits, so nothing arrives before the first confirm.
        return result.map(Result::isLoading);
    }

    public final Observable<Boolean> isValid() {
        return valid;
    }

    public final void clear() {
        // Drops the init and confirm subscriptions but leaves the subjects open, so a later init
        // can subscribe again.
        disposables.clear();
    }
}
