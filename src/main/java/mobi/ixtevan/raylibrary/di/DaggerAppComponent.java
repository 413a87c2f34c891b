/*
 * Wires the application's object graph by hand. The root component owns app-wide shared objects:
 * Gson, an OkHttp client built from three interceptors, Retrofit, AppDatabase, Picasso, a Firebase
 * helper and the votes service. It also hands out factories for fourteen feature subcomponents.
 * Each subcomponent, when created, wraps its services and repositories in memoizing providers that
 * read the root's Retrofit and database providers. It then fills injection targets, mostly
 * fragments, by building a fresh presenter per inject call. Because the root runs initialize
 * inside its constructor, its providers exist before any subcomponent can read them. Within each
 * initialize method, a provider is assigned before any later line passes it on.
 */
package mobi.ixtevan.raylibrary.di;

import android.content.Context;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import mobi.ixtevan.raylibrary.customviews.recordedaudioview.RecordedAudioPresenterImpl;
import mobi.ixtevan.raylibrary.customviews.recordedaudioview.RecordedAudioPresenterImpl_MembersInjector;
import mobi.ixtevan.raylibrary.customviews.votecommentview.api.VotesService;
import mobi.ixtevan.raylibrary.customviews.votecommentview.di.VotesModule_Companion_ProvideServiceFactory;
import mobi.ixtevan.raylibrary.database.AppDatabase;
import mobi.ixtevan.raylibrary.di.module.ApiModule_ProvideGsonFactory;
import mobi.ixtevan.raylibrary.di.module.ApiModule_ProvideHttpClientFactory;
import mobi.ixtevan.raylibrary.di.module.ApiModule_ProvideLoggingInterceptorFactory;
import mobi.ixtevan.raylibrary.di.module.ApiModule_ProvideNetworkInterceptorFactory;
import mobi.ixtevan.raylibrary.di.module.ApiModule_ProvideResponseInterceptorFactory;
import mobi.ixtevan.raylibrary.di.module.ApiModule_ProvideRetrofitFactory;
import mobi.ixtevan.raylibrary.di.module.DatabaseModule_ProvideDatabaseFactory;
import mobi.ixtevan.raylibrary.di.module.PicassoModule_ProvidePicassoFactory;
import mobi.ixtevan.raylibrary.di.module.RxJavaModule_ProvideCompositeDisposableFactory;
import mobi.ixtevan.raylibrary.features.authentication.api.AuthenticationService;
import mobi.ixtevan.raylibrary.features.authentication.di.AuthenticationComponent;
import mobi.ixtevan.raylibrary.features.authentication.di.AuthenticationModule_Companion_ProvideAuthenticationServiceFactory;
import mobi.ixtevan.raylibrary.features.authentication.model.AuthenticationRepository;
import mobi.ixtevan.raylibrary.features.authentication.model.AuthenticationRepository_Factory;
import mobi.ixtevan.raylibrary.features.authentication.ui.otp.OtpFragment;
import mobi.ixtevan.raylibrary.features.authentication.ui.otp.OtpFragment_MembersInjector;
import mobi.ixtevan.raylibrary.features.authentication.ui.otp.OtpPresenterImpl;
import mobi.ixtevan.raylibrary.features.authentication.ui.phoneauthentication.PhoneAuthenticationFragment;
import mobi.ixtevan.raylibrary.features.authentication.ui.phoneauthentication.PhoneAuthenticationFragment_MembersInjector;
import mobi.ixtevan.raylibrary.features.authentication.ui.phoneauthentication.PhoneAuthenticationPresenterImpl;
import mobi.ixtevan.raylibrary.features.authentication.ui.referral.ReferralFragment;
import mobi.ixtevan.raylibrary.features.authentication.ui.referral.ReferralFragment_MembersInjector;
import mobi.ixtevan.raylibrary.features.authentication.ui.referral.ReferralPresenterImpl;
import mobi.ixtevan.raylibrary.features.blockedusers.api.BlockUsersService;
import mobi.ixtevan.raylibrary.features.blockedusers.di.BlockUsersComponent;
import mobi.ixtevan.raylibrary.features.blockedusers.di.BlockUsersModule_Companion_ProvideBlockUsersServiceFactory;
import mobi.ixtevan.raylibrary.features.blockedusers.model.BlockUsersRepository;
import mobi.ixtevan.raylibrary.features.blockedusers.model.BlockUsersRepository_Factory;
import mobi.ixtevan.raylibrary.features.blockedusers.ui.BlockedUsersFragment;
import mobi.ixtevan.raylibrary.features.blockedusers.ui.BlockedUsersFragment_MembersInjector;
import mobi.ixtevan.raylibrary.features.blockedusers.ui.BlockedUsersPresenterImpl;
import mobi.ixtevan.raylibrary.features.comments.api.CommentsService;
import mobi.ixtevan.raylibrary.features.comments.di.CommentsComponent;
import mobi.ixtevan.raylibrary.features.comments.di.CommentsModule_Companion_ProvideServiceFactory;
import mobi.ixtevan.raylibrary.features.comments.model.CommentsRepository;
import mobi.ixtevan.raylibrary.features.comments.model.CommentsRepository_Factory;
import mobi.ixtevan.raylibrary.features.comments.ui.addeditthreadcomment.AddEditCommentFragment;
import mobi.ixtevan.raylibrary.features.comments.ui.addeditthreadcomment.AddEditCommentFragment_MembersInjector;
import mobi.ixtevan.raylibrary.features.comments.ui.addeditthreadcomment.AddEditCommentPresenterImpl;
import mobi.ixtevan.raylibrary.features.comments.ui.comments.CommentsFragment;
import mobi.ixtevan.raylibrary.features.comments.ui.comments.CommentsFragment_MembersInjector;
import mobi.ixtevan.raylibrary.features.comments.ui.comments.CommentsPresenterImpl;
import mobi.ixtevan.raylibrary.features.comments.ui.reportitems.ReportItemsFragment;
import mobi.ixtevan.raylibrary.features.comments.ui.reportitems.ReportItemsFragment_MembersInjector;
import mobi.ixtevan.raylibrary.features.comments.ui.reportitems.ReportItemsPresenterImpl;
import mobi.ixtevan.raylibrary.features.discussions.api.DiscussionsService;
import mobi.ixtevan.raylibrary.features.discussions.di.DiscussionsComponent;
import mobi.ixtevan.raylibrary.features.discussions.di.DiscussionsModule_Companion_ProvideServiceFactory;
import mobi.ixtevan.raylibrary.features.discussions.model.DiscussionsRepository;
import mobi.ixtevan.raylibrary.features.discussions.model.DiscussionsRepository_Factory;
import mobi.ixtevan.raylibrary.features.discussions.ui.adddiscussion.AddDiscussionFragment;
import mobi.ixtevan.raylibrary.features.discussions.ui.adddiscussion.AddDiscussionFragment_MembersInjector;
import mobi.ixtevan.raylibrary.features.discussions.ui.adddiscussion.AddDiscussionPresenterImpl;
import mobi.ixtevan.raylibrary.features.discussions.ui.discussions.DiscussionsFragment;
import mobi.ixtevan.raylibrary.features.discussions.ui.discussions.DiscussionsFragment_MembersInjector;
import mobi.ixtevan.raylibrary.features.discussions.ui.discussions.DiscussionsPresenterImpl;
import mobi.ixtevan.raylibrary.features.discussions.ui.discussiontopics.DiscussionTopicsFragment;
import mobi.ixtevan.raylibrary.features.discussions.ui.discussiontopics.DiscussionTopicsFragment_MembersInjector;
import mobi.ixtevan.raylibrary.features.discussions.ui.discussiontopics.DiscussionTopicsPresenterImpl;
import mobi.ixtevan.raylibrary.features.followership.api.FollowershipService;
import mobi.ixtevan.raylibrary.features.followership.di.FollowershipComponent;
import mobi.ixtevan.raylibrary.features.followership.di.FollowershipModule_Companion_ProvideServiceFactory;
import mobi.ixtevan.raylibrary.features.followership.model.FollowershipRepository;
import mobi.ixtevan.raylibrary.features.followership.model.FollowershipRepository_Factory;
import mobi.ixtevan.raylibrary.features.followership.ui.FollowershipFragment;
import mobi.ixtevan.raylibrary.features.followership.ui.FollowershipFragment_MembersInjector;
import mobi.ixtevan.raylibrary.features.followership.ui.FollowershipPresenterImpl;
import mobi.ixtevan.raylibrary.features.idCard.api.IDCardService;
import mobi.ixtevan.raylibrary.features.idCard.di.IDCardComponent;
import mobi.ixtevan.raylibrary.features.idCard.di.IDCardModule_ProvideIDCardServiceFactory;
import mobi.ixtevan.raylibrary.features.idCard.model.IDCardRepository;
import mobi.ixtevan.raylibrary.features.idCard.model.IDCardRepository_Factory;
import mobi.ixtevan.raylibrary.features.idCard.ui.IDCardFragment;
import mobi.ixtevan.raylibrary.features.idCard.ui.IDCardFragment_MembersInjector;
import mobi.ixtevan.raylibrary.features.idCard.ui.IDCardPresenterImpl;
import mobi.ixtevan.raylibrary.features.leasemanagement.api.LeaseService;
import mobi.ixtevan.raylibrary.features.leasemanagement.database.dao.LeaseDao;
import mobi.ixtevan.raylibrary.features.leasemanagement.di.LeaseManagementComponent;
import mobi.ixtevan.raylibrary.features.leasemanagement.di.LeaseManagementModule_ProvideLeaseDaoFactory;
import mobi.ixtevan.raylibrary.features.leasemanagement.di.LeaseManagementModule_ProvideLeaseManagementViewModelFactory;
import mobi.ixtevan.raylibrary.features.leasemanagement.di.LeaseManagementModule_ProvideLeaseServiceFactory;
import mobi.ixtevan.raylibrary.features.leasemanagement.model.LeaseManagementRepository;
import mobi.ixtevan.raylibrary.features.leasemanagement.model.LeaseManagementRepository_Factory;
import mobi.ixtevan.raylibrary.features.leasemanagement.ui.LeaseManagementViewModel;
import mobi.ixtevan.raylibrary.features.leasemanagement.ui.landlord.LandlordFragment;
import mobi.ixtevan.raylibrary.features.leasemanagement.ui.landlord.LandlordFragment_MembersInjector;
import mobi.ixtevan.raylibrary.features.leasemanagement.ui.landlord.LandlordPresenterImpl;
import mobi.ixtevan.raylibrary.features.leasemanagement.ui.landlorddues.LandlordDuesFragment;
import mobi.ixtevan.raylibrary.features.leasemanagement.ui.landlorddues.LandlordDuesFragment_MembersInjector;
import mobi.ixtevan.raylibrary.features.leasemanagement.ui.landlorddues.LandlordDuesPresenterImpl;
import mobi.ixtevan.raylibrary.features.leasemanagement.ui.landlordpayments.LandlordPaymentsFragment;
import mobi.ixtevan.raylibrary.features.leasemanagement.ui.landlordpayments.LandlordPaymentsFragment_MembersInjector;
import mobi.ixtevan.raylibrary.features.leasemanagement.ui.landlordpayments.LandlordPaymentsPresenterImpl;
import mobi.ixtevan.raylibrary.features.leasemanagement.ui.landlordunits.LandlordUnitsFragment;
import mobi.ixtevan.raylibrary.features.leasemanagement.ui.landlordunits.LandlordUnitsFragment_MembersInjector;
import mobi.ixtevan.raylibrary.features.leasemanagement.ui.landlordunits.LandlordUnitsPresenterImpl;
import mobi.ixtevan.raylibrary.features.leasemanagement.ui.lease.LeaseFragment;
import mobi.ixtevan.raylibrary.features.leasemanagement.ui.lease.LeaseFragment_MembersInjector;
import mobi.ixtevan.raylibrary.features.leasemanagement.ui.lease.LeasePresenterImpl;
import mobi.ixtevan.raylibrary.features.leasemanagement.ui.leaseinvoices.LeaseInvoicesFragment;
import mobi.ixtevan.raylibrary.features.leasemanagement.ui.leaseinvoices.LeaseInvoicesFragment_MembersInjector;
import mobi.ixtevan.raylibrary.features.leasemanagement.ui.leaseinvoices.LeaseInvoicesPresenterImpl;
import mobi.ixtevan.raylibrary.features.leasemanagement.ui.leasemembers.LeaseMembersFragment;
import mobi.ixtevan.raylibrary.features.leasemanagement.ui.leasemembers.LeaseMembersFragment_MembersInjector;
import mobi.ixtevan.raylibrary.features.leasemanagement.ui.leasemembers.LeaseMembersPresenterImpl;
import mobi.ixtevan.raylibrary.features.leasemanagement.ui.leasemembers.addmembers.AddLeaseMemberFragment;
import mobi.ixtevan.raylibrary.features.leasemanagement.ui.leasemembers.addmembers.AddLeaseMemberFragment_MembersInjector;
import mobi.ixtevan.raylibrary.features.leasemanagement.ui.leasemembers.addmembers.AddLeaseMemberPresenterImpl;
import mobi.ixtevan.raylibrary.features.leasemanagement.ui.marketplace.MarketplaceFragment;
import mobi.ixtevan.raylibrary.features.leasemanagement.ui.marketplace.MarketplaceFragment_MembersInjector;
import mobi.ixtevan.raylibrary.features.leasemanagement.ui.marketplace.MarketplacePresenterImpl;
import mobi.ixtevan.raylibrary.features.leasemanagement.ui.paymentdetails.PaymentDetailsFragment;
import mobi.ixtevan.raylibrary.features.leasemanagement.ui.paymentdetails.PaymentDetailsFragment_MembersInjector;
import mobi.ixtevan.raylibrary.features.leasemanagement.ui.paymentdetails.PaymentDetailsPresenterImpl;
import mobi.ixtevan.raylibrary.features.leasemanagement.ui.signlease.SignLeaseFragment;
import mobi.ixtevan.raylibrary.features.leasemanagement.ui.signlease.SignLeaseFragment_MembersInjector;
import mobi.ixtevan.raylibrary.features.leasemanagement.ui.signlease.SignLeasePresenterImpl;
import mobi.ixtevan.raylibrary.features.leasemanagement.ui.unitbuilding.UnitBuildingFragment;
import mobi.ixtevan.raylibrary.features.leasemanagement.ui.unitbuilding.UnitBuildingFragment_MembersInjector;
import mobi.ixtevan.raylibrary.features.leasemanagement.ui.unitbuilding.UnitBuildingPresenterImpl;
import mobi.ixtevan.raylibrary.features.leasemanagement.ui.uploaddocuments.UploadDocumentsFragment;
import mobi.ixtevan.raylibrary.features.leasemanagement.ui.uploaddocuments.UploadDocumentsFragment_MembersInjector;
import mobi.ixtevan.raylibrary.features.leasemanagement.ui.uploaddocuments.UploadDocumentsPresenterImpl;
import mobi.ixtevan.raylibrary.features.leasemanagement.ui.uploadinvoicedocuments.UploadInvoiceDocumentsFragment;
import mobi.ixtevan.raylibrary.features.leasemanagement.ui.uploadinvoicedocuments.UploadInvoiceDocumentsFragment_MembersInjector;
import mobi.ixtevan.raylibrary.features.leasemanagement.ui.uploadinvoicedocuments.UploadInvoiceDocumentsPresenterImpl;
import mobi.ixtevan.raylibrary.features.moderation.api.ModerationService;
import mobi.ixtevan.raylibrary.features.moderation.di.ModerationModule_ProvideServiceFactory;
import mobi.ixtevan.raylibrary.features.moderation.model.ModerationRepository;
import mobi.ixtevan.raylibrary.features.moderation.model.ModerationRepository_Factory;
import mobi.ixtevan.raylibrary.features.more.api.MoreService;
import mobi.ixtevan.raylibrary.features.more.di.MoreComponent;
import mobi.ixtevan.raylibrary.features.more.di.MoreModule_Companion_ProvideMoreServiceFactory;
import mobi.ixtevan.raylibrary.features.more.model.MoreRepository;
import mobi.ixtevan.raylibrary.features.more.model.MoreRepository_Factory;
import mobi.ixtevan.raylibrary.features.more.ui.more.MoreFragment;
import mobi.ixtevan.raylibrary.features.more.ui.more.MoreFragment_MembersInjector;
import mobi.ixtevan.raylibrary.features.more.ui.more.MorePresenterImpl;
import mobi.ixtevan.raylibrary.features.notifications.api.NotificationsService;
import mobi.ixtevan.raylibrary.features.notifications.database.dao.NotificationsDao;
import mobi.ixtevan.raylibrary.features.notifications.di.NotificationsComponent;
import mobi.ixtevan.raylibrary.features.notifications.di.NotificationsModule_Companion_ProvideDaoFactory;
import mobi.ixtevan.raylibrary.features.notifications.di.NotificationsModule_Companion_ProvideServiceFactory;
import mobi.ixtevan.raylibrary.features.notifications.model.NotificationsRepository;
import mobi.ixtevan.raylibrary.features.notifications.model.NotificationsRepository_Factory;
import mobi.ixtevan.raylibrary.features.notifications.ui.NotificationsFragment;
import mobi.ixtevan.raylibrary.features.notifications.ui.NotificationsFragment_MembersInjector;
import mobi.ixtevan.raylibrary.features.notifications.ui.NotificationsPresenterImpl;
import mobi.ixtevan.raylibrary.features.profile.api.ProfileService;
import mobi.ixtevan.raylibrary.features.profile.di.ProfileComponent;
import mobi.ixtevan.raylibrary.features.profile.di.ProfileModule_Companion_ProvideProfileServiceFactory;
import mobi.ixtevan.raylibrary.features.profile.model.ProfileRepository;
import mobi.ixtevan.raylibrary.features.profile.model.ProfileRepository_Factory;
import mobi.ixtevan.raylibrary.features.profile.ui.ProfileFragment;
import mobi.ixtevan.raylibrary.features.profile.ui.ProfileFragment_MembersInjector;
import mobi.ixtevan.raylibrary.features.profile.ui.ProfilePresenterImpl;
import mobi.ixtevan.raylibrary.features.recents.api.RecentsService;
import mobi.ixtevan.raylibrary.features.recents.database.dao.RecentsDao;
import mobi.ixtevan.raylibrary.features.recents.di.RecentsComponent;
import mobi.ixtevan.raylibrary.features.recents.di.RecentsModule_Companion_ProvideDaoFactory;
import mobi.ixtevan.raylibrary.features.recents.di.RecentsModule_Companion_ProvideServiceFactory;
import mobi.ixtevan.raylibrary.features.recents.model.RecentsRepository;
import mobi.ixtevan.raylibrary.features.recents.model.RecentsRepository_Factory;
import mobi.ixtevan.raylibrary.features.recents.ui.feedlikes.FeedLikesFragment;
import mobi.ixtevan.raylibrary.features.recents.ui.feedlikes.FeedLikesFragment_MembersInjector;
import mobi.ixtevan.raylibrary.features.recents.ui.feedlikes.FeedLikesPresenterImpl;
import mobi.ixtevan.raylibrary.features.recents.ui.myrecents.MyRecentsFragment;
import mobi.ixtevan.raylibrary.features.recents.ui.myrecents.MyRecentsFragment_MembersInjector;
import mobi.ixtevan.raylibrary.features.recents.ui.myrecents.MyRecentsPresenterImpl;
import mobi.ixtevan.raylibrary.features.recents.ui.recents.RecentsFragment;
import mobi.ixtevan.raylibrary.features.recents.ui.recents.RecentsFragment_MembersInjector;
import mobi.ixtevan.raylibrary.features.recents.ui.recents.RecentsPresenterImpl;
import mobi.ixtevan.raylibrary.features.redeemgifts.api.RedeemGiftsService;
import mobi.ixtevan.raylibrary.features.redeemgifts.di.RedeemGiftsComponent;
import mobi.ixtevan.raylibrary.features.redeemgifts.di.RedeemGiftsModule_Companion_ProvideRedeemGiftsServiceFactory;
import mobi.ixtevan.raylibrary.features.redeemgifts.model.RedeemGiftsRepository;
import mobi.ixtevan.raylibrary.features.redeemgifts.model.RedeemGiftsRepository_Factory;
import mobi.ixtevan.raylibrary.features.redeemgifts.ui.redeemedgifts.RedeemedGiftsFragment;
import mobi.ixtevan.raylibrary.features.redeemgifts.ui.redeemedgifts.RedeemedGiftsFragment_MembersInjector;
import mobi.ixtevan.raylibrary.features.redeemgifts.ui.redeemedgifts.RedeemedGiftsPresenterImpl;
import mobi.ixtevan.raylibrary.features.redeemgifts.ui.redeemgifts.RedeemGiftsFragment;
import mobi.ixtevan.raylibrary.features.redeemgifts.ui.redeemgifts.RedeemGiftsFragment_MembersInjector;
import mobi.ixtevan.raylibrary.features.redeemgifts.ui.redeemgifts.RedeemGiftsPresenterImpl;
import mobi.ixtevan.raylibrary.features.visitor_management.add_new_visitor.AddVisitorsFragment;
import mobi.ixtevan.raylibrary.features.visitor_management.add_new_visitor.AddVisitorsFragment_MembersInjector;
import mobi.ixtevan.raylibrary.features.visitor_management.add_visit.AddVisitFragment;
import mobi.ixtevan.raylibrary.features.visitor_management.add_visit.AddVisitFragment_MembersInjector;
import mobi.ixtevan.raylibrary.features.visitor_management.database.dao.VisitManagementDao;
import mobi.ixtevan.raylibrary.features.visitor_management.di.VisitManagementComponent;
import mobi.ixtevan.raylibrary.features.visitor_management.di.VisitManagementModule_ProvideVisitManagementDaoFactory;
import mobi.ixtevan.raylibrary.features.visitor_management.history_visits.VisitsHistoryFragment;
import mobi.ixtevan.raylibrary.features.visitor_management.history_visits.VisitsHistoryFragment_MembersInjector;
import mobi.ixtevan.raylibrary.features.visitor_management.model.VisitManagementRepository;
import mobi.ixtevan.raylibrary.features.visitor_management.model.VisitManagementRepository_Factory;
import mobi.ixtevan.raylibrary.features.visitor_management.submitted_visit_request.SubmittedVisitRequestFragment;
import mobi.ixtevan.raylibrary.features.visitor_management.submitted_visit_request.SubmittedVisitRequestFragment_MembersInjector;
import mobi.ixtevan.raylibrary.features.visitor_management.visit_management.VisitsManagementFragment;
import mobi.ixtevan.raylibrary.features.visitor_management.visit_management.VisitsManagementFragment_MembersInjector;
import mobi.ixtevan.raylibrary.fragment.entity.api.EntitiesService;
import mobi.ixtevan.raylibrary.fragment.entity.di.EntitiesComponent;
import mobi.ixtevan.raylibrary.fragment.entity.di.EntitiesModule_ProvideLeaseServiceFactory;
import mobi.ixtevan.raylibrary.fragment.entity.ui.EntityFragment;
import mobi.ixtevan.raylibrary.fragment.entity.ui.EntityFragment_MembersInjector;
import mobi.ixtevan.raylibrary.fragment.entity.ui.EntityPresenterImpl;
import mobi.ixtevan.raylibrary.utils.firebase.FirebaseUtils;
import mobi.ixtevan.raylibrary.utils.firebase.FirebaseUtils_Factory;
import mobi.ixtevan.raylibrary.utils.firebase.api.FirebaseService;
import mobi.ixtevan.raylibrary.utils.firebase.di.FirebaseModule_Companion_ProvideFirebaseServiceFactory;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Root implementation of AppComponent; callers reach it only through factory().create(context)
 * because the constructor is private. Every field below is a Provider, and all but contextProvider
 * are wrapped in DoubleCheck, so each shared object is built lazily on its first get and reused
 * for the lifetime of this root instance. The nested factory and Impl classes form the feature
 * subcomponents; they hold a reference back to this root to borrow its Retrofit and database
 * providers.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Self reference passed to every nested factory. The nested classes are static, so they have no
   * implicit link to an outer instance and must be given this one explicitly to read its
   * providers.
   */
  private final DaggerAppComponent appComponent = this;

  /**
   * Wraps the Context handed to create; get returns that same object each time. It feeds the
   * database and Picasso providers, and it is assigned in initialize before either of those reads
   * it.
   */
  private Provider<Context> contextProvider;

  /**
   * Memoized provider behind firebaseUtils(); it builds FirebaseUtils from the Firebase service,
   * which in turn comes from the shared Retrofit instance.
   */
  private Provider<FirebaseUtils> firebaseUtilsProvider;

  /**
   * Shared database provider. Subcomponents read this field directly to build their DAOs (visit
   * management, lease, recents, notifications), so all of them draw on the one AppDatabase
   * instance that this root memoizes.
   */
  private Provider<AppDatabase> provideDatabaseProvider;

  /**
   * Firebase service provider; within this class its only consumer is firebaseUtilsProvider, which
   * is built on top of it.
   */
  private Provider<FirebaseService> provideFirebaseServiceProvider;

  /**
   * Gson provider used both by customGson() and as an input to Retrofit, so after the first get,
   * callers of customGson() and the Retrofit converter receive the same Gson object.
   */
  private Provider<Gson> provideGsonProvider;

  /**
   * OkHttp client provider shared by Retrofit and Picasso; both therefore go through the same
   * client and its three interceptors.
   */
  private Provider<OkHttpClient> provideHttpClientProvider;

  /**
   * The three interceptor providers share the type Provider<Interceptor>; nothing but the field a
   * value sits in tells them apart, and they reach the HTTP client factory purely by argument
   * position.
   */
  private Provider<Interceptor> provideLoggingInterceptorProvider;

  private Provider<Interceptor> provideNetworkInterceptorProvider;

  /**
   * Picasso provider built from the context and the shared OkHttp client; exposed through
   * getCustomPicassoInstance().
   */
  private Provider<Picasso> providePicassoProvider;

  /**
   * Third interceptor provider; passed in the last position to the HTTP client factory.
   */
  private Provider<Interceptor> provideResponseInterceptorProvider;

  /**
   * Shared Retrofit provider. Every subcomponent except the visit-management one passes this field
   * to its service factories, so all feature services are created from one Retrofit instance per
   * root.
   */
  private Provider<Retrofit> provideRetrofitProvider;

  /**
   * Votes service provider exposed through votesService(). Several nested Impl classes declare
   * their own field with this same name but a different type; inside those classes the unqualified
   * name refers to the nested field, not this one.
   */
  private Provider<VotesService> provideServiceProvider;

  /**
   * Private constructor reached only from Factory.create. All provider fields stay null until
   * initialize returns, and nothing outside this class can observe the object before that.
   */
  private DaggerAppComponent(Context contextParam) {

    initialize(contextParam);

  }

  /**
   * Returns a new stateless Factory on each call; the factory itself holds nothing, so creating
   * several is harmless.
   */
  public static AppComponent.Factory factory() {
    return new DaggerAppComponent.Factory();
  }

  /**
   * Entry point implementation of AppComponent.Factory; its create method is the only path to a
   * DaggerAppComponent.
   */
  private static final class Factory implements AppComponent.Factory {
    @Override
    public AppComponent create(Context context) {
      // Rejects a null context at creation time with a NullPointerException, rather than letting
      // it surface later when the database or Picasso provider first calls get.
      Preconditions.checkNotNull(context);
      // Each call builds an independent root graph. Two calls yield two separate sets of Gson,
      // OkHttp, Retrofit and database objects, so callers that expect one shared graph must keep
      // and reuse a single component.
      return new DaggerAppComponent(context);
    }
  }

  /**
   * Factory for the visit-management subcomponent; it holds the root so the subcomponent can read
   * the root's database provider.
   */
  private static final class VisitManagementComponentFactory implements VisitManagementComponent.Factory {
    private final DaggerAppComponent appComponent;

    private VisitManagementComponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public VisitManagementComponent create() {
      // Builds a new subcomponent on every call, and that subcomponent gets its own memoized DAO
      // and repository. Two create calls therefore produce two separate VisitManagementRepository
      // objects, which are still backed by the root's single database.
      return new VisitManagementComponentImpl(appComponent);
    }
  }

  /**
   * Factory for the lease-management subcomponent, carrying the root reference needed for Retrofit
   * and the database.
   */
  private static final class LeaseManagementComponentFactory implements LeaseManagementComponent.Factory {
    private final DaggerAppComponent appComponent;

    private LeaseManagementComponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LeaseManagementComponent create() {
      // New LeaseManagementComponentImpl per call. Its repository and its LeaseManagementViewModel
      // are memoized per subcomponent instance, so screens sharing a view model must be injected
      // from the same created component.
      return new LeaseManagementComponentImpl(appComponent);
    }
  }

  /**
   * Factory for the comments subcomponent; it passes along the root so the subcomponent can build
   * its five services from the root's Retrofit.
   */
  private static final class CommentsComponentFactory implements CommentsComponent.Factory {
    private final DaggerAppComponent appComponent;

    private CommentsComponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public CommentsComponent create() {
      // Each result owns a fresh set of comments, recents, discussions, block-users and moderation
      // repositories. These are separate from the instances held by the other subcomponents' own
      // providers.
      return new CommentsComponentImpl(appComponent);
    }
  }

  /**
   * Factory for the entities subcomponent; the root reference supplies Retrofit.
   */
  private static final class EntitiesComponentFactory implements EntitiesComponent.Factory {
    private final DaggerAppComponent appComponent;

    private EntitiesComponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public EntitiesComponent create() {
      // Builds a new EntitiesComponentImpl whose service provider is memoized only within that
      // instance.
      return new EntitiesComponentImpl(appComponent);
    }
  }

  /**
   * Factory for the ID card subcomponent.
   */
  private static final class IDCardComponentFactory implements IDCardComponent.Factory {
    private final DaggerAppComponent appComponent;

    private IDCardComponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IDCardComponent create() {
      // Each call yields a subcomponent with its own memoized IDCardService and IDCardRepository.
      return new IDCardComponentImpl(appComponent);
    }
  }

  /**
   * Factory for the recents subcomponent, which needs both Retrofit and the database from the
   * root.
   */
  private static final class RecentsComponentFactory implements RecentsComponent.Factory {
    private final DaggerAppComponent appComponent;

    private RecentsComponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RecentsComponent create() {
      // Each created RecentsComponentImpl memoizes its own recents, block-users, moderation,
      // followership and profile repositories, separate from any other subcomponent's copies.
      return new RecentsComponentImpl(appComponent);
    }
  }

  /**
   * Factory for the "more" subcomponent; the root supplies Retrofit.
   */
  private static final class MoreComponentFactory implements MoreComponent.Factory {
    private final DaggerAppComponent appComponent;

    private MoreComponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public MoreComponent create() {
      // New MoreComponentImpl per call, with its own memoized MoreService and MoreRepository.
      return new MoreComponentImpl(appComponent);
    }
  }

  /**
   * Factory for the profile subcomponent.
   */
  private static final class ProfileComponentFactory implements ProfileComponent.Factory {
    private final DaggerAppComponent appComponent;

    private ProfileComponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ProfileComponent create() {
      // Each call gives a subcomponent with its own ProfileRepository, distinct from the one
      // RecentsComponentImpl builds for itself.
      return new ProfileComponentImpl(appComponent);
    }
  }

  /**
   * Factory for the notifications subcomponent, which needs Retrofit and the database from the
   * root.
   */
  private static final class NotificationsComponentFactory implements NotificationsComponent.Factory {
    private final DaggerAppComponent appComponent;

    private NotificationsComponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public NotificationsComponent create() {
      // Each created component memoizes its own NotificationsRepository; notificationsRepo() and
      // the fragment injection within one instance see the same object.
      return new NotificationsComponentImpl(appComponent);
    }
  }

  /**
   * Factory for the authentication subcomponent.
   */
  private static final class AuthenticationComponentFactory implements AuthenticationComponent.Factory {
    private final DaggerAppComponent appComponent;

    private AuthenticationComponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AuthenticationComponent create() {
      // New AuthenticationComponentImpl per call; the authentication repository is shared by the
      // phone, OTP and referral presenters built from that one instance.
      return new AuthenticationComponentImpl(appComponent);
    }
  }

  /**
   * Factory for the redeem-gifts subcomponent.
   */
  private static final class RedeemGiftsComponentFactory implements RedeemGiftsComponent.Factory {
    private final DaggerAppComponent appComponent;

    private RedeemGiftsComponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RedeemGiftsComponent create() {
      // Each created component holds one RedeemGiftsRepository, shared by both of its presenters.
      return new RedeemGiftsComponentImpl(appComponent);
    }
  }

  /**
   * Factory for the discussions subcomponent.
   */
  private static final class DiscussionsComponentFactory implements DiscussionsComponent.Factory {
    private final DaggerAppComponent appComponent;

    private DiscussionsComponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DiscussionsComponent create() {
      // Each created component memoizes its own discussions, block-users and moderation
      // repositories.
      return new DiscussionsComponentImpl(appComponent);
    }
  }

  /**
   * Factory for the block-users subcomponent.
   */
  private static final class BlockUsersComponentFactory implements BlockUsersComponent.Factory {
    private final DaggerAppComponent appComponent;

    private BlockUsersComponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public BlockUsersComponent create() {
      // New BlockUsersComponentImpl per call, with a BlockUsersRepository separate from the ones
      // built inside the comments, recents and discussions subcomponents.
      return new BlockUsersComponentImpl(appComponent);
    }
  }

  /**
   * Factory for the followership subcomponent.
   */
  private static final class FollowershipComponentFactory implements FollowershipComponent.Factory {
    private final DaggerAppComponent appComponent;

    private FollowershipComponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public FollowershipComponent create() {
      // Each call yields a subcomponent with its own memoized FollowershipRepository.
      return new FollowershipComponentImpl(appComponent);
    }
  }

  /**
   * Visit-management subcomponent. It is the one feature here that builds no Retrofit service: its
   * repository depends on a DAO from the root database alone. One repository instance per
   * subcomponent is shared by its five target fragments and by visitRepo().
   */
  private static final class VisitManagementComponentImpl implements VisitManagementComponent {
    private final DaggerAppComponent appComponent;

    private final VisitManagementComponentImpl visitManagementComponentImpl = this;

    /**
     * DAO provider memoized per subcomponent; built from the root's shared AppDatabase.
     */
    private Provider<VisitManagementDao> provideVisitManagementDaoProvider;

    /**
     * Repository provider; wrapped in DoubleCheck, so the five fragments injected from this
     * instance all receive the same repository.
     */
    private Provider<VisitManagementRepository> visitManagementRepositoryProvider;

    /**
     * The constructor stores the root before calling initialize, because initialize reads
     * appComponent.provideDatabaseProvider and would fail with a null root.
     */
    private VisitManagementComponentImpl(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;

      initialize();

    }

    /**
     * Order matters: the DAO provider is assigned first because the repository factory on the next
     * line receives its current value.
     */
    private void initialize() {
      // The root's provideDatabaseProvider was set during the root's own construction, so it is
      // non-null here.
      this.provideVisitManagementDaoProvider = DoubleCheck.provider(VisitManagementModule_ProvideVisitManagementDaoFactory.create(appComponent.provideDatabaseProvider));
      // Passes the DAO provider rather than a DAO, so no database work happens until the
      // repository is first requested.
      this.visitManagementRepositoryProvider = DoubleCheck.provider(VisitManagementRepository_Factory.create(provideVisitManagementDaoProvider));
    }

    /**
     * Exposes the memoized repository directly; it is the same object the fragments below receive
     * from this component instance.
     */
    @Override
    public VisitManagementRepository visitRepo() {
      return visitManagementRepositoryProvider.get();
    }

    /**
     * Each public inject overload delegates to a private helper that sets the fragment's
     * repository field; the helper's returned instance is not used here.
     */
    @Override
    public void inject(VisitsManagementFragment fragment) {
      injectVisitsManagementFragment(fragment);
    }

    @Override
    public void inject(VisitsHistoryFragment fragment) {
      injectVisitsHistoryFragment(fragment);
    }

    @Override
    public void inject(SubmittedVisitRequestFragment fragment) {
      injectSubmittedVisitRequestFragment(fragment);
    }

    @Override
    public void inject(AddVisitFragment fragment) {
      injectAddVisitFragment(fragment);
    }

    @Override
    public void inject(AddVisitorsFragment fragment) {
      injectAddVisitorsFragment(fragment);
    }

    /**
     * Hands the fragment the shared repository rather than a presenter; unlike the other
     * subcomponents, visit-management fragments get the repository itself.
     */
    private VisitsManagementFragment injectVisitsManagementFragment(VisitsManagementFragment instance) {
      VisitsManagementFragment_MembersInjector.injectVisitRepo(instance, visitManagementRepositoryProvider.get());
      return instance;
    }

    private VisitsHistoryFragment injectVisitsHistoryFragment(VisitsHistoryFragment instance) {
      VisitsHistoryFragment_MembersInjector.injectVisitRepo(instance, visitManagementRepositoryProvider.get());
      return instance;
    }

    private SubmittedVisitRequestFragment injectSubmittedVisitRequestFragment(SubmittedVisitRequestFragment instance) {
      SubmittedVisitRequestFragment_MembersInjector.injectVisitRepo(instance, visitManagementRepositoryProvider.get());
      return instance;
    }

    private AddVisitFragment injectAddVisitFragment(AddVisitFragment instance) {
      AddVisitFragment_MembersInjector.injectVisitRepo(instance, visitManagementRepositoryProvider.get());
      return instance;
    }

    private AddVisitorsFragment injectAddVisitorsFragment(AddVisitorsFragment instance) {
      AddVisitorsFragment_MembersInjector.injectVisitRepo(instance, visitManagementRepositoryProvider.get());
      return instance;
    }
  }

  /**
   * Lease-management subcomponent. It builds one LeaseService, one LeaseDao and one repository on
   * top of them, plus a shared LeaseManagementViewModel, all memoized per instance. Fourteen
   * inject overloads each give a fragment a newly built presenter. Apart from
   * UnitBuildingPresenterImpl, every presenter gets the shared repository.
   */
  private static final class LeaseManagementComponentImpl implements LeaseManagementComponent {
    private final DaggerAppComponent appComponent;

    private final LeaseManagementComponentImpl leaseManagementComponentImpl = this;

    /**
     * Service provider built from the root Retrofit; memoized so the repository gets a single
     * LeaseService.
     */
    private Provider<LeaseService> provideLeaseServiceProvider;

    /**
     * DAO provider built from the root database.
     */
    private Provider<LeaseDao> provideLeaseDaoProvider;

    /**
     * Repository provider combining the service and the DAO; one instance per subcomponent is
     * shared by thirteen of the presenters below and by leaseRepo().
     */
    private Provider<LeaseManagementRepository> leaseManagementRepositoryProvider;

    /**
     * View model provider memoized per subcomponent. LeaseMembersPresenterImpl and
     * AddLeaseMemberPresenterImpl both take it, so presenters for those two screens built from the
     * same component instance see the same view model object.
     */
    private Provider<LeaseManagementViewModel> provideLeaseManagementViewModelProvider;

    private LeaseManagementComponentImpl(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;

      initialize();

    }

    /**
     * Service and DAO providers must be assigned before the repository line, since that line
     * passes their current field values; the view model line depends on nothing else and could go
     * anywhere.
     */
    private void initialize() {
      this.provideLeaseServiceProvider = DoubleCheck.provider(LeaseManagementModule_ProvideLeaseServiceFactory.create(appComponent.provideRetrofitProvider));
      this.provideLeaseDaoProvider = DoubleCheck.provider(LeaseManagementModule_ProvideLeaseDaoFactory.create(appComponent.provideDatabaseProvider));
      // If this line ran before the two above, it would receive null providers and fail on the
      // first repository request.
      this.leaseManagementRepositoryProvider = DoubleCheck.provider(LeaseManagementRepository_Factory.create(provideLeaseServiceProvider, provideLeaseDaoProvider));
      // The view model factory takes no inputs, so it never reads the root.
      this.provideLeaseManagementViewModelProvider = DoubleCheck.provider(LeaseManagementModule_ProvideLeaseManagementViewModelFactory.create());
    }

    /**
     * Returns the same repository instance that the lease presenters in this component receive.
     */
    @Override
    public LeaseManagementRepository leaseRepo() {
      return leaseManagementRepositoryProvider.get();
    }

    /**
     * Each inject call builds a new presenter, so injecting a fragment again replaces its
     * presenter with a fresh one while keeping the same repository behind it.
     */
    @Override
    public void inject(LeaseFragment fragment) {
      injectLeaseFragment(fragment);
    }

    @Override
    public void inject(UnitBuildingFragment fragment) {
      injectUnitBuildingFragment(fragment);
    }

    @Override
    public void inject(SignLeaseFragment fragment) {
      injectSignLeaseFragment(fragment);
    }

    @Override
    public void inject(UploadDocumentsFragment fragment) {
      injectUploadDocumentsFragment(fragment);
    }

    @Override
    public void inject(LeaseMembersFragment fragment) {
      injectLeaseMembersFragment(fragment);
    }

    @Override
    public void inject(AddLeaseMemberFragment fragment) {
      injectAddLeaseMemberFragment(fragment);
    }

    @Override
    public void inject(LeaseInvoicesFragment fragment) {
      injectLeaseInvoicesFragment(fragment);
    }

    @Override
    public void inject(MarketplaceFragment fragment) {
      injectMarketplaceFragment(fragment);
    }

    @Override
    public void inject(UploadInvoiceDocumentsFragment fragment) {
      injectUploadInvoiceDocumentsFragment(fragment);
    }

    @Override
    public void inject(LandlordFragment fragment) {
      injectLandlordFragment(fragment);
    }

    @Override
    public void inject(LandlordUnitsFragment fragment) {
      injectLandlordUnitsFragment(fragment);
    }

    @Override
    public void inject(LandlordDuesFragment fragment) {
      injectLandlordDuesFragment(fragment);
    }

    @Override
    public void inject(LandlordPaymentsFragment fragment) {
      injectLandlordPaymentsFragment(fragment);
    }

    @Override
    public void inject(PaymentDetailsFragment fragment) {
      injectPaymentDetailsFragment(fragment);
    }

    /**
     * Three positional arguments: the shared repository, then two separate calls to the
     * composite-disposable provider. Their order must follow the LeasePresenterImpl constructor
     * exactly, since the two disposable slots have the same type and a swap would still compile.
     */
    private LeasePresenterImpl leasePresenterImpl() {
      return new LeasePresenterImpl(leaseManagementRepositoryProvider.get(), RxJavaModule_ProvideCompositeDisposableFactory.provideCompositeDisposable(), RxJavaModule_ProvideCompositeDisposableFactory.provideCompositeDisposable());
    }

    private SignLeasePresenterImpl signLeasePresenterImpl() {
      return new SignLeasePresenterImpl(leaseManagementRepositoryProvider.get(), RxJavaModule_ProvideCompositeDisposableFactory.provideCompositeDisposable());
    }

    private UploadDocumentsPresenterImpl uploadDocumentsPresenterImpl() {
      return new UploadDocumentsPresenterImpl(leaseManagementRepositoryProvider.get(), RxJavaModule_ProvideCompositeDisposableFactory.provideCompositeDisposable());
    }

    private LeaseMembersPresenterImpl leaseMembersPresenterImpl() {
      // Takes the repository, the shared view model and one disposable; the view model is the same
      // object AddLeaseMemberPresenterImpl receives from this component.
      return new LeaseMembersPresenterImpl(leaseManagementRepositoryProvider.get(), provideLeaseManagementViewModelProvider.get(), RxJavaModule_ProvideCompositeDisposableFactory.provideCompositeDisposable());
    }

    private AddLeaseMemberPresenterImpl addLeaseMemberPresenterImpl() {
      // Receives the same view model instance as LeaseMembersPresenterImpl, which lets the two
      // screens exchange state through it.
      return new AddLeaseMemberPresenterImpl(leaseManagementRepositoryProvider.get(), provideLeaseManagementViewModelProvider.get(), RxJavaModule_ProvideCompositeDisposableFactory.provideCompositeDisposable());
    }

    private LeaseInvoicesPresenterImpl leaseInvoicesPresenterImpl() {
      return new LeaseInvoicesPresenterImpl(leaseManagementRepositoryProvider.get(), RxJavaModule_ProvideCompositeDisposableFactory.provideCompositeDisposable());
    }

    private MarketplacePresenterImpl marketplacePresenterImpl() {
      return new MarketplacePresenterImpl(leaseManagementRepositoryProvider.get(), RxJavaModule_ProvideCompositeDisposableFactory.provideCompositeDisposable());
    }

    private UploadInvoiceDocumentsPresenterImpl uploadInvoiceDocumentsPresenterImpl() {
      return new UploadInvoiceDocumentsPresenterImpl(leaseManagementRepositoryProvider.get(), RxJavaModule_ProvideCompositeDisposableFactory.provideCompositeDisposable());
    }

    private LandlordPresenterImpl landlordPresenterImpl() {
      return new LandlordPresenterImpl(leaseManagementRepositoryProvider.get(), RxJavaModule_ProvideCompositeDisposableFactory.provideCompositeDisposable());
    }

    private LandlordUnitsPresenterImpl landlordUnitsPresenterImpl() {
      return new LandlordUnitsPresenterImpl(leaseManagementRepositoryProvider.get(), RxJavaModule_ProvideCompositeDisposableFactory.provideCompositeDisposable());
    }

    private LandlordDuesPresenterImpl landlordDuesPresenterImpl() {
      return new LandlordDuesPresenterImpl(leaseManagementRepositoryProvider.get(), RxJavaModule_ProvideCompositeDisposableFactory.provideCompositeDisposable());
    }

    private LandlordPaymentsPresenterImpl landlordPaymentsPresenterImpl() {
      return new LandlordPaymentsPresenterImpl(leaseManagementRepositoryProvider.get(), RxJavaModule_ProvideCompositeDisposableFactory.provideCompositeDisposable());
    }

    private PaymentDetailsPresenterImpl paymentDetailsPresenterImpl() {
      return new PaymentDetailsPresenterImpl(leaseManagementRepositoryProvider.get(), RxJavaModule_ProvideCompositeDisposableFactory.provideCompositeDisposable());
    }

    /**
     * Injects a freshly built presenter; the fragment owns that presenter while the repository
     * inside stays shared.
     */
    private LeaseFragment injectLeaseFragment(LeaseFragment instance) {
      LeaseFragment_MembersInjector.injectPresenter(instance, leasePresenterImpl());
      return instance;
    }

    private UnitBuildingFragment injectUnitBuildingFragment(UnitBuildingFragment instance) {
      // UnitBuildingPresenterImpl is built with no arguments, so unlike its siblings it receives
      // neither the repository nor a composite disposable from this component.
      UnitBuildingFragment_MembersInjector.injectPresenter(instance, new UnitBuildingPresenterImpl());
      return instance;
    }

    private SignLeaseFragment injectSignLeaseFragment(SignLeaseFragment instance) {
      SignLeaseFragment_MembersInjector.injectPresenter(instance, signLeasePresenterImpl());
      return instance;
    }

    private UploadDocumentsFragment injectUploadDocumentsFragment(UploadDocumentsFragment instance) {
      UploadDocumentsFragment_MembersInjector.injectPresenter(instance, uploadDocumentsPresenterImpl());
      return instance;
    }

    private LeaseMembersFragment injectLeaseMembersFragment(LeaseMembersFragment instance) {
      LeaseMembersFragment_MembersInjector.injectPresenter(instance, leaseMembersPresenterImpl());
      return instance;
    }

    private AddLeaseMemberFragment injectAddLeaseMemberFragment(AddLeaseMemberFragment instance) {
      AddLeaseMemberFragment_MembersInjector.injectPresenter(instance, addLeaseMemberPresenterImpl());
      return instance;
    }

    private LeaseInvoicesFragment injectLeaseInvoicesFragment(LeaseInvoicesFragment instance) {
      LeaseInvoicesFragment_MembersInjector.injectPresenter(instance, leaseInvoicesPresenterImpl());
      return instance;
    }

    private MarketplaceFragment injectMarketplaceFragment(MarketplaceFragment instance) {
      MarketplaceFragment_MembersInjector.injectPresenter(instance, marketplacePresenterImpl());
      return instance;
    }

    private UploadInvoiceDocumentsFragment injectUploadInvoiceDocumentsFragment(UploadInvoiceDocumentsFragment instance) {
      UploadInvoiceDocumentsFragment_MembersInjector.injectPresenter(instance, uploadInvoiceDocumentsPresenterImpl());
      return instance;
    }

    private LandlordFragment injectLandlordFragment(LandlordFragment instance) {
      LandlordFragment_MembersInjector.injectPresenter(instance, landlordPresenterImpl());
      return instance;
    }

    private LandlordUnitsFragment injectLandlordUnitsFragment(LandlordUnitsFragment instance) {
      LandlordUnitsFragment_MembersInjector.injectPresenter(instance, landlordUnitsPresenterImpl());
      return instance;
    }

    private LandlordDuesFragment injectLandlordDuesFragment(LandlordDuesFragment instance) {
      LandlordDuesFragment_MembersInjector.injectPresenter(instance, landlordDuesPresenterImpl());
      return instance;
    }

    private LandlordPaymentsFragment injectLandlordPaymentsFragment(LandlordPaymentsFragment instance) {
      LandlordPaymentsFragment_MembersInjector.injectPresenter(instance, landlordPaymentsPresenterImpl());
      return instance;
    }

    private PaymentDetailsFragment injectPaymentDetailsFragment(PaymentDetailsFragment instance) {
      PaymentDetailsFragment_MembersInjector.injectPresenter(instance, paymentDetailsPresenterImpl());
      return instance;
    }
  }

  /**
   * Comments subcomponent. Besides its own comments repository, it builds private copies of the
   * recents, discussions, block-users and moderation repositories, because CommentsPresenterImpl
   * needs all five. These copies are memoized per instance and are separate from the ones other
   * subcomponents build.
   */
  private static final class CommentsComponentImpl implements CommentsComponent {
    private final DaggerAppComponent appComponent;

    private final CommentsComponentImpl commentsComponentImpl = this;

    /**
     * Here this name holds the CommentsService provider, not the root's votes provider;
     * unqualified uses inside this class resolve to this field.
     */
    private Provider<CommentsService> provideServiceProvider;

    private Provider<CommentsRepository> commentsRepositoryProvider;

    /**
     * Recents service provider, held only to build this component's own RecentsRepository.
     */
    private Provider<RecentsService> provideRecentsServiceProvider;

    /**
     * Recents DAO from the shared database; this subcomponent's RecentsRepository needs both the
     * service and this DAO.
     */
    private Provider<RecentsDao> provideDaoProvider;

    /**
     * Recents repository private to this subcomponent; it shares the database with the one in
     * RecentsComponentImpl but is a different object.
     */
    private Provider<RecentsRepository> recentsRepositoryProvider;

    private Provider<DiscussionsService> provideDiscussionsServiceProvider;

    private Provider<DiscussionsRepository> discussionsRepositoryProvider;

    private Provider<BlockUsersService> provideBlockUsersServiceProvider;

    private Provider<BlockUsersRepository> blockUsersRepositoryProvider;

    private Provider<ModerationService> provideModerationServiceProvider;

    private Provider<ModerationRepository> moderationRepositoryProvider;

    private CommentsComponentImpl(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;

      initialize();

    }

    /**
     * Each repository line comes after the service and DAO lines it consumes; moving one above its
     * inputs would hand it a null provider.
     */
    private void initialize() {
      // CommentsService comes from the root Retrofit; the comments repository on the next line
      // wraps it.
      this.provideServiceProvider = DoubleCheck.provider(CommentsModule_Companion_ProvideServiceFactory.create(appComponent.provideRetrofitProvider));
      this.commentsRepositoryProvider = DoubleCheck.provider(CommentsRepository_Factory.create(provideServiceProvider));
      this.provideRecentsServiceProvider = DoubleCheck.provider(RecentsModule_Companion_ProvideServiceFactory.create(appComponent.provideRetrofitProvider));
      this.provideDaoProvider = DoubleCheck.provider(RecentsModule_Companion_ProvideDaoFactory.create(appComponent.provideDatabaseProvider));
      // Recents repository built from the service and DAO just assigned.
      this.recentsRepositoryProvider = DoubleCheck.provider(RecentsRepository_Factory.create(provideRecentsServiceProvider, provideDaoProvider));
      this.provideDiscussionsServiceProvider = DoubleCheck.provider(DiscussionsModule_Companion_ProvideServiceFactory.create(appComponent.provideRetrofitProvider));
      // Discussions repository, built from the service on the line above.
      this.discussionsRepositoryProvider = DoubleCheck.provider(DiscussionsRepository_Factory.create(provideDiscussionsServiceProvider));
      this.provideBlockUsersServiceProvider = DoubleCheck.provider(BlockUsersModule_Companion_ProvideBlockUsersServiceFactory.create(appComponent.provideRetrofitProvider));
      // Block-users repository, built from the service on the line above.
      this.blockUsersRepositoryProvider = DoubleCheck.provider(BlockUsersRepository_Factory.create(provideBlockUsersServiceProvider));
      this.provideModerationServiceProvider = DoubleCheck.provider(ModerationModule_ProvideServiceFactory.create(appComponent.provideRetrofitProvider));
      // Moderation repository, built last from its service.
      this.moderationRepositoryProvider = DoubleCheck.provider(ModerationRepository_Factory.create(provideModerationServiceProvider));
    }

    /**
     * The three inject overloads each build a new presenter from this component's memoized
     * repositories.
     */
    @Override
    public void inject(CommentsFragment fragment) {
      injectCommentsFragment(fragment);
    }

    @Override
    public void inject(AddEditCommentFragment fragment) {
      injectAddEditCommentFragment(fragment);
    }

    @Override
    public void inject(ReportItemsFragment fragment) {
      injectReportItemsFragment(fragment);
    }

    private CommentsPresenterImpl commentsPresenterImpl() {
      // Six positional arguments in constructor order: comments repository, one disposable, then
      // the recents, discussions, block-users and moderation repositories. All repositories come
      // from this component's own providers, so two CommentsFragments injected from one component
      // share them.
      return new CommentsPresenterImpl(commentsRepositoryProvider.get(), RxJavaModule_ProvideCompositeDisposableFactory.provideCompositeDisposable(), recentsRepositoryProvider.get(), discussionsRepositoryProvider.get(), blockUsersRepositoryProvider.get(), moderationRepositoryProvider.get());
    }

    private AddEditCommentPresenterImpl addEditCommentPresenterImpl() {
      return new AddEditCommentPresenterImpl(commentsRepositoryProvider.get(), RxJavaModule_ProvideCompositeDisposableFactory.provideCompositeDisposable());
    }

    private ReportItemsPresenterImpl reportItemsPresenterImpl() {
      // ReportItemsPresenterImpl takes the comments repository alone, with no composite
      // disposable.
      return new ReportItemsPresenterImpl(commentsRepositoryProvider.get());
    }

    /**
     * Sets a new CommentsPresenterImpl on the fragment; repeated injection replaces it.
     */
    private CommentsFragment injectCommentsFragment(CommentsFragment instance) {
      CommentsFragment_MembersInjector.injectPresenter(instance, commentsPresenterImpl());
      return instance;
    }

    private AddEditCommentFragment injectAddEditCommentFragment(AddEditCommentFragment instance) {
      AddEditCommentFragment_MembersInjector.injectPresenter(instance, addEditCommentPresenterImpl());
      return instance;
    }

    private ReportItemsFragment injectReportItemsFragment(ReportItemsFragment instance) {
      ReportItemsFragment_MembersInjector.injectPresenter(instance, reportItemsPresenterImpl());
      return instance;
    }
  }

  /**
   * Entities subcomponent: a single memoized EntitiesService and one fragment, whose presenter
   * talks to the service directly with no repository in between.
   */
  private static final class EntitiesComponentImpl implements EntitiesComponent {
    private final DaggerAppComponent appComponent;

    private final EntitiesComponentImpl entitiesComponentImpl = this;

    /**
     * Despite its name, this field holds an EntitiesService provider built from the root Retrofit.
     */
    private Provider<EntitiesService> provideLeaseServiceProvider;

    private EntitiesComponentImpl(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;

      initialize();

    }

    private void initialize() {
      // The only provider here; the presenter below reads it.
      this.provideLeaseServiceProvider = DoubleCheck.provider(EntitiesModule_ProvideLeaseServiceFactory.create(appComponent.provideRetrofitProvider));
    }

    @Override
    public void inject(EntityFragment fragment) {
      injectEntityFragment(fragment);
    }

    private EntityPresenterImpl entityPresenterImpl() {
      // Presenter gets the service itself plus one composite disposable, in that order.
      return new EntityPresenterImpl(provideLeaseServiceProvider.get(), RxJavaModule_ProvideCompositeDisposableFactory.provideCompositeDisposable());
    }

    private EntityFragment injectEntityFragment(EntityFragment instance) {
      EntityFragment_MembersInjector.injectPresenter(instance, entityPresenterImpl());
      return instance;
    }
  }

  /**
   * ID card subcomponent: a memoized service and repository, and one fragment whose presenter
   * takes only the repository.
   */
  private static final class IDCardComponentImpl implements IDCardComponent {
    private final DaggerAppComponent appComponent;

    private final IDCardComponentImpl iDCardComponentImpl = this;

    private Provider<IDCardService> provideIDCardServiceProvider;

    private Provider<IDCardRepository> iDCardRepositoryProvider;

    private IDCardComponentImpl(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;

      initialize();

    }

    private void initialize() {
      this.provideIDCardServiceProvider = DoubleCheck.provider(IDCardModule_ProvideIDCardServiceFactory.create(appComponent.provideRetrofitProvider));
      // Built after the service provider it consumes.
      this.iDCardRepositoryProvider = DoubleCheck.provider(IDCardRepository_Factory.create(provideIDCardServiceProvider));
    }

    @Override
    public void inject(IDCardFragment fragment) {
      injectIDCardFragment(fragment);
    }

    private IDCardPresenterImpl iDCardPresenterImpl() {
      // Single-argument constructor: the repository, with no composite disposable.
      return new IDCardPresenterImpl(iDCardRepositoryProvider.get());
    }

    private IDCardFragment injectIDCardFragment(IDCardFragment instance) {
      IDCardFragment_MembersInjector.injectPresenter(instance, iDCardPresenterImpl());
      return instance;
    }
  }

  /**
   * Recents subcomponent. It builds its own recents, block-users, moderation, followership and
   * profile repositories, memoized per instance, because RecentsPresenterImpl consumes all five.
   * Besides three fragments, it also injects RecordedAudioPresenterImpl, which receives the
   * recents repository directly through a field.
   */
  private static final class RecentsComponentImpl implements RecentsComponent {
    private final DaggerAppComponent appComponent;

    private final RecentsComponentImpl recentsComponentImpl = this;

    /**
     * Here this name holds the RecentsService provider; inside this class it shadows the root's
     * votes provider of the same name.
     */
    private Provider<RecentsService> provideServiceProvider;

    private Provider<RecentsDao> provideDaoProvider;

    private Provider<RecentsRepository> recentsRepositoryProvider;

    private Provider<BlockUsersService> provideBlockUsersServiceProvider;

    private Provider<BlockUsersRepository> blockUsersRepositoryProvider;

    private Provider<ModerationService> provideModerationServiceProvider;

    private Provider<ModerationRepository> moderationRepositoryProvider;

    private Provider<FollowershipService> provideFollowershipServiceProvider;

    private Provider<FollowershipRepository> followershipRepositoryProvider;

    private Provider<ProfileService> provideProfileServiceProvider;

    private Provider<ProfileRepository> profileRepositoryProvider;

    private RecentsComponentImpl(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;

      initialize();

    }

    /**
     * Ordered so each repository line follows the providers it reads: service and DAO, then
     * recents repository, and likewise for the other four service and repository pairs.
     */
    private void initialize() {
      this.provideServiceProvider = DoubleCheck.provider(RecentsModule_Companion_ProvideServiceFactory.create(appComponent.provideRetrofitProvider));
      this.provideDaoProvider = DoubleCheck.provider(RecentsModule_Companion_ProvideDaoFactory.create(appComponent.provideDatabaseProvider));
      // Recents repository needs both the service and the DAO, so it reads the database through
      // the root as well as Retrofit.
      this.recentsRepositoryProvider = DoubleCheck.provider(RecentsRepository_Factory.create(provideServiceProvider, provideDaoProvider));
      // The following pairs each build one Retrofit service and then a repository wrapping it.
      this.provideBlockUsersServiceProvider = DoubleCheck.provider(BlockUsersModule_Companion_ProvideBlockUsersServiceFactory.create(appComponent.provideRetrofitProvider));
      this.blockUsersRepositoryProvider = DoubleCheck.provider(BlockUsersRepository_Factory.create(provideBlockUsersServiceProvider));
      this.provideModerationServiceProvider = DoubleCheck.provider(ModerationModule_ProvideServiceFactory.create(appComponent.provideRetrofitProvider));
      this.moderationRepositoryProvider = DoubleCheck.provider(ModerationRepository_Factory.create(provideModerationServiceProvider));
      this.provideFollowershipServiceProvider = DoubleCheck.provider(FollowershipModule_Companion_ProvideServiceFactory.create(appComponent.provideRetrofitProvider));
      this.followershipRepositoryProvider = DoubleCheck.provider(FollowershipRepository_Factory.create(provideFollowershipServiceProvider));
      // Profile service and repository; this ProfileRepository is separate from the one in
      // ProfileComponentImpl.
      this.provideProfileServiceProvider = DoubleCheck.provider(ProfileModule_Companion_ProvideProfileServiceFactory.create(appComponent.provideRetrofitProvider));
      this.profileRepositoryProvider = DoubleCheck.provider(ProfileRepository_Factory.create(provideProfileServiceProvider));
    }

    @Override
    public void inject(RecentsFragment fragment) {
      injectRecentsFragment(fragment);
    }

    @Override
    public void inject(MyRecentsFragment fragment) {
      injectMyRecentsFragment(fragment);
    }

    /**
     * Injects a presenter rather than a fragment; it receives the recents repository, not another
     * presenter.
     */
    @Override
    public void inject(RecordedAudioPresenterImpl presenter) {
      injectRecordedAudioPresenterImpl(presenter);
    }

    @Override
    public void inject(FeedLikesFragment fragment) {
      injectFeedLikesFragment(fragment);
    }

    private RecentsPresenterImpl recentsPresenterImpl() {
      // Eight positional arguments, which must track the RecentsPresenterImpl constructor exactly:
      // recents repository, two disposable calls, then the block-users, moderation, followership
      // and profile repositories, and a third disposable call last. The three disposable slots
      // have one type, so a misordering would still compile.
      return new RecentsPresenterImpl(recentsRepositoryProvider.get(), RxJavaModule_ProvideCompositeDisposableFactory.provideCompositeDisposable(), RxJavaModule_ProvideCompositeDisposableFactory.provideCompositeDisposable(), blockUsersRepositoryProvider.get(), moderationRepositoryProvider.get(), followershipRepositoryProvider.get(), profileRepositoryProvider.get(), RxJavaModule_ProvideCompositeDisposableFactory.provideCompositeDisposable());
    }

    private MyRecentsPresenterImpl myRecentsPresenterImpl() {
      // Presenter for the user's own recents: the shared recents repository plus one disposable.
      return new MyRecentsPresenterImpl(recentsRepositoryProvider.get(), RxJavaModule_ProvideCompositeDisposableFactory.provideCompositeDisposable());
    }

    private FeedLikesPresenterImpl feedLikesPresenterImpl() {
      // Same two-argument shape as MyRecentsPresenterImpl, sharing the same recents repository.
      return new FeedLikesPresenterImpl(recentsRepositoryProvider.get(), RxJavaModule_ProvideCompositeDisposableFactory.provideCompositeDisposable());
    }

    /**
     * Gives the fragment a new RecentsPresenterImpl; the five repositories inside are shared with
     * other targets injected from this component.
     */
    private RecentsFragment injectRecentsFragment(RecentsFragment instance) {
      RecentsFragment_MembersInjector.injectPresenter(instance, recentsPresenterImpl());
      return instance;
    }

    private MyRecentsFragment injectMyRecentsFragment(MyRecentsFragment instance) {
      MyRecentsFragment_MembersInjector.injectPresenter(instance, myRecentsPresenterImpl());
      return instance;
    }

    /**
     * Sets the repository field on an existing presenter object; the presenter's creation happens
     * elsewhere, and only its field is filled here.
     */
    private RecordedAudioPresenterImpl injectRecordedAudioPresenterImpl(RecordedAudioPresenterImpl instance) {
      RecordedAudioPresenterImpl_MembersInjector.injectRepo(instance, recentsRepositoryProvider.get());
      return instance;
    }

    private FeedLikesFragment injectFeedLikesFragment(FeedLikesFragment instance) {
      FeedLikesFragment_MembersInjector.injectPresenter(instance, feedLikesPresenterImpl());
      return instance;
    }
  }

  /**
   * "More" subcomponent: one memoized service and repository and one fragment.
   */
  private static final class MoreComponentImpl implements MoreComponent {
    private final DaggerAppComponent appComponent;

    private final MoreComponentImpl moreComponentImpl = this;

    private Provider<MoreService> provideMoreServiceProvider;

    private Provider<MoreRepository> moreRepositoryProvider;

    private MoreComponentImpl(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;

      initialize();

    }

    private void initialize() {
      // Service first, then the repository that wraps it; the reverse order would pass a null
      // provider.
      this.provideMoreServiceProvider = DoubleCheck.provider(MoreModule_Companion_ProvideMoreServiceFactory.create(appComponent.provideRetrofitProvider));
      this.moreRepositoryProvider = DoubleCheck.provider(MoreRepository_Factory.create(provideMoreServiceProvider));
    }

    @Override
    public void inject(MoreFragment fragment) {
      injectMoreFragment(fragment);
    }

    private MorePresenterImpl morePresenterImpl() {
      // Repository first, then one composite disposable.
      return new MorePresenterImpl(moreRepositoryProvider.get(), RxJavaModule_ProvideCompositeDisposableFactory.provideCompositeDisposable());
    }

    private MoreFragment injectMoreFragment(MoreFragment instance) {
      MoreFragment_MembersInjector.injectPresenter(instance, morePresenterImpl());
      return instance;
    }
  }

  /**
   * Profile subcomponent with its own memoized profile service and repository and a single
   * fragment.
   */
  private static final class ProfileComponentImpl implements ProfileComponent {
    private final DaggerAppComponent appComponent;

    private final ProfileComponentImpl profileComponentImpl = this;

    private Provider<ProfileService> provideProfileServiceProvider;

    private Provider<ProfileRepository> profileRepositoryProvider;

    private ProfileComponentImpl(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;

      initialize();

    }

    private void initialize() {
      // Service is assigned before the repository that reads it.
      this.provideProfileServiceProvider = DoubleCheck.provider(ProfileModule_Companion_ProvideProfileServiceFactory.create(appComponent.provideRetrofitProvider));
      this.profileRepositoryProvider = DoubleCheck.provider(ProfileRepository_Factory.create(provideProfileServiceProvider));
    }

    @Override
    public void inject(ProfileFragment profileFragment) {
      injectProfileFragment(profileFragment);
    }

    private ProfilePresenterImpl profilePresenterImpl() {
      // Argument order differs from most presenters here: three separate disposable calls come
      // first and the repository comes last, matching ProfilePresenterImpl's constructor.
      return new ProfilePresenterImpl(RxJavaModule_ProvideCompositeDisposableFactory.provideCompositeDisposable(), RxJavaModule_ProvideCompositeDisposableFactory.provideCompositeDisposable(), RxJavaModule_ProvideCompositeDisposableFactory.provideCompositeDisposable(), profileRepositoryProvider.get());
    }

    /**
     * Builds and sets a new presenter on each injection.
     */
    private ProfileFragment injectProfileFragment(ProfileFragment instance) {
      ProfileFragment_MembersInjector.injectPresenter(instance, profilePresenterImpl());
      return instance;
    }
  }

  /**
   * Notifications subcomponent. It combines a Retrofit service with a database DAO into one
   * memoized repository, which it exposes through notificationsRepo() and injects into its
   * fragment via a presenter.
   */
  private static final class NotificationsComponentImpl implements NotificationsComponent {
    private final DaggerAppComponent appComponent;

    private final NotificationsComponentImpl notificationsComponentImpl = this;

    /**
     * Holds the NotificationsService provider; unrelated to the root field of the same name.
     */
    private Provider<NotificationsService> provideServiceProvider;

    private Provider<NotificationsDao> provideDaoProvider;

    private Provider<NotificationsRepository> notificationsRepositoryProvider;

    private NotificationsComponentImpl(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;

      initialize();

    }

    /**
     * Service and DAO come before the repository, which receives both providers.
     */
    private void initialize() {
      this.provideServiceProvider = DoubleCheck.provider(NotificationsModule_Companion_ProvideServiceFactory.create(appComponent.provideRetrofitProvider));
      this.provideDaoProvider = DoubleCheck.provider(NotificationsModule_Companion_ProvideDaoFactory.create(appComponent.provideDatabaseProvider));
      // Repository needs Retrofit and the database, both borrowed from the root.
      this.notificationsRepositoryProvider = DoubleCheck.provider(NotificationsRepository_Factory.create(provideServiceProvider, provideDaoProvider));
    }

    /**
     * Returns the same repository instance that NotificationsPresenterImpl receives from this
     * component.
     */
    @Override
    public NotificationsRepository notificationsRepo() {
      return notificationsRepositoryProvider.get();
    }

    @Override
    public void inject(NotificationsFragment fragment) {
      injectNotificationsFragment(fragment);
    }

    private NotificationsPresenterImpl notificationsPresenterImpl() {
      // Repository plus one composite disposable, in that order.
      return new NotificationsPresenterImpl(notificationsRepositoryProvider.get(), RxJavaModule_ProvideCompositeDisposableFactory.provideCompositeDisposable());
    }

    private NotificationsFragment injectNotificationsFragment(NotificationsFragment instance) {
      NotificationsFragment_MembersInjector.injectPresenter(instance, notificationsPresenterImpl());
      return instance;
    }
  }

  /**
   * Authentication subcomponent: one memoized service and repository shared by the phone, OTP and
   * referral presenters.
   */
  private static final class AuthenticationComponentImpl implements AuthenticationComponent {
    private final DaggerAppComponent appComponent;

    private final AuthenticationComponentImpl authenticationComponentImpl = this;

    private Provider<AuthenticationService> provideAuthenticationServiceProvider;

    private Provider<AuthenticationRepository> authenticationRepositoryProvider;

    private AuthenticationComponentImpl(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;

      initialize();

    }

    private void initialize() {
      // The repository line depends on the service line just above it.
      this.provideAuthenticationServiceProvider = DoubleCheck.provider(AuthenticationModule_Companion_ProvideAuthenticationServiceFactory.create(appComponent.provideRetrofitProvider));
      this.authenticationRepositoryProvider = DoubleCheck.provider(AuthenticationRepository_Factory.create(provideAuthenticationServiceProvider));
    }

    @Override
    public void inject(PhoneAuthenticationFragment fragment) {
      injectPhoneAuthenticationFragment(fragment);
    }

    @Override
    public void inject(OtpFragment fragment) {
      injectOtpFragment(fragment);
    }

    @Override
    public void inject(ReferralFragment fragment) {
      injectReferralFragment(fragment);
    }

    private PhoneAuthenticationPresenterImpl phoneAuthenticationPresenterImpl() {
      // Phone presenter gets the repository and one disposable.
      return new PhoneAuthenticationPresenterImpl(authenticationRepositoryProvider.get(), RxJavaModule_ProvideCompositeDisposableFactory.provideCompositeDisposable());
    }

    private OtpPresenterImpl otpPresenterImpl() {
      // OTP presenter gets the repository plus two separate disposable calls, in constructor
      // order.
      return new OtpPresenterImpl(authenticationRepositoryProvider.get(), RxJavaModule_ProvideCompositeDisposableFactory.provideCompositeDisposable(), RxJavaModule_ProvideCompositeDisposableFactory.provideCompositeDisposable());
    }

    private ReferralPresenterImpl referralPresenterImpl() {
      // Referral presenter has the same two-argument shape as the phone presenter.
      return new ReferralPresenterImpl(authenticationRepositoryProvider.get(), RxJavaModule_ProvideCompositeDisposableFactory.provideCompositeDisposable());
    }

    /**
     * Each injection creates a new presenter around the shared authentication repository.
     */
    private PhoneAuthenticationFragment injectPhoneAuthenticationFragment(PhoneAuthenticationFragment instance) {
      PhoneAuthenticationFragment_MembersInjector.injectPresenter(instance, phoneAuthenticationPresenterImpl());
      return instance;
    }

    private OtpFragment injectOtpFragment(OtpFragment instance) {
      OtpFragment_MembersInjector.injectPresenter(instance, otpPresenterImpl());
      return instance;
    }

    private ReferralFragment injectReferralFragment(ReferralFragment instance) {
      ReferralFragment_MembersInjector.injectPresenter(instance, referralPresenterImpl());
      return instance;
    }
  }

  /**
   * Redeem-gifts subcomponent: one memoized repository feeds two presenters for two fragments.
   */
  private static final class RedeemGiftsComponentImpl implements RedeemGiftsComponent {
    private final DaggerAppComponent appComponent;

    private final RedeemGiftsComponentImpl redeemGiftsComponentImpl = this;

    private Provider<RedeemGiftsService> provideRedeemGiftsServiceProvider;

    private Provider<RedeemGiftsRepository> redeemGiftsRepositoryProvider;

    private RedeemGiftsComponentImpl(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;

      initialize();

    }

    private void initialize() {
      // Service before repository; the repository factory captures whatever the service field
      // holds at this moment.
      this.provideRedeemGiftsServiceProvider = DoubleCheck.provider(RedeemGiftsModule_Companion_ProvideRedeemGiftsServiceFactory.create(appComponent.provideRetrofitProvider));
      this.redeemGiftsRepositoryProvider = DoubleCheck.provider(RedeemGiftsRepository_Factory.create(provideRedeemGiftsServiceProvider));
    }

    @Override
    public void inject(RedeemGiftsFragment fragment) {
      injectRedeemGiftsFragment(fragment);
    }

    @Override
    public void inject(RedeemedGiftsFragment fragment) {
      injectRedeemedGiftsFragment(fragment);
    }

    private RedeemGiftsPresenterImpl redeemGiftsPresenterImpl() {
      // Both presenters in this class receive the same repository instance when built from one
      // component.
      return new RedeemGiftsPresenterImpl(redeemGiftsRepositoryProvider.get(), RxJavaModule_ProvideCompositeDisposableFactory.provideCompositeDisposable());
    }

    private RedeemedGiftsPresenterImpl redeemedGiftsPresenterImpl() {
      // Same arguments as the redeem presenter: shared repository and one disposable.
      return new RedeemedGiftsPresenterImpl(redeemGiftsRepositoryProvider.get(), RxJavaModule_ProvideCompositeDisposableFactory.provideCompositeDisposable());
    }

    private RedeemGiftsFragment injectRedeemGiftsFragment(RedeemGiftsFragment instance) {
      RedeemGiftsFragment_MembersInjector.injectPresenter(instance, redeemGiftsPresenterImpl());
      return instance;
    }

    private RedeemedGiftsFragment injectRedeemedGiftsFragment(RedeemedGiftsFragment instance) {
      RedeemedGiftsFragment_MembersInjector.injectPresenter(instance, redeemedGiftsPresenterImpl());
      return instance;
    }
  }

  /**
   * Discussions subcomponent. It builds its own discussions, block-users and moderation
   * repositories; DiscussionsPresenterImpl takes all three, and the add and topics presenters take
   * only the discussions repository.
   */
  private static final class DiscussionsComponentImpl implements DiscussionsComponent {
    private final DaggerAppComponent appComponent;

    private final DiscussionsComponentImpl discussionsComponentImpl = this;

    /**
     * Holds the DiscussionsService provider; this class's unqualified uses of the name resolve
     * here.
     */
    private Provider<DiscussionsService> provideServiceProvider;

    private Provider<DiscussionsRepository> discussionsRepositoryProvider;

    private Provider<BlockUsersService> provideBlockUsersServiceProvider;

    private Provider<BlockUsersRepository> blockUsersRepositoryProvider;

    private Provider<ModerationService> provideModerationServiceProvider;

    private Provider<ModerationRepository> moderationRepositoryProvider;

    private DiscussionsComponentImpl(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;

      initialize();

    }

    private void initialize() {
      // Three service and repository pairs, each repository line placed directly after the service
      // it wraps.
      this.provideServiceProvider = DoubleCheck.provider(DiscussionsModule_Companion_ProvideServiceFactory.create(appComponent.provideRetrofitProvider));
      this.discussionsRepositoryProvider = DoubleCheck.provider(DiscussionsRepository_Factory.create(provideServiceProvider));
      this.provideBlockUsersServiceProvider = DoubleCheck.provider(BlockUsersModule_Companion_ProvideBlockUsersServiceFactory.create(appComponent.provideRetrofitProvider));
      this.blockUsersRepositoryProvider = DoubleCheck.provider(BlockUsersRepository_Factory.create(provideBlockUsersServiceProvider));
      this.provideModerationServiceProvider = DoubleCheck.provider(ModerationModule_ProvideServiceFactory.create(appComponent.provideRetrofitProvider));
      this.moderationRepositoryProvider = DoubleCheck.provider(ModerationRepository_Factory.create(provideModerationServiceProvider));
    }

    @Override
    public void inject(DiscussionsFragment fragment) {
      injectDiscussionsFragment(fragment);
    }

    @Override
    public void inject(AddDiscussionFragment fragment) {
      injectAddDiscussionFragment(fragment);
    }

    @Override
    public void inject(DiscussionTopicsFragment fragment) {
      injectDiscussionTopicsFragment(fragment);
    }

    private DiscussionsPresenterImpl discussionsPresenterImpl() {
      // Four positional arguments: discussions repository, one disposable, then the block-users
      // and moderation repositories.
      return new DiscussionsPresenterImpl(discussionsRepositoryProvider.get(), RxJavaModule_ProvideCompositeDisposableFactory.provideCompositeDisposable(), blockUsersRepositoryProvider.get(), moderationRepositoryProvider.get());
    }

    private AddDiscussionPresenterImpl addDiscussionPresenterImpl() {
      // Add-discussion presenter gets the discussions repository and one disposable.
      return new AddDiscussionPresenterImpl(discussionsRepositoryProvider.get(), RxJavaModule_ProvideCompositeDisposableFactory.provideCompositeDisposable());
    }

    private DiscussionTopicsPresenterImpl discussionTopicsPresenterImpl() {
      // Topics presenter has the same two-argument shape, sharing the discussions repository.
      return new DiscussionTopicsPresenterImpl(discussionsRepositoryProvider.get(), RxJavaModule_ProvideCompositeDisposableFactory.provideCompositeDisposable());
    }

    /**
     * Each call sets a newly built presenter on the fragment.
     */
    private DiscussionsFragment injectDiscussionsFragment(DiscussionsFragment instance) {
      DiscussionsFragment_MembersInjector.injectPresenter(instance, discussionsPresenterImpl());
      return instance;
    }

    private AddDiscussionFragment injectAddDiscussionFragment(AddDiscussionFragment instance) {
      AddDiscussionFragment_MembersInjector.injectPresenter(instance, addDiscussionPresenterImpl());
      return instance;
    }

    private DiscussionTopicsFragment injectDiscussionTopicsFragment(DiscussionTopicsFragment instance) {
      DiscussionTopicsFragment_MembersInjector.injectPresenter(instance, discussionTopicsPresenterImpl());
      return instance;
    }
  }

  /**
   * Block-users subcomponent with a single service and repository pair and one fragment.
   */
  private static final class BlockUsersComponentImpl implements BlockUsersComponent {
    private final DaggerAppComponent appComponent;

    private final BlockUsersComponentImpl blockUsersComponentImpl = this;

    private Provider<BlockUsersService> provideBlockUsersServiceProvider;

    private Provider<BlockUsersRepository> blockUsersRepositoryProvider;

    private BlockUsersComponentImpl(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;

      initialize();

    }

    private void initialize() {
      // Service before repository; the repository reads the service provider handed to it here.
      this.provideBlockUsersServiceProvider = DoubleCheck.provider(BlockUsersModule_Companion_ProvideBlockUsersServiceFactory.create(appComponent.provideRetrofitProvider));
      this.blockUsersRepositoryProvider = DoubleCheck.provider(BlockUsersRepository_Factory.create(provideBlockUsersServiceProvider));
    }

    @Override
    public void inject(BlockedUsersFragment fragment) {
      injectBlockedUsersFragment(fragment);
    }

    private BlockedUsersPresenterImpl blockedUsersPresenterImpl() {
      // Repository first, then one composite disposable.
      return new BlockedUsersPresenterImpl(blockUsersRepositoryProvider.get(), RxJavaModule_ProvideCompositeDisposableFactory.provideCompositeDisposable());
    }

    private BlockedUsersFragment injectBlockedUsersFragment(BlockedUsersFragment instance) {
      BlockedUsersFragment_MembersInjector.injectPresenter(instance, blockedUsersPresenterImpl());
      return instance;
    }
  }

  /**
   * Followership subcomponent with one service and repository pair and one fragment.
   */
  private static final class FollowershipComponentImpl implements FollowershipComponent {
    private final DaggerAppComponent appComponent;

    private final FollowershipComponentImpl followershipComponentImpl = this;

    private Provider<FollowershipService> provideServiceProvider;

    private Provider<FollowershipRepository> followershipRepositoryProvider;

    private FollowershipComponentImpl(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;

      initialize();

    }

    private void initialize() {
      // Service assigned first, since the repository on the next line takes it.
      this.provideServiceProvider = DoubleCheck.provider(FollowershipModule_Companion_ProvideServiceFactory.create(appComponent.provideRetrofitProvider));
      this.followershipRepositoryProvider = DoubleCheck.provider(FollowershipRepository_Factory.create(provideServiceProvider));
    }

    @Override
    public void inject(FollowershipFragment fragment) {
      injectFollowershipFragment(fragment);
    }

    private FollowershipPresenterImpl followershipPresenterImpl() {
      // Repository plus one composite disposable.
      return new FollowershipPresenterImpl(followershipRepositoryProvider.get(), RxJavaModule_ProvideCompositeDisposableFactory.provideCompositeDisposable());
    }

    private FollowershipFragment injectFollowershipFragment(FollowershipFragment instance) {
      FollowershipFragment_MembersInjector.injectPresenter(instance, followershipPresenterImpl());
      return instance;
    }
  }

  /**
   * Returns the memoized Gson, the same one Retrofit was built with.
   */
  @Override
  public Gson customGson() {
    return provideGsonProvider.get();
  }

  /**
   * Returns the shared client that Retrofit and Picasso also use.
   */
  @Override
  public OkHttpClient httpClient() {
    return provideHttpClientProvider.get();
  }

  /**
   * Returns the single database instance that subcomponents use for their DAOs.
   */
  @Override
  public AppDatabase appDatabase() {
    return provideDatabaseProvider.get();
  }

  /**
   * Returns the memoized Picasso built on the shared HTTP client.
   */
  @Override
  public Picasso getCustomPicassoInstance() {
    return providePicassoProvider.get();
  }

  /**
   * Reads the root's own provideServiceProvider, which here holds the votes service.
   */
  @Override
  public VotesService votesService() {
    return provideServiceProvider.get();
  }

  /**
   * Fills every provider field in dependency order; each line passes the current value of earlier
   * fields to a factory, so moving a line above its inputs would hand that factory a null
   * provider. Nothing is actually built here: DoubleCheck defers construction to the first get.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Context contextParam) {
    // Gson and the three interceptors have no inputs, so they come first.
    this.provideGsonProvider = DoubleCheck.provider(ApiModule_ProvideGsonFactory.create());
    this.provideLoggingInterceptorProvider = DoubleCheck.provider(ApiModule_ProvideLoggingInterceptorFactory.create());
    this.provideNetworkInterceptorProvider = DoubleCheck.provider(ApiModule_ProvideNetworkInterceptorFactory.create());
    this.provideResponseInterceptorProvider = DoubleCheck.provider(ApiModule_ProvideResponseInterceptorFactory.create());
    // Needs all three interceptor providers assigned above; their positions here determine which
    // interceptor goes in which slot of the client factory.
    this.provideHttpClientProvider = DoubleCheck.provider(ApiModule_ProvideHttpClientFactory.create(provideLoggingInterceptorProvider, provideNetworkInterceptorProvider, provideResponseInterceptorProvider));
    this.provideRetrofitProvider = DoubleCheck.provider(ApiModule_ProvideRetrofitFactory.create(provideHttpClientProvider, provideGsonProvider));
    // Context is wrapped without DoubleCheck because it already holds the single instance passed
    // to create.
    this.contextProvider = InstanceFactory.create(contextParam);
    this.provideDatabaseProvider = DoubleCheck.provider(DatabaseModule_ProvideDatabaseFactory.create(contextProvider));
    // Picasso takes the same HTTP client provider as Retrofit, so both share one OkHttpClient.
    this.providePicassoProvider = DoubleCheck.provider(PicassoModule_ProvidePicassoFactory.create(contextProvider, provideHttpClientProvider));
    // Firebase service, then FirebaseUtils on top of it; the order of these two lines must be
    // kept.
    this.provideFirebaseServiceProvider = DoubleCheck.provider(FirebaseModule_Companion_ProvideFirebaseServiceFactory.create(provideRetrofitProvider));
    this.firebaseUtilsProvider = DoubleCheck.provider(FirebaseUtils_Factory.create(provideFirebaseServiceProvider));
    // Votes service built from the shared Retrofit; read by votesService().
    this.provideServiceProvider = DoubleCheck.provider(VotesModule_Companion_ProvideServiceFactory.create(provideRetrofitProvider));
  }

  /**
   * Returns the memoized FirebaseUtils for this root.
   */
  @Override
  public FirebaseUtils firebaseUtils() {
    return firebaseUtilsProvider.get();
  }

  /**
   * Each call returns a new factory object; subcomponent state lives in what create builds, not in
   * the factory.
   */
  @Override
  public VisitManagementComponent.Factory visitManagementComponent() {
    return new VisitManagementComponentFactory(appComponent);
  }

  /**
   * Calling create twice on factories from here yields two lease subcomponents with separate
   * repositories and view models.
   */
  @Override
  public LeaseManagementComponent.Factory leaseManagementComponent() {
    return new LeaseManagementComponentFactory(appComponent);
  }

  /**
   * Comments factory; each component it creates owns five repositories of its own.
   */
  @Override
  public CommentsComponent.Factory commentsComponent() {
    return new CommentsComponentFactory(appComponent);
  }

  /**
   * Entities factory bound to this root's Retrofit.
   */
  @Override
  public EntitiesComponent.Factory entitiesComponent() {
    return new EntitiesComponentFactory(appComponent);
  }

  /**
   * ID card factory bound to this root.
   */
  @Override
  public IDCardComponent.Factory idCardComponent() {
    return new IDCardComponentFactory(appComponent);
  }

  /**
   * Recents factory; its components need this root's Retrofit and database.
   */
  @Override
  public RecentsComponent.Factory recentsComponent() {
    return new RecentsComponentFactory(appComponent);
  }

  /**
   * "More" factory bound to this root.
   */
  @Override
  public MoreComponent.Factory moreComponent() {
    return new MoreComponentFactory(appComponent);
  }

  /**
   * Profile factory; its repository is independent of the profile repository inside recents
   * components.
   */
  @Override
  public ProfileComponent.Factory profileComponent() {
    return new ProfileComponentFactory(appComponent);
  }

  /**
   * Notifications factory; its components combine this root's Retrofit and database.
   */
  @Override
  public NotificationsComponent.Factory notificationsComponent() {
    return new NotificationsComponentFactory(appComponent);
  }

  /**
   * Authentication factory bound to this root.
   */
  @Override
  public AuthenticationComponent.Factory authenticationComponent() {
    return new AuthenticationComponentFactory(appComponent);
  }

  /**
   * Redeem-gifts factory bound to this root.
   */
  @Override
  public RedeemGiftsComponent.Factory redeemGiftsComponent() {
    return new RedeemGiftsComponentFactory(appComponent);
  }

  /**
   * Discussions factory; each component it creates builds its own block-users and moderation
   * repositories.
   */
  @Override
  public DiscussionsComponent.Factory discussionsComponent() {
    return new DiscussionsComponentFactory(appComponent);
  }

  /**
   * Block-users factory bound to this root.
   */
  @Override
  public BlockUsersComponent.Factory blockUsersComponent() {
    return new BlockUsersComponentFactory(appComponent);
  }

  /**
   * Followership factory; the last of the fourteen subcomponent entry points, each returning a
   * fresh factory per call.
   */
  @Override
  public FollowershipComponent.Factory followershipComponent() {
    return new FollowershipComponentFactory(appComponent);
  }
}
