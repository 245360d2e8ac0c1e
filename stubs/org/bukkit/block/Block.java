// Stand-in for the server's API: one block of a world.
package org.bukkit.block;

import java.util.ArrayList;
import java.util.Collection;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.inventory.ItemStack;

public class Block {

	private final World world;
	private final int x;
	private final int y;
	private final int z;
	private Material type = Material.AIR;
	private final Sign sign = new Sign();

	public Block(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Location getLocation() {
		return new Location(world, x, y, z);
	}

	public Material getType() {
		return type;
	}

	public void setType(Material type) {
		this.type = type;
	}

	public int getTypeId() {
		return type.getId();
	}

	public Block getRelative(BlockFace face, int distance) {
		return world.getBlockAt(x + face.getModX() * distance, y + face.getModY() * distance, z + face.getModZ() * distance);
	}

	/** A sign block gives its Sign, which keeps its lines; any other block a plain state. */
	public BlockState getState() {
		// Returns the block's one Sign itself, so setLine shows at once, whereas the real state is
		// a snapshot that needs update().
		return type == Material.SIGN_POST ? sign : new BlockState();
	}

	public Collection<ItemStack> getDrops() {
		Collection<ItemStack> drops = new ArrayList<ItemStack>();
		if (type != Material.AIR) {
			drops.add(new ItemStack(type));
		}
		return drops;
	}

	public boolean breakNaturally() {
		boolean broke = type != Material.AIR;
		type = Material.AIR;
		return broke;
	}
}
