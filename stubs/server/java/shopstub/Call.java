// Small stand-in for the shop's API server, written for this project: one request (form + query params, token user).
package shopstub;

import java.util.Map;

public class Call {
    private final ShopServer server;
    private final Map<String, String> params;

    Call(ShopServer server, Map<String, String> params) {
        this.server = server;
        this.params = params;
    }

    public String param(String name) { return params.get(name); }

    public String param(String name, String def) {
        String v = params.get(name);
        return v == null ? def : v;
    }

    public int intParam(String name, int def) {
        try { return Integer.parseInt(params.get(name).trim()); } catch (RuntimeException e) { return def; }
    }

    public Map<String, String> params() { return params; }

    /** The logged-in user for the form field "token", or null. */
    public User user() { return server.userByToken(params.get("token")); }

    public User requireUser() {
        User u = user();
        if (u == null) throw new ApiException(401, "请先登录");
        return u;
    }

    public ShopServer server() { return server; }
}
