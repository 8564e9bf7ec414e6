/*
 * Holds the views of one LatestVideosAdapter2 row, including the inline video, the banner slot and
 * the promo card. When ApiConfig.autoPlayEnabled is set, the constructor also creates, attaches
 * and loads a Facebook banner that stays with this holder through recycling.
 */
package syledor.videostatus.adapter;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.klinker.android.simple_videoview.SimpleVideoView;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import syledor.videostatus.utils.ApiConfig;

import justcool.lovevideostatus.lovestatus.dpandstatus.lyricalvideostatus.R;

public final class LatestVideoHolder extends RecyclerView.ViewHolder {
	TextView titleView;
	RoundedImageView thumbView;
	SimpleVideoView videoView;
	TextView viewsView;
	LinearLayout shareLayout, bannerLayout;
	ImageView favIcon;
	ImageView albumCoverView;
	TextView songNameView;
	CardView cardView;

	public LatestVideoHolder(LatestVideosAdapter2 latestVideosAdapter2, View cell) {
		super(cell);
		titleView = (TextView) cell.findViewById(R.id.tv_title_latest_video);
		thumbView = (RoundedImageView) cell.findViewById(R.id.iv_latest_video);
		videoView = (SimpleVideoView) cell.findViewById(R.id.video_view);
		favIcon = (ImageView) cell.findViewById(R.id.iv_fav_latest_videos);
		cell.findViewById(R.id.playwhite);
		cell.findViewById(R.id.view_latest_video);
		viewsView = (TextView) cell.findViewById(R.id.tv_latest_views_videos);
		// The visibility set in this constructor is only a starting value: onBindViewHolder sets
		// it again on every bind, from the row position and from whether the promo has loaded.
		bannerLayout = (LinearLayout) cell.findViewById(R.id.banner_container);
		shareLayout = (LinearLayout) cell.findViewById(R.id.ll_latest_video_share);

		songNameView = (TextView) itemView.findViewById(R.id.tv_song_name_localad);
		albumCoverView = (ImageView) itemView.findViewById(R.id.iv_album_cover_localad);
		// Promo card, shown or hidden per position by onBindViewHolder.
		cardView = (CardView) itemView.findViewById(R.id.card_view_localad);
		com.nostra13.universalimageloader.core.ImageLoader.getInstance();
		
		if (ApiConfig.autoPlayEnabled) {
			// The AdView uses the adapter's context and the fb_bannerid placement id, at the 50 dp
			// banner height.
			AdView bannerView = new AdView(latestVideosAdapter2.context, latestVideosAdapter2.context.getResources()
					.getString(R.string.fb_bannerid), AdSize.BANNER_HEIGHT_50);
			bannerLayout.setVisibility(View.VISIBLE);
			bannerLayout.addView(bannerView);
			bannerView.loadAd();
			bannerView.setAdListener(new VideoCardAdListener(this, latestVideosAdapter2));
		} else {
			// The first bind overrides this whenever the row position qualifies, so the slot can
			// be shown, empty, even with the flag off.
			bannerLayout.setVisibility(View.GONE);
		}
	}
}
