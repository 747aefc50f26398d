// Stand-in for the app's backend (not the real server): start-up handshake and RSA key, accounts,
// sign-in (password, SMS codes printed on stdout, WeChat as a plain stand-in), profile, IM account
// data and notices.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;

import static backend.Store.i;
import static backend.Store.o;
import static backend.Store.pic;
import static backend.Store.s;

final class Accounts {
    /** An SMS or e-mail code sent for one purpose to one target; verified once checked. */
    static final class Flow {
        String id;
        String purpose;
        String target;
        String code;
        boolean verified;
        long expires;
    }

    /** 3x5 bitmaps of the digits 0-9, three bits per row, for the image captcha. */
    private static final int[][] DIGITS = {
            {7, 5, 5, 5, 7}, {2, 6, 2, 2, 7}, {7, 1, 7, 4, 7}, {7, 1, 7, 1, 7}, {5, 5, 7, 1, 1},
            {7, 4, 7, 1, 7}, {7, 4, 7, 5, 7}, {7, 1, 2, 2, 2}, {7, 5, 7, 5, 7}, {7, 5, 7, 1, 7}};

    private final Backend b;
    private final Store st;
    private final SecureRandom random = new SecureRandom();
    private final KeyPair keys;
    final String publicKey;
    private final Map<String, Integer> sessions = new HashMap<>();
    private final Map<String, Flow> flows = new LinkedHashMap<>();
    private final Map<String, String> captchas = new HashMap<>();

    Accounts(Backend b) {
        this.b = b;
        this.st = b.store;
        try {
            KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
            g.initialize(2048);
            keys = g.generateKeyPair();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        publicKey = Base64.getEncoder().encodeToString(keys.getPublic().getEncoded());
        routes();
    }

    JsonObject member(String token) {
        Integer id = token == null ? null : sessions.get(token);
        return id == null ? null : st.find("members", "accountId", id);
    }

    private String login(JsonObject m) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, i(m, "accountId", 0));
        return token;
    }

    /** Decrypts a password the app encrypted with the public key (RSA, PKCS#1 v1.5, base64). */
    String decrypt(String encrypted) {
        try {
            Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            c.init(Cipher.DECRYPT_MODE, keys.getPrivate());
            return new String(c.doFinal(Base64.getMimeDecoder().decode(encrypted)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new Backend.Fail(1, "密码解密失败，请重启应用后重试");
        }
    }

    static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02X", x));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- codes ----

    Flow send(String purpose, String target, String flowId) {
        Flow f = flowId == null ? null : flows.get(flowId);
        if (f == null || !f.purpose.equals(purpose) || !f.target.equals(target)) {
            f = new Flow();
            f.id = UUID.randomUUID().toString().replace("-", "");
            f.purpose = purpose;
            f.target = target;
            flows.put(f.id, f);
        }
        // four digits: the app's code boxes take four (changepwd, bind e-mail; "收到的4位验证码")
        f.code = String.format("%04d", random.nextInt(10000));
        f.verified = false;
        f.expires = System.currentTimeMillis() + 10 * 60 * 1000L;
        System.out.println("[backend] " + (target.contains("@") ? "E-MAIL " : "SMS ") + target + " 验证码 " + f.code
                + " (" + purpose + ", flowId " + f.id + ")");
        return f;
    }

    /** Checks a code against the flow given by id, or the latest flow of that purpose and target. */
    Flow check(String flowId, String purpose, String target, String code) {
        Flow f = flowId == null ? null : flows.get(flowId);
        if (f == null) {
            for (Flow x : flows.values()) {
                if (x.purpose.equals(purpose) && x.target.equals(target)) {
                    f = x;
                }
            }
        }
        if (f == null || !f.purpose.equals(purpose) || (target != null && !f.target.equals(target))) {
            throw new Backend.Fail(1, "请先获取验证码");
        }
        if (System.currentTimeMillis() > f.expires) {
            throw new Backend.Fail(1, "验证码已过期，请重新获取");
        }
        if (code != null && !code.trim().equals(f.code)) {
            throw new Backend.Fail(1, "验证码错误");
        }
        f.verified = true;
        return f;
    }

    /** A flow whose code was already verified in an earlier step. */
    Flow verified(String flowId, String purpose, String target) {
        Flow f = flowId == null ? null : flows.get(flowId);
        if (f == null || !f.verified || !f.purpose.equals(purpose) || (target != null && !f.target.equals(target))) {
            throw new Backend.Fail(1, "验证已失效，请重新获取验证码");
        }
        return f;
    }

    private void captcha(Backend.Req r, String module) {
        String key = r.s("uuid") + "|" + module;
        String text = captchas.remove(key);
        if (text == null || !text.equalsIgnoreCase(r.need("captcha").trim())) {
            throw new Backend.Fail(10005, "图形验证码错误");
        }
    }

    /** GET /security/captchaImage?uuid=&module=: four digits drawn as a PNG, remembered per uuid. */
    byte[] captchaImage(Backend.Req r) throws Exception {
        String text = String.format("%04d", random.nextInt(10000));
        captchas.put(r.s("uuid") + "|" + r.s("module"), text);
        System.out.println("[backend] captcha " + r.s("module") + " uuid " + r.s("uuid") + ": " + text);
        int scale = 6;
        BufferedImage img = Backend.solid(4 * 4 * scale + scale, 7 * scale, 0xF2F2F2);
        for (int n = 0; n < 4; n++) {
            int[] glyph = DIGITS[text.charAt(n) - '0'];
            for (int y = 0; y < 5; y++) {
                for (int x = 0; x < 3; x++) {
                    if ((glyph[y] >> (2 - x) & 1) == 1) {
                        for (int dy = 0; dy < scale; dy++) {
                            for (int dx = 0; dx < scale; dx++) {
                                img.setRGB(scale + n * 4 * scale + x * scale + dx, scale + y * scale + dy, 0x1F3A93);
                            }
                        }
                    }
                }
            }
        }
        return Backend.png(img);
    }

    private static String mobile(Backend.Req r) {
        String m = r.need("mobile").trim();
        if (!m.matches("1\\d{10}")) {
            throw new Backend.Fail(1, "请输入正确的手机号");
        }
        return m;
    }

    static String masked(String mobile) {
        return mobile == null || mobile.length() < 11 ? mobile : mobile.substring(0, 3) + "****" + mobile.substring(7);
    }

    private JsonObject byMobile(String mobile) {
        return st.find("members", "mobile", mobile);
    }

    private JsonObject newMember(String mobile, String password) {
        JsonObject m = o("mobile", mobile, "password", password == null ? "" : password,
                "nickname", "用户" + mobile.substring(7), "sex", "0", "createDate", Store.now(), "joinDistribution", 0);
        st.add("members", "accountId", m);
        m.addProperty("imUserName", "member_" + i(m, "accountId", 0));
        return m;
    }

    private JsonObject token(JsonObject m) {
        return o("token", login(m), "loginStatus", 1, "openId", s(m, "openId"));
    }

    private static String strength(String password) {
        if (password == null || password.isEmpty()) {
            return "";
        }
        int kinds = (password.matches(".*\\d.*") ? 1 : 0) + (password.matches(".*[a-zA-Z].*") ? 1 : 0)
                + (password.matches(".*[^a-zA-Z0-9].*") ? 1 : 0);
        return kinds >= 3 && password.length() >= 8 ? "高" : kinds >= 2 ? "中" : "低";
    }

    private static String password(Accounts a, Backend.Req r) {
        String p = a.decrypt(r.need("password"));
        if (p.length() < 6 || p.length() > 20) {
            throw new Backend.Fail(1, "密码长度为6-20位");
        }
        return p;
    }

    // ---- endpoints ----

    private void routes() {
        b.on("/system/startup", false, r -> {
            List<JsonObject> register = new ArrayList<>();
            List<JsonObject> member = new ArrayList<>();
            for (JsonObject a : st.all("agreements")) {
                ("register".equals(s(a, "kind")) ? register : member).add(Store.pick(a, "code", "name", "url"));
            }
            return o("registerAgreements", register, "memberAgreements", member,
                    "updatePk", !md5(publicKey).equalsIgnoreCase(s(r.p, "pk", "")),
                    "uuid", r.has("uuid") ? r.s("uuid") : UUID.randomUUID().toString(),
                    "wechatAppId", s(st.config, "wechatAppId"));
        });
        b.on("/system/updatePk", false, r -> o("pk", publicKey));

        b.on("/member/login", false, r -> {
            JsonObject m = byMobile(mobile(r));
            String p = decrypt(r.need("password"));
            if (m == null || s(m, "password", "").isEmpty() || !s(m, "password").equals(p)) {
                throw new Backend.Fail(1, "手机号或密码错误");
            }
            return token(m);
        });
        b.on("/member/login/sendSmsLoginAuthCode", false, r -> o("flowId", send("login", mobile(r), r.s("flowId")).id));
        b.on("/member/smsLogin", false, r -> {
            String mobile = mobile(r);
            check(r.s("flowId"), "login", mobile, r.need("authCode"));
            JsonObject m = byMobile(mobile);
            return token(m != null ? m : newMember(mobile, null));
        });

        b.on("/member/register/sendRegisterAuthCode", false, r -> {
            String mobile = mobile(r);
            if (byMobile(mobile) != null) {
                throw new Backend.Fail(1, "该手机号已注册，请直接登录");
            }
            return o("flowId", send("register", mobile, r.s("flowId")).id);
        });
        b.on("/member/register/verifyRegisterAuthCode", false, r -> {
            check(r.need("flowId"), "register", mobile(r), r.need("authCode"));
            return null;
        });
        b.on("/member/register", false, r -> {
            String mobile = mobile(r);
            verified(r.need("flowId"), "register", mobile);
            if (byMobile(mobile) != null) {
                throw new Backend.Fail(1, "该手机号已注册，请直接登录");
            }
            flows.remove(r.s("flowId"));
            return token(newMember(mobile, password(this, r)));
        });

        b.on("/member/login/sendFindPwdAuthCode", false, r -> {
            String mobile = mobile(r);
            Flow resend = r.has("flowId") ? flows.get(r.s("flowId")) : null;
            // a resend within a flow (the safety step sends the flowId again) passed its captcha already
            if (resend == null || !resend.purpose.equals("findPwd") || !resend.target.equals(mobile)) {
                captcha(r, "USER_FIND_PWD");
            }
            if (byMobile(mobile) == null) {
                throw new Backend.Fail(1, "该手机号未注册");
            }
            return o("flowId", send("findPwd", mobile, r.s("flowId")).id);
        });
        b.on("/member/login/verifyFindPwdAuthCode", false, r -> {
            check(r.need("flowId"), "findPwd", mobile(r), r.need("authCode"));
            return null;
        });
        b.on("/member/findPwd", false, r -> {
            String mobile = mobile(r);
            verified(r.need("flowId"), "findPwd", mobile);
            byMobile(mobile).addProperty("password", password(this, r));
            flows.remove(r.s("flowId"));
            return null;
        });

        b.on("/member/login/sendChangePwdAuthCode", true, r -> {
            Flow f = send("changePwd", s(r.me, "mobile"), r.s("flowId"));
            return o("sent", true, "targetMobile", masked(f.target), "flowId", f.id);
        });
        b.on("/member/login/verifyChangePwdAuthCode", true, r -> {
            check(r.need("flowId"), "changePwd", s(r.me, "mobile"), r.need("authCode"));
            return null;
        });
        b.on("/member/changePwd", true, r -> {
            verified(r.need("flowId"), "changePwd", s(r.me, "mobile"));
            r.me.addProperty("password", password(this, r));
            flows.remove(r.s("flowId"));
            return null;
        });

        b.on("/member/login/sendChangeEmailAuthCode", true, r -> {
            String email = r.need("email").trim();
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                throw new Backend.Fail(1, "请输入正确的邮箱");
            }
            send("email:" + r.meId(), email, null);
            return o("sent", true);
        });
        b.on("/member/changeEmail", true, r -> {
            String email = r.need("email").trim();
            check(null, "email:" + r.meId(), email, r.need("authCode"));
            r.me.addProperty("email", email);
            return null;
        });

        b.on("/member/login/sendBindMobileAuthCode", true, r -> {
            captcha(r, "USER_VERIFY_BIND_MOBILE");
            return o("sent", true, "flowId", send("oldMobile", s(r.me, "mobile"), r.s("flowId")).id);
        });
        b.on("/member/login/verifyBindMobileAuthCode", true, r -> {
            check(r.need("flowId"), "oldMobile", s(r.me, "mobile"), r.need("authCode"));
            return null;
        });
        b.on("/member/login/sendBindNewMobileAuthCode", true, r -> {
            String mobile = mobile(r);
            captcha(r, "USER_VERIFY_BIND_NEW_MOBILE");
            if (byMobile(mobile) != null) {
                throw new Backend.Fail(1, "该手机号已被其他账号使用");
            }
            Flow old = null;
            for (Flow f : flows.values()) {
                if (f.purpose.equals("oldMobile") && f.target.equals(s(r.me, "mobile")) && f.verified) {
                    old = f;
                }
            }
            if (old == null) {
                throw new Backend.Fail(1, "请先验证原手机号");
            }
            return o("sent", true, "flowId", send("newMobile:" + r.meId(), mobile, r.s("flowId")).id);
        });
        b.on("/member/changeMobile", true, r -> {
            String mobile = mobile(r);
            check(r.s("flowId"), "newMobile:" + r.meId(), mobile, r.need("authCode"));
            if (byMobile(mobile) != null) {
                throw new Backend.Fail(1, "该手机号已被其他账号使用");
            }
            r.me.addProperty("mobile", mobile);
            return null;
        });

        // WeChat sign-in is a plain stand-in: the OAuth code names the WeChat user (openId "wx_" + code).
        b.on("/member/wechatLogin", false, r -> {
            String openId = "wx_" + r.need("code");
            JsonObject m = st.find("members", "openId", openId);
            return m != null ? token(m) : o("loginStatus", 0, "openId", openId);
        });
        b.on("/member/wechatLoginSendAuth", false, r -> {
            String mobile = mobile(r);
            JsonObject m = byMobile(mobile);
            if (m != null && !s(m, "openId", "").isEmpty() && !s(m, "openId").equals(r.need("openId"))) {
                return o("authStatus", 0);
            }
            send("wechat:" + r.need("openId"), mobile, null);
            return o("authStatus", 1);
        });
        b.on("/member/wechatBindingLogin", false, r -> {
            String mobile = mobile(r);
            String openId = r.need("openId");
            check(null, "wechat:" + openId, mobile, r.need("authCode"));
            JsonObject m = byMobile(mobile);
            if (m != null && !s(m, "openId", "").isEmpty() && !s(m, "openId").equals(openId)) {
                return o("loginStatus", 0, "openId", openId);
            }
            if (m == null) {
                m = newMember(mobile, null);
            }
            m.addProperty("openId", openId);
            m.addProperty("wechatNickName", "微信用户" + openId.substring(Math.max(3, openId.length() - 4)));
            return token(m);
        });
        b.on("/member/bandWechatAccount", true, r -> {
            String openId = "wx_" + r.need("code");
            JsonObject other = st.find("members", "openId", openId);
            if (other != null && other != r.me) {
                throw new Backend.Fail(1, "该微信已绑定其他账号");
            }
            r.me.addProperty("openId", openId);
            r.me.addProperty("wechatNickName", "微信用户" + openId.substring(Math.max(3, openId.length() - 4)));
            return null;
        });
        b.on("/member/unBandWechatAccount", true, r -> {
            if (s(r.me, "password", "").isEmpty()) {
                throw new Backend.Fail(1, "请先设置登录密码再解绑微信");
            }
            r.me.remove("openId");
            r.me.remove("wechatNickName");
            return null;
        });
        b.on("/member/logout", false, r -> {
            sessions.remove(r.has("token") ? r.s("token") : r.token);
            return null;
        });

        b.on("/member/info", true, r -> {
            List<JsonObject> customers = new ArrayList<>();
            for (JsonObject c : LawOrders.customersOf(st, r.meId())) {
                customers.add(o("customerId", i(c, "customerId", 0), "customerName", s(c, "name"),
                        "type", i(c, "type", 0), "isDefault", c == LawOrders.defaultCustomer(st, r.meId()) ? 1 : 0));
            }
            JsonObject m = r.me;
            return o("accountId", s(m, "accountId"), "nickname", s(m, "nickname"), "mobile", s(m, "mobile"),
                    "portrait", pic(s(m, "portrait")), "bindMobile", 1, "bindEmail", s(m, "email", "").isEmpty() ? 0 : 1,
                    "email", s(m, "email"), "bindPwd", s(m, "password", "").isEmpty() ? 0 : 1,
                    "passwordStrength", strength(s(m, "password")), "bindWechat", s(m, "openId", "").isEmpty() ? 0 : 1,
                    "wechatNickName", s(m, "wechatNickName"), "isAgency", 0, "memberCustomers", customers);
        });
        b.on("/member/portrait/update", true, r -> {
            JsonObject a = Store.obj(r.p, "portrait");
            JsonObject up = st.get("uploads", "attachmentId", a == null ? null : s(a, "attachmentId"), "头像文件不存在，请重新上传");
            r.me.addProperty("portrait", s(up, "filePath"));
            return null;
        });
        b.on("/member/profile", true, r -> Store.pick(r.me, "nickname", "sex", "mobile", "birthday", "wechat", "qq", "introduction"));
        b.on("/member/profile/update", true, r -> {
            if (r.has("nickname")) {
                r.me.addProperty("nickname", r.s("nickname").trim());
            }
            Store.put(r.me, r.p, "sex", "birthday", "wechat", "qq", "introduction");
            return null;
        });
        b.on("/member/my/page", true, r -> {
            int id = r.meId();
            int[] badges = new int[4];
            for (JsonObject order : st.where("orders", "memberId", id)) {
                Orders.expire(order);
                String status = s(order, "status");
                if ("1".equals(status)) {
                    badges[0]++;
                } else if ("2".equals(status)) {
                    badges[1]++;
                } else if ("3".equals(status)) {
                    badges[2]++;
                } else if ("4".equals(status) && "1".equals(s(order, "evaluateStatus"))) {
                    badges[3]++;
                }
            }
            JsonObject portrait = pic(s(r.me, "portrait"));
            return o("memberInfo", o("nickname", s(r.me, "nickname"), "portrait", portrait),
                    "orderBadges", o("unpayedCount", badges[0], "undeliveredCount", badges[1],
                            "unconfirmCount", badges[2], "unevaluateCount", badges[3]),
                    "collectBadges", o("viewCount", st.where("visits", "memberId", id).size(),
                            "supplierCollectCount", st.where("supplierCollections", "memberId", id).size(),
                            "productCollectCount", st.where("productCollections", "memberId", id).size()));
        });

        // IM: the account data the chat stand-in logs in with, and who is behind a shop's chat.
        b.on("/im/account", true, r -> o("payload", o("username", s(r.me, "imUserName"),
                "password", md5(s(r.me, "imUserName") + s(st.config, "imSecret")).toLowerCase(),
                "nickname", s(r.me, "nickname")).toString()));
        b.on("/im/batchInfo", true, r -> {
            List<JsonObject> targets = new ArrayList<>();
            for (String name : r.list("usernameList")) {
                JsonObject shop = st.find("suppliers", "imUserName", name);
                if (shop != null) {
                    targets.add(imTarget(shop));
                } else if (name.equals(s(st.config, "serviceImUserName"))) {
                    targets.add(o("targetUserName", name, "targetNickName", s(st.config, "serviceImNickName"),
                            "targetAccountType", "3"));
                }
            }
            return o("memberInfo", imMember(r.me), "imTargetList", targets);
        });
        b.on("/im/chatWithTarget", true, r -> {
            st.add("chats", "id", o("memberId", r.meId(), "targetImUsername", r.need("targetImUsername"), "date", Store.now()));
            return null;
        });
        b.on("/im/info", false, r -> {
            JsonObject shop = null;
            if (r.has("supplierCode")) {
                shop = st.get("suppliers", "code", r.s("supplierCode"), "店铺不存在");
            } else if (r.has("productCode")) {
                shop = st.get("suppliers", "code", s(st.get("products", "productCode", r.s("productCode"), "服务不存在"), "supplierCode"), "店铺不存在");
            }
            JsonObject info = shop != null ? imTarget(shop) : o("targetUserName", s(st.config, "serviceImUserName"),
                    "targetNickName", s(st.config, "serviceImNickName"), "targetAccountType", "3");
            info.add("memberInfo", imMember(r.me));
            return info;
        });

        b.on("/notice/unReadCount", true, r -> {
            Map<String, Integer> byType = new LinkedHashMap<>();
            int count = 0;
            for (JsonObject n : notices(r.me)) {
                if (!read(n, r.meId())) {
                    count++;
                    String type = s(n, "systemNoticeType");
                    byType.put(type, byType.containsKey(type) ? byType.get(type) + 1 : 1);
                }
            }
            List<JsonObject> counts = new ArrayList<>();
            for (Map.Entry<String, Integer> e : byType.entrySet()) {
                counts.add(o("systemNoticeType", e.getKey(), "count", e.getValue()));
            }
            return o("count", count, "marketUnReadNoticeCounts", counts);
        });
        b.on("/notice/list", true, r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject n : notices(r.me)) {
                if (!r.has("systemNoticeType") || Store.eq(n, "systemNoticeType", r.s("systemNoticeType"))) {
                    JsonObject o = n.deepCopy();
                    o.remove("readBy");
                    o.remove("memberId");
                    o.addProperty("isReaded", read(n, r.meId()) ? 1 : 0);
                    list.add(o);
                }
            }
            list.sort(Store.byText("pushDate", true));
            return Store.page(list, r, 15);
        });
        b.on("/notice/setReaded", true, r -> {
            List<String> ids = r.list("noticeIds");
            ids.addAll(r.list("noticeId"));
            ids.addAll(r.list("ids"));
            for (JsonObject n : notices(r.me)) {
                if (ids.contains(s(n, "noticeId")) && !read(n, r.meId())) {
                    JsonArray readBy = Store.arr(n, "readBy");
                    readBy.add(r.meId());
                    n.add("readBy", readBy);
                }
            }
            return null;
        });
    }

    private JsonObject imTarget(JsonObject shop) {
        return o("targetUserName", s(shop, "imUserName"), "targetNickName", s(shop, "name"),
                "targetPortrait", pic(s(shop, "portrait")), "targetAccountType", "1".equals(s(shop, "supplierType")) ? "2" : "3",
                "targetSupplierCode", s(shop, "code"));
    }

    private static JsonObject imMember(JsonObject m) {
        return m == null ? null : o("username", s(m, "imUserName"), "nickname", s(m, "nickname"), "portrait", pic(s(m, "portrait")));
    }

    /** Notices addressed to the member, or to every member when they name none. */
    List<JsonObject> notices(JsonObject me) {
        return st.where("notices", n -> !n.has("memberId") || Store.eq(n, "memberId", s(me, "accountId")));
    }

    /** A notice to one member, e.g. about an order ("1") or the system ("6"). */
    static void notify(Store st, int memberId, String type, String title, String content, String jumpType, String code) {
        st.add("notices", "noticeId", o("memberId", memberId, "systemNoticeType", type, "title", title,
                "summary", content, "content", content, "androidContent", content,
                "androidJumpParams", o("type", jumpType, "code", code), "pushDate", Store.now()));
    }

    static boolean read(JsonObject notice, int memberId) {
        return Store.strings(notice, "readBy").contains(String.valueOf(memberId));
    }
}
