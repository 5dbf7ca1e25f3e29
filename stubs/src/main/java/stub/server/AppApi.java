package stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the API stand-in server: the app's update check and crash reports.
 */
public class AppApi {

    /** The latest release {name, version, number, link, dateline, force, notes}; null when none. */
    public JSONObject version;
    /** Crash reports as sent (the JSON of the "message" field). */
    public final List<JSONObject> crashes = new ArrayList<>();

    AppApi(ApiServer server) {
        version = server.seed.getJSONObject("app_version");
        server.open("/app/version", request -> version);
        server.open("/app/crash", request -> {
            JSONObject report = JSON.parseObject(request.str("message"));
            crashes.add(report);
            System.out.println("[崩溃报告] " + report.toJSONString());
            return new JSONObject();
        });
    }
}
