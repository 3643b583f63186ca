package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the two servers the app talks to, verify.example and update.example, which cannot
 * be had here. stubs/hosts points both names at 127.0.0.1, and this one server answers both on
 * /verification.php:
 * <ul>
 * <li>act=ver (activation): it stands in for a licence server and always refuses, answering
 * "failure" to every code.</li>
 * <li>act=version (update check), the version as a query or form field: when started with an APK
 * and a version newer than the one asked about, JSON with downurl, filesize and md5 of that file;
 * otherwise "{}", no update. The file itself is served at downurl, honouring a Range header.</li>
 * </ul>
 * By hand: java stubs/server/stub/StandInServer.java [port] [apk version]
 */
public class StandInServer {

	private final HttpServer server;
	private final File apk;
	private final int version;

	public StandInServer(int port, File apk, int version) throws IOException {
		this.apk = apk;
		this.version = version;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		if (apk != null && path.equals("/" + apk.getName())) {
			sendApk(exchange);
			return;
		}
		if (!path.equals("/verification.php")) {
			send(exchange, 404, "not found".getBytes(StandardCharsets.UTF_8));
			return;
		}
		Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
		params.putAll(parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
		String act = params.get("act");
		if ("ver".equals(act)) {
			send(exchange, 200, "failure".getBytes(StandardCharsets.UTF_8));
		} else if ("version".equals(act)) {
			String answer = "{}";
			if (apk != null && version > Integer.parseInt(params.getOrDefault("version", "0"))) {
				answer = "{\"version\":" + version + ",\"downurl\":\"http://" + exchange.getRequestHeaders().getFirst("Host")
						+ "/" + apk.getName() + "\",\"filesize\":" + apk.length() + ",\"md5\":\"" + md5(apk) + "\"}";
			}
			send(exchange, 200, answer.getBytes(StandardCharsets.UTF_8));
		} else {
			send(exchange, 400, "unknown act".getBytes(StandardCharsets.UTF_8));
		}
	}

	private void sendApk(HttpExchange exchange) throws IOException {
		long length = apk.length();
		long start = 0;
		String range = exchange.getRequestHeaders().getFirst("Range");
		if (range != null && range.startsWith("bytes=")) {
			String first = range.substring("bytes=".length(), range.indexOf('-'));
			start = first.isEmpty() ? 0 : Long.parseLong(first);
		}
		if (start >= length) {
			exchange.getResponseHeaders().set("Content-Range", "bytes */" + length);
			send(exchange, 416, new byte[0]);
			return;
		}
		byte[] body = new byte[(int) (length - start)];
		try (RandomAccessFile file = new RandomAccessFile(apk, "r")) {
			file.seek(start);
			file.readFully(body);
		}
		if (range != null) {
			exchange.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + (length - 1) + "/" + length);
		}
		send(exchange, range != null ? 206 : 200, body);
	}

	private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private static Map<String, String> parse(String form) throws IOException {
		Map<String, String> params = new HashMap<>();
		if (form != null && !form.isEmpty()) {
			for (String pair : form.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
				}
			}
		}
		return params;
	}

	private static String md5(File file) throws IOException {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(Files.readAllBytes(file.toPath()))) {
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (java.security.NoSuchAlgorithmException e) {
			throw new IOException(e);
		}
	}

	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 80;
		File apk = args.length > 2 ? new File(args[1]) : null;
		int version = args.length > 2 ? Integer.parseInt(args[2]) : 0;
		new StandInServer(port, apk, version);
		System.out.println("stand-in server on 127.0.0.1:" + port + (apk != null ? ", offering " + apk + " as version " + version : ""));
	}
}
