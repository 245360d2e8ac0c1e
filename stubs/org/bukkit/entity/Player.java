// Stand-in for the server's API: a player on the server.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scoreboard.Scoreboard;

public class Player extends Entity implements CommandSender, InventoryHolder, OfflinePlayer {

	private final String name;
	private final boolean playedBefore;
	private final PlayerInventory inventory = new PlayerInventory(this);
	private final List<String> messages = Collections.synchronizedList(new ArrayList<String>());
	private final Set<String> permissions = new HashSet<String>();
	private final Set<UUID> hidden = new HashSet<UUID>();
	private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<PotionEffectType, PotionEffect>();
	private boolean online = true;
	private boolean op;
	private double health = 20;
	private int foodLevel = 20;
	private int fireTicks;
	private GameMode gameMode = GameMode.SURVIVAL;
	private Inventory openInventory;
	private Scoreboard scoreboard;
	private Player killer;

	public Player(String name, UUID uniqueId, boolean playedBefore, Location location) {
		super(uniqueId, EntityType.PLAYER, location);
		this.name = name;
		this.playedBefore = playedBefore;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void sendMessage(String message) {
		messages.add(message);
	}

	/** Every message sent to this player, in order. */
	public List<String> getMessages() {
		synchronized (messages) {
			return new ArrayList<String>(messages);
		}
	}

	@Override
	public boolean isOp() {
		return op;
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	@Override
	public boolean hasPermission(String permission) {
		return op || permissions.contains(permission.toLowerCase());
	}

	public void setPermission(String permission, boolean value) {
		if (value) {
			permissions.add(permission.toLowerCase());
		} else {
			permissions.remove(permission.toLowerCase());
		}
	}

	public boolean isOnline() {
		return online;
	}

	public void setOnline(boolean online) {
		this.online = online;
	}

	public boolean hasPlayedBefore() {
		return playedBefore;
	}

	@Override
	public PlayerInventory getInventory() {
		return inventory;
	}

	/**
	 * Does nothing in this stub, while Bukkit resends the inventory to the client.
	 */
	public void updateInventory() {
	}

	/** The stack in the held slot, air when it is empty. */
	public ItemStack getItemInHand() {
		ItemStack item = inventory.getItem(inventory.getHeldItemSlot());
		return item != null ? item : new ItemStack(Material.AIR);
	}

	public void openInventory(Inventory inventory) {
		closeInventory();
		openInventory = inventory;
	}

	public void closeInventory() {
		if (openInventory != null) {
			Bukkit.getServer().callEvent(new InventoryCloseEvent(this));
			openInventory = null;
		}
	}

	/** The view of what this player has open; its top is null when no inventory is. */
	public InventoryView getOpenInventory() {
		return new InventoryView(openInventory);
	}

	public double getHealth() {
		return health;
	}

	/**
	 * Stores any value in this stub, while Bukkit throws when health is below zero or above the
	 * maximum.
	 */
	public void setHealth(double health) {
		this.health = health;
	}

	/**
	 * Fixed at 20 in this stub, while Bukkit returns the player's own maximum, which can be
	 * changed.
	 */
	public double getMaxHealth() {
		return 20;
	}

	public int getFoodLevel() {
		return foodLevel;
	}

	public void setFoodLevel(int foodLevel) {
		this.foodLevel = foodLevel;
	}

	public void setFireTicks(int fireTicks) {
		this.fireTicks = fireTicks;
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public void setGameMode(GameMode gameMode) {
		this.gameMode = gameMode;
	}

	public boolean addPotionEffect(PotionEffect effect) {
		effects.put(effect.getType(), effect);
		return true;
	}

	public Collection<PotionEffect> getActivePotionEffects() {
		return new ArrayList<PotionEffect>(effects.values());
	}

	public boolean hasPotionEffect(PotionEffectType type) {
		return effects.containsKey(type);
	}

	public void removePotionEffect(PotionEffectType type) {
		effects.remove(type);
	}

	public void hidePlayer(Player player) {
		hidden.add(player.getUniqueId());
	}

	public void showPlayer(Player player) {
		hidden.remove(player.getUniqueId());
	}

	public boolean canSee(Player player) {
		return !hidden.contains(player.getUniqueId());
	}

	/**
	 * Plays nothing in this stub, while Bukkit sends the sound to the player.
	 */
	public void playSound(Location location, Sound sound, float volume, float pitch) {
	}

	public Scoreboard getScoreboard() {
		return scoreboard;
	}

	public void setScoreboard(Scoreboard scoreboard) {
		this.scoreboard = scoreboard;
	}

	public Player getKiller() {
		return killer;
	}

	public void setKiller(Player killer) {
		this.killer = killer;
	}
}
