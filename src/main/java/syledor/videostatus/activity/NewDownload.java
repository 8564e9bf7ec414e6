/*
 * Shows the video files saved in the app's Video folder on external storage. onCreate sets up the
 * toolbar with a back icon and lifts the StrictMode VM checks. It then fills a single-column
 * RecyclerView through VideoListAdapter with the files that listVideoFiles collects from that
 * folder. The list is built once, when the activity is created, and does not update by itself.
 */
package syledor.videostatus.activity;

import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import java.io.File;
import java.util.ArrayList;

import justcool.lovevideostatus.lovestatus.dpandstatus.lyricalvideostatus.R;

public class NewDownload extends android.support.v7.app.AppCompatActivity
{
    private VideoListAdapter downloadAdapter;
    private LinearLayoutManager layoutManager;
    private RecyclerView recyclerView;

    // Collects the video and gif files of the folder, without duplicates
    private static ArrayList<File> listVideoFiles(File file)
    {
        ArrayList<File> localArrayList = new ArrayList();
        File[] arrayOfFile = file.listFiles();
        // listFiles returns null when the folder is missing or cannot be read, which leaves the
        // list empty.
        if (arrayOfFile != null)
        {
            int i = arrayOfFile.length;
            for (int j = 0; j < i; j++)
            {
                file = arrayOfFile[j];
                boolean bool;
                // The suffix match is case-sensitive and accepts only the listed casings: "a.mp4"
                // and "a.MP4" pass, but "a.Mp4", "a.WEBM" and "a.GIF" do not. Only the top level
                // is read, so subfolders are not searched.
                if (((file.getName().endsWith(".mp4")) || (file.getName().endsWith(".MP4")) || (file.getName().endsWith(".MKV")) || (file.getName().endsWith(".3gp")) || (file.getName().endsWith(".3GP")) || (file.getName().endsWith(".mkv")) || (file.getName().endsWith(".webm")) || (file.getName().endsWith(".gif"))) && (!localArrayList.contains(file))) {
                    bool = true;
                } else {
                    bool = false;
                }
                if (bool) {
                    localArrayList.add(file);
                }
            }
        }
        return localArrayList;
    }

    protected void onCreate(Bundle paramBundle)
    {
        super.onCreate(paramBundle);
        setContentView(R.layout.fragment_downloaded_video);
        Toolbar localToolbar = (Toolbar)findViewById(R.id.toolbar);
        // A VmPolicy built with no options has no detections, so earlier VM checks, such as file
        // URI exposure, are switched off for the whole process.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        setSupportActionBar(localToolbar);
        android.support.v7.app.ActionBar localActionBar = getSupportActionBar();
        localActionBar.setTitle("Downloaded Videos");
        localActionBar.setDisplayHomeAsUpEnabled(true);
        localToolbar.setNavigationIcon(R.drawable.ic_action_navigation_arrow_back_inverted);
        localToolbar.setNavigationOnClickListener(new CloseDownloadClickListener(this));
        localToolbar.setOverflowIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_more_vert_black_24dp));
        this.recyclerView = ((RecyclerView)findViewById(R.id.recyclerview_downloadedvideo));
        // A span count of 1 makes the grid a single column.
        this.layoutManager = new GridLayoutManager(getApplicationContext(), 1);
        this.recyclerView.setLayoutManager(this.layoutManager);
        // The path resolves to <storage>/<app_name>/Video/, the folder MainActivity creates at
        // startup.
        this.downloadAdapter = new VideoListAdapter(this, listVideoFiles(new File(Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.app_name) + "/Video/")), this);
        this.recyclerView.setAdapter(this.downloadAdapter);
    }
}
