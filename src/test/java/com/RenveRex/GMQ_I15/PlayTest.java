/*
 * Covers play in the harness arena, with Greenie at 250,250 in room 1: walking and walls, pickups,
 * keyed doors, TNT, spells and shots, spawned enemies, reaching Dave with the save of the level's
 * scores, and running out of lives.
 */
package com.RenveRex.GMQ_I15;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class PlayTest extends GameHarness {
	@Test
	void heldArrowWalksOneCellIn16FramesAndTheWallStopsIt() {
		arena();
		// Sixteen frames with right held carry Greenie exactly one cell.
		hold(39, 16);
		assertEquals(251.0f, m_app.m_plr[101]);
		// Room 2 next to room 1 makes a wall at x 260, so the held arrow leaves both the cell and
		// the offset unchanged.
		room(261, 240, 270, 260, 2);
		place(1, 260, 250);
		hold(39, 40);
		assertEquals(260.0f, m_app.m_plr[101]);
		assertEquals(0.0f, m_app.m_plr[103]);
	}

	@Test
	void pickupsAreCollectedOnceWithTheirScore() {
		arena();
		// item type, player slot it adds to, amount, score
		int[][] t_items = {{1, 20, 1, 10}, {4, 22, 1, 25}, {5, 23, 1, 50}, {12, 20, 4, 50}, {13, 21, 3, 25}};
		for (int[] t_it : t_items) {
			float t_had = m_app.m_plr[100 + t_it[1]];
			float t_score = m_app.m_plr[125];
			// Layer +3 of a cell holds an item, which is gone within two frames of standing on it.
			// Item 12, for example, adds 4 to plr[120] and 50 to the score.
			m_app.m_map[cell(250, 250) + 3] = t_it[0];
			frames(2);
			assertEquals(0, m_app.m_map[cell(250, 250) + 3]);
			assertEquals(t_had + t_it[2], m_app.m_plr[100 + t_it[1]], "item " + t_it[0]);
			assertEquals(t_score + t_it[3], m_app.m_plr[125], "item " + t_it[0]);
		}
		// The counts sum the amounts: keys 1+4 = 5, TNT 3, spells 1, and items 5 pickups.
		assertEquals(5, m_app.m_KeysGot);
		assertEquals(3, m_app.m_TNTGot);
		assertEquals(1, m_app.m_SpellsGot);
		assertEquals(5, m_app.m_ItemsGot);
	}

	@Test
	void lockedDoorOpensWithAKeyAndStaysShutWithout() {
		arena();
		room(240, 230, 260, 239, 2);
		place(1, 250, 240);
		// Layer +1 value 3 is a locked door. Thirty frames against it without a key change
		// nothing; with a key, 17 frames open it to 5, use the key and reach cell 239.
		m_app.m_map[cell(250, 240) + 1] = 3;
		hold(38, 30);
		assertEquals(240.0f, m_app.m_plr[102]);
		assertEquals(3, m_app.m_map[cell(250, 240) + 1]);
		m_app.m_plr[120] = 1.0f;
		hold(38, 17);
		assertEquals(5, m_app.m_map[cell(250, 240) + 1]);
		assertEquals(0.0f, m_app.m_plr[120]);
		assertEquals(1, m_app.m_KeysUsed);
		assertEquals(239.0f, m_app.m_plr[102]);
	}

	@Test
	void tntTurnsTheBlockToRubbleAndScoresForItsOwner() {
		arena();
		m_app.m_plr[121] = 1.0f;
		// Key 88 drops the TNT into object slot 300. The loop waits until float 3 of that slot
		// falls to 3.
		tap(88);
		assertEquals(0.0f, m_app.m_plr[121]);
		assertEquals(1.0f, m_app.m_Obj[3000]);
		assertEquals(1.0f, m_app.m_Obj[3009]);
		while (m_app.m_Obj[3003] > 3.0f) {
			frames(1);
		}
		// The enemy and the item at 252,251 both lie inside the blast.
		enemy(0, 248, 250);
		m_app.m_map[cell(252, 251) + 3] = 1;
		float t_score = m_app.m_plr[125];
		float t_lives = m_app.m_plr[123];
		frames(4);
		assertEquals(0.0f, m_app.m_Obj[3000]);
		// The blast turns the whole 5x5 square around 250,250 into value 7.
		for (int t_x = 248; t_x <= 252; t_x++) {
			for (int t_y = 248; t_y <= 252; t_y++) {
				assertEquals(7, m_app.m_map[cell(t_x, t_y) + 1]);
			}
		}
		assertEquals(0.0f, m_app.m_Obj[0]);
		assertEquals(1, m_app.m_EnemyGot);
		assertEquals(0, m_app.m_map[cell(252, 251) + 3]);
		// The enemy gives 100 and the item 5 to player 1, none to player 2, and Greenie in the
		// blast loses a life.
		assertEquals(t_score + 100 + 5, m_app.m_plr[125]);
		assertEquals(0.0f, m_app.m_plr[225]);
		assertEquals(t_lives - 1, m_app.m_plr[123]);
	}

	@Test
	void spellClearsItsRingAndAShotTakesOneHealth() {
		arena();
		m_app.m_plr[122] = 1.0f;
		enemy(0, 253, 250);
		// Key 67 casts the spell; within 30 frames it takes the enemy three cells away for 25
		// points.
		tap(67);
		assertEquals(2.0f, m_app.m_Obj[3000]);
		frames(30);
		assertEquals(0.0f, m_app.m_Obj[0]);
		assertEquals(1, m_app.m_EnemyGot);
		assertEquals(25.0f, m_app.m_plr[125]);
		frames(40);
		enemy(0, 250, 253);
		// Key 90 fires at an enemy three cells below. It hits within 12 frames, leaving health 1
		// of 2 and adding 2 points.
		tap(90);
		assertEquals(3.0f, m_app.m_Obj[3000]);
		frames(12);
		assertEquals(0.0f, m_app.m_Obj[3000]);
		assertEquals(10.0f, m_app.m_Obj[0]);
		assertEquals(1.0f, m_app.m_Obj[4]);
		assertEquals(27.0f, m_app.m_plr[125]);
		// A shot that leaves the room through its wall takes no enemy in a later slot with it.
		float[] t_o = m_app.m_Obj;
		// kind 3, at 260,250, life 10, facing right, fired in room 1, 16 px along
		System.arraycopy(new float[] {3, 260, 250, 10, 0, 1, 1, 16}, 0, t_o, 10, 8);
		enemy(2, 245, 245);
		t_o[25] = 1.0f;
		frames(1);
		// The shot at 260 moving right hits the wall and its slot empties, while the enemy in slot
		// 2 stays.
		assertEquals(0.0f, t_o[10]);
		assertEquals(10.0f, t_o[20]);
	}

	@Test
	void spawnPointLaunchesAnEnemyThatChasesAndHurts() {
		arena();
		// Item 6 is a spawn point: it is used up, and an enemy appears in slot 200.
		m_app.m_map[cell(254, 250) + 3] = 6;
		frames(1);
		assertEquals(0, m_app.m_map[cell(254, 250) + 3]);
		assertEquals(10.0f, m_app.m_Obj[2000]);
		frames(40);
		// After 40 frames the enemy has moved left toward Greenie, on the same row; when it
		// reaches him it vanishes and lives drop to 4.
		assertTrue(m_app.m_Obj[2001] * 32 + m_app.m_Obj[2007] < 254 * 32);
		assertEquals(250.0f, m_app.m_Obj[2002]);
		for (int t_i = 0; t_i < 200 && m_app.m_Obj[2000] != 0.0f; t_i++) {
			frames(1);
		}
		assertEquals(0.0f, m_app.m_Obj[2000]);
		assertEquals(4.0f, m_app.m_plr[123]);
	}

	@Test
	void reachingDaveCompletesTheLevelAndItsScoresSaveAndLoad() throws Exception {
		arena();
		m_app.m_map[cell(251, 250) + 3] = 1;
		place(2, 252, 250);
		// Each step is one frame with right held, so the loop stops on the frame the level ends.
		for (int t_i = 0; t_i < 40 && m_app.m_EndofGame == 0; t_i++) {
			hold(39, 1);
		}
		assertEquals(1, m_app.m_LevelEnd);
		assertEquals(1, m_app.m_LevelSelect);
		// The level's row records 10 for the item's score and 1 in field 2.
		assertEquals(10, m_app.m_LevScore[0]);
		assertEquals(1, m_app.m_LevScore[2]);
		frames(30);
		assertTrue(m_app.m_Ending > 0);
		frames(70);
		assertEquals(1, m_app.m_GameMode);
		assertEquals(1, m_app.m_BestLevel);
		frames(70);
		assertNull(bb_audio.g_ChanSound[32]);
		// After the menu returns the music stops and the full save finishes, so a fresh boot reads
		// back the same first row.
		assertEquals(1500, m_app.m_SaveGoop);
		int[] t_row = java.util.Arrays.copyOf(m_app.m_LevScore, 10);
		c_MyApp t_old = m_app;
		boot();
		assertTrue(t_old != m_app);
		assertEquals(java.util.Arrays.toString(t_row), java.util.Arrays.toString(java.util.Arrays.copyOf(m_app.m_LevScore, 10)));
		assertEquals(1, m_app.m_LevelSelect);
	}

	@Test
	void livesBelowZeroEndTheGame() {
		arena();
		m_app.m_plr[123] = 0.0f;
		// Item 2 at Greenie's cell with no lives left ends the game with LevelEnd -1 and returns
		// to the menu at level 0.
		m_app.m_map[cell(250, 250) + 3] = 2;
		frames(1);
		assertEquals(1, m_app.m_EndofGame);
		assertEquals(-1, m_app.m_LevelEnd);
		frames(100);
		assertEquals(1, m_app.m_GameMode);
		assertEquals(0, m_app.m_LevelSelect);
	}
}
