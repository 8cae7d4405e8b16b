/*
 * Builds the app's dependency graph as a tree of nested components. The application-level
 * component is created once through Builder. The retained and service builders it hands out lead
 * on to activity, view-model, fragment, view and view-with-fragment components, and each child
 * keeps a reference to the ancestors it was built from. Long-lived objects sit behind DoubleCheck
 * providers and are made once, on first use. Repositories and view models are built anew on each
 * request. Int-keyed SwitchingProvider classes turn each provider's get() into a call to the
 * matching private factory method.
 */
package com.zentaro.sleep.base;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.zentaro.sleep.api.ApiModule;
import com.zentaro.sleep.api.ApiModule_ProvideApiServiceFactory;
import com.zentaro.sleep.api.ApiModule_ProvideBaseUrlFactory;
import com.zentaro.sleep.api.ApiModule_ProvideOkHttpClientFactory;
import com.zentaro.sleep.api.ApiModule_ProvideRetrofitFactory;
import com.zentaro.sleep.api.ApiService;
import com.zentaro.sleep.api.AppExecutors;
import com.zentaro.sleep.api.HiltWrapper_ApiModule;
import com.zentaro.sleep.common.dialog.PrivacyDialog;
import com.zentaro.sleep.db.AppRoomDataBase;
import com.zentaro.sleep.db.DBModule;
import com.zentaro.sleep.db.DBModule_ProvideDBAudioVolumeDaoFactory;
import com.zentaro.sleep.db.DBModule_ProvideDBEndAudioDaoFactory;
import com.zentaro.sleep.db.DBModule_ProvideDBPlayHistoryDaoFactory;
import com.zentaro.sleep.db.DBModule_ProvideDBSearchHistoryDaoFactory;
import com.zentaro.sleep.db.DBModule_ProvideDBWhiteNoiseAudioDaoFactory;
import com.zentaro.sleep.db.DBModule_ProvideDbFactory;
import com.zentaro.sleep.db.dao.DBAudioVolumeDao;
import com.zentaro.sleep.db.dao.DBEndAudioDao;
import com.zentaro.sleep.db.dao.DBPlayHistoryDao;
import com.zentaro.sleep.db.dao.DBSearchHistoryDao;
import com.zentaro.sleep.db.dao.DBWhiteNoiseAudioDao;
import com.zentaro.sleep.download.DownloadWhiteNoiseService;
import com.zentaro.sleep.download.DownloadWhiteNoiseService_MembersInjector;
import com.zentaro.sleep.player.MusicService;
import com.zentaro.sleep.player.MusicService_MembersInjector;
import com.zentaro.sleep.repository.CategoryListRepository;
import com.zentaro.sleep.repository.CollectListRepository;
import com.zentaro.sleep.repository.CommonAudioRepository;
import com.zentaro.sleep.repository.DownloadWhiteNoiseRepository;
import com.zentaro.sleep.repository.FeedbackRepository;
import com.zentaro.sleep.repository.FocusHostListRepository;
import com.zentaro.sleep.repository.HomeActivityMoreAudioListRepository;
import com.zentaro.sleep.repository.HomeRepository;
import com.zentaro.sleep.repository.HomeSpecialAudioListRepository;
import com.zentaro.sleep.repository.HomeWhiteNoiseRepository;
import com.zentaro.sleep.repository.HostDetailsRepository;
import com.zentaro.sleep.repository.HostDetailsVipListRepository;
import com.zentaro.sleep.repository.HostVipListRepository;
import com.zentaro.sleep.repository.LoginRepository;
import com.zentaro.sleep.repository.MainRepository;
import com.zentaro.sleep.repository.MineRepository;
import com.zentaro.sleep.repository.MusicRepository;
import com.zentaro.sleep.repository.PayChannelRepository;
import com.zentaro.sleep.repository.PlayHistoryListRepository;
import com.zentaro.sleep.repository.PlayerRepository;
import com.zentaro.sleep.repository.RelaxAudioListRepository;
import com.zentaro.sleep.repository.SearchRepository;
import com.zentaro.sleep.repository.SettingRepository;
import com.zentaro.sleep.repository.VolumeRepository;
import com.zentaro.sleep.repository.WhiteNoiseAudioListRepository;
import com.zentaro.sleep.repository.WhiteNoiseRepository;
import com.zentaro.sleep.ui.category.CategoryFragment;
import com.zentaro.sleep.ui.category.fragment.CommonAudioFragment;
import com.zentaro.sleep.ui.category.fragment.WhiteNoiseAudioListFragment;
import com.zentaro.sleep.ui.category.fragment.WhiteNoiseFragment;
import com.zentaro.sleep.ui.category.model.CategoryListViewModel;
import com.zentaro.sleep.ui.category.model.CategoryListViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zentaro.sleep.ui.category.model.CommonAudioViewModel;
import com.zentaro.sleep.ui.category.model.CommonAudioViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zentaro.sleep.ui.category.model.WhiteNoiseAudioListViewModel;
import com.zentaro.sleep.ui.category.model.WhiteNoiseAudioListViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zentaro.sleep.ui.category.model.WhiteNoiseViewModel;
import com.zentaro.sleep.ui.category.model.WhiteNoiseViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zentaro.sleep.ui.home.HomeActivityMoreAudioListActivity;
import com.zentaro.sleep.ui.home.HomeFragment;
import com.zentaro.sleep.ui.home.HomeSpecialAudioListActivity;
import com.zentaro.sleep.ui.home.HomeWhiteNoiseActivity;
import com.zentaro.sleep.ui.home.HostDetailsActivity;
import com.zentaro.sleep.ui.home.RelaxAudioListActivity;
import com.zentaro.sleep.ui.home.SearchActivity;
import com.zentaro.sleep.ui.home.ZmGifActivity;
import com.zentaro.sleep.ui.home.dialog.BuyHostVipDialog;
import com.zentaro.sleep.ui.home.model.BuyHostVIpViewModel;
import com.zentaro.sleep.ui.home.model.BuyHostVIpViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zentaro.sleep.ui.home.model.HomeActivityMoreAudioListViewModel;
import com.zentaro.sleep.ui.home.model.HomeActivityMoreAudioListViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zentaro.sleep.ui.home.model.HomeSpecialAudioListViewModel;
import com.zentaro.sleep.ui.home.model.HomeSpecialAudioListViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zentaro.sleep.ui.home.model.HomeViewModel;
import com.zentaro.sleep.ui.home.model.HomeViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zentaro.sleep.ui.home.model.HomeWhiteNoiseViewModel;
import com.zentaro.sleep.ui.home.model.HomeWhiteNoiseViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zentaro.sleep.ui.home.model.HostDetailsViewModel;
import com.zentaro.sleep.ui.home.model.HostDetailsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zentaro.sleep.ui.home.model.RelaxAudioListViewModel;
import com.zentaro.sleep.ui.home.model.RelaxAudioListViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zentaro.sleep.ui.home.model.SearchViewModel;
import com.zentaro.sleep.ui.home.model.SearchViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zentaro.sleep.ui.main.MainActivity;
import com.zentaro.sleep.ui.main.WebActivity;
import com.zentaro.sleep.ui.main.WelcomeActivity;
import com.zentaro.sleep.ui.main.model.MainViewModel;
import com.zentaro.sleep.ui.main.model.MainViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zentaro.sleep.ui.mine.AboutActivity;
import com.zentaro.sleep.ui.mine.CollectListActivity;
import com.zentaro.sleep.ui.mine.FeedbackActivity;
import com.zentaro.sleep.ui.mine.FocusHostListActivity;
import com.zentaro.sleep.ui.mine.HostVipListActivity;
import com.zentaro.sleep.ui.mine.LoginActivity;
import com.zentaro.sleep.ui.mine.MineFragment;
import com.zentaro.sleep.ui.mine.SettingActivity;
import com.zentaro.sleep.ui.mine.dialog.ContactDialog;
import com.zentaro.sleep.ui.mine.dialog.PayChannelDialog;
import com.zentaro.sleep.ui.mine.model.CollectListViewModel;
import com.zentaro.sleep.ui.mine.model.CollectListViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zentaro.sleep.ui.mine.model.FeedbackViewModel;
import com.zentaro.sleep.ui.mine.model.FeedbackViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zentaro.sleep.ui.mine.model.FocusHostListViewModel;
import com.zentaro.sleep.ui.mine.model.FocusHostListViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zentaro.sleep.ui.mine.model.HostVipListViewModel;
import com.zentaro.sleep.ui.mine.model.HostVipListViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zentaro.sleep.ui.mine.model.LoginViewModel;
import com.zentaro.sleep.ui.mine.model.LoginViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zentaro.sleep.ui.mine.model.MineViewModel;
import com.zentaro.sleep.ui.mine.model.MineViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zentaro.sleep.ui.mine.model.PayChannelViewModel;
import com.zentaro.sleep.ui.mine.model.PayChannelViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zentaro.sleep.ui.mine.model.SettingViewModel;
import com.zentaro.sleep.ui.mine.model.SettingViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zentaro.sleep.ui.play.PlayerActivity;
import com.zentaro.sleep.ui.play.dialog.PlayHistoryListDialog;
import com.zentaro.sleep.ui.play.dialog.PlayerListDialog;
import com.zentaro.sleep.ui.play.dialog.TimerDialog;
import com.zentaro.sleep.ui.play.dialog.VolumeDialog;
import com.zentaro.sleep.ui.play.dialog.WhiteNoiseDialog;
import com.zentaro.sleep.ui.play.fragment.CollectListFragment;
import com.zentaro.sleep.ui.play.fragment.PlayHistoryListFragment;
import com.zentaro.sleep.ui.play.model.PlayHistoryListViewModel;
import com.zentaro.sleep.ui.play.model.PlayHistoryListViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zentaro.sleep.ui.play.model.PlayerViewModel;
import com.zentaro.sleep.ui.play.model.PlayerViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zentaro.sleep.ui.play.model.VolumeViewModel;
import com.zentaro.sleep.ui.play.model.VolumeViewModel_HiltModules_KeyModule_ProvideFactory;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Application-wide component. It holds the singleton bindings (AppExecutors, the Room database and
 * its five DAOs) and hands itself to every nested builder, so retained, activity, view-model and
 * service components all read the same instances. Only Builder creates it.
 */
public final class DaggerAppApplication_HiltComponents_SingletonC extends AppApplication_HiltComponents.SingletonC {
  /**
   * Supplies the Application object to appRoomDataBase and to the view-model factory built in
   * ActivityCImpl. Builder.build refuses to create the component while this is null, so every
   * method can read it without a check.
   */
  private final ApplicationContextModule applicationContextModule;

  /**
   * Receiver for every DBModule_Provide... call below. Builder.build fills in a default new
   * DBModule when none was set, so this field is non-null once construction finishes.
   */
  private final DBModule dBModule;

  /**
   * Passed into every nested builder, component and SwitchingProvider so they can reach this
   * component's private factory methods and provider fields.
   */
  private final DaggerAppApplication_HiltComponents_SingletonC singletonC = this;

  /**
   * Holds one AppExecutors for the whole component. Every repository that ViewModelCImpl builds,
   * except the DB-only ones, reads this same instance through get().
   */
  private Provider<AppExecutors> appExecutorsProvider;

  /**
   * Memoized database. Nothing reads it directly except the five DAO factory methods, so the
   * database is opened only when the first DAO is requested.
   */
  private Provider<AppRoomDataBase> provideDbProvider;

  /**
   * This field and the four DAO provider fields below are each wrapped in DoubleCheck. Repeated
   * get() calls from repositories in different view models and services therefore return one DAO
   * instance per type for the life of this component.
   */
  private Provider<DBPlayHistoryDao> provideDBPlayHistoryDaoProvider;

  private Provider<DBWhiteNoiseAudioDao> provideDBWhiteNoiseAudioDaoProvider;

  private Provider<DBSearchHistoryDao> provideDBSearchHistoryDaoProvider;

  private Provider<DBAudioVolumeDao> provideDBAudioVolumeDaoProvider;

  private Provider<DBEndAudioDao> provideDBEndAudioDaoProvider;

  /**
   * Private, so Builder.build is the only way in, and both modules arrive non-null by then.
   */
  private DaggerAppApplication_HiltComponents_SingletonC(
      ApplicationContextModule applicationContextModuleParam, DBModule dBModuleParam) {
    this.applicationContextModule = applicationContextModuleParam;
    this.dBModule = dBModuleParam;
    // Must run inside the constructor. Until initialize assigns them, all seven provider fields
    // are null, and any repository factory calling get() on them would throw NullPointerException.
    initialize(applicationContextModuleParam, dBModuleParam);

  }

  /**
   * Each call returns an empty Builder. applicationContextModule must be set on it before build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Not cached in this component. Every call goes back through provideOkHttpClient and
   * provideBaseUrl and passes both results to provideRetrofit, so the instance returned depends
   * wholly on ApiModule.
   */
  private Retrofit retrofit() {
    return ApiModule_ProvideRetrofitFactory.provideRetrofit(ApiModule_ProvideOkHttpClientFactory.provideOkHttpClient(), ApiModule_ProvideBaseUrlFactory.provideBaseUrl());
  }

  /**
   * Called once per repository construction. Opening, for example, HomeViewModel and
   * SearchViewModel runs the whole provideRetrofit/provideApiService path twice.
   */
  private ApiService apiService() {
    return ApiModule_ProvideApiServiceFactory.provideApiService(retrofit());
  }

  /**
   * Only SwitchingProvider case 2 calls this. Because provideDbProvider wraps that case in
   * DoubleCheck, provideDb runs at most once per component, with the Application taken from
   * applicationContextModule.
   */
  private AppRoomDataBase appRoomDataBase() {
    return DBModule_ProvideDbFactory.provideDb(dBModule, ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule));
  }

  /**
   * Each DAO method takes the shared database from provideDbProvider instead of calling
   * appRoomDataBase(), so all five DAOs come from the same database object. The method itself is
   * reached only through its memoized provider.
   */
  private DBPlayHistoryDao dBPlayHistoryDao() {
    return DBModule_ProvideDBPlayHistoryDaoFactory.provideDBPlayHistoryDao(dBModule, provideDbProvider.get());
  }

  private DBWhiteNoiseAudioDao dBWhiteNoiseAudioDao() {
    return DBModule_ProvideDBWhiteNoiseAudioDaoFactory.provideDBWhiteNoiseAudioDao(dBModule, provideDbProvider.get());
  }

  private DBSearchHistoryDao dBSearchHistoryDao() {
    return DBModule_ProvideDBSearchHistoryDaoFactory.provideDBSearchHistoryDao(dBModule, provideDbProvider.get());
  }

  private DBAudioVolumeDao dBAudioVolumeDao() {
    return DBModule_ProvideDBAudioVolumeDaoFactory.provideDBAudioVolumeDao(dBModule, provideDbProvider.get());
  }

  private DBEndAudioDao dBEndAudioDao() {
    return DBModule_ProvideDBEndAudioDaoFactory.provideDBEndAudioDao(dBModule, provideDbProvider.get());
  }

  @SuppressWarnings("unchecked")
  private void initialize(final ApplicationContextModule applicationContextModuleParam,
      final DBModule dBModuleParam) {
    // DoubleCheck makes this lazy. No AppExecutors exists until the first repository asks for one,
    // and later get() calls return that first instance, including under concurrent access.
    this.appExecutorsProvider = DoubleCheck.provider(new SwitchingProvider<AppExecutors>(singletonC, 0));
    // The database uses id 2 although it is assigned second, because ids follow the switch cases
    // and not the order of these assignments. All five DAO providers read this field at their
    // first get(), so one database instance backs every DAO.
    this.provideDbProvider = DoubleCheck.provider(new SwitchingProvider<AppRoomDataBase>(singletonC, 2));
    // The id picks the switch case. Pairs: 1 play history, 3 white-noise audio, 4 search history,
    // 5 audio volume, 6 end audio, matching the field each provider is stored in.
    this.provideDBPlayHistoryDaoProvider = DoubleCheck.provider(new SwitchingProvider<DBPlayHistoryDao>(singletonC, 1));
    this.provideDBWhiteNoiseAudioDaoProvider = DoubleCheck.provider(new SwitchingProvider<DBWhiteNoiseAudioDao>(singletonC, 3));
    this.provideDBSearchHistoryDaoProvider = DoubleCheck.provider(new SwitchingProvider<DBSearchHistoryDao>(singletonC, 4));
    this.provideDBAudioVolumeDaoProvider = DoubleCheck.provider(new SwitchingProvider<DBAudioVolumeDao>(singletonC, 5));
    this.provideDBEndAudioDaoProvider = DoubleCheck.provider(new SwitchingProvider<DBEndAudioDao>(singletonC, 6));
  }

  /**
   * Performs no work: this component binds no members on the application object.
   */
  @Override
  public void injectAppApplication(AppApplication appApplication) {
  }

  /**
   * Returns an empty set every time. No Boolean is contributed to this flag set, so whoever reads
   * it sees no entries and applies its default.
   */
  @Override
  public Set<Boolean> getDisableFragmentGetContextFix() {
    return ImmutableSet.<Boolean>of();
  }

  /**
   * A new builder per call. Each build() on it yields an independent ActivityRetainedCImpl, with
   * its own memoized lifecycle and its own view-model builders, all sharing this component's
   * singletons.
   */
  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    return new ActivityRetainedCBuilder(singletonC);
  }

  /**
   * A new builder per call. The caller must pass the Service through service() before build(), or
   * build() throws.
   */
  @Override
  public ServiceComponentBuilder serviceComponentBuilder() {
    return new ServiceCBuilder(singletonC);
  }

  /**
   * Maps an int id to one singleton binding so a single class can back every provider field. Ids 0
   * to 6 are the only valid values.
   */
  private static final class SwitchingProvider<T> implements Provider<T> {
    /**
     * Back-reference used by the cases to call the private factory methods of the enclosing
     * component.
     */
    private final DaggerAppApplication_HiltComponents_SingletonC singletonC;

    /**
     * Fixed at construction. Only values 0 to 6 reach a case.
     */
    private final int id;

    SwitchingProvider(DaggerAppApplication_HiltComponents_SingletonC singletonC, int id) {
      this.singletonC = singletonC;
      this.id = id;
    }

    /**
     * Dispatches on id every time and holds no cache of its own. Single-instance behaviour comes
     * only from the DoubleCheck wrapper in initialize; a bare SwitchingProvider would build a new
     * object per call.
     */
    @SuppressWarnings("unchecked")
    @Override
    public T get() {
      switch (id) {
        case 0: // com.zentaro.sleep.api.AppExecutors 
        // AppExecutors is built with no arguments, so this case has no dependency on other
        // providers and can run first.
        return (T) new AppExecutors();

        case 1: // com.zentaro.sleep.db.dao.DBPlayHistoryDao 
        // Calls into dBPlayHistoryDao(), which itself reads provideDbProvider. Requesting a DAO
        // first therefore opens the database through case 2 if it was not yet open.
        return (T) singletonC.dBPlayHistoryDao();

        case 2: // com.zentaro.sleep.db.AppRoomDataBase 
        return (T) singletonC.appRoomDataBase();

        case 3: // com.zentaro.sleep.db.dao.DBWhiteNoiseAudioDao 
        return (T) singletonC.dBWhiteNoiseAudioDao();

        case 4: // com.zentaro.sleep.db.dao.DBSearchHistoryDao 
        return (T) singletonC.dBSearchHistoryDao();

        case 5: // com.zentaro.sleep.db.dao.DBAudioVolumeDao 
        return (T) singletonC.dBAudioVolumeDao();

        case 6: // com.zentaro.sleep.db.dao.DBEndAudioDao 
        return (T) singletonC.dBEndAudioDao();

        // Reached only if a provider was created with an id outside 0 to 6.
        default: throw new AssertionError(id);
      }
    }
  }

  /**
   * Needs no seed instance, so build() has no requirement check and always returns a fresh
   * ActivityRetainedCImpl tied to the shared singleton component.
   */
  private static final class ActivityRetainedCBuilder implements AppApplication_HiltComponents.ActivityRetainedC.Builder {
    private final DaggerAppApplication_HiltComponents_SingletonC singletonC;

    private ActivityRetainedCBuilder(DaggerAppApplication_HiltComponents_SingletonC singletonC) {
      this.singletonC = singletonC;
    }

    @Override
    public AppApplication_HiltComponents.ActivityRetainedC build() {
      return new ActivityRetainedCImpl(singletonC);
    }
  }

  /**
   * Collects the Service that a ServiceCImpl is created for. The component itself binds nothing
   * from that Service; it only injects repositories into it.
   */
  private static final class ServiceCBuilder implements AppApplication_HiltComponents.ServiceC.Builder {
    private final DaggerAppApplication_HiltComponents_SingletonC singletonC;

    private Service service;

    private ServiceCBuilder(DaggerAppApplication_HiltComponents_SingletonC singletonC) {
      this.singletonC = singletonC;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      // Preconditions.checkNotNull throws NullPointerException here, at the setter, so a null
      // Service fails before build() is reached.
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public AppApplication_HiltComponents.ServiceC build() {
      // checkBuilderRequirement throws IllegalStateException naming Service when service() was
      // never called, so a half-configured builder cannot produce a component.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonC, service);
    }
  }

  /**
   * Created only by FragmentCImpl, which passes itself together with its activity, retained and
   * singleton ancestors. The caller supplies the View.
   */
  private static final class ViewWithFragmentCBuilder implements AppApplication_HiltComponents.ViewWithFragmentC.Builder {
    private final DaggerAppApplication_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(DaggerAppApplication_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public AppApplication_HiltComponents.ViewWithFragmentC build() {
      // A missing view() call fails here with IllegalStateException rather than later inside the
      // component.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonC, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  /**
   * Created only by ActivityCImpl.fragmentComponentBuilder, carrying the activity and retained
   * ancestors. Each Fragment gets its own FragmentCImpl on build().
   */
  private static final class FragmentCBuilder implements AppApplication_HiltComponents.FragmentC.Builder {
    private final DaggerAppApplication_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(DaggerAppApplication_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      // Null is rejected at once with NullPointerException, so fragment stays null only if
      // fragment() is never called, which build() then reports.
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public AppApplication_HiltComponents.FragmentC build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonC, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * Like ViewWithFragmentCBuilder but rooted at an activity, with no fragment ancestor. Created
   * only by ActivityCImpl.viewComponentBuilder.
   */
  private static final class ViewCBuilder implements AppApplication_HiltComponents.ViewC.Builder {
    private final DaggerAppApplication_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(DaggerAppApplication_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public AppApplication_HiltComponents.ViewC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonC, activityRetainedCImpl, activityCImpl, view);
    }
  }

  /**
   * Created only by ActivityRetainedCImpl, so every ActivityCImpl shares the retained component,
   * and through it the view-model builders, of the builder's owner.
   */
  private static final class ActivityCBuilder implements AppApplication_HiltComponents.ActivityC.Builder {
    private final DaggerAppApplication_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(DaggerAppApplication_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public AppApplication_HiltComponents.ActivityC build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      // The Activity is required here but not stored by ActivityCImpl, whose inject methods all do
      // nothing.
      return new ActivityCImpl(singletonC, activityRetainedCImpl, activity);
    }
  }

  /**
   * Builds one ViewModelCImpl per SavedStateHandle. ActivityCImpl creates a fresh builder for each
   * factory request, so no builder state is shared between view-model requests.
   */
  private static final class ViewModelCBuilder implements AppApplication_HiltComponents.ViewModelC.Builder {
    private final DaggerAppApplication_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelCBuilder(DaggerAppApplication_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      // checkNotNull rejects a null handle at once with NullPointerException.
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public AppApplication_HiltComponents.ViewModelC build() {
      // Without a prior savedStateHandle() call this throws IllegalStateException naming
      // SavedStateHandle.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      return new ViewModelCImpl(singletonC, activityRetainedCImpl, savedStateHandle);
    }
  }

  /**
   * Keeps references to its singleton, retained and activity ancestors but binds nothing and
   * injects nothing itself.
   */
  private static final class ViewCImpl extends AppApplication_HiltComponents.ViewC {
    private final DaggerAppApplication_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    private ViewCImpl(DaggerAppApplication_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl, View viewParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }
  }

  /**
   * Adds no bindings of its own. It forwards view-model requests to the activity and acts as
   * parent for view-with-fragment components.
   */
  private static final class FragmentCImpl extends AppApplication_HiltComponents.FragmentC {
    private final DaggerAppApplication_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(DaggerAppApplication_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Delegates to the activity component. A fragment's view models therefore come from the same
      // key set and the same retained component as its activity's, but through a new factory
      // object on each call.
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      // Passes itself as fragment ancestor, so views inside a fragment reach fragment, activity,
      // retained and singleton levels.
      return new ViewWithFragmentCBuilder(singletonC, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }

    /**
     * This and every inject method below in FragmentCImpl has an empty body: the component binds
     * no fields on these dialogs and fragments.
     */
    @Override
    public void injectBuyHostVipDialog(BuyHostVipDialog buyHostVipDialog) {
    }

    @Override
    public void injectCommonAudioFragment(CommonAudioFragment commonAudioFragment) {
    }

    @Override
    public void injectWhiteNoiseAudioListFragment(
        WhiteNoiseAudioListFragment whiteNoiseAudioListFragment) {
    }

    @Override
    public void injectMineFragment(MineFragment mineFragment) {
    }

    @Override
    public void injectPayChannelDialog(PayChannelDialog payChannelDialog) {
    }

    @Override
    public void injectWhiteNoiseFragment(WhiteNoiseFragment whiteNoiseFragment) {
    }

    @Override
    public void injectVolumeDialog(VolumeDialog volumeDialog) {
    }

    @Override
    public void injectCollectListFragment(CollectListFragment collectListFragment) {
    }

    @Override
    public void injectHomeFragment(HomeFragment homeFragment) {
    }

    @Override
    public void injectContactDialog(ContactDialog contactDialog) {
    }

    @Override
    public void injectPrivacyDialog(PrivacyDialog privacyDialog) {
    }

    @Override
    public void injectPlayHistoryListFragment(PlayHistoryListFragment playHistoryListFragment) {
    }

    @Override
    public void injectWhiteNoiseDialog(WhiteNoiseDialog whiteNoiseDialog) {
    }

    @Override
    public void injectTimerDialog(TimerDialog timerDialog) {
    }

    @Override
    public void injectCategoryFragment(CategoryFragment categoryFragment) {
    }

    @Override
    public void injectPlayerListDialog(PlayerListDialog playerListDialog) {
    }

    @Override
    public void injectPlayHistoryListDialog(PlayHistoryListDialog playHistoryListDialog) {
    }
  }

  /**
   * Activity-level component. It supplies the view-model factory and the fragment and view
   * builders, and holds a reference to its retained parent so view models are built against it.
   */
  private static final class ActivityCImpl extends AppApplication_HiltComponents.ActivityC {
    private final DaggerAppApplication_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(DaggerAppApplication_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Returns a new factory on every call, made from three inputs: the Application from
      // applicationContextModule, the key set from getViewModelKeys(), and a fresh
      // ViewModelCBuilder bound to this activity's retained component.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule), getViewModelKeys(), new ViewModelCBuilder(singletonC, activityRetainedCImpl));
    }

    @Override
    public Set<String> getViewModelKeys() {
      // Builds a 26-entry set of view-model keys from the KeyModule provide() calls.
      // ImmutableSet.of keeps the first of any equal values, so two provide() calls returning the
      // same string would leave a smaller set with no error.
      return ImmutableSet.<String>of(BuyHostVIpViewModel_HiltModules_KeyModule_ProvideFactory.provide(), CategoryListViewModel_HiltModules_KeyModule_ProvideFactory.provide(), CollectListViewModel_HiltModules_KeyModule_ProvideFactory.provide(), CommonAudioViewModel_HiltModules_KeyModule_ProvideFactory.provide(), FeedbackViewModel_HiltModules_KeyModule_ProvideFactory.provide(), FocusHostListViewModel_HiltModules_KeyModule_ProvideFactory.provide(), HomeActivityMoreAudioListViewModel_HiltModules_KeyModule_ProvideFactory.provide(), HomeSpecialAudioListViewModel_HiltModules_KeyModule_ProvideFactory.provide(), HomeViewModel_HiltModules_KeyModule_ProvideFactory.provide(), HomeWhiteNoiseViewModel_HiltModules_KeyModule_ProvideFactory.provide(), HostDetailsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), HostVipListViewModel_HiltModules_KeyModule_ProvideFactory.provide(), LoginViewModel_HiltModules_KeyModule_ProvideFactory.provide(), MainViewModel_HiltModules_KeyModule_ProvideFactory.provide(), MineViewModel_HiltModules_KeyModule_ProvideFactory.provide(), PayChannelViewModel_HiltModules_KeyModule_ProvideFactory.provide(), PlayHistoryListViewModel_HiltModules_KeyModule_ProvideFactory.provide(), PlayerViewModel_HiltModules_KeyModule_ProvideFactory.provide(), RelaxAudioListViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SearchViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SettingViewModel_HiltModules_KeyModule_ProvideFactory.provide(), VolumeViewModel_HiltModules_KeyModule_ProvideFactory.provide(), WhiteNoiseAudioListViewModel_HiltModules_KeyModule_ProvideFactory.provide(), WhiteNoiseViewModel_HiltModules_KeyModule_ProvideFactory.provide(), com.zentaro.sleep.ui.play.model.WhiteNoiseViewModel_HiltModules_KeyModule_ProvideFactory.provide(), com.zentaro.sleep.MainViewModel_HiltModules_KeyModule_ProvideFactory.provide());
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // A new builder on each call. It shares the retained component but carries no
      // SavedStateHandle until one is set.
      return new ViewModelCBuilder(singletonC, activityRetainedCImpl);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // Passes this activity component as parent, so every fragment built through it delegates
      // view-model lookups back here.
      return new FragmentCBuilder(singletonC, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonC, activityRetainedCImpl, activityCImpl);
    }

    /**
     * This and every other inject method in ActivityCImpl has an empty body; no activity fields
     * are bound by this component.
     */
    @Override
    public void injectZmGifActivity(ZmGifActivity zmGifActivity) {
    }

    @Override
    public void injectWebActivity(WebActivity webActivity) {
    }

    @Override
    public void injectHomeActivityMoreAudioListActivity(
        HomeActivityMoreAudioListActivity homeActivityMoreAudioListActivity) {
    }

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
    }

    /**
     * Overloads injectMainActivity: the parameter is the MainActivity in package
     * com.zentaro.sleep, a different class from the ui.main one above, told apart only by its
     * fully qualified name.
     */
    @Override
    public void injectMainActivity(com.zentaro.sleep.MainActivity mainActivity) {
    }

    @Override
    public void injectHostDetailsActivity(HostDetailsActivity hostDetailsActivity) {
    }

    @Override
    public void injectSearchActivity(SearchActivity searchActivity) {
    }

    @Override
    public void injectRelaxAudioListActivity(RelaxAudioListActivity relaxAudioListActivity) {
    }

    @Override
    public void injectWelcomeActivity(WelcomeActivity welcomeActivity) {
    }

    @Override
    public void injectPlayerActivity(PlayerActivity playerActivity) {
    }

    @Override
    public void injectCollectListActivity(CollectListActivity collectListActivity) {
    }

    @Override
    public void injectSettingActivity(SettingActivity settingActivity) {
    }

    @Override
    public void injectFocusHostListActivity(FocusHostListActivity focusHostListActivity) {
    }

    @Override
    public void injectHostVipListActivity(HostVipListActivity hostVipListActivity) {
    }

    @Override
    public void injectLoginActivity(LoginActivity loginActivity) {
    }

    @Override
    public void injectFeedbackActivity(FeedbackActivity feedbackActivity) {
    }

    @Override
    public void injectHomeWhiteNoiseActivity(HomeWhiteNoiseActivity homeWhiteNoiseActivity) {
    }

    @Override
    public void injectHomeSpecialAudioListActivity(
        HomeSpecialAudioListActivity homeSpecialAudioListActivity) {
    }

    @Override
    public void injectAboutActivity(AboutActivity aboutActivity) {
    }
  }

  /**
   * Deepest component level. It holds all four ancestors but binds and injects nothing itself.
   */
  private static final class ViewWithFragmentCImpl extends AppApplication_HiltComponents.ViewWithFragmentC {
    private final DaggerAppApplication_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private ViewWithFragmentCImpl(DaggerAppApplication_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  /**
   * Built once per SavedStateHandle. It owns 26 unmemoized providers, so each get() yields a new
   * view model with its own new repository, while executors and DAOs come from the singleton
   * component.
   */
  private static final class ViewModelCImpl extends AppApplication_HiltComponents.ViewModelC {
    private final DaggerAppApplication_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * This field and the 25 provider fields below are filled by initialize and read only by
     * getHiltViewModelMap.
     */
    private Provider<BuyHostVIpViewModel> buyHostVIpViewModelProvider;

    private Provider<CategoryListViewModel> categoryListViewModelProvider;

    private Provider<CollectListViewModel> collectListViewModelProvider;

    private Provider<CommonAudioViewModel> commonAudioViewModelProvider;

    private Provider<FeedbackViewModel> feedbackViewModelProvider;

    private Provider<FocusHostListViewModel> focusHostListViewModelProvider;

    private Provider<HomeActivityMoreAudioListViewModel> homeActivityMoreAudioListViewModelProvider;

    private Provider<HomeSpecialAudioListViewModel> homeSpecialAudioListViewModelProvider;

    private Provider<HomeViewModel> homeViewModelProvider;

    private Provider<HomeWhiteNoiseViewModel> homeWhiteNoiseViewModelProvider;

    private Provider<HostDetailsViewModel> hostDetailsViewModelProvider;

    private Provider<HostVipListViewModel> hostVipListViewModelProvider;

    private Provider<LoginViewModel> loginViewModelProvider;

    private Provider<MainViewModel> mainViewModelProvider;

    private Provider<MineViewModel> mineViewModelProvider;

    private Provider<PayChannelViewModel> payChannelViewModelProvider;

    private Provider<PlayHistoryListViewModel> playHistoryListViewModelProvider;

    private Provider<PlayerViewModel> playerViewModelProvider;

    private Provider<RelaxAudioListViewModel> relaxAudioListViewModelProvider;

    private Provider<SearchViewModel> searchViewModelProvider;

    private Provider<SettingViewModel> settingViewModelProvider;

    private Provider<VolumeViewModel> volumeViewModelProvider;

    private Provider<WhiteNoiseAudioListViewModel> whiteNoiseAudioListViewModelProvider;

    private Provider<WhiteNoiseViewModel> whiteNoiseViewModelProvider;

    /**
     * The 2 suffix separates this provider from whiteNoiseViewModelProvider, because two classes
     * named WhiteNoiseViewModel live in different packages (ui.category.model and ui.play.model).
     */
    private Provider<com.zentaro.sleep.ui.play.model.WhiteNoiseViewModel> whiteNoiseViewModelProvider2;

    /**
     * Same naming pattern as above: this one is com.zentaro.sleep.MainViewModel, not the
     * ui.main.model one.
     */
    private Provider<com.zentaro.sleep.MainViewModel> mainViewModelProvider2;

    private ViewModelCImpl(DaggerAppApplication_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;

      // Must run before getHiltViewModelMap is called, since the map reads all 26 provider fields
      // and would store nulls otherwise.
      initialize(savedStateHandleParam);

    }

    /**
     * Builds a new repository from the shared AppExecutors and a fresh apiService() call. Its only
     * caller is buyHostVIpViewModel.
     */
    private HostDetailsVipListRepository hostDetailsVipListRepository() {
      return new HostDetailsVipListRepository(singletonC.appExecutorsProvider.get(), singletonC.apiService());
    }

    /**
     * BuyHostVIpViewModel is wired to HostDetailsVipListRepository; there is no repository named
     * after it.
     */
    private BuyHostVIpViewModel buyHostVIpViewModel() {
      return new BuyHostVIpViewModel(hostDetailsVipListRepository());
    }

    /**
     * Most of the repository methods below follow this shape: shared executors plus apiService(),
     * new instance per call, and one view model per repository.
     */
    private CategoryListRepository categoryListRepository() {
      return new CategoryListRepository(singletonC.appExecutorsProvider.get(), singletonC.apiService());
    }

    private CategoryListViewModel categoryListViewModel() {
      return new CategoryListViewModel(categoryListRepository());
    }

    private CollectListRepository collectListRepository() {
      return new CollectListRepository(singletonC.appExecutorsProvider.get(), singletonC.apiService());
    }

    private CollectListViewModel collectListViewModel() {
      return new CollectListViewModel(collectListRepository());
    }

    private CommonAudioRepository commonAudioRepository() {
      return new CommonAudioRepository(singletonC.appExecutorsProvider.get(), singletonC.apiService());
    }

    private CommonAudioViewModel commonAudioViewModel() {
      return new CommonAudioViewModel(commonAudioRepository());
    }

    private FeedbackRepository feedbackRepository() {
      return new FeedbackRepository(singletonC.appExecutorsProvider.get(), singletonC.apiService());
    }

    private FeedbackViewModel feedbackViewModel() {
      return new FeedbackViewModel(feedbackRepository());
    }

    private FocusHostListRepository focusHostListRepository() {
      return new FocusHostListRepository(singletonC.appExecutorsProvider.get(), singletonC.apiService());
    }

    private FocusHostListViewModel focusHostListViewModel() {
      return new FocusHostListViewModel(focusHostListRepository());
    }

    private HomeActivityMoreAudioListRepository homeActivityMoreAudioListRepository() {
      return new HomeActivityMoreAudioListRepository(singletonC.appExecutorsProvider.get(), singletonC.apiService());
    }

    private HomeActivityMoreAudioListViewModel homeActivityMoreAudioListViewModel() {
      return new HomeActivityMoreAudioListViewModel(homeActivityMoreAudioListRepository());
    }

    private HomeSpecialAudioListRepository homeSpecialAudioListRepository() {
      return new HomeSpecialAudioListRepository(singletonC.appExecutorsProvider.get(), singletonC.apiService());
    }

    private HomeSpecialAudioListViewModel homeSpecialAudioListViewModel() {
      return new HomeSpecialAudioListViewModel(homeSpecialAudioListRepository());
    }

    private HomeRepository homeRepository() {
      return new HomeRepository(singletonC.appExecutorsProvider.get(), singletonC.apiService());
    }

    private HomeViewModel homeViewModel() {
      return new HomeViewModel(homeRepository());
    }

    private HomeWhiteNoiseRepository homeWhiteNoiseRepository() {
      return new HomeWhiteNoiseRepository(singletonC.appExecutorsProvider.get(), singletonC.apiService());
    }

    private HomeWhiteNoiseViewModel homeWhiteNoiseViewModel() {
      return new HomeWhiteNoiseViewModel(homeWhiteNoiseRepository());
    }

    private HostDetailsRepository hostDetailsRepository() {
      return new HostDetailsRepository(singletonC.appExecutorsProvider.get(), singletonC.apiService());
    }

    private HostDetailsViewModel hostDetailsViewModel() {
      return new HostDetailsViewModel(hostDetailsRepository());
    }

    private HostVipListRepository hostVipListRepository() {
      return new HostVipListRepository(singletonC.appExecutorsProvider.get(), singletonC.apiService());
    }

    private HostVipListViewModel hostVipListViewModel() {
      return new HostVipListViewModel(hostVipListRepository());
    }

    private LoginRepository loginRepository() {
      return new LoginRepository(singletonC.appExecutorsProvider.get(), singletonC.apiService());
    }

    private LoginViewModel loginViewModel() {
      return new LoginViewModel(loginRepository());
    }

    /**
     * The only ui-level repository here that mixes network access with the database: besides
     * executors and ApiService it receives the play-history and white-noise audio DAOs, in that
     * order.
     */
    private MainRepository mainRepository() {
      return new MainRepository(singletonC.appExecutorsProvider.get(), singletonC.apiService(), singletonC.provideDBPlayHistoryDaoProvider.get(), singletonC.provideDBWhiteNoiseAudioDaoProvider.get());
    }

    private MainViewModel mainViewModel() {
      return new MainViewModel(mainRepository());
    }

    private MineRepository mineRepository() {
      return new MineRepository(singletonC.appExecutorsProvider.get(), singletonC.apiService());
    }

    private MineViewModel mineViewModel() {
      return new MineViewModel(mineRepository());
    }

    private PayChannelRepository payChannelRepository() {
      return new PayChannelRepository(singletonC.appExecutorsProvider.get(), singletonC.apiService());
    }

    private PayChannelViewModel payChannelViewModel() {
      return new PayChannelViewModel(payChannelRepository());
    }

    /**
     * Database-only repository: it receives the play-history DAO and neither executors nor
     * ApiService.
     */
    private PlayHistoryListRepository playHistoryListRepository() {
      return new PlayHistoryListRepository(singletonC.provideDBPlayHistoryDaoProvider.get());
    }

    private PlayHistoryListViewModel playHistoryListViewModel() {
      return new PlayHistoryListViewModel(playHistoryListRepository());
    }

    /**
     * Argument order differs from the other repositories here: the white-noise audio DAO comes
     * first, then executors and ApiService, with the play-history DAO last.
     */
    private PlayerRepository playerRepository() {
      return new PlayerRepository(singletonC.provideDBWhiteNoiseAudioDaoProvider.get(), singletonC.appExecutorsProvider.get(), singletonC.apiService(), singletonC.provideDBPlayHistoryDaoProvider.get());
    }

    private PlayerViewModel playerViewModel() {
      return new PlayerViewModel(playerRepository());
    }

    private RelaxAudioListRepository relaxAudioListRepository() {
      return new RelaxAudioListRepository(singletonC.appExecutorsProvider.get(), singletonC.apiService());
    }

    private RelaxAudioListViewModel relaxAudioListViewModel() {
      return new RelaxAudioListViewModel(relaxAudioListRepository());
    }

    /**
     * Adds the search-history DAO as a third argument to the usual executors and ApiService.
     */
    private SearchRepository searchRepository() {
      return new SearchRepository(singletonC.appExecutorsProvider.get(), singletonC.apiService(), singletonC.provideDBSearchHistoryDaoProvider.get());
    }

    private SearchViewModel searchViewModel() {
      return new SearchViewModel(searchRepository());
    }

    private SettingRepository settingRepository() {
      return new SettingRepository(singletonC.appExecutorsProvider.get(), singletonC.apiService());
    }

    private SettingViewModel settingViewModel() {
      return new SettingViewModel(settingRepository());
    }

    /**
     * Takes only the white-noise audio and audio-volume DAOs, so VolumeViewModel works without
     * executors or network access.
     */
    private VolumeRepository volumeRepository() {
      return new VolumeRepository(singletonC.provideDBWhiteNoiseAudioDaoProvider.get(), singletonC.provideDBAudioVolumeDaoProvider.get());
    }

    private VolumeViewModel volumeViewModel() {
      return new VolumeViewModel(volumeRepository());
    }

    /**
     * Receives executors, ApiService, then the white-noise audio and audio-volume DAOs.
     */
    private WhiteNoiseAudioListRepository whiteNoiseAudioListRepository() {
      return new WhiteNoiseAudioListRepository(singletonC.appExecutorsProvider.get(), singletonC.apiService(), singletonC.provideDBWhiteNoiseAudioDaoProvider.get(), singletonC.provideDBAudioVolumeDaoProvider.get());
    }

    private WhiteNoiseAudioListViewModel whiteNoiseAudioListViewModel() {
      return new WhiteNoiseAudioListViewModel(whiteNoiseAudioListRepository());
    }

    /**
     * Five arguments: executors, ApiService, the white-noise audio DAO in both the third and
     * fourth positions, and the audio-volume DAO.
     */
    private WhiteNoiseRepository whiteNoiseRepository() {
      return new WhiteNoiseRepository(singletonC.appExecutorsProvider.get(), singletonC.apiService(), singletonC.provideDBWhiteNoiseAudioDaoProvider.get(), singletonC.provideDBWhiteNoiseAudioDaoProvider.get(), singletonC.provideDBAudioVolumeDaoProvider.get());
    }

    private WhiteNoiseViewModel whiteNoiseViewModel() {
      return new WhiteNoiseViewModel(whiteNoiseRepository());
    }

    /**
     * The play-package WhiteNoiseViewModel is built on HomeWhiteNoiseRepository, so it shares that
     * repository type with HomeWhiteNoiseViewModel, though each get() builds a separate repository
     * object.
     */
    private com.zentaro.sleep.ui.play.model.WhiteNoiseViewModel whiteNoiseViewModel2() {
      return new com.zentaro.sleep.ui.play.model.WhiteNoiseViewModel(homeWhiteNoiseRepository());
    }

    /**
     * Database-only: the four DAOs go in as white-noise audio, play history, audio volume and
     * search history, with no executors or ApiService.
     */
    private com.zentaro.sleep.MainRepository mainRepository2() {
      return new com.zentaro.sleep.MainRepository(singletonC.provideDBWhiteNoiseAudioDaoProvider.get(), singletonC.provideDBPlayHistoryDaoProvider.get(), singletonC.provideDBAudioVolumeDaoProvider.get(), singletonC.provideDBSearchHistoryDaoProvider.get());
    }

    private com.zentaro.sleep.MainViewModel mainViewModel2() {
      return new com.zentaro.sleep.MainViewModel(mainRepository2());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam) {
      // Ids here are the switch cases in the nested SwitchingProvider below, 0 to 25. None of
      // these providers is memoized.
      this.buyHostVIpViewModelProvider = new SwitchingProvider<BuyHostVIpViewModel>(singletonC, activityRetainedCImpl, viewModelCImpl, 0);
      this.categoryListViewModelProvider = new SwitchingProvider<CategoryListViewModel>(singletonC, activityRetainedCImpl, viewModelCImpl, 1);
      this.collectListViewModelProvider = new SwitchingProvider<CollectListViewModel>(singletonC, activityRetainedCImpl, viewModelCImpl, 2);
      this.commonAudioViewModelProvider = new SwitchingProvider<CommonAudioViewModel>(singletonC, activityRetainedCImpl, viewModelCImpl, 3);
      this.feedbackViewModelProvider = new SwitchingProvider<FeedbackViewModel>(singletonC, activityRetainedCImpl, viewModelCImpl, 4);
      this.focusHostListViewModelProvider = new SwitchingProvider<FocusHostListViewModel>(singletonC, activityRetainedCImpl, viewModelCImpl, 5);
      this.homeActivityMoreAudioListViewModelProvider = new SwitchingProvider<HomeActivityMoreAudioListViewModel>(singletonC, activityRetainedCImpl, viewModelCImpl, 6);
      this.homeSpecialAudioListViewModelProvider = new SwitchingProvider<HomeSpecialAudioListViewModel>(singletonC, activityRetainedCImpl, viewModelCImpl, 7);
      this.homeViewModelProvider = new SwitchingProvider<HomeViewModel>(singletonC, activityRetainedCImpl, viewModelCImpl, 8);
      this.homeWhiteNoiseViewModelProvider = new SwitchingProvider<HomeWhiteNoiseViewModel>(singletonC, activityRetainedCImpl, viewModelCImpl, 9);
      this.hostDetailsViewModelProvider = new SwitchingProvider<HostDetailsViewModel>(singletonC, activityRetainedCImpl, viewModelCImpl, 10);
      this.hostVipListViewModelProvider = new SwitchingProvider<HostVipListViewModel>(singletonC, activityRetainedCImpl, viewModelCImpl, 11);
      this.loginViewModelProvider = new SwitchingProvider<LoginViewModel>(singletonC, activityRetainedCImpl, viewModelCImpl, 12);
      this.mainViewModelProvider = new SwitchingProvider<MainViewModel>(singletonC, activityRetainedCImpl, viewModelCImpl, 13);
      this.mineViewModelProvider = new SwitchingProvider<MineViewModel>(singletonC, activityRetainedCImpl, viewModelCImpl, 14);
      this.payChannelViewModelProvider = new SwitchingProvider<PayChannelViewModel>(singletonC, activityRetainedCImpl, viewModelCImpl, 15);
      this.playHistoryListViewModelProvider = new SwitchingProvider<PlayHistoryListViewModel>(singletonC, activityRetainedCImpl, viewModelCImpl, 16);
      this.playerViewModelProvider = new SwitchingProvider<PlayerViewModel>(singletonC, activityRetainedCImpl, viewModelCImpl, 17);
      this.relaxAudioListViewModelProvider = new SwitchingProvider<RelaxAudioListViewModel>(singletonC, activityRetainedCImpl, viewModelCImpl, 18);
      this.searchViewModelProvider = new SwitchingProvider<SearchViewModel>(singletonC, activityRetainedCImpl, viewModelCImpl, 19);
      this.settingViewModelProvider = new SwitchingProvider<SettingViewModel>(singletonC, activityRetainedCImpl, viewModelCImpl, 20);
      this.volumeViewModelProvider = new SwitchingProvider<VolumeViewModel>(singletonC, activityRetainedCImpl, viewModelCImpl, 21);
      this.whiteNoiseAudioListViewModelProvider = new SwitchingProvider<WhiteNoiseAudioListViewModel>(singletonC, activityRetainedCImpl, viewModelCImpl, 22);
      this.whiteNoiseViewModelProvider = new SwitchingProvider<WhiteNoiseViewModel>(singletonC, activityRetainedCImpl, viewModelCImpl, 23);
      this.whiteNoiseViewModelProvider2 = new SwitchingProvider<com.zentaro.sleep.ui.play.model.WhiteNoiseViewModel>(singletonC, activityRetainedCImpl, viewModelCImpl, 24);
      this.mainViewModelProvider2 = new SwitchingProvider<com.zentaro.sleep.MainViewModel>(singletonC, activityRetainedCImpl, viewModelCImpl, 25);
    }

    /**
     * Each provider in the map builds its view model only when its get() is called, so building
     * the map itself creates no view models or repositories.
     */
    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      // Map keys are fully qualified class names. ImmutableMap.Builder.build throws
      // IllegalArgumentException on a duplicate key, so two entries with the same name fail on the
      // first call. The expected size of 26 only presizes the builder and matches the 26 entries.
      // The raw Provider casts let each typed provider fit Provider<ViewModel>. A new map is built
      // on every call.
      return ImmutableMap.<String, Provider<ViewModel>>builderWithExpectedSize(26).put("com.zentaro.sleep.ui.home.model.BuyHostVIpViewModel", ((Provider) buyHostVIpViewModelProvider)).put("com.zentaro.sleep.ui.category.model.CategoryListViewModel", ((Provider) categoryListViewModelProvider)).put("com.zentaro.sleep.ui.mine.model.CollectListViewModel", ((Provider) collectListViewModelProvider)).put("com.zentaro.sleep.ui.category.model.CommonAudioViewModel", ((Provider) commonAudioViewModelProvider)).put("com.zentaro.sleep.ui.mine.model.FeedbackViewModel", ((Provider) feedbackViewModelProvider)).put("com.zentaro.sleep.ui.mine.model.FocusHostListViewModel", ((Provider) focusHostListViewModelProvider)).put("com.zentaro.sleep.ui.home.model.HomeActivityMoreAudioListViewModel", ((Provider) homeActivityMoreAudioListViewModelProvider)).put("com.zentaro.sleep.ui.home.model.HomeSpecialAudioListViewModel", ((Provider) homeSpecialAudioListViewModelProvider)).put("com.zentaro.sleep.ui.home.model.HomeViewModel", ((Provider) homeViewModelProvider)).put("com.zentaro.sleep.ui.home.model.HomeWhiteNoiseViewModel", ((Provider) homeWhiteNoiseViewModelProvider)).put("com.zentaro.sleep.ui.home.model.HostDetailsViewModel", ((Provider) hostDetailsViewModelProvider)).put("com.zentaro.sleep.ui.mine.model.HostVipListViewModel", ((Provider) hostVipListViewModelProvider)).put("com.zentaro.sleep.ui.mine.model.LoginViewModel", ((Provider) loginViewModelProvider)).put("com.zentaro.sleep.ui.main.model.MainViewModel", ((Provider) mainViewModelProvider)).put("com.zentaro.sleep.ui.mine.model.MineViewModel", ((Provider) mineViewModelProvider)).put("com.zentaro.sleep.ui.mine.model.PayChannelViewModel", ((Provider) payChannelViewModelProvider)).put("com.zentaro.sleep.ui.play.model.PlayHistoryListViewModel", ((Provider) playHistoryListViewModelProvider)).put("com.zentaro.sleep.ui.play.model.PlayerViewModel", ((Provider) playerViewModelProvider)).put("com.zentaro.sleep.ui.home.model.RelaxAudioListViewModel", ((Provider) relaxAudioListViewModelProvider)).put("com.zentaro.sleep.ui.home.model.SearchViewModel", ((Provider) searchViewModelProvider)).put("com.zentaro.sleep.ui.mine.model.SettingViewModel", ((Provider) settingViewModelProvider)).put("com.zentaro.sleep.ui.play.model.VolumeViewModel", ((Provider) volumeViewModelProvider)).put("com.zentaro.sleep.ui.category.model.WhiteNoiseAudioListViewModel", ((Provider) whiteNoiseAudioListViewModelProvider)).put("com.zentaro.sleep.ui.category.model.WhiteNoiseViewModel", ((Provider) whiteNoiseViewModelProvider)).put("com.zentaro.sleep.ui.play.model.WhiteNoiseViewModel", ((Provider) whiteNoiseViewModelProvider2)).put("com.zentaro.sleep.MainViewModel", ((Provider) mainViewModelProvider2)).build();
    }

    /**
     * Maps ids 0 to 25 to view-model factory methods on the enclosing component. A new view model
     * is created on every get().
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      /**
       * Reaches the singleton component. The cases themselves only call factory methods on
       * viewModelCImpl.
       */
      private final DaggerAppApplication_HiltComponents_SingletonC singletonC;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      /**
       * Owner of the factory methods each case calls, and therefore the scope a created view model
       * belongs to.
       */
      private final ViewModelCImpl viewModelCImpl;

      /**
       * Fixed when initialize creates the provider. It selects one of cases 0 to 25 on every
       * get().
       */
      private final int id;

      SwitchingProvider(DaggerAppApplication_HiltComponents_SingletonC singletonC,
          ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
        this.singletonC = singletonC;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Each case calls a factory method that builds a new repository and a new view model, so
        // two get() calls on one provider return two distinct view models.
        switch (id) {
          case 0: // com.zentaro.sleep.ui.home.model.BuyHostVIpViewModel 
          return (T) viewModelCImpl.buyHostVIpViewModel();

          case 1: // com.zentaro.sleep.ui.category.model.CategoryListViewModel 
          return (T) viewModelCImpl.categoryListViewModel();

          case 2: // com.zentaro.sleep.ui.mine.model.CollectListViewModel 
          return (T) viewModelCImpl.collectListViewModel();

          case 3: // com.zentaro.sleep.ui.category.model.CommonAudioViewModel 
          return (T) viewModelCImpl.commonAudioViewModel();

          case 4: // com.zentaro.sleep.ui.mine.model.FeedbackViewModel 
          return (T) viewModelCImpl.feedbackViewModel();

          case 5: // com.zentaro.sleep.ui.mine.model.FocusHostListViewModel 
          return (T) viewModelCImpl.focusHostListViewModel();

          case 6: // com.zentaro.sleep.ui.home.model.HomeActivityMoreAudioListViewModel 
          return (T) viewModelCImpl.homeActivityMoreAudioListViewModel();

          case 7: // com.zentaro.sleep.ui.home.model.HomeSpecialAudioListViewModel 
          return (T) viewModelCImpl.homeSpecialAudioListViewModel();

          case 8: // com.zentaro.sleep.ui.home.model.HomeViewModel 
          return (T) viewModelCImpl.homeViewModel();

          case 9: // com.zentaro.sleep.ui.home.model.HomeWhiteNoiseViewModel 
          return (T) viewModelCImpl.homeWhiteNoiseViewModel();

          case 10: // com.zentaro.sleep.ui.home.model.HostDetailsViewModel 
          return (T) viewModelCImpl.hostDetailsViewModel();

          case 11: // com.zentaro.sleep.ui.mine.model.HostVipListViewModel 
          return (T) viewModelCImpl.hostVipListViewModel();

          case 12: // com.zentaro.sleep.ui.mine.model.LoginViewModel 
          return (T) viewModelCImpl.loginViewModel();

          case 13: // com.zentaro.sleep.ui.main.model.MainViewModel 
          return (T) viewModelCImpl.mainViewModel();

          case 14: // com.zentaro.sleep.ui.mine.model.MineViewModel 
          return (T) viewModelCImpl.mineViewModel();

          case 15: // com.zentaro.sleep.ui.mine.model.PayChannelViewModel 
          return (T) viewModelCImpl.payChannelViewModel();

          case 16: // com.zentaro.sleep.ui.play.model.PlayHistoryListViewModel 
          return (T) viewModelCImpl.playHistoryListViewModel();

          case 17: // com.zentaro.sleep.ui.play.model.PlayerViewModel 
          return (T) viewModelCImpl.playerViewModel();

          case 18: // com.zentaro.sleep.ui.home.model.RelaxAudioListViewModel 
          return (T) viewModelCImpl.relaxAudioListViewModel();

          case 19: // com.zentaro.sleep.ui.home.model.SearchViewModel 
          return (T) viewModelCImpl.searchViewModel();

          case 20: // com.zentaro.sleep.ui.mine.model.SettingViewModel 
          return (T) viewModelCImpl.settingViewModel();

          case 21: // com.zentaro.sleep.ui.play.model.VolumeViewModel 
          return (T) viewModelCImpl.volumeViewModel();

          case 22: // com.zentaro.sleep.ui.category.model.WhiteNoiseAudioListViewModel 
          return (T) viewModelCImpl.whiteNoiseAudioListViewModel();

          case 23: // com.zentaro.sleep.ui.category.model.WhiteNoiseViewModel 
          return (T) viewModelCImpl.whiteNoiseViewModel();

          case 24: // com.zentaro.sleep.ui.play.model.WhiteNoiseViewModel 
          // Case 24 maps to whiteNoiseViewModel2(), the play-package class, while case 23 maps to
          // the category-package one.
          return (T) viewModelCImpl.whiteNoiseViewModel2();

          case 25: // com.zentaro.sleep.MainViewModel 
          return (T) viewModelCImpl.mainViewModel2();

          // Reached only for an id outside 0 to 25.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Component that sits between the singleton component and activity or view-model components.
   * Every ActivityCImpl and ViewModelCImpl built under one instance shares its lifecycle object.
   */
  private static final class ActivityRetainedCImpl extends AppApplication_HiltComponents.ActivityRetainedC {
    private final DaggerAppApplication_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    /**
     * Memoized by DoubleCheck, so getActivityRetainedLifecycle returns the same object for this
     * retained component on every call.
     */
    private Provider<ActivityRetainedLifecycle> lifecycleProvider;

    private ActivityRetainedCImpl(DaggerAppApplication_HiltComponents_SingletonC singletonC) {
      this.singletonC = singletonC;
      initialize();

    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // Id 0 is the only case the nested SwitchingProvider handles.
      this.lifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonC, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // New builder per call, always parented to this retained component, so activities built
      // through it share the retained lifecycle.
      return new ActivityCBuilder(singletonC, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // The first call creates the lifecycle through
      // ActivityRetainedComponentManager_Lifecycle_Factory.newInstance; later calls return that
      // instance.
      return lifecycleProvider.get();
    }

    /**
     * Same dispatch scheme as the singleton's SwitchingProvider, reduced to one binding.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final DaggerAppApplication_HiltComponents_SingletonC singletonC;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(DaggerAppApplication_HiltComponents_SingletonC singletonC,
          ActivityRetainedCImpl activityRetainedCImpl, int id) {
        this.singletonC = singletonC;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          // newInstance is called once per retained component, because the DoubleCheck wrapper
          // caches its result.
          return (T) ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();

          // Reached only if a provider here is built with an id other than 0.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Created per Service by ServiceCBuilder. Its only work is member injection of the two service
   * types, with repositories drawn from the singleton's DAOs.
   */
  private static final class ServiceCImpl extends AppApplication_HiltComponents.ServiceC {
    private final DaggerAppApplication_HiltComponents_SingletonC singletonC;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(DaggerAppApplication_HiltComponents_SingletonC singletonC,
        Service serviceParam) {
      this.singletonC = singletonC;


    }

    /**
     * Needs only the white-noise audio DAO. A new repository is built for each injection, wrapping
     * the shared DAO.
     */
    private DownloadWhiteNoiseRepository downloadWhiteNoiseRepository() {
      return new DownloadWhiteNoiseRepository(singletonC.provideDBWhiteNoiseAudioDaoProvider.get());
    }

    private MusicRepository musicRepository() {
      // MusicRepository receives no AppExecutors, unlike the view-model repositories, and it
      // receives the white-noise, volume, history and end-audio DAOs.
      return new MusicRepository(singletonC.apiService(), singletonC.provideDBAudioVolumeDaoProvider.get(), singletonC.provideDBPlayHistoryDaoProvider.get(), singletonC.provideDBWhiteNoiseAudioDaoProvider.get(), singletonC.provideDBEndAudioDaoProvider.get());
    }

    /**
     * Forwards to the private injector so the work sits in one place, dropping the returned
     * instance.
     */
    @Override
    public void injectMusicService(MusicService musicService) {
      injectMusicService2(musicService);
    }

    /**
     * Same forwarding pattern as injectMusicService.
     */
    @Override
    public void injectDownloadWhiteNoiseService(
        DownloadWhiteNoiseService downloadWhiteNoiseService) {
      injectDownloadWhiteNoiseService2(downloadWhiteNoiseService);
    }

    /**
     * Sets one member, the download repository, and returns the same instance it was given.
     */
    private DownloadWhiteNoiseService injectDownloadWhiteNoiseService2(
        DownloadWhiteNoiseService instance) {
      DownloadWhiteNoiseService_MembersInjector.injectDownloadRepository(instance, downloadWhiteNoiseRepository());
      return instance;
    }

    /**
     * Each call builds a new MusicRepository through musicRepository(), so injecting two
     * MusicService objects yields two repositories over the same DAOs.
     */
    private MusicService injectMusicService2(MusicService instance) {
      MusicService_MembersInjector.injectMusicRepository(instance, musicRepository());
      return instance;
    }
  }

  /**
   * Only entry point to the singleton component. At build time it needs an
   * ApplicationContextModule; the DBModule is optional.
   */
  public static final class Builder {
    private ApplicationContextModule applicationContextModule;

    private DBModule dBModule;

    private Builder() {
    }

    /**
     * Rejects null at once with NullPointerException. This setter is required, since build()
     * checks it.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * Optional. A non-null module replaces the default that build() would create.
     */
    public Builder dBModule(DBModule dBModule) {
      this.dBModule = Preconditions.checkNotNull(dBModule);
      return this;
    }

    /**
     * Accepts and null-checks the module but stores nothing, because the ApiModule factories are
     * invoked statically in retrofit() and apiService().
     */
    @Deprecated
    public Builder hiltWrapper_ApiModule(HiltWrapper_ApiModule hiltWrapper_ApiModule) {
      Preconditions.checkNotNull(hiltWrapper_ApiModule);
      return this;
    }

    /**
     * Same behaviour as hiltWrapper_ApiModule: null-checked and then dropped.
     */
    @Deprecated
    public Builder apiModule(ApiModule apiModule) {
      Preconditions.checkNotNull(apiModule);
      return this;
    }

    /**
     * Null-checked and dropped; no field on this builder holds it.
     */
    @Deprecated
    public Builder hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule(
        HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule) {
      Preconditions.checkNotNull(hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule);
      return this;
    }

    /**
     * Each call returns a new component, so calling build() twice yields two separate graphs with
     * separate databases and executors.
     */
    public AppApplication_HiltComponents.SingletonC build() {
      // Throws IllegalStateException naming ApplicationContextModule if the setter was never
      // called.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      // Fills in the default only when no module was set. The default is written to the builder
      // field, so a later build() on this builder reuses that DBModule.
      if (dBModule == null) {
        this.dBModule = new DBModule();
      }
      return new DaggerAppApplication_HiltComponents_SingletonC(applicationContextModule, dBModule);
    }
  }
}
