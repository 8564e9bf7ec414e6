/*
 * RecyclerView adapter for the latest-videos list. It displays the static videos list and keeps
 * the constructor's list as allVideos for LatestVideoFilter to search. Binding reads each item's
 * favourite state from StorageHelper, loads the thumbnail with Glide and attaches four listeners,
 * each of which reads the same static list by the holder's current position. Because videos and
 * favorite are shared, the filter, the listeners and getVideoId all depend on the list contents at
 * click time rather than at bind time.
 */
package syledor.videostatus.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;

import java.util.ArrayList;

import syledor.videostatus.model.VideoItem;
import syledor.videostatus.utils.ApiConfig;
import syledor.videostatus.utils.SessionManager;
import syledor.videostatus.utils.StorageHelper;
import justcool.lovevideostatus.lovestatus.dpandstatus.lyricalvideostatus.R;

public final class LatestVideosAdapter
extends RecyclerView.Adapter
implements Filterable {
    Context context;
    StorageHelper storageHelper;
    SessionManager sessionManager;
    /**
     * Last favourite state written by a bind or a favourite click; one value shared by all rows.
     */
    Boolean favorite;
    /**
     * Public and static, and the constructor appends to it rather than replacing it, so with two
     * adapters built from lists of 3 and 4 items, getItemCount returns 7 until a filter publishes.
     */
    public static ArrayList<VideoItem> videos = new ArrayList<>();
    /**
     * Unfiltered source for LatestVideoFilter; it is the very list the caller passed in, so later
     * changes the caller makes to it show up in searches.
     */
    ArrayList<VideoItem> allVideos;
    private LatestVideoFilter filter;

    public LatestVideosAdapter(Context context, ArrayList<VideoItem> arrayList) {
        this.context = context;
        videos.addAll(arrayList);
        this.sessionManager = new SessionManager(context);
        this.allVideos = arrayList;
        this.storageHelper = new StorageHelper(context);
    }

    /**
     * Returns the item's id.
     */
    public static String getVideoId(int position) {
        return videos.get(position).getId();
    }

    @Override
    public final Filter getFilter() {
        if (this.filter == null) {
            // Created lazily and then reused, so every query goes through the same Filter
            // instance.
            this.filter = new LatestVideoFilter(this, (byte)0);
        }
        return this.filter;
    }

    @Override
    public final int getItemCount() {
        return videos.size();
    }

    @Override
    public final long getItemId(int n2) {
        // Ids are just positions, so an item's id changes whenever filtering removes or reorders
        // rows.
        return n2;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int n2) {
        LatestVideoViewHolder latestVideoViewHolder = (LatestVideoViewHolder)viewHolder;
        this.favorite = this.storageHelper.isFavorite(videos.get(n2).getId(), "video");
        SessionManager.setFavoriteIcon(this.favorite, latestVideoViewHolder.favoriteIcon);
        latestVideoViewHolder.thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
        latestVideoViewHolder.viewsText.setText(ApiConfig.formatViewCount(Integer.valueOf(videos.get(n2).getTotalViews())));
        latestVideoViewHolder.title.setText(videos.get(n2).getVideoTitle());
        String string = videos.get(n2).getVideoUrl();
        // Image items are loaded directly, anything else uses its ".jpg" thumbnail
        if (string.contains(".jpg") || string.contains(".jpeg") || string.contains(".JPG") || string.contains(".png") || string.contains(".PNG") || string.contains(".JPEG")) {
            Log.e("", "");
            com.bumptech.glide.Glide.with(this.context).load(videos.get(n2).getVideoUrl()).transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade()).into(latestVideoViewHolder.thumbnail);
        } else {
            com.bumptech.glide.Glide.with(this.context).load(videos.get(latestVideoViewHolder.getAdapterPosition()).getThumbnailName() + ".jpg").transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade()).into(latestVideoViewHolder.thumbnail);
        }
        // New listeners are created on every bind and replace those from the holder's previous
        // item; each one looks up its position only when clicked.
        latestVideoViewHolder.favoriteIcon.setOnClickListener(new FavoriteClickListener(this, latestVideoViewHolder));
        latestVideoViewHolder.thumbnail.setOnClickListener(new FavoriteDetailClickListener(this, latestVideoViewHolder));
        latestVideoViewHolder.videoView.setOnClickListener(new LatestVideoToggleClickListener(this, latestVideoViewHolder));
        latestVideoViewHolder.shareLayout.setOnClickListener(new LatestVideoShareClickListener(this, latestVideoViewHolder));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int n2) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_latest_videos, viewGroup, false);
        return new LatestVideoViewHolder(this, view);
    }

}
