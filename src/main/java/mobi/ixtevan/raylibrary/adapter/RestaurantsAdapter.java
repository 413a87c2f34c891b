/*
 * RecyclerView adapter that inflates item_restaurant rows and binds each Restaurant's image URL,
 * name and description into a ViewHolder. Rows come from the list given to the constructor, used
 * in place.
 */
package mobi.ixtevan.raylibrary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.object.Restaurant;
import mobi.ixtevan.raylibrary.utils.RoundedImageView;
import mobi.ixtevan.rayui.FFTextView;

/**
 * Lists restaurants: image, name and description. The adapter shows the list it was given, so the
 * caller notifies it after changing that list.
 */
public class RestaurantsAdapter extends RecyclerView.Adapter<RestaurantsAdapter.ViewHolder> {

    /**
     * Looks up the row's views once per inflated row so binding does not search the layout again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private final RoundedImageView imageView;
        private final FFTextView nameTextView;
        private final FFTextView descriptionTextView;

        ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView_restaurant);
            nameTextView = itemView.findViewById(R.id.textView_title);
            descriptionTextView = itemView.findViewById(R.id.textView_description);
        }
    }

    private final Context context;
    private final ArrayList<Restaurant> restaurants;

    public RestaurantsAdapter(Context context, ArrayList<Restaurant> restaurants) {
        this.context = context;
        this.restaurants = restaurants;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_restaurant, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Restaurant restaurant = restaurants.get(position);
        // place_holder is passed with the image URL.
        holder.imageView.setImageUrl(restaurant.getImageUrl(), R.drawable.place_holder);
        holder.nameTextView.setText(restaurant.getName());
        holder.descriptionTextView.setText(restaurant.getDescription());
        // Set on every bind because recycled rows keep the last visibility. An empty description
        // hides its line and frees its space.
        holder.descriptionTextView.setVisibility(restaurant.getDescription().isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        // Tracks the shared list's current size.
        return restaurants.size();
    }
}
