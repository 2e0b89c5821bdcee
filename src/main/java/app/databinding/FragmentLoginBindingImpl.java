/*
 * Binds the login form to a LoginViewModel in both directions. Values flow in through
 * executeBindings, which reads the view model's form-valid, mail-text and password-text LiveData
 * and its click listener, then pushes them into the login button and the two edit fields. Edits
 * flow back through two text-change listeners that write into the view model's MutableLiveData. A
 * five-bit dirty mask ties the parts together: setViewModel, invalidateAll and the LiveData change
 * callbacks set bits, and executeBindings takes and clears the mask under the lock, then refreshes
 * only the views whose bits are set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.aldatix.gpsandroid.production.R;

import aldatix.gpsandroid.BR;
import androidx.databinding.adapters.TextViewBindingAdapter;
import gps.login.LoginViewModel;

public class FragmentLoginBindingImpl extends FragmentLoginBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private final RelativeLayout rootLayout;
    /**
     * Copies the email field's text into the view model's mail LiveData after each edit. With no
     * view model or no LiveData, the edit is dropped. Setting the value fires the slot-1 observer,
     * which sets bit 2 and schedules a pass that writes the text back into the field.
     */
    private InverseBindingListener emailTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String value = TextViewBindingAdapter.getTextString(emailEdit);
            LoginViewModel vm = FragmentLoginBindingImpl.this.mViewModel;
            if ((vm != null)) {
                MutableLiveData<String> mailText = vm.getMailText();
                if ((mailText != null)) {
                    mailText.setValue(value);
                }
            }
        }
    };
    /**
     * Does the same as the email listener, for the password field and the view model's password
     * LiveData.
     */
    private InverseBindingListener passwordTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String value = TextViewBindingAdapter.getTextString(passwordEdit);
            LoginViewModel vm = FragmentLoginBindingImpl.this.mViewModel;
            if ((vm != null)) {
                MutableLiveData<String> passText = vm.getPassText();
                if ((passText != null)) {
                    passText.setValue(value);
                }
            }
        }
    };
    // Bits: 1 form valid, 2 mail text, 4 password text, 8 view model, 16 full rebind
    private long mDirtyFlags = -1;

    static {
        // Only views without a bound expression are listed here. Slots 1 to 3 (the email field,
        // the password field and the login button) are filled by mapBindings from their binding
        // tags, which the constructor clears afterwards.
        sViewsWithIds.put(R.id.contentView, 4);
        sViewsWithIds.put(R.id.logoImage, 5);
        sViewsWithIds.put(R.id.forgetPasswordButton, 6);
    }

    public FragmentLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 3 gives the base class observer slots 0 to 2, for the form-valid,
        // mail and password LiveData.
        super(bindingComponent, root, 3, (ConstraintLayout) bindings[4], (Button) bindings[6],
                (Button) bindings[3], (ImageView) bindings[5], (EditText) bindings[1], (EditText) bindings[2]);
        // These views' binding tags have served mapBindings and are cleared.
        this.loginButton.setTag(null);
        this.emailEdit.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.passwordEdit.setTag(null);
        setRootTag(root);
        // Sets bit 16, so the first pass refreshes every view and installs the text watchers.
        invalidateAll();
    }

    /**
     * Called for observer slot 0, the form-valid LiveData. A fieldId of 0 means the value changed,
     * so bit 1 is set and returning true asks the base class for a rebind. Other field ids are
     * ignored.
     */
    private boolean onChangeViewModelLoading(LiveData<Boolean> model, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1, the mail text: sets bit 2.
     */
    private boolean onChangeViewModelEmail(MutableLiveData<String> model, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2, the password text: sets bit 4.
     */
    private boolean onChangeViewModelPassword(MutableLiveData<String> model, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable LoginViewModel vm) {
        // The field is written before the bit is set, so a pass triggered by bit 8 reads the new
        // view model. Bit 8 is in every refresh mask, so all bound values are read again.
        this.mViewModel = vm;
        synchronized (this) {
            mDirtyFlags |= 8;
        }
        // Notifies property id 1 to observers of this binding, then schedules the pass.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 16 instead of ORing, because 16 is in every mask below, so other bits would
            // add nothing.
            mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the viewModel variable is accepted, and any other id returns false. The cast throws
        // if the value is not a LoginViewModel.
        if (BR.viewModel == variableId) {
            setViewModel((LoginViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and cleared under the lock before any work, so a change that arrives
        // during the pass sets fresh bits and gets its own pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String mailVMMailText = null;
        boolean mailVMFormValid = false;
        String passVMPassText = null;
        android.view.View.OnClickListener mailVMOnClickListener = null;
        LoginViewModel vm = this.mViewModel;
        LiveData<Boolean> formValidData = null;
        LiveData<String> mailTextData = null;
        LiveData<String> passTextData = null;

        // 31 covers all five bits. With none set, nothing is read.
        if ((dirtyFlags & 31) != 0) {

            // Each mask combines a value's own bit with 8 and 16. 24 is 8+16, for the click
            // listener, which has no LiveData; 25, 26 and 28 add bits 1, 2 and 4. For example,
            // after a password edit only bit 4 is set, so only the branches testing 28 run and the
            // email field is left alone.
            if ((dirtyFlags & 24) != 0) {

                    if (vm != null) {
                        mailVMOnClickListener = vm.getOnClickListener();
                    }
            }
            if ((dirtyFlags & 25) != 0) {

                    if (vm != null) {
                        formValidData = vm.getFormValid();
                    }
                    // Called even when formValidData is null, which drops any earlier observer on
                    // slot 0 so an old view model's LiveData stops triggering rebinds.
                    updateLiveDataRegistration(0, formValidData);

                    // A missing view model, LiveData or value unboxes to false, which leaves the
                    // login button disabled.
                    mailVMFormValid = safeUnbox(formValidData != null ? formValidData.getValue() : null);
            }
            if ((dirtyFlags & 26) != 0) {

                    if (vm != null) {
                        mailTextData = vm.getMailText();
                    }
                    updateLiveDataRegistration(1, mailTextData);

                    if (mailTextData != null) {
                        mailVMMailText = mailTextData.getValue();
                    }
            }
            if ((dirtyFlags & 28) != 0) {

                    if (vm != null) {
                        passTextData = vm.getPassText();
                    }
                    updateLiveDataRegistration(2, passTextData);

                    if (passTextData != null) {
                        passVMPassText = passTextData.getValue();
                    }
            }
        }
        if ((dirtyFlags & 25) != 0) {

                // View updates run only after all reads, each under its own mask.
                this.loginButton.setEnabled(mailVMFormValid);
        }
        if ((dirtyFlags & 24) != 0) {

                this.loginButton.setOnClickListener(mailVMOnClickListener);
        }
        if ((dirtyFlags & 26) != 0) {

                TextViewBindingAdapter.setText(this.emailEdit, mailVMMailText);
        }
        // Watchers are attached only on a full rebind (bit 16), so text changes alone don't
        // reinstall them.
        if ((dirtyFlags & 16) != 0) {

                TextViewBindingAdapter.setTextWatcher(emailEdit, null, null, null, emailTextAttrChanged);
                TextViewBindingAdapter.setTextWatcher(passwordEdit, null, null, null, passwordTextAttrChanged);
        }
        if ((dirtyFlags & 28) != 0) {

                TextViewBindingAdapter.setText(this.passwordEdit, passVMPassText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, including the -1 start value.
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration. An unknown slot returns
        // false and causes no rebind.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelLoading((LiveData<Boolean>) variable, fieldId);
            case 1:
                return onChangeViewModelEmail((MutableLiveData<String>) variable, fieldId);
            case 2:
                return onChangeViewModelPassword((MutableLiveData<String>) variable, fieldId);
        }
        return false;
    }
}
