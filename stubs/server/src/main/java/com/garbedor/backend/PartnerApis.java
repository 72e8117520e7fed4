/*
 * The backend replacement's partner and income/expense book keys (shared/contract/business.md §3, §4), with
 * the label dictionaries of getPartnerResources. Partners are rows of "partners" keyed by merchantId: the
 * shop's own member entry (memberType "1", made on first use) and person partners (memberType "0"), each
 * with a bonus account whose credits and settlements are rows of "bonusFlows".
 */
package com.garbedor.backend;

import com.garbedor.backend.BackendServer.Call;
import com.garbedor.backend.BackendServer.Refusal;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

import static com.garbedor.backend.BusinessApis.day;
import static com.garbedor.backend.BusinessApis.dayPage;
import static com.garbedor.backend.BusinessApis.decimal;
import static com.garbedor.backend.BusinessApis.form;
import static com.garbedor.backend.BusinessApis.money;
import static com.garbedor.backend.BusinessApis.newestFirst;
import static com.garbedor.backend.AccountApis.obj;
import static com.garbedor.backend.BusinessApis.result;
import static com.garbedor.backend.AccountApis.s;

final class PartnerApis {
    private static final String[] PARTNER_STATUS = {"未关联", "已申请", "已关联", "已拒绝", "已取消关联", "对方删除我", "我删除对方"};
    private static final BigDecimal HUNDRED = BigDecimal.valueOf(100);

    private final BusinessApis apis;
    private final BackendServer server;
    private final Store store;

    PartnerApis(BusinessApis apis) {
        this.apis = apis;
        this.server = apis.server;
        this.store = apis.store;
    }

    void register() {
        server.on("getPartnerResources", call -> {
            String type = call.param("type", "");
            JsonArray list = new JsonArray();
            for (JsonObject label : store.where("resourceLabels", "type", type)) {
                list.add("2".equals(type) ? obj("id", s(label, "id"), "name", s(label, "name"), "selectstatus", false)
                        : obj("id", s(label, "id"), "name", s(label, "name"), "selectStatus", "0"));
            }
            return list;
        });
        partners();
        bonus();
        book();
    }

    // ---- partners ----

    private void partners() {
        server.on("getPartnerList", call -> {
            String merchantId = apis.mid(call);
            JsonArray list = new JsonArray();
            list.add(view(shopMember(merchantId)));
            for (JsonObject partner : store.where("partners", "merchantId", merchantId)) {
                if ("0".equals(s(partner, "memberType"))) {
                    list.add(view(partner));
                }
            }
            return list;
        });
        server.on("getPartnerDetails", call -> view(partner(call, true)));
        server.on("getPartnerBasicsInfo", call -> view(partner(call, true)));
        server.on("searchPartner", call -> {
            String merchantId = apis.mid(call);
            JsonObject user = store.find("users", "phone", call.param("phone", ""));
            if (user == null) {
                return obj("isReg", false, "isPartner", false, "phone", call.param("phone"));
            }
            JsonObject partner = livePartner(merchantId, s(user, "id"));
            return obj("userId", s(user, "id"), "shopId", s(apis.shopRow(merchantId), "id"), "name", s(user, "name"),
                    "phone", s(user, "phone"), "nickname", s(user, "nickName"), "headPicUrl", s(user, "headPicUrl"),
                    "isReg", true, "isPartner", partner != null, "partnerId", s(partner, "id"),
                    "partnerStatus", s(partner, "partnerStatus"), "accountId", s(partner, "accountId"),
                    "partnerStatusName", partner == null ? "" : PARTNER_STATUS[partner.get("partnerStatus").getAsInt()]);
        });
        server.on("addParnterSettings", call -> {
            String merchantId = apis.mid(call);
            JsonObject form = form(call, "addPartnerInfoVO");
            JsonObject user = store.byId("users", s(form, "userId"));
            BigDecimal percent = decimal(s(form, "bonusPercent"));
            if (user == null) {
                throw new Refusal("没有找到会员，请确认输入是否正确");
            } else if (s(user, "id").equals(s(call.user(), "id"))) {
                throw new Refusal("不能添加自己为伙伴");
            } else if (livePartner(merchantId, s(user, "id")) != null) {
                throw new Refusal("该伙伴已经添加");
            } else if (percent == null || percent.signum() <= 0 || percent.compareTo(HUNDRED) > 0) {
                throw new Refusal("请填写分红比例");
            } else if (activePercent(merchantId, null).add(percent).compareTo(HUNDRED) > 0) {
                throw new Refusal("所有伙伴分红比例超过100%，请先调整分红比例");
            }
            JsonObject partner = obj("merchantId", merchantId, "userId", s(user, "id"), "memberType", "0",
                    "accountId", String.valueOf(store.nextId()), "bonusPercent", money(percent), "partnerStatus", "1",
                    "bonusStatus", "1", "joinDate", LocalDate.now().toString(), "agreementId", s(form, "agreementId"));
            settings(partner, form);
            return obj("partnerId", s(store.insert("partners", partner), "id"));
        });
        server.on("updateParnterSettings", call -> {
            JsonObject form = form(call, "updPartnerInfoVO");
            call.params.put("partnerId", s(form, "partnerId"));
            settings(partner(call, false), form);
            return result(call, true, "配置成功");
        });
        server.on("changePartnerBonusStatus", call -> {
            JsonObject partner = partner(call, false);
            boolean restore = call.intParam("bonusStatus", 0) == 1;
            if ("3".equals(s(partner, "bonusStatus"))) {
                return result(call, false, "该伙伴分红已结束");
            } else if (restore && live(partner) && activePercent(s(partner, "merchantId"), partner)
                    .add(new BigDecimal(s(partner, "bonusPercent"))).compareTo(HUNDRED) > 0) {
                return result(call, false, "恢复该伙伴分红后，所有伙伴分红比例超过100%，无法恢复，请先调整分红比例！");
            }
            partner.addProperty("bonusStatus", restore ? "1" : "0");
            return result(call, true, "操作成功");
        });
        server.on("changeParnterBonusPercent", call -> {
            JsonObject partner = partner(call, false);
            BigDecimal percent = decimal(call.param("bonusPercent"));
            if (percent == null || percent.signum() <= 0 || percent.compareTo(HUNDRED) > 0) {
                throw new Refusal("请输入100%以内的数值");
            } else if (active(partner) && activePercent(s(partner, "merchantId"), partner).add(percent).compareTo(HUNDRED) > 0) {
                throw new Refusal("所有伙伴分红比例超过100%，请先调整其他伙伴的分红比例");
            }
            partner.addProperty("bonusPercent", money(percent));
            return result(call, true, "调整成功");
        });
    }

    /** Takes fund, resources, deadline and remarks of a partner form (add or update). */
    private void settings(JsonObject partner, JsonObject form) throws Refusal {
        BigDecimal fund = decimal(s(form, "partnerMoney"));
        LocalDate deadline = BusinessApis.day(s(form, "partnerDeadline"));
        if (fund == null || fund.signum() < 0) {
            throw new Refusal("请填写合伙资金");
        } else if (deadline == null || !deadline.isAfter(LocalDate.now())) {
            throw new Refusal("合伙截止日期不能小于当前时间");
        } else if (s(form, "remarks").length() > 200) {
            throw new Refusal("最多输入200个字符");
        }
        JsonArray resources = new JsonArray();
        for (JsonElement e : BusinessApis.array(form, "partnerResources")) {
            JsonObject label = store.byId("resourceLabels", s(e.getAsJsonObject(), "id"));
            if (label != null && "2".equals(s(label, "type"))) {
                resources.add(obj("id", s(label, "id"), "name", s(label, "name")));
            }
        }
        partner.addProperty("partnerMoney", money(fund));
        partner.addProperty("partnerDeadline", deadline.toString());
        partner.addProperty("remarks", s(form, "remarks"));
        partner.add("partnerResources", resources);
    }

    /** The shop's partner named by "partnerId" (or the shop's own member entry, when allowed). */
    private JsonObject partner(Call call, boolean orShop) throws Refusal {
        JsonObject partner = store.byId("partners", call.param("partnerId", "-"));
        if (partner == null || !s(partner, "merchantId").equals(apis.mid(call)) || !orShop && !"0".equals(s(partner, "memberType"))) {
            throw new Refusal("伙伴不存在");
        }
        return partner;
    }

    /** The shop's own member entry, shown first in the list with the share left by the partners. */
    private JsonObject shopMember(String merchantId) {
        for (JsonObject partner : store.where("partners", "merchantId", merchantId)) {
            if ("1".equals(s(partner, "memberType"))) {
                return partner;
            }
        }
        JsonObject merchant = store.byId("merchants", merchantId);
        return store.insert("partners", obj("merchantId", merchantId, "userId", s(merchant, "userId"), "memberType", "1",
                "accountId", String.valueOf(store.nextId()), "partnerStatus", "2", "bonusStatus", "1",
                "joinDate", LocalDate.now().toString(), "partnerResources", new JsonArray()));
    }

    private JsonObject livePartner(String merchantId, String userId) {
        for (JsonObject partner : store.where("partners", "userId", userId)) {
            if (merchantId.equals(s(partner, "merchantId")) && "0".equals(s(partner, "memberType")) && live(partner)) {
                return partner;
            }
        }
        return null;
    }

    /** Applied for (1) or agreed (2): the partnership holds its ratio. */
    private static boolean live(JsonObject partner) {
        return "1".equals(s(partner, "partnerStatus")) || "2".equals(s(partner, "partnerStatus"));
    }

    /** Live and earning bonus: counts in the 100% rule. */
    private static boolean active(JsonObject partner) {
        return live(partner) && "1".equals(s(partner, "bonusStatus"));
    }

    /** The sum of the ratios of the shop's active person partners, leaving out one. */
    private BigDecimal activePercent(String merchantId, JsonObject except) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject partner : store.where("partners", "merchantId", merchantId)) {
            if (partner != except && "0".equals(s(partner, "memberType")) && active(partner)) {
                sum = sum.add(new BigDecimal(s(partner, "bonusPercent")));
            }
        }
        return sum;
    }

    /** A partner as the list, the detail (spelt "bouns") and the configure screen read it. */
    private JsonObject view(JsonObject partner) {
        JsonObject user = store.byId("users", s(partner, "userId"));
        String merchantId = s(partner, "merchantId");
        boolean shop = "1".equals(s(partner, "memberType"));
        BigDecimal credits = BigDecimal.ZERO;
        BigDecimal settled = BigDecimal.ZERO;
        BigDecimal yesterday = BigDecimal.ZERO;
        for (JsonObject flow : store.where("bonusFlows", "accountId", s(partner, "accountId"))) {
            BigDecimal amount = new BigDecimal(s(flow, "money"));
            boolean settlement = "1".equals(s(flow, "type"));
            credits = settlement ? credits : credits.add(amount);
            settled = settlement ? settled.add(amount) : settled;
            yesterday = !settlement && s(flow, "date").equals(LocalDate.now().minusDays(1).toString()) ? yesterday.add(amount) : yesterday;
        }
        String bonusStatus = s(partner, "bonusStatus");
        String bonusStatusName = "0".equals(bonusStatus) ? "暂停分红" : "3".equals(bonusStatus) ? "分红已结束" : "分红中";
        LocalDate joined = BusinessApis.day(s(partner, "joinDate"));
        return obj("partnerId", s(partner, "id"), "userId", s(partner, "userId"), "shopId", s(apis.shopRow(merchantId), "id"),
                "accountId", s(partner, "accountId"), "memberType", s(partner, "memberType"),
                "partnerName", shop ? apis.merchantName(store.byId("merchants", merchantId)) : s(user, "name"),
                "partnerNickName", s(user, "nickName"), "partnerPhone", s(user, "phone"), "partnerPicUrl", s(user, "headPicUrl"),
                "bonusPercent", shop ? money(HUNDRED.subtract(activePercent(merchantId, null))) : s(partner, "bonusPercent"),
                "partnerMoney", s(partner, "partnerMoney"), "partnerDeadline", s(partner, "partnerDeadline"),
                "remarks", s(partner, "remarks"), "partnerResources", BusinessApis.array(partner, "partnerResources"),
                "partnerStatus", s(partner, "partnerStatus"),
                "partnerStatusName", PARTNER_STATUS[partner.get("partnerStatus").getAsInt()],
                "bonusStatus", bonusStatus, "bonusStatusName", bonusStatusName,
                "bounsStatus", bonusStatus, "bounsStatusName", bonusStatusName,
                "bonusTotal", money(credits), "accumulateBonus", money(credits), "availableBonus", money(credits.subtract(settled)),
                "yesterdayBonus", money(yesterday), "joinDate", s(partner, "joinDate"),
                "bonusDays", joined == null ? "0" : String.valueOf(ChronoUnit.DAYS.between(joined, LocalDate.now())));
    }

    // ---- bonus history and settlement ----

    private void bonus() {
        server.on("getBonusHistory", call -> history(call, false));
        server.on("getBonusSettlementHistory", call -> history(call, true));
        server.on("submitBonusSettle", call -> {
            JsonObject partner = partner(call, true);
            BigDecimal amount = decimal(call.param("amount"));
            LocalDate date = BusinessApis.day(call.param("settlementTime"));
            if (!s(partner, "accountId").equals(call.param("accountId"))) {
                throw new Refusal("分红账户不存在");
            } else if (amount == null || amount.signum() <= 0 || amount.scale() > 2) {
                throw new Refusal("请输入结算金额");
            } else if (amount.compareTo(new BigDecimal(s(view(partner), "availableBonus"))) > 0) {
                throw new Refusal("结算金额不能大于可结算分红");
            } else if (date == null) {
                throw new Refusal("请选择结算日期");
            }
            store.insert("bonusFlows", obj("accountId", s(partner, "accountId"), "date", date.toString(),
                    "money", money(amount), "type", "1", "remark", call.param("remark", "")));
            call.params.put("pageNo", "1");
            call.message = "结算成功";
            return history(call, true);
        });
    }

    /** One page of a bonus account's flows (or of its settlements only), newest first. */
    private JsonObject history(Call call, boolean settlementsOnly) throws Refusal {
        JsonObject partner = store.find("partners", "accountId", call.param("accountId", "-"));
        if (partner == null || !s(partner, "merchantId").equals(apis.mid(call))) {
            throw new Refusal("分红账户不存在");
        }
        List<JsonObject> flows = new ArrayList<>();
        BigDecimal settled = BigDecimal.ZERO;
        for (JsonObject flow : store.where("bonusFlows", "accountId", s(partner, "accountId"))) {
            boolean settlement = "1".equals(s(flow, "type"));
            settled = settlement ? settled.add(new BigDecimal(s(flow, "money"))) : settled;
            if (settlement || !settlementsOnly) {
                flows.add(flow);
            }
        }
        newestFirst(flows);
        JsonArray details = new JsonArray();
        for (JsonObject flow : BusinessApis.page(flows, call)) {
            details.add(obj("date", s(flow, "date"), "money", s(flow, "money"), "type", s(flow, "type"), "remark", s(flow, "remark")));
        }
        return obj("accountId", s(partner, "accountId"), "totalNum", String.valueOf(flows.size()),
                "totalSettlementBonus", money(settled), "bonusDetails", details);
    }

    // ---- income/expense book ----

    private void book() {
        server.on("getOperationMoneyOfMonth", call -> {
            String month = String.format("%04d-%02d-", call.intParam("year", 0), call.intParam("month", 0));
            BigDecimal[] sums = {BigDecimal.ZERO, BigDecimal.ZERO};
            for (JsonObject entry : store.where("bookEntries", "merchantId", apis.mid(call))) {
                if (s(entry, "date").startsWith(month)) {
                    int type = entry.get("opType").getAsInt();
                    sums[type] = sums[type].add(new BigDecimal(s(entry, "money")));
                }
            }
            return obj("income", money(sums[1]), "outcome", money(sums[0]));
        });
        server.on("getOperationMoneyFlowHistory", call -> {
            // The book is read a month at a time: only the days of checkTime's month.
            LocalDate at = day(call.param("checkTime")) != null ? day(call.param("checkTime")) : LocalDate.now();
            List<JsonObject> rows = store.where("bookEntries", "merchantId", apis.mid(call));
            rows.removeIf(row -> !s(row, "date").startsWith(at.toString().substring(0, 8)));
            Object[] page = dayPage(rows, call.param("checkTime"));
            return obj("currentSearchDate", page[0], "nextDate", page[1], "detailList", page[2]);
        });
        server.on("setFlowCancelStatus", call -> {
            JsonObject entry = store.byId("bookEntries", call.param("flowid", "-"));
            if (entry == null || !s(entry, "merchantId").equals(apis.mid(call))
                    || "0".equals(s(entry, "itemId")) || !"0".equals(s(entry, "sourceId"))) {
                call.message = "该业务不支持撤销";
                return obj("result", "false");
            }
            // The reversal ("冲红") is a system entry of today that cancels the original in the totals.
            JsonObject reversal = entry("冲红-" + s(entry, "projectName"), s(entry, "merchantId"), s(entry, "opType"),
                    new BigDecimal(s(entry, "money")).negate(), "撤销" + s(entry, "date") + "的记录", "0", s(entry, "id"));
            entry.addProperty("sourceId", s(reversal, "id"));
            call.message = "撤销成功";
            return obj("result", "true");
        });
        server.on("submitOperationMoney", call -> {
            String opType = call.param("opType", "");
            JsonObject label = store.byId("resourceLabels", call.param("itemId", "-"));
            BigDecimal amount = decimal(call.param("moneyCost"));
            if (!opType.equals("0") && !opType.equals("1") || label == null || !opType.equals(s(label, "type"))) {
                throw new Refusal("请选择收支选项内容");
            } else if (amount == null || amount.signum() <= 0 || amount.scale() > 2) {
                throw new Refusal("输入金额必须大于0！");
            } else if (amount.precision() - amount.scale() > 8) {
                throw new Refusal("金额最多8位整数");
            }
            entry(s(label, "name"), apis.mid(call), opType, amount, call.param("remark", ""), s(label, "id"), "0");
            return obj("result", "true");
        });
    }

    /** Adds a book entry of today. */
    private JsonObject entry(String name, String merchantId, String opType, BigDecimal amount, String remark, String itemId, String sourceId) {
        return store.insert("bookEntries", obj("merchantId", merchantId, "date", LocalDate.now().toString(),
                "projectName", name, "opType", opType, "money", money(amount), "remark", remark, "itemId", itemId, "sourceId", sourceId));
    }
}
