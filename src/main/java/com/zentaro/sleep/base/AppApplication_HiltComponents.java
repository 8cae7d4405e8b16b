/*
 * Declares the Dagger component tree Hilt uses to inject the app: SingletonC is the root, ServiceC
 * and ActivityRetainedC sit below it, ActivityRetainedC parents ActivityC and ViewModelC,
 * ActivityC parents FragmentC and ViewC, and FragmentC parents ViewWithFragmentC. Each
 * parent-child link exists only because the parent installs the matching builder module. That
 * module's subcomponents attribute attaches the child, and its @Binds exposes the child's Builder
 * under the library's generic builder type. Library component managers reach those builders
 * through the entry-point interfaces, so a child is always built from a live parent.
 */
package com.zentaro.sleep.base;

import androidx.hilt.lifecycle.ViewModelFactoryModules;

import com.zentaro.sleep.api.HiltWrapper_ApiModule;
import com.zentaro.sleep.common.dialog.PrivacyDialog_GeneratedInjector;
import com.zentaro.sleep.db.DBModule;
import com.zentaro.sleep.download.DownloadWhiteNoiseService_GeneratedInjector;
import com.zentaro.sleep.player.MusicService_GeneratedInjector;
import com.zentaro.sleep.ui.category.CategoryFragment_GeneratedInjector;
import com.zentaro.sleep.ui.category.fragment.CommonAudioFragment_GeneratedInjector;
import com.zentaro.sleep.ui.category.fragment.WhiteNoiseAudioListFragment_GeneratedInjector;
import com.zentaro.sleep.ui.category.fragment.WhiteNoiseFragment_GeneratedInjector;
import com.zentaro.sleep.ui.category.model.CategoryListViewModel_HiltModules;
import com.zentaro.sleep.ui.category.model.CommonAudioViewModel_HiltModules;
import com.zentaro.sleep.ui.category.model.WhiteNoiseAudioListViewModel_HiltModules;
import com.zentaro.sleep.ui.category.model.WhiteNoiseViewModel_HiltModules;
import com.zentaro.sleep.ui.home.HomeActivityMoreAudioListActivity_GeneratedInjector;
import com.zentaro.sleep.ui.home.HomeFragment_GeneratedInjector;
import com.zentaro.sleep.ui.home.HomeSpecialAudioListActivity_GeneratedInjector;
import com.zentaro.sleep.ui.home.HomeWhiteNoiseActivity_GeneratedInjector;
import com.zentaro.sleep.ui.home.HostDetailsActivity_GeneratedInjector;
import com.zentaro.sleep.ui.home.RelaxAudioListActivity_GeneratedInjector;
import com.zentaro.sleep.ui.home.SearchActivity_GeneratedInjector;
import com.zentaro.sleep.ui.home.ZmGifActivity_GeneratedInjector;
import com.zentaro.sleep.ui.home.dialog.BuyHostVipDialog_GeneratedInjector;
import com.zentaro.sleep.ui.home.model.BuyHostVIpViewModel_HiltModules;
import com.zentaro.sleep.ui.home.model.HomeActivityMoreAudioListViewModel_HiltModules;
import com.zentaro.sleep.ui.home.model.HomeSpecialAudioListViewModel_HiltModules;
import com.zentaro.sleep.ui.home.model.HomeViewModel_HiltModules;
import com.zentaro.sleep.ui.home.model.HomeWhiteNoiseViewModel_HiltModules;
import com.zentaro.sleep.ui.home.model.HostDetailsViewModel_HiltModules;
import com.zentaro.sleep.ui.home.model.RelaxAudioListViewModel_HiltModules;
import com.zentaro.sleep.ui.home.model.SearchViewModel_HiltModules;
import com.zentaro.sleep.ui.main.MainActivity_GeneratedInjector;
import com.zentaro.sleep.ui.main.WebActivity_GeneratedInjector;
import com.zentaro.sleep.ui.main.WelcomeActivity_GeneratedInjector;
import com.zentaro.sleep.ui.main.model.MainViewModel_HiltModules;
import com.zentaro.sleep.ui.mine.AboutActivity_GeneratedInjector;
import com.zentaro.sleep.ui.mine.CollectListActivity_GeneratedInjector;
import com.zentaro.sleep.ui.mine.FeedbackActivity_GeneratedInjector;
import com.zentaro.sleep.ui.mine.FocusHostListActivity_GeneratedInjector;
import com.zentaro.sleep.ui.mine.HostVipListActivity_GeneratedInjector;
import com.zentaro.sleep.ui.mine.LoginActivity_GeneratedInjector;
import com.zentaro.sleep.ui.mine.MineFragment_GeneratedInjector;
import com.zentaro.sleep.ui.mine.SettingActivity_GeneratedInjector;
import com.zentaro.sleep.ui.mine.dialog.ContactDialog_GeneratedInjector;
import com.zentaro.sleep.ui.mine.dialog.PayChannelDialog_GeneratedInjector;
import com.zentaro.sleep.ui.mine.model.CollectListViewModel_HiltModules;
import com.zentaro.sleep.ui.mine.model.FeedbackViewModel_HiltModules;
import com.zentaro.sleep.ui.mine.model.FocusHostListViewModel_HiltModules;
import com.zentaro.sleep.ui.mine.model.HostVipListViewModel_HiltModules;
import com.zentaro.sleep.ui.mine.model.LoginViewModel_HiltModules;
import com.zentaro.sleep.ui.mine.model.MineViewModel_HiltModules;
import com.zentaro.sleep.ui.mine.model.PayChannelViewModel_HiltModules;
import com.zentaro.sleep.ui.mine.model.SettingViewModel_HiltModules;
import com.zentaro.sleep.ui.play.PlayerActivity_GeneratedInjector;
import com.zentaro.sleep.ui.play.dialog.PlayHistoryListDialog_GeneratedInjector;
import com.zentaro.sleep.ui.play.dialog.PlayerListDialog_GeneratedInjector;
import com.zentaro.sleep.ui.play.dialog.TimerDialog_GeneratedInjector;
import com.zentaro.sleep.ui.play.dialog.VolumeDialog_GeneratedInjector;
import com.zentaro.sleep.ui.play.dialog.WhiteNoiseDialog_GeneratedInjector;
import com.zentaro.sleep.ui.play.fragment.CollectListFragment_GeneratedInjector;
import com.zentaro.sleep.ui.play.fragment.PlayHistoryListFragment_GeneratedInjector;
import com.zentaro.sleep.ui.play.model.PlayHistoryListViewModel_HiltModules;
import com.zentaro.sleep.ui.play.model.PlayerViewModel_HiltModules;
import com.zentaro.sleep.ui.play.model.VolumeViewModel_HiltModules;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * Only a namespace: every component and module is a static nested member, so the modules below can
 * name each other's Builder types directly.
 */
public final class AppApplication_HiltComponents {
  /**
   * Private and empty so the holder can never be instantiated.
   */
  private AppApplication_HiltComponents() {
  }

  @Subcomponent
  @ViewScoped
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
    /**
     * Bound to ViewWithFragmentComponentBuilder in ViewWithFragmentCBuilderModule, the type
     * FragmentC's ViewWithFragmentComponentBuilderEntryPoint is paired with.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Per-fragment component built from ActivityC; installing ViewWithFragmentCBuilderModule is what
   * makes ViewWithFragmentC its child. The injector interfaces cover both fragments and dialogs,
   * and this component inherits the methods of every listed one, so a fragment or dialog type not
   * listed here has no injection method on it.
   */
  @Subcomponent(
      modules = {
          ViewWithFragmentCBuilderModule.class,
          ViewModelFactoryModules.FragmentModule.class
      }
  )
  @FragmentScoped
  public abstract static class FragmentC implements PrivacyDialog_GeneratedInjector,
      CategoryFragment_GeneratedInjector,
      CommonAudioFragment_GeneratedInjector,
      WhiteNoiseAudioListFragment_GeneratedInjector,
      WhiteNoiseFragment_GeneratedInjector,
      HomeFragment_GeneratedInjector,
      BuyHostVipDialog_GeneratedInjector,
      MineFragment_GeneratedInjector,
      ContactDialog_GeneratedInjector,
      PayChannelDialog_GeneratedInjector,
      PlayHistoryListDialog_GeneratedInjector,
      PlayerListDialog_GeneratedInjector,
      TimerDialog_GeneratedInjector,
      VolumeDialog_GeneratedInjector,
      WhiteNoiseDialog_GeneratedInjector,
      CollectListFragment_GeneratedInjector,
      PlayHistoryListFragment_GeneratedInjector,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    // Exposed as FragmentComponentBuilder through FragmentCBuilderModule; ActivityC's
    // FragmentComponentBuilderEntryPoint is how a fragment reaches it from its activity's
    // component.
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Child of ActivityC through ViewCBuilderModule; it has no modules or injector interfaces of its
   * own, so it only inherits bindings from the activity branch.
   */
  @Subcomponent
  @ViewScoped
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    /**
     * Bound as ViewComponentBuilder, the binding paired with ActivityC's
     * ViewComponentBuilderEntryPoint.
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Per-ViewModel component, a child of ActivityRetainedC rather than ActivityC, so ViewModel
   * bindings can use retained and singleton bindings but never activity- or fragment-scoped ones.
   * Each BindsModule here has a KeyModule for the same ViewModel in ActivityRetainedC, so the two
   * lists must name the same ViewModels. The unqualified WhiteNoiseViewModel and MainViewModel
   * entries resolve through the imports to ui.category.model and ui.main.model, so the other two
   * with those simple names must stay fully qualified.
   */
  @Subcomponent(
      modules = {
          BuyHostVIpViewModel_HiltModules.BindsModule.class,
          CategoryListViewModel_HiltModules.BindsModule.class,
          CollectListViewModel_HiltModules.BindsModule.class,
          CommonAudioViewModel_HiltModules.BindsModule.class,
          FeedbackViewModel_HiltModules.BindsModule.class,
          FocusHostListViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          HomeActivityMoreAudioListViewModel_HiltModules.BindsModule.class,
          HomeSpecialAudioListViewModel_HiltModules.BindsModule.class,
          HomeViewModel_HiltModules.BindsModule.class,
          HomeWhiteNoiseViewModel_HiltModules.BindsModule.class,
          HostDetailsViewModel_HiltModules.BindsModule.class,
          HostVipListViewModel_HiltModules.BindsModule.class,
          LoginViewModel_HiltModules.BindsModule.class,
          MainViewModel_HiltModules.BindsModule.class,
          MineViewModel_HiltModules.BindsModule.class,
          PayChannelViewModel_HiltModules.BindsModule.class,
          PlayHistoryListViewModel_HiltModules.BindsModule.class,
          PlayerViewModel_HiltModules.BindsModule.class,
          RelaxAudioListViewModel_HiltModules.BindsModule.class,
          SearchViewModel_HiltModules.BindsModule.class,
          SettingViewModel_HiltModules.BindsModule.class,
          VolumeViewModel_HiltModules.BindsModule.class,
          WhiteNoiseAudioListViewModel_HiltModules.BindsModule.class,
          WhiteNoiseViewModel_HiltModules.BindsModule.class,
          com.zentaro.sleep.ui.play.model.WhiteNoiseViewModel_HiltModules.BindsModule.class,
          com.zentaro.sleep.MainViewModel_HiltModules.BindsModule.class
      }
  )
  @ViewModelScoped
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    // Bound as ViewModelComponentBuilder in ViewModelCBuilderModule, which is installed on
    // ActivityRetainedC, so every ViewModelC is built from a retained component.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Per-activity component built from ActivityRetainedC; FragmentCBuilderModule and
   * ViewCBuilderModule attach FragmentC and ViewC as its children. Two
   * MainActivity_GeneratedInjector interfaces are listed, the imported one from ui.main and the
   * fully qualified one from com.zentaro.sleep, and they are distinct types despite the shared
   * simple name.
   */
  @Subcomponent(
      modules = {
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          ViewModelFactoryModules.ActivityModule.class
      }
  )
  @ActivityScoped
  public abstract static class ActivityC implements HomeActivityMoreAudioListActivity_GeneratedInjector,
      HomeSpecialAudioListActivity_GeneratedInjector,
      HomeWhiteNoiseActivity_GeneratedInjector,
      HostDetailsActivity_GeneratedInjector,
      RelaxAudioListActivity_GeneratedInjector,
      SearchActivity_GeneratedInjector,
      ZmGifActivity_GeneratedInjector,
      MainActivity_GeneratedInjector,
      WebActivity_GeneratedInjector,
      WelcomeActivity_GeneratedInjector,
      AboutActivity_GeneratedInjector,
      CollectListActivity_GeneratedInjector,
      FeedbackActivity_GeneratedInjector,
      FocusHostListActivity_GeneratedInjector,
      HostVipListActivity_GeneratedInjector,
      LoginActivity_GeneratedInjector,
      SettingActivity_GeneratedInjector,
      PlayerActivity_GeneratedInjector,
      com.zentaro.sleep.MainActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    // Bound as ActivityComponentBuilder in ActivityCBuilderModule; ActivityRetainedC implements
    // ActivityComponentBuilderEntryPoint, so an activity component can only be built once its
    // retained parent exists.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  @Subcomponent(
      modules = {
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          BuyHostVIpViewModel_HiltModules.KeyModule.class,
          CategoryListViewModel_HiltModules.KeyModule.class,
          CollectListViewModel_HiltModules.KeyModule.class,
          CommonAudioViewModel_HiltModules.KeyModule.class,
          FeedbackViewModel_HiltModules.KeyModule.class,
          FocusHostListViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HomeActivityMoreAudioListViewModel_HiltModules.KeyModule.class,
          HomeSpecialAudioListViewModel_HiltModules.KeyModule.class,
          HomeViewModel_HiltModules.KeyModule.class,
          HomeWhiteNoiseViewModel_HiltModules.KeyModule.class,
          HostDetailsViewModel_HiltModules.KeyModule.class,
          HostVipListViewModel_HiltModules.KeyModule.class,
          LoginViewModel_HiltModules.KeyModule.class,
          MainViewModel_HiltModules.KeyModule.class,
          MineViewModel_HiltModules.KeyModule.class,
          PayChannelViewModel_HiltModules.KeyModule.class,
          PlayHistoryListViewModel_HiltModules.KeyModule.class,
          PlayerViewModel_HiltModules.KeyModule.class,
          RelaxAudioListViewModel_HiltModules.KeyModule.class,
          SearchViewModel_HiltModules.KeyModule.class,
          SettingViewModel_HiltModules.KeyModule.class,
          VolumeViewModel_HiltModules.KeyModule.class,
          WhiteNoiseAudioListViewModel_HiltModules.KeyModule.class,
          WhiteNoiseViewModel_HiltModules.KeyModule.class,
          com.zentaro.sleep.ui.play.model.WhiteNoiseViewModel_HiltModules.KeyModule.class,
          com.zentaro.sleep.MainViewModel_HiltModules.KeyModule.class
      }
  )
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // Bound as ActivityRetainedComponentBuilder; SingletonC's
    // ActivityRetainedComponentBuilderEntryPoint exposes it, so retained components are always
    // built from the root.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Per-service component, a direct child of SingletonC, so services see singleton bindings but
   * nothing from the activity branch. Only the two listed services have injection methods here.
   */
  @Subcomponent
  @ServiceScoped
  public abstract static class ServiceC implements DownloadWhiteNoiseService_GeneratedInjector,
      MusicService_GeneratedInjector,
      ServiceComponent,
      GeneratedComponent {
    /**
     * Bound as ServiceComponentBuilder in ServiceCBuilderModule; SingletonC's
     * ServiceComponentBuilderEntryPoint is how a service reaches it.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  @Component(
      modules = {
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          ApplicationContextModule.class,
          DBModule.class,
          HiltWrapper_ApiModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements AppApplication_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  /**
   * Attaches ViewWithFragmentC as a subcomponent of whichever component installs this module, here
   * FragmentC, and makes ViewWithFragmentC.Builder injectable there.
   */
  @dagger.Module(
      subcomponents = ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    /**
     * Exposes the concrete builder under the library's generic type, so code asking for
     * ViewWithFragmentComponentBuilder gets ViewWithFragmentC.Builder without naming it.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Installed on ActivityC, so FragmentC is created from an activity's component; without it
   * there, FragmentComponentBuilder would be unbound and the Dagger graph would fail to build.
   */
  @dagger.Module(
      subcomponents = FragmentC.class
  )
  interface FragmentCBuilderModule {
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Installed on ActivityC only, so ViewC is always a child of an activity component and never of
   * a fragment one.
   */
  @dagger.Module(
      subcomponents = ViewC.class
  )
  interface ViewCBuilderModule {
    /**
     * Maps ViewComponentBuilder to ViewC.Builder, the binding reached through ActivityC's
     * ViewComponentBuilderEntryPoint.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed on ActivityRetainedC, not ActivityC, which is what makes ViewModelC a sibling of
   * ActivityC.
   */
  @dagger.Module(
      subcomponents = ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    /**
     * Maps ViewModelComponentBuilder to ViewModelC.Builder inside ActivityRetainedC.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed on ActivityRetainedC, placing ActivityC one level below the retained component.
   */
  @dagger.Module(
      subcomponents = ActivityC.class
  )
  interface ActivityCBuilderModule {
    /**
     * Maps ActivityComponentBuilder to ActivityC.Builder for ActivityRetainedC's
     * ActivityComponentBuilderEntryPoint.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Installed on SingletonC, placing ActivityRetainedC directly under the root.
   */
  @dagger.Module(
      subcomponents = ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    /**
     * Maps ActivityRetainedComponentBuilder to ActivityRetainedC.Builder, reached through
     * SingletonC's ActivityRetainedComponentBuilderEntryPoint.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed on SingletonC beside ActivityRetainedCBuilderModule, so the service and activity
   * branches split at the root.
   */
  @dagger.Module(
      subcomponents = ServiceC.class
  )
  interface ServiceCBuilderModule {
    /**
     * Maps ServiceComponentBuilder to ServiceC.Builder for SingletonC's
     * ServiceComponentBuilderEntryPoint.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }
}
