/*
 * Plays one media link, taken from the MEDIA_LINK intent extra, with ExoPlayer in a full-screen
 * window that keeps the screen on. onCreate installs a process-wide cookie handler, builds the
 * data source factory and calls play. play builds a new player with a renderers factory, a media
 * source factory and a fresh track selector, attaches it to the view and prepares the item. The
 * player is released on pause for API 23 and below, or on stop above that, and onResume rebuilds
 * it whenever the field is null. A listener warns with a toast when the video or audio tracks of a
 * new track set cannot be played, and an error message provider turns decoder failures into text
 * for the view.
 */
package com.ac.abraiptv.activity.vod;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ac.abraiptv.R;
import com.ac.abraiptv.helper.DemoUtil;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackPreparer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.ui.StyledPlayerControlView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.util.ErrorMessageProvider;
import com.google.android.exoplayer2.util.EventLogger;
import com.google.android.exoplayer2.util.Util;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;

public class PlayerVodExoActivity extends AppCompatActivity implements	PlaybackPreparer, StyledPlayerControlView.VisibilityListener {

	/**
	 * Intent extra key under which callers pass the media URI as a string; onCreate reads it into
	 * path once.
	 */
	public static final String MEDIA_LINK = "MEDIA_LINK";

	/**
	 * One manager for every instance, set to accept cookies only from the server that sent them.
	 */
	private static final CookieManager DEFAULT_COOKIE_MANAGER;

	static {
		DEFAULT_COOKIE_MANAGER = new CookieManager();
		DEFAULT_COOKIE_MANAGER.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
	}

	SimpleExoPlayer player;
	PlayerView playerView;
	DataSource.Factory dataSourceFactory;
	private String path;
	private TrackGroupArray lastSeenTrackGroupArray;

	private DefaultTrackSelector trackSelector;
	private DefaultTrackSelector.Parameters trackSelectorParameters;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		dataSourceFactory = DemoUtil.getDataSourceFactory(this);
		// CookieHandler's default is process-wide, so it is installed only when a different
		// handler is current, for example on the first activity created.
		if (CookieHandler.getDefault() != DEFAULT_COOKIE_MANAGER) {
			CookieHandler.setDefault(DEFAULT_COOKIE_MANAGER);
		}
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// The layout must be set before findViewById can return the player view.
		setContentView(R.layout.activity_player_vod_exo);
		playerView =  findViewById(R.id.player_view);
		playerView.setErrorMessageProvider(new PlayerErrorMessageProvider());
		path= getIntent().getStringExtra(MEDIA_LINK);
		play(path);
	}

	@Override
	public void onPause() {
		super.onPause();
		// From API 24 an activity can be paused yet still visible in multi-window mode, so only
		// older versions release here and newer ones wait for onStop.
		if (Util.SDK_INT <= 23) {
			if (playerView != null) {
				playerView.onPause();
			}
			// After release the player is null; onResume plays the link again when the user
			// returns.
			releasePlayer();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The first play happens in onCreate; a player released on pause or stop is built again.
		if (player == null) {
			play(path);
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		if (Util.SDK_INT > 23) {
			if (playerView != null) {
				playerView.onPause();
			}
			releasePlayer();
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// The player view sees each key first, so remote and media keys drive its controls, and
		// only keys it does not consume get the default handling.
		return playerView.dispatchKeyEvent(event) || super.dispatchKeyEvent(event);
	}

	/**
	 * With true, extension renderers are tried before the platform decoders; with false they are
	 * available but come after them. The factory keeps the application context, not the activity.
	 */
	public RenderersFactory buildRenderersFactory(Context context, boolean preferExtensionRenderer) {
		@DefaultRenderersFactory.ExtensionRendererMode
		int extensionRendererMode =
				preferExtensionRenderer	? DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER
						: 		DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON;
		return new DefaultRenderersFactory(context.getApplicationContext()).setExtensionRendererMode(extensionRendererMode);
	}

	public void play(String mediaLink) {
		try{
			// An existing player is stopped before the field is replaced by the new one built
			// below.
			if (player != null) {
				player.stop();
			}
			RenderersFactory renderersFactory = buildRenderersFactory(this, true);
			DefaultMediaSourceFactory mediaSourceFactory = new DefaultMediaSourceFactory(dataSourceFactory).setAdViewProvider(playerView);
			trackSelector = new DefaultTrackSelector(this);
			// Default parameters, with no constraints on track choice.
			trackSelectorParameters = new DefaultTrackSelector.ParametersBuilder(this).build();
			trackSelector.setParameters(trackSelectorParameters);
			// Cleared so the first onTracksChanged of the new player counts as a new track set and
			// its support gets checked.
			lastSeenTrackGroupArray = null;
			SimpleExoPlayer.Builder builder =
			new SimpleExoPlayer.Builder(this, renderersFactory).setMediaSourceFactory(mediaSourceFactory).setTrackSelector(trackSelector);
			player = builder.build();
			player.addListener(new PlayerEventListener());
			player.addAnalyticsListener(new EventLogger(trackSelector));
			// Passing true makes the player manage audio focus for these attributes.
			player.setAudioAttributes(AudioAttributes.DEFAULT, true);
			player.setPlayWhenReady(true);

			playerView.setPlayer(player);

			MediaItem mediaItem = createMediaItem(mediaLink);
			// Passing true resets the position to the item's default start.
			player.setMediaItem(mediaItem, true);

			player.prepare();

		} catch (Exception e) {
			// Any failure while building or preparing is only printed, and play returns normally.
			e.printStackTrace();
		}
	}

	private void showToast(String message) {
		Toast.makeText(this, message, Toast.LENGTH_LONG).show();
	}

	@Override
	public void preparePlayback() {
		player.prepare();
	}

	@Override
	public void onVisibilityChange(int visibility) {

	}

	private MediaItem createMediaItem(String mediaLink) {
		// Only the URI is set, so the media source factory works out the format from the URI
		// itself.
		return new MediaItem.Builder().setUri(mediaLink).build();
	}

	/**
	 * Safe to call more than once: the null check skips a player that is already released, and the
	 * null it leaves tells onResume to build a new one.
	 */
	public void releasePlayer() {
		if (player != null) {
			player.stop();
			player.release();
			player = null;
		}
	}

	private class PlayerEventListener implements Player.EventListener {

		@Override
		public void onPlaybackStateChanged(@Player.State int playbackState) {
		}

		@Override
		@SuppressWarnings("ReferenceEquality")
		public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
			// The check compares references, so the same array delivered again is skipped and each
			// warning shows once per new track set.
			if (trackGroups != lastSeenTrackGroupArray) {
				MappingTrackSelector.MappedTrackInfo mappedTrackInfo =
						trackSelector.getCurrentMappedTrackInfo();
				if (mappedTrackInfo != null) {
					// This support level means a renderer exists for the type but none of the
					// tracks of that type is playable.
					if (mappedTrackInfo.getTypeSupport(C.TRACK_TYPE_VIDEO)
							== MappingTrackSelector.MappedTrackInfo.RENDERER_SUPPORT_UNSUPPORTED_TRACKS) {
						showToast("error_unsupported_video");
					}
					if (mappedTrackInfo.getTypeSupport(C.TRACK_TYPE_AUDIO)
							== MappingTrackSelector.MappedTrackInfo.RENDERER_SUPPORT_UNSUPPORTED_TRACKS) {
						showToast("error_unsupported_audio");
					}
				}
				lastSeenTrackGroupArray = trackGroups;
			}
		}

		@Override
		public void onPlayerError(ExoPlaybackException error) {
		}
	}

	private class PlayerErrorMessageProvider implements ErrorMessageProvider<ExoPlaybackException> {
		@Override
		public Pair<Integer, String> getErrorMessage(ExoPlaybackException e) {
			// Kept when the error is not a decoder initialization failure in a renderer.
			String errorString = "error_generic";
			if (e.type == ExoPlaybackException.TYPE_RENDERER) {
				Exception cause = e.getRendererException();
				if (cause instanceof MediaCodecRenderer.DecoderInitializationException) {
					// Special case for decoder initialization failures.
					MediaCodecRenderer.DecoderInitializationException decoderInitializationException =
							(MediaCodecRenderer.DecoderInitializationException) cause;
					// A null codecInfo means no decoder was chosen; when it is set, a decoder was
					// found but could not be created, and its name is appended.
					if (decoderInitializationException.codecInfo == null) {
						if (decoderInitializationException.getCause() instanceof MediaCodecUtil.DecoderQueryException) {
							errorString = "error_querying_decoders";
						} else if (decoderInitializationException.secureDecoderRequired) {
							// The MIME type is appended directly to the message text.
							errorString = "error_no_secure_decoder" + decoderInitializationException.mimeType;
						} else {
							errorString = "error_no_decoder" + decoderInitializationException.mimeType;
						}
					} else {
						errorString = "error_instantiating_decoder" + decoderInitializationException.codecInfo.name;
					}
				}
			}
			// The text is paired with the integer 0.
			return Pair.create(0, errorString);
		}
	}
}
