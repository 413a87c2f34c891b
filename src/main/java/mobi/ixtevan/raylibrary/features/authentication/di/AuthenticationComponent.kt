/*
 * Dagger subcomponent for the authentication feature, scoped to FeatureScope and built from
 * AuthenticationModule. Its factory takes no arguments, and the three inject methods fill the
 * @Inject fields of the phone, OTP and referral fragments.
 */
package mobi.ixtevan.raylibrary.features.authentication.di

import dagger.Subcomponent
import mobi.ixtevan.raylibrary.di.scope.FeatureScope
import mobi.ixtevan.raylibrary.features.authentication.ui.otp.OtpFragment
import mobi.ixtevan.raylibrary.features.authentication.ui.phoneauthentication.PhoneAuthenticationFragment
import mobi.ixtevan.raylibrary.features.authentication.ui.referral.ReferralFragment

@FeatureScope
@Subcomponent(modules = [AuthenticationModule::class])
interface AuthenticationComponent {
    @Subcomponent.Factory
    interface Factory {
        fun create(): AuthenticationComponent
    }

    fun inject(fragment: PhoneAuthenticationFragment)

    fun inject(fragment: OtpFragment)

    fun inject(fragment: ReferralFragment)
}
