// Backend replacement (stand-in for the app's server, test scope): the HTTP server on 127.0.0.1 that stands in for the app's backend.
package com.selbeza.shop.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * The backend replacement: a small HTTP server on 127.0.0.1 that answers the app's requests
 * (form POSTs and multipart uploads to /Sj_Business/*.aspx, /School/CommonInterface.aspx, /XuQiu/ZiTigoods.aspx)
 * from an in-memory state loaded from seed.json. Dispatch is on path + action (+ operation).
 */
public class BackendServer {
    private final HttpServer server;
    private final ExecutorService pool;
    private final State state;
    private final Map<String, Action> routes = new HashMap<String, Action>();
    /** Every request received, in order (tests read what the app sent). */
    public final List<Req> requests = Collections.synchronizedList(new ArrayList<Req>());

    private BackendServer(int port, State state) throws IOException {
        this.state = state;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newFixedThreadPool(4, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "backend");
                t.setDaemon(true);
                return t;
            }
        });
        server.setExecutor(pool);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                serve(ex);
            }
        });
    }

    /** Starts on 127.0.0.1 (port 0 = any free port) with the state from seed.json. */
    public static BackendServer start(int port) throws IOException {
        BackendServer s = new BackendServer(port, new State(readSeed()));
        UserActions.register(s);
        HomeActions.register(s);
        GoodsActions.register(s);
        OrderActions.register(s);
        s.server.start();
        return s;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public State state() {
        return state;
    }

    /** Registers an action; operation null = any operation (an exact operation wins). */
    public void on(String path, String action, String operation, Action a) {
        routes.put(key(path, action, operation), a);
    }

    public static void main(String[] args) throws Exception {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(s.url());
        Thread.currentThread().join();
    }

    private static String key(String path, String action, String operation) {
        return path + "|" + action + "|" + (operation == null ? "*" : operation);
    }

    static String readSeed() throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream("/seed.json")) {
            return new String(readAll(in), StandardCharsets.UTF_8);
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if ("GET".equals(ex.getRequestMethod()) && path.startsWith("/Content/")) {
                byte[] file = state.uploads.get(path);
                send(ex, file == null ? 404 : 200, file == null ? new byte[0] : file, "image/jpeg");
                return;
            }
            Req r = parse(ex);
            requests.add(r);
            Object body;
            Action a = routes.get(key(r.path, r.action, r.operation));
            if (a == null) {
                a = routes.get(key(r.path, r.action, null));
            }
            if (a == null) {
                body = Reply.fail(1, "unknown action " + r.action + " operation " + r.operation + " at " + r.path);
            } else {
                try {
                    synchronized (state) { // one action at a time: actions read and change the state freely
                        body = a.handle(r);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    body = Reply.fail(100, "server error: " + e);
                }
            }
            String text = body instanceof String ? (String) body : Reply.json(body);
            send(ex, 200, text.getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int code, byte[] body, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            OutputStream out = ex.getResponseBody();
            out.write(body);
            out.close();
        }
    }

    private Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.state = state;
        r.path = ex.getRequestURI().getPath();
        parseForm(ex.getRequestURI().getRawQuery(), r.p);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase().startsWith("multipart/form-data")) {
            parseMultipart(body, type, r);
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8), r.p);
        }
        r.action = r.p.get("action");
        r.operation = r.p.get("operation");
        return r;
    }

    private static void parseForm(String s, Map<String, String> into) throws IOException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    /** multipart/form-data: text parts into r.p, parts with a filename into r.files / r.fileNames. */
    private static void parseMultipart(byte[] body, String type, Req r) {
        String b = null;
        for (String part : type.split(";")) {
            part = part.trim();
            if (part.toLowerCase().startsWith("boundary=")) {
                b = part.substring(9).replace("\"", "");
            }
        }
        if (b == null) {
            return;
        }
        byte[] delim = ("--" + b).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the boundary
            int next = indexOf(body, delim, start);
            if (next < 0) {
                break;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) {
                break;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int dataEnd = next - 2; // CRLF before the next boundary
            byte[] data = new byte[Math.max(0, dataEnd - (headEnd + 4))];
            System.arraycopy(body, headEnd + 4, data, 0, data.length);
            String name = headerParam(head, "name");
            String fileName = headerParam(head, "filename");
            if (name != null) {
                if (fileName != null) {
                    r.files.put(name, data);
                    r.fileNames.put(name, fileName);
                } else {
                    r.p.put(name, new String(data, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String headerParam(String head, String name) {
        String low = head.toLowerCase();
        int i = -1;
        String key = name + "=\"";
        int from = 0;
        while ((i = low.indexOf(key, from)) >= 0) {
            char before = i == 0 ? ' ' : low.charAt(i - 1);
            if (before == ' ' || before == ';') {
                int end = head.indexOf('"', i + key.length());
                return end < 0 ? null : head.substring(i + key.length(), end);
            }
            from = i + 1;
        }
        return null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
