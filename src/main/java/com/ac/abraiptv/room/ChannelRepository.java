package com.ac.abraiptv.room;

import android.content.Context;

import androidx.room.Room;

import com.ac.abraiptv.model.Channel;

import java.util.List;

/**
 * The local channel store: the channels of the last download, kept in a Room database that the
 * screens read on the main thread.
 */
public class ChannelRepository {
    private static AppDatabase database;
    private final ChannelDao channelDao;

    public ChannelRepository(Context context) {
        channelDao = getDatabase(context).channelDao();
    }

    private static synchronized AppDatabase getDatabase(Context context) {
        if (database == null) {
            database = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "channels.db")
                    .allowMainThreadQueries()
                    .build();
        }
        return database;
    }

    /**
     * The channels of a category, in the order they were downloaded.
     */
    public List<Channel> getAll(String categoryId) {
        return channelDao.getAll(categoryId);
    }

    /**
     * The channels with the given ids; unknown ids are left out.
     */
    public List<Channel> getAlls(List<String> ids) {
        return channelDao.getAlls(ids);
    }

    /**
     * Replaces the stored channels with a new download.
     */
    public void saveAll(List<Channel> channels) {
        database.runInTransaction(() -> {
            channelDao.deleteAll();
            channelDao.insertAll(channels);
        });
    }
}
