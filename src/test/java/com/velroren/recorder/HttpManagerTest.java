package com.velroren.recorder;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Looper;

import com.example.androidutil.callback.HttpCallBackInterface;
import com.example.androidutil.manager.HttpManager;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/** HttpManager against a small local server that echoes each request, fails on /fail, breaks off on /cut. */
@RunWith(RobolectricTestRunner.class)
public class HttpManagerTest extends TestSupport {

	private HttpServer server;
	private String base;
	private String answer;

	@Before
	public void echoServer() throws Exception {
		RuntimeEnvironment.getApplication();
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			byte[] echo = (exchange.getRequestMethod() + " " + exchange.getRequestURI() + " "
					+ new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/fail") ? 500 : 200, echo.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(echo);
			}
		});
		server.createContext("/cut", exchange -> {
			exchange.sendResponseHeaders(200, 100);
			exchange.getResponseBody().write("abc".getBytes());
			exchange.getResponseBody().flush();
			exchange.close();
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@After
	public void stop() {
		server.stop(0);
	}

	private HttpCallBackInterface callBack() {
		answer = null;
		Thread main = Looper.getMainLooper().getThread();
		return new HttpCallBackInterface() {
			public void onSuccess(String result) {
				assertSame(main, Thread.currentThread());
				answer = "ok " + result;
			}

			public void onFailure(String result) {
				answer = "failed " + result;
			}
		};
	}

	private String answer() {
		waitFor(() -> answer != null);
		return answer;
	}

	@Test
	public void postFormsAndGetSendWhatTheirCallersGive() {
		HttpManager http = HttpManager.getInstance();
		http.post(base + "/form", callBack(), "a", "1", "b", "x y");
		assertEquals("ok POST /form a=1&b=x+y", answer());
		http.post(base + "/form", callBack(), new String[] { "p", "3" }, "a", "1");
		assertEquals("ok POST /form p=3&a=1", answer());
		http.post(base + "/form", "5", callBack(), "a", "1");
		assertEquals("ok POST /form page=5&a=1", answer());
		http.post(base + "/plain?x=1", callBack());
		assertEquals("ok GET /plain?x=1 ", answer());
		http.get(base + "/list/", callBack(), "3", "x y");
		assertEquals("ok GET /list/3_x+y.html ", answer());
		http.get(base + "/list", callBack());
		assertEquals("ok GET /list ", answer());
	}

	@Test
	public void failingStatusOrOddParametersReachOnFailure() {
		HttpManager.getInstance().post(base + "/fail", callBack(), "a", "1");
		assertEquals("failed ", answer());
		HttpManager.getInstance().post(base + "/form", callBack(), "a");
		assertEquals("failed ", answer());
		HttpManager.getInstance().post(base + "/cut", callBack());
		assertEquals("failed ", answer());
	}

	@Test
	public void addArraysParameterKeepsPairsInOrder() {
		HttpManager http = HttpManager.getInstance();
		assertArrayEquals(new String[] { "a", "1", "b", "2" }, http.addArraysParameter(new String[] { "a", "1" }, "b", "2"));
		assertArrayEquals(new String[] { "b", "2" }, http.addArraysParameter(null, "b", "2"));
	}
}
