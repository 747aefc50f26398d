// Stand-in for the app's backend (not the real server): a member's own data - uploads, addresses,
// contacts, collections, browsing records - and service orders with checkout, invoices, refunds,
// re-service (repair) and evaluations. Payment is a billing stand-in: an order stays unpaid.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static backend.Store.i;
import static backend.Store.money;
import static backend.Store.o;
import static backend.Store.page;
import static backend.Store.pic;
import static backend.Store.s;

/**
 * Registers member endpoints on a Backend, each handler reading and changing JSON records in the
 * shared Store, scoped to the caller through r.meId(). A purchase runs checkout/create, optionally
 * invoice/update, then submit, which turns the checkout into an order carrying a fee and product
 * snapshot, adds an orderInvoices record and deletes the checkout. Order status is a string:
 * expire() moves an unpaid "1" past payDeadline to "5" when order() or listItem() reaches it,
 * cancel does so on request, and confirm moves "3" to "4". Refund and repair records hold the
 * orderCode, copy their state into the order's refundStatus or repairStatus, and append logs that
 * the log views return newest first.
 */
final class Orders {
    private Orders() {
    }

    static final long PAY_MILLIS = 30 * 60 * 1000L;
    static final long REPLY_MILLIS = 48 * 60 * 60 * 1000L;

    /** An unpaid order past its payment time is closed. */
    static void expire(JsonObject order) {
        if ("1".equals(s(order, "status")) && System.currentTimeMillis() > Store.l(order, "payDeadline")) {
            order.addProperty("status", "5");
            order.addProperty("cancelDate", Store.date(Store.l(order, "payDeadline")));
            order.addProperty("finishType", "3");
            order.addProperty("cancelReason", "超时未支付");
        }
    }

    static long countDown(JsonObject order) {
        return "1".equals(s(order, "status")) ? Math.max(0, Store.l(order, "payDeadline") - System.currentTimeMillis()) : 0;
    }

    static String regionName(Store st, JsonObject o) {
        StringBuilder sb = new StringBuilder();
        for (String k : new String[]{"province", "city", "district"}) {
            JsonObject region = st.find("regions", "id", s(o, k));
            if (region != null && sb.indexOf(s(region, "name")) < 0) {
                sb.append(s(region, "name"));
            }
        }
        return sb.toString();
    }

    static JsonObject address(Store st, JsonObject a) {
        JsonObject o = a.deepCopy();
        o.addProperty("detailAddress", regionName(st, a) + s(a, "address", ""));
        return o;
    }

    /** The pictures of uploads the app refers to as [{attachmentId}]. */
    static List<JsonObject> attachments(Store st, JsonArray refs) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : refs) {
            String id = e.isJsonObject() ? s(e.getAsJsonObject(), "attachmentId") : e.getAsString();
            JsonObject up = st.get("uploads", "attachmentId", id, "附件不存在，请重新上传");
            out.add(o("attachmentId", i(up, "attachmentId", 0), "filename", s(up, "fileName"), "oriFilename", s(up, "oriName"),
                    "filePath", s(up, "filePath"), "code", s(up, "fileName")));
        }
        return out;
    }

    static String dictName(Store st, String code, String value) {
        JsonObject d = st.find("dicts", x -> Store.eq(x, "code", code) && Store.eq(x, "value", value));
        return s(d, "name", "");
    }

    private static JsonObject order(Store st, Backend.Req r) {
        JsonObject order = st.find("orders", x -> Store.eq(x, "orderCode", r.s("orderCode")) && Store.eq(x, "memberId", r.meId()));
        if (order == null) {
            throw new Backend.Fail(1, "订单不存在");
        }
        expire(order);
        return order;
    }

    private static JsonObject mine(Store st, String coll, String key, Backend.Req r, String missing) {
        JsonObject x = st.find(coll, o -> Store.eq(o, key, r.s(key)) && Store.eq(o, "memberId", r.meId()));
        if (x == null) {
            throw new Backend.Fail(1, missing);
        }
        return x;
    }

    /** The member's three invoice titles (personal, company, VAT special), made on first use. */
    static Map<String, JsonObject> titles(Store st, int memberId) {
        Map<String, JsonObject> out = new LinkedHashMap<>();
        for (String kind : new String[]{"personal", "company", "vatSpecial"}) {
            JsonObject t = st.find("invoiceTitles", x -> Store.eq(x, "memberId", memberId) && Store.eq(x, "kind", kind));
            if (t == null) {
                t = st.add("invoiceTitles", "invoiceTitleId", o("memberId", memberId, "kind", kind));
            }
            out.put(kind, t);
        }
        return out;
    }

    static String invoiceTypeName(String invoiceType) {
        return "2".equals(invoiceType) ? "增值税专用发票" : "普通发票";
    }

    static String invoiceContentName(String content) {
        return "2".equals(content) ? "商品类别" : "商品明细";
    }

    /** The invoice of a checkout or order as the order screens read it (OrderInvoiceBean). */
    static JsonObject invoiceView(Store st, JsonObject inv) {
        JsonObject title = st.find("invoiceTitles", "invoiceTitleId", s(inv, "invoiceTitleId"));
        boolean personal = "1".equals(s(inv, "invoiceType")) && "1".equals(s(inv, "type"));
        return o("type", s(inv, "type"), "typeName", personal ? "个人" : "单位", "invoiceTitleId", i(inv, "invoiceTitleId", 0),
                "organizationName", personal ? "个人" : s(title, "organizationName", ""),
                "invoiceContent", s(inv, "invoiceContent"), "invoiceContentName", invoiceContentName(s(inv, "invoiceContent")),
                "invoiceType", s(inv, "invoiceType"), "invoiceTypeName", invoiceTypeName(s(inv, "invoiceType")),
                "invoiceTypeFullName", invoiceTypeName(s(inv, "invoiceType")) + "-" + invoiceContentName(s(inv, "invoiceContent")),
                "addressId", i(inv, "addressId", 0), "receiveEmail", s(inv, "receiveEmail"), "receiveTelephone", s(inv, "receiveTelephone"));
    }

    static JsonObject fees(Store st, JsonObject product, JsonObject inv) {
        double price = Store.d(product, "price");
        double logistic = "2".equals(s(inv, "invoiceType")) ? Store.d(st.config, "vatInvoiceLogisticFee") : 0;
        return o("productPrice", money(price), "invoiceLogisticFee", money(logistic), "discount", money(0),
                "presentPrice", money(price), "totalPrice", money(price + logistic), "totalIncome", money(price + logistic));
    }

    private static JsonObject supplierOf(Store st, JsonObject order) {
        JsonObject shop = st.find("suppliers", "code", s(order, "supplierCode"));
        JsonObject o = Store.pick(shop, "code", "name", "description", "lawOfficeName", "managerName", "practiceInstitution",
                "supplierType", "createDate", "provinceName", "cityName", "districtName");
        o.add("portrait", pic(s(shop, "portrait")));
        return o;
    }

    private static JsonObject orderProduct(Store st, JsonObject order) {
        JsonObject snap = Store.obj(order, "snapshot");
        return o("productCode", s(order, "productCode"), "title", s(snap, "title"), "price", s(snap, "price"),
                "totalPrice", s(Store.obj(order, "fee"), "productPrice"), "subtotalPrice", s(Store.obj(order, "fee"), "productPrice"),
                "regions", s(snap, "regionName"), "productAttachment", pic(s(snap, "cover")));
    }

    private static JsonObject listItem(Store st, JsonObject order) {
        expire(order);
        JsonObject o = Store.pick(order, "orderCode", "status", "supplierCode", "createDate", "refundCode", "refundStatus",
                "repairCode", "repairStatus", "evaluateStatus");
        JsonObject shop = st.find("suppliers", "code", s(order, "supplierCode"));
        o.addProperty("supplierName", s(shop, "name"));
        o.add("supplierPortrait", pic(s(shop, "portrait")));
        o.add("orderFeeRespVo", Store.obj(order, "fee").deepCopy());
        List<JsonObject> products = new ArrayList<>();
        products.add(orderProduct(st, order));
        o.add("orderProductListRespVos", Store.el(products));
        JsonObject fee = Store.obj(order, "fee");
        o.addProperty("totalPrice", s(fee, "totalPrice"));
        o.addProperty("totalIncome", s(fee, "totalIncome"));
        return o;
    }

    private static void log(JsonObject x, String identity, String operator, String content, List<JsonObject> pictures) {
        JsonArray logs = Store.arr(x, "logs");
        logs.add(o("loggerDate", Store.now(), "operateType", s(x, "status"), "operateIdentity", identity,
                "operateIdentityName", "1".equals(identity) ? "买家" : "2".equals(identity) ? "商家" : "平台",
                "operatorName", operator, "content", content, "contents", Collections.singletonList(content),
                "attachmentVos", pictures == null ? new ArrayList<>() : pictures, "source", "APP"));
        x.add("logs", logs);
    }

    private static JsonObject loggers(Store st, JsonObject x, String codeKey, String listKey) {
        JsonObject order = st.find("orders", "orderCode", s(x, "orderCode"));
        List<JsonObject> products = new ArrayList<>();
        JsonObject p = st.find("products", "productCode", s(order, "productCode"));
        if (p != null) {
            products.add(Catalog.productInfo(st, p));
        }
        List<JsonObject> logs = new ArrayList<>();
        for (JsonElement e : Store.arr(x, "logs")) {
            logs.add(0, Store.pick(e.getAsJsonObject(), "operateIdentity", "operateIdentityName", "loggerDate", "contents", "attachmentVos"));
        }
        return o(codeKey, s(x, codeKey), "orderCode", s(x, "orderCode"),
                "supplierName", s(st.find("suppliers", "code", s(order, "supplierCode")), "name"), "products", products, listKey, logs);
    }

    /** A WeChat or Alipay prepay for the SDK; nothing confirms it, so the order stays unpaid. */
    static JsonObject prepay(Store st, String orderCode, int channel, String amount, String subject) {
        String no = st.code("P");
        st.add("payments", null, o("paymentNo", no, "orderCode", orderCode, "channel", channel, "amount", amount,
                "status", "UNPAID", "createDate", Store.now()));
        String nonce = UUID.randomUUID().toString().replace("-", "");
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        if (channel == 3) {
            String appid = s(st.config, "wechatAppId");
            String partner = s(st.config, "wechatPartnerId");
            String prepayId = "wx" + no;
            String sign = Accounts.md5("appid=" + appid + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=" + partner
                    + "&prepayid=" + prepayId + "&timestamp=" + time + "&key=" + s(st.config, "payKey"));
            return o("wechatAppRespVo", o("appid", appid, "partnerid", partner, "prepayid", prepayId, "noncestr", nonce,
                    "timestamp", time, "package", "Sign=WXPay", "appPackage", "Sign=WXPay", "sign", sign));
        }
        if (channel == 4) {
            String biz = o("out_trade_no", no, "total_amount", amount, "subject", subject, "product_code", "QUICK_MSECURITY_PAY").toString();
            String params = "app_id=" + s(st.config, "alipayAppId") + "&biz_content=" + biz + "&charset=utf-8"
                    + "&method=alipay.trade.app.pay&sign_type=RSA2&timestamp=" + Store.now() + "&version=1.0";
            return o("alipayAppRespVo", o("params", params + "&sign=" + Accounts.md5(params + s(st.config, "payKey"))));
        }
        throw new Backend.Fail(1, "不支持的支付方式");
    }

    // ---- endpoints ----

    static void routes(Backend b) {
        Store st = b.store;

        Backend.Handler upload = r -> {
            if (r.files.isEmpty()) {
                throw new Backend.Fail(1, "请选择要上传的文件");
            }
            boolean pub = r.path.endsWith("Public");
            List<JsonObject> out = new ArrayList<>();
            for (Backend.Part part : r.files) {
                String ori = part.fileName;
                int dot = ori.lastIndexOf('.');
                String suffix = dot < 0 ? "" : ori.substring(dot + 1);
                String base = UUID.randomUUID().toString().replace("-", "");
                String stored = base + (suffix.isEmpty() ? "" : "." + suffix);
                b.files.put(stored, part);
                JsonObject up = st.add("uploads", "attachmentId", o("memberId", r.meId(), "status", 1, "msg", "上传成功",
                        "ipAddress", r.ip, "oriName", ori, "fileName", stored, "baseName", base, "suffixName", suffix,
                        "size", part.bytes.length, "createDate", Store.now(), "dirName", pub ? "public" : "private",
                        "bucketType", pub ? 0 : 1, "uploadSource", r.s("uploadSource"), "filePath", "/files/" + stored));
                JsonObject o = up.deepCopy();
                o.remove("memberId");
                o.remove("uploadSource");
                out.add(o);
            }
            return out;
        };
        b.on("/upload/v2/batchFileUploadPrivate", true, upload);
        b.on("/upload/v2/batchFileUploadPublic", true, upload);

        // addresses and contacts
        b.on("/member/address/list", true, r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : st.where("addresses", "memberId", r.meId())) {
                out.add(address(st, a));
            }
            out.sort(Store.byNum("isDefault", true));
            return out;
        });
        Backend.Handler saveAddress = r -> {
            boolean add = r.path.endsWith("add");
            JsonObject a = add ? o("memberId", r.meId(), "createDate", Store.now()) : mine(st, "addresses", "addressId", r, "地址不存在");
            r.need("name");
            if (!r.need("phone").matches("1\\d{10}")) {
                throw new Backend.Fail(1, "请输入正确的手机号");
            }
            r.need("address");
            for (String k : new String[]{"province", "city", "district"}) {
                if (st.find("regions", "id", r.need(k)) == null) {
                    throw new Backend.Fail(1, "请选择所在地区");
                }
            }
            Store.put(a, r.p, "name", "phone", "email", "address");
            for (String k : new String[]{"province", "city", "district"}) {
                a.addProperty(k, r.i(k, 0));
            }
            List<JsonObject> all = st.where("addresses", "memberId", r.meId());
            if ((add && all.isEmpty()) || r.i("isDefault", 0) == 1) {
                for (JsonObject x : all) {
                    x.addProperty("isDefault", 0);
                }
                a.addProperty("isDefault", 1);
            } else if (r.has("isDefault") || !a.has("isDefault")) {
                a.addProperty("isDefault", 0);
            }
            if (add) {
                st.add("addresses", "addressId", a);
            }
            return null;
        };
        b.on("/member/address/add", true, saveAddress);
        b.on("/member/address/edit", true, saveAddress);
        b.on("/member/address/delete", true, r -> {
            st.all("addresses").remove(mine(st, "addresses", "addressId", r, "地址不存在"));
            return null;
        });
        b.on("/member/contact/list", true, r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : st.where("contacts", "memberId", r.meId())) {
                JsonObject o = c.deepCopy();
                o.remove("memberId");
                out.add(o);
            }
            out.sort(Store.byNum("isDefault", true));
            return out;
        });
        Backend.Handler saveContact = r -> {
            boolean add = r.path.endsWith("add");
            JsonObject c = add ? o("memberId", r.meId(), "createDate", Store.now()) : mine(st, "contacts", "id", r, "联系人不存在");
            r.need("name");
            if (!r.need("phone").matches("1\\d{10}")) {
                throw new Backend.Fail(1, "请输入正确的手机号");
            }
            if (r.has("email") && !r.s("email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                throw new Backend.Fail(1, "请输入正确的邮箱");
            }
            Store.put(c, r.p, "name", "phone", "email");
            List<JsonObject> all = st.where("contacts", "memberId", r.meId());
            if ((add && all.isEmpty()) || r.i("isDefault", 0) == 1) {
                for (JsonObject x : all) {
                    x.addProperty("isDefault", 0);
                }
                c.addProperty("isDefault", 1);
            } else if (r.has("isDefault") || !c.has("isDefault")) {
                c.addProperty("isDefault", 0);
            }
            if (add) {
                st.add("contacts", "id", c);
            }
            return null;
        };
        b.on("/member/contact/add", true, saveContact);
        b.on("/member/contact/edit", true, saveContact);
        b.on("/member/contact/delete", true, r -> {
            st.all("contacts").remove(mine(st, "contacts", "id", r, "联系人不存在"));
            return null;
        });

        // collections and browsing records
        b.on("/supplier/product/checkCollect", false, r ->
                Catalog.collected(st, "productCollections", "productCode", r.need("productCode"), r) ? 1 : 0);
        b.on("/supplier/shop/checkCollect", false, r ->
                Catalog.collected(st, "supplierCollections", "supplierCode", r.need("supplierCode"), r) ? 1 : 0);
        b.on("/supplier/product/collect", true, r -> toggle(st, "productCollections", "productCode",
                s(Catalog.product(st, r.need("productCode")), "productCode"), r));
        b.on("/supplier/shop/collect", true, r -> toggle(st, "supplierCollections", "supplierCode",
                s(Catalog.shop(st, r.need("supplierCode")), "code"), r));
        b.on("/member/my/productCollections", true, r -> {
            int sale = r.i("saleStatus", -1);
            int root = r.i("rootCategoryId", -1);
            int disabled = 0;
            List<JsonObject> list = new ArrayList<>();
            List<JsonObject> mine = st.where("productCollections", "memberId", r.meId());
            mine.sort(Store.byText("createDate", true));
            for (JsonObject c : mine) {
                JsonObject p = st.find("products", "productCode", s(c, "productCode"));
                if (p == null) {
                    continue;
                }
                disabled += i(p, "saleStatus", 1) == 0 ? 1 : 0;
                if ((sale < 0 || i(p, "saleStatus", 1) == sale) && (root <= 0 || Catalog.rootCategory(st, p) == root)) {
                    list.add(collectionItem(st, p));
                }
            }
            return o("serviceDisabledNum", disabled, "serviceCollectionVoPageInfo", page(list, r, 20));
        });
        b.on("/member/my/productCollections/batchDelete", true, r -> {
            List<String> codes = r.list("productCodes");
            st.all("productCollections").removeIf(c -> Store.eq(c, "memberId", r.meId()) && codes.contains(s(c, "productCode")));
            return null;
        });
        b.on("/member/my/productCategories", true, r -> {
            Map<Integer, Integer> counts = new LinkedHashMap<>();
            for (JsonObject c : st.where("productCollections", "memberId", r.meId())) {
                JsonObject p = st.find("products", "productCode", s(c, "productCode"));
                if (p != null) {
                    int root = Catalog.rootCategory(st, p);
                    counts.put(root, counts.containsKey(root) ? counts.get(root) + 1 : 1);
                }
            }
            List<JsonObject> out = new ArrayList<>();
            for (Map.Entry<Integer, Integer> e : counts.entrySet()) {
                out.add(o("categoryId", e.getKey(), "name", s(st.find("categories", "categoryId", e.getKey()), "name"),
                        "productNum", e.getValue()));
            }
            return out;
        });
        b.on("/member/my/product/rela", true, r -> {
            JsonObject p = Catalog.product(st, r.need("productCode"));
            int root = Catalog.rootCategory(st, p);
            boolean cheaper = r.i("type", 1) == 2;
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject x : st.where("products", x -> Catalog.rootCategory(st, x) == root && !x.equals(p) && i(x, "saleStatus", 1) == 1
                    && (!cheaper || Store.d(x, "price") < Store.d(p, "price")))) {
                JsonObject o = collectionItem(st, x);
                o.addProperty("title", s(x, "title"));
                o.addProperty("coverPicture", s(x, "cover"));
                list.add(o);
            }
            if (cheaper) {
                list.sort(Store.byNum("price", false));
            }
            return page(list, r, 20);
        });
        b.on("/member/my/supplierCollections", true, r -> {
            List<JsonObject> list = new ArrayList<>();
            List<JsonObject> mine = st.where("supplierCollections", "memberId", r.meId());
            mine.sort(Store.byText("createDate", true));
            for (JsonObject c : mine) {
                JsonObject shop = st.find("suppliers", "code", s(c, "supplierCode"));
                if (shop == null) {
                    continue;
                }
                List<JsonObject> skills = new ArrayList<>();
                for (String id : Store.strings(shop, "skillIds")) {
                    JsonObject x = st.find("skills", "skillId", id);
                    if (x != null) {
                        skills.add(o("skillId", i(x, "skillId", 0), "skillName", s(x, "name")));
                    }
                }
                list.add(o("supplierCode", s(shop, "code"), "supplierName", s(shop, "name"), "logo", pic(s(shop, "portrait")),
                        "collectNum", st.where("supplierCollections", "supplierCode", s(shop, "code")).size(), "supplierSkills", skills));
            }
            return o("supplierCollectionPageInfo", page(list, r, 20));
        });
        b.on("/member/my/supplierCollections/batchDelete", true, r -> {
            List<String> codes = r.list("supplierCodes");
            st.all("supplierCollections").removeIf(c -> Store.eq(c, "memberId", r.meId()) && codes.contains(s(c, "supplierCode")));
            return null;
        });
        b.on("/member/my/product/visit/add", true, r -> {
            String code = s(Catalog.product(st, r.need("productCode")), "productCode");
            String day = Store.now().substring(0, 10);
            JsonObject v = st.find("visits", x -> Store.eq(x, "memberId", r.meId()) && Store.eq(x, "productCode", code)
                    && Store.eq(x, "visitDate", day));
            if (v == null) {
                v = st.add("visits", "id", o("memberId", r.meId(), "productCode", code, "visitDate", day));
            }
            v.addProperty("visitTime", Store.now());
            return null;
        });
        b.on("/member/my/product/visit/page", true, r -> {
            List<JsonObject> mine = st.where("visits", "memberId", r.meId());
            mine.sort(Store.byText("visitTime", true));
            Map<String, List<JsonObject>> days = new LinkedHashMap<>();
            for (JsonObject v : mine) {
                JsonObject p = st.find("products", "productCode", s(v, "productCode"));
                if (p == null) {
                    continue;
                }
                JsonObject item = collectionItem(st, p);
                item.addProperty("id", i(v, "id", 0));
                item.addProperty("visitDate", s(v, "visitDate"));
                item.addProperty("viewCount", st.where("visits", "productCode", s(v, "productCode")).size());
                if (!days.containsKey(s(v, "visitDate"))) {
                    days.put(s(v, "visitDate"), new ArrayList<>());
                }
                days.get(s(v, "visitDate")).add(item);
            }
            List<JsonObject> groups = new ArrayList<>();
            for (Map.Entry<String, List<JsonObject>> e : days.entrySet()) {
                groups.add(o("visitDate", e.getKey(), "list", e.getValue()));
            }
            return page(groups, r, 20);
        });
        b.on("/member/my/product/visit/batchDelete", true, r -> {
            List<String> ids = r.list("ids");
            st.all("visits").removeIf(v -> Store.eq(v, "memberId", r.meId()) && ids.contains(s(v, "id")));
            return null;
        });

        // checkout and orders
        b.on("/member/order/checkout/create", true, r -> {
            JsonObject p = Catalog.product(st, r.need("productCode"));
            if (i(p, "saleStatus", 1) != 1) {
                throw new Backend.Fail(1, "该服务已下架");
            }
            JsonObject personal = titles(st, r.meId()).get("personal");
            JsonObject c = o("checkoutCode", st.code("C"), "memberId", r.meId(), "productCode", s(p, "productCode"),
                    "createDate", Store.now(), "invoice", o("invoiceTitleId", i(personal, "invoiceTitleId", 0), "invoiceType", "1",
                            "type", "1", "invoiceContent", "1", "receiveTelephone", s(r.me, "mobile")));
            st.add("checkouts", null, c);
            return s(c, "checkoutCode");
        });
        b.on("/member/order/checkout/detail", true, r -> {
            JsonObject c = mine(st, "checkouts", "checkoutCode", r, "订单信息已失效，请重新下单");
            JsonObject p = Catalog.product(st, s(c, "productCode"));
            JsonObject shop = Catalog.shop(st, s(p, "supplierCode"));
            JsonObject inv = Store.obj(c, "invoice");
            JsonObject fee = fees(st, p, inv);
            JsonObject address = null;
            JsonObject contact = null;
            for (JsonObject a : st.where("addresses", "memberId", r.meId())) {
                address = address == null || i(a, "isDefault", 0) == 1 ? address(st, a) : address;
            }
            for (JsonObject x : st.where("contacts", "memberId", r.meId())) {
                contact = contact == null || i(x, "isDefault", 0) == 1 ? x : contact;
            }
            JsonObject supplier = Store.pick(shop, "name", "description", "supplierType", "lawOfficeName");
            supplier.add("portrait", pic(s(shop, "portrait")));
            return o("orderProductRespVo", o("productCode", s(p, "productCode"), "title", s(p, "title"), "price", s(p, "price"),
                    "subtotalPrice", s(fee, "productPrice"), "totalPrice", s(fee, "productPrice"), "regions", s(p, "serverRegion"),
                    "productAttachment", pic(s(p, "cover"))),
                    "needDoc", i(p, "needDoc", 0), "needLogistics", i(p, "needLogistics", 0), "remark", s(c, "remark"),
                    "orderInvoiceRespVo", invoiceView(st, inv), "supplierInfo", supplier,
                    "defaultMemberAddress", address, "defaultMemberContact", contact,
                    "feeInfoVo", o("productPrice", s(fee, "productPrice"), "invoiceLogisticFee", s(fee, "invoiceLogisticFee"),
                            "totalPrice", s(fee, "totalPrice")));
        });
        b.on("/member/order/invoice/detail", true, r -> {
            JsonObject c = mine(st, "checkouts", "checkoutCode", r, "订单信息已失效，请重新下单");
            JsonObject inv = Store.obj(c, "invoice");
            Map<String, JsonObject> t = titles(st, r.meId());
            JsonObject vat = Store.pick(t.get("vatSpecial"), "invoiceTitleId", "organizationName", "registrationAccount",
                    "registrationAddress", "registrationNumber", "registrationPhone", "registrationDate", "registrationBank");
            vat.add("taxpayerApprovalAttachment", Store.obj(t.get("vatSpecial"), "taxpayerApprovalAttachment"));
            vat.add("licenseAttachment", Store.obj(t.get("vatSpecial"), "licenseAttachment"));
            vat.addProperty("audited", s(t.get("vatSpecial"), "organizationName") == null ? 0 : 1);
            vat.addProperty("auditStatus", s(t.get("vatSpecial"), "organizationName") == null ? "0" : "1");
            JsonObject receive = null;
            JsonObject a = st.find("addresses", x -> Store.eq(x, "addressId", s(inv, "addressId")) && Store.eq(x, "memberId", r.meId()));
            if (a != null) {
                receive = address(st, a);
            }
            JsonObject protocol = st.find("pages", "name", "invoice-notice.html");
            return o("protocolTitle", s(protocol, "title"), "protocolContent", s(protocol, "html"),
                    "detail", o("type", s(inv, "type"), "invoiceType", s(inv, "invoiceType"), "invoiceContent", s(inv, "invoiceContent"),
                            "invoiceTitleId", i(inv, "invoiceTitleId", 0), "addressId", s(inv, "addressId"),
                            "receiveTelephone", s(inv, "receiveTelephone"), "receiveEmail", s(inv, "receiveEmail"),
                            "receiveAddress", receive, "personal", o("invoiceTitleId", i(t.get("personal"), "invoiceTitleId", 0)),
                            "company", Store.pick(t.get("company"), "invoiceTitleId", "organizationName", "registrationNumber"),
                            "vatSpecial", vat));
        });
        b.on("/member/order/invoice/update", true, r -> {
            JsonObject c = mine(st, "checkouts", "checkoutCode", r, "订单信息已失效，请重新下单");
            JsonObject title = st.find("invoiceTitles", x -> Store.eq(x, "invoiceTitleId", r.s("invoiceTitleId")) && Store.eq(x, "memberId", r.meId()));
            if (title == null) {
                throw new Backend.Fail(1, "发票抬头不存在");
            }
            String type = r.s("invoiceType");
            if (!"1".equals(type) && !"2".equals(type)) {
                throw new Backend.Fail(1, "请选择发票类型");
            }
            if (!r.need("receiveTelephone").matches("1\\d{10}")) {
                throw new Backend.Fail(1, "请输入正确的收票人手机号");
            }
            boolean vat = "2".equals(type);
            if (vat || "2".equals(r.s("type"))) {
                r.need("organizationName");
                r.need("registrationNumber");
            }
            if (vat) {
                for (String k : new String[]{"registrationAddress", "registrationPhone", "registrationBank", "registrationAccount", "addressId"}) {
                    r.need(k);
                }
                Store.put(title, r.p, "registrationAddress", "registrationPhone", "registrationBank", "registrationAccount", "registrationDate");
                for (String k : new String[]{"taxPayerApprovalAttachment", "licenseAttachment"}) {
                    JsonObject ref = Store.obj(r.p, k);
                    if (ref != null && ref.has("attachmentId")) {
                        JsonArray one = new JsonArray();
                        one.add(ref);
                        title.add(k.equals("licenseAttachment") ? k : "taxpayerApprovalAttachment", attachments(st, one).get(0));
                    }
                }
            }
            Store.put(title, r.p, "organizationName", "registrationNumber");
            JsonObject inv = o("invoiceTitleId", i(title, "invoiceTitleId", 0), "invoiceType", type, "type", vat ? "2" : r.s("type"),
                    "invoiceContent", r.s("invoiceContent") == null ? "1" : r.s("invoiceContent"));
            Store.put(inv, r.p, "receiveTelephone", "receiveEmail", "addressId", "receiveName", "receiveProvince", "receiveCity",
                    "receiveDistrict", "receiveAddress");
            c.add("invoice", inv);
            return null;
        });
        b.on("/member/order/submit", true, r -> {
            JsonObject c = mine(st, "checkouts", "checkoutCode", r, "订单信息已失效，请重新下单");
            JsonObject p = Catalog.product(st, s(c, "productCode"));
            if (i(p, "saleStatus", 1) != 1) {
                throw new Backend.Fail(1, "该服务已下架");
            }
            JsonObject contact = st.find("contacts", x -> Store.eq(x, "id", r.s("contactId")) && Store.eq(x, "memberId", r.meId()));
            if (contact == null) {
                throw new Backend.Fail(1, "请选择联系人");
            }
            JsonObject address = null;
            if (i(p, "needLogistics", 0) != 0) {
                JsonObject a = st.find("addresses", x -> Store.eq(x, "addressId", r.s("addressId")) && Store.eq(x, "memberId", r.meId()));
                if (a == null) {
                    throw new Backend.Fail(1, "请选择收货地址");
                }
                address = address(st, a);
            }
            List<JsonObject> docs = new ArrayList<>();
            for (JsonElement e : r.arr("products")) {
                docs.addAll(attachments(st, Store.arr(e.getAsJsonObject(), "orderAttachments")));
            }
            if (i(p, "needDoc", 0) != 0 && docs.isEmpty()) {
                throw new Backend.Fail(1, "请上传服务所需资料");
            }
            JsonObject inv = Store.obj(c, "invoice").deepCopy();
            if (r.has("invoiceTitleId") && !Store.eq(inv, "invoiceTitleId", r.s("invoiceTitleId"))) {
                throw new Backend.Fail(1, "发票信息已变更，请重新确认");
            }
            JsonObject shop = Catalog.shop(st, s(p, "supplierCode"));
            long now = System.currentTimeMillis();
            JsonObject order = o("orderCode", st.code("O"), "serialCode", st.code("S"), "memberId", r.meId(), "status", "1",
                    "productCode", s(p, "productCode"), "supplierCode", s(p, "supplierCode"),
                    "snapshot", o("title", s(p, "title"), "price", s(p, "price"), "cover", s(p, "cover"), "regionName", s(p, "serverRegion"),
                            "marketPrice", s(p, "marketPrice"), "applicableScene", s(p, "applicableScene"),
                            "categoryName", Catalog.categoryName(st, p)),
                    "contact", Store.pick(contact, "name", "phone", "email"), "address", address,
                    "needLogistics", i(p, "needLogistics", 0), "needDoc", i(p, "needDoc", 0), "invoice", inv, "remark", r.s("remark"),
                    "attachments", docs, "fee", fees(st, p, inv), "createDate", Store.date(now), "payDeadline", now + PAY_MILLIS,
                    "evaluateStatus", "1");
            st.add("orders", null, order);
            JsonObject title = st.find("invoiceTitles", "invoiceTitleId", s(inv, "invoiceTitleId"));
            JsonObject invoice = o("orderCode", s(order, "orderCode"), "memberId", r.meId(), "invoice", inv,
                    "invoiceTitle", "1".equals(s(inv, "type")) && "1".equals(s(inv, "invoiceType")) ? "个人" : s(title, "organizationName"),
                    "qualification", title == null ? null : title.deepCopy(), "auditStatus", "1", "auditStatusName", "待审核",
                    "invoiceFee", s(Store.obj(order, "fee"), "invoiceLogisticFee"), "createDate", Store.now());
            st.add("orderInvoices", "orderInvoiceId", invoice);
            st.all("checkouts").remove(c);
            Accounts.notify(st, r.meId(), "1", "订单待支付", "您购买的“" + s(p, "title") + "”已提交，请在30分钟内完成支付。",
                    "1", s(order, "orderCode"));
            return o("orderCode", s(order, "orderCode"), "countDownSeconds", countDown(order), "shopName", s(shop, "name"));
        });
        b.on("/member/order/pay", true, r -> {
            JsonObject order = order(st, r);
            if (!"1".equals(s(order, "status"))) {
                throw new Backend.Fail(1, "订单当前状态不能支付");
            }
            return prepay(st, s(order, "orderCode"), r.i("orderPay", 0), s(Store.obj(order, "fee"), "totalPrice"),
                    s(Store.obj(order, "snapshot"), "title"));
        });
        b.on("/member/order/status", true, r -> {
            JsonObject order = order(st, r);
            JsonObject refund = st.find("refunds", "refundCode", s(order, "refundCode"));
            JsonObject repair = st.find("repairs", "repairCode", s(order, "repairCode"));
            return o("orderStatus", s(order, "status"), "countDownSeconds", countDown(order), "orderFeeRespVo", Store.obj(order, "fee"),
                    "paymentType", s(order, "paymentType"), "paymentTypeName", s(order, "paymentTypeName"),
                    "evaluateStatus", s(order, "evaluateStatus"), "refundStatus", s(order, "refundStatus"),
                    "repairStatus", s(order, "repairStatus"), "orderFinishType", s(order, "finishType"),
                    "refundCloseType", s(refund, "closeType"), "refundFinishType", s(refund, "finishType"),
                    "repairCloseType", s(repair, "closeType"), "changePrice", 0,
                    "refundReapply", refund != null && "4".equals(s(refund, "status")) ? 1 : 0,
                    "repairReapply", repair != null && "4".equals(s(repair, "status")) ? 1 : 0);
        });
        b.on("/member/order/list", true, r -> {
            String word = r.s("searchName");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject order : st.where("orders", "memberId", r.meId())) {
                expire(order);
                JsonObject shop = st.find("suppliers", "code", s(order, "supplierCode"));
                if ((!r.has("status") || "0".equals(r.s("status")) || Store.eq(order, "status", r.s("status")))
                        && (Store.contains(s(Store.obj(order, "snapshot"), "title"), word) || Store.contains(s(shop, "name"), word)
                        || Store.contains(s(order, "orderCode"), word))) {
                    list.add(listItem(st, order));
                }
            }
            list.sort(Store.byText("createDate", true));
            return page(list, r, 15);
        });
        b.on("/member/order/cancel", true, r -> {
            JsonObject order = order(st, r);
            if (!"1".equals(s(order, "status"))) {
                throw new Backend.Fail(1, "订单当前状态不能取消");
            }
            order.addProperty("status", "5");
            order.addProperty("cancelDate", Store.now());
            order.addProperty("finishType", "2");
            order.addProperty("reasonType", r.s("reasonType"));
            order.addProperty("cancelReason", r.has("cancelReason") ? r.s("cancelReason") : dictName(st, "MARKET_ORDER_CANCEL_TYPE", r.s("reasonType")));
            return null;
        });
        b.on("/member/order/detail", true, r -> {
            JsonObject order = order(st, r);
            JsonObject snap = Store.obj(order, "snapshot");
            JsonObject fee = Store.obj(order, "fee");
            JsonObject contact = Store.obj(order, "contact");
            JsonObject address = Store.obj(order, "address");
            JsonObject o = Store.pick(order, "orderCode", "serialCode", "status", "supplierCode", "paymentType", "paymentTypeName",
                    "createDate", "payDate", "deliverDate", "confirmDate", "cancelDate", "remark", "refundCode", "refundStatus",
                    "repairCode", "repairStatus", "finishType", "evaluateDate", "evaluateStatus");
            o.addProperty("contactName", s(contact, "name"));
            o.addProperty("contactPhone", s(contact, "phone"));
            o.addProperty("contactEmail", s(contact, "email"));
            o.add("orderFeeRespVo", fee);
            List<JsonObject> deliver = Store.pics(Store.arr(order, "deliverAttachments"));
            List<JsonObject> docs = Store.pics(Store.arr(order, "attachments"));
            List<JsonObject> details = new ArrayList<>();
            details.add(o("num", 1, "totalPrice", s(fee, "productPrice"), "orderSnapshotRespVo", o("productCode", s(order, "productCode"),
                    "title", s(snap, "title"), "price", s(snap, "price"), "regionName", s(snap, "regionName"),
                    "totalPrice", s(fee, "productPrice"), "cover", pic(s(snap, "cover")), "orderAttachments", docs,
                    "deliverAttachments", deliver)));
            o.add("orderDetailRespVos", Store.el(details));
            List<JsonObject> all = new ArrayList<>(docs);
            all.addAll(deliver);
            o.add("allOrderAttachments", Store.el(all));
            o.add("orderLogisticsRespVo", Store.obj(order, "logistics") != null ? Store.obj(order, "logistics")
                    : o("logisticsRequire", i(order, "needLogistics", 0)));
            o.add("invoiceInfoVo", invoiceView(st, Store.obj(order, "invoice")));
            if (address != null) {
                o.addProperty("addressId", i(address, "addressId", 0));
                o.add("deliverAddress", o("name", s(address, "name"), "phone", s(address, "phone"),
                        "detailAddress", s(address, "detailAddress")));
                o.addProperty("detailAddress", s(address, "detailAddress"));
                o.addProperty("name", s(address, "name"));
                o.addProperty("phone", s(address, "phone"));
                o.addProperty("email", s(address, "email"));
            }
            o.addProperty("needLogistics", s(order, "needLogistics"));
            o.addProperty("needDoc", s(order, "needDoc"));
            o.addProperty("countDownSeconds", countDown(order));
            o.add("supplierInfo", supplierOf(st, order));
            return o;
        });
        b.on("/member/order/confirmEnabled", true, r -> {
            JsonObject order = order(st, r);
            String reason = !"3".equals(s(order, "status")) ? "服务尚未交付，暂不能确认"
                    : "1".equals(s(order, "refundStatus")) ? "退款处理中，暂不能确认" : null;
            return o("enabled", reason == null ? 1 : 0, "reason", reason == null ? "" : reason);
        });
        b.on("/member/order/confirm", true, r -> {
            JsonObject order = order(st, r);
            if (!"3".equals(s(order, "status"))) {
                throw new Backend.Fail(1, "服务尚未交付，暂不能确认");
            }
            if ("1".equals(s(order, "refundStatus"))) {
                throw new Backend.Fail(1, "退款处理中，暂不能确认");
            }
            order.addProperty("status", "4");
            order.addProperty("confirmDate", Store.now());
            order.addProperty("finishType", "1");
            return null;
        });
        b.on("/member/order/evaluate", true, r -> {
            JsonObject order = order(st, r);
            if (!"4".equals(s(order, "status")) || !"1".equals(s(order, "evaluateStatus"))) {
                throw new Backend.Fail(1, "该订单不能评价");
            }
            for (String k : new String[]{"majorGrade", "efficiencyGrade", "serviceGrade"}) {
                if (r.i(k, 0) < 1 || r.i(k, 0) > 5) {
                    throw new Backend.Fail(1, "请为服务打分");
                }
            }
            st.add("evaluations", "evaluationId", o("productCode", s(order, "productCode"), "supplierCode", s(order, "supplierCode"),
                    "orderCode", s(order, "orderCode"), "memberId", r.meId(), "anonymously", r.i("anonymously", 0),
                    "evaluateType", r.i("evaluateType", 0), "description", r.s("description"), "majorGrade", r.i("majorGrade", 5),
                    "efficiencyGrade", r.i("efficiencyGrade", 5), "serviceGrade", r.i("serviceGrade", 5), "evaluateDate", Store.now()));
            order.addProperty("evaluateStatus", "2");
            order.addProperty("evaluateDate", Store.now());
            return null;
        });

        // refunds
        b.on("/member/order/refund/enabled", true, r -> {
            refundable(order(st, r));
            return null;
        });
        b.on("/member/order/refund/apply", true, r -> {
            JsonObject order = order(st, r);
            refundable(order);
            String reason = r.need("reasonType");
            List<JsonObject> pictures = attachments(st, r.arr("attachments"));
            JsonObject refund = o("refundCode", st.code("R"), "orderCode", s(order, "orderCode"), "memberId", r.meId(),
                    "productCode", s(order, "productCode"), "status", "1", "reasonType", reason,
                    "reasonTypeName", dictName(st, "MARKET_ORDER_REFUND_REASON_TYPE", reason), "memberRemark", r.s("remark"),
                    "attachmentVos", pictures, "fee", s(Store.obj(order, "fee"), "totalIncome"), "refundType", "1",
                    "createDate", Store.now(), "updateDate", Store.now(), "source", "1");
            log(refund, "1", s(r.me, "nickname"), "买家发起退款申请：" + s(refund, "reasonTypeName"), pictures);
            st.add("refunds", null, refund);
            order.addProperty("refundCode", s(refund, "refundCode"));
            order.addProperty("refundStatus", "1");
            return s(refund, "refundCode");
        });
        b.on("/member/order/refund/update", true, r -> {
            JsonObject refund = mine(st, "refunds", "refundCode", r, "退款申请不存在");
            if (!"1".equals(s(refund, "status")) && !"2".equals(s(refund, "status"))) {
                throw new Backend.Fail(1, "退款申请当前不能修改");
            }
            String reason = r.need("reasonType");
            List<JsonObject> pictures = attachments(st, r.arr("attachments"));
            refund.addProperty("reasonType", reason);
            refund.addProperty("reasonTypeName", dictName(st, "MARKET_ORDER_REFUND_REASON_TYPE", reason));
            refund.addProperty("memberRemark", r.s("remark"));
            refund.add("attachmentVos", Store.el(pictures));
            refund.addProperty("status", "1");
            refund.addProperty("createDate", Store.now());
            refund.addProperty("updateDate", Store.now());
            log(refund, "1", s(r.me, "nickname"), "买家修改退款申请：" + s(refund, "reasonTypeName"), pictures);
            st.find("orders", "orderCode", s(refund, "orderCode")).addProperty("refundStatus", "1");
            return s(refund, "refundCode");
        });
        b.on("/member/order/refund/close", true, r -> {
            JsonObject refund = mine(st, "refunds", "refundCode", r, "退款申请不存在");
            if (!"1".equals(s(refund, "status")) && !"2".equals(s(refund, "status"))) {
                throw new Backend.Fail(1, "退款申请当前不能撤销");
            }
            refund.addProperty("status", "4");
            refund.addProperty("closeType", "1");
            refund.addProperty("finishDate", Store.now());
            refund.addProperty("updateDate", Store.now());
            log(refund, "1", s(r.me, "nickname"), "买家撤销了退款申请", null);
            st.find("orders", "orderCode", s(refund, "orderCode")).addProperty("refundStatus", "4");
            return null;
        });
        b.on("/member/order/refund/info", true, r -> {
            JsonObject refund = mine(st, "refunds", "refundCode", r, "退款申请不存在");
            return Store.pick(refund, "refundCode", "memberRemark", "reasonType", "reasonTypeName", "attachmentVos");
        });
        b.on("/member/order/refund/detail", true, r -> {
            JsonObject refund = mine(st, "refunds", "refundCode", r, "退款申请不存在");
            JsonObject order = st.find("orders", "orderCode", s(refund, "orderCode"));
            JsonObject info = Store.pick(refund, "refundCode", "memberRemark", "reasonType", "attachmentVos", "cancelDate", "createDate",
                    "supplierRemark", "refundType", "status", "updateDate", "fee", "agreeDate", "rejectDate", "rejectType", "rejectCause",
                    "closeType", "finishDate", "finishType", "source", "tradeOrderCode");
            info.addProperty("validMillisecond", "1".equals(s(refund, "status"))
                    ? Math.max(0, Store.millis(s(refund, "createDate")) + REPLY_MILLIS - System.currentTimeMillis()) : 0);
            JsonObject snap = Store.obj(order, "snapshot");
            JsonObject fee = Store.obj(order, "fee");
            JsonObject contact = Store.obj(order, "contact");
            List<JsonObject> details = new ArrayList<>();
            details.add(o("productCode", s(order, "productCode"), "title", s(snap, "title"), "num", "1", "price", s(snap, "price"),
                    "marketPrice", s(snap, "marketPrice"), "totalPrice", s(fee, "productPrice"), "totalMarketPrice", s(snap, "marketPrice"),
                    "categoryName", s(snap, "categoryName"), "regionName", s(snap, "regionName"),
                    "applicableScene", s(snap, "applicableScene"), "cover", pic(s(snap, "cover"))));
            List<JsonObject> logs = new ArrayList<>();
            for (JsonElement e : Store.arr(refund, "logs")) {
                logs.add(0, Store.pick(e.getAsJsonObject(), "loggerDate", "operateType", "operateIdentity", "operatorName", "content", "source"));
            }
            return o("refundInfo", info, "orderInfo", o("orderCode", s(order, "orderCode"), "supplierCode", s(order, "supplierCode"),
                    "supplierName", s(st.find("suppliers", "code", s(order, "supplierCode")), "name"),
                    "totalPrice", s(fee, "totalPrice"), "totalIncome", s(fee, "totalIncome"), "payDate", s(order, "payDate"),
                    "paymentType", s(order, "paymentType"), "finishType", s(order, "finishType"), "createDate", s(order, "createDate"),
                    "source", "1", "contactName", s(contact, "name"), "contactPhone", s(contact, "phone"),
                    "contactEmail", s(contact, "email"), "orderDetailInfos", details), "refundOperateLogs", logs);
        });
        b.on("/member/order/refund/transfer", true, r -> {
            JsonObject refund = mine(st, "refunds", "refundCode", r, "退款申请不存在");
            JsonObject order = st.find("orders", "orderCode", s(refund, "orderCode"));
            List<JsonObject> contents = new ArrayList<>();
            for (JsonElement e : Store.arr(refund, "logs")) {
                contents.add(0, o("date", s(e.getAsJsonObject(), "loggerDate"), "content", s(e.getAsJsonObject(), "content")));
            }
            return o("refundRecvAccount", s(order, "paymentTypeName", "原支付账户"), "refundType", s(refund, "refundType"),
                    "refundTypeName", "原路退回", "contents", contents);
        });
        b.on("/member/order/refund/loggers", true, r ->
                loggers(st, mine(st, "refunds", "refundCode", r, "退款申请不存在"), "refundCode", "refundLoggers"));
        Backend.Handler afterSales = r -> {
            boolean refunds = r.path.contains("refund");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject x : st.where(refunds ? "refunds" : "repairs", "memberId", r.meId())) {
                JsonObject order = st.find("orders", "orderCode", s(x, "orderCode"));
                if (order != null) {
                    JsonObject o = listItem(st, order);
                    o.addProperty(refunds ? "refundCode" : "repairCode", s(x, refunds ? "refundCode" : "repairCode"));
                    o.addProperty(refunds ? "refundStatus" : "repairStatus", s(x, "status"));
                    o.addProperty("createDate", s(x, "createDate"));
                    list.add(o);
                }
            }
            list.sort(Store.byText("createDate", true));
            return page(list, r, 15);
        };
        b.on("/member/order/refund/list", true, afterSales);
        b.on("/member/order/repair/list", true, afterSales);

        // re-service (repair)
        b.on("/member/order/repair/apply", true, r -> {
            JsonObject order = order(st, r);
            if (!"3".equals(s(order, "status")) && !"4".equals(s(order, "status"))) {
                throw new Backend.Fail(1, "服务交付后才能申请返工");
            }
            if ("1".equals(s(order, "repairStatus")) || "5".equals(s(order, "repairStatus"))) {
                throw new Backend.Fail(1, "返工申请正在处理中");
            }
            JsonObject repair = o("repairCode", st.code("W"), "orderCode", s(order, "orderCode"), "memberId", r.meId(), "status", "1",
                    "createDate", Store.now());
            fillRepair(st, repair, order, r);
            log(repair, "1", s(r.me, "nickname"), "买家申请返工：" + s(repair, "title"), Store.pics(Store.arr(repair, "attachments")));
            st.add("repairs", null, repair);
            order.addProperty("repairCode", s(repair, "repairCode"));
            order.addProperty("repairStatus", "1");
            return o("repairCode", s(repair, "repairCode"));
        });
        b.on("/member/order/repair/update", true, r -> {
            JsonObject repair = mine(st, "repairs", "repairCode", r, "返工申请不存在");
            if (!"1".equals(s(repair, "status")) && !"2".equals(s(repair, "status"))) {
                throw new Backend.Fail(1, "返工申请当前不能修改");
            }
            fillRepair(st, repair, st.find("orders", "orderCode", s(repair, "orderCode")), r);
            repair.addProperty("status", "1");
            repair.addProperty("createDate", Store.now());
            log(repair, "1", s(r.me, "nickname"), "买家修改返工申请：" + s(repair, "title"), Store.pics(Store.arr(repair, "attachments")));
            st.find("orders", "orderCode", s(repair, "orderCode")).addProperty("repairStatus", "1");
            return null;
        });
        b.on("/member/order/repair/close", true, r -> {
            JsonObject repair = mine(st, "repairs", "repairCode", r, "返工申请不存在");
            if (!"1".equals(s(repair, "status")) && !"2".equals(s(repair, "status")) && !"5".equals(s(repair, "status"))) {
                throw new Backend.Fail(1, "返工申请当前不能撤销");
            }
            repair.addProperty("status", "4");
            repair.addProperty("closeType", "1");
            repair.addProperty("finishDate", Store.now());
            log(repair, "1", s(r.me, "nickname"), "买家撤销了返工申请", null);
            st.find("orders", "orderCode", s(repair, "orderCode")).addProperty("repairStatus", "4");
            return null;
        });
        b.on("/member/order/repair/detail", true, r -> {
            JsonObject repair = mine(st, "repairs", "repairCode", r, "返工申请不存在");
            JsonObject order = st.find("orders", "orderCode", s(repair, "orderCode"));
            JsonObject shop = st.find("suppliers", "code", s(order, "supplierCode"));
            JsonObject snap = Store.obj(order, "snapshot");
            JsonObject fee = Store.obj(order, "fee");
            JsonObject apply = Store.pick(repair, "title", "remark", "repairCode", "requirement", "cause", "status", "rejectType",
                    "rejectCause", "finishDate", "closeType", "attachments");
            apply.addProperty("validMillisecond", "1".equals(s(repair, "status"))
                    ? Math.max(0, Store.millis(s(repair, "createDate")) + REPLY_MILLIS - System.currentTimeMillis()) : 0);
            JsonObject a = Store.obj(repair, "address");
            if (a != null) {
                apply.add("address", o("receiveName", s(a, "name"), "receivePhone", s(a, "phone"),
                        "receiveAddress", s(a, "detailAddress"), "receiveAddressId", i(a, "addressId", 0)));
            }
            List<JsonObject> products = new ArrayList<>();
            products.add(o("productTitle", s(snap, "title"), "productPrice", s(snap, "price"), "productTotalPrice", s(fee, "productPrice"),
                    "productMarketPrice", s(snap, "marketPrice"), "serviceScope", s(snap, "regionName"),
                    "attachments", Store.pics(Store.arr(order, "attachments"))));
            JsonObject back = Store.obj(shop, "returnAddress");
            return o("supplierCode", s(order, "supplierCode"), "supplierName", s(shop, "name"), "orderCode", s(order, "orderCode"),
                    "orderPrice", s(fee, "totalPrice"), "orderPayDate", s(order, "payDate"),
                    "refundAddress", s(back, "detailAddress"), "refundAddressVo", back,
                    "needLogistics", i(order, "needLogistics", 0), "needDoc", i(order, "needDoc", 0),
                    "deliverAttachments", Store.pics(Store.arr(order, "deliverAttachments")), "orderProductDetails", products,
                    "applyInfo", apply);
        });
        b.on("/member/order/repair/loggers", true, r ->
                loggers(st, mine(st, "repairs", "repairCode", r, "返工申请不存在"), "repairCode", "repairLoggers"));

        // the member's invoices
        b.on("/member/invoice/page", true, r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject x : st.where("orderInvoices", "memberId", r.meId())) {
                JsonObject inv = Store.obj(x, "invoice");
                if ((!r.has("invoiceType") || Store.eq(inv, "invoiceType", r.s("invoiceType")))
                        && (!r.has("auditStatus") || Store.eq(x, "auditStatus", r.s("auditStatus")))) {
                    list.add(invoiceBean(st, x));
                }
            }
            list.sort(Store.byNum("orderInvoiceId", true));
            return o("pageInfo", page(list, r, 15));
        });
        b.on("/member/invoice/detail", true, r -> {
            JsonObject x = mine(st, "orderInvoices", "orderInvoiceId", r, "发票不存在");
            JsonObject inv = Store.obj(x, "invoice");
            JsonObject q = Store.obj(x, "qualification");
            JsonObject qual = Store.pick(q, "organizationName", "registrationNumber", "registrationAddress", "registrationPhone",
                    "registrationBank", "registrationAccount", "registrationDate", "licenseAttachment", "taxpayerApprovalAttachment");
            List<JsonObject> instants = new ArrayList<>();
            for (JsonElement e : Store.arr(x, "instants")) {
                JsonObject ins = e.getAsJsonObject().deepCopy();
                ins.add("instantAttachments", Store.el(Store.pics(Store.arr(ins, "instantAttachments"))));
                instants.add(ins);
            }
            return o("orderCode", s(x, "orderCode"), "createDate", s(x, "createDate"), "auditStatus", s(x, "auditStatus"),
                    "auditStatusName", s(x, "auditStatusName"), "auditRemark", s(x, "auditRemark"), "auditDate", s(x, "auditDate"),
                    "invoiceFee", s(x, "invoiceFee"), "logisticsQueryUrl", s(x, "logisticsQueryUrl"), "invoiceDetail", invoiceBean(st, x),
                    "qualificationDetail", qual, "receiveDetail", o("receiveName", s(inv, "receiveName"),
                            "receiveTelephone", s(inv, "receiveTelephone"), "receiveProvince", s(inv, "receiveProvince"),
                            "receiveCity", s(inv, "receiveCity"), "receiveDistrict", s(inv, "receiveDistrict"),
                            "receiveAddress", s(inv, "receiveAddress"), "receiveEmail", s(inv, "receiveEmail")),
                    "instantDetail", instants, "feeDetail", invoiceFees(x));
        });
        b.on("/member/invoice/fees", true, r -> {
            JsonObject x = mine(st, "orderInvoices", "orderInvoiceId", r, "发票不存在");
            double total = 0;
            for (JsonObject f : invoiceFees(x)) {
                total += Store.d(f, "fee");
            }
            return o("totalFee", money(total), "instantDetailVos", invoiceFees(x));
        });
        b.on("/member/invoice/sendEmail", true, r -> {
            JsonObject x = mine(st, "orderInvoices", "orderInvoiceId", r, "发票不存在");
            String email = r.need("email");
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                throw new Backend.Fail(1, "请输入正确的邮箱");
            }
            if (Store.arr(x, "instants").size() == 0) {
                throw new Backend.Fail(1, "发票尚未开具");
            }
            System.out.println("[backend] E-MAIL " + email + " 发票 " + s(x, "orderInvoiceId") + " (订单 " + s(x, "orderCode") + ")");
            return null;
        });
    }

    private static JsonObject invoiceBean(Store st, JsonObject x) {
        JsonObject inv = Store.obj(x, "invoice");
        JsonObject order = st.find("orders", "orderCode", s(x, "orderCode"));
        return o("orderInvoiceId", i(x, "orderInvoiceId", 0), "invoiceTitle", s(x, "invoiceTitle"),
                "invoiceType", s(inv, "invoiceType"), "invoiceTypeName", invoiceTypeName(s(inv, "invoiceType")),
                "invoiceContent", s(inv, "invoiceContent"), "invoiceContentName", invoiceContentName(s(inv, "invoiceContent")),
                "orderDetail", s(Store.obj(order, "snapshot"), "title"), "auditStatus", s(x, "auditStatus"),
                "auditStatusName", s(x, "auditStatusName"));
    }

    private static List<JsonObject> invoiceFees(JsonObject x) {
        List<JsonObject> out = new ArrayList<>();
        if (Store.d(x, "invoiceFee") > 0) {
            out.add(o("fee", s(x, "invoiceFee"), "feeName", "发票邮寄费"));
        }
        return out;
    }

    private static void refundable(JsonObject order) {
        String status = s(order, "status");
        if (!"2".equals(status) && !"3".equals(status)) {
            throw new Backend.Fail(1, "1".equals(status) ? "订单未支付，无需退款" : "订单当前状态不能申请退款");
        }
        if ("1".equals(s(order, "refundStatus")) || "3".equals(s(order, "refundStatus"))) {
            throw new Backend.Fail(1, "该订单已有退款申请");
        }
    }

    private static void fillRepair(Store st, JsonObject repair, JsonObject order, Backend.Req r) {
        repair.addProperty("title", r.need("title"));
        repair.addProperty("requirement", r.need("requirement"));
        repair.addProperty("cause", r.need("cause"));
        repair.addProperty("remark", r.s("remark"));
        repair.add("attachments", Store.el(attachments(st, r.arr("attachments"))));
        if (i(order, "needLogistics", 0) != 0) {
            JsonObject a = st.find("addresses", x -> Store.eq(x, "addressId", r.s("addressId")) && Store.eq(x, "memberId", r.meId()));
            if (a == null) {
                throw new Backend.Fail(1, "请选择收货地址");
            }
            repair.add("address", address(st, a));
        }
    }

    private static int toggle(Store st, String coll, String key, String value, Backend.Req r) {
        JsonObject c = st.find(coll, x -> Store.eq(x, "memberId", r.meId()) && Store.eq(x, key, value));
        if (c != null) {
            st.all(coll).remove(c);
            return 0;
        }
        st.add(coll, null, o("memberId", r.meId(), key, value, "createDate", Store.now()));
        return 1;
    }

    private static JsonObject collectionItem(Store st, JsonObject p) {
        return o("productCode", s(p, "productCode"), "productTitle", s(p, "title"), "mainPic", pic(s(p, "cover")),
                "price", s(p, "price"), "interview", i(p, "interview", 0), "saleStatus", i(p, "saleStatus", 1),
                "collectNum", st.where("productCollections", "productCode", s(p, "productCode")).size());
    }
}
