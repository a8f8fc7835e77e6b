/*
 * Part of the older version's server stand-in: accounts. Sign-in compares the MD5 the app sends
 * with the stored one, registration and password recovery need the phone number to have passed
 * the SMS check first, and the user's name, area, head icon and points are kept per account.
 */
package stubs.oldbackend;

import com.google.gson.JsonObject;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import static stubs.oldbackend.MusicApi.status;

final class UserApi {
    private UserApi() {
    }

    static void register(OldBackendServer s) {
        Set<String> verified = new HashSet<>();
        s.register("/service/user/loginIn", c -> {
            JsonObject user = c.store.userByAccount(c.q("account"));
            if (user == null) return status(22, "账号不存在");
            if (!user.get("password").getAsString().equalsIgnoreCase(String.valueOf(c.q("password")))) return status(1, "密码错误");
            JsonObject data = new JsonObject();
            data.addProperty("sessionToken", c.store.openSession(user));
            data.addProperty("account", user.get("account").getAsString());
            data.addProperty("userId", user.get("id").getAsInt());
            data.addProperty("isProfessor", user.get("isProfessor").getAsBoolean());
            data.addProperty("headIcon", user.get("headIcon").getAsString());
            data.addProperty("area", user.get("area").getAsString());
            data.addProperty("userName", user.get("userName").getAsString());
            data.addProperty("userType", user.get("userType").getAsString());
            data.addProperty("times", user.get("times").getAsInt());
            data.addProperty("latestDate", user.get("latestDate").getAsString());
            String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            String yesterday = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 86400000L));
            String last = user.get("latestDate").getAsString();
            if (!today.equals(last)) user.addProperty("times", yesterday.equals(last) ? user.get("times").getAsInt() + 1 : 1);
            user.addProperty("latestDate", today);
            JsonObject answer = status(0, "登录成功");
            answer.add("data", data);
            return answer;
        });
        s.register("/service/user/loginOut", c -> {
            JsonObject user = c.store.userByAccount(c.q("account"));
            if (user == null) return status(1, "账号不存在");
            c.store.closeSessions(user);
            return status(0, "退出成功");
        });
        s.register("/service/user/sms", c -> {
            String phone = c.q("phone");
            if (phone == null || !phone.matches("1\\d{10}")) return status(1, "手机号错误");
            c.server.newSmsCode(phone);
            return status(0, "发送成功");
        });
        s.register("/service/user/verify", c -> {
            String phone = c.q("phone");
            String code = c.server.lastSmsCode(phone);
            if (code == null || !code.equals(c.q("code"))) return status(1, "验证码错误");
            verified.add(phone);
            return status(0, "验证成功");
        });
        s.register("/service/user/register", c -> {
            JsonObject profile = c.body.has("userProfile") ? c.body.getAsJsonObject("userProfile") : new JsonObject();
            String phone = profile.has("linkTel") ? profile.get("linkTel").getAsString() : "";
            String loginId = c.body.has("loginId") ? c.body.get("loginId").getAsString() : "";
            if (!verified.contains(phone)) return status(2, "手机号未验证");
            if (c.store.userByAccount(phone) != null || c.store.userByAccount(loginId) != null) return status(3, "账号已存在");
            JsonObject user = new JsonObject();
            user.addProperty("id", c.store.nextId("users"));
            user.addProperty("account", phone);
            user.addProperty("phone", phone);
            user.addProperty("email", "");
            user.addProperty("password", md5(c.body.get("password").getAsString()));
            user.addProperty("userName", profile.has("firstName") ? profile.get("firstName").getAsString() : loginId);
            user.addProperty("userType", profile.has("userType") ? profile.get("userType").getAsString() : "STUDENT");
            user.addProperty("area", "");
            user.addProperty("headIcon", "");
            user.addProperty("isProfessor", false);
            user.addProperty("times", 0);
            user.addProperty("latestDate", "");
            user.addProperty("integral", 0);
            c.store.table("users").add(user);
            verified.remove(phone);
            return status(0, "注册成功");
        });
        s.register("/service/user/retrievePassword", c -> {
            String account = c.q("account");
            JsonObject user = c.store.userByAccount(account);
            if (user == null) return status(1, "账号不存在");
            if (!verified.contains(account)) return status(2, "手机号未验证");
            user.addProperty("password", c.q("newPassword"));
            verified.remove(account);
            return status(0, "密码修改成功");
        });
        s.register("/service/piano/sendEmail", c -> {
            JsonObject user = c.store.find("users", "email", c.body.has("email") ? c.body.get("email").getAsString() : "");
            if (user == null) return status(1, "邮箱未注册");
            System.out.println("[old mail] to " + user.get("email").getAsString() + ": " + c.body.get("title").getAsString());
            return status(0, "发送成功");
        });
        s.register("/service/integral/addIntegral", c -> {
            JsonObject user = c.store.userById(c.body.has("operUserId") ? c.body.get("operUserId").getAsInt() : -1);
            if (user == null) return status(1, "用户不存在");
            user.addProperty("integral", user.get("integral").getAsInt() + c.body.get("integralNum").getAsInt());
            return status(0, "积分已添加");
        });
        s.register("/service/piano/getUserDetail", c -> {
            if (c.user == null) return status(5, "请先登录");
            JsonObject profile = new JsonObject();
            profile.addProperty("firstName", c.user.get("userName").getAsString());
            JsonObject user = new JsonObject();
            user.add("userProfile", profile);
            JsonObject answer = status(0, "");
            answer.add("user", user);
            answer.addProperty("area", c.user.get("area").getAsString());
            return answer;
        });
        s.register("/service/user/updateHeadIcon", c -> {
            if (c.user == null) return status(5, "请先登录");
            c.user.addProperty("headIcon", c.q("headIcon"));
            return status(0, "修改成功");
        });
        s.register("/service/piano/uploadResource", c -> {
            if (c.user == null) return status(5, "请先登录");
            int start = indexOf(c.raw, "\r\n\r\n".getBytes(), 0) + 4;
            int end = indexOf(c.raw, "\r\n--".getBytes(), start);
            if (start < 4 || end <= start) return status(1, "没有文件");
            String path = "/upload/" + c.user.get("id").getAsInt() + "-" + (c.store.uploads.size() + 1) + ".jpg";
            c.store.uploads.put(path, Arrays.copyOfRange(c.raw, start, end));
            JsonObject answer = status(0, "上传成功");
            answer.addProperty("url", path);
            return answer;
        });
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = Math.max(0, from); i + part.length <= data.length; i++) {
            for (int j = 0; j < part.length; j++) if (data[i + j] != part[j]) continue outer;
            return i;
        }
        return -1;
    }

    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
