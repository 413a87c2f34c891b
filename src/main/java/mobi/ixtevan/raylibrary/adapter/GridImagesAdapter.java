/*
 * Shows a grid of picked or uploaded images for one form field. An entry with neither a server
 * path nor a local path serves as the "add image" cell. Binding loads each image with Picasso,
 * preferring the server URL over the local file, and wires the add cell to the add listener. Other
 * cells get a preview click and, when editable, a remove button. The caller's list is edited in
 * place: the trailing add cell is dropped once the list exceeds maxImages, and a fresh one is
 * appended after a later removal. Both listeners must be set before the matching cells can be
 * clicked.
 */
package mobi.ixtevan.raylibrary.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.activity.ImagePreviewActivity;
import mobi.ixtevan.raylibrary.object.RayImage;
import mobi.ixtevan.raylibrary.utils.S;

public class GridImagesAdapter extends RecyclerView.Adapter<GridImagesAdapter.ViewHolder> {

    private Context mContext;
    private ArrayList<RayImage> images;
    private String fieldID;
    private int maxImages;
    private OnImageRemovedListener onImageRemovedListener;
    private OnAddImageClickListener onAddImageClickListener;
    /**
     * True while the add cell is absent because the limit was hit. The next removal clears it and
     * appends a new empty entry.
     */
    private boolean maxReached = false;
    private boolean isEditable;
    private boolean isAdmin;

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public AppCompatImageView image;
        private ImageView exitButton;

        public ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.imageView_image);
            exitButton = itemView.findViewById(R.id.exitButton);
        }

    }

    public GridImagesAdapter(Context mContext, ArrayList<RayImage> Images, int maxImages, String fieldID,boolean isEditable,boolean isAdmin) {
        this.mContext = mContext;
        this.images = Images;
        this.maxImages = maxImages;
        this.fieldID = fieldID;
        this.isEditable = isEditable;
        this.isAdmin = isAdmin;
    }

    @Override
    public GridImagesAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_image, parent, false);

        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(GridImagesAdapter.ViewHolder holder, final int position) {

        final RayImage rayImage = images.get(position);
        final AppCompatImageView imageView = holder.image;
        final ImageView exitButton = holder.exitButton;
        String serverPath = rayImage.getServerPath();
        String path = rayImage.getPath();
        // A recycled holder may still hold the hidden add cell.
        imageView.setVisibility(View.VISIBLE);

        // A non-empty server path wins over a local path, so an uploaded image is fetched from the
        // server even if a local copy path is also set.
        if ((serverPath != null && serverPath.length() > 0) || (path != null && path.length() > 0)) {
            if (serverPath != null && serverPath.length() > 0) {
                Picasso.get().load(serverPath).into(imageView);
            } else {
                Picasso.get().load(new File(path)).into(imageView);
            }
        } else {
            // Neither path is set, so this entry is drawn as the add cell and never offers
            // removal.
            S.prefs.tintIcon(mContext, R.drawable.add_pic);
            imageView.setImageResource(R.drawable.add_pic);
            exitButton.setVisibility(View.GONE);
        }

        // Once the list holds more than maxImages, the trailing add cell is hidden and dropped
        // right after this bind, with a notice, so the RecyclerView's count stays in step.
        // maxReached records this so a later removal can put it back. Example: maxImages 3 with
        // 4 entries leaves 3.
        if ((position == getItemCount() - 1) && rayImage.isLocalPath() && getItemCount() > maxImages) {
            imageView.setVisibility(View.GONE);
            exitButton.setVisibility(View.GONE);
            maxReached = true;
            // The removal is posted to the view's queue instead of being done during the bind. The
            // entry is looked up again by identity because its index can change before the post
            // runs. If it is already gone, nothing happens.
            imageView.post(() -> {
                int index = images.indexOf(rayImage);
                if (index >= 0) {
                    images.remove(index);
                    notifyItemRemoved(index);
                }
            });

        } else if (position == getItemCount() - 1 && rayImage.isLocalPath()) {
            // The last entry that is local and within the limit acts as the add cell. Its click
            // goes to onAddImageClickListener, which must be set by then.
            imageView.setOnClickListener(v -> onAddImageClickListener.onAddImageListener());
            exitButton.setVisibility(View.GONE);

        } else {

            // Removal is offered only when the field is editable and the entry has a non-empty
            // local path; getPath() must not be null here.
            if (isEditable && !rayImage.getPath().equals("")) {
                exitButton.setVisibility(View.VISIBLE);

            } else {
                exitButton.setVisibility(View.GONE);
            }

            // Uses the position captured at bind time. The notifyDataSetChanged call below rebinds
            // every cell, so the captured positions are refreshed after each removal.
            exitButton.setOnClickListener(v -> {
                images.remove(position);

                // If only an empty add entry is left, it is removed too. For example, removing the
                // image from [img, add] leaves [add] and then []. When maxReached is set, a new
                // add entry is appended right after.
                if (images.size() == 1 && images.get(0).getPath().equals("")) {
                    images.remove(0);
                }

                // The listener receives the removed image's local path, server path and field id,
                // and must be set before any remove click.
                onImageRemovedListener.onImageRemoved(rayImage.getPath(), rayImage.getServerPath(), fieldID);

                if (maxReached) {
                    maxReached = false;
                    RayImage newRayImage = new RayImage("");
                    images.add(newRayImage);
                }

                notifyDataSetChanged();

            });

            imageView.setOnClickListener(v -> {

                Intent openPreview = new Intent(mContext, ImagePreviewActivity.class);
                // The preview receives the local path and the local flag, even for an image that
                // was drawn from its server path.
                openPreview.putExtra("path", rayImage.getPath());
                openPreview.putExtra("is_local", rayImage.isLocalPath());
                mContext.startActivity(openPreview);
            });

        }

        // For admins, the remove button is hidden on every cell, overriding the choices made
        // above.
        if (isAdmin) {
            exitButton.setVisibility(View.GONE);
        }
    }

    public void setOnImageRemovedListener(OnImageRemovedListener onImageRemovedListener) {
        this.onImageRemovedListener = onImageRemovedListener;
    }

    public void setOnAddImageClickListener(OnAddImageClickListener onAddImageClickListener) {
        this.onAddImageClickListener = onAddImageClickListener;
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    public ArrayList<RayImage> getImages() {
        return images;
    }

    /**
     * Delegates to the default, so all cells share one view type and holders are reused across
     * positions.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    public interface OnImageRemovedListener {
        void onImageRemoved(String path, String serverPath, String fieldID);
    }

    public interface OnAddImageClickListener {
        void onAddImageListener();
    }

}
