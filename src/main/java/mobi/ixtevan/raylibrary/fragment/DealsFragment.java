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

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.base.RayBaseFragment;
import mobi.ixtevan.raylibrary.customviews.CustomImageView;
import mobi.ixtevan.raylibrary.object.Deal;
import mobi.ixtevan.raylibrary.utils.ToolbarConfig;
import mobi.ixtevan.rayui.FFTextView;

/**
 * One page of DealsCategoriesFragment: the deals of one category ("deals"). The page has no
 * toolbar of its own.
 */
public class DealsFragment extends RayBaseFragment {

    private final ArrayList<Deal> deals = new ArrayList<>();

    @Override
    public void preGUI(Bundle savedInstanceState) {
        super.preGUI(savedInstanceState);
        Bundle args = getArguments();
        Serializable items = args != null ? args.getSerializable("deals") : null;
        if (items instanceof ArrayList) {
            for (Object item : (ArrayList<?>) items) {
                if (item instanceof Deal) deals.add((Deal) item);
            }
        }
    }

    @Override
    public void GUI(Bundle savedInstanceState) {
        super.GUI(savedInstanceState);
        RecyclerView recyclerView = findViewById(R.id.recyclerView_deals);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(new DealsAdapter());
    }

    @Override
    public int getContentView(Bundle savedInstanceState) {
        return R.layout.fragment_deals;
    }

    @Override
    protected ToolbarConfig toolbarConfig() {
        return null;
    }

    @Override
    public String getGAName() {
        return null;
    }

    private class DealsAdapter extends RecyclerView.Adapter<DealsAdapter.DealViewHolder> {

        @NonNull
        @Override
        public DealViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new DealViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_deal, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull DealViewHolder holder, int position) {
            Deal deal = deals.get(position);
            holder.image.setImageUrl(deal.getImageUrl(), R.drawable.place_holder);
            holder.title.setText(deal.getTitle());
            holder.description.setText(deal.getDescription());
        }

        @Override
        public int getItemCount() {
            return deals.size();
        }

        class DealViewHolder extends RecyclerView.ViewHolder {
            private final CustomImageView image;
            private final FFTextView title;
            private final FFTextView description;

            DealViewHolder(View itemView) {
                super(itemView);
                image = itemView.findViewById(R.id.imageView_deal);
                title = itemView.findViewById(R.id.textView_title);
                description = itemView.findViewById(R.id.textView_description);
            }
        }
    }
}
