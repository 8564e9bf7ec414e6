/*
 * Adapter that shows a list of File objects in a RecyclerView, one row per file with its name and
 * a Glide-loaded thumbnail. The files list is held by reference and shared with each holder's
 * click listeners. A removal made by the delete confirmation therefore changes getItemCount() once
 * notifyDataSetChanged() runs. The fragment is kept so the open listener can start activities from
 * it.
 */
package syledor.videostatus.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.io.File;
import java.util.ArrayList;

import justcool.lovevideostatus.lovestatus.dpandstatus.lyricalvideostatus.R;

public final class FileAdapter extends RecyclerView.Adapter {
    final DownloadedVideosFragment fragment;
    Context context;
    ArrayList<File> files;

    public FileAdapter(DownloadedVideosFragment fragment1, ArrayList arraylist, Context context1)
    {
        super();
        fragment = fragment1;
        files = arraylist;
        context = context1;
    }

    public final int getItemCount()
    {
        return files.size();
    }


    /**
     * Binds row i. The file name goes into the text view, and files.get(i) is passed with the
     * row's thumbnail view to Glide.
     */
    public final void onBindViewHolder(RecyclerView.ViewHolder viewholder, int i)
    {
        FileViewHolder fileviewholder = (FileViewHolder)viewholder;
        File file = (File)files.get(i);
        file.getAbsolutePath();
        Log.v("filename111111", file.getName());
        fileviewholder.fileName.setText(file.getName());
        com.bumptech.glide.Glide.with(context).load(files.get(i)).into(fileviewholder.thumbnail);
    }

    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewgroup, int i)
    {
        // The trailing (byte)0 only selects FileViewHolder's package-private constructor, which
        // forwards to the private one.
        return new FileViewHolder(this, LayoutInflater.from(viewgroup.getContext()).inflate(R.layout.recycler_item, viewgroup, false), (byte)0);
    }
}
