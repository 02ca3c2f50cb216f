/*
 * Replacement for the app's server, which cannot be had: written from what the app sends and
 * reads (Config/Config.java and the classes that call those addresses). It keeps its users, their
 * points, sign-ins, prizes, friends and withdrawals in memory and answers from that state. It is
 * reached through the JVM's proxy setting (http.proxyHost/http.proxyPort = localhost and its
 * port), so it matches requests by path on any host. SMS and e-mail delivery are not rebuilt:
 * the code it "sends" is printed. One method below answers each path (see route). JDK HttpServer and Gson
 * only, so it also runs as a plain JVM program:
 *   java -cp target/classes:gson-2.10.1.jar rewardserver.RewardServer [--port 8090] [--lock-off]
 *        [--version N] [--force-update]
 */
package rewardserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class RewardServer {
    /** The tips the app meets by logging in again. */
    static final String NOT_LOGGED_IN = "用户未登录";
    static final String SESSION_COOKIE = "SESSIONID";

    static final int NEW_USER_POINTS = 1000;
    static final int SIGN_IN_POINTS = 100;
    static final int SPIN_COST = 100;
    static final int INVITE_POINTS = 200;
    /** Share of a friend's sign-in points that goes to the friend's inviter, in percent. */
    static final int FRIEND_SHARE_PERCENT = 10;
    /** Seconds before another SMS code can be sent to the same number. */
    static final int SMS_WAIT = 60;

    /** Wheel outcomes as WheelActivity reads them: downDrag, points won, weight of the draw. */
    static final int[][] WHEEL = {
            {0, 500, 2},
            {180, 1000, 1},
            {315, 5, 2},
            {90, 0, 3},
            {270, 0, 3},
    };

    /** The phone-credit category (egpid 1, sent by MoneyFragment) and its items. */
    static final int PHONE_CREDIT = 1;
    static final Item[] ITEMS = {
            new Item(PHONE_CREDIT, 122, "5$", 1000),
            new Item(PHONE_CREDIT, 123, "10$", 2000),
            new Item(PHONE_CREDIT, 124, "20$", 4000),
    };

    /** Start-up options; read on every request, so they may also be changed while running. */
    public boolean lockScreen = true;
    public int versionCode = 1;
    public boolean forceUpdate = false;
    /** Draws the wheel's outcomes and makes codes; tests may set a seeded one. */
    public Random random = new Random();

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final JsonObject offers;
    private HttpServer http;

    private final Map<String, User> usersByDevice = new HashMap<>();
    private final Map<Integer, User> usersByUid = new HashMap<>();
    private final Map<String, User> usersByCode = new HashMap<>();
    private final Map<String, Integer> sessions = new HashMap<>();
    private final Map<String, Sms> smsByNumber = new HashMap<>();
    private final Map<String, String> mailCodes = new HashMap<>();
    /** Recent wheel winners of all users, newest first: nick and prize name. */
    private final List<Map<String, Object>> winners = new ArrayList<>();
    private int nextUid = 10001;

    public RewardServer() throws IOException {
        try (Reader reader = new InputStreamReader(
                RewardServer.class.getResourceAsStream("offers.json"), StandardCharsets.UTF_8)) {
            offers = JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    /** Starts a server on the port (0 = any free port) of this machine's loopback address. */
    public static RewardServer start(int port) throws IOException {
        RewardServer server = new RewardServer();
        server.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.http.createContext("/", server::handle);
        server.http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = 8090;
        boolean lockOff = false;
        boolean force = false;
        Integer version = null;
        for (int i = 0; i < args.length; i++) {
            switch (args[i]) {
                case "--port":
                    port = Integer.parseInt(args[++i]);
                    break;
                case "--lock-off":
                    lockOff = true;
                    break;
                case "--version":
                    version = Integer.parseInt(args[++i]);
                    break;
                case "--force-update":
                    force = true;
                    break;
                default:
                    System.out.println("usage: RewardServer [--port N] [--lock-off] [--version N] [--force-update]");
                    return;
            }
        }
        RewardServer server = start(port);
        server.lockScreen = !lockOff;
        server.forceUpdate = force;
        if (version != null) {
            server.versionCode = version;
        }
        System.out.println("RewardServer listening on port " + server.port());
    }

    // ---------------------------------------------------------------- request plumbing

    private synchronized void handle(HttpExchange ex) throws IOException {
        int status = 200;
        Object answer;
        try {
            answer = route(ex, ex.getRequestURI().getPath(), params(ex.getRequestURI().getRawQuery()));
        } catch (Refusal r) {
            status = r.status;
            answer = tips(r.getMessage());
        }
        String body = answer instanceof String ? (String) answer : gson.toJson(answer);
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Object route(HttpExchange ex, String path, Map<String, String> q) throws Refusal {
        switch (path) {
            case "/user/login":
                return login(ex, q);
            case "/user/index":
                return index(q);
            case "/app/update":
                return update();
            case "/gameCenter/service/getglispasource":
                return offers(q);

            // by session
            case "/sign/state":
                return signState(sessionUser(ex));
            case "/sign/in":
                return signIn(sessionUser(ex));
            case "/user/invitecode":
                return inviteCode(sessionUser(ex), q);
            case "/user/profile":
                return profile(sessionUser(ex), q);
            case "/user/mailcode":
                return mailCode(sessionUser(ex), q);
            case "/user/bindmail":
                return bindMail(sessionUser(ex), q);
            case "/money/list":
                return moneyList(sessionUser(ex), q);
            case "/money/sendsms":
                return sendSms(sessionUser(ex), q);
            case "/money/checkcode":
                return checkCode(sessionUser(ex), q);
            case "/money/submit":
                return submit(sessionUser(ex), q);

            // by uid and cashifyKey
            case "/user/friends":
                return friends(keyUser(q));
            case "/wheel/data":
                return wheelData(keyUser(q));
            case "/wheel/spin":
                return spin(keyUser(q));
            case "/user/coindetail":
                return coinDetail(keyUser(q));
            case "/money/history":
                return keyUser(q).withdrawals;
        }
        throw new Refusal(404, "not found");
    }

    /** The user of the request's session cookie, or null when it has none that is valid. */
    private User sessionUser(HttpExchange ex) {
        List<String> headers = ex.getRequestHeaders().get("Cookie");
        if (headers == null) {
            return null;
        }
        for (String header : headers) {
            for (String cookie : header.split(";")) {
                String[] pair = cookie.trim().split("=", 2);
                if (pair.length == 2 && pair[0].equals(SESSION_COOKIE) && sessions.containsKey(pair[1])) {
                    return usersByUid.get(sessions.get(pair[1]));
                }
            }
        }
        return null;
    }

    /** The user named by the uid parameter, refused unless cashifyKey is the MD5 of the uid. */
    private User keyUser(Map<String, String> q) throws Refusal {
        String uid = q.getOrDefault("uid", "");
        if (!md5(uid).equals(q.get("cashifyKey"))) {
            throw new Refusal(403, "cashifyKey refused");
        }
        User user = userByUid(uid);
        if (user == null) {
            throw new Refusal(404, "no such user");
        }
        return user;
    }

    private User userByUid(String uid) {
        try {
            return usersByUid.get(Integer.parseInt(uid));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    // ---------------------------------------------------------------- answers

    /** Login with the splash's device parameters: finds or makes the device's user, sets the session. */
    private Map<String, Object> login(HttpExchange ex, Map<String, String> q) {
        String device = q.get("deviceid");
        if (device == null || device.isEmpty() || device.equals("null")) {
            device = q.getOrDefault("UUID", "");
        }
        User user = usersByDevice.get(device);
        boolean newUser = user == null;
        if (newUser) {
            user = new User(nextUid++, device, newInviteCode());
            user.book("New user bonus", NEW_USER_POINTS);
            usersByDevice.put(device, user);
            usersByUid.put(user.uid, user);
            usersByCode.put(user.inviteCode, user);
        }
        String session = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        sessions.put(session, user.uid);
        ex.getResponseHeaders().add("Set-Cookie", SESSION_COOKIE + "=" + session + "; Path=/");

        Map<String, Object> a = new LinkedHashMap<>();
        a.put("uid", String.valueOf(user.uid));
        a.put("invitecode", user.inviteCode);
        a.put("newuser", String.valueOf(newUser));
        a.put("LockScreenTips", String.valueOf(lockScreen));
        return a;
    }

    /** Six letters and digits that no other user has. */
    private String newInviteCode() {
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        String code;
        do {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 6; i++) {
                sb.append(chars.charAt(random.nextInt(chars.length())));
            }
            code = sb.toString();
        } while (usersByCode.containsKey(code));
        return code;
    }

    /** The index data that indexBean reads, with the profile and the bound e-mail. */
    private Map<String, Object> index(Map<String, String> q) throws Refusal {
        User user = userByUid(q.getOrDefault("uid", ""));
        if (user == null) {
            throw new Refusal(404, "no such user");
        }
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("coin", user.points);
        a.put("cash_user_signin", String.valueOf(user.signDays.contains(today())));
        a.put("invitecode", user.inviteCode);
        a.put("puid", user.inviter);
        a.put("nick", user.nick);
        a.put("sex", user.sex);
        a.put("birthday", user.birthday);
        a.put("profession", user.profession);
        a.put("mail", user.mail);
        return a;
    }

    /** Saves the profile page; a nick is required. */
    private Map<String, Object> profile(User user, Map<String, String> q) {
        if (user == null) {
            return tips(NOT_LOGGED_IN);
        }
        String nick = q.getOrDefault("nick", "").trim();
        if (nick.isEmpty()) {
            return tips("false");
        }
        user.nick = nick;
        user.sex = q.get("sex");
        user.birthday = q.get("birthday");
        user.profession = q.get("profession");
        return tips("true");
    }

    /** Makes a code for the e-mail address (printed, as e-mail delivery is not rebuilt). */
    private Map<String, Object> mailCode(User user, Map<String, String> q) {
        if (user == null) {
            return tips(NOT_LOGGED_IN);
        }
        String mail = q.getOrDefault("mail", "");
        if (!mail.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return tips("false");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        mailCodes.put(mail, code);
        System.out.println("Mail code for " + mail + ": " + code);
        return tips("true");
    }

    /** Binds the e-mail address when the code is the one sent to it. */
    private Map<String, Object> bindMail(User user, Map<String, String> q) {
        if (user == null) {
            return tips(NOT_LOGGED_IN);
        }
        String mail = q.getOrDefault("mail", "");
        String code = mailCodes.get(mail);
        if (code == null || !code.equals(q.get("code"))) {
            return tips("false");
        }
        mailCodes.remove(mail);
        user.mail = mail;
        return tips("true");
    }

    private Map<String, Object> update() {
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("versioncode", versionCode);
        a.put("updateurl", forceUpdate ? "true" : "false");
        return a;
    }

    /** The hot offers of the country (ID when unknown), wrapped in "data(" and ");". */
    private String offers(Map<String, String> q) {
        JsonArray list = offers.getAsJsonArray(q.getOrDefault("country", "ID"));
        if (list == null) {
            list = offers.getAsJsonArray("ID");
        }
        return "data(" + gson.toJson(list) + ");";
    }

    /** SginInActivity reads signtimes before tips, so both come in every answer. */
    private Map<String, Object> signState(User user) {
        Map<String, Object> a = new LinkedHashMap<>();
        if (user == null) {
            a.put("signtimes", "0");
            a.put("tips", NOT_LOGGED_IN);
            return a;
        }
        a.put("signtimes", String.valueOf(user.signDays.size()));
        a.put("tips", String.valueOf(user.signDays.contains(today())));
        return a;
    }

    /** Check-in: points once a day; the inviter gets a share as the friend's contribution. */
    private Map<String, Object> signIn(User user) {
        if (user == null) {
            return tips(NOT_LOGGED_IN);
        }
        if (!user.signDays.add(today())) {
            return tips("false");
        }
        user.book("Sign in", SIGN_IN_POINTS);
        User inviter = usersByUid.get(user.inviter);
        if (inviter != null) {
            contribute(user, inviter, Math.max(1, SIGN_IN_POINTS * FRIEND_SHARE_PERCENT / 100), "Friend signed in: ");
        }
        Map<String, Object> a = tips("true");
        a.put("coin", String.valueOf(SIGN_IN_POINTS));
        return a;
    }

    /** Links this user to the owner of the code, once, and rewards that owner. */
    private Map<String, Object> inviteCode(User user, Map<String, String> q) {
        if (user == null) {
            return tips(NOT_LOGGED_IN);
        }
        User owner = usersByCode.get(q.getOrDefault("invitecode", "").trim().toUpperCase());
        if (owner == null || owner == user || user.inviter != 0) {
            return tips("false");
        }
        user.inviter = owner.uid;
        user.invitedAt = now();
        owner.friends.add(user);
        contribute(user, owner, INVITE_POINTS, "Invited friend: ");
        return tips("true");
    }

    /** Books points a friend brought the inviter, shown once in the friends page as new. */
    private void contribute(User friend, User inviter, int coin, String title) {
        inviter.book(title + friend.nick, coin);
        inviter.brought.merge(friend.uid, coin, Integer::sum);
        inviter.newContributions.add(new User.Contribution(friend.uid, coin));
    }

    /** Friends with the points they brought; new friends are those of the last 7 days. */
    private Map<String, Object> friends(User user) {
        List<Map<String, Object>> childList = new ArrayList<>();
        List<String> newChild = new ArrayList<>();
        for (User friend : user.friends) {
            Map<String, Object> child = new LinkedHashMap<>();
            child.put("nick", friend.nick);
            child.put("mastercoin", user.brought.getOrDefault(friend.uid, 0));
            childList.add(child);
            if (now() - friend.invitedAt < 7 * 24 * 3600) {
                newChild.add(0, friend.nick);
            }
        }
        // contributions not shown yet, one entry per friend, each sent once
        Map<Integer, Integer> pending = new LinkedHashMap<>();
        for (User.Contribution c : user.newContributions) {
            pending.merge(c.uid_fk, c.coin, Integer::sum);
        }
        user.newContributions.clear();
        List<Map<String, Object>> popdatas = new ArrayList<>();
        for (Map.Entry<Integer, Integer> e : pending.entrySet()) {
            Map<String, Object> pop = new LinkedHashMap<>();
            pop.put("uid_fk", e.getKey());
            pop.put("totalcoin", e.getValue());
            popdatas.add(pop);
        }
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("childNum", user.friends.size());
        a.put("childList", childList);
        a.put("newChild", newChild);
        a.put("popdatas", popdatas);
        return a;
    }

    private Map<String, Object> wheelData(User user) {
        Map<String, Object> coin = new LinkedHashMap<>();
        coin.put("coin", user.points);
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("userCoin", coin);
        a.put("consumeList", winners);
        a.put("userList", reversed(user.prizes));
        return a;
    }

    /** One spin: costs SPIN_COST points, the outcome is drawn at random and booked. */
    private Map<String, Object> spin(User user) {
        Map<String, Object> a = new LinkedHashMap<>();
        if (user.points < SPIN_COST) {
            a.put("tips", false);
            return a;
        }
        user.book("Lucky wheel", -SPIN_COST);
        int total = 0;
        for (int[] outcome : WHEEL) {
            total += outcome[2];
        }
        int draw = random.nextInt(total);
        int[] outcome = WHEEL[0];
        for (int[] o : WHEEL) {
            if (draw < o[2]) {
                outcome = o;
                break;
            }
            draw -= o[2];
        }
        int won = outcome[1];
        if (won > 0) {
            String prize = won + " Points";
            user.book("Lucky wheel prize", won);
            user.prizes.add(new User.Prize(prize, now(), 1));
            Map<String, Object> winner = new LinkedHashMap<>();
            winner.put("nick", user.nick);
            winner.put("prize_name", prize);
            winners.add(0, winner);
            if (winners.size() > 20) {
                winners.remove(20);
            }
        }
        a.put("tips", true);
        a.put("socker", won);
        a.put("downDrag", outcome[0]);
        a.put("ucoin", user.points);
        return a;
    }

    private Map<String, Object> coinDetail(User user) {
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("allcoin", reversed(user.history));
        return a;
    }

    /** The user's phone and the items of the category egpid. */
    private Map<String, Object> moneyList(User user, Map<String, String> q) {
        List<Item> results = new ArrayList<>();
        Map<String, Object> a = new LinkedHashMap<>();
        if (user == null) {
            // IDmoneyActivity parses this answer too, and reads results
            a.put("tips", NOT_LOGGED_IN);
            a.put("phone", "");
            a.put("results", results);
            return a;
        }
        for (Item item : ITEMS) {
            if (String.valueOf(item.category).equals(q.get("egpid"))) {
                results.add(item);
            }
        }
        a.put("phone", user.phone);
        a.put("results", results);
        return a;
    }

    /** Makes a code for the number (printed, as SMS delivery is not rebuilt): tips "4" and the wait. */
    private Map<String, Object> sendSms(User user, Map<String, String> q) {
        if (user == null) {
            return tips(NOT_LOGGED_IN);
        }
        String num = q.getOrDefault("num", "");
        if (!num.matches("[0-9]{9,12}")) {
            return tips("1");
        }
        Sms sms = smsByNumber.get(num);
        if (sms == null || now() - sms.sentAt >= SMS_WAIT) {
            sms = new Sms(String.format("%06d", random.nextInt(1000000)), now());
            smsByNumber.put(num, sms);
            System.out.println("SMS code for " + num + ": " + sms.code);
        }
        Map<String, Object> a = tips("4");
        a.put("time", SMS_WAIT - (now() - sms.sentAt));
        return a;
    }

    private boolean codeMatches(String num, String code) {
        Sms sms = smsByNumber.get(num);
        return sms != null && sms.code.equals(code);
    }

    private Map<String, Object> checkCode(User user, Map<String, String> q) {
        if (user == null) {
            return tips(NOT_LOGGED_IN);
        }
        String num = q.getOrDefault("phone", "");
        if (!codeMatches(num, q.get("code"))) {
            return tips("false");
        }
        user.phone = num;
        return tips("true");
    }

    /** Books a withdrawal: "1" done (under review), "2" too few points, "3" wrong code or item. */
    private Map<String, Object> submit(User user, Map<String, String> q) {
        if (user == null) {
            return tips(NOT_LOGGED_IN);
        }
        Item item = null;
        for (Item i : ITEMS) {
            if (String.valueOf(i.egid).equals(q.get("egid"))) {
                item = i;
            }
        }
        String num = q.getOrDefault("phonenumber", "");
        if (item == null || !codeMatches(num, q.get("testcode"))) {
            return tips("3");
        }
        if (user.points < item.points) {
            return tips("2");
        }
        smsByNumber.remove(num);
        user.book("Phone credit " + item.name, -item.points);
        user.withdrawals.add(0, new User.Withdrawal(item.egid, num, 1, now()));
        return tips("1");
    }

    // ---------------------------------------------------------------- helpers

    private static Map<String, Object> tips(String tips) {
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("tips", tips);
        return a;
    }

    private static <T> List<T> reversed(List<T> list) {
        List<T> copy = new ArrayList<>(list);
        java.util.Collections.reverse(copy);
        return copy;
    }

    private static Map<String, String> params(String rawQuery) {
        Map<String, String> q = new HashMap<>();
        if (rawQuery == null) {
            return q;
        }
        for (String pair : rawQuery.split("&")) {
            String[] kv = pair.split("=", 2);
            q.put(decode(kv[0]), kv.length > 1 ? decode(kv[1]) : "");
        }
        return q;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lowercase hex MD5, the "cashifyKey" the app sends beside the uid. */
    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static String today() {
        return LocalDate.now().toString();
    }

    /** An item of a withdrawal category, as the item grid shows it. */
    static class Item {
        final transient int category;
        final int egid;
        final String name;
        final int points;

        Item(int category, int egid, String name, int points) {
            this.category = category;
            this.egid = egid;
            this.name = name;
            this.points = points;
        }
    }

    static class Sms {
        final String code;
        final long sentAt;

        Sms(String code, long sentAt) {
            this.code = code;
            this.sentAt = sentAt;
        }
    }

    /** A request that is answered with an HTTP error status and a tips text. */
    static class Refusal extends Exception {
        final int status;

        Refusal(int status, String tips) {
            super(tips);
            this.status = status;
        }
    }
}
