/*
 * Holds one movie entry as a serializable Lombok value class with a builder. It maps itself to a
 * FlexibleMovieItem for adapter lists, and it filters a movie list down to one category.
 */
package com.ac.abraiptv.model;

import com.ac.abraiptv.flexibleitem.FlexibleAdapterMapper;
import com.ac.abraiptv.flexibleitem.FlexibleMovieItem;
import com.google.common.collect.Lists;
import com.google.gson.annotations.SerializedName;

import eu.davidea.flexibleadapter.items.IFlexible;

import java.io.Serializable;
import java.util.ArrayList;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
@Builder(toBuilder = true)
public class Movie implements Serializable, FlexibleAdapterMapper {

    private String id;
    private String name;
    private String url;
    private String icon;
    /**
     * Gson reads and writes this field under the JSON key category_id.
     */
    @SerializedName("category_id")
    private String categoryId;


    @Override
    public IFlexible mapToFlexibleItem() {
        return new FlexibleMovieItem(this);
    }

    /**
     * Returns a new list, in input order, of the movies whose category id equals categoryId
     * ignoring case, so "Action" matches "ACTION"; moviesList must not be null.
     */
    public static ArrayList<Movie> getMoviesByCategory(String categoryId, ArrayList<Movie> moviesList) {
        ArrayList<Movie> moviesByCategory = Lists.newArrayList();

        // A null id matches nothing, and returning early keeps equalsIgnoreCase from being called
        // on null.
        if (categoryId == null) {
            return moviesByCategory;
        }

        for (int i = 0; i < moviesList.size(); i++) {
            // A movie with a null category id never matches, because equalsIgnoreCase returns
            // false for a null argument.
            if (categoryId.equalsIgnoreCase(moviesList.get(i).getCategoryId())) {
                moviesByCategory.add(moviesList.get(i));
            }
        }
        return moviesByCategory;
    }
}
