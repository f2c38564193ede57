/*
 * Process-wide singleton that tracks open activities so they can be finished together, and holds a
 * refresh flag for pages that come back to the front. activityStack holds every registered
 * activity and drops finishing or destroyed ones on each add. someActivityStack holds the pages of
 * one multi-step flow, and finishSomeActivity finishes and empties it. logout clears the signed-in
 * user from application state, the local database and the shared User object, then signs out of
 * chat and clears the push alias.
 */
package com.selbeza.shop.base;

import android.app.Activity;
import android.os.Build;

import cn.jpush.android.api.JPushInterface;

import com.selbeza.shop.bean.User;
import com.selbeza.shop.db.UserDao;
import com.selbeza.shop.moderequest.UserMode;

import java.util.Iterator;
import java.util.Stack;

/**
 * 页面管理：全部页面、一组流程页面，以及返回时是否刷新的标记
 */
public class AppManager {

    private static AppManager instance;
    private Stack<Activity> activityStack = new Stack<Activity>();
    // 多个页面组成的流程（如添加人员、门店资料），完成后一起关闭
    private Stack<Activity> someActivityStack = new Stack<Activity>();
    private boolean refresh;
    private String content;

    private AppManager() {
    }

    public static AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        // Removes through the iterator, because removing from the Stack directly during this loop
        // would throw ConcurrentModificationException.
        for (Iterator<Activity> it = activityStack.iterator(); it.hasNext(); ) {
            Activity old = it.next();
            // isDestroyed only exists from API 17, so older devices check isFinishing alone.
            if (old.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && old.isDestroyed())) {
                it.remove();
            }
        }
        activityStack.add(activity);
    }

    public void addSomeActivity(Activity activity) {
        someActivityStack.add(activity);
    }

    public void removeSomeActivity(Activity activity) {
        someActivityStack.remove(activity);
    }

    public void finishSomeActivity() {
        // Skips activities that are already finishing. The list is cleared afterwards so the next
        // flow starts empty.
        for (Activity activity : someActivityStack) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        someActivityStack.clear();
    }

    /**
     * 退出应用
     */
    public void AppExit() {
        // Finishes the flow pages first and then every tracked page, leaving both lists empty.
        finishSomeActivity();
        for (Activity activity : activityStack) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activityStack.clear();
    }

    public boolean isRefresh() {
        return refresh;
    }

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * 退出登录：清除内存和数据库中的用户，退出环信，清除推送别名
     */
    public void logout() {
        ShopApplication app = ShopApplication.getIntance();
        app.setmUser(null);
        app.setUser(null);
        app.setMode(null);
        UserDao.getIntance().deleteUser();
        // queryUserAll() 返回的是同一个对象，清空后不再带出上一个用户的信息
        User user = User.getInstance();
        user.setToken(null);
        user.setUserId(null);
        user.setUserName(null);
        user.setPassword(null);
        user.setHeadImg(null);
        user.setOperationStatus(null);
        UserMode.getInstance().hxLogout();
        // Passing an empty alias removes the user's push alias from this device.
        JPushInterface.setAliasAndTags(app, "", null, null);
    }
}
