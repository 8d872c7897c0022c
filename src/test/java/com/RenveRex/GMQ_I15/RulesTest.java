/*
 * Checks the save file's guards and the level builder. A changed field fails its checksum and
 * falls back to defaults for just the settings or just that level row, and a too short file keeps
 * the defaults. The same level number always builds the same map.
 */
package com.RenveRex.GMQ_I15;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.Arrays;
import org.junit.jupiter.api.Test;

class RulesTest extends GameHarness {
	@Test
	void loadChecksumsGuardTheSettingsAndEachLevelRow() throws Exception {
		boot();
		m_app.m_Set[12] = 20;
		for (int t_n = 0; t_n < 20; t_n++) {
			m_app.m_LevScore[t_n] = t_n + 1;
		}
		saveAll();
		String[] t_bits = saved();
		boot();
		assertEquals(20, m_app.m_Set[12]);
		assertEquals(20, m_app.m_LevScore[19]);
		// The test reads fields from 35 on as level rows of 11, so 35+22 keeps the first two rows
		// and they still load.
		save(Arrays.copyOf(t_bits, 35 + 22));
		boot();
		assertEquals(20, m_app.m_LevScore[19]);
		// Changing setting field 12 resets the settings to defaults (Set[12] 10, Set[5] 1).
		// Changing a field of row 0 zeroes that row only, and row 1 keeps 11 to 20.
		t_bits[12] = "21";
		t_bits[35 + 3] = "99";
		save(t_bits);
		boot();
		assertEquals(10, m_app.m_Set[12]);
		assertEquals(1, m_app.m_Set[5]);
		assertArrayEquals(new int[10], Arrays.copyOfRange(m_app.m_LevScore, 0, 10));
		assertEquals(11, m_app.m_LevScore[10]);
		assertEquals(20, m_app.m_LevScore[19]);
		// A file of 25 fields leaves the settings at their defaults.
		String[] t_short = new String[25];
		Arrays.fill(t_short, "3");
		save(t_short);
		boot();
		assertEquals(1, m_app.m_Set[5]);
	}

	@Test
	void buildMapIsTheSameForALevelAndDiffersForAnother() {
		newGame();
		m_app.m_Level = 3;
		m_app.p_BuildMap(3);
		int[] t_first = m_app.m_map.clone();
		m_app.p_BuildMap(3);
		assertArrayEquals(t_first, m_app.m_map);
		m_app.m_Level = 4;
		m_app.p_BuildMap(4);
		assertFalse(Arrays.equals(t_first, m_app.m_map));
	}
}
