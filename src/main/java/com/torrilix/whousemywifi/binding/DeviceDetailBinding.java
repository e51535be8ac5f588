/*
 * Holds final references to each id'd view of the activity_dev layout, plus the nested
 * TitleBinding of its included title bar. The subclass finds the views and passes them to the
 * constructor, which stores each one once. Callers then read the fields directly.
 */
package com.torrilix.whousemywifi.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class DeviceDetailBinding extends ViewDataBinding {

  /**
   * Filled from the view with id btn_block, so the field name differs from its id.
   */
  public final Button button;

  public final CardView cvAd;

  public final FrameLayout flAd;

  public final ImageView imEdit;

  public final AppCompatImageView imIcon;

  public final LinearLayout lvBran;

  public final LinearLayout lvDNam;

  public final LinearLayout lvEdit;

  public final LinearLayout lvMac;

  /**
   * Holds the binding of the included title layout, not a view; its toolbar is reached through
   * title.toolbar.
   */
  public final TitleBinding title;

  public final TextView tvDBran;

  public final TextView tvDIp;

  public final TextView tvDMac;

  public final TextView tvDNam;

  public final TextView tvDOs;

  public final TextView tvDns1;

  public final TextView tvDns1T;

  public final TextView tvDns2;

  public final TextView tvDns2T;

  /**
   * tvEditName and imIcon keep their AppCompat types, matching the casts in the subclass.
   */
  public final AppCompatTextView tvEditName;

  public final TextView tvGTitle;

  public final TextView tvGate;

  public final View viewBrandDiv;

  public final View viewMacDiv;

  /**
   * The subclass's super call passes the arguments by position in this order. Reordering the
   * parameters here without changing that call would store views in the wrong fields or fail the
   * casts there.
   */
  protected DeviceDetailBinding(Object _bindingComponent, android.view.View _root,
      int _localFieldCount, android.widget.Button button, androidx.cardview.widget.CardView cvAd,
      android.widget.FrameLayout flAd, android.widget.ImageView imEdit,
      androidx.appcompat.widget.AppCompatImageView imIcon, android.widget.LinearLayout lvBran,
      android.widget.LinearLayout lvDNam, android.widget.LinearLayout lvEdit,
      android.widget.LinearLayout lvMac, TitleBinding title, android.widget.TextView tvDBran,
      android.widget.TextView tvDIp, android.widget.TextView tvDMac, android.widget.TextView tvDNam,
      android.widget.TextView tvDOs, android.widget.TextView tvDns1, android.widget.TextView tvDns1T,
      android.widget.TextView tvDns2, android.widget.TextView tvDns2T,
      androidx.appcompat.widget.AppCompatTextView tvEditName, android.widget.TextView tvGTitle,
      android.widget.TextView tvGate, android.view.View viewBrandDiv, android.view.View viewMacDiv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.cvAd = cvAd;
    this.flAd = flAd;
    this.imEdit = imEdit;
    this.imIcon = imIcon;
    this.lvBran = lvBran;
    this.lvDNam = lvDNam;
    this.lvEdit = lvEdit;
    this.lvMac = lvMac;
    this.title = title;
    this.tvDBran = tvDBran;
    this.tvDIp = tvDIp;
    this.tvDMac = tvDMac;
    this.tvDNam = tvDNam;
    this.tvDOs = tvDOs;
    this.tvDns1 = tvDns1;
    this.tvDns1T = tvDns1T;
    this.tvDns2 = tvDns2;
    this.tvDns2T = tvDns2T;
    this.tvEditName = tvEditName;
    this.tvGTitle = tvGTitle;
    this.tvGate = tvGate;
    this.viewBrandDiv = viewBrandDiv;
    this.viewMacDiv = viewMacDiv;
  }
}
