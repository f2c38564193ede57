package com.selbeza.shop;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric's own TabHost shadows fake addTab(): the tabs never reach the TabWidget. These empty shadows
 * (registered in robolectric.properties) let the real TabHost code run, so FragmentTabHost tabs are drawn and clickable.
 */
@Implements(TabHost.class)
public class RealTabHostShadow extends ShadowViewGroup {
    @Implements(TabHost.TabSpec.class)
    public static class Spec {
    }
}
