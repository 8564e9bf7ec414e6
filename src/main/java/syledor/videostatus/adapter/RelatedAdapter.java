/*
 * RecyclerView adapter for the related-videos list, which draws its rows from the static videos
 * list that setVideos appends to. Construction immediately starts a RelatedAdTask against
 * ApiConfig.advertiseRelatedUrl, and its callback fills adTitle, adImage and adVideoUrl.
 * onBindViewHolder shows the promo card only on row 0, once adVideoUrl is set, and a banner
 * container only on rows 3, 6 and 8. Thumbnail taps open DetailVideos through
 * RelatedDetailClickListener, and filtering goes through ListAdapterFilter.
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

public final class RelatedAdapter
extends RecyclerView.Adapter
implements Filterable {
    Context context;
    /**
     * Synchronous client, so the request RelatedAdTask makes blocks that task's background thread
     * until the reply has been handled.
     */
    com.loopj.android.http.SyncHttpClient httpClient = new com.loopj.android.http.SyncHttpClient();
    /**
     * Promo fields stay null until RelatedVideoListCallback runs; when the reply holds several
     * entries, the last entry's values remain.
     */
    String adTitle;
    String adImage;
    String adVideoUrl;
    /**
     * Static, so every RelatedAdapter and RelatedDetailClickListener share one list, and
     * getItemCount counts the items from every setVideos call.
     */
    public static ArrayList<VideoItem> videos = new ArrayList<>();
    ArrayList<VideoItem> filteredVideos;
    private ListAdapterFilter filter;

    public RelatedAdapter(Context context) {
        this.context = context;
        new SessionManager(context);
        new StorageHelper(context);
        // The promo request starts before setVideos supplies any rows; a row bound before the
        // reply arrives keeps its card hidden until it is bound again.
        new RelatedAdTask(this).execute(new String[]{ApiConfig.advertiseRelatedUrl});
    }

    /**
     * Returns the item's id. A position outside videos throws
     * IndexOutOfBoundsException.
     */
    public static String getVideoId(int position) {
        return videos.get(position).getId();
    }

    /**
     * Appends to the static list but keeps arrayList itself as filteredVideos. After two calls, videos
     * holds both batches while filteredVideos holds only the second.
     */
    public final void setVideos(ArrayList<VideoItem> arrayList) {
        Log.e("setData", "related");
        videos.addAll(arrayList);
        this.filteredVideos = arrayList;
        this.notifyDataSetChanged();
    }

    @Override
    public final Filter getFilter() {
        if (this.filter == null) {
            this.filter = new ListAdapterFilter(this, (byte)0);
        }
        return this.filter;
    }

    @Override
    public final int getItemCount() {
        return videos.size();
    }

    @Override
    public final long getItemId(int n2) {
        return n2;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int n2) {
        AdViewHolder adViewHolder = (AdViewHolder)viewHolder;
        adViewHolder.thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The count is appended as is, so 120 shows "120 Views", unlike LatestVideosAdapter, which
        // formats it through ApiConfig.formatViewCount.
        adViewHolder.viewsView.setText(videos.get(n2).getTotalViews() + " Views");
        adViewHolder.titleView.setText(videos.get(n2).getVideoTitle());
        String string = videos.get(n2).getVideoUrl();
        // Image items are loaded directly, anything else uses its ".jpg" thumbnail
        if (string.contains(".jpg") || string.contains(".jpeg") || string.contains(".JPG") || string.contains(".png") || string.contains(".PNG") || string.contains(".JPEG")) {
            Log.e("", "");
            com.bumptech.glide.Glide.with(this.context).load(videos.get(n2).getVideoUrl()).transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade()).into(adViewHolder.thumbnail);
        } else {
            com.bumptech.glide.Glide.with(this.context).load(videos.get(adViewHolder.getAdapterPosition()).getThumbnailName() + ".jpg").transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade()).into(adViewHolder.thumbnail);
        }
        adViewHolder.thumbnail.setOnClickListener(new RelatedDetailClickListener(this, adViewHolder));
        // Fixed positions, not a repeating pattern: with 12 rows, only the 4th, 7th and 9th rows
        // show the container.
        if (n2 == 3 || n2 == 6 || n2 == 8) {
            adViewHolder.bannerContainer.setVisibility(View.VISIBLE);
        } else {
            adViewHolder.bannerContainer.setVisibility(View.GONE);
        }
        if (n2 == 0 && this.adVideoUrl != null) {
            adViewHolder.cardLayout.setVisibility(View.VISIBLE);
        } else {
            adViewHolder.cardLayout.setVisibility(View.GONE);
        }
        // The card's title and cover are filled in on every row, including rows where the card is
        // GONE.
        adViewHolder.songNameView.setText(this.adTitle);
        com.bumptech.glide.Glide.with(this.context).load(this.adImage).transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade()).into(adViewHolder.albumCoverView);
        // Both listeners receive only the adapter, with no holder or position, so the tapped row
        // is not passed to them.
        adViewHolder.albumCoverView.setOnClickListener(new AlbumCoverClickListener(this));
        adViewHolder.cardLayout.setOnClickListener(new CardClickListener(this));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int n2) {
        // Rows are inflated from relatedvideolist1 into AdViewHolder; attachToRoot is false
        // because RecyclerView attaches them itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.relatedvideolist1, viewGroup, false);
        return new AdViewHolder(this, view);
    }

}
