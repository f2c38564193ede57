/*
 * Keeps one shared instance that records, once per process, the application context and a few
 * environment flags. It then routes push-service actions either straight to PushService through an
 * explicit Intent, or to cn.jiguang.c.f.d as a j built with mode 0 or 1. b(Context) runs inside
 * each Context-taking instance method before that method acts. access$5800 dispatches action names
 * to the cn.jiguang.c.b.e singleton, Protocol.SendData or a.a, and consults the shared value
 * cn.jiguang.c.b.g.a_4 for some of them. All tags, message prefixes, action names and bundle keys
 * are read from the z table built in the static initializer.
 */
package cn.jiguang.c.d;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jiguang.api.JCoreInterface;
import cn.jiguang.c.a_2;
import cn.jiguang.service.Protocol;
import cn.jpush.android.service.PushService;

import java.util.List;

public final class i {
    /**
     * String table filled by the static initializer. Every tag, message prefix, action name,
     * bundle key and service name below is an index into it, so moving a slot changes behavior
     * wherever that index is used.
     */
    static final String[] z;
    private static i instance;
    /**
     * Monitor used by a(). It is created in the static initializer only after z is complete.
     */
    private static Object lock;
    /**
     * Application context captured by b(Context). access$5800 hands it to the cn.jiguang.c.b.e
     * singleton before every dispatch.
     */
    Context b_3;
    /**
     * Guards b(Context) so the context and flags are computed only on the first call.
     */
    private boolean initialized;
    /**
     * Result of cn.jiguang.f.a.p from the first setup, and the value that a(Context) returns.
     */
    private boolean e_3;
    /**
     * Result of cn.jiguang.f.a.q, evaluated only when e_3 is true, so it stays false whenever e_3
     * is false.
     */
    private boolean f_3;
    /**
     * True when the running process whose pid matches this one has a name equal to the package
     * name, otherwise false.
     */
    boolean g_2;

    // Decodes the XOR-obfuscated string table.
    static {
        // data has 23 slots. The state machine below fills them in order, starting with slot 0
        // while state is -1, and hands the array to z only after the last slot is written.
        final String[] data = new String[23];
        int index1 = 0;
        String string = "";
        int state = -1;
        outer:
        while (true) {
            final char[] chars = string.toCharArray();
            final int l = chars.length;
            int index2 = 0;
            boolean skip;
            if (l <= 1) {
                skip = false;
            } else {
                skip = true;
            }

            while (true) {
                if (!skip) {
                    int index0 = index2;
                    char[] chars0 = chars;
                    while (true) {
                        char ch = chars0[index2];
                        int key;
                        // The XOR key depends on the character's position modulo 5. For position
                        // 7, 7 % 5 = 2 selects key 3, so that character is XORed with 3.
                        switch (index0 % 5) {
                            case 0:
                                key = 71;
                                break;
                            case 1:
                                key = 94;
                                break;
                            case 2:
                                key = 3;
                                break;
                            case 3:
                                key = 95;
                                break;
                            default:
                                key = 125;
                                break;
                        }
                        chars0[index2] = (char) (key ^ ch);
                        index2 = index0 + 1;
                        if (l != 0) {
                            break;
                        }
                        chars0 = chars;
                        index0 = index2;
                        index2 = l;
                    }
                    skip = true;
                    continue;
                }
                if (l <= index2) {
                    String decoded = new String(chars).intern();
                    // state and index1 advance together. The default branch (state -1) writes slot
                    // 0 and moves to state 0 with index1 1, each case n writes slot n+1, and case
                    // 21 writes slot 22.
                    switch (state) {
                        case 0:
                            data[index1] = decoded;
                            index1 = 2;
                            string = "";
                            state = 1;
                            continue outer;
                        case 1:
                            data[index1] = decoded;
                            index1 = 3;
                            string = "";
                            state = 2;
                            continue outer;
                        case 2:
                            data[index1] = decoded;
                            index1 = 4;
                            string = "";
                            state = 3;
                            continue outer;
                        case 3:
                            data[index1] = decoded;
                            index1 = 5;
                            string = "";
                            state = 4;
                            continue outer;
                        case 4:
                            data[index1] = decoded;
                            index1 = 6;
                            string = "";
                            state = 5;
                            continue outer;
                        case 5:
                            data[index1] = decoded;
                            index1 = 7;
                            string = "";
                            state = 6;
                            continue outer;
                        case 6:
                            data[index1] = decoded;
                            index1 = 8;
                            string = "";
                            state = 7;
                            continue outer;
                        case 7:
                            data[index1] = decoded;
                            index1 = 9;
                            string = "";
                            state = 8;
                            continue outer;
                        case 8:
                            data[index1] = decoded;
                            index1 = 10;
                            string = "";
                            state = 9;
                            continue outer;
                        case 9:
                            data[index1] = decoded;
                            index1 = 11;
                            string = "";
                            state = 10;
                            continue outer;
                        case 10:
                            data[index1] = decoded;
                            index1 = 12;
                            string = "";
                            state = 11;
                            continue outer;
                        case 11:
                            data[index1] = decoded;
                            index1 = 13;
                            string = "";
                            state = 12;
                            continue outer;
                        case 12:
                            data[index1] = decoded;
                            index1 = 14;
                            string = "";
                            state = 13;
                            continue outer;
                        case 13:
                            data[index1] = decoded;
                            index1 = 15;
                            string = "";
                            state = 14;
                            continue outer;
                        case 14:
                            data[index1] = decoded;
                            index1 = 16;
                            string = "";
                            state = 15;
                            continue outer;
                        case 15:
                            data[index1] = decoded;
                            index1 = 17;
                            string = "";
                            state = 16;
                            continue outer;
                        case 16:
                            data[index1] = decoded;
                            index1 = 18;
                            string = "";
                            state = 17;
                            continue outer;
                        case 17:
                            data[index1] = decoded;
                            index1 = 19;
                            string = "";
                            state = 18;
                            continue outer;
                        case 18:
                            data[index1] = decoded;
                            index1 = 20;
                            string = "";
                            state = 19;
                            continue outer;
                        case 19:
                            data[index1] = decoded;
                            index1 = 21;
                            string = "";
                            state = 20;
                            continue outer;
                        case 20:
                            data[index1] = decoded;
                            index1 = 22;
                            string = "";
                            state = 21;
                            continue outer;
                        case 21:
                            data[index1] = decoded;
                            // z and lock are assigned only here, at the end of class
                            // initialization, so a() has a monitor as soon as the class is loaded.
                            z = data;
                            lock = new Object();
                            break outer;
                        default:
                            data[index1] = decoded;
                            index1 = 1;
                            string = "";
                            state = 0;
                            continue outer;
                    }
                }
                skip = false;
            }
        }
    }

    /**
     * Creates the instance on the first call; creation happens under lock so concurrent first
     * callers get the same object. The constructor does no setup, so a Context-taking method still
     * has to run before the flags mean anything.
     */
    public static i a() {
        synchronized (lock) {
            if (instance == null) {
                instance = new i();
            }
        }
        return instance;
    }

    // Dispatches a service action by its name.
    static void access$5800(i helper, String action, Bundle bundle) {
        cn.jiguang.d.d.c(z[0], new StringBuilder(z[6]).append(action).append(z[1]).append(bundle).toString());
        // b_3 is handed to the cn.jiguang.c.b.e singleton before any branch runs, including the
        // fallback for unknown actions.
        cn.jiguang.c.b.e.a().a(helper.b_3);
        if (action.equals(z[11])) {
            // For z[11] the only effect is calling f() when a_4 is 0; with any other value nothing
            // more happens.
            if (cn.jiguang.c.b.g.a_4.get() == 0L) {
                cn.jiguang.c.b.e.a().f();
            }
        } else if (action.equals(z[10])) {
            // z[10] also falls back to f() when a_4 is 0. Otherwise it transforms the z[2] bytes
            // with cn.jiguang.c.e.a.a.b.a(..., 1) and passes them, the int under z[4] and a_4 to
            // Protocol.SendData.
            if (cn.jiguang.c.b.g.a_4.get() == 0L) {
                cn.jiguang.c.b.e.a().f();
            } else {
                byte[] payload = cn.jiguang.c.e.a.a.b.a(bundle.getByteArray(z[2]), 1);
                int sendArg = bundle.getInt(z[4]);
                Protocol.SendData(cn.jiguang.c.b.g.a_4.get(), payload, sendArg);
            }
        } else if (z[7].equals(action)) {
            cn.jiguang.c.b.e.a().b(bundle);
        } else if (z[12].equals(action)) {
            cn.jiguang.c.b.e.a().a(bundle);
        } else if (action.equals(z[5])) {
            // The z[5], z[3], z[9] and z[15] branches all read the string under key z[13]. Here
            // that string goes to a.a together with b_3, a_4, the whole bundle and the manager's
            // b() value.
            String string = bundle.getString(z[13]);
            a.a();
            a.a(helper.b_3, string, cn.jiguang.c.b.g.a_4.get(), bundle, cn.jiguang.c.b.e.a().b());
        } else if (action.equals(z[3])) {
            String string = bundle.getString(z[13]);
            cn.jiguang.c.b.e.a().a(string, bundle, a_2.f);
        } else if (action.equals(z[9])) {
            String string = bundle.getString(z[13]);
            cn.jiguang.c.b.e manager = cn.jiguang.c.b.e.a();
            String ignored = a_2.f;
            manager.a(string, bundle);
        } else if (action.equals(z[15])) {
            // Reads bytes under z[2] and an int under z[14], which is a different key from the
            // z[4] used by the send branch.
            byte[] byteArray = bundle.getByteArray(z[2]);
            int intValue = bundle.getInt(z[14]);
            String string = bundle.getString(z[13]);
            cn.jiguang.c.b.e.a();
            cn.jiguang.c.b.e.a(byteArray, string, intValue);
        } else {
            // Unrecognised actions reach cn.jiguang.d.d.g with the z[8] prefix instead of raising
            // an error.
            cn.jiguang.d.d.g(z[0], new StringBuilder(z[8]).append(action).toString());
        }
    }

    /**
     * Static bridge that forwards to c and returns whether startService completed without a
     * SecurityException.
     */
    static boolean access$6700(i helper, Context context, String action, Bundle bundle) {
        return c(context, action, bundle);
    }

    /**
     * One-time setup: later calls return at once, so a different Context passed later neither
     * replaces b_3 nor recomputes the flags. The order matters because e_3 decides whether q is
     * consulted and f_3 decides whether f.a().a runs. For example, p true and q false give e_3
     * true and f_3 false, so f.a().a(context) is called.
     */
    private void b(Context context) {
        if (!initialized) {
            b_3 = context.getApplicationContext();
            e_3 = cn.jiguang.f.a.p(context);
            if (!e_3)
                cn.jiguang.c.b.b.a_4 = 0;
            f_3 = false;
            if (e_3) {
                f_3 = cn.jiguang.f.a.q(context);
            }
            if (!f_3) {
                f.a().a(context);
            }
            Context context2 = b_3;
            // uid holds the process id from myPid, which is matched against each running-process
            // entry's pid.
            int uid = android.os.Process.myPid();
            ActivityManager am = (ActivityManager) context2.getSystemService(i.z[19]);
            String procName = "";
            List<ActivityManager.RunningAppProcessInfo> procList = am.getRunningAppProcesses();

            for (ActivityManager.RunningAppProcessInfo info : procList) {
                if (info.pid == uid) {
                    procName = info.processName;
                    break;
                }
            }

            String name = b_3.getPackageName();
            // procName is overwritten only by a matching entry. g_2 is set only when both names
            // are non-null and equal.
            if (procName != null && name != null && b_3.getPackageName().equals(procName)) {
                g_2 = true;
            } else {
                g_2 = false;
            }

            // The guard flips only after every field above has been assigned.
            initialized = true;
        }
    }

    /**
     * Starts PushService with an explicit Intent carrying the action, plus the extras when they
     * are non-null. Returns true once startService returns. A SecurityException is caught, its
     * message is passed to cn.jiguang.d.d.h with the z[16] prefix, and false is returned; other
     * exceptions propagate.
     */
    static boolean c(Context context, String action, Bundle extras) {
        boolean flag = false;
        try {
            Intent intent = new Intent(context, PushService.class);
            intent.setAction(action);
            if (null != extras) {
                intent.putExtras(extras);
            }
            context.startService(intent);
            flag = true;
        } catch (SecurityException e) {
            cn.jiguang.d.d.h(i.z[0], new StringBuilder(i.z[16]).append(e.getMessage()).toString());
        }
        return flag;
    }

    /**
     * Does not start the service itself. After setup it passes a new j with mode 1 to
     * cn.jiguang.c.f.d.a().a. Null extras appear as z[17] in the message.
     */
    public final void a(Context context, String action, Bundle extras) {
        cn.jiguang.d.d.c(z[0], new StringBuilder(z[18]).append(action).append(z[1]).append(extras == null ? z[17] : extras.toString()).toString());
        b(context);
        // b(Context) leaves b_3 untouched on later calls, so this fills it from the current
        // context if it is still null.
        if (b_3 == null) {
            b_3 = context.getApplicationContext();
        }
        cn.jiguang.c.f.d.a().a(new j(this, context, action, extras, 1));
    }

    /**
     * Runs first-time setup if needed and returns e_3.
     */
    public final boolean a(Context context) {
        b(context);
        return e_3;
    }

    public final void b(Context context, String action, Bundle extras) {
        cn.jiguang.d.d.c(z[0], new StringBuilder(z[22]).append(action).append(z[1]).append(extras == null ? z[17] : extras.toString()).toString());
        // JCoreInterface.init(context, false) must succeed first; when it fails, nothing else in
        // this method runs.
        if (!JCoreInterface.init(context, false)) {
            cn.jiguang.d.d.g(z[0], z[20]);
            return;
        }

        b(context);

        if (context == null) {
            cn.jiguang.d.d.g(z[0], z[21]);
            return;
        }

        // When cn.jiguang.c.b.b.c() is false, the request goes to cn.jiguang.c.f.d as a j with
        // mode 0. When it is true, c starts PushService on the calling thread and its result is
        // discarded.
        if (!cn.jiguang.c.b.b.c()) {
            cn.jiguang.c.f.d.a().a(new j(this, context, action, extras, 0));
            return;
        }
        c(context, action, extras);
    }
}
