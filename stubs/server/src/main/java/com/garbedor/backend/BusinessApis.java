/*
 * The backend replacement's business-module keys (shared/contract/business.md): bank card, fund account,
 * static resources, main brands, shop information, settlement rates, stations with their signing, and the
 * shop's technicians. Partners and the income/expense book are in PartnerApis. The shop's own rows are
 * keyed by merchantId (the merchants row of the session's shop owner):
 *   shops {merchantId, the shopAppVO fields, pictures, saved, brandIds, taxFee, deviceFee, dataToAccount,
 *   stationSurplus}, stations {merchantId, stationNo, charge, status, auditStatus (0 review, 1 approved, 2 refused),
 *   technicianIds [diagnostician, technician, technician], pictures, typeIds}, bankCards, fundAccounts, fundFlows,
 *   signingOrders, inviteCodes {merchantId, invitecode}. The shop's technicians are the shared technicians rows,
 *   with technicianTypeId (10 diagnostician, 11 technician), charge, and joinStatus 4 for an unbound one.
 */
package com.garbedor.backend;

import com.garbedor.backend.BackendServer.Call;
import com.garbedor.backend.BackendServer.Refusal;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.garbedor.backend.AccountApis.obj;
import static com.garbedor.backend.AccountApis.s;

final class BusinessApis {
    /** Shop fields answered as queryShop's shopAppVO and taken from saveShop/updateShop. */
    private static final String[] SHOP_FIELDS = {"name", "contactAddr", "contactMobile", "contactTelephone",
            "businessStartTime", "businessEndTime", "latitude", "longitude", "provinceId", "cityId", "regionId",
            "provinceName", "cityName", "regionName", "signboardPic", "auditStatus", "refuseReason"};
    /** The shop fields the owner edits (the others are the server's). */
    private static final int EDITED = 14;
    /** Binding auditStatus (0 approved, 1 pending, 2 unbound, 3 refused) by technicians.joinStatus. */
    private static final Map<String, Integer> BINDING = Map.of("2", 0, "1", 1, "4", 2, "3", 3);
    private static final int[] JOIN_STATUS = {2, 1, 4, 3};

    final BackendServer server;
    final Store store;

    private BusinessApis(BackendServer server) {
        this.server = server;
        this.store = server.store;
    }

    static void register(BackendServer server) {
        BusinessApis apis = new BusinessApis(server);
        apis.seed();
        apis.account();
        apis.shop();
        apis.stations();
        apis.technicians();
        new PartnerApis(apis).register();
    }

    /**
     * Adds the business seed rows kept in this module's part of the seed to the shared tables and pages, and
     * dates the seed's flows: a date "-N" is N days before today.
     */
    private void seed() {
        for (Map.Entry<String, JsonElement> e : store.table("businessRows").get(0).getAsJsonObject().entrySet()) {
            if (e.getValue().isJsonArray()) {
                store.table(e.getKey()).addAll(e.getValue().getAsJsonArray());
            } else {
                e.getValue().getAsJsonObject().entrySet().forEach(p -> store.root.getAsJsonObject(e.getKey()).add(p.getKey(), p.getValue()));
            }
        }
        for (JsonObject bank : rows("banks")) {
            BufferedImage logo = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
            for (int i = 0; i < 48 * 48; i++) {
                logo.setRGB(i % 48, i / 48, Integer.parseInt(s(bank, "color"), 16));
            }
            bank.addProperty("logoUrl", server.saveFile("bank" + s(bank, "id") + ".png", png(logo)));
        }
        for (String table : new String[]{"fundFlows", "bonusFlows", "bookEntries", "partners"}) {
            for (JsonObject row : rows(table)) {
                for (String field : new String[]{"date", "takeCashDate", "joinDate"}) {
                    if (s(row, field).startsWith("-")) {
                        row.addProperty(field, LocalDate.now().plusDays(Integer.parseInt(s(row, field))).toString());
                    }
                }
            }
        }
    }

    // ---- bank card, fund account, static resources ----

    private void account() {
        server.on("getMyAccountBankInfo", call -> card(mid(call)));
        server.on("createMyBankAccountInfo", call -> {
            String merchantId = mid(call);
            String number = call.param("bankCardNo", "").replace(" ", "");
            String name = call.param("bankCardOwnerName", "").trim();
            if (card(merchantId) != null || cardProblem(number, name) != null) {
                return result(call, false, card(merchantId) != null ? "已绑定银行卡，请勿重复绑定" : cardProblem(number, name));
            }
            store.insert("bankCards", obj("merchantId", merchantId, "electronicAccounts", number, "name", name,
                    "phone", s(call.user(), "phone"), "bankLogoUrl", bankLogo(number), "isAvailable", 1, "isDeleted", 0));
            return result(call, true, "绑定成功");
        });
        server.on("getVerificationCode", call -> {
            if (!s(call.user(), "phone").equals(call.param("phone"))) {
                return result(call, false, "请使用登录手机号获取验证码");
            }
            server.newSmsCode(call.param("phone"));
            return result(call, true, "验证码已发送");
        });
        server.on("updateMyBankAccountInfo", call -> {
            JsonObject card = card(mid(call));
            String number = call.param("electronicAccounts", "").replace(" ", "");
            if (!server.checkSmsCode(call.param("phone"), call.param("verificationCode"))
                    || !s(call.user(), "phone").equals(call.param("phone"))) {
                return result(call, false, "验证码错误");
            } else if (card == null || !s(card, "id").equals(call.param("id"))
                    || !s(card, "electronicAccounts").equals(call.param("oldElectronicAccounts"))) {
                return result(call, false, "银行卡信息已变更，请重新进入");
            } else if (cardProblem(number, call.param("name", "").trim()) != null) {
                return result(call, false, cardProblem(number, call.param("name", "").trim()));
            }
            card.addProperty("electronicAccounts", number);
            card.addProperty("name", call.param("name").trim());
            card.addProperty("bankLogoUrl", bankLogo(number));
            return result(call, true, "更新成功");
        });
        server.on("getStaticResourceUrl", call -> {
            JsonObject resource = store.find("staticResources", "resourceType", call.param("resourceType"));
            if (resource == null) {
                throw new Refusal("资源不存在");
            }
            return obj("id", s(resource, "id"), "url", server.baseUrl() + "h5/" + s(resource, "page"));
        });
        server.on("myAccountDetails", call -> accountDetails(mid(call)));
        server.on("myAccountMoneyFlowHistory", call -> {
            Object[] page = dayPage(store.where("fundFlows", "merchantId", mid(call)), call.param("checkTime"));
            return obj("projectDate", page[0], "nextDate", page[1], "detailList", page[2]);
        });
        server.on("getMoneyFromMyAccount", call -> {
            String merchantId = mid(call);
            JsonObject account = fundAccount(merchantId);
            JsonObject card = card(merchantId);
            BigDecimal amount = decimal(call.param("money"));
            JsonObject details = accountDetails(merchantId);
            if (!s(account, "checkCode").equals(call.param("checkCode")) || !s(account, "id").equals(call.param("id"))
                    || !s(account, "accountId").equals(call.param("accountId"))) {
                throw new Refusal("账户信息已变更，请刷新后重试");
            } else if (card == null || !s(card, "electronicAccounts").equals(call.param("electronicAccounts"))
                    || !s(card, "name").equals(call.param("name")) || !s(card, "phone").equals(call.param("phone"))) {
                throw new Refusal("请先绑定银行卡");
            } else if (amount == null || amount.signum() <= 0 || amount.scale() > 2
                    || amount.compareTo(new BigDecimal(s(details, "canWithdrawalAmount"))) > 0) {
                throw new Refusal("提现金额须大于0且不超过可提现金额");
            }
            String today = LocalDate.now().toString();
            store.insert("fundFlows", obj("merchantId", merchantId, "date", today, "projectName", "提现",
                    "money", money(amount.negate()), "status", 0, "statusName", "处理中", "takeCashDate", today,
                    "remark", "提现至尾号" + s(card, "electronicAccounts").substring(s(card, "electronicAccounts").length() - 4)));
            account.addProperty("checkCode", server.newToken());
            return result(call, true, "提现申请已提交");
        });
    }

    /** The fund account with its balances, computed from the flows: failed withdrawals (status 2) left out,
     * pending ones (status 0) frozen. */
    private JsonObject accountDetails(String merchantId) {
        JsonObject account = fundAccount(merchantId);
        BigDecimal available = BigDecimal.ZERO;
        BigDecimal frozen = BigDecimal.ZERO;
        for (JsonObject flow : store.where("fundFlows", "merchantId", merchantId)) {
            int status = flow.get("status").getAsInt();
            available = status == 2 ? available : available.add(new BigDecimal(s(flow, "money")));
            frozen = status == 0 ? frozen.subtract(new BigDecimal(s(flow, "money"))) : frozen;
        }
        return obj("id", s(account, "id"), "accountId", s(account, "accountId"), "checkCode", s(account, "checkCode"),
                "availableBalance", money(available), "notAvailableBalance", money(frozen),
                "canWithdrawalAmount", money(available.max(BigDecimal.ZERO)));
    }

    private static String cardProblem(String number, String name) {
        return !number.matches("\\d{12,19}") ? "请输入正确的银行卡号" : name.isEmpty() ? "请输入持卡人姓名" : null;
    }

    /** The logo of the bank whose card numbers start with the longest prefix of the number. */
    private String bankLogo(String number) {
        JsonObject bank = null;
        for (JsonObject b : rows("banks")) {
            if (number.startsWith(s(b, "prefix")) && (bank == null || s(b, "prefix").length() > s(bank, "prefix").length())) {
                bank = b;
            }
        }
        return s(bank, "logoUrl");
    }

    private JsonObject card(String merchantId) {
        return store.find("bankCards", "merchantId", merchantId);
    }

    private JsonObject fundAccount(String merchantId) {
        JsonObject account = store.find("fundAccounts", "merchantId", merchantId);
        return account != null ? account : store.insert("fundAccounts",
                obj("merchantId", merchantId, "accountId", String.valueOf(store.nextId()), "checkCode", server.newToken()));
    }

    // ---- main brands, shop information, settlement rates ----

    private void shop() {
        server.on("queryCarBrand", call -> {
            JsonArray chosen = shopRow(mid(call)).getAsJsonArray("brandIds");
            JsonArray groups = new JsonArray();
            List<JsonObject> brands = rows("carBrands");
            brands.sort((a, b) -> s(a, "initial").compareTo(s(b, "initial")));
            for (JsonObject brand : brands) {
                if (groups.size() == 0 || !s(last(groups), "key").equals(s(brand, "initial"))) {
                    groups.add(obj("key", s(brand, "initial"), "list", new JsonArray()));
                }
                last(groups).getAsJsonArray("list").add(obj("id", s(brand, "id"), "name", s(brand, "name"),
                        "url", s(brand, "logo"), "checked", in(chosen, brand) ? 1 : 0));
            }
            return groups;
        });
        server.on("updateCarBrand", call -> {
            JsonArray ids = new JsonArray();
            JsonElement carIds = json(call, "carIds");
            for (JsonElement id : carIds.isJsonArray() ? carIds.getAsJsonArray() : new JsonArray()) {
                if (store.byId("carBrands", id.getAsString()) == null) {
                    throw new Refusal("品牌不存在");
                }
                ids.add(id.getAsString());
            }
            if (ids.size() == 0) {
                throw new Refusal("至少选择一个汽车品牌");
            }
            shopRow(mid(call)).add("brandIds", ids);
            return result(call, true, "保存成功");
        });
        server.on("queryShop", call -> {
            JsonObject merchant = merchant(call);
            JsonObject shop = shopRow(s(merchant, "id"));
            JsonObject vo = obj("id", s(shop, "id"), "shopType", s(merchant, "shopType"));
            for (String field : SHOP_FIELDS) {
                vo.addProperty(field, s(shop, field));
            }
            String auditStatus = s(shop, "auditStatus");
            return obj("buttonFlag", String.valueOf(!shop.get("saved").getAsBoolean()),
                    "editFlag", String.valueOf(!"0".equals(auditStatus) && !"1".equals(auditStatus)),
                    "shopAppVO", vo, "shopPictureVOs", shop.get("pictures"));
        });
        BackendServer.Api saveShop = call -> {
            JsonObject shop = shopRow(mid(call));
            JsonObject vo = form(call, "shopVO");
            JsonObject form = vo.getAsJsonObject("shopAppVO");
            JsonArray pictures = new JsonArray();
            String signboard = s(form, "signboardPic");
            for (JsonElement e : array(vo, "shopPictureVOs")) {
                JsonObject picture = e.getAsJsonObject();
                if ("0".equals(s(picture, "type"))) {
                    signboard = s(picture, "url");
                } else {
                    pictures.add(obj("id", picture.has("id") ? s(picture, "id") : String.valueOf(store.nextId()),
                            "name", s(picture, "name"), "url", s(picture, "url"), "duration", s(picture, "duration"), "type", 1));
                }
            }
            String[][] required = {{"name", "请输入正确的店铺名称"}, {"regionId", "请选择省市区"}, {"contactAddr", "请填写详细地址"},
                    {"latitude", "请定位店铺所在位置"}, {"longitude", "请定位店铺所在位置"}, {"contactMobile", "请输入手机号"},
                    {"businessStartTime", "请选择营业时间"}, {"businessEndTime", "请选择营业时间"}};
            for (String[] field : required) {
                if (s(form, field[0]).trim().isEmpty()) {
                    throw new Refusal(field[1]);
                }
            }
            if (signboard.isEmpty()) {
                throw new Refusal("请上传店铺门头照");
            } else if (!s(form, "contactMobile").matches("1\\d{10}")) {
                throw new Refusal("手机号错误，请重新输入");
            } else if ("0".equals(s(shop, "auditStatus")) || "1".equals(s(shop, "auditStatus"))) {
                throw new Refusal("店铺信息审核中，请勿重复提交");
            }
            for (int i = 0; i < EDITED; i++) {
                shop.addProperty(SHOP_FIELDS[i], s(form, SHOP_FIELDS[i]).trim());
            }
            String[][] regions = {{"provinceId", "provinceName"}, {"cityId", "cityName"}, {"regionId", "regionName"}};
            for (String[] region : regions) {
                JsonObject place = store.find("regions", "code", s(form, region[0]));
                shop.addProperty(region[1], place != null ? s(place, "name") : s(form, region[1]));
            }
            // Nothing in the app approves a shop: a submission waits "in review" (1) until a test sets
            // auditStatus to "2" (or "3" with a refuseReason).
            shop.addProperty("signboardPic", signboard);
            shop.addProperty("auditStatus", "1");
            shop.addProperty("refuseReason", "");
            shop.addProperty("saved", true);
            shop.add("pictures", pictures);
            return obj("returnCode", "0", "data", "true");
        };
        server.on("saveShop", saveShop);
        server.on("updateShop", saveShop);
        server.on("queryAccountRateSettingList", call -> {
            JsonObject merchant = merchant(call);
            JsonObject shop = shopRow(s(merchant, "id"));
            return obj("shopId", s(shop, "id"), "shopType", s(merchant, "shopType"), "dataToAccount", s(shop, "dataToAccount"),
                    "taxFee", s(shop, "taxFee"), "deviceFee", s(shop, "deviceFee"));
        });
        server.on("saveOrUpdateAccountRateSetting", call -> {
            BigDecimal[] rates = {decimal(call.param("taxFee")), decimal(call.param("deviceFee"))};
            for (BigDecimal rate : rates) {
                if (rate == null || rate.signum() < 0 || rate.compareTo(BigDecimal.valueOf(100)) > 0 || rate.scale() > 2) {
                    throw new Refusal("请输入0到100之间的费率，最多两位小数");
                }
            }
            shopRow(mid(call)).addProperty("taxFee", money(rates[0]));
            shopRow(mid(call)).addProperty("deviceFee", money(rates[1]));
            return result(call, true, "保存成功");
        });
    }

    /** The shop row of the merchant, made empty ("-1" not submitted) on first use. */
    JsonObject shopRow(String merchantId) {
        JsonObject shop = store.find("shops", "merchantId", merchantId);
        if (shop == null) {
            shop = obj("merchantId", merchantId, "auditStatus", "-1", "saved", false, "pictures", new JsonArray(),
                    "brandIds", new JsonArray(), "taxFee", "0.00", "deviceFee", "0.00", "dataToAccount", "1", "stationSurplus", 0);
            store.insert("shops", shop);
        }
        return shop;
    }

    // ---- stations and their signing ----

    private void stations() {
        server.on("queryStation", call -> {
            String merchantId = mid(call);
            JsonArray list = new JsonArray();
            for (JsonObject station : page(store.where("stations", "merchantId", merchantId), call)) {
                list.add(obj("id", s(station, "id"), "merchantId", merchantId, "stationNo", s(station, "stationNo"),
                        "charge", s(station, "charge"), "status", s(station, "status"), "auditStatus", station.get("auditStatus"),
                        "url", station.getAsJsonArray("pictures").size() > 0 ? station.getAsJsonArray("pictures").get(0) : ""));
            }
            return obj("stationAppVOs", list, "stationSurplus", shopRow(merchantId).get("stationSurplus"));
        });
        server.on("queryStationById", call -> {
            JsonObject station = call.param("id") == null ? null : station(call, call.param("id"));
            JsonArray types = new JsonArray();
            for (JsonObject type : rows("stationTypes")) {
                types.add(obj("id", s(type, "id"), "configValue", s(type, "configValue"),
                        "isShow", station != null && in(station.getAsJsonArray("typeIds"), type) ? 1 : 0));
            }
            JsonObject answer = obj("stationAllTypeVOs", types);
            if (station != null) {
                JsonArray people = new JsonArray();
                JsonArray pictures = new JsonArray();
                for (JsonElement id : station.getAsJsonArray("technicianIds")) {
                    JsonObject tech = store.byId("technicians", id.getAsString());
                    people.add(obj("id", id.getAsString(), "technicianId", role(tech), "name", techName(tech)));
                }
                for (JsonElement url : station.getAsJsonArray("pictures")) {
                    pictures.add(obj("id", s(station, "id") + pictures.size(), "url", url.getAsString(), "stationId", s(station, "id")));
                }
                answer.add("stationAppVO", obj("id", s(station, "id"), "status", s(station, "status"),
                        "auditStatus", station.get("auditStatus"), "charge", s(station, "charge"), "merchantId", s(station, "merchantId")));
                answer.add("stationTechnicianVOs", people);
                answer.add("stationPictureVOs", pictures);
            }
            return answer;
        });
        server.on("queryStationTechnician", call -> {
            JsonArray list = new JsonArray();
            for (JsonObject tech : approvedTechnicians(mid(call))) {
                list.add(obj("id", s(tech, "id"), "name", techName(tech), "technicianId", role(tech),
                        "count", stationCount(tech, null)));
            }
            return list;
        });
        server.on("saveStation", call -> saveStation(call, null));
        server.on("updateStation", call -> saveStation(call,
                station(call, s(form(call, "stationInfoVO").getAsJsonObject("stationAppVO"), "id"))));
        server.on("querySigningContent", call -> {
            JsonObject merchant = merchant(call);
            JsonObject agreement = store.find("agreements", "type", call.param("type"));
            if (agreement == null) {
                throw new Refusal("协议不存在");
            }
            return obj("id", s(agreement, "id"), "code", s(agreement, "code"), "type", s(agreement, "type"),
                    "name", s(agreement, "name"), "status", s(agreement, "status"), "price", s(agreement, "price"),
                    "content", server.baseUrl() + "h5/" + s(agreement, "page"), "brokerage", s(agreement, "brokerage"),
                    "contractPeriod", s(agreement, "contractPeriod"), "acompanyId", s(merchant, "id"),
                    "acompanyName", merchantName(merchant), "companyId", s(agreement, "companyId"),
                    "companyName", s(agreement, "companyName"), "idAddress", server.baseUrl() + "api/payNotify");
        });
        server.on("saveSigningCont", call -> {
            JsonObject merchant = merchant(call);
            JsonObject agreement = store.byId("agreements", call.param("agreementId"));
            int amount = call.intParam("amount", 0);
            BigDecimal total = decimal(call.param("totalPrice"));
            if (agreement == null) {
                throw new Refusal("协议不存在");
            } else if (amount < 1 || amount > 99) {
                throw new Refusal("签约工位数量须为1到99个");
            } else if (total == null || total.compareTo(new BigDecimal(s(agreement, "price")).multiply(BigDecimal.valueOf(amount))) != 0) {
                throw new Refusal("订单金额有误，请重新提交");
            }
            JsonObject order = store.insert("signingOrders", obj("merchantId", s(merchant, "id"), "agreementId", s(agreement, "id"),
                    "agreementCode", s(agreement, "code"), "agreementName", s(agreement, "name"), "agreementType", s(agreement, "type"),
                    "agreementPrice", s(agreement, "price"), "agreementStatus", s(agreement, "status"),
                    "agreementContent", server.baseUrl() + "h5/" + s(agreement, "page"), "agreementBrokerage", s(agreement, "brokerage"),
                    "contractPeriod", s(agreement, "contractPeriod"), "isRenewed", "0",
                    "merchantIdA", s(merchant, "id"), "merchantNameA", merchantName(merchant),
                    "merchantIdB", s(agreement, "companyId"), "merchantNameB", s(agreement, "companyName"),
                    "amount", String.valueOf(amount), "totalPrice", money(total), "status", "1", "payStatus", "0", "disableReason", ""));
            order.addProperty("orderCode", "GW" + LocalDate.now().toString().replace("-", "") + s(order, "id"));
            order.addProperty("contractCode", "HT" + s(order, "orderCode").substring(2));
            return order;
        });
        server.on("getPayInfoByOrderNo", call -> {
            JsonObject order = store.find("signingOrders", "orderCode", call.param("orderNo"));
            BigDecimal amount = decimal(call.param("money"));
            if (order == null || !s(order, "merchantId").equals(mid(call))) {
                throw new Refusal("订单不存在");
            } else if ("1".equals(s(order, "payStatus"))) {
                throw new Refusal("订单已支付");
            } else if (amount == null || amount.compareTo(new BigDecimal(s(order, "totalPrice"))) != 0) {
                throw new Refusal("支付金额与订单金额不符");
            }
            // The order string handed to the payment service: the order, its amount, the notify URL and the
            // order's sign, which only the payment service gets and hands back in its notice.
            order.addProperty("sign", server.newToken());
            return obj("od", "out_trade_no=\"" + s(order, "orderCode") + "\"&subject=\"" + call.param("remark", "")
                    + "\"&total_fee=\"" + s(order, "totalPrice") + "\"&notify_url=\"" + call.param("payNotifyUrl", "")
                    + "\"&sign=\"" + s(order, "sign") + "\"",
                    "prepayid", s(order, "orderCode"), "noncestr", server.newToken(), "timestamp", System.currentTimeMillis() / 1000);
        });
        // The payment service's notice to the order string's notify_url (querySigningContent's idAddress): with
        // the order's sign and amount, the order is paid and its stations become signed stations to configure.
        server.on("payNotify", call -> {
            JsonObject order = store.find("signingOrders", "orderCode", call.param("out_trade_no"));
            if (order == null || s(order, "sign").isEmpty() || !s(order, "sign").equals(call.param("sign"))
                    || !s(order, "totalPrice").equals(call.param("total_fee")) || !"TRADE_SUCCESS".equals(call.param("trade_status"))) {
                throw new Refusal("通知无效");
            } else if ("1".equals(s(order, "payStatus"))) {
                throw new Refusal("订单已支付");
            }
            order.addProperty("payStatus", "1");
            JsonObject shop = shopRow(s(order, "merchantId"));
            shop.addProperty("stationSurplus", shop.get("stationSurplus").getAsInt() + order.get("amount").getAsInt());
            return result(call, true, "支付成功");
        });
    }

    private JsonObject station(Call call, String id) throws Refusal {
        JsonObject station = store.byId("stations", id);
        if (station == null || !s(station, "merchantId").equals(mid(call))) {
            throw new Refusal("工位不存在");
        }
        return station;
    }

    private Object saveStation(Call call, JsonObject station) throws Refusal {
        String merchantId = mid(call);
        JsonObject shop = shopRow(merchantId);
        JsonObject info = form(call, "stationInfoVO");
        JsonArray people = array(info, "stationTechnicianVOs");
        JsonArray ids = new JsonArray();
        for (int i = 0; i < 3; i++) {
            JsonObject tech = i < people.size() ? store.byId("technicians", s(people.get(i).getAsJsonObject(), "id")) : null;
            if (tech == null || !approvedTechnicians(merchantId).contains(tech) || role(tech) != (i == 0 ? 10 : 11)) {
                throw new Refusal(i == 0 ? "请为工位添加诊断师" : "请为工位添加技师");
            }
            ids.add(s(tech, "id"));
        }
        BigDecimal charge = decimal(s(info.getAsJsonObject("stationAppVO"), "charge"));
        JsonArray pictures = new JsonArray();
        for (JsonElement picture : array(info, "stationPictureVOs")) {
            if (!s(picture.getAsJsonObject(), "url").isEmpty()) {
                pictures.add(s(picture.getAsJsonObject(), "url"));
            }
        }
        JsonArray types = new JsonArray();
        for (JsonElement type : array(info, "stationAllTypeVOs")) {
            if (store.byId("stationTypes", s(type.getAsJsonObject(), "id")) != null) {
                types.add(s(type.getAsJsonObject(), "id"));
            }
        }
        if (ids.get(1).equals(ids.get(2))) {
            throw new Refusal("两个技师不能是同一个人");
        } else if (stationCount(store.byId("technicians", ids.get(0).getAsString()), station) > 2) {
            throw new Refusal("该诊断师已绑定3个工位，请选择其他诊断师");
        } else if (charge == null || charge.signum() <= 0) {
            throw new Refusal("请填写工位费");
        } else if (pictures.size() < 2) {
            throw new Refusal("请上传工位照");
        } else if (types.size() == 0) {
            throw new Refusal("至少选择一个工位类型");
        } else if (station == null && shop.get("stationSurplus").getAsInt() < 1) {
            throw new Refusal("没有待配置的已签约工位，请先签约工位");
        } else if (station != null && station.get("auditStatus").getAsInt() == 0) {
            throw new Refusal("工位审核中，不能修改");
        }
        if (station == null) {
            shop.addProperty("stationSurplus", shop.get("stationSurplus").getAsInt() - 1);
            station = store.insert("stations", obj("merchantId", merchantId, "status", "0",
                    "stationNo", String.format("A%02d", store.where("stations", "merchantId", merchantId).size() + 1)));
        }
        // Nothing in the app approves a station: it waits in review (0) until a test sets auditStatus 1 or 2.
        station.addProperty("charge", money(charge));
        station.addProperty("auditStatus", 0);
        station.add("technicianIds", ids);
        station.add("pictures", pictures);
        station.add("typeIds", types);
        return result(call, true, "提交成功");
    }

    /** How many of the shop's stations the technician is on, leaving out the given station. */
    private int stationCount(JsonObject tech, JsonObject except) {
        int count = 0;
        for (JsonObject station : store.where("stations", "merchantId", s(tech, "merchantId"))) {
            count += station != except && in(station.getAsJsonArray("technicianIds"), tech) ? 1 : 0;
        }
        return count;
    }

    // ---- technicians ----

    private void technicians() {
        server.on("queryMerchantTechnician", call -> {
            JsonArray list = new JsonArray();
            for (JsonObject tech : store.where("technicians", "merchantId", mid(call))) {
                JsonObject user = store.byId("users", s(tech, "userId"));
                list.add(obj("id", tech.get("id").getAsLong(), "merchantId", s(tech, "merchantId"), "technicianId", s(tech, "userId"),
                        "name", techName(tech), "phone", s(user, "phone"), "technicianTypeId", role(tech),
                        "url", avatar(tech), "auditStatus", binding(tech)));
            }
            return obj("total", list.size(), "listObj", list);
        });
        server.on("queryTechnicianDetail", call -> {
            JsonObject tech = technician(call);
            JsonObject user = store.byId("users", s(tech, "userId"));
            JsonArray pictures = new JsonArray();
            for (JsonElement url : array(tech, "qualificationsPictures")) {
                pictures.add(obj("id", url.getAsJsonObject().get("id"), "technicianId", tech.get("id").getAsInt(), "type", 4,
                        "url", s(url.getAsJsonObject(), "url")));
            }
            JsonArray brands = new JsonArray();
            for (JsonElement id : array(tech, "brandIds")) {
                JsonObject brand = store.byId("carBrands", id.getAsString());
                brands.add(obj("id", s(brand, "id"), "name", s(brand, "name"), "logo", s(brand, "logo"), "parentId", 0, "abbr", s(brand, "initial")));
            }
            JsonArray modules = new JsonArray();
            for (JsonElement id : array(tech, "moduleIds")) {
                JsonObject module = store.byId("serviceModules", id.getAsString());
                modules.add(obj("id", id.getAsInt(), "name", s(module, "name"), "url", s(module, "url"), "type", 1));
            }
            return obj("cardFrontUrl", s(tech, "identityCardFrontUrl"), "cardBackUrl", s(tech, "identityCardBackUrl"),
                    "cardHandUrl", s(tech, "identityCardHoldUrl"), "type", role(tech), "charge", s(tech, "charge"),
                    "technicianOutVO", obj("id", tech.get("id").getAsInt(), "name", techName(tech), "phone", s(user, "phone"),
                            "cardNumber", s(tech, "identityCardNumber"), "regTime", s(tech, "joinTime"),
                            "headPictureUrl", avatar(tech),
                            "auditStatus", binding(tech), "entryTime", s(tech, "entryTimeStr")),
                    "technicianPictureList", pictures, "brandVOList", brands, "moduleVOList", modules);
        });
        server.on("approveBinding", call -> bind(call, 1, 0, "审核通过"));
        server.on("disApproveBinding", call -> bind(call, 1, 3, "已拒绝"));
        server.on("editTechnicianDetail", call -> bind(call, 0, 0, "保存成功"));
        server.on("updateAuditStatus", call -> bind(call, 0, 2, "解绑成功"));
        server.on("getTechInviteCode", call -> inviteCode(merchant(call)));
        server.on("genTechInviteQr", call -> {
            JsonObject code = inviteCode(merchant(call));
            String text = obj("invitationCode", s(code, "invitecode"), "merchantId", code.get("merchantId"), "joinType", 2).toString();
            try {
                BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
                BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_BYTE_BINARY);
                for (int i = 0; i < 300 * 300; i++) {
                    image.setRGB(i % 300, i / 300, matrix.get(i % 300, i / 300) ? 0 : 0xFFFFFF);
                }
                return png(image);
            } catch (WriterException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /** Moves a binding from status "from" (0 approved, 1 pending) to "to", with the role and fee of the request. */
    private Object bind(Call call, int from, int to, String done) throws Refusal {
        JsonObject tech = technician(call);
        int role = call.intParam("technicianTypeId", role(tech));
        if (binding(tech) != from) {
            return result(call, false, from == 1 ? "该技师不是待审核状态" : "该技师未绑定本店");
        } else if (to == 0 && role == 10 && decimal(call.param("charge")) == null) {
            return result(call, false, "请填写诊断费");
        }
        tech.addProperty("joinStatus", JOIN_STATUS[to]);
        if (to == 0) {
            tech.addProperty("technicianTypeId", role == 10 ? 10 : 11);
            tech.addProperty("charge", role == 10 ? money(decimal(call.param("charge"))) : "");
        }
        return result(call, true, done);
    }

    private JsonObject technician(Call call) throws Refusal {
        JsonObject tech = store.byId("technicians", call.param("id", "-"));
        if (tech == null || !s(tech, "merchantId").equals(mid(call))) {
            throw new Refusal("技师不存在");
        }
        return tech;
    }

    private List<JsonObject> approvedTechnicians(String merchantId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject tech : store.where("technicians", "merchantId", merchantId)) {
            if (binding(tech) == 0) {
                list.add(tech);
            }
        }
        return list;
    }

    private static int binding(JsonObject tech) {
        return BINDING.getOrDefault(s(tech, "joinStatus"), 1);
    }

    /** The technician's role: 10 diagnostician, 11 technician (the default). */
    private static int role(JsonObject tech) {
        return tech != null && tech.has("technicianTypeId") ? tech.get("technicianTypeId").getAsInt() : 11;
    }

    /** The technician's certified head picture, else the user's. */
    private String avatar(JsonObject tech) {
        return s(tech, "headPictureUrl").isEmpty() ? s(store.byId("users", s(tech, "userId")), "headPicUrl") : s(tech, "headPictureUrl");
    }

    private String techName(JsonObject tech) {
        return s(tech, "name").isEmpty() ? s(store.byId("users", s(tech, "userId")), "name") : s(tech, "name");
    }

    /** The shop's invite code, made on first request; technicians join with it (or its QR). */
    private JsonObject inviteCode(JsonObject merchant) {
        JsonObject code = store.find("inviteCodes", "merchantId", s(merchant, "id"));
        return code != null ? code : store.insert("inviteCodes", obj("merchantId", Integer.parseInt(s(merchant, "id")),
                "invitecode", server.newToken().substring(0, 6).toUpperCase()));
    }

    // ---- helpers shared with PartnerApis ----

    /** The merchants row of the session's shop owner. */
    JsonObject merchant(Call call) throws Refusal {
        JsonObject merchant = store.find("merchants", "userId", s(call.user(), "id"));
        if (merchant == null) {
            throw new Refusal("请先完成企业认证");
        }
        return merchant;
    }

    String mid(Call call) throws Refusal {
        return s(merchant(call), "id");
    }

    String merchantName(JsonObject merchant) {
        String name = s(store.find("shops", "merchantId", s(merchant, "id")), "name");
        return !name.isEmpty() ? name : !s(merchant, "shopName").isEmpty() ? s(merchant, "shopName") : s(merchant, "companyName");
    }

    List<JsonObject> rows(String table) {
        List<JsonObject> list = new ArrayList<>();
        store.table(table).forEach(row -> list.add(row.getAsJsonObject()));
        return list;
    }

    /** A BaseIsSuccessBean answer: data.result, with the message the app toasts. */
    static JsonObject result(Call call, boolean ok, String message) {
        call.message = message;
        return obj("result", ok);
    }

    /** The JSON text of a parameter. */
    static JsonElement json(Call call, String name) throws Refusal {
        try {
            return new JsonParser().parse(call.required(name, "参数错误"));
        } catch (RuntimeException e) {
            throw new Refusal("参数错误");
        }
    }

    /** The JSON object text of a parameter. */
    static JsonObject form(Call call, String name) throws Refusal {
        JsonElement form = json(call, name);
        if (!form.isJsonObject()) {
            throw new Refusal("参数错误");
        }
        return form.getAsJsonObject();
    }

    static JsonArray array(JsonObject row, String field) {
        return row != null && row.has(field) && row.get(field).isJsonArray() ? row.getAsJsonArray(field) : new JsonArray();
    }

    /** Whether the list of ids holds the row's id. */
    static boolean in(JsonArray ids, JsonObject row) {
        for (JsonElement id : ids) {
            if (id.getAsString().equals(s(row, "id"))) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject last(JsonArray array) {
        return array.get(array.size() - 1).getAsJsonObject();
    }

    static BigDecimal decimal(String text) {
        try {
            return new BigDecimal(text.trim());
        } catch (RuntimeException e) {
            return null;
        }
    }

    static String money(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** A date in yyyy-M-d form (zero padding optional, anything after the day ignored), or null. */
    static LocalDate day(String text) {
        Matcher m = Pattern.compile("^(\\d{4})-(\\d{1,2})-(\\d{1,2})").matcher(text == null ? "" : text.trim());
        try {
            return m.find() ? LocalDate.of(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3))) : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Newest first: by "date", then by id. */
    static void newestFirst(List<JsonObject> rows) {
        rows.sort((a, b) -> s(a, "date").equals(s(b, "date"))
                ? Long.compare(b.get("id").getAsLong(), a.get("id").getAsLong()) : s(b, "date").compareTo(s(a, "date")));
    }

    /** The page of rows (pageNo from 1, pageSize) the call asks for. */
    static List<JsonObject> page(List<JsonObject> rows, Call call) {
        int size = Math.max(1, call.intParam("pageSize", 10));
        int from = Math.max(0, (call.intParam("pageNo", 1) - 1) * size);
        return from >= rows.size() ? new ArrayList<>() : rows.subList(from, Math.min(rows.size(), from + size));
    }

    /**
     * One day page of dated rows: {the latest day on or before checkTime with rows (checkTime itself when none),
     * the next earlier day with rows or "", that day's rows newest first, each with its id as "flowId"}.
     */
    static Object[] dayPage(List<JsonObject> rows, String checkTime) {
        LocalDate at = day(checkTime) != null ? day(checkTime) : LocalDate.now();
        TreeSet<String> days = new TreeSet<>();
        rows.forEach(row -> days.add(s(row, "date")));
        String found = days.floor(at.toString());
        JsonArray list = new JsonArray();
        newestFirst(rows);
        rows.stream().filter(row -> s(row, "date").equals(found)).forEach(row -> {
            JsonObject flow = row.deepCopy();
            flow.addProperty("flowId", s(row, "id"));
            list.add(flow);
        });
        String next = found == null ? null : days.lower(found);
        return new Object[]{found == null ? at.toString() : found, next == null ? "" : next, list};
    }

    static byte[] png(BufferedImage image) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return out.toByteArray();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
