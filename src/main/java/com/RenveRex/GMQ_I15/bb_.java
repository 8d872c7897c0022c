/*
 * Holds the game's shared settings as statics that other classes read and change, and starts the
 * game. bbInit must run before bbMain, which builds the app that the host then reaches through
 * c_App.g_app.
 */
package com.RenveRex.GMQ_I15;

// The game's main module: its globals and its start.
class bb_ {
	static int g_MaxLevels = 1000;
	static float g_jscrw = 0.0f;
	static float g_jscrh = 0.0f;
	static float g_rawscrw = 0.0f;
	static float g_rawscrh = 0.0f;
	static float g_overscan = 0.0f;
	static int g_DebugMode = 0;
	static int g_iCadeControls = 0;
	static int g_HasMusic = 1;
	// Target switches that a Monkey X build fixes per target; the desktop has them off, and
	// each can be set with the system property of its own name, for example -DisOuya=1.
	static int g_isOuya = 0;
	static int g_OnScreenControls = 0;
	static int g_AccelerometerControls = 0;
	static String[] g_CreditText = new String[] {"GMQ_I15", "Guide Greenie through the rooms", "to reach Dave", "Arrows or WASD : Move", "Z, J, Space or Enter : Fire", "X, K or Ctrl : Drop TNT", "C, L or Shift : Cast a spell", "Keys open the locked doors", "TNT blasts a path", "Thank you for playing!", ""};

	/**
	 * Sets every global except g_MaxLevels and g_CreditText back to its first value. A second
	 * start in the same JVM, as each test's boot makes, therefore does not keep an earlier run's
	 * screen size or iCade switch.
	 */
	static int bbInit() {
		bb_.g_jscrw = 0.0f;
		bb_.g_jscrh = 0.0f;
		bb_.g_rawscrw = 0.0f;
		bb_.g_rawscrh = 0.0f;
		bb_.g_overscan = 0.0f;
		bb_.g_DebugMode = 0;
		bb_.g_iCadeControls = 0;
		bb_.g_HasMusic = 1;
		// Integer.getInteger falls back to 0 when the property is unset or not a number, so
		// -DisOuya=yes leaves the switch off.
		bb_.g_isOuya = Integer.getInteger("isOuya", 0);
		bb_.g_OnScreenControls = Integer.getInteger("OnScreenControls", 0);
		bb_.g_AccelerometerControls = Integer.getInteger("AccelerometerControls", 0);
		return 0;
	}

	static int bbMain() {
		new c_MyApp().m_MyApp_new();
		return 0;
	}
}
