package mobi.ixtevan.raylibrary.features.tripbookings.trips_listing_per_category.listing;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spaces the booking cards: the given padding on both sides and below every card, and above the
 * first one.
 */
public class TripBookingsListItemDecoration extends RecyclerView.ItemDecoration {

    private final int paddingSize;

    public TripBookingsListItemDecoration(int paddingSize) {
        this.paddingSize = paddingSize;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);

        outRect.left = paddingSize;
        outRect.right = paddingSize;
        outRect.top = position == 0 ? paddingSize : 0;
        outRect.bottom = paddingSize;
    }
}
