/*
 * Holds one series' descriptive fields, all kept as raw strings, and turns the series into a list
 * item: mapToFlexibleItem wraps this object in a FlexibleSeriesItem for a FlexibleAdapter list.
 * Lombok supplies accessors, a builder and toBuilder copies.
 */
package com.ac.abraiptv.model;

import com.ac.abraiptv.flexibleitem.FlexibleAdapterMapper;
import com.ac.abraiptv.flexibleitem.FlexibleSeriesItem;

import eu.davidea.flexibleadapter.items.IFlexible;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder(toBuilder = true)
@AllArgsConstructor
@NoArgsConstructor
public class Series implements Serializable, FlexibleAdapterMapper {

    private String id;
    private String name;
    private String category_id;
    private String icon;
    private String genre;
    private String plot;
    private String rating;
    private String releaseDate;
    private String youtube_trailer;

    @Override
    public IFlexible mapToFlexibleItem() {
        return new FlexibleSeriesItem(this);
    }
}
