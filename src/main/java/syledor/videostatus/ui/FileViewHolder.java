/*
 * Row holder for FileAdapter that looks up the row's views once and attaches click listeners.
 * Delete opens a confirmation, share goes to a share listener, and both the card and the thumbnail
 * open the file. Each listener keeps this holder and reads getAdapterPosition() at click time, so
 * a recycled holder acts on whichever file it currently shows.
 */
package syledor.videostatus.ui;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;

import justcool.lovevideostatus.lovestatus.dpandstatus.lyricalvideostatus.R;

public final class FileViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    final FileAdapter adapter;
    private CardView card;
    private ImageView deleteButton;
    TextView fileName;
    private ImageView shareButton;
    ImageView thumbnail;

    private FileViewHolder(FileAdapter fileadapter, View view)
    {
        super(view);
        adapter = fileadapter;
        thumbnail = (ImageView)view.findViewById(R.id.imageView);
        card = (CardView)view.findViewById(R.id.card_view);
        fileName = (TextView)view.findViewById(R.id.txtfilename);
        shareButton = (ImageView)view.findViewById(R.id.ic_sharewhatsapp);
        deleteButton = (ImageView)view.findViewById(R.id.ic_delete);
        deleteButton.setOnClickListener(new DeleteClickListener(this, fileadapter));
        shareButton.setOnClickListener(new FileShareClickListener(this, fileadapter));
        card.setOnClickListener(new OpenFileClickListener(this, fileadapter));
        thumbnail.setOnClickListener(new OpenFileClickListener(this, fileadapter));
        // The root view's own listener, onClick below, only logs the current file's name.
        view.setOnClickListener(this);
    }

    FileViewHolder(FileAdapter fileadapter, View view, byte byte0)
    {
        this(fileadapter, view);
    }

    public final void onClick(View view)
    {
        File file = (File)adapter.files.get(getAdapterPosition());
        file.getAbsolutePath();
        Log.v("filename", file.getName());
    }


}
