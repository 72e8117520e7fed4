/*
 * The backend replacement's account-side keys (shared/contract/account-main.md): session, registration and
 * passwords, role choice, technician and shop-owner onboarding, regions, uploads, profile, messages,
 * feedback and app update. The appointment, diagnosis, work-order, badge and shop-dashboard keys are in
 * ServiceApis. Nothing in the app approves onboarding: a certification or a join request is stored
 * "in review" and the seed's accounts are already approved (tests approve through server.store).
 */
package com.garbedor.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import javax.imageio.ImageIO;

/**
 * Holds the state the account handlers share on one BackendServer: the server, its store, the
 * placeholder picture's path and the pending verifications. register builds one instance per
 * server and hands it to ServiceApis, which reuses its helpers.
 */
final class AccountApis {
    /**
     * One Gson for the whole backend; obj turns every value through it, so numbers, booleans,
     * strings, lists of rows and null all become JSON trees.
     */
    static final Gson GSON = new Gson();
    /**
     * The minute format of every time written into rows (now() and the seed's relative times). Its
     * fixed-width, year-first layout makes the strings sort in time order, which messages() relies
     * on when it sorts by sendTime.
     */
    static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    /**
     * Eleven digits starting with 1. Checked by phone() and by saveMerchant's contact phone.
     */
    private static final String PHONE = "1\\d{10}";

    final BackendServer server;
    final Store store;
    /** The picture served for every image the data has none of (car logos, unset heads, icons). */
    final String picture;
    /** Phones whose SMS code was checked, for the registration / password reset that follows. */
    private final Set<String> verifiedPhones = new HashSet<>();
    /** Sessions whose password was checked, for the phone change that follows. */
    private final Set<String> phoneChangeAllowed = new HashSet<>();
    /**
     * Version → saved package path, so that repeated update checks save each version's generated
     * package only once per server.
     */
    private final Map<String, String> versionFiles = new HashMap<>();

    private AccountApis(BackendServer server) {
        this.server = server;
        this.store = server.store;
        // Saved once per server. register then writes it into the seed rows that lack an image.
        this.picture = server.saveFile("picture.png", png());
    }

    /**
     * Order matters: the relative seed times are made absolute before any handler can read them.
     * The image backfill uses the picture the constructor saved. ServiceApis comes last, with this
     * instance, so its handlers share the picture and the pending-verification sets.
     */
    static void register(BackendServer server) {
        AccountApis account = new AccountApis(server);
        account.datedSeed();
        // rows hands back the store's own objects, so addProperty writes straight into the table.
        // Brands that already have a logo keep it.
        account.rows("carBrands", b -> !b.has("logo")).forEach(b -> b.addProperty("logo", account.picture));
        account.rows("serviceModules", m -> !m.has("url")).forEach(m -> m.addProperty("url", account.picture));
        account.session();
        account.registration();
        account.onboarding();
        account.profile();
        new ServiceApis(account).register();
    }

    // ---------------------------------------------------------------- helpers shared with ServiceApis

    /** A JSON object from name/value pairs. */
    static JsonObject obj(Object... pairs) {
        // Pairs alternate name, value. An odd count throws on pairs[i + 1], and a non-String name
        // fails the cast. A null value becomes JSON null.
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            o.add((String) pairs[i], GSON.toJsonTree(pairs[i + 1]));
        }
        return o;
    }

    /** The field as text, "" when absent. */
    static String s(JsonObject row, String field) {
        // A null row reads as "", so callers may pass a lookup that found nothing. Primitives give
        // their text; objects and arrays give their JSON text.
        JsonElement e = row == null ? null : row.get(field);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /**
     * Parsed as a double and truncated: "3.0" and 3.7 both give 3. An absent field, a null row or
     * non-numeric text gives 0, so a missing joinStatus reads as 0.
     */
    static int n(JsonObject row, String field) {
        try {
            return (int) Double.parseDouble(s(row, field));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Only builds the refusal; callers write throw no(...).
     */
    static BackendServer.Refusal no(String message) {
        return new BackendServer.Refusal(message);
    }

    /**
     * Tests the filter on every row of the table and keeps the matches in table order. These are
     * the live objects, so edits made to them change the store.
     */
    List<JsonObject> rows(String table, Predicate<JsonObject> filter) {
        List<JsonObject> rows = new ArrayList<>();
        store.table(table).forEach(e -> {
            if (filter.test(e.getAsJsonObject())) {
                rows.add(e.getAsJsonObject());
            }
        });
        return rows;
    }

    /** One page ("pageNo" from 1, "pageSize") of the rows, with "totalCount". */
    static JsonObject page(BackendServer.Call call, String listName, List<JsonObject> rows) {
        // pageSize is at least 1, and a pageNo below 1 counts as 1. The start is clamped to the
        // row count, so a page past the end comes back empty instead of throwing. Example: 23
        // rows, size 10: page 3 gives rows 20–22; page 5 gives min(23, 40) = 23, an empty list.
        // totalCount is always the full count.
        int size = Math.max(1, call.intParam("pageSize", 10));
        int from = Math.min(rows.size(), (Math.max(1, call.intParam("pageNo", 1)) - 1) * size);
        return obj("totalCount", rows.size(), listName, rows.subList(from, Math.min(rows.size(), from + size)));
    }

    /** A JSON parameter ("merchantVO", "diagnosis", "jsonArrayString"), or the refusal. */
    static JsonObject json(BackendServer.Call call, String name) throws BackendServer.Refusal {
        // A parameter that is not valid JSON, or not an object (getAsJsonObject throws), ends in
        // the same refusal as a missing one.
        try {
            return new JsonParser().parse(call.required(name, "参数错误")).getAsJsonObject();
        } catch (RuntimeException e) {
            throw no("参数错误");
        }
    }

    static String now() {
        // Server-local time, in MINUTE format.
        return LocalDateTime.now().format(MINUTE);
    }

    /** The image of the row's field, or the placeholder picture. */
    String img(JsonObject row, String field) {
        // An absent or empty field gives the placeholder picture.
        return s(row, field).isEmpty() ? picture : s(row, field);
    }

    /** The shop owner's merchant row, or null. */
    JsonObject merchantOf(JsonObject user) {
        // Found by the user's id. A null user looks up "".
        return store.find("merchants", "userId", s(user, "id"));
    }

    /**
     * For the shop-owner handlers: without a merchant row the caller is told to finish enterprise
     * certification first.
     */
    JsonObject merchant(BackendServer.Call call) throws BackendServer.Refusal {
        JsonObject merchant = merchantOf(call.user());
        if (merchant == null) {
            throw no("请先完成企业认证");
        }
        return merchant;
    }

    /** The technician row of the user (made when he first certifies or joins), or null. */
    JsonObject technicianOf(JsonObject user) {
        return store.find("technicians", "userId", s(user, "id"));
    }

    /** The calling technician, approved into a merchant. */
    JsonObject technician(BackendServer.Call call) throws BackendServer.Refusal {
        // joinStatus 2 is the approved state. getMerchantInfo sets 1 on request, and its message
        // for 2 is "already joined". A missing row, 0, 1 or any other value is refused.
        JsonObject tech = technicianOf(call.user());
        if (tech == null || n(tech, "joinStatus") != 2) {
            throw no("请先加入商户");
        }
        return tech;
    }

    /** Adds a message to the user's list (what the app would also get as a push); §3 of the contract. */
    static void message(Store store, Object userId, int appType, long templateid, String title, String content,
                        JsonObject extraData) {
        // userId is stored as text so that it equals s(user, "id") in messages() and
        // setMessageIsRead. New messages start unread, so messageCount counts them.
        store.insert("messages", obj("userId", String.valueOf(userId), "appType", appType, "isRead", 0,
                "sendTime", now(), "templateid", templateid, "title", title, "content", content, "extraData", extraData));
    }

    /** Seed times are written relative to the start ("+1 10:00" = tomorrow 10:00): made absolute here. */
    private void datedSeed() {
        // Each entry is a table name followed by the time fields to rewrite in it.
        String[][] fields = {{"appointments", "appointTime", "createTime"}, {"worksheets", "createTime", "expectedTime"},
                {"messages", "sendTime"}};
        for (String[] f : fields) {
            for (JsonObject row : rows(f[0], r -> true)) {
                for (int i = 1; i < f.length; i++) {
                    String v = s(row, f[i]);
                    // Only "sign days HH:mm" values are rewritten; absolute times are left alone.
                    // Example: "+1 10:00" gives "+1", stripped to 1, so tomorrow at 10:00. "-2
                    // 08:30" parses as -2, so two days ago at 08:30.
                    if (v.matches("[+-]\\d+ \\d\\d:\\d\\d")) {
                        LocalDate day = LocalDate.now().plusDays(Integer.parseInt(v.substring(0, v.indexOf(' ')).replace("+", "")));
                        row.addProperty(f[i], day.atTime(LocalTime.parse(v.substring(v.indexOf(' ') + 1))).format(MINUTE));
                    }
                }
            }
        }
    }

    private static byte[] png() {
        // A plain 64×64 light-gray square, encoded to PNG in memory. A write failure becomes
        // unchecked.
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics graphics = image.getGraphics();
        graphics.setColor(Color.LIGHT_GRAY);
        graphics.fillRect(0, 0, 64, 64);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    private boolean registered(String phone) {
        // A number counts as taken when it belongs to an account here or to a car owner's mobile,
        // so registration and phone change refuse both.
        return store.find("users", "phone", phone) != null || store.find("carOwners", "mobile", phone) != null;
    }

    private static String password(BackendServer.Call call, String name, String confirm) throws BackendServer.Refusal {
        // A missing password reads as "" and fails the length check. The length must be 6–16
        // inclusive. A missing confirmation does not equal the password, so it gets the mismatch
        // refusal.
        String password = call.param(name, "");
        if (password.length() < 6 || password.length() > 16) {
            throw no("密码必须为6-16位");
        }
        if (!password.equals(call.param(confirm))) {
            throw no("两次输入的密码不一致");
        }
        return password;
    }

    private static String phone(BackendServer.Call call) throws BackendServer.Refusal {
        // Missing number first, then format: "1" followed by ten more digits.
        String mobile = call.required("mobile", "请输入手机号");
        if (!mobile.matches(PHONE)) {
            throw no("输入的号码不合法");
        }
        return mobile;
    }

    // ---------------------------------------------------------------- login, session, role choice, regions

    private void session() {
        server.on("loginForm", call -> {
            // A user without that phone and a wrong password get the same refusal.
            String phone = call.required("username", "请输入手机号");
            JsonObject user = store.find("users", "phone", phone);
            if (user == null || !user.get("password").getAsString().equals(call.param("password"))) {
                throw no("账号或密码错误");
            }
            // Every login makes a new token, mapped to the user id. Older tokens stay valid until
            // outLogin removes them. The token goes both in the top level of the answer and in its
            // data.
            String ut = server.newToken();
            server.sessions.put(ut, user.get("id").getAsString());
            call.top.addProperty("ut", ut);
            call.message = "登录成功";
            return obj("ut", ut);
        });
        server.on("bindGuid", call -> {
            JsonObject user = call.user();
            // Keeps the guid on the user row and answers the user id as the alias.
            user.addProperty("guid", call.param("guid", ""));
            return obj("alias", s(user, "id"));
        });
        server.on("unbindGuid", call -> {
            // Works without a session as well; the guid is removed only when a user is found.
            JsonObject user = call.userOrNull();
            if (user != null) {
                user.remove("guid");
            }
            return null;
        });
        server.on("outLogin", call -> {
            // Drops the session named by ut. An unknown token changes nothing.
            server.sessions.remove(call.param("ut", ""));
            call.message = "已退出登录";
            return null;
        });
        server.on("changeUserType", call -> {
            JsonObject user = call.user();
            int type = call.intParam("userType", 0);
            // Only 0, 2 and 8 are accepted, and 0 is stored as 8, so 0 and 8 end up the same.
            if (type != 0 && type != 2 && type != 8) {
                throw no("用户类型错误");
            }
            user.addProperty("userType", type == 0 ? 8 : type);
            return null;
        });
        server.on("queryMerchantStep", call -> {
            JsonObject merchant = merchantOf(call.user());
            // 1 while there is no merchant row. saveMerchant sets 2 and agreeProposal sets 3.
            return merchant == null ? 1 : n(merchant, "step");
        });
        // identityType 1 (a plain technician, role 11) hides the appointment screens; 2 otherwise.
        server.on("authInfo", call -> {
            // tech may be null. n and s then give 0 and "", so a user with no technician row reads
            // status 0, no identity auth, joinStatus 0 and identityType 2.
            JsonObject tech = technicianOf(call.user());
            JsonElement reasons = tech == null ? null : tech.get("authFailReasons");
            // hasJoinMerchant is true for joinStatus 1 to 3.
            return obj("identityAuthStatus", n(tech, "identityAuthStatus"), "hasIdentityAuth", s(tech, "hasIdentityAuth").equals("true"),
                    "merchantAuditStatus", n(tech, "joinStatus"), "hasJoinMerchant", n(tech, "joinStatus") > 0 && n(tech, "joinStatus") < 4,
                    "identityType", n(tech, "technicianTypeId") == 11 ? 1 : 2,
                    "authFailReasons", reasons == null ? new JsonArray() : reasons);
        });
        // Provinces are the regions whose parent is "". Cities and districts take the parent's
        // code.
        server.on("provincesforapp", call -> regions(""));
        server.on("citiesforapp", call -> regions(call.required("code", "请选择省份")));
        server.on("regionsforapp", call -> regions(call.required("code", "请选择城市")));
    }

    /** The regions under the parent code ("" = provinces); never empty, since the app reads entry 0. */
    private List<JsonObject> regions(String parent) throws BackendServer.Refusal {
        List<JsonObject> list = rows("regions", r -> s(r, "parent").equals(parent)).stream()
                .map(r -> obj("id", n(r, "id"), "name", s(r, "name"), "code", s(r, "code"), "abbreviation", s(r, "abbreviation")))
                .collect(Collectors.toList());
        if (list.isEmpty()) {
            throw no("未找到下级地区");
        }
        return list;
    }

    // ---------------------------------------------------------------- registration, captcha, passwords, phone

    private void registration() {
        // Answers success when the number is free (the app's inverted use): registered => refusal.
        server.on("checkIsRepeatPhone", call -> {
            // Success here means the number is free.
            if (registered(call.required("mobile", "请输入手机号"))) {
                throw no("该手机号已被注册");
            }
            call.message = "该手机号未注册";
            return null;
        });
        server.on("sendCaptchasForm", call -> {
            // The number's format is checked before a code is made for it.
            server.newSmsCode(phone(call));
            call.message = "验证码已发送";
            return null;
        });
        server.on("checkCaptchasForm", call -> {
            String mobile = phone(call);
            // A right code marks the number verified. It stays verified until a registration or
            // password reset uses it, however much later.
            if (!server.checkSmsCode(mobile, call.param("captchas"))) {
                throw no("验证码错误");
            }
            verifiedPhones.add(mobile);
            return null;
        });
        // The app goes on (logs in) only on code "20", so a new account is answered that way.
        server.on("serviceRegisterForm", call -> {
            String mobile = phone(call);
            // Registration needs an earlier checkCaptchasForm for the same number, and the number
            // must still be free.
            if (!verifiedPhones.contains(mobile)) {
                throw no("请先验证手机号");
            }
            if (registered(mobile)) {
                throw no("该手机号已被注册");
            }
            store.insert("users", obj("phone", mobile, "password", password(call, "password", "confirmPassword"),
                    "name", "", "sex", 0, "birthdayUpdateCount", 0));
            // The verification is used up, so a second registration needs a new code.
            verifiedPhones.remove(mobile);
            // The account is already stored at this point. It is answered as a refusal carrying
            // code "20" and the success message, the code the app goes on with.
            throw new BackendServer.Refusal("20", "注册成功");
        });
        server.on("modifyPasswordForm", call -> {
            String mobile = phone(call);
            JsonObject user = store.find("users", "phone", mobile);
            // An unknown number is refused before its verification is looked at.
            if (user == null) {
                throw no("该手机号还未注册");
            }
            if (!verifiedPhones.contains(mobile)) {
                throw no("请先验证手机号");
            }
            // A bad new password throws before the verification is removed, so the user can retry
            // without a new code.
            user.addProperty("password", password(call, "password1", "password2"));
            verifiedPhones.remove(mobile);
            call.message = "密码修改成功";
            return null;
        });
        server.on("modifyPasswordOnlineForm", call -> {
            JsonObject user = call.user();
            // The old password must match before the new pair is checked.
            if (!s(user, "password").equals(call.param("password"))) {
                throw no("原密码错误");
            }
            user.addProperty("password", password(call, "password1", "password2"));
            call.message = "修改成功";
            return null;
        });
        server.on("checkPasswordByUtForm", call -> {
            // The parameter here is "Password", capitalised. Success lets this session token (ut)
            // change the phone once.
            if (!s(call.user(), "password").equals(call.param("Password"))) {
                throw no("密码错误");
            }
            phoneChangeAllowed.add(call.param("ut"));
            return null;
        });
        server.on("checkPwdAndModifyMobileForm", call -> {
            JsonObject user = call.user();
            String mobile = phone(call);
            // Three checks in turn: an earlier password check for this token, a right code for the
            // new number, and a free number. The grant is used up only when all three pass.
            if (!phoneChangeAllowed.contains(call.param("ut"))) {
                throw no("请先验证登录密码");
            }
            if (!server.checkSmsCode(mobile, call.param("captchas"))) {
                throw no("验证码错误");
            }
            if (registered(mobile)) {
                throw no("该手机号已被注册");
            }
            user.addProperty("phone", mobile);
            phoneChangeAllowed.remove(call.param("ut"));
            call.message = "手机号修改成功";
            return null;
        });
    }

    // ---------------------------------------------------------------- technician and shop-owner onboarding

    private JsonObject brand(JsonObject b, boolean checked) {
        // The logo is sent under both "logo" and "url"; "type" is always 0.
        return obj("id", s(b, "id"), "name", s(b, "name"), "logo", s(b, "logo"), "url", s(b, "logo"), "type", 0, "checked", checked ? 1 : 0);
    }

    private JsonObject module(JsonObject m, boolean checked) {
        return obj("id", s(m, "id"), "name", s(m, "name"), "url", s(m, "url"), "checked", checked ? 1 : 0);
    }

    private static boolean contains(String text, BackendServer.Call call) {
        // An empty or absent keyword matches every name.
        return text.contains(call.param("keyword", ""));
    }

    private void onboarding() {
        server.on("getAuthentication", call -> {
            JsonObject user = call.user();
            JsonObject t = technicianOf(user);
            // Null until the technician has submitted certification.
            if (t == null || !s(t, "hasIdentityAuth").equals("true")) {
                return null;
            }
            String id = s(t, "identityCardNumber");
            Set<String> brands = ids(t, "brandIds");
            Set<String> modules = ids(t, "moduleIds");
            // A number of 8 or more characters keeps its first and last four with ten asterisks
            // between, so an 18-digit number stays 18 long. The "***" in it is what certify
            // recognises on update to keep the stored number. Shorter numbers are sent whole.
            return obj("headPictureUrl", s(t, "headPictureUrl"), "identityCardName", s(t, "name"),
                    "identityCardNumber", id.length() < 8 ? id : id.substring(0, 4) + "**********" + id.substring(id.length() - 4),
                    "entryTimeStr", s(t, "entryTimeStr"), "entryTime", s(t, "entryTimeStr"), "phone", s(user, "phone"),
                    "identityCardFrontUrl", s(t, "identityCardFrontUrl"), "identityCardBackUrl", s(t, "identityCardBackUrl"),
                    "identityCardHoldUrl", s(t, "identityCardHoldUrl"), "identityType", "1", "identityName", "身份证",
                    "status", n(t, "identityAuthStatus"), "technicianId", n(t, "id"),
                    "brands", rows("carBrands", b -> brands.contains(s(b, "id"))).stream().map(b -> brand(b, true)).collect(Collectors.toList()),
                    "modules", rows("serviceModules", m -> modules.contains(s(m, "id"))).stream().map(m -> module(m, true)).collect(Collectors.toList()),
                    "qualificationsPictures", t.get("qualificationsPictures"));
        });
        // Save refuses an existing certification; update requires one.
        server.on("saveAuthentication", call -> certify(call, false));
        server.on("updateAuthentication", call -> certify(call, true));
        server.on("brandGroupList", call -> {
            // The TreeMap sorts the groups by initial. Inside a group, brands keep table order,
            // and brands without an initial group under "", first.
            Map<String, List<JsonObject>> groups = new TreeMap<>();
            rows("carBrands", b -> true).forEach(b -> groups.computeIfAbsent(s(b, "initial"), k -> new ArrayList<>()).add(brand(b, false)));
            List<JsonObject> list = new ArrayList<>();
            groups.forEach((key, brands) -> list.add(obj("key", key, "list", brands)));
            return obj("brandGroupList", list);
        });
        server.on("searchbrandlist", call -> obj("brandList",
                rows("carBrands", b -> contains(s(b, "name"), call)).stream().map(b -> brand(b, false)).collect(Collectors.toList())));
        server.on("searchxitonglist", call -> obj("moduleList",
                rows("serviceModules", m -> contains(s(m, "name"), call)).stream().map(m -> module(m, false)).collect(Collectors.toList())));
        // A typed invitation code (inviteCodes, given by getTechInviteCode) or a scanned merchant id: the
        // technician's request to join that merchant, stored in review until the shop approves it.
        server.on("getMerchantInfo", call -> {
            JsonObject user = call.user();
            // The code is trimmed and upper-cased before lookup. An empty code falls back to the
            // merchantId parameter. An unknown code reads as merchant id "".
            String code = call.param("invitationCode", "").trim().toUpperCase();
            String merchantId = code.isEmpty() ? call.param("merchantId", "") : s(store.find("inviteCodes", "invitecode", code), "merchantId");
            JsonObject m = store.byId("merchants", merchantId);
            if (m == null) {
                // Only when both code and id are empty is the user asked for a code; otherwise the
                // code is called invalid.
                throw no(merchantId.isEmpty() && code.isEmpty() ? "请输入邀请码" : "邀请码无效");
            }
            JsonObject t = technicianOf(user);
            // A first join makes the technician row. A technician already in review (1) or
            // approved (2) is refused; any other status may ask again, and the request replaces
            // the old merchant.
            if (t == null) {
                t = store.insert("technicians", obj("userId", s(user, "id"), "name", s(user, "name")));
            } else if (n(t, "joinStatus") == 1 || n(t, "joinStatus") == 2) {
                throw no(n(t, "joinStatus") == 1 ? "您的加入申请正在审核中" : "您已加入商户");
            }
            t.addProperty("merchantId", s(m, "id"));
            // 1 is "in review"; technician() lets the technician in only at 2, which nothing here
            // sets.
            t.addProperty("joinStatus", 1);
            t.addProperty("joinTime", now());
            return obj("merchantId", n(m, "id"), "merchantName", s(m, "companyName"), "address", s(ServiceApis.shop(this, m), "shopAddress"),
                    "picUrl", s(ServiceApis.shop(this, m), "signboardPic"), "score", s(m, "score"));
        });
        server.on("queryServiceStation", call -> {
            // Both the province and the city must equal the parameters. A missing parameter
            // matches nothing and ends in the refusal below.
            List<JsonObject> list = rows("serviceStations", st -> s(st, "provinceId").equals(call.param("areaLegalProvinceId"))
                    && s(st, "cityId").equals(call.param("areaLegalCityId"))).stream()
                    .map(st -> obj("id", n(st, "id"), "name", s(st, "name"))).collect(Collectors.toList());
            if (list.isEmpty()) {
                throw no("该地区暂无服务站");
            }
            return list;
        });
        server.on("saveMerchant", call -> {
            JsonObject user = call.user();
            JsonObject vo = json(call, "merchantVO");
            // Checked in order: required fields, the chosen region and city, a station in that
            // city, the ID-card format (17 digits, then a digit or X), the phone. The duplicate
            // check comes last, so a repeat submission with a bad field gets the field's message.
            String[][] required = {{"merchantName", "请填写企业名称"}, {"responsiblePersonName", "请填写企业法人姓名"},
                    {"contactsPersonName", "请填写您的姓名"}, {"contactsPersonIdentityCard", "请填写身份证号"},
                    {"contactsPersonTelephone", "请输入手机号"}, {"identityCardFrontUrl", "请上传身份证正面照片"},
                    {"identityCardBackUrl", "请上传身份证反面照片"}};
            for (String[] r : required) {
                if (s(vo, r[0]).trim().isEmpty()) {
                    throw no(r[1]);
                }
            }
            if (store.byId("regions", s(vo, "areaLegalRegionId")) == null || store.byId("regions", s(vo, "areaLegalCityId")) == null) {
                throw no("请选择省市区");
            }
            JsonObject station = store.byId("serviceStations", s(vo, "serviceStationId"));
            if (station == null || !s(station, "cityId").equals(s(vo, "areaLegalCityId"))) {
                throw no("请选择所属服务站");
            }
            if (!s(vo, "contactsPersonIdentityCard").matches("\\d{17}[\\dXx]")) {
                throw no("请填写真实有效的身份证号");
            }
            if (!s(vo, "contactsPersonTelephone").matches(PHONE)) {
                throw no("手机号码有误，请重新输入");
            }
            if (merchantOf(user) != null) {
                throw no("企业认证已提交");
            }
            // Defaults first, then every VO field copied over them, so a VO field of the same name
            // wins. The four properties after the loop are set last and always win.
            JsonObject m = store.insert("merchants", obj("userId", s(user, "id"), "shopType", "1", "score", "0", "evaluationNum", "0"));
            for (Map.Entry<String, JsonElement> e : vo.entrySet()) {
                m.add(e.getKey(), e.getValue());
            }
            m.addProperty("companyName", s(vo, "merchantName"));
            m.addProperty("shopName", s(vo, "merchantName"));
            m.addProperty("serviceStationName", s(station, "name"));
            // Step 2 moves queryMerchantStep on; agreeProposal makes it 3.
            m.addProperty("step", 2);
            m.addProperty("auditStatus", 1);
            call.message = "提交成功";
            return null;
        });
        server.on("proposal", call -> {
            // The result is unused; every caller gets the same page address.
            call.user();
            return server.baseUrl() + "h5/proposal";
        });
        server.on("agreeProposal", call -> {
            JsonObject m = merchant(call);
            m.addProperty("step", 3);
            return null;
        });
        // Both refuse an upload without files. The single upload answers only the first stored
        // file.
        server.on("putObjectWithForm", call -> uploads(call).get(0));
        server.on("putListObjectWithForm", this::uploads);
    }

    /** Stores every uploaded file, in part order: [{filePath, fileName}]. */
    private List<JsonObject> uploads(BackendServer.Call call) throws BackendServer.Refusal {
        if (call.files.isEmpty()) {
            throw no("请选择要上传的图片");
        }
        List<JsonObject> list = new ArrayList<>();
        call.files.forEach((part, bytes) -> {
            String name = call.fileNames.get(part);
            list.add(obj("filePath", server.saveFile(name, bytes), "fileName", name));
        });
        return list;
    }

    private static Set<String> ids(JsonObject row, String field) {
        // The LinkedHashSet keeps first-seen order and drops repeats. A null row, a missing field
        // or a non-array field gives an empty set.
        Set<String> ids = new LinkedHashSet<>();
        if (row != null && row.has(field) && row.get(field).isJsonArray()) {
            row.getAsJsonArray(field).forEach(e -> ids.add(e.getAsString()));
        }
        return ids;
    }

    /** saveAuthentication / updateAuthentication: the technician's real-name record, then "in review". */
    private Object certify(BackendServer.Call call, boolean update) throws BackendServer.Refusal {
        JsonObject user = call.user();
        JsonObject t = technicianOf(user);
        boolean exists = t != null && s(t, "hasIdentityAuth").equals("true");
        // Save needs no earlier certification and update needs one; either mismatch is refused.
        if (exists != update) {
            throw no(update ? "请先提交实名认证" : "实名认证已提交，请勿重复提交");
        }
        String name = call.param("identityCardName", "").trim();
        // At least two characters after trimming.
        if (name.length() < 2) {
            throw no("姓名不能少于2个字");
        }
        String card = call.param("identityCardNumber", "").trim();
        // On update, a masked number (as getAuthentication sends it) keeps the stored one.
        // Anything else, and a masked number on save, must match the 18-character ID format.
        if (card.contains("***") && update) {
            card = s(t, "identityCardNumber");
        } else if (!card.matches("\\d{17}[\\dXx]")) {
            throw no("请填写真实有效的身份证号");
        }
        YearMonth entry;
        try {
            // Expects "yyyy-MM". Missing or malformed text is refused. A future month is refused;
            // the current month passes.
            entry = YearMonth.parse(call.param("entryTimeStr", ""));
        } catch (RuntimeException e) {
            throw no("请选择开始工作时间");
        }
        if (entry.isAfter(YearMonth.now())) {
            throw no("开始工作时间不能晚于当前时间");
        }
        // One JSON object carries brandIds, moduleIds and qualificationsPictures; the pictures
        // default to none.
        JsonObject list = json(call, "jsonArrayString");
        JsonArray pictures = list.has("qualificationsPictures") ? list.getAsJsonArray("qualificationsPictures") : new JsonArray();
        // Counted after duplicates collapse, so the same brand twice counts once. At most two of
        // each.
        if (ids(list, "brandIds").size() > 2 || ids(list, "moduleIds").size() > 2) {
            throw no("最多可选择两项");
        }
        if (pictures.size() > 5) {
            throw no("荣誉证书最多上传5张");
        }
        if (t == null) {
            t = store.insert("technicians", obj("userId", s(user, "id")));
        }
        String[][] photos = {{"headPictureUrl", "请上传头像"}, {"identityCardFrontUrl", "未上传正面照片"},
                {"identityCardBackUrl", "未上传反面照片"}, {"identityCardHoldUrl", "未上传手持照片"}};
        // A photo sent now replaces the stored one, and an empty one keeps it, so an update may
        // leave unchanged photos out. The request is refused only when there is neither.
        for (String[] p : photos) {
            String url = call.param(p[0], "");
            if (url.isEmpty() && s(t, p[0]).isEmpty()) {
                throw no(p[1]);
            }
            if (!url.isEmpty()) {
                t.addProperty(p[0], url);
            }
        }
        for (JsonElement p : pictures) {
            // A negative id marks a picture added in the app; it gets a fresh store id. Pictures
            // with real ids keep them.
            if (p.getAsJsonObject().get("id").getAsLong() < 0) {
                p.getAsJsonObject().addProperty("id", store.nextId());
            }
        }
        t.addProperty("name", name);
        t.addProperty("identityCardNumber", card);
        t.addProperty("entryTimeStr", entry.toString());
        t.add("brandIds", GSON.toJsonTree(ids(list, "brandIds")));
        t.add("moduleIds", GSON.toJsonTree(ids(list, "moduleIds")));
        t.add("qualificationsPictures", pictures);
        t.addProperty("hasIdentityAuth", true);
        // Back to 0, in review, whether saving or updating; earlier failure reasons are dropped.
        t.addProperty("identityAuthStatus", 0);
        t.remove("authFailReasons");
        call.message = update ? "修改成功" : "认证中,请耐心等待!";
        return null;
    }

    // ---------------------------------------------------------------- profile, messages, feedback, app update

    private void profile() {
        server.on("userInfo", call -> {
            // Only an approved technician. The shop is looked up through the merchant he joined.
            JsonObject t = technician(call);
            JsonObject m = store.byId("merchants", s(t, "merchantId"));
            // serviceNum counts this technician's worksheets in status 15.
            return obj("technicianId", n(t, "id"), "name", s(t, "name"), "headPictureUrl", img(t, "headPictureUrl"),
                    "shopName", s(ServiceApis.shop(this, m), "shopName"), "score", n(t, "score"),
                    "serviceNum", rows("worksheets", w -> s(w, "technicianId").equals(s(t, "id")) && n(w, "status") == 15).size(),
                    "followerNum", n(t, "followerNum"), "commentNum", n(t, "commentNum"));
        });
        server.on("getShopUserInfo", call -> {
            JsonObject user = call.user();
            // m may be null for a user without a merchant row; s and shop then give empty text.
            JsonObject m = merchantOf(user);
            return obj("sex", n(user, "sex"), "headPicUrl", img(user, "headPicUrl"), "mobile", s(user, "phone"),
                    "nickName", s(user, "nickName"), "merchantName", s(m, "companyName"), "identityCardName", s(m, "contactsPersonName"),
                    "username", s(user, "phone"), "birthDay", s(user, "birthDay"), "shopName", s(ServiceApis.shop(this, m), "shopName"),
                    "birthdayUpdateCount", n(user, "birthdayUpdateCount"));
        });
        server.on("updateUserInfo", call -> {
            JsonObject user = call.user();
            String nickName = call.param("nickName", "").trim();
            if (nickName.isEmpty()) {
                throw no("姓名不能为空");
            }
            // A missing sex reads as -1 and is refused with out-of-range values; 0–2 pass.
            int sex = call.intParam("sex", -1);
            if (sex < 0 || sex > 2) {
                throw no("请选择性别");
            }
            String birthDay = call.param("birthDay", "");
            // Only a given, different birthday counts as a change, so resending the stored one is
            // free. One change is allowed: the first takes the count from 0 to 1, and any later
            // different date is refused.
            if (!birthDay.isEmpty() && !birthDay.equals(s(user, "birthDay"))) {
                if (n(user, "birthdayUpdateCount") > 0) {
                    throw no("生日只能修改一次");
                }
                LocalDate day = null;
                try {
                    day = LocalDate.parse(birthDay);
                } catch (DateTimeParseException e) {
                    // refused below
                }
                // Unparsable text and future days are refused; today passes.
                if (day == null || day.isAfter(LocalDate.now())) {
                    throw no("请选择正确的日期!");
                }
                user.addProperty("birthDay", birthDay);
                user.addProperty("birthdayUpdateCount", n(user, "birthdayUpdateCount") + 1);
            }
            // The head picture changes only when a new one is sent.
            if (!call.param("headPicUrl", "").isEmpty()) {
                user.addProperty("headPicUrl", call.param("headPicUrl"));
            }
            user.addProperty("nickName", nickName);
            user.addProperty("sex", sex);
            call.message = "保存成功";
            return null;
        });
        server.on("messageCount", call -> obj("count",
                messages(call.user(), call).stream().filter(m -> n(m, "isRead") == 0).count()));
        server.on("messageList", call -> {
            List<JsonObject> list = messages(call.user(), call).stream().map(m -> obj("id", s(m, "id"), "isRead", n(m, "isRead"),
                    "sendTimeStr", s(m, "sendTime"), "content", obj("title", s(m, "title"), "content", s(m, "content"),
                            "templateid", n(m, "templateid"), "extraData", m.get("extraData")))).collect(Collectors.toList());
            // Newest first, paged; totalCount is all of the caller's messages of that appType.
            return page(call, "messages", list);
        });
        server.on("setMessageIsRead", call -> {
            // messageUserId is looked up as the message's own id, and the message must belong to
            // the caller.
            JsonObject m = store.byId("messages", call.param("messageUserId"));
            if (m == null || !s(m, "userId").equals(s(call.user(), "id"))) {
                throw no("消息不存在");
            }
            m.addProperty("isRead", 1);
            return null;
        });
        // The app URL-encodes the text itself before the form encoding: decoded once more here.
        server.on("submitAdvice", call -> {
            JsonObject user = call.user();
            // Length is checked on the decoded, trimmed text, in Java chars.
            String content = URLDecoder.decode(call.param("content", ""), StandardCharsets.UTF_8).trim();
            if (content.isEmpty()) {
                throw no("您还未填写反馈内容");
            }
            if (content.length() > 200) {
                throw no("最多输入200个字符");
            }
            store.insert("feedback", obj("userId", s(user, "id"), "type", call.intParam("type", 1), "content", content,
                    "mobile", call.param("mobile", ""), "time", now()));
            call.message = "感谢您的反馈";
            return null;
        });
        // isLatest 1 (a newer version exists) opens the app's update dialog; path serves the package
        // (or is the published row's own "path").
        server.on("getVersionUpgradeInfo", call -> {
            JsonObject latest = null;
            for (JsonObject v : rows("appVersions", r -> true)) {
                // The highest version by number wins; among equal versions the first row stays.
                if (latest == null || compareVersions(s(v, "version"), s(latest, "version")) > 0) {
                    latest = v;
                }
            }
            if (latest == null) {
                throw no("暂无版本信息");
            }
            String version = s(latest, "version");
            // The row's own path wins. Otherwise a small package file is saved once per version
            // and reused on later calls.
            String path = latest.has("path") ? s(latest, "path") : versionFiles.computeIfAbsent(version, v -> server.saveFile("service-provider-" + v + ".apk",
                    ("service-provider " + v).getBytes(StandardCharsets.UTF_8)));
            return obj("id", n(latest, "id"), "version", version, "type", n(latest, "type"), "status", n(latest, "status"),
                    "content", s(latest, "content"), "path", path,
                    "isLatest", compareVersions(version, call.param("versionNo", "0")) > 0 ? 1 : 0);
        });
    }

    private List<JsonObject> messages(JsonObject user, BackendServer.Call call) {
        // appType is compared as text, so a stored number 1 matches the default "1".
        List<JsonObject> list = rows("messages", m -> s(m, "userId").equals(s(user, "id"))
                && s(m, "appType").equals(call.param("appType", "1")));
        // Sorted by sendTime, then id, and the whole order reversed: newest first, and at equal
        // times the higher id first.
        list.sort(Comparator.comparing((JsonObject m) -> s(m, "sendTime")).thenComparing(m -> n(m, "id")).reversed());
        return list;
    }

    private static int compareVersions(String a, String b) {
        // Parts are compared as numbers, and a missing part counts as 0. "1.2" equals "1.2.0", and
        // "1.10" beats "1.9" (10 > 9), where text order would say the opposite. A non-numeric part
        // throws NumberFormatException.
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }
}
