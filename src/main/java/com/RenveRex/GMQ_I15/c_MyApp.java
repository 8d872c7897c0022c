package com.RenveRex.GMQ_I15;

class c_MyApp extends c_App implements c_IOnHttpRequestComplete {
    public final c_MyApp m_MyApp_new() {
        super.m_App_new();
        return this;
    }

    int m_J_Fullscreen = 0;
    public final int p_FullscreenFlip() {
        return 0;
    }

    int m_FirstLoad_Jingle = 0;
    int m_GameMode = 0;
    int m_J_WW = 0;
    int m_J_WH = 0;
    c_JMPlayer m_MusicPlayer = new c_JMPlayer().m_JMPlayer_new();
    float m_J_AX_Level = 0.0f;
    float m_J_AY_Level = 0.0f;
    float m_J_CLS_R = 0.0f;
    float m_J_CLS_G = 0.0f;
    float m_J_CLS_B = 0.0f;
    float m_J_CLS_A = 0.0f;
    int m_J_Retina = 0;
    float m_J_RetinaD = 0.0f;
    c_Image[] m_img = new c_Image[100];
    int[] m_imgd = new int[300];
    int m_J_Font = 0;
    int m_J_Loader = 0;
    int m_GameType = 0;
    int m_MenuIn = 0;
    int m_ToSprites = 0;
    int m_Paused = 0;
    int m_PausedMove = 0;
    int m_PausedIn = 0;
    int m_n = 0;
    public final int p_LoadImg(int t_fi, String t_file, int t_width, int t_height, int t_frames, int t_flags) {
        // Picks "-hd" for 2x and "-hd2" for 4x before adding ".png". At 1x no suffix is added.
        if (m_J_Retina == 2) {
            t_file += "-hd";
        }
        if (m_J_Retina == 4) {
            t_file += "-hd2";
        }
        t_file += ".png";
        m_img[t_fi] = null;
        // The requested frame size is multiplied by the density so that it matches the pixel size
        // of the hd art.
        m_img[t_fi] = bb_graphics.g_LoadImage2(t_file, t_width * m_J_Retina, t_height * m_J_Retina, t_frames,
            t_flags);
        // m_imgd holds 3 ints for each slot: the width, height and frame count. The slot index
        // must stay below 100, the size of m_img.
        m_imgd[t_fi * 3] = m_J_Retina * t_width;
        m_imgd[t_fi * 3 + 1] = m_J_Retina * t_height;
        m_imgd[t_fi * 3 + 2] = t_frames;
        return 0;
    }

    public final int p_LoadFont(int t_fi, String t_file, int t_fw, int t_fh) {
        if (m_J_Retina == 2) {
            t_file += "-hd";
        }
        if (m_J_Retina == 4) {
            t_file += "-hd2";
        }
        t_file += ".png";
        // A font sheet is always 128 glyphs of 16x16 base cells. Its m_imgd entry keeps the
        // unscaled glyph advance instead of pixel sizes.
        m_img[t_fi] = bb_graphics.g_LoadImage2(t_file, m_J_Retina * 16, m_J_Retina * 16, 128, 1);
        m_imgd[t_fi * 3 + 0] = t_fw;
        m_imgd[t_fi * 3 + 1] = t_fh;
        m_imgd[t_fi * 3 + 2] = 128;
        m_J_Font = t_fi;
        return 0;
    }

    public final int p_Reload() {
        m_J_CLS_R = 0.0f;
        m_J_CLS_G = 0.0f;
        m_J_CLS_B = 0.0f;
        m_J_CLS_A = 1.0f;
        m_J_Retina = 1;
        m_J_RetinaD = 1.0f;
        // Density steps are 1x, 2x above 630 pixels on either side, and 4x above 1230. m_J_RetinaD
        // is always 1 divided by m_J_Retina.
        if (bb_app.g_DeviceWidth() > 630 || bb_app.g_DeviceHeight() > 630) {
            m_J_Retina = 2;
            m_J_RetinaD = 0.5f;
        }
        if (bb_app.g_DeviceWidth() > 1230 || bb_app.g_DeviceHeight() > 1230) {
            m_J_Retina = 4;
            m_J_RetinaD = 0.25f;
        }
        p_LoadImg(93, "common/AGAWLogo", 256, 256, 1, 1);
        p_LoadFont(90, "fonts/editundo", 7, 10);
        m_J_Loader = 1;
        return 0;
    }

    int[] m_BadgeGet = new int[15];
    int[] m_BadgeTick = new int[15];
    boolean[] m_Badge = new boolean[256];
    int m_lmsr = 0;
    int m_fpsr = 0;
    int m_fpsra = 0;
    float m_scaleX = .0f;
    float m_scaleY = .0f;
    int m_r = 0;
    int m_Orientation = 0;
    int m_sprtup = 0;
    float[] m_sprt = new float[37500];
    int m_a = 0;
    int m_Keys = 0;
    int m_Spells = 0;
    int m_TNT = 0;
    int m_BestLevel = 0;
    int[] m_LevScore = new int[(bb_.g_MaxLevels + 32) * 10];
    int m_SaveGoop = 1500;
    String m_SaveString = "";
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
    int m_kdis = 0;
    int m_CreditsOn = 0;
    int m_OptionsOn = 0;
    int m_BadgesOn = 0;
    float m_J_ClipA = 0.0f;
    float m_J_ClipB = 0.0f;
    float m_J_ClipC = 0.0f;
    float m_J_ClipD = 0.0f;
    float m_J_Scale_X = 0.0f;
    float m_J_Scale_Y = 0.0f;
    float m_J_Rot = 0.0f;
    float m_J_R = 0.0f;
    float m_J_G = 0.0f;
    float m_J_B = 0.0f;
    float m_J_A = 0.0f;
    int m_J_Blend = 0;
    int m_o = 0;
    int m_LChan = 0;
    c_Sound[] m_sfx = new c_Sound[100];
    int m_KeyPadMouse = 1;
    int m_y = 0;
    int m_x = 0;
    int m_s = 0;
    int m_p = 0;
    int m_kRepTo = 0;
    int m_u = 0;
    int m_Score = 0;
    int m_wr = 0;
    int m_plrs = 0;
    int m_q = 0;
    int m_EndofGame = 0;
    float[] m_plr = new float[512];
    float m_scrx = 0.0f;
    float m_scry = 0.0f;
    int m_m = 0;
    int[] m_map = new int[2500100];
    int[] m_Room = new int[25000];
    int m_RoomsGot = 0;
    int m_i = 0;
    int m_l = 0;
    int m_t = 0;
    int m_h = 0;
    float m_RoomCycle = 0.0f;
    int m_KeysGot = 0;
    int m_ItemsGot = 0;
    int m_MostParticles = 250;
    float[] m_Part = new float[1275 * 4];
    int m_SpellsGot = 0;
    int m_TNTGot = 0;
    int m_HeldFire = 0;
    int[] m_Controller = new int[5];
    float m_ControlX = 0.0f;
    float m_ControlY = 0.0f;
    int m_mcx = 0;
    int m_mcy = 0;
    float m_ControlX2 = 0.0f;
    float m_ControlY2 = 0.0f;
    int m_KeysUsed = 0;
    int m_HeldMagic = 0;
    float[] m_Obj = new float[31 * 100];
    int m_f = 0;
    int m_SpellsUsed = 0;
    int m_HeldTNT = 0;
    int m_TNTUsed = 0;
    int m_ID = 0;
    int m_d = 0;
    int m_horrortrigger = 0;
    int m_EnemyGot = 0;
    int m_EnemySpawned = 0;
    int m_RoomsSpawned = 0;
    int m_ItemsSpawned = 0;
    int m_LevelEnd = 0;
    int m_ShowScore = 0;
    int m_PausedMenu = 0;
    int m_Ending = 0;
    float m_aimx = 0.0f;
    float m_aimy = 0.0f;
    float m_DPadZ = 0.0f;
    int[] m_Set = new int[25];
    int m_Difficulty = 0;
    int m_Level = 0;
    int m_LevelSelect = 0;
    int m_MostStars = 100;
    float[] m_Star = new float[1275 * 4];
    int m_BuiltRooms = 0;
    int m_z = 0;
    int m_e = 0;
    String m_bout = "";
    int m_CreditsIn = 0;
    int m_credx = 0;
    int m_credy = 0;
    float m_credscrA = 0.0f;
    int m_credscrB = 0;
    int m_OptionsIn = 0;
    int m_chan[] = new int[33];
    int m_Okdis = 0;
    int m_Omdis = 0;
    int m_DPadX = 0;
    int m_DPadY = 0;
    float m_BadgesScr = 0.0f;
    float m_BadgesAimScr = 0.0f;
    int m_MenuSelect = 0;
    float m_CogSpin = 0.0f;
    float m_BarWide = 0;
    int m_MenuFocus = 0;
    float m_MenuScrollAim = 0;
    float m_MenuAccel = 0;
    float m_MenuPush = 0;
    float m_J_AX = 0.0f;
    float m_J_AY = 0.0f;
    float m_J_AXU = 0.0f;
    float m_J_AYU = 0.0f;
    int m_OptionsSelect = 0;
    int m_c = 0;
    int m_v = 0;
    int m_w = 0;
    int m_b = 0;
    int m_MenuOrientation = 0;

    // Saved state: 25 settings and their checksum, 8 badge words and their checksum,
    // then for each level 10 scores and a checksum.
    public final int p_Load() {
        String t_out = bb_app.g_LoadState();
        int t_sum = 0;
        String[] t_bits = bb_std_lang.split(t_out, "|");
        m_c = 0;
        if (bb_.g_DebugMode == 1) {
            bb_std_lang.print(t_out);
        }
        // The settings block is read only when at least 25 fields are present. With 25 fields
        // exactly, the checksum read at index 25 is out of range.
        if (bb_std_lang.length(t_bits) > 24) {
            for (m_n = 0; m_n <= 24; m_n++) {
                m_Set[m_n] = Integer.parseInt(t_bits[m_n].trim());
                // The settings checksum weights each value by its index, so setting 0 does not
                // count toward it.
                t_sum = t_sum + m_Set[m_n] * m_n;
            }

            m_c += 25;
            m_v = Integer.parseInt(t_bits[m_c].trim());
            m_c += 1;
            if (t_sum == m_v) {
                bb_std_lang.print("Settings Loaded");
            }
            if (t_sum != m_v) {
                bb_std_lang.print("Settings Checksum Invalid");
                // If the checksum fails, all settings are cleared back to the defaults that
                // p_OnCreate uses.
                for (m_n = 0; m_n <= 24; m_n++) {
                    m_Set[m_n] = 0;
                }
                m_Set[5] = 1;
            }
            m_v = 0;
        }
        // These lower bounds also apply when no saved settings were found.
        if (m_Set[10] < 64) {
            m_Set[10] = 64;
        }
        if (m_Set[11] < 64) {
            m_Set[11] = 64;
        }
        if (m_Set[12] < 8) {
            m_Set[12] = 10;
        }
        if (m_Set[14] < 1) {
            m_Set[14] = 64;
        }
        if (bb_.g_isOuya == 1) {
            bb_.g_overscan = m_Set[14];
        }
        // Overscan is used only on the Ouya. On other hardware it is forced to 0 and the setting
        // is stored as 1.
        if (bb_.g_isOuya == 0) {
            m_Set[14] = 1;
            bb_.g_overscan = 0.0f;
        }


        // Needs the 8 badge words plus their sum. Each word packs 32 badges, one bit each, with
        // the lowest bit first.
        if (bb_std_lang.length(t_bits) > m_c + 8) {
            t_sum = 0;
            for (m_w = 0; m_w <= 7; m_w++) {
                m_v = Integer.parseInt(t_bits[m_c + m_w].trim());
                for (m_b = 0; m_b <= 31; m_b++) {
                    m_Badge[m_b + m_w * 32] = (m_v >> m_b & 1) != 0;

                }
                t_sum = t_sum + m_v;
            }

            m_c += 8;
            m_v = Integer.parseInt(t_bits[m_c].trim());
            m_c += 1;
            if (t_sum == m_v) {
                bb_std_lang.print("Badges Loaded");
            }
            if (t_sum != m_v) {
                bb_std_lang.print("Badge Checksum Invalid");
                for (m_b = 0; m_b <= 255; m_b++) {
                    m_Badge[m_b] = false;
                }
            }
        }

        int t_GotA = 0;
        int t_GotB = 0;
        m_BestLevel = 0;
        // Level blocks are read in order. A level without 25 more fields left is skipped, but m_c
        // does not move on, so the levels after it are skipped too.
        for (m_g = 0; m_g <= bb_.g_MaxLevels; m_g++) {
            if (bb_std_lang.length(t_bits) > m_c + 24) {
                t_sum = 0;
                for (m_n = 0; m_n <= 9; m_n++) {
                    m_v = Integer.parseInt(t_bits[m_c].trim());
                    m_LevScore[m_g * 10 + m_n] = m_v;
                    // Each score's weight depends on its slot and on the level modulo 7. For
                    // example, on level 8 slot 0 the weight is (0+1+2)*3, which is 9.
                    t_sum = t_sum + m_v * ((m_n + (m_g % 7) + 2) * 3);
                    m_c += 1;
                }
                if (t_sum == Integer.parseInt(t_bits[m_c].trim())) {
                    t_GotA += 1;
                }
                if (t_sum != Integer.parseInt(t_bits[m_c].trim())) {
                    t_GotB += 1;
                    for (m_n = 0; m_n <= 9; m_n++) {
                        m_LevScore[m_g * 10 + m_n] = 0;
                    }
                }
                // The best level ends up as one past the last level with a nonzero first score,
                // and it is capped at 999.
                if (m_LevScore[m_g * 10 + 0] > 0) {
                    m_BestLevel = m_g + 1;
                }
                if (m_BestLevel > 999) {
                    m_BestLevel = 999;
                }
                m_LevelSelect = m_BestLevel;
                m_c += 1;
            }

        }
        bb_std_lang.print("Score Loaded : " + String.valueOf(t_GotA) + "," + String.valueOf(t_GotB));
        return 0;
    }


    public final int p_iCade(int t_fn) {
        if (t_fn == 1) {
            bb_input.g_EnableKeyboard();
            bb_.g_iCadeControls = 1;
            // Reads until the buffer is empty so that keys pressed earlier are not taken as
            // controller input.
            do {
                m_a = bb_input.g_GetChar();
            } while (!(m_a == 0));
        }
        if (t_fn == 0) {
            bb_input.g_DisableKeyboard();
            bb_.g_iCadeControls = 0;
            for (m_n = 0; m_n <= 18; m_n++) {
                m_but[m_n] = 0;
            }
        }
        return 0;
    }

    int m_g = 0;
    int[] m_but = new int[20];

    /**
     * Writes only the settings and badge blocks. Level scores are not written here. Setting
     * m_SaveGoop to -1 and m_SaveString hands the text on to be written; this method does no
     * writing itself.
     */
    public final int p_Save() {
        String t_out = "";
        int t_sum = 0;
        for (m_n = 0; m_n <= 24; m_n++) {
            t_out = t_out + String.valueOf(m_Set[m_n]) + "|";
            t_sum = t_sum + m_Set[m_n] * m_n;
        }
        t_out = t_out + String.valueOf(t_sum) + "|";
        t_sum = 0;
        for (m_w = 0; m_w <= 7; m_w++) {
            m_v = 0;
            for (m_b = 0; m_b <= 31; m_b++) {
                // This mirrors the bit unpacking in p_Load. Bit 31 makes the word negative, and
                // Integer.parseInt reads it back the same way.
                m_v = ((m_Badge[m_w * 32 + m_b] ? 1 : 0) << m_b) + m_v;
            }
            t_out = t_out + String.valueOf(m_v) + "|";
            t_sum = t_sum + m_v;
        }
        t_out = t_out + String.valueOf(t_sum) + "|";
        m_SaveGoop = -1;
        m_SaveString = t_out;
        return 0;
    }

    @Override
    public final int p_OnSuspend() {
        p_iCade(0);
        // Play modes, which are 10 and above, come back paused with the pause panel at half the
        // screen height. Menus come back unpaused.
        if (m_GameMode < 10) {
            m_Paused = 0;
            m_PausedMove = 0;
            m_PausedIn = 0;
        }
        if (m_GameMode > 9) {
            m_Paused = 1;
            m_PausedMove = 1;
            m_PausedIn = (int) (bb_.g_jscrh / 2.0f);
        }
        // Drops the update rate to 5 while suspended and saves the settings and badges. p_OnResume
        // sets the rate back to 60.
        bb_app.g_SetUpdateRate(5);
        p_Save();
        return 0;
    }

    @Override
    public final int p_OnResume() {
        if (m_GameMode < 10) {
            m_Paused = 0;
            m_PausedMove = 0;
            m_PausedIn = 0;
        }
        if (m_GameMode > 9) {
            m_Paused = 1;
            m_PausedMove = 1;
            m_PausedIn = (int) (bb_.g_jscrh / 2.0f);
        }
        bb_app.g_SetUpdateRate(60);
        p_iCade(0);
        return 0;
    }

    @Override
    public final int p_OnCreate() {
        if (bb_.g_isOuya == 1) {
            bb_.g_overscan = 64;
        }
        m_J_Fullscreen = 0;
        m_FirstLoad_Jingle = 0;
        m_GameMode = 1;
        bb_app.g_SetUpdateRate(60);
        m_J_WW = bb_app.g_DeviceWidth();
        m_J_WH = bb_app.g_DeviceHeight();
        if (bb_.g_HasMusic == 1) {
            m_MusicPlayer.p_JM_Init(32, 4, 3, 3, 4);
        }

        m_J_AX_Level = 0.0f;
        m_J_AY_Level = 0.0f;
        // Loads the logo and the 7x10 fixed width font
        p_Reload();
        m_GameType = 2;
        m_MenuIn = -32;
        m_ToSprites = 50;
        m_Paused = 0;
        m_PausedMove = -1;
        m_PausedIn = -64;
        for (m_n = 0; m_n <= 14; m_n++) {
            m_BadgeGet[m_n] = 0;
            m_BadgeTick[m_n] = 0;
        }
        // Clears only badges 0 to 127. p_Load may then overwrite all 256.
        for (m_n = 0; m_n <= 127; m_n++) {
            m_Badge[m_n] = false;
        }
        for (m_n = 0; m_n <= 18; m_n++) {
            m_but[m_n] = 0;
        }
        for (m_n = 0; m_n <= 24; m_n++) {
            m_Set[m_n] = 0;
        }
        m_Set[5] = 1;
        for (m_n = 0; m_n <= 20; m_n++) {
            m_High[m_n] = 0;
        }
        // Defaults are set first so that p_Load keeps them when the saved text is too short or
        // fails its checksum.
        p_Load();
        for (m_n = 0; m_n <= 32; m_n++) {
            m_chan[m_n] = m_n;
        }
        return 0;
    }

    int[] m_High = new int[100];


    @Override
    public final int p_OnRender() {
        if (bb_.g_HasMusic == 1) {
            m_MusicPlayer.p_JM_Alive_R();
        }

        bb_graphics.g_SetScissor(0.0f, 0.0f, (float) (bb_app.g_DeviceWidth()), (float) (bb_app.g_DeviceHeight()));
        // The guard skips the division when no time has passed since the last frame, so an instant
        // frame keeps the previous rate.
        if ((bb_app.g_Millisecs() - m_lmsr) > 0) {
            m_fpsr = 1000 / (bb_app.g_Millisecs() - m_lmsr);
        }
        // A running average that gives 9 parts to the old value and 1 part to the new value.
        // Integer division rounds it down.
        m_fpsra = (m_fpsra * 9 + m_fpsr) / 10;
        m_lmsr = bb_app.g_Millisecs();
        bb_graphics.g_SetColor(m_J_CLS_R, m_J_CLS_G, m_J_CLS_B);
        bb_graphics.g_SetAlpha(m_J_CLS_A);
        // Fills one pixel past every edge so that rounding leaves no unfilled border.
        bb_graphics.g_DrawRect(-1.0f, -1.0f, (float) (bb_app.g_DeviceWidth() + 2), (float) (bb_app.g_DeviceHeight() + 2));
        bb_graphics.g_SetColor(255.0f, 255.0f, 255.0f);
        bb_graphics.g_SetAlpha(1.0f);
        // A change in device size sets m_J_Loader, so the art is reloaded at a density that suits
        // the new size.
        if (m_J_WW != bb_app.g_DeviceWidth() || m_J_WH != bb_app.g_DeviceHeight()) {
            m_J_Loader = 1;
            m_J_WW = bb_app.g_DeviceWidth();
            m_J_WH = bb_app.g_DeviceHeight();
        }

        bb_.g_rawscrw = 640.0f;
        bb_.g_rawscrh = 480.0f;
        // A portrait window uses the 800x600 base instead of 640x480.
        if (m_J_WW < m_J_WH) {
            bb_.g_rawscrw = 800.0f;
            bb_.g_rawscrh = 600.0f;
        }
        if (m_J_WW == 1920 && m_J_WH != 1080) {
        }

        // Usable scale after taking overscan off both edges; drawing uses this, while the logical
        // screen size below uses the full device size.
        m_scaleX = (float) ((bb_app.g_DeviceWidth() - bb_.g_overscan * 2) / bb_.g_rawscrw);
        m_scaleY = (float) ((bb_app.g_DeviceHeight() - bb_.g_overscan * 2) / bb_.g_rawscrh);
        float t_rscaleX = (float) (bb_app.g_DeviceWidth() / bb_.g_rawscrw);
        float t_rscaleY = (float) (bb_app.g_DeviceHeight() / bb_.g_rawscrh);
        m_r = 1;
        if (bb_math.g_Abs2(m_scaleY - 1.0f) < bb_math.g_Abs2(m_scaleX - 1.0f)) {
            m_r = 2;
        }
        if (m_scaleX > m_scaleY) {
            // Only a wider-than-tall fit can turn the choice back to the width scale, even if the
            // closeness test above picked the height scale.
            m_r = 1;
        }
        if (m_scaleY > m_scaleX) {
            m_r = 2;
        }
        if (m_r == 2) {
            m_scaleX = m_scaleY;
            t_rscaleX = t_rscaleY;
            // The logical size is the device size divided by the full-device scale, so the game
            // draws in units of the 640x480 or 800x600 base. For example, a 1280x720 device with a
            // height scale of 1.5 gives 853.3x480.
            bb_.g_jscrw = (float) (bb_app.g_DeviceWidth() / t_rscaleX);
            bb_.g_jscrh = (float) (bb_app.g_DeviceHeight() / t_rscaleX);
        }
        if (m_r == 1) {
            m_scaleY = m_scaleX;
            // Both axes divide by the width scale so that one uniform factor keeps the aspect
            // ratio.
            bb_.g_jscrw = (float) (bb_app.g_DeviceWidth() / t_rscaleX);
            bb_.g_jscrh = (float) (bb_app.g_DeviceHeight() / t_rscaleX);
        }
        m_Orientation = 1;
        if (bb_.g_jscrh > bb_.g_jscrw) {
            m_Orientation = 0;
        }
        float t_o2 = 0;
        // The vertical overscan offset is the horizontal overscan scaled by height over width. For
        // example, 64 on a 1920x1080 screen gives 36.
        t_o2 = (float) (bb_.g_overscan * ((float) (bb_app.g_DeviceHeight()) / (float) (bb_app.g_DeviceWidth())));
        if (m_sprtup > 0) {
            // Each entry is 15 floats; negative codes mark rect, ellipse, line and scissor entries,
            // other values are image indices.
            for (m_n = 0; m_n <= m_sprtup - 15; m_n += 15) {
                bb_graphics.g_SetAlpha(m_sprt[m_n + 7]);
                bb_graphics.g_SetColor(m_sprt[m_n + 10], m_sprt[m_n + 11], m_sprt[m_n + 12]);
                float t_4 = m_sprt[m_n];
                if (t_4 == -3717.0f) {
                    bb_graphics.g_DrawRect((float) (m_sprt[m_n + 1] * m_scaleX + bb_.g_overscan), (float) (m_sprt[m_n + 2] * m_scaleY + t_o2), m_sprt[m_n + 4] * m_scaleX, m_sprt[m_n + 5] * m_scaleY);
                } else if (t_4 == -3716.0f) {
                    bb_graphics.g_DrawEllipse(m_sprt[m_n + 1] * m_scaleX + bb_.g_overscan, m_sprt[m_n + 2] * m_scaleY + t_o2, m_sprt[m_n + 4] * m_scaleX, m_sprt[m_n + 5] * m_scaleY);
                } else if (t_4 == -3715.0f) {
                    bb_graphics.g_DrawLine((float) (m_sprt[m_n + 1] * m_scaleX + bb_.g_overscan), (float) (m_sprt[m_n + 2] * m_scaleY + t_o2), (float) (m_sprt[m_n + 4] * m_scaleX + bb_.g_overscan), (float) (m_sprt[m_n + 5] * m_scaleY + t_o2));
                } else if (t_4 == -3714.0f) {
                    bb_graphics.g_SetScissor((float) (m_sprt[m_n + 1] * m_scaleX + bb_.g_overscan), (float) (m_sprt[m_n + 2] * m_scaleY + t_o2), m_sprt[m_n + 4] * m_scaleX, m_sprt[m_n + 5] * m_scaleY);
                } else if (m_sprt[m_n] > -1.0f) {
                    if (m_img[(int) (m_sprt[m_n])] != null) {
                        // Image sizes are multiplied by m_J_RetinaD because the hd art is drawn at
                        // m_J_Retina times the base pixel size. For example, 2x art multiplied by
                        // 0.5 ends up at its logical size.
                        bb_graphics.g_DrawImage2(m_img[(int) (m_sprt[m_n])], m_sprt[m_n + 1] * m_scaleX + bb_.g_overscan, m_sprt[m_n + 2] * m_scaleY + t_o2, m_sprt[m_n + 3], m_sprt[m_n + 4] * m_scaleX * m_J_RetinaD, m_sprt[m_n + 5] * m_scaleY * m_J_RetinaD, (int) (m_sprt[m_n + 6]));
                    }
                }

            }

        }

        bb_graphics.g_SetAlpha(0.5f);
        bb_graphics.g_SetColor(255.0f, 255.0f, 255.0f);
        return 0;
    }
}
