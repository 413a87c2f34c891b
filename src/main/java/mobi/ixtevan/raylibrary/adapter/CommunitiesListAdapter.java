/*
 * Lists communities (Domain objects) in one of two row layouts, chosen by the CommunitiesScreen
 * passed to the constructor. Rows follow the insertion order of the LinkedHashMap, and the active
 * domain's marker is shown where the layout has one. In Switcher mode, tapping a row makes that
 * domain active and starts a fixed chain of calls. First the shared ContactsStore is emptied and
 * the contacts are fetched; on success the feature list is fetched; both failure paths and the
 * final success end in onRequestCompleted. That last step broadcasts a refresh, reopens
 * MainActivity and finishes the current screen. The context is cast to Activity throughout, so the
 * adapter must be created with an Activity.
 */
package mobi.ixtevan.raylibrary.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;

import mobi.ixtevan.http.FooPetition;
import mobi.ixtevan.http.Inquiry;
import mobi.ixtevan.raylibrary.Domain.DomainManager;
import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.activity.MainActivity;
import mobi.ixtevan.raylibrary.activity.contacts.ContactsStore;
import mobi.ixtevan.raylibrary.base.PetitionSilentListener;
import mobi.ixtevan.raylibrary.comm.Petition;
import mobi.ixtevan.raylibrary.comm.handlers.FeaturesListHandler;
import mobi.ixtevan.raylibrary.comm.handlers.UsersHandler;
import mobi.ixtevan.raylibrary.customviews.CustomImageView;
import mobi.ixtevan.raylibrary.features.attendance.settings.AttendanceSettings;
import mobi.ixtevan.raylibrary.object.Domain;
import mobi.ixtevan.raylibrary.object.chat.User;
import mobi.ixtevan.raylibrary.utils.S;
import mobi.ixtevan.rayui.FFTextView;

public class CommunitiesListAdapter extends RecyclerView.Adapter<CommunitiesListAdapter.ViewHolder> {

    /**
     * Row layout chosen once in the constructor: the Switcher screen uses the switcher row and the
     * Profile screen uses the small entity row.
     */
    private final int layoutResId;
    private final CommunitiesScreen mScreen;
    private final Context mContext;
    private LinkedHashMap<String, Domain> domains;

    public CommunitiesListAdapter(Context mContext, LinkedHashMap<String, Domain> domains, CommunitiesScreen screen) {
        this.mContext = mContext;
        this.mScreen = screen;
        this.domains = domains;
        switch (screen) {
            case Switcher:
                layoutResId = R.layout.item_community_switcher;
                break;
            case Profile:
                layoutResId = R.layout.item_entity_small;
                break;
            default:
                layoutResId = 0;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Copies the map's values into an array on each bind to index them by position, following
        // insertion order. For example, position 2 shows the third domain that was put into the
        // map.
        final Domain domain = (Domain) domains.values().toArray()[position];
        holder.name.setText(domain.getName());
        holder.domainIcon.setImageUrl(domain.getImgSmURL());
        holder.domainIcon.setBackgroundResource(R.color.white);
        // The active marker is looked up by ID and may be absent from the row layout. Both
        // branches therefore check it for null, and recycled rows always get their visibility
        // reset.
        if (domain.getId().equals(DomainManager.getActiveDomainId())) {
            if (holder.activeView != null)
                holder.activeView.setVisibility(View.VISIBLE);
        } else if (holder.activeView != null)
            holder.activeView.setVisibility(View.GONE);

        // Only Switcher rows get a click listener. Setting the active domain runs the contacts
        // fetch as its completion callback, so the fetch uses the new active domain ID.
        if (mScreen.equals(CommunitiesScreen.Switcher))
            holder.layout.setOnClickListener((v) -> DomainManager.setActiveDomainID(domain, () -> getContactsList(mContext)));
    }

    /**
     * Empties the shared contact list before the request, so the store holds no contacts from the
     * previous domain while the new ones load. The timestamp is taken before the request starts
     * and is saved only on success.
     */
    private void getContactsList(final Context mContext) {
        ArrayList<User> list = new ArrayList<>();
        ContactsStore.getInstance().setContacts(list);
        final Long currentPeriod = System.currentTimeMillis();
        Petition.getContacts(mContext, DomainManager.getActiveDomainId(), 0L)
                .setPetitionListener(new PetitionSilentListener((Activity) mContext) {
                    @Override
                    public void onSuccessful(Object result, boolean cached) {
                        ArrayList<User> users = ((UsersHandler) result).getContacts();
                        // Sorting uses User's natural ordering, so the stored contact list is
                        // already ordered for its readers.
                        Collections.sort(users);
                        ContactsStore.getInstance().setContacts(users);
                        S.prefs.saveContactLastUpdatedTime(currentPeriod);
                        // The features request starts only after contacts succeed; each failure
                        // path below skips it and goes straight to onRequestCompleted.
                        getFeaturesAndCategoriesByID(mContext);
                    }

                    @Override
                    public void onFailed() {
                        // After an error toast, the flow still finishes through
                        // onRequestCompleted. The user is returned to MainActivity with whatever
                        // data is present.
                        super.onFailed();
                        Toast.makeText(mContext, R.string.server_error, Toast.LENGTH_LONG).show();
                        onRequestCompleted();
                    }

                    @Override
                    public void onConnectionNotAvailable(Inquiry<String> inquiry) {
                        super.onConnectionNotAvailable(inquiry);
                        Toast.makeText(mContext, R.string.there_is_no_internet_connection, Toast.LENGTH_LONG).show();
                        onRequestCompleted();
                    }

                }).run();
    }

    private void getFeaturesAndCategoriesByID(final Context mContext) {
        // The active domain is captured before the request, and the callback writes the fetched
        // features and home categories into that same object.
        final Domain activeDomain = DomainManager.getActiveDomain();
        FooPetition petition = Petition.getFeaturesList(mContext, activeDomain)
                .setPetitionListener(new PetitionSilentListener((Activity) mContext) {
                    @Override
                    public void onSuccessful(Object result, boolean cached) {
                        FeaturesListHandler handler = (FeaturesListHandler) result;
                        activeDomain.setFeatures(handler.getFeatures());
                        activeDomain.setHomeCategories(handler.getCategories());
                        DomainManager.updateDomain(activeDomain);
                        AttendanceSettings attendanceSettings = handler.getAttendanceSettings();
                        // Attendance settings are stored only when the response has them. They are
                        // keyed by the domain ID the response reports, not by the captured domain.
                        if (attendanceSettings != null)
                            S.prefs.getDomainsAttendanceSettings().put(handler.getDomainId(), attendanceSettings);
                        DomainManager.updateDomain(activeDomain);
                        onRequestCompleted();
                    }

                    @Override
                    public void onFailed() {
                        super.onFailed();
                        Toast.makeText(mContext, R.string.server_error, Toast.LENGTH_LONG).show();
                        onRequestCompleted();
                    }

                    @Override
                    public void onConnectionNotAvailable(Inquiry<String> inquiry) {
                        super.onConnectionNotAvailable(inquiry);
                        Toast.makeText(mContext, R.string.there_is_no_internet_connection, Toast.LENGTH_LONG).show();
                        onRequestCompleted();
                    }

                });
        // Unlike the contacts request, this request is explicitly marked non-silent before it
        // runs.
        petition.setSilent(false);
        petition.run();
    }

    /**
     * The single end point of the switch flow. It broadcasts the feature-refresh action, then
     * starts MainActivity with CLEAR_TOP so activities above it are removed. Finally it finishes
     * the current activity, which requires mContext to be an Activity.
     */
    private void onRequestCompleted() {
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("mobi.ixtevan.getray.fetch_features"));
        mContext.startActivity(new Intent(mContext, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        ((Activity) mContext).finish();
    }

    @Override
    public int getItemCount() {
        return domains.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * Selects the row layout and whether rows can be tapped to switch domains.
     */
    public enum CommunitiesScreen {Profile, Switcher}

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final FFTextView name;
        private final CustomImageView domainIcon;
        private final CardView activeView;
        private final RelativeLayout layout;

        /**
         * Both row layouts are looked up with the same view IDs. activeView can come back null,
         * which onBindViewHolder checks for.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.layout);
            name = itemView.findViewById(R.id.lbl_name);
            domainIcon = itemView.findViewById(R.id.img_domain_icon);
            activeView = itemView.findViewById(R.id.active_view);
        }
    }

}
