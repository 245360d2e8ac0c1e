/*
 * Runs the lobby and kit-editor side of a practice-PvP server by reacting to player events.
 * Right-clicking named hotbar items in the air creates or disbands a party, leaves a queue or
 * spectator mode, or opens a ranked, unranked or kit-edit menu; onInventoryClick recognises each
 * menu by its title and acts on the clicked icon. A kit edit has a fixed order: a book picked in
 * the edit menu stores the player's kit type and return location and adds them to editing; the
 * enchanted book then loads that kit and marks the player in clicked; a save sign writes the
 * inventory through saveInventory and removePlayer restores the lobby hotbar. While a player is in
 * editing, the damage, splash, consume, drop and interact handlers cancel most of what they do.
 */
package me.SysaRia.Listeners;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import me.SysaRia.GameTypes.KitType;
import me.SysaRia.GameTypes.TeamModes;
import me.SysaRia.Matches.ArenaManager;
import me.SysaRia.Matches.Kit;
import me.SysaRia.Matches.SpectateManager;
import me.SysaRia.Party.Team;
import me.SysaRia.Party.TeamManager;
import me.SysaRia.PracticePvP;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.Sign;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockIgniteEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.PotionSplashEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Event handlers and static helpers for lobby items, queue menus and the kit editor. The static
 * maps and sets are shared with the static helpers saveInventory and removePlayer, while clicked
 * and hideFrom belong to this listener object, so itemInteract and onInteract see the same clicked
 * set only because both run on the same instance.
 */
public class onClick implements Listener {
	/**
	 * Kit type each editing player is working on, set when a book is picked in the edit menu. The
	 * save sign uses it to build the key "<uuid>.<KITTYPE>" in the edits file, so an entry must
	 * exist for every player in editing when the sign is used. removePlayer and onLeave remove it.
	 */
	public static HashMap<UUID, KitType> editor = new HashMap<UUID, KitType>();
	/**
	 * Players currently in the kit editor. Membership is what makes onDamage, onSplash, onEat,
	 * onDrop and onInteract cancel their events and what enables the armour-slot check in
	 * onInventoryClick. It is static so the static removePlayer can take a player out of it.
	 */
	public static HashSet<UUID> editing = new HashSet<UUID>();
	/**
	 * Keyed by player UUID; onLeave drops the quitting player's entry.
	 */
	private HashMap<UUID, HashSet<UUID>> hideFrom = new HashMap<UUID, HashSet<UUID>>();
	/**
	 * Where each player stood when their edit started, stored before the teleport to the editor.
	 * removePlayer teleports the player back to this location, so an entry has to be present
	 * before removePlayer is called. A new edit overwrites the old entry.
	 */
	private static HashMap<UUID, Location> loc = new HashMap<UUID, Location>();
	/**
	 * Players who have loaded a kit with the enchanted book during this edit. A save sign only
	 * saves for players in this set. A player leaves it when a new edit starts, so a load from an
	 * earlier edit does not count.
	 */
	private HashSet<UUID> clicked = new HashSet<UUID>();
	public Kit kit = new Kit();
	public Map<Team, TeamModes> inGame = new HashMap<Team, TeamModes>();
    public Map<Team, Map<Integer, UUID>> inGameTeams = new HashMap<Team, Map<Integer, UUID>>();
	
	/**
	 * Last ranked menu created by any player. onInventoryClick recognises a ranked menu by its
	 * title, so a menu stays usable after someone else opens a newer one.
	 */
	public static Inventory elo;
	/**
	 * Unranked counterpart of elo, recognised by its title the same way.
	 */
	public static Inventory noElo;
	
	/**
	 * Only the player taking damage is checked, never the attacker. The two checks are
	 * independent, so a player who is editing or waiting in ArenaManager takes no damage from
	 * entities, and either condition alone is enough to cancel.
	 */
	@EventHandler
	public void onDamage(EntityDamageByEntityEvent e) {
		if (e.getEntity() instanceof Player) {
			if (editing.contains(((Player) e.getEntity()).getUniqueId())) {
				e.setCancelled(true);
			}
			if (ArenaManager.getManager().waiting.contains(((Player) e.getEntity()).getUniqueId())) {
				e.setCancelled(true);
			}
		}
	}
	
	/**
	 * Each hotbar item is rebuilt on every call and compared with ItemStack.equals, which compares
	 * type, amount, data and meta. A held item therefore matches only when its display name,
	 * including colour codes and spacing, is exactly the one built here. The names must stay
	 * identical to the ones given out in removePlayer and tested in onDrop, or clicks and drop
	 * protection stop working. Item clicks react only to RIGHT_CLICK_AIR, and the save sign only
	 * to RIGHT_CLICK_BLOCK.
	 */
	@EventHandler
	public void itemInteract(PlayerInteractEvent e) {
		ItemStack rankedItem = new ItemStack(Material.DIAMOND_SWORD);
		ItemMeta rankedMeta = rankedItem.getItemMeta();
		rankedMeta.setDisplayName(ChatColor.AQUA + "" + ChatColor.BOLD + "Ranked Queue" + ChatColor.GRAY + " (Right Click)");
		rankedItem.setItemMeta(rankedMeta);
		
		ItemStack unRankedItem = new ItemStack(Material.IRON_SWORD);
		ItemMeta unRankedMeta = unRankedItem.getItemMeta();
		unRankedMeta.setDisplayName(ChatColor.GREEN + "" + ChatColor.BOLD + "Unranked Queue" + ChatColor.GRAY + " (Right Click)");
		unRankedItem.setItemMeta(unRankedMeta);
		
		ItemStack createItem = new ItemStack(Material.NETHER_STAR);
		ItemMeta createMeta = createItem.getItemMeta();
		createMeta.setDisplayName(ChatColor.BLUE + "" + ChatColor.BOLD + "CREATE Party" + ChatColor.GRAY + " (Right Click)");
		createItem.setItemMeta(createMeta);
		
		// Creating a party clears the whole inventory and armour first, so the lobby items are
		// replaced by the party items rather than mixed with them.
		if (e.getAction() == Action.RIGHT_CLICK_AIR) {
			if (e.getItem().equals(createItem)) {
				e.getPlayer().getInventory().clear();
				e.getPlayer().getInventory().setArmorContents(null);
				
				// This disband item must keep the same name and colours as the one rebuilt at the
				// end of this handler and in onIgnite, because both compare against it with
				// equals.
				ItemStack disbandItem = new ItemStack(Material.FIREBALL);
				ItemMeta disbandMeta = disbandItem.getItemMeta();
				disbandMeta.setDisplayName(ChatColor.RED + "Disband Party " + ChatColor.GRAY + "(Right Click)");
				disbandItem.setItemMeta(disbandMeta);
				
				// The fights item is a NETHER_STAR like the create item, but its name differs, so
				// equals does not treat it as the create item on a later click.
				ItemStack fightsItem = new ItemStack(Material.NETHER_STAR);
				ItemMeta fightsMeta = fightsItem.getItemMeta();
				fightsMeta.setDisplayName(ChatColor.YELLOW + "Party Fights" + ChatColor.GRAY + "(Right Click)");
				fightsItem.setItemMeta(fightsMeta);
				
				ItemStack partiesItem = new ItemStack(Material.NAME_TAG);
				ItemMeta partiesMeta = partiesItem.getItemMeta();
				partiesMeta.setDisplayName(ChatColor.YELLOW + "Other Parties " + ChatColor.GRAY + "(Right Click)");
				partiesItem.setItemMeta(partiesMeta);
				
				// The new Team is built around the clicking player's UUID and registered with the
				// TeamManager singleton before the party items go into slots 0, 7 and 8.
				Team t = new Team(e.getPlayer().getUniqueId());
				TeamManager.getManager().addTeam(t);
				
				System.out.println(TeamManager.getManager().toString());
				
				e.getPlayer().getInventory().setItem(0, disbandItem);
				e.getPlayer().getInventory().setItem(7, fightsItem);
				e.getPlayer().getInventory().setItem(8, partiesItem);
				// updateInventory resends the whole inventory to the client so that the cleared
				// slots and new items show at once.
				e.getPlayer().updateInventory();
				
				// Messages are read from the msg config and '&' colour codes are turned into real
				// colour codes before the plugin prefix is added.
				String msg = ChatColor.translateAlternateColorCodes('&', PracticePvP.msg.getString("PartyCreated"));
				e.getPlayer().sendMessage(PracticePvP.prefix + " " + msg);
			}
		}
		
		if (e.getAction() == Action.RIGHT_CLICK_AIR) {
			if (e.getItem().equals(rankedItem)) {
				// The ranked queue requires enough unranked wins, read from statsConfig under
				// "UnRankedWins.<uuid>"; getInt gives 0 for a player with no entry. For example,
				// with MinUnRankedWins at 10 and a player holding 4 wins, the player gets
				// NotEnoughRanked with %REQ% set to 10 and %WINS% set to 4, and the handler
				// returns without opening a menu. The PracticePvP.RankedBypass permission skips
				// the check entirely.
				if (PracticePvP.statsConfig.getInt("UnRankedWins." + String.valueOf(e.getPlayer().getUniqueId())) < PracticePvP.configYml.getInt("MinUnRankedWins") && !e.getPlayer().hasPermission("PracticePvP.RankedBypass")) {
					String m = ChatColor.translateAlternateColorCodes('&', PracticePvP.msg.getString("NotEnoughRanked"));
					m = m.replace("%REQ%", String.valueOf(PracticePvP.configYml.getInt("MinUnRankedWins")));
					m = m.replace("%WINS%", String.valueOf(PracticePvP.statsConfig.getInt("UnRankedWins." + String.valueOf(e.getPlayer().getUniqueId()))));
					e.getPlayer().sendMessage(PracticePvP.prefix + " " + m);
					// Returning here also skips every later check in this handler for the same
					// event, which is harmless because the held item is known to be the ranked
					// sword.
					return;
				}
				// Each open creates a new 18-slot menu and overwrites the static elo field.
				// Because addItem fills the first empty slot, an icon's position depends on which
				// kits are enabled: with only NODEBUFF and UHC ranked, they land in slots 0 and 1.
				// All fourteen icons built below fit in the two rows.
				elo = Bukkit.createInventory(null, 18, ChatColor.BLUE + "Select a Ranked Queue");
				
				// A kit shows up only when its Kits.<KIT>.Ranked flag is true in the config. The
				// queue and game counts in the lore are a snapshot taken when the menu opens and
				// do not update while it stays open.
				if (PracticePvP.configYml.getBoolean("Kits.NODEBUFF.Ranked")) {
					// The potion's data value sets its look. onInventoryClick matches this icon
					// only by material and display name, so the data value plays no part in
					// matching, and the No Debuff and Debuff potions are told apart only by their
					// names.
					ItemStack icon = new ItemStack(Material.POTION, 1, (short) 16421);
					ItemMeta meta1 = icon.getItemMeta();
					meta1.setDisplayName(ChatColor.BLUE + "No Debuff");
					List<String> lore1 = new ArrayList<String>();
					lore1.add(ChatColor.GRAY + "Sharpness II");
					lore1.add(ChatColor.GRAY + "Protection II");
					lore1.add(ChatColor.YELLOW + "In Queue: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getInQueue(KitType.NODEBUFF, true)));
					lore1.add(ChatColor.YELLOW + "In Game: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getPlayersInGame(KitType.NODEBUFF, true)));
					meta1.setLore(lore1);
					icon.setItemMeta(meta1);
					elo.addItem(icon);
				}
				if (PracticePvP.configYml.getBoolean("Kits.DEBUFF.Ranked")) {
					ItemStack icon = new ItemStack(Material.POTION, 1, (short) 16388);
					ItemMeta meta1 = icon.getItemMeta();
					meta1.setDisplayName(ChatColor.BLUE + "Debuff");
					List<String> lore1 = new ArrayList<String>();
					lore1.add(ChatColor.GRAY + "Sharpness II");
					lore1.add(ChatColor.GRAY + "Protection II");
					lore1.add(ChatColor.YELLOW + "In Queue: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getInQueue(KitType.DEBUFF, true)));
					lore1.add(ChatColor.YELLOW + "In Game: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getPlayersInGame(KitType.DEBUFF, true)));
					meta1.setLore(lore1);
					icon.setItemMeta(meta1);
					elo.addItem(icon);
				}
				if (PracticePvP.configYml.getBoolean("Kits.IRONAXE.Ranked")) {
					ItemStack icon = new ItemStack(Material.IRON_AXE);
					ItemMeta meta1 = icon.getItemMeta();
					meta1.setDisplayName(ChatColor.BLUE + "Axe PVP");
					icon.addEnchantment(Enchantment.DAMAGE_ALL, 1);
					List<String> lore1 = new ArrayList<String>();
					lore1.add(ChatColor.GRAY + "Sharpness I");
					lore1.add(ChatColor.YELLOW + "In Queue: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getInQueue(KitType.IRONAXE, true)));
					lore1.add(ChatColor.YELLOW + "In Game: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getPlayersInGame(KitType.IRONAXE, true)));
					meta1.setLore(lore1);
					icon.setItemMeta(meta1);
					elo.addItem(icon);
				}
				if (PracticePvP.configYml.getBoolean("Kits.ARCHER.Ranked")) {
					ItemStack icon = new ItemStack(Material.BOW);
					ItemMeta meta1 = icon.getItemMeta();
					meta1.setDisplayName(ChatColor.BLUE + "Archer");
					List<String> lore1 = new ArrayList<String>();
					lore1.add(ChatColor.YELLOW + "In Queue: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getInQueue(KitType.ARCHER, true)));
					lore1.add(ChatColor.YELLOW + "In Game: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getPlayersInGame(KitType.ARCHER, true)));
					meta1.setLore(lore1);
					icon.setItemMeta(meta1);
					elo.addItem(icon);
				}
				if (PracticePvP.configYml.getBoolean("Kits.VANILLA.Ranked")) {
					ItemStack icon = new ItemStack(Material.DIAMOND_SWORD);
					ItemMeta meta1 = icon.getItemMeta();
					meta1.setDisplayName(ChatColor.BLUE + "Vanilla");
					List<String> lore1 = new ArrayList<String>();
					lore1.add(ChatColor.YELLOW + "In Queue: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getInQueue(KitType.VANILLA, true)));
					lore1.add(ChatColor.YELLOW + "In Game: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getPlayersInGame(KitType.VANILLA, true)));
					meta1.setLore(lore1);
					icon.setItemMeta(meta1);
					elo.addItem(icon);
				}
				if (PracticePvP.configYml.getBoolean("Kits.GAPPLE.Ranked")) {
					// Gapple and UHC icons are both GOLDEN_APPLE with different data values.
					// isKitIcon ignores data and compares only type and display name, so the names
					// are what keep the two kits apart.
					ItemStack icon = new ItemStack(Material.GOLDEN_APPLE, 1, (short) 1);
					ItemMeta meta1 = icon.getItemMeta();
					meta1.setDisplayName(ChatColor.BLUE + "Gapple");
					List<String> lore1 = new ArrayList<String>();
					lore1.add(ChatColor.YELLOW + "In Queue: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getInQueue(KitType.GAPPLE, true)));
					lore1.add(ChatColor.YELLOW + "In Game: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getPlayersInGame(KitType.GAPPLE, true)));
					meta1.setLore(lore1);
					icon.setItemMeta(meta1);
					elo.addItem(icon);
				}
				if (PracticePvP.configYml.getBoolean("Kits.NOENCHANTS.Ranked")) {
					ItemStack icon = new ItemStack(Material.ENCHANTMENT_TABLE);
					ItemMeta meta1 = icon.getItemMeta();
					meta1.setDisplayName(ChatColor.BLUE + "NoEnchants");
					List<String> lore1 = new ArrayList<String>();
					lore1.add(ChatColor.YELLOW + "In Queue: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getInQueue(KitType.NOENCHANTS, true)));
					lore1.add(ChatColor.YELLOW + "In Game: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getPlayersInGame(KitType.NOENCHANTS, true)));
					meta1.setLore(lore1);
					icon.setItemMeta(meta1);
					elo.addItem(icon);
				}
				if (PracticePvP.configYml.getBoolean("Kits.IRON.Ranked")) {
					ItemStack icon = new ItemStack(Material.IRON_CHESTPLATE);
					ItemMeta meta1 = icon.getItemMeta();
					meta1.setDisplayName(ChatColor.BLUE + "Iron PVP");
					List<String> lore1 = new ArrayList<String>();
					lore1.add(ChatColor.YELLOW + "In Queue: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getInQueue(KitType.IRON, true)));
					lore1.add(ChatColor.YELLOW + "In Game: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getPlayersInGame(KitType.IRON, true)));
					meta1.setLore(lore1);
					icon.setItemMeta(meta1);
					elo.addItem(icon);
				}
				if (PracticePvP.configYml.getBoolean("Kits.SOUPHARDCORE.Ranked")) {
					ItemStack icon = new ItemStack(Material.STONE_SWORD);
					ItemMeta meta1 = icon.getItemMeta();
					meta1.setDisplayName(ChatColor.BLUE + "Soup Hardcore");
					List<String> lore1 = new ArrayList<String>();
					lore1.add(ChatColor.YELLOW + "In Queue: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getInQueue(KitType.SOUPHARDCORE, true)));
					lore1.add(ChatColor.YELLOW + "In Game: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getPlayersInGame(KitType.SOUPHARDCORE, true)));
					meta1.setLore(lore1);
					icon.setItemMeta(meta1);
					elo.addItem(icon);
				}
				if (PracticePvP.configYml.getBoolean("Kits.SOUPREFILL.Ranked")) {
					ItemStack icon = new ItemStack(Material.MUSHROOM_SOUP);
					ItemMeta meta1 = icon.getItemMeta();
					meta1.setDisplayName(ChatColor.BLUE + "Soup Refill");
					// addUnsafeEnchantment is used because addEnchantment rejects an enchantment
					// that the item type cannot normally carry, such as Unbreaking on soup.
					icon.addUnsafeEnchantment(Enchantment.DURABILITY, 3);
					List<String> lore1 = new ArrayList<String>();
					lore1.add(ChatColor.GRAY + "Unbreaking III");
					lore1.add(ChatColor.YELLOW + "In Queue: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getInQueue(KitType.SOUPREFILL, true)));
					lore1.add(ChatColor.YELLOW + "In Game: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getPlayersInGame(KitType.SOUPREFILL, true)));
					meta1.setLore(lore1);
					icon.setItemMeta(meta1);
					elo.addItem(icon);
				}
				if (PracticePvP.configYml.getBoolean("Kits.MCSG.Ranked")) {
					ItemStack icon = new ItemStack(Material.FISHING_ROD);
					ItemMeta meta1 = icon.getItemMeta();
					meta1.setDisplayName(ChatColor.BLUE + "MCSG");
					List<String> lore1 = new ArrayList<String>();
					lore1.add(ChatColor.YELLOW + "In Queue: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getInQueue(KitType.MCSG, true)));
					lore1.add(ChatColor.YELLOW + "In Game: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getPlayersInGame(KitType.MCSG, true)));
					meta1.setLore(lore1);
					icon.setItemMeta(meta1);
					elo.addItem(icon);
				}
				if (PracticePvP.configYml.getBoolean("Kits.UHC.Ranked")) {
					ItemStack icon = new ItemStack(Material.GOLDEN_APPLE);
					ItemMeta meta1 = icon.getItemMeta();
					meta1.setDisplayName(ChatColor.BLUE + "UHC");
					List<String> lore1 = new ArrayList<String>();
					lore1.add(ChatColor.YELLOW + "In Queue: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getInQueue(KitType.UHC, true)));
					lore1.add(ChatColor.YELLOW + "In Game: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getPlayersInGame(KitType.UHC, true)));
					meta1.setLore(lore1);
					icon.setItemMeta(meta1);
					elo.addItem(icon);
				}
				if (PracticePvP.configYml.getBoolean("Kits.ADVUHC.Ranked")) {
					ItemStack icon = new ItemStack(Material.DIAMOND_HELMET);
					icon.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 2);
					ItemMeta meta1 = icon.getItemMeta();
					meta1.setDisplayName(ChatColor.BLUE + "AdvUHC");
					List<String> lore1 = new ArrayList<String>();
					lore1.add(ChatColor.YELLOW + "In Queue: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getInQueue(KitType.ADVUHC, true)));
					lore1.add(ChatColor.YELLOW + "In Game: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getPlayersInGame(KitType.ADVUHC, true)));
					meta1.setLore(lore1);
					icon.setItemMeta(meta1);
					elo.addItem(icon);
				}
				if (PracticePvP.configYml.getBoolean("Kits.BUILDUHC.Ranked")) {
					ItemStack icon = new ItemStack(Material.LAVA_BUCKET);
					ItemMeta meta1 = icon.getItemMeta();
					meta1.setDisplayName(ChatColor.BLUE + "BuildUHC");
					List<String> lore1 = new ArrayList<String>();
					lore1.add(ChatColor.YELLOW + "In Queue: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getInQueue(KitType.BUILDUHC, true)));
					lore1.add(ChatColor.YELLOW + "In Game: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getPlayersInGame(KitType.BUILDUHC, true)));
					meta1.setLore(lore1);
					icon.setItemMeta(meta1);
					elo.addItem(icon);
				}
				// The player is shown the exact inventory object now held in elo. Any later click
				// on it is routed by title, not by object identity.
				e.getPlayer().openInventory(elo);
			}
		}
		
		if (e.getAction() == Action.RIGHT_CLICK_AIR) {
			// The unranked menu has no win requirement. It reads the Kits.<KIT>.UnRanked flags
			// instead and asks ArenaManager for unranked counts by passing false.
			if (e.getItem().equals(unRankedItem)) {
				// The title must be exactly the string onInventoryClick checks for the unranked
				// menu, including the colour prefix and hyphen.
				noElo = Bukkit.createInventory(null, 18, ChatColor.BLUE + "Select a Un-Ranked Queue");
				if (PracticePvP.configYml.getBoolean("Kits.NODEBUFF.UnRanked")) {
					ItemStack icon = new ItemStack(Material.POTION, 1, (short) 16421);
					ItemMeta meta1 = icon.getItemMeta();
					meta1.setDisplayName(ChatColor.BLUE + "No Debuff");
					List<String> lore1 = new ArrayList<String>();
					lore1.add(ChatColor.GRAY + "Sharpness II");
					lore1.add(ChatColor.GRAY + "Protection II");
					lore1.add(ChatColor.YELLOW + "In Queue: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getInQueue(KitType.NODEBUFF, false)));
					lore1.add(ChatColor.YELLOW + "In Game: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getPlayersInGame(KitType.NODEBUFF, false)));
					meta1.setLore(lore1);
					icon.setItemMeta(meta1);
					noElo.addItem(icon);
				}
				if (PracticePvP.configYml.getBoolean("Kits.DEBUFF.UnRanked")) {
					ItemStack icon = new ItemStack(Material.POTION, 1, (short) 16388);
					ItemMeta meta1 = icon.getItemMeta();
					meta1.setDisplayName(ChatColor.BLUE + "Debuff");
					List<String> lore1 = new ArrayList<String>();
					lore1.add(ChatColor.GRAY + "Sharpness II");
					lore1.add(ChatColor.GRAY + "Protection II");
					lore1.add(ChatColor.YELLOW + "In Queue: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getInQueue(KitType.DEBUFF, false)));
					lore1.add(ChatColor.YELLOW + "In Game: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getPlayersInGame(KitType.DEBUFF, false)));
					meta1.setLore(lore1);
					icon.setItemMeta(meta1);
					noElo.addItem(icon);
				}
				if (PracticePvP.configYml.getBoolean("Kits.IRONAXE.UnRanked")) {
					ItemStack icon = new ItemStack(Material.IRON_AXE);
					ItemMeta meta1 = icon.getItemMeta();
					meta1.setDisplayName(ChatColor.BLUE + "Axe PVP");
					icon.addEnchantment(Enchantment.DAMAGE_ALL, 1);
					List<String> lore1 = new ArrayList<String>();
					lore1.add(ChatColor.GRAY + "Sharpness I");
					lore1.add(ChatColor.YELLOW + "In Queue: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getInQueue(KitType.IRONAXE, false)));
					lore1.add(ChatColor.YELLOW + "In Game: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getPlayersInGame(KitType.IRONAXE, false)));
					meta1.setLore(lore1);
					icon.setItemMeta(meta1);
					noElo.addItem(icon);
				}
				if (PracticePvP.configYml.getBoolean("Kits.ARCHER.UnRanked")) {
					ItemStack icon = new ItemStack(Material.BOW);
					ItemMeta meta1 = icon.getItemMeta();
					meta1.setDisplayName(ChatColor.BLUE + "Archer");
					List<String> lore1 = new ArrayList<String>();
					lore1.add(ChatColor.YELLOW + "In Queue: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getInQueue(KitType.ARCHER, false)));
					lore1.add(ChatColor.YELLOW + "In Game: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getPlayersInGame(KitType.ARCHER, false)));
					meta1.setLore(lore1);
					icon.setItemMeta(meta1);
					noElo.addItem(icon);
				}
				if (PracticePvP.configYml.getBoolean("Kits.VANILLA.UnRanked")) {
					ItemStack icon = new ItemStack(Material.DIAMOND_SWORD);
					ItemMeta meta1 = icon.getItemMeta();
					meta1.setDisplayName(ChatColor.BLUE + "Vanilla");
					List<String> lore1 = new ArrayList<String>();
					lore1.add(ChatColor.YELLOW + "In Queue: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getInQueue(KitType.VANILLA, false)));
					lore1.add(ChatColor.YELLOW + "In Game: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getPlayersInGame(KitType.VANILLA, false)));
					meta1.setLore(lore1);
					icon.setItemMeta(meta1);
					noElo.addItem(icon);
				}
				if (PracticePvP.configYml.getBoolean("Kits.GAPPLE.UnRanked")) {
					ItemStack icon = new ItemStack(Material.GOLDEN_APPLE, 1, (short) 1);
					ItemMeta meta1 = icon.getItemMeta();
					meta1.setDisplayName(ChatColor.BLUE + "Gapple");
					List<String> lore1 = new ArrayList<String>();
					lore1.add(ChatColor.YELLOW + "In Queue: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getInQueue(KitType.GAPPLE, false)));
					lore1.add(ChatColor.YELLOW + "In Game: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getPlayersInGame(KitType.GAPPLE, false)));
					meta1.setLore(lore1);
					icon.setItemMeta(meta1);
					noElo.addItem(icon);
				}
				if (PracticePvP.configYml.getBoolean("Kits.NOENCHANTS.UnRanked")) {
					ItemStack icon = new ItemStack(Material.ENCHANTMENT_TABLE);
					ItemMeta meta1 = icon.getItemMeta();
					meta1.setDisplayName(ChatColor.BLUE + "NoEnchants");
					List<String> lore1 = new ArrayList<String>();
					lore1.add(ChatColor.YELLOW + "In Queue: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getInQueue(KitType.NOENCHANTS, false)));
					lore1.add(ChatColor.YELLOW + "In Game: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getPlayersInGame(KitType.NOENCHANTS, false)));
					meta1.setLore(lore1);
					icon.setItemMeta(meta1);
					noElo.addItem(icon);
				}
				if (PracticePvP.configYml.getBoolean("Kits.IRON.UnRanked")) {
					ItemStack icon = new ItemStack(Material.IRON_CHESTPLATE);
					ItemMeta meta1 = icon.getItemMeta();
					meta1.setDisplayName(ChatColor.BLUE + "Iron PVP");
					List<String> lore1 = new ArrayList<String>();
					lore1.add(ChatColor.YELLOW + "In Queue: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getInQueue(KitType.IRON, false)));
					lore1.add(ChatColor.YELLOW + "In Game: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getPlayersInGame(KitType.IRON, false)));
					meta1.setLore(lore1);
					icon.setItemMeta(meta1);
					noElo.addItem(icon);
				}
				if (PracticePvP.configYml.getBoolean("Kits.SOUPHARDCORE.UnRanked")) {
					ItemStack icon = new ItemStack(Material.STONE_SWORD);
					ItemMeta meta1 = icon.getItemMeta();
					meta1.setDisplayName(ChatColor.BLUE + "Soup Hardcore");
					List<String> lore1 = new ArrayList<String>();
					lore1.add(ChatColor.YELLOW + "In Queue: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getInQueue(KitType.SOUPHARDCORE, false)));
					lore1.add(ChatColor.YELLOW + "In Game: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getPlayersInGame(KitType.SOUPHARDCORE, false)));
					meta1.setLore(lore1);
					icon.setItemMeta(meta1);
					noElo.addItem(icon);
				}
				if (PracticePvP.configYml.getBoolean("Kits.SOUPREFILL.UnRanked")) {
					ItemStack icon = new ItemStack(Material.MUSHROOM_SOUP);
					ItemMeta meta1 = icon.getItemMeta();
					meta1.setDisplayName(ChatColor.BLUE + "Soup Refill");
					icon.addUnsafeEnchantment(Enchantment.DURABILITY, 3);
					List<String> lore1 = new ArrayList<String>();
					lore1.add(ChatColor.GRAY + "Unbreaking III");
					lore1.add(ChatColor.YELLOW + "In Queue: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getInQueue(KitType.SOUPREFILL, false)));
					lore1.add(ChatColor.YELLOW + "In Game: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getPlayersInGame(KitType.SOUPREFILL, false)));
					meta1.setLore(lore1);
					icon.setItemMeta(meta1);
					noElo.addItem(icon);
				}
				if (PracticePvP.configYml.getBoolean("Kits.MCSG.UnRanked")) {
					ItemStack icon = new ItemStack(Material.FISHING_ROD);
					ItemMeta meta1 = icon.getItemMeta();
					meta1.setDisplayName(ChatColor.BLUE + "MCSG");
					List<String> lore1 = new ArrayList<String>();
					lore1.add(ChatColor.YELLOW + "In Queue: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getInQueue(KitType.MCSG, false)));
					lore1.add(ChatColor.YELLOW + "In Game: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getPlayersInGame(KitType.MCSG, false)));
					meta1.setLore(lore1);
					icon.setItemMeta(meta1);
					noElo.addItem(icon);
				}
				if (PracticePvP.configYml.getBoolean("Kits.UHC.UnRanked")) {
					ItemStack icon = new ItemStack(Material.GOLDEN_APPLE);
					ItemMeta meta1 = icon.getItemMeta();
					meta1.setDisplayName(ChatColor.BLUE + "UHC");
					List<String> lore1 = new ArrayList<String>();
					lore1.add(ChatColor.YELLOW + "In Queue: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getInQueue(KitType.UHC, false)));
					lore1.add(ChatColor.YELLOW + "In Game: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getPlayersInGame(KitType.UHC, false)));
					meta1.setLore(lore1);
					icon.setItemMeta(meta1);
					noElo.addItem(icon);
				}
				if (PracticePvP.configYml.getBoolean("Kits.ADVUHC.UnRanked")) {
					ItemStack icon = new ItemStack(Material.DIAMOND_HELMET);
					icon.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 2);
					ItemMeta meta1 = icon.getItemMeta();
					meta1.setDisplayName(ChatColor.BLUE + "AdvUHC");
					List<String> lore1 = new ArrayList<String>();
					lore1.add(ChatColor.YELLOW + "In Queue: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getInQueue(KitType.ADVUHC, false)));
					lore1.add(ChatColor.YELLOW + "In Game: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getPlayersInGame(KitType.ADVUHC, false)));
					meta1.setLore(lore1);
					icon.setItemMeta(meta1);
					noElo.addItem(icon);
				}
				if (PracticePvP.configYml.getBoolean("Kits.BUILDUHC.UnRanked")) {
					ItemStack icon = new ItemStack(Material.LAVA_BUCKET);
					ItemMeta meta1 = icon.getItemMeta();
					meta1.setDisplayName(ChatColor.BLUE + "BuildUHC");
					List<String> lore1 = new ArrayList<String>();
					lore1.add(ChatColor.YELLOW + "In Queue: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getInQueue(KitType.BUILDUHC, false)));
					lore1.add(ChatColor.YELLOW + "In Game: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getPlayersInGame(KitType.BUILDUHC, false)));
					meta1.setLore(lore1);
					icon.setItemMeta(meta1);
					noElo.addItem(icon);
				}
				e.getPlayer().openInventory(noElo);
			}
		}
		
		// This item is built from a numeric type id and data value. Since equals compares type,
		// data and name, only an item carrying exactly this id, data value and name counts as the
		// leave-queue item.
		ItemStack leaveQueue = new ItemStack(351, 1, (short) 14);
    	ItemMeta leaveQueueM = leaveQueue.getItemMeta();
    	leaveQueueM.setDisplayName(ChatColor.BLUE + "Leave Queue");
    	leaveQueue.setItemMeta(leaveQueueM);
		// p is reused by the kit-loading block further down, which passes it to the Kit give
		// methods.
		Player p = e.getPlayer();
		if (e.getAction() == Action.RIGHT_CLICK_AIR) {
			if (e.getItem().equals(leaveQueue)) {
				ArenaManager.getManager().leaveQueue(p);
			}
		}
		
		// The leave-spectator item is a NAME_TAG like the party's "Other Parties" item. Only the
		// name, including its colour, tells them apart.
		ItemStack spectating = new ItemStack(Material.NAME_TAG);
    	ItemMeta nms = spectating.getItemMeta();
    	nms.setDisplayName(ChatColor.YELLOW + "Leave Spectator");
    	spectating.setItemMeta(nms);
		
		if (e.getAction() == Action.RIGHT_CLICK_AIR) {
			if (e.getItem().equals(spectating)) {
				SpectateManager.getManager().removePlayer(e.getPlayer());
			}
		}
		
		// The edit menu is owned by the player and identified in onInventoryClick by its title. A
		// kit gets a book when it is enabled for ranked, unranked or both. Each book's name is
		// yellow plus the upper-case enum name, so stripping the colour gives back a valid
		// constant: KitType.NODEBUFF becomes a yellow "NODEBUFF" and strips back to "NODEBUFF".
		ItemStack editKits = new ItemStack(Material.BOOK);
		ItemMeta ekm = editKits.getItemMeta();
		ekm.setDisplayName(ChatColor.YELLOW + "Edit Default Kits");
		editKits.setItemMeta(ekm);
		if (e.getAction() == Action.RIGHT_CLICK_AIR) {
			if (e.getItem().equals(editKits)) {
				Inventory inv = Bukkit.createInventory(e.getPlayer(), 18, ChatColor.YELLOW + "" + ChatColor.BOLD + "Select A Kit To Edit:");
				
				for (KitType kit : KitType.values()) {
					if ((PracticePvP.configYml.getBoolean("Kits." + kit.toString().toUpperCase() + ".Ranked")) ||  (PracticePvP.configYml.getBoolean("Kits." + kit.toString().toUpperCase() + ".UnRanked"))) {
						ItemStack stack = new ItemStack(Material.BOOK);
						ItemMeta m = stack.getItemMeta();
						m.setDisplayName(ChatColor.YELLOW + "" + kit.toString().toUpperCase());
						stack.setItemMeta(m);
						inv.addItem(stack);
					}
				}
				e.getPlayer().openInventory(inv);
			}
		}
		
		// A save sign is any sign whose first line equals the translated SaveKitSignPrefix. onSign
		// writes exactly that text when a sign is placed with "[SaveKit]", and both places
		// translate the same config value the same way, so they stay equal. getClickedBlock is not
		// null for RIGHT_CLICK_BLOCK, so the block can be read without a check.
		if (e.getAction() == Action.RIGHT_CLICK_BLOCK) {
			if (e.getClickedBlock().getState() instanceof Sign) {
				if (((Sign) e.getClickedBlock().getState()).getLine(0).equals(ChatColor.translateAlternateColorCodes('&', PracticePvP.configYml.getString("SaveKitSignPrefix")))) {
					// Saving needs the player to be in clicked, meaning they loaded a kit with the
					// enchanted book during this edit. Otherwise they get SaveDenyOpen. A player
					// in clicked but not in editing gets no message and nothing is saved.
					if (clicked.contains(e.getPlayer().getUniqueId())) {
						if (editing.contains(e.getPlayer().getUniqueId())) {
						// The inventory goes into the edits file under the player's UUID followed
						// by the kit type, for example "<uuid>.NODEBUFF", which makes the saved
						// layout separate for each player and each kit. editor must hold an entry
						// for this player at this point, or toString would be called on null.
						onClick.saveInventory(e.getPlayer().getInventory(), PracticePvP.editsYml, e.getPlayer().getUniqueId() + "." + onClick.editor.get(e.getPlayer().getUniqueId()).toString());
						// Any error while writing the file is only printed. The player still gets
						// the SaveKit message and is taken out of the editor.
						try {
							PracticePvP.editsYml.save(PracticePvP.kitEdits);
						} catch (Exception er) {
							er.printStackTrace();
						}
						String m1 = ChatColor.translateAlternateColorCodes('&', PracticePvP.msg.getString("SaveKit"));
						e.getPlayer().sendMessage(PracticePvP.prefix + " " + m1);
						// removePlayer gives back the lobby hotbar, teleports the player to the
						// location stored when the edit began and takes them out of editing and
						// editor. clicked is left as it is and is cleared when the next edit
						// starts.
						onClick.removePlayer(e.getPlayer());
						}
					} else {
						String msg = ChatColor.translateAlternateColorCodes('&', PracticePvP.msg.getString("SaveDenyOpen"));
						e.getPlayer().sendMessage(PracticePvP.prefix + " " + msg);
					}
				}
			}
		}
		
		if (e.getItem() != null) {
			// A kit is loaded by left- or right-clicking the enchanted book in the air while
			// editing. The book's name is the one set when the edit began in onInventoryClick.
			if (editing.contains(e.getPlayer().getUniqueId()) && e.getItem().getType() == Material.ENCHANTED_BOOK && (e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.LEFT_CLICK_AIR)) {
				// kitType is null when the book carries no display name, and the next check skips
				// that case.
				String kitType = ChatColor.stripColor(e.getItem().getItemMeta().getDisplayName());
				if (kitType != null) {
					// The stripped name is compared case-insensitively with every KitType constant
					// before valueOf is called, so a book with any other name is ignored and
					// valueOf never throws. For example, a yellow "IRON" strips to "IRON",
					// lowercases to "iron", is found, and resolves to KitType.IRON.
					ArrayList<String> isKit = new ArrayList<String>();
					for (KitType kit1 : KitType.values()) {
						isKit.add(kit1.toString().toLowerCase());
					}
					if (isKit.contains(kitType.toLowerCase())) {
						KitType kit = KitType.valueOf(kitType.toUpperCase());
						if (editing.contains(e.getPlayer().getUniqueId())) {
							// Adding the player to clicked is what later lets the save sign accept
							// them. It also makes onInteract cancel most of their other clicks
							// from now on.
							clicked.add(e.getPlayer().getUniqueId());
						}
						// Clearing also removes the enchanted book, so what the player later saves
						// holds only the kit items in the order they arranged them.
						e.getPlayer().getInventory().clear();
						e.getPlayer().getInventory().setArmorContents(null);
						String m = ChatColor.translateAlternateColorCodes('&', PracticePvP.msg.getString("LoadKit"));
						m = m.replace("%TYPE%", kit.toString());
						e.getPlayer().sendMessage(PracticePvP.prefix + " " + m);
						
						// Only the branch for the chosen kit runs. A kit type without a branch
						// here leaves the player with an empty inventory after the clear above.
						Kit k = new Kit();
						if (kit.equals(KitType.BUILDUHC)) {
							k.giveBuild(p);
						}
						if (kit.equals(KitType.NODEBUFF)) {
							k.giveNoDebuff(p);
						}
						if (kit.equals(KitType.DEBUFF)) {
							k.giveDebuff(p);
						}
						if (kit.equals(KitType.VANILLA)) {
							k.giveVanilla(p);
						}
						if (kit.equals(KitType.IRON)) {
							k.giveIron(p);
						}
						if (kit.equals(KitType.ARCHER)) {
							k.giveArcher(p);
						}
						if (kit.equals(KitType.IRONAXE)) {
							k.giveIronAxe(p);
						}
						if (kit.equals(KitType.NOENCHANTS)) {
							k.giveNoEnchants(p);
						}
						if (kit.equals(KitType.GAPPLE)) {
							k.giveGapple(p);
						}
						if (kit.equals(KitType.SOUPHARDCORE)) {
							k.giveSoupHardcore(p);
						}
						if (kit.equals(KitType.SOUPREFILL)) {
							k.giveSoupRefill(p);
						}
						if (kit.equals(KitType.ADVUHC)) {
							k.giveADVUHC(p);
						}
						if (kit.equals(KitType.MCSG)) {
							k.giveMCSG(p);
						}
						if (kit.equals(KitType.UHC)) {
							k.giveUHC(p);
						}
						p.updateInventory();
					}
				}
			}
		}
		
    	// Disbanding looks up the clicking player's team with TeamManager and passes it to
    	// disband. The event is cancelled so the fireball is not used. onIgnite separately blocks
    	// fire lit by a held disband item.
    	ItemStack disbandItem = new ItemStack(Material.FIREBALL);
		ItemMeta disbandMeta = disbandItem.getItemMeta();
		disbandMeta.setDisplayName(ChatColor.RED + "Disband Party "  + ChatColor.GRAY + "(Right Click)");
		disbandItem.setItemMeta(disbandMeta);
		if (e.getAction() == Action.RIGHT_CLICK_AIR) {
			if (e.getItem().equals(disbandItem)) {
				TeamManager.getManager().disband(TeamManager.getManager().getTeam(e.getPlayer()));
				e.getPlayer().updateInventory();
				e.setCancelled(true);
			}
		}
	}
	
	/**
	 * Adds a book for each kit enabled for ranked or unranked play to the given inventory, using
	 * the same naming as the edit menu so that onInventoryClick's title and name checks accept
	 * these books as well. Items go into the first free slots, so the inventory must have room for
	 * every enabled kit.
	 */
	public void setInventory(Inventory inv) {
		for (KitType kit : KitType.values()) {
			if ((PracticePvP.configYml.getBoolean("Kits." + kit.toString().toUpperCase() + ".Ranked")) ||  (PracticePvP.configYml.getBoolean("Kits." + kit.toString().toUpperCase() + ".UnRanked"))) {
				ItemStack stack = new ItemStack(Material.BOOK);
				ItemMeta m = stack.getItemMeta();
				m.setDisplayName(ChatColor.YELLOW + "" + kit.toString().toUpperCase());
				stack.setItemMeta(m);
				inv.addItem(stack);
			}
		}
	}
	
	/**
	 * Whether a clicked stack is the given kit icon of a queue or duel menu. Type and name are
	 * compared and the lore is not, because its queue and game counts may have changed since the
	 * menu was opened.
	 */
	public static boolean isKitIcon(ItemStack clicked, ItemStack icon) {
		// The checks run left to right and stop early. A null stack returns false, and an empty
		// slot, whose type differs from every icon, fails the type test before either item's meta
		// is read. The icon argument always has a display name here, so equals is called on a
		// non-null string.
		return clicked != null && clicked.getType() == icon.getType() && icon.getItemMeta().getDisplayName().equals(clicked.getItemMeta().getDisplayName());
	}
	
	@EventHandler
	public void onInventoryClick(InventoryClickEvent e) {
		// The cast to Player assumes only players click inventories. This armour guard applies
		// only to players in the editor.
		if (editing.contains(((Player) e.getWhoClicked()).getUniqueId())) {
			if (e.getCurrentItem() != null) {
				Player p = (Player) e.getWhoClicked();
				if (p.getInventory().getArmorContents() != null) {
					ItemStack[] invE= p.getInventory().getArmorContents();
					for (ItemStack stacks : invE) {
						// Slots 37, 38 and 39 are blocked whatever item is in them, while slot 36
						// is blocked only when the clicked item equals one of the worn armour
						// pieces. The loop runs once per armour piece, so a click on 37 to 39
						// trips on the first pass, and break stops the player from getting the
						// message more than once per click.
						if ((e.getCurrentItem().equals(stacks) && e.getSlot() == 36) || e.getSlot() == 37 || e.getSlot() == 38 || e.getSlot() == 39) {
							e.setCancelled(true);
							// The inventory is closed and the player warned with KitEditNoArmor,
							// so armour cannot be moved while a kit is being arranged.
							p.playSound(p.getLocation(), Sound.ANVIL_LAND, 25, 25);
							p.closeInventory();
							String msg = ChatColor.translateAlternateColorCodes('&', PracticePvP.msg.getString("KitEditNoArmor"));
							p.sendMessage(PracticePvP.prefix + " " + msg);
							break;
						}
					}
				}
			}
		}
		// Matches every ranked menu by its title, see elo.
		if (e.getInventory().getTitle().equals(ChatColor.BLUE + "Select a Ranked Queue")) {
			// The reference items are matched with isKitIcon, by type and name. The lore holds
			// live counts, which may have changed between opening and clicking.
			ItemStack nodebuff = new ItemStack(Material.POTION, 1, (short) 16421);
			ItemMeta meta1 = nodebuff.getItemMeta();
			meta1.setDisplayName(ChatColor.BLUE + "No Debuff");
			List<String> lore1 = new ArrayList<String>();
			lore1.add(ChatColor.GRAY + "Sharpness II");
			lore1.add(ChatColor.GRAY + "Protection II");
			lore1.add(ChatColor.YELLOW + "In Queue: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getInQueue(KitType.NODEBUFF, true)));
			lore1.add(ChatColor.YELLOW + "In Game: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getPlayersInGame(KitType.NODEBUFF, true)));
			meta1.setLore(lore1);
			nodebuff.setItemMeta(meta1);
			
			ItemStack debuff = new ItemStack(Material.POTION, 1, (short) 16388);
			ItemMeta meta2 = debuff.getItemMeta();
			meta2.setDisplayName(ChatColor.BLUE + "Debuff");
			List<String> lore2 = new ArrayList<String>();
			lore2.add(ChatColor.GRAY + "Sharpness II");
			lore2.add(ChatColor.GRAY + "Protection II");
			lore2.add(ChatColor.YELLOW + "In Queue: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getInQueue(KitType.DEBUFF, true)));
			lore2.add(ChatColor.YELLOW + "In Game: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getPlayersInGame(KitType.DEBUFF, true)));
			meta2.setLore(lore2);
			debuff.setItemMeta(meta2);
			
			
			ItemStack axe = new ItemStack(Material.IRON_AXE);
			ItemMeta meta3 = axe.getItemMeta();
			meta3.setDisplayName(ChatColor.BLUE + "Axe PVP");
			axe.addEnchantment(Enchantment.DAMAGE_ALL, 1);
			List<String> lore3 = new ArrayList<String>();
			lore3.add(ChatColor.GRAY + "Sharpness I");
			lore3.add(ChatColor.YELLOW + "In Queue: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getInQueue(KitType.IRONAXE, true)));
			lore3.add(ChatColor.YELLOW + "In Game: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getPlayersInGame(KitType.IRONAXE, true)));
			meta3.setLore(lore3);
			axe.setItemMeta(meta3);
			
			ItemStack bow = new ItemStack(Material.BOW);
			ItemMeta meta4 = bow.getItemMeta();
			meta4.setDisplayName(ChatColor.BLUE + "Archer");
			List<String> lore4 = new ArrayList<String>();
			lore4.add(ChatColor.YELLOW + "In Queue: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getInQueue(KitType.ARCHER, true)));
			lore4.add(ChatColor.YELLOW + "In Game: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getPlayersInGame(KitType.ARCHER, true)));
			meta4.setLore(lore4);
			bow.setItemMeta(meta4);
			
			ItemStack vanilla = new ItemStack(Material.DIAMOND_SWORD);
			ItemMeta meta5 = vanilla.getItemMeta();
			meta5.setDisplayName(ChatColor.BLUE + "Vanilla");
			List<String> lore5 = new ArrayList<String>();
			lore5.add(ChatColor.YELLOW + "In Queue: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getInQueue(KitType.VANILLA, true)));
			lore5.add(ChatColor.YELLOW + "In Game: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getPlayersInGame(KitType.VANILLA, true)));
			meta5.setLore(lore5);
			vanilla.setItemMeta(meta5);
			
			ItemStack gapple = new ItemStack(Material.GOLDEN_APPLE, 1, (short) 1);
			ItemMeta meta6 = gapple.getItemMeta();
			meta6.setDisplayName(ChatColor.BLUE + "Gapple");
			List<String> lore6 = new ArrayList<String>();
			lore6.add(ChatColor.YELLOW + "In Queue: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getInQueue(KitType.GAPPLE, true)));
			lore6.add(ChatColor.YELLOW + "In Game: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getPlayersInGame(KitType.GAPPLE, true)));
			meta6.setLore(lore6);
			gapple.setItemMeta(meta6);
			
			ItemStack noenchants = new ItemStack(Material.ENCHANTMENT_TABLE);
			ItemMeta meta7 = noenchants.getItemMeta();
			meta7.setDisplayName(ChatColor.BLUE + "NoEnchants");
			List<String> lore7 = new ArrayList<String>();
			lore7.add(ChatColor.YELLOW + "In Queue: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getInQueue(KitType.NOENCHANTS, true)));
			lore7.add(ChatColor.YELLOW + "In Game: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getPlayersInGame(KitType.NOENCHANTS, true)));
			meta7.setLore(lore7);
			noenchants.setItemMeta(meta7);
			
			ItemStack ironpvp = new ItemStack(Material.IRON_CHESTPLATE);
			ItemMeta meta8 = ironpvp.getItemMeta();
			meta8.setDisplayName(ChatColor.BLUE + "Iron PVP");
			List<String> lore8 = new ArrayList<String>();
			lore8.add(ChatColor.YELLOW + "In Queue: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getInQueue(KitType.IRON, true)));
			lore8.add(ChatColor.YELLOW + "In Game: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getPlayersInGame(KitType.IRON, true)));
			meta8.setLore(lore8);
			ironpvp.setItemMeta(meta8);
			
			ItemStack soup = new ItemStack(Material.STONE_SWORD);
			ItemMeta meta9 = soup.getItemMeta();
			meta9.setDisplayName(ChatColor.BLUE + "Soup Hardcore");
			List<String> lore9 = new ArrayList<String>();
			lore9.add(ChatColor.YELLOW + "In Queue: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getInQueue(KitType.SOUPHARDCORE, true)));
			lore9.add(ChatColor.YELLOW + "In Game: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getPlayersInGame(KitType.SOUPHARDCORE, true)));
			meta9.setLore(lore9);
			soup.setItemMeta(meta9);
			
			ItemStack soupR = new ItemStack(Material.MUSHROOM_SOUP);
			ItemMeta meta10 = soupR.getItemMeta();
			meta10.setDisplayName(ChatColor.BLUE + "Soup Refill");
			soupR.addUnsafeEnchantment(Enchantment.DURABILITY, 3);
			List<String> lore10 = new ArrayList<String>();
			lore10.add(ChatColor.GRAY + "Unbreaking III");
			lore10.add(ChatColor.YELLOW + "In Queue: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getInQueue(KitType.SOUPREFILL, true)));
			lore10.add(ChatColor.YELLOW + "In Game: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getPlayersInGame(KitType.SOUPREFILL, true)));
			meta10.setLore(lore10);
			soupR.setItemMeta(meta10);
			
			ItemStack mcsg = new ItemStack(Material.FISHING_ROD);
			ItemMeta meta11 = mcsg.getItemMeta();
			meta11.setDisplayName(ChatColor.BLUE + "MCSG");
			List<String> lore11 = new ArrayList<String>();
			lore11.add(ChatColor.YELLOW + "In Queue: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getInQueue(KitType.MCSG, true)));
			lore11.add(ChatColor.YELLOW + "In Game: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getPlayersInGame(KitType.MCSG, true)));
			meta11.setLore(lore11);
			mcsg.setItemMeta(meta11);
			
			ItemStack uhc = new ItemStack(Material.GOLDEN_APPLE);
			ItemMeta meta12 = uhc.getItemMeta();
			meta12.setDisplayName(ChatColor.BLUE + "UHC");
			List<String> lore12 = new ArrayList<String>();
			lore12.add(ChatColor.YELLOW + "In Queue: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getInQueue(KitType.UHC, true)));
			lore12.add(ChatColor.YELLOW + "In Game: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getPlayersInGame(KitType.UHC, true)));
			meta12.setLore(lore12);
			uhc.setItemMeta(meta12);
			
			ItemStack advuhc = new ItemStack(Material.DIAMOND_HELMET);
			advuhc.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 2);
			ItemMeta meta13 = advuhc.getItemMeta();
			meta13.setDisplayName(ChatColor.BLUE + "AdvUHC");
			List<String> lore13 = new ArrayList<String>();
			lore13.add(ChatColor.YELLOW + "In Queue: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getInQueue(KitType.ADVUHC, true)));
			lore13.add(ChatColor.YELLOW + "In Game: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getPlayersInGame(KitType.ADVUHC, true)));
			meta13.setLore(lore13);
			advuhc.setItemMeta(meta13);
			
			ItemStack buhc = new ItemStack(Material.LAVA_BUCKET);
			ItemMeta meta14 = buhc.getItemMeta();
			meta14.setDisplayName(ChatColor.BLUE + "BuildUHC");
			List<String> lore14 = new ArrayList<String>();
			lore14.add(ChatColor.YELLOW + "In Queue: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getInQueue(KitType.BUILDUHC, true)));
			lore14.add(ChatColor.YELLOW + "In Game: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getPlayersInGame(KitType.BUILDUHC, true)));
			meta14.setLore(lore14);
			buhc.setItemMeta(meta14);
			
			// The cast to Player assumes the clicker is a player, as it is for a chest menu opened
			// from a hotbar item.
			Player p = (Player) e.getWhoClicked();
    		// Cancelled before matching, so nothing can be taken out of the menu even when no
    		// entry matches or the slot is empty.
    		e.setCancelled(true);
    		// The branch order does not matter: every reference has a distinct display name, so a
    		// click matches at most one of them. A kit turned off in the config still has a
    		// reference here, but its icon is missing from the menu, so nothing can match it.
    		// Closing the menu before queueing means the player does not keep an open menu while
    		// in the queue.
    		if (isKitIcon(e.getCurrentItem(), buhc)) {
    			p.closeInventory();
    			ArenaManager.getManager().addToQueueSOLO(p, KitType.BUILDUHC);
    		}
    		
    		if (isKitIcon(e.getCurrentItem(), mcsg)) {
    			p.closeInventory();
    			ArenaManager.getManager().addToQueueSOLO(p, KitType.MCSG);
    		}
    		
    		if (isKitIcon(e.getCurrentItem(), uhc)) {
    			p.closeInventory();
    			ArenaManager.getManager().addToQueueSOLO(p, KitType.UHC);
    		}
    		
    		if (isKitIcon(e.getCurrentItem(), advuhc)) {
    			p.closeInventory();
    			ArenaManager.getManager().addToQueueSOLO(p, KitType.ADVUHC);
    		}
    		
    		if (isKitIcon(e.getCurrentItem(), nodebuff)) {
    			p.closeInventory();
    			ArenaManager.getManager().addToQueueSOLO(p, KitType.NODEBUFF);
    		}
    		
    		if (isKitIcon(e.getCurrentItem(), debuff)) {
    			p.closeInventory();
    			ArenaManager.getManager().addToQueueSOLO(p, KitType.DEBUFF);
    		}
    		
    		if (isKitIcon(e.getCurrentItem(), axe)) {
    			p.closeInventory();
    			ArenaManager.getManager().addToQueueSOLO(p, KitType.IRONAXE);
    		}
    		
    		if (isKitIcon(e.getCurrentItem(), bow)) {
    			p.closeInventory();
    			ArenaManager.getManager().addToQueueSOLO(p, KitType.ARCHER);
    		}
    		
    		if (isKitIcon(e.getCurrentItem(), vanilla)) {
    			p.closeInventory();
    			ArenaManager.getManager().addToQueueSOLO(p, KitType.VANILLA);
    		}
    		
    		if (isKitIcon(e.getCurrentItem(), gapple)) {
    			p.closeInventory();
    			ArenaManager.getManager().addToQueueSOLO(p, KitType.GAPPLE);
    		}
    		
    		if (isKitIcon(e.getCurrentItem(), noenchants)) {
    			p.closeInventory();
    			ArenaManager.getManager().addToQueueSOLO(p, KitType.NOENCHANTS);
    		}
    		
    		if (isKitIcon(e.getCurrentItem(), ironpvp)) {
    			p.closeInventory();
    			ArenaManager.getManager().addToQueueSOLO(p, KitType.IRON);
    		}
    		
    		if (isKitIcon(e.getCurrentItem(), soup)) {
    			p.closeInventory();
    			ArenaManager.getManager().addToQueueSOLO(p, KitType.SOUPHARDCORE);
    		}
    		
    		if (isKitIcon(e.getCurrentItem(), soupR)) {
    			p.closeInventory();
    			ArenaManager.getManager().addToQueueSOLO(p, KitType.SOUPREFILL);
    		}
    		
    		// The inventory is resent after the cancelled click so the client does not keep
    		// showing an item moved to the cursor.
    		p.updateInventory();
    		e.setCancelled(true);
		}
		
		// The unranked menu builds the same reference icons as the ranked one, with counts read
		// using false for unranked. Only type and name are compared, so these counts never affect
		// matching.
		if (e.getInventory().getTitle().equals(ChatColor.BLUE + "Select a Un-Ranked Queue")) {
			ItemStack nodebuff = new ItemStack(Material.POTION, 1, (short) 16421);
			ItemMeta meta1 = nodebuff.getItemMeta();
			meta1.setDisplayName(ChatColor.BLUE + "No Debuff");
			List<String> lore1 = new ArrayList<String>();
			lore1.add(ChatColor.GRAY + "Sharpness II");
			lore1.add(ChatColor.GRAY + "Protection II");
			lore1.add(ChatColor.YELLOW + "In Queue: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getInQueue(KitType.NODEBUFF, false)));
			lore1.add(ChatColor.YELLOW + "In Game: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getPlayersInGame(KitType.NODEBUFF, false)));
			meta1.setLore(lore1);
			nodebuff.setItemMeta(meta1);
			
			ItemStack debuff = new ItemStack(Material.POTION, 1, (short) 16388);
			ItemMeta meta2 = debuff.getItemMeta();
			meta2.setDisplayName(ChatColor.BLUE + "Debuff");
			List<String> lore2 = new ArrayList<String>();
			lore2.add(ChatColor.GRAY + "Sharpness II");
			lore2.add(ChatColor.GRAY + "Protection II");
			lore2.add(ChatColor.YELLOW + "In Queue: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getInQueue(KitType.DEBUFF, false)));
			lore2.add(ChatColor.YELLOW + "In Game: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getPlayersInGame(KitType.DEBUFF, false)));
			meta2.setLore(lore2);
			debuff.setItemMeta(meta2);
			
			
			ItemStack axe = new ItemStack(Material.IRON_AXE);
			ItemMeta meta3 = axe.getItemMeta();
			meta3.setDisplayName(ChatColor.BLUE + "Axe PVP");
			axe.addEnchantment(Enchantment.DAMAGE_ALL, 1);
			List<String> lore3 = new ArrayList<String>();
			lore3.add(ChatColor.GRAY + "Sharpness I");
			lore3.add(ChatColor.YELLOW + "In Queue: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getInQueue(KitType.IRONAXE, false)));
			lore3.add(ChatColor.YELLOW + "In Game: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getPlayersInGame(KitType.IRONAXE, false)));
			meta3.setLore(lore3);
			axe.setItemMeta(meta3);
			
			ItemStack bow = new ItemStack(Material.BOW);
			ItemMeta meta4 = bow.getItemMeta();
			meta4.setDisplayName(ChatColor.BLUE + "Archer");
			List<String> lore4 = new ArrayList<String>();
			lore4.add(ChatColor.YELLOW + "In Queue: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getInQueue(KitType.ARCHER, false)));
			lore4.add(ChatColor.YELLOW + "In Game: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getPlayersInGame(KitType.ARCHER, false)));
			meta4.setLore(lore4);
			bow.setItemMeta(meta4);
			
			ItemStack vanilla = new ItemStack(Material.DIAMOND_SWORD);
			ItemMeta meta5 = vanilla.getItemMeta();
			meta5.setDisplayName(ChatColor.BLUE + "Vanilla");
			List<String> lore5 = new ArrayList<String>();
			lore5.add(ChatColor.YELLOW + "In Queue: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getInQueue(KitType.VANILLA, false)));
			lore5.add(ChatColor.YELLOW + "In Game: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getPlayersInGame(KitType.VANILLA, false)));
			meta5.setLore(lore5);
			vanilla.setItemMeta(meta5);
			
			ItemStack gapple = new ItemStack(Material.GOLDEN_APPLE, 1, (short) 1);
			ItemMeta meta6 = gapple.getItemMeta();
			meta6.setDisplayName(ChatColor.BLUE + "Gapple");
			List<String> lore6 = new ArrayList<String>();
			lore6.add(ChatColor.YELLOW + "In Queue: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getInQueue(KitType.GAPPLE, false)));
			lore6.add(ChatColor.YELLOW + "In Game: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getPlayersInGame(KitType.GAPPLE, false)));
			meta6.setLore(lore6);
			gapple.setItemMeta(meta6);
			
			ItemStack noenchants = new ItemStack(Material.ENCHANTMENT_TABLE);
			ItemMeta meta7 = noenchants.getItemMeta();
			meta7.setDisplayName(ChatColor.BLUE + "NoEnchants");
			List<String> lore7 = new ArrayList<String>();
			lore7.add(ChatColor.YELLOW + "In Queue: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getInQueue(KitType.NOENCHANTS, false)));
			lore7.add(ChatColor.YELLOW + "In Game: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getPlayersInGame(KitType.NOENCHANTS, false)));
			meta7.setLore(lore7);
			noenchants.setItemMeta(meta7);
			
			ItemStack ironpvp = new ItemStack(Material.IRON_CHESTPLATE);
			ItemMeta meta8 = ironpvp.getItemMeta();
			meta8.setDisplayName(ChatColor.BLUE + "Iron PVP");
			List<String> lore8 = new ArrayList<String>();
			lore8.add(ChatColor.YELLOW + "In Queue: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getInQueue(KitType.IRON, false)));
			lore8.add(ChatColor.YELLOW + "In Game: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getPlayersInGame(KitType.IRON, false)));
			meta8.setLore(lore8);
			ironpvp.setItemMeta(meta8);
			
			ItemStack soup = new ItemStack(Material.STONE_SWORD);
			ItemMeta meta9 = soup.getItemMeta();
			meta9.setDisplayName(ChatColor.BLUE + "Soup Hardcore");
			List<String> lore9 = new ArrayList<String>();
			lore9.add(ChatColor.YELLOW + "In Queue: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getInQueue(KitType.SOUPHARDCORE, false)));
			lore9.add(ChatColor.YELLOW + "In Game: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getPlayersInGame(KitType.SOUPHARDCORE, false)));
			meta9.setLore(lore9);
			soup.setItemMeta(meta9);
			
			ItemStack soupR = new ItemStack(Material.MUSHROOM_SOUP);
			ItemMeta meta10 = soupR.getItemMeta();
			meta10.setDisplayName(ChatColor.BLUE + "Soup Refill");
			soupR.addUnsafeEnchantment(Enchantment.DURABILITY, 3);
			List<String> lore10 = new ArrayList<String>();
			lore10.add(ChatColor.GRAY + "Unbreaking III");
			lore10.add(ChatColor.YELLOW + "In Queue: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getInQueue(KitType.SOUPREFILL, false)));
			lore10.add(ChatColor.YELLOW + "In Game: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getPlayersInGame(KitType.SOUPREFILL, false)));
			meta10.setLore(lore10);
			soupR.setItemMeta(meta10);
			
			ItemStack mcsg = new ItemStack(Material.FISHING_ROD);
			ItemMeta meta11 = mcsg.getItemMeta();
			meta11.setDisplayName(ChatColor.BLUE + "MCSG");
			List<String> lore11 = new ArrayList<String>();
			lore11.add(ChatColor.YELLOW + "In Queue: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getInQueue(KitType.MCSG, false)));
			lore11.add(ChatColor.YELLOW + "In Game: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getPlayersInGame(KitType.MCSG, false)));
			meta11.setLore(lore11);
			mcsg.setItemMeta(meta11);
			
			ItemStack uhc = new ItemStack(Material.GOLDEN_APPLE);
			ItemMeta meta12 = uhc.getItemMeta();
			meta12.setDisplayName(ChatColor.BLUE + "UHC");
			List<String> lore12 = new ArrayList<String>();
			lore12.add(ChatColor.YELLOW + "In Queue: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getInQueue(KitType.UHC, false)));
			lore12.add(ChatColor.YELLOW + "In Game: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getPlayersInGame(KitType.UHC, false)));
			meta12.setLore(lore12);
			uhc.setItemMeta(meta12);
			
			ItemStack advuhc = new ItemStack(Material.DIAMOND_HELMET);
			advuhc.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 2);
			ItemMeta meta13 = advuhc.getItemMeta();
			meta13.setDisplayName(ChatColor.BLUE + "AdvUHC");
			List<String> lore13 = new ArrayList<String>();
			lore13.add(ChatColor.YELLOW + "In Queue: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getInQueue(KitType.ADVUHC, false)));
			lore13.add(ChatColor.YELLOW + "In Game: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getPlayersInGame(KitType.ADVUHC, false)));
			meta13.setLore(lore13);
			advuhc.setItemMeta(meta13);
			
			ItemStack buhc = new ItemStack(Material.LAVA_BUCKET);
			ItemMeta meta14 = buhc.getItemMeta();
			meta14.setDisplayName(ChatColor.BLUE + "BuildUHC");
			List<String> lore14 = new ArrayList<String>();
			lore14.add(ChatColor.YELLOW + "In Queue: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getInQueue(KitType.BUILDUHC, false)));
			lore14.add(ChatColor.YELLOW + "In Game: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getPlayersInGame(KitType.BUILDUHC, false)));
			meta14.setLore(lore14);
			buhc.setItemMeta(meta14);
			
			Player p = (Player) e.getWhoClicked();
			// Here the click is cancelled only inside this null check, after any matching queue
			// call.
			if (e.getCurrentItem() != null) {
    		// Each match closes the menu and calls addToQueueUNRANKEDSOLO. As with the ranked
    		// menu, the distinct names mean at most one branch runs per click.
    		if (isKitIcon(e.getCurrentItem(), buhc)) {
    			p.closeInventory();
    			ArenaManager.getManager().addToQueueUNRANKEDSOLO(p, KitType.BUILDUHC);
    		}
    		
    		if (isKitIcon(e.getCurrentItem(), mcsg)) {
    			p.closeInventory();
    			ArenaManager.getManager().addToQueueUNRANKEDSOLO(p, KitType.MCSG);
    		}
    		
    		if (isKitIcon(e.getCurrentItem(), uhc)) {
    			p.closeInventory();
    			ArenaManager.getManager().addToQueueUNRANKEDSOLO(p, KitType.UHC);
    		}
    		
    		if (isKitIcon(e.getCurrentItem(), advuhc)) {
    			p.closeInventory();
    			ArenaManager.getManager().addToQueueUNRANKEDSOLO(p, KitType.ADVUHC);
    		}
    		
    		if (isKitIcon(e.getCurrentItem(), nodebuff)) {
    			p.closeInventory();
    			ArenaManager.getManager().addToQueueUNRANKEDSOLO(p, KitType.NODEBUFF);
    		}
    		
    		if (isKitIcon(e.getCurrentItem(), debuff)) {
    			p.closeInventory();
    			ArenaManager.getManager().addToQueueUNRANKEDSOLO(p, KitType.DEBUFF);
    		}
    		
    		if (isKitIcon(e.getCurrentItem(), axe)) {
    			p.closeInventory();
    			ArenaManager.getManager().addToQueueUNRANKEDSOLO(p, KitType.IRONAXE);
    		}
    		
    		if (isKitIcon(e.getCurrentItem(), bow)) {
    			p.closeInventory();
    			ArenaManager.getManager().addToQueueUNRANKEDSOLO(p, KitType.ARCHER);
    		}
    		
    		if (isKitIcon(e.getCurrentItem(), vanilla)) {
    			p.closeInventory();
    			ArenaManager.getManager().addToQueueUNRANKEDSOLO(p, KitType.VANILLA);
    		}
    		
    		if (isKitIcon(e.getCurrentItem(), gapple)) {
    			p.closeInventory();
    			ArenaManager.getManager().addToQueueUNRANKEDSOLO(p, KitType.GAPPLE);
    		}
    		
    		if (isKitIcon(e.getCurrentItem(), noenchants)) {
    			p.closeInventory();
    			ArenaManager.getManager().addToQueueUNRANKEDSOLO(p, KitType.NOENCHANTS);
    		}
    		
    		if (isKitIcon(e.getCurrentItem(), ironpvp)) {
    			p.closeInventory();
    			ArenaManager.getManager().addToQueueUNRANKEDSOLO(p, KitType.IRON);
    		}
    		
    		if (isKitIcon(e.getCurrentItem(), soup)) {
    			p.closeInventory();
    			ArenaManager.getManager().addToQueueUNRANKEDSOLO(p, KitType.SOUPHARDCORE);
    		}
    		
    		if (isKitIcon(e.getCurrentItem(), soupR)) {
    			p.closeInventory();
    			ArenaManager.getManager().addToQueueUNRANKEDSOLO(p, KitType.SOUPREFILL);
    		}
    		
    		p.updateInventory();
    		e.setCancelled(true);
			}
		}
		
		// The edit menu is found by its exact title. Each level of null checks guards the next
		// step: the clicked item, then its meta, then its display name.
		if (e.getInventory().getTitle().equals(ChatColor.YELLOW + "" + ChatColor.BOLD + "Select A Kit To Edit:")) {
			if (e.getCurrentItem() != null) {
				if (e.getCurrentItem().getItemMeta() != null) {
					if(e.getCurrentItem().getItemMeta().getDisplayName() != null) {
						final String kitName = e.getCurrentItem().getItemMeta().getDisplayName();
						final Player p = (Player) e.getWhoClicked();
						// Removing the colour and upper-casing the name turns a kit book's label
						// back into an enum constant name, for example a yellow "NODEBUFF" into
						// "NODEBUFF".
						final String kitName1 = ChatColor.stripColor(kitName).toUpperCase();
						// Only a kit book starts an edit; another named item, such as one of the
						// player's own hotbar items, leaves the player as they are.
						try {
							KitType.valueOf(kitName1);
						} catch (IllegalArgumentException notAKit) {
							return;
						}
						// Closed and cleared once the kit type is known.
						p.closeInventory();
						p.getInventory().clear();
						p.getInventory().setArmorContents(null);
						// The EditingAdd message is sent 10 ticks later, half a second at the
						// normal 20 ticks per second, through a task scheduled on the plugin
						// instance. The delay lets it arrive after the menu has closed and the
						// player has been teleported.
						new BukkitRunnable() {
							public void run() {
								String msg = ChatColor.translateAlternateColorCodes('&', PracticePvP.msg.getString("EditingAdd"));
								p.sendMessage(PracticePvP.prefix + " " + msg);
							}
						}.runTaskLater(PracticePvP.getPlugin(PracticePvP.class), 10);
						// The enchanted book in slot 0 carries the kit name in yellow.
						// itemInteract reads this name back to decide which kit to load.
						ItemStack book = new ItemStack(Material.ENCHANTED_BOOK);
						ItemMeta bm = book.getItemMeta();
						bm.setDisplayName(ChatColor.YELLOW + kitName1.toUpperCase());
						book.setItemMeta(bm);
						p.getInventory().setItem(0, book);
						p.updateInventory();
						

						// From here the player is an editor. editor holds the kit for the save
						// path, editing turns on the editor protections, and clicked is cleared so
						// a load from an earlier edit cannot allow a save. The current location is
						// stored before the teleport so that removePlayer can send the player
						// back.
						editor.put(e.getWhoClicked().getUniqueId(), KitType.valueOf(kitName1));
						editing.add(p.getUniqueId());
						clicked.remove(p.getUniqueId());
						loc.put(p.getUniqueId(), e.getWhoClicked().getLocation());
						// The editor spot comes from the KitEditorWorld, KitEditorX, KitEditorY
						// and KitEditorZ config values. Yaw and pitch are left at zero.
						World w = Bukkit.getWorld(PracticePvP.configYml.getString("KitEditorWorld"));
						p.teleport(new Location(w, PracticePvP.configYml.getDouble("KitEditorX"), PracticePvP.configYml.getDouble("KitEditorY"), PracticePvP.configYml.getDouble("KitEditorZ")));
						// Cancelling stops the clicked book from being taken out of the menu,
						// which has already been closed.
						e.setCancelled(true);
					}
				}
			}
		}
	}
	
	/**
	 * Stores a player inventory under path in yml. The cast requires a PlayerInventory, and any
	 * other inventory throws ClassCastException. Every slot from 0 up to size minus one is written
	 * as path.contents.<index>. Setting an empty slot to null removes that key in a
	 * YamlConfiguration, and getInventory relies on this by checking contains before restoring a
	 * slot.
	 */
	public static void saveInventory(Inventory inv, YamlConfiguration yml, String path) {
        final PlayerInventory pinv = (PlayerInventory)inv;
        int i = 0;
        int size = pinv.getSize();
        for (final ItemStack item : pinv.getContents()) {
            // The size guard stops writing once getSize slots are stored, so any extra entries
            // that getContents returns beyond that are left out.
            if (i >= size) {
                break;
            }
            yml.set(path + ".contents." + i, item);
            ++i;
        }
        // Armour is saved under four fixed keys, helmet, chestplate, leggings and boots, which
        // getArmorContents reads back by the same names.
        yml.set(path + ".armor.helmet", pinv.getHelmet());
        yml.set(path + ".armor.chestplate", pinv.getChestplate());
        yml.set(path + ".armor.leggings", pinv.getLeggings());
        yml.set(path + ".armor.boots", pinv.getBoots());
        // Stack size, title, size and holder are saved so that getInventory can call
        // createInventory with the same holder, size and title.
        yml.set(path + ".maxstacksize", pinv.getMaxStackSize());
        yml.set(path + ".inventorytitle", pinv.getTitle());
        yml.set(path + ".inventorysize", size);
        yml.set(path + ".inventoryholder", pinv.getHolder());
        // The file written is always PracticePvP.editsYml to kitEdits, whichever yml was passed
        // in. A failure prints one line and the method returns normally.
        try {
            PracticePvP.editsYml.save(PracticePvP.kitEdits);
        }
        catch (Exception e) {
            System.out.println("Could Not Save Kit Edits file!");
        }
    }
    
    /**
     * Rebuilds an inventory from the keys saveInventory writes, or returns null when nothing is
     * stored at path. Slots without a stored key stay empty. For example, a layout saved with only
     * slot 0 and slot 8 filled comes back with just those two slots set.
     */
    public static Inventory getInventory(YamlConfiguration yml, String path) {
        if (yml.contains(path)) {
            // The stored holder, size and title are passed straight to createInventory, so the
            // size has to be one createInventory accepts.
            final Inventory inv = Bukkit.createInventory((InventoryHolder)yml.get(path + ".inventoryholder"), yml.getInt(path + ".inventorysize"), yml.getString(path + ".inventorytitle"));
            inv.setMaxStackSize(yml.getInt(path + ".maxstacksize"));
            for (int i = 0; i < inv.getSize(); ++i) {
                if (yml.contains(path + ".contents." + i)) {
                    inv.setItem(i, yml.getItemStack(path + ".contents." + i));
                }
            }
            return inv;
        }
        return null;
    }
    
    /**
     * Returns the four stored armour pieces, helmet first, when a helmet key exists under path.
     * Otherwise it returns an array of four nulls rather than null, so callers can always index
     * all four entries.
     */
    public static ItemStack[] getArmorContents(final YamlConfiguration yml, final String path) {
        if (yml.contains(path) && yml.get(path + ".armor.helmet") != null) {
            final ItemStack[] armor = { yml.getItemStack(path + ".armor.helmet"), yml.getItemStack(path + ".armor.chestplate"), yml.getItemStack(path + ".armor.leggings"), yml.getItemStack(path + ".armor.boots") };
            return armor;
        }
        return new ItemStack[4];
    }
	
	/**
	 * Quitting empties the player's inventory and armour and removes their editing, editor and
	 * hideFrom entries, so an edit in progress is dropped rather than saved.
	 */
	@EventHandler
	public void onLeave(PlayerQuitEvent e) {
		e.getPlayer().getInventory().clear();
		e.getPlayer().getInventory().setArmorContents(null);
		editing.remove(e.getPlayer().getUniqueId());
		editor.remove(e.getPlayer().getUniqueId());
		hideFrom.remove(e.getPlayer().getUniqueId());
	}
	
	/**
	 * Returns a player from the kit editor to the lobby: it clears their inventory and armour,
	 * sets the edit-kits book in slot 0, create-party in 1, ranked in 7 and unranked in 8, sends
	 * them to the location stored when the edit began, and removes them from editor and editing.
	 * These item names must equal the ones itemInteract and onDrop compare against.
	 */
	public static void removePlayer(Player p) {
		ItemStack rankedItem = new ItemStack(Material.DIAMOND_SWORD);
		ItemMeta rankedMeta = rankedItem.getItemMeta();
		rankedMeta.setDisplayName(ChatColor.AQUA + "" + ChatColor.BOLD + "Ranked Queue"  + ChatColor.GRAY + " (Right Click)");
		rankedItem.setItemMeta(rankedMeta);
		
		ItemStack editKits = new ItemStack(Material.BOOK);
		ItemMeta ekm = editKits.getItemMeta();
		ekm.setDisplayName(ChatColor.YELLOW + "Edit Default Kits");
		editKits.setItemMeta(ekm);
		
		ItemStack unRankedItem = new ItemStack(Material.IRON_SWORD);
		ItemMeta unRankedMeta = unRankedItem.getItemMeta();
		unRankedMeta.setDisplayName(ChatColor.GREEN + "" + ChatColor.BOLD + "Unranked Queue" + ChatColor.GRAY + " (Right Click)");
		unRankedItem.setItemMeta(unRankedMeta);
    	
    	ItemStack createItem = new ItemStack(Material.NETHER_STAR);
		ItemMeta createMeta = createItem.getItemMeta();
		createMeta.setDisplayName(ChatColor.BLUE + "" + ChatColor.BOLD + "CREATE Party" + ChatColor.GRAY + " (Right Click)");
		createItem.setItemMeta(createMeta);
		
		p.getInventory().clear();
		p.getInventory().setArmorContents(null);
		p.getInventory().setItem(0, editKits);
		p.getInventory().setItem(1, createItem);
		p.getInventory().setItem(7, rankedItem);
		p.getInventory().setItem(8, unRankedItem);
		p.updateInventory();
		// The teleport reads this player's entry in loc, which the edit menu click stores. It is
		// made before the player leaves editing.
		p.teleport(onClick.loc.get(p.getUniqueId()));
		onClick.editor.remove(p.getUniqueId());
		onClick.editing.remove(p.getUniqueId());
	}
	
	@EventHandler
	public void onSign(SignChangeEvent e) {
		// "[SaveKit]" on the first line is matched without regard to case, so "[savekit]" works
		// too. The line is replaced by the translated SaveKitSignPrefix, which is the exact text
		// the save-sign check in itemInteract compares against.
		if (e.getLine(0).equalsIgnoreCase("[SaveKit]")) {
			e.setLine(0, ChatColor.translateAlternateColorCodes('&', PracticePvP.configYml.getString("SaveKitSignPrefix")));
		}
	}
	
	/**
	 * Gives the player the stock items of kit type k through a new Kit and then resends the
	 * inventory. It does not clear the inventory first, and a type with no branch here changes
	 * nothing.
	 */
	public static void updateInventory(Player p, KitType k) {
		Kit kit = new Kit();
		if (k.equals(KitType.BUILDUHC)) {
			kit.giveBuild(p);
		}
		if (k.equals(KitType.NODEBUFF)) {
			kit.giveNoDebuff(p);
		}
		if (k.equals(KitType.DEBUFF)) {
			kit.giveDebuff(p);
		}
		if (k.equals(KitType.VANILLA)) {
			kit.giveVanilla(p);
		}
		if (k.equals(KitType.IRON)) {
			kit.giveIron(p);
		}
		if (k.equals(KitType.ARCHER)) {
			kit.giveArcher(p);
		}
		if (k.equals(KitType.IRONAXE)) {
			kit.giveIronAxe(p);
		}
		if (k.equals(KitType.NOENCHANTS)) {
			kit.giveNoEnchants(p);
		}
		if (k.equals(KitType.GAPPLE)) {
			kit.giveGapple(p);
		}
		if (k.equals(KitType.SOUPHARDCORE)) {
			kit.giveSoupHardcore(p);
		}
		if (k.equals(KitType.SOUPREFILL)) {
			kit.giveSoupRefill(p);
		}
		if (k.equals(KitType.ADVUHC)) {
			kit.giveADVUHC(p);
		}
		if (k.equals(KitType.MCSG)) {
			kit.giveMCSG(p);
		}
		if (k.equals(KitType.UHC)) {
			kit.giveUHC(p);
		}
		p.updateInventory();
	}
	
	/**
	 * A potion thrown by a player in the editor is cancelled as a whole, so testing a kit's
	 * potions in the editor affects no one.
	 */
	@EventHandler
	public void onSplash(PotionSplashEvent e) {
		if (e.getPotion().getShooter() instanceof Player) {
			Player sh = (Player) e.getPotion().getShooter();
			if (editing.contains(sh.getUniqueId())) {
				e.setCancelled(true);
			}
		}
	}
	
	/**
	 * Players in the editor cannot eat or drink anything, so food and potions in a kit being
	 * arranged are not used up.
	 */
	@EventHandler
	public void onEat(PlayerItemConsumeEvent e) {
		if (editing.contains(e.getPlayer().getUniqueId())) {
			e.setCancelled(true);
		}
	}
	
	/**
	 * Three independent rules, any one of which cancels the drop. Players in the editor can drop
	 * nothing. No one can drop the four lobby items, compared by exact name. A party leader
	 * outside an arena can drop nothing.
	 */
	@EventHandler
	public void onDrop(PlayerDropItemEvent e) {
		ItemStack rankedItem = new ItemStack(Material.DIAMOND_SWORD);
		ItemMeta rankedMeta = rankedItem.getItemMeta();
		rankedMeta.setDisplayName(ChatColor.AQUA + "" + ChatColor.BOLD + "Ranked Queue"  + ChatColor.GRAY + " (Right Click)");
		rankedItem.setItemMeta(rankedMeta);
		
		ItemStack unRankedItem = new ItemStack(Material.IRON_SWORD);
		ItemMeta unRankedMeta = unRankedItem.getItemMeta();
		unRankedMeta.setDisplayName(ChatColor.GREEN + "" + ChatColor.BOLD + "Unranked Queue" + ChatColor.GRAY + " (Right Click)");
		unRankedItem.setItemMeta(unRankedMeta);
		
		ItemStack editItem = new ItemStack(Material.BOOK);
		ItemMeta editMeta = editItem.getItemMeta();
		editMeta.setDisplayName(ChatColor.YELLOW + "Edit Default Kits");
		editItem.setItemMeta(editMeta);
		
		ItemStack createItem = new ItemStack(Material.NETHER_STAR);
		ItemMeta createMeta = createItem.getItemMeta();
		createMeta.setDisplayName(ChatColor.BLUE + "" + ChatColor.BOLD + "CREATE Party" + ChatColor.GRAY + " (Right Click)");
		createItem.setItemMeta(createMeta);
		
		if (editing.contains(e.getPlayer().getUniqueId())) {
			e.setCancelled(true);
			// After the cancelled drop the inventory is resent so the client shows the item back
			// in its slot.
			e.getPlayer().updateInventory();
		}
		
		// The four items are rebuilt with the same names removePlayer gives out, and only an exact
		// match with equals is protected.
		if (e.getItemDrop().getItemStack().equals(createItem) || e.getItemDrop().getItemStack().equals(rankedItem) || e.getItemDrop().getItemStack().equals(unRankedItem) || e.getItemDrop().getItemStack().equals(editItem)) {
			e.setCancelled(true);
		}
		
		if (!ArenaManager.getManager().isInArena(e.getPlayer().getUniqueId())) {
			if (TeamManager.getManager().isLeader(e.getPlayer())) {
				e.setCancelled(true);
			}
		}
	}
	
	@EventHandler
	public void onInteract(PlayerInteractEvent e) {
		// Once an editing player has loaded a kit, every click except on a block is cancelled, so
		// kit items cannot be used in the editor while the save sign, a right-clicked block, still
		// works.
		if (editing.contains(e.getPlayer().getUniqueId())) {
			if (clicked.contains(e.getPlayer().getUniqueId())) {
				if (e.getAction() != Action.RIGHT_CLICK_BLOCK) {
					e.setCancelled(true);
				}
			}
		}
		
		// Ender pearls are blocked in the editor even before a kit is loaded, so an editing player
		// cannot leave the editor area by throwing one.
		if (editing.contains(e.getPlayer().getUniqueId())) {
			if (e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.LEFT_CLICK_AIR) {
				if (e.getItem() != null && e.getItem().getType() == Material.ENDER_PEARL) {
					e.setCancelled(true);
				}
			}
		}
		
		onArenaEvents event = new onArenaEvents();
		
		// A right-click in the air with an ender pearl is cancelled while the player has a
		// cooldown entry. The stored value fills %TIME% in the EpearlCooldown message.
		if (e.getAction() == Action.RIGHT_CLICK_AIR) {
			if (e.getItem().getType() == Material.ENDER_PEARL) {
				if (event.cooldown.containsKey(e.getPlayer().getUniqueId())) {
					e.setCancelled(true);
					String m = ChatColor.translateAlternateColorCodes('&', PracticePvP.msg.getString("EpearlCooldown"));
					m = m.replace("%TIME%", String.valueOf(event.cooldown.get(e.getPlayer().getUniqueId())));
					e.getPlayer().sendMessage(PracticePvP.prefix + " " + m);
				}
			}
		}
	}
	
	/**
	 * Ignition caused by a fireball is cancelled only when a player is involved and is holding the
	 * disband item, matched by exact name. This keeps the disband item from lighting fires while
	 * other fire charges still work.
	 */
	@EventHandler
	public void onIgnite(BlockIgniteEvent e) {
		ItemStack disbandItem = new ItemStack(Material.FIREBALL);
		ItemMeta disbandMeta = disbandItem.getItemMeta();
		disbandMeta.setDisplayName(ChatColor.RED + "Disband Party "  + ChatColor.GRAY + "(Right Click)");
		disbandItem.setItemMeta(disbandMeta);
		
		if (e.getCause() == BlockIgniteEvent.IgniteCause.FIREBALL) {
			// getPlayer can be null for an ignition that no player caused, so it is checked before
			// the held item is read.
			if (e.getPlayer() != null && e.getPlayer().getItemInHand().equals(disbandItem)) {
				e.setCancelled(true);
			}
		}
	}
}
