package stub.server;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Part of the API stand-in server: one call, with its form fields (query, url-encoded or multipart)
 * and its uploaded files. me is the signed caller on endpoints registered with ApiServer.post.
 */
public class Request {

    public final Map<String, String> params;
    public final Map<String, List<Upload>> files;
    public Account me;

    public Request(Map<String, String> params, Map<String, List<Upload>> files) {
        this.params = params;
        this.files = files;
    }

    /** A required field; refused when missing or empty. */
    public String str(String name) {
        String value = params.get(name);
        if (value == null || value.isEmpty()) {
            throw new Refused(Refused.MISSING, "缺少参数：" + name);
        }
        return value;
    }

    /** An optional field, null when missing. */
    public String opt(String name) {
        return params.get(name);
    }

    /** A required whole number. */
    public int num(String name) {
        String value = str(name);
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            throw new Refused(Refused.MISSING, "参数错误：" + name);
        }
    }

    /** An optional whole number. */
    public int num(String name, int missing) {
        String value = params.get(name);
        return value == null || value.isEmpty() ? missing : num(name);
    }

    /** The paging cursor the app sends when it is above 0. */
    public int cursor() {
        return num("next_cursor", 0);
    }

    /** The files uploaded under a field, possibly none. */
    public List<Upload> files(String field) {
        List<Upload> list = files.get(field);
        return list == null ? Collections.<Upload>emptyList() : list;
    }

    /** The one required file under a field. */
    public Upload file(String field) {
        List<Upload> list = files(field);
        if (list.isEmpty()) {
            throw new Refused(Refused.MISSING, "缺少文件：" + field);
        }
        return list.get(0);
    }
}
