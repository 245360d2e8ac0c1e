// Stand-in for the server's API: the state of a block.
package org.bukkit.block;

/**
 * This has no members, unlike Bukkit's BlockState with its type, location and update().
 */
public class BlockState {
}
