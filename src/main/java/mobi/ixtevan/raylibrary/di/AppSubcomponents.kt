/*
 * Declares, as a Dagger module, the eight subcomponents that any component including this module
 * can create, among them the AuthenticationComponent whose factory AuthenticationActivity uses.
 */
package mobi.ixtevan.raylibrary.di

import dagger.Module
import mobi.ixtevan.raylibrary.features.authentication.di.AuthenticationComponent
import mobi.ixtevan.raylibrary.features.comments.di.CommentsComponent
import mobi.ixtevan.raylibrary.features.leasemanagement.di.LeaseManagementComponent
import mobi.ixtevan.raylibrary.features.more.di.MoreComponent
import mobi.ixtevan.raylibrary.features.recents.di.RecentsComponent
import mobi.ixtevan.raylibrary.features.redeemgifts.di.RedeemGiftsComponent
import mobi.ixtevan.raylibrary.features.visitor_management.di.VisitManagementComponent
import mobi.ixtevan.raylibrary.fragment.entity.di.EntitiesComponent

/**
 * Listing a class here lets Dagger bind that subcomponent's factory or builder in the parent
 * graph, so each listed class must be a Dagger subcomponent.
 */
@Module(subcomponents = [VisitManagementComponent::class, LeaseManagementComponent::class, CommentsComponent::class, EntitiesComponent::class,
	RecentsComponent::class, MoreComponent::class, AuthenticationComponent::class, RedeemGiftsComponent::class])
class AppSubcomponents
