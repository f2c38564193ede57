/*
 * Wires the room-info screen's layout views into the activity's fields and clears them again.
 * bind() first lets the base binder attach the inherited views. It then looks up each of the
 * fifteen ids on the source and casts each one into the matching field. unbind() runs the base
 * unbind and sets the same fifteen fields to null. Binding needs the content view to exist
 * already, because every lookup here is a required one.
 */
package com.selbeza.shop.home.activity.objectmanage;

import android.view.View;

import butterknife.ButterKnife;

import com.selbeza.shop.R;
import com.selbeza.shop.base.BaseActivity$$ViewBinder;

/**
 * The type parameter lets this binder serve HotelRoomInstor or any subclass of it, while the
 * superclass binder covers the fields that BaseActivity declares.
 */
public class HotelRoomInstor$$ViewBinder<T extends HotelRoomInstor> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    // The base call binds the fields inherited from BaseActivity, so this method only has to
    // handle the ones HotelRoomInstor adds.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with an exception carrying the quoted description if the id is absent
    // from the source, so a layout missing any of these views stops binding instead of leaving a
    // null field; castView then converts to the field's declared type, such as LinearLayout for
    // this row.
    view = finder.findRequiredView(source, R.id.hotelRoom_bedInfo_ll, "field 'hotelRoom_bedInfo_ll'");
    target.hotelRoom_bedInfo_ll = finder.castView(view, R.id.hotelRoom_bedInfo_ll, "field 'hotelRoom_bedInfo_ll'");
    view = finder.findRequiredView(source, R.id.hotelRoom_bedInfo_tv, "field 'hotelRoom_bedInfo_tv'");
    target.hotelRoom_bedInfo_tv = finder.castView(view, R.id.hotelRoom_bedInfo_tv, "field 'hotelRoom_bedInfo_tv'");
    view = finder.findRequiredView(source, R.id.hotelRoom_InterInfo_ll, "field 'hotelRoom_InterInfo_ll'");
    target.hotelRoom_InterInfo_ll = finder.castView(view, R.id.hotelRoom_InterInfo_ll, "field 'hotelRoom_InterInfo_ll'");
    view = finder.findRequiredView(source, R.id.hotelRoom_InterInfo_tv, "field 'hotelRoom_InterInfo_tv'");
    target.hotelRoom_InterInfo_tv = finder.castView(view, R.id.hotelRoom_InterInfo_tv, "field 'hotelRoom_InterInfo_tv'");
    view = finder.findRequiredView(source, R.id.hotelRoom_weiInfo_ll, "field 'hotelRoom_weiInfo_ll'");
    target.hotelRoom_weiInfo_ll = finder.castView(view, R.id.hotelRoom_weiInfo_ll, "field 'hotelRoom_weiInfo_ll'");
    view = finder.findRequiredView(source, R.id.hotelRoom_weiInfo_tv, "field 'hotelRoom_weiInfo_tv'");
    target.hotelRoom_weiInfo_tv = finder.castView(view, R.id.hotelRoom_weiInfo_tv, "field 'hotelRoom_weiInfo_tv'");
    view = finder.findRequiredView(source, R.id.hotelRoom_FolerInfo_ll, "field 'hotelRoom_FolerInfo_ll'");
    target.hotelRoom_FolerInfo_ll = finder.castView(view, R.id.hotelRoom_FolerInfo_ll, "field 'hotelRoom_FolerInfo_ll'");
    view = finder.findRequiredView(source, R.id.hotelRoom_FolerInfo_tv, "field 'hotelRoom_FolerInfo_tv'");
    target.hotelRoom_FolerInfo_tv = finder.castView(view, R.id.hotelRoom_FolerInfo_tv, "field 'hotelRoom_FolerInfo_tv'");
    view = finder.findRequiredView(source, R.id.hotelRoom_PeoPleNum_ll, "field 'hotelRoom_PeoPleNum_ll'");
    target.hotelRoom_PeoPleNum_ll = finder.castView(view, R.id.hotelRoom_PeoPleNum_ll, "field 'hotelRoom_PeoPleNum_ll'");
    view = finder.findRequiredView(source, R.id.hotelRoom_PeoPleNum_tv, "field 'hotelRoom_PeoPleNum_tv'");
    target.hotelRoom_PeoPleNum_tv = finder.castView(view, R.id.hotelRoom_PeoPleNum_tv, "field 'hotelRoom_PeoPleNum_tv'");
    // The description names the Java field, breakfast_rl, rather than the id, so an error here
    // points at the field even though the id carries the hotelRoom_ prefix.
    view = finder.findRequiredView(source, R.id.hotelRoom_breakfast_rl, "field 'breakfast_rl'");
    target.breakfast_rl = finder.castView(view, R.id.hotelRoom_breakfast_rl, "field 'breakfast_rl'");
    view = finder.findRequiredView(source, R.id.hotelRoom_breakfast_iv, "field 'breakfast_iv'");
    target.breakfast_iv = finder.castView(view, R.id.hotelRoom_breakfast_iv, "field 'breakfast_iv'");
    view = finder.findRequiredView(source, R.id.hotelRoom_window_rl, "field 'window_rl'");
    target.window_rl = finder.castView(view, R.id.hotelRoom_window_rl, "field 'window_rl'");
    view = finder.findRequiredView(source, R.id.hotelRoom_window_iv, "field 'window_iv'");
    target.window_iv = finder.castView(view, R.id.hotelRoom_window_iv, "field 'window_iv'");
    view = finder.findRequiredView(source, R.id.hotelRoom_OK_tv, "field 'hotelRoom_OK_tv'");
    target.hotelRoom_OK_tv = finder.castView(view, R.id.hotelRoom_OK_tv, "field 'hotelRoom_OK_tv'");
  }

  /**
   * Mirrors bind() one for one, so a field added there also needs a null assignment here.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    // Nulling each field drops the activity's references to the views, so they are not reached
    // through the activity after unbinding.
    target.hotelRoom_bedInfo_ll = null;
    target.hotelRoom_bedInfo_tv = null;
    target.hotelRoom_InterInfo_ll = null;
    target.hotelRoom_InterInfo_tv = null;
    target.hotelRoom_weiInfo_ll = null;
    target.hotelRoom_weiInfo_tv = null;
    target.hotelRoom_FolerInfo_ll = null;
    target.hotelRoom_FolerInfo_tv = null;
    target.hotelRoom_PeoPleNum_ll = null;
    target.hotelRoom_PeoPleNum_tv = null;
    target.breakfast_rl = null;
    target.breakfast_iv = null;
    target.window_rl = null;
    target.window_iv = null;
    target.hotelRoom_OK_tv = null;
  }
}
