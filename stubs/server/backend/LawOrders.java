// Stand-in for the app's backend (not the real server): product-set ("law") orders with their
// customers, offline remittance and survey; the distribution (promotion) centre with share images
// and withdrawals; the membership service packages and work orders. Payment stays unpaid.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static backend.Store.i;
import static backend.Store.money;
import static backend.Store.o;
import static backend.Store.page;
import static backend.Store.pic;
import static backend.Store.s;

final class LawOrders {
    private LawOrders() {
    }

    private static final String[] STATUS_NAMES = {"", "待支付", "服务中", "待确认", "已完成", "已关闭"};

    static List<JsonObject> customersOf(Store st, int memberId) {
        return st.where("customers", c -> Store.eq(c, "memberId", memberId)
                || Store.strings(c, "authorized").contains(String.valueOf(memberId)));
    }

    static JsonObject defaultCustomer(Store st, int memberId) {
        JsonObject best = null;
        for (JsonObject c : customersOf(st, memberId)) {
            best = best == null || Store.d(c, "lastUsed") > Store.d(best, "lastUsed") ? c : best;
        }
        return best;
    }

    private static JsonObject customerView(Store st, JsonObject c) {
        if (c == null) {
            return null;
        }
        JsonObject o = Store.pick(c, "customerId", "type", "name", "contactName", "mobile", "license", "province", "city",
                "district", "address");
        o.addProperty("nameProvince", s(st.find("regions", "id", s(c, "province")), "name"));
        o.addProperty("nameCity", s(st.find("regions", "id", s(c, "city")), "name"));
        o.addProperty("nameDistrict", s(st.find("regions", "id", s(c, "district")), "name"));
        return o;
    }

    private static JsonObject lawOrder(Store st, Backend.Req r) {
        JsonObject order = st.find("lawOrders", x -> Store.eq(x, "orderCode", r.s("orderCode")) && Store.eq(x, "memberId", r.meId()));
        if (order == null) {
            throw new Backend.Fail(1, "订单不存在");
        }
        Orders.expire(order);
        return order;
    }

    private static double paid(JsonObject order) {
        double sum = 0;
        for (JsonElement e : Store.arr(order, "remits")) {
            if (Store.eq(e.getAsJsonObject(), "incomeStatus", 1)) {
                sum += Store.d(e.getAsJsonObject(), "price");
            }
        }
        return sum;
    }

    private static JsonObject detail(Store st, JsonObject order) {
        Orders.expire(order);
        JsonObject set = st.find("productSets", "id", s(order, "productSetId"));
        String status = s(order, "status");
        double paid = paid(order);
        JsonObject o = Store.pick(order, "orderCode", "contractCode", "payDate", "cancelDate", "paymentType", "paymentTypeName",
                "paymentChannel", "paymentChannelName", "finishSurvey", "incomeRejectRemark");
        o.addProperty("orderStatus", status);
        o.addProperty("orderStatusName", STATUS_NAMES[Integer.parseInt(status)]);
        o.addProperty("paymentChannel", s(order, "paymentChannel", "")); // none chosen yet: the app compares it unguarded
        o.addProperty("price", s(order, "price"));
        o.addProperty("paidPrice", paid);
        o.addProperty("unPayPrice", Store.d(order, "price") - paid);
        o.addProperty("orderType", "1");
        o.addProperty("orderTypeName", "法务套餐");
        o.addProperty("channelType", s(order, "channelType"));
        o.addProperty("channelTypeName", "线上");
        o.addProperty("saleType", "1");
        o.addProperty("saleTypeName", "直销");
        o.addProperty("sourceChannel", "APP");
        o.addProperty("sourceChannelName", "APP");
        o.addProperty("submitDate", s(order, "createDate"));
        o.addProperty("countDownSeconds", Orders.countDown(order));
        o.add("customerInfo", Store.obj(order, "customer"));
        if (set != null) {
            o.add("productSetInfo", Catalog.productSet(st, set));
            JsonObject brief = Store.pick(set, "id", "name", "serviceTimeName", "serviceTime");
            brief.addProperty("price", Store.d(set, "price"));
            for (String k : new String[]{"serviceAttachment", "bannerAttachment", "distributionAttachment"}) {
                brief.add(k, pic(s(set, k)));
            }
            o.add("productSetRespVo", brief);
        }
        List<JsonObject> vouchers = new ArrayList<>();
        JsonObject last = null;
        for (JsonElement e : Store.arr(order, "remits")) {
            last = e.getAsJsonObject();
            for (JsonElement p : Store.arr(last, "attachments")) {
                vouchers.add(p.getAsJsonObject());
            }
        }
        o.add("remittanceAttachment", Store.el(vouchers));
        o.addProperty("offlineRemittanceConfirm", last == null ? 0 : 1);
        o.addProperty("incomeStatus", last == null ? 0 : i(last, "incomeStatus", 0));
        if (last != null) {
            JsonObject first = Store.arr(last, "attachments").size() > 0 ? Store.arr(last, "attachments").get(0).getAsJsonObject() : null;
            o.add("remitVo", o("accountName", s(order, "payAccountName", s(Store.obj(order, "customer"), "customerName")),
                    "price", s(last, "price"), "remitAttachmentVo", first));
        }
        o.addProperty("hasInvoice", 0);
        return o;
    }

    private static String balance(Store st, int memberId) {
        double in = 0;
        for (JsonObject x : st.where("distributionOrders", d -> Store.eq(d, "inviterId", memberId) && i(d, "settled", 0) == 1)) {
            in += Store.d(x, "commissionAmount");
        }
        return money(in - withdrawn(st, memberId));
    }

    private static double withdrawn(Store st, int memberId) {
        double out = 0;
        for (JsonObject w : st.where("withdrawals", x -> Store.eq(x, "memberId", memberId) && !Store.eq(x, "withdrawStatus", 3))) {
            out += Store.d(w, "withdrawAmount");
        }
        return out;
    }

    private static JsonObject joined(Backend.Req r) {
        if (i(r.me, "joinDistribution", 0) != 1) {
            throw new Backend.Fail(1, "请先加入推广");
        }
        return r.me;
    }

    private static List<JsonObject> team(Store st, int memberId, String level) {
        return st.where("distributors", d -> Store.eq(d, "inviterId", memberId) && (level == null || Store.eq(d, "level", level)));
    }

    private static List<JsonObject> ordersOf(Store st, int memberId, String distMemberId) {
        return st.where("distributionOrders", d -> Store.eq(d, "inviterId", memberId)
                && (distMemberId == null || Store.eq(d, "distMemberId", distMemberId)));
    }

    private static JsonObject distributor(Store st, JsonObject d, int memberId) {
        double amount = 0;
        double commission = 0;
        String date = null;
        List<JsonObject> orders = ordersOf(st, memberId, s(d, "distMemberId"));
        for (JsonObject x : orders) {
            amount += Store.d(x, "price");
            commission += Store.d(x, "commissionAmount");
            date = date == null || s(x, "createDate").compareTo(date) > 0 ? s(x, "createDate") : date;
        }
        return o("distMemberId", s(d, "distMemberId"), "memberId", s(d, "distMemberId"), "distNickname", s(d, "distNickname"),
                "customerName", s(d, "distNickname"), "distPortrait", pic(s(d, "distPortrait")), "orderCount", orders.size(),
                "orderAmount", money(amount), "commissionAmount", money(commission), "orderDate", date, "createDate", s(d, "createDate"),
                "status", s(d, "status"), "joinDistribution", i(d, "joinDistribution", 0), "commissionOrderType", s(d, "level"));
    }

    private static JsonObject distributionOrder(Store st, JsonObject x) {
        JsonObject set = st.find("productSets", "id", s(x, "productSetId"));
        JsonObject d = st.find("distributors", "distMemberId", s(x, "distMemberId"));
        JsonObject o = Store.pick(x, "code", "name", "price", "createDate", "statusName", "commissionAmount", "commissionRatio");
        o.add("attachmentVo", pic(s(set, "serviceAttachment")));
        o.addProperty("distNickname", s(d, "distNickname"));
        o.add("distPortrait", pic(s(d, "distPortrait")));
        return o;
    }

    private static JsonObject servicePackage(JsonObject p) {
        boolean expired = System.currentTimeMillis() > Store.millis(s(p, "serviceEndDate") + " 23:59:59");
        int status = expired ? 3 : i(p, "unusedNum", 0) > 0 ? 1 : 2;
        JsonObject o = Store.pick(p, "productSetName", "productName", "productId", "num", "unusedNum", "serviceEndDate");
        o.addProperty("status", status);
        o.addProperty("statusName", status == 1 ? "服务中" : status == 2 ? "已用完" : "已过期");
        o.add("iconAttachment", pic(s(p, "iconAttachment")));
        return o;
    }

    private static JsonObject tradeMember(Backend.Req r) {
        if (s(r.me, "tradePassword", "").isEmpty()) {
            throw new Backend.Fail(4, "请先设置提现密码");
        }
        return r.me;
    }

    private static double amount(Store st, Backend.Req r) {
        double amount = r.d("withdrawAmount");
        double min = Store.d(st.config, "minWithdrawAmount");
        if (amount <= 0 || amount < min) {
            throw new Backend.Fail(1, "单笔提现金额不能低于" + money(min) + "元");
        }
        if (amount > Double.parseDouble(balance(st, r.meId()))) {
            throw new Backend.Fail(1, "可提现余额不足");
        }
        return amount;
    }

    // ---- endpoints ----

    static void routes(Backend b) {
        Store st = b.store;
        Accounts acc = b.accounts;

        b.on("/law/order/v2/getSimpleCustomerDetail", true, r -> {
            JsonObject personal = null;
            for (JsonObject c : customersOf(st, r.meId())) {
                personal = i(c, "type", 0) == 1 && (personal == null || Store.d(c, "lastUsed") > Store.d(personal, "lastUsed")) ? c : personal;
            }
            return o("defaultCustomer", customerView(st, defaultCustomer(st, r.meId())), "personalCustomer", customerView(st, personal));
        });
        b.on("/law/order/v2/submitOrder", true, r -> {
            JsonObject set = st.get("productSets", "id", r.need("productSetId"), "套餐不存在");
            int type = r.i("type", 0);
            String name = r.need("customerName");
            String license = r.need("license").toUpperCase();
            r.need("contactName");
            if (!r.need("contactMobile").matches("1\\d{10}")) {
                throw new Backend.Fail(1, "请输入正确的手机号");
            }
            for (String k : new String[]{"province", "city", "district"}) {
                if (st.find("regions", "id", r.need(k)) == null) {
                    throw new Backend.Fail(1, "请选择所在地区");
                }
            }
            JsonObject byLicense = st.find("customers", c -> Store.eq(c, "type", type) && Store.eq(c, "license", license));
            JsonObject byName = st.find("customers", c -> Store.eq(c, "type", type) && Store.eq(c, "name", name));
            if (byLicense != null && !name.equals(s(byLicense, "name"))) {
                throw new Backend.Fail(type == 0 ? -15 : -17, "信用代码已属于" + s(byLicense, "name"),
                        o("customerName", s(byLicense, "name"), "license", s(byLicense, "license")));
            }
            if (type == 0 && byLicense == null && byName != null) {
                throw new Backend.Fail(-14, name + "已存在", o("customerName", s(byName, "name"), "license", s(byName, "license")));
            }
            JsonObject customer = byLicense;
            if (customer != null && !customersOf(st, r.meId()).contains(customer)) {
                JsonObject owner = st.find("members", "accountId", s(customer, "memberId"));
                throw new Backend.Fail(-16, "客户已存在，需要授权", o("customerId", s(customer, "customerId"),
                        "customerName", s(customer, "name"), "license", s(customer, "license"), "mobile", Accounts.masked(s(owner, "mobile"))));
            }
            if (customer == null) {
                customer = st.add("customers", "customerId", o("memberId", r.meId(), "type", type, "name", name, "license", license));
            }
            customer.addProperty("contactName", r.s("contactName"));
            customer.addProperty("mobile", r.s("contactMobile"));
            customer.addProperty("address", r.s("address"));
            for (String k : new String[]{"province", "city", "district"}) {
                customer.addProperty(k, r.i(k, 0));
            }
            customer.addProperty("lastUsed", System.currentTimeMillis());
            long now = System.currentTimeMillis();
            JsonObject snapshot = o("customerName", name, "license", license, "contactName", r.s("contactName"),
                    "contactMobile", r.s("contactMobile"), "contactEmail", s(r.me, "email"), "province", r.i("province", 0),
                    "city", r.i("city", 0), "district", r.i("district", 0),
                    "districtName", s(st.find("regions", "id", r.s("district")), "name"),
                    "fullAddress", Orders.regionName(st, customer) + s(r.p, "address", ""), "address", r.s("address"));
            JsonObject order = o("orderCode", st.code("L"), "orderId", st.all("lawOrders").size() + 1, "memberId", r.meId(),
                    "productSetId", i(set, "id", 0), "customerId", i(customer, "customerId", 0), "customer", snapshot,
                    "price", s(set, "price"), "status", "1", "channelType", "1", "createDate", Store.date(now),
                    "payDeadline", now + Orders.PAY_MILLIS, "finishSurvey", 0, "lawChannelType", r.s("lawChannelType"),
                    "lawOrderSourceChannel", r.s("lawOrderSourceChannel"));
            st.add("lawOrders", null, order);
            Accounts.notify(st, r.meId(), "1", "套餐订单待支付", "您购买的“" + s(set, "name") + "”已提交，请尽快完成支付。", "2",
                    s(order, "orderCode"));
            return o("orderCode", s(order, "orderCode"), "orderId", s(order, "orderId"), "price", s(order, "price"),
                    "customerId", s(customer, "customerId"), "customerName", name, "mobile", r.s("contactMobile"),
                    "license", license, "code", 0);
        });
        b.on("/law/order/sendAuthCustomerCode", true, r -> {
            JsonObject c = st.get("customers", "customerId", r.need("customerId"), "客户不存在");
            JsonObject owner = st.find("members", "accountId", s(c, "memberId"));
            acc.send("customer:" + s(c, "customerId") + ":" + r.meId(), s(owner, "mobile"), null);
            return null;
        });
        b.on("/law/order/authCustomerAccount", true, r -> {
            JsonObject c = st.get("customers", "customerId", r.need("customerId"), "客户不存在");
            JsonObject owner = st.find("members", "accountId", s(c, "memberId"));
            acc.check(null, "customer:" + s(c, "customerId") + ":" + r.meId(), s(owner, "mobile"), r.need("code"));
            JsonArray authorized = Store.arr(c, "authorized");
            authorized.add(r.meId());
            c.add("authorized", authorized);
            return null;
        });
        b.on("/law/order/payDetail", true, r -> {
            JsonObject order = lawOrder(st, r);
            JsonObject set = st.find("productSets", "id", s(order, "productSetId"));
            JsonObject agreement = st.find("agreements", "kind", "member");
            return o("orderCode", s(order, "orderCode"), "name", s(set, "name"), "price", s(order, "price"),
                    "url", s(agreement, "url"), "channelType", s(order, "channelType"), "countDownSeconds", Orders.countDown(order),
                    "orderType", "1", "saleType", "1", "orderStatus", s(order, "status"), "offlinePayInfo", Store.obj(st.config, "bankAccount"));
        });
        b.on("/law/order/v2/payOrder", true, r -> {
            JsonObject order = lawOrder(st, r);
            if (!"1".equals(s(order, "status"))) {
                throw new Backend.Fail(1, "订单当前状态不能支付");
            }
            return Orders.prepay(st, s(order, "orderCode"), r.i("orderPay", 0), s(order, "price"),
                    s(st.find("productSets", "id", s(order, "productSetId")), "name"));
        });
        b.on("/law/order/v2/offlineRemittanceDetail", true, r -> {
            JsonObject order = lawOrder(st, r);
            JsonObject set = st.find("productSets", "id", s(order, "productSetId"));
            JsonObject bank = Store.obj(st.config, "bankAccount");
            JsonObject d = detail(st, order);
            List<JsonObject> service = new ArrayList<>();
            if (pic(s(set, "serviceAttachment")) != null) {
                service.add(pic(s(set, "serviceAttachment")));
            }
            return o("countDownSeconds", Orders.countDown(order), "unPayPrice", d.get("unPayPrice"), "paidPrice", d.get("paidPrice"),
                    "price", s(order, "price"), "productSetName", s(set, "name"),
                    "payAccountName", s(Store.obj(order, "customer"), "customerName"), "bank", s(bank, "bank"),
                    "account", s(bank, "account"), "accountName", s(bank, "accountName"),
                    "remittanceAttachment", d.get("remittanceAttachment"), "serviceAttachment", service);
        });
        b.on("/law/order/v2/offlineRemittanceConfirm", true, r -> {
            JsonObject order = lawOrder(st, r);
            if (!"1".equals(s(order, "status"))) {
                throw new Backend.Fail(1, "订单当前状态不能提交汇款");
            }
            double price = r.d("price");
            if (price <= 0) {
                throw new Backend.Fail(1, "请输入汇款金额");
            }
            List<JsonObject> vouchers = Orders.attachments(st, r.arr("attachmentVos"));
            if (vouchers.isEmpty()) {
                throw new Backend.Fail(1, "请上传汇款凭证");
            }
            JsonArray remits = Store.arr(order, "remits");
            remits.add(o("price", money(price), "attachments", vouchers, "incomeStatus", 0, "createDate", Store.now()));
            order.add("remits", remits);
            return null;
        });
        b.on("/law/order/v2/list", true, r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject order : st.where("lawOrders", "memberId", r.meId())) {
                Orders.expire(order);
                if (!r.has("status") || "0".equals(r.s("status")) || Store.eq(order, "status", r.s("status"))) {
                    list.add(detail(st, order));
                }
            }
            list.sort(Store.byText("submitDate", true));
            return page(list, r, 15);
        });
        b.on("/law/order/v2/detail", true, r -> detail(st, lawOrder(st, r)));
        b.on("/law/order/querySurvey", true, r -> {
            JsonObject latest = null;
            for (JsonObject order : st.where("lawOrders", "memberId", r.meId())) {
                latest = latest == null || s(order, "createDate").compareTo(s(latest, "createDate")) >= 0 ? order : latest;
            }
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject q : st.all("surveys")) {
                JsonObject o = Store.pick(q, "surveyId", "seq", "type", "survey", "editType");
                for (JsonElement e : Store.arr(latest, "surveyAnswers")) {
                    if (Store.eq(e.getAsJsonObject(), "surveyId", s(q, "surveyId"))) {
                        Store.put(o, e.getAsJsonObject(), "answer", "remark");
                    }
                }
                out.add(o);
            }
            return o("orderSurveys", out, "orderCode", s(latest, "orderCode"));
        });
        b.on("/law/order/finishSurvey", true, r -> {
            JsonObject order = lawOrder(st, r);
            if (i(order, "finishSurvey", 0) == 1) {
                throw new Backend.Fail(1, "问卷已提交");
            }
            for (JsonElement e : r.arr("surveyAnswers")) {
                if (st.find("surveys", "surveyId", s(e.getAsJsonObject(), "surveyId")) == null) {
                    throw new Backend.Fail(1, "问卷题目不存在");
                }
            }
            order.add("surveyAnswers", r.arr("surveyAnswers"));
            order.addProperty("otherSurvey", r.s("otherSurvey"));
            order.addProperty("finishSurvey", 1);
            return null;
        });

        // distribution
        b.on("/member/distribution/joined", true, r -> o("joinDistribution", i(r.me, "joinDistribution", 0),
                "joinDistributionDate", s(r.me, "joinDistributionDate")));
        b.on("/member/getJoinDistributionUrl", true, r -> o("link", "/pages/join-distribution.html"));
        b.on("/member/joinDistribution", true, r -> {
            if (i(r.me, "joinDistribution", 0) == 1) {
                throw new Backend.Fail(1, "您已加入推广");
            }
            r.me.addProperty("joinDistribution", 1);
            r.me.addProperty("joinDistributionDate", Store.now());
            return null;
        });
        b.on("/distributor/balance/data", true, r -> {
            JsonObject m = joined(r);
            int id = r.meId();
            double all = 0;
            double unsettled = 0;
            for (JsonObject x : ordersOf(st, id, null)) {
                all += Store.d(x, "commissionAmount");
                unsettled += i(x, "settled", 0) == 1 ? 0 : Store.d(x, "commissionAmount");
            }
            List<JsonObject> customers = new ArrayList<>();
            for (JsonObject d : team(st, id, "1")) {
                JsonObject c = distributor(st, d, id);
                List<JsonObject> subs = new ArrayList<>();
                for (JsonObject sub : st.where("distributors", x -> Store.eq(x, "parentDistMemberId", s(d, "distMemberId")))) {
                    subs.add(distributor(st, sub, id));
                }
                c.add("subCustomerDataList", Store.el(subs));
                customers.add(c);
            }
            JsonObject set = st.find("productSets", "distribution", 1);
            return o("name", s(m, "nickname"), "portrait", s(m, "portrait"), "joinDistributionDate", s(m, "joinDistributionDate"),
                    "incomeAmount", money(all), "withdrawAmount", balance(st, id), "settleAmount", balance(st, id),
                    "unsettleAmount", money(unsettled), "teamCount", String.valueOf(team(st, id, null).size()),
                    "distributionCount", String.valueOf(team(st, id, "1").size()), "orderCount", String.valueOf(ordersOf(st, id, null).size()),
                    "notice", s(st.config, "distributionNotice"), "url", "/pages/distribution-rules.html",
                    "productSetId", s(set, "id"), "customerDataList", customers);
        });
        b.on("/distributor/balance/teams", true, r -> {
            joined(r);
            List<JsonObject> list = new ArrayList<>();
            // the app asks for level "l1" / "l2", as it reads the counts
            for (JsonObject d : team(st, r.meId(), r.has("level") ? r.s("level").replaceFirst("^l", "") : "1")) {
                list.add(distributor(st, d, r.meId()));
            }
            return o("counts", o("l1", team(st, r.meId(), "1").size(), "l2", team(st, r.meId(), "2").size()), "page", page(list, r, 15));
        });
        b.on("/distributor/balance/accruingDistributions", true, r -> {
            joined(r);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject d : team(st, r.meId(), null)) {
                list.add(distributor(st, d, r.meId()));
            }
            list.sort(Store.byText("createDate", true));
            return page(list, r, 15);
        });
        Backend.Handler distributionOrders = r -> {
            joined(r);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject x : ordersOf(st, r.meId(), r.has("distMemberId") ? r.s("distMemberId") : null)) {
                list.add(distributionOrder(st, x));
            }
            list.sort(Store.byText("createDate", true));
            return page(list, r, 15);
        };
        b.on("/distributor/balance/distributionOrders", true, distributionOrders);
        b.on("/distributor/balance/accruingOrders", true, distributionOrders);
        b.on("/distributor/balance/list", true, r -> {
            joined(r);
            List<JsonObject> flows = new ArrayList<>();
            int type = r.i("type", 0);
            if (type != 2) {
                for (JsonObject x : ordersOf(st, r.meId(), null)) {
                    if (i(x, "settled", 0) == 1) {
                        flows.add(o("createDate", s(x, "settleDate", s(x, "createDate")), "fee", "+" + s(x, "commissionAmount"),
                                "typeName", "佣金结算", "type", 1));
                    }
                }
            }
            if (type != 1) {
                for (JsonObject w : st.where("withdrawals", "memberId", r.meId())) {
                    flows.add(o("createDate", s(w, "createDate"), "fee", "-" + s(w, "withdrawAmount"), "typeName", "提现", "type", 2));
                }
            }
            flows.sort(Store.byText("createDate", true));
            return page(flows, r, 15);
        });
        b.on("/distributor/balance/incomeDetail", true, r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject set : st.where("productSets", "distribution", 1)) {
                JsonObject c = Store.obj(set, "commission");
                // the app shows each level's commission as an amount ("¥ " + level1)
                double price = Store.d(set, "price");
                out.add(o("item", s(set, "name"), "level1", money(price * Store.d(c, "level1") / 100),
                        "level2", money(price * Store.d(c, "level2") / 100)));
            }
            return out;
        });
        // Share images are made on first request; until one is ready the app is told to ask again (-10).
        Backend.Handler shareImage = r -> {
            JsonObject set = st.get("productSets", "id", r.need("productSetId"), "套餐不存在");
            if (i(set, "distribution", 0) != 1) {
                throw new Backend.Fail(1, "该套餐暂不支持推广");
            }
            String kind = r.path.endsWith("Poster") ? "poster" : "qrcode";
            String name = kind + "-" + s(set, "id") + "-" + s(r.p, "type", "LAW_SERVICE").toLowerCase() + "-" + r.meId() + ".png";
            JsonObject image = st.find("shareImages", "name", name);
            if (image == null) {
                st.add("shareImages", null, o("name", name, "readyAt", System.currentTimeMillis() + 1000));
                throw new Backend.Fail(-10, "图片生成中，请稍候");
            }
            if (System.currentTimeMillis() < Store.l(image, "readyAt")) {
                throw new Backend.Fail(-10, "图片生成中，请稍候");
            }
            return "/files/" + name;
        };
        b.on("/goods/distributionQrcode", true, shareImage);
        b.on("/goods/distributionGoodsPoster", true, shareImage);

        // withdrawals
        b.on("/law/distribution/withdraw/initApply", true, r -> {
            joined(r);
            String balance = balance(st, r.meId());
            return o("balance", balance, "maxWithdrawAmount", balance, "minWithdrawAmount", money(Store.d(st.config, "minWithdrawAmount")));
        });
        b.on("/law/distribution/withdraw/checkApply", true, r -> {
            tradeMember(r);
            amount(st, r);
            return null;
        });
        b.on("/law/distribution/withdraw/apply", true, r -> {
            JsonObject m = tradeMember(r);
            double amount = amount(st, r);
            if (!acc.decrypt(r.need("password")).equals(s(m, "tradePassword"))) {
                throw new Backend.Fail(5, "提现密码错误");
            }
            int type = r.i("type", 1);
            JsonObject w = o("memberId", r.meId(), "type", type, "withdrawAmount", money(amount), "withdrawStatus", 1,
                    "withdrawStatusName", "审核中", "createDate", Store.now());
            if (type == 1) {
                w.addProperty("alipayAccount", r.need("alipayAccount"));
            } else {
                w.addProperty("bankName", r.need("bankName"));
                w.addProperty("bankAccount", r.need("bankAccount"));
                w.addProperty("bankReceiver", r.need("bankReceiver"));
            }
            st.add("withdrawals", "withdrawId", w);
            return null;
        });
        b.on("/law/distribution/withdraw/records", true, r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject w : st.where("withdrawals", x -> Store.eq(x, "memberId", r.meId())
                    && (r.i("withdrawStatus", 0) == 0 || Store.eq(x, "withdrawStatus", r.s("withdrawStatus"))))) {
                list.add(Store.pick(w, "withdrawId", "createDate", "withdrawAmount", "withdrawStatus", "withdrawStatusName"));
            }
            list.sort(Store.byText("createDate", true));
            return page(list, r, 15);
        });
        b.on("/law/distribution/withdraw/sendSetTradePasswordAuthCode", true, r -> {
            acc.send("trade:" + r.meId(), s(r.me, "mobile"), null);
            return null;
        });
        b.on("/law/distribution/withdraw/verifySetTradePasswordAuthCode", true, r ->
                o("flowId", acc.check(r.s("flowId"), "trade:" + r.meId(), s(r.me, "mobile"), r.need("authCode")).id));
        b.on("/law/distribution/withdraw/setTradePassword", true, r -> {
            acc.verified(r.need("flowId"), "trade:" + r.meId(), s(r.me, "mobile"));
            String p = acc.decrypt(r.need("password"));
            if (!p.matches("\\d{6}")) {
                throw new Backend.Fail(1, "提现密码为6位数字");
            }
            r.me.addProperty("tradePassword", p);
            return null;
        });

        // membership service packages and work orders
        b.on("/member/serve/package/list", true, r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject p : st.where("servicePackages", "memberId", r.meId())) {
                list.add(servicePackage(p));
            }
            return page(list, r, 15);
        });
        b.on("/member/serve/package/products", true, r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : st.where("servicePackages", "memberId", r.meId())) {
                JsonObject v = servicePackage(p);
                out.add(o("productId", i(p, "productId", 0), "productName", s(p, "productName"),
                        "available", i(v, "status", 0) == 1 ? 1 : 0, "attachmentVo", pic(s(p, "iconAttachment"))));
            }
            return out;
        });
        b.on("/member/serve/workorder/submit", true, r -> {
            JsonObject p = st.find("servicePackages", x -> Store.eq(x, "memberId", r.meId()) && Store.eq(x, "productId", r.need("productId")));
            if (p == null || i(servicePackage(p), "status", 0) != 1) {
                throw new Backend.Fail(1, "该服务次数已用完或已过期");
            }
            String demand = r.need("demand");
            List<JsonObject> files = Orders.attachments(st, r.arr("attachmentVos"));
            p.addProperty("unusedNum", i(p, "unusedNum", 0) - 1);
            st.add("workOrders", "workOrderId", o("memberId", r.meId(), "productId", i(p, "productId", 0), "title", s(p, "productName"),
                    "demand", demand, "attachmentVos", files, "createDate", Store.now(), "status", 1, "statusName", "处理中",
                    "evaluate", 0, "iconAttachment", s(p, "iconAttachment")));
            return null;
        });
        b.on("/member/serve/list", true, r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject w : st.where("workOrders", "memberId", r.meId())) {
                JsonObject o = Store.pick(w, "workOrderId", "title", "createDate", "status", "statusName", "evaluate");
                o.add("iconAttachment", pic(s(w, "iconAttachment")));
                list.add(o);
            }
            list.sort(Store.byText("createDate", true));
            return page(list, r, 15);
        });
        b.on("/member/serve/detail", true, r -> {
            JsonObject w = workOrder(st, r);
            JsonObject o = Store.pick(w, "workOrderId", "title", "createDate", "status", "statusName", "demand", "respond", "evaluate",
                    "attachmentVos");
            o.add("iconAttachment", pic(s(w, "iconAttachment")));
            o.add("deliveryAttachmentVos", Store.el(Store.pics(Store.arr(w, "deliveryAttachmentVos"))));
            return o;
        });
        b.on("/member/serve/email", true, r -> {
            JsonObject w = workOrder(st, r);
            String email = r.need("email");
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                throw new Backend.Fail(1, "请输入正确的邮箱");
            }
            if (Store.arr(w, "deliveryAttachmentVos").size() == 0) {
                throw new Backend.Fail(1, "暂无可发送的交付文件");
            }
            System.out.println("[backend] E-MAIL " + email + " 交付文件 (工单 " + s(w, "workOrderId") + ")");
            return null;
        });
        b.on("/member/serve/evaluate", true, r -> {
            JsonObject w = workOrder(st, r);
            if (i(w, "status", 0) != 2 || i(w, "evaluate", 0) != 0) {
                throw new Backend.Fail(1, "该工单不能评价");
            }
            w.add("evaluation", Store.pick(r.p, "content", "respond", "profession", "quality", "manner"));
            w.addProperty("evaluate", 1);
            return null;
        });
    }

    private static JsonObject workOrder(Store st, Backend.Req r) {
        JsonObject w = st.find("workOrders", x -> Store.eq(x, "workOrderId", r.s("workOrderId")) && Store.eq(x, "memberId", r.meId()));
        if (w == null) {
            throw new Backend.Fail(1, "工单不存在");
        }
        return w;
    }
}
