/*
 * Part of the backend stand-in: the account.* commands (sign-in with phone and password or with
 * a WeChat id, registration, passwords, phone binding, profile and avatar, feedback, friends) over
 * the accounts collection (stubs/data/accounts.json), and the avatar upload (file.uploadHeadIcon).
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import stubs.backend.BackendServer.ApiError;
import stubs.backend.BackendServer.Call;

/**
 * Registers one handler per command with the BackendServer. Each handler reads call.body, finds or
 * edits account objects in the store's in-memory accounts array, and answers with a JsonObject,
 * with null, or with an ApiError whose code and text the server puts in the header. Handlers that
 * need a signed-in account call call.user() first, so a missing or stale session fails with code 5
 * before anything changes. Accounts are looked up by userName (the phone), userId or thirdPartyId,
 * and edits go straight into the stored objects.
 */
final class AccountApi {
    private AccountApi() {
    }

    /**
     * The server keeps one handler per command name, so registering the same name again later
     * would replace the handler set here.
     */
    static void register(BackendServer server) {
        server.register("account.login", call -> {
            // byPhone gives null for an empty userName, so a missing name fails as 1001 and never
            // reaches the password check.
            JsonObject user = byPhone(call, Json.str(call.body, "userName"));
            if (user == null) throw new ApiError(1001, "用户不存在");
            // Passwords are compared as plain text. A missing body password is null, which equals
            // nothing, so it ends in 1002.
            if (!Json.str(user, "password").equals(Json.str(call.body, "password"))) {
                throw new ApiError(1002, "用户名或密码错误");
            }
            return signIn(call, user);
        });
        server.register("account.thirdPartyLogin", call -> {
            String thirdPartyId = Json.str(call.body, "thirdPartyId");
            if (empty(thirdPartyId)) throw new ApiError(1004, "第三方账号无效");
            JsonObject user = call.store.find("accounts", "thirdPartyId", thirdPartyId);
            // The first sign-in with a WeChat id creates an account with an empty phone and
            // password. Later sign-ins reuse that account and leave its nickName and imageUrl as
            // they were.
            if (user == null) {
                user = newAccount(call, "", "");
                user.addProperty("thirdPartyId", thirdPartyId);
                user.addProperty("nickName", Json.str(call.body, "nickName"));
                user.addProperty("imageUrl", Json.str(call.body, "headImgUrl"));
            }
            return signIn(call, user);
        });
        server.register("account.register", call -> {
            String phone = Json.str(call.body, "userName");
            String password = Json.str(call.body, "password");
            // Empty fields are rejected with 1005 before the duplicate check, so an empty phone
            // never reports 1003.
            if (empty(phone) || empty(password)) throw new ApiError(1005, "手机号和密码不能为空");
            if (byPhone(call, phone) != null) throw new ApiError(1003, "手机号已注册");
            newAccount(call, phone, password);
            return new JsonObject();
        });
        // Answers exist 1 or 0. An empty or missing number counts as not registered.
        server.register("account.checkPhoneNumber", call ->
                Json.obj("exist", byPhone(call, Json.str(call.body, "phoneNumber")) != null ? 1 : 0));
        // Runs without a session. setPassword rejects an empty new password with 1005 before
        // anything is written.
        server.register("account.forgetPassword", call -> {
            JsonObject user = byPhone(call, Json.str(call.body, "phoneNumber"));
            if (user == null) throw new ApiError(1001, "用户不存在");
            setPassword(call, user, Json.str(call.body, "password"));
            return new JsonObject();
        });
        server.register("account.changePassword", call -> {
            JsonObject user = call.user();
            if (!Json.str(user, "password").equals(Json.str(call.body, "password"))) {
                throw new ApiError(1006, "原密码错误");
            }
            setPassword(call, user, Json.str(call.body, "newPassword"));
            return new JsonObject();
        });
        server.register("account.bindPhoneNumber", call -> {
            JsonObject user = call.user();
            String phone = Json.str(call.body, "phoneNumber");
            if (empty(phone)) throw new ApiError(1005, "手机号不能为空");
            JsonObject owner = byPhone(call, phone);
            // The owner is compared by identity, which works because the store hands out the same
            // objects. Rebinding your own phone is allowed, and another account's phone fails with
            // 1007.
            if (owner != null && owner != user) throw new ApiError(1007, "手机号已被绑定");
            // userName and phone are changed together because byPhone searches userName. After
            // this, the account is found by the new number and the old one is free.
            user.addProperty("userName", phone);
            user.addProperty("phone", phone);
            // A null result leaves the response body as JSON null.
            return null;
        });
        server.register("account.getInfo", call -> profile(call.user()));
        server.register("account.getUserInfo", call -> {
            // Called only to require a valid session; the account it returns is not used.
            call.user();
            JsonObject user = call.store.find("accounts", "userId", Json.str(call.body, "userId"));
            if (user == null) throw new ApiError(1001, "用户不存在");
            JsonObject profile = profile(user);
            // money is dropped so that one user cannot read another user's balance.
            profile.remove("money");
            return profile;
        });
        server.register("account.completeInfo", call -> {
            JsonObject user = call.user();
            // Only non-empty fields overwrite, so this call cannot clear a field.
            for (String field : new String[]{"nickName", "selfIntro", "email", "birthDate", "authenticName"}) {
                String value = Json.str(call.body, field);
                if (!empty(value)) user.addProperty(field, value);
            }
            return new JsonObject();
        });
        server.register("account.setUserImage", call -> {
            JsonObject user = call.user();
            String url = Json.str(call.body, "imageUrl");
            if (empty(url)) throw new ApiError(1008, "头像地址不能为空");
            user.addProperty("imageUrl", url);
            return null;
        });
        server.register("file.uploadHeadIcon", call -> {
            call.user();
            // serveUpload writes the multipart parts to disk and puts their urls in body.files. A
            // plain JSON call without files fails with 1009.
            JsonArray files = call.body.has("files") ? call.body.getAsJsonArray("files") : new JsonArray();
            if (files.size() == 0) throw new ApiError(1009, "没有上传文件");
            return Json.obj("files", files);
        });
        server.register("account.feedback", call -> {
            JsonObject user = call.user();
            String content = Json.str(call.body, "content");
            if (empty(content)) throw new ApiError(1010, "反馈内容不能为空");
            call.store.array("feedback").add(Json.obj("id", call.store.nextId("feedback"),
                    "userId", user.get("userId").getAsInt(), "content", content, "time", System.currentTimeMillis()));
            return null;
        });
        server.register("account.verifyFriend", call -> {
            JsonObject user = call.user();
            // Gson compares JSON elements by type and value, so followId must be sent as a number
            // to match the stored userId. The string "2" gives 0 for a friend whose userId is 2.
            return Json.obj("friend", friends(user).contains(call.body.get("followId")) ? 1 : 0);
        });
        server.register("account.addFriend", call -> {
            JsonObject user = call.user();
            // Here the id is read through Json.str, so a string or a number followId both work.
            JsonObject other = call.store.find("accounts", "userId", Json.str(call.body, "followId"));
            if (other == null) throw new ApiError(1001, "用户不存在");
            if (other == user) throw new ApiError(1011, "不能添加自己为好友");
            // Friendship is stored both ways, and existing entries are skipped, so a repeated call
            // changes nothing.
            if (!friends(user).contains(other.get("userId"))) friends(user).add(other.get("userId"));
            if (!friends(other).contains(user.get("userId"))) friends(other).add(user.get("userId"));
            return null;
        });
    }

    /** The account whose phone (its user name) is the given one. */
    private static JsonObject byPhone(Call call, String phone) {
        // An empty phone returns null, so accounts created by WeChat sign-in, whose userName is
        // "", are never matched.
        return empty(phone) ? null : call.store.find("accounts", "userName", phone);
    }

    private static JsonObject signIn(Call call, JsonObject user) {
        // The session token from store.openSession is what later calls send as header.sess.
        return Json.obj("userId", user.get("userId").getAsInt(), "sess", call.store.openSession(user));
    }

    private static JsonObject newAccount(Call call, String phone, String password) {
        int userId = 0;
        // The new id is one more than the largest existing userId. For ids 1, 2 and 5 it is 6, and
        // for no accounts it is 1.
        for (JsonElement e : call.store.array("accounts")) userId = Math.max(userId, e.getAsJsonObject().get("userId").getAsInt());
        // nickName starts as the phone, money as 0.0, and friends as an empty list.
        JsonObject user = Json.obj("userId", userId + 1, "userName", phone, "phone", phone, "password", password,
                "nickName", phone, "imageUrl", "", "money", 0.0, "friends", new JsonArray());
        call.store.array("accounts").add(user);
        return user;
    }

    private static void setPassword(Call call, JsonObject user, String password) {
        if (empty(password)) throw new ApiError(1005, "密码不能为空");
        user.addProperty("password", password);
    }

    /** What getInfo tells about an account (never its password). */
    private static JsonObject profile(JsonObject user) {
        // userId comes out as text (a stored 3 becomes "3"). A missing money is null, which
        // Json.obj leaves out. thirdPartyUser is 1 only when a thirdPartyId is set.
        return Json.obj("userId", Json.str(user, "userId"), "userName", Json.str(user, "userName"),
                "nickName", Json.str(user, "nickName"), "imageUrl", Json.str(user, "imageUrl"),
                "phone", Json.str(user, "phone"), "money", user.get("money"),
                "thirdPartyUser", empty(Json.str(user, "thirdPartyId")) ? 0 : 1);
    }

    private static JsonArray friends(JsonObject user) {
        // Accounts in the data without a friends array get one here, so callers can always add to
        // the result.
        if (!user.has("friends")) user.add("friends", new JsonArray());
        return user.getAsJsonArray("friends");
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }
}
