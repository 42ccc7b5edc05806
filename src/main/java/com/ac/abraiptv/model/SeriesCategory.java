/*
 * Holds a series category's id, name and icon and wraps itself in a FlexibleSeriesCategoryItem for
 * FlexibleAdapter lists.
 */
package com.ac.abraiptv.model;

import com.ac.abraiptv.flexibleitem.FlexibleAdapterMapper;
import com.ac.abraiptv.flexibleitem.FlexibleSeriesCategoryItem;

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
public class SeriesCategory implements Serializable, FlexibleAdapterMapper {
    /**
     * Generated equality compares id, name and icon together, not id alone.
     */
    private String id;
    private String name;
    private String icon;

    @Override
    public IFlexible mapToFlexibleItem() {
        return new FlexibleSeriesCategoryItem(this);
    }
}
