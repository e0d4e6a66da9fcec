/*
 * Declares the application's dependency-injection component tree as Dagger components nested in
 * one holder class. SingletonC is the root, and builder modules attach the children: SingletonC to
 * ActivityRetainedC to ActivityC to FragmentC to ViewWithFragmentC, with ServiceC under
 * SingletonC, ViewModelC under ActivityRetainedC and ViewC under ActivityC. Each child's Builder
 * is bound to the matching Hilt builder interface. Hilt's component managers therefore get
 * builders through entry-point interfaces that the parent implements and never name these classes.
 * View model wiring is split in two: ActivityRetainedC holds each view model's KeyModule and
 * ViewModelC holds its BindsModule.
 */
package com.norravan.softphone;

import com.norravan.softphone.di.ActionsScope;
import com.norravan.softphone.di.ApiModule;
import com.norravan.softphone.di.AppModule;
import com.norravan.softphone.di.ContactModule;
import com.norravan.softphone.di.DataStoreModule;
import com.norravan.softphone.di.RepositoryModule;
import com.norravan.softphone.di.SipModule;
import com.norravan.softphone.infrastructure.NativeCallService_GeneratedInjector;
import com.norravan.softphone.infrastructure.OwnCallService_GeneratedInjector;
import com.norravan.softphone.infrastructure.PushDelegate_GeneratedInjector;
import com.norravan.softphone.infrastructure.RegistrationService_GeneratedInjector;
import com.norravan.softphone.infrastructure.receivers.BootCompletedReceiver_GeneratedInjector;
import com.norravan.softphone.infrastructure.receivers.NotificationDismissedReceiver_GeneratedInjector;
import com.norravan.softphone.navigation.bottomNavigationNavHost.NavigationBottomViewModel_HiltModules;
import com.norravan.softphone.presentation.screens.auth.login.LoginViewModel_HiltModules;
import com.norravan.softphone.presentation.screens.betaWarning.BetaWarningViewModel_HiltModules;
import com.norravan.softphone.presentation.screens.contacts.ContactViewModel_HiltModules;
import com.norravan.softphone.presentation.screens.esia.EsiaViewModel_HiltModules;
import com.norravan.softphone.presentation.screens.history.HistoryViewModel_HiltModules;
import com.norravan.softphone.presentation.screens.home.payment.PaymentViewModel_HiltModules;
import com.norravan.softphone.presentation.screens.home.softphone.SoftphoneViewModel_HiltModules;
import com.norravan.softphone.presentation.screens.home.softphone.views.NumPadViewModel_HiltModules;
import com.norravan.softphone.presentation.screens.inProgress.InProgressViewModel_HiltModules;
import com.norravan.softphone.presentation.screens.more.MoreViewModel_HiltModules;
import com.norravan.softphone.presentation.screens.more.screens.about.AboutViewModel_HiltModules;
import com.norravan.softphone.presentation.screens.more.screens.additionally.AdditionallyViewModel_HiltModules;
import com.norravan.softphone.presentation.screens.more.screens.assistent.AssistantViewModel_HiltModules;
import com.norravan.softphone.presentation.screens.more.screens.callingAccount.CallingAccountViewModel_HiltModules;
import com.norravan.softphone.presentation.screens.more.screens.language.LanguageViewModel_HiltModules;
import com.norravan.softphone.presentation.screens.more.screens.permissions.PermissionsViewModel_HiltModules;
import com.norravan.softphone.presentation.screens.more.screens.profile.ProfileViewModel_HiltModules;
import com.norravan.softphone.presentation.screens.more.screens.redirection.RedirectionViewModel_HiltModules;
import com.norravan.softphone.presentation.screens.more.screens.roamingCalc.RoamingCalcViewModel_HiltModules;
import com.norravan.softphone.presentation.screens.more.screens.showcase.ShowcaseViewModel_HiltModules;
import com.norravan.softphone.presentation.screens.more.screens.support.SupportViewModel_HiltModules;
import com.norravan.softphone.presentation.screens.more.screens.telephony.TelephonyViewModel_HiltModules;
import com.norravan.softphone.presentation.screens.newSms.SmsViewModel_HiltModules;
import com.norravan.softphone.presentation.screens.splash.SplashViewModel_HiltModules;
import com.norravan.softphone.viewModel.ActivityViewModel_HiltModules;
import com.norravan.softphone.viewModel.sip.SipViewModel_HiltModules;
import com.norravan.softphone.viewModel.user.UserViewModel_HiltModules;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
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
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * Serves only as a namespace: every member is a static nested type, and the component graph is
 * read from their annotations.
 */
public final class MainApplication_HiltComponents {
  /**
   * Private, so the holder itself is never instantiated.
   */
  private MainApplication_HiltComponents() {
  }

  /**
   * Listing ServiceC under subcomponents makes it a child of whichever component installs this
   * module, here only SingletonC, so services can use every singleton binding.
   */
  @Module(
      subcomponents = ServiceC.class
  )
  abstract interface ServiceCBuilderModule {
    /**
     * Exposes ServiceC's own builder under Hilt's ServiceComponentBuilder type;
     * ServiceComponentManager reaches it through the ServiceComponentBuilderEntryPoint that
     * SingletonC implements and builds a ServiceC for the service being injected.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * Installed only in SingletonC, which makes ActivityRetainedC a direct child of the root.
   */
  @Module(
      subcomponents = ActivityRetainedC.class
  )
  abstract interface ActivityRetainedCBuilderModule {
    /**
     * The retained-component manager obtains this builder through the
     * ActivityRetainedComponentBuilderEntryPoint on SingletonC.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, so each ActivityC sits below a retained component and sees its
   * bindings, including the view model keys and SavedStateHandle module.
   */
  @Module(
      subcomponents = ActivityC.class
  )
  abstract interface ActivityCBuilderModule {
    /**
     * ActivityComponentManager reaches this builder through the ActivityComponentBuilderEntryPoint
     * that ActivityRetainedC implements.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Also installed in ActivityRetainedC, so ViewModelC is a sibling of ActivityC rather than its
   * child and cannot see bindings held only in ActivityC.
   */
  @Module(
      subcomponents = ViewModelC.class
  )
  abstract interface ViewModelCBuilderModule {
    /**
     * HiltViewModelFactory uses this builder to create a ViewModelC when it constructs a view
     * model.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed in ActivityC, so views attached to an activity get a ViewC below that activity's
   * component.
   */
  @Module(
      subcomponents = ViewC.class
  )
  abstract interface ViewCBuilderModule {
    /**
     * Reached through the ViewComponentBuilderEntryPoint on ActivityC.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed in ActivityC, so each FragmentC is a child of its hosting activity's component and
   * can use that activity's bindings.
   */
  @Module(
      subcomponents = FragmentC.class
  )
  abstract interface FragmentCBuilderModule {
    /**
     * FragmentComponentManager obtains this builder through the FragmentComponentBuilderEntryPoint
     * on ActivityC.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Installed only in FragmentC, so ViewWithFragmentC exists only for views inside a fragment and
   * is distinct from ViewC under the activity.
   */
  @Module(
      subcomponents = ViewWithFragmentC.class
  )
  abstract interface ViewWithFragmentCBuilderModule {
    /**
     * Reached through the ViewWithFragmentComponentBuilderEntryPoint that FragmentC implements.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Implementing each service's injector interface makes this component the injector for
   * NativeCallService, OwnCallService, PushDelegate and RegistrationService; it installs no
   * modules, so their dependencies come from SingletonC.
   */
  @Subcomponent
  abstract public static class ServiceC implements NativeCallService_GeneratedInjector,
      OwnCallService_GeneratedInjector, PushDelegate_GeneratedInjector,
      RegistrationService_GeneratedInjector, ServiceComponent, GeneratedComponent {
    @Subcomponent.Builder
    abstract interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * Each BindsModule here pairs with the KeyModule of the same view model in ActivityRetainedC,
   * and both lists cover the same 29 view models, so keep them in step when adding or removing
   * one. The fully qualified Showcase entry is a second ShowcaseViewModel from another package,
   * spelled out because the two share a simple name.
   */
  @Subcomponent(
      modules = {
          AboutViewModel_HiltModules.BindsModule.class,
          ActivityViewModel_HiltModules.BindsModule.class,
          AdditionallyViewModel_HiltModules.BindsModule.class,
          AssistantViewModel_HiltModules.BindsModule.class,
          BetaWarningViewModel_HiltModules.BindsModule.class,
          CallingAccountViewModel_HiltModules.BindsModule.class,
          ContactViewModel_HiltModules.BindsModule.class,
          EsiaViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          HistoryViewModel_HiltModules.BindsModule.class,
          InProgressViewModel_HiltModules.BindsModule.class,
          LanguageViewModel_HiltModules.BindsModule.class,
          LoginViewModel_HiltModules.BindsModule.class,
          MoreViewModel_HiltModules.BindsModule.class,
          NavigationBottomViewModel_HiltModules.BindsModule.class,
          NumPadViewModel_HiltModules.BindsModule.class,
          PaymentViewModel_HiltModules.BindsModule.class,
          PermissionsViewModel_HiltModules.BindsModule.class,
          ProfileViewModel_HiltModules.BindsModule.class,
          RedirectionViewModel_HiltModules.BindsModule.class,
          RoamingCalcViewModel_HiltModules.BindsModule.class,
          ShowcaseViewModel_HiltModules.BindsModule.class,
          com.norravan.softphone.presentation.views.showcase.ShowcaseViewModel_HiltModules.BindsModule.class,
          SipViewModel_HiltModules.BindsModule.class,
          SmsViewModel_HiltModules.BindsModule.class,
          SoftphoneViewModel_HiltModules.BindsModule.class,
          SplashViewModel_HiltModules.BindsModule.class,
          SupportViewModel_HiltModules.BindsModule.class,
          TelephonyViewModel_HiltModules.BindsModule.class,
          UserViewModel_HiltModules.BindsModule.class
      }
  )
  abstract public static class ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    // HiltViewModelFactory reads view model providers from this component through the
    // ViewModelFactoriesEntryPoint that ViewModelC implements.
    @Subcomponent.Builder
    abstract interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Installs no modules of its own, so a ViewC offers views the bindings of its parent activity's
   * component.
   */
  @Subcomponent
  abstract public static class ViewC implements ViewComponent, GeneratedComponent {
    /**
     * Bound to ViewComponentBuilder by ViewCBuilderModule.
     */
    @Subcomponent.Builder
    abstract interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Like ViewC but parented by FragmentC, so views inside a fragment can also reach fragment
   * bindings.
   */
  @Subcomponent
  abstract public static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
    /**
     * Bound to ViewWithFragmentComponentBuilder by ViewWithFragmentCBuilderModule.
     */
    @Subcomponent.Builder
    abstract interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * FragmentEntryPoint gives fragments their default view model factory, and the ViewWithFragment
   * builder entry point lets views inside the fragment build their own component.
   */
  @Subcomponent(
      modules = {
          ViewWithFragmentCBuilderModule.class
      }
  )
  abstract public static class FragmentC implements FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {
    // Bound to FragmentComponentBuilder by FragmentCBuilderModule.
    @Subcomponent.Builder
    abstract interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Injects CallsActivity and MainActivity through their injector interfaces. The
   * ActivityEntryPoint and activity-creator interfaces let the view model factory for these
   * activities be assembled here, and the two builder entry points hand out FragmentC and ViewC
   * builders.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class
      }
  )
  abstract public static class ActivityC implements CallsActivity_GeneratedInjector, MainActivity_GeneratedInjector, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {
    // Bound to ActivityComponentBuilder by ActivityCBuilderModule.
    @Subcomponent.Builder
    abstract interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Holds each view model's KeyModule, which the view model factory consults before creating one,
   * plus the SavedStateHandle and retained-lifecycle modules. Because this component survives
   * configuration changes, view models created under it outlive a recreated activity.
   */
  @Subcomponent(
      modules = {
          AboutViewModel_HiltModules.KeyModule.class,
          ActivityViewModel_HiltModules.KeyModule.class,
          AdditionallyViewModel_HiltModules.KeyModule.class,
          AssistantViewModel_HiltModules.KeyModule.class,
          BetaWarningViewModel_HiltModules.KeyModule.class,
          CallingAccountViewModel_HiltModules.KeyModule.class,
          ContactViewModel_HiltModules.KeyModule.class,
          EsiaViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_SavedStateHandleModule.class,
          HistoryViewModel_HiltModules.KeyModule.class,
          InProgressViewModel_HiltModules.KeyModule.class,
          LanguageViewModel_HiltModules.KeyModule.class,
          LoginViewModel_HiltModules.KeyModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          MoreViewModel_HiltModules.KeyModule.class,
          NavigationBottomViewModel_HiltModules.KeyModule.class,
          NumPadViewModel_HiltModules.KeyModule.class,
          PaymentViewModel_HiltModules.KeyModule.class,
          PermissionsViewModel_HiltModules.KeyModule.class,
          ProfileViewModel_HiltModules.KeyModule.class,
          RedirectionViewModel_HiltModules.KeyModule.class,
          RoamingCalcViewModel_HiltModules.KeyModule.class,
          ShowcaseViewModel_HiltModules.KeyModule.class,
          com.norravan.softphone.presentation.views.showcase.ShowcaseViewModel_HiltModules.KeyModule.class,
          SipViewModel_HiltModules.KeyModule.class,
          SmsViewModel_HiltModules.KeyModule.class,
          SoftphoneViewModel_HiltModules.KeyModule.class,
          SplashViewModel_HiltModules.KeyModule.class,
          SupportViewModel_HiltModules.KeyModule.class,
          TelephonyViewModel_HiltModules.KeyModule.class,
          UserViewModel_HiltModules.KeyModule.class
      }
  )
  abstract public static class ActivityRetainedC implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
    // Bound to ActivityRetainedComponentBuilder by ActivityRetainedCBuilderModule.
    @Subcomponent.Builder
    abstract interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  @Component(
      modules = {
          ActionsScope.class,
          ApiModule.class,
          AppModule.class,
          ApplicationContextModule.class,
          ContactModule.class,
          DataStoreModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          RepositoryModule.class,
          SipModule.class
      }
  )
  @Singleton
  abstract public static class SingletonC implements MainApplication_GeneratedInjector,
      BootCompletedReceiver_GeneratedInjector, NotificationDismissedReceiver_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent, GeneratedComponent {
  }
}
