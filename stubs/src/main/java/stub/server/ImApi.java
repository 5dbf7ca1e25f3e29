package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Part of the API stand-in server: the chat relay that the chat SDK stand-in (com.easemob.*) uses. An
 * account signs in with its id and IM password; a message waits in the receiver's inbox until the
 * receiver fetches it, once.
 */
public class ImApi {

    /** Messages not yet handed out, by receiving account id: {"msgid","from","to","type","body","time"}. */
    public final Map<Integer, JSONArray> inbox = new HashMap<>();

    ImApi(ApiServer server) {
        server.open("/im/login", request -> {
            signIn(server, request);
            return new JSONObject();
        });
        server.open("/im/send", request -> {
            Account from = signIn(server, request);
            Account to = server.accountById(request.num("to"));
            String type = request.str("type");
            if (!type.equals("txt") && !type.equals("image")) {
                throw new Refused("消息类型错误：" + type);
            }
            JSONObject message = new JSONObject(true);
            message.put("msgid", request.str("msgid"));
            message.put("from", String.valueOf(from.id));
            message.put("to", String.valueOf(to.id));
            message.put("type", type);
            message.put("body", request.str("body"));
            message.put("time", Long.parseLong(request.str("time")));
            inbox.computeIfAbsent(to.id, id -> new JSONArray()).add(message);
            return new JSONObject();
        });
        server.open("/im/receive", request -> {
            JSONArray messages = inbox.remove(signIn(server, request).id);
            return messages == null ? new JSONArray() : messages;
        });
        server.open("/im/upload", request -> {
            signIn(server, request);
            JSONObject answer = new JSONObject();
            answer.put("url", server.store(request.file("file")));
            return answer;
        });
    }

    private static Account signIn(ApiServer server, Request request) {
        Account account = server.accounts.get(request.num("user"));
        if (account == null || account.imPassword == null || !account.imPassword.equals(request.str("password"))) {
            throw new Refused("聊天账号或密码错误");
        }
        return account;
    }
}
