/*
 * Shows one profile item (UserName, Email or GpsName) in an editable field, sends the edit through
 * EditFieldViewModel, and reports the outcome in dialogs. Factory creates the fragment with the
 * item and an optional result listener. onCreateView builds the binding, hands the shared text
 * stream and item to the view model, then wires the views, the user actions and the view-model
 * streams in that order. Typed text flows through a TextWatcher into textSubject. Back presses and
 * confirm clicks pass through actionSubject and a 500 ms throttle to onAction. The view model's
 * result, loading and validity streams drive the dialogs, the overlay and the confirm button, and
 * a finished success calls the listener before the OK button navigates back.
 */
package app.edit;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import app.ViewIds;
import app.api.GpsApiException;
import app.databinding.TextEditBinding;
import app.log.Logger;
import app.profile.ProfileEditItem;
import app.ui.BaseFragment;
import app.ui.Result;

import com.aldatix.gpsandroid.production.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * The fragment reads editType on most paths, so it only works when built through Factory.create.
 */
public final class EditFieldFragment extends BaseFragment {

    /**
     * Single static entry for building instances; see Factory.create.
     */
    public static final Factory Companion = new Factory(null);
    /**
     * Holds the latest input text, starting from an empty string, so the view model gets the
     * current value as soon as it subscribes and every later keystroke.
     */
    private final BehaviorSubject<String> textSubject;
    /**
     * Carries BACK and CONFIRM events from allowsBack and the confirm button; it keeps no history,
     * so events sent before observeActions subscribes are lost.
     */
    private final PublishSubject<Action> actionSubject;
    /**
     * actionSubject delivered on the main thread; observeActions subscribes to this rather than to
     * the subject itself.
     */
    private final Observable<Action> actions;
    /**
     * Builds the view model on the first getViewModel call, which must come after viewModelFactory
     * is injected.
     */
    private final Lazy viewModel$delegate;
    /**
     * One instance is kept for the fragment's lifetime so setupViews can remove and re-add the
     * same listener.
     */
    private final TextWatcher textWatcher;
    /**
     * Set only by Factory.create; a fragment made with the public constructor alone has none, and
     * each checked read then throws.
     */
    private ProfileEditItem editType;
    /**
     * May be null; onUpdateResult then skips the callback but still shows the success dialog.
     */
    private ResultListener resultListener;

    /**
     * Filled by EditFieldFragmentInjector; getViewModelFactory throws while it is still null.
     */
    public ViewModelProvider.Factory viewModelFactory;
    /**
     * Assigned in onCreateView; every reader checks it and throws if it was never set.
     */
    private TextEditBinding binding;
    /**
     * Views found by id through findViewCached, emptied in clearViews when the view is destroyed.
     */
    public Map<Integer, View> viewCache6;

    public EditFieldFragment() {
        super();
        this.viewCache6 = new LinkedHashMap();
        BehaviorSubject<String> createDefault = BehaviorSubject.createDefault("");
        Intrinsics.checkNotNullExpressionValue(createDefault, "createDefault<String>(\"\")");
        this.textSubject = createDefault;
        PublishSubject<Action> create = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(create, "create<Transition>()");
        this.actionSubject = create;
        // observeOn moves delivery to the main thread, so onAction may touch views and show
        // dialogs whichever thread called onNext.
        this.actions = create.observeOn(AndroidSchedulers.mainThread());
        // ViewModelProviders scopes the view model to this fragment, so each later lookup returns
        // the same EditFieldViewModel.
        this.viewModel$delegate = LazyKt.lazy(() -> {
            ViewModel viewModel = ViewModelProviders.of(this, getViewModelFactory()).get(EditFieldViewModel.class);
            Intrinsics.checkNotNullExpressionValue(viewModel, "of(this, viewModelFactor\u2026ditViewModel::class.java)");
            return (EditFieldViewModel) viewModel;
        });
        // Only onTextChanged forwards anything: it pushes the whole current text, not just the
        // changed range, into textSubject.
        this.textWatcher = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                textSubject.onNext(String.valueOf(sequence));
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        TextEditBinding inflate = TextEditBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater, container, false)");
        this.binding = inflate;
        getViewModel().init(this.textSubject, this.editType);
        setupViews();
        observeActions();
        observeViewModel();
        TextEditBinding textEditBinding = this.binding;
        if (textEditBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            textEditBinding = null;
        }
        return textEditBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getViewModel().clear();
        clearViews();
    }

    @Override
    public void configureActionBar(ActionBar actionBar) {
        Intrinsics.checkNotNullParameter(actionBar, "actionBar");
        super.configureActionBar(actionBar);
        actionBar.show();
        actionBar.setTitle(this.editType.getTitle(requireContext()));
    }

    @Override
    public boolean allowsBack() {
        this.actionSubject.onNext(Action.BACK);
        return false;
    }

    /**
     * Both events share one throttled stream.
     */
    private enum Action {
        BACK,
        CONFIRM
    }

    /**
     * Receives the edited item, rebuilt with the new text, after a successful update.
     */
    public interface ResultListener {
        void onResult(ProfileEditItem profileEditItem);
    }

    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Fills defaults from the bit mask. Bit value 2 marks resultListener as omitted, so i = 2
         * passes null, while i = 0 keeps the given listener. obj is ignored.
         */
        public static EditFieldFragment create$default(Factory factory, ProfileEditItem profileEditItem, ResultListener resultListener, int i, Object obj) {
            if ((i & 2) != 0) {
                resultListener = null;
            }
            return factory.create(profileEditItem, resultListener);
        }

        /**
         * Requires a non-null type; the listener is optional. Both are stored on the new instance
         * before it is attached, since onCreateView reads editType.
         */
        public final EditFieldFragment create(ProfileEditItem type, ResultListener resultListener) {
            Intrinsics.checkNotNullParameter(type, "type");
            EditFieldFragment editFieldFragment = new EditFieldFragment();
            editFieldFragment.editType = type;
            editFieldFragment.resultListener = resultListener;
            return editFieldFragment;
        }
    }

    /**
     * Subscribes onAction to the throttled actions and adds the subscription to getDisposables.
     * throttleFirst does not look at which action arrives, so a CONFIRM within 500 ms after a BACK
     * is dropped as well.
     */
    private final void observeActions() {
        // Actions repeated within 500 ms are ignored
        Disposable subscribe = this.actions.throttleFirst(500L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(action -> onAction(this, action));
        Intrinsics.checkNotNullExpressionValue(subscribe, "exclusiveTransition\n    \u2026      }\n                }");
        DisposableKt.addTo(subscribe, getDisposables());
    }

    /**
     * BACK compares the input text with the item's stored value. With value "Ann", input "Ann"
     * navigates straight back, while "Anna" shows the discard dialog. CONFIRM leaves validation
     * and the request to the view model, whose outcome arrives in onUpdateResult.
     */
    private static final void onAction(EditFieldFragment this$0, Action action) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (action == null) {
            return;
        }
        switch (action) {
            case BACK: {
                String obj = ((EditText) this$0.findViewCached(ViewIds.textEditInput)).getText().toString();
                ProfileEditItem profileEditItem = this$0.editType;
                if (profileEditItem == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("editType");
                    profileEditItem = null;
                }
                if (Intrinsics.areEqual(obj, profileEditItem.getValue())) {
                    this$0.getNavigationController().navigateBack();
                } else {
                    this$0.showDiscardConfirm();
                }
                break;
            }
            case CONFIRM:
                this$0.getViewModel().confirm();
                break;
            default:
                break;
        }
    }

    /**
     * Makes three subscriptions, all added to getDisposables: result drives the dialogs, isLoading
     * the overlay and isValid the confirm button. They start only after init has run in
     * onCreateView.
     */
    private final void observeViewModel() {
        Disposable subscribe = getViewModel().getResult().subscribe(result -> onUpdateResult(this, result));
        Intrinsics.checkNotNullExpressionValue(subscribe, "viewModel.result\n       \u2026     }\n\n                }");
        DisposableKt.addTo(subscribe, getDisposables());
        Disposable loadingSubscribe = getViewModel().isLoading().subscribe(flag -> onLoadingChanged(this, flag));
        Intrinsics.checkNotNullExpressionValue(loadingSubscribe, "viewModel.isLoading\n    \u2026g -> setIndicator(flag) }");
        DisposableKt.addTo(loadingSubscribe, getDisposables());
        Disposable validSubscribe = getViewModel().isValid().subscribe(flag -> onValidChanged(this, flag));
        Intrinsics.checkNotNullExpressionValue(validSubscribe, "viewModel.isValid\n      \u2026 = flag\n                }");
        DisposableKt.addTo(validSubscribe, getDisposables());
    }

    /**
     * Ignores results that are not finished, so only the end of a request reacts. On a failure,
     * handleError routes the error to the offline callback or the API callback. Each passes
     * editType so the matching dialog text is chosen. The trailing null with mask 8 leaves the
     * last handler argument at its default.
     */
    private static final void onUpdateResult(EditFieldFragment this$0, Result result) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (!result.isFinished()) {
            return;
        }
        Logger.log("Update request completed: " + result);
        if (result instanceof Result.Failure) {
            BaseFragment.handleError$default(this$0, ((Result.Failure) result).getError(), throwable -> {
                Intrinsics.checkNotNullParameter(throwable, "it");
                ProfileEditItem profileEditItem = this$0.editType;
                if (profileEditItem == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("editType");
                    profileEditItem = null;
                }
                this$0.showOfflineError(throwable, profileEditItem);
                return Unit.INSTANCE;
            }, apiException -> {
                Intrinsics.checkNotNullParameter(apiException, "it");
                ProfileEditItem profileEditItem = this$0.editType;
                if (profileEditItem == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("editType");
                    profileEditItem = null;
                }
                this$0.showUpdateError(apiException, profileEditItem);
                return Unit.INSTANCE;
            }, null, 8, null);
        } else {
            // On success the listener, if set, gets a new item of the same subtype built from the
            // text of the textEditValue view. GpsName keeps its id: id 7 with text "Car" becomes
            // GpsName(7, "Car"). Other subtypes skip the callback. The success dialog is shown
            // either way.
            ResultListener resultListener = this$0.resultListener;
            if (resultListener != null) {
                ProfileEditItem profileEditItem = this$0.editType;
                if (profileEditItem == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("editType");
                    profileEditItem = null;
                }
                if (profileEditItem instanceof ProfileEditItem.UserName) {
                    resultListener.onResult(new ProfileEditItem.UserName(((TextView) this$0.findViewCached(ViewIds.textEditValue)).getText().toString()));
                } else if (profileEditItem instanceof ProfileEditItem.Email) {
                    resultListener.onResult(new ProfileEditItem.Email(((TextView) this$0.findViewCached(ViewIds.textEditValue)).getText().toString()));
                } else if (profileEditItem instanceof ProfileEditItem.GpsName) {
                    long id = ((ProfileEditItem.GpsName) profileEditItem).getId();
                    resultListener.onResult(new ProfileEditItem.GpsName(id, ((TextView) this$0.findViewCached(ViewIds.textEditValue)).getText().toString()));
                }
            }
            ProfileEditItem editedItem = this$0.editType;
            if (editedItem == null) {
                Intrinsics.throwUninitializedPropertyAccessException("editType");
                editedItem = null;
            }
            this$0.showSuccessDialog(editedItem);
        }
    }

    /**
     * Shows the overlay while the view model reports loading.
     */
    private static final void onLoadingChanged(EditFieldFragment this$0, Boolean flag) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullExpressionValue(flag, "flag");
        // The non-null check above fails before a null flag can reach setOverlayVisible.
        this$0.setOverlayVisible(flag);
    }

    /**
     * The confirm button stays enabled only while the view model reports the input as valid; a
     * null flag fails the check before setEnabled runs.
     */
    private static final void onValidChanged(EditFieldFragment this$0, Boolean flag) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        TextEditBinding textEditBinding = this$0.binding;
        if (textEditBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            textEditBinding = null;
        }
        Button button = textEditBinding.confirmButton;
        Intrinsics.checkNotNullExpressionValue(flag, "flag");
        button.setEnabled(flag);
    }

    /**
     * The first call builds the view model through the lazy delegate; later calls return the same
     * instance.
     */
    private final EditFieldViewModel getViewModel() {
        return (EditFieldViewModel) this.viewModel$delegate.getValue();
    }

    /**
     * Picks the title and message for an offline failure by item subtype; any other subtype gets
     * an empty title and message. Mask 4 leaves the third dialog argument, the button callback, at
     * its default.
     */
    private final void showOfflineError(Throwable th, ProfileEditItem profileEditItem) {
        String str;
        String string;
        if (profileEditItem instanceof ProfileEditItem.UserName) {
            str = getString(R.string.error_title_text_edit_name_offline_error);
            Intrinsics.checkNotNullExpressionValue(str, "getString(R.string.error…_edit_name_offline_error)");
            string = getString(R.string.error_message_text_edit_name_offline_error);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.error…_edit_name_offline_error)");
        } else if (profileEditItem instanceof ProfileEditItem.Email) {
            str = getString(R.string.error_title_text_edit_email_offline_error);
            Intrinsics.checkNotNullExpressionValue(str, "getString(R.string.error…edit_email_offline_error)");
            string = getString(R.string.error_message_text_edit_email_offline_error);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.error…edit_email_offline_error)");
        } else if (profileEditItem instanceof ProfileEditItem.GpsName) {
            str = getString(R.string.error_title_fail_update_name_offline_error);
            Intrinsics.checkNotNullExpressionValue(str, "getString(R.string.error…pdate_name_offline_error)");
            string = getString(R.string.error_message_fail_update_name_offline_error);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.error…pdate_name_offline_error)");
        } else {
            string = "";
            str = string;
        }
        BaseFragment.showOkDialog$default(this, str, string, null, 4, null);
    }

    /**
     * Works like showOfflineError but for API errors. An Email update whose GpsApiException code
     * is INFO_EMAIL_CONFLICT gets the conflict text, and any other Email error gets the common
     * text.
     */
    private final void showUpdateError(Throwable th, ProfileEditItem profileEditItem) {
        String string;
        String string2;
        if (profileEditItem instanceof ProfileEditItem.UserName) {
            string = getString(R.string.error_title_text_edit_name_error);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.error…tle_text_edit_name_error)");
            string2 = getString(R.string.error_message_text_edit_name_error);
            Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.error…age_text_edit_name_error)");
        } else if (profileEditItem instanceof ProfileEditItem.Email) {
            if ((th instanceof GpsApiException) && Intrinsics.areEqual(((GpsApiException) th).getCode(), "INFO_EMAIL_CONFLICT")) {
                string = getString(R.string.error_title_text_edit_email_conflict_error);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.error…dit_email_conflict_error)");
                string2 = getString(R.string.error_message_text_edit_email_conflict_error);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.error…dit_email_conflict_error)");
            } else {
                string = getString(R.string.error_title_text_edit_email_error);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.error…le_text_edit_email_error)");
                string2 = getString(R.string.error_message_text_edit_email_common_error);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.error…_edit_email_common_error)");
            }
        } else if (profileEditItem instanceof ProfileEditItem.GpsName) {
            string = getString(R.string.error_title_fail_update_name);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.error_title_fail_update_name)");
            string2 = getString(R.string.error_message_fail_update_name);
            Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.error_message_fail_update_name)");
        } else {
            string2 = "";
            string = string2;
        }
        BaseFragment.showOkDialog$default(this, string, string2, null, 4, null);
    }

    /**
     * Fills the description and the editable value from editType, then registers the watcher after
     * setText, so the initial value does not pass through onTextChanged. Removing the watcher
     * first keeps a single registration of the shared instance.
     */
    private final void setupViews() {
        TextEditBinding textEditBinding = this.binding;
        TextEditBinding textEditBinding2 = null;
        if (textEditBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            textEditBinding = null;
        }
        TextView textView = textEditBinding.valueText;
        ProfileEditItem profileEditItem = this.editType;
        if (profileEditItem == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editType");
            profileEditItem = null;
        }
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        textView.setText(profileEditItem.getDescription(requireContext));
        TextEditBinding textEditBinding3 = this.binding;
        if (textEditBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            textEditBinding3 = null;
        }
        EditText editText = textEditBinding3.valueEditText;
        ProfileEditItem profileEditItem2 = this.editType;
        if (profileEditItem2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editType");
            profileEditItem2 = null;
        }
        editText.setText(profileEditItem2.getValue());
        TextEditBinding textEditBinding4 = this.binding;
        if (textEditBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            textEditBinding4 = null;
        }
        textEditBinding4.valueEditText.removeTextChangedListener(this.textWatcher);
        TextEditBinding textEditBinding5 = this.binding;
        if (textEditBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            textEditBinding5 = null;
        }
        textEditBinding5.valueEditText.addTextChangedListener(this.textWatcher);
        TextEditBinding textEditBinding6 = this.binding;
        if (textEditBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            textEditBinding6 = null;
        }
        textEditBinding6.confirmButton.setOnClickListener(view -> onConfirmClick(this, view));
        TextEditBinding textEditBinding7 = this.binding;
        if (textEditBinding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            textEditBinding7 = null;
        }
        // In touch mode a view must be focusable in touch mode for requestFocus to succeed, and
        // onContainerTouch relies on that to pull focus away from the input.
        textEditBinding7.container.setFocusableInTouchMode(true);
        TextEditBinding textEditBinding8 = this.binding;
        if (textEditBinding8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            textEditBinding2 = textEditBinding8;
        }
        textEditBinding2.container.setOnTouchListener((view, motionEvent) -> onContainerTouch(this, view, motionEvent));
    }

    /**
     * Confirm clicks go through the same throttled stream as back presses.
     */
    private static final void onConfirmClick(EditFieldFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.actionSubject.onNext(Action.CONFIRM);
    }

    // Touching outside the input hides the keyboard and moves focus to the container
    private static final boolean onContainerTouch(EditFieldFragment this$0, View v, MotionEvent event) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // The keyboard is hidden only when the finger lifts. Every event is reported as consumed.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            this$0.hideKeyboard();
            v.requestFocus();
            return true;
        }
        return true;
    }

    /**
     * Asks before leaving with unsaved edits. OK navigates back; Cancel has no listener and only
     * closes the dialog.
     */
    private final void showDiscardConfirm() {
        String string = getString(R.string.dialog_title_text_edit_discard_confirm);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.dialo…ext_edit_discard_confirm)");
        String string2 = getString(R.string.dialog_message_text_edit_discard_confirm);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.dialo…ext_edit_discard_confirm)");
        showConfirmDialog(string, string2, (dialogInterface, i) -> onDiscardConfirmed(this, dialogInterface, i), null);
    }

    private static final void onDiscardConfirmed(EditFieldFragment this$0, DialogInterface dialogInterface, int i) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.getNavigationController().navigateBack();
    }

    /**
     * setCancelable(false) means back presses and outside taps do not close the dialog, so the
     * user must choose OK or Cancel.
     */
    private final void showConfirmDialog(String str, String str2, DialogInterface.OnClickListener onClickListener, DialogInterface.OnClickListener onClickListener2) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(str);
        builder.setMessage(str2);
        builder.setPositiveButton(R.string.ok, onClickListener);
        builder.setNegativeButton(R.string.cancel, onClickListener2);
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * UserName and GpsName share the name success text, and subtypes other than these and Email
     * get empty text. Pressing OK navigates back through onSuccessConfirmed.
     */
    private final void showSuccessDialog(ProfileEditItem profileEditItem) {
        String string;
        String string2;
        if ((profileEditItem instanceof ProfileEditItem.UserName) || (profileEditItem instanceof ProfileEditItem.GpsName)) {
            string = getString(R.string.dialog_title_text_edit_name_success);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.dialo…e_text_edit_name_success)");
            string2 = getString(R.string.dialog_message_text_edit_name_success);
            Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.dialo…e_text_edit_name_success)");
        } else if (profileEditItem instanceof ProfileEditItem.Email) {
            string = getString(R.string.dialog_title_text_edit_email_success);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.dialo…_text_edit_email_success)");
            string2 = getString(R.string.dialog_message_text_edit_email_success);
            Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.dialo…_text_edit_email_success)");
        } else {
            string2 = "";
            string = string2;
        }
        showOkDialog(string, string2, (dialogInterface, i) -> onSuccessConfirmed(this, dialogInterface, i));
    }

    private static final void onSuccessConfirmed(EditFieldFragment this$0, DialogInterface dialogInterface, int i) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.getNavigationController().navigateBack();
    }

    // Looks up a view of the fragment by id and caches it
    public View findViewCached(int i) {
        // A miss, when getView is null or the id is absent, returns null without caching, so a
        // later call tries again. A hit is served from viewCache6 without searching the hierarchy.
        View view = this.viewCache6.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            if (view2 == null || (view = view2.findViewById(i)) == null) {
                return null;
            }
            this.viewCache6.put(Integer.valueOf(i), view);
        }
        return view;
    }

    /**
     * Throws if injection has not run yet; the lazy view-model creation calls this.
     */
    public final ViewModelProvider.Factory getViewModelFactory() {
        ViewModelProvider.Factory factory = this.viewModelFactory;
        if (factory != null) {
            return factory;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModelFactory");
        return null;
    }

    @Override
    public void clearViews() {
        this.viewCache6.clear();
    }
}
