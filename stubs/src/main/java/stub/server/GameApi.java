package stub.server;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Part of the API stand-in server: the game centre (seed "games") and, standing in for the games'
 * own web server, a small page for each game at the seed's url path (/game/page/<id>). The app opens
 * a page with taid, timestamp and sign as a signed call carries them; a wrong sign is refused. The
 * page's share button calls window.meltebex.shareToWX(json); /game/list gives the page's full address.
 */
public class GameApi {

    private final ApiServer server;
    public final List<JSONObject> games = new ArrayList<>();

    GameApi(ApiServer server) {
        this.server = server;
        for (Object game : server.seed.getJSONArray("games")) {
            games.add((JSONObject) game);
        }
        server.html("/game/page/", this::page);

        server.post("/game/list", request -> {
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject game : games) {
                JSONObject json = new JSONObject(true);
                json.putAll(game);
                json.put("url", url(game));
                list.add(json);
            }
            return ApiServer.page(list, request);
        });
    }

    /** The game page's address, without a query. */
    public String url(JSONObject game) {
        return server.url() + game.getString("url");
    }

    private void page(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        int status = 404;
        String html = "游戏不存在";
        synchronized (server) {
            for (JSONObject game : games) {
                if (game.getString("url").equals(path)) {
                    try {
                        html = html(game, server.signed(new Request(params, Collections.emptyMap())));
                        status = 200;
                    } catch (Refused refused) {
                        html = refused.getMessage();
                        status = 403;
                    }
                }
            }
        }
        byte[] body = (status == 200 ? html : "<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body><p>"
                + html + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The game's page for the player: its name and description, and a share button. */
    private String html(JSONObject game, Account player) {
        JSONObject share = new JSONObject(true);
        share.put("title", game.getString("name"));
        share.put("desc", game.getString("description"));
        share.put("imgUrl", player.profile.getString("avatar"));
        share.put("link", url(game));
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + game.getString("name") + "</title></head><body>"
                + "<h1>" + game.getString("name") + "</h1><p>" + game.getString("description") + "</p>"
                + "<p>玩家：" + Objects.toString(player.profile.getString("nickname"), "") + "</p>"
                + "<script>var share = " + share.toJSONString() + ";</script>"
                + "<button onclick=\"window.meltebex.shareToWX(JSON.stringify(share))\">分享到微信</button>"
                + "</body></html>";
    }
}
