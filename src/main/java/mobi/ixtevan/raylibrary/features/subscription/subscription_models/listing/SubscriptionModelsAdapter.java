/*
 * Adapts a list of subscription models to a RecyclerView. Each view holder wraps one
 * SubscriptionModelView created in code, and each bind sets that card up with its model and a tap
 * callback. The callback forwards the tap to the listener together with MAX_BENEFITS.
 */
package mobi.ixtevan.raylibrary.features.subscription.subscription_models.listing;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import mobi.ixtevan.raylibrary.data.api.model.subscription.SubscriptionModel;
import mobi.ixtevan.raylibrary.features.subscription.common.custom_views.SubscriptionModelView;

/**
 * A bundle's models, each drawn as a SubscriptionModelView card with at most MAX_BENEFITS benefits
 * listed and the rest counted. A tapped card reports its model and that limit.
 */
public class SubscriptionModelsAdapter extends RecyclerView.Adapter<SubscriptionModelsAdapter.ModelViewHolder> {

    public interface OnCallbackListener {
        void onSubscriptionModelSelected(SubscriptionModel model, int maxBenefits);
    }

    /**
     * Given both to the card and to the listener, so whoever receives the tap knows the limit the
     * card was drawn with.
     */
    private static final int MAX_BENEFITS = 3;

    private final Context context;
    private final ArrayList<SubscriptionModel> models;
    private final OnCallbackListener listener;

    public SubscriptionModelsAdapter(Context context, ArrayList<SubscriptionModel> models, OnCallbackListener listener) {
        this.context = context;
        this.models = models;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ModelViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        SubscriptionModelView modelView = new SubscriptionModelView(context);
        // Cards are built in code without a parent, so the holder sets full-width, wrap-height
        // params itself.
        modelView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ModelViewHolder(modelView);
    }

    @Override
    public void onBindViewHolder(@NonNull ModelViewHolder holder, int position) {
        SubscriptionModel model = models.get(position);
        // The callback forwards the model the card reports, not the bound one, and does nothing
        // when no listener was given.
        holder.modelView.setup(model, MAX_BENEFITS, false, selectedModel -> {
            if (listener != null) listener.onSubscriptionModelSelected(selectedModel, MAX_BENEFITS);
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so it shows no rows instead of throwing.
        return models == null ? 0 : models.size();
    }

    static class ModelViewHolder extends RecyclerView.ViewHolder {
        private final SubscriptionModelView modelView;

        ModelViewHolder(@NonNull SubscriptionModelView modelView) {
            super(modelView);
            this.modelView = modelView;
        }
    }
}
