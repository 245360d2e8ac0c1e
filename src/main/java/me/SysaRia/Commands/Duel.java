/*
 * Handles the /duel flow: the command checks the sender and the named player, stores the pair in
 * the static pre map and opens a kit menu; a kit click in that menu sends a request through
 * RequestManager and arms a 60-second timeout; a click in a request chooser accepts or declines.
 * onClick rebuilds the icons setInventory made, so a clicked stack can be matched. pre links the
 * command to the later click and is cleared when the player closes an inventory or shortly after a
 * kit click. Right-clicking the air with the pending-request name tag drops the holder's request.
 */
package me.SysaRia.Commands;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import me.SysaRia.GameTypes.KitType;
import me.SysaRia.Listeners.onClick;
import me.SysaRia.Matches.ArenaManager;
import me.SysaRia.Matches.Request;
import me.SysaRia.Matches.RequestManager;
import me.SysaRia.Party.TeamManager;
import me.SysaRia.PracticePvP;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.DyeColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.material.Wool;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Per-player state lives in the static pre map, not in the instance, so the command and the
 * kit-click handler see the same sender and target pairs even if they run on different instances
 * of this class. The options field is the only instance state, and it is written and read only
 * inside onCommand.
 */
public class Duel implements CommandExecutor, Listener {

    /**
     * Menu from the most recent /duel run. onClick handles clicks in any menu with its title, so
     * an earlier sender's menu still works.
     */
    private Inventory options;

    /**
     * Adds one icon per kit to inv, in a fixed order from No Debuff to BuildUHC, and takes each
     * back out when its Kits.<KIT> flags turn it off. addItem puts a stack in the first empty
     * slot, so a removed icon's slot is reused by the next add, and the enabled icons end up
     * packed from slot 0 in the fresh menu onCommand passes. For example, with Debuff off, No
     * Debuff lands in slot 0, Debuff goes to slot 1 and is removed, and Axe PVP then takes slot 1.
     * All fourteen fit in the 27 slots.
     */
    public void setInventory(Inventory inv) {
        // onClick rebuilds these stacks and matches clicks with onClick.isKitIcon, which compares
        // material and display name. Any change to an icon's material or name here has to be made
        // to its copy in onClick as well, or clicks on it stop matching.
        ItemStack nodebuff = new ItemStack(Material.POTION, 1, (short) 16421);
        // getItemMeta hands back a copy of the stack's meta, so the name and lore set on it reach
        // the stack only when setItemMeta is called after the lore list is complete; leaving that
        // call out would leave a plain potion with no name or lore.
        ItemMeta nodebuffmeta = nodebuff.getItemMeta();
        // The blue colour code is part of the display name itself, so any comparison by name has
        // to include it: an icon with the same words in another colour would not count as the same
        // icon.
        nodebuffmeta.setDisplayName(ChatColor.BLUE + "No Debuff");
        List<String> lore = new ArrayList<>();
        lore.add(ChatColor.GRAY + "Sharpness II");
        lore.add(ChatColor.GRAY + "Protection II");
        // These counts are part of the lore, which onClick does not compare, so a count that
        // changes between opening the menu and clicking leaves the icon working.
        lore.add(ChatColor.YELLOW + "In Queue: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getInQueue(KitType.NODEBUFF, false)));
        lore.add(ChatColor.YELLOW + "In Game: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getPlayersInGame(KitType.NODEBUFF, false)));
        nodebuffmeta.setLore(lore);
        nodebuff.setItemMeta(nodebuffmeta);
        // The icon is added first and removed afterwards if disabled, instead of being added only
        // when enabled; because the freed slot is taken by the next add, the result is the same
        // set of icons in the same order either way.
        inv.addItem(nodebuff);
            // An icon is hidden only when both flags are false. Ranked true with UnRanked false,
            // the reverse, or both true all keep it. The flags are read from configYml on every
            // call, so the menu follows whatever values are loaded at the moment /duel is run.
            if (!PracticePvP.configYml.getBoolean("Kits.NODEBUFF.Ranked") && !PracticePvP.configYml.getBoolean("Kits.NODEBUFF.UnRanked")) {
                inv.removeItem(nodebuff);
            }
        // Debuff shares the POTION material with No Debuff and differs in its data value and name;
        // when a click is matched by material and name, the name alone tells these two apart.
        ItemStack debuff = new ItemStack(Material.POTION, 1, (short) 16388);
        ItemMeta debuffmeta = debuff.getItemMeta();
        debuffmeta.setDisplayName(ChatColor.BLUE + "Debuff");
        List<String> lore2 = new ArrayList<>();
        lore2.add(ChatColor.GRAY + "Sharpness II");
        lore2.add(ChatColor.GRAY + "Protection II");
        lore2.add(ChatColor.YELLOW + "In Queue: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getInQueue(KitType.DEBUFF, false)));
        lore2.add(ChatColor.YELLOW + "In Game: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getPlayersInGame(KitType.DEBUFF, false)));
        debuffmeta.setLore(lore2);
        debuff.setItemMeta(debuffmeta);
        inv.addItem(debuff);
            if (!PracticePvP.configYml.getBoolean("Kits.DEBUFF.Ranked") && !PracticePvP.configYml.getBoolean("Kits.DEBUFF.UnRanked")) {
                inv.removeItem(debuff);
            }
        // addEnchantment checks that the enchantment suits the item and that the level is within
        // its range, and throws if either check fails. Changing this icon's material or level
        // therefore needs the same change in onClick, where the identical call runs on every
        // inventory click on the server.
        ItemStack axe = new ItemStack(Material.IRON_AXE);
        ItemMeta axemeta = axe.getItemMeta();
        axemeta.setDisplayName(ChatColor.BLUE + "Axe PVP");
        axe.addEnchantment(Enchantment.DAMAGE_ALL, 1);
        List<String> lore3 = new ArrayList<>();
        lore3.add(ChatColor.GRAY + "Sharpness I");
        lore3.add(ChatColor.YELLOW + "In Queue: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getInQueue(KitType.IRONAXE, false)));
        lore3.add(ChatColor.YELLOW + "In Game: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getPlayersInGame(KitType.IRONAXE, false)));
        axemeta.setLore(lore3);
        axe.setItemMeta(axemeta);
        inv.addItem(axe);
            if (!PracticePvP.configYml.getBoolean("Kits.IRONAXE.Ranked") && !PracticePvP.configYml.getBoolean("Kits.IRONAXE.UnRanked")) {
                inv.removeItem(axe);
            }
        // From Archer on, most icons carry only the two count lines in their lore; No Debuff,
        // Debuff, Axe PVP and Soup Refill are the four that add description lines before the
        // counts.
        ItemStack archer = new ItemStack(Material.BOW);
        ItemMeta archermeta = archer.getItemMeta();
        archermeta.setDisplayName(ChatColor.BLUE + "Archer");
        List<String> lore4 = new ArrayList<>();
        lore4.add(ChatColor.YELLOW + "In Queue: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getInQueue(KitType.ARCHER, false)));
        lore4.add(ChatColor.YELLOW + "In Game: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getPlayersInGame(KitType.ARCHER, false)));
        archermeta.setLore(lore4);
        archer.setItemMeta(archermeta);
        inv.addItem(archer);
            if (!PracticePvP.configYml.getBoolean("Kits.ARCHER.Ranked") && !PracticePvP.configYml.getBoolean("Kits.ARCHER.UnRanked")) {
                inv.removeItem(archer);
            }
        // Each config path uses the KitType constant's name, here Kits.VANILLA, not the display
        // name, so renaming the icon leaves its config key and its KitType untouched.
        ItemStack vanilla = new ItemStack(Material.DIAMOND_SWORD);
        ItemMeta vanillameta = vanilla.getItemMeta();
        vanillameta.setDisplayName(ChatColor.BLUE + "Vanilla");
        List<String> lore5 = new ArrayList<>();
        lore5.add(ChatColor.YELLOW + "In Queue: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getInQueue(KitType.VANILLA, false)));
        lore5.add(ChatColor.YELLOW + "In Game: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getPlayersInGame(KitType.VANILLA, false)));
        vanillameta.setLore(lore5);
        vanilla.setItemMeta(vanillameta);
        inv.addItem(vanilla);
            if (!PracticePvP.configYml.getBoolean("Kits.VANILLA.Ranked") && !PracticePvP.configYml.getBoolean("Kits.VANILLA.UnRanked")) {
                inv.removeItem(vanilla);
            }
        // Gapple and UHC both use GOLDEN_APPLE; this one carries a data value of 1 and the UHC one
        // is left at the default. Their display names are what keep a click on one from being
        // taken for the other.
        ItemStack gapple = new ItemStack(Material.GOLDEN_APPLE, 1, (short) 1);
        ItemMeta gapplemeta = gapple.getItemMeta();
        gapplemeta.setDisplayName(ChatColor.BLUE + "Gapple");
        List<String> lore6 = new ArrayList<>();
        lore6.add(ChatColor.YELLOW + "In Queue: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getInQueue(KitType.GAPPLE, false)));
        lore6.add(ChatColor.YELLOW + "In Game: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getPlayersInGame(KitType.GAPPLE, false)));
        gapplemeta.setLore(lore6);
        gapple.setItemMeta(gapplemeta);
        inv.addItem(gapple);
            if (!PracticePvP.configYml.getBoolean("Kits.GAPPLE.Ranked") && !PracticePvP.configYml.getBoolean("Kits.GAPPLE.UnRanked")) {
                inv.removeItem(gapple);
            }
        ItemStack noenchants = new ItemStack(Material.ENCHANTMENT_TABLE);
        ItemMeta noenchantsmeta = noenchants.getItemMeta();
        noenchantsmeta.setDisplayName(ChatColor.BLUE + "NoEnchants");
        List<String> lore7 = new ArrayList<>();
        lore7.add(ChatColor.YELLOW + "In Queue: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getInQueue(KitType.NOENCHANTS, false)));
        lore7.add(ChatColor.YELLOW + "In Game: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getPlayersInGame(KitType.NOENCHANTS, false)));
        noenchantsmeta.setLore(lore7);
        noenchants.setItemMeta(noenchantsmeta);
        inv.addItem(noenchants);
            if (!PracticePvP.configYml.getBoolean("Kits.NOENCHANTS.Ranked") && !PracticePvP.configYml.getBoolean("Kits.NOENCHANTS.UnRanked")) {
                inv.removeItem(noenchants);
            }
        // This icon belongs to KitType.IRON and the Kits.IRON flags, while Axe PVP belongs to
        // KitType.IRONAXE and Kits.IRONAXE. The two share no config path, so either can be turned
        // off without the other.
        ItemStack iron = new ItemStack(Material.IRON_CHESTPLATE);
        ItemMeta ironmeta = iron.getItemMeta();
        ironmeta.setDisplayName(ChatColor.BLUE + "Iron PVP");
        List<String> lore8 = new ArrayList<>();
        lore8.add(ChatColor.YELLOW + "In Queue: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getInQueue(KitType.IRON, false)));
        lore8.add(ChatColor.YELLOW + "In Game: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getPlayersInGame(KitType.IRON, false)));
        ironmeta.setLore(lore8);
        iron.setItemMeta(ironmeta);
        inv.addItem(iron);
            if (!PracticePvP.configYml.getBoolean("Kits.IRON.Ranked") && !PracticePvP.configYml.getBoolean("Kits.IRON.UnRanked")) {
                inv.removeItem(iron);
            }
        // Soup Hardcore and Soup Refill are the two kits whose click branches in onClick send the
        // request without closing the menu.
        ItemStack soupk = new ItemStack(Material.STONE_SWORD);
        ItemMeta soupkmeta = soupk.getItemMeta();
        soupkmeta.setDisplayName(ChatColor.BLUE + "Soup Hardcore");
        List<String> lore9 = new ArrayList<>();
        lore9.add(ChatColor.YELLOW + "In Queue: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getInQueue(KitType.SOUPHARDCORE, false)));
        lore9.add(ChatColor.YELLOW + "In Game: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getPlayersInGame(KitType.SOUPHARDCORE, false)));
        soupkmeta.setLore(lore9);
        soupk.setItemMeta(soupkmeta);
        inv.addItem(soupk);
            if (!PracticePvP.configYml.getBoolean("Kits.SOUPHARDCORE.Ranked") && !PracticePvP.configYml.getBoolean("Kits.SOUPHARDCORE.UnRanked")) {
                inv.removeItem(soupk);
            }
        ItemStack soupr = new ItemStack(Material.MUSHROOM_SOUP);
        ItemMeta souprmeta = soupr.getItemMeta();
        souprmeta.setDisplayName(ChatColor.BLUE + "Soup Refill");
        // addUnsafeEnchantment applies Unbreaking at level 3 without the item and level checks
        // that addEnchantment makes, unlike the Axe PVP and AdvUHC icons, which use the checked
        // call.
        soupr.addUnsafeEnchantment(Enchantment.DURABILITY, 3);
        List<String> lore10 = new ArrayList<>();
        lore10.add(ChatColor.GRAY + "Unbreaking III");
        lore10.add(ChatColor.YELLOW + "In Queue: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getInQueue(KitType.SOUPREFILL, false)));
        lore10.add(ChatColor.YELLOW + "In Game: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getPlayersInGame(KitType.SOUPREFILL, false)));
        souprmeta.setLore(lore10);
        soupr.setItemMeta(souprmeta);
        inv.addItem(soupr);
            if (!PracticePvP.configYml.getBoolean("Kits.SOUPREFILL.Ranked") && !PracticePvP.configYml.getBoolean("Kits.SOUPREFILL.UnRanked")) {
                inv.removeItem(soupr);
            }
        ItemStack mcsg = new ItemStack(Material.FISHING_ROD);
        ItemMeta mcsgmeta = mcsg.getItemMeta();
        mcsgmeta.setDisplayName(ChatColor.BLUE + "MCSG");
        List<String> lore11 = new ArrayList<>();
        lore11.add(ChatColor.YELLOW + "In Queue: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getInQueue(KitType.MCSG, false)));
        lore11.add(ChatColor.YELLOW + "In Game: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getPlayersInGame(KitType.MCSG, false)));
        mcsgmeta.setLore(lore11);
        mcsg.setItemMeta(mcsgmeta);
        inv.addItem(mcsg);
            if (!PracticePvP.configYml.getBoolean("Kits.MCSG.Ranked") && !PracticePvP.configYml.getBoolean("Kits.MCSG.UnRanked")) {
                inv.removeItem(mcsg);
            }
        // new ItemStack with only a material leaves the data value at 0, so this stack also
        // differs from Gapple's, whose value is 1; a click is still matched by name.
        ItemStack uhc = new ItemStack(Material.GOLDEN_APPLE);
        ItemMeta uhcmeta = uhc.getItemMeta();
        uhcmeta.setDisplayName(ChatColor.BLUE + "UHC");
        List<String> lore12 = new ArrayList<>();
        lore12.add(ChatColor.YELLOW + "In Queue: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getInQueue(KitType.UHC, false)));
        lore12.add(ChatColor.YELLOW + "In Game: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getPlayersInGame(KitType.UHC, false)));
        uhcmeta.setLore(lore12);
        uhc.setItemMeta(uhcmeta);
        inv.addItem(uhc);
            if (!PracticePvP.configYml.getBoolean("Kits.UHC.Ranked") && !PracticePvP.configYml.getBoolean("Kits.UHC.UnRanked")) {
                inv.removeItem(uhc);
            }
        ItemStack advuhc = new ItemStack(Material.DIAMOND_HELMET);
        // The enchantment goes on the stack before getItemMeta is taken, so the copied meta
        // already carries Protection II and setItemMeta keeps it along with the name and lore.
        advuhc.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 2);
        ItemMeta advuhcmeta = advuhc.getItemMeta();
        advuhcmeta.setDisplayName(ChatColor.BLUE + "AdvUHC");
        List<String> lore13 = new ArrayList<>();
        lore13.add(ChatColor.YELLOW + "In Queue: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getInQueue(KitType.ADVUHC, false)));
        lore13.add(ChatColor.YELLOW + "In Game: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getPlayersInGame(KitType.ADVUHC, false)));
        advuhcmeta.setLore(lore13);
        advuhc.setItemMeta(advuhcmeta);
        inv.addItem(advuhc);
            if (!PracticePvP.configYml.getBoolean("Kits.ADVUHC.Ranked") && !PracticePvP.configYml.getBoolean("Kits.ADVUHC.UnRanked")) {
                inv.removeItem(advuhc);
            }
        // BuildUHC is the last icon. A new kit added to the menu needs an icon built here, the
        // same icon built in onClick, its own branch there with its KitType, and Kits.<KIT>.Ranked
        // and Kits.<KIT>.UnRanked flags in the config.
        ItemStack buildUHC = new ItemStack(Material.LAVA_BUCKET);
        ItemMeta buildUHCmeta = buildUHC.getItemMeta();
        buildUHCmeta.setDisplayName(ChatColor.BLUE + "BuildUHC");
        List<String> lore14 = new ArrayList<>();
        lore14.add(ChatColor.YELLOW + "In Queue: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getInQueue(KitType.BUILDUHC, false)));
        lore14.add(ChatColor.YELLOW + "In Game: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getPlayersInGame(KitType.BUILDUHC, false)));
        buildUHCmeta.setLore(lore14);
        buildUHC.setItemMeta(buildUHCmeta);
        inv.addItem(buildUHC);
        if (!PracticePvP.configYml.getBoolean("Kits.BUILDUHC.Ranked") && !PracticePvP.configYml.getBoolean("Kits.BUILDUHC.UnRanked")) {
            inv.removeItem(buildUHC);
        }
    }

    /**
     * Only a right-click in the air is handled; right-clicking a block or left-clicking does
     * nothing. The held item is compared with ItemStack.equals, which checks material, amount,
     * durability and meta together, so a stack of two such tags, or a tag whose name differs even
     * by colour, does not match. On a match the holder's request is dropped and QuitDuel is sent
     * straight away, without the 10-tick delay most messages in this class use.
     */
    @EventHandler
    public void onDuelQuit(PlayerInteractEvent e) {
        // The tag is built fresh on each interact event, before the action test, with the red
        // pending-request text as its only meta; it is the pattern the held item has to equal.
        ItemStack q = new ItemStack(Material.NAME_TAG);
        ItemMeta qmeta = q.getItemMeta();
        qmeta.setDisplayName(ChatColor.RED + "Please wait while your Duel Request is Pending");
        q.setItemMeta(qmeta);
        if (e.getAction() == Action.RIGHT_CLICK_AIR) {
            if (!e.getItem().equals(q)) {
                return;
            }
            // nullifyRequest takes the holder's own UUID, the same key the timeout task and the
            // decline path pass for a request's sender.
            RequestManager.getManager().nullifyRequest(e.getPlayer().getUniqueId());
            String msg2 = ChatColor.translateAlternateColorCodes('&', PracticePvP.msg.getString("QuitDuel"));
            e.getPlayer().sendMessage(PracticePvP.prefix + " " + msg2);
        }
    }

    /**
     * Links a player who ran /duel to the player they named, sender UUID to target UUID. onCommand
     * puts the pair just before the menu opens, and the kit click reads it as the request's
     * target. It is removed when the sender closes any inventory, by the message task 10 ticks
     * after a kit click, and on the cooldown path. There is one entry per sender, so a second
     * /duel before a kit is picked replaces the first target.
     */
    public static Map<UUID, UUID> pre = new HashMap<>();

    /**
     * Checks run in this order: command name, permission, sender type, the sender's own state, the
     * argument, the target's presence, the target's state, then the target's duel toggle. The
     * first to fail ends the command with its message, and only a sender who passes them all gets
     * the menu. A console sender holding the permission gets no reply at all. Every path returns
     * true, so Bukkit never shows the command's usage text.
     */
    public boolean onCommand(final CommandSender sender, Command command, String label, String[] args) {

            // command.getName() is the registered name, not the label that was typed, so an alias
            // of duel passes this test too.
            if (command.getName().equalsIgnoreCase("duel")) {
                Player targeted = null;
                if (sender.hasPermission("PracticePvP.Duel")) {
                    if (sender instanceof Player) {
                        // The sender is turned away if any of the three holds: they are in
                        // onClick.editing, they are in an arena, or they are in a team.
                        if (onClick.editing.contains(((Player) sender).getUniqueId()) || ArenaManager.getManager().isInArena(((Player) sender).getUniqueId()) || TeamManager.getManager().isInTeam((Player) sender)) {
                            // Most replies go out through a BukkitRunnable 10 ticks later, half a
                            // second at the normal 20 ticks per second. The return below does not
                            // wait for it, so the message lands after onCommand has finished.
                            new BukkitRunnable() {
                                @Override
                                public void run() {
                                    String msg2 = ChatColor.translateAlternateColorCodes('&', PracticePvP.msg.getString("InGameDeny"));
                                    sender.sendMessage(PracticePvP.prefix + " " + msg2);
                                }
                            }.runTaskLater(PracticePvP.getPlugin(PracticePvP.class), 10);
                            // Returning here means a sender who fails the state check is never
                            // told whether the named player exists.
                            return true;
                        }
                        // Only args[0] is read and any further arguments are ignored. With no
                        // argument at all the sender gets SpecifyToDuel after the delay.
                        if (args.length >= 1) {
                            // Bukkit.getPlayer returns null when no online player matches the
                            // name, and that case sends NotFound at once, without the delay.
                            targeted = Bukkit.getPlayer(args[0]);
                            if (targeted == null || !targeted.isOnline()) {
                                // Each message key is read from PracticePvP.msg, its & colour
                                // codes are turned into real colour codes by
                                // translateAlternateColorCodes, and the prefix and a space are put
                                // in front; every reply in this class is built the same way.
                                String msg2 = ChatColor.translateAlternateColorCodes('&', PracticePvP.msg.getString("NotFound"));
                                sender.sendMessage(PracticePvP.prefix + " " + msg2);
                                return true;
                            }
                            // The target is refused with NoDuel when they are the sender, in an
                            // arena, in a team or in onClick.editing. This branch only schedules
                            // the message and falls through to the final return true, leaving pre
                            // untouched.
                            if (targeted.getUniqueId() == ((Player) sender).getUniqueId() || ArenaManager.getManager().isInArena(targeted.getUniqueId()) || TeamManager.getManager().isInTeam(targeted) || onClick.editing.contains(targeted.getUniqueId())) {
                                new BukkitRunnable() {
                                    @Override
                                    public void run() {
                                        String msg2 = ChatColor.translateAlternateColorCodes('&', PracticePvP.msg.getString("NoDuel"));
                                        sender.sendMessage(PracticePvP.prefix + " " + msg2);
                                    }
                                }.runTaskLater(PracticePvP.getPlugin(PracticePvP.class), 10);

                            } else {
                                // Tested after the NoDuel checks, so a target in an arena gets
                                // NoDuel even with duels toggled. DuelsToggled goes out at once,
                                // and because the put into pre comes after this check, no pair is
                                // stored.
                                if (ArenaManager.getManager().hasDuelsToggled(targeted)) {
                                    String msg2 = ChatColor.translateAlternateColorCodes('&', PracticePvP.msg.getString("DuelsToggled"));
                                    sender.sendMessage(PracticePvP.prefix + " " + msg2);
                                    return true;
                                }
                                Player player = (Player) sender;
                                // Stored before the menu opens, because the kit click only knows
                                // the clicker and looks the target up here by the clicker's UUID.
                                pre.put(player.getUniqueId(), targeted.getUniqueId());
                                // A new 27-slot inventory is made on every run and replaces the
                                // options field; onClick knows each one by its title.
                                options = Bukkit.createInventory(null, 27, ChatColor.GREEN + "Available Duel Types:");
                                // setInventory fills the new menu before openInventory shows it,
                                // so the player never sees it empty; the counts in its lore are
                                // read at this moment.
                                setInventory(options);
                                player.openInventory(options);
                            }
                        } else {
                            new BukkitRunnable() {
                                @Override
                                public void run() {
                                    String msg2 = ChatColor.translateAlternateColorCodes('&', PracticePvP.msg.getString("SpecifyToDuel"));
                                    sender.sendMessage(PracticePvP.prefix + " " + msg2);
                                }
                            }.runTaskLater(PracticePvP.getPlugin(PracticePvP.class), 10);
                        }
                    }
                } else {
                    // Reached for any sender without PracticePvP.Duel, player or not; NoPermission
                    // follows after the 10-tick delay.
                    new BukkitRunnable() {
                        @Override
                        public void run() {
                            String msg2 = ChatColor.translateAlternateColorCodes('&', PracticePvP.msg.getString("NoPermission"));
                            sender.sendMessage(PracticePvP.prefix + " " + msg2);
                        }
                    }.runTaskLater(PracticePvP.getPlugin(PracticePvP.class), 10);
                }
            }
            // Also reached for a command other than duel routed to this executor, and for a
            // console sender with the permission; both end here with no message.
            return true;
        }

        /**
         * Handles kit clicks in the duel menu. Every icon is rebuilt here so the clicked stack can
         * be matched with onClick.isKitIcon; see setInventory. For each kit, a request goes from the clicker
         * to the stored target. If sendRequest returns true, the clicker gets a 60-second timeout.
         * If it returns false, the clicker gets the DuelCoolDown message.
         */
        @EventHandler
        public void onClick (InventoryClickEvent event){
            // The fourteen icons are built with the same material, data value, name, enchantment
            // and lore steps as in setInventory, but with no config check. A disabled kit's icon
            // is never put in the menu, so its branch below simply never matches. These stacks
            // exist only as patterns for onClick.isKitIcon.
            ItemStack nodebuff = new ItemStack(Material.POTION, 1, (short) 16421);
            ItemMeta nodebuffmeta = nodebuff.getItemMeta();
            nodebuffmeta.setDisplayName(ChatColor.BLUE + "No Debuff");
            List<String> lore = new ArrayList<>();
            lore.add(ChatColor.GRAY + "Sharpness II");
            lore.add(ChatColor.GRAY + "Protection II");
            // These count lookups run on every inventory click anywhere on the server: fourteen
            // kits times two calls makes 28 lookups, all made before the title test below decides
            // whether the click concerns the menu at all.
            lore.add(ChatColor.YELLOW + "In Queue: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getInQueue(KitType.NODEBUFF, false)));
            lore.add(ChatColor.YELLOW + "In Game: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getPlayersInGame(KitType.NODEBUFF, false)));
            nodebuffmeta.setLore(lore);
            nodebuff.setItemMeta(nodebuffmeta);
            ItemStack debuff = new ItemStack(Material.POTION, 1, (short) 16388);
            ItemMeta debuffmeta = debuff.getItemMeta();
            debuffmeta.setDisplayName(ChatColor.BLUE + "Debuff");
            List<String> lore2 = new ArrayList<>();
            lore2.add(ChatColor.GRAY + "Sharpness II");
            lore2.add(ChatColor.GRAY + "Protection II");
            lore2.add(ChatColor.YELLOW + "In Queue: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getInQueue(KitType.DEBUFF, false)));
            lore2.add(ChatColor.YELLOW + "In Game: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getPlayersInGame(KitType.DEBUFF, false)));
            debuffmeta.setLore(lore2);
            debuff.setItemMeta(debuffmeta);
            ItemStack axe = new ItemStack(Material.IRON_AXE);
            ItemMeta axemeta = axe.getItemMeta();
            axemeta.setDisplayName(ChatColor.BLUE + "Axe PVP");
            axe.addEnchantment(Enchantment.DAMAGE_ALL, 1);
            List<String> lore3 = new ArrayList<>();
            lore3.add(ChatColor.GRAY + "Sharpness I");
            lore3.add(ChatColor.YELLOW + "In Queue: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getInQueue(KitType.IRONAXE, false)));
            lore3.add(ChatColor.YELLOW + "In Game: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getPlayersInGame(KitType.IRONAXE, false)));
            axemeta.setLore(lore3);
            axe.setItemMeta(axemeta);
            ItemStack archer = new ItemStack(Material.BOW);
            ItemMeta archermeta = archer.getItemMeta();
            archermeta.setDisplayName(ChatColor.BLUE + "Archer");
            List<String> lore4 = new ArrayList<>();
            lore4.add(ChatColor.YELLOW + "In Queue: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getInQueue(KitType.ARCHER, false)));
            lore4.add(ChatColor.YELLOW + "In Game: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getPlayersInGame(KitType.ARCHER, false)));
            archermeta.setLore(lore4);
            archer.setItemMeta(archermeta);
            ItemStack vanilla = new ItemStack(Material.DIAMOND_SWORD);
            ItemMeta vanillameta = vanilla.getItemMeta();
            vanillameta.setDisplayName(ChatColor.BLUE + "Vanilla");
            List<String> lore5 = new ArrayList<>();
            lore5.add(ChatColor.YELLOW + "In Queue: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getInQueue(KitType.VANILLA, false)));
            lore5.add(ChatColor.YELLOW + "In Game: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getPlayersInGame(KitType.VANILLA, false)));
            vanillameta.setLore(lore5);
            vanilla.setItemMeta(vanillameta);
            ItemStack gapple = new ItemStack(Material.GOLDEN_APPLE, 1, (short) 1);
            ItemMeta gapplemeta = gapple.getItemMeta();
            gapplemeta.setDisplayName(ChatColor.BLUE + "Gapple");
            List<String> lore6 = new ArrayList<>();
            lore6.add(ChatColor.YELLOW + "In Queue: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getInQueue(KitType.GAPPLE, false)));
            lore6.add(ChatColor.YELLOW + "In Game: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getPlayersInGame(KitType.GAPPLE, false)));
            gapplemeta.setLore(lore6);
            gapple.setItemMeta(gapplemeta);
            ItemStack noenchants = new ItemStack(Material.ENCHANTMENT_TABLE);
            ItemMeta noenchantsmeta = noenchants.getItemMeta();
            noenchantsmeta.setDisplayName(ChatColor.BLUE + "NoEnchants");
            List<String> lore7 = new ArrayList<>();
            lore7.add(ChatColor.YELLOW + "In Queue: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getInQueue(KitType.NOENCHANTS, false)));
            lore7.add(ChatColor.YELLOW + "In Game: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getPlayersInGame(KitType.NOENCHANTS, false)));
            noenchantsmeta.setLore(lore7);
            noenchants.setItemMeta(noenchantsmeta);
            ItemStack iron = new ItemStack(Material.IRON_CHESTPLATE);
            ItemMeta ironmeta = iron.getItemMeta();
            ironmeta.setDisplayName(ChatColor.BLUE + "Iron PVP");
            List<String> lore8 = new ArrayList<>();
            lore8.add(ChatColor.YELLOW + "In Queue: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getInQueue(KitType.IRON, false)));
            lore8.add(ChatColor.YELLOW + "In Game: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getPlayersInGame(KitType.IRON, false)));
            ironmeta.setLore(lore8);
            iron.setItemMeta(ironmeta);
            ItemStack soupk = new ItemStack(Material.STONE_SWORD);
            ItemMeta soupkmeta = soupk.getItemMeta();
            soupkmeta.setDisplayName(ChatColor.BLUE + "Soup Hardcore");
            List<String> lore9 = new ArrayList<>();
            lore9.add(ChatColor.YELLOW + "In Queue: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getInQueue(KitType.SOUPHARDCORE, false)));
            lore9.add(ChatColor.YELLOW + "In Game: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getPlayersInGame(KitType.SOUPHARDCORE, false)));
            soupkmeta.setLore(lore9);
            soupk.setItemMeta(soupkmeta);
            ItemStack soupr = new ItemStack(Material.MUSHROOM_SOUP);
            ItemMeta souprmeta = soupr.getItemMeta();
            souprmeta.setDisplayName(ChatColor.BLUE + "Soup Refill");
            soupr.addUnsafeEnchantment(Enchantment.DURABILITY, 3);
            List<String> lore10 = new ArrayList<>();
            lore10.add(ChatColor.GRAY + "Unbreaking III");
            lore10.add(ChatColor.YELLOW + "In Queue: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getInQueue(KitType.SOUPREFILL, false)));
            lore10.add(ChatColor.YELLOW + "In Game: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getPlayersInGame(KitType.SOUPREFILL, false)));
            souprmeta.setLore(lore10);
            soupr.setItemMeta(souprmeta);
            ItemStack mcsg = new ItemStack(Material.FISHING_ROD);
            ItemMeta mcsgmeta = mcsg.getItemMeta();
            mcsgmeta.setDisplayName(ChatColor.BLUE + "MCSG");
            List<String> lore11 = new ArrayList<>();
            lore11.add(ChatColor.YELLOW + "In Queue: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getInQueue(KitType.MCSG, false)));
            lore11.add(ChatColor.YELLOW + "In Game: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getPlayersInGame(KitType.MCSG, false)));
            mcsgmeta.setLore(lore11);
            mcsg.setItemMeta(mcsgmeta);
            ItemStack uhc = new ItemStack(Material.GOLDEN_APPLE);
            ItemMeta uhcmeta = uhc.getItemMeta();
            uhcmeta.setDisplayName(ChatColor.BLUE + "UHC");
            List<String> lore12 = new ArrayList<>();
            lore12.add(ChatColor.YELLOW + "In Queue: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getInQueue(KitType.UHC, false)));
            lore12.add(ChatColor.YELLOW + "In Game: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getPlayersInGame(KitType.UHC, false)));
            uhcmeta.setLore(lore12);
            uhc.setItemMeta(uhcmeta);
            ItemStack advuhc = new ItemStack(Material.DIAMOND_HELMET);
            advuhc.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 2);
            ItemMeta advuhcmeta = advuhc.getItemMeta();
            advuhcmeta.setDisplayName(ChatColor.BLUE + "AdvUHC");
            List<String> lore13 = new ArrayList<>();
            lore13.add(ChatColor.YELLOW + "In Queue: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getInQueue(KitType.ADVUHC, false)));
            lore13.add(ChatColor.YELLOW + "In Game: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getPlayersInGame(KitType.ADVUHC, false)));
            advuhcmeta.setLore(lore13);
            advuhc.setItemMeta(advuhcmeta);
            ItemStack buildUHC = new ItemStack(Material.LAVA_BUCKET);
            ItemMeta buildUHCmeta = buildUHC.getItemMeta();
            buildUHCmeta.setDisplayName(ChatColor.BLUE + "BuildUHC");
            List<String> lore14 = new ArrayList<>();
            lore14.add(ChatColor.YELLOW + "In Queue: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getInQueue(KitType.BUILDUHC, false)));
            lore14.add(ChatColor.YELLOW + "In Game: " + ChatColor.GREEN + String.valueOf(ArenaManager.getManager().getPlayersInGame(KitType.BUILDUHC, false)));
            buildUHCmeta.setLore(lore14);
            buildUHC.setItemMeta(buildUHCmeta);
            // getWhoClicked returns a HumanEntity; the cast gives the Player needed for
            // closeInventory, sendMessage and the UUID key into pre.
            Player player = (Player) event.getWhoClicked();
            // Every duel menu passes this test by its title, an older one too. Clicks in any other
            // inventory do nothing here.
            if (event.getInventory().getTitle().equals(ChatColor.GREEN + "Available Duel Types:")) {
                // Each kit has its own if, not an else-if. A successful send returns and ends the
                // method; a cooldown result falls through to the remaining tests, which cannot
                // match the same stack because no two icons share both material and display name.
                if (onClick.isKitIcon(event.getCurrentItem(), nodebuff)) {
                    // sendRequest gets the stored target first and the clicker second, and its
                    // boolean picks the branch. The target comes from pre by the clicker's UUID,
                    // put there when they ran /duel.
                    if (RequestManager.getManager().sendRequest(pre.get(player.getUniqueId()), player.getUniqueId(), KitType.NODEBUFF)) {
                        // Closing fires InventoryCloseEvent, which onInventoryClose answers by
                        // removing the clicker's pre entry at once. sendRequest has already been
                        // given the target, so nothing after this point needs the entry.
                        player.closeInventory();
                        // SentDuelRequest reaches the clicker 10 ticks later. The pre.remove in
                        // the same task finds no entry when the close above has already removed
                        // it, and HashMap.remove on a missing key changes nothing.
                        new BukkitRunnable() {
                            @Override
                            public void run() {
                                String msg2 = ChatColor.translateAlternateColorCodes('&', PracticePvP.msg.getString("SentDuelRequest"));
                                player.sendMessage(PracticePvP.prefix + " " + msg2);
                                pre.remove(player.getUniqueId());
                            }
                        }.runTaskLater(PracticePvP.getPlugin(PracticePvP.class), 10);
                        // The timeout fires 20 * 60 = 1200 ticks after the click, 60 seconds at 20
                        // ticks per second. For example, a click at tick 0 runs this task at tick
                        // 1200: if isInDuel then reports the clicker in a duel, nothing happens;
                        // otherwise each request in RequestManager's list whose getSender() is ==
                        // to the clicker's UUID is nullified by that UUID, and DuelTimeOut reaches
                        // the clicker at tick 1210.
                        Bukkit.getScheduler().scheduleSyncDelayedTask(PracticePvP.getPlugin(PracticePvP.class), new BukkitRunnable() {
                            @Override
                            public void run() {
                                // Tested before the request list, so once the clicker is in a duel
                                // when the minute ends, the task stops without looking at any
                                // request.
                                if (RequestManager.getManager().isInDuel(player.getUniqueId())) {
                                    return;
                                }
                                for (Request r : RequestManager.getManager().requests) {
                                    if (r.getSender() == player.getUniqueId()) {
                                        RequestManager.getManager().nullifyRequest(player.getUniqueId());
                                        // One DuelTimeOut message is scheduled for each request
                                        // the loop matches, each 10 ticks after the timeout, so
                                        // two matching requests would send the clicker the message
                                        // twice.
                                        new BukkitRunnable() {
                                            @Override
                                            public void run() {
                                                String msg2 = ChatColor.translateAlternateColorCodes('&', PracticePvP.msg.getString("DuelTimeOut"));
                                                player.sendMessage(PracticePvP.prefix + " " + msg2);
                                            }
                                        }.runTaskLater(PracticePvP.getPlugin(PracticePvP.class), 10);
                                    }
                                }
                            }
                        }, 20 * 60);
                        // Cancelling keeps the icon in its slot instead of letting it move to the
                        // cursor; the return skips the thirteen kit tests that follow.
                        event.setCancelled(true);
                        return;
                    } else {
                        // On false the menu is not closed and stays on screen while DuelCoolDown
                        // arrives 10 ticks later; the same task clears the clicker's pre entry,
                        // and the click is cancelled so the icon stays in place.
                        new BukkitRunnable() {
                            @Override
                            public void run() {
                                String msg2 = ChatColor.translateAlternateColorCodes('&', PracticePvP.msg.getString("DuelCoolDown"));
                                player.sendMessage(PracticePvP.prefix + " " + msg2);
                                pre.remove(player.getUniqueId());
                            }
                        }.runTaskLater(PracticePvP.getPlugin(PracticePvP.class), 10);
                        event.setCancelled(true);
                    }
                }
                if (onClick.isKitIcon(event.getCurrentItem(), debuff)) {
                    // The KitType passed has to belong to the icon just matched: a Debuff click
                    // sends KitType.DEBUFF, the same constant whose Kits.DEBUFF flags decide
                    // whether setInventory shows the icon.
                    if (RequestManager.getManager().sendRequest(pre.get(player.getUniqueId()), player.getUniqueId(), KitType.DEBUFF)) {
                        player.closeInventory();
                        new BukkitRunnable() {
                            @Override
                            public void run() {
                                String msg2 = ChatColor.translateAlternateColorCodes('&', PracticePvP.msg.getString("SentDuelRequest"));
                                player.sendMessage(PracticePvP.prefix + " " + msg2);
                                pre.remove(player.getUniqueId());
                            }
                        }.runTaskLater(PracticePvP.getPlugin(PracticePvP.class), 10);
                        Bukkit.getScheduler().scheduleSyncDelayedTask(PracticePvP.getPlugin(PracticePvP.class), new BukkitRunnable() {
                            @Override
                            public void run() {
                                if (RequestManager.getManager().isInDuel(player.getUniqueId())) {
                                    return;
                                }
                                // From Debuff on, the timeout task returns on an empty request
                                // list before walking it; the No Debuff task has no such test, but
                                // a loop over an empty list does nothing, so the two behave alike.
                                if (RequestManager.getManager().requests.isEmpty()) {
                                    return;
                                }
                                for (Request r : RequestManager.getManager().requests) {
                                    if (r.getSender() == player.getUniqueId()) {
                                        RequestManager.getManager().nullifyRequest(player.getUniqueId());
                                        new BukkitRunnable() {
                                            @Override
                                            public void run() {
                                                String msg2 = ChatColor.translateAlternateColorCodes('&', PracticePvP.msg.getString("DuelTimeOut"));
                                                player.sendMessage(PracticePvP.prefix + " " + msg2);
                                            }
                                        }.runTaskLater(PracticePvP.getPlugin(PracticePvP.class), 10);
                                    }
                                }
                            }
                        }, 20 * 60);
                        event.setCancelled(true);
                        return;
                    } else {
                        new BukkitRunnable() {
                            @Override
                            public void run() {
                                String msg2 = ChatColor.translateAlternateColorCodes('&', PracticePvP.msg.getString("DuelCoolDown"));
                                player.sendMessage(PracticePvP.prefix + " " + msg2);
                                pre.remove(player.getUniqueId());
                            }
                        }.runTaskLater(PracticePvP.getPlugin(PracticePvP.class), 10);
                        event.setCancelled(true);
                    }
                }
                if (onClick.isKitIcon(event.getCurrentItem(), axe)) {
                    // Axe PVP sends KitType.IRONAXE, not KitType.IRON; the Iron PVP branch further
                    // down sends the other one.
                    if (RequestManager.getManager().sendRequest(pre.get(player.getUniqueId()), player.getUniqueId(), KitType.IRONAXE)) {
                        player.closeInventory();
                        new BukkitRunnable() {
                            @Override
                            public void run() {
                                String msg2 = ChatColor.translateAlternateColorCodes('&', PracticePvP.msg.getString("SentDuelRequest"));
                                player.sendMessage(PracticePvP.prefix + " " + msg2);
                                pre.remove(player.getUniqueId());
                            }
                        }.runTaskLater(PracticePvP.getPlugin(PracticePvP.class), 10);
                        Bukkit.getScheduler().scheduleSyncDelayedTask(PracticePvP.getPlugin(PracticePvP.class), new BukkitRunnable() {
                            @Override
                            public void run() {
                                if (RequestManager.getManager().isInDuel(player.getUniqueId())) {
                                    return;
                                }
                                if (RequestManager.getManager().requests.isEmpty()) {
                                    return;
                                }
                                for (Request r : RequestManager.getManager().requests) {
                                    if (r.getSender() == player.getUniqueId()) {
                                        RequestManager.getManager().nullifyRequest(player.getUniqueId());
                                        new BukkitRunnable() {
                                            @Override
                                            public void run() {
                                                String msg2 = ChatColor.translateAlternateColorCodes('&', PracticePvP.msg.getString("DuelTimeOut"));
                                                player.sendMessage(PracticePvP.prefix + " " + msg2);
                                            }
                                        }.runTaskLater(PracticePvP.getPlugin(PracticePvP.class), 10);
                                    }
                                }
                            }
                        }, 20 * 60);
                        event.setCancelled(true);
                        return;
                    } else {
                        new BukkitRunnable() {
                            @Override
                            public void run() {
                                String msg2 = ChatColor.translateAlternateColorCodes('&', PracticePvP.msg.getString("DuelCoolDown"));
                                player.sendMessage(PracticePvP.prefix + " " + msg2);
                                pre.remove(player.getUniqueId());
                            }
                        }.runTaskLater(PracticePvP.getPlugin(PracticePvP.class), 10);
                        event.setCancelled(true);
                    }
                }
                if (onClick.isKitIcon(event.getCurrentItem(), archer)) {
                    if (RequestManager.getManager().sendRequest(pre.get(player.getUniqueId()), player.getUniqueId(), KitType.ARCHER)) {
                        player.closeInventory();
                        new BukkitRunnable() {
                            @Override
                            public void run() {
                                String msg2 = ChatColor.translateAlternateColorCodes('&', PracticePvP.msg.getString("SentDuelRequest"));
                                player.sendMessage(PracticePvP.prefix + " " + msg2);
                                pre.remove(player.getUniqueId());
                            }
                        }.runTaskLater(PracticePvP.getPlugin(PracticePvP.class), 10);
                        Bukkit.getScheduler().scheduleSyncDelayedTask(PracticePvP.getPlugin(PracticePvP.class), new BukkitRunnable() {
                            @Override
                            public void run() {
                                if (RequestManager.getManager().isInDuel(player.getUniqueId())) {
                                    return;
                                }
                                if (RequestManager.getManager().requests.isEmpty()) {
                                    return;
                                }
                                for (Request r : RequestManager.getManager().requests) {
                                    if (r.getSender() == player.getUniqueId()) {
                                        RequestManager.getManager().nullifyRequest(player.getUniqueId());
                                        new BukkitRunnable() {
                                            @Override
                                            public void run() {
                                                String msg2 = ChatColor.translateAlternateColorCodes('&', PracticePvP.msg.getString("DuelTimeOut"));
                                                player.sendMessage(PracticePvP.prefix + " " + msg2);
                                            }
                                        }.runTaskLater(PracticePvP.getPlugin(PracticePvP.class), 10);
                                    }
                                }
                            }
                        }, 20 * 60);
                        event.setCancelled(true);
                        return;
                    } else {
                        new BukkitRunnable() {
                            @Override
                            public void run() {
                                String msg2 = ChatColor.translateAlternateColorCodes('&', PracticePvP.msg.getString("DuelCoolDown"));
                                player.sendMessage(PracticePvP.prefix + " " + msg2);
                                pre.remove(player.getUniqueId());
                            }
                        }.runTaskLater(PracticePvP.getPlugin(PracticePvP.class), 10);
                        // This cooldown branch removes the pre entry at once as well as in the
                        // delayed task, so by the time DuelCoolDown arrives the entry is already
                        // gone and the task's remove finds nothing.
                        pre.remove(player.getUniqueId());
                        event.setCancelled(true);
                    }
                }
                if (onClick.isKitIcon(event.getCurrentItem(), vanilla)) {
                    if (RequestManager.getManager().sendRequest(pre.get(player.getUniqueId()), player.getUniqueId(), KitType.VANILLA)) {
                        player.closeInventory();
                        new BukkitRunnable() {
                            @Override
                            public void run() {
                                String msg2 = ChatColor.translateAlternateColorCodes('&', PracticePvP.msg.getString("SentDuelRequest"));
                                player.sendMessage(PracticePvP.prefix + " " + msg2);
                                pre.remove(player.getUniqueId());
                            }
                        }.runTaskLater(PracticePvP.getPlugin(PracticePvP.class), 10);
                        Bukkit.getScheduler().scheduleSyncDelayedTask(PracticePvP.getPlugin(PracticePvP.class), new BukkitRunnable() {
                            @Override
                            public void run() {
                                if (RequestManager.getManager().isInDuel(player.getUniqueId())) {
                                    return;
                                }
                                if (RequestManager.getManager().requests.isEmpty()) {
                                    return;
                                }
                                for (Request r : RequestManager.getManager().requests) {
                                    if (r.getSender() == player.getUniqueId()) {
                                        RequestManager.getManager().nullifyRequest(player.getUniqueId());
                                        new BukkitRunnable() {
                                            @Override
                                            public void run() {
                                                String msg2 = ChatColor.translateAlternateColorCodes('&', PracticePvP.msg.getString("DuelTimeOut"));
                                                player.sendMessage(PracticePvP.prefix + " " + msg2);
                                            }
                                        }.runTaskLater(PracticePvP.getPlugin(PracticePvP.class), 10);
                                    }
                                }
                            }
                        }, 20 * 60);
                        event.setCancelled(true);
                        return;
                    } else {
                        new BukkitRunnable() {
                            @Override
                            public void run() {
                                String msg2 = ChatColor.translateAlternateColorCodes('&', PracticePvP.msg.getString("DuelCoolDown"));
                                player.sendMessage(PracticePvP.prefix + " " + msg2);
                                pre.remove(player.getUniqueId());
                            }
                        }.runTaskLater(PracticePvP.getPlugin(PracticePvP.class), 10);
                        event.setCancelled(true);
                    }
                }
                // Gapple is tested before UHC; since the two share GOLDEN_APPLE but not a display
                // name, the order of their tests does not change which branch runs.
                if (onClick.isKitIcon(event.getCurrentItem(), gapple)) {
                    if (RequestManager.getManager().sendRequest(pre.get(player.getUniqueId()), player.getUniqueId(), KitType.GAPPLE)) {
                        player.closeInventory();
                        new BukkitRunnable() {
                            @Override
                            public void run() {
                                String msg2 = ChatColor.translateAlternateColorCodes('&', PracticePvP.msg.getString("SentDuelRequest"));
                                player.sendMessage(PracticePvP.prefix + " " + msg2);
                                pre.remove(player.getUniqueId());
                            }
                        }.runTaskLater(PracticePvP.getPlugin(PracticePvP.class), 10);
                        Bukkit.getScheduler().scheduleSyncDelayedTask(PracticePvP.getPlugin(PracticePvP.class), new BukkitRunnable() {
                            @Override
                            public void run() {
                                if (RequestManager.getManager().isInDuel(player.getUniqueId())) {
                                    return;
                                }
                                if (RequestManager.getManager().requests.isEmpty()) {
                                    return;
                                }
                                for (Request r : RequestManager.getManager().requests) {
                                    if (r.getSender() == player.getUniqueId()) {
                                        RequestManager.getManager().nullifyRequest(player.getUniqueId());
                                        new BukkitRunnable() {
                                            @Override
                                            public void run() {
                                                String msg2 = ChatColor.translateAlternateColorCodes('&', PracticePvP.msg.getString("DuelTimeOut"));
                                                player.sendMessage(PracticePvP.prefix + " " + msg2);
                                            }
                                        }.runTaskLater(PracticePvP.getPlugin(PracticePvP.class), 10);
                                    }
                                }
                            }
                        }, 20 * 60);
                        event.setCancelled(true);
                        return;
                    } else {
                        new BukkitRunnable() {
                            @Override
                            public void run() {
                                String msg2 = ChatColor.translateAlternateColorCodes('&', PracticePvP.msg.getString("DuelCoolDown"));
                                player.sendMessage(PracticePvP.prefix + " " + msg2);
                                pre.remove(player.getUniqueId());
                            }
                        }.runTaskLater(PracticePvP.getPlugin(PracticePvP.class), 10);
                        event.setCancelled(true);
                    }
                }
                if (onClick.isKitIcon(event.getCurrentItem(), noenchants)) {
                    if (RequestManager.getManager().sendRequest(pre.get(player.getUniqueId()), player.getUniqueId(), KitType.NOENCHANTS)) {
                        player.closeInventory();
                        new BukkitRunnable() {
                            @Override
                            public void run() {
                                String msg2 = ChatColor.translateAlternateColorCodes('&', PracticePvP.msg.getString("SentDuelRequest"));
                                player.sendMessage(PracticePvP.prefix + " " + msg2);
                                pre.remove(player.getUniqueId());
                            }
                        }.runTaskLater(PracticePvP.getPlugin(PracticePvP.class), 10);
                        Bukkit.getScheduler().scheduleSyncDelayedTask(PracticePvP.getPlugin(PracticePvP.class), new BukkitRunnable() {
                            @Override
                            public void run() {
                                if (RequestManager.getManager().isInDuel(player.getUniqueId())) {
                                    return;
                                }
                                if (RequestManager.getManager().requests.isEmpty()) {
                                    return;
                                }
                                for (Request r : RequestManager.getManager().requests) {
                                    if (r.getSender() == player.getUniqueId()) {
                                        RequestManager.getManager().nullifyRequest(player.getUniqueId());
                                        new BukkitRunnable() {
                                            @Override
                                            public void run() {
                                                String msg2 = ChatColor.translateAlternateColorCodes('&', PracticePvP.msg.getString("DuelTimeOut"));
                                                player.sendMessage(PracticePvP.prefix + " " + msg2);
                                            }
                                        }.runTaskLater(PracticePvP.getPlugin(PracticePvP.class), 10);
                                    }
                                }
                            }
                        }, 20 * 60);
                        event.setCancelled(true);
                        return;
                    } else {
                        new BukkitRunnable() {
                            @Override
                            public void run() {
                                String msg2 = ChatColor.translateAlternateColorCodes('&', PracticePvP.msg.getString("DuelCoolDown"));
                                player.sendMessage(PracticePvP.prefix + " " + msg2);
                                pre.remove(player.getUniqueId());
                            }
                        }.runTaskLater(PracticePvP.getPlugin(PracticePvP.class), 10);
                        event.setCancelled(true);
                    }
                }
                if (onClick.isKitIcon(event.getCurrentItem(), iron)) {
                    if (RequestManager.getManager().sendRequest(pre.get(player.getUniqueId()), player.getUniqueId(), KitType.IRON)) {
                        Bukkit.getPlayer(pre.get(player.getUniqueId()));
                        new BukkitRunnable() {
                            @Override
                            public void run() {
                                String msg2 = ChatColor.translateAlternateColorCodes('&', PracticePvP.msg.getString("SentDuelRequest"));
                                player.sendMessage(PracticePvP.prefix + " " + msg2);
                                pre.remove(player.getUniqueId());
                            }
                        }.runTaskLater(PracticePvP.getPlugin(PracticePvP.class), 10);
                        // Here the menu closes after the message task is scheduled rather than
                        // before it; the close still fires onInventoryClose and the message still
                        // waits 10 ticks, so the clicker sees the same as in the other branches.
                        player.closeInventory();
                        Bukkit.getScheduler().scheduleSyncDelayedTask(PracticePvP.getPlugin(PracticePvP.class), new BukkitRunnable() {
                            @Override
                            public void run() {
                                if (RequestManager.getManager().isInDuel(player.getUniqueId())) {
                                    return;
                                }
                                if (RequestManager.getManager().requests.isEmpty()) {
                                    return;
                                }
                                for (Request r : RequestManager.getManager().requests) {
                                    if (r.getSender() == player.getUniqueId()) {
                                        RequestManager.getManager().nullifyRequest(player.getUniqueId());
                                        new BukkitRunnable() {
                                            @Override
                                            public void run() {
                                                String msg2 = ChatColor.translateAlternateColorCodes('&', PracticePvP.msg.getString("DuelTimeOut"));
                                                player.sendMessage(PracticePvP.prefix + " " + msg2);
                                            }
                                        }.runTaskLater(PracticePvP.getPlugin(PracticePvP.class), 10);
                                    }
                                }
                            }
                        }, 20 * 60);
                        event.setCancelled(true);
                        return;
                    } else {
                        new BukkitRunnable() {
                            @Override
                            public void run() {
                                String msg2 = ChatColor.translateAlternateColorCodes('&', PracticePvP.msg.getString("DuelCoolDown"));
                                player.sendMessage(PracticePvP.prefix + " " + msg2);
                                pre.remove(player.getUniqueId());
                            }
                        }.runTaskLater(PracticePvP.getPlugin(PracticePvP.class), 10);
                        event.setCancelled(true);
                    }
                }
                if (onClick.isKitIcon(event.getCurrentItem(), soupk)) {
                    if (RequestManager.getManager().sendRequest(pre.get(player.getUniqueId()), player.getUniqueId(), KitType.SOUPHARDCORE)) {
                        // Soup Hardcore sends its request without closing the menu, so
                        // onInventoryClose does not run; the clicker's pre entry lasts until this
                        // task removes it 10 ticks later, and the menu stays open after
                        // SentDuelRequest.
                        new BukkitRunnable() {
                            @Override
                            public void run() {
                                String msg2 = ChatColor.translateAlternateColorCodes('&', PracticePvP.msg.getString("SentDuelRequest"));
                                player.sendMessage(PracticePvP.prefix + " " + msg2);
                                pre.remove(player.getUniqueId());
                            }
                        }.runTaskLater(PracticePvP.getPlugin(PracticePvP.class), 10);
                        Bukkit.getScheduler().scheduleSyncDelayedTask(PracticePvP.getPlugin(PracticePvP.class), new BukkitRunnable() {
                            @Override
                            public void run() {
                                if (RequestManager.getManager().isInDuel(player.getUniqueId())) {
                                    return;
                                }
                                if (RequestManager.getManager().requests.isEmpty()) {
                                    return;
                                }
                                for (Request r : RequestManager.getManager().requests) {
                                    if (r.getSender() == player.getUniqueId()) {
                                        RequestManager.getManager().nullifyRequest(player.getUniqueId());
                                        new BukkitRunnable() {
                                            @Override
                                            public void run() {
                                                String msg2 = ChatColor.translateAlternateColorCodes('&', PracticePvP.msg.getString("DuelTimeOut"));
                                                player.sendMessage(PracticePvP.prefix + " " + msg2);
                                            }
                                        }.runTaskLater(PracticePvP.getPlugin(PracticePvP.class), 10);
                                    }
                                }
                            }
                        }, 20 * 60);
                        event.setCancelled(true);
                        return;
                    } else {
                        new BukkitRunnable() {
                            @Override
                            public void run() {
                                String msg2 = ChatColor.translateAlternateColorCodes('&', PracticePvP.msg.getString("DuelCoolDown"));
                                player.sendMessage(PracticePvP.prefix + " " + msg2);
                                pre.remove(player.getUniqueId());
                            }
                        }.runTaskLater(PracticePvP.getPlugin(PracticePvP.class), 10);
                        event.setCancelled(true);
                    }
                }
                if (onClick.isKitIcon(event.getCurrentItem(), soupr)) {
                    if (RequestManager.getManager().sendRequest(pre.get(player.getUniqueId()), player.getUniqueId(), KitType.SOUPREFILL)) {
                        // Like Soup Hardcore, this branch leaves the menu open, and the pre entry
                        // is removed only by this task.
                        new BukkitRunnable() {
                            @Override
                            public void run() {
                                String msg2 = ChatColor.translateAlternateColorCodes('&', PracticePvP.msg.getString("SentDuelRequest"));
                                player.sendMessage(PracticePvP.prefix + " " + msg2);
                                pre.remove(player.getUniqueId());
                            }
                        }.runTaskLater(PracticePvP.getPlugin(PracticePvP.class), 10);
                        Bukkit.getScheduler().scheduleSyncDelayedTask(PracticePvP.getPlugin(PracticePvP.class), new BukkitRunnable() {
                            @Override
                            public void run() {
                                if (RequestManager.getManager().isInDuel(player.getUniqueId())) {
                                    return;
                                }
                                if (RequestManager.getManager().requests.isEmpty()) {
                                    return;
                                }
                                for (Request r : RequestManager.getManager().requests) {
                                    if (r.getSender() == player.getUniqueId()) {
                                        RequestManager.getManager().nullifyRequest(player.getUniqueId());
                                        new BukkitRunnable() {
                                            @Override
                                            public void run() {
                                                String msg2 = ChatColor.translateAlternateColorCodes('&', PracticePvP.msg.getString("DuelTimeOut"));
                                                player.sendMessage(PracticePvP.prefix + " " + msg2);
                                            }
                                        }.runTaskLater(PracticePvP.getPlugin(PracticePvP.class), 10);
                                    }
                                }
                            }
                        }, 20 * 60);
                        event.setCancelled(true);
                        return;
                    } else {
                        new BukkitRunnable() {
                            @Override
                            public void run() {
                                String msg2 = ChatColor.translateAlternateColorCodes('&', PracticePvP.msg.getString("DuelCoolDown"));
                                player.sendMessage(PracticePvP.prefix + " " + msg2);
                                pre.remove(player.getUniqueId());
                            }
                        }.runTaskLater(PracticePvP.getPlugin(PracticePvP.class), 10);
                        event.setCancelled(true);
                    }
                }
                if (onClick.isKitIcon(event.getCurrentItem(), uhc)) {
                    if (RequestManager.getManager().sendRequest(pre.get(player.getUniqueId()), player.getUniqueId(), KitType.UHC)) {
                        player.closeInventory();
                        new BukkitRunnable() {
                            @Override
                            public void run() {
                                String msg2 = ChatColor.translateAlternateColorCodes('&', PracticePvP.msg.getString("SentDuelRequest"));
                                player.sendMessage(PracticePvP.prefix + " " + msg2);
                                pre.remove(player.getUniqueId());
                            }
                        }.runTaskLater(PracticePvP.getPlugin(PracticePvP.class), 10);
                        Bukkit.getScheduler().scheduleSyncDelayedTask(PracticePvP.getPlugin(PracticePvP.class), new BukkitRunnable() {
                            @Override
                            public void run() {
                                if (RequestManager.getManager().isInDuel(player.getUniqueId())) {
                                    return;
                                }
                                if (RequestManager.getManager().requests.isEmpty()) {
                                    return;
                                }
                                for (Request r : RequestManager.getManager().requests) {
                                    if (r.getSender() == player.getUniqueId()) {
                                        RequestManager.getManager().nullifyRequest(player.getUniqueId());
                                        new BukkitRunnable() {
                                            @Override
                                            public void run() {
                                                String msg2 = ChatColor.translateAlternateColorCodes('&', PracticePvP.msg.getString("DuelTimeOut"));
                                                player.sendMessage(PracticePvP.prefix + " " + msg2);
                                            }
                                        }.runTaskLater(PracticePvP.getPlugin(PracticePvP.class), 10);
                                    }
                                }
                            }
                        }, 20 * 60);
                        event.setCancelled(true);
                        return;
                    } else {
                        new BukkitRunnable() {
                            @Override
                            public void run() {
                                String msg2 = ChatColor.translateAlternateColorCodes('&', PracticePvP.msg.getString("DuelCoolDown"));
                                player.sendMessage(PracticePvP.prefix + " " + msg2);
                                pre.remove(player.getUniqueId());
                            }
                        }.runTaskLater(PracticePvP.getPlugin(PracticePvP.class), 10);
                        event.setCancelled(true);
                    }
                }
                if (onClick.isKitIcon(event.getCurrentItem(), mcsg)) {
                    if (RequestManager.getManager().sendRequest(pre.get(player.getUniqueId()), player.getUniqueId(), KitType.MCSG)) {
                        player.closeInventory();
                        new BukkitRunnable() {
                            @Override
                            public void run() {
                                String msg2 = ChatColor.translateAlternateColorCodes('&', PracticePvP.msg.getString("SentDuelRequest"));
                                player.sendMessage(PracticePvP.prefix + " " + msg2);
                                pre.remove(player.getUniqueId());
                            }
                        }.runTaskLater(PracticePvP.getPlugin(PracticePvP.class), 10);
                        Bukkit.getScheduler().scheduleSyncDelayedTask(PracticePvP.getPlugin(PracticePvP.class), new BukkitRunnable() {
                            @Override
                            public void run() {
                                if (RequestManager.getManager().isInDuel(player.getUniqueId())) {
                                    return;
                                }
                                if (RequestManager.getManager().requests.isEmpty()) {
                                    return;
                                }
                                for (Request r : RequestManager.getManager().requests) {
                                    if (r.getSender() == player.getUniqueId()) {
                                        RequestManager.getManager().nullifyRequest(player.getUniqueId());
                                        new BukkitRunnable() {
                                            @Override
                                            public void run() {
                                                String msg2 = ChatColor.translateAlternateColorCodes('&', PracticePvP.msg.getString("DuelTimeOut"));
                                                player.sendMessage(PracticePvP.prefix + " " + msg2);
                                            }
                                        }.runTaskLater(PracticePvP.getPlugin(PracticePvP.class), 10);
                                    }
                                }
                            }
                        }, 20 * 60);
                        event.setCancelled(true);
                        return;
                    } else {
                        new BukkitRunnable() {
                            @Override
                            public void run() {
                                String msg2 = ChatColor.translateAlternateColorCodes('&', PracticePvP.msg.getString("DuelCoolDown"));
                                player.sendMessage(PracticePvP.prefix + " " + msg2);
                                pre.remove(player.getUniqueId());
                            }
                        }.runTaskLater(PracticePvP.getPlugin(PracticePvP.class), 10);
                        event.setCancelled(true);
                    }
                }
                if (onClick.isKitIcon(event.getCurrentItem(), advuhc)) {
                    // The AdvUHC pattern gets Protection II before its meta is copied, as in
                    // setInventory, so both builds carry the same enchantment; the test looks only
                    // at material and name in any case.
                    if (RequestManager.getManager().sendRequest(pre.get(player.getUniqueId()), player.getUniqueId(), KitType.ADVUHC)) {
                        player.closeInventory();
                        new BukkitRunnable() {
                            @Override
                            public void run() {
                                String msg2 = ChatColor.translateAlternateColorCodes('&', PracticePvP.msg.getString("SentDuelRequest"));
                                player.sendMessage(PracticePvP.prefix + " " + msg2);
                                pre.remove(player.getUniqueId());
                            }
                        }.runTaskLater(PracticePvP.getPlugin(PracticePvP.class), 10);
                        Bukkit.getScheduler().scheduleSyncDelayedTask(PracticePvP.getPlugin(PracticePvP.class), new BukkitRunnable() {
                            @Override
                            public void run() {
                                if (RequestManager.getManager().isInDuel(player.getUniqueId())) {
                                    return;
                                }
                                if (RequestManager.getManager().requests.isEmpty()) {
                                    return;
                                }
                                for (Request r : RequestManager.getManager().requests) {
                                    if (r.getSender() == player.getUniqueId()) {
                                        RequestManager.getManager().nullifyRequest(player.getUniqueId());
                                        new BukkitRunnable() {
                                            @Override
                                            public void run() {
                                                String msg2 = ChatColor.translateAlternateColorCodes('&', PracticePvP.msg.getString("DuelTimeOut"));
                                                player.sendMessage(PracticePvP.prefix + " " + msg2);
                                            }
                                        }.runTaskLater(PracticePvP.getPlugin(PracticePvP.class), 10);
                                    }
                                }
                            }
                        }, 20 * 60);
                        event.setCancelled(true);
                        return;
                    } else {
                        new BukkitRunnable() {
                            @Override
                            public void run() {
                                String msg2 = ChatColor.translateAlternateColorCodes('&', PracticePvP.msg.getString("DuelCoolDown"));
                                player.sendMessage(PracticePvP.prefix + " " + msg2);
                                pre.remove(player.getUniqueId());
                            }
                        }.runTaskLater(PracticePvP.getPlugin(PracticePvP.class), 10);
                        event.setCancelled(true);
                    }
                }
                // BuildUHC is the last test. A click in the menu that matches none of the
                // fourteen, such as one on an empty slot, is not cancelled by this handler.
                if (onClick.isKitIcon(event.getCurrentItem(), buildUHC)) {
                    if (RequestManager.getManager().sendRequest(pre.get(player.getUniqueId()), player.getUniqueId(), KitType.BUILDUHC)) {
                        player.closeInventory();
                        new BukkitRunnable() {
                            @Override
                            public void run() {
                                String msg2 = ChatColor.translateAlternateColorCodes('&', PracticePvP.msg.getString("SentDuelRequest"));
                                player.sendMessage(PracticePvP.prefix + " " + msg2);
                                pre.remove(player.getUniqueId());
                            }
                        }.runTaskLater(PracticePvP.getPlugin(PracticePvP.class), 10);
                        Bukkit.getScheduler().scheduleSyncDelayedTask(PracticePvP.getPlugin(PracticePvP.class), new BukkitRunnable() {
                            @Override
                            public void run() {
                                if (RequestManager.getManager().isInDuel(player.getUniqueId())) {
                                    return;
                                }
                                if (RequestManager.getManager().requests.isEmpty()) {
                                    return;
                                }
                                for (Request r : RequestManager.getManager().requests) {
                                    if (r.getSender() == player.getUniqueId()) {
                                        RequestManager.getManager().nullifyRequest(player.getUniqueId());
                                        new BukkitRunnable() {
                                            @Override
                                            public void run() {
                                                String msg2 = ChatColor.translateAlternateColorCodes('&', PracticePvP.msg.getString("DuelTimeOut"));
                                                player.sendMessage(PracticePvP.prefix + " " + msg2);
                                            }
                                        }.runTaskLater(PracticePvP.getPlugin(PracticePvP.class), 10);
                                    }
                                }
                            }
                        }, 20 * 60);
                        event.setCancelled(true);
                        return;
                    } else {
                        new BukkitRunnable() {
                            @Override
                            public void run() {
                                String msg2 = ChatColor.translateAlternateColorCodes('&', PracticePvP.msg.getString("DuelCoolDown"));
                                player.sendMessage(PracticePvP.prefix + " " + msg2);
                                pre.remove(player.getUniqueId());
                            }
                        }.runTaskLater(PracticePvP.getPlugin(PracticePvP.class), 10);
                        event.setCancelled(true);
                    }
                }
            }
        }

        /**
         * Runs for every inventory a player closes, not just the duel menu, so closing a chest
         * also drops a pending /duel target. A successful kit click, which closes the menu, passes
         * through here too. The containsKey test only limits remove to players with an entry,
         * since HashMap.remove ignores a missing key anyway.
         */
        @EventHandler
        public void onInventoryClose (InventoryCloseEvent e){
            if (pre.containsKey(e.getPlayer().getUniqueId())) {
                pre.remove(e.getPlayer().getUniqueId());
            }
        }

        /**
         * Handles clicks in the request chooser. It finds the kit of a request involving the
         * clicker, rebuilds the green accept wool and the red decline wool with names that carry
         * that kit, and matches the clicked stack with ItemStack.equals. The chooser's buttons
         * therefore have to be single wool items of those colours with exactly those names. Accept
         * starts a game through RequestManager; decline tells the sender and drops the request.
         */
        @EventHandler
        public void onClick2 (InventoryClickEvent e){
            // Every chooser's title starts "Duel Request |" or "Duel |", so a chooser still works
            // after RequestManager has made a newer one.
            if (!e.getInventory().getTitle().startsWith(ChatColor.GREEN + "Duel ")) {
                // Every other inventory click returns here before any stack is built or any
                // request is looked at.
                return;
            }
            // A plain iron fence with no meta; a clicked border equals it only if it too has no
            // name or lore and an amount of one.
            ItemStack border = new ItemStack(Material.IRON_FENCE);
            // Wool(DyeColor.GREEN).toItemStack(1) gives a one-item wool stack whose colour is held
            // in its data value; equals compares that value, so a button of another wool colour
            // does not match even with the right name.
            ItemStack accept = new Wool(DyeColor.GREEN).toItemStack(1);
            ItemMeta acceptmeta = accept.getItemMeta();
            KitType type = null;
            // The loop runs to the end and keeps the last match, whether the clicker is its target
            // or its sender. With two requests involving the clicker, the later one in the list
            // sets the kit, and only buttons named with that kit match below.
            for (Request r : RequestManager.getManager().requests) {
                if (r.getTo() == e.getWhoClicked().getUniqueId() || r.getSender() == e.getWhoClicked().getUniqueId()) {
                    type = r.getKitType();
                }
            }
            // With no request left for the clicker, such as after a timeout, the click only stays
            // cancelled.
            if (type == null) {
                e.setCancelled(true);
                return;
            }
            // The name is built from fixed text, colour codes and type.toString(); a button in the
            // chooser has to carry exactly this string, colour codes included, for the equals test
            // below to succeed.
            acceptmeta.setDisplayName(ChatColor.GREEN + "Accept Request in TYPE " + ChatColor.YELLOW + ": " + ChatColor.GREEN + type.toString());
            accept.setItemMeta(acceptmeta);
            ItemStack deny = new Wool(DyeColor.RED).toItemStack(1);
            ItemMeta denymeta = deny.getItemMeta();
            denymeta.setDisplayName(ChatColor.RED + "Decline Request in TYPE " + ChatColor.YELLOW + ": " + ChatColor.RED + type.toString());
            deny.setItemMeta(denymeta);
            // Cancelled before any button test, so the wool, the border and anything else in the
            // chooser stay in place whatever is clicked; the later setCancelled calls repeat this.
            e.setCancelled(true);
            // Accept and decline differ in wool colour and in name, so a click can match at most
            // one of the two tests.
            if (e.getCurrentItem().equals(accept)) {
                // Acts on the first request in the list sent to the clicker and returns straight
                // away. It starts a normal game when neither player is in a team, and otherwise a
                // game between the two teams' generals.
                for (Request r : RequestManager.getManager().requests) {
                    // Compared with equals here; requests the clicker sent are skipped, so a
                    // sender cannot accept their own request from the chooser.
                    if (!r.getTo().equals(e.getWhoClicked().getUniqueId())) {
                        continue;
                    }
                    if (!TeamManager.getManager().isInTeam(Bukkit.getPlayer(r.getSender())) && !TeamManager.getManager().isInTeam(Bukkit.getPlayer(r.getTo()))) {
                        new BukkitRunnable() {
                            @Override
                            public void run() {
                                // %PLAYER% in the DuelAccept text becomes the accepting player's
                                // name. The sender is looked up when the task runs, half a second
                                // after the game is started below.
                                String msg2 = ChatColor.translateAlternateColorCodes('&', PracticePvP.msg.getString("DuelAccept")).replace("%PLAYER%", e.getWhoClicked().getName());
                                Bukkit.getPlayer(r.getSender()).sendMessage(PracticePvP.prefix + " " + msg2);
                            }
                        }.runTaskLater(PracticePvP.getPlugin(PracticePvP.class), 10);
                        // addToGame gets the target first and the sender second, the same order
                        // sendRequest used when the request was made.
                        RequestManager.getManager().addToGame(r.getTo(), r.getSender(), r.getKitType());
                        ((Player) e.getWhoClicked()).closeInventory();
                        e.setCancelled(true);
                        // Returning after the first request sent to the clicker leaves any other
                        // request to them in the list untouched.
                        return;
                    } else {
                        new BukkitRunnable() {
                            @Override
                            public void run() {
                                String msg2 = ChatColor.translateAlternateColorCodes('&', PracticePvP.msg.getString("DuelAccept")).replace("%PLAYER%", e.getWhoClicked().getName());
                                Bukkit.getPlayer(r.getSender()).sendMessage(PracticePvP.prefix + " " + msg2);
                            }
                        }.runTaskLater(PracticePvP.getPlugin(PracticePvP.class), 10);
                        // Each side is replaced by the general TeamManager reports for that
                        // player, target's side first, matching the argument order of addToGame
                        // above.
                        RequestManager.getManager().addTeam(TeamManager.getManager().getGeneral(Bukkit.getPlayer(r.getTo())), TeamManager.getManager().getGeneral(Bukkit.getPlayer(r.getSender())), r.getKitType());
                        ((Player) e.getWhoClicked()).closeInventory();
                        e.setCancelled(true);
                        return;
                    }
                }
            }
            if (e.getCurrentItem().equals(deny)) {
                // Acts on the first request in the list whose getTo() is == to the clicker's UUID:
                // DuelDeny, with %PLAYER% as the clicker's name, goes to that request's sender 10
                // ticks later, the chooser closes, and the request is nullified by its sender's
                // UUID.
                for (Request r : RequestManager.getManager().requests) {
                    if (r.getTo() == e.getWhoClicked().getUniqueId()) {
                        new BukkitRunnable() {
                            @Override
                            public void run() {
                                String msg2 = ChatColor.translateAlternateColorCodes('&', PracticePvP.msg.getString("DuelDeny")).replace("%PLAYER%", e.getWhoClicked().getName());
                                Bukkit.getPlayer(r.getSender()).sendMessage(PracticePvP.prefix + " " + msg2);
                            }
                        }.runTaskLater(PracticePvP.getPlugin(PracticePvP.class), 10);
                        ((Player) e.getWhoClicked()).closeInventory();
                        // Any exception from nullifyRequest is caught and dropped, so the click is
                        // still cancelled and the method returns as it does when the call
                        // succeeds.
                        try {
                            RequestManager.getManager().nullifyRequest(r.getSender());
                        } catch (Exception ex) {

                        }
                        // The return ends the loop after one request, so a clicker with several
                        // incoming requests declines only the first per click.
                        e.setCancelled(true);
                        return;
                    }
                }
                // Reached when no request in the list was sent to the clicker; the decline click
                // then does nothing beyond staying cancelled.
                e.setCancelled(true);
            }
            // The border click is already cancelled by the call before the button tests; this test
            // repeats it for a clicked fence.
            if (e.getCurrentItem().equals(border)) {
                e.setCancelled(true);
            }
        }
    }
