/*
 * Covers the pause menu and the options page: resume, quit and options from the pause menu, the
 * sound-mode cycle, the iCade switch with its button letters, and saving the settings on the way
 * back.
 */
package com.RenveRex.GMQ_I15;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class PauseOptionsTest extends GameHarness {
	// Opens the pause menu and waits for its slide.
	void pause() {
		// Escape pauses, and 15 frames let the menu slide in.
		tap(27);
		assertEquals(1, m_app.m_Paused);
		frames(15);
	}

	@Test
	void pauseMenuResumesQuitsAndOpensTheOptions() {
		arena();
		pause();
		// While paused, a held arrow does not move the player.
		hold(40, 20);
		assertEquals(250.0f, m_app.m_plr[102]);
		tap(13);
		frames(15);
		assertEquals(0, m_app.m_Paused);
		pause();
		// Right, then enter, opens the options. Escape closes them back to the still-paused game
		// once the 31-frame slide has run.
		tap(39);
		tap(13);
		assertEquals(1, m_app.m_OptionsOn);
		frames(31);
		tap(27);
		assertEquals(0, m_app.m_OptionsOn);
		frames(31);
		assertEquals(1, m_app.m_Paused);
		// Two lefts, then enter, quit: the game ends with LevelEnd 0 and is back in the menu
		// within 100 frames.
		tap(37);
		tap(37);
		tap(13);
		assertEquals(1, m_app.m_EndofGame);
		assertEquals(0, m_app.m_LevelEnd);
		frames(100);
		assertEquals(1, m_app.m_GameMode);
	}

	@Test
	void optionsCycleTheSoundModesSwitchICadeOnceAndSaveOnBack() throws Exception {
		arena();
		pause();
		tap(39);
		tap(13);
		frames(31);
		tap(40);
		assertEquals(1, m_app.m_OptionsSelect);
		// Each press steps the mode; effects play in modes 1 and 2 only.
		int[] t_modes = {2, 3, 0, 1, 2, 3};
		for (int t_mode : t_modes) {
			int t_chan = m_app.m_LChan;
			tap(13);
			assertEquals(t_mode, m_app.m_Set[5]);
			// m_LChan changes only when an effect plays, so each press sounds only when the mode
			// it lands on is 1 or 2.
			assertEquals(t_mode == 1 || t_mode == 2, m_app.m_LChan != t_chan, "mode " + t_mode);
		}
		tap(40);
		// Enter held for six frames switches iCade on once rather than toggling it each frame.
		hold(13, 6);
		assertEquals(1, bb_.g_iCadeControls);
		frames(1);
		// With iCade on, the character w presses button 0 (state 2) and e releases it (state 0).
		bb_input.g_OnChar('w');
		frames(1);
		assertEquals(2, m_app.m_but[0]);
		bb_input.g_OnChar('e');
		frames(1);
		assertEquals(0, m_app.m_but[0]);
		frames(1);
		tap(27);
		assertEquals(0, m_app.m_OptionsOn);
		frames(40);
		// Leaving the options saves them, so the file holds the last mode, 3.
		assertEquals("3", saved()[5]);
		tap(37);
		tap(13);
		frames(15);
		assertEquals(0, m_app.m_Paused);
		// In mode 3 the music plays at full volume. A shot fired with space (object kind 3) plays
		// no effect, leaving m_LChan unchanged.
		assertEquals(1.0f, bb_audio.g_ChanVolume[32]);
		int t_chan = m_app.m_LChan;
		tap(32);
		assertEquals(3.0f, m_app.m_Obj[3000]);
		assertEquals(t_chan, m_app.m_LChan);
	}
}
