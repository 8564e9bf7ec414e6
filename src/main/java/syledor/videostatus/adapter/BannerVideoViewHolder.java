/*
 * Holds the views of one search-results row for SearchVideosAdapter. They are looked up once from
 * the inflated layout so that binding code and listeners such as ShareClickListener and
 * VideoToggleClickListener can reach them through package-private fields. When
 * ApiConfig.autoPlayEnabled is set, the constructor also builds a 50-dp-high banner AdView from
 * the adapter's context and the fb_bannerid string resource, adds it to bannerContainer and starts
 * loading it. Otherwise the container is hidden.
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

import syledor.videostatus.utils.ApiConfig;
import justcool.lovevideostatus.lovestatus.dpandstatus.lyricalvideostatus.R;

public final class BannerVideoViewHolder
extends RecyclerView.ViewHolder {
    TextView titleText;
    RoundedImageView thumbnail;
    SimpleVideoView videoView;
    ImageView favIcon;
    TextView viewsText;
    LinearLayout bannerContainer;
    LinearLayout shareLayout;
    /**
     * localAdTitle, localAdCover and cardView are the row's local-ad card views; this class only
     * looks them up and does not fill them.
     */
    TextView localAdTitle;
    ImageView localAdCover;
    CardView cardView;

    public BannerVideoViewHolder(SearchVideosAdapter searchVideosAdapter, View view) {
        super(view);
        this.titleText = (TextView)view.findViewById(R.id.tv_title_latest_video);
        this.thumbnail = (RoundedImageView)view.findViewById(R.id.iv_latest_video);
        this.videoView = (SimpleVideoView)view.findViewById(R.id.video_view);
        this.favIcon = (ImageView)view.findViewById(R.id.iv_fav_latest_videos);
        view.findViewById(R.id.playwhite);
        view.findViewById(R.id.view_latest_video);
        this.viewsText = (TextView)view.findViewById(R.id.tv_latest_views_videos);
        this.bannerContainer = (LinearLayout)view.findViewById(R.id.banner_container);
        this.shareLayout = (LinearLayout)view.findViewById(R.id.ll_latest_video_share);
        this.localAdTitle = (TextView)view.findViewById(R.id.tv_song_name_localad);
        this.localAdCover = (ImageView)view.findViewById(R.id.iv_album_cover_localad);
        this.cardView = (CardView)view.findViewById(R.id.card_view_localad);
        com.nostra13.universalimageloader.core.ImageLoader.getInstance();
        // The flag is read only here, in the constructor, so changing it affects only holders
        // created later; existing rows keep their banner or their hidden container.
        if (ApiConfig.autoPlayEnabled) {
            com.facebook.ads.AdView adBannerView = new com.facebook.ads.AdView(searchVideosAdapter.context, searchVideosAdapter.context.getResources().getString(R.string.fb_bannerid), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            this.bannerContainer.setVisibility(View.VISIBLE);
            this.bannerContainer.addView(adBannerView);
            adBannerView.loadAd();
            adBannerView.setAdListener(new BannerAdListener(this, searchVideosAdapter));
        } else {
            // GONE rather than INVISIBLE, so the empty container takes up no space in the row.
            this.bannerContainer.setVisibility(View.GONE);
        }
    }
}
