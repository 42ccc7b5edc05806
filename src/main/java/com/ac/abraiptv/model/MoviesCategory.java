/*
 * Holds one movie category, with its id, name and icon, as a serializable Lombok value class with
 * a builder and accessors.
 */
package com.ac.abraiptv.model;

import com.ac.abraiptv.flexibleitem.FlexibleAdapterMapper;
import com.ac.abraiptv.flexibleitem.FlexibleMoviesCategoryItem;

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
public class MoviesCategory implements Serializable, FlexibleAdapterMapper {
    private String id;
    private String name;
    private String icon;

    /**
     * Wraps this category in a new FlexibleMoviesCategoryItem on each call, so it can be added to
     * a flexible adapter list.
     */
    @Override
    public IFlexible mapToFlexibleItem() {
        return new FlexibleMoviesCategoryItem(this);
    }
}
