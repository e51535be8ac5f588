/*
 * Holds the id'd views of the activity_fou layout: an ImageView, the nested binding of the
 * included title bar and a RecyclerView. The subclass supplies them in the constructor order
 * image, title, rvFound.
 */
package com.torrilix.whousemywifi.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FoundBinding extends ViewDataBinding {

  public final ImageView image;

  public final TitleBinding title;

  public final RecyclerView rvFound;

  protected FoundBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, TitleBinding title, RecyclerView rvFound) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.title = title;
    this.rvFound = rvFound;
  }
}
