/*
 * Shows downloaded video files in a RecyclerView, one row per File, with its name and a
 * Glide-loaded thumbnail. The list is held by reference and shared with the row listeners, which
 * read it at click time and remove entries after a delete.
 */
package syledor.videostatus.activity;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.io.File;
import java.util.ArrayList;

import justcool.lovevideostatus.lovestatus.dpandstatus.lyricalvideostatus.R;

public final class VideoListAdapter extends RecyclerView.Adapter<VideoViewHolder> {
    /**
     * Activity used to start the open and share intents for rows.
     */
    final NewDownload download;
    ArrayList<File> files;
    Context context;

    public VideoListAdapter(NewDownload download, ArrayList<File> arrayList, Context ctx) {
        this.download = download;
        this.files = arrayList;
        this.context = ctx;
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each holder wires its own click listeners when it is created, so binding only has to set
        // text and image.
        return new VideoViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item, parent, false), (byte) 0);
    }

    @Override
    public final int getItemCount() {
        return this.files.size();
    }

    @Override
    public final void onBindViewHolder(VideoViewHolder holder, int pos) {
        VideoViewHolder holder2 = holder;
        File f = this.files.get(pos);
        f.getAbsolutePath();
        Log.v("filename111111", f.getName());
        holder2.fileNameView.setText(f.getName());
        // Glide loads the thumbnail straight from the file itself.
        com.bumptech.glide.Glide.with(this.context).load(this.files.get(pos)).into(holder2.thumbnail);
    }
}
