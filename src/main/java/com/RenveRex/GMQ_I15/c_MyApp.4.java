package com.RenveRex.GMQ_I15;

class c_MyApp extends c_App implements c_IOnHttpRequestComplete {
	int m_GameMode = 0;
	int m_GameType = 0;
	int m_MenuIn = 0;
	int m_n = 0;
	int[] m_High = new int[100];
	int m_BestLevel = 0;
	int m_g = 0;
	int[] m_LevScore = new int[(bb_.g_MaxLevels + 32) * 10];
	int m_LevelSelect = 0;
	int m_sprtup = 0;
	float[] m_sprt = new float[37500];
	int m_mx = 0;
	int m_mwx = 0;
	int m_my = 0;
	int m_mwy = 0;
	int m_mdAll = 0;
	int m_mdis = 0;
	int m_k = 0;
	int m_j = 0;
	float m_BarWide = 0.0f;
	int m_kdis = 0;
	int m_CreditsOn = 0;
	int m_OptionsOn = 0;
	int m_BadgesOn = 0;
	float m_J_Rot = 0.0f;
	float m_J_R = 0.0f;
	float m_J_G = 0.0f;
	float m_J_B = 0.0f;
	float m_J_A = 0.0f;
	int m_J_Blend = 0;
	int m_MenuSelect = 0;
	float m_CogSpin = 0.0f;
	int m_y = 0;
	int m_x = 0;
	int m_s = 0;
	int m_TNT = 0;
	int m_Keys = 0;
	int m_Spells = 0;
	int m_p = 0;
	int m_kRepTo = 0;
	int m_MenuFocus = 0;
	float m_MenuScrollAim = 0.0f;
	float m_MenuAccel = 0.0f;
	float m_MenuPush = 0.0f;
	int[] m_Controller = new int[5];
	int m_OptionsSelect = 0;
	int m_MenuOrientation = 0;
	int m_u = 0;
	int m_Score = 0;

	public final int p_Menu() {
		p_CLS2D(0.0f, 0.0f, 80.0f, 1.0f);
		// MenuIn is an entry offset that every layout position is multiplied by. Adding 0.25 and
		// truncating toward zero moves a value of -1 straight to 0.
		if (this.m_MenuIn < 0) {
			this.m_MenuIn = (int)((float)(this.m_MenuIn) + 0.25f);
		}
		this.m_BarWide = 140.0f;
		if (this.m_kdis == 0 && this.m_mdis == 0 && p_PlayKeyAll(99, 1) != 0 && bb_.g_isOuya == 0) {
			bb_std_lang.error("");
		}
		if (this.m_kdis == 0 && this.m_mdis == 0 && (p_PlayKeyAll(98, 1) != 0 || bb_input.g_KeyDown(27) != 0) && bb_.g_isOuya == 1) {
			this.m_GameMode = 4;
			this.m_kdis = 1;
			this.m_mdis = 1;
		}
		p_ResetDraw();
		p_SetSize(3.0f, -3717.0f);
		p_DrawImg(99, bb_.g_jscrw / 2.0f, bb_.g_jscrh / 2.0f + (float)(this.m_MenuIn) * 16.0f, 0.0f);
		p_SetSize(2.0f, -3717.0f);
		p_Alpha(1.0f);
		p_DrawImg(99, (float)(bb_.g_jscrw) * 0.4f + (float)(this.m_MenuIn) * 20.0f, (float)(bb_.g_jscrh) * 0.5f, 2.0f);
		p_SetSize(3.0f, -3717.0f);
		p_Alpha(1.0f);
		p_DrawImg(99, bb_.g_jscrw / 2.0f, (float)(bb_.g_jscrh) * 0.5f - (float)(this.m_MenuIn) * 24.0f, 1.0f);
		p_SetSize(1.0f, -3717.0f);
		p_DrawImg(98, (float)(bb_.g_jscrw) * 0.4f, (float)(bb_.g_jscrh) * 0.2f + (float)(this.m_MenuIn) * 12.0f, 0.0f);
		p_SetCol(0.0f, 0.0f, 0.0f, 0.4f);
		p_Rect((float)(bb_.g_jscrw) - this.m_BarWide - (float)(this.m_MenuIn) * 4.0f, 0.0f, this.m_BarWide, (float)(bb_.g_jscrh));
		p_ResetDraw();
		p_SetCol(255.0f, 255.0f, 255.0f, 0.75f);
		p_SetSize(1.0f, -3717.0f);
		// MenuSelect must stay in 1..3; anything else falls back to 2, the level selector.
		if (this.m_MenuSelect < 1 || this.m_MenuSelect > 3) {
			this.m_MenuSelect = 2;
		}
		if (this.m_MenuSelect == 3) {
			this.m_CogSpin += 0.5f;
		}
		// Outside the console build only the level selector is used, so the selection is forced to
		// 2 every frame.
		if (bb_.g_isOuya == 0) {
			this.m_MenuSelect = 2;
		}
		if (bb_.g_isOuya == 1) {
			p_ResetDraw();
			p_SetSize(1.8f, -3717.0f);
			if (this.m_MenuSelect != 1) {
				p_Alpha(0.5f);
			}
			this.m_y = (int)((float)(bb_.g_jscrh) * 0.5f + (float)(this.m_MenuIn) * 16.0f);
			p_DrawImg(97, 72.0f, (float)(this.m_y), 1.0f);
			this.m_x = (int)((float)(bb_.g_jscrw) - this.m_BarWide - 72.0f);
			p_Alpha(1.0f);
			if (this.m_MenuSelect != 3) {
				p_Alpha(0.5f);
			}
			p_SetRot(0.0f - this.m_CogSpin * 0.66f);
			p_DrawImg(95, (float)(this.m_x), (float)(this.m_y), 8.0f);
			p_SetRot(this.m_CogSpin * 0.33f);
			p_DrawImg(95, (float)(this.m_x), (float)(this.m_y), 9.0f);
			this.m_s = 10;
			p_SetRot(this.m_CogSpin);
			p_DrawImg(95, (float)(this.m_x), (float)(this.m_y), this.m_s);
		}
		this.m_BestLevel = 0;
		this.m_TNT = 0;
		this.m_Keys = 0;
		this.m_Spells = 0;
		this.m_s = 0;
		this.m_n = 0;
		// Scans a fixed 1000 levels, so m_LevScore needs at least 10000 entries and
		// bb_.g_MaxLevels must be at least 968, since the array holds (g_MaxLevels + 32) * 10.
		while (this.m_n <= 999) {
			// Slot 0 of a level's ten-entry record is its score; any positive score moves
			// BestLevel to one past that level, so a single later completed level unlocks
			// everything before it.
			if (this.m_LevScore[this.m_n * 10] > 0) {
				this.m_BestLevel = this.m_n + 1;
			}
			// Only levels below the currently selected one add to the carried inventory, so
			// stepping the selection changes the totals shown.
			if (this.m_BestLevel > this.m_n && this.m_n < this.m_LevelSelect) {
				// Each resource is carried as collected minus used; slot 2 minus slot 1 is keys, 4
				// minus 3 is TNT and 6 minus 5 is spells.
				this.m_Keys += this.m_LevScore[this.m_n * 10 + 2] - this.m_LevScore[this.m_n * 10 + 1];
				this.m_TNT += this.m_LevScore[this.m_n * 10 + 4] - this.m_LevScore[this.m_n * 10 + 3];
				this.m_Spells += this.m_LevScore[this.m_n * 10 + 6] - this.m_LevScore[this.m_n * 10 + 5];
				this.m_s += this.m_LevScore[this.m_n * 10];
			}
			// The caps run inside the loop, so a running total is clamped to 9 before later levels
			// add to it; 12 keys then -5 gives 4, not 7.
			if (this.m_Keys > 9) {
				this.m_Keys = 9;
			}
			if (this.m_TNT > 9) {
				this.m_TNT = 9;
			}
			if (this.m_Spells > 9) {
				this.m_Spells = 9;
			}
			this.m_n++;
		}
		// Keeps the selection at 999 or below, so the three-digit level number always fits.
		if (this.m_BestLevel > 999) {
			this.m_BestLevel = 999;
		}
		// BestLevel can be one past the last completed level, so LevelSelect may reach the first
		// unplayed level but never beyond it.
		if (this.m_LevelSelect > this.m_BestLevel) {
			this.m_LevelSelect = this.m_BestLevel;
		}
		p_ResetDraw();
		p_SetCol(0.0f, 0.0f, 0.0f, -3717.0f);
		if (this.m_MenuSelect != 2) {
			p_Alpha(0.5f);
		}
		this.m_y = (int)((float)(bb_.g_jscrh) * 0.5f + (float)(this.m_MenuIn) * 16.0f);
		p_Rect(((float)(bb_.g_jscrw) - this.m_BarWide) / 2.0f - 96.0f, (float)(this.m_y - 32), 192.0f, 64.0f);
		p_SetSize(6.0f, -3717.0f);
		p_SetCol(255.0f, 255.0f, 255.0f, -3717.0f);
		p_Text(((float)(bb_.g_jscrw) - this.m_BarWide) / 2.0f, (float)(this.m_y + 4), p_rstr(this.m_LevelSelect, 3, "0"), 1.0f, 1.0f, 0);
		p_SetSize(2.0f, -3717.0f);
		// Completion percent is the integer average of slots 7, 8 and 9; for example 100, 50 and 0
		// give 150/3 = 50.
		this.m_p = (this.m_LevScore[this.m_LevelSelect * 10 + 7] + this.m_LevScore[this.m_LevelSelect * 10 + 8] + this.m_LevScore[this.m_LevelSelect * 10 + 9]) / 3;
		if (this.m_LevScore[this.m_LevelSelect * 10] > 0) {
			p_Text(((float)(bb_.g_jscrw) - this.m_BarWide) / 2.0f, (float)(this.m_y - 48), "Score : " + p_rstr(this.m_LevScore[this.m_LevelSelect * 10], 8, "0"), 1.0f, 1.0f, 0);
			p_Text(((float)(bb_.g_jscrw) - this.m_BarWide) / 2.0f, (float)(this.m_y + 48), "Complete : " + p_rstr(this.m_p, 3, "0") + "%", 1.0f, 1.0f, 0);
		}
		p_ResetDraw();
		p_SetSize(1.5f, -3717.0f);
		if (this.m_CreditsOn == 0 && this.m_BadgesOn == 0 && this.m_OptionsOn == 0 && this.m_MenuSelect == 2) {
			this.m_x = (int)((float)(bb_.g_jscrw) - this.m_BarWide - (float)(this.m_MenuIn) * 4.0f + 20.0f);
			this.m_y = 68;
			p_Text((float)(this.m_x), (float)(this.m_y), "Inventory", 0.0f, 0.0f, 0);
			this.m_y += 28;
			p_DrawImg(1, (float)(this.m_x), (float)(this.m_y), 0.0f);
			p_Text((float)(this.m_x + 24), (float)(this.m_y), p_rstr(this.m_Keys, 6, " "), 0.0f, 0.0f, 0);
			this.m_y += 24;
			p_DrawImg(1, (float)(this.m_x), (float)(this.m_y), 8.0f);
			p_Text((float)(this.m_x + 24), (float)(this.m_y), p_rstr(this.m_TNT, 6, " "), 0.0f, 0.0f, 0);
			this.m_y += 24;
			p_DrawImg(1, (float)(this.m_x), (float)(this.m_y), 35.0f);
			p_Text((float)(this.m_x + 24), (float)(this.m_y), p_rstr(this.m_Spells, 6, " "), 0.0f, 0.0f, 0);
			this.m_y += 24;
			this.m_y += 16;
			p_Text((float)(this.m_x), (float)(this.m_y), "This Quest", 0.0f, 0.0f, 0);
			this.m_y += 28;
			p_DrawImg(1, (float)(this.m_x), (float)(this.m_y), 0.0f);
			p_Text((float)(this.m_x + 24), (float)(this.m_y), p_rstr(this.m_LevScore[this.m_LevelSelect * 10 + 2], 3, " ") + "-" + p_rstr(this.m_LevScore[this.m_LevelSelect * 10 + 1], 3, " "), 0.0f, 0.0f, 0);
			this.m_y += 24;
			p_DrawImg(1, (float)(this.m_x), (float)(this.m_y), 8.0f);
			p_Text((float)(this.m_x + 24), (float)(this.m_y), p_rstr(this.m_LevScore[this.m_LevelSelect * 10 + 4], 3, " ") + "-" + p_rstr(this.m_LevScore[this.m_LevelSelect * 10 + 3], 3, " "), 0.0f, 0.0f, 0);
			this.m_y += 24;
			p_DrawImg(1, (float)(this.m_x), (float)(this.m_y), 35.0f);
			p_Text((float)(this.m_x + 24), (float)(this.m_y), p_rstr(this.m_LevScore[this.m_LevelSelect * 10 + 6], 3, " ") + "-" + p_rstr(this.m_LevScore[this.m_LevelSelect * 10 + 5], 3, " "), 0.0f, 0.0f, 0);
			this.m_y += 24;
		}
		this.m_j = 0;
		this.m_k = 0;
		if (p_MouseIn(((float)(bb_.g_jscrw) - this.m_BarWide) / 2.0f - 128.0f, (float)(bb_.g_jscrh) * 0.5f - 32.0f, 128.0f, 64.0f) != 0) {
			this.m_j = 1;
		}
		if (p_MouseIn(((float)(bb_.g_jscrw) - this.m_BarWide) / 2.0f, (float)(bb_.g_jscrh) * 0.5f - 32.0f, 128.0f, 64.0f) != 0) {
			this.m_k = 1;
		}
		// Once both the direction keys and the on-screen arrows are released, the auto-repeat
		// delay goes back to 30 frames.
		if (p_PlayKey(0, 1, 0) == 0 && p_PlayKey(8, 1, 0) == 0 && this.m_j == 0 && this.m_k == 0) {
			this.m_kRepTo = 30;
		}
		// kdis counts down to 1 here, never to 0, so the level-step checks use "< 2" while other
		// actions wait for exactly 0.
		if (this.m_kdis > 1) {
			this.m_kdis--;
		}
		if ((p_PlayKeyAll(8, 1) != 0 || this.m_j != 0) && this.m_LevelSelect > 0 && this.m_MenuSelect == 2 && this.m_kdis < 2 && this.m_CreditsOn == 0 && this.m_OptionsOn == 0 && this.m_BadgesOn == 0) {
			// Holding a direction repeats faster each time: the delay drops 30, 24, 18, 12, 6,
			// then stays at 3 frames.
			this.m_kdis = this.m_kRepTo;
			this.m_kRepTo -= 6;
			if (this.m_kRepTo < 3) {
				this.m_kRepTo = 3;
			}
			this.m_LevelSelect--;
			p_PlaySFX(99, 1.0f, 1.0f, 0.0f);
		}
		if ((p_PlayKeyAll(0, 1) != 0 || this.m_k != 0) && this.m_LevelSelect < this.m_BestLevel && this.m_MenuSelect == 2 && this.m_kdis < 2 && this.m_CreditsOn == 0 && this.m_OptionsOn == 0 && this.m_BadgesOn == 0) {
			this.m_kdis = this.m_kRepTo;
			this.m_kRepTo -= 6;
			if (this.m_kRepTo < 3) {
				this.m_kRepTo = 3;
			}
			this.m_LevelSelect++;
			p_PlaySFX(99, 1.0f, 1.0f, 0.0f);
		}
		if (p_PlayKeyAll(3, 1) != 0 && this.m_MenuSelect > 1 && this.m_kdis == 0 && this.m_CreditsOn == 0 && this.m_OptionsOn == 0 && this.m_BadgesOn == 0) {
			this.m_kdis = 1;
			this.m_MenuSelect--;
			this.m_MenuFocus = this.m_MenuSelect;
			p_PlaySFX(99, 1.0f, 1.0f, 0.0f);
			// The scroll target moves by m_g per entry, a value that p_LoadMenu sets, and
			// MenuAccel and MenuPush are reset so the drag momentum stops.
			this.m_MenuScrollAim = (float)(0 - (this.m_MenuSelect - 1) * this.m_g);
			this.m_MenuAccel = 0.0f;
			this.m_MenuPush = 0.0f;
		}
		if (p_PlayKeyAll(5, 1) != 0 && this.m_MenuSelect < 3 && this.m_kdis == 0 && this.m_CreditsOn == 0 && this.m_OptionsOn == 0 && this.m_BadgesOn == 0) {
			this.m_kdis = 1;
			this.m_MenuSelect++;
			this.m_MenuFocus = this.m_MenuSelect;
			p_PlaySFX(99, 1.0f, 1.0f, 0.0f);
			this.m_MenuScrollAim = (float)(0 - (this.m_MenuSelect - 1) * this.m_g);
			this.m_MenuAccel = 0.0f;
			this.m_MenuPush = 0.0f;
		}
		p_ResetDraw();
		p_SetSize(1.5f, -3717.0f);
		if (this.m_MenuSelect != 2) {
			p_Alpha(0.5f);
		}
		this.m_k = p_Button(95, ((float)(bb_.g_jscrw) - this.m_BarWide) * 0.5f, (float)(bb_.g_jscrh) - 44.0f, 0);
		if ((p_PlayKeyAll(10, 1) != 0 || p_PlayKeyAll(11, 1) != 0 || p_PlayKeyAll(12, 1) != 0 || p_PlayKeyAll(13, 1) != 0 || p_PlayKeyAll(16, 1) != 0 || p_PlayKeyAll(17, 1) != 0 || this.m_k == 1) && this.m_kdis == 0 && this.m_CreditsOn == 0 && this.m_OptionsOn == 0 && this.m_BadgesOn == 0) {
			if (this.m_MenuSelect == 1) {
				bb_std_lang.error("");
			}
			// Selections 1 and 2 both start a game, with GameType taken from the selection. When
			// no controller is detected, -1 falls back to controller 0.
			if (this.m_MenuSelect < 3) {
				this.m_GameType = this.m_MenuSelect;
				this.m_Controller[1] = p_WhichController(-1, -1, -1);
				this.m_Controller[2] = -1;
				if (this.m_Controller[1] == -1) {
					this.m_Controller[1] = 0;
				}
				this.m_GameMode = 11;
				this.m_mdis = 1;
				this.m_kdis = 1;
				p_PlaySFX(98, 1.0f, 1.0f, 0.0f);
			}
			if (this.m_MenuSelect == 3) {
				this.m_mdis = 1;
				this.m_kdis = 1;
				p_PlaySFX(98, 1.0f, 1.0f, 0.0f);
				this.m_OptionsOn = 1;
				this.m_OptionsSelect = 0;
			}
		}
		p_ResetDraw();
		p_SetSize(0.5f, -3717.0f);
		if (this.m_kdis == 0 && p_PlayKeyAll(15, 1) != 0 && this.m_CreditsOn == 0 && this.m_OptionsOn == 0 && this.m_BadgesOn == 0) {
			this.m_kdis = 1;
			p_PlaySFX(99, 1.0f, 1.0f, 0.0f);
			this.m_CreditsOn = 1;
		}
		p_SetSize(0.35f, -3717.0f);
		if (p_Button(93, (float)(bb_.g_jscrw) - 70.0f, (float)(this.m_MenuIn) * 4.0f + 32.0f, 0) != 0 && this.m_mdis == 0 && this.m_CreditsOn == 0 && this.m_OptionsOn == 0 && this.m_BadgesOn == 0) {
			this.m_mdis = 1;
			p_PlaySFX(99, 1.0f, 1.0f, 0.0f);
			this.m_CreditsOn = 1;
		}
		// A pointer drag with mdis clear turns the pointer's movement along the menu axis into
		// scroll push at 1.5 times that movement. Pushes within ±2 are ignored as jitter, and mdis
		// is set to 2 so this press is seen as a drag.
		if (this.m_mdis != 1 && this.m_CreditsOn == 0 && this.m_OptionsOn == 0 && this.m_BadgesOn == 0 && this.m_mdAll > 0) {
			if (this.m_MenuOrientation == 1) {
				this.m_MenuPush = (float)(this.m_my - this.m_mwy) * 1.5f;
			}
			if (this.m_MenuOrientation == 0) {
				this.m_MenuPush = (float)(this.m_mx - this.m_mwx) * 1.5f;
			}
			if (this.m_MenuPush < -2.0f || this.m_MenuPush > 2.0f) {
				this.m_MenuAccel += this.m_MenuPush;
				this.m_mdis = 2;
			}
		}
		return 0;
	}
	public final int p_GC_Badges() {
		return 0;
	}
	public final int p_GC_PostScore(int t_fn, int t_fs) {
		return 0;
	}
	/**
	 * Each game type owns 10 high-score slots at (GameType - 1) * 10, and 20 entries further on
	 * are its 10 most recent scores. GameType must be 1 or 2 or the indices leave m_High's range.
	 */
	public final int p_LoadMenu() {
		this.m_g = (this.m_GameType - 1) * 10;
		this.m_u = -1;
		this.m_n = 0;
		while (this.m_n <= 9) {
			// The score goes in at the first slot it strictly beats, so a tie is placed after the
			// earlier equal score.
			if (this.m_Score > this.m_High[this.m_g + this.m_n] && this.m_u == -1) {
				this.m_u = this.m_n;
			}
			this.m_n++;
		}
		if (this.m_u > -1) {
			this.m_n = 9;
			// Shifts the lower entries down one place, dropping the tenth, before the new score is
			// written in.
			while (this.m_n >= this.m_u + 1) {
				this.m_High[this.m_g + this.m_n] = this.m_High[this.m_g + this.m_n - 1];
				this.m_n--;
			}
			this.m_High[this.m_g + this.m_u] = this.m_Score;
		}
		// The best entry for the type is sent whether or not this score made the table.
		p_GC_PostScore(this.m_GameType, this.m_High[this.m_g]);
		p_GC_Badges();
		// The recent-score list always moves down one place, losing the oldest, and puts this
		// score first.
		this.m_g += 20;
		this.m_n = 9;
		while (this.m_n >= 1) {
			this.m_High[this.m_g + this.m_n] = this.m_High[this.m_g + this.m_n - 1];
			this.m_n--;
		}
		this.m_High[this.m_g] = this.m_Score;
		p_Save();
		return 0;
	}
	public final int p_OuyaQuit() {
		p_CLS2D(180.0f, 180.0f, 180.0f, -1.0f);
		p_SetSize(3.0f, -3717.0f);
		p_DrawImg(91, (float)(bb_.g_jscrw) / 2.0f, (float)(bb_.g_jscrh) / 2.0f, 0.0f);
		p_SetSize(2.0f, -3717.0f);
		this.m_x = (int)((float)(bb_.g_jscrw) * 0.65f);
		this.m_y = (int)((float)(bb_.g_jscrh) * 0.3f);
		p_SetSize(3.0f, -3717.0f);
		p_Text((float)(this.m_x), (float)(this.m_y), "It looks like you're", 1.0f, 1.0f, 0);
		this.m_y += 32;
		p_Text((float)(this.m_x), (float)(this.m_y), "trying to QUIT!", 1.0f, 1.0f, 0);
		this.m_y += 4 + 32;
		p_SetSize(2.0f, -3717.0f);
		p_Text((float)(this.m_x), (float)(this.m_y), "Are you absolutely sure", 1.0f, 1.0f, 0);
		this.m_y += 20;
		p_Text((float)(this.m_x), (float)(this.m_y), "you want to quit the game?", 1.0f, 1.0f, 0);
		this.m_y += 28;
		p_Text((float)(this.m_x), (float)(this.m_y), "Isn't this fun?", 1.0f, 1.0f, 0);
		this.m_y += 20;
		this.m_y += 18;
		p_Text((float)(this.m_x), (float)(this.m_y), "It'll be a shame to see you go.", 1.0f, 1.0f, 0);
		this.m_y += 20;
		this.m_y += 18;
		// Input is read only once both the key and mouse latches are clear, so the press that
		// opened this screen can't also answer it.
		if (this.m_mdis == 0 && this.m_kdis == 0) {
			if (p_PlayKeyAll(10, 1) != 0) {
				this.m_GameMode = 1;
				this.m_kdis = 1;
				this.m_mdis = 1;
			}
			if (p_PlayKeyAll(11, 1) != 0 || p_PlayKeyAll(12, 1) != 0 || p_PlayKeyAll(99, 1) != 0) {
				bb_std_lang.error("");
			}
		}
		return 0;
	}
	// Queues an oval draw command (marker -3716) in the sprite buffer with the current colour, alpha, rotation and blend.
	public final int p_Oval(float t_fx, float t_fy, float t_fw, float t_fh) {
		if (this.m_sprtup < 37485) {
			this.m_sprt[this.m_sprtup] = -3716.0f;
			this.m_sprt[this.m_sprtup + 1] = t_fx;
			this.m_sprt[this.m_sprtup + 2] = t_fy;
			this.m_sprt[this.m_sprtup + 6] = 0.0f;
			this.m_sprt[this.m_sprtup + 4] = t_fw;
			this.m_sprt[this.m_sprtup + 5] = t_fh;
			this.m_sprt[this.m_sprtup + 3] = this.m_J_Rot;
			this.m_sprt[this.m_sprtup + 7] = this.m_J_A;
			this.m_sprt[this.m_sprtup + 10] = this.m_J_R;
			this.m_sprt[this.m_sprtup + 11] = this.m_J_G;
			this.m_sprt[this.m_sprtup + 12] = this.m_J_B;
			this.m_sprt[this.m_sprtup + 13] = (float)this.m_J_Blend;
			this.m_sprtup += 15;
		}
		return 0;
	}
}
