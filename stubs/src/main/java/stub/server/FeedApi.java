package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.function.ToIntFunction;

/**
 * Part of the API stand-in server: the recommended users of the feed (those matching the caller's
 * saved requirements, newest accounts first) and the topic groups of the discover tab.
 */
public class FeedApi {

    /** Topics posted today in a group, by group id; the topics area sets the count. */
    public ToIntFunction<Integer> topicsToday = group -> 0;

    FeedApi(ApiServer server) {
        server.post("/recommend/timeline", request -> {
            List<Account> accounts = new ArrayList<>(server.accounts.values());
            Collections.reverse(accounts);
            List<JSONObject> users = new ArrayList<>();
            for (Account shown : accounts) {
                if (shown != request.me && shown.complete && shown.id != 10000 && matches(shown.profile, request.me.profile)) {
                    JSONObject user = server.user.json(shown, request.me);
                    String tags = shown.profile.getString("tags");
                    if (tags != null && !tags.isEmpty()) {
                        user.put("tag", server.user.tag(Integer.parseInt(tags.split(",")[0].trim())).getString("word"));
                    }
                    user.put("reason", "TA符合你的交友要求");
                    users.add(user);
                }
            }
            return ApiServer.page(users, request);
        });
        server.post("/group/list", request -> {
            JSONArray groups = new JSONArray();
            for (Object seeded : server.seed.getJSONArray("groups")) {
                JSONObject group = new JSONObject(true);
                group.putAll((JSONObject) seeded);
                group.put("count", topicsToday.applyAsInt(group.getIntValue("id")));
                groups.add(group);
            }
            return ApiServer.page(groups, request, groups.size());
        });
    }

    /** Gender, age range, living area and height range as the requirements give them; 0 leaves one open. */
    private static boolean matches(JSONObject user, JSONObject req) {
        int gender = req.getIntValue("req_gender");
        int area = req.getIntValue("req_area_id");
        int age = Calendar.getInstance().get(Calendar.YEAR) - user.getIntValue("birthyear");
        return (gender == 0 || user.getIntValue("gender") == gender)
                && (area == 0 || user.getIntValue("area_id") == area)
                && within(age, req.getIntValue("req_age_start"), req.getIntValue("req_age_end"))
                && within(user.getIntValue("height"), req.getIntValue("req_height_start"), req.getIntValue("req_height_end"));
    }

    private static boolean within(int value, int start, int end) {
        return (start == 0 || value >= start) && (end == 0 || value <= end);
    }
}
