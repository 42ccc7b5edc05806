/*
 * Describes one season of a series and wraps itself in a FlexibleSeriesSeasonItem for
 * FlexibleAdapter lists.
 */
package com.ac.abraiptv.model;

import com.ac.abraiptv.flexibleitem.FlexibleAdapterMapper;
import com.ac.abraiptv.flexibleitem.FlexibleSeriesSeasonItem;
import com.google.gson.annotations.SerializedName;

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
public class SeriesSeason implements Serializable, FlexibleAdapterMapper {

    /**
     * Gson fills this field from the JSON key named in the annotation, not from the name index.
     */
    @SerializedName("saison")
    private String index;
    /**
     * Because the parent Series is a field, generated equals, hashCode and toString include the
     * whole series.
     */
    private Series series;

    @Override
    public IFlexible mapToFlexibleItem() {
        return new FlexibleSeriesSeasonItem(this);
    }
}
