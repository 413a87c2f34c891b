package mobi.ixtevan.raylibrary.features.leasemanagement.ui

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import mobi.ixtevan.raylibrary.features.leasemanagement.model.LeaseMember

/**
 * State shared by the lease screens of one LeaseManagementComponent: the add-member screen
 * reports each member it added, and the members list, still open below it, takes them in.
 */
class LeaseManagementViewModel {

    private val addedMembers: PublishSubject<LeaseMember> = PublishSubject.create()

    fun onMemberAdded(member: LeaseMember) {
        addedMembers.onNext(member)
    }

    /**
     * Emits only the members added after subscribing.
     */
    fun getAddedMembers(): Observable<LeaseMember> = addedMembers
}
