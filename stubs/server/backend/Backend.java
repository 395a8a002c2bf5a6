// Stands in for the app's backend: an HTTP server on 127.0.0.1 port 80, and HTTPS on port 443 with
// the self-signed certificate in stubs/server/backend.p12, which the JVM trusts through
// -Djavax.net.ssl.trustStore (stubs/hosts maps every host the app names here). It routes by the m and a query values, reads form fields from the query and
// the POST body, answers JSON (see State) and keeps its state in memory, seeded from
// stubs/server/seed.json (or the file named by -Dbackend.seed). It reads HTTP itself on a plain
// socket: com.sun.net.httpserver cannot route the app's "//index.php" (it takes it for a host name).
package backend;

import com.alibaba.fastjson.JSONObject;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

public class Backend {

	// Answered over HTTPS only: they carry passwords or the update address.
	private static final List<String> SECURE = Arrays.asList("Medicine/login", "Medicine/changePassword",
			"Download/checkAndriodVersion", "Download/updateAndriodVersion");

	private static ServerSocket socket;
	private static ServerSocket tlsSocket;
	private static ExecutorService pool;
	private static State state;

	/** Binds ports 80 and 443 with a fresh state read from the seed; does nothing when already running. */
	public static synchronized void start() {
		if (socket != null) {
			return;
		}
		try {
			state = new State(new File(System.getProperty("backend.seed", "stubs/server/seed.json")));
			socket = new ServerSocket();
			socket.setReuseAddress(true);
			socket.bind(new InetSocketAddress("127.0.0.1", 80), 50);
			KeyStore keys = KeyStore.getInstance("PKCS12");
			try (FileInputStream in = new FileInputStream("stubs/server/backend.p12")) {
				keys.load(in, "backend".toCharArray());
			}
			KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			kmf.init(keys, "backend".toCharArray());
			SSLContext tls = SSLContext.getInstance("TLS");
			tls.init(kmf.getKeyManagers(), null, null);
			tlsSocket = tls.getServerSocketFactory().createServerSocket();
			tlsSocket.setReuseAddress(true);
			tlsSocket.bind(new InetSocketAddress("127.0.0.1", 443), 50);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		pool = Executors.newCachedThreadPool();
		listen(socket);
		listen(tlsSocket);
	}

	private static void listen(final ServerSocket server) {
		pool.execute(new Runnable() {
			@Override
			public void run() {
				while (!server.isClosed()) {
					try {
						final Socket s = server.accept();
						pool.execute(new Runnable() {
							@Override
							public void run() {
								serve(s);
							}
						});
					} catch (IOException e) {
						return;
					}
				}
			}
		});
	}

	/** Releases ports 80 and 443; does nothing when not running. */
	public static synchronized void stop() {
		if (socket == null) {
			return;
		}
		try {
			socket.close();
			tlsSocket.close();
		} catch (IOException e) {
			// closed anyway
		}
		pool.shutdownNow();
		socket = null;
	}

	/** The last SMS code "sent" to this phone (registration, reset, doctor contract), or null. */
	public static String lastCode(String phone) {
		synchronized (state) {
			return state.codes.get(phone);
		}
	}

	public static void addPatient(String phone, String chatName) {
		synchronized (state) {
			state.addPatient(phone, chatName);
		}
	}

	/** A new open order of type 1 voice, 2 text (text) or 3 picture at lat/lng; returns its id. */
	public static String addOrder(String patientPhone, int type, String text, double lat, double lng) {
		synchronized (state) {
			return state.addOrder(patientPhone, type, text, 2, lat, lng).getString("id");
		}
	}

	/** Makes the pharmacy look logged in from another device, so the next login answers -2. */
	public static void markLoggedInElsewhere(String phone) {
		synchronized (state) {
			state.byPhone(phone).put("session", "another-device");
		}
	}

	public static void publishVersion(String version, String content, boolean must) {
		synchronized (state) {
			state.version.put("version", version);
			state.version.put("content", content);
			state.version.put("ismust", must);
		}
	}

	/** The pharmacy with this login phone (live object), or null. */
	public static JSONObject pharmacy(String phone) {
		synchronized (state) {
			return state.byPhone(phone);
		}
	}

	public static List<JSONObject> orders() {
		return copy(state.orders);
	}

	public static List<JSONObject> doctors() {
		return copy(state.doctors);
	}

	public static List<JSONObject> clerks() {
		return copy(state.clerks);
	}

	public static List<JSONObject> feedback() {
		return copy(state.feedback);
	}

	public static List<JSONObject> invitations() {
		return copy(state.invitations);
	}

	private static List<JSONObject> copy(List<JSONObject> list) {
		synchronized (state) {
			return new ArrayList<JSONObject>(list);
		}
	}

	// One request per connection, answered with "Connection: close".
	private static void serve(Socket s) {
		try {
			s.setSoTimeout(30000);
			InputStream in = new BufferedInputStream(s.getInputStream());
			String[] line = readLine(in).split(" ");
			int length = 0;
			for (String h = readLine(in); h.length() > 0; h = readLine(in)) {
				if (h.toLowerCase().startsWith("content-length:")) {
					length = Integer.parseInt(h.substring(15).trim());
				}
			}
			byte[] body = new byte[length];
			for (int n = 0; n < length;) {
				int r = in.read(body, n, length - n);
				if (r < 0) {
					throw new IOException("body cut short");
				}
				n += r;
			}
			int i = line[1].indexOf('?');
			String path = i < 0 ? line[1] : line[1].substring(0, i);
			Map<String, String> p = new HashMap<String, String>();
			parse(i < 0 ? null : line[1].substring(i + 1), p);
			parse(new String(body, "UTF-8"), p);
			String key = p.get("m") + "/" + p.get("a");
			System.out.println("[backend] " + line[0] + " " + path + " " + key);
			Object answer;
			synchronized (state) {
				answer = SECURE.contains(key) && !(s instanceof SSLSocket) ? null : path.endsWith(".apk") ? state.apk(path) : state.call(key, p);
			}
			OutputStream out = s.getOutputStream();
			if (answer instanceof JSONObject) {
				send(out, "200 OK", "application/json; charset=utf-8", ((JSONObject) answer).toJSONString().getBytes("UTF-8"));
			} else if (answer instanceof String) {
				send(out, "200 OK", "text/html; charset=utf-8", ((String) answer).getBytes("UTF-8"));
			} else if (answer instanceof byte[]) {
				byte[] b = (byte[]) answer;
				send(out, "200 OK", b.length > 1 && b[0] == (byte) 0x89 ? "image/png"
						: path.endsWith(".apk") ? "application/vnd.android.package-archive" : "image/jpeg", b);
			} else {
				send(out, "404 Not Found", "text/plain", "not found".getBytes("UTF-8"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				s.close();
			} catch (IOException e) {
				// gone
			}
		}
	}

	private static String readLine(InputStream in) throws IOException {
		StringBuilder sb = new StringBuilder();
		for (int c = in.read(); c != '\n'; c = in.read()) {
			if (c < 0) {
				throw new IOException("connection closed");
			}
			if (c != '\r') {
				sb.append((char) c);
			}
		}
		return sb.toString();
	}

	private static void parse(String s, Map<String, String> p) throws IOException {
		if (s == null || s.length() == 0) {
			return;
		}
		for (String pair : s.split("&")) {
			int i = pair.indexOf('=');
			if (i > 0) {
				p.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
			}
		}
	}

	private static void send(OutputStream out, String status, String type, byte[] b) throws IOException {
		out.write(("HTTP/1.1 " + status + "\r\nContent-Type: " + type + "\r\nContent-Length: " + b.length
				+ "\r\nConnection: close\r\n\r\n").getBytes("ISO-8859-1"));
		out.write(b);
		out.flush();
	}
}
