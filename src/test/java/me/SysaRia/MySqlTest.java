/*
 * Checks that the plugin's SQL store gives a joining player one rating row and, after a ranked
 * match, writes both new ratings and the win and loss counts. The test first drops the ratings
 * table, then starts the host with config lines that turn SQL storage on, then reads the table
 * directly over JDBC through column.
 */
package me.SysaRia;

import static me.SysaRia.TestHost.at;
import static me.SysaRia.TestHost.join;
import static me.SysaRia.TestHost.kill;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import me.SysaRia.GameTypes.KitType;
import me.SysaRia.Matches.ArenaManager;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

/** Runs against the MariaDB that .ci/run starts on 127.0.0.1:3307 with this database and user. */
class MySqlTest {

	/**
	 * Collects the given column's integer from every row whose id is the player's UUID, so a
	 * result like [1400] shows both the value and that there is exactly one row. The column name
	 * goes into the SQL text because JDBC parameters bind only values; the UUID is bound as a
	 * parameter.
	 */
	static List<Integer> column(Connection db, String column, Player player) throws Exception {
		List<Integer> values = new ArrayList<Integer>();
		try (PreparedStatement ps = db.prepareStatement("SELECT " + column + " FROM player_elo_data WHERE id = ?")) {
			ps.setString(1, player.getUniqueId().toString());
			try (ResultSet rows = ps.executeQuery()) {
				while (rows.next()) {
					values.add(rows.getInt(1));
				}
			}
		}
		return values;
	}

	@Test
	void aJoiningPlayerGetsOneRowAndARankedResultWritesBothNewRatings() throws Exception {
		try (Connection db = DriverManager.getConnection("jdbc:mysql://127.0.0.1:3307/practicepvp", "practice", "practice")) {
			// Dropping the table first means the plugin starts from an empty store, so any row
			// read later was written in this run.
			db.createStatement().executeUpdate("DROP TABLE IF EXISTS player_elo_data");
			// Each string is one config line; the indented ones are YAML keys nested under MySql.
			TestHost.start("StoreStatsToMySql: true", "MySql:", "  Host: 127.0.0.1:3307", "  DatabaseName: practicepvp",
					"  Username: practice", "  Password: practice");
			TestHost.wire();
			ArenaManager.getManager().createArena(at(1, 64, 1), at(9, 64, 1), "NoDebuff");

			// Joining, quitting and joining again still leaves one row, starting at 1400.
			Player ann = join("SqlAnn");
			TestHost.server.quit(ann);
			ann = join("SqlAnn");
			assertEquals("[1400]", column(db, "nodebuff", ann).toString());

			Player bob = join("SqlBob");
			// A ranked NoDebuff duel between two equal 1400 ratings: after Bob dies to Ann, Ann
			// gains 16 (1416) and Bob loses 16 (1384), and the wins and loses columns each read 1.
			ArenaManager.getManager().addToQueueSOLO(ann, KitType.NODEBUFF);
			ArenaManager.getManager().addToQueueSOLO(bob, KitType.NODEBUFF);
			kill(bob, ann);
			// contains is used, so each value only has to appear in some row for that player.
			assertTrue(column(db, "nodebuff", ann).contains(1416));
			assertTrue(column(db, "nodebuff", bob).contains(1384));
			assertTrue(column(db, "wins", ann).contains(1));
			assertTrue(column(db, "loses", bob).contains(1));
		}
	}
}
