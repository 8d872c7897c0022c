/*
 * Base for the game's JUnit tests, which run the real app headless. boot points the saved state at
 * a per-test temp file, then the helpers drive input through bb_input's event calls and step
 * MonkeyGame.g_Frame, reading and writing the app's arrays directly. boot must run before the
 * other helpers, since they use m_app. release runs after each test and clears held input, the
 * device size and the target properties, so static state does not carry into the next test.
 */
package com.RenveRex.GMQ_I15;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.io.TempDir;

// Runs the game as the host joins it, without a window: bbInit, bbMain, the start and frames.
abstract class GameHarness {
	/**
	 * JUnit gives each test a fresh directory, so every test starts without a state file.
	 */
	@TempDir
	Path m_dir;
	c_MyApp m_app;

	@AfterEach
	void release() {
		// Releases every key code, including the close key 432, in case a failed test left one
		// held.
		for (int t_k = 0; t_k < 512; t_k++) {
			bb_input.g_OnKeyUp(t_k);
		}
		bb_input.g_OnMouseUp(0);
		bb_input.g_DisableKeyboard();
		bb_input.g_EndFrame();
		bb_app.g_SetDeviceSize(640, 480);
		System.clearProperty("isOuya");
		System.clearProperty("OnScreenControls");
		System.clearProperty("AccelerometerControls");
	}

	Path state() {
		return m_dir.resolve("GMQ_I15.state");
	}

	// Starts the game and runs the loader into the main menu.
	c_MyApp boot() {
		// Set before bbInit and bbMain, so the app's load at start reads this test's file.
		System.setProperty("monkey.state", state().toString());
		bb_.bbInit();
		bb_.bbMain();
		m_app = (c_MyApp) c_App.g_app;
		MonkeyGame.g_StartApp();
		// Forty frames are enough for the loader to finish and show the menu, as MenuTest checks.
		frames(40);
		return m_app;
	}

	static void frames(int t_n) {
		for (int t_i = 0; t_i < t_n; t_i++) {
			// g_Frame gives -1 while the game goes on, so an ended game or an error fails the test
			// here.
			assertEquals(-1, MonkeyGame.g_Frame());
		}
	}

	/**
	 * The key stays down for t_n frames; its release is seen only by the frame after.
	 */
	static void hold(int t_key, int t_n) {
		bb_input.g_OnKeyDown(t_key);
		frames(t_n);
		bb_input.g_OnKeyUp(t_key);
	}

	// A press of one frame, then one frame with nothing held so the input latches clear.
	static void tap(int t_key) {
		hold(t_key, 1);
		frames(1);
	}

	static void click(int t_x, int t_y, int t_n) {
		bb_input.g_OnMouseMove(t_x, t_y);
		bb_input.g_OnMouseDown(0);
		frames(t_n);
		bb_input.g_OnMouseUp(0);
	}

	// Starts a new game from the menu with the start key.
	c_MyApp newGame() {
		boot();
		tap(13);
		assertEquals(10, m_app.m_GameMode);
		return m_app;
	}

	static int cell(int t_x, int t_y) {
		// The map is 500 cells wide with 10 ints per cell, and the tests use offsets +1 and +3 as
		// layers: cell(250,250) is (250*500+250)*10 = 1252500.
		return (t_y * 500 + t_x) * 10;
	}

	// Replaces the built level with room 1 over 240..260 x 240..260, already entered, with
	// Greenie at 250,250 under the camera and Dave far away.
	c_MyApp arena() {
		newGame();
		Arrays.fill(m_app.m_map, 0);
		Arrays.fill(m_app.m_Obj, 0.0f);
		room(240, 240, 260, 260, 1);
		m_app.m_Room[15] = 30;
		place(1, 250, 250);
		// Slot 2 is Dave, put far outside the room.
		place(2, 20, 20);
		frames(1);
		return m_app;
	}

	void room(int t_x0, int t_y0, int t_x1, int t_y1, int t_id) {
		for (int t_x = t_x0; t_x <= t_x1; t_x++) {
			for (int t_y = t_y0; t_y <= t_y1; t_y++) {
				m_app.m_map[cell(t_x, t_y)] = t_id;
			}
		}
	}

	void place(int t_p, int t_x, int t_y) {
		float[] t_plr = m_app.m_plr;
		// Player p's floats start at p*100: 1 and 2 hold the cell, 3 and 4 the offset within it,
		// and 11 to 14 the camera. The camera centres the cell, so with jscrw 640, x 250 gives
		// 250*32-320 = 7680.
		t_plr[t_p * 100 + 1] = t_x;
		t_plr[t_p * 100 + 2] = t_y;
		t_plr[t_p * 100 + 3] = 0.0f;
		t_plr[t_p * 100 + 4] = 0.0f;
		t_plr[t_p * 100 + 11] = t_plr[t_p * 100 + 13] = t_x * 32 - bb_.g_jscrw / 2.0f;
		t_plr[t_p * 100 + 12] = t_plr[t_p * 100 + 14] = t_y * 32 - bb_.g_jscrh / 2.0f;
	}

	// An enemy of kind 0 with two health, about to choose its way.
	void enemy(int t_slot, int t_x, int t_y) {
		float[] t_o = m_app.m_Obj;
		// Clears the slot's ten floats first so nothing of an earlier object remains; the tests
		// read a first float of 0 as an empty slot.
		Arrays.fill(t_o, t_slot * 10, t_slot * 10 + 10, 0.0f);
		t_o[t_slot * 10] = 10.0f;
		t_o[t_slot * 10 + 1] = t_x;
		t_o[t_slot * 10 + 2] = t_y;
		t_o[t_slot * 10 + 4] = 2.0f;
		t_o[t_slot * 10 + 5] = 12.0f;
	}

	String[] saved() throws Exception {
		// The limit of -1 keeps trailing empty fields, so indexes line up with what the game
		// wrote; save is the inverse.
		return Files.readString(state()).split("\\|", -1);
	}

	void save(String[] t_bits) throws Exception {
		Files.writeString(state(), String.join("|", t_bits));
	}

	// Has the game write its whole state, as p_Save and the save pieces after it do.
	void saveAll() {
		m_app.p_Save();
		// Loops until the game reports the whole save done at 1500, the value PlayTest sees after
		// a save.
		while (m_app.m_SaveGoop < 1500) {
			m_app.p_SavePiece();
		}
	}
}
