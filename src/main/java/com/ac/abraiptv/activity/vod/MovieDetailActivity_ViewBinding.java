/*
 * Binds MovieDetailActivity's five annotated view fields to views found by id and later releases
 * them: the constructors do the lookups under the decor view or a given root, and unbind sets
 * every field back to null once.
 */
package com.ac.abraiptv.activity.vod;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ac.abraiptv.R;
import com.github.siyamed.shapeimageview.mask.PorterShapeImageView;

public class MovieDetailActivity_ViewBinding implements Unbinder {
  private MovieDetailActivity target;

  public MovieDetailActivity_ViewBinding(MovieDetailActivity target) {
    // Uses the window's decor view as the lookup root, so setContentView must already have run
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  public MovieDetailActivity_ViewBinding(MovieDetailActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType throws if its id is missing from the layout or the view is of
    // another type, so a layout mismatch fails during binding.
    target.txtNameMovie = Utils.findRequiredViewAsType(source, R.id.txtNameMovie, "field 'txtNameMovie'", TextView.class);
    target.release_year = Utils.findRequiredViewAsType(source, R.id.release_year, "field 'release_year'", TextView.class);
    target.txtDescription = Utils.findRequiredViewAsType(source, R.id.txtDescription, "field 'txtDescription'", TextView.class);
    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", PorterShapeImageView.class);
    target.btnWatch = Utils.findRequiredViewAsType(source, R.id.btn_watch, "field 'btnWatch'", ImageView.class);
  }

  @Override
  public void unbind() {
    MovieDetailActivity target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtNameMovie = null;
    target.release_year = null;
    target.txtDescription = null;
    target.cover = null;
    target.btnWatch = null;
  }
}
