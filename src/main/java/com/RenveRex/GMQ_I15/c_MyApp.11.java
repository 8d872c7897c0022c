package com.RenveRex.GMQ_I15;

class c_MyApp extends c_App implements c_IOnHttpRequestComplete {
    int m_GameMode = 0;
    c_JMPlayer m_MusicPlayer = new c_JMPlayer().m_JMPlayer_new();
    float m_J_AX_Level = .0f;
    float m_J_AY_Level = .0f;
    int m_J_Loader = 0;
    int m_Paused = 0;
    int m_n = 0;
    int[] m_but = new int[20];
    int[] m_Set = new int[25];
    int m_fpsra = 0;
    float m_scaleX = .0f;
    float m_scaleY = .0f;
    int m_a = 0;
    int m_SaveGoop = 1500;
    int m_lmsu = 0;
    int m_fpsu = 0;
    int m_fpsua = 0;
    int m_mx = 0;
    int m_mwx = 0;
    int m_my = 0;
    int m_mwy = 0;
    int m_md = 0;
    int m_mdAll = 0;
    int m_mdAll2 = 0;
    int[] m_td = new int[10];
    int[] m_tx = new int[10];
    int[] m_ty = new int[10];
    int m_mdis = 0;
    int m_mdel = 0;
    int m_k = 0;
    int m_j = 0;
    float m_BarWide = .0f;
    int m_kdis = 0;
    int m_CreditsOn = 0;
    int m_OptionsOn = 0;
    int m_BadgesOn = 0;
    int m_EndofGame = 0;
    int m_f = 0;
    int m_d = 0;
    int m_e = 0;
    int m_CreditsIn = 0;
    int m_OptionsIn = 0;
    int m_DPadX = 0;
    int m_DPadY = 0;
    float m_DPadZ = .0f;
    float m_J_AX = .0f;
    float m_J_AY = .0f;
    float m_J_AXU = .0f;
    float m_J_AYU = .0f;

    @Override
    public final int p_OnUpdate() {
        if (bb_.g_isOuya == 0) {
            m_but[19] = bb_input.g_KeyHit(416);
        }
        if (bb_.g_isOuya == 1) {
            m_but[19] = 0;
            if (bb_input.g_JoyHit(14, 0) > 0) {
                m_but[19] = 1;
            }
        }
        if (bb_input.g_KeyHit(122) != 0) {
            p_FullscreenFlip();
        }
        if (bb_input.g_KeyHit(432) != 0) {
            bb_std_lang.error("");
        }
        if (bb_input.g_KeyHit(112) != 0) {
            bb_.g_DebugMode = 1 - bb_.g_DebugMode;
        }
        bb_asyncevent.g_UpdateAsyncEvents();
        // The guard skips the division when two updates land in the same millisecond; m_fpsu then
        // keeps the last rate. For example, 16 ms since the last update gives 1000 / 16 = 62.
        if (bb_app.g_Millisecs() - m_lmsu > 0) {
            m_fpsu = 1000 / (bb_app.g_Millisecs() - m_lmsu);
        }
        // Running average weighted 9:1 toward the old value, so one slow frame moves it only a
        // tenth of the way. Integer division truncates, so from 0 at a steady 60 it settles at 51,
        // not 60.
        m_fpsua = (m_fpsua * 9 + m_fpsu) / 10;
        m_lmsu = bb_app.g_Millisecs();
        if (bb_.g_HasMusic == 1) {
            m_MusicPlayer.p_JM_Alive_U(m_Paused, m_Set[5] != 1 && m_Set[5] != 3 ? 0 : 1);
        }
        // The previous position is kept in m_mwx/m_mwy so a drag delta can be taken from them
        // after m_mx/m_my are refreshed.
        m_mwx = m_mx;
        m_mwy = m_my;
        // Vertical overscan is the horizontal overscan scaled by the height-to-width ratio, so
        // both margins keep the screen's aspect.
        float f_osh = bb_.g_overscan * ((float)(bb_app.g_DeviceHeight()) / (float)(bb_app.g_DeviceWidth()));
        {
            // Device pixels become virtual screen units: remove the overscan margin, then divide
            // by the draw scale. m_scaleX and m_scaleY must be nonzero here.
            m_mx = (int)((bb_input.g_MouseX() - bb_.g_overscan) / m_scaleX);
            m_my = (int)((bb_input.g_MouseY() - f_osh) / m_scaleY);
            // On the first frame of a press the previous position is reset to the current one, so
            // the press does not count as a jump from wherever the pointer last was.
            if (m_md == 0 && bb_input.g_MouseDown(0) != 0) {
                m_mwx = m_mx;
                m_mwy = m_my;
            }
            // m_mdAll is "any pointer down": it starts as the mouse state and any active touch
            // slot below sets it to 1.
            m_mdAll = bb_input.g_MouseDown(0);
            m_mdAll2 = bb_input.g_MouseHit(0);
            m_n = 0;
            while (m_n <= 9) {
                // -3717 marks a touch slot with no position
                m_td[m_n] = 0;
                m_tx[m_n] = -3717;
                m_ty[m_n] = -3717;
                if (bb_input.g_TouchDown(m_n) != 0) {
                    m_td[m_n] = 1;
                    m_tx[m_n] = (int)((bb_input.g_TouchX(m_n) - bb_.g_overscan) / m_scaleX);
                    m_ty[m_n] = (int)((bb_input.g_TouchY(m_n) - f_osh) / m_scaleY);
                    m_mdAll = 1;
                }
                m_n = m_n + 1;
            }
            // m_md is read only after the press-start check above has used last frame's value.
            m_md = bb_input.g_MouseDown(0);
            // Once every pointer is released, mouse input is accepted again.
            if (m_mdAll == 0) {
                m_mdis = 0;
            }
            if (m_mdel > 0) {
                m_mdel -= 1;
            }
            // On Ouya all pointer state is cleared, so menus there are driven only by the
            // controller.
            if (bb_.g_isOuya == 1) {
                m_md = 0;
                m_mdAll = 0;
                m_mdis = 0;
                m_mdel = 0;
            }
        }
        m_k = 0;
        m_j = 0;
        if (m_GameMode == 1) {
            // m_j and m_k flag the pointer over the two 128x64 boxes that sit side by side and
            // centred vertically on the menu screen.
            if (p_MouseIn((bb_.g_jscrw - m_BarWide) / 2.0f - 128.0f, bb_.g_jscrh * 0.5f - 32.0f, 128.0f, 64.0f) != 0) {
                m_j = 1;
            }
            if (p_MouseIn((bb_.g_jscrw - m_BarWide) / 2.0f, bb_.g_jscrh * 0.5f - 32.0f, 128.0f, 64.0f) != 0) {
                m_k = 1;
            }
        }
        // Input stays blocked (m_kdis) until every listed key and both menu boxes are released.
        // This stops one press from acting on a panel and then on the screen behind it.
        if (p_PlayKeyAll(0, 1) == 0 && p_PlayKeyAll(3, 1) == 0 && p_PlayKeyAll(5, 1) == 0 && p_PlayKeyAll(8, 1) == 0 && p_PlayKeyAll(10, 1) == 0 && p_PlayKeyAll(11, 1) == 0 && p_PlayKeyAll(12, 1) == 0 && p_PlayKeyAll(13, 1) == 0 && p_PlayKeyAll(14, 1) == 0 && p_PlayKeyAll(15, 1) == 0 && p_PlayKeyAll(16, 1) == 0 && p_PlayKeyAll(17, 1) == 0 && p_PlayKeyAll(99, 1) == 0 && m_j == 0 && m_k == 0) {
            m_kdis = 0;
        }
        // The back input (99) closes credits or badges and blocks further input until it is
        // released. Options is not closed here, and the block below re-applies while it stays
        // open.
        if (m_kdis == 0 && m_mdis == 0 && p_PlayKeyAll(99, 1) != 0 && m_GameMode == 1) {
            if (m_CreditsOn == 1 || m_OptionsOn == 1 || m_BadgesOn == 1) {
                m_CreditsOn = 0;
                m_BadgesOn = 0;
                m_kdis = 1;
                m_mdis = 1;
            }
        }
        // While options is open, input to the screens beneath it stays blocked every frame.
        if (m_OptionsOn == 1) {
            m_kdis = 1;
            m_mdis = 1;
        }
        if (m_J_Loader == 0) {
            if (m_GameMode == 1) {
                p_Menu();
            } else {
                if (m_GameMode == 2) {
                    // Mode 2 runs once: it loads the menu, plays the sound and moves to mode 1 in
                    // the same frame.
                    p_LoadMenu();
                    p_PlaySFX(96, 1.0f, 1.0f, 0.0f);
                    m_GameMode = 1;
                } else {
                    if (m_GameMode == 4) {
                        p_OuyaQuit();
                    } else {
                        if (m_GameMode == 5) {
                            p_WaitStart(0);
                        } else {
                            if (m_GameMode == 10) {
                                p_Game();
                                p_InGame();
                            } else {
                                if (m_GameMode == 11) {
                                    p_LoadGame();
                                }
                            }
                        }
                    }
                }
            }
            // m_SaveGoop below 1500 means a save is still running, so p_SavePiece is called again
            // each frame until it reaches 1500.
            if (m_SaveGoop < 1500) {
                p_SavePiece();
            }
            if (m_GameMode == 10 && m_EndofGame > 0) {
                p_GameOver();
            }
            // p_GameOver is also called on the menu screens, not only when a game ends.
            if (m_GameMode == 1 || m_GameMode == 2) {
                p_GameOver();
            }
            if (m_GameMode == 1) {
                if (m_CreditsOn == 1 || m_CreditsIn > 0) {
                    p_CreditBox();
                }
            }
            // m_CreditsIn and m_OptionsIn are slide-in counters held between 0 and 30. The box
            // keeps drawing while the counter falls back to 0 after closing, which animates it
            // out.
            if (m_CreditsOn == 0 && m_CreditsIn > 0) {
                m_CreditsIn -= 1;
            }
            if (m_CreditsOn == 1 && m_CreditsIn < 30) {
                m_CreditsIn += 1;
            }
            if (m_GameMode == 1) {
                if (m_BadgesOn == 1) {
                    p_BadgesBox();
                }
            }
            if (m_OptionsOn == 1 || m_OptionsIn > 0) {
                p_OptionBox();
            }
            if (m_OptionsOn == 0 && m_OptionsIn > 0) {
                m_OptionsIn -= 1;
            }
            if (m_OptionsOn == 1 && m_OptionsIn < 30) {
                m_OptionsIn += 1;
            }
        }
        // While m_J_Loader is above 0, the loader replaces all mode updates for the frame.
        if (m_J_Loader > 0) {
            p_Loader();
        }
        // The loop drains every queued character this frame and stops at the first 0 from
        // g_GetChar.
        if (bb_.g_iCadeControls == 1) {
            // iCade sends one letter when a button is pressed (2) and another when it is released (0)
            do {
                m_a = bb_input.g_GetChar();
                // Each button has two letters: one sets it to 2 (held) and the other to 0
                // (released). Letters not in the list are ignored.
                if (m_a > 0) {
                    String s_key = String.valueOf((char)(m_a));
                    if (s_key.compareTo("W") == 0 || s_key.compareTo("w") == 0) {
                        m_but[0] = 2;
                    } else {
                        if (s_key.compareTo("E") == 0 || s_key.compareTo("e") == 0) {
                            m_but[0] = 0;
                        } else {
                            if (s_key.compareTo("X") == 0 || s_key.compareTo("x") == 0) {
                                m_but[8] = 2;
                            } else {
                                if (s_key.compareTo("Z") == 0 || s_key.compareTo("z") == 0) {
                                    m_but[8] = 0;
                                } else {
                                    if (s_key.compareTo("A") == 0 || s_key.compareTo("a") == 0) {
                                        m_but[3] = 2;
                                    } else {
                                        if (s_key.compareTo("Q") == 0 || s_key.compareTo("q") == 0) {
                                            m_but[3] = 0;
                                        } else {
                                            if (s_key.compareTo("D") == 0 || s_key.compareTo("d") == 0) {
                                                m_but[5] = 2;
                                            } else {
                                                if (s_key.compareTo("C") == 0 || s_key.compareTo("c") == 0) {
                                                    m_but[5] = 0;
                                                } else {
                                                    if (s_key.compareTo("Y") == 0 || s_key.compareTo("y") == 0) {
                                                        m_but[13] = 2;
                                                    } else {
                                                        if (s_key.compareTo("T") == 0 || s_key.compareTo("t") == 0) {
                                                            m_but[13] = 0;
                                                        } else {
                                                            if (s_key.compareTo("U") == 0 || s_key.compareTo("u") == 0) {
                                                                m_but[14] = 2;
                                                            } else {
                                                                if (s_key.compareTo("F") == 0 || s_key.compareTo("f") == 0) {
                                                                    m_but[14] = 0;
                                                                } else {
                                                                    if (s_key.compareTo("I") == 0 || s_key.compareTo("i") == 0) {
                                                                        m_but[15] = 2;
                                                                    } else {
                                                                        if (s_key.compareTo("M") == 0 || s_key.compareTo("m") == 0) {
                                                                            m_but[15] = 0;
                                                                        } else {
                                                                            if (s_key.compareTo("O") == 0 || s_key.compareTo("o") == 0) {
                                                                                m_but[16] = 2;
                                                                            } else {
                                                                                if (s_key.compareTo("G") == 0 || s_key.compareTo("g") == 0) {
                                                                                    m_but[16] = 0;
                                                                                } else {
                                                                                    if (s_key.compareTo("H") == 0 || s_key.compareTo("h") == 0) {
                                                                                        m_but[10] = 2;
                                                                                    } else {
                                                                                        if (s_key.compareTo("R") == 0 || s_key.compareTo("r") == 0) {
                                                                                            m_but[10] = 0;
                                                                                        } else {
                                                                                            if (s_key.compareTo("J") == 0 || s_key.compareTo("j") == 0) {
                                                                                                m_but[11] = 2;
                                                                                            } else {
                                                                                                if (s_key.compareTo("N") == 0 || s_key.compareTo("n") == 0) {
                                                                                                    m_but[11] = 0;
                                                                                                } else {
                                                                                                    if (s_key.compareTo("K") == 0 || s_key.compareTo("k") == 0) {
                                                                                                        m_but[12] = 2;
                                                                                                    } else {
                                                                                                        if (s_key.compareTo("P") == 0 || s_key.compareTo("p") == 0) {
                                                                                                            m_but[12] = 0;
                                                                                                        } else {
                                                                                                            if (s_key.compareTo("L") == 0 || s_key.compareTo("l") == 0) {
                                                                                                                m_but[17] = 2;
                                                                                                            } else {
                                                                                                                if (s_key.compareTo("V") == 0 || s_key.compareTo("v") == 0) {
                                                                                                                    m_but[17] = 0;
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } while (!(m_a == 0));
        }
        // A value of 1 is a single-frame press, set by on-screen buttons, and is cleared here each
        // frame. A 2 from iCade stays until its release letter arrives. m_but[19] is outside this
        // loop, and the loop runs after the mode update so this frame's presses are consumed
        // first.
        m_n = 0;
        while (m_n <= 18) {
            if (m_but[m_n] == 1) {
                m_but[m_n] = 0;
            }
            m_n = m_n + 1;
        }
        if (bb_.g_OnScreenControls == 1 && m_GameMode > 5 && bb_.g_iCadeControls == 0) {
            // The D-pad centre is held at least 32 units inside each screen edge. Its size setting
            // is held between 8 and 25, which gives a scale of 0.8 to 2.5.
            if (m_Set[10] < 32) {
                m_Set[10] = 32;
            }
            if ((float)(m_Set[10]) > bb_.g_jscrw - 32.0f) {
                m_Set[10] = (int)(bb_.g_jscrw - 32.0f);
            }
            if (m_Set[11] < 32) {
                m_Set[11] = 32;
            }
            if ((float)(m_Set[11]) > bb_.g_jscrh - 32.0f) {
                m_Set[11] = (int)(bb_.g_jscrh - 32.0f);
            }
            if (m_Set[12] < 8) {
                m_Set[12] = 8;
            }
            if (m_Set[12] > 25) {
                m_Set[12] = 25;
            }
            m_DPadX = m_Set[10];
            // m_Set[11] is measured from the bottom of the screen, so the pad keeps its distance
            // from the bottom edge when the height changes.
            m_DPadY = (int)(bb_.g_jscrh - (float)(m_Set[11]));
            m_DPadZ = (float)(m_Set[12]) / 10.0f;
            p_ResetDraw();
            p_SetCol(255.0f, 255.0f, 255.0f, 0.6f);
            p_SetSize(m_DPadZ, -3717.0f);
            // The four directions sit 32 units from the centre, times the scale, and write to the
            // slots iCade uses: 3 left, 0 up, 8 down, 5 right. They have no effect while paused.
            if (p_Button(94, (float)(m_DPadX) - 32.0f * m_DPadZ, (float)(m_DPadY), 4) != 0) {
                if (m_Paused == 0) {
                    m_but[3] = 1;
                }
            }
            if (p_Button(94, (float)(m_DPadX), (float)(m_DPadY) - 32.0f * m_DPadZ, 1) != 0) {
                if (m_Paused == 0) {
                    m_but[0] = 1;
                }
            }
            if (p_Button(94, (float)(m_DPadX), (float)(m_DPadY) + 32.0f * m_DPadZ, 9) != 0) {
                if (m_Paused == 0) {
                    m_but[8] = 1;
                }
            }
            if (p_Button(94, (float)(m_DPadX) + 32.0f * m_DPadZ, (float)(m_DPadY), 6) != 0) {
                if (m_Paused == 0) {
                    m_but[5] = 1;
                }
            }
            p_DrawImg(94, (float)(m_DPadX), (float)(m_DPadY), 5.0f);
            if (m_Paused > 0) {
                // While paused the pad can be dragged, and resized with a two-finger pinch
                p_SetSize(3.0f, -3717.0f);
                // A one-finger drag on the pad moves it and stores the new position. A second
                // finger prevents moving so that a pinch does not shift the pad.
                if (p_Button0(94, (float)(m_DPadX), (float)(m_DPadY), 0) != 0 && m_td[1] == 0) {
                    m_Set[10] = m_tx[0];
                    m_Set[11] = (int)(bb_.g_jscrh - (float)(m_ty[0]));
                }
                if (m_td[1] == 0) {
                    m_e = 0;
                    m_f = 0;
                }
                // Pinch resizing: m_d is the negative horizontal distance between two fingers, in
                // steps of 16 units, and m_f is last frame's value. m_e skips the first frame so
                // the resize is relative to where the pinch started.
                if (m_td[0] != 0 && m_td[1] != 0) {
                    m_d = m_tx[0] - m_tx[1];
                    if (m_tx[1] < m_tx[0]) {
                        m_d = m_tx[1] - m_tx[0];
                    }
                    // For example, fingers 96 units apart give m_d = -6. Spreading them to 128
                    // apart gives -8, and the setting grows by 2, which is 0.2 in scale.
                    m_d = m_d / 16;
                    if (m_e == 1) {
                        m_Set[12] = m_Set[12] - (m_d - m_f);
                    }
                    m_f = m_d;
                    m_e = 1;
                }
            }
            p_SetSize(1.5f * m_DPadZ, -3717.0f);
            // The two action buttons mirror the pad's x position from the right edge, and they
            // still work while paused.
            if (p_Button(94, bb_.g_jscrw - ((float)(m_DPadX) - 24.0f * m_DPadZ), (float)(m_DPadY) - 24.0f * m_DPadZ, 0) != 0) {
                m_but[10] = 1;
            }
            if (p_Button(94, bb_.g_jscrw - ((float)(m_DPadX) + 24.0f * m_DPadZ), (float)(m_DPadY) + 24.0f * m_DPadZ, 0) != 0) {
                m_but[11] = 1;
            }
        }
        if (bb_.g_AccelerometerControls == 1 && bb_.g_iCadeControls == 0) {
            p_ResetDraw();
            p_SetSize(1.5f, -3717.0f);
            p_SetCol(255.0f, 255.0f, 255.0f, 0.8f);
            // Tilt is measured from the calibration level set by the button below, not from the
            // device's flat position.
            m_J_AX = -(m_J_AX_Level - bb_input.g_AccelX());
            m_J_AY = -(m_J_AY_Level - bb_input.g_AccelY());
            // Each frame the smoothed value moves a quarter of the way toward the raw tilt, and
            // snaps to it once within 0.005 so it does not creep toward it forever.
            m_J_AXU -= (m_J_AXU - m_J_AX) / 4.0f;
            m_J_AYU -= (m_J_AYU - m_J_AY) / 4.0f;
            if (bb_math.g_Abs2(m_J_AXU - m_J_AX) < 0.005f) {
                m_J_AXU = m_J_AX;
            }
            if (bb_math.g_Abs2(m_J_AYU - m_J_AY) < 0.005f) {
                m_J_AYU = m_J_AY;
            }
            if (p_Button(97, 24.0f, bb_.g_jscrh - 24.0f, 7) != 0) {
                m_J_AX_Level = bb_input.g_AccelX();
                m_J_AY_Level = bb_input.g_AccelY();
            }
            p_SetCol(100.0f, 255.0f, 100.0f, 0.6f);
            p_SetSize(1.0f, -3717.0f);
            // The dot shows the smoothed tilt at 20 units per unit of acceleration, around the
            // calibration button.
            p_Oval(24.0f + m_J_AXU * 20.0f, bb_.g_jscrh - 24.0f + m_J_AYU * 20.0f, 4.0f, 4.0f);
        }
        // With iCade, tilt is held at zero so a loose device cannot move the player.
        if (bb_.g_iCadeControls == 1) {
            m_J_AX = 0.0f;
            m_J_AXU = 0.0f;
            m_J_AY = 0.0f;
            m_J_AYU = 0.0f;
        }
        if (bb_.g_DebugMode == 1 && m_GameMode != 5) {
            p_ResetDraw();
            // The debug text is drawn higher when the accelerometer controls take the bottom-left
            // corner.
            if (bb_.g_AccelerometerControls == 1 && bb_.g_iCadeControls == 0) {
                p_Text(16.0f, 0.5f * bb_.g_jscrh, String.valueOf(m_fpsra) + ":" + String.valueOf(m_scaleX) + "," + String.valueOf(m_scaleY), 0.0f, 0.0f, 0);
            }
            if (bb_.g_AccelerometerControls == 0 || bb_.g_iCadeControls == 1) {
                p_Text(16.0f, bb_.g_jscrh - 16.0f, String.valueOf(m_fpsra) + ":" + String.valueOf(m_scaleX) + "," + String.valueOf(m_scaleY), 0.0f, 0.0f, 0);
            }
        }
        p_ShowBadges();
        return 0;

    }
}
