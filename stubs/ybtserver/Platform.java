// Stand-in for the school platform's data (part of the server replacement, see YbtServer): what
// platform.json holds (schools, classes, teachers, users with their passwords as the app sends them,
// MD5-hashed, children, the published app version and configuration), and what the server keeps while it
// runs: sessions, the SMS codes it sent, uploaded files. Lookups by the ids the app sends.
package ybtserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Platform {

    public static class School {
        public String id, name, province;
    }

    /** A class; qid is its class zone (the app names a class by qid or by unit id). */
    public static class SchoolClass {
        public String id, qid, schoolId, name, teacherId;
        /** 1 or 3: parents may post in the class zone */
        public int msgPower;
    }

    public static class Teacher {
        public String id, name, mobile, schoolId;
        public List<String> classIds = new ArrayList<>();
    }

    public static class User {
        public String id, mobile, nickName, sex, imageUrl;
        /** MD5 of the password, as the app sends it */
        public String password;
        /** the account is closed: it no longer signs in, its sessions are over */
        public transient boolean closed;
    }

    public static class Child {
        public String id, name, gender, classId, relation;
        public List<String> parentIds = new ArrayList<>();
        /** 1: the school SMS service is open */
        public int xxtFlag;
    }

    public static class Version {
        public String versionName, content, md5code, downUrl;
        public int versionCode, forceUpdate;
    }

    /** An uploaded file. */
    public static class StoredFile {
        public String id, name, md5;
        /** as the uploader names them: 1 picture, 2 voice (param: its length), 3 document, 4 video */
        public int type;
        public String param;
        /** where a module put the file: its owner, a class album (and its class zone), when */
        public String ownerId, albumId, qId;
        public long createdate;
        public byte[] bytes;
    }

    public List<School> schools = new ArrayList<>();
    public List<SchoolClass> classes = new ArrayList<>();
    public List<Teacher> teachers = new ArrayList<>();
    public List<User> users = new ArrayList<>();
    public List<Child> children = new ArrayList<>();
    /** the latest version of the app the platform publishes */
    public Version version;
    /** the platform's settings for the app (sysConfig.do) */
    public Map<String, Object> config = new LinkedHashMap<>();
    /** the business modules the platform offers (bizModule.do) and its splash ads */
    public List<Map<String, Object>> bizModules = new ArrayList<>();
    public List<Map<String, Object>> ads = new ArrayList<>();

    // kept while the server runs
    private transient Map<String, String> sessions;
    private transient Map<String, String> smsCodes;
    private transient List<String> smsOutbox;
    public transient Map<String, StoredFile> files;
    private transient SecureRandom random;
    private transient JsonObject raw;

    /** Reads platform.json: -Dybt.server.data, else stubs/ybtserver/platform.json of the project. */
    static Platform load() throws IOException {
        String path = System.getProperty("ybt.server.data",
                new File(System.getProperty("basedir", "."), "stubs/ybtserver/platform.json").getPath());
        JsonObject raw = JsonParser.parseString(new String(Files.readAllBytes(new File(path).toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        Platform platform = new Gson().fromJson(raw, Platform.class);
        platform.raw = raw;
        platform.sessions = new HashMap<>();
        platform.smsCodes = new HashMap<>();
        platform.smsOutbox = new ArrayList<>();
        platform.files = new LinkedHashMap<>();
        platform.random = new SecureRandom();
        return platform;
    }

    /**
     * A module's own part of platform.json (the content it publishes, under a key of its own), read into the
     * module's types; null if the file has no such key. So a module adds its data without changing this class.
     */
    public <T> T section(String key, java.lang.reflect.Type type) {
        return raw.has(key) ? new Gson().fromJson(raw.get(key), type) : null;
    }

    // ---------------------------------------------------------------- lookups

    public User userByMobile(String mobile) {
        for (User user : users) {
            if (user.mobile.equals(mobile) && !user.closed) {
                return user;
            }
        }
        return null;
    }

    public User user(String id) {
        for (User user : users) {
            if (user.id.equals(id)) {
                return user;
            }
        }
        return null;
    }

    public School school(String id) {
        for (School school : schools) {
            if (school.id.equals(id)) {
                return school;
            }
        }
        return null;
    }

    /** A class by its id or by its class zone id. */
    public SchoolClass schoolClass(String id) {
        for (SchoolClass schoolClass : classes) {
            if (schoolClass.id.equals(id) || schoolClass.qid.equals(id)) {
                return schoolClass;
            }
        }
        return null;
    }

    public Teacher teacher(String id) {
        for (Teacher teacher : teachers) {
            if (teacher.id.equals(id)) {
                return teacher;
            }
        }
        return null;
    }

    /** The user's children, in the order of the data. */
    public List<Child> childrenOf(User user) {
        List<Child> mine = new ArrayList<>();
        for (Child child : children) {
            if (child.parentIds.contains(user.id)) {
                mine.add(child);
            }
        }
        return mine;
    }

    /** The classes of the user's children, each once. */
    public List<SchoolClass> classesOf(User user) {
        List<SchoolClass> mine = new ArrayList<>();
        for (Child child : childrenOf(user)) {
            SchoolClass schoolClass = schoolClass(child.classId);
            if (schoolClass != null && !mine.contains(schoolClass)) {
                mine.add(schoolClass);
            }
        }
        return mine;
    }

    /** A child as the app reads it (STU): with its class, school and the user's relation. */
    public Map<String, Object> stuInfo(Child child) {
        SchoolClass schoolClass = schoolClass(child.classId);
        School school = school(schoolClass.schoolId);
        Map<String, Object> stu = new LinkedHashMap<>();
        stu.put("stuid", child.id);
        stu.put("stuname", child.name);
        stu.put("avatar", child.id);
        stu.put("gender", child.gender);
        stu.put("org_id", school.id);
        stu.put("orgname", school.name);
        stu.put("unitname", schoolClass.name);
        stu.put("relationname", child.relation);
        stu.put("province", school.province);
        stu.put("xxtFlag", child.xxtFlag);
        return stu;
    }

    /** The MD5 of the text, lower-case hex (the app's hashes and signs). */
    public static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- sessions

    /** Opens a session for the user; its token goes with each later request. */
    public String signIn(User user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, user.id);
        return token;
    }

    /** The user of the session that the token names (and the uid, if sent), or null. */
    public User session(String uid, String token) {
        String id = token == null ? null : sessions.get(token);
        User user = id != null && (uid == null || id.equals(uid)) ? user(id) : null;
        return user == null || user.closed ? null : user;
    }

    public boolean signOut(String token) {
        return token != null && sessions.remove(token) != null;
    }

    /** The sessions of the user that are open. */
    public synchronized int sessionsOf(String userId) {
        int open = 0;
        for (String id : sessions.values()) {
            open += id.equals(userId) ? 1 : 0;
        }
        return open;
    }

    // ---------------------------------------------------------------- SMS (the SMS service itself is plain)

    /** Sends a new six-digit code to the mobile (kept, and written to the outbox). */
    public String sendCode(String mobile, String purpose) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(purpose + ":" + mobile, code);
        smsOutbox.add(mobile + ":" + code);
        return code;
    }

    /** Whether the code is the one sent to the mobile for the purpose; a matching code is used up. */
    public boolean useCode(String mobile, String purpose, String code) {
        String sent = smsCodes.get(purpose + ":" + mobile);
        if (sent == null || !sent.equals(code)) {
            return false;
        }
        smsCodes.remove(purpose + ":" + mobile);
        return true;
    }

    /** The last code sent to the mobile, as a phone would receive it; null if none. */
    public synchronized String lastCodeTo(String mobile) {
        for (int i = smsOutbox.size() - 1; i >= 0; i--) {
            if (smsOutbox.get(i).startsWith(mobile + ":")) {
                return smsOutbox.get(i).substring(mobile.length() + 1);
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- files

    /** Stores a file and gives its id; the same content is stored once. */
    public StoredFile store(String name, byte[] bytes, String md5) {
        for (StoredFile file : files.values()) {
            if (file.md5.equals(md5)) {
                return file;
            }
        }
        StoredFile file = new StoredFile();
        file.id = String.valueOf(90000 + files.size() + 1);
        file.name = name;
        file.md5 = md5;
        file.bytes = bytes;
        files.put(file.id, file);
        return file;
    }
}
