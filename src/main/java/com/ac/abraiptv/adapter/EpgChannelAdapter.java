/*
 * Shows a channel's programme-guide entries as non-clickable rows of white HTML text, each a bold
 * start time followed by the entry's current text. The first row gets a larger style, scrolls as a
 * marquee and adds the description; every size steps up when Function.isBoxTV reports a TV box.
 */
package com.ac.abraiptv.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import com.ac.abraiptv.R;
import com.ac.abraiptv.helper.Function;
import com.ac.abraiptv.model.EpgChannel;

import java.util.List;

import org.joda.time.DateTime;

public class EpgChannelAdapter extends ArrayAdapter<EpgChannel> {
    LayoutInflater inflater;
    int layoutResource;
    List<EpgChannel> epgChannels;
    Context viewContext;
    Boolean isBox = false;

    static class ViewHolder {
        TextView txtEpg;
    }

    /**
     * Together with areAllItemsEnabled, makes every row unclickable and unselectable, so the list
     * only displays.
     */
    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    public EpgChannelAdapter(Context context, int layoutResource, List<EpgChannel> epgChannels) {
        super(context, layoutResource, epgChannels);
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.layoutResource = layoutResource;
        this.epgChannels = epgChannels;
        isBox = Function.isBoxTV(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;

        // A row is inflated only when no recycled view is offered; the ViewHolder kept as the tag
        // saves the findViewById lookup on reuse.
        if (convertView == null) {
            holder = new ViewHolder();
            viewContext = getContext();
            convertView = inflater.inflate(layoutResource, null);
            holder.txtEpg = convertView.findViewById(R.id.txtEpg);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        EpgChannel epgChannel = epgChannels.get(position);
        // The cast applies before the multiplication, so seconds become milliseconds in long
        // arithmetic: 1,700,000,000 s gives 1,700,000,000,000 ms, which an int cannot hold. Joda
        // shows it in the device's default time zone.
        DateTime dt = new DateTime((long) epgChannel.getStart_current() * 1000);
        // The pattern quotes a literal H, so a start at 20:05 renders as 20H05.
        String epg = "<b>" + dt.toString("HH'H'mm") + " : </b> " + epgChannel.getCurrent();

        if(isBox == true){
            TextViewCompat.setTextAppearance(holder.txtEpg, android.R.style.TextAppearance_Medium);
        }else{
            TextViewCompat.setTextAppearance(holder.txtEpg, android.R.style.TextAppearance_Small);
        }

        // Scrolling is reset on every bind too, so that a reused view which was once row 0 does not
        // keep it.
        holder.txtEpg.setEllipsize(TextUtils.TruncateAt.END);
        holder.txtEpg.setSelected(false);

        // The first (current) programme is highlighted, scrolls and shows its description
        if(position == 0){
            holder.txtEpg.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            // A marquee only scrolls while its TextView is selected.
            holder.txtEpg.setSelected(true);
            epg += " [" + epgChannel.getDesc_current() + "]";
            if(isBox == true){
                TextViewCompat.setTextAppearance(holder.txtEpg, android.R.style.TextAppearance_Large);
            }else {
                TextViewCompat.setTextAppearance(holder.txtEpg, android.R.style.TextAppearance);
            }
        }

        // Applied after every setTextAppearance call, since a text appearance can carry its own
        // color that would replace white.
        holder.txtEpg.setTextColor(Color.WHITE);
        holder.txtEpg.setText(Html.fromHtml(epg));

        return convertView;
    }


}
