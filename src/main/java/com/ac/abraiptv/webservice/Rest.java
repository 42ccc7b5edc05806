package com.ac.abraiptv.webservice;

/**
 * Where the provider's REST server is.
 */
public class Rest {
    /**
     * The server's base URL, ending with a slash. A setting: the "abraiptv.server" system property,
     * and this machine when it is not set.
     */
    public static final String SERVER = System.getProperty("abraiptv.server", "http://localhost:8080/");
}
