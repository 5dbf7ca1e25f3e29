/*
 * Answers the Q&A endpoints from an in-memory list of asks, newest first, checked against the
 * seed's question catalogue. find gives the ask for a user and question, so /ask/create refuses a
 * second ask of the same pair even after it is answered; others join through /ask/follow, which is
 * allowed only before the answer. mine treats the asker and the followers alike: it decides the
 * issued list, the following flag and whose answer-read mark /ask/info sets, while the asked user
 * opening the ask sets read. /question/hot ranks questions by how many asks each has, ask_times is
 * the asker plus followers, and every lookup scans the whole list.
 */
package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

/**
 * Part of the API stand-in server: the Q&A area. Catalogue questions in the seed's categories
 * (seed "question_categories", "questions") are put to users. A question is asked of a user once:
 * whoever comes later follows that ask instead, until the user answers it. Unread marks: a received
 * ask is unread until its user opens it, an answer is unread for the asker and the followers until
 * they open it (/ask/info).
 */
public class AskApi {

    static class Ask {
        int id;
        int qid;
        int asker;
        int uid;
        String answer;
        int answerId;
        long answered;
        boolean read;
        final Set<Integer> followers = new HashSet<>();
        final Set<Integer> answerRead = new HashSet<>();
    }

    private final ApiServer server;
    /** newest first */
    private final List<Ask> asks = new ArrayList<>();

    AskApi(ApiServer server) {
        this.server = server;

        server.post("/question/category", request -> server.seed.getJSONArray("question_categories"));
        server.post("/question/list", request -> {
            int cid = request.num("cid", 0);
            JSONArray list = new JSONArray();
            for (Object question : server.seed.getJSONArray("questions")) {
                if (cid == 0 || ((JSONObject) question).getIntValue("cid") == cid) {
                    list.add(question((JSONObject) question, request.num("uid", 0)));
                }
            }
            return list;
        });
        server.post("/question/hot", request -> {
            List<Object> questions = new ArrayList<>(server.seed.getJSONArray("questions"));
            questions.sort((a, b) -> times((JSONObject) b) - times((JSONObject) a));
            JSONArray list = new JSONArray();
            for (Object question : questions.subList(0, Math.min(ApiServer.PAGE_SIZE, questions.size()))) {
                list.add(question((JSONObject) question, request.num("uid", 0)));
            }
            return list;
        });
        server.post("/ask/create", request -> {
            Account user = server.accountById(request.num("uid"));
            JSONObject question = question(request.num("qid"));
            // Comparing references works here because both accountById and request.me come from
            // the server's accounts map, so the same id gives the same Account object.
            if (user == request.me) {
                throw new Refused("不能向自己提问");
            }
            if (find(user.id, question.getIntValue("id")) != null) {
                throw new Refused("此问题已有人提问");
            }
            Ask ask = new Ask();
            ask.id = server.nextId();
            ask.qid = question.getIntValue("id");
            ask.asker = request.me.id;
            ask.uid = user.id;
            asks.add(0, ask);
            return json(ask, request.me);
        });
        server.post("/ask/follow", request -> {
            Ask ask = ask(request.num("id"));
            if (ask.answer != null) {
                throw new Refused("此问题已有回答");
            }
            ask.followers.add(request.me.id);
            return new JSONObject();
        });
        server.post("/ask/user_received", request -> {
            int uid = server.accountById(request.num("uid")).id;
            return list(ask -> ask.uid == uid, request.me);
        });
        server.post("/ask/issued", request -> {
            int me = request.me.id;
            JSONObject answer = new JSONObject(true);
            answer.put("unread_count", filter(ask -> mine(ask, me) && ask.answer != null && !ask.answerRead.contains(me)).size());
            answer.put("asks", list(ask -> mine(ask, me), request.me));
            return answer;
        });
        server.post("/ask/received", request -> {
            int me = request.me.id;
            JSONObject answer = new JSONObject(true);
            answer.put("unread_count", filter(ask -> ask.uid == me && !ask.read).size());
            answer.put("asks", list(ask -> ask.uid == me, request.me));
            return answer;
        });
        server.post("/ask/info", request -> {
            Ask ask = ask(request.num("id"));
            if (ask.uid == request.me.id) {
                ask.read = true;
            } else if (ask.answer != null && mine(ask, request.me.id)) {
                ask.answerRead.add(request.me.id);
            }
            JSONObject detail = new JSONObject(true);
            detail.put("ask", json(ask, request.me));
            detail.put("answer", answer(ask));
            detail.put("ask_times", 1 + ask.followers.size());
            return detail;
        });
        server.post("/ask/reply", request -> {
            Ask ask = ask(request.num("id"));
            if (ask.uid != request.me.id) {
                throw new Refused("只能回答向你提的问题");
            }
            if (ask.answer != null) {
                throw new Refused("已经回答过了");
            }
            ask.answer = request.str("text");
            ask.answerId = server.nextId();
            ask.answered = System.currentTimeMillis();
            ask.read = true;
            return answer(ask);
        });
        server.post("/ask/lastest", request -> {
            int uid = server.accountById(request.num("uid")).id;
            List<Ask> received = filter(ask -> ask.uid == uid);
            JSONObject latest = new JSONObject(true);
            latest.put("ask", received.isEmpty() ? null : json(received.get(0), request.me));
            latest.put("ask_count", received.size());
            return latest;
        });
    }

    /** The seed's question with its state for the user uid (0: none): asked, answered, ask_id. */
    private JSONObject question(JSONObject question, int uid) {
        JSONObject json = new JSONObject(true);
        json.putAll(question);
        Ask ask = find(uid, question.getIntValue("id"));
        json.put("asked", ask != null);
        json.put("answered", ask != null && ask.answer != null);
        json.put("ask_id", ask == null ? 0 : ask.id);
        return json;
    }

    private JSONObject question(int qid) {
        for (Object question : server.seed.getJSONArray("questions")) {
            if (((JSONObject) question).getIntValue("id") == qid) {
                return (JSONObject) question;
            }
        }
        throw new Refused("问题不存在");
    }

    private int times(JSONObject question) {
        return filter(ask -> ask.qid == question.getIntValue("id")).size();
    }

    private Ask find(int uid, int qid) {
        List<Ask> found = filter(ask -> ask.uid == uid && ask.qid == qid);
        return found.isEmpty() ? null : found.get(0);
    }

    private Ask ask(int id) {
        List<Ask> found = filter(ask -> ask.id == id);
        if (found.isEmpty()) {
            throw new Refused("问题不存在");
        }
        return found.get(0);
    }

    private static boolean mine(Ask ask, int me) {
        return ask.asker == me || ask.followers.contains(me);
    }

    private List<Ask> filter(Predicate<Ask> which) {
        List<Ask> found = new ArrayList<>();
        for (Ask ask : asks) {
            if (which.test(ask)) {
                found.add(ask);
            }
        }
        return found;
    }

    private JSONArray list(Predicate<Ask> which, Account viewer) {
        JSONArray list = new JSONArray();
        for (Ask ask : filter(which)) {
            list.add(json(ask, viewer));
        }
        return list;
    }

    /** The ask as the viewer reads it (UserQuestion): user is the asker for the asked user, else the asked user. */
    private JSONObject json(Ask ask, Account viewer) {
        JSONObject json = new JSONObject(true);
        json.put("id", ask.id);
        json.put("question", question(question(ask.qid), ask.uid));
        json.put("user", server.user.json(server.accountById(viewer.id == ask.uid ? ask.asker : ask.uid), viewer));
        json.put("answered", ask.answer != null);
        json.put("following", mine(ask, viewer.id));
        return json;
    }

    private JSONObject answer(Ask ask) {
        if (ask.answer == null) {
            return null;
        }
        JSONObject json = new JSONObject(true);
        json.put("id", ask.answerId);
        json.put("aid", ask.id);
        json.put("text", ask.answer);
        json.put("dateline", ask.answered);
        json.put("pretty_time", ApiServer.prettyTime(ask.answered));
        return json;
    }
}
