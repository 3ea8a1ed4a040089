// Replaces the app's server (which can't be had): the records it keeps, seeded from stubs/server/data.json.
package com.renrotra.server;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** The seed file's shape; the users in it become the server's first accounts. */
class Data {
    String rcAppKey, wxAppId, wxPartnerId, defaultHead;
    int pageSize;
    Level basePrivilege;
    List<Level> levels;
    List<Province> provinces;
    List<Integer> topCities;
    /** Lists by the "type" the app sends: 2 feelings, 3 objects, 4 jobs, 5 report reasons. */
    Map<String, List<Item>> lists;
    List<Product> diamonds, vipProducts;
    List<Message> systemMessages;
    List<Page> pages;
    List<User> users;

    static Data load(Path file) throws IOException {
        try (Reader in = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            return new Gson().fromJson(in, Data.class);
        }
    }

    static class Item {
        int id;
        String name;
        Integer gender;
        boolean isChoose;
    }

    static class City {
        int id;
        String name, key;
    }

    static class Province {
        int id;
        String name;
        List<City> cities;
    }

    static class Equity {
        String name, url, desc;
        int type;
    }

    /** Privileges of a VIP level (level 0 is basePrivilege); chatCount is free unlocks a day, -1 unlimited. */
    static class Level {
        int level, chatCount, unlockDiamond;
        boolean filters;
        List<Equity> list;
    }

    /** A diamond pack (diamonds) or a VIP term (level, days); price in fen. */
    static class Product {
        boolean isCheckout;
        int pid, price, diamonds, level, days;
        String name, priceStr, desc;
    }

    static class Message {
        long id, time;
        String type, title, content;
    }

    /** A document that getConfigInfo points at (privacy policy and the like). */
    static class Page {
        int id;
        String title, text;
    }

    static class Photo {
        long id;
        String url;
        int status;
    }

    /** Real-name check: status 0 not given, 2 passed, 3 refused. */
    static class IdCheck {
        String name = "", idno = "", url = "";
        int nameStatus, idnoStatus, urlStatus;
    }

    static class Order {
        String outTradeNo;
        long userId, time;
        int type, amount;
        Product product;
        boolean paid;
    }

    static class Session {
        long reporter, time;
        int type;
        String sessionId, userId, callId;
    }

    static class User {
        long id;
        String phone, sign, rcToken, createTime;
        String nick = "", head = "", brief = "", birth = "", occupation = "", emotion = "";
        List<String> expectation = new ArrayList<>();
        int gender, city = -1, height = -1, weight = -1, headWidth, headHeight, headStatus = -1;
        int voice, video, balance, vipLevel, vipDays, chatsUsed;
        long vipUntil;
        String chatDay = "";
        boolean verified, banned, cancelled, located;
        double longitude, latitude;
        List<Photo> album = new ArrayList<>();
        Set<Long> follows = new LinkedHashSet<>(), unlocked = new LinkedHashSet<>();
        /** Visitor id to the last visit, in seconds. */
        Map<Long, Long> visitors = new LinkedHashMap<>();
        List<Message> messages = new ArrayList<>();
        IdCheck idCheck = new IdCheck();
    }

    static class Report {
        long reporter, userId, time;
        List<Integer> reasons;
        String desc;
        List<String> photos;
    }

    static class Feedback {
        long userId, time;
        String desc;
    }

    /** Codes sent by SMS, by purpose and phone. */
    static class Code {
        String code;
        long expires;

        Code(String code, long expires) {
            this.code = code;
            this.expires = expires;
        }
    }
}
