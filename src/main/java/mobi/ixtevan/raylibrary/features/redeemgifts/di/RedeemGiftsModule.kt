/*
 * Tells Dagger which classes satisfy the redeem-gift dependencies. The two presenter contracts are
 * bound to their Impl classes, so an injected Presenter is that Impl. The Retrofit service is
 * built from a Retrofit that the parent graph must supply.
 */
package mobi.ixtevan.raylibrary.features.redeemgifts.di

import dagger.Binds
import dagger.Module
import dagger.Provides

import mobi.ixtevan.raylibrary.di.scope.FeatureScope
import mobi.ixtevan.raylibrary.features.redeemgifts.api.RedeemGiftsService
import mobi.ixtevan.raylibrary.features.redeemgifts.ui.redeemedgifts.RedeemedGiftsContract
import mobi.ixtevan.raylibrary.features.redeemgifts.ui.redeemedgifts.RedeemedGiftsPresenterImpl
import mobi.ixtevan.raylibrary.features.redeemgifts.ui.redeemgifts.RedeemGiftsContract
import mobi.ixtevan.raylibrary.features.redeemgifts.ui.redeemgifts.RedeemGiftsPresenterImpl

import retrofit2.Retrofit

@Module
abstract class RedeemGiftsModule {

    @Binds
    abstract fun provideRedeemGiftsPresenter(presenter: RedeemGiftsPresenterImpl): RedeemGiftsContract.Presenter

    @Binds
    abstract fun provideRedeemedGiftsPresenter(presenter: RedeemedGiftsPresenterImpl): RedeemedGiftsContract.Presenter

    companion object {
        /**
         * FeatureScope means one service instance for each RedeemGiftsComponent, created on first
         * request.
         */
        @Provides
        @FeatureScope
        fun provideRedeemGiftsService(retrofit: Retrofit): RedeemGiftsService =
            retrofit.create(RedeemGiftsService::class.java)
    }
}
