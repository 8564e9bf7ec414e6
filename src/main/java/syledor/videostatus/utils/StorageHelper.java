/*
 * Wraps one SQLite file through SQLiteOpenHelper. The first open runs onCreate() to build the
 * table. Each method opens the database lazily through getReadableDatabase() or
 * getWritableDatabase(), which SQLiteOpenHelper caches, so init() only surfaces an open failure
 * early. addFavorite copies VideoItem getters to columns one to one, and the vid primary key turns
 * a second add of the same id into a no-op.
 */
package syledor.videostatus.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;

import syledor.videostatus.model.VideoItem;

/**
 * The local favourites store: one row per favourite video in the table "video", keyed by the
 * video id (column vid).
 */
public class StorageHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "videostatus.db";
    /**
     * onUpgrade() is empty, so raising this number keeps the existing table exactly as it is.
     */
    private static final int DATABASE_VERSION = 1;

    public StorageHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // onCreate runs only for a file with no version yet; IF NOT EXISTS also keeps it from
        // failing if the table is already there.
        db.execSQL("CREATE TABLE IF NOT EXISTS video (vid TEXT PRIMARY KEY, cid TEXT, username TEXT,"
                + " cname TEXT, type TEXT, title TEXT, url TEXT, video_id TEXT, duration TEXT,"
                + " imageb TEXT, images TEXT, tags TEXT, rate TEXT, tot_views TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Opens the database at app start, creating the table the first time. */
    public void init() throws IOException {
        try {
            getWritableDatabase();
        } catch (SQLiteException e) {
            // SQLiteException is unchecked; wrapping it in IOException forces callers to handle a
            // database that cannot be opened.
            throw new IOException(e);
        }
    }

    /** Runs a query and returns its rows. */
    public Cursor rawQuery(String sql) {
        // The caller owns the returned cursor and has to close it, as FavoritesFragment does.
        return getReadableDatabase().rawQuery(sql, null);
    }

    /** True if the video with this id is stored in the given table. */
    public boolean isFavorite(String id, String table) {
        // The table name is inserted as text, not bound, so it has to be a known table; the id is
        // bound through "vid=?", so any string is matched literally.
        Cursor cursor = getReadableDatabase().query(table, new String[]{"vid"}, "vid=?", new String[]{id}, null, null, null);
        // In "video" this is at most one row, since vid is the primary key.
        boolean found = cursor.getCount() > 0;
        cursor.close();
        return found;
    }

    public void addFavorite(VideoItem video) {
        ContentValues values = new ContentValues();
        values.put("vid", video.getId());
        values.put("cid", video.getCid());
        values.put("username", video.getUserName());
        values.put("cname", video.getCategoryName());
        values.put("type", video.getVideoType());
        values.put("title", video.getTitle());
        values.put("url", video.getVideoUrl());
        values.put("video_id", video.getVideoId());
        values.put("duration", video.getVideoDuration());
        values.put("imageb", video.getThumbnailBig());
        values.put("images", video.getThumbnailSmall());
        values.put("tags", video.getTags());
        values.put("rate", video.getRateAvg());
        values.put("tot_views", video.getTotalViews());
        // CONFLICT_IGNORE: adding an id that is already stored leaves the old row, including its
        // old rate and tot_views, unchanged.
        getWritableDatabase().insertWithOnConflict("video", null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    public void removeFavorite(String id, String table) {
        // Deleting an id that is not stored removes nothing and raises no error.
        getWritableDatabase().delete(table, "vid=?", new String[]{id});
    }

    /**
     * Updates the stored copy of a favourite: kind "rate" sets its rating, "video" its view count.
     * A video that is not stored is left alone.
     */
    public void updateValue(String id, String value, String kind) {
        ContentValues values = new ContentValues();
        // Any kind other than "rate" writes tot_views, not only "video", and a null kind throws on
        // equals(). Example: updateValue("12", "4.5", "rate") sets rate to "4.5" in the row whose
        // vid is "12".
        values.put(kind.equals("rate") ? "rate" : "tot_views", value);
        getWritableDatabase().update("video", values, "vid=?", new String[]{id});
    }
}
