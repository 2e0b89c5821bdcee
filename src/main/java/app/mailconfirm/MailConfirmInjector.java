/*
 * Hands the fragment the factory its lazy viewModel reads on first use, so the assignment must
 * happen before onCreateView first calls getViewModel.
 */
package app.mailconfirm;

import androidx.lifecycle.ViewModelProvider;

// **************************************************************************************
// [MailConfirm].[MailConfirmInjector]
// **************************************************************************************
public final class MailConfirmInjector {
    public static void injectViewModelFactory(MailConfirmFragment fragment,
                                              ViewModelProvider.Factory viewModelFactory) {
        fragment.viewModelFactory = viewModelFactory;
    }
}
