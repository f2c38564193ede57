package com.selbeza.shop.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * 类描述：微信返回界面
 */
public class WXEntryActivity extends WXCallbackActivity {

}
