/*
 * Binds the views of one RelatedAdapter row and, when ApiConfig.autoPlayEnabled is set, builds a
 * Facebook banner of its own. The AdView gets the adapter's context and the fb_bannerid placement,
 * goes into banner_container and starts loading inside the constructor. With the flag off, the ad
 * layout is hidden instead.
 */
package syledor.videostatus.adapter;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import syledor.videostatus.utils.ApiConfig;

import justcool.lovevideostatus.lovestatus.dpandstatus.lyricalvideostatus.R;

public final class AdViewHolder extends RecyclerView.ViewHolder {
	TextView titleView;
	TextView viewsView;
	ImageView thumbnail;
	CardView cardView;
	LinearLayout adLayout;
	RelativeLayout cardLayout;

	// ad stuff
	ImageView albumCoverView;
	TextView songNameView;
	LinearLayout bannerContainer;

	public AdViewHolder(RelatedAdapter relatedAdapter, View cell) {
		super(cell);
		titleView = (TextView) cell.findViewById(R.id.tv_title_latest_video);
		// A TextView set to marquee ellipsizing only scrolls while it is selected.
		titleView.setSelected(true);
		thumbnail = (ImageView) cell.findViewById(R.id.iv_latest_video);
		viewsView = (TextView) cell.findViewById(R.id.tv_latest_views_videos);
		com.nostra13.universalimageloader.core.ImageLoader.getInstance();
		songNameView = (TextView) itemView
				.findViewById(R.id.tv_song_name_localad);
		albumCoverView = (ImageView) itemView
				.findViewById(R.id.iv_album_cover_localad);
		cardLayout = (RelativeLayout) itemView
				.findViewById(R.id.card_view_localad);
		itemView.findViewById(R.id.card_view_localad1);
		adLayout = (LinearLayout) itemView.findViewById(R.id.llad);
		cardView = (CardView) itemView.findViewById(R.id.card_view1);
		// This is the same banner_container view that adBannerLayout looks up again in the ad
		// branch.
		bannerContainer = (LinearLayout) itemView.findViewById(R.id.banner_container);

		if (ApiConfig.autoPlayEnabled) {
			adLayout.setVisibility(View.VISIBLE);
			// There is one banner per created holder, not per bind: RecyclerView reuses holders,
			// so every row that recycles this holder keeps its banner.
			AdView adBannerView = new AdView(
					relatedAdapter.context,
					relatedAdapter.context.getResources().getString(
							R.string.fb_bannerid),
					AdSize.BANNER_HEIGHT_50);
			final LinearLayout adBannerLayout = (LinearLayout) itemView
					.findViewById(R.id.banner_container);
			adBannerLayout.setVisibility(View.VISIBLE);
			adBannerLayout.addView(adBannerView);
			adBannerView.loadAd();
			adBannerView.setAdListener(new CardAdListener(this, relatedAdapter));
		} else {
			// Only llad is hidden here; bannerContainer keeps the visibility it has in the layout.
			adLayout.setVisibility(View.GONE);
		}
	}
}
