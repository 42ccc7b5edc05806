/*
 * Describes one episode, with its name, url and properties text, linked to its season and through
 * that to its series. It wraps itself in a FlexibleSeriesSeasonEpisodeItem for lists.
 */
package com.ac.abraiptv.model;

import com.ac.abraiptv.flexibleitem.FlexibleAdapterMapper;
import com.ac.abraiptv.flexibleitem.FlexibleSeriesSeasonEpisodeItem;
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
public class SeriesSeasonEpisode implements Serializable, FlexibleAdapterMapper {

    private String name;
    private String url;
    /**
     * Gson reads this field from the JSON key spelled exactly as in the annotation.
     */
    @SerializedName("propeties")
    private String properties;
    private SeriesSeason seriesSeason;

    @Override
    public IFlexible mapToFlexibleItem() {
        return new FlexibleSeriesSeasonEpisodeItem(this);
    }
}
