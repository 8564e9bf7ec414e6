/*
 * Caches the views of one row inflated from layout_latest_videos, so
 * LatestVideosAdapter.onBindViewHolder and the row's click listeners can reach them through
 * package-private fields instead of looking them up again. Unlike BannerVideoViewHolder, it has no
 * banner or local-ad views, and its constructor does not use the adapter argument.
 */
package syledor.videostatus.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.klinker.android.simple_videoview.SimpleVideoView;

import justcool.lovevideostatus.lovestatus.dpandstatus.lyricalvideostatus.R;

public final class LatestVideoViewHolder
extends RecyclerView.ViewHolder {
    RoundedImageView thumbnail;
    ImageView favoriteIcon;
    TextView title;
    /**
     * Target of LatestVideoToggleClickListener, which pauses or plays it on each tap.
     */
    SimpleVideoView videoView;
    TextView viewsText;
    LinearLayout shareLayout;

    public LatestVideoViewHolder(LatestVideosAdapter latestVideosAdapter, View view) {
        super(view);
        this.title = (TextView)view.findViewById(R.id.tv_title_latest_video);
        this.thumbnail = (RoundedImageView)view.findViewById(R.id.iv_latest_video);
        this.videoView = (SimpleVideoView)view.findViewById(R.id.video_view);
        this.favoriteIcon = (ImageView)view.findViewById(R.id.iv_fav_latest_videos);
        view.findViewById(R.id.playwhite);
        view.findViewById(R.id.view_latest_video);
        this.viewsText = (TextView)view.findViewById(R.id.tv_latest_views_videos);
        this.shareLayout = (LinearLayout)view.findViewById(R.id.ll_latest_video_share);
        com.nostra13.universalimageloader.core.ImageLoader.getInstance();
    }
}
