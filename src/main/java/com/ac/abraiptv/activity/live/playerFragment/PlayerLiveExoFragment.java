package com.ac.abraiptv.activity.live.playerFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.ac.abraiptv.R;
import com.ac.abraiptv.helper.DemoUtil;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.ui.PlayerView;

/**
 * The live stream player shown behind the channel list. One player serves every channel: zapping
 * only changes its media.
 */
public class PlayerLiveExoFragment extends Fragment {
    private PlayerView playerView;
    private SimpleExoPlayer player;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_player_live_exo, container, false);
        playerView = view.findViewById(R.id.player_view);
        return view;
    }

    /**
     * Plays the stream at url, building the player first when there is none yet or it was
     * released.
     */
    public void play(String url) {
        if (player == null) {
            player = new SimpleExoPlayer.Builder(requireContext())
                    .setMediaSourceFactory(new DefaultMediaSourceFactory(DemoUtil.getDataSourceFactory(requireContext())))
                    .build();
            player.setPlayWhenReady(true);
            playerView.setPlayer(player);
        }
        player.setMediaItem(MediaItem.fromUri(url));
        player.prepare();
    }

    /**
     * Releases the player; calling it again, or before anything played, does nothing.
     */
    public void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
