/*
 * Shows a full-screen live TV player with a sliding channel list for one category, an EPG panel
 * and a search box. onCreate reads the category list and start position from the intent, loads
 * that category's channels from the local repository into a single-selection flexible adapter, and
 * places the player fragment in the frame. Every channel change, whether from a list click, a
 * remote key or resuming, goes through the selected adapter position: handleToggledChannel updates
 * the name, icon and EPG request, and asks the fragment to play only when the position really
 * changed. lastPlayerTouch and the delayed hider decide when the EPG panel disappears after the
 * user stops interacting.
 */
package com.ac.abraiptv.activity.live;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ac.abraiptv.R;
import com.ac.abraiptv.activity.live.playerFragment.PlayerLiveExoFragment;
import com.ac.abraiptv.adapter.EpgChannelAdapter;
import com.ac.abraiptv.components.LinearLayoutManagerWithSmoothScroller;
import com.ac.abraiptv.flexibleitem.FlexibleLiveChannelItem;
import com.ac.abraiptv.helper.Function;
import com.ac.abraiptv.helper.LibsChecker;
import com.ac.abraiptv.helper.PreferencesUtil;
import com.ac.abraiptv.model.Authentication;
import com.ac.abraiptv.model.Channel;
import com.ac.abraiptv.model.EpgChannel;
import com.ac.abraiptv.model.LiveCategory;
import com.ac.abraiptv.remote.RetroClass;
import com.ac.abraiptv.room.ChannelRepository;
import com.ac.abraiptv.webservice.Rest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.google.android.exoplayer2.util.Util;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.google.gson.Gson;
import com.tistory.zladnrms.roundablelayout.RoundableLayout;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.SelectableAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ListChannelActivity extends AppCompatActivity {
    /**
     * The one player fragment for this activity; loadFragmentPlayer attaches it, and the play and
     * release helpers call straight into it.
     */
    PlayerLiveExoFragment exoPlayerFragment = new PlayerLiveExoFragment();

    public RecyclerView rvChannelsLive;
    /**
     * Filled by ButterKnife.bind in onCreate through the generated binding; every other view here
     * is looked up with findViewById.
     */
    @BindView(R.id.channel_icon_container)
    RoundableLayout channelIconContainer;
    public ListView rvEpgChannel;
    LinearLayout linListChannel;
    public SearchView sv;

    /**
     * Holds one FlexibleLiveChannelItem per channel of the current category; its positions, after
     * any search filter, are what selectedPos indexes.
     */
    FlexibleAdapter<IFlexible> flexibleAdapter = new FlexibleAdapter<>(Lists.newArrayList());

    String TAG = "ListChannelActivityTAG";

    Gson gson = new Gson();
    TextView txtTitleCactegory;
    TextView txtNomChannelLive;
    /**
     * Index into liveCategories; starts from the intent's position extra and only moves one step
     * at a time within the list bounds.
     */
    public int selectedPosCategory = -1;
    /**
     * Channels of the current category as read from the repository; the category switch methods
     * clear and refill this same list object.
     */
    List<Channel> channelsFiltred = new ArrayList<>();
    List<EpgChannel> epgChannels = new ArrayList<>();
    /**
     * Adapter position of the chosen channel, or -1 when none is chosen, as at start and after
     * every category change.
     */
    public int selectedPos = -1;

    LinearLayout playerTouch;
    LinearLayout linEpg;
    TextClock dayTextClock;
    ImageView imgIcon;
    ArrayList<LiveCategory> liveCategories = new ArrayList<>();
    private ChannelRepository channelRepository;
    private Authentication authentication = Authentication.getAuthenticationFromPreferences();
    boolean isBoxTV = Function.isBoxTV(this);
    /**
     * Time in milliseconds of the last list toggle or channel change; the delayed hider compares
     * it against a 3000 ms idle limit.
     */
    long lastPlayerTouch = 0;

    public void setLastPlayerTouch(long lastPlayerTouch) {
        this.lastPlayerTouch = lastPlayerTouch;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LibsChecker.checkVitamioLibs(this);

        // Keeps the display on while this window is visible, so live video is not interrupted by
        // screen timeout.
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_list_channel);
        // Must run after setContentView so the binding can find channel_icon_container in the
        // inflated layout.
        ButterKnife.bind(this);
        channelRepository = new ChannelRepository(this);
        txtTitleCactegory = findViewById(R.id.txtTitleCactegory);
        txtNomChannelLive = findViewById(R.id.txtNomChannelLive);
        imgIcon = findViewById(R.id.imgIcon);
        rvChannelsLive = findViewById(R.id.rvChannelsLive);
        // manageListChannel casts this manager to LinearLayoutManager to scroll the selected row
        // to the top.
        rvChannelsLive.setLayoutManager(new LinearLayoutManagerWithSmoothScroller(this));
        rvEpgChannel = findViewById(R.id.rvEpgChannel);
        linListChannel = findViewById(R.id.linListChannel);

        playerTouch = findViewById(R.id.player_touch);
        dayTextClock = findViewById(R.id.date_text);

        linEpg = findViewById(R.id.linEpg);
        // Hidden at start; a channel change, a list toggle or a successful EPG response makes it
        // visible.
        linEpg.setVisibility(View.INVISIBLE);
        // List items take focus as whole rows rather than letting views inside a row take it.
        rvEpgChannel.setItemsCanFocus(false);
        // search view
        sv =  findViewById(R.id.mSearch);

        // Tints the support SearchView's own search and close icons white.
        ImageView searchButton = sv.findViewById(R.id.search_button);
        ImageView searchCloseButton = sv.findViewById(R.id.search_close_btn);
        searchButton.setColorFilter(Color.WHITE);
        searchCloseButton.setColorFilter(Color.WHITE);

        loadFragmentPlayer();
        // get intent extras
        liveCategories = (ArrayList<LiveCategory>) getIntent().getSerializableExtra("liveCategories");
        selectedPosCategory = getIntent().getIntExtra("position", 0);

        txtTitleCactegory.setText(getSelectedCategory().getName());
        channelsFiltred = filterListChannelByCategory();
        int channels_list_width = (int) getApplication().getResources().getDimension(R.dimen.channels_list_width);
        int channels_list_width_tv = (int) getApplication().getResources().getDimension(R.dimen.channels_list_width_tv);

        ViewGroup.LayoutParams params = linListChannel.getLayoutParams();
        // TV boxes get the wider list width from resources.
        params.width = isBoxTV ? channels_list_width_tv : channels_list_width;
        linListChannel.setLayoutParams(params);

        // TV boxes also show the weekday; only the 12-hour pattern of the clock is set here.
        dayTextClock.setFormat12Hour(isBoxTV ? "EEEE d MMMM yyyy" : "d MMMM yyyy");
        // Single mode keeps at most one highlighted row, which toggleSelection moves as the
        // channel changes.
        flexibleAdapter.setMode(SelectableAdapter.Mode.SINGLE);

        updateAdapterWithList(channelsFiltred);

        // Shows the name and icon and loads the EPG of the chosen row only when selectedPos lies
        // inside the list; any error is only printed.
        try {
            if (channelsFiltred.size() > selectedPos && selectedPos >= 0){
                txtNomChannelLive.setText(channelsFiltred.get(selectedPos).getNameChannel());

                Glide.with(getApplicationContext())
                        .load(channelsFiltred.get(selectedPos).getIcon())
                        .error(R.mipmap.ic_launcher)
                        .signature(new StringSignature(channelsFiltred.get(selectedPos).getIcon()))
                        .into(imgIcon);
                getEpgChannelByIdChannel(channelsFiltred.get(selectedPos).getId());
            }
        }
        catch (Exception exc) {
            exc.printStackTrace();
        }

        // ItemClick
        flexibleAdapter.mItemClickListener = (view, position) ->{
            Log.wtf(TAG, "onItemClick: " + position);

            int previousPos = selectedPos;
            if (selectedPos != position) {
                selectedPos = position;
            }

            handleToggledChannel(previousPos != selectedPos);

            return false;
        };

        // set item long click listener
        flexibleAdapter.mItemLongClickListener = position -> {

            // Read fresh on each long click so the stored ids are the base for this change.
            List<String> bookMarkedChannelsIds = PreferencesUtil.getFromPreferencesGroupByKey(PreferencesUtil.Keys.KEY_CHANNELS, PreferencesUtil.Keys.KEY_BOOKMARKED_CHANNELS, Lists.newArrayList());
            // The position counts the rows shown, which a search may have filtered.
            Channel channel = ((FlexibleLiveChannelItem) flexibleAdapter.getItem(position)).getChannel();
            String channelId = channel.getId();
            boolean newState = !channel.isFavourite();
            channel.setFavourite(newState);

            // An id added twice is harmless because the ids are saved as a set; remove drops the
            // first matching id.
            if (newState) bookMarkedChannelsIds.add(channelId);
            else bookMarkedChannelsIds.remove(channelId);

            PreferencesUtil.saveInPreferencesGroupByKeyValue(PreferencesUtil.Keys.KEY_CHANNELS, PreferencesUtil.Keys.KEY_BOOKMARKED_CHANNELS, Sets.newHashSet(bookMarkedChannelsIds));
            // Redraws every row so the changed favourite mark shows.
            flexibleAdapter.notifyDataSetChanged();

        };

        // search listener
        sv.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit handling to the SearchView itself.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Each keystroke refilters the rows; from then on adapter positions, and so
                // selectedPos, count only the matching rows.
                flexibleAdapter.setFilter(newText);
                flexibleAdapter.filterItems();
                return false;
            }
        });

        // Touching or clicking the collapsed search view expands it for typing; returning false
        // lets the touch carry on as usual.
        sv.setOnTouchListener((view, motionEvent) -> {
            sv.setIconified(false);
            return false;
        });

        // show searchView
        sv.setOnClickListener(view -> sv.setIconified(false));
        // A tap on the player area opens or closes the channel list.
        playerTouch.setOnClickListener(v -> {
            manageListChannel();
        });

    }

    /**
     * Toggles the channel list: opening it hides the channel name and icon, closing it shows them
     * again. The EPG panel is shown either way and the hider timer restarts, so it hides about 3 s
     * later once the list is closed. The list then scrolls the selected row to the top and
     * highlights it.
     */
    private void manageListChannel() {
        boolean isToShowChannelsList = linListChannel.getVisibility() != View.VISIBLE;

        txtNomChannelLive.setVisibility(isToShowChannelsList ? View.GONE : View.VISIBLE);
        channelIconContainer.setVisibility(isToShowChannelsList ? View.GONE : View.VISIBLE);

        linEpg.setVisibility(View.VISIBLE);
        linListChannel.setVisibility(linListChannel.getVisibility() != View.VISIBLE ? View.VISIBLE : View.GONE);
        setLastPlayerTouch(new Date().getTime());
        startChannelInfoPostHider();

        try {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) rvChannelsLive.getLayoutManager();
            linearLayoutManager.scrollToPositionWithOffset(selectedPos, 0);
            flexibleAdapter.toggleSelection(selectedPos);

            // Focus is requested 100 ms later, after the visibility change above, so D-pad keys
            // move through the channel rows.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    rvChannelsLive.getChildAdapterPosition(rvChannelsLive.getFocusedChild());
                    rvChannelsLive.requestFocus();
                }
            }, 100);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the activity only while the list is open; otherwise it opens the list.
        if (linListChannel.getVisibility() == View.VISIBLE) finish();
        else manageListChannel();
    }

    @Override
    public void onStop() {
        super.onStop();
        // On API levels above 23 the player is released on both pause and stop; onResume plays the
        // selected row again.
        if (Util.SDK_INT > 23) {
            releasePlayer();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (Util.SDK_INT > 23) {
            releasePlayer();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The player released on pause plays the chosen channel again when the user returns.
        if (selectedPos >= 0 && selectedPos < flexibleAdapter.getItemCount())
            playStream(((FlexibleLiveChannelItem) flexibleAdapter.getItem(selectedPos)).getChannel().getUrl());
    }

    private void releasePlayer() {
        if (Function.isBoxTV(this))
            exoPlayerFragment.releasePlayer();
        else exoPlayerFragment.releasePlayer();
    }

    /**
     * Puts the shared player fragment into R.id.frameLayout, replacing any fragment already there.
     */
    private void loadFragmentPlayer() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        int frame = R.id.frameLayout;
        if (Function.isBoxTV(this)) {
            fragmentTransaction.replace(frame, exoPlayerFragment);
        } else {
            fragmentTransaction.replace(frame, exoPlayerFragment);
        }

        fragmentTransaction.commit();
    }

    // GETTERS
    public LiveCategory getSelectedCategory() {
        // Throws if selectedPosCategory is outside liveCategories.
        return liveCategories.get(selectedPosCategory);
    }

    // Flexible
    private void updateAdapterWithList(List<Channel> list) {
        Log.wtf(TAG, "updating flexible adapter with list: " + list );
        Channel.loadLocalConfigs(list);
        flexibleAdapter.clear();
        flexibleAdapter.emptyBin();
        for (Channel channel : list) {
            flexibleAdapter.addItem(new FlexibleLiveChannelItem(channel, isBoxTV ? R.layout.row_channel_live_big : R.layout.row_channel_live));
        }
        rvChannelsLive.setAdapter(flexibleAdapter);
    }


    // ------- REST: EPG Channel
    public void getEpgChannelByIdChannel (String id_channel) {
        RetroClass
                .getAPIService(Rest.SERVER)
                .getChannelEpg(authentication.getUsername(), id_channel)
                .enqueue(
                        new Callback<EpgChannel>() {
                            @Override
                            public void onResponse(Call<EpgChannel> call, Response<EpgChannel> response) {
                                try {
                                    // A non-success HTTP status leaves the earlier EPG in place; a
                                    // null body throws and is only printed.
                                    if (response.isSuccessful()) {
                                        epgChannels = response.body().toList();
                                        EpgChannelAdapter epgChannelAdapter = new EpgChannelAdapter(ListChannelActivity.this,
                                                R.layout.row_epg_channel,
                                                epgChannels);
                                        rvEpgChannel.setAdapter(epgChannelAdapter);
                                        linEpg.setVisibility(View.VISIBLE);
                                    }
                                } catch (Exception exc) {exc.printStackTrace();}
                            }

                            @Override
                            public void onFailure(Call<EpgChannel> call, Throwable t) {
                                linEpg.setVisibility(View.INVISIBLE);
                                t.printStackTrace();
                            }
                        }
                );
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        Log.wtf(TAG, String.format(Locale.getDefault(), "event.getAction: %d || event.getKeyCode: %d", event.getAction(), event.getKeyCode()));

        if (event.getAction() == KeyEvent.ACTION_UP) {
            if (linListChannel.getVisibility() == View.VISIBLE) {
                Log.wtf(TAG, "dispatchKeyEvent VISINLE");
                switch (event.getKeyCode()) {
                    case KeyEvent.KEYCODE_DPAD_LEFT: {
                        // The view argument is unused, so null is passed.
                        goToPrevCategory(null);

                        return false;
                    }
                    case KeyEvent.KEYCODE_DPAD_RIGHT: {
                        goToNextCategory(null);

                        return false;
                    }
                }
            } else {
                switch (event.getKeyCode()) {
                    case KeyEvent.KEYCODE_DPAD_DOWN:
                    case KeyEvent.KEYCODE_CHANNEL_DOWN: {
                        int previousPos = selectedPos;
                        // Moving down one step wraps below zero; with 5 items and selectedPos 0
                        // the remainder is -1, which the next step turns into 4. An empty list
                        // has no channel to move to.
                        if (flexibleAdapter.getItemCount() == 0) return false;
                        selectedPos = --selectedPos % flexibleAdapter.getItemCount();
                        if (selectedPos < 0)
                            selectedPos = flexibleAdapter.getItemCount() + selectedPos;
                        if (selectedPos >= flexibleAdapter.getItemCount())
                            selectedPos = selectedPos % flexibleAdapter.getItemCount();


                        // Plays only if the step landed on another row; with a single row the
                        // position stays 0 and nothing restarts.
                        handleToggledChannel(previousPos != selectedPos);
                        return false;
                    }
                    case KeyEvent.KEYCODE_DPAD_UP:
                    case KeyEvent.KEYCODE_CHANNEL_UP: {
                        int previousPos = selectedPos;
                        // Moving up wraps from the last item back to 0: with 5 items, 4 becomes 0.
                        // From -1 it goes to 0. An empty list has no channel to move to.
                        if (flexibleAdapter.getItemCount() == 0) return false;
                        selectedPos = ++selectedPos % flexibleAdapter.getItemCount();

                        handleToggledChannel(previousPos != selectedPos);
                        return false;
                    }

                    case KeyEvent.KEYCODE_DPAD_CENTER:
                    case KeyEvent.KEYCODE_ENTER: {
                        // show channels list;
                        playerTouch.performClick();
                        return false;
                    }
                }
            }
        }

        return super.dispatchKeyEvent(event);
    }

    /**
     * Shows the channel at selectedPos: highlights its row, closes the list, shows its name and
     * icon, requests its EPG and restarts the hider. selectedPos must be a valid adapter position
     * when this runs. The stream restarts only when togglePlay is true, so choosing the playing
     * channel again leaves it running.
     */
    private void handleToggledChannel(boolean togglePlay) {
        // selectedPos counts the rows shown, which a search may have filtered.
        Channel channel = ((FlexibleLiveChannelItem) flexibleAdapter.getItem(selectedPos)).getChannel();
        flexibleAdapter.toggleSelection(selectedPos);
        linListChannel.setVisibility(View.GONE);
        setLastPlayerTouch(new Date().getTime());
        txtNomChannelLive.setText(channel.getNameChannel());
        txtNomChannelLive.setVisibility(View.VISIBLE);

        // Falls back to the loading image if the icon fails; the signature ties the cached image
        // to the icon URL string.
        Glide.with(getApplicationContext())
                .load(channel.getIcon())
                .error(R.drawable.img_load)
                .signature(new StringSignature(channel.getIcon()))
                .into(imgIcon);
        channelIconContainer.setVisibility(View.VISIBLE);

        getEpgChannelByIdChannel(channel.getId());
        linEpg.setVisibility(View.VISIBLE);
        startChannelInfoPostHider();

        // Redraws all rows so the moved highlight shows.
        flexibleAdapter.notifyDataSetChanged();

        if (togglePlay)
            playStream(channel.getUrl());
    }
    /**
     * Passes the stream URL to the shared player fragment.
     */
    private void playStream(String channel) {
        if (Function.isBoxTV(this))
            exoPlayerFragment.play(channel);
        else exoPlayerFragment.play(channel);
    }

    public List<Channel> filterListChannelByCategory() {
        // The id FAVOURITE_CHANNELS_CATEGORY_ID marks the favourites category, built from bookmarked
        // ids instead of a category id.
        if (liveCategories.get(selectedPosCategory).getId().equalsIgnoreCase(LiveCategory.FAVOURITE_CHANNELS_CATEGORY_ID)) {
            List<String> favouriteChannelsIds = getFavouriteChannelsIds();
            // Reads from the local channel repository, never the network.
            return channelRepository.getAlls(favouriteChannelsIds);
        }
        return channelRepository.getAll(liveCategories.get(selectedPosCategory).getId());
    }

    public List<String> getFavouriteChannelsIds() {
        return PreferencesUtil.getFromPreferencesGroupByKey(PreferencesUtil.Keys.KEY_CHANNELS, PreferencesUtil.Keys.KEY_BOOKMARKED_CHANNELS, Lists.newArrayList());
    }

    /**
     * Moves one category forward, staying put at the last one, reloads its channels and clears the
     * selection; the current stream keeps playing until a channel is picked.
     */
    public void goToNextCategory(View view) {
        // Clears and refills the same list object instead of replacing it.
        channelsFiltred.clear();
        getNextCategory();
        txtTitleCactegory.setText(liveCategories.get(selectedPosCategory).getName());
        channelsFiltred.addAll(filterListChannelByCategory());
        selectedPos = -1;
        updateAdapterWithList(channelsFiltred);
    }

    /**
     * Same as goToNextCategory but one category back, staying put at the first one.
     */
    public void goToPrevCategory(View view) {
        channelsFiltred.clear();
        getPrevCategory();
        txtTitleCactegory.setText(liveCategories.get(selectedPosCategory).getName());
        channelsFiltred.addAll(filterListChannelByCategory());
        selectedPos = -1;
        updateAdapterWithList(channelsFiltred);
    }

    public LiveCategory getNextCategory() {
        // Stops at the last category rather than wrapping: with 3 categories, index 2 stays 2.
        if (selectedPosCategory < liveCategories.size() - 1) {
            selectedPosCategory++;
        }
        return liveCategories.get(selectedPosCategory);
    }

    public LiveCategory getPrevCategory() {
        // Stops at 0 rather than wrapping to the last category.
        if (selectedPosCategory > 0) {
            selectedPosCategory--;
        }
        return liveCategories.get(selectedPosCategory);
    }

    /**
     * Hides the EPG panel 3100 ms after a call unless the list is open or another touch came
     * within the last 3000 ms. Each call posts its own check, and a newer touch moves
     * lastPlayerTouch, so older checks skip. Example: touches at 0 and 1000 ms; the check at 3100
     * sees 2100 ms and skips, the one at 4100 sees 3100 ms and hides.
     */
    void startChannelInfoPostHider() {

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (linListChannel.getVisibility() != View.VISIBLE) {
                    Date now = new Date();
                    if (now.getTime() - lastPlayerTouch > 3000) {
                        linEpg.setVisibility(View.GONE);
                    }
                }
            }
        }, 3100);
    }
}
