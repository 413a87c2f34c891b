/*
 * The title, picture list and starting index travel in the fragment's arguments. The callback is
 * held in a field. GUI builds a ViewPager2 over the pictures, jumps to the starting index and
 * passes each selected page to the callback. Each page is a full-size ImageView with pinch zoom
 * attached; it is reset to normal scale when bound and filled through ImageHandler.
 */
package mobi.ixtevan.raylibrary.common.zoomablecarousel;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.List;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.base.RayBaseFragment;
import mobi.ixtevan.raylibrary.customviews.imageslider.MediaSliderItem;
import mobi.ixtevan.raylibrary.utils.ToolbarConfig;
import mobi.ixtevan.raylibrary.utils.media.ImageHandler;
import mobi.ixtevan.raylibrary.view.RayToolbar;

/**
 * Full-screen pictures to swipe through, each zoomed with two fingers. The callback hears which
 * picture is showing.
 */
public class ZoomableCarouselFragment extends RayBaseFragment {

    public interface Callback {
        void onScrolledToPosition(int position);
    }

    /**
     * newInstance writes these keys. toolbarConfig and GUI read them back.
     */
    private static final String ARG_TITLE = "ARG_TITLE";
    private static final String ARG_IMAGES = "ARG_IMAGES";
    private static final String ARG_POSITION = "ARG_POSITION";

    /**
     * Not kept across a recreation of the screen.
     */
    private Callback callback;

    public static ZoomableCarouselFragment newInstance(String title, List<MediaSliderItem> images, int position,
                                                       Callback callback) {
        ZoomableCarouselFragment fragment = new ZoomableCarouselFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        // The list is copied into an ArrayList because the Bundle stores parcelable lists only as
        // ArrayList.
        args.putParcelableArrayList(ARG_IMAGES, new ArrayList<>(images));
        args.putInt(ARG_POSITION, position);
        fragment.setArguments(args);
        // The callback may be null, and the page listener in GUI checks for that.
        fragment.callback = callback;
        return fragment;
    }

    @Override
    public int getContentView(Bundle savedInstanceState) {
        return R.layout.fragment_zoomable_carousel;
    }

    @Override
    protected ToolbarConfig toolbarConfig() {
        String title = getArguments() != null ? getArguments().getString(ARG_TITLE) : null;
        // A missing title gives the toolbar an empty string.
        return new ToolbarConfig(title != null ? title : "", RayToolbar.Type.SUB, true);
    }

    @Override
    public String getGAName() {
        return "Zoomable Carousel Screen";
    }

    @Override
    public void GUI(Bundle savedInstanceState) {
        super.GUI(savedInstanceState);
        Bundle args = requireArguments();
        ArrayList<MediaSliderItem> images = args.getParcelableArrayList(ARG_IMAGES);
        ViewPager2 viewPager = findViewById(R.id.viewPager_carousel);
        // A missing list gives an empty pager instead of a null adapter list.
        viewPager.setAdapter(new ImagesAdapter(images != null ? images : new ArrayList<>()));
        // Passing false shows the starting picture at once, without animating past the earlier
        // ones. ViewPager2 clamps an index outside the list to its range.
        viewPager.setCurrentItem(args.getInt(ARG_POSITION), false);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                if (callback != null) callback.onScrolledToPosition(position);
            }
        });
    }

    /**
     * Every page uses the same kind of view, a plain ImageView, so there is no view type handling.
     */
    private static class ImagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final List<MediaSliderItem> images;

        ImagesAdapter(List<MediaSliderItem> images) {
            this.images = images;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // ViewPager2 requires its pages to match the pager's size, which is why the view uses
            // MATCH_PARENT in both directions.
            ImageView imageView = new ImageView(parent.getContext());
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Zoom is attached when a view is created, not when it is bound, so a recycled view
            // keeps a single touch listener.
            PinchZoom.attach(imageView);
            return new RecyclerView.ViewHolder(imageView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ImageView imageView = (ImageView) holder.itemView;
            // A recycled view can still carry the zoom of the picture it showed before. Resetting
            // here makes each newly bound picture start at normal size.
            imageView.setScaleX(1f);
            imageView.setScaleY(1f);
            ImageHandler.loadImage(images.get(position).getUrl(), R.drawable.place_holder, imageView);
        }

        @Override
        public int getItemCount() {
            return images.size();
        }
    }
}
