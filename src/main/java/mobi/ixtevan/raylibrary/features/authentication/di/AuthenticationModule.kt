/*
 * Tells Dagger which implementation backs each presenter interface used by the authentication
 * fragments, and how to build the network service. The @Binds methods map each Impl class to its
 * contract's Presenter type, so Dagger must be able to build those Impl classes itself. Retrofit
 * is not provided here and must be supplied by the enclosing graph.
 */
package mobi.ixtevan.raylibrary.features.authentication.di

import dagger.Binds
import dagger.Module
import dagger.Provides
import mobi.ixtevan.raylibrary.di.scope.FeatureScope
import mobi.ixtevan.raylibrary.features.authentication.api.AuthenticationService
import mobi.ixtevan.raylibrary.features.authentication.ui.otp.OtpContract
import mobi.ixtevan.raylibrary.features.authentication.ui.otp.OtpPresenterImpl
import mobi.ixtevan.raylibrary.features.authentication.ui.phoneauthentication.PhoneAuthenticationContract
import mobi.ixtevan.raylibrary.features.authentication.ui.phoneauthentication.PhoneAuthenticationPresenterImpl
import mobi.ixtevan.raylibrary.features.authentication.ui.referral.ReferralContract
import mobi.ixtevan.raylibrary.features.authentication.ui.referral.ReferralPresenterImpl
import retrofit2.Retrofit

@Module
abstract class AuthenticationModule {

    @Binds
    abstract fun providePhoneRegistrationPresenter(
        presenter: PhoneAuthenticationPresenterImpl
    ): PhoneAuthenticationContract.Presenter

    @Binds
    abstract fun provideOtpPresenter(
        presenter: OtpPresenterImpl
    ): OtpContract.Presenter

    @Binds
    abstract fun provideReferralPresenter(
        presenter: ReferralPresenterImpl
    ): ReferralContract.Presenter

    companion object {
        @FeatureScope
        @Provides
        fun provideAuthenticationService(retrofit: Retrofit): AuthenticationService {
            return retrofit.create(AuthenticationService::class.java)
        }
    }
}
