// Stand-in for the server's API: a world of blocks and entities.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.util.Vector;

public class World {

	private final String name;
	private final Map<String, Block> blocks = new HashMap<String, Block>();
	private final List<Entity> entities = new ArrayList<Entity>();

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Block getBlockAt(int x, int y, int z) {
		String key = x + "," + y + "," + z;
		Block block = blocks.get(key);
		if (block == null) {
			block = new Block(this, x, y, z);
			blocks.put(key, block);
		}
		return block;
	}

	/**
	 * Ignores spread, which the real World uses to scatter the arrow's direction at random.
	 */
	public Arrow spawnArrow(Location location, Vector direction, float speed, float spread) {
		Arrow arrow = new Arrow(location, null, direction.clone().normalize().multiply(speed));
		entities.add(arrow);
		return arrow;
	}

	public List<Entity> getEntities() {
		return entities;
	}
}
