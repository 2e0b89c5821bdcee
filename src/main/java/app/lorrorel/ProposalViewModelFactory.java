/*
 * Builds ProposalViewModel instances for the InstanceProvider contract from two injected
 * Providers. Each get() resolves both Providers again and passes the results to newInstance, so
 * every call yields a new view model.
 */
package app.lorrorel;

import app.area.GpsLocalRepository;
import app.area.MapStateStore;

import app.di.InstanceProvider;

import javax.inject.Provider;

public final class ProposalViewModelFactory implements InstanceProvider<ProposalViewModel> {
    private final Provider<MapStateStore> commonUserCaseProvider;
    private final Provider<GpsLocalRepository> areaUseCaseProvider;

    public ProposalViewModelFactory(Provider<MapStateStore> commonUserCaseProvider,
                                    Provider<GpsLocalRepository> areaUseCaseProvider) {
        this.commonUserCaseProvider = commonUserCaseProvider;
        this.areaUseCaseProvider = areaUseCaseProvider;
    }

    /**
     * Static factory equivalent to calling the constructor with the same Providers.
     */
    public static ProposalViewModelFactory create(Provider<MapStateStore> commonUserCaseProvider,
                                                  Provider<GpsLocalRepository> areaUseCaseProvider) {
        return new ProposalViewModelFactory(commonUserCaseProvider, areaUseCaseProvider);
    }

    /**
     * Builds a view model directly from resolved dependencies, without going through the
     * Providers.
     */
    public static ProposalViewModel newInstance(MapStateStore commonUserCase,
                                                GpsLocalRepository areaUseCase) {
        return new ProposalViewModel(commonUserCase, areaUseCase);
    }

    /**
     * The Providers are resolved on each call rather than cached, so each view model receives
     * whatever instances the Providers hand out at that moment.
     */
    @Override
    public ProposalViewModel get() {
        return newInstance(commonUserCaseProvider.get(), areaUseCaseProvider.get());
    }
}
