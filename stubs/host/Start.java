// Stand-in for the server's start: does the host's part for the plug-in, and no more.
package host;

import java.io.File;

import org.bukkit.Server;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Starts the stand-in server with a world and the licence stand-in, loads the class that
 * plugin.yml names, enables it, and stops the server. What the plug-in prints and broadcasts goes
 * to the console as it happens.
 */
public class Start {

	public static void main(String[] args) throws Exception {
		LicenceServer licence = LicenceServer.start();
		licence.pointAt(new File("plugins/PracticePvP/config.yml"));
		Server server = Server.start("World");
		JavaPlugin plugin = server.loadPlugin();
		System.out.println("[Start] " + plugin.getClass().getSimpleName() + " enabled: " + plugin.isEnabled());
		server.stop();
		licence.stop();
		System.exit(0);
	}
}
