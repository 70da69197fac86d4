package stub.backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.ralnetix.protocol.response.partial.HairstylePartial;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * The stand-in backend's in-memory state: the catalogue read from seed.json, and what the app
 * creates while it runs. Ids are numbers; the REST side uses String.valueOf(id) as objectId.
 * Prices and amounts are in fen, days are yyyyMMdd and clocks HHmm, as the app sends them.
 */
public class Store {
    /** The seed file, relative to the project root (where the tests and the launcher run). */
    public static final String SEED = "stubs/server/seed.json";

    // the catalogue (seed.json)
    public List<Area> areas = new ArrayList<>();
    public List<Shop> shops = new ArrayList<>();
    public List<Stylist> stylists = new ArrayList<>();
    public List<Hairstyle> hairstyles = new ArrayList<>();
    public List<Banner> banners = new ArrayList<>();

    // seeded, then changed by the app
    public CopyOnWriteArrayList<Customer> customers = new CopyOnWriteArrayList<>();
    public CopyOnWriteArrayList<Coupon> coupons = new CopyOnWriteArrayList<>();
    public CopyOnWriteArrayList<Order> orders = new CopyOnWriteArrayList<>();
    public CopyOnWriteArrayList<Comment> comments = new CopyOnWriteArrayList<>();
    public CopyOnWriteArrayList<Appointment> appointments = new CopyOnWriteArrayList<>();
    public CopyOnWriteArrayList<Favourite> favourites = new CopyOnWriteArrayList<>();

    public final Map<String, String> securityCodes = new ConcurrentHashMap<>(); // phone -> last code
    public final Map<String, Long> sessions = new ConcurrentHashMap<>(); // token -> customer id
    public final Map<String, StoredFile> files = new ConcurrentHashMap<>(); // key -> uploaded file
    public final Map<String, List<String>> smsOutbox = new ConcurrentHashMap<>(); // phone -> texts, oldest first

    private final AtomicLong ids = new AtomicLong(10000);

    public static class Area {
        public int id;
        public String name;
    }

    public static class Price {
        public long id;
        public int serviceType; // ServiceType 1-5; men's fixed price cuts 6 (30), 7 (60), 8 (90)
        public String name;
        public int originalPrice, currentPrice; // currentPrice 0 = no discount
    }

    /** A shop; its price menu is its stylists' prices. */
    public static class Shop {
        public long id;
        public String name, branch, brand, address, phone, desc;
        public int cityId, areaId, honorLevel, orderCount;
        public double latitude, longitude;
        public List<String> images = new ArrayList<>();
        public List<Integer> serviceTypes = new ArrayList<>();
    }

    public static class Stylist {
        public long id, shopId;
        public String name, title, avatar;
        public boolean master;
        public int honorLevel, orderCount;
        public List<Price> prices = new ArrayList<>();
    }

    /** A hairstyle (a stylist's product); stylistIds[0] made it, the others offer it too. */
    public static class Hairstyle {
        public long id;
        public String name, desc;
        public int gender; // 1 men, 2 women
        public int price, collectCount, orderCount;
        public int status; // 1 valid, 0 not
        public List<String> images = new ArrayList<>();
        public List<Long> stylistIds = new ArrayList<>();

        public HairstylePartial partial(Store store) {
            HairstylePartial p = new HairstylePartial();
            p.hairstyleId = id;
            p.hairstyleName = name;
            p.hairstyleImgUrl = images.isEmpty() ? null : images.get(0);
            p.hairstylePrice = price;
            p.collectCount = store.collectCount(this);
            p.orderCount = store.orderCount(this);
            p.status = status;
            return p;
        }
    }

    public static class Banner {
        public String type; // as BannerFragment reads it: "0" none, "1" shop, "2" stylist, "3" hairstyle
        public String imgUrl;
        public String target; // the id it opens
    }

    public static class Address {
        public String address;
        public double latitude, longitude;
        public int status; // 1 = the default one
    }

    public static class Customer {
        public long id;
        public String phone, password, nickName, avatar, birthday, career, position, address, pushId;
        public int gender;
        public Integer hairStyle, likeHairStyle;
        public List<Address> addresses = new ArrayList<>();
        public String phoneType; // the device id sent with the last SMS login
    }

    public static class Coupon {
        public long id, customerId, shopId;
        public int amount, condition;
        public long expirationTime; // ms
        public boolean used;
    }

    public static class Order {
        public long id, customerId, stylistId, createdAt;
        public Long couponId;
        public int appointmentDate, appointmentTime, price;
        public int orderType; // 1 hairstyle, 2 price items
        public String orderContent; // their ids joined by ';'
        public int status; // OrderType: 1 unpaid, 3 paid, 4 to review, 5 refund
        public Integer payChannelType, commentStar;
    }

    public static class Comment {
        public long id, stylistId, customerId, time;
        public Long orderId;
        public int techLevel, serviceLevel, environmentLevel;
        public String content;
        public List<String> images = new ArrayList<>();
    }

    public static class Appointment {
        public long stylistId;
        public int day, clock, status;
    }

    public static class Favourite {
        public long customerId, itemId;
        public int itemType;
    }

    public static class StoredFile {
        public byte[] data;
        public String contentType;

        public StoredFile(byte[] data, String contentType) {
            this.data = data;
            this.contentType = contentType;
        }
    }

    /** Reads the seed; every picture it names under http://images.example/ is made as a small PNG. */
    public static Store load(File seed) throws IOException {
        JsonNode tree = BackendServer.MAPPER.readTree(seed);
        Store s = BackendServer.MAPPER.treeToValue(tree, Store.class);
        s.addPictures(tree);
        return s;
    }

    public static Store load() throws IOException {
        return load(new File(SEED));
    }

    /** A new id for something the app creates. */
    public long nextId() {
        return ids.incrementAndGet();
    }

    public Shop shop(long id) {
        for (Shop s : shops) if (s.id == id) return s;
        return null;
    }

    public Stylist stylist(long id) {
        for (Stylist s : stylists) if (s.id == id) return s;
        return null;
    }

    public Hairstyle hairstyle(long id) {
        for (Hairstyle h : hairstyles) if (h.id == id) return h;
        return null;
    }

    // The counts the answers carry follow the stored records; the seed's orderCount and
    // collectCount are the figures before them.

    /** The stylist's stored reviews (the seed's and the app's). */
    public int commentCount(Stylist s) {
        int n = 0;
        for (Comment c : comments) if (c.stylistId == s.id) n++;
        return n;
    }

    /** The stylist's stored reviews that are good (CommentApi.good). */
    public int goodCommentCount(Stylist s) {
        int n = 0;
        for (Comment c : comments) if (c.stylistId == s.id && CommentApi.good(c)) n++;
        return n;
    }

    /** The seed's figure and the stored orders with the stylist. */
    public int orderCount(Stylist s) {
        int n = s.orderCount;
        for (Order o : orders) if (o.stylistId == s.id) n++;
        return n;
    }

    /** The seed's figure and the stored orders with the shop's stylists. */
    public int orderCount(Shop s) {
        int n = s.orderCount;
        for (Order o : orders) {
            Stylist b = stylist(o.stylistId);
            if (b != null && b.shopId == s.id) n++;
        }
        return n;
    }

    /** The seed's figure and the stored orders of the hairstyle (orderType 1, its id as content). */
    public int orderCount(Hairstyle h) {
        int n = h.orderCount;
        for (Order o : orders) if (o.orderType == 1 && String.valueOf(h.id).equals(o.orderContent)) n++;
        return n;
    }

    /** The seed's figure and the stored favourites of the hairstyle (itemType 3). */
    public int collectCount(Hairstyle h) {
        int n = h.collectCount;
        for (Favourite f : favourites) if (f.itemType == 3 && f.itemId == h.id) n++;
        return n;
    }

    public Customer customerByPhone(String phone) {
        for (Customer c : customers) if (c.phone.equals(phone)) return c;
        return null;
    }

    /** The customer a token was issued to, or null (answer ResultCode.ACCESS_TOKEN_ERROR). */
    public Customer customer(String token) {
        Long id = token == null ? null : sessions.get(token);
        if (id == null) return null;
        for (Customer c : customers) if (c.id == id) return c;
        return null;
    }

    /** Called by the SMS gateway. */
    public void sms(String phone, String text) {
        smsOutbox.computeIfAbsent(phone, k -> new CopyOnWriteArrayList<>()).add(text);
    }

    /** The last text sent to a phone, or null. */
    public String lastSms(String phone) {
        List<String> list = smsOutbox.get(phone);
        return list == null || list.isEmpty() ? null : list.get(list.size() - 1);
    }

    private void addPictures(JsonNode node) throws IOException {
        String prefix = "http://" + BackendServer.IMAGES_HOST + "/";
        if (node.isTextual() && node.asText().startsWith(prefix)) {
            String key = node.asText().substring(prefix.length());
            files.put(key, new StoredFile(png(key.hashCode() & 0xffffff), "image/png"));
        }
        for (Iterator<JsonNode> it = node.elements(); it.hasNext(); ) addPictures(it.next());
    }

    /** A 64x64 PNG of one colour. */
    private static byte[] png(int rgb) throws IOException {
        byte[] raw = new byte[64 * (1 + 64 * 3)];
        for (int i = 0; i < raw.length; i++) raw[i] = i % 193 == 0 ? 0 : (byte) (rgb >> (8 * (2 - (i % 193 - 1) % 3)));
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        DeflaterOutputStream z = new DeflaterOutputStream(idat);
        z.write(raw);
        z.close();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(png);
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", new byte[]{0, 0, 0, 64, 0, 0, 0, 64, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", idat.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeInt(data.length);
        out.write(t);
        out.write(data);
        out.writeInt((int) crc.getValue());
    }
}
