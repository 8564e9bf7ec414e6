/*
 * Holds the views of one video row, found once by id when the holder is created, and can add a
 * banner ad to the row. ApiConfig.autoPlayEnabled decides whether the banner appears at
 * construction time, so changing that flag later affects only holders created afterwards.
 */
package syledor.videostatus.ui;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.klinker.android.simple_videoview.SimpleVideoView;

import syledor.videostatus.utils.ApiConfig;
import justcool.lovevideostatus.lovestatus.dpandstatus.lyricalvideostatus.R;

/**
 * ViewHolder class.
 */
public final class VideoViewHolder extends RecyclerView.ViewHolder {

	/**
	 * Package-private so the adapter and the click listeners in this package can read and change
	 * these views directly.
	 */
	TextView title;
	RoundedImageView thumbnail;
	SimpleVideoView videoView;
	ImageView favIcon;
	TextView viewsText;
	LinearLayout bannerContainer;
	LinearLayout shareLayout;
	CardView adCard;
	ImageView adCover;
	TextView adSongName;

	public VideoViewHolder(LatestVideosAdapter adapter, View itemView) {
		super(itemView);

		title = (TextView) itemView
			.findViewById(R.id.tv_title_latest_video);
		thumbnail = (RoundedImageView) itemView
			.findViewById(R.id.iv_latest_video);
		videoView = (SimpleVideoView) itemView
			.findViewById(R.id.video_view);
		favIcon = (ImageView) itemView
			.findViewById(R.id.iv_fav_latest_videos);
		ImageView pauseBtn = itemView.findViewById(R.id.playwhite);
		View view = itemView.findViewById(R.id.view_latest_video);
		viewsText = (TextView) itemView
			.findViewById(R.id.tv_latest_views_videos);
		bannerContainer = itemView.findViewById(R.id.banner_container);
		shareLayout = (LinearLayout) itemView.findViewById(R.id.ll_latest_video_share);
		adSongName = itemView.findViewById(R.id.tv_song_name_localad);
		adCover = itemView.findViewById(R.id.iv_album_cover_localad);
		adCard = itemView.findViewById(R.id.card_view_localad);
		com.nostra13.universalimageloader.core.ImageLoader.getInstance();
		// When the flag is set, each holder gets its own AdView using the banner id from resources
		// and a 50-high banner size. Because holders are recycled, the ad stays with the row view,
		// not with a data item. When the flag is off, the container is collapsed so it takes no
		// space.
		if (ApiConfig.autoPlayEnabled) {
			com.facebook.ads.AdView adView = new com.facebook.ads.AdView(adapter.context, adapter.context
				.getResources().getString(R.string.fb_bannerid),
				com.facebook.ads.AdSize.BANNER_HEIGHT_50);
			bannerContainer.setVisibility(View.VISIBLE);
			bannerContainer.addView(adView);
			adView.loadAd();
			adView.setAdListener(new BannerAdListener(this, adapter));
		} else bannerContainer.setVisibility(View.GONE);

	}
}
