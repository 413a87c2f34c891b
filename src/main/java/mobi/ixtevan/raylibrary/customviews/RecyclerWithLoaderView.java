package mobi.ixtevan.raylibrary.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import mobi.ixtevan.raylibrary.common.PaginatorPresenter;
import mobi.ixtevan.raylibrary.databinding.ViewRecyclerWithLoaderBinding;

/**
 * A vertical list with its own states: the loader while the content loads, the list once it has
 * loaded, and a message (with the error image, when one is set) on error or when there is nothing
 * to show. With a paginator set, reaching the end of the list asks it for the next page.
 */
public class RecyclerWithLoaderView extends FrameLayout {

    private ViewRecyclerWithLoaderBinding binding;
    private LinearLayoutManager layoutManager;
    @Nullable
    private PaginatorPresenter paginator;
    @Nullable
    private DividerItemDecoration divider;

    /**
     * Set when the paginator was asked for a page, cleared when the adapter reports a change, so
     * the end of the list asks once per page.
     */
    private boolean pageRequested;

    private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            pageRequested = false;
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            pageRequested = false;
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            pageRequested = false;
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            pageRequested = false;
        }
    };

    public RecyclerWithLoaderView(@NonNull Context context) {
        super(context);
        setupView();
    }

    public RecyclerWithLoaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupView();
    }

    public RecyclerWithLoaderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupView();
    }

    private void setupView() {
        binding = ViewRecyclerWithLoaderBinding.inflate(LayoutInflater.from(getContext()), this, true);
        layoutManager = new LinearLayoutManager(getContext());
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                requestNextPageAtEnd();
            }
        });
        // No image until setErrorImage gives one.
        binding.errorImage.setVisibility(GONE);
        setContentLoading();
    }

    /**
     * The paginator's onScrollToBottom runs when the last item comes into view.
     */
    public void setPagination(@Nullable PaginatorPresenter paginator) {
        this.paginator = paginator;
        pageRequested = false;
    }

    private void requestNextPageAtEnd() {
        RecyclerView.Adapter<?> adapter = binding.recyclerView.getAdapter();
        if (paginator == null || pageRequested || adapter == null) return;
        int itemCount = adapter.getItemCount();
        if (itemCount > 0 && layoutManager.findLastVisibleItemPosition() == itemCount - 1) {
            pageRequested = true;
            paginator.onScrollToBottom();
        }
    }

    @Nullable
    public RecyclerView.Adapter<?> getAdapter() {
        return binding.recyclerView.getAdapter();
    }

    public void setAdapter(@Nullable RecyclerView.Adapter<?> adapter) {
        RecyclerView.Adapter<?> previous = binding.recyclerView.getAdapter();
        if (previous != null) {
            previous.unregisterAdapterDataObserver(dataObserver);
        }
        binding.recyclerView.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(dataObserver);
        }
        pageRequested = false;
    }

    /**
     * A line between the rows; added once, however often it is called.
     */
    public void addItemDecoration() {
        if (divider == null) {
            divider = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
            binding.recyclerView.addItemDecoration(divider);
        }
    }

    public void setHasFixedSize(boolean hasFixedSize) {
        binding.recyclerView.setHasFixedSize(hasFixedSize);
    }

    public void smoothScrollToPosition(int position) {
        binding.recyclerView.smoothScrollToPosition(position);
    }

    /**
     * Answers for the list, so a SwipeRefreshLayout around this view, and callers, see whether the
     * list itself can scroll.
     */
    @Override
    public boolean canScrollVertically(int direction) {
        if (binding == null) return super.canScrollVertically(direction);
        return binding.recyclerView.getVisibility() == VISIBLE && binding.recyclerView.canScrollVertically(direction);
    }

    /**
     * Shows only the loader.
     */
    public void setContentLoading() {
        pageRequested = false;
        binding.loader.setVisibility(VISIBLE);
        binding.recyclerView.setVisibility(GONE);
        binding.errorContainer.setVisibility(GONE);
    }

    /**
     * Shows the list.
     */
    public void setLoadingComplete() {
        setLoadingComplete(false);
        RecyclerView.Adapter<?> adapter = binding.recyclerView.getAdapter();
        if (adapter != null) adapter.notifyDataSetChanged();
        // A page that fits on screen never scrolls, so the end is checked once it is laid out.
        binding.recyclerView.post(this::requestNextPageAtEnd);
    }

    /**
     * Hides the loader and shows the list, or, when isEmpty, the message container instead (with
     * the text and image set last).
     */
    public void setLoadingComplete(boolean isEmpty) {
        binding.loader.hideLoader();
        binding.recyclerView.setVisibility(isEmpty ? GONE : VISIBLE);
        binding.errorContainer.setVisibility(isEmpty ? VISIBLE : GONE);
    }

    /**
     * Shows the message in place of the list and the loader. Screens also use it for an empty
     * list.
     */
    public void setError(@Nullable String errorMessage) {
        binding.errorText.setText(errorMessage);
        setLoadingComplete(true);
    }

    /**
     * The image shown above the message.
     */
    public void setErrorImage(@DrawableRes int imageRes) {
        binding.errorImage.setImageResource(imageRes);
        binding.errorImage.setVisibility(VISIBLE);
    }
}
