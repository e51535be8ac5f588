/*
 * Exposes the included title bar's binding and the RecyclerView of the activity_fou_list layout,
 * each stored once from constructor arguments in that order.
 */
package com.torrilix.whousemywifi.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FoundListBinding extends ViewDataBinding {

  public final TitleBinding title;

  public final RecyclerView rvFou;

  protected FoundListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleBinding title, RecyclerView rvFou) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.rvFou = rvFou;
  }
}
