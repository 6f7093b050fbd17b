/*
 * Tests how the JSON answer to a posted request is turned into onSuccess or onFailed, and which
 * headers and form fields go with each request. setUp runs a JDK HttpServer on a free port. It
 * records the x-auth-token header and the decoded form fields into seen, and it replies with
 * whatever answer holds; the fanyong.server property points the app at it. post clears both
 * outcomes, sends the request through OkGoUtil with a JsonCallBack that fills them, and waits
 * until one of them is set. Each test therefore sets answer, then posts, then asserts.
 */
package com.calronix.fanyong.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.calronix.fanyong.bean.UserInfo;
import com.calronix.fanyong.manager.UserManager;
import com.calronix.fanyong.util.SharedPrefs;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.BackendServer;
import okhttp3.OkHttpClient;
import runner.Phone;

/** The response rules every job rests on: OkGoUtil → OkGo → JsonCallBack → JsonConvert. */
@RunWith(RobolectricTestRunner.class)
public class JsonCallBackTest {

    private HttpServer fake;
    /**
     * The body returned to the next request; each test sets it before calling post.
     */
    private String answer;
    /**
     * Filled on every request and never cleared within a test, so keys from an earlier request
     * stay until they are overwritten.
     */
    private final Map<String, String> seen = new HashMap<>();
    /**
     * The msg of the latest successful post; this field and failure both stay null until a
     * callback runs.
     */
    private String success;
    private String failure;
    /**
     * The data of the latest successful answer.
     */
    private UserInfo user;

    @Before
    public void setUp() throws Exception {
        SharedPrefs.init(RuntimeEnvironment.getApplication());
        // Port 0 lets the OS pick a free port, and a backlog of 0 means the system default.
        fake = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        fake.createContext("/", exchange -> {
            // A request without the header stores null under "header".
            seen.put("header", exchange.getRequestHeaders().getFirst("x-auth-token"));
            String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            for (String pair : form.split("&")) {
                String[] kv = pair.split("=", 2);
                // A pair without "=" maps to an empty string, and an empty body yields a single
                // empty key with an empty value.
                seen.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
            // answer must be set before the request arrives, because the handler reads it
            // unconditionally.
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        fake.start();
        // The trailing slash lets relative paths such as user/getUserInfo be appended directly.
        System.setProperty("fanyong.server", "http://127.0.0.1:" + fake.getAddress().getPort() + "/");
    }

    @After
    public void tearDown() {
        fake.stop(0);
        System.clearProperty("fanyong.server");
    }

    private void post(String path, Map<String, String> params) {
        // Reset first so that the wait below reacts only to this request's callback.
        success = null;
        failure = null;
        OkGoUtil.getInstance().postRequest(path, params, new JsonCallBack<ResponseBean<UserInfo>>(RuntimeEnvironment.getApplication(), 1) {
            @Override
            public void onSuccess(Response<ResponseBean<UserInfo>> response) {
                user = response.body().data;
                success = response.body().msg;
            }

            @Override
            public void onFailed(Throwable e, String msg) {
                failure = msg;
            }
        });
        // The waitFor result is not checked; the asserts that follow fail instead if neither
        // callback ran.
        Phone.waitFor(() -> success != null || failure != null);
    }

    private void answer(String inner) {
        // Encodes the given text as a JSON string under data. For example, {"code":1} becomes
        // {"data":"{\"code\":1}"}, so the real envelope travels as an escaped string inside data.
        answer = "{\"data\":" + new Gson().toJson(inner) + "}";
    }

    @Test
    public void codeOneReachesOnSuccessWithItsData() {
        // This test uses the full backend instead of the fake and overrides the address set in
        // setUp; tearDown still clears the property.
        BackendServer server = BackendServer.start(0);
        System.setProperty("fanyong.server", server.baseUrl());
        try {
            Map<String, String> params = new HashMap<>();
            params.put("phoneNumber", "13800000001");
            params.put("passWord", "123456");
            params.put("regType", "1");
            params.put("code", "1234");
            post("user/userRegister", params);
            assertNull(failure);
            assertEquals("13800000001", user.getPhoneNumber());
            assertNotNull(user.getToken());

            post("user/userRegister", params);
            // Registering the same number a second time is refused, and failure carries the
            // server's own message.
            assertEquals("该手机号已注册", failure);
        } finally {
            server.stop();
        }
    }

    @Test
    public void otherCodesReachOnFailedWithTheirText() {
        answer("{\"code\":0,\"msg\":\"余额不足\",\"data\":null,\"min_id\":\"0\"}");
        post("withdrawal/apply", new HashMap<String, String>());
        // Code 0 fails with the msg that the server sent.
        assertEquals("余额不足", failure);

        answer("{\"code\":104,\"msg\":\"\",\"data\":null}");
        post("user/getUserInfo", new HashMap<String, String>());
        // Code 104 with an empty msg ends in the generic service-error text.
        assertEquals("服务异常", failure);

        answer("{\"code\":105,\"msg\":\"\",\"data\":null}");
        post("user/getUserInfo", new HashMap<String, String>());
        // Code 105 with an empty msg gives the same service-error text as 104.
        assertEquals("服务异常", failure);
    }

    @Test
    public void dataThatIsNotJsonIsAParseError() {
        answer("not json at all");
        post("user/getUserInfo", new HashMap<String, String>());
        // Text inside data that is not JSON gives the parse-error text.
        assertEquals("数据解析异常", failure);

        // Set directly with no data wrapper, so the whole body is not JSON and ends in the
        // service-error text instead.
        answer = "<html>502</html>";
        post("user/getUserInfo", new HashMap<String, String>());
        assertEquals("服务异常", failure);
    }

    @Test
    public void theSavedSessionAndTheCommonParamsAreSent() {
        UserInfo saved = new UserInfo();
        saved.setToken("token-7");
        saved.setUserId("7");
        // The saved session supplies the token and userId that are added to the request.
        UserManager.saveUserInfo(saved);
        answer("{\"code\":1,\"msg\":\"ok\",\"data\":null,\"min_id\":\"0\"}");

        Map<String, String> params = new HashMap<>();
        params.put("keyword", "连衣裙");
        post("search/searchKey", params);

        assertEquals("ok", success);
        assertEquals("token-7", seen.get("header"));
        // The token is sent both as the header and as a form field with the same name.
        assertEquals("token-7", seen.get("x-auth-token"));
        assertEquals("7", seen.get("userId"));
        assertEquals("1", seen.get("os"));
        assertEquals("ANDROID", seen.get("deviceType"));
        // Only the presence of imei is checked, not its value.
        assertTrue(seen.containsKey("imei"));
        assertEquals("连衣裙", seen.get("keyword"));

        UserManager.removeUserInfo(saved);
        post("search/searchKey", params);
        assertEquals("", seen.get("header"));
        // After the session is removed, the header and userId are still sent, but as empty
        // strings.
        assertEquals("", seen.get("userId"));
    }

    @Test
    public void withoutTheServerSettingTheSessionGoesToTheAppServerOverHttps() {
        // Without the property, the request goes to the app's built-in server, and only its scheme
        // is checked.
        System.clearProperty("fanyong.server");
        UserInfo saved = new UserInfo();
        saved.setToken("token-8");
        UserManager.saveUserInfo(saved);
        List<okhttp3.Request> sent = new ArrayList<>();
        // Replaces the shared OkGo client with one whose interceptor records each request and then
        // fails it. The request never reaches a network, and onFailed ends the wait in post.
        OkGo.getInstance().setOkHttpClient(new OkHttpClient.Builder().addInterceptor(chain -> {
            sent.add(chain.request());
            throw new IOException("offline");
        }).build());
        post("user/getUserInfo", new HashMap<String, String>());
        assertEquals("token-8", sent.get(0).header("x-auth-token"));
        assertEquals("https", sent.get(0).url().scheme());
    }
}
