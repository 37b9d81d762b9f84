package stubserver;

import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The stand-in backend's state: read from seed.json by Gson (the lists below), then completed by
 * init() (times made relative to now, passwords hashed, seed orders priced from the catalogue).
 * Every field is public so a test that starts the server in-process can look at it or change it
 * (e.g. mark an order paid).
 */
public class Store {

    public static class Region { public String id, name, parent; }
    public static class Poi { public int id; public String title, category, district_id, street, street_number; public double lat, lng; }
    public static class Member { public int member_id, market_id; public String username, mobile, password, headimg = ""; }
    public static class Agreement { public int type; public String title, content; }
    public static class Market { public int market_id; public String market_name, address, images; public double latitude, longitude; public List<String> banners = new ArrayList<>(); }
    public static class Category { public int category_id; public String category_name, image; }
    public static class Goods { public int sku_id, type, stock; public String goods_name, goods_image, price, type_name = ""; }
    public static class GoodsCategory { public int category_id; public String category_name; public List<Goods> goods = new ArrayList<>(); }
    public static class Shop {
        public int site_id, market_id, category_id, is_closed, subscribe_state;
        public String site_name, logo, subscribe_start_time = "", subscribe_end_time = "", send_money = "0.00", free_send_over = "0.00";
        public List<GoodsCategory> goods_category = new ArrayList<>();
    }
    public static class Review {
        public int site_id, order_id, member_id, delivery_credit = 5;
        public double desc_credit = 5, service_credit = 5;
        public String member_name, member_headimg = "", content, create_time, delivery_complain = "", shop_complain = "";
    }
    public static class Chubao { public int chu_id; public String title, describe, images; }
    public static class CouponType { public int coupon_type_id, market_id, site_id, valid_days, stock, limit = 1; public String coupon_name, money, at_least; public long end_time; }
    public static class MemberCoupon {
        public int coupon_id, member_id, coupon_type_id, market_id, site_id, valid_days, state = 1; // state 1 unused, 2 used; 3 (expired) is computed
        public String coupon_name, money, at_least; public long end_time;
    }
    public static class Address {
        public int id, member_id, is_default;
        public String name, mobile, province_id, city_id, district_id, community_id = "0", address, full_address, latitude = "", longitude = "";
    }
    public static class CartLine { public int cart_id, member_id, site_id, sku_id, cart_type; public String num, price, start_time = "", end_time = "", remark = ""; }
    public static class OrderGoods {
        public int order_goods_id, sku_id, refund_status;
        public String sku_name, sku_image, price, num, type_name, goods_money, refund_reason = "", refund_remark = "", refund_type = "";
        public long refund_time;
    }
    public static class Order {
        public int order_id, member_id, site_id, address_id, order_status, refund_status;
        public String order_no, out_trade_no, name = "", mobile = "", address = "", rider_mobile = "", delivery_time = "", remark = "",
                start_time = "", end_time = "", goods_money, send_money, coupon_money = "0.00", points_money = "0.00", pay_money;
        public long create_time, age;
        public List<OrderGoods> lines = new ArrayList<>();
        public List<Integer> coupon_ids = new ArrayList<>();
        public List<String> pay_attempts = new ArrayList<>();
    }
    public static class Sms { public String key, mobile, code; public long time; public int tries; public boolean used; }

    public List<Region> regions = new ArrayList<>();
    public List<Poi> pois = new ArrayList<>();
    public List<Member> members = new ArrayList<>();
    public List<Agreement> agreements = new ArrayList<>();
    public List<Market> markets = new ArrayList<>();
    public List<Category> categories = new ArrayList<>();
    public List<Shop> shops = new ArrayList<>();
    public List<Review> reviews = new ArrayList<>();
    public List<Chubao> chubao = new ArrayList<>();
    public List<CouponType> coupon_types = new ArrayList<>();
    public List<MemberCoupon> member_coupons = new ArrayList<>();
    public List<Address> addresses = new ArrayList<>();
    public List<CartLine> cart = new ArrayList<>();
    public List<Order> orders = new ArrayList<>();

    /** Runtime state (not in the seed). */
    public transient Map<String, Integer> tokens = new HashMap<>();
    public transient Map<String, Sms> sms = new LinkedHashMap<>();
    public transient Map<String, String> imTokens = new HashMap<>();
    public transient Map<Integer, LinkedList<String>> searchHistory = new HashMap<>();
    public transient Map<String, byte[]> uploads = new HashMap<>();
    public transient Set<String> seedImages = new LinkedHashSet<>();
    transient int lastId = 1000;

    static final SecureRandom RANDOM = new SecureRandom();

    /** Reads seed.json from the class path, or from this module's folder when run from elsewhere. */
    static Store load() {
        try {
            InputStream in = Store.class.getResourceAsStream("/seed.json");
            byte[] bytes;
            if (in == null) {
                bytes = Files.readAllBytes(Paths.get("stubs/server/src/main/resources/seed.json"));
            } else {
                java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                in.close();
                bytes = out.toByteArray();
            }
            String text = new String(bytes, StandardCharsets.UTF_8);
            Store s = new Gson().fromJson(new InputStreamReader(new java.io.ByteArrayInputStream(bytes), StandardCharsets.UTF_8), Store.class);
            Matcher m = Pattern.compile("\"([\\w/.-]+\\.(?:png|jpg))\"").matcher(text);
            while (m.find()) s.seedImages.add(m.group(1));
            s.init();
            return s;
        } catch (Exception e) {
            throw new RuntimeException("cannot read seed.json", e);
        }
    }

    void init() {
        long now = now();
        for (Member m : members) m.password = hash(m.password);
        for (CouponType t : coupon_types) t.end_time = now + t.valid_days * 86400L;
        for (MemberCoupon c : member_coupons) {
            CouponType t = couponType(c.coupon_type_id);
            c.coupon_name = t.coupon_name; c.money = t.money; c.at_least = t.at_least;
            c.market_id = t.market_id; c.site_id = t.site_id;
            c.end_time = now + c.valid_days * 86400L;
        }
        for (Address a : addresses) a.full_address = regionPath(a.province_id, a.city_id, a.district_id);
        for (Order o : orders) {
            Shop shop = shop(o.site_id);
            o.create_time = now - o.age;
            o.order_no = orderNo(o.order_id, o.create_time);
            o.out_trade_no = "PAY" + o.order_no;
            Address a = address(o.address_id);
            o.name = a.name; o.mobile = a.mobile; o.address = plainAddress(a);
            BigDecimal total = BigDecimal.ZERO;
            for (OrderGoods l : o.lines) {
                Goods g = goods(shop, l.sku_id);
                l.order_goods_id = o.order_id * 100 + o.lines.indexOf(l) + 1;
                l.sku_name = g.goods_name; l.sku_image = g.goods_image; l.price = g.price; l.type_name = g.type_name;
                l.goods_money = money(dec(g.price).multiply(dec(l.num)));
                total = total.add(dec(l.goods_money));
            }
            o.goods_money = money(total);
            o.send_money = money(sendMoney(shop, total));
            o.pay_money = money(total.add(dec(o.send_money)));
        }
        for (CartLine c : cart) c.price = goods(shop(c.site_id), c.sku_id).price;
        for (Address a : addresses) lastId = Math.max(lastId, a.id);
        for (CartLine c : cart) lastId = Math.max(lastId, c.cart_id);
        for (Order o : orders) lastId = Math.max(lastId, o.order_id * 100 + 99);
        for (MemberCoupon c : member_coupons) lastId = Math.max(lastId, c.coupon_id);
        for (Member m : members) lastId = Math.max(lastId, m.member_id);
    }

    int nextId() { return ++lastId; }

    // ---- look-ups ----

    Member member(int id) { for (Member m : members) if (m.member_id == id) return m; return null; }
    Member memberByMobile(String mobile) { for (Member m : members) if (m.mobile.equals(mobile)) return m; return null; }
    Market market(int id) { for (Market m : markets) if (m.market_id == id) return m; return null; }
    Shop shop(int id) { for (Shop s : shops) if (s.site_id == id) return s; return null; }
    Category category(int id) { for (Category c : categories) if (c.category_id == id) return c; return null; }
    CouponType couponType(int id) { for (CouponType t : coupon_types) if (t.coupon_type_id == id) return t; return null; }
    Address address(int id) { for (Address a : addresses) if (a.id == id) return a; return null; }
    Chubao chubao(int id) { for (Chubao c : chubao) if (c.chu_id == id) return c; return null; }
    Region region(String id) { for (Region r : regions) if (r.id.equals(id)) return r; return null; }
    Goods goods(Shop shop, int skuId) {
        if (shop != null) for (GoodsCategory c : shop.goods_category) for (Goods g : c.goods) if (g.sku_id == skuId) return g;
        return null;
    }

    String regionPath(String... ids) {
        StringBuilder b = new StringBuilder();
        for (String id : ids) {
            Region r = region(id);
            if (r != null) b.append(b.length() > 0 ? " " : "").append(r.name);
        }
        return b.toString();
    }

    /** "北京市 北京市 朝阳区" + "望京…" as one line, without the repeated city of a municipality. */
    static String plainAddress(Address a) {
        StringBuilder b = new StringBuilder();
        String last = "";
        for (String part : a.full_address.split(" ")) {
            if (!part.equals(last)) b.append(part);
            last = part;
        }
        return b.append(a.address).toString();
    }

    /** Delivery fee of one shop's lines: the shop's fee, free from its threshold on. */
    static BigDecimal sendMoney(Shop shop, BigDecimal goodsMoney) {
        BigDecimal over = dec(shop.free_send_over);
        return over.signum() > 0 && goodsMoney.compareTo(over) >= 0 ? BigDecimal.ZERO : dec(shop.send_money);
    }

    /** Shop score: mean of description and service credits over its reviews ("5.0" without any). */
    String scores(int siteId) {
        double sum = 0; int n = 0;
        for (Review r : reviews) if (r.site_id == siteId) { sum += (r.desc_credit + r.service_credit) / 2; n++; }
        return String.format(java.util.Locale.ROOT, "%.1f", n == 0 ? 5.0 : sum / n);
    }

    /** Share of reviews satisfied with the delivery. */
    String cent(int siteId) {
        int good = 0, n = 0;
        for (Review r : reviews) if (r.site_id == siteId) { n++; if (r.delivery_credit >= 5) good++; }
        return (n == 0 ? 100 : Math.round(good * 100f / n)) + "%";
    }

    /** A pending order unpaid for 5 minutes is closed. */
    void expire(Order o) {
        if (o.order_status == 0 && o.refund_status == 0 && now() - o.create_time > 300) o.order_status = -1;
    }

    // ---- helpers ----

    static long now() { return System.currentTimeMillis() / 1000; }

    static BigDecimal dec(String s) { return new BigDecimal(s.trim()); }

    static String money(BigDecimal d) { return d.setScale(2, RoundingMode.HALF_UP).toPlainString(); }

    static String orderNo(int id, long time) {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(time * 1000)) + String.format("%04d", id % 10000);
    }

    static String timeText(long time) { return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(time * 1000)); }

    static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    static String hash(String password) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(("yunjie:" + password).getBytes(StandardCharsets.UTF_8));
            StringBuilder s = new StringBuilder();
            for (byte x : d) s.append(String.format("%02x", x));
            return s.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
