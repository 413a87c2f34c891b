/*
 * Supplies the lease-management subcomponent's bindings. Three static providers build the view
 * model, the Retrofit service and the DAO. Each of the three is FeatureScope, so one instance
 * lives per component. The @Binds methods map each screen's Presenter contract to its
 * implementation, so fragments depend on the interface only.
 */
package mobi.ixtevan.raylibrary.features.leasemanagement.di;

import dagger.Binds;
import dagger.Provides;

import mobi.ixtevan.raylibrary.database.AppDatabase;
import mobi.ixtevan.raylibrary.di.scope.FeatureScope;
import mobi.ixtevan.raylibrary.features.leasemanagement.api.LeaseService;
import mobi.ixtevan.raylibrary.features.leasemanagement.database.dao.LeaseDao;
import mobi.ixtevan.raylibrary.features.leasemanagement.ui.LeaseManagementViewModel;
import mobi.ixtevan.raylibrary.features.leasemanagement.ui.landlord.LandlordContract;
import mobi.ixtevan.raylibrary.features.leasemanagement.ui.landlord.LandlordPresenterImpl;
import mobi.ixtevan.raylibrary.features.leasemanagement.ui.landlorddues.LandlordDuesContract;
import mobi.ixtevan.raylibrary.features.leasemanagement.ui.landlorddues.LandlordDuesPresenterImpl;
import mobi.ixtevan.raylibrary.features.leasemanagement.ui.landlordpayments.LandlordPaymentsContract;
import mobi.ixtevan.raylibrary.features.leasemanagement.ui.landlordpayments.LandlordPaymentsPresenterImpl;
import mobi.ixtevan.raylibrary.features.leasemanagement.ui.landlordunits.LandlordUnitsContract;
import mobi.ixtevan.raylibrary.features.leasemanagement.ui.landlordunits.LandlordUnitsPresenterImpl;
import mobi.ixtevan.raylibrary.features.leasemanagement.ui.lease.LeaseContract;
import mobi.ixtevan.raylibrary.features.leasemanagement.ui.lease.LeasePresenterImpl;
import mobi.ixtevan.raylibrary.features.leasemanagement.ui.leaseinvoices.LeaseInvoicesContract;
import mobi.ixtevan.raylibrary.features.leasemanagement.ui.leaseinvoices.LeaseInvoicesPresenterImpl;
import mobi.ixtevan.raylibrary.features.leasemanagement.ui.leasemembers.LeaseMembersContract;
import mobi.ixtevan.raylibrary.features.leasemanagement.ui.leasemembers.LeaseMembersPresenterImpl;
import mobi.ixtevan.raylibrary.features.leasemanagement.ui.leasemembers.addmembers.AddLeaseMemberContract;
import mobi.ixtevan.raylibrary.features.leasemanagement.ui.leasemembers.addmembers.AddLeaseMemberPresenterImpl;
import mobi.ixtevan.raylibrary.features.leasemanagement.ui.marketplace.MarketplaceContract;
import mobi.ixtevan.raylibrary.features.leasemanagement.ui.marketplace.MarketplacePresenterImpl;
import mobi.ixtevan.raylibrary.features.leasemanagement.ui.paymentdetails.PaymentDetailsContract;
import mobi.ixtevan.raylibrary.features.leasemanagement.ui.paymentdetails.PaymentDetailsPresenterImpl;
import mobi.ixtevan.raylibrary.features.leasemanagement.ui.signlease.SignLeaseContract;
import mobi.ixtevan.raylibrary.features.leasemanagement.ui.signlease.SignLeasePresenterImpl;
import mobi.ixtevan.raylibrary.features.leasemanagement.ui.unitbuilding.UnitBuildingContract;
import mobi.ixtevan.raylibrary.features.leasemanagement.ui.unitbuilding.UnitBuildingPresenterImpl;
import mobi.ixtevan.raylibrary.features.leasemanagement.ui.uploaddocuments.UploadDocumentsContract;
import mobi.ixtevan.raylibrary.features.leasemanagement.ui.uploaddocuments.UploadDocumentsPresenterImpl;
import mobi.ixtevan.raylibrary.features.leasemanagement.ui.uploadinvoicedocuments.UploadInvoiceDocumentsContract;
import mobi.ixtevan.raylibrary.features.leasemanagement.ui.uploadinvoicedocuments.UploadInvoiceDocumentsPresenterImpl;

import retrofit2.Retrofit;

@dagger.Module
public abstract class LeaseManagementModule {

    /**
     * Constructed directly with new; the scope gives one shared instance per component.
     */
    @FeatureScope
    @Provides
    static LeaseManagementViewModel provideLeaseManagementViewModel() {
        return new LeaseManagementViewModel();
    }

    @FeatureScope
    @Provides
    static LeaseService provideLeaseService(Retrofit retrofit) {
        return retrofit.create(LeaseService.class);
    }


    @FeatureScope
    @Provides
    static LeaseDao provideLeaseDao(AppDatabase appDatabase) {
        // The DAO is taken from the shared AppDatabase rather than created here.
        return appDatabase.leaseDao();
    }

    @Binds
    abstract AddLeaseMemberContract.Presenter provideAddLeaseMemberPresenter(AddLeaseMemberPresenterImpl impl);

    @Binds
    abstract LandlordContract.Presenter provideLandlordPresenter(LandlordPresenterImpl presenter);

    @Binds
    abstract PaymentDetailsContract.Presenter providePaymentDetailsPresenter(PaymentDetailsPresenterImpl presenter);

    @Binds
    abstract UploadDocumentsContract.Presenter provideUploadDocumentsPresenter(UploadDocumentsPresenterImpl presenter);

    @Binds
    abstract UploadInvoiceDocumentsContract.Presenter provideUploadInvoiceDocumentsPresenter(UploadInvoiceDocumentsPresenterImpl presenter);

    @Binds
    abstract LandlordUnitsContract.Presenter provideLandlordUnitsPresenter(LandlordUnitsPresenterImpl presenter);

    @Binds
    abstract LandlordDuesContract.Presenter provideLandlordDuesPresenter(LandlordDuesPresenterImpl presenter);

    @Binds
    abstract LandlordPaymentsContract.Presenter provideLandlordPaymentsPresenter(LandlordPaymentsPresenterImpl presenter);

    @Binds
    abstract MarketplaceContract.Presenter provideMarketplacePresenter(MarketplacePresenterImpl presenter);

    @Binds
    abstract LeaseMembersContract.Presenter provideLeaseMembersPresenter(LeaseMembersPresenterImpl presenter);

    @Binds
    abstract LeaseContract.Presenter provideLeasePresenter(LeasePresenterImpl presenter);

    @Binds
    abstract LeaseInvoicesContract.Presenter provideLeaseInvoicesPresenter(LeaseInvoicesPresenterImpl presenter);

    @Binds
    abstract SignLeaseContract.Presenter provideSignLeasePresenter(SignLeasePresenterImpl presenter);

    @Binds
    abstract UnitBuildingContract.Presenter provideUnitBuildingPresenter(UnitBuildingPresenterImpl presenter);

}
