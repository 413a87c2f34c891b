/*
 * Shows a pick-one list with a search field above it. newInstance stores a copy of the items in
 * the arguments bundle and keeps the callback in a field, and onCreate reads the items back.
 * onViewCreated sets up the adapter and shows every item, then refilters after each edit of the
 * search text. The adapter reads only the filtered list. A tap hides the keyboard, hands the item
 * to the callback and closes the screen.
 */
package mobi.ixtevan.raylibrary.common.searchablelistpicker.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.base.BaseFragment;
import mobi.ixtevan.raylibrary.common.searchablelistpicker.model.SearchablePickerItem;
import mobi.ixtevan.raylibrary.utils.S;
import mobi.ixtevan.raylibrary.utils.ToolbarConfig;
import mobi.ixtevan.raylibrary.view.RayToolbar;

/**
 * A list to pick one item from, with a search field that keeps the items whose title contains the
 * typed text (ignoring case). Tapping an item hands it to the callback and closes the list.
 */
public class SearchableListPickerFragment extends BaseFragment {

    private static final String ARG_ITEMS = "ARG_ITEMS";

    public interface CallBack {
        void onPickerItemSelected(SearchablePickerItem selectedItem);
    }

    /**
     * Holds the full item list. It starts empty and is replaced in onCreate from the arguments, so
     * filter works even when no items were passed.
     */
    private ArrayList<SearchablePickerItem> items = new ArrayList<>();
    /**
     * The items that match the current query, in their original order; it is the adapter's only
     * source and is rebuilt by each filter call.
     */
    private final ArrayList<SearchablePickerItem> shown = new ArrayList<>();
    /**
     * Not kept in the arguments, so only newInstance sets it; onItemPicked skips the call when it
     * is null.
     */
    private CallBack callBack;
    private ItemsAdapter adapter;

    public static SearchableListPickerFragment newInstance(List<? extends SearchablePickerItem> items, CallBack callBack) {
        SearchableListPickerFragment fragment = new SearchableListPickerFragment();
        Bundle args = new Bundle();
        // Copied into an ArrayList so the list can be stored with putSerializable, since each item
        // is Serializable through SearchablePickerItem.
        args.putSerializable(ARG_ITEMS, new ArrayList<SearchablePickerItem>(items));
        fragment.setArguments(args);
        fragment.callBack = callBack;
        return fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Items are replaced only when the argument is present; otherwise the empty default stays.
        if (getArguments() != null && getArguments().getSerializable(ARG_ITEMS) != null) {
            items = (ArrayList<SearchablePickerItem>) getArguments().getSerializable(ARG_ITEMS);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_searchable_list_picker, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView list = view.findViewById(R.id.picker_list);
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapter = new ItemsAdapter();
        list.setAdapter(adapter);
        // Shows all items before anything is typed. It has to run after the adapter is created,
        // because filter calls notifyDataSetChanged on it.
        filter("");

        EditText search = view.findViewById(R.id.picker_search);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Receives the whole current text after each edit, so each keystroke refilters
                // from the full list.
                filter(s.toString());
            }
        });
    }

    private void filter(String query) {
        // Trimmed and lowercased in the default locale; e.g. " Ab " becomes "ab", which matches
        // the title "Cab". A query of only spaces becomes empty and shows every item.
        String q = query.trim().toLowerCase(Locale.getDefault());
        shown.clear();
        for (SearchablePickerItem item : items) {
            // A null title is treated as "" and so appears only when the query is empty.
            String title = item.getTitle() == null ? "" : item.getTitle().toLowerCase(Locale.getDefault());
            if (q.isEmpty() || title.contains(q)) shown.add(item);
        }
        adapter.notifyDataSetChanged();
    }

    private void onItemPicked(SearchablePickerItem item) {
        // The order is: hide the keyboard, tell the callback, then close the screen with
        // onBackPressed.
        S.hideKeyboardNew(getContext(), getView());
        if (callBack != null) callBack.onPickerItemSelected(item);
        onBackPressed();
    }

    @Override
    protected ToolbarConfig toolbarConfig() {
        return new ToolbarConfig(R.string.select, RayToolbar.Type.SUB, true);
    }

    @Override
    public String getGAName() {
        return "Searchable List Picker Screen";
    }

    private class ItemsAdapter extends RecyclerView.Adapter<ItemsAdapter.Holder> {

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_searchable_picker, parent, false);
            return new Holder(row);
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            // The position indexes the filtered list, not the full one.
            SearchablePickerItem item = shown.get(position);
            holder.title.setText(item.getTitle());
            // The listener is set again on each bind, so a reused row always picks the item it now
            // shows.
            holder.itemView.setOnClickListener(v -> onItemPicked(item));
        }

        @Override
        public int getItemCount() {
            return shown.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            final TextView title;

            Holder(@NonNull View itemView) {
                super(itemView);
                title = itemView.findViewById(R.id.picker_item_title);
            }
        }
    }
}
