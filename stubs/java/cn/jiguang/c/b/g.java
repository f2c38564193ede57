// Stand-in for the JCore internal called by src/main/java/cn/jiguang/c/d/i.java: a plain counter, never set.
package cn.jiguang.c.b;

import java.util.concurrent.atomic.AtomicLong;

public class g {

    public static final AtomicLong a_4 = new AtomicLong();
}
