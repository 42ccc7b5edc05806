/*
 * Keeps one process-wide list of live channels fetched from the server and copies each successful
 * result into the local channel repository. The static instance is built when the class loads, and
 * its constructor starts the request at once with the username stored in preferences. Screens then
 * read the channels from getChannels or from the repository.
 */
package com.ac.abraiptv.activity.live;

import android.util.Log;
import android.widget.Toast;

import com.ac.abraiptv.app.MainApp;
import com.ac.abraiptv.helper.PreferencesUtil;
import com.ac.abraiptv.model.Authentication;
import com.ac.abraiptv.model.Channel;
import com.ac.abraiptv.remote.RetroClass;
import com.ac.abraiptv.room.ChannelRepository;
import com.ac.abraiptv.webservice.Rest;
import com.google.common.collect.Lists;
import com.google.gson.Gson;

import java.util.List;
import java.util.Observable;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LiveHolder extends Observable {
    private static final String TAG = "LiveHolder";
    /**
     * Created when the class loads, so the first getInstance call also starts the download.
     */
    private static final LiveHolder instance = new LiveHolder();

    public static LiveHolder getInstance() {
        return instance;
    }

    /**
     * Empty until a successful response replaces it; getAllLiveChannels skips the request while it
     * holds any channel.
     */
    private List<Channel> channels = Lists.newArrayList();
    private Gson gson = new Gson();
    private Authentication authentication = Authentication.getAuthenticationFromPreferences();

    public LiveHolder() {
        Log.wtf(TAG, "init " + TAG);
        getAllLiveChannels();
    }


    public List<Channel> getChannels() {
        return channels;
    }

    public List<String> getFavouriteChannelsIds() {
        return PreferencesUtil.getFromPreferencesGroupByKey(PreferencesUtil.Keys.KEY_CHANNELS, PreferencesUtil.Keys.KEY_BOOKMARKED_CHANNELS, Lists.newArrayList());
    }

    // ------- REST: Live Chanels
    public void getAllLiveChannels() {
        // Fetches at most once per process once data arrives: a non-empty list means an earlier
        // response already filled it.
        if (!channels.isEmpty()) return;

        RetroClass
                .getAPIService(Rest.SERVER)
                .getLiveChannels(authentication.getUsername())
                .enqueue(
                        new Callback<List<Channel>>() {
                            @Override
                            public void onResponse(Call<List<Channel>> call, Response<List<Channel>> response) {
                                try {
                                    if (response.isSuccessful()) {
                                        // Replaces the whole list rather than merging, then saves
                                        // it through a new repository built on the application
                                        // instance.
                                        channels = response.body();
                                        new ChannelRepository(MainApp.getInstance()).saveAll(channels);
                                    }
                                } catch (Exception exc) {exc.printStackTrace();}

                            }

                            @Override
                            public void onFailure(Call<List<Channel>> call, Throwable t) {
                                // getMessage can be null for some failures, so it is logged as
                                // "null" and the toast is still shown.
                                Log.d("onResponse", String.valueOf(t.getMessage()));
                                Toast.makeText(MainApp.getInstance().getApplicationContext(),
                                        "Merci de vérifier votre connexion Internet !",
                                        Toast.LENGTH_LONG).show();
                            }
                        }
                );
    }

}
