/*
 * Holds the descriptive details of one movie, each as a string, in a serializable Lombok value
 * class with a builder, accessors, and no-argument and all-argument constructors.
 */
package com.ac.abraiptv.model;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
@Builder(toBuilder = true)
public class MovieInfo implements Serializable {
    private String id;
    private String age;
    private String rate;
    private String name;
    private String date;
    private String genre;
    private String cast;
    private String plot;
    private String director;
}
