/*
 * Holds one live-TV category as a serializable Lombok value class with a builder and accessors. It
 * turns itself into a FlexibleLiveCategoryItem for flexible adapter lists, and it can build a
 * synthetic favourites category.
 */
package com.ac.abraiptv.model;

import com.ac.abraiptv.flexibleitem.FlexibleAdapterMapper;
import com.ac.abraiptv.flexibleitem.FlexibleLiveCategoryItem;

import eu.davidea.flexibleadapter.items.IFlexible;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
@Builder(toBuilder = true)
public class LiveCategory implements Serializable, FlexibleAdapterMapper {

    /**
     * Id given to the synthetic favourites category that getFavouriteLiveCategory builds.
     */
    public static final String FAVOURITE_CHANNELS_CATEGORY_ID = "-1";
    private String id;
    private String name;
    private String icon;
    private String pid;
    private String type;

    @Override
    public IFlexible mapToFlexibleItem() {
        return new FlexibleLiveCategoryItem(this);
    }

    /**
     * Builds a new instance on each call with only id, name and icon set, so pid and type stay
     * null.
     */
    public static LiveCategory getFavouriteLiveCategory() {
        return LiveCategory.builder()
                .id(FAVOURITE_CHANNELS_CATEGORY_ID)
                .name("Favoris")
                .icon("https://i.ibb.co/3TzGP8x/Etoile-favoris-icon.png")
                .build();
    }
}
