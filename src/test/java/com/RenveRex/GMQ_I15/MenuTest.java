/*
 * Covers the menu side of the game through the harness: loading, level selection with its
 * inventory sum, starting a level, credits, quitting, suspend and resume, resizing and full
 * screen.
 */
package com.RenveRex.GMQ_I15;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import org.junit.jupiter.api.Test;

class MenuTest extends GameHarness {
	@Test
	void startRunsTheLoaderIntoTheMenu() {
		boot();
		assertEquals(0, m_app.m_J_Loader);
		assertEquals(1, m_app.m_GameMode);
		assertArtLoaded();
		m_app.p_Text(0, 0, "\\", 0, 0, 0);
		for (int t_s : new int[] {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 95, 96, 98, 99}) {
			assertNotNull(m_app.m_sfx[t_s], "sound " + t_s);
		}
	}

	@Test
	void menuStepsTheLevelsAndSumsTheInventoryBelowTheSelection() {
		boot();
		// Per level, the first of each pair goes to [g*10+2] and the second to [g*10+1]. m_Keys
		// sums [2] minus [1] over the levels below the selection: 2-1=1, 3-0=3 and 1-1=0, so 1+3+0
		// at selection 3.
		int[] t_rows = {2, 1, 3, 0, 1, 1};
		for (int t_g = 0; t_g < 3; t_g++) {
			m_app.m_LevScore[t_g * 10] = 100 + t_g;
			m_app.m_LevScore[t_g * 10 + 2] = t_rows[t_g * 2];
			m_app.m_LevScore[t_g * 10 + 1] = t_rows[t_g * 2 + 1];
		}
		saveAll();
		boot();
		// Three levels with a score make 3 the best level, and the selection starts there.
		assertEquals(3, m_app.m_BestLevel);
		assertEquals(3, m_app.m_LevelSelect);
		assertEquals(1 + 3 + 0, m_app.m_Keys);
		// Holding up at the best level cannot raise the selection past it.
		hold(38, 40);
		assertEquals(3, m_app.m_LevelSelect);
		tap(40);
		assertEquals(2, m_app.m_LevelSelect);
		assertEquals(1 + 3, m_app.m_Keys);
		// Holding down stops at level 0, where nothing lies below to sum.
		hold(40, 120);
		assertEquals(0, m_app.m_LevelSelect);
		assertEquals(0, m_app.m_Keys);
	}

	@Test
	void startKeyBuildsTheLevelAndPlaysItsTune() {
		newGame();
		assertEquals(1, m_app.m_plrs);
		assertEquals(1, m_app.m_Level);
		assertTrue(m_app.m_BuiltRooms > 0);
		assertTrue(m_app.m_map[cell((int) m_app.m_plr[101], (int) m_app.m_plr[102])] > 0);
		// Channel 32 carries the music, looped.
		assertEquals("music/Retro/Manic Miner.wav", bb_audio.g_ChanSound[32].m_path);
		assertEquals(1, bb_audio.g_ChanLoop[32]);
	}

	@Test
	void creditsOpenScrollAndClose() {
		boot();
		// Key 78 toggles the credits; within 120 frames they have slid fully in and started to
		// scroll.
		tap(78);
		assertEquals(1, m_app.m_CreditsOn);
		frames(120);
		assertEquals(30, m_app.m_CreditsIn);
		assertTrue(m_app.m_credscrB >= 2);
		tap(78);
		assertEquals(0, m_app.m_CreditsOn);
	}

	@Test
	void escapeInTheMenuEndsTheGame() {
		boot();
		// Escape in the menu ends the game, which g_Frame reports as 0.
		bb_input.g_OnKeyDown(27);
		assertEquals(0, MonkeyGame.g_Frame());
	}

	@Test
	void closingTheWindowEndsTheGame() {
		boot();
		MonkeyGame.g_Close();
		assertEquals(0, MonkeyGame.g_Frame());
	}

	@Test
	void suspendPausesTheGameAndSaves() throws Exception {
		newGame();
		// Suspend pauses the game, and resume keeps it paused with PausedIn at 240. The state file
		// is written within 40 frames, with field 5 at its default 1.
		MonkeyGame.g_Suspend();
		assertEquals(1, m_app.m_Paused);
		MonkeyGame.g_Resume();
		assertEquals(1, m_app.m_Paused);
		assertEquals(240, m_app.m_PausedIn);
		frames(40);
		assertTrue(Files.exists(state()));
		assertEquals("1", saved()[5]);
	}

	@Test
	void displaySizeSetsTheBaseAndReloadsTheArt() {
		boot();
		// A portrait 480x640 device still gives a raw base of 800x600. A 1280x720 device keeps the
		// height at 480 and widens the width to 480*1280/720 = 853.33, then reruns the loader at
		// density 4; 400x300 gives density 1.
		bb_app.g_SetDeviceSize(480, 640);
		frames(1);
		assertEquals(800.0f, bb_.g_rawscrw);
		assertEquals(600.0f, bb_.g_rawscrh);
		assertEquals(800.0f, bb_.g_jscrw, 0.01f);
		bb_app.g_SetDeviceSize(1280, 720);
		frames(1);
		assertEquals(853.33f, bb_.g_jscrw, 0.01f);
		assertEquals(480.0f, bb_.g_jscrh, 0.01f);
		assertTrue(m_app.m_J_Loader > 0);
		frames(40);
		assertEquals(0, m_app.m_J_Loader);
		assertEquals(4, m_app.m_J_Retina);
		assertArtLoaded();
		bb_app.g_SetDeviceSize(400, 300);
		frames(40);
		assertEquals(1, m_app.m_J_Retina);
		assertArtLoaded();
	}

	// Every image slot that the loader fills holds an image at the current density.
	void assertArtLoaded() {
		for (int t_i : new int[] {1, 2, 3, 4, 5, 6, 7, 80, 90, 91, 93, 94, 95, 96, 97, 98, 99}) {
			assertNotNull(m_app.m_img[t_i], "image " + t_i + " at " + m_app.m_J_Retina + "x");
		}
	}

	@Test
	void f11FlipsFullScreen() {
		boot();
		// Key 122 toggles full screen.
		tap(122);
		assertEquals(1, m_app.m_J_Fullscreen);
		tap(122);
		assertEquals(0, m_app.m_J_Fullscreen);
	}
}
