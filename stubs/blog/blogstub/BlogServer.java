/*
 * Stand-in for the WordPress blog that the app reads: a small HTTP server on localhost that serves
 * the files of a folder (feeds, category feeds, comment feeds, the category list, images) at the
 * paths the app's settings name. A missing file answers 404.
 */
package blogstub;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class BlogServer {
	/** The port of R.string.blogurl and R.string.categoryurl. */
	public static final int PORT = 8787;
	/** The sample blog that ships beside this file. */
	public static final File SAMPLE = new File("stubs/blog/site");

	private static HttpServer server;
	private static volatile File root;

	/** Serves folder from now on, starting the server on the first call. */
	public static synchronized void serve(File folder) throws Exception {
		root = folder;
		if (server != null)
			return;
		server = HttpServer.create(new InetSocketAddress("localhost", PORT), 0);
		server.createContext("/", exchange -> {
			File file = new File(root, exchange.getRequestURI().getPath());
			byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : null;
			exchange.getResponseHeaders().set("Content-Type", file.getName().endsWith(".png") ? "image/png" : "application/rss+xml; charset=UTF-8");
			exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
			if (body != null) {
				try (OutputStream out = exchange.getResponseBody()) {
					out.write(body);
				}
			}
			exchange.close();
		});
		server.start();
	}
}
