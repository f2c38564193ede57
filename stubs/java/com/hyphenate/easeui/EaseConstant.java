// Stand-in for EaseUI's constants class (the app's chat.Constant extends it).
package com.hyphenate.easeui;

public class EaseConstant {
}
