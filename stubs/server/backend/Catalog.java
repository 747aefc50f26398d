// Stand-in for the app's backend (not the real server): what the app shows without an order -
// home, categories and skills, shops and lawyers, services, product sets, search, articles, FAQs,
// salons, lectures, cases, regions and dictionaries, and the web pages they link to.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static backend.Store.i;
import static backend.Store.o;
import static backend.Store.page;
import static backend.Store.pic;
import static backend.Store.s;

/**
 * Turns records held in a Store into the JSON shapes the app's browsing screens read, and
 * registers one handler per endpoint path on a Backend through routes, with several paths sharing
 * one handler. Package-visible helpers such as service, productInfo, shopDetail, rating and
 * shopListItem build product and shop views by joining them with categories, suppliers, skills,
 * evaluations and collection records. Most handlers only read, but some write back into the same
 * Store: searches raise hotWords counts, article detail raises viewCount, and likes, comments,
 * salon sign-ups and stats add or change records. Category, skill and region lists become trees by
 * matching parentId against "0" and then against each kept id, and many lists go through page with
 * a size of 15. html builds a bare page from a product, product set, case or pages record, chosen
 * by the prefix of the page name.
 */
final class Catalog {
    private Catalog() {
    }

    // ---- projections shared with the order screens ----

    static JsonObject shop(Store st, String code) {
        return st.get("suppliers", "code", code, "店铺不存在");
    }

    static JsonObject product(Store st, String code) {
        return st.get("products", "productCode", code, "服务不存在或已下架");
    }

    static String categoryName(Store st, JsonObject product) {
        return s(st.find("categories", "categoryId", s(product, "categoryId")), "name", "");
    }

    static int rootCategory(Store st, JsonObject product) {
        JsonObject c = st.find("categories", "categoryId", s(product, "categoryId"));
        return c == null ? 0 : i(c, "parentId", 0) == 0 ? i(c, "categoryId", 0) : i(c, "parentId", 0);
    }

    static JsonObject supplierInfo(JsonObject shop) {
        return o("code", s(shop, "code"), "name", s(shop, "name"), "practiceYear", i(shop, "practiceYear", 0),
                "type", i(shop, "supplierType", 1));
    }

    /** A service card (ServiceBean). */
    static JsonObject service(Store st, JsonObject p) {
        JsonObject shop = st.find("suppliers", "code", s(p, "supplierCode"));
        return o("productCode", s(p, "productCode"), "title", s(p, "title"), "price", s(p, "price"),
                "marketPrice", s(p, "marketPrice"), "cover", pic(s(p, "cover")), "category", categoryName(st, p),
                "city", s(shop, "cityName"), "interview", i(p, "interview", 0), "saleNum", i(p, "saleNum", 0),
                "applicableScene", s(p, "applicableScene"), "serverRegion", s(p, "serverRegion"),
                "supplierCode", s(p, "supplierCode"), "supplierInfo", supplierInfo(shop));
    }

    /** The product block of a detail, group or log (ProductInfoBean). */
    static JsonObject productInfo(Store st, JsonObject p) {
        JsonObject o = service(st, p);
        o.addProperty("collectNum", st.where("productCollections", "productCode", s(p, "productCode")).size());
        o.add("carousels", Store.el(Store.pics(Store.arr(p, "carousels"))));
        o.addProperty("link", "/pages/product-" + s(p, "productCode") + ".html");
        o.addProperty("saleStatus", i(p, "saleStatus", 1));
        return o;
    }

    /** A search hit (ProductListBean): the cover as a plain URL and the shop's place. */
    static JsonObject productListItem(Store st, JsonObject p) {
        JsonObject shop = st.find("suppliers", "code", s(p, "supplierCode"));
        JsonObject o = service(st, p);
        o.remove("cover");
        o.addProperty("coverPicture", s(p, "cover"));
        o.addProperty("serviceYear", s(shop, "practiceYear"));
        o.addProperty("regionCitys", s(p, "serverRegion"));
        Store.put(o, shop, "provinceName", "cityName", "districtName");
        o.addProperty("supplierName", s(shop, "name"));
        o.addProperty("lawyer", s(shop, "realName"));
        return o;
    }

    /** Average grades of the shop's evaluations (one decimal), or full marks while there are none. */
    static JsonObject rating(Store st, String supplierCode) {
        List<JsonObject> list = st.where("evaluations", "supplierCode", supplierCode);
        JsonObject o = new JsonObject();
        for (String k : new String[]{"majorGrade", "efficiencyGrade", "serviceGrade"}) {
            double sum = 0;
            for (JsonObject e : list) {
                sum += Store.d(e, k);
            }
            o.addProperty(k, String.format("%.1f", list.isEmpty() ? 5.0 : sum / list.size()));
        }
        return o;
    }

    static String skillNames(Store st, JsonObject shop) {
        StringBuilder sb = new StringBuilder();
        for (String id : Store.strings(shop, "skillIds")) {
            JsonObject skill = st.find("skills", "skillId", id);
            if (skill != null) {
                sb.append(sb.length() > 0 ? "、" : "").append(s(skill, "name"));
            }
        }
        return sb.toString();
    }

    static boolean collected(Store st, String coll, String key, String value, Backend.Req r) {
        return r.me != null && !st.where(coll, x -> Store.eq(x, "memberId", r.meId()) && Store.eq(x, key, value)).isEmpty();
    }

    static JsonObject shopDetail(Store st, JsonObject shop, Backend.Req r) {
        JsonObject o = Store.pick(shop, "code", "name", "description", "lawOfficeName", "managerName", "managerQq",
                "managerWechat", "practiceInstitution", "supplierType", "createDate", "provinceName", "cityName", "districtName");
        o.add("portrait", pic(s(shop, "portrait")));
        o.addProperty("skill", skillNames(st, shop));
        o.addProperty("collect", collected(st, "supplierCollections", "supplierCode", s(shop, "code"), r) ? 1 : 0);
        o.addProperty("collectNum", st.where("supplierCollections", "supplierCode", s(shop, "code")).size());
        o.add("supplierRating", rating(st, s(shop, "code")));
        return o;
    }

    static JsonObject productSet(Store st, JsonObject set) {
        JsonObject o = set.deepCopy();
        for (String k : new String[]{"bannerAttachment", "serviceAttachment", "distributionAttachment"}) {
            o.add(k, pic(s(set, k)));
        }
        o.add("productDetailRespVos", Store.arr(set, "products").deepCopy());
        o.addProperty("serviceDetailUrl", "/pages/productset-" + s(set, "id") + ".html");
        o.remove("commission");
        return o;
    }

    private static JsonObject lawyer(JsonObject shop) {
        return o("supplierCode", s(shop, "code"), "supplierId", s(shop, "supplierId"), "lawyerName", s(shop, "realName"),
                "skilledField", s(shop, "skilledField"), "city", s(shop, "cityName"), "practiceYear", i(shop, "practiceYear", 0),
                "practiceCity", s(shop, "cityName"), "attachment", pic(s(shop, "portrait")), "portrait", pic(s(shop, "portrait")),
                "platformLawyer", i(shop, "platformLawyer", 0));
    }

    private static JsonObject sample(JsonObject c) {
        JsonObject o = Store.pick(c, "caseId", "title", "description", "type", "caseTitle", "caseClient", "caseIntroduction");
        o.addProperty("caseUrl", "/pages/case-" + s(c, "caseId") + ".html");
        return o;
    }

    private static List<JsonObject> tree(List<JsonObject> flat, String idKey, String parent, Map<String, JsonObject> shapes) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : flat) {
            if (s(x, "parentId", "0").equals(parent)) {
                JsonObject node = shapes.get(s(x, idKey)).deepCopy();
                node.add("childs", Store.el(tree(flat, idKey, s(x, idKey), shapes)));
                out.add(node);
            }
        }
        return out;
    }

    /** The category tree (HomeCategoryBean), limited to the given categories and their parents. */
    private static List<JsonObject> categoryTree(Store st, Predicate<JsonObject> keep) {
        List<JsonObject> kept = new ArrayList<>();
        Map<String, JsonObject> shapes = new LinkedHashMap<>();
        for (JsonObject c : st.all("categories")) {
            boolean any = keep.test(c);
            for (JsonObject child : st.where("categories", "parentId", s(c, "categoryId"))) {
                any |= keep.test(child);
            }
            if (any || keep.test(st.find("categories", "categoryId", s(c, "parentId")))) {
                kept.add(c);
            }
            shapes.put(s(c, "categoryId"), o("categoryId", i(c, "categoryId", 0), "name", s(c, "name"),
                    "description", s(c, "description"), "attachment", pic(s(c, "attachment"))));
        }
        return tree(kept, "categoryId", "0", shapes);
    }

    private static List<JsonObject> skillTree(Store st, String word) {
        List<JsonObject> kept = new ArrayList<>();
        Map<String, JsonObject> shapes = new LinkedHashMap<>();
        for (JsonObject x : st.all("skills")) {
            JsonObject parent = st.find("skills", "skillId", s(x, "parentId"));
            boolean any = Store.contains(s(x, "name"), word) || (parent != null && Store.contains(s(parent, "name"), word));
            for (JsonObject child : st.where("skills", "parentId", s(x, "skillId"))) {
                any |= Store.contains(s(child, "name"), word);
            }
            if (any) {
                kept.add(x);
            }
            shapes.put(s(x, "skillId"), o("skillId", i(x, "skillId", 0), "name", s(x, "name"), "level", s(x, "level"),
                    "parentId", i(x, "parentId", 0), "seq", i(x, "seq", 0)));
        }
        return tree(kept, "skillId", "0", shapes);
    }

    /** Products filtered by the category lists the screens send (leaf ids or root ids). */
    private static List<JsonObject> productsIn(Store st, Backend.Req r) {
        List<String> leaf = r.list("categoryIdList");
        List<String> roots = r.list("rootCategoryIdList");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : st.where("products", "saleStatus", 1)) {
            String root = String.valueOf(rootCategory(st, p));
            if ((leaf.isEmpty() || leaf.contains(s(p, "categoryId")) || leaf.contains(root))
                    && (roots.isEmpty() || roots.contains(root))) {
                out.add(p);
            }
        }
        return out;
    }

    private static List<JsonObject> services(Store st, List<JsonObject> products) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : products) {
            out.add(service(st, p));
        }
        return out;
    }

    private static List<String> hotWords(Store st, String kind) {
        List<JsonObject> words = st.where("hotWords", "kind", kind);
        words.sort(Store.byNum("count", true));
        List<String> out = new ArrayList<>();
        for (JsonObject w : words.subList(0, Math.min(10, words.size()))) {
            out.add(s(w, "word"));
        }
        return out;
    }

    private static void searched(Store st, String kind, String word) {
        if (word == null || word.trim().isEmpty()) {
            return;
        }
        JsonObject w = st.find("hotWords", "word", word.trim());
        if (w == null || !Store.eq(w, "kind", kind)) {
            w = st.add("hotWords", null, o("kind", kind, "word", word.trim(), "count", 0));
        }
        w.addProperty("count", i(w, "count", 0) + 1);
    }

    private static JsonObject articleCard(Store st, JsonObject a) {
        JsonObject o = Store.pick(a, "id", "title", "categoryId", "publishDate", "viewCount", "summary");
        o.addProperty("categoryName", s(st.find("articleCategories", "id", s(a, "categoryId")), "name"));
        o.add("pic", pic(s(a, "pic")));
        return o;
    }

    private static JsonObject like(Store st, String coll, String key, String id, Backend.Req r) {
        JsonObject like = st.find(coll, x -> Store.eq(x, key, id) && Store.eq(x, "memberId", r.meId()));
        if (like == null) {
            like = st.add(coll, null, o(key, id, "memberId", r.meId(), "status", 0));
        }
        return like;
    }

    private static JsonObject likeState(Store st, String coll, String key, String id, Backend.Req r) {
        JsonObject mine = r.me == null ? null : st.find(coll, x -> Store.eq(x, key, id) && Store.eq(x, "memberId", r.meId()));
        return o("status", i(mine, "status", 0),
                "likeNum", String.valueOf(st.where(coll, x -> Store.eq(x, key, id) && Store.eq(x, "status", 1)).size()),
                "dislikeNum", String.valueOf(st.where(coll, x -> Store.eq(x, key, id) && Store.eq(x, "status", 2)).size()));
    }

    private static JsonObject faqCategory(Store st, JsonObject c) {
        List<JsonObject> faqs = new ArrayList<>();
        for (JsonObject f : st.where("faqs", "categoryId", s(c, "id"))) {
            faqs.add(Store.pick(f, "id", "code", "title", "questions"));
        }
        return o("id", i(c, "id", 0), "name", s(c, "name"), "type", s(c, "type"), "typeName", s(c, "typeName"),
                "description", s(c, "description"), "pic", pic(s(c, "pic")),
                "audio", audio(c), "audioDescription", s(c, "audioDescription"),
                "hasAudio", c.has("audio"), "faqs", faqs);
    }

    private static JsonObject audio(JsonObject c) {
        JsonObject a = pic(s(c, "audio"));
        if (a != null) {
            a.addProperty("duration", i(c, "audioDuration", 0));
        }
        return a;
    }

    private static JsonObject salon(JsonObject x) {
        JsonObject o = x.deepCopy();
        o.add("salonAttachment", pic(s(x, "salonAttachment")));
        o.add("lecturerAttachment", pic(s(x, "lecturerAttachment")));
        o.addProperty("expired", System.currentTimeMillis() > Store.millis(s(x, "classDeadline")) ? 1 : 0);
        o.addProperty("classBeginTime", Store.millis(s(x, "classBeginTime")));
        return o;
    }

    private static JsonObject lecture(JsonObject x) {
        JsonObject o = x.deepCopy();
        o.add("coverAttachment", pic(s(x, "coverAttachment")));
        o.add("videoAttachment", pic(s(x, "videoAttachment")));
        o.addProperty("id", i(x, "lectureId", 0));
        return o;
    }

    private static JsonObject shareConfig(Store st, String title, String description, String path, String webpage, Object thumb) {
        return o("type", 0, "title", title, "description", description, "path", path,
                "userName", s(st.config, "miniProgramUserName"), "webpageUrl", webpage, "appid", s(st.config, "wechatAppId"),
                "listpageUrl", "/pages/productsets.html", "thumb", thumb);
    }

    /** GET /pages/...: the web pages the app opens (agreements, service details, cases). */
    static String html(Backend b, Backend.Req r, String name) {
        Store st = b.store;
        String title;
        String body;
        String id = name.replaceAll("^[a-z]+-|\\.html$", "");
        if (name.startsWith("product-")) {
            JsonObject p = product(st, id);
            title = s(p, "title");
            body = s(p, "description", "");
        } else if (name.startsWith("productset-")) {
            JsonObject set = st.get("productSets", "id", id, "套餐不存在");
            title = s(set, "name");
            body = s(set, "description", "");
        } else if (name.startsWith("case-")) {
            JsonObject c = st.get("cases", "caseId", id, "案例不存在");
            title = s(c, "title");
            body = s(c, "content", s(c, "description"));
        } else {
            JsonObject pg = st.get("pages", "name", name, "页面不存在");
            title = s(pg, "title");
            body = s(pg, "html", "");
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3>" + body + "</body></html>";
    }

    // ---- endpoints ----

    static void routes(Backend b) {
        Store st = b.store;

        b.on("/index/advert", false, r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : st.all("adverts")) {
                JsonObject o = a.deepCopy();
                o.add("attachment", pic(s(a, "attachment")));
                out.add(o);
            }
            return out;
        });
        b.on("/index/searchHotKey", false, r -> hotWords(st, "home"));
        b.on("/search_v2/product/getHotWord", false, r -> hotWords(st, "product"));
        b.on("/search_v2/supplier/getHotWord", false, r -> hotWords(st, "supplier"));
        b.on("/findProduct/banner", false, r -> o("android_path", s(st.find("banners", "key", "findProduct"), "path")));
        b.on("/findSupplier/banner", false, r -> o("android_path", s(st.find("banners", "key", "findSupplier"), "path")));

        Backend.Handler recommendCategories = r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : st.where("categories", "recommend", 1)) {
                out.add(o("categoryId", i(c, "categoryId", 0), "name", s(c, "name"), "description", s(c, "description"),
                        "attachment", pic(s(c, "attachment"))));
            }
            return out;
        };
        b.on("/index/recommendCategoryV2", false, recommendCategories);
        b.on("/findProduct/recommendCategory", false, recommendCategories);
        b.on("/index/categories", false, r -> categoryTree(st, c -> true));
        b.on("/search_v2/product/category", false, r -> {
            String word = r.s("queryWord");
            return categoryTree(st, c -> c != null && (Store.contains(s(c, "name"), word)
                    || !st.where("products", p -> Store.eq(p, "categoryId", s(c, "categoryId")) && Store.contains(s(p, "title"), word)).isEmpty()));
        });
        b.on("/findSupplier/recommendSkill", false, r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject x : st.where("skills", "recommend", 1)) {
                out.add(o("skillId", i(x, "skillId", 0), "name", s(x, "name"), "attachmentVo", pic(s(x, "attachment"))));
            }
            return out;
        });
        b.on("/skill/list", false, r -> skillTree(st, null));
        b.on("/search_v2/supplier/skill", false, r -> skillTree(st, r.s("queryWord")));

        Backend.Handler recommendProducts = r -> services(st, st.where("products", p -> i(p, "recommend", 0) == 1 && i(p, "saleStatus", 1) == 1));
        b.on("/index/recommendProduct", false, recommendProducts);
        b.on("/findProduct/recommendProduct", false, recommendProducts);
        Backend.Handler bySales = r -> {
            List<JsonObject> list = productsIn(st, r);
            list.sort(Store.byNum("saleNum", true));
            return page(services(st, list), r, 15);
        };
        b.on("/supplier/product/recommendBySalesNum", false, bySales);
        b.on("/supplier/product/featuredByCategory", false, r -> {
            List<JsonObject> list = productsIn(st, r);
            list.sort(Store.byNum("featured", true).thenComparing(Store.byNum("saleNum", true)));
            return page(services(st, list), r, 15);
        });
        b.on("/supplier/product/recommendByCategory", false, r -> {
            JsonObject p = product(st, r.need("productCode"));
            int root = rootCategory(st, p);
            List<JsonObject> list = st.where("products", x -> rootCategory(st, x) == root
                    && !Store.eq(x, "productCode", s(p, "productCode")) && i(x, "saleStatus", 1) == 1);
            list.sort(Store.byNum("saleNum", true));
            return services(st, list.subList(0, Math.min(6, list.size())));
        });

        Backend.Handler recommendLawyers = r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject shop : st.where("suppliers", x -> i(x, "recommend", 0) == 1 && Store.eq(x, "supplierType", "1"))) {
                out.add(lawyer(shop));
            }
            return out;
        };
        b.on("/index/recommendLawyer", false, recommendLawyers);
        b.on("/findSupplier/recommendLawyer", false, recommendLawyers);
        b.on("/index/recommend/suppliers", false, r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject shop : st.where("suppliers", "recommend", 1)) {
                out.add(o("supplierId", i(shop, "supplierId", 0), "supplierCode", s(shop, "code"),
                        "realName", s(shop, "realName"), "introduction", s(shop, "introduction"),
                        "photoAttachment", pic(s(shop, "portrait"))));
            }
            return page(out, r, 15);
        });
        b.on("/index/goldenLawyer/list", false, r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject x : st.all("goldenLawyers")) {
                out.add(goldenLawyer(x));
            }
            return page(out, r, 15);
        });
        b.on("/index/goldenLawyer/detail", false, r -> goldenLawyer(st.get("goldenLawyers", "lawyerId", r.need("lawyerId"), "律师不存在")));

        b.on("/index/successfulCase", false, r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : st.where("cases", "recommend", 1)) {
                out.add(sample(c));
            }
            return out;
        });
        b.on("/index/successfulCaseList", false, r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : st.all("cases")) {
                out.add(sample(c));
            }
            return page(out, r, 15);
        });
        b.on("/data/stats", false, r -> {
            st.add("stats", null, o("t", r.s("t"), "l", r.s("l"), "d", r.s("d"), "memberId", r.me == null ? null : r.meId(),
                    "date", Store.now()));
            return null;
        });

        b.on("/ldt/index", false, r -> {
            List<JsonObject> categories = new ArrayList<>();
            for (JsonObject c : st.all("faqCategories")) {
                categories.add(o("id", s(c, "id"), "name", s(c, "name"), "imgUrl", s(c, "pic")));
            }
            List<JsonObject> questions = new ArrayList<>();
            for (JsonObject f : st.all("faqs")) {
                List<String> q = Store.strings(f, "questions");
                questions.add(o("title", s(f, "title"), "subtitle", q.isEmpty() ? "" : q.get(0), "id", s(f, "id")));
            }
            return o("categories", categories, "questions", questions.subList(0, Math.min(5, questions.size())));
        });

        // product sets
        b.on("/index/lawProductSet/list", false, r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject set : st.all("productSets")) {
                out.add(o("productSetId", i(set, "id", 0), "productSetName", s(set, "name"), "attachment", pic(s(set, "serviceAttachment"))));
            }
            return out;
        });
        Backend.Handler productSets = r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject set : st.all("productSets")) {
                out.add(productSet(st, set));
            }
            return page(out, r, 15);
        };
        b.on("/index/productSets", false, productSets);
        b.on("/page/productSets", false, productSets);
        b.on("/productSet/detail", false, r -> productSet(st, st.get("productSets", "id", r.need("productSetId"), "套餐不存在")));
        b.on("/productSet/shareConfig", false, r -> {
            JsonObject set = st.get("productSets", "id", r.need("productSetId"), "套餐不存在");
            String inviter = r.me == null ? "" : "&inviter=" + s(r.me, "accountId");
            return shareConfig(st, s(set, "name"), s(set, "applicableScene"), "pages/productSet/detail?id=" + s(set, "id") + inviter,
                    "/pages/productset-" + s(set, "id") + ".html", pic(s(set, "serviceAttachment")));
        });
        b.on("/salon/shareConfig", false, r -> {
            JsonObject x = st.get("salons", "salonId", r.need("salonId"), "沙龙不存在");
            JsonObject o = shareConfig(st, s(x, "title"), s(x, "description"), "pages/salon/detail?id=" + s(x, "salonId"),
                    "/pages/salons.html", pic(s(x, "salonAttachment")));
            o.remove("listpageUrl");
            return o;
        });

        // shops
        b.on("/supplier/shop/detail", false, r -> shopDetail(st, shop(st, r.need("supplierCode")), r));
        b.on("/supplier/shop/products", false, r -> {
            String code = r.need("supplierCode");
            List<JsonObject> list = st.where("products", p -> Store.eq(p, "supplierCode", code) && i(p, "saleStatus", 1) == 1
                    && (!r.has("groupId") || Store.eq(p, "groupId", r.s("groupId"))) && Store.contains(s(p, "title"), r.s("searchWord")));
            return page(services(st, list), r, 15);
        });
        Backend.Handler groups = r -> {
            String code = r.need("supplierCode");
            shop(st, code);
            boolean featured = r.path.endsWith("feturedGroups");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject g : st.where("groups", "supplierCode", code)) {
                List<JsonObject> products = new ArrayList<>();
                for (JsonObject p : st.where("products", p -> Store.eq(p, "groupId", s(g, "groupId")) && Store.eq(p, "supplierCode", code)
                        && i(p, "saleStatus", 1) == 1 && Store.contains(s(p, "title"), r.s("searchWord")))) {
                    products.add(productInfo(st, p));
                }
                if (!products.isEmpty() || !r.has("searchWord")) {
                    list.add(o("groupId", i(g, "groupId", 0), "id", i(g, "groupId", 0), "name", s(g, "name"), "products", products));
                }
            }
            int shown = i(st.config, "featuredGroups", 3);
            boolean more = featured && list.size() > shown;
            if (more) {
                list = new ArrayList<>(list.subList(0, shown));
                list.add(o("groupId", -1, "id", -1, "name", "更多分组", "products", new ArrayList<>()));
            }
            return o("list", list, "haseMore", more);
        };
        b.on("/supplier/shop/product/groupsWithProducts", false, groups);
        b.on("/supplier/shop/product/feturedGroups", false, groups);
        Backend.Handler qualification = r -> {
            JsonObject shop = shop(st, r.need("supplierCode"));
            JsonObject q = Store.obj(shop, "qualification");
            if (q == null) {
                throw new Backend.Fail(1, "暂无资质信息");
            }
            JsonObject o = q.deepCopy();
            for (Map.Entry<String, JsonElement> e : q.entrySet()) {
                if (e.getKey().endsWith("Attachment")) {
                    o.add(e.getKey(), pic(e.getValue().getAsString()));
                }
            }
            return o;
        };
        b.on("/supplier/shop/laywerQualifications", false, qualification);
        b.on("/supplier/shop/companyQualifications", false, qualification);
        b.on("/supplier/shop/works", false, r -> Store.arr(shop(st, r.need("supplierCode")), "works"));
        b.on("/supplier/shop/awards", false, r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : Store.arr(shop(st, r.need("supplierCode")), "awards")) {
                JsonObject a = e.getAsJsonObject().deepCopy();
                a.add("attachment", pic(s(a, "attachment")));
                out.add(a);
            }
            return out;
        });
        b.on("/supplier/shop/samples", false, r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : st.where("cases", "supplierCode", shop(st, r.need("supplierCode")).get("code").getAsString())) {
                out.add(sample(c));
            }
            return out;
        });
        b.on("/supplier/shop/skills", false, r -> {
            JsonObject shop = shop(st, r.need("supplierCode"));
            List<JsonObject> skills = new ArrayList<>();
            for (String id : Store.strings(shop, "skillIds")) {
                JsonObject x = st.find("skills", "skillId", id);
                if (x != null) {
                    skills.add(o("skillId", i(x, "skillId", 0), "name", s(x, "name"), "level", s(x, "level"),
                            "parentId", i(x, "parentId", 0), "seq", i(x, "seq", 0)));
                }
            }
            return o("skillNum", skills.size(), "otherSkill", s(shop, "otherSkill", ""), "skillIds", Store.arr(shop, "skillIds"),
                    "shopSkillInfoVos", skills);
        });
        b.on("/supplier/shop/recommendSuppliers", false, r -> {
            JsonObject shop = shop(st, r.need("supplierCode"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject x : st.where("suppliers", x -> !x.equals(shop) && (Store.eq(x, "cityName", s(shop, "cityName"))
                    || i(x, "recommend", 0) == 1))) {
                out.add(o("code", s(x, "code"), "name", s(x, "name"), "portrait", pic(s(x, "portrait")),
                        "practiceCertificateDate", i(x, "practiceCertificateDate", 0),
                        "collect", collected(st, "supplierCollections", "supplierCode", s(x, "code"), r) ? 1 : 0));
            }
            return out;
        });

        // products
        b.on("/supplier/product/detail", false, r -> {
            JsonObject p = product(st, r.need("productCode"));
            JsonObject shop = shop(st, s(p, "supplierCode"));
            JsonObject supplier = Store.pick(shop, "code", "name", "provinceName", "cityName");
            supplier.add("portrait", pic(s(shop, "portrait")));
            supplier.addProperty("collectNum", st.where("supplierCollections", "supplierCode", s(shop, "code")).size());
            return o("productInfo", productInfo(st, p), "supplierInfo", supplier, "supplierRating", rating(st, s(shop, "code")),
                    "collect", collected(st, "productCollections", "productCode", s(p, "productCode"), r) ? 1 : 0);
        });
        b.on("/supplier/product/evaluationList", false, r -> {
            List<JsonObject> list = st.where("evaluations", "productCode", product(st, r.need("productCode")).get("productCode").getAsString());
            list.sort(Store.byText("evaluateDate", true));
            int[] counts = new int[3];
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject e : list) {
                double avg = (Store.d(e, "majorGrade") + Store.d(e, "efficiencyGrade") + Store.d(e, "serviceGrade")) / 3;
                counts[avg >= 4 ? 0 : avg >= 3 ? 1 : 2]++;
                boolean anonymous = i(e, "anonymously", 0) == 1;
                JsonObject m = st.find("members", "accountId", s(e, "memberId"));
                JsonObject item = Store.pick(e, "memberId", "description", "evaluateDate", "majorGrade", "efficiencyGrade", "serviceGrade");
                item.addProperty("userNickname", anonymous ? "匿名用户" : s(m, "nickname", s(e, "userNickname")));
                item.add("portrait", anonymous ? null : pic(s(m, "portrait", s(e, "portrait"))));
                items.add(item);
            }
            return o("allCommentsCount", list.size(), "positiveCommentsCount", counts[0], "neutralCommentsCount", counts[1],
                    "negativeCommentsCount", counts[2], "evaluationVoList", page(items, r, 15));
        });

        // search
        b.on("/search_v2/products", false, r -> {
            String word = r.s("queryWord");
            searched(st, "product", word);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject p : productsIn(st, r)) {
                JsonObject shop = st.find("suppliers", "code", s(p, "supplierCode"));
                if (Store.contains(s(p, "title"), word) || Store.contains(s(p, "applicableScene"), word)
                        || Store.contains(s(shop, "name"), word) || Store.contains(categoryName(st, p), word)) {
                    list.add(productListItem(st, p));
                }
            }
            boolean desc = "desc".equals(r.s("sortSeq"));
            if ("price".equals(r.s("sortBy"))) {
                list.sort(Store.byNum("price", desc));
            } else if ("serviceYear".equals(r.s("sortBy"))) {
                list.sort(Store.byNum("serviceYear", desc));
            }
            return page(list, r, 15);
        });
        b.on("/search_v2/suppliers", false, r -> {
            String word = r.s("queryWord");
            searched(st, "supplier", word);
            List<String> skills = r.list("skillList");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject shop : st.all("suppliers")) {
                List<String> own = Store.strings(shop, "skillIds");
                boolean skillOk = skills.isEmpty();
                for (String id : skills) {
                    skillOk |= own.contains(id) || !st.where("skills", x -> Store.eq(x, "parentId", id) && own.contains(s(x, "skillId"))).isEmpty();
                }
                if (skillOk && (Store.contains(s(shop, "name"), word) || Store.contains(skillNames(st, shop), word)
                        || Store.contains(s(shop, "lawOfficeName"), word))) {
                    list.add(shopListItem(st, shop));
                }
            }
            boolean desc = "desc".equals(r.s("sortSeq"));
            if ("synthesize".equals(r.s("sortBy"))) {
                list.sort(Store.byNum("syntheticalMark", desc));
            } else if ("serviceYear".equals(r.s("sortBy"))) {
                list.sort(Store.byNum("serviceYear", desc));
            }
            return page(list, r, 15);
        });

        // articles
        b.on("/article/index", false, r -> {
            List<JsonObject> list = new ArrayList<>(st.all("articles"));
            list.sort(Store.byText("publishDate", true));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : list.subList(0, Math.min(5, list.size()))) {
                out.add(Store.pick(a, "id", "title", "categoryId"));
            }
            return o("articles", out);
        });
        b.on("/article/list", false, r -> {
            List<JsonObject> categories = new ArrayList<>();
            for (JsonObject c : st.all("articleCategories")) {
                categories.add(Store.pick(c, "id", "name"));
            }
            int category = r.i("categoryId", 0);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject a : st.where("articles", a -> category == 0 || i(a, "categoryId", 0) == category)) {
                list.add(articleCard(st, a));
            }
            list.sort(Store.byText("publishDate", true));
            return o("categories", categories, "currentArticles", page(list, r, 15));
        });
        b.on("/article/detail", false, r -> {
            JsonObject a = st.get("articles", "id", r.need("articleId"), "文章不存在");
            a.addProperty("viewCount", i(a, "viewCount", 0) + 1);
            JsonObject o = articleCard(st, a);
            o.addProperty("content", s(a, "content"));
            JsonObject state = likeState(st, "articleLikes", "articleId", s(a, "id"), r);
            o.addProperty("likeStatus", i(state, "status", 0));
            o.add("likeNum", state.get("likeNum"));
            o.add("dislikeNum", state.get("dislikeNum"));
            List<JsonObject> lawyers = new ArrayList<>();
            for (String code : Store.strings(a, "supplierCodes")) {
                JsonObject shop = st.find("suppliers", "code", code);
                if (shop != null) {
                    lawyers.add(lawyer(shop));
                }
            }
            o.add("lawyers", Store.el(lawyers));
            List<JsonObject> related = new ArrayList<>();
            for (JsonObject x : st.where("articles", x -> Store.eq(x, "categoryId", s(a, "categoryId")) && !x.equals(a))) {
                related.add(articleCard(st, x));
            }
            o.add("relaArticles", Store.el(related));
            return o;
        });
        Backend.Handler articleLike = r -> {
            String id = s(st.get("articles", "id", r.need("articleId"), "文章不存在"), "id");
            JsonObject like = like(st, "articleLikes", "articleId", id, r);
            int want = r.path.endsWith("dislike") ? 2 : 1;
            like.addProperty("status", i(like, "status", 0) == want ? 0 : want);
            return likeState(st, "articleLikes", "articleId", id, r);
        };
        b.on("/article/like", true, articleLike);
        b.on("/article/dislike", true, articleLike);
        Backend.Handler commentLike = r -> {
            String id = s(st.get("articleComments", "id", r.need("commentId"), "评论不存在"), "id");
            like(st, "commentLikes", "commentId", id, r).addProperty("status", r.path.endsWith("dislike") ? 0 : 1);
            JsonObject o = likeState(st, "commentLikes", "commentId", id, r);
            o.addProperty("commentId", id);
            return o;
        };
        b.on("/article/comment/like", true, commentLike);
        b.on("/article/comment/dislike", true, commentLike);
        b.on("/article/comment", true, r -> {
            String id = s(st.get("articles", "id", r.need("articleId"), "文章不存在"), "id");
            String text = r.need("comment");
            st.add("articleComments", null, o("id", "C" + (st.all("articleComments").size() + 1), "articleId", id,
                    "memberId", r.meId(), "comment", text, "commentDate", Store.now()));
            return null;
        });
        b.on("/article/comments", false, r -> {
            List<JsonObject> list = st.where("articleComments", "articleId", r.need("articleId"));
            list.sort(Store.byText("commentDate", true));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : list) {
                JsonObject m = st.find("members", "accountId", s(c, "memberId"));
                JsonObject state = likeState(st, "commentLikes", "commentId", s(c, "id"), r);
                out.add(o("id", s(c, "id"), "commentDate", s(c, "commentDate"), "comment", s(c, "comment"),
                        "nickname", s(m, "nickname", s(c, "nickname")), "portrait", pic(s(m, "portrait", s(c, "portrait"))),
                        "likeNum", s(state, "likeNum"), "likeStatus", i(state, "status", 0)));
            }
            return page(out, r, 15);
        });

        // FAQ
        b.on("/faq/index", false, r -> {
            List<JsonObject> individual = new ArrayList<>();
            List<JsonObject> company = new ArrayList<>();
            for (JsonObject c : st.all("faqCategories")) {
                (Store.eq(c, "type", 1) ? individual : company).add(faqCategory(st, c));
            }
            return o("individual", individual, "company", company);
        });
        b.on("/faq/categories", false, r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : st.where("faqCategories", x -> !r.has("type") || Store.eq(x, "type", r.s("type")))) {
                out.add(faqCategory(st, c));
            }
            return page(out, r, 15);
        });
        b.on("/faq/play", false, r -> {
            JsonObject c = faqCategory(st, st.get("faqCategories", "id", r.need("id"), "分类不存在"));
            List<JsonObject> faqs = new ArrayList<>();
            for (JsonElement e : Store.arr(c, "faqs")) {
                faqs.add(e.getAsJsonObject());
            }
            c.add("faqs", page(faqs, r, 15));
            return c;
        });
        b.on("/faq/list", false, r -> {
            List<JsonObject> categories = new ArrayList<>();
            for (JsonObject c : st.where("faqCategories", x -> !r.has("type") || Store.eq(x, "type", r.s("type")))) {
                categories.add(o("id", i(c, "id", 0), "name", s(c, "name")));
            }
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject f : st.all("faqs")) {
                JsonObject c = st.find("faqCategories", "id", s(f, "categoryId"));
                if ((!r.has("categoryId") || r.i("categoryId", 0) == 0 || Store.eq(f, "categoryId", r.s("categoryId")))
                        && (!r.has("type") || Store.eq(c, "type", r.s("type")))) {
                    list.add(Store.pick(f, "id", "code", "title", "questions"));
                }
            }
            return o("categories", categories, "currentFaqs", page(list, r, 15));
        });
        b.on("/faq/detail", false, r -> {
            JsonObject f = st.find("faqs", "id", r.need("faqId"));
            if (f == null) {
                f = st.get("faqs", "code", r.s("faqId"), "问题不存在");
            }
            JsonObject shop = st.find("suppliers", "code", s(f, "supplierCode"));
            List<JsonObject> products = new ArrayList<>();
            for (String code : Store.strings(f, "productCodes")) {
                JsonObject p = st.find("products", "productCode", code);
                if (p != null) {
                    JsonObject o = service(st, p);
                    JsonObject sup = st.find("suppliers", "code", s(p, "supplierCode"));
                    o.addProperty("supplierName", s(sup, "name"));
                    o.addProperty("supplierPracticeYear", i(sup, "practiceYear", 0));
                    o.addProperty("supplierPracticeCity", s(sup, "cityName"));
                    products.add(o);
                }
            }
            List<JsonObject> sets = new ArrayList<>();
            for (String id : Store.strings(f, "productSetIds")) {
                JsonObject set = st.find("productSets", "id", id);
                if (set != null) {
                    sets.add(productSet(st, set));
                }
            }
            return o("code", s(f, "code"), "banner", pic(s(f, "banner")),
                    "lawyer", shop == null ? o() : lawyer(shop), "products", products, "productSets", sets,
                    "qnas", Store.arr(f, "qnas"));
        });

        // salons and lectures
        b.on("/salon/list", false, r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject x : st.all("salons")) {
                out.add(salon(x));
            }
            out.sort(Comparator.comparingInt((JsonObject x) -> i(x, "expired", 0)).thenComparing(Store.byNum("classBeginTime", false)));
            return page(out, r, 15);
        });
        b.on("/salon/detail", false, r -> salon(st.get("salons", "salonId", r.need("salonId"), "沙龙不存在")));
        b.on("/salon/apply", false, r -> {
            JsonObject x = salon(st.get("salons", "salonId", r.need("salonId"), "沙龙不存在"));
            if (i(x, "expired", 0) == 1) {
                throw new Backend.Fail(1, "报名已截止");
            }
            String mobile = r.need("mobile");
            if (!st.where("salonApplies", a -> Store.eq(a, "salonId", s(x, "salonId")) && Store.eq(a, "mobile", mobile)).isEmpty()) {
                throw new Backend.Fail(1, "该手机号已报名");
            }
            JsonObject apply = o("salonId", i(x, "salonId", 0), "memberId", r.meId(), "applicantName", r.need("applicantName"),
                    "mobile", mobile, "companyName", r.s("companyName"), "inviterCode", r.s("inviterCode"), "createDate", Store.now());
            st.add("salonApplies", "applyId", apply);
            JsonObject o = Store.pick(x, "salonId", "title", "address", "provinceName", "cityName", "districtName",
                    "classBeginTime", "addressGuideUrl");
            Store.put(o, apply, "applicantName", "mobile", "companyName");
            return o;
        });
        b.on("/index/lecture/list", false, r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject x : st.all("lectures")) {
                list.add(lecture(x));
            }
            list.sort(Store.byText("createDate", true));
            return list.subList(0, Math.min(4, list.size()));
        });
        b.on("/lecture/list", false, r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject x : st.all("lectures")) {
                list.add(lecture(x));
            }
            list.sort(Store.byText("createDate", true));
            return page(list, r, 15);
        });
        b.on("/lecture/detail", false, r -> lecture(st.get("lectures", "lectureId", r.need("lectureId"), "视频不存在")));

        // regions and dictionaries
        b.on("/staticData/region", false, r -> {
            Map<String, JsonObject> shapes = new LinkedHashMap<>();
            for (JsonObject x : st.all("regions")) {
                shapes.put(s(x, "id"), o("id", i(x, "id", 0), "name", s(x, "name")));
            }
            return tree(st.all("regions"), "id", "0", shapes);
        });
        b.on("/staticDataDict/selectByCode", false, r -> {
            JsonObject out = new JsonObject();
            for (String code : r.list("codeList")) {
                JsonObject items = new JsonObject();
                for (JsonObject x : st.where("dicts", "code", code)) {
                    items.add(s(x, "value"), o("value", s(x, "value"), "name", s(x, "name")));
                }
                out.add(code, items);
            }
            return out;
        });
    }

    private static JsonObject goldenLawyer(JsonObject x) {
        JsonObject o = x.deepCopy();
        o.add("portraitAttachment", pic(s(x, "portraitAttachment")));
        o.add("lawyerAttachment", pic(s(x, "lawyerAttachment")));
        return o;
    }

    static JsonObject shopListItem(Store st, JsonObject shop) {
        List<JsonObject> skills = new ArrayList<>();
        for (String id : Store.strings(shop, "skillIds")) {
            JsonObject x = st.find("skills", "skillId", id);
            if (x != null) {
                skills.add(o("skillId", i(x, "skillId", 0), "name", s(x, "name"), "skillName", s(x, "name")));
            }
        }
        List<JsonObject> products = new ArrayList<>();
        for (JsonObject p : st.where("products", x -> Store.eq(x, "supplierCode", s(shop, "code")) && i(x, "saleStatus", 1) == 1)) {
            if (products.size() < 3) {
                products.add(productInfo(st, p));
            }
        }
        JsonObject rating = rating(st, s(shop, "code"));
        double mark = (Store.d(rating, "majorGrade") + Store.d(rating, "efficiencyGrade") + Store.d(rating, "serviceGrade")) / 3;
        return o("supplierCode", s(shop, "code"), "supplierName", s(shop, "name"), "portrait", s(shop, "portrait"),
                "lawOfficeName", s(shop, "lawOfficeName"), "lawyer", s(shop, "realName"), "serviceYear", s(shop, "practiceYear"),
                "syntheticalMark", String.format("%.1f", mark), "skillNames", skillNames(st, shop),
                "province", s(shop, "provinceName"), "city", s(shop, "cityName"), "cityName", s(shop, "cityName"),
                "district", s(shop, "districtName"), "skillList", skills, "productList", products);
    }

}
