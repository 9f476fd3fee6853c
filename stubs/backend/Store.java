// The stand-in for the app's backend: its state in memory and the rules behind each request.
package backend;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

class Store {

    // The feed's first request names this field before any is picked; it means all fields.
    static final String ALL_FIELDS = "hhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhh";

    // An app-level failure, answered as HTTP 200 with this status in the body.
    static class Fail extends RuntimeException {
        final int status;

        Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    static class Account {
        String uuid, code, name, head, description, activity_type, activity_uuid;
    }

    static class Field {
        String uuid, title;
    }

    // A home list entry pointing at a ground master message.
    static class Spam {
        String uuid, master, type, time;
    }

    static class Link {
        String url, img_url, summary, urlSource, original_flag;
    }

    static class Ref {
        String pic, title, url;
    }

    // One uuid namespace for every kind: master, comment (on a master), post, reply (on a post).
    static class Msg {
        String uuid, kind, account, content, time, source, master, parent, field;
        Link link;
        Ref ref;
        List<String> images;
        List<String> likes = new ArrayList<>();
    }

    private static class Seed {
        List<Account> accounts;
        List<Field> fields;
        List<Spam> spams;
        List<Msg> messages;
    }

    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, Msg> msgs = new LinkedHashMap<>();
    private final List<Field> fields;
    private final List<Spam> spams;

    Store() {
        Seed seed = new Gson().fromJson(new InputStreamReader(
                Store.class.getResourceAsStream("/backend/seed.json"), StandardCharsets.UTF_8), Seed.class);
        for (Account a : seed.accounts) {
            accounts.put(a.uuid, a);
            tokens.put(token(a.code), a.uuid);
        }
        for (Msg m : seed.messages) {
            msgs.put(m.uuid, m);
        }
        fields = seed.fields;
        spams = seed.spams;
    }

    String login(String code) {
        String token = token(code);
        if (!tokens.containsKey(token)) {
            Account a = new Account();
            a.uuid = "acc-" + token.substring(0, 12);
            a.code = code;
            a.name = "用户" + token.substring(0, 4);
            a.head = "/static/head/" + a.uuid + "_200x200.png";
            a.description = "";
            a.activity_type = "0";
            a.activity_uuid = "act-" + token.substring(0, 12);
            accounts.put(a.uuid, a);
            tokens.put(token, a.uuid);
        }
        return token;
    }

    Account auth(String token) {
        String uuid = token == null ? null : tokens.get(token);
        if (uuid == null) {
            throw new Fail(401, "登录已失效，请重新登录");
        }
        return accounts.get(uuid);
    }

    Object mine(String base, Account me) {
        Map<String, Object> a = account(base, me.uuid);
        a.put("role", "1".equals(me.activity_type) ? "1" : "0");
        return map("data", a, "activity_uuid", me.activity_uuid);
    }

    Object home(String base, int number, int size) {
        List<Spam> all = new ArrayList<>(spams);
        all.sort(Comparator.comparing((Spam sp) -> sp.time).reversed());
        List<Object> rows = null;
        for (Spam sp : page(all, number, size)) {
            Msg m = msgs.get(sp.master);
            List<Msg> c = newestFirst(children(m.uuid));
            Map<String, Object> top = map("content", "", "account", null);
            if (!c.isEmpty()) {
                top = map("content", s(c.get(0).content), "account", account(base, c.get(0).account));
            }
            List<Object> heads = new ArrayList<>();
            Set<String> seen = new HashSet<>();
            for (Msg x : c) {
                if (seen.add(x.account)) {
                    heads.add(map("head_image_url", url(base, accounts.get(x.account).head)));
                }
            }
            Map<String, Object> spam = map("uuid", sp.uuid, "type", sp.type, "spam_add_time", sp.time,
                    "content", s(m.content), "comment_count", String.valueOf(c.size()),
                    "link", map("img_url", url(base, m.link.img_url), "urlSource", s(m.link.urlSource)),
                    "topMessage", top, "heads", heads);
            rows = rows == null ? new ArrayList<>() : rows;
            rows.add(map("type", "0", "data", map("spam", spam)));
        }
        return map("data", rows);
    }

    Object detail(String base, Account me, String uuid) {
        Msg m = null;
        for (Spam sp : spams) {
            if (sp.uuid.equals(uuid)) {
                m = msgs.get(sp.master);
            }
        }
        if (m == null) {
            m = find(uuid, "master");
        }
        List<Msg> c = newestFirst(children(m.uuid));
        List<Object> mine = new ArrayList<>(), pro = new ArrayList<>(), rest = new ArrayList<>(), dv = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        for (Msg x : c) {
            boolean isPro = "1".equals(accounts.get(x.account).activity_type);
            if (isPro && seen.add(x.account)) {
                dv.add(account(base, x.account));
            }
            Map<String, Object> item = map(
                    "like", map("message_uuid", x.uuid, "isExist", x.likes.contains(me.uuid) ? "1" : "0",
                            "counts", String.valueOf(x.likes.size())),
                    "message", map("uuid", x.uuid, "content", s(x.content), "add_time", x.time,
                            "account_uuid", x.account, "source", s(x.source), "master_uuid", m.uuid),
                    "account", account(base, x.account));
            (x.account.equals(me.uuid) ? mine : isPro ? pro : rest).add(item);
        }
        Link l = m.link;
        return map("correlation_special", map(), "current_time", now(),
                "message", map(
                        "link", map("message_uuid", m.uuid, "url", url(base, l.url), "img_url", url(base, l.img_url),
                                "summary", s(l.summary), "urlSource", s(l.urlSource), "original_flag", s(l.original_flag)),
                        "message", map("uuid", m.uuid, "content", s(m.content), "add_time", m.time,
                                "comment_count", String.valueOf(c.size()))),
                "my_dv_follow_messages", mine, "dv_follow_messages", pro, "follow_messages", rest, "dvZfAccounts", dv);
    }

    int like(Account me, String uuid) {
        Msg m = find(uuid);
        if (m.likes.contains(me.uuid)) {
            return -2;
        }
        m.likes.add(me.uuid);
        return m.likes.size();
    }

    int unlike(Account me, String uuid) {
        return find(uuid).likes.remove(me.uuid) ? -1 : -3;
    }

    int comment(Account me, String master, String content) {
        find(master, "master");
        add("comment", me, master, content, "");
        return children(master).size();
    }

    int reply(Account me, String master, String parent, String content) {
        find(master, "post");
        add("reply", me, master, content, parent);
        return children(master).size();
    }

    // Deletes a message the requester wrote, with everything under it; answers what is left beside it.
    int delete(Account me, String uuid, String... kinds) {
        Msg x = find(uuid, kinds);
        if (!x.account.equals(me.uuid)) {
            throw new Fail(403, "只能删除自己发布的内容");
        }
        msgs.remove(uuid);
        msgs.values().removeIf(r -> uuid.equals(r.master));
        return x.master == null ? 0 : children(x.master).size();
    }

    Object fields() {
        List<Object> out = new ArrayList<>();
        out.add(map("uuid", ALL_FIELDS, "title", "全部"));
        for (Field f : fields) {
            out.add(map("uuid", f.uuid, "title", f.title));
        }
        return out;
    }

    Object feed(String base, Account me, String field, int number, int size) {
        List<Msg> all = new ArrayList<>();
        for (Msg m : msgs.values()) {
            if ("post".equals(m.kind) && (ALL_FIELDS.equals(field) || field.equals(m.field))) {
                all.add(m);
            }
        }
        all.sort(Comparator.comparing((Msg m) -> m.time).reversed());
        List<Object> rows = null;
        for (Msg m : page(all, number, size)) {
            rows = rows == null ? new ArrayList<>() : rows;
            rows.add(post(base, me, m));
        }
        return map("messages", rows);
    }

    Object post(String base, Account me, String uuid) {
        Msg m = find(uuid, "post");
        List<Object> rows = new ArrayList<>();
        for (Msg r : children(uuid)) {
            Account parent = accounts.get(r.parent);
            rows.add(map(
                    "message", map("uuid", r.uuid, "content", s(r.content), "add_time", r.time,
                            "activity_uuid", activity(m), "account_uuid", r.account, "master_uuid", uuid),
                    "account", account(base, r.account),
                    "parent_account", parent == null ? null : map("name", s(parent.name)),
                    "like", map("isExist", r.likes.contains(me.uuid) ? "1" : "0", "counts", String.valueOf(r.likes.size()))));
        }
        return map("message", post(base, me, m), "followMessages", rows);
    }

    String code(String base, String uuid) {
        find(uuid, "post");
        return base + "/static/code/" + uuid + ".png";
    }

    // The title an H5 page shows: a home item's for its link, a post's ref title for its ref; null if none.
    String h5(String kind, String uuid) {
        Msg m = msgs.get(uuid);
        if (m == null) {
            return null;
        }
        return "link".equals(kind) ? (m.link == null ? null : m.content) : (m.ref == null ? null : m.ref.title);
    }

    // A post as the feed and the post detail show it; the feed ignores likeAccounts.
    private Map<String, Object> post(String base, Account me, Msg m) {
        List<Object> likers = new ArrayList<>();
        for (String a : m.likes) {
            likers.add(map("name", s(accounts.get(a).name)));
        }
        List<String> pics = new ArrayList<>();
        for (String p : m.images == null ? Collections.<String>emptyList() : m.images) {
            pics.add(url(base, p));
        }
        return map(
                "message", map("uuid", m.uuid, "content", s(m.content), "add_time", m.time, "source", s(m.source),
                        "activity_uuid", activity(m)),
                "account", account(base, m.account),
                "like", map("isExist", m.likes.contains(me.uuid) ? 1 : 0, "counts", m.likes.size(), "likeAccounts", likers),
                "images", pics.isEmpty() ? null : map("url", String.join(",", pics)),
                "ref", m.ref == null ? null : map("pic", url(base, m.ref.pic), "title", s(m.ref.title), "url", url(base, m.ref.url)));
    }

    private Map<String, Object> account(String base, String uuid) {
        Account a = accounts.get(uuid);
        return map("uuid", a.uuid, "name", s(a.name), "head_image_url", url(base, a.head), "description", s(a.description),
                "activity_type", s(a.activity_type), "activity_uuid", s(a.activity_uuid));
    }

    // A post's activity is its author's; a reply carries its post's.
    private String activity(Msg post) {
        return s(accounts.get(post.account).activity_uuid);
    }

    private void add(String kind, Account me, String master, String content, String parent) {
        Msg x = new Msg();
        x.uuid = UUID.randomUUID().toString();
        x.kind = kind;
        x.account = me.uuid;
        x.content = content;
        x.time = now();
        x.source = "0";
        x.master = master;
        x.parent = parent;
        msgs.put(x.uuid, x);
    }

    // Any kind when none is named.
    private Msg find(String uuid, String... kinds) {
        Msg m = msgs.get(uuid);
        if (m == null || kinds.length > 0 && !Arrays.asList(kinds).contains(m.kind)) {
            throw new Fail(404, "内容不存在或已删除");
        }
        return m;
    }

    // Oldest first; a stable sort keeps seed order among equal times.
    private List<Msg> children(String master) {
        List<Msg> out = new ArrayList<>();
        for (Msg m : msgs.values()) {
            if (master.equals(m.master)) {
                out.add(m);
            }
        }
        out.sort(Comparator.comparing((Msg m) -> m.time));
        return out;
    }

    private static List<Msg> newestFirst(List<Msg> list) {
        Collections.reverse(list);
        return list;
    }

    private static <T> List<T> page(List<T> all, int number, int size) {
        int from = (number - 1) * size;
        return from >= all.size() ? Collections.<T>emptyList() : all.subList(from, Math.min(all.size(), from + size));
    }

    // Seed data holds paths; replies name the backend's own address.
    private static String url(String base, String path) {
        return path == null || path.isEmpty() ? "" : base + path;
    }

    private static String s(String v) {
        return v == null ? "" : v;
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    // Derived from the code alone, so a token the app stored stays valid after a restart.
    private static String token(String code) {
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(code.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, md5));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
