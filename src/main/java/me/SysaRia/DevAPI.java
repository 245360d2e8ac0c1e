/*
 * Exposes read and remove operations over the plugin's shared state to other code. Editing status
 * comes from onClick.editing, arena, queue and ELO data from the ArenaManager singleton,
 * spectators from SpectateManager and duels from RequestManager. Stored win and loss counts come
 * from PracticePvP.statsConfig, and ELO updates are computed by Ranking. The class keeps no state
 * of its own and forwards to those shared objects on each call.
 */
package me.SysaRia;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import me.SysaRia.GameTypes.KitType;
import me.SysaRia.Listeners.onClick;
import me.SysaRia.Matches.ArenaManager;
import me.SysaRia.Matches.RequestManager;
import me.SysaRia.Matches.SpectateManager;

import org.bukkit.entity.Player;

public class DevAPI {

	/**
	 * The protected constructor allows instances only from the me.SysaRia package or from
	 * subclasses.
	 */
	protected DevAPI(){
		
	}
	
	public boolean isEditing(Player p) {
		if(onClick.editing.contains(p.getUniqueId())) {
			return true;
		}else {
			return false;
		}
	}
	
	/**
	 * Returns true only when the player was in editing before onClick.removePlayer was called;
	 * otherwise this method changes nothing.
	 */
	public boolean removeFromEditing(Player p) {
		if(onClick.editing.contains(p.getUniqueId())) {
			onClick.removePlayer(p);
			return true;
		}else {
			return false;
		}
	}
	
	public boolean isInArena(Player p) {
		return ArenaManager.getManager().isInArena(p.getUniqueId());
	}
	
	public int getElo(Player p, KitType kit) {
		return ArenaManager.getManager().getElo(p, kit);
	}
	
	public int getPlayersInGame(KitType kit, boolean ranked) {
		return ArenaManager.getManager().getPlayersInGame(kit, ranked);
	}
	
	public ArrayList<KitType> getKitTypes(){
		// A new list is built on each call in the enum's declaration order, so changing it does
		// not affect KitType.
		ArrayList<KitType> kits = new ArrayList<>();
		for(KitType kt : KitType.values()) {
			kits.add(kt);
		}
		return kits;
	}
	
	public ArrayList<UUID> getSpectators() {
		// The manager's own spectators list is returned, not a copy, so changes made through it
		// alter SpectateManager's state.
		return SpectateManager.getManager().spectators;
	}
	
	public ArenaManager getArenaManager() {
		return ArenaManager.getManager();
	}
	
	public SpectateManager getSpectateManager() {
		return SpectateManager.getManager();
	}
	
	public int getRankedWins(Player p) {
		// Counts are stored under keys such as "Wins.<uuid>", and a player with no entry reads as
		// 0.
		return PracticePvP.statsConfig.getInt("Wins." + String.valueOf(p.getUniqueId()));
	}
	
	public int getRankedLoses(Player p) {
		return PracticePvP.statsConfig.getInt("Loses." + String.valueOf(p.getUniqueId()));
	}
	
	public int getUnRankedWins(Player p) {
		return PracticePvP.statsConfig.getInt("UnRankedWins." + String.valueOf(p.getUniqueId()));
	}
	
	public int getUnRankedLoses(Player p) {
		return PracticePvP.statsConfig.getInt("UnRankedLoses." + String.valueOf(p.getUniqueId()));
	}
	
	public boolean isSpectator(Player p) {
		return SpectateManager.getManager().isSpectator(p);
	}
	
	public void removeSpectator(Player p) {
		SpectateManager.getManager().removePlayer(p);
	}
	
	public void removeArenaPlayer(Player p) {
		ArenaManager.getManager().removePlayer(p);
	}
	
	public boolean isInDuel(Player p) {
		return RequestManager.getManager().isInDuel(p.getUniqueId());
	}
	
	public Map<UUID, KitType> getPlayersInQueue(boolean ranked){
		Map<UUID, KitType> map = new HashMap<>();
		// With ranked true, only UUIDs also in ArenaManager's ranked collection are kept. With
		// false, every queued player is returned, ranked ones included.
		for(UUID uid : ArenaManager.getManager().inQueue.keySet()) {
			if(ranked) {
				if(ArenaManager.getManager().ranked.contains(uid)) {
					map.put(uid, ArenaManager.getManager().inQueue.get(uid));
				}
			}else {
				map.put(uid, ArenaManager.getManager().inQueue.get(uid));
			}
		}
		return map;
	}
	
	public int[] getRankings(int winnerELO, int loserELO, boolean winner) {
		// The boolean tells whether the first rating won. For 1500 against 1500 with true, each
		// expected score is 0.5 and K is 32, giving [1516, 1484]; with false the result is [1484,
		// 1516].
		return Ranking.getNewRankings(winnerELO, loserELO, winner);
	}
	
}
