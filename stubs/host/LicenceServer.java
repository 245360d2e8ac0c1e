// Stand-in for the licence server that the plug-in asks: it listens on this machine and refuses every request (HTTP 403).
package host;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;

import org.bukkit.configuration.file.YamlConfiguration;

import com.sun.net.httpserver.HttpServer;

public class LicenceServer {

	private final HttpServer http;

	private LicenceServer(HttpServer http) {
		this.http = http;
	}

	public static LicenceServer start() throws IOException {
		HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		http.createContext("/", exchange -> {
			exchange.sendResponseHeaders(403, -1);
			exchange.close();
		});
		http.start();
		return new LicenceServer(http);
	}

	/** Points both of the plug-in's licence settings in its config.yml at this stand-in. */
	public void pointAt(File config) throws IOException {
		String address = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
		YamlConfiguration yml = YamlConfiguration.loadConfiguration(config);
		yml.set("PracticeAPIAddress", address + "licence-host.example/");
		yml.set("ArenasConfigAddress", address + "plugin.example/");
		yml.save(config);
	}

	public void stop() {
		http.stop(0);
	}
}
