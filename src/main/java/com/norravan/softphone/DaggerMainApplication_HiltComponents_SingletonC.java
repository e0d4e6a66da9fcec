/*
 * Wires the app's object graph by hand in Hilt's component layout. A root component is built once
 * from its modules and creates app-wide objects on demand: data stores, HTTP API clients, cookie
 * interceptors, repositories, analytics and the SIP core. Each one is cached after its first
 * creation. Child builders hang off the root: activity-retained, then activity, then fragment and
 * view components, plus separate service and view-model components. Every child keeps references
 * to its ancestors and reaches up to them for shared objects. Use cases, view models and helpers
 * without a cache are built new on each request by integer-keyed SwitchingProvider switches.
 */
package com.norravan.softphone;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.norravan.softphone.data.contacts.ContactManager;
import com.norravan.softphone.data.cookie.AddCookiesInterceptor;
import com.norravan.softphone.data.cookie.ReceivedCookiesInterceptor;
import com.norravan.softphone.data.local.dataStore.authDataStore.AuthDataStore;
import com.norravan.softphone.data.local.dataStore.authDataStore.AuthDataStoreImpl;
import com.norravan.softphone.data.local.dataStore.settingsDataStore.SettingsDataStore;
import com.norravan.softphone.data.local.dataStore.settingsDataStore.SettingsDataStoreImpl;
import com.norravan.softphone.data.local.dataStore.sipDataStore.SipDataStore;
import com.norravan.softphone.data.local.dataStore.sipDataStore.SipDataStoreImpl;
import com.norravan.softphone.data.local.dataStore.userDataStore.UserDataStore;
import com.norravan.softphone.data.local.dataStore.userDataStore.UserDataStoreImpl;
import com.norravan.softphone.data.network.apiMobile.ApiMobile;
import com.norravan.softphone.data.network.baseApi.BaseApi;
import com.norravan.softphone.data.network.paymentApi.PaymentApi;
import com.norravan.softphone.data.network.servicesApi.ServicesApi;
import com.norravan.softphone.data.network.shopApi.ShopApi;
import com.norravan.softphone.data.network.smsApi.SmsApi;
import com.norravan.softphone.data.network.vpbxApi.VPBXApi;
import com.norravan.softphone.data.repository.AppRepositoryImpl;
import com.norravan.softphone.data.repository.AuthRepositoryImpl;
import com.norravan.softphone.data.repository.ServicesRepositoryImpl;
import com.norravan.softphone.data.repository.SipRepositoryImpl;
import com.norravan.softphone.data.repository.SmsRepositoryImpl;
import com.norravan.softphone.data.repository.SupportRepositoryImpl;
import com.norravan.softphone.data.repository.UserRepositoryImpl;
import com.norravan.softphone.data.services.AnalyticsManager;
import com.norravan.softphone.data.services.RemoteConfig;
import com.norravan.softphone.data.services.TokenManager;
import com.norravan.softphone.data.services.sip.SipCoreManager;
import com.norravan.softphone.di.ActionsScope;
import com.norravan.softphone.di.ApiModule;
import com.norravan.softphone.di.ApiModule_ProvideBaseApiClientFactory;
import com.norravan.softphone.di.ApiModule_ProvideMobileApiClientFactory;
import com.norravan.softphone.di.ApiModule_ProvidePaymentApiClientFactory;
import com.norravan.softphone.di.ApiModule_ProvideServicesApiClientFactory;
import com.norravan.softphone.di.ApiModule_ProvideShopApiClientFactory;
import com.norravan.softphone.di.ApiModule_ProvideSmsApiClientFactory;
import com.norravan.softphone.di.ApiModule_ProvideVPBXApiClientFactory;
import com.norravan.softphone.di.AppModule;
import com.norravan.softphone.di.AppModule_ProvideAnalyticsManagerFactory;
import com.norravan.softphone.di.ContactModule;
import com.norravan.softphone.di.ContactModule_ProvideContactManagerFactory;
import com.norravan.softphone.di.ContactModule_ProvideContactRepositoryFactory;
import com.norravan.softphone.di.LocalizationManager;
import com.norravan.softphone.di.SipModule;
import com.norravan.softphone.di.SipModule_ProvideLinphoneCoreFactory;
import com.norravan.softphone.domain.repository.AppRepository;
import com.norravan.softphone.domain.repository.AuthRepository;
import com.norravan.softphone.domain.repository.ServicesRepository;
import com.norravan.softphone.domain.repository.SipRepository;
import com.norravan.softphone.domain.repository.SmsRepository;
import com.norravan.softphone.domain.repository.SupportRepository;
import com.norravan.softphone.domain.repository.UserRepository;
import com.norravan.softphone.domain.repository.contactsRepository.ContactRepository;
import com.norravan.softphone.domain.repository.paymentRepository.PaymentRepository;
import com.norravan.softphone.domain.repository.roamingCalcRepository.RoamingCalcRepository;
import com.norravan.softphone.domain.repository.showcaseRepository.ShowcaseRepository;
import com.norravan.softphone.domain.repository.vpbxRepository.VPBXRepository;
import com.norravan.softphone.domain.useCase.GetContactByPhoneNumberUseCase;
import com.norravan.softphone.domain.useCase.GetContactsUseCase;
import com.norravan.softphone.domain.useCase.analytics.SetEventToAnalyticsUseCase;
import com.norravan.softphone.domain.useCase.analytics.SetUserIdToAnalyticsUseCase;
import com.norravan.softphone.domain.useCase.app.AcceptBetaWarningUseCase;
import com.norravan.softphone.domain.useCase.app.CheckAppUseCase;
import com.norravan.softphone.domain.useCase.app.GetAppInBackgroundUseCase;
import com.norravan.softphone.domain.useCase.app.GetAutoAddPlusUseCase;
import com.norravan.softphone.domain.useCase.app.GetCurrentThemeModeUseCase;
import com.norravan.softphone.domain.useCase.app.GetIsBetaWarningAccept;
import com.norravan.softphone.domain.useCase.app.GetIsLaunchWithSystemUseCase;
import com.norravan.softphone.domain.useCase.app.GetIsNativeCallingViewUseCase;
import com.norravan.softphone.domain.useCase.app.GetIsRestrictModeUseCase;
import com.norravan.softphone.domain.useCase.app.GetPushModeUseCase;
import com.norravan.softphone.domain.useCase.app.GetRemoteConfigUseCase;
import com.norravan.softphone.domain.useCase.app.IsDarkThemeUseCase;
import com.norravan.softphone.domain.useCase.app.LoadRemoteConfigUseCase;
import com.norravan.softphone.domain.useCase.app.RegisterDeviceUseCase;
import com.norravan.softphone.domain.useCase.app.RemoveDeviceUseCase;
import com.norravan.softphone.domain.useCase.app.SetAppInBackgroundModeUseCase;
import com.norravan.softphone.domain.useCase.app.SetAutoAddPlusUseCase;
import com.norravan.softphone.domain.useCase.app.SetCurrentThemeModeUseCase;
import com.norravan.softphone.domain.useCase.app.SetIsLaunchWithSystemUseCase;
import com.norravan.softphone.domain.useCase.app.SetIsNativeCallingViewUseCase;
import com.norravan.softphone.domain.useCase.app.SetPushModeUseCase;
import com.norravan.softphone.domain.useCase.app.SetRestrictModeUseCase;
import com.norravan.softphone.domain.useCase.auth.GetAuthUseCase;
import com.norravan.softphone.domain.useCase.auth.GetFcmTokeUseCase;
import com.norravan.softphone.domain.useCase.auth.RemoveFcmTokenUseCase;
import com.norravan.softphone.domain.useCase.auth.UpdateAccountAuthUseCase;
import com.norravan.softphone.domain.useCase.issue.AddIssueUseCase;
import com.norravan.softphone.domain.useCase.issue.GetIssuesUseCase;
import com.norravan.softphone.domain.useCase.issue.UpdateIssueStatusUseCase;
import com.norravan.softphone.domain.useCase.sip.AnswerCallUseCase;
import com.norravan.softphone.domain.useCase.sip.ClearSipCacheUseCase;
import com.norravan.softphone.domain.useCase.sip.DeclineCallUseCase;
import com.norravan.softphone.domain.useCase.sip.FetchSipAccountsUseCase;
import com.norravan.softphone.domain.useCase.sip.GetCallLogsWithContactNameUseCase;
import com.norravan.softphone.domain.useCase.sip.GetCurrentCallUseCase;
import com.norravan.softphone.domain.useCase.sip.GetLastDialedPhoneNumberUseCase;
import com.norravan.softphone.domain.useCase.sip.GetPendingPhonesUseCase;
import com.norravan.softphone.domain.useCase.sip.GetSipAccountsUseCase;
import com.norravan.softphone.domain.useCase.sip.GetVoipPriceUseCase;
import com.norravan.softphone.domain.useCase.sip.MakeSipCallUseCase;
import com.norravan.softphone.domain.useCase.sip.RegisterSipAccountsAfterReboot;
import com.norravan.softphone.domain.useCase.sip.RegisterSipAccountsUseCase;
import com.norravan.softphone.domain.useCase.sip.SetDefaultSipAccountUseCase;
import com.norravan.softphone.domain.useCase.sip.SetLastDialedPhoneNumberUseCase;
import com.norravan.softphone.domain.useCase.sip.SipAccountsToMapWithFormattedOutboundDidsUseCase;
import com.norravan.softphone.domain.useCase.sip.TerminateCallUseCase;
import com.norravan.softphone.domain.useCase.sip.ToggleRegistrationForOneSipAccountCallUseCase;
import com.norravan.softphone.domain.useCase.sip.UnRegisterSipAccountsUseCase;
import com.norravan.softphone.domain.useCase.sip.UpdateSipAccountsUseCase;
import com.norravan.softphone.domain.useCase.sms.CheckSMSSendingIsAlwaysIsConnectedUseCase;
import com.norravan.softphone.domain.useCase.sms.ConnectOptionAlwaysSendingSMSUseCase;
import com.norravan.softphone.domain.useCase.sms.FetchAndSortSmsMessagesUseCase;
import com.norravan.softphone.domain.useCase.sms.SendP2PSmsUseCase;
import com.norravan.softphone.domain.useCase.user.ClearUserCacheUseCase;
import com.norravan.softphone.domain.useCase.user.FetchContractsUseCase;
import com.norravan.softphone.domain.useCase.user.FetchUserUseCase;
import com.norravan.softphone.domain.useCase.user.GetContractsUseCase;
import com.norravan.softphone.domain.useCase.user.GetDefaultAccountFromCacheUseCase;
import com.norravan.softphone.domain.useCase.user.GetUserUseCase;
import com.norravan.softphone.domain.useCase.user.UpdateDefaultAccountIdUseCase;
import com.norravan.softphone.infrastructure.NativeCallService;
import com.norravan.softphone.infrastructure.NativeCallService_MembersInjector;
import com.norravan.softphone.infrastructure.OwnCallService;
import com.norravan.softphone.infrastructure.OwnCallService_MembersInjector;
import com.norravan.softphone.infrastructure.PushDelegate;
import com.norravan.softphone.infrastructure.PushDelegate_MembersInjector;
import com.norravan.softphone.infrastructure.RegistrationService;
import com.norravan.softphone.infrastructure.RegistrationService_MembersInjector;
import com.norravan.softphone.infrastructure.receivers.BootCompletedReceiver;
import com.norravan.softphone.infrastructure.receivers.BootCompletedReceiver_MembersInjector;
import com.norravan.softphone.infrastructure.receivers.NotificationDismissedReceiver;
import com.norravan.softphone.navigation.bottomNavigationNavHost.NavigationBottomViewModel;
import com.norravan.softphone.navigation.bottomNavigationNavHost.NavigationBottomViewModel_HiltModules_KeyModule_ProvideFactory;
import com.norravan.softphone.presentation.screens.auth.login.LoginViewModel;
import com.norravan.softphone.presentation.screens.auth.login.LoginViewModel_HiltModules_KeyModule_ProvideFactory;
import com.norravan.softphone.presentation.screens.betaWarning.BetaWarningViewModel;
import com.norravan.softphone.presentation.screens.betaWarning.BetaWarningViewModel_HiltModules_KeyModule_ProvideFactory;
import com.norravan.softphone.presentation.screens.contacts.ContactViewModel;
import com.norravan.softphone.presentation.screens.contacts.ContactViewModel_HiltModules_KeyModule_ProvideFactory;
import com.norravan.softphone.presentation.screens.esia.EsiaViewModel;
import com.norravan.softphone.presentation.screens.esia.EsiaViewModel_HiltModules_KeyModule_ProvideFactory;
import com.norravan.softphone.presentation.screens.history.HistoryViewModel;
import com.norravan.softphone.presentation.screens.history.HistoryViewModel_HiltModules_KeyModule_ProvideFactory;
import com.norravan.softphone.presentation.screens.home.payment.PaymentViewModel;
import com.norravan.softphone.presentation.screens.home.payment.PaymentViewModel_HiltModules_KeyModule_ProvideFactory;
import com.norravan.softphone.presentation.screens.home.softphone.SoftphoneViewModel;
import com.norravan.softphone.presentation.screens.home.softphone.SoftphoneViewModel_HiltModules_KeyModule_ProvideFactory;
import com.norravan.softphone.presentation.screens.home.softphone.views.NumPadViewModel;
import com.norravan.softphone.presentation.screens.home.softphone.views.NumPadViewModel_HiltModules_KeyModule_ProvideFactory;
import com.norravan.softphone.presentation.screens.inProgress.InProgressViewModel;
import com.norravan.softphone.presentation.screens.inProgress.InProgressViewModel_HiltModules_KeyModule_ProvideFactory;
import com.norravan.softphone.presentation.screens.more.MoreViewModel;
import com.norravan.softphone.presentation.screens.more.MoreViewModel_HiltModules_KeyModule_ProvideFactory;
import com.norravan.softphone.presentation.screens.more.screens.about.AboutViewModel;
import com.norravan.softphone.presentation.screens.more.screens.about.AboutViewModel_HiltModules_KeyModule_ProvideFactory;
import com.norravan.softphone.presentation.screens.more.screens.additionally.AdditionallyViewModel;
import com.norravan.softphone.presentation.screens.more.screens.additionally.AdditionallyViewModel_HiltModules_KeyModule_ProvideFactory;
import com.norravan.softphone.presentation.screens.more.screens.assistent.AssistantViewModel;
import com.norravan.softphone.presentation.screens.more.screens.assistent.AssistantViewModel_HiltModules_KeyModule_ProvideFactory;
import com.norravan.softphone.presentation.screens.more.screens.callingAccount.CallingAccountViewModel;
import com.norravan.softphone.presentation.screens.more.screens.callingAccount.CallingAccountViewModel_HiltModules_KeyModule_ProvideFactory;
import com.norravan.softphone.presentation.screens.more.screens.language.LanguageViewModel;
import com.norravan.softphone.presentation.screens.more.screens.language.LanguageViewModel_HiltModules_KeyModule_ProvideFactory;
import com.norravan.softphone.presentation.screens.more.screens.permissions.PermissionsViewModel;
import com.norravan.softphone.presentation.screens.more.screens.permissions.PermissionsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.norravan.softphone.presentation.screens.more.screens.profile.ProfileViewModel;
import com.norravan.softphone.presentation.screens.more.screens.profile.ProfileViewModel_HiltModules_KeyModule_ProvideFactory;
import com.norravan.softphone.presentation.screens.more.screens.redirection.RedirectionViewModel;
import com.norravan.softphone.presentation.screens.more.screens.redirection.RedirectionViewModel_HiltModules_KeyModule_ProvideFactory;
import com.norravan.softphone.presentation.screens.more.screens.roamingCalc.RoamingCalcViewModel;
import com.norravan.softphone.presentation.screens.more.screens.roamingCalc.RoamingCalcViewModel_HiltModules_KeyModule_ProvideFactory;
import com.norravan.softphone.presentation.screens.more.screens.showcase.ShowcaseViewModel;
import com.norravan.softphone.presentation.screens.more.screens.support.SupportViewModel;
import com.norravan.softphone.presentation.screens.more.screens.support.SupportViewModel_HiltModules_KeyModule_ProvideFactory;
import com.norravan.softphone.presentation.screens.more.screens.telephony.TelephonyViewModel;
import com.norravan.softphone.presentation.screens.more.screens.telephony.TelephonyViewModel_HiltModules_KeyModule_ProvideFactory;
import com.norravan.softphone.presentation.screens.newSms.SmsViewModel;
import com.norravan.softphone.presentation.screens.newSms.SmsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.norravan.softphone.presentation.screens.splash.SplashViewModel;
import com.norravan.softphone.presentation.screens.splash.SplashViewModel_HiltModules_KeyModule_ProvideFactory;
import com.norravan.softphone.presentation.views.showcase.ShowcaseViewModel_HiltModules_KeyModule_ProvideFactory;
import com.norravan.softphone.utils.EncryptionUtil;
import com.norravan.softphone.utils.RingtonesManager;
import com.norravan.softphone.viewModel.ActivityViewModel;
import com.norravan.softphone.viewModel.ActivityViewModel_HiltModules_KeyModule_ProvideFactory;
import com.norravan.softphone.viewModel.sip.SipViewModel;
import com.norravan.softphone.viewModel.sip.SipViewModel_HiltModules_KeyModule_ProvideFactory;
import com.norravan.softphone.viewModel.user.UserViewModel;
import com.norravan.softphone.viewModel.user.UserViewModel_HiltModules_KeyModule_ProvideFactory;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.SetBuilder;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import org.linphone.core.Core;

/**
 * Both warnings are suppressed class-wide because every SwitchingProvider casts its result to T
 * unchecked. Several providers are also cast to the raw Provider type so a Provider of an
 * implementation class can stand in for a Provider of its interface.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerMainApplication_HiltComponents_SingletonC {
  // Never instantiated; builder() is the only way in. The class itself holds no state.
  private DaggerMainApplication_HiltComponents_SingletonC() {
  }

  // Each call gives an independent Builder, so two calls followed by build() give two separate
  // root components with separate caches of every app-wide object.
  public static Builder builder() {
    return new Builder();
  }

  // Collects the five module instances the root component reads in its SwitchingProvider cases.
  // Every setter rejects null with a NullPointerException through Preconditions.checkNotNull.
  // Calling a setter twice keeps the last value.
  public static final class Builder {
    /**
     * Stays null unless apiModule(...) is called. build() then puts a freshly constructed
     * ApiModule here, so SingletonCImpl always receives a non-null instance.
     */
    private ApiModule apiModule;

    private AppModule appModule;

    /**
     * The only module that build() cannot default. Every Context the graph hands out is read from
     * it through ApplicationContextModule_ProvideContextFactory, so a missing value would leave
     * data stores, the SIP core and several view models without a Context.
     */
    private ApplicationContextModule applicationContextModule;

    private ContactModule contactModule;

    private SipModule sipModule;

    private Builder() {
    }

    /**
     * The same pattern holds for the four module setters that follow: the supplied instance
     * replaces the default that build() would otherwise construct, and later calls overwrite
     * earlier ones.
     */
    public Builder apiModule(ApiModule apiModule) {
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }

    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public Builder contactModule(ContactModule contactModule) {
      this.contactModule = Preconditions.checkNotNull(contactModule);
      return this;
    }

    public Builder sipModule(SipModule sipModule) {
      this.sipModule = Preconditions.checkNotNull(sipModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder actionsScope(ActionsScope actionsScope) {
      // The null check still runs, so passing null throws NullPointerException even though the
      // value is then dropped and never reaches the component.
      Preconditions.checkNotNull(actionsScope);
      return this;
    }

    /**
     * Fills in defaults, checks the one required module, then builds the root. Example:
     * builder().applicationContextModule(m).build() constructs new ApiModule, AppModule,
     * ContactModule and SipModule instances and passes them with m. Calling build() again on the
     * same Builder reuses those stored modules but still creates a second SingletonCImpl with its
     * own caches.
     */
    public MainApplication_HiltComponents.SingletonC build() {
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      // Throws IllegalStateException naming ApplicationContextModule when the setter was never
      // called. The defaults above are already assigned by then, but no component is created.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      if (contactModule == null) {
        this.contactModule = new ContactModule();
      }
      if (sipModule == null) {
        this.sipModule = new SipModule();
      }
      // The SingletonCImpl constructor assigns every provider field before returning, so the
      // caller never sees a root whose providers are still null.
      return new SingletonCImpl(apiModule, appModule, applicationContextModule, contactModule, sipModule);
    }
  }

  // Handed out by SingletonCImpl.retainedComponentBuilder. The holder is mandatory; the builder
  // only carries the root so the new retained component can reach app-wide objects.
  private static final class ActivityRetainedCBuilder implements MainApplication_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public MainApplication_HiltComponents.ActivityRetainedC build() {
      // Throws IllegalStateException if savedStateHandleHolder(...) was not called before build().
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }
  }

  // Carries both the root and the retained component. The activity component can then serve
  // singletons and also create view-model builders tied to that same retained component.
  private static final class ActivityCBuilder implements MainApplication_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public MainApplication_HiltComponents.ActivityC build() {
      // The Activity is mandatory. A build() without activity(...) throws IllegalStateException
      // instead of creating a component.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      // Each build() makes a new ActivityCImpl. Nothing here caches it, so two builds give two
      // independent activity components over the same retained parent.
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  // Created by ActivityCImpl.fragmentComponentBuilder with its three ancestors. It needs a
  // Fragment before build(), and the fragment component sits under that activity.
  private static final class FragmentCBuilder implements MainApplication_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public MainApplication_HiltComponents.FragmentC build() {
      // Throws IllegalStateException if fragment(...) was never called.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  // Builds the component for a View that lives inside a fragment, so it carries the whole chain
  // from root to fragment. It is reached through FragmentCImpl.viewWithFragmentComponentBuilder.
  private static final class ViewWithFragmentCBuilder implements MainApplication_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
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
    public MainApplication_HiltComponents.ViewWithFragmentC build() {
      // A missing View makes build() throw IllegalStateException.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  // Builds the component for a View attached straight to an activity. It therefore holds no
  // FragmentCImpl, unlike ViewWithFragmentCBuilder.
  private static final class ViewCBuilder implements MainApplication_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public MainApplication_HiltComponents.ViewC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  // Needs two seed values, both checked at build(). Its parents are the root and the retained
  // component, not the activity, so the resulting view-model component sits beside the activity
  // component rather than under it.
  private static final class ViewModelCBuilder implements MainApplication_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public MainApplication_HiltComponents.ViewModelC build() {
      // The SavedStateHandle check runs first. With only viewModelLifecycle(...) set, the error
      // names SavedStateHandle; with only savedStateHandle(...) set, it names ViewModelLifecycle.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      // A new ViewModelCImpl is made on every build(), and its constructor at once assigns the
      // providers for all 29 view models.
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  // Depends only on the root, so services get app-wide singletons but nothing tied to an activity
  // or retained component.
  private static final class ServiceCBuilder implements MainApplication_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public MainApplication_HiltComponents.ServiceC build() {
      // Throws IllegalStateException if service(...) was not called before build().
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  // Adds no objects of its own. It only records its four ancestors, so anything a fragment-hosted
  // view needs comes from those ancestors.
  private static final class ViewWithFragmentCImpl extends MainApplication_HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  // Has no objects of its own. It forwards view-model factory requests to its activity and can
  // build components for views nested in the fragment.
  private static final class FragmentCImpl extends MainApplication_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    /**
     * Delegating to the activity means a fragment's view models are created from the activity's
     * key set and through the activity's retained component, not a separate one.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    /**
     * Each call returns a new builder that captures this fragment component as the parent of the
     * view component it will build.
     */
    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }
  }

  // Records its three ancestors and provides no objects of its own.
  private static final class ViewCImpl extends MainApplication_HiltComponents.ViewC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    private ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }
  }

  // Injects fields into the two activity types. It also supplies the view-model key set and
  // factory, and builds fragment, view and view-model child components.
  private static final class ActivityCImpl extends MainApplication_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    /**
     * The public method returns void. The private injectCallsActivity2 returns the same instance,
     * so both injection helpers in this class share one shape.
     */
    @Override
    public void injectCallsActivity(CallsActivity callsActivity) {
      injectCallsActivity2(callsActivity);
    }

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
      injectMainActivity2(mainActivity);
    }

    /**
     * Builds a new set on every call, sized for 29 entries. Two key factories share the simple
     * name ShowcaseViewModel_HiltModules_KeyModule_ProvideFactory; the imported one is the
     * views.showcase factory, so the screens.more.screens.showcase one is written fully qualified.
     * Adding a view model needs a key here, a matching entry in getHiltViewModelMap and a
     * SwitchingProvider case.
     */
    @Override
    public Set<String> getViewModelKeys() {
      return SetBuilder.<String>newSetBuilder(29).add(AboutViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(ActivityViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(AdditionallyViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(AssistantViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(BetaWarningViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(CallingAccountViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(ContactViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(EsiaViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(HistoryViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(InProgressViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(LanguageViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(LoginViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(MoreViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(NavigationBottomViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(NumPadViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(PaymentViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(PermissionsViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(ProfileViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(RedirectionViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(RoamingCalcViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(com.norravan.softphone.presentation.screens.more.screens.showcase.ShowcaseViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(ShowcaseViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(SipViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(SmsViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(SoftphoneViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(SplashViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(SupportViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(TelephonyViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(UserViewModel_HiltModules_KeyModule_ProvideFactory.provide()).build();
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // Each call gives a fresh builder bound to the same root and retained component, so every
      // view model created from this activity shares that retained parent.
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Builds a new key set and a new ViewModelCBuilder on each call and passes both to Hilt's
      // factory-of-factories. Fragments reach this through FragmentCImpl, so the fragment path and
      // the activity path pair the same key set with the same retained component.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    /**
     * Not cached: every call creates a new RingtonesManager, each wrapping the one shared
     * SettingsDataStore from the root.
     */
    private RingtonesManager ringtonesManager() {
      return new RingtonesManager(singletonCImpl.bindSettingsDataStoreProvider.get());
    }

    /**
     * Answer, decline and terminate each wrap the same SipRepository singleton. Only the use-case
     * objects differ between calls.
     */
    private AnswerCallUseCase answerCallUseCase() {
      return new AnswerCallUseCase(singletonCImpl.bindSipRepositoryProvider.get());
    }

    private DeclineCallUseCase declineCallUseCase() {
      return new DeclineCallUseCase(singletonCImpl.bindSipRepositoryProvider.get());
    }

    private TerminateCallUseCase terminateCallUseCase() {
      return new TerminateCallUseCase(singletonCImpl.bindSipRepositoryProvider.get());
    }

    /**
     * Six members are set in this order. The contact repository and SipCoreManager are the root's
     * shared instances. The RingtonesManager and the three call use cases are new objects on every
     * injection, so two injected CallsActivity instances share the first two but not the rest.
     */
    private CallsActivity injectCallsActivity2(CallsActivity instance) {
      CallsActivity_MembersInjector.injectContactRepository(instance, singletonCImpl.provideContactRepositoryProvider.get());
      CallsActivity_MembersInjector.injectRingtoneManager(instance, ringtonesManager());
      CallsActivity_MembersInjector.injectSipCoreManager(instance, singletonCImpl.sipCoreManagerProvider.get());
      CallsActivity_MembersInjector.injectAnswerCallUseCase(instance, answerCallUseCase());
      CallsActivity_MembersInjector.injectDeclineCallUseCase(instance, declineCallUseCase());
      CallsActivity_MembersInjector.injectTerminateCallUseCase(instance, terminateCallUseCase());
      return instance;
    }

    /**
     * The localization manager is the root's cached instance. The background-mode use case comes
     * from a root helper that builds a new one over the shared AppRepository each time.
     */
    private MainActivity injectMainActivity2(MainActivity instance) {
      MainActivity_MembersInjector.injectLocalizationManager(instance, singletonCImpl.localizationManagerProvider.get());
      MainActivity_MembersInjector.injectSetAppInBackgroundModeUseCase(instance, singletonCImpl.setAppInBackgroundModeUseCase());
      return instance;
    }
  }

  // One instance exists per ViewModelCBuilder.build(). It owns providers for all 29 view models.
  // Its private helpers build a new use case or repository wrapper on each call; the objects
  // underneath are read from the root, so every view model shares the same repositories, data
  // stores and API clients.
  private static final class ViewModelCImpl extends MainApplication_HiltComponents.ViewModelC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * All 29 provider fields stay null until initialize runs from the constructor. None are
     * wrapped in a cache, so each get() builds a new view model.
     */
    private Provider<AboutViewModel> aboutViewModelProvider;

    private Provider<ActivityViewModel> activityViewModelProvider;

    private Provider<AdditionallyViewModel> additionallyViewModelProvider;

    private Provider<AssistantViewModel> assistantViewModelProvider;

    private Provider<BetaWarningViewModel> betaWarningViewModelProvider;

    private Provider<CallingAccountViewModel> callingAccountViewModelProvider;

    private Provider<ContactViewModel> contactViewModelProvider;

    private Provider<EsiaViewModel> esiaViewModelProvider;

    private Provider<HistoryViewModel> historyViewModelProvider;

    private Provider<InProgressViewModel> inProgressViewModelProvider;

    private Provider<LanguageViewModel> languageViewModelProvider;

    private Provider<LoginViewModel> loginViewModelProvider;

    private Provider<MoreViewModel> moreViewModelProvider;

    private Provider<NavigationBottomViewModel> navigationBottomViewModelProvider;

    private Provider<NumPadViewModel> numPadViewModelProvider;

    private Provider<PaymentViewModel> paymentViewModelProvider;

    private Provider<PermissionsViewModel> permissionsViewModelProvider;

    private Provider<ProfileViewModel> profileViewModelProvider;

    private Provider<RedirectionViewModel> redirectionViewModelProvider;

    private Provider<RoamingCalcViewModel> roamingCalcViewModelProvider;

    private Provider<ShowcaseViewModel> showcaseViewModelProvider;

    /**
     * The numeric suffix separates this provider from showcaseViewModelProvider: the two types
     * share the simple name ShowcaseViewModel but live in different packages, and this one is the
     * views.showcase class.
     */
    private Provider<com.norravan.softphone.presentation.views.showcase.ShowcaseViewModel> showcaseViewModelProvider2;

    private Provider<SipViewModel> sipViewModelProvider;

    private Provider<SmsViewModel> smsViewModelProvider;

    private Provider<SoftphoneViewModel> softphoneViewModelProvider;

    private Provider<SplashViewModel> splashViewModelProvider;

    private Provider<SupportViewModel> supportViewModelProvider;

    private Provider<TelephonyViewModel> telephonyViewModelProvider;

    private Provider<UserViewModel> userViewModelProvider;

    private ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;

      // Runs last in the constructor, after both parent references are stored. The
      // SwitchingProviders created inside it can then use those parents when get() is called.
      initialize(savedStateHandleParam, viewModelLifecycleParam);

    }

    /**
     * Called by almost every view-model case, and a new IsDarkThemeUseCase is built on each call.
     * It is the one use-case helper here that also receives the application Context, read from the
     * root's context module.
     */
    private IsDarkThemeUseCase isDarkThemeUseCase() {
      return new IsDarkThemeUseCase(singletonCImpl.bindAppRepositoryProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
    }

    /**
     * Same shape as the helpers below: read the cached AppRepository from the root and wrap it in
     * a new use-case object.
     */
    private GetAutoAddPlusUseCase getAutoAddPlusUseCase() {
      return new GetAutoAddPlusUseCase(singletonCImpl.bindAppRepositoryProvider.get());
    }

    private GetPushModeUseCase getPushModeUseCase() {
      return new GetPushModeUseCase(singletonCImpl.bindAppRepositoryProvider.get());
    }

    private GetCurrentThemeModeUseCase getCurrentThemeModeUseCase() {
      return new GetCurrentThemeModeUseCase(singletonCImpl.bindAppRepositoryProvider.get());
    }

    private SetCurrentThemeModeUseCase setCurrentThemeModeUseCase() {
      return new SetCurrentThemeModeUseCase(singletonCImpl.bindAppRepositoryProvider.get());
    }

    private SetIsLaunchWithSystemUseCase setIsLaunchWithSystemUseCase() {
      return new SetIsLaunchWithSystemUseCase(singletonCImpl.bindAppRepositoryProvider.get());
    }

    private SetAutoAddPlusUseCase setAutoAddPlusUseCase() {
      return new SetAutoAddPlusUseCase(singletonCImpl.bindAppRepositoryProvider.get());
    }

    private SetPushModeUseCase setPushModeUseCase() {
      return new SetPushModeUseCase(singletonCImpl.bindAppRepositoryProvider.get());
    }

    private AcceptBetaWarningUseCase acceptBetaWarningUseCase() {
      return new AcceptBetaWarningUseCase(singletonCImpl.bindAppRepositoryProvider.get());
    }

    private GetIsNativeCallingViewUseCase getIsNativeCallingViewUseCase() {
      return new GetIsNativeCallingViewUseCase(singletonCImpl.bindAppRepositoryProvider.get());
    }

    private MakeSipCallUseCase makeSipCallUseCase() {
      return new MakeSipCallUseCase(singletonCImpl.bindSipRepositoryProvider.get());
    }

    private GetCallLogsWithContactNameUseCase getCallLogsWithContactNameUseCase() {
      return new GetCallLogsWithContactNameUseCase(singletonCImpl.bindSipRepositoryProvider.get(), singletonCImpl.provideContactRepositoryProvider.get());
    }

    /**
     * This AuthRepository comes from the domain.repository.authRepository package and is a
     * different type from the imported AuthRepository interface bound in the root. It is built
     * directly from the shared BaseApi and ApiMobile clients and is not cached, so every
     * LoginViewModel gets its own.
     */
    private com.norravan.softphone.domain.repository.authRepository.AuthRepository authRepository() {
      return new com.norravan.softphone.domain.repository.authRepository.AuthRepository(singletonCImpl.provideBaseApiClientProvider.get(), singletonCImpl.provideMobileApiClientProvider.get());
    }

    private GetRemoteConfigUseCase getRemoteConfigUseCase() {
      return new GetRemoteConfigUseCase(singletonCImpl.bindAppRepositoryProvider.get());
    }

    private RemoveDeviceUseCase removeDeviceUseCase() {
      return new RemoveDeviceUseCase(singletonCImpl.bindAppRepositoryProvider.get());
    }

    private UnRegisterSipAccountsUseCase unRegisterSipAccountsUseCase() {
      return new UnRegisterSipAccountsUseCase(singletonCImpl.bindSipRepositoryProvider.get());
    }

    private RemoveFcmTokenUseCase removeFcmTokenUseCase() {
      return new RemoveFcmTokenUseCase(singletonCImpl.bindAuthRepositoryProvider.get());
    }

    private ClearUserCacheUseCase clearUserCacheUseCase() {
      return new ClearUserCacheUseCase(singletonCImpl.bindUserRepositoryProvider.get());
    }

    private ClearSipCacheUseCase clearSipCacheUseCase() {
      return new ClearSipCacheUseCase(singletonCImpl.bindSipRepositoryProvider.get());
    }

    /**
     * Same recipe as ActivityCImpl.ringtonesManager. Each component keeps its own copy, so a new
     * RingtonesManager over the shared settings data store is made wherever one is asked for.
     */
    private RingtonesManager ringtonesManager() {
      return new RingtonesManager(singletonCImpl.bindSettingsDataStoreProvider.get());
    }

    private GetLastDialedPhoneNumberUseCase getLastDialedPhoneNumberUseCase() {
      return new GetLastDialedPhoneNumberUseCase(singletonCImpl.bindSipRepositoryProvider.get());
    }

    private GetVoipPriceUseCase getVoipPriceUseCase() {
      return new GetVoipPriceUseCase(singletonCImpl.bindSipRepositoryProvider.get());
    }

    private GetSipAccountsUseCase getSipAccountsUseCase() {
      return new GetSipAccountsUseCase(singletonCImpl.bindSipRepositoryProvider.get());
    }

    private SetDefaultSipAccountUseCase setDefaultSipAccountUseCase() {
      return new SetDefaultSipAccountUseCase(singletonCImpl.bindSipRepositoryProvider.get());
    }

    private SetLastDialedPhoneNumberUseCase setLastDialedPhoneNumberUseCase() {
      return new SetLastDialedPhoneNumberUseCase(singletonCImpl.bindSipRepositoryProvider.get());
    }

    /**
     * The repository object is new per call, but the PaymentApi client inside it is the root's
     * single cached instance.
     */
    private PaymentRepository paymentRepository() {
      return new PaymentRepository(singletonCImpl.providePaymentApiClientProvider.get());
    }

    /**
     * Another domain-package repository type that shares its simple name with a bound interface,
     * here UserRepository. It is constructed directly over the shared BaseApi and ApiMobile
     * clients and is separate from the cached UserRepositoryImpl.
     */
    private com.norravan.softphone.domain.repository.userRepository.UserRepository userRepository() {
      return new com.norravan.softphone.domain.repository.userRepository.UserRepository(singletonCImpl.provideBaseApiClientProvider.get(), singletonCImpl.provideMobileApiClientProvider.get());
    }

    /**
     * The VPBX client passed in is the same one SipRepositoryImpl and SmsRepositoryImpl receive
     * from the root.
     */
    private VPBXRepository vPBXRepository() {
      return new VPBXRepository(singletonCImpl.provideVPBXApiClientProvider.get());
    }

    private RoamingCalcRepository roamingCalcRepository() {
      return new RoamingCalcRepository(singletonCImpl.provideMobileApiClientProvider.get());
    }

    private ShowcaseRepository showcaseRepository() {
      return new ShowcaseRepository(singletonCImpl.provideShopApiClientProvider.get());
    }

    /**
     * Wraps the root's single AnalyticsManager. The same manager is also injected into
     * MainApplication and used by setUserIdToAnalyticsUseCase below.
     */
    private SetEventToAnalyticsUseCase setEventToAnalyticsUseCase() {
      return new SetEventToAnalyticsUseCase(singletonCImpl.provideAnalyticsManagerProvider.get());
    }

    private FetchSipAccountsUseCase fetchSipAccountsUseCase() {
      return new FetchSipAccountsUseCase(singletonCImpl.bindSipRepositoryProvider.get());
    }

    private RegisterSipAccountsUseCase registerSipAccountsUseCase() {
      return new RegisterSipAccountsUseCase(singletonCImpl.bindSipRepositoryProvider.get());
    }

    private UpdateSipAccountsUseCase updateSipAccountsUseCase() {
      return new UpdateSipAccountsUseCase(singletonCImpl.bindSipRepositoryProvider.get());
    }

    private GetPendingPhonesUseCase getPendingPhonesUseCase() {
      return new GetPendingPhonesUseCase(singletonCImpl.bindSipRepositoryProvider.get());
    }

    private GetFcmTokeUseCase getFcmTokeUseCase() {
      return new GetFcmTokeUseCase(singletonCImpl.bindAuthRepositoryProvider.get());
    }

    private SetIsNativeCallingViewUseCase setIsNativeCallingViewUseCase() {
      return new SetIsNativeCallingViewUseCase(singletonCImpl.bindAppRepositoryProvider.get());
    }

    private RegisterDeviceUseCase registerDeviceUseCase() {
      return new RegisterDeviceUseCase(singletonCImpl.bindAppRepositoryProvider.get());
    }

    /**
     * Reads two root singletons, the SipRepository and the contact repository, so current-call
     * data and contact lookups come from the same instances the services use.
     */
    private GetCurrentCallUseCase getCurrentCallUseCase() {
      return new GetCurrentCallUseCase(singletonCImpl.bindSipRepositoryProvider.get(), singletonCImpl.provideContactRepositoryProvider.get());
    }

    /**
     * Both SMS-option use cases wrap the cached ServicesRepository, which is built on the
     * ServicesApi client.
     */
    private CheckSMSSendingIsAlwaysIsConnectedUseCase checkSMSSendingIsAlwaysIsConnectedUseCase(
        ) {
      return new CheckSMSSendingIsAlwaysIsConnectedUseCase(singletonCImpl.bindServicesRepositoryProvider.get());
    }

    private ConnectOptionAlwaysSendingSMSUseCase connectOptionAlwaysSendingSMSUseCase() {
      return new ConnectOptionAlwaysSendingSMSUseCase(singletonCImpl.bindServicesRepositoryProvider.get());
    }

    private FetchAndSortSmsMessagesUseCase fetchAndSortSmsMessagesUseCase() {
      return new FetchAndSortSmsMessagesUseCase(singletonCImpl.bindSmsRepositoryProvider.get());
    }

    private GetContactByPhoneNumberUseCase getContactByPhoneNumberUseCase() {
      return new GetContactByPhoneNumberUseCase(singletonCImpl.provideContactRepositoryProvider.get());
    }

    private SendP2PSmsUseCase sendP2PSmsUseCase() {
      return new SendP2PSmsUseCase(singletonCImpl.bindSmsRepositoryProvider.get());
    }

    private GetContactsUseCase getContactsUseCase() {
      return new GetContactsUseCase(singletonCImpl.provideContactRepositoryProvider.get());
    }

    /**
     * Shared by SoftphoneViewModel and UserViewModel, though each of those view models gets its
     * own instance from a separate call.
     */
    private UpdateAccountAuthUseCase updateAccountAuthUseCase() {
      return new UpdateAccountAuthUseCase(singletonCImpl.bindAuthRepositoryProvider.get());
    }

    private UpdateDefaultAccountIdUseCase updateDefaultAccountIdUseCase() {
      return new UpdateDefaultAccountIdUseCase(singletonCImpl.bindUserRepositoryProvider.get());
    }

    private LoadRemoteConfigUseCase loadRemoteConfigUseCase() {
      return new LoadRemoteConfigUseCase(singletonCImpl.bindAppRepositoryProvider.get());
    }

    private CheckAppUseCase checkAppUseCase() {
      return new CheckAppUseCase(singletonCImpl.bindAppRepositoryProvider.get());
    }

    private GetAuthUseCase getAuthUseCase() {
      return new GetAuthUseCase(singletonCImpl.bindAuthRepositoryProvider.get());
    }

    private GetIsBetaWarningAccept getIsBetaWarningAccept() {
      return new GetIsBetaWarningAccept(singletonCImpl.bindAppRepositoryProvider.get());
    }

    private GetIssuesUseCase getIssuesUseCase() {
      return new GetIssuesUseCase(singletonCImpl.bindSupportRepositoryProvider.get());
    }

    private UpdateIssueStatusUseCase updateIssueStatusUseCase() {
      return new UpdateIssueStatusUseCase(singletonCImpl.bindSupportRepositoryProvider.get());
    }

    private AddIssueUseCase addIssueUseCase() {
      return new AddIssueUseCase(singletonCImpl.bindSupportRepositoryProvider.get());
    }

    private GetIsRestrictModeUseCase getIsRestrictModeUseCase() {
      return new GetIsRestrictModeUseCase(singletonCImpl.bindAppRepositoryProvider.get());
    }

    private GetDefaultAccountFromCacheUseCase getDefaultAccountFromCacheUseCase() {
      return new GetDefaultAccountFromCacheUseCase(singletonCImpl.bindUserRepositoryProvider.get());
    }

    private GetContractsUseCase getContractsUseCase() {
      return new GetContractsUseCase(singletonCImpl.bindUserRepositoryProvider.get());
    }

    private FetchContractsUseCase fetchContractsUseCase() {
      return new FetchContractsUseCase(singletonCImpl.bindUserRepositoryProvider.get());
    }

    private SetRestrictModeUseCase setRestrictModeUseCase() {
      return new SetRestrictModeUseCase(singletonCImpl.bindAppRepositoryProvider.get());
    }

    private GetUserUseCase getUserUseCase() {
      return new GetUserUseCase(singletonCImpl.bindUserRepositoryProvider.get());
    }

    private FetchUserUseCase fetchUserUseCase() {
      return new FetchUserUseCase(singletonCImpl.bindUserRepositoryProvider.get());
    }

    private SetUserIdToAnalyticsUseCase setUserIdToAnalyticsUseCase() {
      return new SetUserIdToAnalyticsUseCase(singletonCImpl.provideAnalyticsManagerProvider.get());
    }

    /**
     * Assigns ids 0 to 28. Each id selects a case in SwitchingProvider.get(), so the number given
     * here and the case body must describe the same view model. Because these providers are not
     * cached, asking one twice gives two view models with two sets of use cases over the same
     * repositories.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      // Example: Hilt asks for the key of AboutViewModel, the map returns this provider, and get()
      // runs case 0. That builds isDarkThemeUseCase(), which reads the cached AppRepository and
      // the application Context, and then returns a new AboutViewModel.
      this.aboutViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.activityViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.additionallyViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.assistantViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.betaWarningViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.callingAccountViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.contactViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.esiaViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.historyViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.inProgressViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.languageViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.loginViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
      this.moreViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
      this.navigationBottomViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
      this.numPadViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
      this.paymentViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
      this.permissionsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16);
      this.profileViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 17);
      this.redirectionViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 18);
      this.roamingCalcViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 19);
      this.showcaseViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 20);
      this.showcaseViewModelProvider2 = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 21);
      this.sipViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 22);
      this.smsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 23);
      this.softphoneViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 24);
      this.splashViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 25);
      this.supportViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 26);
      this.telephonyViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 27);
      this.userViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 28);
    }

    @Override
    public Map<String, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      // Keys are fully qualified class names, 29 in all, in the same order as the ids. The raw
      // Provider casts are needed because a Provider of a concrete view-model class is not a
      // Provider of ViewModel under Java generics. The two ShowcaseViewModel entries differ only
      // by package, which keeps their keys distinct. A new map is built on each call.
      return MapBuilder.<String, javax.inject.Provider<ViewModel>>newMapBuilder(29).put("com.norravan.softphone.presentation.screens.more.screens.about.AboutViewModel", ((Provider) aboutViewModelProvider)).put("com.norravan.softphone.viewModel.ActivityViewModel", ((Provider) activityViewModelProvider)).put("com.norravan.softphone.presentation.screens.more.screens.additionally.AdditionallyViewModel", ((Provider) additionallyViewModelProvider)).put("com.norravan.softphone.presentation.screens.more.screens.assistent.AssistantViewModel", ((Provider) assistantViewModelProvider)).put("com.norravan.softphone.presentation.screens.betaWarning.BetaWarningViewModel", ((Provider) betaWarningViewModelProvider)).put("com.norravan.softphone.presentation.screens.more.screens.callingAccount.CallingAccountViewModel", ((Provider) callingAccountViewModelProvider)).put("com.norravan.softphone.presentation.screens.contacts.ContactViewModel", ((Provider) contactViewModelProvider)).put("com.norravan.softphone.presentation.screens.esia.EsiaViewModel", ((Provider) esiaViewModelProvider)).put("com.norravan.softphone.presentation.screens.history.HistoryViewModel", ((Provider) historyViewModelProvider)).put("com.norravan.softphone.presentation.screens.inProgress.InProgressViewModel", ((Provider) inProgressViewModelProvider)).put("com.norravan.softphone.presentation.screens.more.screens.language.LanguageViewModel", ((Provider) languageViewModelProvider)).put("com.norravan.softphone.presentation.screens.auth.login.LoginViewModel", ((Provider) loginViewModelProvider)).put("com.norravan.softphone.presentation.screens.more.MoreViewModel", ((Provider) moreViewModelProvider)).put("com.norravan.softphone.navigation.bottomNavigationNavHost.NavigationBottomViewModel", ((Provider) navigationBottomViewModelProvider)).put("com.norravan.softphone.presentation.screens.home.softphone.views.NumPadViewModel", ((Provider) numPadViewModelProvider)).put("com.norravan.softphone.presentation.screens.home.payment.PaymentViewModel", ((Provider) paymentViewModelProvider)).put("com.norravan.softphone.presentation.screens.more.screens.permissions.PermissionsViewModel", ((Provider) permissionsViewModelProvider)).put("com.norravan.softphone.presentation.screens.more.screens.profile.ProfileViewModel", ((Provider) profileViewModelProvider)).put("com.norravan.softphone.presentation.screens.more.screens.redirection.RedirectionViewModel", ((Provider) redirectionViewModelProvider)).put("com.norravan.softphone.presentation.screens.more.screens.roamingCalc.RoamingCalcViewModel", ((Provider) roamingCalcViewModelProvider)).put("com.norravan.softphone.presentation.screens.more.screens.showcase.ShowcaseViewModel", ((Provider) showcaseViewModelProvider)).put("com.norravan.softphone.presentation.views.showcase.ShowcaseViewModel", ((Provider) showcaseViewModelProvider2)).put("com.norravan.softphone.viewModel.sip.SipViewModel", ((Provider) sipViewModelProvider)).put("com.norravan.softphone.presentation.screens.newSms.SmsViewModel", ((Provider) smsViewModelProvider)).put("com.norravan.softphone.presentation.screens.home.softphone.SoftphoneViewModel", ((Provider) softphoneViewModelProvider)).put("com.norravan.softphone.presentation.screens.splash.SplashViewModel", ((Provider) splashViewModelProvider)).put("com.norravan.softphone.presentation.screens.more.screens.support.SupportViewModel", ((Provider) supportViewModelProvider)).put("com.norravan.softphone.presentation.screens.more.screens.telephony.TelephonyViewModel", ((Provider) telephonyViewModelProvider)).put("com.norravan.softphone.viewModel.user.UserViewModel", ((Provider) userViewModelProvider)).build();
    }

    /**
     * Returns an empty map, so no view model in this component is registered for assisted
     * creation; every entry is built only from the component's own objects.
     */
    @Override
    public Map<String, Object> getHiltViewModelAssistedMap() {
      return Collections.<String, Object>emptyMap();
    }

    /**
     * One class stands in for 29 separate provider classes. The integer id chooses which
     * constructor to run, and dependencies are read from the components at get() time, so a
     * provider created early still sees fields assigned after it.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Each case calls the owning component's helpers, so objects without a cache are made
        // fresh for this view model while cached ones come from the root.
        switch (id) {
          case 0: // com.norravan.softphone.presentation.screens.more.screens.about.AboutViewModel 
          return (T) new AboutViewModel(viewModelCImpl.isDarkThemeUseCase());

          case 1: // com.norravan.softphone.viewModel.ActivityViewModel 
          return (T) new ActivityViewModel(viewModelCImpl.getAutoAddPlusUseCase(), viewModelCImpl.getPushModeUseCase(), viewModelCImpl.isDarkThemeUseCase());

          case 2: // com.norravan.softphone.presentation.screens.more.screens.additionally.AdditionallyViewModel 
          // Nine use cases. The launch-with-system getter comes from a root helper while its
          // setter comes from this component; both are new objects over the same AppRepository.
          return (T) new AdditionallyViewModel(viewModelCImpl.isDarkThemeUseCase(), viewModelCImpl.getCurrentThemeModeUseCase(), viewModelCImpl.setCurrentThemeModeUseCase(), singletonCImpl.getIsLaunchWithSystemUseCase(), viewModelCImpl.setIsLaunchWithSystemUseCase(), viewModelCImpl.getAutoAddPlusUseCase(), viewModelCImpl.setAutoAddPlusUseCase(), viewModelCImpl.getPushModeUseCase(), viewModelCImpl.setPushModeUseCase());

          case 3: // com.norravan.softphone.presentation.screens.more.screens.assistent.AssistantViewModel 
          // This view model takes the SIP and settings data stores directly rather than through
          // use cases, along with the application Context.
          return (T) new AssistantViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.bindSipDataStoreProvider.get(), singletonCImpl.bindSettingsDataStoreProvider.get(), viewModelCImpl.isDarkThemeUseCase());

          case 4: // com.norravan.softphone.presentation.screens.betaWarning.BetaWarningViewModel 
          return (T) new BetaWarningViewModel(viewModelCImpl.acceptBetaWarningUseCase(), viewModelCImpl.isDarkThemeUseCase());

          case 5: // com.norravan.softphone.presentation.screens.more.screens.callingAccount.CallingAccountViewModel 
          return (T) new CallingAccountViewModel(singletonCImpl.bindSettingsDataStoreProvider.get(), viewModelCImpl.getIsNativeCallingViewUseCase(), viewModelCImpl.isDarkThemeUseCase(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 6: // com.norravan.softphone.presentation.screens.contacts.ContactViewModel 
          // The contact repository is the root's shared instance, the same one injected into
          // MainApplication, CallsActivity and OwnCallService.
          return (T) new ContactViewModel(singletonCImpl.provideContactRepositoryProvider.get(), viewModelCImpl.makeSipCallUseCase(), viewModelCImpl.isDarkThemeUseCase());

          case 7: // com.norravan.softphone.presentation.screens.esia.EsiaViewModel 
          return (T) new EsiaViewModel(viewModelCImpl.isDarkThemeUseCase(), singletonCImpl.bindAuthDataStoreProvider.get());

          case 8: // com.norravan.softphone.presentation.screens.history.HistoryViewModel 
          return (T) new HistoryViewModel(viewModelCImpl.isDarkThemeUseCase(), viewModelCImpl.getCallLogsWithContactNameUseCase(), viewModelCImpl.makeSipCallUseCase());

          case 9: // com.norravan.softphone.presentation.screens.inProgress.InProgressViewModel 
          return (T) new InProgressViewModel(viewModelCImpl.isDarkThemeUseCase());

          case 10: // com.norravan.softphone.presentation.screens.more.screens.language.LanguageViewModel 
          return (T) new LanguageViewModel(singletonCImpl.localizationManagerProvider.get(), viewModelCImpl.isDarkThemeUseCase(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 11: // com.norravan.softphone.presentation.screens.auth.login.LoginViewModel 
          // Receives the unshared domain AuthRepository built just above, not the cached
          // AuthRepositoryImpl that RemoveFcmTokenUseCase and GetAuthUseCase wrap.
          return (T) new LoginViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), viewModelCImpl.authRepository(), viewModelCImpl.isDarkThemeUseCase(), viewModelCImpl.getRemoteConfigUseCase());

          case 12: // com.norravan.softphone.presentation.screens.more.MoreViewModel 
          // Nine arguments. The ReceivedCookiesInterceptor passed here is the root's single
          // instance, the same object wired into the BaseApi and ShopApi clients, so anything this
          // view model does with it is visible to those clients.
          return (T) new MoreViewModel(viewModelCImpl.removeDeviceUseCase(), viewModelCImpl.unRegisterSipAccountsUseCase(), viewModelCImpl.removeFcmTokenUseCase(), viewModelCImpl.isDarkThemeUseCase(), viewModelCImpl.clearUserCacheUseCase(), viewModelCImpl.clearSipCacheUseCase(), singletonCImpl.receivedCookiesInterceptorProvider.get(), viewModelCImpl.ringtonesManager(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 13: // com.norravan.softphone.navigation.bottomNavigationNavHost.NavigationBottomViewModel 
          return (T) new NavigationBottomViewModel(viewModelCImpl.isDarkThemeUseCase());

          case 14: // com.norravan.softphone.presentation.screens.home.softphone.views.NumPadViewModel 
          // Eight arguments. Dialing, pricing, account selection and the last-dialed number all go
          // through new use cases over the one SipRepository, with the auto-plus setting read
          // through the AppRepository.
          return (T) new NumPadViewModel(viewModelCImpl.isDarkThemeUseCase(), viewModelCImpl.getLastDialedPhoneNumberUseCase(), viewModelCImpl.getVoipPriceUseCase(), viewModelCImpl.getSipAccountsUseCase(), viewModelCImpl.makeSipCallUseCase(), viewModelCImpl.setDefaultSipAccountUseCase(), viewModelCImpl.setLastDialedPhoneNumberUseCase(), viewModelCImpl.getAutoAddPlusUseCase());

          case 15: // com.norravan.softphone.presentation.screens.home.payment.PaymentViewModel 
          return (T) new PaymentViewModel(viewModelCImpl.isDarkThemeUseCase(), viewModelCImpl.paymentRepository());

          case 16: // com.norravan.softphone.presentation.screens.more.screens.permissions.PermissionsViewModel 
          return (T) new PermissionsViewModel(viewModelCImpl.isDarkThemeUseCase());

          case 17: // com.norravan.softphone.presentation.screens.more.screens.profile.ProfileViewModel 
          return (T) new ProfileViewModel(viewModelCImpl.userRepository(), viewModelCImpl.isDarkThemeUseCase(), viewModelCImpl.getRemoteConfigUseCase(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 18: // com.norravan.softphone.presentation.screens.more.screens.redirection.RedirectionViewModel 
          return (T) new RedirectionViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), viewModelCImpl.vPBXRepository(), viewModelCImpl.isDarkThemeUseCase());

          case 19: // com.norravan.softphone.presentation.screens.more.screens.roamingCalc.RoamingCalcViewModel 
          return (T) new RoamingCalcViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), viewModelCImpl.roamingCalcRepository(), viewModelCImpl.isDarkThemeUseCase());

          case 20: // com.norravan.softphone.presentation.screens.more.screens.showcase.ShowcaseViewModel 
          return (T) new ShowcaseViewModel(viewModelCImpl.isDarkThemeUseCase());

          case 21: // com.norravan.softphone.presentation.views.showcase.ShowcaseViewModel 
          // The views.showcase type, written fully qualified because the simple name
          // ShowcaseViewModel is imported from the screens package used in case 20.
          return (T) new com.norravan.softphone.presentation.views.showcase.ShowcaseViewModel(viewModelCImpl.showcaseRepository(), singletonCImpl.bindSipDataStoreProvider.get(), viewModelCImpl.setEventToAnalyticsUseCase(), viewModelCImpl.isDarkThemeUseCase());

          case 22: // com.norravan.softphone.viewModel.sip.SipViewModel 
          // Thirteen arguments. SipAccountsToMapWithFormattedOutboundDidsUseCase is constructed
          // inline with no dependencies. All the others wrap the SipRepository, AuthRepository or
          // AppRepository singletons, and getCurrentCallUseCase also uses the contact repository.
          return (T) new SipViewModel(viewModelCImpl.getSipAccountsUseCase(), viewModelCImpl.fetchSipAccountsUseCase(), viewModelCImpl.registerSipAccountsUseCase(), viewModelCImpl.updateSipAccountsUseCase(), viewModelCImpl.setDefaultSipAccountUseCase(), viewModelCImpl.getPendingPhonesUseCase(), viewModelCImpl.getFcmTokeUseCase(), viewModelCImpl.getIsNativeCallingViewUseCase(), viewModelCImpl.setIsNativeCallingViewUseCase(), new SipAccountsToMapWithFormattedOutboundDidsUseCase(), viewModelCImpl.registerDeviceUseCase(), viewModelCImpl.unRegisterSipAccountsUseCase(), viewModelCImpl.getCurrentCallUseCase());

          case 23: // com.norravan.softphone.presentation.screens.newSms.SmsViewModel 
          return (T) new SmsViewModel(viewModelCImpl.isDarkThemeUseCase(), viewModelCImpl.checkSMSSendingIsAlwaysIsConnectedUseCase(), viewModelCImpl.connectOptionAlwaysSendingSMSUseCase(), viewModelCImpl.fetchAndSortSmsMessagesUseCase(), viewModelCImpl.getContactByPhoneNumberUseCase(), viewModelCImpl.sendP2PSmsUseCase(), viewModelCImpl.getContactsUseCase());

          case 24: // com.norravan.softphone.presentation.screens.home.softphone.SoftphoneViewModel 
          return (T) new SoftphoneViewModel(viewModelCImpl.isDarkThemeUseCase(), viewModelCImpl.getRemoteConfigUseCase(), viewModelCImpl.updateAccountAuthUseCase(), viewModelCImpl.updateDefaultAccountIdUseCase());

          case 25: // com.norravan.softphone.presentation.screens.splash.SplashViewModel 
          // Five arguments, none of them the dark-theme use case. Remote config is loaded and read
          // through two separate use-case objects that share the same AppRepository.
          return (T) new SplashViewModel(viewModelCImpl.loadRemoteConfigUseCase(), viewModelCImpl.checkAppUseCase(), viewModelCImpl.getRemoteConfigUseCase(), viewModelCImpl.getAuthUseCase(), viewModelCImpl.getIsBetaWarningAccept());

          case 26: // com.norravan.softphone.presentation.screens.more.screens.support.SupportViewModel 
          return (T) new SupportViewModel(viewModelCImpl.isDarkThemeUseCase(), viewModelCImpl.getIssuesUseCase(), viewModelCImpl.updateIssueStatusUseCase(), viewModelCImpl.addIssueUseCase());

          case 27: // com.norravan.softphone.presentation.screens.more.screens.telephony.TelephonyViewModel 
          return (T) new TelephonyViewModel(viewModelCImpl.isDarkThemeUseCase(), viewModelCImpl.updateSipAccountsUseCase());

          case 28: // com.norravan.softphone.viewModel.user.UserViewModel 
          return (T) new UserViewModel(viewModelCImpl.getIsRestrictModeUseCase(), viewModelCImpl.getDefaultAccountFromCacheUseCase(), viewModelCImpl.updateAccountAuthUseCase(), viewModelCImpl.getContractsUseCase(), viewModelCImpl.fetchContractsUseCase(), viewModelCImpl.setRestrictModeUseCase(), viewModelCImpl.getUserUseCase(), viewModelCImpl.fetchUserUseCase(), viewModelCImpl.setUserIdToAnalyticsUseCase());

          // Reached only by an id outside 0 to 28. Since initialize uses exactly those ids, this
          // fires only if a provider is created with a number that has no matching case; the
          // AssertionError carries the bad id.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Sits between the root and the activity and view-model components. It owns one cached
  // ActivityRetainedLifecycle and builds activity components that share this retained parent.
  private static final class ActivityRetainedCImpl extends MainApplication_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;

      // The holder is only passed into initialize, which creates the lifecycle provider.
      initialize(savedStateHandleHolderParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      // DoubleCheck caches the first result, so every getActivityRetainedLifecycle() on this
      // component returns the same lifecycle object. A different retained component gets its own.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * Only id 0 is defined here. Any other id reaches the default branch and throws
     * AssertionError.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Injects the four service-like types. It reads app-wide singletons from the root and builds its
  // own unshared use cases through the private helpers below.
  private static final class ServiceCImpl extends MainApplication_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;


    }

    @Override
    public void injectNativeCallService(NativeCallService nativeCallService) {
      injectNativeCallService2(nativeCallService);
    }

    @Override
    public void injectOwnCallService(OwnCallService ownCallService) {
      injectOwnCallService2(ownCallService);
    }

    @Override
    public void injectPushDelegate(PushDelegate pushDelegate) {
      injectPushDelegate2(pushDelegate);
    }

    /**
     * The parameter name does not match the type; the object is a RegistrationService and is
     * passed on unchanged.
     */
    @Override
    public void injectRegistrationService(RegistrationService ringService) {
      injectRegistrationService2(ringService);
    }

    /**
     * These helpers repeat recipes found in the activity and view-model components. Each component
     * keeps its own copy, so unshared use cases are always built inside the component that asks
     * for them.
     */
    private GetIsNativeCallingViewUseCase getIsNativeCallingViewUseCase() {
      return new GetIsNativeCallingViewUseCase(singletonCImpl.bindAppRepositoryProvider.get());
    }

    private AnswerCallUseCase answerCallUseCase() {
      return new AnswerCallUseCase(singletonCImpl.bindSipRepositoryProvider.get());
    }

    private DeclineCallUseCase declineCallUseCase() {
      return new DeclineCallUseCase(singletonCImpl.bindSipRepositoryProvider.get());
    }

    private GetContactByPhoneNumberUseCase getContactByPhoneNumberUseCase() {
      return new GetContactByPhoneNumberUseCase(singletonCImpl.provideContactRepositoryProvider.get());
    }

    private ToggleRegistrationForOneSipAccountCallUseCase toggleRegistrationForOneSipAccountCallUseCase(
        ) {
      return new ToggleRegistrationForOneSipAccountCallUseCase(singletonCImpl.bindSipRepositoryProvider.get());
    }

    private GetAppInBackgroundUseCase getAppInBackgroundUseCase() {
      return new GetAppInBackgroundUseCase(singletonCImpl.bindAppRepositoryProvider.get());
    }

    /**
     * Needs three root singletons, the Sip, User and App repositories, and is rebuilt on each
     * call.
     */
    private RegisterSipAccountsAfterReboot registerSipAccountsAfterReboot() {
      return new RegisterSipAccountsAfterReboot(singletonCImpl.bindSipRepositoryProvider.get(), singletonCImpl.bindUserRepositoryProvider.get(), singletonCImpl.bindAppRepositoryProvider.get());
    }

    private NativeCallService injectNativeCallService2(NativeCallService instance) {
      // Only the SipCoreManager is injected, and it is the root's single instance over the one
      // linphone Core.
      NativeCallService_MembersInjector.injectSipCoreManager(instance, singletonCImpl.sipCoreManagerProvider.get());
      return instance;
    }

    /**
     * Seven members. The contact repository, settings data store and SipCoreManager are shared
     * singletons; the four use cases are new objects for this service instance.
     */
    private OwnCallService injectOwnCallService2(OwnCallService instance) {
      OwnCallService_MembersInjector.injectContactRepository(instance, singletonCImpl.provideContactRepositoryProvider.get());
      OwnCallService_MembersInjector.injectSettingsDataStore(instance, singletonCImpl.bindSettingsDataStoreProvider.get());
      OwnCallService_MembersInjector.injectGetIsNativeCallingViewUseCase(instance, getIsNativeCallingViewUseCase());
      OwnCallService_MembersInjector.injectAnswerCallUseCase(instance, answerCallUseCase());
      OwnCallService_MembersInjector.injectDeclineCallUseCase(instance, declineCallUseCase());
      OwnCallService_MembersInjector.injectSipCoreManager(instance, singletonCImpl.sipCoreManagerProvider.get());
      OwnCallService_MembersInjector.injectGetContactByPhoneNumberUseCase(instance, getContactByPhoneNumberUseCase());
      return instance;
    }

    private PushDelegate injectPushDelegate2(PushDelegate instance) {
      // The toggle use case is new per injection. The TokenManager is the root's cached instance,
      // the same one AuthRepositoryImpl receives.
      PushDelegate_MembersInjector.injectToggleRegistrationForOneSipAccountCallUseCase(instance, toggleRegistrationForOneSipAccountCallUseCase());
      PushDelegate_MembersInjector.injectTokenManager(instance, singletonCImpl.tokenManagerProvider.get());
      return instance;
    }

    /**
     * Five members. Every call to the helpers here builds separate use-case objects, so
     * RegistrationService and OwnCallService hold different GetIsNativeCallingViewUseCase
     * instances over the same AppRepository.
     */
    private RegistrationService injectRegistrationService2(RegistrationService instance) {
      RegistrationService_MembersInjector.injectGetAppInBackgroundUseCase(instance, getAppInBackgroundUseCase());
      RegistrationService_MembersInjector.injectGetIsNativeCallingViewUseCase(instance, getIsNativeCallingViewUseCase());
      RegistrationService_MembersInjector.injectToggleRegistrationForOneSipAccountCallUseCase(instance, toggleRegistrationForOneSipAccountCallUseCase());
      RegistrationService_MembersInjector.injectRegisterSipAccountsAfterReboot(instance, registerSipAccountsAfterReboot());
      RegistrationService_MembersInjector.injectSipCoreManager(instance, singletonCImpl.sipCoreManagerProvider.get());
      return instance;
    }
  }

  // The root of the graph. It holds the modules and a provider for every app-wide object, and it
  // builds the service and activity-retained child components. Nested components reach its private
  // fields and helpers directly.
  private static final class SingletonCImpl extends MainApplication_HiltComponents.SingletonC {
    private final ApiModule apiModule;

    private final AppModule appModule;

    /**
     * Field initializers run before the constructor body, so this self-reference is set before
     * initialize hands it to each SwitchingProvider.
     */
    private final SingletonCImpl singletonCImpl = this;

    private final ApplicationContextModule applicationContextModule;

    private final ContactModule contactModule;

    private final SipModule sipModule;

    /**
     * This impl provider and the others like it are never cached. Each get() on them makes a new
     * object. Only the paired bind provider below wraps them in DoubleCheck, and that is what the
     * rest of the graph reads.
     */
    private Provider<SettingsDataStoreImpl> settingsDataStoreImplProvider;

    /**
     * The cached settings data store shared by LocalizationManager, AppRepositoryImpl,
     * RingtonesManager, OwnCallService and MainApplication.
     */
    private Provider<SettingsDataStore> bindSettingsDataStoreProvider;

    private Provider<LocalizationManager> localizationManagerProvider;

    private Provider<ContactManager> provideContactManagerProvider;

    private Provider<ContactRepository> provideContactRepositoryProvider;

    private Provider<AnalyticsManager> provideAnalyticsManagerProvider;

    private Provider<EncryptionUtil> encryptionUtilProvider;

    private Provider<AuthDataStoreImpl> authDataStoreImplProvider;

    private Provider<AuthDataStore> bindAuthDataStoreProvider;

    private Provider<AddCookiesInterceptor> addCookiesInterceptorProvider;

    private Provider<ApiMobile> provideMobileApiClientProvider;

    private Provider<RemoteConfig> remoteConfigProvider;

    private Provider<AppRepositoryImpl> appRepositoryImplProvider;

    private Provider<AppRepository> bindAppRepositoryProvider;

    /**
     * One linphone Core per root component. SipCoreManager is built on it, and SipRepositoryImpl
     * and the call services all share that manager.
     */
    private Provider<Core> provideLinphoneCoreProvider;

    private Provider<SipCoreManager> sipCoreManagerProvider;

    private Provider<VPBXApi> provideVPBXApiClientProvider;

    private Provider<SipDataStoreImpl> sipDataStoreImplProvider;

    private Provider<SipDataStore> bindSipDataStoreProvider;

    private Provider<SipRepositoryImpl> sipRepositoryImplProvider;

    private Provider<SipRepository> bindSipRepositoryProvider;

    private Provider<ReceivedCookiesInterceptor> receivedCookiesInterceptorProvider;

    /**
     * The shared BaseApi client, used by AuthRepositoryImpl, UserRepositoryImpl,
     * SupportRepositoryImpl and the two domain-package repositories in the view-model component.
     */
    private Provider<BaseApi> provideBaseApiClientProvider;

    private Provider<TokenManager> tokenManagerProvider;

    private Provider<AuthRepositoryImpl> authRepositoryImplProvider;

    private Provider<AuthRepository> bindAuthRepositoryProvider;

    private Provider<UserDataStoreImpl> userDataStoreImplProvider;

    private Provider<UserDataStore> bindUserDataStoreProvider;

    private Provider<UserRepositoryImpl> userRepositoryImplProvider;

    private Provider<UserRepository> bindUserRepositoryProvider;

    private Provider<PaymentApi> providePaymentApiClientProvider;

    private Provider<ShopApi> provideShopApiClientProvider;

    private Provider<ServicesRepositoryImpl> servicesRepositoryImplProvider;

    private Provider<ServicesRepository> bindServicesRepositoryProvider;

    private Provider<ServicesApi> provideServicesApiClientProvider;

    private Provider<SmsRepositoryImpl> smsRepositoryImplProvider;

    private Provider<SmsRepository> bindSmsRepositoryProvider;

    private Provider<SmsApi> provideSmsApiClientProvider;

    private Provider<SupportRepositoryImpl> supportRepositoryImplProvider;

    private Provider<SupportRepository> bindSupportRepositoryProvider;

    private SingletonCImpl(ApiModule apiModuleParam, AppModule appModuleParam,
        ApplicationContextModule applicationContextModuleParam, ContactModule contactModuleParam,
        SipModule sipModuleParam) {
      // The modules are stored before initialize runs. SwitchingProvider cases read
      // singletonCImpl.apiModule, contactModule, sipModule and the others from these fields when
      // get() is first called.
      this.apiModule = apiModuleParam;
      this.appModule = appModuleParam;
      this.applicationContextModule = applicationContextModuleParam;
      this.contactModule = contactModuleParam;
      this.sipModule = sipModuleParam;
      initialize(apiModuleParam, appModuleParam, applicationContextModuleParam, contactModuleParam, sipModuleParam);

    }

    /**
     * Both helpers build a new use case over the cached AppRepository. They are private but
     * nested, so ActivityCImpl and the view-model provider can call them.
     */
    private GetIsLaunchWithSystemUseCase getIsLaunchWithSystemUseCase() {
      return new GetIsLaunchWithSystemUseCase(bindAppRepositoryProvider.get());
    }

    private SetAppInBackgroundModeUseCase setAppInBackgroundModeUseCase() {
      return new SetAppInBackgroundModeUseCase(bindAppRepositoryProvider.get());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ApiModule apiModuleParam, final AppModule appModuleParam,
        final ApplicationContextModule applicationContextModuleParam,
        final ContactModule contactModuleParam, final SipModule sipModuleParam) {
      // The id picks the case in SwitchingProvider.get() and does not follow the order of
      // assignment. Most providers read other fields only inside get(), so their order here does
      // not matter. Each bind provider, though, reads its impl provider right away as the
      // DoubleCheck argument, so every impl field must be assigned just before its bind field, as
      // in this pair.
      this.settingsDataStoreImplProvider = new SwitchingProvider<>(singletonCImpl, 1);
      // The raw cast lets a Provider of SettingsDataStoreImpl be wrapped as the Provider of the
      // SettingsDataStore interface; DoubleCheck then makes sure only one instance is ever
      // created.
      this.bindSettingsDataStoreProvider = DoubleCheck.provider((Provider) settingsDataStoreImplProvider);
      // LocalizationManager is id 0 but is assigned after the settings provider it depends on.
      // That order is not needed, because the dependency is read inside get() and not here.
      this.localizationManagerProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 0));
      this.provideContactManagerProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 2));
      this.provideContactRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 3));
      this.provideAnalyticsManagerProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 4));
      this.encryptionUtilProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 9));
      this.authDataStoreImplProvider = new SwitchingProvider<>(singletonCImpl, 8);
      this.bindAuthDataStoreProvider = DoubleCheck.provider((Provider) authDataStoreImplProvider);
      // The type argument is written out here because the result type of DoubleCheck.provider
      // could not otherwise be inferred from the generic SwitchingProvider.
      this.addCookiesInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<AddCookiesInterceptor>(singletonCImpl, 7));
      this.provideMobileApiClientProvider = DoubleCheck.provider(new SwitchingProvider<ApiMobile>(singletonCImpl, 6));
      this.remoteConfigProvider = DoubleCheck.provider(new SwitchingProvider<RemoteConfig>(singletonCImpl, 10));
      this.appRepositoryImplProvider = new SwitchingProvider<>(singletonCImpl, 5);
      // Example of the first bindAppRepositoryProvider.get(): case 5 asks for ApiMobile (case 6),
      // which asks for AddCookiesInterceptor (case 7). That needs AuthDataStoreImpl (case 8),
      // which needs EncryptionUtil (case 9). Then RemoteConfig (case 10) and the settings data
      // store (case 1) follow. Every one of these is cached, so later calls return the same
      // AppRepositoryImpl without building anything.
      this.bindAppRepositoryProvider = DoubleCheck.provider((Provider) appRepositoryImplProvider);
      this.provideLinphoneCoreProvider = DoubleCheck.provider(new SwitchingProvider<Core>(singletonCImpl, 12));
      // SipCoreManager is id 11 and its Core is id 12. The first get() here builds the Core
      // through SipModule before the manager, and later calls reuse both.
      this.sipCoreManagerProvider = DoubleCheck.provider(new SwitchingProvider<SipCoreManager>(singletonCImpl, 11));
      this.provideVPBXApiClientProvider = DoubleCheck.provider(new SwitchingProvider<VPBXApi>(singletonCImpl, 14));
      this.sipDataStoreImplProvider = new SwitchingProvider<>(singletonCImpl, 15);
      this.bindSipDataStoreProvider = DoubleCheck.provider((Provider) sipDataStoreImplProvider);
      this.sipRepositoryImplProvider = new SwitchingProvider<>(singletonCImpl, 13);
      // SipRepositoryImpl is assigned after the Sip data store pair, but its case reads that store
      // only inside get(). The impl-before-bind order within each pair is the only order that
      // matters.
      this.bindSipRepositoryProvider = DoubleCheck.provider((Provider) sipRepositoryImplProvider);
      this.receivedCookiesInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<ReceivedCookiesInterceptor>(singletonCImpl, 17));
      this.provideBaseApiClientProvider = DoubleCheck.provider(new SwitchingProvider<BaseApi>(singletonCImpl, 16));
      this.tokenManagerProvider = DoubleCheck.provider(new SwitchingProvider<TokenManager>(singletonCImpl, 19));
      this.authRepositoryImplProvider = new SwitchingProvider<>(singletonCImpl, 18);
      // AuthRepositoryImpl needs ApiMobile, BaseApi, the auth data store and TokenManager. All
      // four are cached, so every AuthRepository user shares the same instances.
      this.bindAuthRepositoryProvider = DoubleCheck.provider((Provider) authRepositoryImplProvider);
      this.userDataStoreImplProvider = new SwitchingProvider<>(singletonCImpl, 21);
      this.bindUserDataStoreProvider = DoubleCheck.provider((Provider) userDataStoreImplProvider);
      this.userRepositoryImplProvider = new SwitchingProvider<>(singletonCImpl, 20);
      this.bindUserRepositoryProvider = DoubleCheck.provider((Provider) userRepositoryImplProvider);
      this.providePaymentApiClientProvider = DoubleCheck.provider(new SwitchingProvider<PaymentApi>(singletonCImpl, 22));
      this.provideShopApiClientProvider = DoubleCheck.provider(new SwitchingProvider<ShopApi>(singletonCImpl, 23));
      this.servicesRepositoryImplProvider = new SwitchingProvider<>(singletonCImpl, 24);
      this.bindServicesRepositoryProvider = DoubleCheck.provider((Provider) servicesRepositoryImplProvider);
      this.provideServicesApiClientProvider = DoubleCheck.provider(new SwitchingProvider<ServicesApi>(singletonCImpl, 25));
      this.smsRepositoryImplProvider = new SwitchingProvider<>(singletonCImpl, 26);
      this.bindSmsRepositoryProvider = DoubleCheck.provider((Provider) smsRepositoryImplProvider);
      this.provideSmsApiClientProvider = DoubleCheck.provider(new SwitchingProvider<SmsApi>(singletonCImpl, 27));
      this.supportRepositoryImplProvider = new SwitchingProvider<>(singletonCImpl, 28);
      // The last assignment. After it every provider field is non-null, and the constructor
      // returns only after this, so no get() can run against a half-built root.
      this.bindSupportRepositoryProvider = DoubleCheck.provider((Provider) supportRepositoryImplProvider);
    }

    @Override
    public void injectMainApplication(MainApplication mainApplication) {
      injectMainApplication2(mainApplication);
    }

    @Override
    public void injectBootCompletedReceiver(BootCompletedReceiver bootCompletedReceiver) {
      injectBootCompletedReceiver2(bootCompletedReceiver);
    }

    /**
     * The body is empty: a NotificationDismissedReceiver gets no fields from this component.
     */
    @Override
    public void injectNotificationDismissedReceiver(
        NotificationDismissedReceiver notificationDismissedReceiver) {
    }

    /**
     * Returns an empty set, so this component contributes no Boolean for this option.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return Collections.<Boolean>emptySet();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // A new builder on each call. Each retained component it builds has its own cached lifecycle
      // but shares this root's singletons.
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(singletonCImpl);
    }

    /**
     * Five singletons, set in this order. If they do not exist yet, each get() here creates them;
     * for example, the contact repository builds the ContactManager first.
     */
    private MainApplication injectMainApplication2(MainApplication instance) {
      MainApplication_MembersInjector.injectLocalizationManager(instance, localizationManagerProvider.get());
      MainApplication_MembersInjector.injectContactManager(instance, provideContactManagerProvider.get());
      MainApplication_MembersInjector.injectContactRepository(instance, provideContactRepositoryProvider.get());
      MainApplication_MembersInjector.injectSettingsDataStore(instance, bindSettingsDataStoreProvider.get());
      MainApplication_MembersInjector.injectAnalyticsManager(instance, provideAnalyticsManagerProvider.get());
      return instance;
    }

    /**
     * Both use cases are new objects over the cached AppRepository, the same repository the
     * boot-time registration code in the service component reads.
     */
    private BootCompletedReceiver injectBootCompletedReceiver2(BootCompletedReceiver instance) {
      BootCompletedReceiver_MembersInjector.injectGetIsLaunchWithSystemUseCase(instance, getIsLaunchWithSystemUseCase());
      BootCompletedReceiver_MembersInjector.injectSetAppInBackgroundModeUseCase(instance, setAppInBackgroundModeUseCase());
      return instance;
    }

    /**
     * The root's version of the id switch. Each case builds one app-wide object from other root
     * providers, and results are cached only by the DoubleCheck wrappers around these providers.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // com.norravan.softphone.di.LocalizationManager 
          // Built on the cached settings data store, so language changes made through
          // LocalizationManager and the RingtonesManager instances use the same store.
          return (T) new LocalizationManager(singletonCImpl.bindSettingsDataStoreProvider.get());

          case 1: // com.norravan.softphone.data.local.dataStore.settingsDataStore.SettingsDataStoreImpl 
          // Needs only the application Context from the context module.
          return (T) new SettingsDataStoreImpl(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 2: // com.norravan.softphone.data.contacts.ContactManager 
          // Built through ContactModule's factory method with the application Context. Case 3
          // reuses the cached result, so the repository and MainApplication share one
          // ContactManager.
          return (T) ContactModule_ProvideContactManagerFactory.provideContactManager(singletonCImpl.contactModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 3: // com.norravan.softphone.domain.repository.contactsRepository.ContactRepository 
          // Depends on the cached ContactManager. The first request for the repository therefore
          // builds the manager first if it does not exist yet.
          return (T) ContactModule_ProvideContactRepositoryFactory.provideContactRepository(singletonCImpl.contactModule, singletonCImpl.provideContactManagerProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 4: // com.norravan.softphone.data.services.AnalyticsManager 
          return (T) AppModule_ProvideAnalyticsManagerFactory.provideAnalyticsManager(singletonCImpl.appModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 5: // com.norravan.softphone.data.repository.AppRepositoryImpl 
          // Three dependencies: the ApiMobile client, RemoteConfig and the settings data store.
          // All three are cached, so every AppRepository caller sees the same remote config and
          // settings.
          return (T) new AppRepositoryImpl(singletonCImpl.provideMobileApiClientProvider.get(), singletonCImpl.remoteConfigProvider.get(), singletonCImpl.bindSettingsDataStoreProvider.get());

          case 6: // com.norravan.softphone.data.network.apiMobile.ApiMobile 
          // This client gets only the add-cookies interceptor, while BaseApi and ShopApi also get
          // the received-cookies interceptor.
          return (T) ApiModule_ProvideMobileApiClientFactory.provideMobileApiClient(singletonCImpl.apiModule, singletonCImpl.addCookiesInterceptorProvider.get());

          case 7: // com.norravan.softphone.data.cookie.AddCookiesInterceptor 
          // Built on the cached auth data store. Every client that gets this interceptor shares
          // the one instance, and so the one data store.
          return (T) new AddCookiesInterceptor(singletonCImpl.bindAuthDataStoreProvider.get());

          case 8: // com.norravan.softphone.data.local.dataStore.authDataStore.AuthDataStoreImpl 
          // Uses the single EncryptionUtil, the same instance SipDataStoreImpl receives in case
          // 15.
          return (T) new AuthDataStoreImpl(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.encryptionUtilProvider.get());

          case 9: // com.norravan.softphone.utils.EncryptionUtil 
          // No dependencies. The DoubleCheck wrapper keeps it to one instance for both data stores
          // that use it.
          return (T) new EncryptionUtil();

          case 10: // com.norravan.softphone.data.services.RemoteConfig 
          return (T) new RemoteConfig();

          case 11: // com.norravan.softphone.data.services.sip.SipCoreManager 
          // Needs the cached Core from case 12 and the application Context.
          return (T) new SipCoreManager(singletonCImpl.provideLinphoneCoreProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 12: // org.linphone.core.Core 
          // The Core comes from SipModule's factory with the application Context, and the
          // DoubleCheck wrapper keeps it to one per root.
          return (T) SipModule_ProvideLinphoneCoreFactory.provideLinphoneCore(singletonCImpl.sipModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 13: // com.norravan.softphone.data.repository.SipRepositoryImpl 
          // Four dependencies: the mobile and VPBX clients, the Sip data store and the
          // SipCoreManager. Creating the repository first time therefore also creates the linphone
          // Core if it is not yet built.
          return (T) new SipRepositoryImpl(singletonCImpl.provideMobileApiClientProvider.get(), singletonCImpl.provideVPBXApiClientProvider.get(), singletonCImpl.bindSipDataStoreProvider.get(), singletonCImpl.sipCoreManagerProvider.get());

          case 14: // com.norravan.softphone.data.network.vpbxApi.VPBXApi 
          return (T) ApiModule_ProvideVPBXApiClientFactory.provideVPBXApiClient(singletonCImpl.apiModule, singletonCImpl.addCookiesInterceptorProvider.get());

          case 15: // com.norravan.softphone.data.local.dataStore.sipDataStore.SipDataStoreImpl 
          return (T) new SipDataStoreImpl(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.encryptionUtilProvider.get());

          case 16: // com.norravan.softphone.data.network.baseApi.BaseApi 
          // Receives both interceptors, add-cookies first and received-cookies second. Both are
          // backed by the same auth data store.
          return (T) ApiModule_ProvideBaseApiClientFactory.provideBaseApiClient(singletonCImpl.apiModule, singletonCImpl.addCookiesInterceptorProvider.get(), singletonCImpl.receivedCookiesInterceptorProvider.get());

          case 17: // com.norravan.softphone.data.cookie.ReceivedCookiesInterceptor 
          // Shares the cached auth data store with AddCookiesInterceptor and TokenManager. The one
          // instance made here also reaches MoreViewModel.
          return (T) new ReceivedCookiesInterceptor(singletonCImpl.bindAuthDataStoreProvider.get());

          case 18: // com.norravan.softphone.data.repository.AuthRepositoryImpl 
          // Argument order follows the constructor: mobile client, base client, auth data store,
          // then TokenManager.
          return (T) new AuthRepositoryImpl(singletonCImpl.provideMobileApiClientProvider.get(), singletonCImpl.provideBaseApiClientProvider.get(), singletonCImpl.bindAuthDataStoreProvider.get(), singletonCImpl.tokenManagerProvider.get());

          case 19: // com.norravan.softphone.data.services.TokenManager 
          // The same TokenManager is injected into PushDelegate, so both work through the one auth
          // data store.
          return (T) new TokenManager(singletonCImpl.bindAuthDataStoreProvider.get());

          case 20: // com.norravan.softphone.data.repository.UserRepositoryImpl 
          // Reads user data through the BaseApi client and caches it in the user data store from
          // case 21.
          return (T) new UserRepositoryImpl(singletonCImpl.provideBaseApiClientProvider.get(), singletonCImpl.bindUserDataStoreProvider.get());

          case 21: // com.norravan.softphone.data.local.dataStore.userDataStore.UserDataStoreImpl 
          // Unlike the auth and Sip data stores, this one receives no EncryptionUtil, only the
          // Context.
          return (T) new UserDataStoreImpl(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 22: // com.norravan.softphone.data.network.paymentApi.PaymentApi 
          return (T) ApiModule_ProvidePaymentApiClientFactory.providePaymentApiClient(singletonCImpl.apiModule, singletonCImpl.addCookiesInterceptorProvider.get());

          case 23: // com.norravan.softphone.data.network.shopApi.ShopApi 
          // This factory takes the received-cookies interceptor first and the add-cookies
          // interceptor second, the reverse of the BaseApi call in case 16. The order matches this
          // factory's own parameters.
          return (T) ApiModule_ProvideShopApiClientFactory.provideShopApiClient(singletonCImpl.apiModule, singletonCImpl.receivedCookiesInterceptorProvider.get(), singletonCImpl.addCookiesInterceptorProvider.get());

          case 24: // com.norravan.softphone.data.repository.ServicesRepositoryImpl 
          return (T) new ServicesRepositoryImpl(singletonCImpl.provideServicesApiClientProvider.get());

          case 25: // com.norravan.softphone.data.network.servicesApi.ServicesApi 
          return (T) ApiModule_ProvideServicesApiClientFactory.provideServicesApiClient(singletonCImpl.apiModule, singletonCImpl.addCookiesInterceptorProvider.get());

          case 26: // com.norravan.softphone.data.repository.SmsRepositoryImpl 
          // Built on two clients, the shared VPBX client also used by SipRepositoryImpl and the
          // SMS client from case 27.
          return (T) new SmsRepositoryImpl(singletonCImpl.provideVPBXApiClientProvider.get(), singletonCImpl.provideSmsApiClientProvider.get());

          case 27: // com.norravan.softphone.data.network.smsApi.SmsApi 
          return (T) ApiModule_ProvideSmsApiClientFactory.provideSmsApiClient(singletonCImpl.apiModule, singletonCImpl.addCookiesInterceptorProvider.get());

          case 28: // com.norravan.softphone.data.repository.SupportRepositoryImpl 
          return (T) new SupportRepositoryImpl(singletonCImpl.provideBaseApiClientProvider.get());

          // Reached only for an id outside 0 to 28. Every provider created in initialize uses an
          // id from that range, so a new root binding needs both an id there and a case here.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
