/*
 * Checks the rating arithmetic in Ranking: each side's expected score, the K-factor tiers, and the
 * new ratings after one game, where the boolean says whether the first rating won.
 */
package me.SysaRia;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class RankingTest {

	@Test
	void expectedScoresAreSymmetricAndSumToOne() {
		double[] e = Ranking.getEstimations(1600, 1400);
		assertEquals(0.7597, e[0], 0.0001);
		assertEquals(0.2403, e[1], 0.0001);
		assertEquals(0.5, Ranking.getEstimations(1400, 1400)[0], 0.0);
	}

	@Test
	void theKFactorIs32Below2000And24To2400And16Above() {
		assertEquals(32, Ranking.getConstant(1999));
		assertEquals(24, Ranking.getConstant(2000));
		assertEquals(24, Ranking.getConstant(2400));
		assertEquals(16, Ranking.getConstant(2401));
	}

	@Test
	void aWinAndALossMoveBothRatingsTruncated() {
		// 1600 beats 1400 with K 32, so it gains 32 × (1 - 0.7597) = 7.69: 1607.69 becomes 1607
		// and 1392.31 becomes 1392, which shows that fractions are dropped.
		assertArrayEquals(new int[] {1607, 1392}, Ranking.getNewRankings(1600, 1400, true));
		assertArrayEquals(new int[] {1392, 1607}, Ranking.getNewRankings(1400, 1600, false));
		assertArrayEquals(new int[] {2402, 1997}, Ranking.getNewRankings(2400, 2000, true));
		// The first side loses here: 2500 has K 16 and expects 0.5715 against 2450, so 2490.86
		// becomes 2490 and 2459.14 becomes 2459.
		assertArrayEquals(new int[] {2490, 2459}, Ranking.getNewRankings(2500, 2450, false));
	}
}
