package com.selbeza.shop.net;

/**
 * 服务器地址：取自设置 shop.host（系统属性），不带末尾的 "/"
 */
public class NetContants {
    public static String HOST_URL = System.getProperty("shop.host", "http://127.0.0.1:8080");
}
