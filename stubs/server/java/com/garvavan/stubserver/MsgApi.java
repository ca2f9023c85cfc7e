// Stand-in for the merchant backend (stubs/server): the system and order message records (push history).
package com.garvavan.stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * businessJpushRecord/queryRecordList, updateRecordReaded, delete, queryUnreadRecordCount,
 * recordClassifyCount. msgType 1 order messages, 2 service (system) messages (as MsgCenterAdapter titles
 * them); readFlag 1 read.
 */
final class MsgApi {
    static final int TYPE_ORDER = 1;
    static final int TYPE_SERVICE = 2;

    private MsgApi() {
    }

    static void register(Routes r) {
        final State s = StubServer.state();
        r.auth("businessJpushRecord/queryRecordList", c -> {
            int type = (int) c.num("msgType");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : sorted(s, c.merchantId())) {
                if (type == 0 || J.in(o, "msgType") == type) out.add(o);
            }
            return State.page(out, c.str("nextPageParams"), 10, "list");
        });
        r.auth("businessJpushRecord/updateRecordReaded", c -> {
            for (long id : c.anyIds("recordIds", "ids")) {
                JsonObject o = s.find("messages", "id", id);
                if (o != null && J.num(o, "merchantId") == c.merchantId()) o.addProperty("readFlag", 1);
            }
            return null;
        });
        r.auth("businessJpushRecord/delete", c -> {
            List<Long> ids = c.anyIds("recordIds", "ids", "idList");
            if (ids.isEmpty()) throw ApiError.bad("请选择要删除的消息");
            for (java.util.Iterator<com.google.gson.JsonElement> it = s.list("messages").iterator(); it.hasNext(); ) {
                JsonObject o = it.next().getAsJsonObject();
                if (J.num(o, "merchantId") == c.merchantId() && ids.contains(J.num(o, "id"))) it.remove();
            }
            return null;
        });
        r.auth("businessJpushRecord/queryUnreadRecordCount", c -> {
            int service = unread(s, c.merchantId(), TYPE_SERVICE);
            int order = unread(s, c.merchantId(), TYPE_ORDER);
            return J.obj("count", service + order, "noReadCount", service + order, "unreadCount", service + order,
                    "serviceCount", service, "orderCount", order);
        });
        r.auth("businessJpushRecord/recordClassifyCount", c ->
                J.obj("serviceMsg", head(s, c.merchantId(), TYPE_SERVICE), "orderMsg", head(s, c.merchantId(), TYPE_ORDER)));
    }

    private static List<JsonObject> sorted(State s, long mid) {
        List<JsonObject> all = s.mine("messages", mid);
        all.sort((a, b) -> J.str(b, "pushTime").compareTo(J.str(a, "pushTime")));
        return all;
    }

    private static int unread(State s, long mid, int type) {
        int n = 0;
        for (JsonObject o : s.mine("messages", mid)) {
            if (J.in(o, "msgType") == type && J.in(o, "readFlag") == 0) n++;
        }
        return n;
    }

    /** ConvHeadMsg.HeaderMsg: the newest message of a type with the unread count. */
    private static JsonObject head(State s, long mid, int type) {
        for (JsonObject o : sorted(s, mid)) {
            if (J.in(o, "msgType") == type) {
                return J.obj("id", J.num(o, "id"), "notificationTitle", J.str(o, "notificationTitle"),
                        "pushTime", J.str(o, "pushTime"), "noReadCount", unread(s, mid, type), "protocol", J.str(o, "protocol"));
            }
        }
        return J.obj("id", 0, "notificationTitle", "", "pushTime", "", "noReadCount", 0, "protocol", "");
    }
}
