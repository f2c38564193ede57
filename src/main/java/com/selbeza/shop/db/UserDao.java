/*
 * Stores the signed-in user's credentials and profile in the local B_User table and keeps the
 * application's in-memory user in step. Every method opens a writable database from
 * DatabaseHelper, runs one statement and closes it again, so no connection is held between calls.
 * Insert and update copy the saved user into ShopApplication and then ask BuisnessModeDao to
 * request its mode. Reads either select by the USERID value from UIUtils.getUserInfo or take every
 * row the table holds.
 */
package com.selbeza.shop.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.selbeza.shop.base.ShopApplication;
import com.selbeza.shop.bean.User;
import com.selbeza.shop.utils.UIUtils;

/**
 * 用户信息dao类 数据库操作类
 */
public class UserDao {

    private SQLiteDatabase db;

    // 插入表字段
    private String userInfo = "Password,UserName,HeadImg,UserId,Token";
    // 更新表字段
    private String userInfoUpdate = "Password = ?, UserName = ?, HeadImg = ?, UserId = ?, Token = ?";

    /**
     * 单例模式
     */
    private static UserDao dao = null;
    private UserDao() {
    }
    /**
     * Creates the shared instance on the first call; later calls return that same object.
     */
    public static UserDao getIntance() {
        if (dao == null) {
            dao = new UserDao();
        }
        return dao;
    }


    /**
     * @param user 插入数据
     */
    public void insertUser(User user) {
        // The db field is reassigned on every call and closed before returning, so between calls
        // it refers to a closed database.
        db = DatabaseHelper.getInstance().getWritableDatabase();
        db.execSQL(
                "insert into B_User(" + userInfo + ")values(?,?,?,?,?)",
                new Object[]{
                        user.getPassword(), user.getUserName(), user.getHeadImg(), user.getUserId(), user.getToken()
                }
        );
        db.close();
        // Once the row is written, the same User object becomes the application's current user,
        // and only then is the business mode requested.
        ShopApplication.getIntance().setmUser(user);

        BuisnessModeDao.getIntance().requestBuisnessMode();
    }

    /**
     * 删除数据
     */
    public void deleteUser() {
        db = DatabaseHelper.getInstance().getWritableDatabase();
        // Removes every row, not only the current user's.
        db.execSQL(
                "delete from B_User"
        );
        db.close();
    }

    /**
     * @param user 更新数据
     */
    public void updateUser(User user) {
        db = DatabaseHelper.getInstance().getWritableDatabase();
        // Matches on the stored USERID from UIUtils rather than on user.getUserId(), so the row's
        // UserId column itself can change; if no row matches, nothing is written, yet the
        // application user is still replaced below.
        db.execSQL(
                "update B_User set " + userInfoUpdate + " where userId = ?",
                new Object[]{
                        user.getPassword(), user.getUserName(), user.getHeadImg(), user.getUserId(), user.getToken(),
                        UIUtils.getUserInfo("USERID")
                }
        );
        db.close();
        ShopApplication.getIntance().setmUser(user);

        BuisnessModeDao.getIntance().requestBuisnessMode();
    }

    /**
     * 查询当前用户数据
     * @return 返回对象
     */
    public User queryUser() {
        db = DatabaseHelper.getInstance().getWritableDatabase();
        Cursor cursor = db.rawQuery(
                "select " + userInfo + " from B_User where UserId = ?",
                new String[]{UIUtils.getUserInfo("USERID")}
        );
        // Values are written into the object from User.getInstance(); with an empty cursor it is
        // returned unchanged, and when several rows match, the last row read wins.
        User user = User.getInstance();
        while (cursor.moveToNext()) {
            String Password = cursor.getString(0);
            String UserName = cursor.getString(1);
            String HeadImg = cursor.getString(2);
            String UserId = cursor.getString(3);
            String Token = cursor.getString(4);
            user.setToken(Token);
            user.setUserName(UserName);
            user.setPassword(Password);
            user.setHeadImg(HeadImg);
            user.setUserId(UserId);
        }
        cursor.close();
        db.close();
        return user;
    }

    /**
     * 查询全部数据
     * @return 返回对象
     */
    public User queryUserAll() {
        db = DatabaseHelper.getInstance().getWritableDatabase();
        Cursor cursor = db.rawQuery(
                "select " + userInfo + " from B_User",
                new String[]{}
        );
        // Same as queryUser but unfiltered, so with several rows the last row read fills the
        // object.
        User user = User.getInstance();
        while (cursor.moveToNext()) {
            String Password = cursor.getString(0);
            String UserName = cursor.getString(1);
            String HeadImg = cursor.getString(2);
            String UserId = cursor.getString(3);
            String Token = cursor.getString(4);
            user.setToken(Token);
            user.setUserName(UserName);
            user.setPassword(Password);
            user.setHeadImg(HeadImg);
            user.setUserId(UserId);
        }
        cursor.close();
        db.close();
        return user;
    }

    /**
     * 判断用户是否存在
     * @return 返回是否存在
     */
    public boolean isExist() {
        boolean isEamilExist = false;
        // Only queries when UIUtils.isLogin() reports a login; otherwise it returns false without
        // opening the database. A count above 0 means at least one row matches the stored USERID.
        if (UIUtils.isLogin()) {
            db = DatabaseHelper.getInstance().getWritableDatabase();
            Cursor cursor = db.rawQuery(
                    "select * from B_User where UserId = ?",
                    new String[]{UIUtils.getUserInfo("USERID")}
            );
            int count = cursor.getCount();
            if (count > 0) {
                isEamilExist = true;
            }
            cursor.close();
            db.close();
        }
        return isEamilExist;
    }

}
