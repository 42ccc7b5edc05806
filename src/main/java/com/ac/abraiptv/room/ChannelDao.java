/*
 * Room queries on the channels table: read by category or by a list of ids, and a clear and an
 * insert, which ChannelRepository runs together in one transaction.
 */
package com.ac.abraiptv.room;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.ac.abraiptv.model.Channel;

import java.util.List;

@Dao
public interface ChannelDao {
    @Query("SELECT * FROM channels WHERE categoryId = :categoryId")
    List<Channel> getAll(String categoryId);

    @Query("SELECT * FROM channels WHERE id IN (:ids)")
    List<Channel> getAlls(List<String> ids);

    @Query("DELETE FROM channels")
    void deleteAll();

    @Insert
    void insertAll(List<Channel> channels);
}
