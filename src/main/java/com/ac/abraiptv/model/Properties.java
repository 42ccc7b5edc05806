/*
 * Holds movie properties read by Gson, with each @SerializedName binding a field to its JSON key;
 * unlike the other model classes it does not implement Serializable.
 */
package com.ac.abraiptv.model;

import com.google.gson.annotations.SerializedName;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
@Builder(toBuilder = true)
public class Properties {

    @SerializedName("duration")
    private String duration;

    @SerializedName("releasedate")
    private String releaseDate;

    @SerializedName("plot")
    private String plot;


    @SerializedName("movie_image")
    private String movieImage;
}
