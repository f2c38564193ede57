/*
 * Binds the title-bar views of a BaseFragment from its root view, including the title container
 * title_rl, and clears them on unbind. Every lookup is optional, so a fragment layout without one
 * of the ids leaves that field null instead of throwing.
 */
package com.selbeza.shop.base;

import butterknife.ButterKnife;

import com.selbeza.shop.R;

public class BaseFragment$$ViewBinder<T extends BaseFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.mTitleLeft = finder.castView(finder.findOptionalView(source, R.id.title_left, null), R.id.title_left, "field 'mTitleLeft'");
        target.mTitleTextMiddle = finder.castView(finder.findOptionalView(source, R.id.title_text_middle, null), R.id.title_text_middle, "field 'mTitleTextMiddle'");
        target.mTitleRight = finder.castView(finder.findOptionalView(source, R.id.title_right, null), R.id.title_right, "field 'mTitleRight'");
        target.mTitleTextRight = finder.castView(finder.findOptionalView(source, R.id.title_text_right, null), R.id.title_text_right, "field 'mTitleTextRight'");
        target.mTitleImageRight = finder.castView(finder.findOptionalView(source, R.id.title_image_right, null), R.id.title_image_right, "field 'mTitleImageRight'");
        // title_rl is a plain View, so it is assigned without a type cast.
        target.title_rl = finder.findOptionalView(source, R.id.title_title_rl, null);
    }

    /**
     * Sets the fields to null. They stay null until bind runs again.
     */
    @Override public void unbind(T target) {
        target.mTitleLeft = null;
        target.mTitleTextMiddle = null;
        target.mTitleRight = null;
        target.mTitleTextRight = null;
        target.mTitleImageRight = null;
        target.title_rl = null;
    }
}
