// Stand-in for the JCore task that src/main/java/cn/jiguang/c/d/i.java builds: hands the action back to i.
package cn.jiguang.c.d;

import android.content.Context;
import android.os.Bundle;

public class j implements Runnable {

    private final i helper;
    private final Context context;
    private final String action;
    private final Bundle extras;
    private final int type;

    public j(i helper, Context context, String action, Bundle extras, int type) {
        this.helper = helper;
        this.context = context;
        this.action = action;
        this.extras = extras;
        this.type = type;
    }

    @Override
    public void run() {
        if (type == 0) {
            i.access$6700(helper, context, action, extras);
        } else {
            i.access$5800(helper, action, extras);
        }
    }
}
