/*
 * Turns a list argument into rows. preGUI reads the argument under itemsKey into items and keeps
 * only the elements of itemType. GUI then gives the recyclerId view a vertical list whose
 * anonymous adapter inflates itemLayout for each row and hands the row and its item to the
 * subclass's bind. Subclasses set the key, the type and both ids through the constructor and
 * supply bind.
 */
package mobi.ixtevan.raylibrary.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;
import java.util.ArrayList;

import mobi.ixtevan.raylibrary.base.RayBaseFragment;
import mobi.ixtevan.raylibrary.utils.ToolbarConfig;

/**
 * One page of a categories pager (DealsFragment, DuesFragment): the items of one category, given
 * as the list argument itemsKey, one row of itemLayout each. The page has no toolbar of its own.
 */
public abstract class CategoryPageFragment<T> extends RayBaseFragment {

    /**
     * The only list the adapter reads; only preGUI adds to it.
     */
    private final ArrayList<T> items = new ArrayList<>();
    private final String itemsKey;
    private final Class<T> itemType;
    private final int recyclerId;
    private final int itemLayout;

    protected CategoryPageFragment(String itemsKey, Class<T> itemType, int recyclerId, int itemLayout) {
        this.itemsKey = itemsKey;
        this.itemType = itemType;
        this.recyclerId = recyclerId;
        this.itemLayout = itemLayout;
    }

    protected abstract void bind(View row, T item);

    @Override
    public void preGUI(Bundle savedInstanceState) {
        super.preGUI(savedInstanceState);
        Bundle args = getArguments();
        // Only an ArrayList is used; any other Serializable, or no argument at all, leaves the
        // page with no rows.
        Serializable list = args != null ? args.getSerializable(itemsKey) : null;
        if (list instanceof ArrayList) {
            for (Object item : (ArrayList<?>) list) {
                // Elements of other types are dropped, e.g. [Deal, String, Deal] gives two rows.
                if (itemType.isInstance(item)) items.add(itemType.cast(item));
            }
        }
    }

    @Override
    public void GUI(Bundle savedInstanceState) {
        super.GUI(savedInstanceState);
        RecyclerView recyclerView = findViewById(recyclerId);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // The anonymous subclass is there because RecyclerView.ViewHolder is abstract; it
                // adds nothing.
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(itemLayout, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                // Rows are reused between items, so bind has to set every view it uses on each
                // call.
                bind(holder.itemView, items.get(position));
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        });
    }

    @Override
    protected ToolbarConfig toolbarConfig() {
        return null;
    }

    @Override
    public String getGAName() {
        return null;
    }
}
