// Stands in for the app's backend: a small HTTP server answering every ApiService path from an in-memory Store.
package com.ixvazo.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The backend stand-in on 127.0.0.1: POST with a JSON body and header "token", answered with HTTP
 * 200 and {"state","msg","data"}; GET serves the uploaded images and the files under stubserver/ (images, update package). Start it with {@link #start(int)} (0 = a free port).
 */
public class StubServer {

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final HttpServer http;
    private final Store store;
    private final String url;
    private final List<String> asked = new CopyOnWriteArrayList<>();

    private StubServer(HttpServer http, String content) {
        this.http = http;
        this.url = "http://" + http.getAddress().getAddress().getHostAddress() + ":" + http.getAddress().getPort() + "/";
        this.store = new Store(content, url);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts on the loopback address with the data file from the class path. */
    public static StubServer start(int port) {
        return start(port, null);
    }

    /** Starts on the loopback address; contentFile replaces the bundled data file when not null. */
    public static StubServer start(int port, String contentFile) {
        try {
            byte[] content;
            if (contentFile != null) {
                content = Files.readAllBytes(Paths.get(contentFile));
            } else {
                try (InputStream in = StubServer.class.getResourceAsStream("/stubserver/content.json")) {
                    content = readAll(in);
                }
            }
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            return new StubServer(http, new String(content, StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** "http://127.0.0.1:PORT/" */
    public String url() {
        return url;
    }

    public Store store() {
        return store;
    }

    /** The API paths asked so far, in order. */
    public List<String> asked() {
        return asked;
    }

    public void stop() {
        http.stop(0);
    }

    /** Runs it standalone: [port (8080)] [content file]. */
    public static void main(String[] args) {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080, args.length > 1 ? args[1] : null);
        System.out.println("[stubserver] listening on " + s.url());
    }

    private void handle(HttpExchange ex) throws IOException {
        String file = ex.getRequestURI().getPath().substring(1);
        byte[] image = "GET".equals(ex.getRequestMethod()) ? store.image(file) : null;
        if (image == null && "GET".equals(ex.getRequestMethod()) && file.matches("(img|download)/[\\w-]+\\.\\w+")) {
            // The images and the update file the content names, from the files beside the data file.
            try (InputStream in = StubServer.class.getResourceAsStream("/stubserver/" + file)) {
                image = in == null ? null : readAll(in);
            }
        }
        if (image != null) {
            ex.getResponseHeaders().set("Content-Type", file.endsWith(".png") ? "image/png" : file.endsWith(".apk") ? "application/vnd.android.package-archive" : "image/jpeg");
            ex.sendResponseHeaders(200, image.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(image);
            }
            return;
        }
        JsonObject out = new JsonObject();
        int status = 200;
        try {
            String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
            JsonElement parsed = body.trim().isEmpty() ? new JsonObject() : new JsonParser().parse(body);
            asked.add(ex.getRequestURI().getPath());
            Store.Reply r = route(ex.getRequestURI().getPath(), ex.getRequestHeaders().getFirst("token"),
                    parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject());
            if (r == null) {
                status = 404;
                out.addProperty("state", 0);
                out.addProperty("msg", "接口不存在");
                out.add("data", null);
            } else {
                out.addProperty("state", r.state);
                out.addProperty("msg", r.msg);
                out.add("data", r.data);
            }
        } catch (Store.Fail f) {
            out.addProperty("state", f.state);
            out.addProperty("msg", f.getMessage());
            out.add("data", null);
        } catch (RuntimeException e) {
            out.addProperty("state", 0);
            out.addProperty("msg", "请求格式有误");
            out.add("data", null);
        }
        byte[] bytes = GSON.toJson(out).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private Store.Reply route(String path, String t, JsonObject r) {
        Store s = store;
        switch (path) {
            case "/v001/veriCode.json": return s.veriCode(r);
            case "/v001/regitster.do": return s.register(r);
            case "/v001/login.do": return s.login(r);
            case "/v001/thirdLogin.do": return s.thirdLogin(r);
            case "/v001/resetPassword.do": return s.resetPassword(r);
            case "/v001/logout.do": return s.logout(t);
            case "/v001/user/updateBindMobile.do":
            case "/v001/user/bindMobile.do": return s.bindMobile(t, r);
            case "/v001/user/queryAccountInfo.json": return s.accountInfo(t);
            case "/v001/user/updateInfo.do": return s.updateInfo(t, r);
            case "/v001/user/updateHeadImg.do": return s.updateHeadImg(t, r);
            case "/v001/user/bindThird.do": return s.bindThird(t, r);
            case "/v001/user/bindInfo.json": return s.bindInfo(t);
            case "/v001/user/bindUser.do": return s.bindUser(t, r);
            case "/v001/common/updateClientId.do": return s.updateClientId(t, r);
            case "/v001/user/userOpinion.do": return s.opinion(t, r);
            case "/v001/common/appUpdateInfo.json": return s.appUpdateInfo(r);
            case "/v001/user/userBalance.json": return s.balance(t);
            case "/v001/user/userBills.json": return s.bills(t, r);
            case "/v001/user/signState.json": return s.signState(t);
            case "/v001/user/sign.do": return s.sign(t);
            case "/v001/common/sharedReward.do": return s.sharedReward(t, r);
            case "/v001/common/getBanner.json": return s.banners(r);
            case "/v001/content/contentTypeList.json": return s.types(r);
            case "/v001/common/openCityList.json": return s.cities(r);
            case "/v001/content/index.json": return s.index(t);
            case "/v001/content/indexPage.json": return s.indexPage(t, r);
            case "/v001/content/subjectIndex.json": return s.subjectIndex(t);
            case "/v001/content/subjectIndexPage.json": return s.subjectIndexPage(t, r);
            case "/v001/content/contentList.json": return s.contentList(t, r);
            case "/v001/content/contentDetail.json": return s.contentDetail(t, r);
            case "/v001/content/zhuanlanList.json": return s.columnList(t, r);
            case "/v001/content/zhuanlanDetail.json": return s.columnDetail(t, r);
            case "/v001/content/zhuanlanContentList.json": return s.columnContents(t, r);
            case "/v001/subject/subjectList.json": return s.subjectList(t, r);
            case "/v001/subject/subjectDetail.json": return s.subjectDetail(t, r);
            case "/v001/user/collection.do": return s.collection(t, r);
            case "/v001/user/myCollection.json": return s.myCollection(t, r);
            case "/v001/user/subscribe.do": return s.subscribe(t, r);
            case "/v001/user/mySubscribe.json": return s.mySubscribe(t, r);
            case "/v001/msg/classList.json": return s.classList(t);
            case "/v001/user/joinClass.do": return s.joinClass(t, r);
            case "/v001/msg/msgList.json": return s.msgList(t, r);
            case "/v001/msg/resetMsg.do": return s.resetMsg(t);
            case "/v001/common/activitySignUp.do": return s.signUp(t, r);
            case "/v001/order/addOrder.do": return s.addOrder(t, r);
            case "/v001/order/orderInfo.json": return s.orderInfo(t, r);
            case "/v001/order/cancelOrder.do": return s.cancelOrder(t, r);
            case "/v001/order/userProductState.json": return s.productState(t, r);
            case "/v001/user/mySubject.json": return s.mySubject(t, r);
            case "/v001/user/myActivity.json": return s.myActivity(t, r);
            case "/v001/pay/weChartPayOrder.do": return s.wechatPrepay(t, r);
            case "/v001/pay/aliPaySign.do": return s.alipaySign(t, r);
            case "/v001/pay/aliPayCallBack.do": return s.alipayNotify(r);
            default: return null;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
