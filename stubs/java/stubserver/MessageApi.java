/*
 * Part of the server stand-in: the endpoints of the jobs of messages, chat and push (M1-M5): a broker's notices
 * by type (data file notices: receiverId 0 for every broker, else one broker's id) and the chat partner's name.
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

final class MessageApi {
    private MessageApi() {
    }

    static void register(final StubServer server) {
        final Store store = server.store;
        server.route("mobile/common/notice/showMyNotice", new StubServer.Endpoint() {
            @Override
            public Object handle(StubServer.Request r) throws StubServer.Refusal {
                String to = r.need("targetId", "接收人");
                if (r.num("targetType", 4) != 4 || store.first("brokers", "brokerId", to) == null) {
                    throw new StubServer.Refusal("接收人不存在");
                }
                List<JSONObject> hits = new ArrayList<>();
                for (JSONObject n : store.where("notices", "noticeType", r.num("noticeType", 0))) {
                    if (n.getIntValue("receiverId") == 0 || to.equals(n.getString("receiverId"))) {
                        hits.add(n);
                    }
                }
                Store.sort(hits, "noticeDateTime", true);
                return Store.page(hits, r.num("page", 1));
            }
        });
        server.route("mobile/common/getEasemobUser", new StubServer.Endpoint() {
            @Override
            public Object handle(StubServer.Request r) throws StubServer.Refusal {
                JSONObject b = store.first("brokers", "easemobUserId", r.need("userId", "用户"));
                if (b == null) {
                    throw new StubServer.Refusal("用户不存在");
                }
                JSONObject u = new JSONObject();
                u.put("userId", b.get("easemobUserId"));
                u.put("nickname", b.get("brokerName"));
                u.put("avatar", b.get("brokerImage"));
                u.put("brokerId", b.get("brokerId"));
                return u;
            }
        });
    }
}
