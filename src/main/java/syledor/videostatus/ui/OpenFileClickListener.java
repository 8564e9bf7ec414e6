package syledor.videostatus.ui;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import java.io.File;

final class OpenFileClickListener implements android.view.View.OnClickListener {
    private FileViewHolder holder;

    OpenFileClickListener(FileViewHolder fileviewholder, FileAdapter fileadapter)
    {
        holder = fileviewholder;
    }

    public final void onClick(View view)
    {
        File file = (File)holder.adapter.files.get(holder.getAdapterPosition());
        file.getAbsolutePath();
        Log.v("filename", file.getName());
        Uri uri = Uri.fromFile(file);
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setDataAndType(uri, "video/*");
        holder.adapter.fragment.startActivity(intent);
    }
}
