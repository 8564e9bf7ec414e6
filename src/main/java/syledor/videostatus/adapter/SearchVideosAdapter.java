/*
 * Feeds the search-results list the way LatestVideosAdapter2 feeds its own, but from a separate
 * static videos list. Each bind wires the favorite, open, play and share listeners, and banner
 * slots and the promo card appear at fixed positions once promoAdUrl is set. Opening a row copies
 * videos into ApiConfig.searchResults and starts DetailVideos; SearchVideoClickListener decides
 * when the interstitial comes first.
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

public final class SearchVideosAdapter extends RecyclerView.Adapter implements Filterable {

    /**
     * This list is static and shared by every instance and by any filter that replaces it; setData
     * appends, so the list grows across calls and outlives an adapter.
     */
    public static ArrayList<VideoItem> videos = new ArrayList<VideoItem>();
    SyncHttpClient httpClient = new SyncHttpClient();
    SessionManager shareHelper;
    /**
     * Holds the last list passed to setData, kept by reference, not copied.
     */
    ArrayList<VideoItem> filteredVideos;
    Context context;
    Boolean favorite;
    StorageHelper favoritesDb;
    /**
     * Index in videos of the last clicked row, set by SearchVideoClickListener.
     */
    int selectedPosition;
    private MainVideoFilter filter;
    public InterstitialAd interstitialAd;
    /**
     * Nothing in this class assigns these fields; while promoAdUrl is null, every banner slot and
     * promo card stays hidden.
     */
    String promoAdUrl, promoImageUrl, promoText;

    public static String getVideoId(final int videoPos) {
        return SearchVideosAdapter.videos.get(videoPos).getId();
    }

    public SearchVideosAdapter(final Context context) {
        this.context = context;
        this.shareHelper = new SessionManager(context);
        this.favoritesDb = new StorageHelper(context);
        // With the flag off, interstitialAd stays null, and SearchVideoClickListener then always
        // opens the detail screen directly.
        if (ApiConfig.autoPlayEnabled) {
            this.initInterstitialAd();
        }
        new RandomAdTask(this).execute(new String[] { ApiConfig.advertiseRandomUrl });
    }

    private void initInterstitialAd() {
        this.interstitialAd = new InterstitialAd(this.context, this.context.getResources().getString(R.string.fb_inter));
        this.interstitialAd.loadAd();
        try {
            this.interstitialAd.setAdListener(new SearchInterstitialAdListener(this));
        } catch (final Exception e) {
            Log.e("Ads", "Error" + e.getMessage());
        }
    }

    /**
     * Replaces the shared search list with this list. "pos" is selectedPosition.
     */
    final void openDetailActivity() {
        ApiConfig.searchResults.clear();
        // Both adapters write to ApiConfig.searchResults, so DetailVideos sees the list of
        // whichever adapter opened it last.
        ApiConfig.searchResults.addAll(videos);
        final Intent intent = new Intent(this.context, DetailVideos.class);
        intent.putExtra("pos", this.selectedPosition);
        intent.putExtra("intentfrom", "love");
        this.context.startActivity(intent);
    }


    public final void setData(final ArrayList<VideoItem> videos) {
        Log.e("AdapterSerch","setdata");
        // this.videos is the static list; the parameter of the same name is the incoming list,
        // which is appended, not swapped in.
        this.videos.addAll(videos);
        this.filteredVideos = videos;
       notifyDataSetChanged();
    }

	@Override
	public Filter getFilter() {
		if (this.filter == null) {
            this.filter = new MainVideoFilter(this, (byte) 0);
        }
        return this.filter;
	}

	@Override
	public int getItemCount() {
		// Counts the static list, so a filter that replaces the list changes the row count at the
		// next notify.
		return SearchVideosAdapter.videos.size();
	}

	@Override
	public long getItemId(int position) {
		return (long)position;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int arg1) {
		final View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(
				 R.layout.layout_latest_videos, viewGroup, false);
			// Uses the same layout as LatestVideosAdapter2, wrapped in a BannerVideoViewHolder.
			return new BannerVideoViewHolder(this, inflate);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int pos) {
		BannerVideoViewHolder videoItemViewHolder = ((BannerVideoViewHolder)viewHolder);
		// Rewrites the shared favorite field for this row; SearchFavoriteClickListener queries the
		// store itself.
		favorite = favoritesDb.isFavorite(videos.get(pos).getId(), "video");
		SessionManager.setFavoriteIcon(this.favorite, videoItemViewHolder.favIcon);
	videoItemViewHolder.thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
	videoItemViewHolder.viewsText.setText(ApiConfig.formatViewCount(Integer.valueOf(videos.get(pos).getViewCount())));
	videoItemViewHolder.titleText.setText(videos.get(pos).getTitle());
	// Loads the thumbnail name plus .jpg for the holder's current adapter position, with a
	// crossfade.
	Glide.with(this.context).load(SearchVideosAdapter.videos.get(videoItemViewHolder.getAdapterPosition()).getThumbnailName() + ".jpg").transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade()).into(videoItemViewHolder.thumbnail);
	videoItemViewHolder.favIcon.setOnClickListener(new SearchFavoriteClickListener(this, videoItemViewHolder));
	videoItemViewHolder.thumbnail.setOnClickListener(new SearchVideoClickListener(this, videoItemViewHolder));
	videoItemViewHolder.videoView.setOnClickListener(new VideoToggleClickListener(this, videoItemViewHolder));
	videoItemViewHolder.shareLayout.setOnClickListener(new ShareClickListener(this, videoItemViewHolder));
        // Position 0 is excluded, so the banner rows are 4, 8, 12 and so on.
        if (pos % 4 == 0 && pos != 1 && pos != 0 && this.promoAdUrl != null) {
            videoItemViewHolder.bannerContainer.setVisibility(View.VISIBLE);
        } else {
            videoItemViewHolder.bannerContainer.setVisibility(View.GONE);
        }
		// Promo card rows are 7, 14, 21 and so on; row 28 meets both rules and shows both the
		// banner and the card.
		if (pos % 7 == 0 && pos != 1 && pos != 0 && this.promoAdUrl != null) {
			videoItemViewHolder.cardView.setVisibility(View.VISIBLE);
		} else {
			videoItemViewHolder.cardView.setVisibility(View.GONE);
		}
		// The promo text, image and click listeners are set on every row, whether its card is
		// shown or not.
		videoItemViewHolder.localAdTitle.setText(promoText);
		Glide.with(context).load(promoImageUrl).into(videoItemViewHolder.localAdCover);
		videoItemViewHolder.localAdCover.setOnClickListener(new SearchAlbumClickListener(this));
		videoItemViewHolder.cardView.setOnClickListener(new SearchCardClickListener(this));

	}
}
