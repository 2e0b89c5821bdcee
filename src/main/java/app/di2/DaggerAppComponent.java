/*
 * Assembles the app's object graph: the Builder takes the App and up to three modules, falling
 * back to each module's Companion instance, and the constructor runs initialize, which wires
 * providers from the network client and server API through data stores and repositories to use
 * cases, the account ViewModel and a ViewModel factory. inject(App) installs a dispatcher over the
 * activity injectors and hands the App two use cases. Injecting an activity creates its
 * ScreenNavigator and a fragment-injector map around it, and injecting a fragment rebuilds that
 * map with the same navigator, which is how nested fragments inherit it.
 */
package app.di2;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import aldatix.gpsandroid.infra.api.GPSServerAPI;
import aldatix.gpsandroid.presesntation.App;
import aldatix.gpsandroid.presesntation.LaunchActivity;
import aldatix.gpsandroid.presesntation.gpsreg.GPSRegMenuActivity;
import aldatix.gpsandroid.presesntation.gpsreg.GPSRegMenuFragment;
import aldatix.gpsandroid.presesntation.main.MainActivity;
import aldatix.gpsandroid.presesntation.main.gpsselect.GPSSelectFragment;
import aldatix.gpsandroid.presesntation.menu.AreaEditActivity;
import aldatix.gpsandroid.presesntation.menu.NewsListActivity;
import aldatix.gpsandroid.presesntation.menu.NewsListFragment;
import aldatix.gpsandroid.presesntation.menu.UserProfileEditActivity;
import aldatix.gpsandroid.presesntation.menu.menu.MenuFragment;
import aldatix.gpsandroid.presesntation.start.StartActivity;
import aldatix.gpsandroid.presesntation.status.StateRequireUpdateActivity;
import app.account.login.GpsRegistrationFragment;
import app.area.AccountViewModel;
import app.area.AccountViewModelFactory;
import app.area.AreaFrequencyApi;
import app.area.FastMotionNotifier;
import app.area.GpsLocalRepository;
import app.area.GpsRemoteRepository;
import app.area.MapSettings;
import app.area.MapStateStore;
import app.area.ScheduleStore;
import app.area.UserAccount;
import app.area.UserDataSource;
import app.area.edit.AreaEditFragment;
import app.area.edit.AreaEditViewModel;
import app.area.edit.AreaEditViewModelFactory;
import app.area2.AreaConfigFragment;
import app.area2.AreaConfigViewModel;
import app.area2.AreaConfigViewModelFactory;
import app.billing.ExtendPeriodFragment;
import app.billing.FragmentBinder;
import app.billing.NavigatorFactory;
import app.billing.ScreenNavigator;
import app.billing.AppInjector;
import app.billing2.GpsProfileFragment;
import app.billing2.PurchaseViewModel_Factory;
import app.di.InstanceFactory;
import app.di.MapBuilder;
import app.di.MemoizedProvider;
import app.edit.EditFieldFragment;
import app.edit.EditFieldViewModel;
import app.edit.EditFieldViewModelFactory;
import app.flightmode.FlightModeFragment;
import app.gps.api.AreaApi;
import app.gps.api.AreaListStore;
import app.gps.api.GpsApi;
import app.gps.api.GpsBatteryApi;
import app.gps.api.GpsPeriodUpdater;
import app.gps.api.GpsUserApi;
import app.gps.api.PurchasedGpsStore;
import app.gps.api.SessionState;
import app.gps.api.TipsFetcher;
import app.gps.api.TipsStore;
import app.gps.api.UserPreferences;
import app.gps.store.AreaRepository;
import app.gps.store.BatteryRemoteSource;
import app.gps.store.CameraStore;
import app.gps.store.ExtendGpsRepository;
import app.gps.store.FastMotionRemoteSource;
import app.gps.store.GpsRemoteSource;
import app.gps.store.TipsRepository;
import app.gps.store.UserRepository;
import app.gps2.GpsConfigFragment;
import app.gpsinfo.DownloadViewModel;
import app.gpsinfo.DownloadViewModelFactory;
import app.gpsinfo.GpsInfoFragment;
import app.gpsmap.DefaultViewModel;
import app.gpsmap.MapViewModel;
import app.gpsmap.MarkerEditFragment;
import app.gpsselect.GpsSelectViewModel;
import app.gpsselect.GpsSelectViewModelFactory;
import app.gpsupdate.ui.GpsUpdateFragment;
import app.gpsupdate.ui.GpsUpdateViewModel;
import app.gpsupdate.ui.GpsUpdateViewModelFactory;
import app.injection.*;
import app.intro.IntroFragment;
import app.lorrorel.AreaAdjustFragment;
import app.lorrorel.ProposalViewModel;
import app.lorrorel.ProposalViewModelFactory;
import app.mailconfirm.MailConfirmFragment;
import app.mailconfirm.MailConfirmViewModel;
import app.mailconfirm.MailConfirmViewModelProvider;
import app.menu.MenuViewModel;
import app.notification.NotificationConfigFragment;
import app.notification.NotificationConfigViewModel;
import app.notification.NotificationConfigViewModelFactory;
import app.owner.OwnerChangeFragment;
import app.profile.ProfileEditFragment;
import app.profile.ProfileEditViewModel;
import app.profile.ProfileEditViewModelFactory;
import app.register.RegisterFragment;
import app.register.RegisterViewModel;
import app.register.RegisterViewModelFactory;
import app.register2.TermsFragment;
import app.sleeptime.select.SleepTimeSelectFragment;
import app.talleren.ShareLinkFragment;
import app.talleren.ShareLinkViewModel;
import app.talleren.ShareLinkViewModelFactory;
import app.ui.BaseFragment;
import app.ui.MainActivity2;
import app.watcher.WatcherListFragment;
import app.watcher.WatcherListViewModel;
import app.watcher.WatcherListViewModelFactory;
import battery.BatteryConfigFragment;
import battery.BatteryConfigViewModel;
import battery.BatteryConfigViewModelFactory;
import com.google.gson.Gson;
import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.Preconditions;
import fastmotion.FastMotionConfigFragment;
import gps.login.LoginFragment;
import gps.share.ShareFragment;
import gps.share.ShareViewModel;
import gps.share.ShareViewModelFactory;
import gpsmap.MapFragment;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import pririvik.GpsSleepSettingFragment;
import retrofit2.Retrofit;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

/**
 * The app's component, written as Dagger generates one: the modules' factories give the data layer
 * and the use cases, each held once for the whole app (one session store, one map store, one
 * Retrofit and OkHttp); the app.injection subcomponents are bound to their screens through
 * dagger.android's DispatchingAndroidInjector. Each activity gets its own ScreenNavigator, which the
 * fragments it hosts share.
 */
public final class DaggerAppComponent implements AndroidInjector<App> {
    /**
     * contextProvider is built from this App, so every Context-taking store depends on this
     * instance.
     */
    private final App application;
    private Provider<Context> contextProvider;
    private Provider<Gson> gsonProvider;
    private Provider<Interceptor> networkInterceptorProvider;
    private Provider<Interceptor> loggingInterceptorProvider;
    private Provider<OkHttpClient> okHttpClientProvider;
    private Provider<Retrofit> retrofitProvider;
    private Provider<GPSServerAPI> gpsServerApiProvider;
    private Provider<AreaListStore> areaListStoreProvider;
    private Provider<AreaApi> areaApiProvider;
    private Provider<AreaRepository> areaRepositoryProvider;
    private Provider<GpsBatteryApi> gpsBatteryApiProvider;
    private Provider<BatteryRemoteSource> batteryRemoteSourceProvider;
    /**
     * Holds the app.gps.api MapStateStore; commonUseCaseProvider further down yields
     * app.area.MapStateStore, a different type with the same simple name.
     */
    private Provider<app.gps.api.MapStateStore> mapStateProvider;
    private Provider<CameraStore> cameraStoreProvider;
    private Provider<app.gps.api.FastMotionApi> fastMotionApiProvider;
    private Provider<FastMotionRemoteSource> fastMotionRemoteSourceProvider;
    private Provider<SessionState> sessionStateProvider;
    private Provider<GpsApi> gpsApiProvider;
    private Provider<GpsRemoteSource> gpsRemoteSourceProvider;
    private Provider<PurchasedGpsStore> purchasedGpsStoreProvider;
    private Provider<GpsPeriodUpdater> gpsPeriodUpdaterProvider;
    private Provider<ExtendGpsRepository> extendGpsRepositoryProvider;
    private Provider<TipsStore> tipsStoreProvider;
    private Provider<TipsFetcher> tipsFetcherProvider;
    private Provider<TipsRepository> tipsRepositoryProvider;
    private Provider<UserPreferences> userPreferencesProvider;
    private Provider<GpsUserApi> gpsUserApiProvider;
    private Provider<UserRepository> userRepositoryProvider;
    /**
     * Use-case providers: each field's declared type, not its name, says what get returns; for
     * example batteryUseCaseProvider yields an AreaFrequencyApi.
     */
    private Provider<AreaFrequencyApi> batteryUseCaseProvider;
    private Provider<GpsLocalRepository> areaUseCaseProvider;
    private Provider<MapStateStore> commonUseCaseProvider;
    private Provider<FastMotionNotifier> fastMotionUseCaseProvider;
    private Provider<MapSettings> gpsConfigUseCaseProvider;
    private Provider<GpsRemoteRepository> gpsUseCaseProvider;
    private Provider<UserDataSource> purchaseUseCaseProvider;
    private Provider<ScheduleStore> tipsUseCaseProvider;
    private Provider<AccountViewModel> accountViewModelProvider;
    /**
     * Typed UserAccount yet filled from accountViewModelProvider, which compiles only because
     * AccountViewModel is assignable to UserAccount.
     */
    private Provider<UserAccount> userInfoUseCaseProvider;
    /**
     * Assigned last in initialize; every activity and fragment that takes a ViewModel factory gets
     * it from this provider.
     */
    private Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    /**
     * Private: instances come only from Builder.build, which has already applied module defaults
     * and checked the App.
     */
    private DaggerAppComponent(App application, NetworkModule networkModule, UseCaseModule useCaseModule, DataModule dataModule) {
        this.application = application;
        // Runs inside the constructor, so all provider fields are set before build returns the
        // component.
        initialize(networkModule, useCaseModule, dataModule);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Factories given a provider field take the field's value at that moment, so such a field must
     * be assigned above its first use here; the lambdas read fields only when invoked, so they do
     * not depend on this order.
     */
    private void initialize(NetworkModule networkModule, UseCaseModule useCaseModule, DataModule dataModule) {
        // Context requests are answered from the App object itself.
        this.contextProvider = InstanceFactory.<Context>of(application);
        // Network layer: Gson and two interceptors feed the OkHttp client, which with Gson feeds
        // Retrofit, which feeds GPSServerAPI, the API that six stores below are built from.
        this.gsonProvider = MemoizedProvider.of(GsonFactory.create(networkModule));
        this.networkInterceptorProvider = MemoizedProvider.of(NetworkInterceptorFactory.create(networkModule));
        this.loggingInterceptorProvider = MemoizedProvider.of(LoggingInterceptorFactory.create(networkModule));
        this.okHttpClientProvider = MemoizedProvider.of(OkHttpClientFactory.create(networkModule, networkInterceptorProvider, loggingInterceptorProvider));
        this.retrofitProvider = MemoizedProvider.of(RetrofitFactory.create(networkModule, gsonProvider, okHttpClientProvider));
        this.gpsServerApiProvider = MemoizedProvider.of(GpsServerApiFactory.create(networkModule, retrofitProvider));
        // AreaListStore needs only the data module; areaRepositoryProvider below combines it with
        // the remote AreaApi.
        this.areaListStoreProvider = MemoizedProvider.of(GpsRepositoryFactory2.create(dataModule));
        // The module methods that have no factory beside this component are called as their
        // factories would call them.
        this.areaApiProvider = MemoizedProvider.of(() -> Preconditions.checkNotNullFromProvides(dataModule.createRemoteStore(gpsServerApiProvider.get())));
        this.areaRepositoryProvider = MemoizedProvider.of(() -> Preconditions.checkNotNullFromProvides(dataModule.createRepository(areaListStoreProvider.get(), areaApiProvider.get())));
        this.gpsBatteryApiProvider = MemoizedProvider.of(() -> Preconditions.checkNotNullFromProvides(dataModule.createRemoteStoreTwo(gpsServerApiProvider.get())));
        // Battery chain: server API to GpsBatteryApi to BatteryRemoteSource, which only
        // batteryUseCaseProvider reads.
        this.batteryRemoteSourceProvider = MemoizedProvider.of(() -> Preconditions.checkNotNullFromProvides(dataModule.createRemoteRepository(gpsBatteryApiProvider.get())));
        // Map-state chain: the App context builds this store, which builds the CameraStore that
        // five providers below take.
        this.mapStateProvider = MemoizedProvider.of(() -> Preconditions.checkNotNullFromProvides(dataModule.createContextStore(contextProvider.get())));
        this.cameraStoreProvider = MemoizedProvider.of(() -> Preconditions.checkNotNullFromProvides(dataModule.createLocalRepository(mapStateProvider.get())));
        this.fastMotionApiProvider = MemoizedProvider.of(() -> Preconditions.checkNotNullFromProvides(dataModule.createApiStore(gpsServerApiProvider.get())));
        // Fast-motion chain: server API to FastMotionApi to FastMotionRemoteSource, read only by
        // fastMotionUseCaseProvider.
        this.fastMotionRemoteSourceProvider = MemoizedProvider.of(() -> Preconditions.checkNotNullFromProvides(dataModule.createApiRepository(fastMotionApiProvider.get())));
        // The session store takes no inputs; the next two providers combine it with GpsApi.
        this.sessionStateProvider = MemoizedProvider.of(() -> Preconditions.checkNotNullFromProvides(dataModule.createStore()));
        this.gpsApiProvider = MemoizedProvider.of(() -> Preconditions.checkNotNullFromProvides(dataModule.createServerStore(gpsServerApiProvider.get())));
        // GpsRemoteSource combines the session store with GpsApi; three providers below read it:
        // the GPS config use case, the GPS use case and the account ViewModel.
        this.gpsRemoteSourceProvider = MemoizedProvider.of(GpsRepositoryFactory.create(dataModule, sessionStateProvider, gpsApiProvider));
        this.purchasedGpsStoreProvider = MemoizedProvider.of(ContextStoreFactory.create(dataModule, contextProvider));
        this.gpsPeriodUpdaterProvider = MemoizedProvider.of(RemoteStoreFactory.create(dataModule, gpsServerApiProvider));
        // Combines purchasedGpsStoreProvider, built from the App context, with
        // gpsPeriodUpdaterProvider, built from the server API.
        this.extendGpsRepositoryProvider = MemoizedProvider.of(PurchaseRepositoryFactory.create(dataModule, purchasedGpsStoreProvider, gpsPeriodUpdaterProvider));
        this.tipsStoreProvider = MemoizedProvider.of(TipsLocalStoreFactory.create(dataModule, contextProvider));
        this.tipsFetcherProvider = MemoizedProvider.of(TipsRemoteStoreFactory.create(dataModule));
        // Tips: a store from the App context and a fetcher that takes only the data module feed
        // the TipsRepository.
        this.tipsRepositoryProvider = MemoizedProvider.of(TipsRepositoryFactory.create(dataModule, tipsStoreProvider, tipsFetcherProvider));
        this.userPreferencesProvider = MemoizedProvider.of(SettingsLocalStoreFactory.create(dataModule, contextProvider));
        this.gpsUserApiProvider = MemoizedProvider.of(SettingsRemoteStoreFactory.create(dataModule, gpsServerApiProvider));
        // UserRepository, from user preferences on the App context and the user API, feeds every
        // provider from here to the account ViewModel except commonUseCaseProvider and
        // tipsUseCaseProvider.
        this.userRepositoryProvider = MemoizedProvider.of(SettingsRepositoryFactory.create(dataModule, userPreferencesProvider, gpsUserApiProvider));
        this.batteryUseCaseProvider = MemoizedProvider.of(BatteryUseCaseFactory.create(useCaseModule, userRepositoryProvider, batteryRemoteSourceProvider));
        // Holds a GpsLocalRepository built from CameraStore, UserRepository and AreaRepository;
        // the MapViewModel, AreaConfigViewModel, AreaEditViewModel and ProposalViewModel entries
        // read it.
        this.areaUseCaseProvider = MemoizedProvider.of(CommonUseCaseFactory.create(useCaseModule, cameraStoreProvider, userRepositoryProvider, areaRepositoryProvider));
        // Takes only the CameraStore; App injection, each ScreenNavigator and four ViewModel
        // entries read it.
        this.commonUseCaseProvider = MemoizedProvider.of(CommonOnlyUseCaseFactory.create(useCaseModule, cameraStoreProvider));
        this.fastMotionUseCaseProvider = MemoizedProvider.of(GpsUseCaseFactory.create(useCaseModule, userRepositoryProvider, fastMotionRemoteSourceProvider));
        // This provider and gpsUseCaseProvider take the same three inputs through different
        // builders; the sleep-setting and sleep-time fragments take this one directly, and both
        // GpsViewModel entries take both.
        this.gpsConfigUseCaseProvider = MemoizedProvider.of(GpsSyncUseCaseFactory.create(useCaseModule, cameraStoreProvider, userRepositoryProvider, gpsRemoteSourceProvider));
        // Also handed to the App at inject and to OwnerChangeFragment directly, and read by nine
        // ViewModel entries.
        this.gpsUseCaseProvider = MemoizedProvider.of(() -> Preconditions.checkNotNullFromProvides(useCaseModule.createTripUseCase(cameraStoreProvider.get(), userRepositoryProvider.get(), gpsRemoteSourceProvider.get())));
        // Handed to each activity as its session store and read by four ViewModel entries.
        this.purchaseUseCaseProvider = MemoizedProvider.of(() -> Preconditions.checkNotNullFromProvides(useCaseModule.createPurchaseUseCase(userRepositoryProvider.get(), extendGpsRepositoryProvider.get())));
        // Read only by the MapViewModel entry.
        this.tipsUseCaseProvider = MemoizedProvider.of(() -> Preconditions.checkNotNullFromProvides(useCaseModule.createTipsUseCase(tipsRepositoryProvider.get())));
        // The account use case is one AccountViewModel, asked for under both of its types.
        this.accountViewModelProvider = MemoizedProvider.of(AccountViewModelFactory.create(cameraStoreProvider, userRepositoryProvider, gpsRemoteSourceProvider, areaRepositoryProvider));
        // Not wrapped in MemoizedProvider: each get forwards to accountViewModelProvider, so both
        // fields yield whatever that provider returns.
        this.userInfoUseCaseProvider = () -> accountViewModelProvider.get();
        // viewModelCreators runs only when this lambda is called, not during initialize, so all
        // providers above are assigned by the time the map captures them.
        this.viewModelFactoryProvider = MemoizedProvider.of(() -> new ViewModelFactory(viewModelCreators()));
    }

    /**
     * Keys are ViewModel classes, so same-named classes from different packages, such as the two
     * LoginViewModel, two GpsViewModel and two BillingViewModel classes, are separate entries.
     * Entries from getInstance or DefaultViewModel::new take no dependencies; the rest receive
     * use-case providers rather than instances.
     */
    private Map<Class<? extends ViewModel>, Provider<? extends ViewModel>> viewModelCreators() {
        return MapBuilder.<Class<? extends ViewModel>, Provider<? extends ViewModel>>create(26)
                .put(app.billing.BillingViewModel.class, NavigatorFactory.create(contextProvider, userInfoUseCaseProvider, purchaseUseCaseProvider))
                .put(app.ui.BillingViewModel.class, app.ui.BillingViewModelFactory.create(contextProvider, accountViewModelProvider, purchaseUseCaseProvider))
                .put(MapViewModel.class, app.gpsmap.MenuViewModelFactory.create(commonUseCaseProvider, userInfoUseCaseProvider, gpsUseCaseProvider, areaUseCaseProvider, tipsUseCaseProvider))
                .put(DefaultViewModel.class, DefaultViewModel::new)
                .put(GpsSelectViewModel.class, GpsSelectViewModelFactory.create(gpsUseCaseProvider))
                .put(MenuViewModel.class, app.menu.MenuViewModelFactory.create(userInfoUseCaseProvider))
                .put(AreaConfigViewModel.class, AreaConfigViewModelFactory.create(areaUseCaseProvider))
                .put(AreaEditViewModel.class, AreaEditViewModelFactory.create(areaUseCaseProvider))
                .put(app.gps2.GpsViewModel.class, app.gps2.GpsViewModelFactory.create(gpsUseCaseProvider, gpsConfigUseCaseProvider))
                .put(app.flightmode.GpsViewModel.class, app.flightmode.GpsViewModelFactory.create(gpsUseCaseProvider, gpsConfigUseCaseProvider))
                .put(NotificationConfigViewModel.class, NotificationConfigViewModelFactory.getInstance())
                .put(ProfileEditViewModel.class, ProfileEditViewModelFactory.create(contextProvider, accountViewModelProvider, purchaseUseCaseProvider))
                .put(EditFieldViewModel.class, EditFieldViewModelFactory.create(userInfoUseCaseProvider, gpsUseCaseProvider))
                .put(app.account.login.LoginViewModel.class, app.account.login.LoginViewModelFactory.create(commonUseCaseProvider, userInfoUseCaseProvider))
                .put(gps.login.LoginViewModel.class, gps.login.LoginViewModelFactory.create(userInfoUseCaseProvider))
                .put(RegisterViewModel.class, RegisterViewModelFactory.create(contextProvider, userInfoUseCaseProvider))
                .put(MailConfirmViewModel.class, MailConfirmViewModelProvider.getInstance())
                .put(ShareViewModel.class, ShareViewModelFactory.getInstance())
                .put(app.billing2.PurchaseViewModel.class, PurchaseViewModel_Factory.create(contextProvider, gpsUseCaseProvider, purchaseUseCaseProvider))
                .put(ProposalViewModel.class, ProposalViewModelFactory.create(commonUseCaseProvider, areaUseCaseProvider))
                .put(DownloadViewModel.class, DownloadViewModelFactory.create(gpsUseCaseProvider))
                .put(GpsUpdateViewModel.class, GpsUpdateViewModelFactory.create(commonUseCaseProvider))
                .put(ShareLinkViewModel.class, ShareLinkViewModelFactory.create(gpsUseCaseProvider))
                .put(WatcherListViewModel.class, WatcherListViewModelFactory.create(gpsUseCaseProvider))
                .put(BatteryConfigViewModel.class, BatteryConfigViewModelFactory.create(batteryUseCaseProvider))
                .build();
    }

    /**
     * Nine activity classes, each mapped to a provider that yields a new factory; the factory
     * ignores the activity it is given and returns an injector that is injectActivity itself, so
     * all nine receive the same members.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> activityInjectors() {
        return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>create(9)
                .put(LaunchActivity.class, () -> (LaunchActivityInjector.LaunchActivityInjectorFactory) a -> (LaunchActivityInjector) this::injectActivity)
                .put(StartActivity.class, () -> (StartActivityInjector.StartActivityInjectorFactory) a -> (StartActivityInjector) this::injectActivity)
                .put(MainActivity.class, () -> (MainActivityInjector.MainActivityInjectorFactory) a -> (MainActivityInjector) this::injectActivity)
                .put(MainActivity2.class, () -> (MainActivity2Injector.MainActivity2InjectorFactory) a -> (MainActivity2Injector) this::injectActivity)
                .put(AreaEditActivity.class, () -> (AreaEditActivityInjector.AreaEditActivityInjectorFactory) a -> (AreaEditActivityInjector) this::injectActivity)
                .put(NewsListActivity.class, () -> (NewsListActivityInjector.NewsListActivityInjectorFactory) a -> (NewsListActivityInjector) this::injectActivity)
                .put(UserProfileEditActivity.class, () -> (UserProfileEditActivityInjector.UserProfileEditActivityInjectorFactory) a -> (UserProfileEditActivityInjector) this::injectActivity)
                .put(GPSRegMenuActivity.class, () -> (GPSRegMenuActivityInjector.GPSRegMenuActivityInjectorFactory) a -> (GPSRegMenuActivityInjector) this::injectActivity)
                .put(StateRequireUpdateActivity.class, () -> (StateRequireUpdateActivityInjector.StateRequireUpdateActivityInjectorFactory) a -> (StateRequireUpdateActivityInjector) this::injectActivity)
                .build();
    }

    /**
     * The fragments' subcomponents of one activity: all of them share that activity's navigator.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> fragmentInjectors(ScreenNavigator nav) {
        // Thirty-two fragment classes. Every injector first runs injectFragment, then sets at most
        // one more member: usually the shared ViewModel factory, for a few a use case, and for
        // IntroFragment, TermsFragment, GPSRegMenuFragment and NewsListFragment nothing more.
        return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>create(32)
                .put(ExtendPeriodFragment.class, () -> (ExtendPeriodFragmentInjector.ExtendPeriodFragmentInjectorFactory) f -> (ExtendPeriodFragmentInjector) i -> {
                    // injectFragment takes a BaseFragment, so any fragment added to this map must
                    // extend BaseFragment or it will not compile.
                    injectFragment(i, nav);
                    // This fragment's factory goes through FragmentBinder.setLifecycleOwner; the
                    // value is the same ViewModel factory the other entries get.
                    FragmentBinder.setLifecycleOwner(i, viewModelFactoryProvider.get());
                })
                .put(IntroFragment.class, () -> (IntroFragmentInjector.IntroFragmentInjectorFactory) f -> (IntroFragmentInjector) i -> injectFragment(i, nav))
                .put(TermsFragment.class, () -> (TermsFragmentInjector.TermsFragmentInjectorFactory) f -> (TermsFragmentInjector) i -> injectFragment(i, nav))
                .put(LoginFragment.class, () -> (LoginFragmentInjector.LoginFragmentInjectorFactory) f -> (LoginFragmentInjector) i -> {
                    injectFragment(i, nav);
                    gps.login.LoginFactoryInjector.setViewModelFactory(i, viewModelFactoryProvider.get());
                })
                .put(RegisterFragment.class, () -> (RegisterFragmentInjector.RegisterFragmentInjectorFactory) f -> (RegisterFragmentInjector) i -> {
                    injectFragment(i, nav);
                    app.register.RegisterFragmentBinder.injectViewModelFactory(i, viewModelFactoryProvider.get());
                })
                .put(MailConfirmFragment.class, () -> (MailConfirmFragmentInjector.MailConfirmFragmentInjectorFactory) f -> (MailConfirmFragmentInjector) i -> {
                    injectFragment(i, nav);
                    app.mailconfirm.MailConfirmInjector.injectViewModelFactory(i, viewModelFactoryProvider.get());
                })
                .put(MapFragment.class, () -> (MapFragmentInjector.MapFragmentInjectorFactory) f -> (MapFragmentInjector) i -> {
                    injectFragment(i, nav);
                    // MapFragment and MarkerEditFragment take the same factory through two
                    // different helper classes in app.gpsmap.
                    app.gpsmap.FragmentInjector.injectFactory(i, viewModelFactoryProvider.get());
                })
                .put(MarkerEditFragment.class, () -> (MarkerEditFragmentInjector.MarkerEditFragmentInjectorFactory) f -> (MarkerEditFragmentInjector) i -> {
                    injectFragment(i, nav);
                    app.gpsmap.ActivityInjector.injectFactory(i, viewModelFactoryProvider.get());
                })
                .put(MenuFragment.class, () -> (MenuFragmentInjector.MenuFragmentInjectorFactory) f -> (MenuFragmentInjector) i -> {
                    injectFragment(i, nav);
                    app.menu.MenuFragmentInjector.injectViewModelFactory(i, viewModelFactoryProvider.get());
                })
                .put(GPSSelectFragment.class, () -> (GPSSelectFragmentInjector.GPSSelectFragmentInjectorFactory) f -> (GPSSelectFragmentInjector) i -> {
                    injectFragment(i, nav);
                    // Set by plain field assignment, so GPSSelectFragment's viewModelFactory field
                    // must stay accessible from this package.
                    i.viewModelFactory = viewModelFactoryProvider.get();
                })
                .put(ProfileEditFragment.class, () -> (ProfileEditFragmentInjector.ProfileEditFragmentInjectorFactory) f -> (ProfileEditFragmentInjector) i -> {
                    injectFragment(i, nav);
                    app.profile.ProfileEditFactoryInjector.injectFactory(i, viewModelFactoryProvider.get());
                })
                .put(EditFieldFragment.class, () -> (EditFieldFragmentInjector.EditFieldFragmentInjectorFactory) f -> (EditFieldFragmentInjector) i -> {
                    injectFragment(i, nav);
                    app.edit.EditFieldFragmentInjector.injectViewModelFactory(i, viewModelFactoryProvider.get());
                })
                .put(GpsProfileFragment.class, () -> (GpsProfileFragmentInjector.GpsProfileFragmentInjectorFactory) f -> (GpsProfileFragmentInjector) i -> {
                    injectFragment(i, nav);
                    app.billing2.ViewModelInjector.injectFactory(i, viewModelFactoryProvider.get());
                })
                .put(GpsConfigFragment.class, () -> (GpsConfigFragmentInjector.GpsConfigFragmentInjectorFactory) f -> (GpsConfigFragmentInjector) i -> {
                    injectFragment(i, nav);
                    app.gps2.GpsConfigInjector.setViewModelFactory(i, viewModelFactoryProvider.get());
                })
                .put(FlightModeFragment.class, () -> (FlightModeFragmentInjector.FlightModeFragmentInjectorFactory) f -> (FlightModeFragmentInjector) i -> {
                    injectFragment(i, nav);
                    app.flightmode.PageInjector.injectPage(i, viewModelFactoryProvider.get());
                })
                .put(GpsSleepSettingFragment.class, () -> (GpsSleepSettingFragmentInjector.GpsSleepSettingFragmentInjectorFactory) f -> (GpsSleepSettingFragmentInjector) i -> {
                    injectFragment(i, nav);
                    // Takes the GPS config use case itself, from the same provider as the
                    // SleepTimeSelectFragment entry below, instead of a ViewModel factory.
                    pririvik.UseCaseInjector.injectGpsConfigUseCase(i, gpsConfigUseCaseProvider.get());
                })
                .put(SleepTimeSelectFragment.class, () -> (SleepTimeSelectFragmentInjector.SleepTimeSelectFragmentInjectorFactory) f -> (SleepTimeSelectFragmentInjector) i -> {
                    injectFragment(i, nav);
                    app.sleeptime.select.UseCaseInjector.injectGpsConfigUseCase(i, gpsConfigUseCaseProvider.get());
                })
                .put(NotificationConfigFragment.class, () -> (NotificationConfigFragmentInjector.NotificationConfigFragmentInjectorFactory) f -> (NotificationConfigFragmentInjector) i -> {
                    injectFragment(i, nav);
                    app.notification.NotificationConfigFragmentBinder.setViewModelFactory(i, viewModelFactoryProvider.get());
                })
                .put(AreaConfigFragment.class, () -> (AreaConfigFragmentInjector.AreaConfigFragmentInjectorFactory) f -> (AreaConfigFragmentInjector) i -> {
                    injectFragment(i, nav);
                    app.area2.ViewModelFactoryInjector.setViewModelFactory(i, viewModelFactoryProvider.get());
                })
                .put(FastMotionConfigFragment.class, () -> (FastMotionConfigFragmentInjector.FastMotionConfigFragmentInjectorFactory) f -> (FastMotionConfigFragmentInjector) i -> {
                    injectFragment(i, nav);
                    // FastMotionConfigFragment is the only reader of fastMotionUseCaseProvider.
                    fastmotion.UseCaseInjector.injectFastMotionUseCase(i, fastMotionUseCaseProvider.get());
                })
                .put(BatteryConfigFragment.class, () -> (BatteryConfigFragmentInjector.BatteryConfigFragmentInjectorFactory) f -> (BatteryConfigFragmentInjector) i -> {
                    injectFragment(i, nav);
                    // The fragment gets the factory; the BatteryConfigViewModel entry in turn
                    // reads batteryUseCaseProvider.
                    battery.ViewModelFactoryInjector.injectViewModelFactory(i, viewModelFactoryProvider.get());
                })
                .put(GpsInfoFragment.class, () -> (GpsInfoFragmentInjector.GpsInfoFragmentInjectorFactory) f -> (GpsInfoFragmentInjector) i -> {
                    injectFragment(i, nav);
                    // GpsInfoFragment's factory goes through ListenerBinder.setListener; the value
                    // is still the shared ViewModel factory.
                    app.gpsinfo.ListenerBinder.setListener(i, viewModelFactoryProvider.get());
                })
                .put(GpsUpdateFragment.class, () -> (GpsUpdateFragmentInjector.GpsUpdateFragmentInjectorFactory) f -> (GpsUpdateFragmentInjector) i -> {
                    injectFragment(i, nav);
                    app.gpsupdate.ui.GpsUpdateFragmentInjector.setViewModelFactory(i, viewModelFactoryProvider.get());
                })
                .put(WatcherListFragment.class, () -> (WatcherListFragmentInjector.WatcherListFragmentInjectorFactory) f -> (WatcherListFragmentInjector) i -> {
                    injectFragment(i, nav);
                    app.watcher.WatcherListFragmentInjector.injectViewModelFactory(i, viewModelFactoryProvider.get());
                })
                .put(ShareLinkFragment.class, () -> (ShareLinkFragmentInjector.ShareLinkFragmentInjectorFactory) f -> (ShareLinkFragmentInjector) i -> {
                    injectFragment(i, nav);
                    app.talleren.ShareLinkFragmentInjector.injectViewModelFactory(i, viewModelFactoryProvider.get());
                })
                .put(OwnerChangeFragment.class, () -> (OwnerChangeFragmentInjector.OwnerChangeFragmentInjectorFactory) f -> (OwnerChangeFragmentInjector) i -> {
                    injectFragment(i, nav);
                    // Gets the GPS use case directly; the App receives a value from the same
                    // provider at inject.
                    app.owner.OwnerChangeFragmentMembersInjector.injectGpsUseCase(i, gpsUseCaseProvider.get());
                })
                .put(AreaEditFragment.class, () -> (AreaEditFragmentInjector.AreaEditFragmentInjectorFactory) f -> (AreaEditFragmentInjector) i -> {
                    injectFragment(i, nav);
                    app.area.edit.AreaEditFragmentInjector.injectViewModelFactory(i, viewModelFactoryProvider.get());
                })
                .put(AreaAdjustFragment.class, () -> (AreaAdjustFragmentInjector.AreaAdjustFragmentInjectorFactory) f -> (AreaAdjustFragmentInjector) i -> {
                    injectFragment(i, nav);
                    // AreaAdjustFragment's factory goes through StateBinder.setState; the value is
                    // the shared ViewModel factory.
                    app.lorrorel.StateBinder.setState(i, viewModelFactoryProvider.get());
                })
                .put(GpsRegistrationFragment.class, () -> (GpsRegistrationFragmentInjector.GpsRegistrationFragmentInjectorFactory) f -> (GpsRegistrationFragmentInjector) i -> {
                    injectFragment(i, nav);
                    app.account.login.FactoryInjector.injectFactory(i, viewModelFactoryProvider.get());
                })
                .put(ShareFragment.class, () -> (ShareFragmentInjector.ShareFragmentInjectorFactory) f -> (ShareFragmentInjector) i -> {
                    injectFragment(i, nav);
                    gps.share.ShareFactoryInjector.setViewModelFactory(i, viewModelFactoryProvider.get());
                })
                .put(GPSRegMenuFragment.class, () -> (GPSRegMenuFragmentInjector.GPSRegMenuFragmentInjectorFactory) f -> (GPSRegMenuFragmentInjector) i -> injectFragment(i, nav))
                .put(NewsListFragment.class, () -> (NewsListFragmentInjector.NewsListFragmentInjectorFactory) f -> (NewsListFragmentInjector) i -> injectFragment(i, nav))
                .build();
    }

    /**
     * Builds a new dispatcher over the given class-keyed map, with an empty string-keyed map;
     * dagger.android then injects an object by looking up its class and throws if no entry
     * matches.
     */
    private DispatchingAndroidInjector<Object> dispatchingAndroidInjector(Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectors) {
        return DispatchingAndroidInjector_Factory.newInstance(injectors, Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
    }

    @Override
    public void inject(App instance) {
        // The App's dispatcher covers only activity classes; fragment entries live in the
        // dispatchers that injectActivity and injectFragment install.
        DaggerApplication_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector(activityInjectors()));
        AppInjector.injectFirst(instance, commonUseCaseProvider.get());
        // After these three calls the App holds its activity dispatcher and two use cases; nothing
        // else is injected into it.
        AppInjector.injectSecond(instance, gpsUseCaseProvider.get());
    }

    /**
     * Every activity is a MainActivity2: it gets its own ScreenNavigator and the fragment injectors
     * bound to it.
     */
    private void injectActivity(MainActivity2 instance) {
        // A new navigator per activity instance, built from that activity and two use cases; a
        // recreated activity is injected again and gets a new navigator.
        ScreenNavigator navigator = new ScreenNavigator(instance, commonUseCaseProvider.get(), userInfoUseCaseProvider.get());
        // Fragment injectors are built around this navigator and installed before the members
        // below; later fragment injections pass the same navigator on.
        DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector(fragmentInjectors(navigator)));
        // The activity gets the ViewModel factory from the same provider the fragments use.
        app.ui.MainActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
        // The purchase use case is what this activity receives as its session store.
        app.ui.MainActivityInjector.injectSessionStore(instance, purchaseUseCaseProvider.get());
        // The user info use case here and the one inside the navigator come from the same
        // forwarding provider.
        app.ui.MainActivityInjector.injectUserInfoUseCase(instance, userInfoUseCaseProvider.get());
        // Hands over the same navigator the fragment injectors captured, so the activity and its
        // fragments navigate through one object.
        app.ui.MainActivityInjector.injectNavigationController(instance, navigator);
    }

    private void injectFragment(BaseFragment instance, ScreenNavigator navigator) {
        // Rebuilds the full fragment map around the parent's navigator, so child fragments of this
        // fragment are injected with the same navigator; each fragment injection allocates a new
        // map and dispatcher.
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector(fragmentInjectors(navigator)));
        app.ui.FragmentInjector.injectNavigationController(instance, navigator);
    }

    /**
     * Collects the App and optional modules; setters return the builder for chaining and can be
     * called in any order before build.
     */
    public static final class Builder {
        private App application;
        /**
         * Left null until build fills any unset one from its Companion instance.
         */
        private NetworkModule networkModule;
        private UseCaseModule useCaseModule;
        private DataModule dataModule;

        /**
         * Private so builders come only from DaggerAppComponent.builder().
         */
        private Builder() {
        }

        public Builder application(App application) {
            this.application = Preconditions.checkNotNull(application);
            return this;
        }

        public Builder networkModule(NetworkModule networkModule) {
            // Null throws here; to use the default module, skip this call instead.
            this.networkModule = Preconditions.checkNotNull(networkModule);
            return this;
        }

        public Builder useCaseModule(UseCaseModule useCaseModule) {
            this.useCaseModule = Preconditions.checkNotNull(useCaseModule);
            return this;
        }

        public Builder dataModule(DataModule dataModule) {
            this.dataModule = Preconditions.checkNotNull(dataModule);
            return this;
        }

        /**
         * Modules are resolved before the constructor runs, so initialize never sees a null
         * module.
         */
        public DaggerAppComponent build() {
            // Throws if application was never set; the App has no default, unlike the three
            // modules.
            Preconditions.checkBuilderRequirement(application, App.class);
            if (networkModule == null) {
                // The Companion instance is used whenever no network module was given; the same
                // rule applies to the other two modules below.
                networkModule = NetworkModule.Companion.getInstance();
            }
            if (useCaseModule == null) {
                useCaseModule = UseCaseModule.Companion.getInstance();
            }
            if (dataModule == null) {
                dataModule = DataModule.Companion.getInstance();
            }
            // Each build call makes a new component with its own provider fields, so two builds do
            // not share providers.
            return new DaggerAppComponent(application, networkModule, useCaseModule, dataModule);
        }
    }
}
