/*
 * Shows a list of pictures as full-size pages in a horizontal RecyclerView, with a PagerSnapHelper
 * so each fling stops on exactly one page. Every constructor runs setupView, which wires the
 * recycler to the adapter created with the field. setImages hands the list and the tap listener to
 * that adapter and scrolls back to page 0. The adapter keeps its own copy of the list, so only
 * setImages changes what is shown.
 */
package mobi.ixtevan.raylibrary.customviews.imageslider;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.customviews.CustomImageView;

/**
 * Horizontal slider of pictures, one per page: a swipe snaps to the next picture. Tapping a
 * picture reports its position to the listener given with the images.
 */
public class ImageSliderView extends FrameLayout {

    /**
     * position is the adapter position of the tapped page, which is also its index in the list
     * last given to setImages.
     */
    public interface OnImageClickListener { void onImageClicked(int position); }

    private RecyclerView rvImages;
    /**
     * Created by the field initializer, so it already exists when setupView runs from the
     * constructor and attaches it.
     */
    private final SliderAdapter adapter = new SliderAdapter();

    public ImageSliderView(Context context) {
        super(context);
        setupView();
    }

    public ImageSliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupView();
    }

    public ImageSliderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupView();
    }

    private void setupView() {
        rvImages = new RecyclerView(getContext());
        rvImages.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rvImages.setAdapter(adapter);
        // Without the snap helper the horizontal list would scroll freely and stop between
        // pictures.
        new PagerSnapHelper().attachToRecyclerView(rvImages);
        addView(rvImages, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Replaces the pictures and starts again at the first one. A null listener makes taps do
     * nothing.
     */
    public void setImages(List<MediaSliderItem> images, OnImageClickListener listener) {
        adapter.setItems(images, listener);
        // Resets the scroll so a slider that was on page 5 of an old list doesn't open part-way
        // through the new one.
        rvImages.scrollToPosition(0);
    }

    /**
     * Jumps without animation; a position outside the list is ignored.
     */
    public void scrollToPosition(int position) {
        // With 3 pictures only 0, 1 and 2 scroll; -1 or 3 leave the slider where it is.
        if (position >= 0 && position < adapter.getItemCount()) {
            rvImages.scrollToPosition(position);
        }
    }

    private static class SliderAdapter extends RecyclerView.Adapter<SliderAdapter.ImageHolder> {
        /**
         * setItems copies the caller's list into this one, so later changes to the caller's list
         * don't reach the slider.
         */
        private final List<MediaSliderItem> items = new ArrayList<>();
        private OnImageClickListener listener;

        void setItems(List<MediaSliderItem> images, OnImageClickListener listener) {
            // Clearing first makes the new images replace the old ones rather than append to them;
            // a null list leaves the slider empty, with an item count of 0.
            items.clear();
            if (images != null) {
                items.addAll(images);
            }
            this.listener = listener;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public ImageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            CustomImageView imageView = new CustomImageView(parent.getContext());
            imageView.setLayoutParams(new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return new ImageHolder(imageView);
        }

        @Override
        public void onBindViewHolder(@NonNull ImageHolder holder, int position) {
            MediaSliderItem item = items.get(position);
            // A null entry in the list is passed on as a null URL, together with the placeholder
            // colour.
            holder.image.setImageUrl(item == null ? null : item.getUrl(), R.color.image_slider_placeholder);
            // The listener is set again on every bind because holders are reused for other
            // positions.
            holder.image.setOnClickListener(v -> {
                // The position is read at tap time rather than taken from the bind argument, since
                // it can change after binding; NO_POSITION, which occurs while the data is being
                // replaced, is ignored.
                int clicked = holder.getAdapterPosition();
                if (listener != null && clicked != RecyclerView.NO_POSITION) {
                    listener.onImageClicked(clicked);
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        static class ImageHolder extends RecyclerView.ViewHolder {
            final CustomImageView image;

            ImageHolder(CustomImageView image) {
                super(image);
                this.image = image;
            }
        }
    }
}
