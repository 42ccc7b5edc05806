/*
 * ButterKnife binding for ListChannelActivity: the constructors find the required
 * channel_icon_container view in the decor view or a given root and set it on the activity; unbind
 * clears that field and throws if called a second time.
 */
package com.ac.abraiptv.activity.live;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ac.abraiptv.R;
import com.tistory.zladnrms.roundablelayout.RoundableLayout;

public class ListChannelActivity_ViewBinding implements Unbinder {
  private ListChannelActivity target;

  public ListChannelActivity_ViewBinding(ListChannelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ListChannelActivity_ViewBinding(ListChannelActivity target, View source) {
    this.target = target;

    target.channelIconContainer = Utils.findRequiredViewAsType(source, R.id.channel_icon_container, "field 'channelIconContainer'", RoundableLayout.class);
  }

  @Override
  public void unbind() {
    ListChannelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.channelIconContainer = null;
  }
}
