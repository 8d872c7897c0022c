package com.RenveRex.GMQ_I15;

class c_MyApp extends c_App implements c_IOnHttpRequestComplete {
    int[] m_imgd = new int[300];
    int m_J_Font = 0;
    float m_J_Scale_X = 0.0f;
    float m_J_Scale_Y = 0.0f;
    float m_J_Rot = 0.0f;
    int m_KeyPadMouse = 1;
    public final int p_Text(float t_fx, float t_fy, String t_ftxt, float t_fc, float t_fcy, int t_plusfont) {
        // The leading space is itself measured and drawn as a blank glyph, so every line starts
        // one glyph width in from the anchor.
        String s = " " + t_ftxt;
        int t_fl = 0;
        int t_fwt = 0;
        int t_fn = 0;
        // First pass: measure the total width of the text
        while (t_fn <= s.length() - 2) {
            int t_fv = s.charAt(t_fn) - 32;
            float t_fw = 0.0f;
            if (t_fv == 140) {
                t_fn += 1;
                t_fw = 2.0f;
            }
            if (t_fv == 77 || t_fv == 87) {
                t_fw = 2.0f;
            }
            if (t_fv == 45 || t_fv == 55) {
                t_fw = 1.0f;
            }
            if (t_fv == 70 || t_fv == 73 || t_fv == 76) {
                t_fw = -3.0f;
            }
            if (t_fv == 83 || t_fv == 74 || t_fv == 75 || t_fv == 82 || t_fv == 84 || t_fv == 78 || t_fv == 90) {
                t_fw = -1.0f;
            }
            t_fwt = (int) (t_fwt + ((m_imgd[m_J_Font * 3] + t_fw) * m_J_Scale_X));
            t_fn += 1;
        }
        // t_fcy is reduced by 1 so that t_fcy = 1 gives no vertical shift, while 0 and 2 shift by
        // half a glyph height in opposite directions.
        float f_t_fcy = t_fcy - 1.0f;
        float f_t_fx = t_fx;
        // This pulls the start back along the text direction by width * t_fc / 2. For a
        // 100-pixel-wide string, t_fc = 1 moves it 50 pixels, which centres it, and t_fc = 2
        // right-aligns it.
        f_t_fx += (float) Math.sin((-m_J_Rot - 90.0f) * bb_std_lang.D2R) * t_fwt * (t_fc / 2.0f);
        float f_t_fy = t_fy;
        f_t_fy -= (float) Math.cos((-m_J_Rot - 90.0f) * bb_std_lang.D2R) * t_fwt * (t_fc / 2.0f);
        f_t_fx += (float) Math.sin(-m_J_Rot * bb_std_lang.D2R) * (m_imgd[m_J_Font * 3 + 1] * m_J_Scale_Y) * (f_t_fcy / 2.0f);
        f_t_fy -= (float) Math.cos(-m_J_Rot * bb_std_lang.D2R) * (m_imgd[m_J_Font * 3 + 1] * m_J_Scale_Y) * (f_t_fcy / 2.0f);
        float t_fsx = f_t_fx;
        float t_fsy = f_t_fy;
        t_fn = 0;
        // Second pass: draw each glyph, handling escaped button icons and "\n" line breaks
        while (t_fn <= s.length() - 1) {
            int t_fv2 = s.charAt(t_fn) - 32;
            float t_fw2 = 0.0f;
            if (t_fv2 == 140) {
                t_fn += 1;
                t_fw2 = 4.0f;
                // The icon code is read as the raw character without subtracting 32. An escape
                // must be followed by one more character, or charAt throws.
                t_fv2 = s.charAt(t_fn);
                int t_6 = t_fv2;
                if (t_6 == 74) {
                    t_fv2 = 96;
                } else if (t_6 == 75) {
                    t_fv2 = 97;
                } else if (t_6 == 76) {
                    t_fv2 = 98;
                } else if (t_6 == 73) {
                    t_fv2 = 99;
                } else if (t_6 == 85) {
                    t_fv2 = 100;
                    t_fw2 = 6.0f;
                } else if (t_6 == 79) {
                    t_fv2 = 101;
                    t_fw2 = 6.0f;
                } else if (t_6 == 81) {
                    t_fv2 = 102;
                } else if (t_6 == 69) {
                    t_fv2 = 103;
                } else if (t_6 == 70) {
                    t_fv2 = 104;
                } else if (t_6 == 87) {
                    t_fv2 = 105;
                } else if (t_6 == 83) {
                    t_fv2 = 106;
                } else if (t_6 == 65) {
                    t_fv2 = 107;
                } else if (t_6 == 68) {
                    t_fv2 = 108;
                }
                // With m_KeyPadMouse at 0, each icon uses the glyph 16 frames further on.
                if (m_KeyPadMouse == 0) {
                    t_fv2 += 16;
                }
            }
            if (t_fv2 == 77 || t_fv2 == 87) {
                t_fw2 = 2.0f;
            }
            if (t_fv2 == 45 || t_fv2 == 55) {
                t_fw2 = 1.0f;
            }
            if (t_fv2 == 70 || t_fv2 == 73 || t_fv2 == 76) {
                t_fw2 = -3.0f;
            }
            if (t_fv2 == 83 || t_fv2 == 74 || t_fv2 == 75 || t_fv2 == 82 || t_fv2 == 84 || t_fv2 == 78 || t_fv2 == 90) {
                t_fw2 = -1.0f;
            }
            // After a line break, x goes back to the line start and moves down t_fl line heights.
            // It is then advanced by one glyph width, which matches the leading space on the first
            // line.
            if (s.charAt(t_fn) == 92 && s.charAt(t_fn + 1) == 110) {
                t_fn += 1;
                // The value -32 skips both the drawing and the advance for the consumed "n".
                t_fv2 = -32;
                t_fl += 1;
                f_t_fx = t_fsx;
                f_t_fx += (float) Math.sin((-m_J_Rot + 180.0f) * bb_std_lang.D2R) * ((m_imgd[m_J_Font * 3 + 1] + t_fw2) * m_J_Scale_Y * t_fl);
                f_t_fx += (float) Math.sin((-m_J_Rot + 90.0f) * bb_std_lang.D2R) * ((m_imgd[m_J_Font * 3] + t_fw2) * m_J_Scale_X);
                f_t_fy = t_fsy;
                f_t_fy -= (float) Math.cos((-m_J_Rot + 180.0f) * bb_std_lang.D2R) * ((m_imgd[m_J_Font * 3 + 1] + t_fw2) * m_J_Scale_Y * t_fl);
            }
            // A space maps to 0, so it is not drawn but still advances the pen.
            if (t_fv2 > 0 && t_fv2 < 128) {
                p_DrawImg(m_J_Font + t_plusfont, f_t_fx, f_t_fy, t_fv2);
            }
            if (t_fv2 > -32) {
                f_t_fx += (float) Math.sin((-m_J_Rot + 90.0f) * bb_std_lang.D2R) * ((m_imgd[m_J_Font * 3] + t_fw2) * m_J_Scale_X);
                f_t_fy -= (float) Math.cos((-m_J_Rot + 90.0f) * bb_std_lang.D2R) * ((m_imgd[m_J_Font * 3] + t_fw2) * m_J_Scale_X);
            }
            t_fn += 1;
        }
        return 0;
    }

    public final int p_SetRot(float t_fr) {
        // The angle is stored negated, and p_Text negates it again in its trig.
        m_J_Rot = -t_fr;
        return 0;
    }

    /**
     * This left-pads t_fn with t_ftxt and keeps the last t_fd characters. p_rstr(42, 4, "0")
     * builds "0000042" and returns "0042". A number longer than t_fd is cut from the left, so
     * 12345 with 3 gives "345".
     */
    public final String p_rstr(int t_fn, int t_fd, String t_ftxt) {
        String t_fout = t_ftxt;
        for (int t_ffn = 1; t_ffn <= t_fd; t_ffn += 1) {
            t_fout += t_ftxt;
        }
        t_fout += String.valueOf(t_fn);
        return bb_std_lang.slice(t_fout, -t_fd);
    }

    /**
     * This returns the lowest pad index from 0 to 3 that is not excluded and that has a stick
     * beyond ±0.4 or holds any of buttons 0–5 or 8–11. It returns -1 if none does. Pass -1 to
     * exclude no pad.
     */
    public final int p_WhichController(int t_ButNot, int t_ButNot2, int t_ButNot3) {
        int t_ff = -1;
        for (int t_fm = 0; t_fm <= 3; t_fm += 1) {
            if (t_ButNot == t_fm || t_ButNot2 == t_fm || t_ButNot3 == t_fm) {
                continue;
            }
            if ((this.p_StickX(0, t_fm) < -0.4f || this.p_StickX(0, t_fm) > 0.4f) && t_ff == -1) {
                t_ff = t_fm;
            }
            if ((this.p_StickY(0, t_fm) < -0.4f || this.p_StickY(0, t_fm) > 0.4f) && t_ff == -1) {
                t_ff = t_fm;
            }
            if ((bb_input.g_JoyDown(9, t_fm) != 0 || bb_input.g_JoyDown(11, t_fm) != 0) && t_ff == -1) {
                t_ff = t_fm;
            }
            if ((bb_input.g_JoyDown(8, t_fm) != 0 || bb_input.g_JoyDown(10, t_fm) != 0) && t_ff == -1) {
                t_ff = t_fm;
            }
            if ((bb_input.g_JoyDown(0, t_fm) != 0 || bb_input.g_JoyDown(1, t_fm) != 0) && t_ff == -1) {
                t_ff = t_fm;
            }
            if ((bb_input.g_JoyDown(2, t_fm) != 0 || bb_input.g_JoyDown(3, t_fm) != 0) && t_ff == -1) {
                t_ff = t_fm;
            }
            if ((bb_input.g_JoyDown(4, t_fm) != 0 || bb_input.g_JoyDown(5, t_fm) != 0) && t_ff == -1) {
                t_ff = t_fm;
            }
        }
        return t_ff;
    }
}
