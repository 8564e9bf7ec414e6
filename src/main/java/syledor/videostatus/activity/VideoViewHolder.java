/*
 * Holds one video row's views and wires its actions: delete, share and open listeners all share
 * this holder and reach the adapter through it. Each listener finds its file through
 * getAdapterPosition when clicked, so a holder rebound to another row acts on the new file without
 * being rewired.
 */
package syledor.videostatus.activity;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;

import justcool.lovevideostatus.lovestatus.dpandstatus.lyricalvideostatus.R;

public final class VideoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    ImageView thumbnail;
    TextView fileNameView;
    private CardView cardView;
    private ImageView shareButton;
    private ImageView deleteButton;
    final VideoListAdapter adapter;

    /**
     * Card and thumbnail both open the video, through separate OpenVideoClickListener instances; a
     * tap elsewhere on the row only logs the file name.
     */
    private VideoViewHolder(VideoListAdapter videoListAdapter, View view) {
        super(view);
        this.adapter = videoListAdapter;
        this.thumbnail = (ImageView) view.findViewById(R.id.imageView);
        this.cardView = (CardView) view.findViewById(R.id.card_view);
        this.fileNameView = (TextView) view.findViewById(R.id.txtfilename);
        this.shareButton = (ImageView) view.findViewById(R.id.ic_sharewhatsapp);
        this.deleteButton = (ImageView) view.findViewById(R.id.ic_delete);
        this.deleteButton.setOnClickListener(new DeleteClickListener(this, videoListAdapter));
        this.shareButton.setOnClickListener(new ShareClickListener(this, videoListAdapter));
        this.cardView.setOnClickListener(new OpenVideoClickListener(this, videoListAdapter));
        this.thumbnail.setOnClickListener(new OpenVideoClickListener(this, videoListAdapter));
        view.setOnClickListener(this);
    }

    /**
     * The byte argument is ignored; this constructor just forwards to the private one.
     */
    VideoViewHolder(VideoListAdapter videoListAdapter, View view, byte b) {
        this(videoListAdapter, view);
    }

    @Override
    public final void onClick(View view) {
        File f = this.adapter.files.get(getAdapterPosition());
        f.getAbsolutePath();
        Log.v("filename", f.getName());
    }
}
