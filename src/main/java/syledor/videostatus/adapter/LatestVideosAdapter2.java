/*
 * Feeds the latest-videos list from the static videos list, and each bind wires the favorite,
 * open, play and share listeners. A banner slot or promo card appears at fixed positions once
 * AdLoadTask has filled the promo fields. Opening a row sets selectedPosition, copies videos into
 * ApiConfig.searchResults and starts DetailVideos; with ApiConfig.autoPlayEnabled set, some opens
 * go through a Facebook interstitial first.
 */
package syledor.videostatus.adapter;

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

import com.bumptech.glide.Glide;
import com.loopj.android.http.SyncHttpClient;
import com.facebook.ads.InterstitialAd;

import java.util.ArrayList;

import syledor.videostatus.activity.DetailVideos;
import syledor.videostatus.model.VideoItem;
import syledor.videostatus.utils.ApiConfig;
import syledor.videostatus.utils.SessionManager;
import syledor.videostatus.utils.StorageHelper;

import justcool.lovevideostatus.lovestatus.dpandstatus.lyricalvideostatus.R;

public final class LatestVideosAdapter2 extends
		RecyclerView.Adapter implements Filterable {
	/**
	 * This list is static, so every instance and the filter share it: setData appends to it,
	 * LatestVideosFilter replaces it, and a new adapter starts with whatever is already there.
	 */
	public static ArrayList<VideoItem> videos = new ArrayList<VideoItem>();
	SyncHttpClient httpClient = new SyncHttpClient();
	SessionManager shareHelper;
	/**
	 * Holds the last list passed to setData, by reference; the filter searches this list, not
	 * videos.
	 */
	ArrayList<VideoItem> filteredVideos;
	Context context;
	Boolean favorite;
	StorageHelper favoritesDb;
	/**
	 * Index in videos of the last clicked row, set by VideoClickListener before the detail screen
	 * opens.
	 */
	int selectedPosition;
	/**
	 * These are filled by VideoJsonHandler. Until then promoAdUrl is null, which keeps every
	 * banner slot and promo card hidden.
	 */
	String promoAdUrl, promoImageUrl, promoText;
	public InterstitialAd interstitialAd;
	private LatestVideosFilter filter;

	public static String getVideoId(int videoPos) {
		return videos.get(videoPos).getId();
	}

	public LatestVideosAdapter2(Context context) {
		this.context = context;
		shareHelper = new SessionManager(context);
		favoritesDb = new StorageHelper(context);
		// Without the flag, interstitialAd stays null, and VideoClickListener then always opens
		// the detail screen directly.
		if (ApiConfig.autoPlayEnabled) {
			initInterstitialAd();
		}
		// Runs the promo request in the background; rows bound before it finishes keep the promo
		// hidden until they are bound again.
		new AdLoadTask(this).execute(new String[] { ApiConfig.advertiseRandomUrl });
	}

	private void initInterstitialAd() {
        this.interstitialAd = new InterstitialAd(this.context, this.context.getResources().getString(R.string.fb_inter));
        this.interstitialAd.loadAd();
        try {
            this.interstitialAd.setAdListener(new InterstitialAdListener(this));
        } catch (final Exception e) {
            Log.e("Ads", "Error" + e.getMessage());
        }
    }

	/**
	 * Replaces the shared search list with this list. "pos" is selectedPosition.
	 */
	final void openDetailActivity() {
        ApiConfig.searchResults.clear();
        ApiConfig.searchResults.addAll(videos);
        final Intent intent = new Intent(this.context, DetailVideos.class);
        intent.putExtra("pos", this.selectedPosition);
        intent.putExtra("intentfrom", "love");
        this.context.startActivity(intent);
    }

	/**
	 * When an ad is shown, its close callback opens the detail screen; otherwise this opens it.
	 */
	public final void showInterstitialOrDetail() {
        if (this.interstitialAd != null) {
            // show() returns false when no ad is ready, so the detail screen opens at once rather
            // than waiting for a dismissal that will not come.
            if (!this.interstitialAd.show()) this.openDetailActivity();
        } else {
            this.openDetailActivity();
        }
    }

	public final void setData(ArrayList<VideoItem> arraylist) {
		Log.e("AdapterLove", "setdata");
		// Appends rather than replaces, so each call grows videos; the notify then redraws all
		// rows.
		videos.addAll(arraylist);
		filteredVideos = arraylist;
		notifyDataSetChanged();
	}

	public final Filter getFilter() {
		if (filter == null) {
			filter = new LatestVideosFilter(this, (byte) 0);
		}
		return filter;
	}

	public final int getItemCount() {
		return videos.size();
	}

	public final long getItemId(int position) {
		return position;
	}

	public final void onBindViewHolder(RecyclerView.ViewHolder view, int position) {
		LatestVideoHolder videoHolder = (LatestVideoHolder) view;
		// Overwrites the shared favorite field for this row; FavoriteClickListener2 queries the
		// store again instead of relying on it.
		favorite = favoritesDb.isFavorite(videos.get(position).getId(), "video");
		SessionManager.setFavoriteIcon(favorite, videoHolder.favIcon);
		videoHolder.thumbView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		videoHolder.viewsView.setText(ApiConfig.formatViewCount(Integer
				.valueOf(videos.get(position).getViewCount())));
		videoHolder.titleView.setText(videos.get(position).getTitle());
		Glide
				.with(context)
				.load(videos.get(videoHolder.getAdapterPosition())
						.getThumbnailName()
						+ ".jpg")
				.transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade()).into(videoHolder.thumbView);
		// Fresh listeners on every bind replace the ones a recycled holder carried.
		videoHolder.favIcon.setOnClickListener(new FavoriteClickListener2(this,
				videoHolder));
		videoHolder.thumbView.setOnClickListener(new VideoClickListener(this,
				videoHolder));
		videoHolder.videoView.setOnClickListener(new VideoToggleListener(this,
				videoHolder));
		videoHolder.shareLayout.setOnClickListener(new ShareClickListener2(this,
				videoHolder));

		// the banner and the promo card only show at fixed intervals once the promo has loaded
		if (position % 4 == 0 && position != 1 && position != 0 && promoAdUrl != null) {
			videoHolder.bannerLayout.setVisibility(View.VISIBLE);
		} else {
			videoHolder.bannerLayout.setVisibility(View.GONE);
		}
		if (position % 7 == 0 && position != 1 && position != 0 && promoAdUrl != null) {
			videoHolder.cardView.setVisibility(View.VISIBLE);
		} else {
			videoHolder.cardView.setVisibility(View.GONE);
		}
		// The promo text and image are set on every row, including rows whose card is hidden.
		videoHolder.songNameView.setText(promoText);
		Glide.with(context).load(promoImageUrl)
				.into(videoHolder.albumCoverView);
		videoHolder.albumCoverView.setOnClickListener(new AlbumClickListener(this));
		videoHolder.cardView.setOnClickListener(new CardClickListener(this));

	}

	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
		View view = LayoutInflater.from(viewGroup.getContext()).inflate(
				R.layout.layout_latest_videos, viewGroup, false);
		return new LatestVideoHolder(this, view);
	}
}
