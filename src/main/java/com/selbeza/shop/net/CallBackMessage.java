package com.selbeza.shop.net;

/**
 * 各个请求类（UserMode、HomeMode 等）的父类
 */
public class CallBackMessage {
}
