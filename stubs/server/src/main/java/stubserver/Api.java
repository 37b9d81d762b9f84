/*
 * Answers the app's HTTP paths from the in-memory Store: routes maps each path to one handler, a
 * handler refuses by throwing Fail, and most handlers wrap their data with ok. Unlike the public
 * services it imitates, no text message is ever sent, the pay calls hand back random hex where
 * Alipay and WeChat Pay would supply signatures and ids, and the map calls answer only from the
 * store's own gazetteer.
 */
package stubserver;

import stubserver.StubServer.Req;
import stubserver.Store.Address;
import stubserver.Store.Agreement;
import stubserver.Store.CartLine;
import stubserver.Store.Category;
import stubserver.Store.Chubao;
import stubserver.Store.CouponType;
import stubserver.Store.Goods;
import stubserver.Store.GoodsCategory;
import stubserver.Store.Market;
import stubserver.Store.Member;
import stubserver.Store.MemberCoupon;
import stubserver.Store.Order;
import stubserver.Store.OrderGoods;
import stubserver.Store.Poi;
import stubserver.Store.Region;
import stubserver.Store.Review;
import stubserver.Store.Shop;
import stubserver.Store.Sms;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;

import static stubserver.Store.dec;
import static stubserver.Store.money;
import static stubserver.Store.now;
import static stubserver.Store.randomHex;

/**
 * The stand-in backend's calls: each one reads the request and the in-memory Store and answers
 * {code, message, data} (code 1 success, 0 refused with the reason, -1 not logged in), except the
 * raw home/shop/search/coupon-list shapes, the IM token ({code:200,...}) and the map web-service
 * ({status:0,...}) as the app's beans expect them.
 */
class Api {

    static class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private final Store s;

    Api(Store s) {
        this.s = s;
    }

    void routes(Map<String, Function<Req, Object>> r) {
        r.put("/api/sms/send", this::sendSms);
        r.put("/api/login/register", this::register);
        r.put("/api/login/login", this::login);
        r.put("/api/login/mobile", this::loginMobile);
        r.put("/api/login/findpassword", this::findPassword);
        r.put("/api/im/token", this::imToken);
        r.put("/api/config/agreement", this::agreement);
        r.put("/api/member/info", this::memberInfo);
        r.put("/api/upload/headimg", this::uploadHeadimg);
        r.put("/api/member/modifyheadimg", this::modifyHeadimg);
        r.put("/api/member/modifynickname", this::modifyNickname);
        r.put("/api/address/page", this::addressPage);
        r.put("/api/address/info", this::addressInfo);
        r.put("/api/address/add", this::addressAdd);
        r.put("/api/address/edit", this::addressEdit);
        r.put("/api/address/delete", this::addressDelete);
        r.put("/api/market/lists", this::marketList);
        r.put("/api/index/index", this::homeIndex);
        r.put("/api/shop/page", this::shopPage);
        r.put("/api/search/shop", this::search);
        r.put("/api/chubao/page", this::chubaoPage);
        r.put("/api/chubao/detail", this::chubaoDetail);
        r.put("/api/shop/detail", this::shopDetail);
        r.put("/api/cart/add", this::cartAdd);
        r.put("/api/cart/lists", this::cartList);
        r.put("/api/cart/delete", this::cartDelete);
        r.put("/api/cart/editprice", this::cartEditPrice);
        r.put("/api/ordercreate/payment", this::orderPayment);
        r.put("/api/ordercreate/calculate", this::orderCalculate);
        r.put("/api/ordercreate/create", this::orderCreate);
        r.put("/api/pay/pay", this::payAli);
        r.put("/api/pay/paywx", this::payWx);
        r.put("/api/order/lists", this::orderList);
        r.put("/api/order/detail", this::orderDetail);
        r.put("/api/order/refund", this::orderRefund);
        r.put("/api/order/evaluate", this::orderEvaluate);
        r.put("/api/coupon/member", this::couponMember);
        r.put("/api/coupon/market", this::couponMarket);
        r.put("/api/coupon/shop", this::couponShop);
        r.put("/api/coupon/receive", this::couponReceive);
        r.put("/ws/geocoder/v1", this::geocoder);
        r.put("/ws/place/v1/search", this::placeSearch);
        r.put("/dev/sms", this::devSms);
    }

    // ---- envelope helpers ----

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    static Map<String, Object> ok(String message, Object data) {
        return m("code", 1, "message", message, "data", data);
    }

    static Fail fail(String message) {
        return new Fail(0, message);
    }

    private Member me(Req r) {
        Member m = meOrNull(r);
        if (m == null) throw new Fail(-1, "请先登录");
        return m;
    }

    private Member meOrNull(Req r) {
        Integer id = s.tokens.get(r.token);
        return id == null ? null : s.member(id);
    }

    private static <T> List<T> page(List<T> all, Req r) {
        int page = Math.max(1, r.i("page", 1)), size = Math.max(1, r.i("page_size", 10));
        int from = Math.min(all.size(), (page - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private static BigDecimal number(String v, String message) {
        try {
            return dec(v);
        } catch (NumberFormatException e) {
            throw fail(message);
        }
    }

    private static String mobile(String v) {
        if (!v.matches("1\\d{10}")) throw fail("请输入正确的手机号");
        return v;
    }

    // ---- SMS, accounts, IM ----

    Object sendSms(Req r) {
        Sms x = new Sms();
        x.mobile = mobile(r.s("mobile"));
        x.key = randomHex(8);
        x.code = String.format(Locale.ROOT, "%06d", Store.RANDOM.nextInt(1000000));
        x.time = now();
        s.sms.put(x.key, x);
        // The code is only printed to standard output and kept in the store, not sent by text
        // message as a real SMS gateway would; devSms below hands it back.
        System.out.println("[sms] " + x.mobile + " 验证码 " + x.code);
        return ok("验证码已发送", m("key", x.key));
    }

    Object devSms(Req r) {
        Sms last = null;
        for (Sms x : s.sms.values()) if (x.mobile.equals(r.s("mobile")) && (last == null || x.time >= last.time)) last = x;
        if (last == null) throw fail("没有发给该手机号的验证码");
        return ok("ok", m("mobile", last.mobile, "code", last.code, "key", last.key));
    }

    /** A code is good once, for 10 minutes, for the mobile it was sent to; 5 wrong tries spend it. */
    private void checkCode(String mobile, String code, String key) {
        if (code.isEmpty()) throw fail("请输入验证码");
        Sms x = s.sms.get(key);
        if (x == null || !x.mobile.equals(mobile)) throw fail("请先获取验证码");
        if (x.used || now() - x.time > 600) throw fail("验证码已失效，请重新获取");
        if (!x.code.equals(code)) {
            if (++x.tries >= 5) x.used = true;
            throw fail("验证码错误");
        }
        x.used = true;
    }

    private Map<String, Object> session(Member m) {
        String token = randomHex(16);
        s.tokens.put(token, m.member_id);
        return m("token", token, "member_id", "" + m.member_id, "key", "");
    }

    private Member newMember(String mobile, String password) {
        Member m = new Member();
        m.member_id = s.nextId();
        m.mobile = mobile;
        m.username = "用户" + mobile.substring(7);
        m.password = password == null ? "" : Store.hash(password);
        s.members.add(m);
        return m;
    }

    Object login(Req r) {
        String mobile = r.s("username").isEmpty() ? r.s("mobile") : r.s("username");
        if (mobile.isEmpty()) throw fail("请输入手机号");
        if (r.s("password").isEmpty()) throw fail("请输入密码");
        Member m = s.memberByMobile(mobile);
        if (m == null || !m.password.equals(Store.hash(r.s("password")))) throw fail("手机号或密码错误");
        return ok("登录成功", session(m));
    }

    Object loginMobile(Req r) {
        String mobile = mobile(r.s("mobile"));
        checkCode(mobile, r.s("code"), r.s("key"));
        Member m = s.memberByMobile(mobile);
        return ok("登录成功", session(m == null ? newMember(mobile, null) : m));
    }

    Object register(Req r) {
        String mobile = mobile(r.s("phone"));
        if (r.s("pwd").isEmpty()) throw fail("请输入密码");
        if (!r.s("pwd").equals(r.s("pwd_again"))) throw fail("两次输入的密码不一致");
        if (s.memberByMobile(mobile) != null) throw fail("该手机号已注册，请直接登录");
        checkCode(mobile, r.s("captcha_code"), r.s("key"));
        return ok("注册成功", session(newMember(mobile, r.s("pwd"))));
    }

    Object findPassword(Req r) {
        String mobile = mobile(r.s("mobile"));
        if (r.s("password").isEmpty()) throw fail("请输入新密码");
        if (!r.s("password").equals(r.s("password_ag"))) throw fail("两次输入的密码不一致");
        Member m = s.memberByMobile(mobile);
        if (m == null) throw fail("该手机号未注册");
        checkCode(mobile, r.s("code"), r.s("key"));
        m.password = Store.hash(r.s("password"));
        s.tokens.values().removeIf(id -> id == m.member_id);
        return ok("密码重置成功，请重新登录", m());
    }

    Object imToken(Req r) {
        String userId = r.s("userId");
        if (userId.isEmpty() || s.member(r.i("userId", 0)) == null) return m("code", 1002, "errorMessage", "用户不存在");
        String token = randomHex(24);
        s.imTokens.put(userId, token);
        return m("code", 200, "userId", userId, "token", token);
    }

    Object agreement(Req r) {
        for (Agreement a : s.agreements) if (a.type == r.i("type", 0)) return ok("获取成功", m("title", a.title, "content", a.content));
        throw fail("协议不存在");
    }

    // ---- member ----

    Object memberInfo(Req r) {
        Member m = me(r);
        return ok("获取成功", m("member_id", "" + m.member_id, "username", m.username, "mobile", m.mobile, "headimg", m.headimg));
    }

    Object uploadHeadimg(Req r) {
        Member m = me(r);
        byte[] data = r.files.containsKey("file") ? r.files.get("file") : r.files.isEmpty() ? null : r.files.values().iterator().next();
        if (data == null || data.length == 0) throw fail("请选择图片");
        if (data.length > 5 * 1024 * 1024) throw fail("图片不能超过5M");
        String path = "upload/headimg/" + m.member_id + "_" + randomHex(6) + (data.length > 3 && data[1] == 'P' && data[2] == 'N' ? ".png" : ".jpg");
        s.uploads.put(path, data);
        return ok("上传成功", m("pic_path", path));
    }

    Object modifyHeadimg(Req r) {
        Member m = me(r);
        String path = r.s("heading").isEmpty() ? r.s("headimg") : r.s("heading");
        if (path.isEmpty()) throw fail("请先上传头像");
        if (!s.uploads.containsKey(path) && !s.seedImages.contains(path)) throw fail("头像图片不存在");
        m.headimg = path;
        return ok("修改成功", m());
    }

    Object modifyNickname(Req r) {
        Member m = me(r);
        String name = r.s("nickname").isEmpty() ? r.s("username") : r.s("nickname");
        if (name.isEmpty()) throw fail("昵称不能为空");
        if (name.length() > 16) throw fail("昵称不能超过16个字");
        m.username = name;
        return ok("修改成功", m());
    }

    // ---- addresses ----

    private static Map<String, Object> addressRow(Address a) {
        return m("id", a.id, "name", a.name, "mobile", a.mobile, "province_id", a.province_id, "city_id", a.city_id,
                "district_id", a.district_id, "community_id", a.community_id, "address", a.address, "full_address", a.full_address,
                "latitude", a.latitude, "longitude", a.longitude, "is_default", a.is_default);
    }

    /** The member's addresses, the default first, then newest first. */
    private List<Address> addresses(Member m) {
        List<Address> list = new ArrayList<>();
        for (Address a : s.addresses) if (a.member_id == m.member_id) list.add(a);
        list.sort(Comparator.comparingInt((Address a) -> -a.is_default).thenComparingInt(a -> -a.id));
        return list;
    }

    private Address myAddress(Member m, Req r) {
        Address a = s.address(r.i("id", r.i("address_id", 0)));
        if (a == null || a.member_id != m.member_id) throw fail("收货地址不存在");
        return a;
    }

    private void fillAddress(Address a, Req r) {
        if (r.s("name").isEmpty()) throw fail("请输入收货人姓名");
        if (!r.s("mobile").matches("1\\d{10}")) throw fail("请输入正确的手机号");
        if (r.s("province_id").isEmpty() || r.s("city_id").isEmpty() || r.s("district_id").isEmpty()) throw fail("请选择所在地区");
        if (r.s("address").isEmpty()) throw fail("请输入详细地址");
        a.name = r.s("name");
        a.mobile = r.s("mobile");
        a.province_id = r.s("province_id");
        a.city_id = r.s("city_id");
        a.district_id = r.s("district_id");
        a.community_id = r.s("community_id").isEmpty() ? "0" : r.s("community_id");
        a.address = r.s("address");
        a.full_address = r.s("full_address").isEmpty() ? s.regionPath(a.province_id, a.city_id, a.district_id) : r.s("full_address");
        a.latitude = r.s("latitude");
        a.longitude = r.s("longitude");
        a.is_default = "1".equals(r.s("is_default")) ? 1 : 0;
    }

    /** Keeps exactly one default: the one just chosen, else the existing one, else the newest. */
    private void oneDefault(Member m, Address chosen) {
        List<Address> mine = addresses(m);
        if (chosen != null && chosen.is_default == 1) for (Address a : mine) if (a != chosen) a.is_default = 0;
        if (!mine.isEmpty() && mine.stream().noneMatch(a -> a.is_default == 1)) {
            mine.stream().max(Comparator.comparingInt(a -> a.id)).get().is_default = 1;
        }
    }

    Object addressPage(Req r) {
        List<Address> all = addresses(me(r));
        List<Object> rows = new ArrayList<>();
        for (Address a : page(all, r)) rows.add(addressRow(a));
        return ok("获取成功", m("list", rows, "count", all.size(), "page", r.i("page", 1)));
    }

    Object addressInfo(Req r) {
        return ok("获取成功", addressRow(myAddress(me(r), r)));
    }

    Object addressAdd(Req r) {
        Member m = me(r);
        Address a = new Address();
        fillAddress(a, r);
        a.id = s.nextId();
        a.member_id = m.member_id;
        s.addresses.add(a);
        oneDefault(m, a);
        return ok("添加成功", m("id", a.id));
    }

    Object addressEdit(Req r) {
        Member m = me(r);
        Address a = myAddress(m, r);
        fillAddress(a, r);
        oneDefault(m, a);
        return ok("修改成功", m("id", a.id));
    }

    Object addressDelete(Req r) {
        Member m = me(r);
        s.addresses.remove(myAddress(m, r));
        oneDefault(m, null);
        return ok("删除成功", m());
    }

    // ---- markets, home, shops, search, kitchen treasure ----

    Object marketList(Req r) {
        Double lat = r.d("latitude"), lng = r.d("longitude");
        List<Market> list = new ArrayList<>(s.markets);
        if (lat != null && lng != null) list.sort(Comparator.comparingDouble(k -> Store.distanceKm(lat, lng, k.latitude, k.longitude)));
        List<Object> rows = new ArrayList<>();
        for (Market k : list) {
            String mile = lat == null || lng == null ? "" : String.format(Locale.ROOT, "%.2f", Store.distanceKm(lat, lng, k.latitude, k.longitude));
            rows.add(m("market_id", k.market_id, "market_name", k.market_name, "address", k.address, "images", k.images,
                    "longitude", "" + k.longitude, "latitude", "" + k.latitude, "mile", mile));
        }
        return ok("获取成功", rows);
    }

    private List<Object> activeTypes(int siteId) {
        List<Object> list = new ArrayList<>();
        for (CouponType t : s.coupon_types) {
            if (t.site_id == siteId && t.end_time > now() && t.stock > 0) list.add(m("coupon_type_id", t.coupon_type_id, "coupon_name", t.coupon_name));
        }
        return list;
    }

    private Map<String, Object> shopRow(Shop sh) {
        Category c = s.category(sh.category_id);
        return m("site_id", sh.site_id, "site_name", sh.site_name, "logo", sh.logo, "market_id", sh.market_id,
                "category_id", "" + sh.category_id, "category_name", c == null ? "" : c.category_name,
                "scores", s.scores(sh.site_id), "cent", s.cent(sh.site_id), "is_closed", sh.is_closed,
                "subscribe_state", sh.subscribe_state, "coupon_list", activeTypes(sh.site_id));
    }

    /** Open shops first, then by score, best first. */
    private List<Object> shopRows(List<Shop> shops) {
        shops.sort(Comparator.comparingInt((Shop sh) -> sh.is_closed).thenComparingDouble(sh -> -Double.parseDouble(s.scores(sh.site_id)))
                .thenComparingInt(sh -> sh.site_id));
        List<Object> rows = new ArrayList<>();
        for (Shop sh : shops) rows.add(shopRow(sh));
        return rows;
    }

    Object homeIndex(Req r) {
        Market k = s.market(r.i("market_id", 0));
        Member me = meOrNull(r);
        if (me != null && k != null) me.market_id = k.market_id;
        List<Object> category = new ArrayList<>(), banner = new ArrayList<>(), chubao = new ArrayList<>();
        List<Shop> shops = new ArrayList<>();
        for (Category c : s.categories) category.add(m("category_id", "" + c.category_id, "category_name", c.category_name, "image", c.image));
        if (k != null) for (String url : k.banners) banner.add(m("url", url));
        if (k != null) for (Shop sh : s.shops) if (sh.market_id == k.market_id) shops.add(sh);
        for (int i = s.chubao.size() - 1; i >= 0 && chubao.size() < 4; i--) chubao.add(chubaoRow(s.chubao.get(i)));
        return m("code", 1, "message", "获取成功", "list", m("category", category, "banner", banner, "shop", shopRows(shops), "chubao_list", chubao));
    }

    Object shopPage(Req r) {
        Category c = s.category(r.i("category_id", 0));
        boolean all = c == null || "推荐店铺".equals(c.category_name);
        int marketId = r.i("market_id", 0);
        List<Shop> shops = new ArrayList<>();
        for (Shop sh : s.shops) {
            if ((marketId == 0 || sh.market_id == marketId) && (all || sh.category_id == c.category_id)) shops.add(sh);
        }
        return m("code", 1, "message", "获取成功", "list", page(shopRows(shops), r));
    }

    Object search(Req r) {
        String key = r.s("search");
        if (key.isEmpty()) return m("code", 0, "message", "请输入搜索内容", "list", m("shop", new ArrayList<>()));
        Member me = meOrNull(r);
        List<Shop> shops = new ArrayList<>();
        for (Shop sh : s.shops) {
            if (me != null && me.market_id != 0 && sh.market_id != me.market_id) continue;
            Category c = s.category(sh.category_id);
            boolean hit = sh.site_name.contains(key) || c != null && c.category_name.contains(key);
            for (GoodsCategory gc : sh.goods_category) for (Goods g : gc.goods) hit |= g.goods_name.contains(key);
            if (hit) shops.add(sh);
        }
        List<String> history = new ArrayList<>();
        if (me != null) {
            LinkedList<String> h = s.searchHistory.computeIfAbsent(me.member_id, id -> new LinkedList<>());
            h.remove(key);
            h.addFirst(key);
            while (h.size() > 10) h.removeLast();
            history.addAll(h);
        }
        List<Object> rows = shopRows(shops);
        return m("code", 1, "message", rows.isEmpty() ? "未找到相关店铺" : "搜索成功", "list", m("shop", rows, "history", history));
    }

    private static Map<String, Object> chubaoRow(Chubao c) {
        return m("chu_id", c.chu_id, "title", c.title, "describe", c.describe, "images", c.images);
    }

    Object chubaoPage(Req r) {
        List<Object> rows = new ArrayList<>();
        for (Chubao c : page(s.chubao, r)) rows.add(chubaoRow(c));
        return ok("获取成功", m("list", rows, "count", s.chubao.size()));
    }

    Object chubaoDetail(Req r) {
        Chubao c = s.chubao(r.i("chu_id", 0));
        if (c == null) throw fail("内容不存在");
        return ok("获取成功", chubaoRow(c));
    }

    Object shopDetail(Req r) {
        Shop sh = s.shop(r.i("site_id", 0));
        if (sh == null) throw fail("店铺不存在");
        Map<String, Object> info = shopRow(sh);
        info.put("subscribe_start_time", sh.subscribe_start_time);
        info.put("subscribe_end_time", sh.subscribe_end_time);
        info.put("send_money", sh.send_money);
        info.put("free_send_over", sh.free_send_over);
        List<Object> category = new ArrayList<>();
        for (GoodsCategory gc : sh.goods_category) {
            List<Object> goods = new ArrayList<>();
            for (Goods g : gc.goods) {
                goods.add(m("goods_id", g.sku_id, "sku_id", g.sku_id, "goods_name", g.goods_name, "goods_image", g.goods_image,
                        "price", g.price, "type_name", g.type_name, "type", g.type, "stock", g.stock));
            }
            category.add(m("category_id", gc.category_id, "category_name", gc.category_name, "goods", goods));
        }
        List<Review> reviews = new ArrayList<>();
        for (Review v : s.reviews) if (v.site_id == sh.site_id) reviews.add(0, v);
        reviews.sort(Comparator.comparing((Review v) -> v.create_time).reversed());
        List<Object> evaluate = new ArrayList<>();
        for (Review v : reviews) {
            evaluate.add(m("content", v.content, "create_time", v.create_time, "member_name", v.member_name, "member_headimg", v.member_headimg,
                    "shop_desccredit", "" + v.desc_credit, "shop_servicecredit", "" + v.service_credit));
        }
        return ok("获取成功", m("info", info, "category", category, "evaluate", m("list", evaluate, "count", evaluate.size())));
    }

    // ---- cart ----

    private CartLine myLine(Member m, String id) {
        for (CartLine c : s.cart) if (("" + c.cart_id).equals(id.trim()) && c.member_id == m.member_id) return c;
        throw fail("购物车商品不存在");
    }

    /** A line's amount: the agreed amount of a voice line, otherwise quantity or weight times the unit price. */
    private String amount(CartLine c) {
        return c.sku_id == 0 ? c.price : money(dec(c.price).multiply(dec(c.num)));
    }

    private Map<String, Object> lineRow(CartLine c) {
        Shop sh = s.shop(c.site_id);
        Goods g = s.goods(sh, c.sku_id);
        return m("cart_id", c.cart_id, "member_id", c.member_id, "site_id", c.site_id, "site_name", sh.site_name, "sku_id", c.sku_id,
                "sku_name", g == null ? "语音订单" : g.goods_name, "sku_image", g == null ? "" : g.goods_image, "num", c.num,
                "price", c.price, "discount_price", amount(c), "type_name", g == null ? "" : g.type_name, "unit", g == null ? "" : g.type_name,
                "stock", g == null ? 1 : g.stock, "goods_state", 1, "verify_state", 1, "promotion_type", 0, "type", 0,
                "website_id", sh.market_id, "cart_type", c.cart_type, "start_time", c.start_time, "end_time", c.end_time, "remark", c.remark);
    }

    Object cartAdd(Req r) {
        Member m = me(r);
        Shop sh = s.shop(r.i("site_id", 0));
        if (sh == null) throw fail("店铺不存在");
        int type = r.i("cart_type", 0);
        String start = r.s("start_time"), end = r.s("end_time");
        if (sh.is_closed == 1 && sh.subscribe_state != 1) throw fail("店铺已打烊，暂不能购买");
        if (sh.is_closed == 1 && type != 2) throw fail("店铺已打烊，请先选择预约配送时间");
        if (sh.is_closed == 0 && type == 2) throw fail("店铺营业中，请直接购买");
        if (type == 2 && (start.isEmpty() || end.isEmpty())) throw fail("请选择预约配送时间");
        if (type != 2) start = end = "";
        CartLine line = null;
        if (type == 1) {
            BigDecimal amount = number(r.s("price"), "请输入金额");
            if (amount.compareTo(BigDecimal.ONE) < 0) throw fail("金额不能小于1元");
            line = new CartLine();
            line.num = "1";
            line.price = money(amount);
        } else {
            Goods g = s.goods(sh, r.i("sku_id", 0));
            if (g == null) throw fail("商品不存在");
            BigDecimal num = number(r.s("num"), "请输入购买数量");
            if (g.type == 4 && (num.signum() <= 0 || num.stripTrailingZeros().scale() > 0)) throw fail("购买数量有误");
            if (g.type != 4 && num.compareTo(new BigDecimal("0.1")) < 0) throw fail("重量不能小于0.1" + g.type_name);
            if (g.type != 4 && dec(g.price).multiply(num).compareTo(BigDecimal.ONE) < 0) throw fail("金额不能小于1元");
            for (CartLine c : s.cart) {
                if (c.member_id == m.member_id && c.site_id == sh.site_id && c.sku_id == g.sku_id && c.cart_type == type
                        && c.start_time.equals(start) && c.end_time.equals(end)) line = c;
            }
            BigDecimal total = line == null ? num : dec(line.num).add(num);
            if (total.compareTo(new BigDecimal(g.stock)) > 0) throw fail("库存不足");
            if (line != null) {
                line.num = total.stripTrailingZeros().toPlainString();
                if (!r.s("remark").isEmpty()) line.remark = r.s("remark");
                return ok("加入购物车成功", m("cart_id", line.cart_id));
            }
            line = new CartLine();
            line.sku_id = g.sku_id;
            line.num = num.stripTrailingZeros().toPlainString();
            line.price = g.price;
        }
        line.cart_id = s.nextId();
        line.member_id = m.member_id;
        line.site_id = sh.site_id;
        line.cart_type = type;
        line.start_time = start;
        line.end_time = end;
        line.remark = r.s("remark");
        s.cart.add(line);
        return ok("加入购物车成功", m("cart_id", line.cart_id));
    }

    Object cartList(Req r) {
        Member m = me(r);
        Market k = s.market(r.i("market_id", 0));
        if (k != null) m.market_id = k.market_id;
        List<Object> groups = new ArrayList<>();
        for (Shop sh : s.shops) {
            if (k != null && sh.market_id != k.market_id) continue;
            List<Object> lines = new ArrayList<>();
            for (CartLine c : s.cart) if (c.member_id == m.member_id && c.site_id == sh.site_id) lines.add(lineRow(c));
            if (lines.isEmpty()) continue;
            groups.add(m("site_id", sh.site_id, "site_name", sh.site_name, "is_closed", sh.is_closed, "subscribe_state", sh.subscribe_state,
                    "subscribe_start_time", sh.subscribe_start_time, "subscribe_end_time", sh.subscribe_end_time, "list", lines));
        }
        return ok("获取成功", groups);
    }

    Object cartDelete(Req r) {
        Member m = me(r);
        if (r.s("cart_id").isEmpty()) throw fail("请选择要删除的商品");
        List<CartLine> lines = new ArrayList<>();
        for (String id : r.s("cart_id").split(",")) lines.add(myLine(m, id));
        s.cart.removeAll(lines);
        return ok("删除成功", m());
    }

    Object cartEditPrice(Req r) {
        CartLine c = myLine(me(r), r.s("cart_id"));
        if (c.sku_id != 0) throw fail("只能修改语音订单的金额");
        BigDecimal price = number(r.s("price"), "请输入正确的金额");
        if (price.compareTo(BigDecimal.ONE) < 0) throw fail("金额不能小于1元");
        c.price = money(price);
        return ok("修改成功", m());
    }

    // ---- settlement, orders, payment ----

    /** What the chosen cart lines cost: per shop goods, delivery fee and coupons, and the address. */
    private class Calc {
        final Map<Shop, List<CartLine>> byShop = new LinkedHashMap<>();
        final Map<Shop, BigDecimal> goods = new LinkedHashMap<>(), send = new LinkedHashMap<>(), coupon = new LinkedHashMap<>();
        final Map<Shop, List<Integer>> couponIds = new LinkedHashMap<>();
        final List<CartLine> lines = new ArrayList<>();
        final List<MemberCoupon> coupons = new ArrayList<>();
        BigDecimal goodsTotal = BigDecimal.ZERO, sendTotal = BigDecimal.ZERO, couponTotal = BigDecimal.ZERO;
        Address address;

        Calc(Member m, Req r, boolean needAddress) {
            String ids = r.s("cart_ids").isEmpty() ? r.s("cart_id") : r.s("cart_ids");
            if (ids.isEmpty()) throw fail("请选择要结算的商品");
            for (String id : ids.split(",")) {
                CartLine c = myLine(m, id);
                Shop sh = s.shop(c.site_id);
                if (sh.is_closed == 1 && (sh.subscribe_state != 1 || c.cart_type != 2)) throw fail(sh.site_name + "已打烊，暂不能结算");
                if (lines.contains(c)) continue;
                lines.add(c);
                byShop.computeIfAbsent(sh, x -> new ArrayList<>()).add(c);
            }
            for (Map.Entry<Shop, List<CartLine>> e : byShop.entrySet()) {
                BigDecimal g = BigDecimal.ZERO;
                for (CartLine c : e.getValue()) g = g.add(dec(amount(c)));
                goods.put(e.getKey(), g);
                send.put(e.getKey(), Store.sendMoney(e.getKey(), g));
                coupon.put(e.getKey(), BigDecimal.ZERO);
                couponIds.put(e.getKey(), new ArrayList<>());
                goodsTotal = goodsTotal.add(g);
                sendTotal = sendTotal.add(send.get(e.getKey()));
            }
            MemberCoupon marketCoupon = null;
            for (String id : r.s("coupon_id").split(",")) {
                if (id.trim().isEmpty() || id.trim().equals("0")) continue;
                MemberCoupon c = null;
                for (MemberCoupon x : s.member_coupons) if (("" + x.coupon_id).equals(id.trim()) && x.member_id == m.member_id) c = x;
                if (c == null) throw fail("优惠券不存在");
                if (state(c) != 1) throw fail("优惠券已使用或已过期");
                if (coupons.contains(c)) continue;
                if (c.site_id != 0) {
                    Shop sh = s.shop(c.site_id);
                    if (!byShop.containsKey(sh)) throw fail("优惠券不适用于所选店铺");
                    if (!couponIds.get(sh).isEmpty()) throw fail("每个店铺只能使用一张优惠券");
                    if (goods.get(sh).compareTo(dec(c.at_least)) < 0) throw fail("未达到优惠券使用门槛");
                    coupon.put(sh, dec(c.money).min(goods.get(sh)));
                    couponIds.get(sh).add(c.coupon_id);
                } else {
                    for (Shop sh : byShop.keySet()) if (sh.market_id != c.market_id) throw fail("优惠券不适用于所选市场");
                    if (marketCoupon != null) throw fail("只能使用一张市场优惠券");
                    if (goodsTotal.compareTo(dec(c.at_least)) < 0) throw fail("未达到优惠券使用门槛");
                    marketCoupon = c;
                }
                coupons.add(c);
            }
            if (marketCoupon != null) {
                BigDecimal left = dec(marketCoupon.money);
                for (Shop sh : byShop.keySet()) {
                    BigDecimal take = left.min(goods.get(sh).subtract(coupon.get(sh)));
                    if (take.signum() <= 0) continue;
                    coupon.put(sh, coupon.get(sh).add(take));
                    couponIds.get(sh).add(marketCoupon.coupon_id);
                    left = left.subtract(take);
                }
            }
            for (BigDecimal c : coupon.values()) couponTotal = couponTotal.add(c);
            if (!r.s("address_id").isEmpty() && !r.s("address_id").equals("0")) {
                address = s.address(r.i("address_id", 0));
                if (address == null || address.member_id != m.member_id) throw fail("收货地址不存在");
            } else {
                for (Address a : s.addresses) if (a.member_id == m.member_id && a.is_default == 1) address = a;
            }
            if (needAddress && address == null) throw fail("请选择收货地址");
        }

        BigDecimal pay(Shop sh) {
            return goods.get(sh).add(send.get(sh)).subtract(coupon.get(sh));
        }

        Map<String, Object> data() {
            List<Object> sites = new ArrayList<>();
            for (Shop sh : byShop.keySet()) {
                List<Object> rows = new ArrayList<>();
                for (CartLine c : byShop.get(sh)) rows.add(lineRow(c));
                sites.add(m("site_id", sh.site_id, "site_name", sh.site_name, "goods_list", rows, "goods_money", money(goods.get(sh)),
                        "send_money", money(send.get(sh)), "coupon_money", money(coupon.get(sh)), "pay_money", money(pay(sh))));
            }
            BigDecimal pay = goodsTotal.add(sendTotal).subtract(couponTotal);
            return m("cart_total_price", money(goodsTotal), "goods_money", money(goodsTotal), "send_money", money(sendTotal),
                    "coupon_money", money(couponTotal), "point_money", "0.00", "pay_money", money(pay),
                    "address", address == null ? m() : addressRow(address), "site_list", sites);
        }
    }

    private static int state(MemberCoupon c) {
        return c.state == 2 ? 2 : c.end_time <= now() ? 3 : 1;
    }

    Object orderPayment(Req r) {
        return ok("获取成功", new Calc(me(r), r, false).data());
    }

    /** The message is the amount to pay (the only thing the settlement screen reads from it). */
    Object orderCalculate(Req r) {
        Map<String, Object> data = new Calc(me(r), r, false).data();
        return ok((String) data.get("pay_money"), data);
    }

    Object orderCreate(Req r) {
        Member m = me(r);
        Calc c = new Calc(m, r, true);
        long now = now();
        String outTradeNo = "PAY" + Store.orderNo(s.nextId(), now);
        List<Integer> ids = new ArrayList<>();
        BigDecimal total = BigDecimal.ZERO;
        Order first = null;
        for (Shop sh : c.byShop.keySet()) {
            Order o = new Order();
            o.order_id = s.nextId();
            o.member_id = m.member_id;
            o.site_id = sh.site_id;
            o.address_id = c.address.id;
            o.create_time = now;
            o.order_no = Store.orderNo(o.order_id, now);
            o.out_trade_no = outTradeNo;
            o.name = c.address.name;
            o.mobile = c.address.mobile;
            o.address = Store.plainAddress(c.address);
            o.remark = r.s("remark");
            o.start_time = r.s("start_time");
            o.end_time = r.s("end_time");
            for (CartLine line : c.byShop.get(sh)) {
                Map<String, Object> row = lineRow(line);
                OrderGoods g = new OrderGoods();
                g.order_goods_id = s.nextId();
                g.sku_id = line.sku_id;
                g.sku_name = (String) row.get("sku_name");
                g.sku_image = (String) row.get("sku_image");
                g.price = line.price;
                g.num = line.num;
                g.type_name = (String) row.get("type_name");
                g.goods_money = amount(line);
                o.lines.add(g);
                if (line.cart_type == 2 && o.start_time.isEmpty()) {
                    o.start_time = line.start_time;
                    o.end_time = line.end_time;
                }
            }
            o.goods_money = money(c.goods.get(sh));
            o.send_money = money(c.send.get(sh));
            o.coupon_money = money(c.coupon.get(sh));
            o.pay_money = money(c.pay(sh));
            o.coupon_ids = c.couponIds.get(sh);
            s.orders.add(o);
            ids.add(o.order_id);
            total = total.add(c.pay(sh));
            if (first == null) first = o;
        }
        s.cart.removeAll(c.lines);
        for (MemberCoupon mc : c.coupons) mc.state = 2;
        return ok("下单成功", m("out_trade_no", outTradeNo, "key", outTradeNo, "order_id", first.order_id, "order_no", first.order_no,
                "order_ids", ids, "pay_money", money(total)));
    }

    /** The member's orders under one payment number, still payable (pending and within 5 minutes). */
    private List<Order> payable(Member m, Req r) {
        String no = r.s("out_trade_no");
        List<Order> list = new ArrayList<>();
        for (Order o : s.orders) if (o.member_id == m.member_id && !no.isEmpty() && (no.equals(o.out_trade_no) || no.equals(o.order_no))) list.add(o);
        if (list.isEmpty()) throw fail("订单不存在");
        for (Order o : list) {
            s.expire(o);
            if (o.order_status == -1) throw fail("超出订单支付时间");
            if (o.order_status != 0 || o.refund_status != 0) throw fail("订单已支付");
        }
        // Neither pay call marks an order paid: payable only records the attempt here, and the
        // order status stays as it was.
        for (Order o : list) o.pay_attempts.add(r.s("pay_type") + "@" + now());
        return list;
    }

    private static BigDecimal total(List<Order> list) {
        BigDecimal t = BigDecimal.ZERO;
        for (Order o : list) t = t.add(dec(o.pay_money));
        return t;
    }

    Object payAli(Req r) {
        List<Order> list = payable(me(r), r);
        // The string has the shape of an Alipay app-pay order, but app_id is fixed and sign is
        // random hex rather than an RSA2 signature over the fields, so no real Alipay payment can
        // follow from it.
        String info = "app_id=stub&method=alipay.trade.app.pay&charset=utf-8&out_trade_no=" + list.get(0).out_trade_no
                + "&total_amount=" + money(total(list)) + "&timestamp=" + now() + "&sign_type=RSA2&sign=" + randomHex(32);
        return ok("获取支付信息成功", m("data", info));
    }

    Object payWx(Req r) {
        List<Order> list = payable(me(r), r);
        // appid and partnerid are fixed, and prepayid and sign are random hex, where WeChat Pay
        // would issue the prepay id and the sign would be computed over the fields; WXAPIFactory's
        // stub would not send the request anyway.
        return ok("获取支付信息成功", m("data", m("appid", "wxstub", "partnerid", "1900000000", "prepayid", "wx" + randomHex(12),
                "package", "Sign=WXPay", "noncestr", randomHex(8), "timestamp", "" + now(), "sign", randomHex(16),
                "out_trade_no", list.get(0).out_trade_no, "total_fee", total(list).movePointRight(2).intValue())));
    }

    private static String statusName(Order o) {
        switch (o.order_status) {
            case -1: return "已关闭";
            case 0: return "待支付";
            case 1: return "待配送";
            case 3: return "配送中";
            case 4: return "待评价";
            case 10: return "已完成";
            default: return "处理中";
        }
    }

    private Map<String, Object> orderRow(Order o) {
        Shop sh = s.shop(o.site_id);
        List<Object> goods = new ArrayList<>();
        for (OrderGoods g : o.lines) {
            goods.add(m("order_goods_id", "" + g.order_goods_id, "order_id", "" + o.order_id, "order_no", o.order_no, "site_id", "" + o.site_id,
                    "sku_id", "" + g.sku_id, "sku_name", g.sku_name, "sku_image", g.sku_image, "price", g.price, "num", g.num,
                    "type_name", g.type_name, "goods_money", g.goods_money, "refund_status", g.refund_status, "refund_reason", g.refund_reason));
        }
        return m("order_id", o.order_id, "order_no", o.order_no, "out_trade_no", o.out_trade_no, "site_id", o.site_id, "site_name", sh.site_name,
                "order_status", o.order_status, "order_status_name", statusName(o), "refund_status", o.refund_status,
                "create_time", o.create_time, "name", o.name, "mobile", o.mobile, "address", o.address, "rider_mobile", o.rider_mobile,
                "delivery_time", o.delivery_time, "remark", o.remark, "start_time", o.start_time, "end_time", o.end_time,
                "goods_money", o.goods_money, "send_money", o.send_money, "coupon_money", o.coupon_money, "points_money", o.points_money,
                "pay_money", o.pay_money, "order_goods", goods);
    }

    Object orderList(Req r) {
        Member m = me(r);
        String tab = r.s("order_status").isEmpty() ? "all" : r.s("order_status");
        List<String> tabs = Arrays.asList("all", "waitpay", "waitsend", "waitconfirm", "waitrate", "refund");
        if (!tabs.contains(tab)) throw fail("订单状态有误");
        List<Order> list = new ArrayList<>();
        for (Order o : s.orders) {
            if (o.member_id != m.member_id) continue;
            s.expire(o);
            boolean in = tab.equals("all") || (tab.equals("refund") ? o.refund_status != 0
                    : o.refund_status == 0 && o.order_status == Arrays.asList(0, 1, 3, 4).get(tabs.indexOf(tab) - 1));
            if (in) list.add(o);
        }
        list.sort(Comparator.comparingLong((Order o) -> -o.create_time).thenComparingInt(o -> -o.order_id));
        List<Object> rows = new ArrayList<>();
        for (Order o : page(list, r)) rows.add(orderRow(o));
        return ok("获取成功", m("list", rows, "count", list.size(), "page", r.i("page", 1)));
    }

    private Order myOrder(Member m, Req r) {
        for (Order o : s.orders) {
            if (o.member_id == m.member_id && (o.order_id == r.i("order_id", -1) || o.order_no.equals(r.s("order_no")))) return o;
        }
        throw fail("订单不存在");
    }

    Object orderDetail(Req r) {
        Order o = myOrder(me(r), r);
        s.expire(o);
        return ok("获取成功", orderRow(o));
    }

    Object orderRefund(Req r) {
        Member m = me(r);
        if (r.s("order_goods_id").isEmpty()) throw fail("请选择退款商品");
        if (r.s("refund_reason").isEmpty()) throw fail("请填写退款原因");
        List<Order> orders = new ArrayList<>();
        List<OrderGoods> lines = new ArrayList<>();
        for (String id : r.s("order_goods_id").split(",")) {
            Order found = null;
            for (Order o : s.orders) {
                if (o.member_id != m.member_id) continue;
                for (OrderGoods g : o.lines) if (("" + g.order_goods_id).equals(id.trim())) { found = o; lines.add(g); }
            }
            if (found == null) throw fail("订单商品不存在");
            if (found.order_status != 1 && found.order_status != 4 && found.order_status != 10) throw fail("当前订单状态不能申请退款");
            if (lines.get(lines.size() - 1).refund_status != 0) throw fail("该商品已申请退款");
            orders.add(found);
        }
        for (OrderGoods g : lines) {
            g.refund_status = 1;
            g.refund_type = r.s("refund_type");
            g.refund_reason = r.s("refund_reason");
            g.refund_remark = r.s("refund_remark");
            g.refund_time = now();
        }
        for (Order o : orders) o.refund_status = 1;
        return ok("申请退款成功", m());
    }

    private static double credit(Req r, String key) {
        if (r.s(key).isEmpty()) return 5;
        double d = number(r.s(key), "评分有误").doubleValue();
        if (d < 0 || d > 5) throw fail("评分有误");
        return d;
    }

    Object orderEvaluate(Req r) {
        Member m = me(r);
        Order o = myOrder(m, r);
        if (r.s("goods_evaluate").isEmpty()) throw fail("请填写评价内容");
        if (o.order_status == 10) throw fail("该订单已评价");
        if (o.order_status != 4) throw fail("订单完成后才能评价");
        Review v = new Review();
        v.site_id = o.site_id;
        v.order_id = o.order_id;
        v.member_id = m.member_id;
        v.member_name = m.username;
        v.member_headimg = m.headimg;
        v.content = r.s("goods_evaluate");
        v.create_time = Store.timeText(now());
        v.desc_credit = credit(r, "shop_desccredit");
        v.service_credit = credit(r, "shop_servicecredit");
        v.delivery_credit = (int) credit(r, "shop_deliverycredit");
        v.delivery_complain = r.s("delivery_complain");
        v.shop_complain = r.s("shop_complain");
        s.reviews.add(v);
        o.order_status = 10;
        return ok("评价成功", m());
    }

    // ---- coupons ----

    private String scopeName(int siteId, int marketId) {
        if (siteId != 0) return s.shop(siteId).site_name;
        Market k = s.market(marketId);
        return k == null ? "" : k.market_name;
    }

    Object couponMember(Req r) {
        Member m = me(r);
        int site = r.i("site_id", 0), market = r.i("market_id", 0);
        List<MemberCoupon> list = new ArrayList<>();
        for (MemberCoupon c : s.member_coupons) {
            if (c.member_id != m.member_id) continue;
            if (site != 0 ? c.site_id == site : market == 0 || c.site_id == 0 && c.market_id == market) list.add(c);
        }
        list.sort(Comparator.comparingInt((MemberCoupon c) -> -c.coupon_id));
        List<Object> rows = new ArrayList<>();
        for (MemberCoupon c : page(list, r)) {
            rows.add(m("coupon_id", c.coupon_id, "coupon_type_id", c.coupon_type_id, "site_id", c.site_id, "market_id", c.market_id,
                    "site_name", scopeName(c.site_id, c.market_id), "coupon_name", c.coupon_name, "money", c.money,
                    "at_least", c.at_least, "end_time", c.end_time, "state", state(c)));
        }
        return ok("获取成功", m("list", rows, "count", list.size(), "page", r.i("page", 1)));
    }

    /** Coupon types of a market (siteId 0) or a shop that can still be claimed, by this member if known. */
    private List<Object> claimable(Member me, int marketId, int siteId, Req r) {
        List<CouponType> list = new ArrayList<>();
        for (CouponType t : s.coupon_types) {
            boolean scope = siteId != 0 ? t.site_id == siteId : t.site_id == 0 && t.market_id == marketId;
            if (scope && t.end_time > now() && t.stock > 0 && (me == null || claimed(me, t) < t.limit)) list.add(t);
        }
        List<Object> rows = new ArrayList<>();
        for (CouponType t : page(list, r)) {
            rows.add(m("coupon_type_id", t.coupon_type_id, "coupon_name", t.coupon_name, "money", t.money, "at_least", t.at_least,
                    "end_time", t.end_time, "site_id", t.site_id, "market_id", t.market_id, "stock", t.stock));
        }
        return rows;
    }

    private int claimed(Member m, CouponType t) {
        int n = 0;
        for (MemberCoupon c : s.member_coupons) if (c.member_id == m.member_id && c.coupon_type_id == t.coupon_type_id) n++;
        return n;
    }

    Object couponMarket(Req r) {
        Market k = s.market(r.i("market_id", 0));
        List<Object> rows = k == null ? new ArrayList<>() : claimable(meOrNull(r), k.market_id, 0, r);
        return m("code", 1, "message", rows.isEmpty() ? "暂无可领取的优惠券" : "获取成功", "market_name", k == null ? "" : k.market_name, "data", rows);
    }

    Object couponShop(Req r) {
        Shop sh = s.shop(r.i("site_id", 0));
        if (sh == null) return m("code", 0, "message", "店铺不存在", "site_name", "", "data", new ArrayList<>());
        List<Object> rows = claimable(meOrNull(r), sh.market_id, sh.site_id, r);
        return m("code", 1, "message", rows.isEmpty() ? "暂无可领取的优惠券" : "获取成功", "site_name", sh.site_name, "data", rows);
    }

    Object couponReceive(Req r) {
        Member m = me(r);
        CouponType t = s.couponType(r.i("coupon_type_id", 0));
        if (t == null) throw fail("优惠券不存在");
        if (t.end_time <= now()) throw fail("优惠券已过期");
        if (claimed(m, t) >= t.limit) throw fail("您已领取过该优惠券");
        if (t.stock <= 0) throw fail("优惠券已领完");
        MemberCoupon c = new MemberCoupon();
        c.coupon_id = s.nextId();
        c.member_id = m.member_id;
        c.coupon_type_id = t.coupon_type_id;
        c.market_id = t.market_id;
        c.site_id = t.site_id;
        c.coupon_name = t.coupon_name;
        c.money = t.money;
        c.at_least = t.at_least;
        c.end_time = t.end_time;
        s.member_coupons.add(c);
        t.stock--;
        return ok("领取成功", m("coupon_id", c.coupon_id));
    }

    // ---- map web-service (Tencent shape) ----

    /** [district, city, province] of a gazetteer place. */
    private Region[] regionsOf(Poi p) {
        Region d = s.region(p.district_id), c = s.region(d.parent);
        return new Region[]{d, c, s.region(c.parent)};
    }

    private String poiAddress(Poi p) {
        Region[] g = regionsOf(p);
        return (g[2].name.equals(g[1].name) ? g[1].name : g[2].name + g[1].name) + g[0].name + p.street_number;
    }

    Object geocoder(Req r) {
        // Only the location parameter is read; no key is checked, unlike the Tencent web service,
        // which requires one.
        String[] ll = r.s("location").split(",");
        double lat, lng;
        try {
            lat = Double.parseDouble(ll[0].trim());
            lng = Double.parseDouble(ll[1].trim());
        } catch (RuntimeException e) {
            return m("status", 310, "message", "请求参数信息有误", "request_id", randomHex(8), "result", m());
        }
        // Instead of reverse-geocoding the point as the Tencent web service does, this takes the
        // nearest place in the store's gazetteer and reports that place's district, city, province
        // and street. The location field echoes the point asked for, and pois is always empty.
        Poi p = s.pois.stream().min(Comparator.comparingDouble(x -> Store.distanceKm(lat, lng, x.lat, x.lng))).get();
        Region[] g = regionsOf(p);
        Map<String, Object> location = m("lat", lat, "lng", lng);
        return m("status", 0, "message", "query ok", "request_id", randomHex(8), "result", m(
                "location", location,
                "address", poiAddress(p),
                "formatted_addresses", m("recommend", p.title, "rough", g[0].name + p.street),
                "address_component", m("nation", "中国", "province", g[2].name, "city", g[1].name, "district", g[0].name,
                        "street", p.street, "street_number", p.street_number),
                "ad_info", m("nation_code", "156", "adcode", g[0].id, "city_code", "156" + g[1].id,
                        "name", "中国," + g[2].name + "," + g[1].name + "," + g[0].name, "location", m("lat", p.lat, "lng", p.lng),
                        "nation", "中国", "province", g[2].name, "city", g[1].name, "district", g[0].name),
                "poi_count", 0, "pois", new ArrayList<>()));
    }

    /**
     * Matches the keyword as a plain substring of each gazetteer place's title or built address,
     * with no boundary, ranking or paging. The Tencent place search needs a boundary and pages its
     * results.
     */
    Object placeSearch(Req r) {
        String key = r.s("keyword");
        if (key.isEmpty()) return m("status", 306, "message", "缺少必要字段keyword", "count", 0, "request_id", randomHex(8), "data", new ArrayList<>());
        List<Object> rows = new ArrayList<>();
        for (Poi p : s.pois) {
            if (!p.title.contains(key) && !poiAddress(p).contains(key)) continue;
            Region[] g = regionsOf(p);
            rows.add(m("id", "" + p.id, "title", p.title, "address", poiAddress(p), "category", p.category, "type", 0,
                    "location", m("lat", p.lat, "lng", p.lng),
                    "ad_info", m("adcode", g[0].id, "province", g[2].name, "city", g[1].name, "district", g[0].name)));
        }
        return m("status", 0, "message", "query ok", "count", rows.size(), "request_id", randomHex(8), "data", rows);
    }
}
