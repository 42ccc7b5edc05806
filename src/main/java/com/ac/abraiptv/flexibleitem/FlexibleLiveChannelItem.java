/*
 * Wraps a Channel as a filterable FlexibleAdapter item whose layout resource is chosen by the
 * caller, with equality and hashing by channel id. Binding loads the icon with Glide and sets the
 * name. It shows the bookmark marker for favourites and draws a radial shadow behind the row when
 * the adapter marks that position selected. filter lets adapter.filterItems match query words
 * against the channel name.
 */
package com.ac.abraiptv.flexibleitem;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ac.abraiptv.R;
import com.ac.abraiptv.model.Channel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IFilterable;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;
import java.util.Objects;

public class FlexibleLiveChannelItem extends AbstractFlexibleItem<FlexibleLiveChannelItem.MyViewHolder> implements IFilterable<String> {
    private static final String    TAG = "FlexibleLiveChannelItem";
    /**
     * Any layout given here must contain the four ids the view holder binds.
     */
    private int                    layoutRes;
    private Channel                channel;
    public Channel getChannel() { return channel; }
    public FlexibleLiveChannelItem(Channel channel, int layoutRes) {
        this.channel = channel;
        this.layoutRes = layoutRes;
    }
    @Override
    public boolean  equals(Object inObject) {
        if (inObject instanceof FlexibleLiveChannelItem) {
            FlexibleLiveChannelItem inItem = (FlexibleLiveChannelItem) inObject;
            return this.channel.getId().equals(inItem.channel.getId());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(this.channel.getId());
    }

    @Override
    public int getLayoutRes() {
        // Returning the constructor value lets one item class serve several layouts;
        // FlexibleAdapter uses the layout resource as the view type by default, so each layout
        // gets its own holders.
        return layoutRes;
    }

    @Override
    public MyViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new MyViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, MyViewHolder holder, int position, List<Object> payloads) {
        Glide.with(holder.itemView.getContext())
                .load(channel.getIcon())
                .error(R.drawable.img_load)
                .signature(new StringSignature(channel.getIcon()))
                .into(holder.imgIcon);

        holder.txtNomChannelLive.setText(channel.getNameChannel());

        // GONE rather than INVISIBLE, so a non-favourite row leaves no space for the marker.
        holder.bookmarked.setVisibility(channel.isFavourite()?View.VISIBLE:View.GONE);

        // The background is chosen only here, so a row shows a changed selection state only after
        // it is bound again.
        holder.layoutId.setBackground(
                holder.itemView.getResources().getDrawable(
                        adapter.isSelected(position) ? R.drawable.shadow_bottom_center_radial : android.R.color.transparent)
        );
    }

    /**
     * Enables the search on channels name through <b>adapter.filterItems(String)</b>
     * @param newText words separated by commas or spaces
     * @return true if the channel name contains any of the words
     */
    @Override
    public boolean filter(String newText) {
        // Splits on runs of commas and spaces, so "news, sport" gives two words, and a name
        // containing either one is enough, ignoring case. Leading separators are dropped first; an
        // empty query yields one empty word, which every name contains.
        String[] words= newText.replaceFirst("^[, ]+", "").split("([, ]+)");
        for(String word:words) {
            // Both name and word are lowercased with the default locale before the substring test.
            if (channel.getNameChannel().toLowerCase().contains(word.toLowerCase())) {
                return true;
            }
        }
        return false;
    }

    class MyViewHolder extends FlexibleViewHolder {

        @BindView(R.id.txtNomChannelLive)
        TextView txtNomChannelLive;
        @BindView(R.id.imgIcon)
        ImageView imgIcon;
        @BindView(R.id.bookmarked)
        ImageView bookmarked;
        @BindView(R.id.layoutId)
        LinearLayout layoutId;

        private MyViewHolder(View view, FlexibleAdapter adapter){
            super(view, adapter);
            // Fills the four annotated fields through the generated ViewBinding class.
            ButterKnife.bind(this, view);
        }

    }
}
