/*
 * The backend replacement's service keys (shared/contract/account-main.md §2.7–2.11): home badges, the shop
 * dashboard and its initialisation steps, appointments, diagnoses and work orders. A technician sees the
 * appointments given to him and the open ones of his shop; a shop owner all of his shop's. Car owners have
 * no app here: an owner's consent to a technician's request (applyForOwnerInfo) is taken as given at once.
 */
package com.garbedor.backend;

import com.garbedor.backend.BackendServer.Call;
import com.garbedor.backend.BackendServer.Refusal;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static com.garbedor.backend.AccountApis.json;
import static com.garbedor.backend.AccountApis.n;
import static com.garbedor.backend.AccountApis.no;
import static com.garbedor.backend.AccountApis.now;
import static com.garbedor.backend.AccountApis.obj;
import static com.garbedor.backend.AccountApis.s;

final class ServiceApis {
    private static final Map<Integer, String> APPOINT_STATUS = Map.of(0, "全部", 1, "待确认", 2, "待进店", 3, "已接待", 4, "已取消");
    private static final Map<Integer, String> SHEET_STATUS = Map.of(0, "全部", 13, "施工中", 14, "待付款", 15, "已完成");
    private static final DateTimeFormatter SHORT = DateTimeFormatter.ofPattern("MM/dd HH:mm");
    /** Minutes a technician has to confirm an appointment he grabbed before it is cancelled. */
    private static final long CONFIRM_MINUTES = 30;

    private final AccountApis a;
    private final BackendServer server;
    private final Store store;

    ServiceApis(AccountApis account) {
        this.a = account;
        this.server = account.server;
        this.store = account.store;
    }

    void register() {
        shopHome();
        appointments();
        diagnoses();
        worksheets();
    }

    /** The shop's face as the appointment detail shows it, from the shop row (business keys) or the merchant. */
    static JsonObject shop(AccountApis a, JsonObject merchant) {
        JsonObject shop = merchant == null ? null : a.store.find("shops", "merchantId", s(merchant, "id"));
        String name = !s(shop, "name").isEmpty() ? s(shop, "name") : !s(merchant, "shopName").isEmpty() ? s(merchant, "shopName") : s(merchant, "companyName");
        return obj("shopName", name, "merchantId", s(merchant, "id"), "merchantName", s(merchant, "companyName"),
                "shopAddress", s(shop, "contactAddr"), "shopMobile", s(shop, "contactMobile"), "longitude", s(shop, "longitude"),
                "latitude", s(shop, "latitude"), "signboardPic", a.img(shop, "signboardPic"),
                "shopBusinessTime", s(shop, "businessStartTime").isEmpty() ? "" : s(shop, "businessStartTime") + "-" + s(shop, "businessEndTime"));
    }

    /** The statuses asked for in "jsonArrayString" ({"statusList":[1,2,0]}). */
    private static List<Integer> statusList(Call call) throws Refusal {
        List<Integer> list = new ArrayList<>();
        json(call, "jsonArrayString").getAsJsonArray("statusList").forEach(e -> list.add(e.getAsInt()));
        return list;
    }

    private static List<JsonObject> counts(List<Integer> statuses, List<JsonObject> rows, Map<Integer, String> names) {
        return statuses.stream().map(st -> obj("status", st, "statusName", names.get(st),
                "count", rows.stream().filter(r -> st == 0 || n(r, "status") == st).count())).collect(Collectors.toList());
    }

    private static String time(JsonObject row, String field, DateTimeFormatter format) {
        return s(row, field).isEmpty() ? "" : LocalDateTime.parse(s(row, field), AccountApis.MINUTE).format(format);
    }

    private static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** The car with its owner, as the appointment, diagnosis and work-order answers carry it. */
    private JsonObject carInfo(String carId) {
        JsonObject car = store.byId("cars", carId);
        JsonObject owner = store.byId("carOwners", s(car, "ownerId"));
        return obj("carId", s(car, "id"), "carLicense", s(car, "carLicense"), "carStyleName", s(car, "carStyleName"),
                "carLogo", a.img(store.byId("carBrands", s(car, "brandId")), "logo"), "travelDistance", n(car, "travelDistance"),
                "oilGaugeType", n(car, "oilGaugeType"), "oilGauge", s(store.byId("oilGauges", s(car, "oilGaugeType")), "name"),
                "ownerId", s(owner, "id"), "ownerName", s(owner, "name"), "ownerMobile", s(owner, "mobile"), "ownerPic", a.img(owner, "pic"));
    }

    private List<JsonObject> approvedTechnicians(String merchantId) {
        return a.rows("technicians", t -> s(t, "merchantId").equals(merchantId) && n(t, "joinStatus") == 2);
    }

    private List<JsonObject> approvedStations(String merchantId) {
        return a.rows("stations", st -> s(st, "merchantId").equals(merchantId) && (n(st, "auditStatus") == 1 || n(st, "auditStatus") == 3));
    }

    /** A station is busy while a work order in progress (13) stands on it. */
    private boolean busy(String merchantId, String stationNo) {
        return !a.rows("worksheets", w -> s(w, "merchantId").equals(merchantId) && s(w, "stationNo").equals(stationNo)
                && n(w, "status") == 13).isEmpty();
    }

    // ---------------------------------------------------------------- shop dashboard and initialisation

    private void shopHome() {
        server.on("queryShopHomePage", call -> {
            JsonObject m = a.merchant(call);
            JsonObject shop = store.find("shops", "merchantId", s(m, "id"));
            List<JsonObject> appointments = appointments(call, true);
            List<JsonObject> sheets = a.rows("worksheets", w -> s(w, "merchantId").equals(s(m, "id")));
            return obj("name", s(shop(a, m), "shopName"), "status", "2".equals(s(shop, "auditStatus")) ? "1" : "-1",
                    "signboardPic", s(shop, "signboardPic"), "businessStartTime", s(shop, "businessStartTime"),
                    "businessEndTime", s(shop, "businessEndTime"),
                    "allocatedQuantity", count(appointments, ap -> n(ap, "status") == 1),
                    "tobeDispatched", count(appointments, ap -> n(ap, "status") == 1 && s(ap, "technicianId").isEmpty()),
                    "storesNum", count(appointments, ap -> n(ap, "status") == 3),
                    "tobePaid", count(sheets, w -> n(w, "status") == 14),
                    "orderNumber", String.valueOf(sheets.size()), "hasbeenCompleted", count(sheets, w -> n(w, "status") == 15),
                    "score", s(m, "score"), "evaluationNum", s(m, "evaluationNum"), "shopType", s(m, "shopType"),
                    // both flags read as "still to do": the shop is not initialised / has no station yet
                    "shopIsInitialized", String.valueOf(!"true".equals(s(m, "shopInitialized"))),
                    "stationIsInitialized", String.valueOf(a.rows("stations", st -> s(st, "merchantId").equals(s(m, "id"))).isEmpty()));
        });
        server.on("queryStep", call -> initSteps(a.merchant(call)));
        server.on("saveStep", call -> {
            JsonObject m = a.merchant(call);
            JsonObject steps = initSteps(m);
            for (String step : new String[]{"shopAuditStatus", "technicianAuditStatus", "carStatus"}) {
                if (!"0".equals(s(steps, step))) {
                    throw no("请先完成门店信息、技师管理和车型配置");
                }
            }
            m.addProperty("shopInitialized", true);
            steps.addProperty("data", "true");
            return steps;
        });
    }

    private static String count(List<JsonObject> rows, Predicate<JsonObject> filter) {
        return String.valueOf(rows.stream().filter(filter).count());
    }

    /** The three set-up steps of a shop ("0" = done): shop information saved, a technician approved, main brands chosen. */
    private JsonObject initSteps(JsonObject m) {
        JsonObject shop = store.find("shops", "merchantId", s(m, "id"));
        JsonElement brands = shop == null ? null : shop.get("brandIds");
        return obj("merchantId", s(m, "id"), "shopAuditStatus", "true".equals(s(shop, "saved")) ? "0" : "1",
                "technicianAuditStatus", approvedTechnicians(s(m, "id")).isEmpty() ? "1" : "0",
                "carStatus", brands != null && brands.isJsonArray() && brands.getAsJsonArray().size() > 0 ? "0" : "1");
    }

    // ---------------------------------------------------------------- appointments

    /** The appointments the caller sees, newest first; an unconfirmed one past its time is cancelled first. */
    private List<JsonObject> appointments(Call call, boolean shop) throws Refusal {
        JsonObject t = shop ? null : a.technician(call);
        String merchantId = shop ? s(a.merchant(call), "id") : s(t, "merchantId");
        List<JsonObject> list = a.rows("appointments", ap -> s(ap, "merchantId").equals(merchantId)
                && (shop || s(ap, "technicianId").equals(s(t, "id")) || open(ap)));
        long nowMillis = System.currentTimeMillis();
        for (JsonObject ap : list) {
            if (n(ap, "status") == 1 && ap.has("autoCancelAt") && ap.get("autoCancelAt").getAsLong() < nowMillis) {
                ap.addProperty("status", 4);
                ap.addProperty("cancelCause", "超时未确认，系统已自动取消");
                ap.remove("autoCancelAt");
            }
        }
        list.sort((x, y) -> s(y, "createTime").compareTo(s(x, "createTime")));
        return list;
    }

    private static boolean open(JsonObject ap) {
        return n(ap, "status") == 1 && n(ap, "canGrab") == 1;
    }

    private JsonObject appointment(Call call, boolean shop) throws Refusal {
        String code = call.required("appointCode", "预约单号不能为空");
        for (JsonObject ap : appointments(call, shop)) {
            if (s(ap, "appointCode").equals(code)) {
                return ap;
            }
        }
        throw no("预约不存在");
    }

    private static long countdown(JsonObject ap) {
        return ap.has("autoCancelAt") ? Math.max(0, (ap.get("autoCancelAt").getAsLong() - System.currentTimeMillis()) / 1000) : 0;
    }

    private JsonObject listEntry(JsonObject ap, boolean shop) {
        String end = n(ap, "expectedMaintainTime") == 0 ? "" : "-" + LocalDateTime.parse(s(ap, "appointTime"), AccountApis.MINUTE)
                .plusMinutes(n(ap, "expectedMaintainTime")).format(DateTimeFormatter.ofPattern("HH:mm"));
        return obj("appointCode", s(ap, "appointCode"), "status", n(ap, "status"), "statusName", APPOINT_STATUS.get(n(ap, "status")),
                "createTimeStr", time(ap, "createTime", SHORT), "appointTimeStr", time(ap, "appointTime", SHORT) + end,
                "canGrab", !shop && open(ap) ? 1 : 0, "autoCancelCountdownSec", countdown(ap), "carInfo", carInfo(s(ap, "carId")));
    }

    private JsonObject detail(JsonObject ap, boolean shop) {
        String merchantId = s(ap, "merchantId");
        JsonObject tech = store.byId("technicians", s(ap, "technicianId"));
        JsonObject answer = listEntry(ap, shop);
        int minutes = n(ap, "expectedMaintainTime");
        String[] same = {"cancelCause", "stationNo", "serviceTypeName", "remark"};
        for (String field : same) {
            answer.addProperty(field, s(ap, field));
        }
        answer.addProperty("canCancel", n(ap, "status") == 1 || n(ap, "status") == 2 ? 1 : 0);
        answer.addProperty("appointTimeStr", s(ap, "appointTime"));
        answer.addProperty("createTimeStr", s(ap, "createTime"));
        answer.addProperty("expectedMaintainTime", minutes);
        answer.addProperty("expectedMaintainTimeStr", minutes == 0 ? "" : minutes / 60 + "小时" + minutes % 60 + "分钟");
        answer.addProperty("technicianName", tech == null ? null : s(tech, "name"));
        answer.addProperty("technicianPic", tech == null ? "" : a.img(tech, "headPictureUrl"));
        answer.addProperty("technicianMobile", s(store.byId("users", s(tech, "userId")), "phone"));
        answer.add("shopInfo", shop(a, store.byId("merchants", merchantId)));
        answer.add("technicians", AccountApis.GSON.toJsonTree(approvedTechnicians(merchantId).stream().filter(t -> n(t, "technicianTypeId") == 10)
                .map(t -> obj("selected", s(t, "id").equals(s(ap, "technicianId")) ? 1 : 0, "technicianId", n(t, "id"),
                        "technicianName", s(t, "name"), "technicianPic", a.img(t, "headPictureUrl"))).collect(Collectors.toList())));
        answer.add("stations", AccountApis.GSON.toJsonTree(approvedStations(merchantId).stream().map(st -> {
            JsonArray pictures = st.has("pictures") ? st.getAsJsonArray("pictures") : new JsonArray();
            return obj("selected", s(st, "stationNo").equals(s(ap, "stationNo")) ? 1 : 0, "stationId", n(st, "id"),
                    "stationNo", s(st, "stationNo"), "stationPic", pictures.size() > 0 ? pictures.get(0).getAsString() : a.picture,
                    "score", s(st, "score"), "commentNum", s(st, "commentNum"), "isAvailable", 1,
                    "serviceNum", String.valueOf(a.rows("worksheets", w -> s(w, "merchantId").equals(merchantId)
                            && s(w, "stationNo").equals(s(st, "stationNo"))).size()),
                    "stationStatus", busy(merchantId, s(st, "stationNo")) ? 1 : 0);
        }).collect(Collectors.toList())));
        return answer;
    }

    private void appointments() {
        for (boolean shop : new boolean[]{false, true}) {
            server.on(shop ? "merchantappointmentList" : "appointmentList", call -> {
                int status = call.intParam("status", 0);
                return AccountApis.page(call, "appointList", appointments(call, shop).stream().filter(ap -> status == 0 || n(ap, "status") == status)
                        .map(ap -> listEntry(ap, shop)).collect(Collectors.toList()));
            });
            server.on(shop ? "merchantappointCount" : "appointNum", call ->
                    obj("statusList", counts(statusList(call), appointments(call, shop), APPOINT_STATUS)));
            server.on(shop ? "merchantappointdetail" : "appointDetail", call -> detail(appointment(call, shop), shop));
            server.on(shop ? "merchantConfirm" : "confirmAppoint", call -> confirm(call, shop));
            server.on(shop ? "merchantCancel" : "cancelAppoint", call -> {
                JsonObject ap = appointment(call, shop);
                if (open(ap) && !shop || n(ap, "status") != 1 && n(ap, "status") != 2) {
                    throw no("该预约当前不能取消");
                }
                JsonObject reason = store.find("cancelReasons", "key", call.param("cancelReasonKey", "-"));
                if (reason == null) {
                    throw no("请选择取消原因");
                }
                String remark = call.param("cancelRemark", "").trim();
                ap.addProperty("status", 4);
                ap.addProperty("canGrab", 0);
                ap.addProperty("cancelCause", s(reason, "value") + (remark.isEmpty() ? "" : "：" + remark));
                ap.remove("autoCancelAt");
                call.message = "预约已取消";
                return null;
            });
            // Confirming needs a station of the shop (the app never asks this).
            server.on(shop ? "merchantCanConfirm" : "canConfirm", call -> {
                String merchantId = shop ? s(a.merchant(call), "id") : s(a.technician(call), "merchantId");
                if (approvedStations(merchantId).isEmpty()) {
                    throw no("无工位，请完善工位信息");
                }
                return null;
            });
        }
        server.on("grabAppoint", call -> {
            JsonObject t = a.technician(call);
            String code = call.required("appointCode", "预约单号不能为空");
            // looked up in his whole shop: one another technician took first is refused as taken
            JsonObject ap = a.rows("appointments", r -> s(r, "appointCode").equals(code) && s(r, "merchantId").equals(s(t, "merchantId")))
                    .stream().findFirst().orElseThrow(() -> no("预约不存在"));
            if (!open(ap)) {
                throw no("该预约已被抢");
            }
            ap.addProperty("technicianId", s(t, "id"));
            ap.addProperty("canGrab", 0);
            ap.addProperty("autoCancelAt", System.currentTimeMillis() + CONFIRM_MINUTES * 60_000);
            call.message = "抢单成功";
            return null;
        });
        server.on("cancelReasonList", call -> obj("reasonList", store.table("cancelReasons")));
    }

    /** confirmAppoint / merchantConfirm: technician, station, arrival time and duration; status 1 => 2. */
    private Object confirm(Call call, boolean shop) throws Refusal {
        JsonObject ap = appointment(call, shop);
        String merchantId = s(ap, "merchantId");
        if (n(ap, "status") != 1 || !shop && open(ap)) {
            throw no("该预约当前不能确认");
        }
        JsonObject tech = store.byId("technicians", call.param("technicianId", "-"));
        if (tech == null || !approvedTechnicians(merchantId).contains(tech) || n(tech, "technicianTypeId") != 10) {
            throw no("请选择诊断师");
        }
        String stationNo = call.param("stationNo", "");
        if (approvedStations(merchantId).stream().noneMatch(st -> s(st, "stationNo").equals(stationNo))) {
            throw no("请选择工位");
        }
        if (busy(merchantId, stationNo)) {
            throw no("该工位正在施工，请选择其他工位");
        }
        LocalDateTime arrival;
        try {
            arrival = LocalDateTime.parse(call.param("appointTimeStr", ""), AccountApis.MINUTE);
        } catch (RuntimeException e) {
            throw no("请选择到店时间");
        }
        if (!arrival.isAfter(LocalDateTime.now())) {
            throw no("到店时间不能早于当前时间");
        }
        int minutes = call.intParam("maintenanceTime", 0);
        if (minutes <= 0) {
            throw no("未选择维修时间");
        }
        ap.addProperty("status", 2);
        ap.addProperty("canGrab", 0);
        ap.addProperty("technicianId", s(tech, "id"));
        ap.addProperty("stationNo", stationNo);
        ap.addProperty("appointTime", arrival.format(AccountApis.MINUTE));
        ap.addProperty("expectedMaintainTime", minutes);
        ap.remove("autoCancelAt");
        JsonObject extra = obj("appointCode", s(ap, "appointCode"));
        if (shop) {
            AccountApis.message(store, s(tech, "userId"), 1, 201001, "新的预约",
                    "门店为您安排了预约（" + s(ap, "appointCode") + "），请按时接待。", extra);
        } else {
            AccountApis.message(store, s(store.byId("merchants", merchantId), "userId"), 3, 202001, "预约已确认",
                    s(tech, "name") + "已确认预约（" + s(ap, "appointCode") + "）。", extra);
        }
        call.message = "预约已确认";
        return null;
    }

    // ---------------------------------------------------------------- diagnoses

    /** The check-list catalogue, with the answers of the diagnosis when one is given (itemId = the plan item's id). */
    private List<JsonObject> plans(JsonObject diagnosis) {
        Map<String, JsonObject> answers = new HashMap<>();
        if (diagnosis != null) {
            diagnosis.getAsJsonArray("items").forEach(i -> answers.put(s(i.getAsJsonObject(), "planId"), i.getAsJsonObject()));
        }
        List<JsonObject> groups = new ArrayList<>();
        for (JsonObject plan : a.rows("diagnosisPlans", p -> true)) {
            List<JsonObject> items = new ArrayList<>();
            plan.getAsJsonArray("items").forEach(e -> {
                JsonObject answer = answers.get(s(e.getAsJsonObject(), "planId"));
                items.add(obj("itemId", n(e.getAsJsonObject(), "planId"), "itemName", s(e.getAsJsonObject(), "itemName"),
                        "planId", n(e.getAsJsonObject(), "planId"), "type", n(plan, "type"), "remark", s(answer, "remark"),
                        "resultType", n(answer, "resultType")));
            });
            groups.add(obj("type", n(plan, "type"), "name", s(plan, "name"), "iconUrl", a.picture, "totalCount", items.size(),
                    "completeCount", items.stream().filter(i -> n(i, "resultType") != 0).count(), "items", items));
        }
        return groups;
    }

    /** The check items' names by plan item id. */
    private Map<String, String> planNames() {
        Map<String, String> names = new HashMap<>();
        a.rows("diagnosisPlans", p -> true).forEach(p -> p.getAsJsonArray("items").forEach(i -> names.put(s(i.getAsJsonObject(), "planId"),
                s(i.getAsJsonObject(), "itemName"))));
        return names;
    }

    /** The diagnosis: a technician's own, or one of the owner's shop. */
    private JsonObject diagnosis(Call call, String id, boolean shop) throws Refusal {
        JsonObject d = store.byId("diagnoses", id);
        boolean mine = d != null && (shop ? s(d, "merchantId").equals(s(a.merchant(call), "id"))
                : s(d, "technicianId").equals(s(a.technician(call), "id")));
        if (!mine) {
            throw no("诊断单不存在");
        }
        return d;
    }

    /** Takes the km, oil gauge, damage dots and answered items of a submitted diagnosis into the row. */
    private void fill(JsonObject d, JsonObject given) throws Refusal {
        JsonObject car = given.getAsJsonObject("carInfo");
        try {
            d.addProperty("travelDistance", (int) Double.parseDouble(s(car, "travelDistance")));
        } catch (NumberFormatException e) {
            throw no("当前行驶公里数为空");
        }
        if (store.byId("oilGauges", s(car, "oilGaugeType")) == null) {
            throw no("请选择油表");
        }
        d.addProperty("oilGaugeType", n(car, "oilGaugeType"));
        if (given.has("appearanceGrids")) {
            JsonArray grids = new JsonArray();
            for (JsonElement e : given.getAsJsonArray("appearanceGrids")) {
                JsonObject g = e.getAsJsonObject();
                grids.add(obj("id", g.has("id") ? g.get("id").getAsLong() : store.nextId(), "type", n(g, "type"),
                        "x", g.get("x").getAsFloat(), "y", g.get("y").getAsFloat()));
            }
            d.add("appearanceGrids", grids);
        }
        if (given.has("items")) {
            Map<String, JsonObject> items = new HashMap<>();
            d.getAsJsonArray("items").forEach(i -> items.put(s(i.getAsJsonObject(), "planId"), i.getAsJsonObject()));
            for (JsonElement e : given.getAsJsonArray("items")) {
                JsonObject i = e.getAsJsonObject();
                if (!planNames().containsKey(s(i, "planId")) || n(i, "resultType") != 10 && n(i, "resultType") != 11) {
                    throw no("检查项目有误");
                }
                items.put(s(i, "planId"), obj("itemId", n(i, "planId"), "planId", n(i, "planId"), "type", n(i, "type"),
                        "resultType", n(i, "resultType"), "remark", s(i, "remark")));
            }
            d.add("items", AccountApis.GSON.toJsonTree(new ArrayList<>(items.values())));
        }
        d.addProperty("remark", s(given, "remark"));
        JsonObject row = store.byId("cars", s(d, "carId"));
        row.addProperty("travelDistance", n(d, "travelDistance"));
        row.addProperty("oilGaugeType", n(d, "oilGaugeType"));
    }

    private void diagnoses() {
        server.on("carOilGauge", call -> obj("carOilGauges", store.table("oilGauges")));
        server.on("diagnosisPlans", call -> obj("diagnosisPlans", plans(null)));
        server.on("diagnoseDetailItems", call -> obj("diagnosisItems", plans(diagnosis(call, call.param("diagnosisId", "-"), false))));
        // From an appointment to receive ("开始接待") or from an owner's consent (message 200001: carId, ownerId).
        server.on("initDiagnosis", call -> {
            a.technician(call);
            String carId = call.param("carId", "");
            String appointCode = "";
            if (!call.param("appointCode", "").isEmpty()) {
                JsonObject ap = appointment(call, false);
                carId = s(ap, "carId");
                appointCode = s(ap, "appointCode");
            } else if (!s(store.byId("cars", carId), "ownerId").equals(call.param("ownerId", "-"))) {
                throw no("车辆信息不存在");
            }
            return obj("diagnosisId", "", "appointCode", appointCode, "carInfo", carInfo(carId),
                    "items", new JsonArray(), "appearanceGrids", new JsonArray(), "remark", "");
        });
        // The diagnosis opens a work order in progress (13) on the appointment's station; the appointment is received (3).
        server.on("diagnoseSubmit", call -> {
            JsonObject t = a.technician(call);
            JsonObject given = json(call, "diagnosis");
            JsonObject car = given.getAsJsonObject("carInfo");
            JsonObject ap = null;
            JsonObject consent = null;
            if (!s(given, "appointCode").isEmpty()) {
                ap = a.rows("appointments", r -> s(r, "appointCode").equals(s(given, "appointCode"))).stream().findFirst().orElse(null);
                if (ap == null || n(ap, "status") != 2 || !s(ap, "technicianId").equals(s(t, "id"))) {
                    throw no("该预约当前不能接待");
                }
            } else {
                consent = a.rows("ownerConsents", c -> s(c, "technicianId").equals(s(t, "id")) && s(c, "carId").equals(s(car, "carId"))
                        && s(c, "ownerId").equals(s(car, "ownerId")) && !c.has("used")).stream().findFirst().orElse(null);
                if (consent == null) {
                    throw no("该消息已经失效，请重新新增工单！");
                }
            }
            String carId = ap != null ? s(ap, "carId") : s(consent, "carId");
            JsonObject d = obj("carId", carId, "ownerId", s(store.byId("cars", carId), "ownerId"), "appointCode", s(given, "appointCode"),
                    "technicianId", s(t, "id"), "merchantId", s(t, "merchantId"), "appearanceGrids", new JsonArray(), "items", new JsonArray());
            fill(d, given);
            store.insert("diagnoses", d);
            String start = now();
            int minutes = ap == null ? 0 : n(ap, "expectedMaintainTime");
            JsonObject sheet = store.insert("worksheets", obj("merchantId", s(t, "merchantId"), "technicianId", s(t, "id"), "carId", carId,
                    "diagnosisId", s(d, "id"), "status", 13, "stationNo", s(ap, "stationNo"), "createTime", start,
                    "expectedTime", minutes == 0 ? "" : LocalDateTime.parse(start, AccountApis.MINUTE).plusMinutes(minutes).format(AccountApis.MINUTE)));
            sheet.addProperty("worksheetCode", "WS" + s(sheet, "id"));
            if (ap != null) {
                ap.addProperty("status", 3);
            } else {
                consent.addProperty("used", true);
            }
            call.message = "提交成功";
            return null;
        });
        server.on("diagnoseModify", call -> {
            JsonObject given = json(call, "diagnosis");
            JsonObject d = diagnosis(call, s(given, "diagnosisId"), false);
            if (!a.rows("worksheets", w -> s(w, "diagnosisId").equals(s(d, "id")) && n(w, "status") != 13).isEmpty()) {
                throw no("工单已完成，不能修改诊断信息");
            }
            fill(d, given);
            call.message = "修改成功";
            return null;
        });
        for (boolean shop : new boolean[]{false, true}) {
            server.on(shop ? "merchantdiagnosisdetail" : "diagnoseDetail", call -> {
                JsonObject d = diagnosis(call, call.param("diagnosisId", "-"), shop);
                JsonObject car = carInfo(s(d, "carId"));
                Map<String, String> names = planNames();
                List<JsonObject> items = new ArrayList<>();
                d.getAsJsonArray("items").forEach(i -> items.add(obj("itemId", n(i.getAsJsonObject(), "itemId"),
                        "itemName", names.get(s(i.getAsJsonObject(), "planId")), "resultType", n(i.getAsJsonObject(), "resultType"),
                        "remark", s(i.getAsJsonObject(), "remark"))));
                return obj("carInfo", obj("carLicense", s(car, "carLicense"), "carLogo", s(car, "carLogo"), "ownerName", s(car, "ownerName"),
                        "travelDistance", n(d, "travelDistance"), "oilGaugeType", n(d, "oilGaugeType"),
                        "oilGauge", s(store.byId("oilGauges", s(d, "oilGaugeType")), "name")),
                        "appearanceGrids", d.get("appearanceGrids"), "items", items, "remark", s(d, "remark"));
            });
        }
    }

    // ---------------------------------------------------------------- work orders

    private List<JsonObject> worksheets(Call call, boolean shop) throws Refusal {
        String owner = shop ? s(a.merchant(call), "id") : s(a.technician(call), "id");
        List<JsonObject> list = a.rows("worksheets", w -> s(w, shop ? "merchantId" : "technicianId").equals(owner));
        list.sort((x, y) -> s(y, "createTime").compareTo(s(x, "createTime")));
        return list;
    }

    private JsonObject sheetEntry(JsonObject w) {
        JsonObject tech = store.byId("technicians", s(w, "technicianId"));
        return obj("worksheetCode", s(w, "worksheetCode"), "status", n(w, "status"), "statusName", SHEET_STATUS.get(n(w, "status")),
                "carInfo", carInfo(s(w, "carId")), "expectedTimeStr", s(w, "expectedTime"), "createTimeStr", s(w, "createTime"),
                "diagnosisId", s(w, "diagnosisId"), "technicianName", s(tech, "name"), "stationNo", s(w, "stationNo"),
                "technicianMobile", s(store.byId("users", s(tech, "userId")), "phone"));
    }

    private void worksheets() {
        for (boolean shop : new boolean[]{false, true}) {
            server.on(shop ? "merchantworkmentList" : "getOrderList", call -> {
                int status = call.intParam("status", 0);
                return AccountApis.page(call, "worksheetList", worksheets(call, shop).stream()
                        .filter(w -> status == 0 || n(w, "status") == status).map(this::sheetEntry).collect(Collectors.toList()));
            });
            server.on(shop ? "merchantworkdetail" : "requestOrderDetail", call -> {
                String code = call.required("worksheetCode", "工单不存在");
                JsonObject w = worksheets(call, shop).stream().filter(r -> s(r, "worksheetCode").equals(code)).findFirst()
                        .orElseThrow(() -> no("工单不存在"));
                JsonObject answer = sheetEntry(w);
                JsonArray services = w.has("serviceItems") ? w.getAsJsonArray("serviceItems") : new JsonArray();
                JsonArray materials = w.has("materialItems") ? w.getAsJsonArray("materialItems") : new JsonArray();
                BigDecimal taskTime = BigDecimal.ZERO;
                BigDecimal material = BigDecimal.ZERO;
                for (JsonElement e : services) {
                    taskTime = taskTime.add(new BigDecimal(s(e.getAsJsonObject(), "moneyAmount")));
                }
                for (JsonElement e : materials) {
                    material = material.add(new BigDecimal(s(e.getAsJsonObject(), "moneyAmount")));
                }
                BigDecimal total = taskTime.add(material);
                for (String fee : new String[]{"diagnosisFee", "deviceFee", "stationFee", "taxFee", "logisticFee"}) {
                    BigDecimal value = new BigDecimal(s(w, fee).isEmpty() ? "0" : s(w, fee));
                    answer.addProperty(fee, money(value));
                    total = total.add(value);
                }
                answer.addProperty("taskTimeFee", money(taskTime));
                answer.addProperty("materialFee", money(material));
                answer.addProperty("totalFee", money(total));
                answer.addProperty("completeRemark", s(w, "completeRemark"));
                answer.addProperty("canModify", n(w, "status") == 13 ? 1 : 0);
                answer.add("shopInfo", obj("shopName", s(shop(a, store.byId("merchants", s(w, "merchantId"))), "shopName")));
                answer.add("serviceItems", services);
                answer.add("materialItems", materials);
                return answer;
            });
        }
        server.on("workOrderCount", call -> {
            int status = call.intParam("status", 0);
            return obj("count", worksheets(call, false).stream().filter(w -> status == 0 || n(w, "status") == status).count());
        });
        server.on("merchantworkCount", call -> obj("statusList", counts(statusList(call), worksheets(call, true), SHEET_STATUS)));
        // The owner has no app here: his consent is taken as given, and the technician gets message 200001.
        server.on("applyForOwnerInfo", call -> {
            JsonObject t = a.technician(call);
            JsonObject owner = store.find("carOwners", "mobile", call.required("mobile", "手机号为空"));
            if (owner == null) {
                throw no("该手机号还未注册，请重新输入");
            }
            JsonObject car = store.find("cars", "ownerId", s(owner, "id"));
            if (car == null) {
                throw no("该车主还没有添加车辆");
            }
            store.insert("ownerConsents", obj("technicianId", s(t, "id"), "ownerId", s(owner, "id"), "carId", s(car, "id")));
            AccountApis.message(store, s(t, "userId"), 1, 200001, "车主已授权",
                    s(owner, "name") + "已同意您查看车辆" + s(car, "carLicense") + "的信息，请开始诊断。",
                    obj("carId", s(car, "id"), "ownerId", n(owner, "id")));
            call.message = "等待车主确认";
            return null;
        });
    }
}
