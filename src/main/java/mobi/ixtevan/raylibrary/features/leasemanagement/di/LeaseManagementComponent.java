/*
 * A Dagger subcomponent in FeatureScope for the lease-management screens. Its bindings come from
 * LeaseManagementModule and the parent graph it is created from. Each inject method fills the
 * injected fields of one fragment type. Objects scoped to FeatureScope are shared by every
 * fragment injected through the same component instance.
 */
package mobi.ixtevan.raylibrary.features.leasemanagement.di;

import dagger.Subcomponent;

import mobi.ixtevan.raylibrary.di.scope.FeatureScope;
import mobi.ixtevan.raylibrary.features.leasemanagement.model.LeaseManagementRepository;
import mobi.ixtevan.raylibrary.features.leasemanagement.ui.landlord.LandlordFragment;
import mobi.ixtevan.raylibrary.features.leasemanagement.ui.landlorddues.LandlordDuesFragment;
import mobi.ixtevan.raylibrary.features.leasemanagement.ui.landlordpayments.LandlordPaymentsFragment;
import mobi.ixtevan.raylibrary.features.leasemanagement.ui.landlordunits.LandlordUnitsFragment;
import mobi.ixtevan.raylibrary.features.leasemanagement.ui.lease.LeaseFragment;
import mobi.ixtevan.raylibrary.features.leasemanagement.ui.leaseinvoices.LeaseInvoicesFragment;
import mobi.ixtevan.raylibrary.features.leasemanagement.ui.leasemembers.LeaseMembersFragment;
import mobi.ixtevan.raylibrary.features.leasemanagement.ui.leasemembers.addmembers.AddLeaseMemberFragment;
import mobi.ixtevan.raylibrary.features.leasemanagement.ui.marketplace.MarketplaceFragment;
import mobi.ixtevan.raylibrary.features.leasemanagement.ui.paymentdetails.PaymentDetailsFragment;
import mobi.ixtevan.raylibrary.features.leasemanagement.ui.signlease.SignLeaseFragment;
import mobi.ixtevan.raylibrary.features.leasemanagement.ui.unitbuilding.UnitBuildingFragment;
import mobi.ixtevan.raylibrary.features.leasemanagement.ui.uploaddocuments.UploadDocumentsFragment;
import mobi.ixtevan.raylibrary.features.leasemanagement.ui.uploadinvoicedocuments.UploadInvoiceDocumentsFragment;

@FeatureScope
@Subcomponent(modules = {LeaseManagementModule.class})
public interface LeaseManagementComponent {

    // The factory takes no arguments, so everything the component needs comes from its module or
    // the parent graph.
    @Subcomponent.Factory
    interface Factory {
        LeaseManagementComponent create();
    }

    void inject(LeaseFragment fragment);

    void inject(LandlordFragment fragment);

    void inject(LeaseMembersFragment fragment);

    void inject(LeaseInvoicesFragment fragment);

    void inject(AddLeaseMemberFragment fragment);

    void inject(SignLeaseFragment fragment);

    void inject(LandlordUnitsFragment fragment);

    void inject(LandlordDuesFragment fragment);

    void inject(LandlordPaymentsFragment fragment);

    void inject(PaymentDetailsFragment paymentDetailsFragment);

    void inject(UploadDocumentsFragment fragment);

    void inject(UploadInvoiceDocumentsFragment fragment);

    void inject(MarketplaceFragment fragment);

    void inject(UnitBuildingFragment fragment);


    // A provision method: it hands out the repository from this component's graph to code that is
    // not field-injected.
    LeaseManagementRepository leaseRepo();

}
