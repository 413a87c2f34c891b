package mobi.ixtevan.raylibrary.base.listloader;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of the "loading more" row (layout item_loader); binding it means the list reached its end.
 */
public class ListLoaderViewHolder extends RecyclerView.ViewHolder {

    public ListLoaderViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
