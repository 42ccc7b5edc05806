package com.ac.abraiptv.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.ac.abraiptv.helper.PreferencesUtil;
import com.google.common.collect.Lists;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A live channel as the server sends it and the channel store keeps it. Gson fills nameChannel
 * from "name" and categoryId from "category_id"; the favourite state is local and not stored.
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
@Builder(toBuilder = true)
@Entity(tableName = "channels")
public class Channel {
    @PrimaryKey
    @NonNull
    private String id;
    @SerializedName("name")
    private String nameChannel;
    private String icon;
    private String url;
    @SerializedName("category_id")
    private String categoryId;
    @Ignore
    private boolean favourite;

    /**
     * Marks as favourite exactly the channels whose ids are bookmarked in the preferences.
     */
    public static void loadLocalConfigs(List<Channel> channels) {
        List<String> bookmarkedIds = PreferencesUtil.getFromPreferencesGroupByKey(PreferencesUtil.Keys.KEY_CHANNELS,
                PreferencesUtil.Keys.KEY_BOOKMARKED_CHANNELS, Lists.newArrayList());
        for (Channel channel : channels) {
            channel.setFavourite(bookmarkedIds.contains(channel.getId()));
        }
    }
}
