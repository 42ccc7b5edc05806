/*
 * Room database holding only the channels table, at schema version 1, reached through
 * ChannelRepository.
 */
package com.ac.abraiptv.room;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.ac.abraiptv.model.Channel;

@Database(entities = {Channel.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    public abstract ChannelDao channelDao();
}
