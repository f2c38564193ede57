// Stand-in for the JCore internal called by src/main/java/cn/jiguang/c/d/i.java: runs the given task at once.
package cn.jiguang.c.f;

public class d {

    private static final d INSTANCE = new d();

    public static d a() {
        return INSTANCE;
    }

    public void a(Runnable task) {
        task.run();
    }
}
