/*
 * Dagger subcomponent under FeatureScope that injects both redeem-gift fragments using bindings
 * from RedeemGiftsModule. Each instance made by the Factory holds its own scoped objects, so
 * fragments share them only when they are injected from the same instance.
 */
package mobi.ixtevan.raylibrary.features.redeemgifts.di

import dagger.Subcomponent

import mobi.ixtevan.raylibrary.di.scope.FeatureScope
import mobi.ixtevan.raylibrary.features.redeemgifts.ui.redeemedgifts.RedeemedGiftsFragment
import mobi.ixtevan.raylibrary.features.redeemgifts.ui.redeemgifts.RedeemGiftsFragment

@Subcomponent(modules = [RedeemGiftsModule::class])
@FeatureScope
interface RedeemGiftsComponent {
    fun inject(fragment: RedeemGiftsFragment)
    fun inject(fragment: RedeemedGiftsFragment)

    @Subcomponent.Factory
    interface Factory {

        fun create(): RedeemGiftsComponent
    }
}
