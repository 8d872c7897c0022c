/*
 * Checks the target switches read by bbInit: the Ouya quit screen and overscan slider, and the
 * phone's on-screen pad and tilt calibration.
 */
package com.RenveRex.GMQ_I15;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class TargetsTest extends GameHarness {
	@Test
	void ouyaQuitScreenAndOverscanSlider() {
		System.setProperty("isOuya", "1");
		boot();
		// On Ouya, escape in the menu opens the quit screen (mode 4), and enter goes back.
		hold(27, 1);
		frames(1);
		assertEquals(4, m_app.m_GameMode);
		tap(13);
		assertEquals(1, m_app.m_GameMode);
		tap(39);
		tap(13);
		assertEquals(1, m_app.m_OptionsOn);
		frames(31);
		// Overscan starts at 64 and key 79 raises it by 16 up to 96. Key 85 lowers it by 16, but
		// the step from 16 goes to 1, which stays the floor.
		assertEquals(64, m_app.m_Set[14]);
		int[] t_up = {80, 96, 96};
		for (int t_v : t_up) {
			tap(79);
			assertEquals(t_v, m_app.m_Set[14]);
			assertEquals(t_v, bb_.g_overscan);
		}
		int[] t_down = {80, 64, 48, 32, 16, 1, 1};
		for (int t_v : t_down) {
			tap(85);
			assertEquals(t_v, m_app.m_Set[14]);
			assertEquals(t_v, bb_.g_overscan);
		}
		assertEquals(1, m_app.m_OptionsOn);
	}

	@Test
	void phoneDPadMovesThePlayerAndCalibrationTakesTheTilt() {
		System.setProperty("OnScreenControls", "1");
		System.setProperty("AccelerometerControls", "1");
		arena();
		// Pressing 96,416 on the on-screen pad for 20 frames moves Greenie right.
		click(96, 416, 20);
		assertTrue(m_app.m_plr[101] * 32 + m_app.m_plr[103] > 250 * 32);
		m_app.m_J_AX_Level = 0.5f;
		m_app.m_J_AY_Level = -0.5f;
		// A press at 24,456 takes the current tilt as level, setting both levels back to 0.
		click(24, 456, 1);
		assertEquals(0.0f, m_app.m_J_AX_Level);
		assertEquals(0.0f, m_app.m_J_AY_Level);
	}
}
