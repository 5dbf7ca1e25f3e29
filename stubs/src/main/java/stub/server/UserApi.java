package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.function.BiConsumer;

/**
 * Part of the API stand-in server: profiles, avatar and photos. {@link #json} gives an account as the
 * UserInfo the app reads; other areas add their fields to it through {@link #fillers}.
 */
public class UserApi {

    /** Adds an area's fields (following, relation, impressions_count...) to a user as the viewer sees it. */
    public interface Filler {
        void fill(Account shown, Account viewer, JSONObject json);
    }

    private static final List<String> TEXTS = Arrays.asList("nickname", "constellation", "school", "company", "monolog");
    private static final List<String> NUMBERS = Arrays.asList("birthyear", "area_id", "birthplace", "education", "job",
            "position", "salary", "house", "car", "height", "weight", "req_gender", "req_relation", "req_age_start",
            "req_age_end", "req_height_start", "req_height_end", "req_salary_start", "req_salary_end", "req_area_id",
            "req_birthplace", "req_education");
    private static final List<String> TAGS = Arrays.asList("tags", "req_tags");
    /** profile_percent counts these up to 80, req_percent the next up to 20. */
    private static final List<String> BASIC = Arrays.asList("nickname", "avatar", "birthyear", "constellation", "area_id",
            "birthplace", "education", "school", "job", "company", "position", "salary", "house", "car", "height", "weight",
            "monolog", "tags");
    private static final List<String> REQ = Arrays.asList("req_age_start", "req_age_end", "req_height_start",
            "req_height_end", "req_salary_start", "req_area_id", "req_education", "req_tags");

    private final ApiServer server;
    public final List<Filler> fillers = new ArrayList<>();
    /** Called with (shown, viewer) when someone opens another account's /user/detail. */
    public final List<BiConsumer<Account, Account>> detailViewed = new ArrayList<>();

    UserApi(ApiServer server) {
        this.server = server;

        server.post("/user/create", request -> {
            Account me = request.me;
            for (String name : new String[]{"nickname", "constellation"}) {
                me.profile.put(name, request.str(name));
            }
            for (String name : new String[]{"gender", "birthyear", "area_id", "birthplace"}) {
                me.profile.put(name, request.num(name));
            }
            me.profile.put("avatar", server.store(request.file("avatar")));
            me.complete = true;
            return json(me, me);
        });
        server.post("/user/info", request -> json(server.accountById(request.num("id")), request.me));
        server.post("/user/infocenter", request -> json(server.accountById(request.num("id")), request.me));
        server.post("/user/detail", request -> {
            Account shown = server.accountById(request.num("id"));
            if (shown != request.me) {
                for (BiConsumer<Account, Account> listener : detailViewed) {
                    listener.accept(shown, request.me);
                }
            }
            return json(shown, request.me);
        });
        server.post("/user/profile", request -> {
            JSONObject profile = request.me.profile;
            for (String name : TEXTS) {
                if (request.opt(name) != null) {
                    profile.put(name, request.opt(name));
                }
            }
            for (String name : NUMBERS) {
                if (request.opt(name) != null) {
                    profile.put(name, request.num(name));
                }
            }
            for (String name : TAGS) {
                if (request.opt(name) != null) {
                    tagText(request.opt(name));
                    profile.put(name, request.opt(name));
                }
            }
            return json(request.me, request.me);
        });
        server.post("/user/avatar", request -> {
            request.me.profile.put("avatar", server.store(request.file("avatar")));
            return json(request.me, request.me);
        });
        server.post("/photo/upload", request -> {
            request.file("pics");
            JSONArray photos = photos(request.me);
            for (Upload upload : request.files("pics")) {
                JSONObject photo = new JSONObject(true);
                photo.put("id", server.nextId());
                photo.put("url", server.store(upload));
                photos.add(photo);
            }
            return photos;
        });
        server.post("/photo/delete", request -> {
            int id = request.num("id");
            JSONArray photos = photos(request.me);
            if (!photos.removeIf(photo -> ((JSONObject) photo).getIntValue("id") == id)) {
                throw new Refused("照片不存在");
            }
            return photos;
        });
    }

    /** The account as the viewer gets it: the UserInfo fields (tags, req_tags and photos as JSON text). */
    public JSONObject json(Account shown, Account viewer) {
        JSONObject json = new JSONObject(true);
        json.put("id", shown.id);
        json.putAll(shown.profile);
        int birthyear = shown.profile.getIntValue("birthyear");
        json.put("age", birthyear > 0 ? Calendar.getInstance().get(Calendar.YEAR) - birthyear : 0);
        for (String name : TAGS) {
            json.put(name, tagText(shown.profile.getString(name)));
        }
        json.put("photos", photos(shown).toJSONString());
        json.put("profile_percent", 80 * filled(shown, BASIC) / BASIC.size());
        json.put("req_percent", 20 * filled(shown, REQ) / REQ.size());
        if (shown == viewer) {
            json.put("im_password", shown.imPassword);
        }
        for (Filler filler : fillers) {
            filler.fill(shown, viewer, json);
        }
        return json;
    }

    /** The seed's tag with this id, or null. */
    public JSONObject tag(int id) {
        JSONArray tags = server.seed.getJSONArray("tags");
        for (int i = 0; i < tags.size(); i++) {
            if (tags.getJSONObject(i).getIntValue("id") == id) {
                return tags.getJSONObject(i);
            }
        }
        return null;
    }

    /** "3,5,9" as {"look":[tag...],"interest":[...],"character":[...]} text; null for no tags. */
    private String tagText(String ids) {
        if (ids == null || ids.isEmpty()) {
            return null;
        }
        JSONObject grouped = new JSONObject(true);
        for (String category : new String[]{"look", "interest", "character"}) {
            grouped.put(category, new JSONArray());
        }
        for (String id : ids.split(",")) {
            JSONObject tag = id.trim().matches("\\d{1,9}") ? tag(Integer.parseInt(id.trim())) : null;
            if (tag == null) {
                throw new Refused("标签不存在：" + id);
            }
            grouped.getJSONArray(tag.getString("category")).add(tag);
        }
        return grouped.toJSONString();
    }

    private static JSONArray photos(Account account) {
        JSONArray photos = account.profile.getJSONArray("photos");
        if (photos == null) {
            photos = new JSONArray();
            account.profile.put("photos", photos);
        }
        return photos;
    }

    private static int filled(Account account, List<String> names) {
        int count = 0;
        for (String name : names) {
            Object value = account.profile.get(name);
            if (value != null && !"".equals(value) && !Integer.valueOf(0).equals(value)) {
                count++;
            }
        }
        return count;
    }
}
