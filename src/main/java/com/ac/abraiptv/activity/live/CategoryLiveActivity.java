/*
 * Shows live channel categories in a horizontal carousel and opens the channel list for the tapped
 * one. onCreate binds the views, starts an asynchronous category request and hands the adapter to
 * the carousel. When the response arrives, the returned list becomes liveCategories, gains a
 * favourites entry at index 0 when any favourite channel IDs exist, and is mapped into adapter
 * items. A tap sends the carousel position together with that same list, so carousel positions and
 * list indexes match.
 */
package com.ac.abraiptv.activity.live;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ac.abraiptv.R;
import com.ac.abraiptv.components.HorizontalCarouselRecyclerView;
import com.ac.abraiptv.model.Authentication;
import com.ac.abraiptv.model.LiveCategory;
import com.ac.abraiptv.remote.RetroClass;
import com.ac.abraiptv.webservice.Rest;
import com.google.common.collect.Lists;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CategoryLiveActivity extends AppCompatActivity {

    public static final String PARENT = "PARENT";

    private static final String TAG = "CategoryLiveActivity";

    @BindView(R.id.rvCategoryLive)
    HorizontalCarouselRecyclerView rvCategoryLive;
    /**
     * Holds the list last received from the server, including any favourites entry, and is what a
     * tap passes on to the channel list.
     */
    ArrayList<LiveCategory> liveCategories = new ArrayList<LiveCategory>();
    FlexibleAdapter<IFlexible> flexibleAdapter;
    @BindView(R.id.lineContainer)
    LinearLayout lineContainer;

    public CategoryLiveActivity() {
        // The adapter exists, empty, from construction, so onCreate can give it to the carousel
        // and the request callback can fill it later.
        flexibleAdapter = new FlexibleAdapter<IFlexible>(Lists.newArrayList());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_live);
        ButterKnife.bind(this);
        // The request is asynchronous, so the carousel is initialized below before any result
        // reaches the adapter.
        getCategoryLive();

        rvCategoryLive.initialize(flexibleAdapter, 0.5f);


        flexibleAdapter.mItemClickListener = new FlexibleAdapter.OnItemClickListener() {
            @Override
            public boolean onItemClick(View view, int position) {
                Log.wtf(TAG, "onItemClick: " + position);
                Intent intent = new Intent(CategoryLiveActivity.this, ListChannelActivity.class);
                // position is the adapter index; because the favourites entry is inserted into
                // liveCategories itself, index 0 means favourites whenever that entry is shown.
                intent.putExtra("position", position);
                // The list is put in as a Serializable extra, so each element must serialize.
                intent.putExtra("liveCategories", liveCategories);
                startActivity(intent);
                return true;
            }
        };

    }


    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, including a return from the channel list.
        LiveHolder.getInstance().getAllLiveChannels();
    }

    private void updateAdapterWithList(List<LiveCategory> categories) {
        Log.wtf(TAG, "updating vodContainer with list: " + categories);

        lineContainer.getHeight();
        // Clearing and then emptying the bin makes the new list replace the old items rather than
        // add to them.
        flexibleAdapter.clear();
        flexibleAdapter.emptyBin();
        for (LiveCategory category : categories) {

            flexibleAdapter.addItem(category.mapToFlexibleItem());

        }

        flexibleAdapter.notifyDataSetChanged();
    }

    public void getCategoryLive() {
        Authentication authentication = Authentication.getAuthenticationFromPreferences();
        Call<ArrayList<LiveCategory>> call = RetroClass.getAPIService(Rest.SERVER).getCategoriesChannels(authentication.getUsername());
        call.enqueue(new Callback<ArrayList<LiveCategory>>() {


            @Override
            public void onResponse(Call<ArrayList<LiveCategory>> call, Response<ArrayList<LiveCategory>> response) {
                try {
                    if (response.isSuccessful()) {
                        Log.d("onResponse", call.request().url().toString());
                        Log.d("onResponse", response.body().toString());
                        // body() returns the same list on each call, so the favourites insertion
                        // below also lands in liveCategories.
                        liveCategories = response.body();
                        if (LiveHolder.getInstance().getFavouriteChannelsIds().size() > 0) {
                            response.body().add(0, LiveCategory.getFavouriteLiveCategory());
                        }

                        updateAdapterWithList(liveCategories);

                    }
                } catch (Exception e) {
                    // A null body makes the log call above throw; the exception is caught here and
                    // the adapter keeps its previous items.
                    e.printStackTrace();
                }


            }

            @Override
            public void onFailure(Call<ArrayList<LiveCategory>> call, Throwable t) {
                Log.d("onResponse", String.valueOf(t.getMessage()));
                Toast.makeText(getApplicationContext(), "Merci de vérifier votre connexion Internet !", Toast.LENGTH_LONG).show();
            }
        });
    }
}
