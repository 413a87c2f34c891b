package mobi.ixtevan.raylibrary.fragment;

import android.os.Bundle;
import android.text.TextUtils;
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
import mobi.ixtevan.raylibrary.object.Due;
import mobi.ixtevan.raylibrary.utils.S;
import mobi.ixtevan.raylibrary.utils.ToolbarConfig;
import mobi.ixtevan.rayui.FFTextView;

/**
 * One page of DuesCategoriesFragment: the category's subtitle ("subtitle") over its dues ("dues"),
 * each with its amount and due date. The page has no toolbar of its own.
 */
public class DuesFragment extends RayBaseFragment {

    private final ArrayList<Due> dues = new ArrayList<>();
    private String subtitle;

    @Override
    public void preGUI(Bundle savedInstanceState) {
        super.preGUI(savedInstanceState);
        Bundle args = getArguments();
        if (args == null) return;
        subtitle = args.getString("subtitle");
        Serializable items = args.getSerializable("dues");
        if (items instanceof ArrayList) {
            for (Object item : (ArrayList<?>) items) {
                if (item instanceof Due) dues.add((Due) item);
            }
        }
    }

    @Override
    public void GUI(Bundle savedInstanceState) {
        super.GUI(savedInstanceState);
        FFTextView subtitleTextView = findViewById(R.id.textView_subtitle);
        subtitleTextView.setText(subtitle);
        subtitleTextView.setVisibility(TextUtils.isEmpty(subtitle) ? View.GONE : View.VISIBLE);
        RecyclerView recyclerView = findViewById(R.id.recyclerView_dues);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(new DuesAdapter());
    }

    @Override
    public int getContentView(Bundle savedInstanceState) {
        return R.layout.fragment_dues;
    }

    @Override
    protected ToolbarConfig toolbarConfig() {
        return null;
    }

    @Override
    public String getGAName() {
        return null;
    }

    private class DuesAdapter extends RecyclerView.Adapter<DuesAdapter.DueViewHolder> {

        @NonNull
        @Override
        public DueViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new DueViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_due, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull DueViewHolder holder, int position) {
            Due due = dues.get(position);
            holder.title.setText(due.getTitle());
            holder.amount.setText(due.getCurrency() + " " + S.prefs.getFormatterPrice(due.getCurrency(), due.getAmount()));
            holder.date.setText(due.getDueDate() > 0 ? S.utils.getDate(due.getDueDate() * 1000) : "");
            holder.status.setText(due.getStatus());
        }

        @Override
        public int getItemCount() {
            return dues.size();
        }

        class DueViewHolder extends RecyclerView.ViewHolder {
            private final FFTextView title;
            private final FFTextView amount;
            private final FFTextView date;
            private final FFTextView status;

            DueViewHolder(View itemView) {
                super(itemView);
                title = itemView.findViewById(R.id.textView_title);
                amount = itemView.findViewById(R.id.textView_amount);
                date = itemView.findViewById(R.id.textView_date);
                status = itemView.findViewById(R.id.textView_status);
            }
        }
    }
}
