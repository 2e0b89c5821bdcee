/*
 * Two-way binds a registration form, linking the email, name and password EditTexts to
 * RegisterViewModel's getMailText, getNameText and getPassText LiveData, and the register button's
 * enabled state and click listener to getAllValid and getRegisterClickListener. View-to-model
 * updates go through three InverseBindingListeners, which copy an EditText's text into its
 * MutableLiveData. Model-to-view updates start when onFieldChange or setViewModel set bits in
 * dirtyFlags, which is the lock-guarded state shared by all paths. executeBindings then takes a
 * snapshot of the bits, re-registers each LiveData it reads in observer slots 0 to 3, and updates
 * only the views whose bits are set. The text watchers are attached only when the invalidate-all
 * bit is set, which the constructor's invalidateAll guarantees.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import aldatix.gpsandroid.BR;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.register.RegisterViewModel;

import com.aldatix.gpsandroid.production.R;

public class IconEditBindingImpl extends UserProfileRegistBinding  {

    /**
     * Only the two image views and the icon button are found by id into slots 5 to 7; slots 1 to 4
     * (the three edit texts and the register button) are filled by mapBindings without an entry
     * here.
     */
    private static final SparseIntArray viewIdIndex = new SparseIntArray();
    static {
        viewIdIndex.put(R.id.defaultIconImageView, 5);
        viewIdIndex.put(R.id.iconImageView, 6);
        viewIdIndex.put(R.id.iconButton, 7);
    }

    /**
     * Runs when emailEditText's text changes and writes that text into getMailText(). If the view
     * model or its LiveData is null, the edit is dropped silently. Setting the value notifies this
     * binding's observer on slot 2, so executeBindings later writes the text back to the field.
     */
    private InverseBindingListener mainTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // localize instance field access
            String bindingAdaptersFromViewEmailEditTextGetTextValue = TextViewBindingAdapter.getTextString(emailEditText);
            RegisterViewModel viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = false;
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelMailText = null;
            boolean viewModelMailTextJavaLangObjectNull = false;

            // Each lookup is guarded separately because the view model may not be set yet and may
            // return a null LiveData.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelMailText = viewModel.getMailText();
                viewModelMailTextJavaLangObjectNull = (viewModelMailText) != (null);
                if (viewModelMailTextJavaLangObjectNull) {
                    viewModelMailText.setValue(bindingAdaptersFromViewEmailEditTextGetTextValue);
                }
            }
        }
    };
    /**
     * Mirrors mainTextListener for nameEditText, writing into getNameText(), which this binding
     * observes in slot 0.
     */
    private InverseBindingListener altTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // localize instance field access
            String bindingAdaptersFromViewNameEditTextGetTextValue = TextViewBindingAdapter.getTextString(nameEditText);
            RegisterViewModel viewModel = mViewModel;
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelNameText = null;
            boolean viewModelJavaLangObjectNull = false;
            boolean viewModelNameTextJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelNameText = viewModel.getNameText();
                viewModelNameTextJavaLangObjectNull = (viewModelNameText) != (null);
                if (viewModelNameTextJavaLangObjectNull) {
                    viewModelNameText.setValue(bindingAdaptersFromViewNameEditTextGetTextValue);
                }
            }
        }
    };
    /**
     * Mirrors mainTextListener for passwordEditText, writing into getPassText(), which this
     * binding observes in slot 3.
     */
    private InverseBindingListener hintTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // localize instance field access
            String bindingAdaptersFromViewPasswordEditTextGetTextValue = TextViewBindingAdapter.getTextString(passwordEditText);
            RegisterViewModel viewModel = mViewModel;
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPassText = null;
            boolean viewModelPassTextJavaLangObjectNull = false;
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelPassText = viewModel.getPassText();
                viewModelPassTextJavaLangObjectNull = (viewModelPassText) != (null);
                if (viewModelPassTextJavaLangObjectNull) {
                    viewModelPassText.setValue(bindingAdaptersFromViewPasswordEditTextGetTextValue);
                }
            }
        }
    };

    /**
     * Every bit is set until the constructor's invalidateAll replaces the value with 0x20.
     */
    private long dirtyFlags = -1;
    /**
     * Kept here because the base binding has no field for the root RelativeLayout; it is filled
     * from slot 0.
     */
    private final android.widget.RelativeLayout rootLayout;

    public IconEditBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Size 8 is the root slot plus views 1 to 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewIdIndex));
    }
    private IconEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 4 matches the observer slots 0 to 3 used by
        // updateLiveDataRegistration in executeBindings; view slots are passed in the base
        // constructor's parameter order.
        super(bindingComponent, root, 4
            , (android.widget.ImageView) bindings[5]
            , (android.widget.Button) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[3]
            , (android.widget.Button) bindings[4]
            );
        // Tags on the bound views are cleared after mapping; setRootTag then attaches this binding
        // to root.
        this.emailEditText.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameEditText.setTag(null);
        this.passwordEditText.setTag(null);
        this.registerButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Setting only bit 0x20 is enough to refresh everything, because every mask tested in
            // executeBindings (0x3f, 0x31, 0x32, 0x34, 0x38, 0x30, 0x20) contains it; it is also
            // the only bit that attaches the text watchers.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.viewModel is accepted, and the value is cast to RegisterViewModel, so a value of
        // another type throws ClassCastException; any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((RegisterViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the observer slot given to updateLiveDataRegistration: 0 is getNameText,
        // 1 getAllValid, 2 getMailText and 3 getPassText. Each case sets that slot's dirty bit,
        // and an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onTitleChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onEnabledChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onSubtitleChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onHintChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onTitleChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTitleText, int fieldId) {
        // A LiveData change arrives with fieldId 0; any other id leaves the flags unchanged and
        // returns false, so no rebind follows from it.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onEnabledChanged(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onSubtitleChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSubtitleText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onHintChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelHintText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(RegisterViewModel viewModel) {
        // Bit 0x10 is in every per-field mask except 0x20, so replacing the model makes the next
        // executeBindings re-read and re-register all four LiveData and refresh the click
        // listener.
        this.mViewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        // Schedules the rebind rather than running it here, so several changes before the next
        // frame are applied in one pass.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a bit set while the views are being
        // updated stays in the field and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelNameTextGetValue = null;
        RegisterViewModel viewModel = mViewModel;
        java.lang.String viewModelHintTextGetValue = null;
        java.lang.String viewModelSubtitleTextGetValue = null;
        boolean viewModelCanRegisterEnabled = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelEnabled = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelNameText = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelHintText = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSubtitleText = null;
        android.view.View.OnClickListener viewModelRegisterClickListener = null;

        // 0x3f covers all six bits; the reads below are skipped entirely when no bit is set.
        if ((dirtyFlags & 0x3fL) != 0) {

                // 0x31 combines the name LiveData bit with the view-model and invalidate-all bits.
                // For example, if only getMailText changed, dirtyFlags is 0x4, so only the 0x34
                // group runs and the name and password fields are left untouched.
                if ((dirtyFlags & 0x31L) != 0) {
                        if (viewModel != null) {
                            viewModelNameText = viewModel.getNameText();
                        }
                        // This is called even when the LiveData is null, so a registration left
                        // over from an earlier model is replaced on slot 0.
                        updateLiveDataRegistration(0, viewModelNameText);


                        if (viewModelNameText != null) {
                            viewModelNameTextGetValue = viewModelNameText.getValue();
                        }
                }
                if ((dirtyFlags & 0x32L) != 0) {
                        if (viewModel != null) {
                            viewModelEnabled = viewModel.getAllValid();
                        }
                        updateLiveDataRegistration(1, viewModelEnabled);


                        if (viewModelEnabled != null) {
                            // safeUnbox turns a null Boolean into false, so the button stays
                            // disabled until getAllValid holds true.
                            viewModelCanRegisterEnabled = ViewDataBinding.safeUnbox(viewModelEnabled.getValue());
                        }
                }
                // Slot 2 tracks getMailText, whose value is shown in emailEditText.
                if ((dirtyFlags & 0x34L) != 0) {
                        if (viewModel != null) {
                            viewModelSubtitleText = viewModel.getMailText();
                        }
                        updateLiveDataRegistration(2, viewModelSubtitleText);


                        if (viewModelSubtitleText != null) {
                            viewModelSubtitleTextGetValue = viewModelSubtitleText.getValue();
                        }
                }
                // The click listener is not observed; it is re-read only when the model is
                // replaced or everything is invalidated, so a listener swapped inside the same
                // model is not picked up.
                if ((dirtyFlags & 0x30L) != 0) {
                        if (viewModel != null) {

                            viewModelRegisterClickListener = viewModel.getRegisterClickListener();
                        }
                }
                // Slot 3 tracks getPassText, whose value is shown in passwordEditText.
                if ((dirtyFlags & 0x38L) != 0) {
                        if (viewModel != null) {
                            viewModelHintText = viewModel.getPassText();
                        }
                        updateLiveDataRegistration(3, viewModelHintText);


                        if (viewModelHintText != null) {
                            viewModelHintTextGetValue = viewModelHintText.getValue();
                        }
                }
        }
        // Views are written only after every read. If the view model is null, the locals keep
        // their null or false defaults, so the texts are set to null and the button is disabled
        // with no click listener.
        if ((dirtyFlags & 0x34L) != 0) {

            TextViewBindingAdapter.setText(this.emailEditText, viewModelSubtitleTextGetValue);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // The watchers are attached only on a full invalidation; the three null arguments mean
            // no before, on or after callbacks, only the inverse listener.
            TextViewBindingAdapter.setTextWatcher(this.emailEditText, null, null, null, mainTextListener);
            TextViewBindingAdapter.setTextWatcher(this.nameEditText, null, null, null, altTextListener);
            TextViewBindingAdapter.setTextWatcher(this.passwordEditText, null, null, null, hintTextListener);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            TextViewBindingAdapter.setText(this.nameEditText, viewModelNameTextGetValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            TextViewBindingAdapter.setText(this.passwordEditText, viewModelHintTextGetValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // Driven by mask 0x32, so the enabled state follows getAllValid as soon as that
            // LiveData changes.
            this.registerButton.setEnabled(viewModelCanRegisterEnabled);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            this.registerButton.setOnClickListener(viewModelRegisterClickListener);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.nameText
        flag 1 (0x2L): viewModel.allValid
        flag 2 (0x4L): viewModel.mailText
        flag 3 (0x8L): viewModel.passText
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): invalidate all
    flag mapping end*/
}
