/*
 * Carries an app version's numeric code, display name and url, with a Lombok-generated builder.
 */
package com.ac.abraiptv.model;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder(toBuilder = true)
@AllArgsConstructor
@NoArgsConstructor
public class VersionApp {
    private int versionCode;
    private String versionName;
    private String url;
}
