/*
 * Recycler adapter that shows ad entries, each with a title, an image loaded through Glide and a
 * download button. Rows are counted and bound from the static adItems list, which every adapter
 * instance shares. The items field holds the unfiltered list that AdFilter searches. setData has
 * to run before filtering, since AdFilter reads items.
 */
package syledor.videostatus.Advertise;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import java.util.ArrayList;

import syledor.videostatus.model.VideoItem;
import syledor.videostatus.utils.SessionManager;
import syledor.videostatus.utils.StorageHelper;
import justcool.lovevideostatus.lovestatus.dpandstatus.lyricalvideostatus.R;

public final class AdListAdapter extends RecyclerView.Adapter implements Filterable {
    Context context;
    ArrayList<VideoItem> items;
    private AdFilter filter;
    public static ArrayList<VideoItem> adItems = new ArrayList<>();

    public AdListAdapter(final Context context) {
        this.context = context;
        new SessionManager(context);


        new StorageHelper(context);
    }

    final void setData(ArrayList<VideoItem> videoItems) {
        Log.e("AdapterLove", "setdata");

        // Entries are appended to adItems, not replacing it, so callers clear it first, as
        // AdLoadTask does. items keeps a reference to the caller's list rather than a copy, so
        // later additions to that list also appear in items.
        adItems.addAll(videoItems);
        this.items = videoItems;
        notifyDataSetChanged();

    }

    @Override
    public final Filter getFilter() {
        if (filter == null) {
            filter = new AdFilter(this, (byte) 0);
        }
        return filter;
    }

    @Override
    public final int getItemCount() {
        return adItems.size();
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final AdViewHolder holder1 = (AdViewHolder) holder;


        holder1.appName.setText(adItems.get(position).getTitle());

        com.bumptech.glide.Glide.with(context)
                .load(adItems.get(holder1.getAdapterPosition()).getImageUrl())
                .into(holder1.thumbnail);

        // A new listener is attached on every bind, so a recycled row opens the link of the item
        // it now shows rather than the one it showed before.
        holder1.downloadButton.setOnClickListener(new AdClickListener(this, position));

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_list_item, parent, false);
        return new AdViewHolder(this, view);

    }


}
