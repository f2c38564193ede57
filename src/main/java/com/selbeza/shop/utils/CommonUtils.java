package com.selbeza.shop.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.selbeza.shop.base.ShopApplication;
import com.selbeza.shop.myreflesh.MyPullToReflsh;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 常用工具
 */
public class CommonUtils {

    /**
     * MD5 加密，小写十六进制
     */
    public static String encryptMD5(String str) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] bytes = md.digest(str.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return str;
        }
    }

    /**
     * 网络是否可用
     */
    public static boolean isNetWorkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 当前时间
     */
    public static String getCurrSeltDate(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    /**
     * 结束下拉刷新和上拉加载
     */
    public static void refreshComplete(MyPullToReflsh reflsh) {
        reflsh.refreshComplete();
    }

    public static void refreshComplete(BGARefreshLayout refresh) {
        refresh.endRefreshing();
        refresh.endLoadingMore();
    }

    public static void initRefresh(BGARefreshLayout refresh, Context context, BGARefreshLayout.BGARefreshLayoutDelegate delegate) {
        refresh.setDelegate(delegate);
    }

    public static int dp2px(int dp) {
        return (int) (dp * ShopApplication.dip + 0.5f);
    }

    /**
     * @param type "K" 窗口宽度，其它为窗口高度
     */
    public static int getWindow(String type) {
        return "K".equals(type) ? ShopApplication.windowWidth : ShopApplication.windowHeight;
    }
}
