/*
 * RecyclerView adapter for video status cards with interleaved ad rows. Rows come from a static
 * list shared by every instance, so data passed to setData is seen by every other instance as
 * well. openDetailVideos copies that list into ApiConfig.searchResults before opening
 * DetailVideos. The constructor may preload a Facebook interstitial and always starts
 * AdConfigFetchTask, and the adId, bannerUrl and title fields drive the ad rows. Each bound row
 * gets fresh favourite, thumbnail, play and share listeners that hold this adapter and the holder.
 */
package syledor.videostatus.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;

import java.util.ArrayList;

import syledor.videostatus.activity.DetailVideos;
import syledor.videostatus.model.VideoItem;
import syledor.videostatus.utils.ApiConfig;
import syledor.videostatus.utils.SessionManager;
import syledor.videostatus.utils.StorageHelper;

import justcool.lovevideostatus.lovestatus.dpandstatus.lyricalvideostatus.R;

public final class LatestVideosAdapter extends RecyclerView.Adapter implements Filterable {

    /**
     * Static, so every instance and the two static helpers below share one list.
     */
    public static ArrayList<VideoItem> videos = new ArrayList<>();

    /**
     * Throws IndexOutOfBoundsException when index lies outside the shared list.
     */
    public static String getVideoIdAt(int index) {
        return videos.get(index).getId();
    }

    // Position of the video with the given id, or 0 when none matches.
    static int getPositionById(LatestVideosAdapter adapter, String id) {
        // This is a linear scan from the start, so when ids repeat the first match wins.
        for (int i = 0; i < videos.size(); i++) {
            if (id.equals(videos.get(i).getId())) {
                return i;
            }
        }
        return 0;
    }

    ArrayList<VideoItem> filteredVideos;
    String adId;
    String bannerUrl;
    Context context;
    com.loopj.android.http.SyncHttpClient httpClient = new com.loopj.android.http.SyncHttpClient();
    com.google.android.gms.ads.InterstitialAd interstitialAd;
    /**
     * Favourite state of the row bound last; every bind overwrites it.
     */
    Boolean loaded;
    public com.facebook.ads.InterstitialAd facebookAd;
    SessionManager networkUtil;
    /**
     * Row index that openDetailVideos sends to DetailVideos as "pos".
     */
    int position = 0;
    StorageHelper helper;
    String title;
    private VideoFilter filter;

    public LatestVideosAdapter(Context context2) {
        this.context = context2;
        this.networkUtil = new SessionManager(context2);
        this.helper = new StorageHelper(context2);
        // The interstitial is only preloaded when autoplay is enabled; otherwise facebookAd stays
        // null here.
        if (ApiConfig.autoPlayEnabled) {
            loadInterstitialAd();
        }
        // This runs in every constructor call, so each new adapter issues its own ad request.
        new AdConfigFetchTask(this).execute(new String[]{ApiConfig.advertiseRandomUrl});
    }

    private void loadInterstitialAd() {
        this.facebookAd = new com.facebook.ads.InterstitialAd(this.context, this.context.getResources().getString(R.string.fb_inter));
        this.facebookAd.loadAd();
        try {
            // The listener is attached after loadAd has started, and an exception while attaching
            // is only logged.
            this.facebookAd.setAdListener(new AdLoadListener(this));
        } catch (Exception e) {
            Log.e("Ads", "Error" + e.getMessage());
        }
    }

    final void openDetailVideos() {
        // Replacing the search results with the full list makes the pos extra an index into that
        // copy.
        ApiConfig.searchResults.clear();
        ApiConfig.searchResults.addAll(videos);
        Intent intent = new Intent(this.context, DetailVideos.class);
        // The flag is needed because context may not be an Activity, and a non-Activity context
        // cannot start an activity without a new task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("pos", this.position);
        intent.putExtra("intentfrom", "love");
        this.context.startActivity(intent);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        return new VideoViewHolder(this, LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_latest_videos, viewGroup, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        VideoViewHolder videoViewHolder = (VideoViewHolder) viewHolder;
        // The favourite lookup runs on every bind, keyed by the video id and the "video" type.
        this.loaded = this.helper.isFavorite(videos.get(i).getId(), "video");
        SessionManager.setFavoriteIcon(this.loaded, videoViewHolder.favIcon);
        videoViewHolder.thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
        videoViewHolder.viewsText.setText(videos.get(i).getTotalViews() + " Views");
        videoViewHolder.title.setText(videos.get(i).getTitle());
        videos.get(i);
        // The thumbnail URL is the video id plus ".jpg", taken from the holder's adapter position
        // rather than from i.
        com.bumptech.glide.Glide.with(this.context).load(videos.get(videoViewHolder.getAdapterPosition()).getVideoId() + ".jpg").transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade()).into(videoViewHolder.thumbnail);
        // New listeners are made on every bind, so each one holds the holder it was bound with.
        videoViewHolder.favIcon.setOnClickListener(new FavoriteClickListener(this, videoViewHolder));
        videoViewHolder.thumbnail.setOnClickListener(new VideoClickListener(this, videoViewHolder));
        videoViewHolder.videoView.setOnClickListener(new PlayPauseClickListener(this, videoViewHolder));
        videoViewHolder.shareLayout.setOnClickListener(new ShareClickListener(this, videoViewHolder));
        // Banner rows are multiples of 4 from 4 onward, and only while adId is set. For example, i
        // = 8 shows the banner and i = 6 hides it.
        if (i % 4 == 0 && i != 1 && i != 0 && this.adId != null) {
            videoViewHolder.bannerContainer.setVisibility(View.VISIBLE);
        } else {
            videoViewHolder.bannerContainer.setVisibility(View.GONE);
        }

        // Ad cards appear at multiples of 7 from 7 onward while adId is set, so row 28 gets both
        // the banner and the card.
        if (i % 7 != 0 || i == 1 || i == 0 || this.adId == null) {
            videoViewHolder.adCard.setVisibility(View.GONE);
        } else {
            videoViewHolder.adCard.setVisibility(View.VISIBLE);
        }
        // The ad title and cover are bound on every row, even on rows whose ad card is hidden.
        videoViewHolder.adSongName.setText(this.title);
        com.bumptech.glide.Glide.with(this.context).load(this.bannerUrl).transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade()).into(videoViewHolder.adCover);
        videoViewHolder.adCover.setOnClickListener(new AdCoverClickListener(this));
        videoViewHolder.adCard.setOnClickListener(new AdCardClickListener(this));
    }

    @Override
    public final int getItemCount() {
        return videos.size();
    }

    @Override
    public final long getItemId(int i) {
        // Ids are row positions, so they change when rows are inserted before them.
        return (long) i;
    }

    /**
     * This appends to the shared static list, so passing the same list twice lists its rows twice.
     * filteredVideos keeps a reference to the caller's list.
     */
    public final void setData(ArrayList<VideoItem> videoItems) {
        Log.e("AdapterLove", "setdata");
        videos.addAll(videoItems);
        this.filteredVideos = videoItems;
        notifyDataSetChanged();
    }

    @Override
    public final Filter getFilter() {
        // The filter is created once and reused on later calls.
        if (this.filter == null) {
            this.filter = new VideoFilter(this);
        }
        return this.filter;
    }
}
