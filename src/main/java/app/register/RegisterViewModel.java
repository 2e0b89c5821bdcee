/*
 * Holds the registration form state and runs the sign-up request. The name, mail and password
 * texts are exposed as MutableLiveData so the form can write them. Each text maps to a validity
 * flag by its length bounds and the image maps to one by being non-null, and ValidityCombiner
 * merges the four into allValid. A register click builds a PNG icon, preferring the cropped image
 * over a default drawable, and calls UserAccount.uploadProfile. Each wrapped result is pushed to
 * resultSubject, and isLoading is derived from it. Request subscriptions are held in disposables
 * and cleared in onCleared.
 */
package app.register;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import app.area.UserAccount;

import com.aldatix.gpsandroid.production.R;

import app.gps.SqsProperty;

import app.ixmerel.ProfileImageLoader;

import app.log.Logger;

import app.ui.Result;

import util.BitmapExtensionsKt;
import util.LiveDataCombine;
import util.ResultExtensionsKt;
import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.processors.PublishProcessor;
import io.reactivex.rxkotlin.DisposableKt;

public final class RegisterViewModel extends ViewModel {
    @NonNull
    private final UserAccount userInfoUseCase;

    private final Context appContext;
    /**
     * Holds the upload subscriptions that register creates.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Inclusive length bounds; for example, a 7-character password fails and an 8-character one
     * passes, while a 31-character name fails.
     */
    private int minNameLength = 1;
    private int maxNameLength = 30;
    private int minMailLength = 6;
    private int maxMailLength = 350;
    private int minPassLength = 8;
    private int maxPassLength = 30;

    @NonNull
    private final MutableLiveData<String> nameText = new MutableLiveData<>();

    @NonNull
    private final MutableLiveData<String> mailText = new MutableLiveData<>();

    @NonNull
    private final MutableLiveData<String> passText = new MutableLiveData<>();

    /**
     * Written only through setImage; image points to this same object but exposes it read-only.
     */
    @NonNull
    private final MutableLiveData<Bitmap> imageData;

    @NonNull
    private final LiveData<Bitmap> image;

    @Override
    protected void onCleared() {
        super.onCleared();
        disposables.clear();
    }

    @NonNull
    public final MutableLiveData<String> getNameText() {
        return nameText;
    }

    @NonNull
    public final MutableLiveData<String> getMailText() {
        return mailText;
    }

    @NonNull
    public final MutableLiveData<String> getPassText() {
        return passText;
    }

    @NonNull
    public final View.OnClickListener getRegisterClickListener() {
        return registerClickListener;
    }

    @NonNull
    public final LiveData<Bitmap> getImage() {
        return image;
    }

    @NonNull
    private final PublishProcessor<Result<SqsProperty>> resultSubject;

    @NonNull
    public final PublishProcessor<Result<SqsProperty>> getResultSubject() {
        return resultSubject;
    }

    /**
     * Emits true for Result.InProgress and false for any other result, one value per result.
     */
    private final Flowable<Boolean> isLoading;

    @NonNull
    public final Flowable<Boolean> isLoading() {
        return isLoading;
    }

    public final void setImage(Bitmap bitmap) {
        // postValue hands the value to the main thread, so observers see the bitmap after this
        // returns, not during the call.
        imageData.postValue(bitmap);
    }

    private final View.OnClickListener registerClickListener;
    private final LiveData<Boolean> nameValid;
    private final LiveData<Boolean> mailValid;
    private final LiveData<Boolean> passValid;
    private final LiveData<Boolean> imageValid;

    private final LiveData<Boolean> allValid;

    @NonNull
    public final LiveData<Boolean> getAllValid() {
        return allValid;
    }

    /**
     * Reads the current form values when clicked and does not check allValid itself.
     */
    private static final void onRegisterClicked(RegisterViewModel this$0, View view) {
        Logger.log("Register tapped.");

        // Prepare icon
        Bitmap bitmapUser = ProfileImageLoader.Companion.drawableToBitmap(this$0.appContext, R.drawable.icon_person);

        byte[] iconArr;

        // The default icon becomes an empty byte array when either the drawable or its PNG
        // conversion gives null.
        if (bitmapUser != null) {
            iconArr = BitmapExtensionsKt.toPngBytes(bitmapUser);
            if (iconArr == null) {
                iconArr = new byte[0];
            }
        } else {
            iconArr = new byte[0];
        }

        String userName = this$0.nameText.getValue();
        String email = this$0.mailText.getValue();
        String password = this$0.passText.getValue();

        // Unset fields are sent as empty strings rather than null.
        if (userName == null) {
            userName = "";
        }

        if (email == null) {
            email = "";
        }

        if (password == null) {
            password = "";
        }

        // Cropped icon overrides the default
        Bitmap croppedImage = this$0.image.getValue();

        if (croppedImage != null) {
            byte[] croppedIconArr = BitmapExtensionsKt.toPngBytes(croppedImage);

            // If the cropped image fails to encode, the default icon bytes are kept.
            if (croppedIconArr != null) {
                iconArr = croppedIconArr;
            }
        }

        this$0.register(userName, email, password, iconArr);
    }

    private final void register(String userName, String email, String password, byte[] icon) {
        Disposable d = ResultExtensionsKt.wrapResultSingle(userInfoUseCase.uploadProfile(userName, email, password, icon))
                .subscribe(result -> onRegisterResult(this, result));

        // Tying the subscription to disposables stops result delivery once onCleared runs.
        DisposableKt.addTo(d, disposables);
    }

    private static final void onRegisterResult(RegisterViewModel this$0, Result it) {
        this$0.resultSubject.onNext(it);
    }

    private static final boolean isInProgress(Result it) {
        return it instanceof Result.InProgress;
    }

    /**
     * The order of assignments matters: each validity map needs its source LiveData, allValid
     * needs all four flags, and isLoading needs resultSubject, so moving a line earlier would pass
     * null.
     */
    public RegisterViewModel(Context context, UserAccount userInfoUseCase) {
        super();

        appContext = context;
        this.userInfoUseCase = userInfoUseCase;
        imageData = new MutableLiveData<Bitmap>();
        image = imageData;
        registerClickListener = view -> onRegisterClicked(this, view);
        LiveData<Boolean> tmp = Transformations.map(nameText, s1 -> isNameValid(this, s1));
        nameValid = tmp;
        LiveData<Boolean> tmp1 = Transformations.map(mailText, s2 -> isMailValid(this, s2));
        mailValid = tmp1;
        LiveData<Boolean> tmp2 = Transformations.map(passText, s3 -> isPassValid(this, s3));
        passValid = tmp2;
        LiveData<Boolean> tmp3 = Transformations.map(image, bitmap -> isImageValid(bitmap));
        imageValid = tmp3;
        LiveData<Boolean> tmp4 = LiveDataCombine.combiner.combineFour(nameValid, mailValid, passValid, imageValid, ValidityCombiner.INSTANCE);
        allValid = tmp4;
        PublishProcessor<Result<SqsProperty>> tmp5 = PublishProcessor.create();
        resultSubject = tmp5;
        Flowable<Boolean> tmp6 = resultSubject.map(it -> isInProgress(it));
        isLoading = tmp6;
    }

    private static final Boolean isNameValid(RegisterViewModel this$0, String it) {
        int minNameLength = this$0.minNameLength;
        int maxNameLength = this$0.maxNameLength;

        // A field that was never set counts as empty; with a minimum of 1, an untouched name is
        // invalid.
        String text = it == null ? "" : it;

        // Example: "Ann" has length 3, so 1 <= 3 <= 30 is true.
        boolean result = minNameLength <= text.length() && text.length() <= maxNameLength;
        Logger.log("is name valid: " + result);

        return result;
    }

    private static final Boolean isMailValid(RegisterViewModel this$0, String it) {
        int minMailLength = this$0.minMailLength;
        int maxMailLength = this$0.maxMailLength;

        String text = it == null ? "" : it;

        boolean result = minMailLength <= text.length() && text.length() <= maxMailLength;
        Logger.log("is mail valid: " + result);

        return result;
    }

    private static final Boolean isPassValid(RegisterViewModel this$0, String it) {
        int minPassLength = this$0.minPassLength;
        int maxPassLength = this$0.maxPassLength;

        String text = it == null ? "" : it;

        boolean result = minPassLength <= text.length() && text.length() <= maxPassLength;
        Logger.log("is pass valid: " + result);

        return result;
    }

    private static final Boolean isImageValid(Bitmap it) {
        // The image flag is false until a cropped bitmap has been set.
        boolean result = it != null;
        Logger.log("is image valid: " + result);
        return result;
    }
}
