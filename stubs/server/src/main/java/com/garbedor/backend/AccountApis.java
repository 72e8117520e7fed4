/* The backend replacement's account-side keys (shared/contract/account-main.md). */
package com.garbedor.backend;

import com.google.gson.JsonObject;

final class AccountApis {
    private AccountApis() {
    }

    static void register(BackendServer server) {
        Store store = server.store;
        server.on("loginForm", call -> {
            String phone = call.required("username", "请输入手机号");
            JsonObject user = store.find("users", "phone", phone);
            if (user == null || !user.get("password").getAsString().equals(call.param("password"))) {
                throw new BackendServer.Refusal("账号或密码错误");
            }
            String ut = server.newToken();
            server.sessions.put(ut, user.get("id").getAsString());
            call.top.addProperty("ut", ut);
            JsonObject data = new JsonObject();
            data.addProperty("ut", ut);
            return data;
        });
    }
}
