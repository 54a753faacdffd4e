// Stand-in for the app's server (www.server.example): a small stateful HTTP server on loopback that serves
// the paths of MHttp, YHttp, JHttp and MPPHttp from the seed in /stubserver/seed.json.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

public class StubServer {
    static final String CLERK = "1", MERCHANT = "2", ANCHOR = "3", AGENT = "4", COOKIE = "SHK_SESSION";
    static final long HOUR = 3600000L, DAY = 24 * HOUR;
    static final Gson GSON = new Gson();

    private final HttpServer server;
    private final Seed s;
    private final Map<String, Account> sessions = new HashMap<>();
    private final Map<String, String> sent = new HashMap<>(), valid = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int codeSeq;

    private StubServer(int port) throws IOException {
        long now = now();
        s = load(now);
        seedMessages(now);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Binds 127.0.0.1 on the port (0 = any free port) with a fresh copy of the seed. */
    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The last code that user/getCode made for the phone (null if none). */
    public synchronized String lastCode(String phone) {
        return sent.get(phone);
    }

    /** State for tests: a clerk order's status ("pending", "borrowed", "returned", "cancelled"). */
    public synchronized String orderStatus(String id) {
        return order(id).status;
    }

    /** State for tests: a merchant order's status (0 unconfirmed, 1 confirmed, 2 refused). */
    public synchronized int businessOrderStatus(String id) {
        for (BizOrder o : s.business_orders) if (o.order_id.equals(id)) return o.status;
        throw new Fail(404, id);
    }

    /** State for tests: a school order's status (1 to deliver, 2 delivered). */
    public synchronized int schoolOrderStatus(String id) {
        for (SchoolOrder o : s.school_orders) if (o.id.equals(id)) return o.status;
        throw new Fail(404, id);
    }

    /** State for tests: the book ids on the school shelf of the agent with this phone, in list order. */
    public synchronized List<Integer> schoolShelf(String phone) {
        for (Account a : s.accounts) if (AGENT.equals(a.role_id) && a.phone.equals(phone)) return new ArrayList<>(a.shelf);
        throw new Fail(404, phone);
    }

    public static void main(String[] args) {
        StubServer srv = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in server at " + srv.url() + "  (accounts: role_id phone password)");
        for (Account a : srv.s.accounts) {
            System.out.println("  " + new String[]{"clerk", "merchant", "anchor", "agent"}[Integer.parseInt(a.role_id) - 1]
                    + " " + a.role_id + " " + a.phone + " " + a.password);
        }
    }

    // ---- plumbing ----

    private synchronized void handle(HttpExchange ex) throws IOException {
        Object out;
        try {
            out = route(ex, ex.getRequestMethod(), ex.getRequestURI().getPath().replaceFirst("^/+", ""), params(ex), token(ex));
        } catch (Fail f) {
            out = res(f.code, f.getMessage(), null);
        } catch (NumberFormatException | JsonParseException e) {
            out = res(400, "参数错误", null);
        } catch (RuntimeException e) {
            e.printStackTrace();
            out = res(500, "服务器内部错误", null);
        }
        String json = GSON.toJson(out != null ? out : res(404, "no such path", null));
        // Non-ASCII as \\uXXXX: the app decodes bodies with the platform charset.
        StringBuilder b = new StringBuilder();
        for (char c : json.toCharArray()) {
            b.append(c < 128 ? String.valueOf(c) : String.format("\\u%04x", (int) c));
        }
        byte[] body = b.toString().getBytes(StandardCharsets.US_ASCII);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(out != null ? 200 : 404, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        String q = ex.getRequestURI().getRawQuery();
        if (q != null) {
            for (String kv : q.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) p.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            }
        }
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        InputStream in = ex.getRequestBody();
        byte[] chunk = new byte[4096];
        for (int n; (n = in.read(chunk)) > 0; ) buf.write(chunk, 0, n);
        String body = new String(buf.toByteArray(), StandardCharsets.UTF_8);
        if (!body.trim().isEmpty()) {
            JsonElement e = new JsonParser().parse(body);
            if (e.isJsonObject()) {
                for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                    JsonElement v = en.getValue();
                    if (!v.isJsonNull()) p.put(en.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
                }
            }
        }
        return p;
    }

    private static String token(HttpExchange ex) {
        List<String> hs = ex.getRequestHeaders().get("Cookie");
        if (hs != null) {
            for (String h : hs) {
                for (String c : h.split(";")) {
                    String[] kv = c.trim().split("=", 2);
                    if (kv.length == 2 && kv[0].equals(COOKIE)) return kv[1];
                }
            }
        }
        return null;
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) r.put((String) kv[i], kv[i + 1]);
        return r;
    }

    static Map<String, Object> res(int code, String msg, Object data) {
        return m("code", code, "msg", msg, "data", data);
    }

    static Map<String, Object> ok(Object data) {
        return res(200, "success", data);
    }

    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static boolean empty(String v) {
        return v == null || v.isEmpty();
    }

    static int num(String v, int def) {
        return empty(v) ? def : Integer.parseInt(v.trim());
    }

    /** One page of l by the page / page_size parameters (page from 1). */
    static <T> List<T> page(List<T> l, Map<String, String> p, int size) {
        int z = Math.max(1, num(p.get("page_size"), size));
        int from = Math.min(l.size(), (Math.max(1, num(p.get("page"), 1)) - 1) * z);
        return new ArrayList<>(l.subList(from, Math.min(l.size(), from + z)));
    }

    private Account need(Account a, String... roles) {
        if (a == null) throw new Fail(401, "登录已失效，请重新登录");
        if (!Arrays.asList(roles).contains(a.role_id)) throw new Fail(403, "当前角色无权访问");
        return a;
    }

    // ---- routes ----

    private Object route(HttpExchange ex, String method, String path, Map<String, String> p, String tok) {
        Account a = tok == null ? null : sessions.get(tok);
        switch (method + " " + path) {
            case "GET bookStore/getBookStoreRoleList":
                return ok(s.roles);
            case "POST bookStore/login":
                return login(ex, p.get("role_id"), p);
            case "POST businessStore/signin":
                return login(ex, MERCHANT, p);
            case "POST schoolAgentAuth/signin":
                return login(ex, AGENT, p);
            case "POST user/logout":
            case "POST businessStore/logout":
            case "POST schoolAgentAuth/logout":
            case "POST anchor/logout":
                if (tok != null) sessions.remove(tok);
                return res(200, "退出成功", null);
            case "POST user/getCode":
                return getCode(p);
            case "POST user/resetPassword":
                return resetPassword(p);
            case "POST businessStore/changePassword":
            case "POST schoolAgentAuth/changePassword":
                return changePassword(need(a, CLERK, MERCHANT, AGENT), p);
            case "GET anchor/getInfo":
                need(a, ANCHOR);
                return ok(m("pushUrl", a.push_url, "name", a.name, "description", a.description));
            case "GET anchor/getRuleInfo":
                for (Rule r : s.rules) {
                    if (r.code.equals(p.get("code"))) return ok(m("type", r.type, "title", r.title, "content", r.content, "url", r.url));
                }
                throw new Fail(404, "规则不存在");
            case "GET bookOrder/store/geo":
                need(a, CLERK);
                return geo(p);
            case "PUT bookOrder":
                return orderAction(need(a, CLERK), p);
            case "DELETE bookOrder": {
                need(a, CLERK);
                Order o = order(p.get("order_id"));
                if (!"pending".equals(o.status)) throw new Fail(400, "只能取消待借出的订单");
                o.status = "cancelled";
                o.cancelled_at = now();
                return res(200, "已取消预约", null);
            }
            case "GET bookOrder/store/notification":
                return notifications(need(a, CLERK), p);
            case "POST bookStore/searchOrders":
            case "GET bookOrder/store/orderlist":
                return orders(need(a, CLERK), p);
            case "POST selfBuildBookStore/searchBookInfo": {
                need(a, CLERK);
                Book b = book(p.get("isbn13"));
                return ok(m("img", b.img, "title", b.title, "isbn13", b.isbn13));
            }
            case "POST selfBuildBookStore/allotmentUniqueCode": {
                need(a, CLERK);
                Book b = book(p.get("isbn13"));
                int total = num(p.get("total"), 0);
                if (total < 1) throw new Fail(400, "请输入正确的数量");
                List<String> codes = new ArrayList<>();
                for (int i = 0; i < total; i++) codes.add(b.isbn13 + "-" + String.format("%06d", ++codeSeq));
                return ok(m("info", codes));
            }
            case "POST bookstore/getBookStoreData":
                return storeData(need(a, CLERK), p);
            case "POST bookstore/getBookStoreTop10Books":
                return top10(need(a, CLERK), p);
            case "GET business/businessOrderList": {
                need(a, MERCHANT);
                List<Object> rows = new ArrayList<>();
                for (BizOrder o : page(bizOrders(a, "0".equals(p.get("status"))), p, 10)) rows.add(bizRow(o));
                return ok(m("orderList", rows));
            }
            case "GET business/businessOrderCount":
                need(a, MERCHANT);
                return ok(m("count", bizOrders(a, true).size(), "totalCount", bizOrders(a, false).size()));
            case "GET schoolAgent/todayTotalOrderCounts": {
                need(a, AGENT);
                int n = 0;
                for (SchoolOrder o : s.school_orders) {
                    if (o.agent_id.equals(a.id) && o.deliver_at != null && day(o.deliver_at).equals(day(now()))) n++;
                }
                return ok(m("count", n));
            }
            case "GET schoolAgent/schoolOrderCount": {
                need(a, AGENT);
                int[] n = new int[3];
                for (SchoolOrder o : s.school_orders) if (o.agent_id.equals(a.id)) n[o.status]++;
                return ok(m("waitCount", n[1], "finishCount", n[2]));
            }
            case "GET schoolAgent/schoolOrderList": {
                need(a, AGENT);
                List<SchoolOrder> l = new ArrayList<>();
                for (SchoolOrder o : s.school_orders) {
                    if (o.agent_id.equals(a.id) && (empty(p.get("status")) || o.status == num(p.get("status"), 0))) l.add(o);
                }
                l.sort((x, y) -> Long.compare(y.order_time, x.order_time));
                List<Object> rows = new ArrayList<>();
                for (SchoolOrder o : page(l, p, 10)) {
                    rows.add(m("id", o.id, "order_time", iso(o.order_time), "status", o.status, "img", o.img, "title", o.title,
                            "book_price", o.book_price, "counts", o.counts, "finally_price", o.book_price * o.counts + o.freight));
                }
                return ok(rows);
            }
            case "GET schoolAgent/getSchoolBookShelfBookList": {
                List<ShelfBook> l = new ArrayList<>();
                for (int id : need(a, AGENT).shelf) l.add(shelfBook(id));
                return ok(shelfRows(page(l, p, 9)));
            }
            case "POST schoolAgent/schoolBookShelfAddBook": {
                need(a, AGENT);
                List<Integer> add = new ArrayList<>();
                for (int id : ids(p)) {
                    shelfBook(id);
                    if (!a.shelf.contains(id) && !add.contains(id)) add.add(id);
                }
                a.shelf.addAll(0, add);
                return res(200, "添加成功", null);
            }
            case "POST schoolAgent/schoolBookShelfDeleteBook": {
                need(a, AGENT);
                if (!a.shelf.removeAll(ids(p))) throw new Fail(400, "所选书籍不在书架上");
                return res(200, "删除成功", null);
            }
            case "GET schoolAgent/getAgentBookShelfBookList":
            case "GET schoolAgent/getAgentBookShelfGroupBooks":
            case "GET schoolAgent/searchBookShelfBook": {
                need(a, AGENT);
                int group = num(p.get("group_id"), -1);
                String kw = p.get("keyword") == null ? "" : p.get("keyword").trim().toLowerCase();
                List<ShelfBook> l = new ArrayList<>();
                for (ShelfBook b : s.shelf_books) {
                    if ((group == -1 || b.group_id == group) && b.title.toLowerCase().contains(kw)) l.add(b);
                }
                return ok(shelfRows(page(l, p, 9)));
            }
            case "GET schoolAgent/getAgentBookShelfGroups":
                need(a, AGENT);
                return ok(s.shelf_groups);
            default:
        }
        String[] seg = path.split("/");
        if (seg.length != 3) return null;
        switch (method + " " + seg[0] + "/" + seg[2]) {
            case "GET business/getBusinessOrderDetail":
                return ok(bizRow(bizOrder(need(a, MERCHANT), seg[1])));
            case "POST business/confirmOrder":
            case "POST business/cancleOrder": {
                BizOrder o = bizOrder(need(a, MERCHANT), seg[1]);
                if (o.status != 0) throw new Fail(400, "该订单已处理");
                boolean confirm = seg[2].equals("confirmOrder");
                o.status = confirm ? 1 : 2;
                return res(200, confirm ? "已确认" : "已拒绝", null);
            }
            case "GET schoolAgent/getSchoolOrderDetail": {
                SchoolOrder o = schoolOrder(need(a, AGENT), seg[1]);
                return ok(m("status", o.status, "type", o.type, "userAddress", o.userAddress, "img", o.img, "title", o.title,
                        "book_price", o.book_price, "counts", o.counts, "origin_price", o.book_price * o.counts, "freight", o.freight,
                        "finally_price", o.book_price * o.counts + o.freight, "out_trade_no", o.out_trade_no, "order_time", iso(o.order_time)));
            }
            case "POST schoolAgent/confirmDeliver": {
                SchoolOrder o = schoolOrder(need(a, AGENT), seg[1]);
                if (o.status != 1) throw new Fail(400, "该订单已送货");
                o.status = 2;
                o.deliver_at = now();
                return res(200, "已确认送达", null);
            }
            default:
                return null;
        }
    }

    // ---- accounts ----

    private Object login(HttpExchange ex, String role, Map<String, String> p) {
        String phone = p.get("username"), pw = p.get("password");
        Account a = null;
        for (Account x : s.accounts) if (x.role_id.equals(role) && x.phone.equals(phone)) a = x;
        if (a == null) throw new Fail(400, "该角色下没有此账号");
        if (!a.password.equals(pw)) throw new Fail(400, "密码错误");
        String tok = new BigInteger(130, random).toString(32);
        sessions.put(tok, a);
        ex.getResponseHeaders().add("Set-Cookie", COOKIE + "=" + tok + "; Path=/; HttpOnly");
        return res(200, "登录成功", m("id", CLERK.equals(a.role_id) ? String.valueOf(a.store_id) : a.id));
    }

    private Object getCode(Map<String, String> p) {
        String phone = p.get("phone");
        boolean known = false;
        for (Account x : s.accounts) known |= x.phone.equals(phone);
        if (!known) throw new Fail(400, "该手机号未注册");
        String code = String.format("%06d", random.nextInt(1000000));
        sent.put(phone, code);
        valid.put(phone, code);
        System.out.println("[stubserver] SMS code for " + phone + " (" + p.get("type") + "): " + code);
        return res(200, "验证码已发送", null);
    }

    private Object resetPassword(Map<String, String> p) {
        String phone = p.get("phone"), pw = p.get("password");
        if (empty(p.get("code")) || !p.get("code").equals(valid.get(phone))) throw new Fail(400, "验证码错误");
        if (pw == null || pw.length() < 6 || pw.length() > 12) throw new Fail(400, "密码长度为6-12位");
        valid.remove(phone);
        for (Account x : s.accounts) if (x.phone.equals(phone)) x.password = pw;
        return res(200, "密码重置成功", null);
    }

    private Object changePassword(Account a, Map<String, String> p) {
        String pw = p.get("newPassword");
        if (!a.password.equals(p.get("oldPassword"))) throw new Fail(400, "原密码错误");
        if (pw == null || pw.length() < 6 || pw.length() > 12) throw new Fail(400, "新密码长度为6-12位");
        a.password = pw;
        return res(200, "修改成功", null);
    }

    // ---- clerk: stores, orders, messages, statistics ----

    /** The store whose fence holds latitude / longitude, or null. */
    private Store storeAt(Map<String, String> p) {
        try {
            double la = Double.parseDouble(p.get("latitude")), lo = Double.parseDouble(p.get("longitude"));
            for (Store st : s.stores) if (st.holds(la, lo)) return st;
        } catch (NullPointerException | NumberFormatException e) {
            // no usable point
        }
        return null;
    }

    private Object geo(Map<String, String> p) {
        Store st = storeAt(p);
        if (st == null) throw new Fail(404, "当前位置不在门店范围内");
        int lent = 0, back = 0;
        for (Order o : s.orders) {
            if ("borrowed".equals(o.status) && eq(o.borrow_store_id, st.id)) lent++;
            if ("returned".equals(o.status) && eq(o.return_store_id, st.id)) back++;
        }
        return ok(m("store_name", st.name, "borrow_count", lent, "return_count", back));
    }

    private Object orderAction(Account a, Map<String, String> p) {
        Order o = order(p.get("order_id"));
        String act = p.get("action");
        Store here = storeAt(p);
        if (here == null) here = store(a.store_id);
        long now = now();
        if (empty(act)) {
            if ("cancelled".equals(o.status)) throw new Fail(400, "该预约已取消");
            if ("returned".equals(o.status)) throw new Fail(400, "该书已归还");
            Book b = book(o.isbn13);
            boolean lent = "borrowed".equals(o.status);
            int d = lent ? days(o.borrow_at, now) : 0;
            return ok(m("order_status", o.status, "img", b.img, "title", b.title, "author", GSON.toJson(b.author),
                    "publisher", b.publisher, "pubdate", b.pubdate, "borrow_at", local(lent ? o.borrow_at : now),
                    "borrow_store_address", (lent ? store(o.borrow_store_id) : here).address,
                    "read_time", d, "pay", d * s.fee_per_day, "book_type", b.book_type));
        }
        if (act.equals("borrow")) {
            if (!"pending".equals(o.status)) throw new Fail(400, "该订单不是待借出状态");
            o.status = "borrowed";
            o.borrow_at = now;
            o.borrow_store_id = here.id;
            s.messages.add(msg(o, "borrow", now));
            return res(200, "借书成功", null);
        }
        if (act.equals("return")) {
            if (!"borrowed".equals(o.status)) throw new Fail(400, "该订单不是借出状态");
            o.status = "returned";
            o.return_at = now;
            o.return_store_id = here.id;
            o.borrow_days = days(o.borrow_at, now);
            o.pay = o.borrow_days * s.fee_per_day;
            s.messages.add(msg(o, "return", now));
            return res(200, "还书成功", null);
        }
        throw new Fail(400, "未知操作");
    }

    /** A borrow or return notice with the order's details as they are now. */
    private Msg msg(Order o, String type, long at) {
        Book b = book(o.isbn13);
        boolean ret = type.equals("return");
        Msg x = new Msg();
        x.type = type;
        x.created_at = at;
        x.store_id = ret ? o.return_store_id : o.borrow_store_id;
        String title = ret ? "还书通知" : "借书通知";
        String content = "会员" + o.username + (ret ? "归还了《" : "借出了《") + b.title + "》";
        x.view = m("type", type, "title", title, "content", content, "created_at", iso(at), "img", b.img, "book_name", b.title,
                "author", GSON.toJson(b.author), "book_publisher", b.publisher, "book_publish_time", b.pubdate,
                "borrow_at", iso(o.borrow_at), "borrow_store_name", store(o.borrow_store_id).name, "member_name", o.username,
                "order_id", o.id, "read_time", ret ? o.borrow_days + "天" : "", "return_at", ret ? iso(o.return_at) : "",
                "return_store_name", ret ? store(o.return_store_id).name : "", "pay", ret ? o.pay + "元" : "");
        return x;
    }

    private Object notifications(Account a, Map<String, String> p) {
        String f = p.get("filter");
        List<Msg> l = new ArrayList<>();
        for (Msg x : s.messages) {
            if (x.store_id == a.store_id && (empty(f) || f.equals("all") || f.equals(x.type))) l.add(x);
        }
        l.sort((x, y) -> Long.compare(y.created_at, x.created_at));
        List<Object> rows = new ArrayList<>();
        for (Msg x : page(l, p, 10)) rows.add(x.view);
        return ok(rows);
    }

    /** searchOrders and orderlist: the store's orders by status, keyword, reading days, sorted by time, paged. */
    private Object orders(Account a, Map<String, String> p) {
        String status = p.get("status"), kw = p.get("keyword"), days = p.get("days");
        if ("borrow".equals(status)) status = "borrowed";
        if ("return".equals(status)) status = "returned";
        long now = now();
        List<Order> l = new ArrayList<>();
        for (Order o : s.orders) {
            Book b = book(o.isbn13);
            int d = readDays(o, now);
            if ((eq(o.store_id, a.store_id) || eq(o.borrow_store_id, a.store_id) || eq(o.return_store_id, a.store_id))
                    && (empty(status) || o.status.equals(status))
                    && (empty(kw) || b.title.contains(kw) || o.username.contains(kw) || o.mobile.contains(kw)
                    || o.serial_number.contains(kw) || b.isbn13.equals(kw))
                    && (empty(days) || days.equals("0") || days.equals("1") && d < 10 || days.equals("2") && d >= 10 && d < 20
                    || days.equals("3") && d >= 20 && d <= 30 || days.equals("4") && d > 30)) {
                l.add(o);
            }
        }
        final boolean oldFirst = "2".equals(p.get("order"));
        l.sort((x, y) -> oldFirst ? Long.compare(time(x), time(y)) : Long.compare(time(y), time(x)));
        List<Object> rows = new ArrayList<>();
        for (Order o : page(l, p, 10)) {
            Book b = book(o.isbn13);
            rows.add(m("serial_number", o.serial_number, "borrow_at", iso(o.borrow_at), "return_at", iso(o.return_at),
                    "img", b.img, "title", b.title, "author", b.author, "publisher", b.publisher, "pubdate", b.pubdate,
                    "username", o.username, "mobile", o.mobile, "borrow_days", readDays(o, now),
                    "borrow_store_name", o.borrow_store_id == null ? "" : store(o.borrow_store_id).name,
                    "return_store_name", o.return_store_id == null ? "" : store(o.return_store_id).name));
        }
        return ok(rows);
    }

    private int readDays(Order o, long now) {
        return "returned".equals(o.status) ? o.borrow_days : "borrowed".equals(o.status) ? days(o.borrow_at, now) : 0;
    }

    private static long time(Order o) {
        return o.return_at != null ? o.return_at : o.borrow_at != null ? o.borrow_at : o.created_at;
    }

    /** [start_date, end_date) as local midnights. */
    private static long[] range(Map<String, String> p) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        f.setLenient(false);
        try {
            return new long[]{f.parse(p.get("start_date")).getTime(), f.parse(p.get("end_date")).getTime()};
        } catch (ParseException | NullPointerException e) {
            throw new Fail(400, "日期格式不正确");
        }
    }

    private static boolean in(Long t, long[] r) {
        return t != null && t >= r[0] && t < r[1];
    }

    private Object storeData(Account a, Map<String, String> p) {
        long[] r = range(p);
        int lent = 0, back = 0, booked = 0, cancelled = 0, pay = 0;
        Set<String> members = new HashSet<>();
        for (Order o : s.orders) {
            if (in(o.borrow_at, r) && eq(o.borrow_store_id, a.store_id)) {
                lent++;
                members.add(o.mobile);
            }
            if (in(o.return_at, r) && eq(o.return_store_id, a.store_id)) {
                back++;
                pay += o.pay;
            }
            if (in(o.created_at, r) && eq(o.store_id, a.store_id)) booked++;
            if (in(o.cancelled_at, r) && eq(o.store_id, a.store_id)) cancelled++;
        }
        return ok(Arrays.asList(m("name", "借书数", "number", lent), m("name", "还书数", "number", back),
                m("name", "借阅人数", "number", members.size()), m("name", "预约数", "number", booked),
                m("name", "取消预约数", "number", cancelled), m("name", "收入(元)", "number", pay)));
    }

    private Object top10(Account a, Map<String, String> p) {
        long[] r = range(p);
        final Map<String, Integer> n = new HashMap<>();
        for (Order o : s.orders) {
            if (in(o.borrow_at, r) && eq(o.borrow_store_id, a.store_id)) n.merge(o.isbn13, 1, Integer::sum);
        }
        List<String> isbns = new ArrayList<>(n.keySet());
        isbns.sort((x, y) -> n.get(x).equals(n.get(y)) ? x.compareTo(y) : n.get(y) - n.get(x));
        List<Object> rows = new ArrayList<>();
        for (String i : isbns.subList(0, Math.min(10, isbns.size()))) {
            Book b = book(i);
            rows.add(m("title", b.title, "author", b.author, "isbn13", b.isbn13));
        }
        return ok(rows);
    }

    // ---- merchant, school agent ----

    /** The merchant's orders, newest first: only unconfirmed ones, or all but the refused. */
    private List<BizOrder> bizOrders(Account a, boolean pendingOnly) {
        List<BizOrder> l = new ArrayList<>();
        for (BizOrder o : s.business_orders) {
            if (o.business_id.equals(a.id) && (o.status == 0 || !pendingOnly && o.status == 1)) l.add(o);
        }
        l.sort((x, y) -> Long.compare(y.created_at, x.created_at));
        return l;
    }

    private static Object bizRow(BizOrder o) {
        return m("order_id", o.order_id, "mobile", o.mobile, "amount", o.amount, "status", o.status, "reward", o.reward);
    }

    private BizOrder bizOrder(Account a, String id) {
        for (BizOrder o : s.business_orders) if (o.order_id.equals(id) && o.business_id.equals(a.id)) return o;
        throw new Fail(404, "订单不存在");
    }

    private SchoolOrder schoolOrder(Account a, String id) {
        for (SchoolOrder o : s.school_orders) if (o.id.equals(id) && o.agent_id.equals(a.id)) return o;
        throw new Fail(404, "订单不存在");
    }

    private ShelfBook shelfBook(int id) {
        for (ShelfBook b : s.shelf_books) if (b.id == id) return b;
        throw new Fail(400, "书籍不存在");
    }

    private static List<Integer> ids(Map<String, String> p) {
        List<Integer> l = new ArrayList<>();
        for (String x : (empty(p.get("book_id")) ? "" : p.get("book_id")).split(",")) if (!x.trim().isEmpty()) l.add(Integer.parseInt(x.trim()));
        if (l.isEmpty()) throw new Fail(400, "请选择书籍");
        return l;
    }

    /** Cover paths in the seed are relative to this server (it has no covers: the app shows its placeholder). */
    private List<Object> shelfRows(List<ShelfBook> l) {
        List<Object> rows = new ArrayList<>();
        for (ShelfBook b : l) rows.add(m("id", b.id, "img", empty(b.img) ? "" : url() + b.img, "title", b.title));
        return rows;
    }

    // ---- lookups, times ----

    private Order order(String id) {
        for (Order o : s.orders) if (o.id.equals(id)) return o;
        throw new Fail(404, "订单不存在");
    }

    private Book book(String isbn13) {
        for (Book b : s.books) if (b.isbn13.equals(isbn13)) return b;
        throw new Fail(404, "未找到该图书");
    }

    private Store store(Integer id) {
        for (Store st : s.stores) if (eq(id, st.id)) return st;
        throw new Fail(404, "门店不存在");
    }

    private static boolean eq(Integer a, int b) {
        return a != null && a == b;
    }

    private static long now() {
        return System.currentTimeMillis() / 1000 * 1000;
    }

    /** Reading days from borrow to the given time, counting a started day, at least 1. */
    private static int days(long from, long to) {
        return (int) Math.max(1, (to - from + DAY - 1) / DAY);
    }

    /** UTC as the app's DateUtil.DateTZ2Normal reads it; "" for no time. */
    private static String iso(Long t) {
        if (t == null) return "";
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'.000Z'");
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(t));
    }

    private static String local(long t) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(t));
    }

    private static String day(long t) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(t));
    }

    // ---- seed ----

    private static Long at(Long hours, long now) {
        return hours == null ? null : now + hours * HOUR;
    }

    private static Seed load(long now) {
        Seed d;
        try (Reader r = new InputStreamReader(StubServer.class.getResourceAsStream("/stubserver/seed.json"), StandardCharsets.UTF_8)) {
            d = GSON.fromJson(r, Seed.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        for (Order o : d.orders) {
            o.created_at = at(o.created_at, now);
            o.borrow_at = at(o.borrow_at, now);
            o.return_at = at(o.return_at, now);
            o.cancelled_at = at(o.cancelled_at, now);
        }
        for (BizOrder o : d.business_orders) o.created_at = at(o.created_at, now);
        for (SchoolOrder o : d.school_orders) {
            o.order_time = at(o.order_time, now);
            o.deliver_at = at(o.deliver_at, now);
        }
        return d;
    }

    /** The seed's notices: system ones as written, borrow / return ones built from their orders. */
    private void seedMessages(long now) {
        List<Msg> seeded = s.messages;
        s.messages = new ArrayList<>();
        for (Msg x : seeded) {
            long t = at(x.created_at, now);
            if (x.order_id != null) {
                x = msg(order(x.order_id), x.type, t);
            } else {
                x.created_at = t;
                x.view = m("type", x.type, "title", x.title, "content", x.content, "created_at", iso(t));
            }
            s.messages.add(x);
        }
    }

    static class Seed {
        List<Map<String, String>> roles;
        List<Account> accounts;
        List<Store> stores;
        int fee_per_day;
        List<Book> books;
        List<Order> orders;
        List<Msg> messages;
        List<BizOrder> business_orders;
        List<SchoolOrder> school_orders;
        List<Group> shelf_groups;
        List<ShelfBook> shelf_books;
        List<Rule> rules;
    }

    static class Account {
        String id, role_id, phone, password, name, description, push_url;
        Integer store_id;
        List<Integer> shelf;
    }

    static class Store {
        int id;
        String name, address;
        double lat, lon, radius;
        double[] box;

        /** A lat/lon box {minLat, minLon, maxLat, maxLon}, or a circle of radius metres. */
        boolean holds(double la, double lo) {
            if (box != null) return la >= box[0] && lo >= box[1] && la <= box[2] && lo <= box[3];
            double dy = (la - lat) * 111320, dx = (lo - lon) * 111320 * Math.cos(Math.toRadians(lat));
            return Math.sqrt(dx * dx + dy * dy) <= radius;
        }
    }

    static class Book {
        String isbn13, title, publisher, pubdate, img;
        List<String> author;
        int book_type;
    }

    static class Order {
        String id, serial_number, isbn13, username, mobile, status;
        Integer store_id, borrow_store_id, return_store_id;
        Long created_at, borrow_at, return_at, cancelled_at;
        int borrow_days, pay;
    }

    static class Msg {
        String type, title, content, order_id;
        int store_id;
        Long created_at;
        Map<String, Object> view;
    }

    static class BizOrder {
        String order_id, business_id, mobile;
        int amount, status, reward;
        Long created_at;
    }

    static class SchoolOrder {
        String id, agent_id, img, title, out_trade_no;
        int status, type, book_price, counts, freight;
        Long order_time, deliver_at;
        Map<String, String> userAddress;
    }

    static class Group {
        int id;
        String name;
    }

    static class ShelfBook {
        int id, group_id;
        String title, img;
    }

    static class Rule {
        String code, title, content, url;
        int type;
    }
}
