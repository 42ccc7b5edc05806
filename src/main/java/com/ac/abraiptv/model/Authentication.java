package com.ac.abraiptv.model;

import com.ac.abraiptv.helper.PreferencesUtil;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The account that every request to the provider's server is sent with.
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
@Builder(toBuilder = true)
public class Authentication {
    private String username;

    /**
     * Reads the account name saved in the AUTHENTICATION preferences group; an empty name when none
     * is saved.
     */
    public static Authentication getAuthenticationFromPreferences() {
        String username = PreferencesUtil.getFromPreferencesGroupByKey(PreferencesUtil.Keys.AUTHENTICATION,
                PreferencesUtil.Keys.AUTH_USERNAME, "");
        return new Authentication(username);
    }
}
