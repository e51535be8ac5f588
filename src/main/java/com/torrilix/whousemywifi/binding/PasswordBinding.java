/*
 * Exposes the included view_blu_tit title bar's binding, a RelativeLayout and a TextView of the
 * activity_gud layout. The constructor takes them in the order rootLayout, searchTipText,
 * bluTitleBar, which differs from the field order.
 */
package com.torrilix.whousemywifi.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class PasswordBinding extends ViewDataBinding {

  public final BluTitleBinding bluTitleBar;

  public final android.widget.RelativeLayout rootLayout;

  public final TextView searchTipText;

  protected PasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.RelativeLayout rootLayout, android.widget.TextView searchTipText,
      BluTitleBinding bluTitleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.searchTipText = searchTipText;
    this.bluTitleBar = bluTitleBar;
  }
}
