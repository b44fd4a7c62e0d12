/*
 * Wires the app's dependencies by hand and hands them out to the application object, three
 * activities and 51 other targets. The constructor turns a Builder's Application, AppModule and
 * NetworkModule into memoized providers for shared preferences, the ApolloClient and the
 * ApolloHolder. inject then fills the ZappAndroid fields, including dispatching injectors built
 * over one class-keyed map of builder providers. For a target class, the map yields a provider
 * whose get returns a new subcomponent builder; that builder is seeded with the target and built,
 * and the resulting injector's inject casts the target, sets a new child fragment injector, and
 * creates fresh view models over the two shared singletons.
 */
package app.di;

import android.app.Application;
import android.app.Fragment;
import android.content.SharedPreferences;

import com.apollographql.apollo3.ApolloClient;
import com.valsadex.ZappAndroid;
import com.valsadex.ui.account.AccountFragment;
import com.valsadex.ui.account.emergencyContact.EmergencyContactFragment;
import com.valsadex.ui.activity.ActivityFragment;
import com.valsadex.ui.home.HomeFragment;
import com.valsadex.ui.login.LoginActivity;
import com.valsadex.ui.main.MainContainerActivity;
import com.valsadex.ui.maps.SetOnMapsFragment;
import com.valsadex.ui.maps.paymentOption.CustomerPaymentOptionSelectionFragment;
import com.valsadex.ui.maps.ratingRider.RatingRiderAfterDropFragment;
import com.valsadex.ui.message.MessageFragment;
import com.valsadex.ui.splash.SplashActivity;
import com.valsadex.ui.wallet.WalletFragment;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DaggerCollections;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import injection.Injector;
import javax.inject.Provider;
import modules.AppModule;
import app.apollo.ApolloHolder;

import app.di2.AppModuleProvider;
import app.di2.NetworkModule;
import app.di2.OkHttpClientProvider;
import app.di2.SubscriptionWsProtocolProvider;
import app.di2.ApolloClientProvider;
import app.di2.ApiServiceProvider;
import app.di2.SavedLocationMapFragmentMembersInjector;
import app.di2.AddLocationFragmentMembersInjector;
import app.di2.SavedLocationFragmentMembersInjector;
import app.di2.EmergencyContactFragmentMembersInjector;
import app.di2.CustomerPaymentOptionSelectionFragmentMembersInjector;
import app.di2.RatingRiderAfterDropFragmentMembersInjector;
import app.di2.RatingRiderFragmentMembersInjector;
import app.di2.RatingFragmentMembersInjector;
import app.di2.LocationSelectionFragmentMembersInjector;
import app.di2.BookRideFragmentMembersInjector;
import app.di2.SetOnMapsFragmentMembersInjector;
import app.di2.WhereToFragmentMembersInjector;
import app.di2.DateFilterHandlerMembersInjector;
import app.di2.RideDetailsFragmentMembersInjector;
import app.di2.EditProfileFragmentMembersInjector;
import app.di2.MessageFragmentMembersInjector;
import app.di2.AllActivitiesFragmentMembersInjector;
import app.di2.PreferredGenderSheetMembersInjector;
import app.di2.DriverFragmentMembersInjector;
import app.di2.AddPromoBottomSheetMembersInjector;
import app.di2.PrivaVanFragmentMembersInjector;
import app.di2.PromoFragmentMembersInjector;
import app.di2.AddBusinessAccountFragmentMembersInjector;
import app.di2.BusinessAccountsFragmentMembersInjector;
import app.di2.DriverDetailFragmentMembersInjector;
import app.di2.AccountFragmentMembersInjector;
import app.di2.RideHistoryFragmentMembersInjector;
import app.di2.PersonalActivityFragmentMembersInjector;
import app.di2.ActivityFragmentMembersInjector;
import app.di2.WalletHistoryFragmentMembersInjector;
import app.di2.BusinessWalletFragmentMembersInjector;
import app.di2.PersonalWalletFragmentMembersInjector;
import app.di2.WalletFragmentMembersInjector;
import app.di2.HomeFragmentMembersInjector;
import app.di2.PromoDetailsFragmentMembersInjector;
import app.di2.EmailAddressFragmentMembersInjector;
import app.di2.GenderSelectionFragmentMembersInjector;
import app.di2.DetailsFragmentMembersInjector;
import app.di2.TermsAndConditionsFragmentMembersInjector;
import app.di2.OtpFragmentMembersInjector;
import app.di2.PhoneNumberFragmentMembersInjector;
import app.di2.EmailVerificationSheetMembersInjector;
import app.di2.ChipsBottomSheetFragmentMembersInjector;
import app.di2.SplashGetStartedFragmentMembersInjector;
import app.di2.NotificationSettingsFragmentMembersInjector;
import app.di2.RideRatingFragmentMembersInjector;
import app.di2.NotificationDetailsFragmentMembersInjector;
import app.di2.GarbeViaFragmentMembersInjector;
import app.di2.PartnerDetailsFragmentMembersInjector;
import app.di2.ValnoNixSeeAllFragmentMembersInjector;
import app.di2.AddBalanceFragmentMembersInjector;
import app.di2.LoginActivityMembersInjector;
import app.di2.SplashActivityMembersInjector;
import app.di2.MainContainerActivityMembersInjector;

import app.account.AccountRepository;
import app.account.AccountViewModel;
import app.home.fetch.HomeViewModel;
import app.login.LoginViewModel;
import app.maps.RiderViewModel;
import app.notification2.ApiSession;
import app.notification2.MessageViewModel;
import app.notification2.NotificationDetailsFragment;
import wallet.tabs.WalletViewModel;
import app.activity.ActivityViewModel;
import app.activity.AllActivitiesFragment;
import app.history.ui.PersonalActivityFragment;
import app.datefilter.RideHistoryFragment;
import wallet.BusinessWalletFragment;
import wallet.WalletHistoryFragment;
import app.wallet.PersonalWalletFragment;
import app.bookride.BookRideFragment;
import app.location.LocationSelectionFragment;
import app.location.WhereToFragment;
import app.addbalance.AddBalanceFragment;
import app.garbevia.GarbeViaFragment;
import app.valnonix.ValnoNixSeeAllFragment;
import app.valnonix.PartnerDetailsFragment;
import app.details.DetailsFragment;
import app.terms.TermsAndConditionsFragment;
import app.login.email.EmailAddressFragment;
import app.onboarding.gender.GenderSelectionFragment;
import app.ui.splash.SplashGetStartedFragment;
import app.auth.observers.OtpFragment;
import businessaccounts.AddBusinessAccountFragment;
import businessaccounts.BusinessAccountsFragment;
import app.login2.PhoneNumberFragment;
import app.account2.EditProfileFragment;
import app.account2.EmailVerificationSheet;
import app.notification.settings.NotificationSettingsFragment;
import app.chips.ChipsBottomSheetFragment;
import ui.gender.PreferredGenderSheet;
import privavan.PrivaVanFragment;
import app.promo.AddPromoBottomSheet;
import app.promo.PromoFragment;
import app.location2.SavedLocationMapFragment;
import app.location2.AddLocationFragment;
import app.location2.SavedLocationFragment;
import fragments.RideDetailsFragment;
import fragments.RideRatingFragment;
import rating.RatingFragment;
import rating.RatingRiderFragment;
import promodetails.PromoDetailsFragment;
import driver.DriverDetailFragment;
import driver.DriverFragment;
import app.filter.DateFilterHandler;

import java.util.Collections;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class AppComponent implements Injector {
  /**
   * These provider fields are the values of the injector map. Every rebuild of the map reuses
   * these same objects, so only the builders they return are new per lookup.
   */
  public MainContainerActivityBuilderProvider mainContainerActivityBuilderProvider =
      new MainContainerActivityBuilderProvider(this);
  public SplashActivityBuilderProvider splashActivityBuilderProvider =
      new SplashActivityBuilderProvider(this);
  public LoginActivityBuilderProvider loginActivityBuilderProvider =
      new LoginActivityBuilderProvider(this);
  public AddBalanceFragmentBuilderProvider addBalanceFragmentBuilderProvider =
      new AddBalanceFragmentBuilderProvider(this);
  public ValnoNixSeeAllFragmentBuilderProvider valnoNixSeeAllFragmentBuilderProvider =
      new ValnoNixSeeAllFragmentBuilderProvider(this);
  public PartnerDetailsFragmentBuilderProvider partnerDetailsFragmentBuilderProvider =
      new PartnerDetailsFragmentBuilderProvider(this);
  public GarbeViaFragmentBuilderProvider garbeViaFragmentBuilderProvider =
      new GarbeViaFragmentBuilderProvider(this);
  public NotificationDetailsFragmentBuilderProvider notificationDetailsFragmentBuilderProvider =
      new NotificationDetailsFragmentBuilderProvider(this);
  public RideRatingFragmentBuilderProvider rideRatingFragmentBuilderProvider =
      new RideRatingFragmentBuilderProvider(this);
  public NotificationSettingsFragmentBuilderProvider notificationSettingsFragmentBuilderProvider =
      new NotificationSettingsFragmentBuilderProvider(this);
  public SplashGetStartedFragmentBuilderProvider splashGetStartedFragmentBuilderProvider =
      new SplashGetStartedFragmentBuilderProvider(this);
  public ChipsBottomSheetFragmentBuilderProvider chipsBottomSheetFragmentBuilderProvider =
      new ChipsBottomSheetFragmentBuilderProvider(this);
  public EmailVerificationSheetBuilderProvider emailVerificationSheetBuilderProvider =
      new EmailVerificationSheetBuilderProvider(this);
  public PhoneNumberFragmentBuilderProvider phoneNumberFragmentBuilderProvider =
      new PhoneNumberFragmentBuilderProvider(this);
  public OtpFragmentBuilderProvider otpFragmentBuilderProvider =
      new OtpFragmentBuilderProvider(this);
  public DetailsFragmentBuilderProvider detailsFragmentBuilderProvider =
      new DetailsFragmentBuilderProvider(this);
  public TermsAndConditionsFragmentBuilderProvider termsAndConditionsFragmentBuilderProvider =
      new TermsAndConditionsFragmentBuilderProvider(this);
  public GenderSelectionFragmentBuilderProvider genderSelectionFragmentBuilderProvider =
      new GenderSelectionFragmentBuilderProvider(this);
  public EmailAddressFragmentBuilderProvider emailAddressFragmentBuilderProvider =
      new EmailAddressFragmentBuilderProvider(this);
  public PromoDetailsFragmentBuilderProvider promoDetailsFragmentBuilderProvider =
      new PromoDetailsFragmentBuilderProvider(this);
  public HomeFragmentBuilderProvider homeFragmentBuilderProvider =
      new HomeFragmentBuilderProvider(this);
  public WalletFragmentBuilderProvider walletFragmentBuilderProvider =
      new WalletFragmentBuilderProvider(this);
  /**
   * The field name says walletFragment2, but its type is PersonalWalletFragmentBuilderProvider,
   * and the map entry for PersonalWalletFragment.class reads this field.
   */
  public PersonalWalletFragmentBuilderProvider walletFragment2BuilderProvider =
      new PersonalWalletFragmentBuilderProvider(this);
  public BusinessWalletFragmentBuilderProvider businessWalletFragmentBuilderProvider =
      new BusinessWalletFragmentBuilderProvider(this);
  public WalletHistoryFragmentBuilderProvider walletHistoryFragmentBuilderProvider =
      new WalletHistoryFragmentBuilderProvider(this);
  public ActivityFragmentBuilderProvider activityFragmentBuilderProvider =
      new ActivityFragmentBuilderProvider(this);
  public PersonalActivityFragmentBuilderProvider personalActivityFragmentBuilderProvider =
      new PersonalActivityFragmentBuilderProvider(this);
  public RideHistoryFragmentBuilderProvider rideHistoryFragmentBuilderProvider =
      new RideHistoryFragmentBuilderProvider(this);
  public AccountFragmentBuilderProvider accountFragmentBuilderProvider =
      new AccountFragmentBuilderProvider(this);
  public DriverDetailFragmentBuilderProvider driverDetailFragmentBuilderProvider =
      new DriverDetailFragmentBuilderProvider(this);
  public BusinessAccountsFragmentBuilderProvider businessAccountsFragmentBuilderProvider =
      new BusinessAccountsFragmentBuilderProvider(this);
  public AddBusinessAccountFragmentBuilderProvider addBusinessAccountFragmentBuilderProvider =
      new AddBusinessAccountFragmentBuilderProvider(this);
  public PromoFragmentBuilderProvider promoFragmentBuilderProvider =
      new PromoFragmentBuilderProvider(this);
  public PrivaVanFragmentBuilderProvider privaVanFragmentBuilderProvider =
      new PrivaVanFragmentBuilderProvider(this);
  public AddPromoBottomSheetBuilderProvider addPromoBottomSheetBuilderProvider =
      new AddPromoBottomSheetBuilderProvider(this);
  public DriverFragmentBuilderProvider driverFragmentBuilderProvider =
      new DriverFragmentBuilderProvider(this);
  public PreferredGenderSheetBuilderProvider preferredGenderSheetBuilderProvider =
      new PreferredGenderSheetBuilderProvider(this);
  public AllActivitiesFragmentBuilderProvider allActivitiesFragmentBuilderProvider =
      new AllActivitiesFragmentBuilderProvider(this);
  public MessageFragmentBuilderProvider messageFragmentBuilderProvider =
      new MessageFragmentBuilderProvider(this);
  public EditProfileFragmentBuilderProvider editProfileFragmentBuilderProvider =
      new EditProfileFragmentBuilderProvider(this);
  public RideDetailsFragmentBuilderProvider rideDetailsFragmentBuilderProvider =
      new RideDetailsFragmentBuilderProvider(this);
  public DateFilterHandlerBuilderProvider dateFilterHandlerBuilderProvider =
      new DateFilterHandlerBuilderProvider(this);
  public WhereToFragmentBuilderProvider whereToFragmentBuilderProvider =
      new WhereToFragmentBuilderProvider(this);
  public SetOnMapsFragmentBuilderProvider setOnMapsFragmentBuilderProvider =
      new SetOnMapsFragmentBuilderProvider(this);
  public BookRideFragmentBuilderProvider bookRideFragmentBuilderProvider =
      new BookRideFragmentBuilderProvider(this);
  public LocationSelectionFragmentBuilderProvider locationSelectionFragmentBuilderProvider =
      new LocationSelectionFragmentBuilderProvider(this);
  public RatingFragmentBuilderProvider ratingFragmentBuilderProvider =
      new RatingFragmentBuilderProvider(this);
  public RatingRiderFragmentBuilderProvider ratingRiderFragmentBuilderProvider =
      new RatingRiderFragmentBuilderProvider(this);
  public RatingRiderAfterDropFragmentBuilderProvider ratingRiderAfterDropFragmentBuilderProvider =
      new RatingRiderAfterDropFragmentBuilderProvider(this);
  public CustomerPaymentOptionSelectionFragmentBuilderProvider
      customerPaymentOptionSelectionFragmentBuilderProvider =
          new CustomerPaymentOptionSelectionFragmentBuilderProvider(this);
  public EmergencyContactFragmentBuilderProvider emergencyContactFragmentBuilderProvider =
      new EmergencyContactFragmentBuilderProvider(this);
  public SavedLocationFragmentBuilderProvider savedLocationFragmentBuilderProvider =
      new SavedLocationFragmentBuilderProvider(this);
  public AddLocationFragmentBuilderProvider addLocationFragmentBuilderProvider =
      new AddLocationFragmentBuilderProvider(this);
  public SavedLocationMapFragmentBuilderProvider savedLocationMapFragmentBuilderProvider =
      new SavedLocationMapFragmentBuilderProvider(this);

  /**
   * Raw provider around the Application given to the Builder. The preferences factory and the
   * network factories take it as their application source.
   */
  public Provider applicationHolder;

  /**
   * Memoized shared preferences: the first get runs the AppModuleProvider factory, and later gets
   * return that same object. Every preferences field set in this class, and every repository or
   * ApiSession built here, receives that single instance.
   */
  public Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * Memoized ApolloClient. The same DoubleCheck is the client source handed to ApiServiceProvider,
   * so the service and this field are built on one client.
   */
  public Provider<ApolloClient> apolloClientProvider;

  /**
   * Memoized ApolloHolder from ApiServiceProvider. Every AccountRepository and ApiSession created
   * by the subcomponents gets its holder from here.
   */
  public Provider<ApolloHolder> networkServiceProvider;

  /**
   * Reads the three Builder fields and wires providers in dependency order: the application first,
   * then preferences, then the network chain from interceptor provider to ApolloClient to service.
   * Only the application is null-checked here; appModule and networkModule are passed on as they
   * are.
   */
  public AppComponent(Builder builder) {
    Application application = builder.application;
    // A missing Application fails construction at once with a NullPointerException, rather than
    // later inside some provider's get.
    if (application == null) {
      throw new NullPointerException("instance cannot be null");
    }
    // InstanceFactory wraps an existing object, so its get returns this exact Application. The
    // chained assignment stores the provider in the field and also keeps a local for the next
    // factory.
    Provider applicationInstance = applicationHolder = InstanceFactory.create(application);
    AppModule appModule = builder.appModule;
    // AppModuleProvider is built twice in this constructor: here with the AppModule and 1, and
    // later with the NetworkModule and 0. The two instances share only their class.
    AppModuleProvider sharedPreferencesFactory =
        new AppModuleProvider(appModule, applicationInstance, 1);
    Provider sharedPreferencesSource = sharedPreferencesFactory;
    // The factory is wrapped in a DoubleCheck unless it already is one, so a provider is never
    // wrapped twice. Every subcomponent below reads shared preferences through this one wrapper,
    // never through the bare factory.
    sharedPreferencesProvider =
        !(sharedPreferencesSource instanceof DoubleCheck)
            ? DoubleCheck.provider(sharedPreferencesFactory)
            : sharedPreferencesSource;

    // The network chain reads builder.networkModule here and reads it again for the service
    // factory, so both parts use the same module reference.
    NetworkModule networkModule = builder.networkModule;
    Provider holder = applicationHolder;
    // Start of the HTTP chain. This provider gets the NetworkModule and the application, and it is
    // the only input OkHttpClientProvider receives besides the module.
    AppModuleProvider authorizationInterceptorProvider =
        new AppModuleProvider(networkModule, holder, 0);
    OkHttpClientProvider okHttpClientProvider =
        new OkHttpClientProvider(networkModule, authorizationInterceptorProvider);
    // The subscription protocol provider depends only on the module and the application, not on
    // the HTTP client. It is the second input to the Apollo factory, beside the OkHttp provider.
    SubscriptionWsProtocolProvider subscriptionWsProtocolProvider =
        new SubscriptionWsProtocolProvider(networkModule, holder);
    // ApolloClientProvider combines the HTTP client provider and the subscription protocol
    // provider. Neither input is wrapped in DoubleCheck here; only the resulting client is.
    ApolloClientProvider apolloClientFactory =
        new ApolloClientProvider(
            networkModule, okHttpClientProvider, subscriptionWsProtocolProvider);
    Provider apolloClientSource = apolloClientFactory;
    // Same guard as the shared-preferences wrap, written as an if statement instead of a
    // conditional expression.
    if (!(apolloClientSource instanceof DoubleCheck)) {
      apolloClientSource = DoubleCheck.provider(apolloClientFactory);
    }
    // From here on, apolloClientSource is the wrapped provider, and the next factory depends on
    // that.
    apolloClientProvider = apolloClientSource;

    // serviceModule is the same NetworkModule reference as networkModule above, read from the
    // builder a second time.
    NetworkModule serviceModule = builder.networkModule;
    // The service factory gets apolloClientSource, the wrapped provider, not apolloClientFactory.
    // The ApolloHolder is therefore built on the same cached client that apolloClientProvider
    // returns; passing the bare factory would bypass that cache.
    ApiServiceProvider apiServiceFactory = new ApiServiceProvider(serviceModule, apolloClientSource);
    Provider apiServiceSource = apiServiceFactory;
    // The holder is memoized too, so every subcomponent inject that calls
    // networkServiceProvider.get shares one ApolloHolder for the life of this component.
    networkServiceProvider =
        !(apiServiceSource instanceof DoubleCheck)
            ? DoubleCheck.provider(apiServiceFactory)
            : apiServiceSource;
  }

  /**
   * Injects the application object: it sets the activity injector, clears needToInject, then sets
   * a fresh androidx fragment injector and the shared preferences. The cast comes first, so an
   * object of any other type fails with ClassCastException before any field is touched.
   */
  @Override
  public final void inject(Object instance) {
    ZappAndroid application = (ZappAndroid) instance;
    // A fresh 54-entry map. The DispatchingAndroidInjector built from it resolves each activity
    // class to its builder provider.
    Map map = injectorFactoriesForAndroidInjectorsOfObject();
    Map map1 = Collections.emptyMap();
    // Every DispatchingAndroidInjector in this class gets the class-keyed map first and an empty map
    // second.
    application.activityInjector = DispatchingAndroidInjector_Factory.newInstance(map, map1);
    // Class-name keyed copies of the injector map are built here but not kept.
    Map map2 = injectorFactoriesForAndroidInjectorsOfObject();
    Map map3 = Collections.emptyMap();
    if (!map2.isEmpty()) {
      int size = map2.size();
      // The expected size is the empty map's 0 plus the injector map's 54, so the linked map is
      // sized for 54 entries.
      Map map4 = DaggerCollections.newLinkedHashMapWithExpectedSize(map3.size() + size);
      map4.putAll(map3);
      for (Map.Entry entry : (Set<Map.Entry>) map2.entrySet()) {
        // Each Class key is replaced by its getName string and the provider value is kept. For
        // example, the HomeFragment.class entry becomes one keyed by
        // "com.valsadex.ui.home.HomeFragment".
        map4.put(((Class) entry.getKey()).getName(), entry.getValue());
      }
      Collections.unmodifiableMap(map4);
    }
    dispatchingAndroidInjectorOfFragment();
    // The names map4 and map6 can be declared again here because their earlier declarations are
    // scoped to the enclosing if blocks. Hoisting those out of the blocks would make these
    // declarations fail to compile.
    Map map4 = injectorFactoriesForAndroidInjectorsOfObject();
    Map map5 = Collections.emptyMap();
    if (!map4.isEmpty()) {
      int size = map4.size();
      Map map6 = DaggerCollections.newLinkedHashMapWithExpectedSize(map5.size() + size);
      map6.putAll(map5);
      for (Map.Entry entry : (Set<Map.Entry>) map4.entrySet()) {
        map6.put(((Class) entry.getKey()).getName(), entry.getValue());
      }
      Collections.unmodifiableMap(map6);
    }
    Map map6 = injectorFactoriesForAndroidInjectorsOfObject();
    Map map7 = Collections.emptyMap();
    if (!map6.isEmpty()) {
      int size = map6.size();
      Map map8 = DaggerCollections.newLinkedHashMapWithExpectedSize(map7.size() + size);
      map8.putAll(map7);
      for (Map.Entry entry : (Set<Map.Entry>) map6.entrySet()) {
        map8.put(((Class) entry.getKey()).getName(), entry.getValue());
      }
      Collections.unmodifiableMap(map8);
    }
    application.needToInject = false;
    // Each call builds a new DispatchingAndroidInjector over a new map. The application's injector
    // is therefore a different object from the ones set on activities and fragments, though all of
    // them look up the same builder provider fields.
    application.supportFragmentInjector = supportFragmentInjector();
    // If no subcomponent has injected yet, this get runs the preferences factory; otherwise it
    // returns the cached instance that the subcomponents already hold.
    application.defaultSharedPreferences = sharedPreferencesProvider.get();
  }

  /**
   * Builds a framework-Fragment injector over the same class-keyed map as the androidx version.
   * Nothing caches the result, so each call allocates a new map and a new injector.
   */
  public final DispatchingAndroidInjector<Fragment> dispatchingAndroidInjectorOfFragment() {
    Map map = injectorFactoriesForAndroidInjectorsOfObject();
    Map map1 = Collections.emptyMap();
    return DispatchingAndroidInjector_Factory.newInstance(map, map1);
  }

  /**
   * Returns a new androidx fragment injector on every call. The application, each activity and
   * each injected target receive their own instance, all backed by the same 54 builder providers.
   */
  public final DispatchingAndroidInjector<androidx.fragment.app.Fragment> supportFragmentInjector() {
    Map map = injectorFactoriesForAndroidInjectorsOfObject();
    Map map1 = Collections.emptyMap();
    return DispatchingAndroidInjector_Factory.newInstance(map, map1);
  }

  /**
   * Builds the class-to-builder-provider table that both dispatching injectors consult; the keys
   * decide which class gets which subcomponent. For example, WhereToFragment.class yields
   * whereToFragmentBuilderProvider, whose get returns a MapViewSubcomponentBuilder, whose build
   * returns MapViewSubcomponentImpl.
   */
  public final Map<Class<?>, Provider<Injector.Factory<?>>>
      injectorFactoriesForAndroidInjectorsOfObject() {
    // The capacity of 54 matches the 54 puts below: 3 activities and 51 other targets. Keep it in
    // step when a target is added or removed.
    Map map = DaggerCollections.newLinkedHashMapWithExpectedSize(54);
    // LinkedHashMap keeps this insertion order, activities first. A duplicate class key would
    // replace the earlier entry and leave the map at 53 entries.
    map.put(MainContainerActivity.class, mainContainerActivityBuilderProvider);
    map.put(SplashActivity.class, splashActivityBuilderProvider);
    map.put(LoginActivity.class, loginActivityBuilderProvider);
    map.put(AddBalanceFragment.class, addBalanceFragmentBuilderProvider);
    map.put(ValnoNixSeeAllFragment.class, valnoNixSeeAllFragmentBuilderProvider);
    map.put(PartnerDetailsFragment.class, partnerDetailsFragmentBuilderProvider);
    map.put(GarbeViaFragment.class, garbeViaFragmentBuilderProvider);
    map.put(NotificationDetailsFragment.class, notificationDetailsFragmentBuilderProvider);
    map.put(RideRatingFragment.class, rideRatingFragmentBuilderProvider);
    map.put(NotificationSettingsFragment.class, notificationSettingsFragmentBuilderProvider);
    map.put(SplashGetStartedFragment.class, splashGetStartedFragmentBuilderProvider);
    map.put(ChipsBottomSheetFragment.class, chipsBottomSheetFragmentBuilderProvider);
    map.put(EmailVerificationSheet.class, emailVerificationSheetBuilderProvider);
    map.put(PhoneNumberFragment.class, phoneNumberFragmentBuilderProvider);
    map.put(OtpFragment.class, otpFragmentBuilderProvider);
    map.put(DetailsFragment.class, detailsFragmentBuilderProvider);
    map.put(TermsAndConditionsFragment.class, termsAndConditionsFragmentBuilderProvider);
    map.put(GenderSelectionFragment.class, genderSelectionFragmentBuilderProvider);
    map.put(EmailAddressFragment.class, emailAddressFragmentBuilderProvider);
    map.put(PromoDetailsFragment.class, promoDetailsFragmentBuilderProvider);
    map.put(HomeFragment.class, homeFragmentBuilderProvider);
    map.put(WalletFragment.class, walletFragmentBuilderProvider);
    map.put(PersonalWalletFragment.class, walletFragment2BuilderProvider);
    map.put(BusinessWalletFragment.class, businessWalletFragmentBuilderProvider);
    map.put(WalletHistoryFragment.class, walletHistoryFragmentBuilderProvider);
    map.put(ActivityFragment.class, activityFragmentBuilderProvider);
    map.put(PersonalActivityFragment.class, personalActivityFragmentBuilderProvider);
    map.put(RideHistoryFragment.class, rideHistoryFragmentBuilderProvider);
    map.put(AccountFragment.class, accountFragmentBuilderProvider);
    map.put(DriverDetailFragment.class, driverDetailFragmentBuilderProvider);
    map.put(BusinessAccountsFragment.class, businessAccountsFragmentBuilderProvider);
    map.put(AddBusinessAccountFragment.class, addBusinessAccountFragmentBuilderProvider);
    map.put(PromoFragment.class, promoFragmentBuilderProvider);
    map.put(PrivaVanFragment.class, privaVanFragmentBuilderProvider);
    map.put(AddPromoBottomSheet.class, addPromoBottomSheetBuilderProvider);
    map.put(DriverFragment.class, driverFragmentBuilderProvider);
    map.put(PreferredGenderSheet.class, preferredGenderSheetBuilderProvider);
    map.put(AllActivitiesFragment.class, allActivitiesFragmentBuilderProvider);
    map.put(MessageFragment.class, messageFragmentBuilderProvider);
    map.put(EditProfileFragment.class, editProfileFragmentBuilderProvider);
    map.put(RideDetailsFragment.class, rideDetailsFragmentBuilderProvider);
    map.put(DateFilterHandler.class, dateFilterHandlerBuilderProvider);
    map.put(WhereToFragment.class, whereToFragmentBuilderProvider);
    map.put(SetOnMapsFragment.class, setOnMapsFragmentBuilderProvider);
    map.put(BookRideFragment.class, bookRideFragmentBuilderProvider);
    map.put(LocationSelectionFragment.class, locationSelectionFragmentBuilderProvider);
    map.put(RatingFragment.class, ratingFragmentBuilderProvider);
    map.put(RatingRiderFragment.class, ratingRiderFragmentBuilderProvider);
    map.put(RatingRiderAfterDropFragment.class, ratingRiderAfterDropFragmentBuilderProvider);
    map.put(
        CustomerPaymentOptionSelectionFragment.class,
        customerPaymentOptionSelectionFragmentBuilderProvider);
    map.put(EmergencyContactFragment.class, emergencyContactFragmentBuilderProvider);
    map.put(SavedLocationFragment.class, savedLocationFragmentBuilderProvider);
    map.put(AddLocationFragment.class, addLocationFragmentBuilderProvider);
    map.put(SavedLocationMapFragment.class, savedLocationMapFragmentBuilderProvider);
    // The returned map is read-only, so targets cannot be added at run time; a new target needs a
    // provider field, a put here and a matching capacity.
    return map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
  }

  /**
   * Plain holder of the three inputs the constructor reads. It does no checking of its own, so an
   * unset application surfaces only when AppComponent is constructed.
   */
  public static final class Builder {
    /**
     * Used only for the shared-preferences provider, together with the application.
     */
    public AppModule appModule;

    /**
     * Read twice by the constructor: once for the interceptor, HTTP, subscription and Apollo
     * providers, and once for the service provider.
     */
    public NetworkModule networkModule;

    /**
     * Required: AppComponent's constructor throws NullPointerException when this is null.
     */
    public Application application;
  }

  /**
   * Injector for SavedLocationMapFragment. Like the other Impl classes, it is an inner class, so
   * it reads the outer component's providers directly instead of holding copies of them.
   */
  public final class SavedLocationMapFragmentSubcomponentImpl implements Injector {
    @Override
    public final void inject(Object instance) {
      SavedLocationMapFragment fragment = (SavedLocationMapFragment) instance;
      fragment.supportFragmentInjector = supportFragmentInjector();
      // The last AccountRepository argument follows the view-model type throughout this class: 0
      // for AccountViewModel, 1 for ActivityViewModel, 2 for HomeViewModel, 3 for LoginViewModel,
      // and 4 for RiderViewModel, as here.
      fragment.mapsViewModel =
          new RiderViewModel(
              new AccountRepository(
                  networkServiceProvider.get(), sharedPreferencesProvider.get(), 4));
      // This preferences object and the one inside the repository are the same instance, since
      // both come from the memoized provider.
      fragment.defaultSharedPreferences = sharedPreferencesProvider.get();
    }
  }

  /**
   * Builder for the SavedLocationMapFragment injector. seedInstance must be called before build,
   * because build rejects an unseeded builder. The seed is checked but not passed to the Impl,
   * which receives the fragment again through inject.
   */
  public final class SavedLocationMapFragmentSubcomponentBuilder
      extends SavedLocationMapFragmentMembersInjector {
    public SavedLocationMapFragment seedInstance;

    @Override
    public final Injector build() {
      // checkBuilderRequirement throws IllegalStateException naming SavedLocationMapFragment when
      // seedInstance is still null.
      Preconditions.checkBuilderRequirement(seedInstance, SavedLocationMapFragment.class);
      return new SavedLocationMapFragmentSubcomponentImpl();
    }

    @Override
    public final void seedInstance(Object instance) {
      // A target of another type fails this cast with ClassCastException. A null target passes the
      // cast and is then rejected by requireNonNull with NullPointerException.
      SavedLocationMapFragment fragment = (SavedLocationMapFragment) instance;
      Objects.requireNonNull(fragment);
      seedInstance = fragment;
    }
  }

  /**
   * Sets AddLocationFragment's child injector and an AccountViewModel over a repository built with
   * 0. This inject sets no preferences field on the fragment.
   */
  public final class AddLocationFragmentSubcomponentImpl implements Injector {
    @Override
    public final void inject(Object instance) {
      AddLocationFragment fragment = (AddLocationFragment) instance;
      fragment.supportFragmentInjector = supportFragmentInjector();
      fragment.accountViewModel =
          new AccountViewModel(
              new AccountRepository(
                  networkServiceProvider.get(), sharedPreferencesProvider.get(), 0));
    }
  }

  /**
   * Same seed-then-build contract for AddLocationFragment. The provider creates a new builder for
   * each lookup, so a seed never carries over from one fragment to another.
   */
  public final class AddLocationFragmentSubcomponentBuilder
      extends AddLocationFragmentMembersInjector {
    public AddLocationFragment seedInstance;

    @Override
    public final Injector build() {
      Preconditions.checkBuilderRequirement(seedInstance, AddLocationFragment.class);
      return new AddLocationFragmentSubcomponentImpl();
    }

    @Override
    public final void seedInstance(Object instance) {
      AddLocationFragment fragment = (AddLocationFragment) instance;
      Objects.requireNonNull(fragment);
      seedInstance = fragment;
    }
  }

  /**
   * Injector for SavedLocationFragment, the class this Impl's builder is keyed to in the map. The
   * cast is evaluated before the right-hand side of the assignment, so a wrong type fails before a
   * child injector is built.
   */
  public final class ExtraFragmentSubcomponentImpl implements Injector {
    @Override
    public final void inject(Object instance) {
      ((SavedLocationFragment) instance).supportFragmentInjector = supportFragmentInjector();
      new AccountViewModel(
          new AccountRepository(networkServiceProvider.get(), sharedPreferencesProvider.get(), 0));
    }
  }

  /**
   * Builder reached through the SavedLocationFragment.class entry; build returns
   * ExtraFragmentSubcomponentImpl.
   */
  public final class ExtraFragmentSubcomponentBuilder extends SavedLocationFragmentMembersInjector {
    public SavedLocationFragment seedInstance;

    @Override
    public final Injector build() {
      Preconditions.checkBuilderRequirement(seedInstance, SavedLocationFragment.class);
      return new ExtraFragmentSubcomponentImpl();
    }

    @Override
    public final void seedInstance(Object instance) {
      SavedLocationFragment fragment = (SavedLocationFragment) instance;
      Objects.requireNonNull(fragment);
      seedInstance = fragment;
    }
  }

  /**
   * Same shape as the AddLocationFragment injector: a child injector plus an AccountViewModel over
   * a repository built with 0.
   */
  public final class EmergencyContactFragmentSubcomponentImpl implements Injector {
    @Override
    public final void inject(Object instance) {
      EmergencyContactFragment fragment = (EmergencyContactFragment) instance;
      fragment.supportFragmentInjector = supportFragmentInjector();
      fragment.accountViewModel =
          new AccountViewModel(
              new AccountRepository(
                  networkServiceProvider.get(), sharedPreferencesProvider.get(), 0));
    }
  }

  public final class EmergencyContactFragmentSubcomponentBuilder
      extends EmergencyContactFragmentMembersInjector {
    public EmergencyContactFragment seedInstance;

    @Override
    public final Injector build() {
      // Fails with IllegalStateException if build runs before seedInstance has stored a fragment.
      Preconditions.checkBuilderRequirement(seedInstance, EmergencyContactFragment.class);
      return new EmergencyContactFragmentSubcomponentImpl();
    }

    @Override
    public final void seedInstance(Object instance) {
      EmergencyContactFragment fragment = (EmergencyContactFragment) instance;
      Objects.requireNonNull(fragment);
      seedInstance = fragment;
    }
  }

  /**
   * Injector for CustomerPaymentOptionSelectionFragment. It calls both networkServiceProvider and
   * sharedPreferencesProvider, which return cached objects once anything in the component has used
   * them.
   */
  public final class CustomerPaymentOptionSelectionFragmentSubcomponentImpl implements Injector {
    @Override
    public final void inject(Object instance) {
      CustomerPaymentOptionSelectionFragment fragment =
          (CustomerPaymentOptionSelectionFragment) instance;
      fragment.supportFragmentInjector = supportFragmentInjector();
      new RiderViewModel(
          new AccountRepository(networkServiceProvider.get(), sharedPreferencesProvider.get(), 4));
      // defaultSharedPreferences receives the same instance that was just handed to the
      // repository, because the provider is memoized.
      fragment.defaultSharedPreferences = sharedPreferencesProvider.get();
      new WalletViewModel(
          new ApiSession(networkServiceProvider.get(), sharedPreferencesProvider.get(), 1));
    }
  }

  /**
   * The cast in seedInstance is to CustomerPaymentOptionSelectionFragment, matching the map key
   * through which this builder is reached.
   */
  public final class CustomerPaymentOptionSelectionFragmentSubcomponentBuilder
      extends CustomerPaymentOptionSelectionFragmentMembersInjector {
    public CustomerPaymentOptionSelectionFragment seedInstance;

    @Override
    public final Injector build() {
      Preconditions.checkBuilderRequirement(
          seedInstance, CustomerPaymentOptionSelectionFragment.class);
      return new CustomerPaymentOptionSelectionFragmentSubcomponentImpl();
    }

    @Override
    public final void seedInstance(Object instance) {
      CustomerPaymentOptionSelectionFragment fragment =
          (CustomerPaymentOptionSelectionFragment) instance;
      Objects.requireNonNull(fragment);
      seedInstance = fragment;
    }
  }

  /**
   * Gives RatingRiderAfterDropFragment two view models, a RiderViewModel and a HomeViewModel. Each
   * has its own new AccountRepository (last arguments 4 and 2), while both repositories share one
   * ApolloHolder and one preferences object.
   */
  public final class RatingRiderAfterDropFragmentSubcomponentImpl implements Injector {
    @Override
    public final void inject(Object instance) {
      RatingRiderAfterDropFragment fragment = (RatingRiderAfterDropFragment) instance;
      fragment.supportFragmentInjector = supportFragmentInjector();
      fragment.mapsViewModel =
          new RiderViewModel(
              new AccountRepository(
                  networkServiceProvider.get(), sharedPreferencesProvider.get(), 4));
      fragment.defaultSharedPreferences = sharedPreferencesProvider.get();
      fragment.homeViewModel =
          new HomeViewModel(
              new AccountRepository(
                  networkServiceProvider.get(), sharedPreferencesProvider.get(), 2));
    }
  }

  public final class RatingRiderAfterDropFragmentSubcomponentBuilder
      extends RatingRiderAfterDropFragmentMembersInjector {
    public RatingRiderAfterDropFragment seedInstance;

    @Override
    public final Injector build() {
      // Rejects build with IllegalStateException until seedInstance has stored a
      // RatingRiderAfterDropFragment.
      Preconditions.checkBuilderRequirement(seedInstance, RatingRiderAfterDropFragment.class);
      return new RatingRiderAfterDropFragmentSubcomponentImpl();
    }

    @Override
    public final void seedInstance(Object instance) {
      RatingRiderAfterDropFragment fragment = (RatingRiderAfterDropFragment) instance;
      Objects.requireNonNull(fragment);
      seedInstance = fragment;
    }
  }

  /**
   * RatingRiderFragment receives only its child fragment injector; this component sets no view
   * model or preferences on it.
   */
  public final class RatingRiderSubcomponentImpl implements Injector {
    @Override
    public final void inject(Object instance) {
      ((RatingRiderFragment) instance).supportFragmentInjector = supportFragmentInjector();
    }
  }

  /**
   * Reached through the RatingRiderFragment.class entry; build returns
   * RatingRiderSubcomponentImpl.
   */
  public final class RatingRiderSubcomponentBuilder extends RatingRiderFragmentMembersInjector {
    public RatingRiderFragment seedInstance;

    @Override
    public final Injector build() {
      Preconditions.checkBuilderRequirement(seedInstance, RatingRiderFragment.class);
      return new RatingRiderSubcomponentImpl();
    }

    @Override
    public final void seedInstance(Object instance) {
      RatingRiderFragment fragment = (RatingRiderFragment) instance;
      Objects.requireNonNull(fragment);
      seedInstance = fragment;
    }
  }

  /**
   * RatingFragment likewise gets only a new child injector, built from a fresh copy of the
   * 54-entry map.
   */
  public final class RatingSubcomponentImpl implements Injector {
    @Override
    public final void inject(Object instance) {
      ((RatingFragment) instance).supportFragmentInjector = supportFragmentInjector();
    }
  }

  /**
   * Builder keyed to RatingFragment, with the same seed-then-build order as the others.
   */
  public final class RatingSubcomponentBuilder extends RatingFragmentMembersInjector {
    public RatingFragment seedInstance;

    @Override
    public final Injector build() {
      Preconditions.checkBuilderRequirement(seedInstance, RatingFragment.class);
      return new RatingSubcomponentImpl();
    }

    @Override
    public final void seedInstance(Object instance) {
      RatingFragment fragment = (RatingFragment) instance;
      Objects.requireNonNull(fragment);
      seedInstance = fragment;
    }
  }

  /**
   * Injects LocationSelectionFragment with a RiderViewModel (repository argument 4) and the shared
   * preferences. These are the same three fields that SetOnMapsFragment and
   * SavedLocationMapFragment receive.
   */
  public final class MapFragmentSubcomponentImpl implements Injector {
    @Override
    public final void inject(Object instance) {
      LocationSelectionFragment fragment = (LocationSelectionFragment) instance;
      fragment.supportFragmentInjector = supportFragmentInjector();
      fragment.mapsViewModel =
          new RiderViewModel(
              new AccountRepository(
                  networkServiceProvider.get(), sharedPreferencesProvider.get(), 4));
      fragment.defaultSharedPreferences = sharedPreferencesProvider.get();
    }
  }

  /**
   * Reached through LocationSelectionFragment.class; build returns MapFragmentSubcomponentImpl.
   */
  public final class MapFragmentSubcomponentBuilder
      extends LocationSelectionFragmentMembersInjector {
    public LocationSelectionFragment seedInstance;

    @Override
    public final Injector build() {
      Preconditions.checkBuilderRequirement(seedInstance, LocationSelectionFragment.class);
      return new MapFragmentSubcomponentImpl();
    }

    @Override
    public final void seedInstance(Object instance) {
      LocationSelectionFragment fragment = (LocationSelectionFragment) instance;
      Objects.requireNonNull(fragment);
      seedInstance = fragment;
    }
  }

  /**
   * Injects BookRideFragment with only its child injector.
   */
  public final class ProfileSubcomponentImpl implements Injector {
    @Override
    public final void inject(Object instance) {
      ((BookRideFragment) instance).supportFragmentInjector = supportFragmentInjector();
    }
  }

  /**
   * Builder keyed to BookRideFragment; BookRideFragmentBuilderProvider is what creates it.
   */
  public final class ProfileSubcomponentBuilder extends BookRideFragmentMembersInjector {
    public BookRideFragment seedInstance;

    @Override
    public final Injector build() {
      Preconditions.checkBuilderRequirement(seedInstance, BookRideFragment.class);
      return new ProfileSubcomponentImpl();
    }

    @Override
    public final void seedInstance(Object instance) {
      BookRideFragment fragment = (BookRideFragment) instance;
      Objects.requireNonNull(fragment);
      seedInstance = fragment;
    }
  }

  /**
   * Injector for SetOnMapsFragment: a child injector, a RiderViewModel over a repository built
   * with 4, and defaultSharedPreferences.
   */
  public final class SetOnMapsFragmentSubcomponentImpl implements Injector {
    @Override
    public final void inject(Object instance) {
      SetOnMapsFragment fragment = (SetOnMapsFragment) instance;
      fragment.supportFragmentInjector = supportFragmentInjector();
      fragment.mapsViewModel =
          new RiderViewModel(
              new AccountRepository(
                  networkServiceProvider.get(), sharedPreferencesProvider.get(), 4));
      fragment.defaultSharedPreferences = sharedPreferencesProvider.get();
    }
  }

  /**
   * Builder keyed to SetOnMapsFragment; a null seed is rejected in seedInstance, and a missing
   * seed is rejected in build.
   */
  public final class SetOnMapsFragmentSubcomponentBuilder
      extends SetOnMapsFragmentMembersInjector {
    public SetOnMapsFragment seedInstance;

    @Override
    public final Injector build() {
      Preconditions.checkBuilderRequirement(seedInstance, SetOnMapsFragment.class);
      return new SetOnMapsFragmentSubcomponentImpl();
    }

    @Override
    public final void seedInstance(Object instance) {
      SetOnMapsFragment fragment = (SetOnMapsFragment) instance;
      Objects.requireNonNull(fragment);
      seedInstance = fragment;
    }
  }

  /**
   * Injects WhereToFragment. Unlike the other map fragments, it stores preferences in a field
   * named preferences, and it gets a RiderViewModel built with 4.
   */
  public final class MapViewSubcomponentImpl implements Injector {
    @Override
    public final void inject(Object instance) {
      WhereToFragment fragment = (WhereToFragment) instance;
      fragment.supportFragmentInjector = supportFragmentInjector();
      fragment.preferences = sharedPreferencesProvider.get();
      fragment.mapsViewModel =
          new RiderViewModel(
              new AccountRepository(
                  networkServiceProvider.get(), sharedPreferencesProvider.get(), 4));
    }
  }

  /**
   * Reached through WhereToFragment.class; build returns MapViewSubcomponentImpl.
   */
  public final class MapViewSubcomponentBuilder extends WhereToFragmentMembersInjector {
    public WhereToFragment seedInstance;

    @Override
    public final Injector build() {
      Preconditions.checkBuilderRequirement(seedInstance, WhereToFragment.class);
      return new MapViewSubcomponentImpl();
    }

    @Override
    public final void seedInstance(Object instance) {
      WhereToFragment fragment = (WhereToFragment) instance;
      Objects.requireNonNull(fragment);
      seedInstance = fragment;
    }
  }

  /**
   * Injects DateFilterHandler, which has a supportFragmentInjector field like the fragments do;
   * nothing else is set.
   */
  public final class CarListSubcomponentImpl implements Injector {
    @Override
    public final void inject(Object instance) {
      ((DateFilterHandler) instance).supportFragmentInjector = supportFragmentInjector();
    }
  }

  /**
   * The local in seedInstance is named handler, but the contract matches the fragment builders: a
   * non-null seed first, then build.
   */
  public final class CarListSubcomponentBuilder extends DateFilterHandlerMembersInjector {
    public DateFilterHandler seedInstance;

    @Override
    public final Injector build() {
      Preconditions.checkBuilderRequirement(seedInstance, DateFilterHandler.class);
      return new CarListSubcomponentImpl();
    }

    @Override
    public final void seedInstance(Object instance) {
      DateFilterHandler handler = (DateFilterHandler) instance;
      Objects.requireNonNull(handler);
      seedInstance = handler;
    }
  }

  /**
   * Injects RideDetailsFragment with an ActivityViewModel, whose repository gets 1, and with
   * preferences under the field name preferences.
   */
  public final class TripSubcomponentImpl implements Injector {
    @Override
    public final void inject(Object instance) {
      RideDetailsFragment fragment = (RideDetailsFragment) instance;
      fragment.supportFragmentInjector = supportFragmentInjector();
      fragment.activityViewModel =
          new ActivityViewModel(
              new AccountRepository(
                  networkServiceProvider.get(), sharedPreferencesProvider.get(), 1));
      fragment.preferences = sharedPreferencesProvider.get();
    }
  }

  /**
   * Builder keyed to RideDetailsFragment; build returns TripSubcomponentImpl.
   */
  public final class TripSubcomponentBuilder extends RideDetailsFragmentMembersInjector {
    public RideDetailsFragment seedInstance;

    @Override
    public final Injector build() {
      Preconditions.checkBuilderRequirement(seedInstance, RideDetailsFragment.class);
      return new TripSubcomponentImpl();
    }

    @Override
    public final void seedInstance(Object instance) {
      RideDetailsFragment fragment = (RideDetailsFragment) instance;
      Objects.requireNonNull(fragment);
      seedInstance = fragment;
    }
  }

  /**
   * Injects EditProfileFragment with an AccountViewModel (repository argument 0) and
   * defaultSharedPreferences.
   */
  public final class OrderSubcomponentImpl implements Injector {
    @Override
    public final void inject(Object instance) {
      EditProfileFragment fragment = (EditProfileFragment) instance;
      fragment.supportFragmentInjector = supportFragmentInjector();
      fragment.accountViewModel =
          new AccountViewModel(
              new AccountRepository(
                  networkServiceProvider.get(), sharedPreferencesProvider.get(), 0));
      fragment.defaultSharedPreferences = sharedPreferencesProvider.get();
    }
  }

  /**
   * Reached through EditProfileFragment.class; build returns OrderSubcomponentImpl.
   */
  public final class OrderSubcomponentBuilder extends EditProfileFragmentMembersInjector {
    public EditProfileFragment seedInstance;

    @Override
    public final Injector build() {
      Preconditions.checkBuilderRequirement(seedInstance, EditProfileFragment.class);
      return new OrderSubcomponentImpl();
    }

    @Override
    public final void seedInstance(Object instance) {
      EditProfileFragment fragment = (EditProfileFragment) instance;
      Objects.requireNonNull(fragment);
      seedInstance = fragment;
    }
  }

  /**
   * Injector for MessageFragment, whose MessageViewModel is built over an ApiSession rather than
   * an AccountRepository.
   */
  public final class MessageFragmentSubcomponentImpl implements Injector {
    @Override
    public final void inject(Object instance) {
      MessageFragment fragment = (MessageFragment) instance;
      fragment.supportFragmentInjector = supportFragmentInjector();
      // The ApiSession's last argument is 0 for MessageViewModel, while every WalletViewModel in
      // this class gets an ApiSession built with 1.
      fragment.messageViewModel =
          new MessageViewModel(
              new ApiSession(networkServiceProvider.get(), sharedPreferencesProvider.get(), 0));
    }
  }

  /**
   * Builder keyed to MessageFragment, with the usual seed check in build.
   */
  public final class MessageFragmentSubcomponentBuilder extends MessageFragmentMembersInjector {
    public MessageFragment seedInstance;

    @Override
    public final Injector build() {
      Preconditions.checkBuilderRequirement(seedInstance, MessageFragment.class);
      return new MessageFragmentSubcomponentImpl();
    }

    @Override
    public final void seedInstance(Object instance) {
      MessageFragment fragment = (MessageFragment) instance;
      Objects.requireNonNull(fragment);
      seedInstance = fragment;
    }
  }

  /**
   * Injects AllActivitiesFragment with only its child injector.
   */
  public final class ChatSubcomponentImpl implements Injector {
    @Override
    public final void inject(Object instance) {
      ((AllActivitiesFragment) instance).supportFragmentInjector = supportFragmentInjector();
    }
  }

  /**
   * Reached through AllActivitiesFragment.class; build returns ChatSubcomponentImpl.
   */
  public final class ChatSubcomponentBuilder extends AllActivitiesFragmentMembersInjector {
    public AllActivitiesFragment seedInstance;

    @Override
    public final Injector build() {
      Preconditions.checkBuilderRequirement(seedInstance, AllActivitiesFragment.class);
      return new ChatSubcomponentImpl();
    }

    @Override
    public final void seedInstance(Object instance) {
      AllActivitiesFragment fragment = (AllActivitiesFragment) instance;
      Objects.requireNonNull(fragment);
      seedInstance = fragment;
    }
  }

  /**
   * Injects PreferredGenderSheet: a child injector, an AccountViewModel over a repository built
   * with 0, and defaultSharedPreferences.
   */
  public final class PaymentSubcomponentImpl implements Injector {
    @Override
    public final void inject(Object instance) {
      PreferredGenderSheet sheet = (PreferredGenderSheet) instance;
      sheet.supportFragmentInjector = supportFragmentInjector();
      sheet.accountViewModel =
          new AccountViewModel(
              new AccountRepository(
                  networkServiceProvider.get(), sharedPreferencesProvider.get(), 0));
      sheet.defaultSharedPreferences = sharedPreferencesProvider.get();
    }
  }

  /**
   * Builder keyed to PreferredGenderSheet; build returns PaymentSubcomponentImpl.
   */
  public final class PaymentSubcomponentBuilder extends PreferredGenderSheetMembersInjector {
    public PreferredGenderSheet seedInstance;

    @Override
    public final Injector build() {
      Preconditions.checkBuilderRequirement(seedInstance, PreferredGenderSheet.class);
      return new PaymentSubcomponentImpl();
    }

    @Override
    public final void seedInstance(Object instance) {
      PreferredGenderSheet sheet = (PreferredGenderSheet) instance;
      Objects.requireNonNull(sheet);
      seedInstance = sheet;
    }
  }

  /**
   * DriverFragment gets only its child injector.
   */
  public final class DriverSubcomponentImpl implements Injector {
    @Override
    public final void inject(Object instance) {
      ((DriverFragment) instance).supportFragmentInjector = supportFragmentInjector();
    }
  }

  /**
   * Reached through DriverFragment.class; build returns DriverSubcomponentImpl.
   */
  public final class DriverSubcomponentBuilder extends DriverFragmentMembersInjector {
    public DriverFragment seedInstance;

    @Override
    public final Injector build() {
      Preconditions.checkBuilderRequirement(seedInstance, DriverFragment.class);
      return new DriverSubcomponentImpl();
    }

    @Override
    public final void seedInstance(Object instance) {
      DriverFragment fragment = (DriverFragment) instance;
      Objects.requireNonNull(fragment);
      seedInstance = fragment;
    }
  }

  /**
   * Injects AddPromoBottomSheet with an AccountViewModel built with 0; no preferences field is
   * set.
   */
  public final class VehicleSubcomponentImpl implements Injector {
    @Override
    public final void inject(Object instance) {
      AddPromoBottomSheet sheet = (AddPromoBottomSheet) instance;
      sheet.supportFragmentInjector = supportFragmentInjector();
      sheet.accountViewModel =
          new AccountViewModel(
              new AccountRepository(
                  networkServiceProvider.get(), sharedPreferencesProvider.get(), 0));
    }
  }

  /**
   * Builder keyed to AddPromoBottomSheet; build returns VehicleSubcomponentImpl.
   */
  public final class VehicleSubcomponentBuilder extends AddPromoBottomSheetMembersInjector {
    public AddPromoBottomSheet seedInstance;

    @Override
    public final Injector build() {
      Preconditions.checkBuilderRequirement(seedInstance, AddPromoBottomSheet.class);
      return new VehicleSubcomponentImpl();
    }

    @Override
    public final void seedInstance(Object instance) {
      AddPromoBottomSheet sheet = (AddPromoBottomSheet) instance;
      Objects.requireNonNull(sheet);
      seedInstance = sheet;
    }
  }

  /**
   * Sets only the child injector on PrivaVanFragment.
   */
  public final class NotificationSubcomponentImpl implements Injector {
    /**
     * The cast to PrivaVanFragment is evaluated before supportFragmentInjector builds its map, so
     * a mismatched instance throws ClassCastException before any allocation.
     */
    @Override
    public final void inject(Object instance) {
      ((PrivaVanFragment) instance).supportFragmentInjector = supportFragmentInjector();
    }
  }

  /**
   * Builder for PrivaVanFragment that returns NotificationSubcomponentImpl.
   */
  public final class NotificationSubcomponentBuilder extends PrivaVanFragmentMembersInjector {
    /**
     * Holds the PrivaVanFragment only for build's check; the returned injector does not read it.
     */
    public PrivaVanFragment seedInstance;

    @Override
    public final Injector build() {
      Preconditions.checkBuilderRequirement(seedInstance, PrivaVanFragment.class);
      return new NotificationSubcomponentImpl();
    }

    @Override
    public final void seedInstance(Object instance) {
      PrivaVanFragment fragment = (PrivaVanFragment) instance;
      Objects.requireNonNull(fragment);
      seedInstance = fragment;
    }
  }

  /**
   * Injects PromoFragment with an AccountViewModel built with 0, and with preferences under the
   * field name sharedPreferences.
   */
  public final class ReceiptSubcomponentImpl implements Injector {
    @Override
    public final void inject(Object instance) {
      PromoFragment fragment = (PromoFragment) instance;
      fragment.supportFragmentInjector = supportFragmentInjector();
      fragment.accountViewModel =
          new AccountViewModel(
              new AccountRepository(
                  networkServiceProvider.get(), sharedPreferencesProvider.get(), 0));
      fragment.sharedPreferences = sharedPreferencesProvider.get();
    }
  }

  /**
   * Builder keyed to PromoFragment; build returns ReceiptSubcomponentImpl.
   */
  public final class ReceiptSubcomponentBuilder extends PromoFragmentMembersInjector {
    public PromoFragment seedInstance;

    @Override
    public final Injector build() {
      Preconditions.checkBuilderRequirement(seedInstance, PromoFragment.class);
      return new ReceiptSubcomponentImpl();
    }

    @Override
    public final void seedInstance(Object instance) {
      PromoFragment fragment = (PromoFragment) instance;
      Objects.requireNonNull(fragment);
      seedInstance = fragment;
    }
  }

  /**
   * AddBusinessAccountFragment gets only an AccountViewModel, over a new repository built with 0.
   */
  public final class AddressSubcomponentImpl implements Injector {
    @Override
    public final void inject(Object instance) {
      AddBusinessAccountFragment fragment = (AddBusinessAccountFragment) instance;
      fragment.supportFragmentInjector = supportFragmentInjector();
      fragment.accountViewModel =
          new AccountViewModel(
              new AccountRepository(
                  networkServiceProvider.get(), sharedPreferencesProvider.get(), 0));
    }
  }

  /**
   * Reached through AddBusinessAccountFragment.class; build returns AddressSubcomponentImpl.
   */
  public final class AddressSubcomponentBuilder
      extends AddBusinessAccountFragmentMembersInjector {
    public AddBusinessAccountFragment seedInstance;

    @Override
    public final Injector build() {
      Preconditions.checkBuilderRequirement(seedInstance, AddBusinessAccountFragment.class);
      return new AddressSubcomponentImpl();
    }

    @Override
    public final void seedInstance(Object instance) {
      AddBusinessAccountFragment fragment = (AddBusinessAccountFragment) instance;
      Objects.requireNonNull(fragment);
      seedInstance = fragment;
    }
  }

  /**
   * BusinessAccountsFragment gets the same AccountViewModel wiring as AddBusinessAccountFragment,
   * but each fragment receives its own view-model and repository objects.
   */
  public final class PlaceSubcomponentImpl implements Injector {
    @Override
    public final void inject(Object instance) {
      BusinessAccountsFragment fragment = (BusinessAccountsFragment) instance;
      fragment.supportFragmentInjector = supportFragmentInjector();
      fragment.accountViewModel =
          new AccountViewModel(
              new AccountRepository(
                  networkServiceProvider.get(), sharedPreferencesProvider.get(), 0));
    }
  }

  /**
   * Builder keyed to BusinessAccountsFragment; build returns PlaceSubcomponentImpl.
   */
  public final class PlaceSubcomponentBuilder extends BusinessAccountsFragmentMembersInjector {
    public BusinessAccountsFragment seedInstance;

    @Override
    public final Injector build() {
      Preconditions.checkBuilderRequirement(seedInstance, BusinessAccountsFragment.class);
      return new PlaceSubcomponentImpl();
    }

    @Override
    public final void seedInstance(Object instance) {
      BusinessAccountsFragment fragment = (BusinessAccountsFragment) instance;
      Objects.requireNonNull(fragment);
      seedInstance = fragment;
    }
  }

  /**
   * DriverDetailFragment also gets an AccountViewModel over a repository built with 0.
   */
  public final class DriverDetailSubcomponentImpl implements Injector {
    @Override
    public final void inject(Object instance) {
      DriverDetailFragment fragment = (DriverDetailFragment) instance;
      fragment.supportFragmentInjector = supportFragmentInjector();
      fragment.accountViewModel =
          new AccountViewModel(
              new AccountRepository(
                  networkServiceProvider.get(), sharedPreferencesProvider.get(), 0));
    }
  }

  /**
   * Builder keyed to DriverDetailFragment; build returns DriverDetailSubcomponentImpl.
   */
  public final class DriverDetailSubcomponentBuilder extends DriverDetailFragmentMembersInjector {
    public DriverDetailFragment seedInstance;

    @Override
    public final Injector build() {
      Preconditions.checkBuilderRequirement(seedInstance, DriverDetailFragment.class);
      return new DriverDetailSubcomponentImpl();
    }

    @Override
    public final void seedInstance(Object instance) {
      DriverDetailFragment fragment = (DriverDetailFragment) instance;
      Objects.requireNonNull(fragment);
      seedInstance = fragment;
    }
  }

  /**
   * Injects AccountFragment with an AccountViewModel built with 0 and with
   * defaultSharedPreferences.
   */
  public final class AccountFragmentSubcomponentImpl implements Injector {
    @Override
    public final void inject(Object instance) {
      AccountFragment fragment = (AccountFragment) instance;
      fragment.supportFragmentInjector = supportFragmentInjector();
      fragment.accountViewModel =
          new AccountViewModel(
              new AccountRepository(
                  networkServiceProvider.get(), sharedPreferencesProvider.get(), 0));
      fragment.defaultSharedPreferences = sharedPreferencesProvider.get();
    }
  }

  public final class AccountFragmentSubcomponentBuilder extends AccountFragmentMembersInjector {
    public AccountFragment seedInstance;

    @Override
    public final Injector build() {
      Preconditions.checkBuilderRequirement(seedInstance, AccountFragment.class);
      // The name is qualified with AppComponent, but inside this inner class it means the same as
      // the unqualified name, and the new Impl still belongs to the enclosing component.
      return new AppComponent.AccountFragmentSubcomponentImpl();
    }

    @Override
    public final void seedInstance(Object instance) {
      AccountFragment fragment = (AccountFragment) instance;
      Objects.requireNonNull(fragment);
      seedInstance = fragment;
    }
  }

  /**
   * Injects RideHistoryFragment with an ActivityViewModel, whose repository gets 1, plus
   * defaultSharedPreferences.
   */
  public final class SettingsSubcomponentImpl implements Injector {
    @Override
    public final void inject(Object instance) {
      RideHistoryFragment fragment = (RideHistoryFragment) instance;
      fragment.supportFragmentInjector = supportFragmentInjector();
      fragment.activityViewModel =
          new ActivityViewModel(
              new AccountRepository(
                  networkServiceProvider.get(), sharedPreferencesProvider.get(), 1));
      fragment.defaultSharedPreferences = sharedPreferencesProvider.get();
    }
  }

  /**
   * Reached through RideHistoryFragment.class; build returns SettingsSubcomponentImpl.
   */
  public final class SettingsSubcomponentBuilder extends RideHistoryFragmentMembersInjector {
    public RideHistoryFragment seedInstance;

    @Override
    public final Injector build() {
      Preconditions.checkBuilderRequirement(seedInstance, RideHistoryFragment.class);
      return new SettingsSubcomponentImpl();
    }

    @Override
    public final void seedInstance(Object instance) {
      RideHistoryFragment fragment = (RideHistoryFragment) instance;
      Objects.requireNonNull(fragment);
      seedInstance = fragment;
    }
  }

  /**
   * PersonalActivityFragment receives the same fields as RideHistoryFragment: an ActivityViewModel
   * built with 1 and defaultSharedPreferences.
   */
  public final class HistorySubcomponentImpl implements Injector {
    @Override
    public final void inject(Object instance) {
      PersonalActivityFragment fragment = (PersonalActivityFragment) instance;
      fragment.supportFragmentInjector = supportFragmentInjector();
      fragment.activityViewModel =
          new ActivityViewModel(
              new AccountRepository(
                  networkServiceProvider.get(), sharedPreferencesProvider.get(), 1));
      fragment.defaultSharedPreferences = sharedPreferencesProvider.get();
    }
  }

  /**
   * Builder keyed to PersonalActivityFragment; build returns HistorySubcomponentImpl.
   */
  public final class HistorySubcomponentBuilder extends PersonalActivityFragmentMembersInjector {
    public PersonalActivityFragment seedInstance;

    @Override
    public final Injector build() {
      Preconditions.checkBuilderRequirement(seedInstance, PersonalActivityFragment.class);
      return new HistorySubcomponentImpl();
    }

    @Override
    public final void seedInstance(Object instance) {
      PersonalActivityFragment fragment = (PersonalActivityFragment) instance;
      Objects.requireNonNull(fragment);
      seedInstance = fragment;
    }
  }

  /**
   * ActivityFragment, PersonalActivityFragment and RideHistoryFragment each build their own
   * ActivityViewModel, so they share no view-model state through this component.
   */
  public final class ActivityFragmentSubcomponentImpl implements Injector {
    @Override
    public final void inject(Object instance) {
      ActivityFragment fragment = (ActivityFragment) instance;
      fragment.supportFragmentInjector = supportFragmentInjector();
      fragment.activityViewModel =
          new ActivityViewModel(
              new AccountRepository(
                  networkServiceProvider.get(), sharedPreferencesProvider.get(), 1));
      fragment.defaultSharedPreferences = sharedPreferencesProvider.get();
    }
  }

  /**
   * Builder keyed to ActivityFragment, with the usual seed check.
   */
  public final class ActivityFragmentSubcomponentBuilder extends ActivityFragmentMembersInjector {
    public ActivityFragment seedInstance;

    @Override
    public final Injector build() {
      Preconditions.checkBuilderRequirement(seedInstance, ActivityFragment.class);
      return new ActivityFragmentSubcomponentImpl();
    }

    @Override
    public final void seedInstance(Object instance) {
      ActivityFragment fragment = (ActivityFragment) instance;
      Objects.requireNonNull(fragment);
      seedInstance = fragment;
    }
  }

  /**
   * Injects WalletHistoryFragment with a WalletViewModel over an ApiSession built with 1.
   */
  public final class RideSubcomponentImpl implements Injector {
    @Override
    public final void inject(Object instance) {
      WalletHistoryFragment fragment = (WalletHistoryFragment) instance;
      fragment.supportFragmentInjector = supportFragmentInjector();
      fragment.walletViewModel =
          new WalletViewModel(
              new ApiSession(networkServiceProvider.get(), sharedPreferencesProvider.get(), 1));
    }
  }

  /**
   * Reached through WalletHistoryFragment.class; build returns RideSubcomponentImpl.
   */
  public final class RideSubcomponentBuilder extends WalletHistoryFragmentMembersInjector {
    public WalletHistoryFragment seedInstance;

    @Override
    public final Injector build() {
      Preconditions.checkBuilderRequirement(seedInstance, WalletHistoryFragment.class);
      return new RideSubcomponentImpl();
    }

    @Override
    public final void seedInstance(Object instance) {
      WalletHistoryFragment fragment = (WalletHistoryFragment) instance;
      Objects.requireNonNull(fragment);
      seedInstance = fragment;
    }
  }

  /**
   * Injects BusinessWalletFragment with its child injector and a WalletViewModel over an
   * ApiSession built with 1.
   */
  public final class WalletSettingsSubcomponentImpl implements Injector {
    @Override
    public final void inject(Object instance) {
      BusinessWalletFragment fragment = (BusinessWalletFragment) instance;
      fragment.supportFragmentInjector = supportFragmentInjector();
      fragment.walletViewModel =
          new WalletViewModel(
              new ApiSession(networkServiceProvider.get(), sharedPreferencesProvider.get(), 1));
      SharedPreferences preferences = sharedPreferencesProvider.get();
    }
  }

  /**
   * Builder keyed to BusinessWalletFragment; build returns WalletSettingsSubcomponentImpl.
   */
  public final class WalletSettingsSubcomponentBuilder
      extends BusinessWalletFragmentMembersInjector {
    public BusinessWalletFragment seedInstance;

    @Override
    public final Injector build() {
      Preconditions.checkBuilderRequirement(seedInstance, BusinessWalletFragment.class);
      return new WalletSettingsSubcomponentImpl();
    }

    @Override
    public final void seedInstance(Object instance) {
      BusinessWalletFragment fragment = (BusinessWalletFragment) instance;
      Objects.requireNonNull(fragment);
      seedInstance = fragment;
    }
  }

  /**
   * Injects PersonalWalletFragment with its child injector and a WalletViewModel.
   */
  public final class ProfileSettingsSubcomponentImpl implements Injector {
    @Override
    public final void inject(Object instance) {
      PersonalWalletFragment fragment = (PersonalWalletFragment) instance;
      fragment.supportFragmentInjector = supportFragmentInjector();
      // Same ApiSession argument, 1, as the business and history wallet fragments, yet each of
      // these fragments still gets a separate WalletViewModel.
      fragment.walletViewModel =
          new WalletViewModel(
              new ApiSession(networkServiceProvider.get(), sharedPreferencesProvider.get(), 1));
      SharedPreferences preferences = sharedPreferencesProvider.get();
    }
  }

  /**
   * Builder for PersonalWalletFragment that returns ProfileSettingsSubcomponentImpl.
   */
  public final class ProfileSettingsSubcomponentBuilder extends PersonalWalletFragmentMembersInjector {
    /**
     * Holds the PersonalWalletFragment only so that build can check it was seeded.
     */
    public PersonalWalletFragment seedInstance;

    @Override
    public final Injector build() {
      Preconditions.checkBuilderRequirement(seedInstance, PersonalWalletFragment.class);
      return new ProfileSettingsSubcomponentImpl();
    }

    @Override
    public final void seedInstance(Object instance) {
      PersonalWalletFragment fragment = (PersonalWalletFragment) instance;
      Objects.requireNonNull(fragment);
      seedInstance = fragment;
    }
  }

  /**
   * Sets only the child injector on WalletFragment, unlike PersonalWalletFragment above.
   */
  public final class WalletFragmentSubcomponentImpl implements Injector {
    @Override
    public final void inject(Object instance) {
      ((WalletFragment) instance).supportFragmentInjector = supportFragmentInjector();
    }
  }

  /**
   * Reached through WalletFragment.class; build returns WalletFragmentSubcomponentImpl.
   */
  public final class WalletFragmentSubcomponentBuilder extends WalletFragmentMembersInjector {
    public WalletFragment seedInstance;

    @Override
    public final Injector build() {
      Preconditions.checkBuilderRequirement(seedInstance, WalletFragment.class);
      return new WalletFragmentSubcomponentImpl();
    }

    @Override
    public final void seedInstance(Object instance) {
      WalletFragment fragment = (WalletFragment) instance;
      Objects.requireNonNull(fragment);
      seedInstance = fragment;
    }
  }

  /**
   * Injects HomeFragment with its child injector, a homeViewModel, defaultSharedPreferences and a
   * mapsViewModel.
   */
  public final class HomeFragmentSubcomponentImpl implements Injector {
    @Override
    public final void inject(Object instance) {
      HomeFragment fragment = (HomeFragment) instance;
      fragment.supportFragmentInjector = supportFragmentInjector();
      new LoginViewModel(
          new AccountRepository(networkServiceProvider.get(), sharedPreferencesProvider.get(), 3));
      // homeViewModel and mapsViewModel are separate objects with separate repositories, built
      // with 2 and 4, but both repositories share the one ApolloHolder and the one preferences
      // object.
      fragment.homeViewModel =
          new HomeViewModel(
              new AccountRepository(
                  networkServiceProvider.get(), sharedPreferencesProvider.get(), 2));
      fragment.defaultSharedPreferences = sharedPreferencesProvider.get();
      new AccountViewModel(
          new AccountRepository(networkServiceProvider.get(), sharedPreferencesProvider.get(), 0));
      fragment.mapsViewModel =
          new RiderViewModel(
              new AccountRepository(
                  networkServiceProvider.get(), sharedPreferencesProvider.get(), 4));
    }
  }

  /**
   * Builder keyed to HomeFragment; build returns HomeFragmentSubcomponentImpl.
   */
  public final class HomeFragmentSubcomponentBuilder extends HomeFragmentMembersInjector {
    public HomeFragment seedInstance;

    @Override
    public final Injector build() {
      Preconditions.checkBuilderRequirement(seedInstance, HomeFragment.class);
      return new HomeFragmentSubcomponentImpl();
    }

    @Override
    public final void seedInstance(Object instance) {
      HomeFragment fragment = (HomeFragment) instance;
      Objects.requireNonNull(fragment);
      seedInstance = fragment;
    }
  }

  /**
   * Injects PromoDetailsFragment with only its child injector.
   */
  public final class PromoSubcomponentImpl implements Injector {
    @Override
    public final void inject(Object instance) {
      ((PromoDetailsFragment) instance).supportFragmentInjector = supportFragmentInjector();
    }
  }

  /**
   * Reached through PromoDetailsFragment.class; build returns PromoSubcomponentImpl.
   */
  public final class PromoSubcomponentBuilder extends PromoDetailsFragmentMembersInjector {
    public PromoDetailsFragment seedInstance;

    @Override
    public final Injector build() {
      Preconditions.checkBuilderRequirement(seedInstance, PromoDetailsFragment.class);
      return new PromoSubcomponentImpl();
    }

    @Override
    public final void seedInstance(Object instance) {
      PromoDetailsFragment fragment = (PromoDetailsFragment) instance;
      Objects.requireNonNull(fragment);
      seedInstance = fragment;
    }
  }

  /**
   * Injects EmailAddressFragment with a LoginViewModel, whose repository gets 3, plus
   * defaultSharedPreferences.
   */
  public final class NotesSubcomponentImpl implements Injector {
    @Override
    public final void inject(Object instance) {
      EmailAddressFragment fragment = (EmailAddressFragment) instance;
      fragment.supportFragmentInjector = supportFragmentInjector();
      fragment.loginViewModel =
          new LoginViewModel(
              new AccountRepository(
                  networkServiceProvider.get(), sharedPreferencesProvider.get(), 3));
      fragment.defaultSharedPreferences = sharedPreferencesProvider.get();
    }
  }

  /**
   * Builder keyed to EmailAddressFragment; build returns NotesSubcomponentImpl.
   */
  public final class NotesSubcomponentBuilder extends EmailAddressFragmentMembersInjector {
    public EmailAddressFragment seedInstance;

    @Override
    public final Injector build() {
      Preconditions.checkBuilderRequirement(seedInstance, EmailAddressFragment.class);
      return new NotesSubcomponentImpl();
    }

    @Override
    public final void seedInstance(Object instance) {
      EmailAddressFragment fragment = (EmailAddressFragment) instance;
      Objects.requireNonNull(fragment);
      seedInstance = fragment;
    }
  }

  /**
   * Injects GenderSelectionFragment with a child injector and preferences only. This inject never
   * calls networkServiceProvider, so on its own it does not trigger building the ApolloClient or
   * the ApolloHolder.
   */
  public final class FareSubcomponentImpl implements Injector {
    @Override
    public final void inject(Object instance) {
      GenderSelectionFragment fragment = (GenderSelectionFragment) instance;
      fragment.supportFragmentInjector = supportFragmentInjector();
      fragment.defaultSharedPreferences = sharedPreferencesProvider.get();
    }
  }

  /**
   * Reached through GenderSelectionFragment.class; build returns FareSubcomponentImpl.
   */
  public final class FareSubcomponentBuilder extends GenderSelectionFragmentMembersInjector {
    public GenderSelectionFragment seedInstance;

    @Override
    public final Injector build() {
      Preconditions.checkBuilderRequirement(seedInstance, GenderSelectionFragment.class);
      return new FareSubcomponentImpl();
    }

    @Override
    public final void seedInstance(Object instance) {
      GenderSelectionFragment fragment = (GenderSelectionFragment) instance;
      Objects.requireNonNull(fragment);
      seedInstance = fragment;
    }
  }

  /**
   * Injects DetailsFragment with a child injector and defaultSharedPreferences, the same pair that
   * GenderSelectionFragment receives.
   */
  public final class CouponSubcomponentImpl implements Injector {
    @Override
    public final void inject(Object instance) {
      DetailsFragment fragment = (DetailsFragment) instance;
      fragment.supportFragmentInjector = supportFragmentInjector();
      fragment.defaultSharedPreferences = sharedPreferencesProvider.get();
    }
  }

  /**
   * Injects TermsAndConditionsFragment with its child injector and an AccountViewModel over a new
   * repository.
   */
  public final class TermsAndConditionsFragmentSubcomponentImpl implements Injector {
    @Override
    public final void inject(Object instance) {
      TermsAndConditionsFragment fragment = (TermsAndConditionsFragment) instance;
      fragment.supportFragmentInjector = supportFragmentInjector();
      // The repository is built with 0, as for every AccountViewModel in this class.
      fragment.accountViewModel =
          new AccountViewModel(
              new AccountRepository(
                  networkServiceProvider.get(), sharedPreferencesProvider.get(), 0));
    }
  }

  /**
   * Builder keyed to TermsAndConditionsFragment; build rejects an unseeded builder with
   * IllegalStateException.
   */
  public final class TermsAndConditionsFragmentSubcomponentBuilder
      extends TermsAndConditionsFragmentMembersInjector {
    public TermsAndConditionsFragment seedInstance;

    @Override
    public final Injector build() {
      Preconditions.checkBuilderRequirement(seedInstance, TermsAndConditionsFragment.class);
      return new TermsAndConditionsFragmentSubcomponentImpl();
    }

    @Override
    public final void seedInstance(Object instance) {
      TermsAndConditionsFragment fragment = (TermsAndConditionsFragment) instance;
      Objects.requireNonNull(fragment);
      seedInstance = fragment;
    }
  }

  /**
   * Builder for DetailsFragment that pairs with CouponSubcomponentImpl. The order of nested
   * classes in the file has no effect on how they are found.
   */
  public final class CouponSubcomponentBuilder extends DetailsFragmentMembersInjector {
    public DetailsFragment seedInstance;

    @Override
    public final Injector build() {
      Preconditions.checkBuilderRequirement(seedInstance, DetailsFragment.class);
      return new CouponSubcomponentImpl();
    }

    @Override
    public final void seedInstance(Object instance) {
      DetailsFragment fragment = (DetailsFragment) instance;
      Objects.requireNonNull(fragment);
      seedInstance = fragment;
    }
  }

  /**
   * Injects OtpFragment with a LoginViewModel built with 3 and with preferences under the field
   * name sharedPreferences.
   */
  public final class ServiceSubcomponentImpl implements Injector {
    @Override
    public final void inject(Object instance) {
      OtpFragment fragment = (OtpFragment) instance;
      fragment.supportFragmentInjector = supportFragmentInjector();
      fragment.loginViewModel =
          new LoginViewModel(
              new AccountRepository(
                  networkServiceProvider.get(), sharedPreferencesProvider.get(), 3));
      fragment.sharedPreferences = sharedPreferencesProvider.get();
    }
  }

  /**
   * Reached through OtpFragment.class; build returns ServiceSubcomponentImpl.
   */
  public final class ServiceSubcomponentBuilder extends OtpFragmentMembersInjector {
    public OtpFragment seedInstance;

    @Override
    public final Injector build() {
      Preconditions.checkBuilderRequirement(seedInstance, OtpFragment.class);
      return new ServiceSubcomponentImpl();
    }

    @Override
    public final void seedInstance(Object instance) {
      OtpFragment fragment = (OtpFragment) instance;
      Objects.requireNonNull(fragment);
      seedInstance = fragment;
    }
  }

  /**
   * Injects PhoneNumberFragment with a LoginViewModel built with 3; no preferences field is set.
   */
  public final class ZoneSubcomponentImpl implements Injector {
    @Override
    public final void inject(Object instance) {
      PhoneNumberFragment fragment = (PhoneNumberFragment) instance;
      fragment.supportFragmentInjector = supportFragmentInjector();
      fragment.loginViewModel =
          new LoginViewModel(
              new AccountRepository(
                  networkServiceProvider.get(), sharedPreferencesProvider.get(), 3));
    }
  }

  /**
   * Builder keyed to PhoneNumberFragment; build returns ZoneSubcomponentImpl.
   */
  public final class ZoneSubcomponentBuilder extends PhoneNumberFragmentMembersInjector {
    public PhoneNumberFragment seedInstance;

    @Override
    public final Injector build() {
      Preconditions.checkBuilderRequirement(seedInstance, PhoneNumberFragment.class);
      return new ZoneSubcomponentImpl();
    }

    @Override
    public final void seedInstance(Object instance) {
      PhoneNumberFragment fragment = (PhoneNumberFragment) instance;
      Objects.requireNonNull(fragment);
      seedInstance = fragment;
    }
  }

  /**
   * Injects EmailVerificationSheet: it sets defaultSharedPreferences before building its
   * AccountViewModel, which receives the same cached preferences object.
   */
  public final class InvoiceSubcomponentImpl implements Injector {
    @Override
    public final void inject(Object instance) {
      EmailVerificationSheet sheet = (EmailVerificationSheet) instance;
      sheet.supportFragmentInjector = supportFragmentInjector();
      sheet.defaultSharedPreferences = sharedPreferencesProvider.get();
      sheet.accountViewModel =
          new AccountViewModel(
              new AccountRepository(
                  networkServiceProvider.get(), sharedPreferencesProvider.get(), 0));
    }
  }

  /**
   * Reached through EmailVerificationSheet.class; build returns InvoiceSubcomponentImpl.
   */
  public final class InvoiceSubcomponentBuilder extends EmailVerificationSheetMembersInjector {
    public EmailVerificationSheet seedInstance;

    @Override
    public final Injector build() {
      Preconditions.checkBuilderRequirement(seedInstance, EmailVerificationSheet.class);
      return new InvoiceSubcomponentImpl();
    }

    @Override
    public final void seedInstance(Object instance) {
      EmailVerificationSheet sheet = (EmailVerificationSheet) instance;
      Objects.requireNonNull(sheet);
      seedInstance = sheet;
    }
  }

  /**
   * ChipsBottomSheetFragment gets only its child injector.
   */
  public final class SupportSubcomponentImpl implements Injector {
    @Override
    public final void inject(Object instance) {
      ((ChipsBottomSheetFragment) instance).supportFragmentInjector = supportFragmentInjector();
    }
  }

  /**
   * Builder keyed to ChipsBottomSheetFragment; build returns SupportSubcomponentImpl.
   */
  public final class SupportSubcomponentBuilder extends ChipsBottomSheetFragmentMembersInjector {
    public ChipsBottomSheetFragment seedInstance;

    @Override
    public final Injector build() {
      Preconditions.checkBuilderRequirement(seedInstance, ChipsBottomSheetFragment.class);
      return new SupportSubcomponentImpl();
    }

    @Override
    public final void seedInstance(Object instance) {
      ChipsBottomSheetFragment fragment = (ChipsBottomSheetFragment) instance;
      Objects.requireNonNull(fragment);
      seedInstance = fragment;
    }
  }

  /**
   * SplashGetStartedFragment gets only its child injector.
   */
  public final class ReferralSubcomponentImpl implements Injector {
    @Override
    public final void inject(Object instance) {
      ((SplashGetStartedFragment) instance).supportFragmentInjector = supportFragmentInjector();
    }
  }

  /**
   * Reached through SplashGetStartedFragment.class; build returns ReferralSubcomponentImpl.
   */
  public final class ReferralSubcomponentBuilder extends SplashGetStartedFragmentMembersInjector {
    public SplashGetStartedFragment seedInstance;

    @Override
    public final Injector build() {
      Preconditions.checkBuilderRequirement(seedInstance, SplashGetStartedFragment.class);
      return new ReferralSubcomponentImpl();
    }

    @Override
    public final void seedInstance(Object instance) {
      SplashGetStartedFragment fragment = (SplashGetStartedFragment) instance;
      Objects.requireNonNull(fragment);
      seedInstance = fragment;
    }
  }

  /**
   * Injects NotificationSettingsFragment with an AccountViewModel built with 0 and with
   * preferences under sharedPreferences.
   */
  public final class CardSubcomponentImpl implements Injector {
    @Override
    public final void inject(Object instance) {
      NotificationSettingsFragment fragment = (NotificationSettingsFragment) instance;
      fragment.supportFragmentInjector = supportFragmentInjector();
      fragment.accountViewModel = new AccountViewModel(
          new AccountRepository(networkServiceProvider.get(), sharedPreferencesProvider.get(), 0));
      fragment.sharedPreferences = sharedPreferencesProvider.get();
    }
  }

  /**
   * Builder keyed to NotificationSettingsFragment; build returns CardSubcomponentImpl.
   */
  public final class CardSubcomponentBuilder extends NotificationSettingsFragmentMembersInjector {
    public NotificationSettingsFragment seedInstance;

    @Override
    public final Injector build() {
      Preconditions.checkBuilderRequirement(seedInstance, NotificationSettingsFragment.class);
      return new CardSubcomponentImpl();
    }

    @Override
    public final void seedInstance(Object instance) {
      NotificationSettingsFragment fragment = (NotificationSettingsFragment) instance;
      Objects.requireNonNull(fragment);
      seedInstance = fragment;
    }
  }

  /**
   * Injects RideRatingFragment with an ActivityViewModel, whose repository gets 1; no preferences
   * field is set.
   */
  public final class TripDetailSubcomponentImpl implements Injector {
    @Override
    public final void inject(Object instance) {
      RideRatingFragment fragment = (RideRatingFragment) instance;
      fragment.supportFragmentInjector = supportFragmentInjector();
      fragment.activityViewModel =
          new ActivityViewModel(
              new AccountRepository(
                  networkServiceProvider.get(), sharedPreferencesProvider.get(), 1));
    }
  }

  /**
   * Reached through RideRatingFragment.class; build returns TripDetailSubcomponentImpl.
   */
  public final class TripDetailSubcomponentBuilder extends RideRatingFragmentMembersInjector {
    public RideRatingFragment seedInstance;

    @Override
    public final Injector build() {
      Preconditions.checkBuilderRequirement(seedInstance, RideRatingFragment.class);
      return new TripDetailSubcomponentImpl();
    }

    @Override
    public final void seedInstance(Object instance) {
      RideRatingFragment fragment = (RideRatingFragment) instance;
      Objects.requireNonNull(fragment);
      seedInstance = fragment;
    }
  }

  /**
   * NotificationDetailsFragment gets only its child injector.
   */
  public final class ChatListSubcomponentImpl implements Injector {
    @Override
    public final void inject(Object instance) {
      ((NotificationDetailsFragment) instance).supportFragmentInjector = supportFragmentInjector();
    }
  }

  /**
   * Builder keyed to NotificationDetailsFragment; build returns ChatListSubcomponentImpl.
   */
  public final class ChatListSubcomponentBuilder
      extends NotificationDetailsFragmentMembersInjector {
    public NotificationDetailsFragment seedInstance;

    @Override
    public final Injector build() {
      Preconditions.checkBuilderRequirement(seedInstance, NotificationDetailsFragment.class);
      return new ChatListSubcomponentImpl();
    }

    @Override
    public final void seedInstance(Object instance) {
      NotificationDetailsFragment fragment = (NotificationDetailsFragment) instance;
      Objects.requireNonNull(fragment);
      seedInstance = fragment;
    }
  }

  /**
   * Injects GarbeViaFragment. The fields set are homeViewModel, sharedPreferences and
   * mapsViewModel, each view model with its own new repository.
   */
  public final class ContactSubcomponentImpl implements Injector {
    @Override
    public final void inject(Object instance) {
      GarbeViaFragment fragment = (GarbeViaFragment) instance;
      fragment.supportFragmentInjector = supportFragmentInjector();
      new AccountViewModel(
          new AccountRepository(networkServiceProvider.get(), sharedPreferencesProvider.get(), 0));
      // The pairing of a HomeViewModel built with 2 and a RiderViewModel built with 4 matches
      // HomeFragment's, but these are new objects for this fragment.
      fragment.homeViewModel =
          new HomeViewModel(
              new AccountRepository(
                  networkServiceProvider.get(), sharedPreferencesProvider.get(), 2));
      fragment.sharedPreferences = sharedPreferencesProvider.get();
      fragment.mapsViewModel =
          new RiderViewModel(
              new AccountRepository(
                  networkServiceProvider.get(), sharedPreferencesProvider.get(), 4));
    }
  }

  /**
   * Builder for GarbeViaFragment that returns ContactSubcomponentImpl.
   */
  public final class ContactSubcomponentBuilder extends GarbeViaFragmentMembersInjector {
    /**
     * Holds the GarbeViaFragment only for build's seed check.
     */
    public GarbeViaFragment seedInstance;

    @Override
    public final Injector build() {
      Preconditions.checkBuilderRequirement(seedInstance, GarbeViaFragment.class);
      return new ContactSubcomponentImpl();
    }

    @Override
    public final void seedInstance(Object instance) {
      GarbeViaFragment fragment = (GarbeViaFragment) instance;
      Objects.requireNonNull(fragment);
      seedInstance = fragment;
    }
  }

  /**
   * Injects PartnerDetailsFragment with a HomeViewModel over a repository built with 2.
   */
  public final class ReportSubcomponentImpl implements Injector {
    @Override
    public final void inject(Object instance) {
      PartnerDetailsFragment fragment = (PartnerDetailsFragment) instance;
      fragment.supportFragmentInjector = supportFragmentInjector();
      fragment.homeViewModel =
          new HomeViewModel(
              new AccountRepository(
                  networkServiceProvider.get(), sharedPreferencesProvider.get(), 2));
    }
  }

  /**
   * Builder keyed to PartnerDetailsFragment; build returns ReportSubcomponentImpl.
   */
  public final class ReportSubcomponentBuilder extends PartnerDetailsFragmentMembersInjector {
    public PartnerDetailsFragment seedInstance;

    @Override
    public final Injector build() {
      Preconditions.checkBuilderRequirement(seedInstance, PartnerDetailsFragment.class);
      return new ReportSubcomponentImpl();
    }

    @Override
    public final void seedInstance(Object instance) {
      PartnerDetailsFragment fragment = (PartnerDetailsFragment) instance;
      Objects.requireNonNull(fragment);
      seedInstance = fragment;
    }
  }

  /**
   * Injects ValnoNixSeeAllFragment with a HomeViewModel and shared preferences.
   */
  public final class IssueSubcomponentImpl implements Injector {
    @Override
    public final void inject(Object instance) {
      ValnoNixSeeAllFragment fragment = (ValnoNixSeeAllFragment) instance;
      fragment.supportFragmentInjector = supportFragmentInjector();
      new AccountViewModel(
          new AccountRepository(networkServiceProvider.get(), sharedPreferencesProvider.get(), 0));
      // The HomeViewModel's repository gets 2, the same argument used for every HomeViewModel in
      // this class.
      fragment.homeViewModel =
          new HomeViewModel(
              new AccountRepository(
                  networkServiceProvider.get(), sharedPreferencesProvider.get(), 2));
      fragment.sharedPreferences = sharedPreferencesProvider.get();
    }
  }

  /**
   * Builder for ValnoNixSeeAllFragment that returns IssueSubcomponentImpl.
   */
  public final class IssueSubcomponentBuilder
      extends ValnoNixSeeAllFragmentMembersInjector {
    /**
     * Holds the ValnoNixSeeAllFragment only for build's seed check.
     */
    public ValnoNixSeeAllFragment seedInstance;

    @Override
    public final Injector build() {
      Preconditions.checkBuilderRequirement(seedInstance, ValnoNixSeeAllFragment.class);
      return new IssueSubcomponentImpl();
    }

    @Override
    public final void seedInstance(Object instance) {
      ValnoNixSeeAllFragment fragment = (ValnoNixSeeAllFragment) instance;
      Objects.requireNonNull(fragment);
      seedInstance = fragment;
    }
  }

  /**
   * Injects AddBalanceFragment with a child injector and defaultSharedPreferences. Like
   * GenderSelectionFragment, this inject does not call networkServiceProvider.
   */
  public final class LoginFormSubcomponentImpl implements Injector {
    @Override
    public final void inject(Object instance) {
      AddBalanceFragment fragment = (AddBalanceFragment) instance;
      fragment.supportFragmentInjector = supportFragmentInjector();
      fragment.defaultSharedPreferences = sharedPreferencesProvider.get();
    }
  }

  /**
   * Reached through AddBalanceFragment.class; build returns LoginFormSubcomponentImpl.
   */
  public final class LoginFormSubcomponentBuilder extends AddBalanceFragmentMembersInjector {
    public AddBalanceFragment seedInstance;

    @Override
    public final Injector build() {
      Preconditions.checkBuilderRequirement(seedInstance, AddBalanceFragment.class);
      return new LoginFormSubcomponentImpl();
    }

    @Override
    public final void seedInstance(Object instance) {
      AddBalanceFragment fragment = (AddBalanceFragment) instance;
      Objects.requireNonNull(fragment);
      seedInstance = fragment;
    }
  }

  /**
   * Injects LoginActivity with a child fragment injector, defaultSharedPreferences and a
   * LoginViewModel built with 3.
   */
  public final class LoginActivitySubcomponentImpl implements Injector {
    @Override
    public final void inject(Object instance) {
      LoginActivity activity = (LoginActivity) instance;
      activity.supportFragmentInjector = supportFragmentInjector();
      dispatchingAndroidInjectorOfFragment();
      activity.defaultSharedPreferences = sharedPreferencesProvider.get();
      activity.loginViewModel =
          new LoginViewModel(
              new AccountRepository(
                  networkServiceProvider.get(), sharedPreferencesProvider.get(), 3));
    }
  }

  /**
   * Builder keyed to LoginActivity; an activity seed follows the same cast, null-check and
   * build-check rules as the fragment seeds.
   */
  public final class LoginActivitySubcomponentBuilder extends LoginActivityMembersInjector {
    public LoginActivity seedInstance;

    @Override
    public final Injector build() {
      Preconditions.checkBuilderRequirement(seedInstance, LoginActivity.class);
      return new LoginActivitySubcomponentImpl();
    }

    @Override
    public final void seedInstance(Object instance) {
      LoginActivity activity = (LoginActivity) instance;
      Objects.requireNonNull(activity);
      seedInstance = activity;
    }
  }

  /**
   * Injects SplashActivity with preferences, a LoginViewModel built with 3 and an AccountViewModel
   * built with 0, each view model over its own repository.
   */
  public final class SplashActivitySubcomponentImpl implements Injector {
    @Override
    public final void inject(Object instance) {
      SplashActivity activity = (SplashActivity) instance;
      activity.supportFragmentInjector = supportFragmentInjector();
      dispatchingAndroidInjectorOfFragment();
      activity.defaultSharedPreferences = sharedPreferencesProvider.get();
      activity.loginViewModel =
          new LoginViewModel(
              new AccountRepository(
                  networkServiceProvider.get(), sharedPreferencesProvider.get(), 3));
      activity.accountViewModel =
          new AccountViewModel(
              new AccountRepository(
                  networkServiceProvider.get(), sharedPreferencesProvider.get(), 0));
    }
  }

  /**
   * Reached through SplashActivity.class; build returns SplashActivitySubcomponentImpl.
   */
  public final class SplashActivitySubcomponentBuilder extends SplashActivityMembersInjector {
    public SplashActivity seedInstance;

    @Override
    public final Injector build() {
      Preconditions.checkBuilderRequirement(seedInstance, SplashActivity.class);
      return new SplashActivitySubcomponentImpl();
    }

    @Override
    public final void seedInstance(Object instance) {
      SplashActivity activity = (SplashActivity) instance;
      Objects.requireNonNull(activity);
      seedInstance = activity;
    }
  }

  /**
   * Injects MainContainerActivity with four view models: Login (3), Home (2), Wallet (ApiSession
   * 1) and Account (0). These are separate from the view models built for its fragments; for
   * example, HomeFragment's homeViewModel is not the activity's.
   */
  public final class MainContainerActivitySubcomponentImpl implements Injector {
    @Override
    public final void inject(Object instance) {
      MainContainerActivity activity = (MainContainerActivity) instance;
      activity.supportFragmentInjector = supportFragmentInjector();
      dispatchingAndroidInjectorOfFragment();
      activity.defaultSharedPreferences = sharedPreferencesProvider.get();
      activity.loginViewModel =
          new LoginViewModel(
              new AccountRepository(
                  networkServiceProvider.get(), sharedPreferencesProvider.get(), 3));
      activity.homeViewModel =
          new HomeViewModel(
              new AccountRepository(
                  networkServiceProvider.get(), sharedPreferencesProvider.get(), 2));
      activity.walletViewModel =
          new WalletViewModel(
              new ApiSession(networkServiceProvider.get(), sharedPreferencesProvider.get(), 1));
      activity.accountViewModel =
          new AccountViewModel(
              new AccountRepository(
                  networkServiceProvider.get(), sharedPreferencesProvider.get(), 0));
    }
  }

  /**
   * Builder keyed to MainContainerActivity; build returns MainContainerActivitySubcomponentImpl.
   */
  public final class MainContainerActivitySubcomponentBuilder
      extends MainContainerActivityMembersInjector {
    public MainContainerActivity seedInstance;

    @Override
    public final Injector build() {
      Preconditions.checkBuilderRequirement(seedInstance, MainContainerActivity.class);
      return new MainContainerActivitySubcomponentImpl();
    }

    @Override
    public final void seedInstance(Object instance) {
      MainContainerActivity activity = (MainContainerActivity) instance;
      Objects.requireNonNull(activity);
      seedInstance = activity;
    }
  }

  /**
   * What each builder provider below shares: it hands the injector map a new subcomponent builder
   * on every get, and keeps only the component, since it is built in a field initializer before
   * the component's providers are set.
   */
  abstract static class BuilderProvider implements Provider<Injector.Factory<?>> {
    /**
     * Outer instance that get uses to create inner builder classes; every builder it yields is
     * bound to this component's providers.
     */
    final AppComponent component;

    /**
     * Stores the reference only; calling get before the component's constructor finished would
     * hand out builders whose Impls see unset providers.
     */
    BuilderProvider(AppComponent component) {
      this.component = component;
    }
  }

  /**
   * Under MainContainerActivity.class. get returns a new builder each time, so two lookups never
   * share a seed.
   */
  static final class MainContainerActivityBuilderProvider extends BuilderProvider {
    MainContainerActivityBuilderProvider(AppComponent component) {
      super(component);
    }

    @Override
    public Injector.Factory<?> get() {
      // BuilderProvider is static, so creating the inner builder needs an explicit outer instance;
      // component.new ties the builder, and the Impl it builds, to this component.
      return component.new MainContainerActivitySubcomponentBuilder();
    }
  }

  /**
   * Under SplashActivity.class; get returns a new SplashActivitySubcomponentBuilder on each call.
   */
  static final class SplashActivityBuilderProvider extends BuilderProvider {
    SplashActivityBuilderProvider(AppComponent component) {
      super(component);
    }

    @Override
    public Injector.Factory<?> get() {
      return component.new SplashActivitySubcomponentBuilder();
    }
  }

  /**
   * Under LoginActivity.class; get returns a new LoginActivitySubcomponentBuilder on each call.
   */
  static final class LoginActivityBuilderProvider extends BuilderProvider {
    LoginActivityBuilderProvider(AppComponent component) {
      super(component);
    }

    @Override
    public Injector.Factory<?> get() {
      return component.new LoginActivitySubcomponentBuilder();
    }
  }

  /**
   * Under AddBalanceFragment.class; get returns a LoginFormSubcomponentBuilder, which builds the
   * AddBalanceFragment injector.
   */
  static final class AddBalanceFragmentBuilderProvider extends BuilderProvider {
    AddBalanceFragmentBuilderProvider(AppComponent component) {
      super(component);
    }

    @Override
    public Injector.Factory<?> get() {
      return component.new LoginFormSubcomponentBuilder();
    }
  }

  /**
   * Under ValnoNixSeeAllFragment.class; get returns an IssueSubcomponentBuilder.
   */
  static final class ValnoNixSeeAllFragmentBuilderProvider extends BuilderProvider {
    ValnoNixSeeAllFragmentBuilderProvider(AppComponent component) {
      super(component);
    }

    @Override
    public Injector.Factory<?> get() {
      return component.new IssueSubcomponentBuilder();
    }
  }

  /**
   * Under PartnerDetailsFragment.class; get returns a ReportSubcomponentBuilder.
   */
  static final class PartnerDetailsFragmentBuilderProvider extends BuilderProvider {
    PartnerDetailsFragmentBuilderProvider(AppComponent component) {
      super(component);
    }

    @Override
    public Injector.Factory<?> get() {
      return component.new ReportSubcomponentBuilder();
    }
  }

  /**
   * Under GarbeViaFragment.class; get returns a ContactSubcomponentBuilder.
   */
  static final class GarbeViaFragmentBuilderProvider extends BuilderProvider {
    GarbeViaFragmentBuilderProvider(AppComponent component) {
      super(component);
    }

    @Override
    public Injector.Factory<?> get() {
      return component.new ContactSubcomponentBuilder();
    }
  }

  /**
   * Under NotificationDetailsFragment.class; get returns a ChatListSubcomponentBuilder.
   */
  static final class NotificationDetailsFragmentBuilderProvider extends BuilderProvider {
    NotificationDetailsFragmentBuilderProvider(AppComponent component) {
      super(component);
    }

    @Override
    public Injector.Factory<?> get() {
      return component.new ChatListSubcomponentBuilder();
    }
  }

  /**
   * Under RideRatingFragment.class; get returns a TripDetailSubcomponentBuilder.
   */
  static final class RideRatingFragmentBuilderProvider extends BuilderProvider {
    RideRatingFragmentBuilderProvider(AppComponent component) {
      super(component);
    }

    @Override
    public Injector.Factory<?> get() {
      return component.new TripDetailSubcomponentBuilder();
    }
  }

  /**
   * Under NotificationSettingsFragment.class; get returns a CardSubcomponentBuilder.
   */
  static final class NotificationSettingsFragmentBuilderProvider extends BuilderProvider {
    NotificationSettingsFragmentBuilderProvider(AppComponent component) {
      super(component);
    }

    @Override
    public Injector.Factory<?> get() {
      return component.new CardSubcomponentBuilder();
    }
  }

  /**
   * Under SplashGetStartedFragment.class; get returns a ReferralSubcomponentBuilder.
   */
  static final class SplashGetStartedFragmentBuilderProvider extends BuilderProvider {
    SplashGetStartedFragmentBuilderProvider(AppComponent component) {
      super(component);
    }

    @Override
    public Injector.Factory<?> get() {
      return component.new ReferralSubcomponentBuilder();
    }
  }

  /**
   * Under ChipsBottomSheetFragment.class; get returns a SupportSubcomponentBuilder.
   */
  static final class ChipsBottomSheetFragmentBuilderProvider extends BuilderProvider {
    ChipsBottomSheetFragmentBuilderProvider(AppComponent component) {
      super(component);
    }

    @Override
    public Injector.Factory<?> get() {
      return component.new SupportSubcomponentBuilder();
    }
  }

  /**
   * Under EmailVerificationSheet.class; get returns an InvoiceSubcomponentBuilder.
   */
  static final class EmailVerificationSheetBuilderProvider extends BuilderProvider {
    EmailVerificationSheetBuilderProvider(AppComponent component) {
      super(component);
    }

    @Override
    public Injector.Factory<?> get() {
      return component.new InvoiceSubcomponentBuilder();
    }
  }

  /**
   * Under PhoneNumberFragment.class; get returns a ZoneSubcomponentBuilder.
   */
  static final class PhoneNumberFragmentBuilderProvider extends BuilderProvider {
    PhoneNumberFragmentBuilderProvider(AppComponent component) {
      super(component);
    }

    @Override
    public Injector.Factory<?> get() {
      return component.new ZoneSubcomponentBuilder();
    }
  }

  /**
   * Under OtpFragment.class; get returns a ServiceSubcomponentBuilder.
   */
  static final class OtpFragmentBuilderProvider extends BuilderProvider {
    OtpFragmentBuilderProvider(AppComponent component) {
      super(component);
    }

    @Override
    public Injector.Factory<?> get() {
      return component.new ServiceSubcomponentBuilder();
    }
  }

  /**
   * Under TermsAndConditionsFragment.class; get returns a
   * TermsAndConditionsFragmentSubcomponentBuilder.
   */
  static final class TermsAndConditionsFragmentBuilderProvider extends BuilderProvider {
    TermsAndConditionsFragmentBuilderProvider(AppComponent component) {
      super(component);
    }

    @Override
    public Injector.Factory<?> get() {
      return component.new TermsAndConditionsFragmentSubcomponentBuilder();
    }
  }

  /**
   * Under DetailsFragment.class; get returns a CouponSubcomponentBuilder.
   */
  static final class DetailsFragmentBuilderProvider extends BuilderProvider {
    DetailsFragmentBuilderProvider(AppComponent component) {
      super(component);
    }

    @Override
    public Injector.Factory<?> get() {
      return component.new CouponSubcomponentBuilder();
    }
  }

  /**
   * Under GenderSelectionFragment.class; get returns a FareSubcomponentBuilder.
   */
  static final class GenderSelectionFragmentBuilderProvider extends BuilderProvider {
    GenderSelectionFragmentBuilderProvider(AppComponent component) {
      super(component);
    }

    @Override
    public Injector.Factory<?> get() {
      return component.new FareSubcomponentBuilder();
    }
  }

  /**
   * Under EmailAddressFragment.class; get returns a NotesSubcomponentBuilder.
   */
  static final class EmailAddressFragmentBuilderProvider extends BuilderProvider {
    EmailAddressFragmentBuilderProvider(AppComponent component) {
      super(component);
    }

    @Override
    public Injector.Factory<?> get() {
      return component.new NotesSubcomponentBuilder();
    }
  }

  /**
   * Under PromoDetailsFragment.class; get returns a PromoSubcomponentBuilder.
   */
  static final class PromoDetailsFragmentBuilderProvider extends BuilderProvider {
    PromoDetailsFragmentBuilderProvider(AppComponent component) {
      super(component);
    }

    @Override
    public Injector.Factory<?> get() {
      return component.new PromoSubcomponentBuilder();
    }
  }

  /**
   * Under HomeFragment.class; get returns a HomeFragmentSubcomponentBuilder.
   */
  static final class HomeFragmentBuilderProvider extends BuilderProvider {
    HomeFragmentBuilderProvider(AppComponent component) {
      super(component);
    }

    @Override
    public Injector.Factory<?> get() {
      return component.new HomeFragmentSubcomponentBuilder();
    }
  }

  /**
   * Under WalletFragment.class; get returns a WalletFragmentSubcomponentBuilder.
   */
  static final class WalletFragmentBuilderProvider extends BuilderProvider {
    WalletFragmentBuilderProvider(AppComponent component) {
      super(component);
    }

    @Override
    public Injector.Factory<?> get() {
      return component.new WalletFragmentSubcomponentBuilder();
    }
  }

  /**
   * Stored in the walletFragment2BuilderProvider field under PersonalWalletFragment.class; get
   * returns a ProfileSettingsSubcomponentBuilder.
   */
  static final class PersonalWalletFragmentBuilderProvider extends BuilderProvider {
    PersonalWalletFragmentBuilderProvider(AppComponent component) {
      super(component);
    }

    @Override
    public Injector.Factory<?> get() {
      return component.new ProfileSettingsSubcomponentBuilder();
    }
  }

  /**
   * Under BusinessWalletFragment.class; get returns a WalletSettingsSubcomponentBuilder.
   */
  static final class BusinessWalletFragmentBuilderProvider extends BuilderProvider {
    BusinessWalletFragmentBuilderProvider(AppComponent component) {
      super(component);
    }

    @Override
    public Injector.Factory<?> get() {
      return component.new WalletSettingsSubcomponentBuilder();
    }
  }

  /**
   * Under WalletHistoryFragment.class; get returns a RideSubcomponentBuilder.
   */
  static final class WalletHistoryFragmentBuilderProvider extends BuilderProvider {
    WalletHistoryFragmentBuilderProvider(AppComponent component) {
      super(component);
    }

    @Override
    public Injector.Factory<?> get() {
      return component.new RideSubcomponentBuilder();
    }
  }

  /**
   * Under ActivityFragment.class; get returns an ActivityFragmentSubcomponentBuilder.
   */
  static final class ActivityFragmentBuilderProvider extends BuilderProvider {
    ActivityFragmentBuilderProvider(AppComponent component) {
      super(component);
    }

    @Override
    public Injector.Factory<?> get() {
      return component.new ActivityFragmentSubcomponentBuilder();
    }
  }

  /**
   * Under PersonalActivityFragment.class; get returns a HistorySubcomponentBuilder.
   */
  static final class PersonalActivityFragmentBuilderProvider extends BuilderProvider {
    PersonalActivityFragmentBuilderProvider(AppComponent component) {
      super(component);
    }

    @Override
    public Injector.Factory<?> get() {
      return component.new HistorySubcomponentBuilder();
    }
  }

  /**
   * Under RideHistoryFragment.class; get returns a SettingsSubcomponentBuilder.
   */
  static final class RideHistoryFragmentBuilderProvider extends BuilderProvider {
    RideHistoryFragmentBuilderProvider(AppComponent component) {
      super(component);
    }

    @Override
    public Injector.Factory<?> get() {
      return component.new SettingsSubcomponentBuilder();
    }
  }

  /**
   * Under AccountFragment.class; get returns an AccountFragmentSubcomponentBuilder.
   */
  static final class AccountFragmentBuilderProvider extends BuilderProvider {
    AccountFragmentBuilderProvider(AppComponent component) {
      super(component);
    }

    @Override
    public Injector.Factory<?> get() {
      return component.new AccountFragmentSubcomponentBuilder();
    }
  }

  /**
   * Under DriverDetailFragment.class; get returns a DriverDetailSubcomponentBuilder.
   */
  static final class DriverDetailFragmentBuilderProvider extends BuilderProvider {
    DriverDetailFragmentBuilderProvider(AppComponent component) {
      super(component);
    }

    @Override
    public Injector.Factory<?> get() {
      return component.new DriverDetailSubcomponentBuilder();
    }
  }

  /**
   * Under BusinessAccountsFragment.class; get returns a PlaceSubcomponentBuilder.
   */
  static final class BusinessAccountsFragmentBuilderProvider extends BuilderProvider {
    BusinessAccountsFragmentBuilderProvider(AppComponent component) {
      super(component);
    }

    @Override
    public Injector.Factory<?> get() {
      return component.new PlaceSubcomponentBuilder();
    }
  }

  /**
   * Under AddBusinessAccountFragment.class; get returns an AddressSubcomponentBuilder.
   */
  static final class AddBusinessAccountFragmentBuilderProvider extends BuilderProvider {
    AddBusinessAccountFragmentBuilderProvider(AppComponent component) {
      super(component);
    }

    @Override
    public Injector.Factory<?> get() {
      return component.new AddressSubcomponentBuilder();
    }
  }

  /**
   * Under PromoFragment.class; get returns a ReceiptSubcomponentBuilder.
   */
  static final class PromoFragmentBuilderProvider extends BuilderProvider {
    PromoFragmentBuilderProvider(AppComponent component) {
      super(component);
    }

    @Override
    public Injector.Factory<?> get() {
      return component.new ReceiptSubcomponentBuilder();
    }
  }

  /**
   * Under PrivaVanFragment.class; get returns a NotificationSubcomponentBuilder.
   */
  static final class PrivaVanFragmentBuilderProvider extends BuilderProvider {
    PrivaVanFragmentBuilderProvider(AppComponent component) {
      super(component);
    }

    @Override
    public Injector.Factory<?> get() {
      return component.new NotificationSubcomponentBuilder();
    }
  }

  /**
   * Under AddPromoBottomSheet.class; get returns a VehicleSubcomponentBuilder.
   */
  static final class AddPromoBottomSheetBuilderProvider extends BuilderProvider {
    AddPromoBottomSheetBuilderProvider(AppComponent component) {
      super(component);
    }

    @Override
    public Injector.Factory<?> get() {
      return component.new VehicleSubcomponentBuilder();
    }
  }

  /**
   * Under DriverFragment.class; get returns a DriverSubcomponentBuilder.
   */
  static final class DriverFragmentBuilderProvider extends BuilderProvider {
    DriverFragmentBuilderProvider(AppComponent component) {
      super(component);
    }

    @Override
    public Injector.Factory<?> get() {
      return component.new DriverSubcomponentBuilder();
    }
  }

  /**
   * Under PreferredGenderSheet.class; get returns a PaymentSubcomponentBuilder.
   */
  static final class PreferredGenderSheetBuilderProvider extends BuilderProvider {
    PreferredGenderSheetBuilderProvider(AppComponent component) {
      super(component);
    }

    @Override
    public Injector.Factory<?> get() {
      return component.new PaymentSubcomponentBuilder();
    }
  }

  /**
   * Under AllActivitiesFragment.class; get returns a ChatSubcomponentBuilder.
   */
  static final class AllActivitiesFragmentBuilderProvider extends BuilderProvider {
    AllActivitiesFragmentBuilderProvider(AppComponent component) {
      super(component);
    }

    @Override
    public Injector.Factory<?> get() {
      return component.new ChatSubcomponentBuilder();
    }
  }

  /**
   * Under MessageFragment.class; get returns a MessageFragmentSubcomponentBuilder.
   */
  static final class MessageFragmentBuilderProvider extends BuilderProvider {
    MessageFragmentBuilderProvider(AppComponent component) {
      super(component);
    }

    @Override
    public Injector.Factory<?> get() {
      return component.new MessageFragmentSubcomponentBuilder();
    }
  }

  /**
   * Under EditProfileFragment.class; get returns an OrderSubcomponentBuilder.
   */
  static final class EditProfileFragmentBuilderProvider extends BuilderProvider {
    EditProfileFragmentBuilderProvider(AppComponent component) {
      super(component);
    }

    @Override
    public Injector.Factory<?> get() {
      return component.new OrderSubcomponentBuilder();
    }
  }

  /**
   * Under RideDetailsFragment.class; get returns a TripSubcomponentBuilder.
   */
  static final class RideDetailsFragmentBuilderProvider extends BuilderProvider {
    RideDetailsFragmentBuilderProvider(AppComponent component) {
      super(component);
    }

    @Override
    public Injector.Factory<?> get() {
      return component.new TripSubcomponentBuilder();
    }
  }

  /**
   * Under DateFilterHandler.class; get returns a CarListSubcomponentBuilder.
   */
  static final class DateFilterHandlerBuilderProvider extends BuilderProvider {
    DateFilterHandlerBuilderProvider(AppComponent component) {
      super(component);
    }

    @Override
    public Injector.Factory<?> get() {
      return component.new CarListSubcomponentBuilder();
    }
  }

  /**
   * Under WhereToFragment.class; get returns a MapViewSubcomponentBuilder.
   */
  static final class WhereToFragmentBuilderProvider extends BuilderProvider {
    WhereToFragmentBuilderProvider(AppComponent component) {
      super(component);
    }

    @Override
    public Injector.Factory<?> get() {
      return component.new MapViewSubcomponentBuilder();
    }
  }

  /**
   * Under SetOnMapsFragment.class; get returns a SetOnMapsFragmentSubcomponentBuilder.
   */
  static final class SetOnMapsFragmentBuilderProvider extends BuilderProvider {
    SetOnMapsFragmentBuilderProvider(AppComponent component) {
      super(component);
    }

    @Override
    public Injector.Factory<?> get() {
      return component.new SetOnMapsFragmentSubcomponentBuilder();
    }
  }

  /**
   * Under BookRideFragment.class; get returns a ProfileSubcomponentBuilder.
   */
  static final class BookRideFragmentBuilderProvider extends BuilderProvider {
    BookRideFragmentBuilderProvider(AppComponent component) {
      super(component);
    }

    @Override
    public Injector.Factory<?> get() {
      return component.new ProfileSubcomponentBuilder();
    }
  }

  /**
   * Under LocationSelectionFragment.class; get returns a MapFragmentSubcomponentBuilder.
   */
  static final class LocationSelectionFragmentBuilderProvider extends BuilderProvider {
    LocationSelectionFragmentBuilderProvider(AppComponent component) {
      super(component);
    }

    @Override
    public Injector.Factory<?> get() {
      return component.new MapFragmentSubcomponentBuilder();
    }
  }

  /**
   * Under RatingFragment.class; get returns a RatingSubcomponentBuilder.
   */
  static final class RatingFragmentBuilderProvider extends BuilderProvider {
    RatingFragmentBuilderProvider(AppComponent component) {
      super(component);
    }

    @Override
    public Injector.Factory<?> get() {
      return component.new RatingSubcomponentBuilder();
    }
  }

  /**
   * Under RatingRiderFragment.class; get returns a RatingRiderSubcomponentBuilder.
   */
  static final class RatingRiderFragmentBuilderProvider extends BuilderProvider {
    RatingRiderFragmentBuilderProvider(AppComponent component) {
      super(component);
    }

    @Override
    public Injector.Factory<?> get() {
      return component.new RatingRiderSubcomponentBuilder();
    }
  }

  /**
   * Under RatingRiderAfterDropFragment.class; get returns a
   * RatingRiderAfterDropFragmentSubcomponentBuilder.
   */
  static final class RatingRiderAfterDropFragmentBuilderProvider extends BuilderProvider {
    RatingRiderAfterDropFragmentBuilderProvider(AppComponent component) {
      super(component);
    }

    @Override
    public Injector.Factory<?> get() {
      return component.new RatingRiderAfterDropFragmentSubcomponentBuilder();
    }
  }

  /**
   * Under CustomerPaymentOptionSelectionFragment.class; get returns the builder of the same name.
   */
  static final class CustomerPaymentOptionSelectionFragmentBuilderProvider extends BuilderProvider {
    CustomerPaymentOptionSelectionFragmentBuilderProvider(AppComponent component) {
      super(component);
    }

    @Override
    public Injector.Factory<?> get() {
      return component.new CustomerPaymentOptionSelectionFragmentSubcomponentBuilder();
    }
  }

  /**
   * Under EmergencyContactFragment.class; get returns an
   * EmergencyContactFragmentSubcomponentBuilder.
   */
  static final class EmergencyContactFragmentBuilderProvider extends BuilderProvider {
    EmergencyContactFragmentBuilderProvider(AppComponent component) {
      super(component);
    }

    @Override
    public Injector.Factory<?> get() {
      return component.new EmergencyContactFragmentSubcomponentBuilder();
    }
  }

  /**
   * Under SavedLocationFragment.class; get returns an ExtraFragmentSubcomponentBuilder.
   */
  static final class SavedLocationFragmentBuilderProvider extends BuilderProvider {
    SavedLocationFragmentBuilderProvider(AppComponent component) {
      super(component);
    }

    @Override
    public Injector.Factory<?> get() {
      return component.new ExtraFragmentSubcomponentBuilder();
    }
  }

  /**
   * Under AddLocationFragment.class; get returns an AddLocationFragmentSubcomponentBuilder.
   */
  static final class AddLocationFragmentBuilderProvider extends BuilderProvider {
    AddLocationFragmentBuilderProvider(AppComponent component) {
      super(component);
    }

    @Override
    public Injector.Factory<?> get() {
      return component.new AddLocationFragmentSubcomponentBuilder();
    }
  }

  /**
   * Under SavedLocationMapFragment.class, the last of the 54 entries; get returns a
   * SavedLocationMapFragmentSubcomponentBuilder.
   */
  static final class SavedLocationMapFragmentBuilderProvider extends BuilderProvider {
    SavedLocationMapFragmentBuilderProvider(AppComponent component) {
      super(component);
    }

    @Override
    public Injector.Factory<?> get() {
      return component.new SavedLocationMapFragmentSubcomponentBuilder();
    }
  }
}
