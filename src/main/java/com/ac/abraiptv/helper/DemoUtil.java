package com.ac.abraiptv.helper;

import android.content.Context;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;

public class DemoUtil {

    /**
     * The data sources both players read media through: HTTP with the app's user agent, and local
     * URIs directly.
     */
    public static DataSource.Factory getDataSourceFactory(Context context) {
        DefaultHttpDataSource.Factory httpFactory = new DefaultHttpDataSource.Factory()
                .setUserAgent(ExoHelper.getDefaultUserAgent());
        return new DefaultDataSourceFactory(context, httpFactory);
    }
}
