/*
 * Dagger root graph for the app. It is created once from a Context through the nested Factory and
 * assembles the modules listed on its annotation. It exposes factories for the feature-level
 * subcomponents and hands out the shared singletons, such as Gson, the database, the HTTP client
 * and Picasso, to code that is not injected.
 */
package mobi.ixtevan.raylibrary.di;

import android.content.Context;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import dagger.BindsInstance;
import dagger.Component;

import javax.inject.Singleton;

import mobi.ixtevan.raylibrary.customviews.votecommentview.api.VotesService;
import mobi.ixtevan.raylibrary.customviews.votecommentview.di.VotesModule;
import mobi.ixtevan.raylibrary.database.AppDatabase;
import mobi.ixtevan.raylibrary.di.module.ApiModule;
import mobi.ixtevan.raylibrary.di.module.DatabaseModule;
import mobi.ixtevan.raylibrary.di.module.PicassoModule;
import mobi.ixtevan.raylibrary.di.module.RxJavaModule;
import mobi.ixtevan.raylibrary.di.module.ViewModelModule;
import mobi.ixtevan.raylibrary.features.authentication.di.AuthenticationComponent;
import mobi.ixtevan.raylibrary.features.blockedusers.di.BlockUsersComponent;
import mobi.ixtevan.raylibrary.features.comments.di.CommentsComponent;
import mobi.ixtevan.raylibrary.features.discussions.di.DiscussionsComponent;
import mobi.ixtevan.raylibrary.features.followership.di.FollowershipComponent;
import mobi.ixtevan.raylibrary.features.idCard.di.IDCardComponent;
import mobi.ixtevan.raylibrary.features.leasemanagement.di.LeaseManagementComponent;
import mobi.ixtevan.raylibrary.features.more.di.MoreComponent;
import mobi.ixtevan.raylibrary.features.notifications.di.NotificationsComponent;
import mobi.ixtevan.raylibrary.features.profile.di.ProfileComponent;
import mobi.ixtevan.raylibrary.features.recents.di.RecentsComponent;
import mobi.ixtevan.raylibrary.features.redeemgifts.di.RedeemGiftsComponent;
import mobi.ixtevan.raylibrary.features.visitor_management.di.VisitManagementComponent;
import mobi.ixtevan.raylibrary.fragment.entity.di.EntitiesComponent;
import mobi.ixtevan.raylibrary.utils.firebase.FirebaseUtils;
import mobi.ixtevan.raylibrary.utils.firebase.di.FirebaseModule;

import okhttp3.OkHttpClient;

@Singleton
@Component(modules = {AppSubcomponents.class,
        DatabaseModule.class,
        ApiModule.class,
        RxJavaModule.class,
        ViewModelModule.class,
        PicassoModule.class,
        VotesModule.class,
        FirebaseModule.class
})
public interface AppComponent {

    @Component.Factory
    interface Factory {
        /**
         * The passed Context becomes a bound instance, so every Context dependency in the graph
         * receives this object. For example, the Picasso factory takes a Provider<Context>.
         */
        AppComponent create(@BindsInstance Context context);
    }

    // Each method returns a subcomponent factory. Subcomponents inherit every binding of this
    // graph, so feature code shares the same singleton Gson and OkHttpClient instead of building
    // its own.
    EntitiesComponent.Factory entitiesComponent();
    RecentsComponent.Factory recentsComponent();
    NotificationsComponent.Factory notificationsComponent();
    DiscussionsComponent.Factory discussionsComponent();
    ProfileComponent.Factory profileComponent();
    MoreComponent.Factory moreComponent();
    CommentsComponent.Factory commentsComponent();
    FollowershipComponent.Factory followershipComponent();
    VisitManagementComponent.Factory visitManagementComponent();
    LeaseManagementComponent.Factory leaseManagementComponent();
    //Auth
    AuthenticationComponent.Factory authenticationComponent();

    BlockUsersComponent.Factory blockUsersComponent();

    IDCardComponent.Factory idCardComponent();

    RedeemGiftsComponent.Factory redeemGiftsComponent();

    // This returns the same @Singleton Gson that ApiModule passes into Retrofit's converter. Code
    // that parses JSON by hand therefore uses the same snake_case naming and boolean handling as
    // the API layer.
    Gson customGson();

    AppDatabase appDatabase();

    // This is the single OkHttpClient that Retrofit uses and that the Picasso factory also
    // receives. Its interceptors (headers, domain_id, session capture) therefore apply to both API
    // calls and image loads.
    OkHttpClient httpClient();

    VotesService votesService();

    Picasso getCustomPicassoInstance();

    FirebaseUtils firebaseUtils();
}
