/*
 * Lists the favourites that StorageHelper stores. onCreateView() runs first: it creates the
 * helper, finds the empty-state text and gives the RecyclerView a layout manager. onResume() then
 * reads every row of the "video" table, turns each row into a VideoItem and installs a fresh
 * LatestVideosAdapter over that list. Because the read repeats on every resume, a favourite added
 * or removed on another screen shows up when the user comes back. The list and the empty text are
 * shown or hidden together, so exactly one of them is visible.
 */
package syledor.videostatus.ui;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import syledor.videostatus.adapter.LatestVideosAdapter;
import syledor.videostatus.model.VideoItem;
import syledor.videostatus.utils.SessionManager;
import syledor.videostatus.utils.StorageHelper;
import justcool.lovevideostatus.lovestatus.dpandstatus.lyricalvideostatus.R;

/**
 * Shows the rows of the local "video" table. The view setup only prepares an empty RecyclerView;
 * onResume() fills it from the database.
 */
public final class FavoritesFragment extends android.support.v4.app.Fragment
{

    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private LatestVideosAdapter adapter;
    /**
     * Replaced by a new list on every onResume(); the adapter built there wraps this list.
     */
    private ArrayList<VideoItem> videos;
    /**
     * Created in onCreateView(), which the fragment lifecycle runs before onResume() uses it.
     */
    private StorageHelper dbHelper;
    private TextView emptyText;

    /**
     * A public no-argument constructor, which the framework needs to recreate the fragment.
     */
    public FavoritesFragment()
    {
    }

    public final View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle savedInstanceState)
    {

        // attachToRoot is false because the framework adds the returned view to the container
        // itself.
        View resultViews = layoutinflater.inflate(R.layout.fragment_latest_wall, viewgroup, false);
        Log.e("fragfav", "");
        // This SessionManager instance is not kept.
        new SessionManager(getActivity());

        dbHelper = new StorageHelper(getActivity());
        emptyText = (TextView)resultViews.findViewById(R.id.tv_latest_wall);

        // Starts empty, so videos is never null before onResume() has read the table.
        videos = new ArrayList();

        layoutManager =  new LinearLayoutManager(getActivity());
        recyclerView = (RecyclerView)resultViews.findViewById(R.id.rv_latest_wall);
        // A fixed size lets the RecyclerView skip re-measuring itself when the adapter's items
        // change.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);




        return resultViews;
    }

    public final void onResume()
    {


        StorageHelper storagehelper = dbHelper;
        ArrayList<VideoItem> arraylist = new ArrayList<>();
        // An empty table or a null cursor leaves the list empty, which leads to the empty-state
        // text below.
        Cursor cursor = storagehelper.rawQuery("select * from video");
        // Example: with two stored rows the loop reads rows 0 and 1, the adapter gets two items,
        // the list is shown and the text is hidden. With zero rows this block is skipped and the
        // empty text is shown.
        if(cursor != null && cursor.getCount() > 0)
        {
            // A fresh cursor sits before the first row, so reading without moveToFirst() would
            // throw.
            cursor.moveToFirst();
            // Walks exactly getCount() rows after moveToFirst, advancing once per row.
            for(int i = 0;i < cursor.getCount();i++)
            {
                // getColumnIndex returns -1 for a missing column, and reading index -1 fails, so
                // the table must have all fourteen columns named here.
                String s = cursor.getString(cursor.getColumnIndex("vid"));
                String s1 = cursor.getString(cursor.getColumnIndex("cid"));
                String s2 = cursor.getString(cursor.getColumnIndex("username"));
                String s3 = cursor.getString(cursor.getColumnIndex("cname"));
                String s4 = cursor.getString(cursor.getColumnIndex("type"));
                String s5 = cursor.getString(cursor.getColumnIndex("title"));
                String s6 = cursor.getString(cursor.getColumnIndex("url"));
                String s7 = cursor.getString(cursor.getColumnIndex("duration"));
                String s8 = cursor.getString(cursor.getColumnIndex("video_id"));
                String s9 = cursor.getString(cursor.getColumnIndex("imageb"));
                String s10 = cursor.getString(cursor.getColumnIndex("images"));
                String s11 = cursor.getString(cursor.getColumnIndex("tags"));
                String s12 = cursor.getString(cursor.getColumnIndex("rate"));
                String s13 = cursor.getString(cursor.getColumnIndex("tot_views"));
                // s8 (video_id) is passed before s7 (duration), which is the reverse of the read
                // order above.
                arraylist.add(new VideoItem(s, s1, s2, s3, s4, s5, s6, s8, s7, s9, s10, s11, s12, s13));
                // Without this every pass would reread the first row, giving getCount() copies of
                // it; after the last pass the cursor sits past the end and is not read again.
                cursor.moveToNext();
            }

        }
        if(cursor != null)
            cursor.close();
        videos = arraylist;
        // VideoItem declares no toString(), so this logs each item in Object's class-and-hash
        // form.
        Log.e("arrayList_videos", (new StringBuilder()).append(videos).toString());
        // A new adapter is built and set on every call, so items from an earlier load do not
        // remain.
        LatestVideosAdapter.videos.clear();
        adapter = new LatestVideosAdapter(getActivity(), videos);
        // Replaces any adapter set by an earlier resume.
        recyclerView.setAdapter(adapter);
        // Exactly one of the list and the empty text is shown.
        if(videos.size() == 0)
        {
            recyclerView.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
        } else
        {
            recyclerView.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.GONE);
        }
        if(adapter != null && videos.size() > 0)
            adapter.notifyDataSetChanged();
        // The support Fragment throws SuperNotCalledException if super.onResume() is skipped.
        super.onResume();
    }


}
