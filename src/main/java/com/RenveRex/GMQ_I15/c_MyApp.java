/*
 * Runs a room-and-door map game with menu, options, credits, badge and pause screens on a
 * per-frame loop. p_OnUpdate first reads mouse, touch, key, joystick and character input into
 * shared fields. While m_J_Loader is 0 it then dispatches on m_GameMode; otherwise it steps
 * p_Loader by one asset per frame. Drawing methods never draw directly: they append 15-float
 * entries to m_sprt using the current size, rotation, colour, alpha and blend fields, and
 * p_OnRender replays that queue scaled from the logical screen (bb_.g_jscrw by bb_.g_jscrh) to the
 * device. The queue is emptied only by p_CLS2D, which each screen method calls before queuing.
 * Level layout lives in m_map, rooms in m_Room, players in m_plr and live objects in m_Obj;
 * p_BuildMap fills them and p_Game advances them. Settings, badges and per-level scores persist as
 * one '|' separated string with checksums, written by p_Save and p_SavePiece and read back by
 * p_Load.
 */
package com.RenveRex.GMQ_I15;
class c_MyApp extends c_App implements c_IOnHttpRequestComplete {
    /**
     * Initialiser in the constructor style: it runs the base initialiser and returns this, so
     * creation chains as new c_MyApp().m_MyApp_new().
     */
    public final c_MyApp m_MyApp_new() {
        super.m_App_new();
        return this;
    }

    /**
     * Window mode flag that only ever alternates between 0 and 1; p_FullscreenFlip passes it as
     * the flags argument of a 640x480 window.
     */
    int m_J_Fullscreen = 0;
    /**
     * Called from p_OnUpdate when key code 122 is hit. Each call inverts the flag (0 becomes 1, 1
     * becomes 0) and reapplies the window with the new value.
     */
    public final int p_FullscreenFlip() {
        m_J_Fullscreen = 1 - m_J_Fullscreen;
        bb_app.g_SetDeviceWindow(640, 480, m_J_Fullscreen);
        return 0;
    }

    // Game Globals
    int m_FirstLoad_Jingle = 0;
    /**
     * Screen state read by p_OnUpdate: 1 menu, 2 file the score and return to 1, 4 quit prompt, 5
     * start screen, 10 playing, 11 build a level and then switch to 10. Values above 9 count as
     * in-game for the suspend and resume pause logic.
     */
    int m_GameMode = 0;
    /**
     * Last seen device size. p_OnRender compares it every frame and sets m_J_Loader to 1 on any
     * change, so every asset reloads at the matching resolution.
     */
    int m_J_WW = 0;
    int m_J_WH = 0;
    c_JMPlayer m_MusicPlayer = new c_JMPlayer().m_JMPlayer_new();
    /**
     * Neutral accelerometer readings, captured when the calibrate button drawn in p_OnUpdate is
     * pressed; later readings are taken relative to them.
     */
    float m_J_AX_Level = 0.0f;
    float m_J_AY_Level = 0.0f;
    /**
     * Colour and alpha that p_OnRender paints over the whole device before replaying the queue.
     * p_CLS2D sets them; p_Reload resets them to opaque black.
     */
    float m_J_CLS_R = 0.0f;
    float m_J_CLS_G = 0.0f;
    float m_J_CLS_B = 0.0f;
    float m_J_CLS_A = 0.0f;
    /**
     * Asset resolution multiplier (1, 2 or 4) chosen from the device size. m_J_RetinaD is its
     * reciprocal and shrinks the larger textures back to logical size when drawn.
     */
    int m_J_Retina = 0;
    float m_J_RetinaD = 0.0f;
    /**
     * Image slots by index. m_imgd holds three ints per slot (width, height, frame count) at index
     * slot*3, so its 300 entries match the 100 slots.
     */
    c_Image[] m_img = new c_Image[100];
    int[] m_imgd = new int[300];
    int m_J_Font = 0;
    /**
     * 0 once loading is finished; otherwise it holds the next p_Loader stage, which goes up by one
     * per update until stage 37 sets it back to 0.
     */
    int m_J_Loader = 0;
    int m_GameType = 0;
    /**
     * Slide-in offset for the menu art. It starts at -32 and p_Menu moves it toward 0.
     */
    int m_MenuIn = 0;
    int m_ToSprites = 0;
    /**
     * Pause panel state: m_Paused is set while the panel shows, m_PausedMove is +1 while it slides
     * in and -1 while it slides out, and m_PausedIn is the panel's vertical position in logical
     * units.
     */
    int m_Paused = 0;
    int m_PausedMove = 0;
    int m_PausedIn = 0;
    /**
     * Shared loop counter. Many methods reuse it, so a method that calls another which also loops
     * on m_n must not rely on its value afterwards.
     */
    int m_n = 0;													// Standard for loop variable.
    /**
     * Loads '<t_file>.png', '<t_file>-hd.png' or '<t_file>-hd2.png' by retina level, with frames
     * of t_width by t_height scaled by m_J_Retina, and records the scaled size in m_imgd. Example:
     * with m_J_Retina 2, ("tiles",16,16,64) loads tiles-hd.png as 32x32 frames and stores 32, 32,
     * 64.
     */
    public final int p_LoadImg(int t_fi, String t_file, int t_width, int t_height, int t_frames, int t_flags) {
        if (m_J_Retina == 2) {
            t_file += "-hd";
        }
        if (m_J_Retina == 4) {
            t_file += "-hd2";
        }
        t_file += ".png";
        // The slot is cleared first so that no earlier image remains in it; p_OnRender skips any
        // slot that is null.
        m_img[t_fi] = null;
        m_img[t_fi] = bb_graphics.g_LoadImage2(t_file, t_width * m_J_Retina, t_height * m_J_Retina, t_frames,
            t_flags);
        // These sizes are in texture pixels. p_Button multiplies them by m_J_RetinaD to get back
        // to logical units, e.g. 32 * 0.5 = 16.
        m_imgd[t_fi * 3] = m_J_Retina * t_width;
        m_imgd[t_fi * 3 + 1] = m_J_Retina * t_height;
        m_imgd[t_fi * 3 + 2] = t_frames;
        return 0;
    }

    /**
     * Loads a 128-frame glyph sheet of 16x16 logical cells into slot t_fi. Unlike p_LoadImg it
     * records the advance width t_fw and line height t_fh, not the cell size, and it makes the
     * slot the current font for p_Text.
     */
    public final int p_LoadFont(int t_fi, String t_file, int t_fw, int t_fh) {
        if (m_J_Retina == 2) {
            t_file += "-hd";
        }
        if (m_J_Retina == 4) {
            t_file += "-hd2";
        }
        t_file += ".png";
        m_img[t_fi] = bb_graphics.g_LoadImage2(t_file, m_J_Retina * 16, m_J_Retina * 16, 128, 1);
        m_imgd[t_fi * 3 + 0] = t_fw;
        m_imgd[t_fi * 3 + 1] = t_fh;
        m_imgd[t_fi * 3 + 2] = 128;
        m_J_Font = t_fi;
        return 0;
    }

    /**
     * Restores the opaque black clear colour, picks the retina level from the device size, and
     * loads the logo and font at once so the start screen can draw. It then sets m_J_Loader to 1
     * so p_Loader reloads every other asset over the following frames.
     */
    public final int p_Reload() {
        m_J_CLS_R = 0.0f;
        m_J_CLS_G = 0.0f;
        m_J_CLS_B = 0.0f;
        m_J_CLS_A = 1.0f;
        m_J_Retina = 1;
        m_J_RetinaD = 1.0f;
        // Thresholds: above 630 on either side means 2x assets, above 1230 means 4x. A 1280x720
        // device gets 4 because 1280 exceeds 1230; an 800x600 device gets 2.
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

    /**
     * Slots for badge pop-ups: m_BadgeGet holds a badge index and m_BadgeTick an animation tick,
     * where 0 means idle. p_ShowBadges walks slots 0 to 12. m_Badge holds the earned flag of each
     * of 256 badges, packed 32 per word in the save string.
     */
    int[] m_BadgeGet = new int[15];
    int[] m_BadgeTick = new int[15];
    boolean[] m_Badge = new boolean[256];
    /**
     * Render timing: the last render timestamp, the instant frames per second and a smoothed value
     * shown in the credits.
     */
    int m_lmsr = 0;
    int m_fpsr = 0;
    int m_fpsra = 0;
    /**
     * Device pixels per logical unit. p_OnRender computes them and p_OnUpdate divides pointer
     * positions by them, so both sides share one mapping.
     */
    float m_scaleX = .0f;
    float m_scaleY = .0f;
    int m_r = 0;
    /**
     * 1 when the logical screen is wider than it is tall, 0 when it is taller. It picks the pause
     * and credits layouts.
     */
    int m_Orientation = 0;
    /**
     * Number of floats used in m_sprt, always a multiple of 15. The 37500-float queue holds 2500
     * entries; a queue call made when it is full is dropped.
     */
    int m_sprtup = 0;
    // Sprite queue: 15 floats per entry (image or -3717 for a rectangle, x, y, rotation, scale/size x, scale/size y, frame, alpha, unused, unused, r, g, b, blend, unused)
    float[] m_sprt = new float[37500];
    int m_a = 0;
    int m_Keys = 0;
    int m_Spells = 0;
    int m_TNT = 0;
    int m_BestLevel = 0;
    /**
     * Ten ints per level: 0 score, 1 keys used, 2 keys got, 3 TNT used, 4 TNT got, 5 spells used,
     * 6 spells got, 7 enemy percent, 8 room percent, 9 item percent. p_Game writes them when a
     * single-player level ends. The 32 spare levels cover p_SavePiece writing past
     * bb_.g_MaxLevels.
     */
    int[] m_LevScore = new int[(bb_.g_MaxLevels + 32) * 10];
    /**
     * Save cursor. 1500 means idle. p_Save sets it to -1, after which p_OnUpdate calls p_SavePiece
     * once per frame until the state is written and the cursor returns to 1500.
     */
    int m_SaveGoop = 1500;
    String m_SaveString = "";
    /**
     * Update timing: the last update timestamp, the instant updates per second and a smoothed
     * value.
     */
    int m_lmsu = 0;
    int m_fpsu = 0;
    int m_fpsua = 0;
    /**
     * Pointer state in logical units: m_mx/m_my this frame, m_mwx/m_mwy the previous frame (used
     * for drag deltas), m_md the mouse button, m_mdAll mouse or any touch down, m_mdAll2 a mouse
     * hit this frame.
     */
    int m_mx = 0;
    int m_mwx = 0;
    int m_my = 0;
    int m_mwy = 0;
    int m_md = 0;
    int m_mdAll = 0;
    int m_mdAll2 = 0;
    /**
     * Ten touch slots: m_td is the down flag and m_tx/m_ty the logical position. p_OnUpdate sets
     * released slots to -3717, which falls outside every hit box.
     */
    int[] m_td = new int[10];
    int[] m_tx = new int[10];
    int[] m_ty = new int[10];
    /**
     * Input latches. m_mdis blocks pointer actions until every pointer lifts, when p_OnUpdate
     * clears it. m_kdis blocks key actions until no tracked action is held. p_Menu also uses an
     * m_kdis above 1 as a repeat countdown.
     */
    int m_mdis = 0;
    int m_mdel = 0;
    int m_k = 0;
    int m_j = 0;
    int m_kdis = 0;
    /**
     * Overlay flags for the menu. While any of them is 1, p_Menu ignores its own navigation.
     */
    int m_CreditsOn = 0;
    int m_OptionsOn = 0;
    int m_BadgesOn = 0;
    float m_J_ClipA = 0.0f;
    float m_J_ClipB = 0.0f;
    float m_J_ClipC = 0.0f;
    float m_J_ClipD = 0.0f;
    /**
     * Current draw state, copied into every queued entry. p_ResetDraw restores scale 1,1, rotation
     * 0, white, alpha 1 and blend 1.
     */
    float m_J_Scale_X = 0.0f;
    float m_J_Scale_Y = 0.0f;
    float m_J_Rot = 0.0f;
    float m_J_R = 0.0f;
    float m_J_G = 0.0f;
    float m_J_B = 0.0f;
    float m_J_A = 0.0f;
    int m_J_Blend = 0;
    int m_o = 0;
    /**
     * Index of the last channel slot used by p_PlaySFX; it cycles through 0 to 23.
     */
    int m_LChan = 0;
    c_Sound[] m_sfx = new c_Sound[100];
    /**
     * When 0, p_Text moves every button icon glyph 16 frames further along the font sheet.
     */
    int m_KeyPadMouse = 1;
    int m_y = 0;
    int m_x = 0;
    int m_s = 0;
    int m_p = 0;
    /**
     * Current repeat delay for holding a level-select direction in p_Menu. It starts at 30 frames
     * and drops by 6 per repeat to a floor of 3.
     */
    int m_kRepTo = 0;
    int m_u = 0;
    int m_Score = 0;
    int m_wr = 0;
    int m_plrs = 0;													// Number of Players
    int m_q = 0;
    int m_EndofGame = 0;
    /**
     * Layout of each 100-float block at player*100: +1,+2 cell; +3,+4 pixel offset while stepping;
     * +5 facing (0 left, 1 right, 2 up, 3 down); +6 walk frame; +11,+12 camera; +13,+14 camera
     * target; +20 keys; +21 TNT; +22 spells; +23 a counter that ends the level when it drops below
     * 0; +25 score; +26..+28 button latches. Blocks 3 and 4 hold spare start positions during
     * p_BuildMap.
     */
    float[] m_plr = new float[512];									// Holds any player associated data.
    float m_scrx = 0.0f;
    float m_scry = 0.0f;
    int m_m = 0;
    /**
     * Cell (x,y) starts at (y*500+x)*10. Its fields are +0 room id (above 0 a room, below 0 a
     * corridor, 0 solid), +1 edge code, +2 splat frame plus 1, +3 item type, +4 hazard phase, +5
     * hazard rate and +7 shade 80 to 99.
     */
    int[] m_map = new int[2500100];									// Holds room and path values for each map position.
    /**
     * Ten ints per room: +0 tile variant 1 to 63, +1..+4 the corridor ids that hold its doors, +5
     * visit counter (0 unseen, rising to 30), +8,+9 centre cell.
     */
    int[] m_Room = new int[25000];									// Holds the doors in any room and room data.
    int m_RoomsGot = 0;
    int m_i = 0;
    int m_l = 0;
    int m_t = 0;
    int m_h = 0;
    /**
     * Frame counter from p_Game that drives the timed hazards of item types 2 and 3; p_BuildMap
     * resets it.
     */
    float m_RoomCycle = 0.0f;
    int m_KeysGot = 0;
    int m_ItemsGot = 0;
    /**
     * Particle pool of 10 floats per particle: type, x, y, vx, vy, angle, spin, life (also its
     * alpha), ink, and frame or value. Slots run from 0 to m_MostParticles, and a type of 0 marks
     * a free slot.
     */
    int m_MostParticles = 250;
    float[] m_Part = new float[1275 * 4];
    int m_SpellsGot = 0;
    int m_TNTGot = 0;
    int m_HeldFire = 0;
    /**
     * Controller index per player (entries 1 and 2). -1 means keyboard and touch only; p_Game
     * picks entry 2 lazily.
     */
    int[] m_Controller = new int[5];
    /**
     * Virtual stick output from p_DoShiftPad, in -1 to 1. m_mcx/m_mcy are the stick anchor, -1
     * while no left-side touch is down.
     */
    float m_ControlX = 0.0f;
    float m_ControlY = 0.0f;
    int m_mcx = 0;
    int m_mcy = 0;
    float m_ControlX2 = 0.0f;
    float m_ControlY2 = 0.0f;
    int m_KeysUsed = 0;
    int m_HeldMagic = 0;
    /**
     * Object pool of 10 floats per object. Slots 0 to 200 hold enemies and slots 201 to 300 hold
     * player weapons, as split by p_FreeObj. Fields: +0 type (1 TNT, 2 spell, 3 shot, 10 to 15
     * enemies), +1,+2 cell, +3 timer, +4 hit points, +5 direction, +6 room, +7,+8 pixel offset, +9
     * owning player.
     */
    float[] m_Obj = new float[31 * 100];
    int m_f = 0;
    int m_SpellsUsed = 0;
    int m_HeldTNT = 0;
    int m_TNTUsed = 0;
    int m_ID = 0;
    int m_d = 0;
    /**
     * Frames left before an enemy spawn may play sound 14 again; p_LaunchBaddie sets it to 6 and
     * p_Game counts it down.
     */
    int m_horrortrigger = 0;
    int m_EnemyGot = 0;
    int m_EnemySpawned = 0;
    int m_RoomsSpawned = 0;
    int m_ItemsSpawned = 0;
    /**
     * Also records how the level ended: 1 when the two player sprites meet, -1 when player 1's +23
     * counter drops below 0, -2 when player 2's does. p_GameOver picks its caption from this
     * value.
     */
    int m_LevelEnd = 0;												// Indicates a level end.
    int m_ShowScore = 0;
    int m_PausedMenu = 0;
    int m_Ending = 0;
    float m_aimx = 0.0f;
    float m_aimy = 0.0f;
    float m_DPadZ = 0.0f;
    /**
     * Settings slots in use: 5 sound mode, 10 and 11 pad x and pad distance from the bottom, 12
     * pad size in tenths, 13 touch stick off when nonzero, 14 overscan. p_Save writes all 25.
     */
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
    /**
     * Channel numbers that p_OnCreate fills with 0 to 32 in order; p_PlaySFX looks channels up
     * through this table.
     */
    int m_chan[] = new int[33];
    /**
     * The options panel's own key and pointer latches. p_OptionBox forces m_kdis and m_mdis on
     * every frame, so it needs separate ones.
     */
    int m_Okdis = 0;
    int m_Omdis = 0;
    int m_DPadX = 0;
    int m_DPadY = 0;
    float m_BadgesScr = 0.0f;
    float m_BadgesAimScr = 0.0f;
    /**
     * Menu column 1 to 3; p_Menu forces 2 when bb_.g_isOuya is 0.
     */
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
    /**
     * Picks the drag axis for menu scrolling: 1 uses vertical movement, 0 horizontal.
     */
    int m_MenuOrientation = 0;

    // Saved state: 25 settings and their checksum, 8 badge words and their checksum,
    // then for each level 10 scores and a checksum.
    public final int p_Load() {
        // The platform returns the saved string here. Integer.parseInt throws
        // NumberFormatException on any non-numeric field, and this method does not catch it. m_c
        // is the shared scratch field used as the read cursor.
        String t_out = bb_app.g_LoadState();
        int t_sum = 0;
        String[] t_bits = bb_std_lang.split(t_out, "|");
        m_c = 0;
        if (bb_.g_DebugMode == 1) {
            bb_std_lang.print(t_out);
        }
        // The settings block is read only when its 25 fields and their checksum are present.
        if (bb_std_lang.length(t_bits) > 25) {
            // Checksum is the sum of each value times its index, so field 0 never affects it.
            // Example: Set[5]=1 and Set[10]=64 give 5 + 640 = 645.
            for (m_n = 0; m_n <= 24; m_n++) {
                m_Set[m_n] = Integer.parseInt(t_bits[m_n].trim());
                t_sum = t_sum + m_Set[m_n] * m_n;
            }

            m_c += 25;
            m_v = Integer.parseInt(t_bits[m_c].trim());
            m_c += 1;
            if (t_sum == m_v) {
                bb_std_lang.print("Settings Loaded");
            }
            // On a mismatch every setting drops to 0 except sound mode 1, the same defaults
            // p_OnCreate sets.
            if (t_sum != m_v) {
                bb_std_lang.print("Settings Checksum Invalid");
                for (m_n = 0; m_n <= 24; m_n++) {
                    m_Set[m_n] = 0;
                }
                m_Set[5] = 1;
            }
            m_v = 0;
        }
        // Floors on the pad settings. An x or bottom distance below 64 becomes 64, a size below 8
        // becomes 10, and an overscan below 1 becomes 64.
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
        // The saved overscan only takes effect when bb_.g_isOuya is 1. Otherwise the setting is
        // forced to 1 and the applied overscan to 0.
        if (bb_.g_isOuya == 1) {
            bb_.g_overscan = m_Set[14];
        }
        if (bb_.g_isOuya == 0) {
            m_Set[14] = 1;
            bb_.g_overscan = 0.0f;
        }


        // Requires index m_c+8 to exist, which is the checksum after the 8 badge words. Here the
        // checksum is a plain int sum, and p_Save builds it with the same int addition, so any
        // wraparound matches on both sides.
        if (bb_std_lang.length(t_bits) > m_c + 8) {
            t_sum = 0;
            for (m_w = 0; m_w <= 7; m_w++) {
                m_v = Integer.parseInt(t_bits[m_c + m_w].trim());
                for (m_b = 0; m_b <= 31; m_b++) {
                    // Bit b of word w is badge w*32+b. For example, a word 1 value of 2 sets badge
                    // 33 only.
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
        // Level blocks are read in order. A level without 11 more fields left is skipped, but m_c
        // does not move on, so the levels after it are skipped too.
        for (m_g = 0; m_g <= bb_.g_MaxLevels; m_g++) {
            // Each level block needs index m_c+10, which is its checksum. Levels run from 0 to
            // bb_.g_MaxLevels inclusive.
            if (bb_std_lang.length(t_bits) > m_c + 10) {
                t_sum = 0;
                for (m_n = 0; m_n <= 9; m_n++) {
                    m_v = Integer.parseInt(t_bits[m_c].trim());
                    m_LevScore[m_g * 10 + m_n] = m_v;
                    // Weight (n + g%7 + 2)*3 per field, the same formula p_SavePiece uses. Level 8
                    // field 0 is weighted (0+1+2)*3 = 9, field 9 is (9+1+2)*3 = 36.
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
                // m_BestLevel ends as one past the highest level with a positive score, capped at
                // 999, and level select starts there.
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


    /**
     * With 1, turns on character input and reads characters until GetChar returns 0, so pending
     * ones are not taken as button events. With 0, turns it off and clears button states 0 to 18.
     */
    public final int p_iCade(int t_fn) {
        if (t_fn == 1) {
            bb_input.g_EnableKeyboard();
            bb_.g_iCadeControls = 1;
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

    /**
     * Besides scanning, it also serves as the level cursor in p_Load and p_SavePiece, the
     * neighbour edge code in p_Game and the menu scroll step.
     */
    int m_g = 0;													// Map position when scanning.
    /**
     * Virtual button states indexed like p_PlayKey action codes, plus 16, 17 and 19 for back. A
     * value of 1 is a one-frame press from the on-screen pad; 2 is an iCade button held until its
     * release character arrives.
     */
    int[] m_but = new int[20];

    /**
     * Builds only the settings and badge parts of the save string. It sets m_SaveGoop to -1 so
     * that p_SavePiece appends the level scores over the next frames; nothing reaches storage
     * until p_SavePiece finishes.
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
                // Packs 32 flags into one int, bit b for badge w*32+b. Badges 32 and 33 in word 1
                // give 1 + 2 = 3.
                m_v = ((m_Badge[m_w * 32 + m_b] ? 1 : 0) << m_b) + m_v;
            }
            t_out = t_out + String.valueOf(m_v) + "|";
            t_sum = t_sum + m_v;
        }
        t_out = t_out + String.valueOf(t_sum) + "|";
        // -1 makes the first p_SavePiece call start at level 0, since it adds one before reading.
        m_SaveGoop = -1;
        m_SaveString = t_out;
        return 0;
    }

    /**
     * On suspend: turns off character input, opens the pause panel if a game is running (mode
     * above 9), slows updates to 5 per second and starts a save.
     */
    @Override
    public final int p_OnSuspend() {
        p_iCade(0);
        if (m_GameMode < 10) {
            m_Paused = 0;
            m_PausedMove = 0;
            m_PausedIn = 0;
        }
        if (m_GameMode > 9) {
            m_Paused = 1;
            m_PausedMove = 1;
            // Half the logical height is the slide target of p_PauseMenu, so the panel appears
            // already in place.
            m_PausedIn = (int) (bb_.g_jscrh / 2.0f);
        }
        bb_app.g_SetUpdateRate(5);
        p_Save();
        return 0;
    }

    /**
     * On resume the pause rule matches suspend. The update rate returns to 60 and character input
     * stays off until the option turns it on again.
     */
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

    /**
     * Order matters here: defaults are set and the logo and font load through p_Reload before
     * p_Load runs, so a missing or rejected save keeps the defaults. The channel table is filled
     * last.
     */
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
        // Overwrites the settings, badges and level scores just reset, if the saved fields are
        // present and their checksums match.
        p_Load();
        for (m_n = 0; m_n <= 32; m_n++) {
            m_chan[m_n] = m_n;
        }
        return 0;
    }

    /**
     * Score tables: the top ten per game type at (type-1)*10, and a most-recent-first list at that
     * base plus 20. Both are filled by p_LoadMenu.
     */
    int[] m_High = new int[100];


    /**
     * Draws one frame. It paints the clear colour, derives the logical screen size and scale from
     * the device, then replays every queued entry converted to device pixels.
     */
    @Override
    public final int p_OnRender() {
        if (bb_.g_HasMusic == 1) {
            m_MusicPlayer.p_JM_Alive_R();
        }

        bb_graphics.g_SetScissor(0.0f, 0.0f, (float) (bb_app.g_DeviceWidth()), (float) (bb_app.g_DeviceHeight()));
        // Instant rate from the gap since the last render; a 16 ms gap gives 1000/16 = 62. The 9:1
        // integer average then moves the smoothed value a tenth of the way.
        if ((bb_app.g_Millisecs() - m_lmsr) > 0) {
            m_fpsr = 1000 / (bb_app.g_Millisecs() - m_lmsr);
        }
        m_fpsra = (m_fpsra * 9 + m_fpsr) / 10;
        m_lmsr = bb_app.g_Millisecs();
        bb_graphics.g_SetColor(m_J_CLS_R, m_J_CLS_G, m_J_CLS_B);
        bb_graphics.g_SetAlpha(m_J_CLS_A);
        // The clear rectangle reaches one pixel past each edge.
        bb_graphics.g_DrawRect(-1.0f, -1.0f, (float) (bb_app.g_DeviceWidth() + 2), (float) (bb_app.g_DeviceHeight() + 2));
        bb_graphics.g_SetColor(255.0f, 255.0f, 255.0f);
        bb_graphics.g_SetAlpha(1.0f);
        // A size change restarts the loader at stage 1, so every image reloads at the retina level
        // of the new size.
        if (m_J_WW != bb_app.g_DeviceWidth() || m_J_WH != bb_app.g_DeviceHeight()) {
            m_J_Loader = 1;
            m_J_WW = bb_app.g_DeviceWidth();
            m_J_WH = bb_app.g_DeviceHeight();
        }

        // Base logical size is 640x480, or 800x600 when the device is taller than wide.
        bb_.g_rawscrw = 640.0f;
        bb_.g_rawscrh = 480.0f;
        if (m_J_WW < m_J_WH) {
            bb_.g_rawscrw = 800.0f;
            bb_.g_rawscrh = 600.0f;
        }

        // Example with a 1280x720 device and no overscan: scaleX 2 and scaleY 1.5. The smaller
        // scale wins (m_r 2), so both scales become 1.5, bb_.g_jscrw = 1280/1.5 ≈ 853 and
        // bb_.g_jscrh = 480.
        m_scaleX = (bb_app.g_DeviceWidth() - bb_.g_overscan * 2) / bb_.g_rawscrw;
        m_scaleY = (bb_app.g_DeviceHeight() - bb_.g_overscan * 2) / bb_.g_rawscrh;
        float t_rscaleX = bb_app.g_DeviceWidth() / bb_.g_rawscrw;
        float t_rscaleY = bb_app.g_DeviceHeight() / bb_.g_rawscrh;
        m_r = 1;
        // Only decides when both scales are equal, and then both branches below give the same
        // result.
        if (bb_math.g_Abs2(m_scaleY - 1.0f) < bb_math.g_Abs2(m_scaleX - 1.0f)) {
            m_r = 2;
        }
        if (m_scaleX > m_scaleY) {
            // The smaller scale wins, whichever the closeness test above picked, so the whole base
            // fits on the device.
            m_r = 2;
        }
        if (m_scaleY > m_scaleX) {
            m_r = 1;
        }
        if (m_r == 2) {
            m_scaleX = m_scaleY;
            t_rscaleX = t_rscaleY;
            bb_.g_jscrw = bb_app.g_DeviceWidth() / t_rscaleX;
            bb_.g_jscrh = bb_app.g_DeviceHeight() / t_rscaleX;
        }
        // Portrait example: on a 640x960 device the base is 800x600, scaleX 0.8 and scaleY 1.6.
        // m_r is 1, the logical screen becomes 800 by 960/0.8 = 1200, and m_Orientation becomes 0.
        if (m_r == 1) {
            m_scaleY = m_scaleX;
            bb_.g_jscrw = bb_app.g_DeviceWidth() / t_rscaleX;
            bb_.g_jscrh = bb_app.g_DeviceHeight() / t_rscaleX;
        }
        m_Orientation = 1;
        if (bb_.g_jscrh > bb_.g_jscrw) {
            m_Orientation = 0;
        }
        float t_osh = 0;
        // Vertical overscan offset, the horizontal overscan scaled by the device aspect. An
        // overscan of 64 on 1920x1080 gives 36.
        t_osh = bb_.g_overscan * ((float) (bb_app.g_DeviceHeight()) / (float) (bb_app.g_DeviceWidth()));
        if (m_sprtup > 0) {
            // Each entry is 15 floats; negative codes mark rect, ellipse, line and scissor entries,
            // other values are image indices.
            for (m_n = 0; m_n <= m_sprtup - 15; m_n += 15) {
                // Alpha sits at +7 and colour at +10..+12 of each entry. Rotation (+3) and frame
                // (+6) are used only for images.
                bb_graphics.g_SetAlpha(m_sprt[m_n + 7]);
                bb_graphics.g_SetColor(m_sprt[m_n + 10], m_sprt[m_n + 11], m_sprt[m_n + 12]);
                float t_code = m_sprt[m_n];
                if (t_code == -3717.0f) {
                    // Rectangle, ellipse and scissor entries store position and size in logical
                    // units; each is multiplied by the scale and shifted by the overscan offsets.
                    bb_graphics.g_DrawRect(m_sprt[m_n + 1] * m_scaleX + bb_.g_overscan, m_sprt[m_n + 2] * m_scaleY + t_osh, m_sprt[m_n + 4] * m_scaleX, m_sprt[m_n + 5] * m_scaleY);
                } else if (t_code == -3716.0f) {
                    bb_graphics.g_DrawEllipse(m_sprt[m_n + 1] * m_scaleX + bb_.g_overscan, m_sprt[m_n + 2] * m_scaleY + t_osh, m_sprt[m_n + 4] * m_scaleX, m_sprt[m_n + 5] * m_scaleY);
                } else if (t_code == -3715.0f) {
                    bb_graphics.g_DrawLine(m_sprt[m_n + 1] * m_scaleX + bb_.g_overscan, m_sprt[m_n + 2] * m_scaleY + t_osh, m_sprt[m_n + 4] * m_scaleX + bb_.g_overscan, m_sprt[m_n + 5] * m_scaleY + t_osh);
                } else if (t_code == -3714.0f) {
                    bb_graphics.g_SetScissor(m_sprt[m_n + 1] * m_scaleX + bb_.g_overscan, m_sprt[m_n + 2] * m_scaleY + t_osh, m_sprt[m_n + 4] * m_scaleX, m_sprt[m_n + 5] * m_scaleY);
                } else if (m_sprt[m_n] > -1.0f) {
                    if (m_img[(int) (m_sprt[m_n])] != null) {
                        // Scale is multiplied by m_J_RetinaD so that hi-res textures cover the
                        // same logical area. At retina 2, size 1 and scale 1.5, a 64-pixel texture
                        // draws 64*1.5*0.5 = 48 device pixels wide, the same as a 32-pixel logical
                        // image.
                        bb_graphics.g_DrawImage2(m_img[(int) (m_sprt[m_n])], m_sprt[m_n + 1] * m_scaleX + bb_.g_overscan, m_sprt[m_n + 2] * m_scaleY + t_osh, m_sprt[m_n + 3], m_sprt[m_n + 4] * m_scaleX * m_J_RetinaD, m_sprt[m_n + 5] * m_scaleY * m_J_RetinaD, (int) (m_sprt[m_n + 6]));
                    }
                }

            }

        }

        bb_graphics.g_SetAlpha(0.5f);
        bb_graphics.g_SetColor(255.0f, 255.0f, 255.0f);
        return 0;
    }

	/**
	 * Returns 1 when any down touch lies strictly inside the box with top-left corner (t_fx,t_fy).
	 * Released slots hold -3717 and never match.
	 */
	public final int p_MouseIn(float t_fx, float t_fy, float t_fw, float t_fh) {
		int t_fo = 0;
		for(int t_fn=0;t_fn<=9;t_fn = t_fn + 1){
			if (this.m_td[t_fn]!=0 && (float)this.m_tx[t_fn]>t_fx && (float)this.m_ty[t_fn]>t_fy && (float)this.m_tx[t_fn]<t_fx + t_fw && (float)this.m_ty[t_fn]<t_fy + t_fh) {
				t_fo=1;
			}
		}
		return t_fo;
	}

	/**
	 * Returns 0 for controller -1, so the keyboard-only path never sees stick movement.
	 */
	public final float p_StickY(int t_fStick, int t_fController) {
		if (t_fController>-1) {
			return bb_input.g_JoyY(t_fStick,t_fController);
		}
		return 0.0f;
	}

	public final float p_StickX(int t_fStick, int t_fController) {
		if (t_fController>-1) {
			return bb_input.g_JoyX(t_fStick,t_fController);
		}
		return 0.0f;
	}

	// A controller of -1 means keyboard and touch buttons only.
	public final int p_PlayKey(int t_fn, int t_fAllowStick, int t_fController) {
		// Returns nonzero when action t_fn is held. 0, 3, 5 and 8 are the directions p_Game maps
		// to up, left, right and down; 10, 11 and 12 fire, TNT and spell; 99 is back and 98 the
		// menu quit prompt. Any code not listed returns 0. In the keyboard-only branches the
		// result is sometimes copied from m_but and can then be 2.
		int t_pressed = 0;
		if (t_fController>-1) {
			// With a controller given, keyboard keys are checked as well as that controller. When
			// p_PlayKeyAll asks for four controllers, one held key therefore counts four times.
			if (bb_.g_iCadeControls==0) {
				if (t_fn==0) {
					if (bb_input.g_KeyDown(38)!=0 || bb_input.g_KeyDown(87)!=0 || bb_input.g_JoyDown(9,t_fController)!=0 || this.p_StickY(0,t_fController)<-0.4f && t_fAllowStick==1 || this.m_but[0]!=0) {
						t_pressed=1;
					}
				}else if (t_fn==3) {
					if (bb_input.g_KeyDown(37)!=0 || bb_input.g_KeyDown(65)!=0 || bb_input.g_JoyDown(8,t_fController)!=0 || this.p_StickX(0,t_fController)<-0.4f && t_fAllowStick==1 || this.m_but[3]!=0) {
						t_pressed=1;
					}
				}else if (t_fn==5) {
					if (bb_input.g_KeyDown(39)!=0 || bb_input.g_KeyDown(68)!=0 || bb_input.g_JoyDown(10,t_fController)!=0 || this.p_StickX(0,t_fController)>0.4f && t_fAllowStick==1 || this.m_but[5]!=0) {
						t_pressed=1;
					}
				}else if (t_fn==8) {
					if (bb_input.g_KeyDown(40)!=0 || bb_input.g_KeyDown(83)!=0 || bb_input.g_JoyDown(11,t_fController)!=0 || this.p_StickY(0,t_fController)>0.4f && t_fAllowStick==1 || this.m_but[8]!=0) {
						t_pressed=1;
					}
				}else if (t_fn==10) {
					if (bb_input.g_KeyDown(90)!=0 || bb_input.g_KeyDown(74)!=0 || bb_input.g_KeyDown(32)!=0 || bb_input.g_KeyDown(13)!=0 || bb_input.g_JoyDown(0,t_fController)!=0 || this.m_but[10]!=0) {
						t_pressed=1;
					}
				}else if (t_fn==11) {
					if (bb_input.g_KeyDown(88)!=0 || bb_input.g_KeyDown(75)!=0 || bb_input.g_KeyDown(17)!=0 || bb_input.g_JoyDown(1,t_fController)!=0 || this.m_but[11]!=0) {
						t_pressed=1;
					}
				}else if (t_fn==12) {
					if (bb_input.g_KeyDown(67)!=0 || bb_input.g_KeyDown(76)!=0 || bb_input.g_KeyDown(16)!=0 || bb_input.g_JoyDown(2,t_fController)!=0 || this.m_but[12]!=0) {
						t_pressed=1;
					}
				}else if (t_fn==13) {
					if (bb_input.g_KeyDown(86)!=0 || bb_input.g_KeyDown(73)!=0 || bb_input.g_JoyDown(3,t_fController)!=0 || this.m_but[13]!=0) {
						t_pressed=1;
					}
				}else if (t_fn==14) {
					if (bb_input.g_KeyDown(66)!=0 || bb_input.g_KeyDown(85)!=0 || bb_input.g_JoyDown(4,t_fController)!=0 || this.m_but[14]!=0) {
						t_pressed=1;
					}
				}else if (t_fn==15) {
					if (bb_input.g_KeyDown(78)!=0 || bb_input.g_KeyDown(79)!=0 || bb_input.g_JoyDown(5,t_fController)!=0 || this.m_but[15]!=0) {
						t_pressed=1;
					}
				}else if (t_fn==98) {
					// With bb_.g_isOuya set, action 98 reacts only to key 27, virtual button 19 or
					// joystick button 6.
					if (bb_.g_isOuya==0) {
						if (bb_input.g_KeyDown(27)!=0 || bb_input.g_KeyDown(192)!=0 || bb_input.g_KeyDown(46)!=0 || bb_input.g_KeyDown(8)!=0 || bb_input.g_JoyDown(6,t_fController)!=0 || bb_input.g_JoyDown(7,t_fController)!=0 || bb_input.g_JoyDown(14,t_fController)!=0 || this.m_but[16]!=0 || this.m_but[17]!=0 || this.m_but[19]!=0) {
							t_pressed=1;
						}
					}else if (bb_.g_isOuya==1) {
						if (bb_input.g_KeyDown(27)!=0 || this.m_but[19]!=0 || bb_input.g_JoyDown(6,t_fController)!=0) {
							t_pressed=1;
						}
					}
				}else if (t_fn==99) {
					if (bb_.g_isOuya==0) {
						if (bb_input.g_KeyDown(27)!=0 || bb_input.g_KeyDown(192)!=0 || bb_input.g_KeyDown(46)!=0 || bb_input.g_KeyDown(8)!=0 || bb_input.g_JoyDown(6,t_fController)!=0 || bb_input.g_JoyDown(7,t_fController)!=0 || bb_input.g_JoyDown(14,t_fController)!=0 || this.m_but[16]!=0 || this.m_but[17]!=0 || this.m_but[19]!=0) {
							t_pressed=1;
						}
					}else if (bb_.g_isOuya==1) {
						if (bb_input.g_KeyDown(27)!=0 || this.m_but[19]!=0 || bb_input.g_JoyDown(6,t_fController)!=0 || bb_input.g_JoyDown(7,t_fController)!=0) {
							t_pressed=1;
						}
					}
				}
			}
			// In iCade mode each action keeps only one keyboard alternative; iCade buttons arrive
			// instead through m_but, which p_OnUpdate fills from GetChar.
			if (bb_.g_iCadeControls==1) {
				if (t_fn==0) {
					if (bb_input.g_KeyDown(38)!=0 || bb_input.g_JoyDown(9,t_fController)!=0 || this.m_but[0]!=0) {
						t_pressed=1;
					}
				}else if (t_fn==3) {
					if (bb_input.g_KeyDown(37)!=0 || bb_input.g_JoyDown(8,t_fController)!=0 || this.m_but[3]!=0) {
						t_pressed=1;
					}
				}else if (t_fn==5) {
					if (bb_input.g_KeyDown(39)!=0 || bb_input.g_JoyDown(10,t_fController)!=0 || this.m_but[5]!=0) {
						t_pressed=1;
					}
				}else if (t_fn==8) {
					if (bb_input.g_KeyDown(40)!=0 || bb_input.g_JoyDown(11,t_fController)!=0 || this.m_but[8]!=0) {
						t_pressed=1;
					}
				}else if (t_fn==10) {
					if (bb_input.g_KeyDown(32)!=0 || bb_input.g_KeyDown(13)!=0 || bb_input.g_JoyDown(0,t_fController)!=0 || this.m_but[10]!=0) {
						t_pressed=1;
					}
				}else if (t_fn==11) {
					if (bb_input.g_KeyDown(17)!=0 || bb_input.g_JoyDown(1,t_fController)!=0 || this.m_but[11]!=0) {
						t_pressed=1;
					}
				}else if (t_fn==12) {
					if (bb_input.g_KeyDown(16)!=0 || bb_input.g_JoyDown(2,t_fController)!=0 || this.m_but[12]!=0) {
						t_pressed=1;
					}
				}else if (t_fn==13) {
					if (bb_input.g_JoyDown(3,t_fController)!=0 || this.m_but[13]!=0) {
						t_pressed=1;
					}
				}else if (t_fn==14) {
					if (bb_input.g_JoyDown(4,t_fController)!=0 || this.m_but[14]!=0) {
						t_pressed=1;
					}
				}else if (t_fn==15) {
					if (bb_input.g_JoyDown(5,t_fController)!=0 || this.m_but[15]!=0) {
						t_pressed=1;
					}
				}else if (t_fn==99) {
					if (bb_input.g_KeyDown(27)!=0 || bb_input.g_KeyDown(46)!=0 || bb_input.g_KeyDown(8)!=0 || bb_input.g_JoyDown(7,t_fController)!=0 || bb_input.g_JoyDown(6,t_fController)!=0 || bb_input.g_JoyDown(14,t_fController)!=0 || this.m_but[16]!=0 || this.m_but[17]!=0 || this.m_but[19]!=0) {
						t_pressed=1;
					}
				}
			}
		}
		// Keyboard-only path for controller -1, with no joystick or stick input.
		if (t_fController==-1) {
			if (bb_.g_iCadeControls==0) {
				if (t_fn==0) {
					if (bb_input.g_KeyDown(38)!=0 || bb_input.g_KeyDown(87)!=0 || this.m_but[0]!=0) {
						t_pressed=1;
					}
				}else if (t_fn==3) {
					if (bb_input.g_KeyDown(37)!=0 || bb_input.g_KeyDown(65)!=0 || this.m_but[3]!=0) {
						t_pressed=1;
					}
				}else if (t_fn==5) {
					if (bb_input.g_KeyDown(39)!=0 || bb_input.g_KeyDown(68)!=0 || this.m_but[5]!=0) {
						t_pressed=1;
					}
				}else if (t_fn==8) {
					if (bb_input.g_KeyDown(40)!=0 || bb_input.g_KeyDown(83)!=0 || this.m_but[8]!=0) {
						t_pressed=1;
					}
				}else if (t_fn==10) {
					if (bb_input.g_KeyDown(90)!=0 || bb_input.g_KeyDown(74)!=0 || bb_input.g_KeyDown(32)!=0 || bb_input.g_KeyDown(13)!=0 || this.m_but[10]!=0) {
						t_pressed=1;
					}
				}else if (t_fn==11) {
					if (bb_input.g_KeyDown(88)!=0 || bb_input.g_KeyDown(75)!=0 || bb_input.g_KeyDown(17)!=0 || this.m_but[11]!=0) {
						t_pressed=1;
					}
				}else if (t_fn==12) {
					if (bb_input.g_KeyDown(67)!=0 || bb_input.g_KeyDown(76)!=0 || bb_input.g_KeyDown(16)!=0 || this.m_but[12]!=0) {
						t_pressed=1;
					}
				}else if (t_fn==13) {
					if (bb_input.g_KeyDown(86)!=0 || bb_input.g_KeyDown(73)!=0 || this.m_but[13]!=0) {
						t_pressed=1;
					}
				}else if (t_fn==14) {
					if (bb_input.g_KeyDown(66)!=0 || bb_input.g_KeyDown(85)!=0 || this.m_but[14]!=0) {
						t_pressed=1;
					}
				}else if (t_fn==15) {
					if (bb_input.g_KeyDown(78)!=0 || bb_input.g_KeyDown(79)!=0 || this.m_but[15]!=0) {
						t_pressed=1;
					}
				}else if (t_fn==99) {
					if (bb_.g_isOuya==0) {
						if (bb_input.g_KeyDown(27)!=0 || bb_input.g_KeyDown(192)!=0 || bb_input.g_KeyDown(46)!=0 || bb_input.g_KeyDown(8)!=0 || this.m_but[16]!=0 || this.m_but[17]!=0 || this.m_but[19]!=0) {
							t_pressed=1;
						}
					}else if (bb_.g_isOuya==1) {
						// m_but[19] is set in p_OnUpdate from a key hit or from joystick button 14
						// on controller 0.
						t_pressed=this.m_but[19];
					}
				}
			}
			if (bb_.g_iCadeControls==1) {
				if (t_fn==0) {
					t_pressed=(bb_input.g_KeyDown(38)!=0 || this.m_but[0]!=0) ? 1 : 0;
				}else if (t_fn==3) {
					t_pressed=(bb_input.g_KeyDown(37)!=0 || this.m_but[3]!=0) ? 1 : 0;
				}else if (t_fn==5) {
					t_pressed=(bb_input.g_KeyDown(39)!=0 || this.m_but[5]!=0) ? 1 : 0;
				}else if (t_fn==8) {
					t_pressed=(bb_input.g_KeyDown(40)!=0 || this.m_but[8]!=0) ? 1 : 0;
				}else if (t_fn==10) {
					t_pressed=(bb_input.g_KeyDown(32)!=0 || bb_input.g_KeyDown(13)!=0 || this.m_but[10]!=0) ? 1 : 0;
				}else if (t_fn==11) {
					t_pressed=(bb_input.g_KeyDown(17)!=0 || this.m_but[11]!=0) ? 1 : 0;
				}else if (t_fn==12) {
					t_pressed=(bb_input.g_KeyDown(16)!=0 || this.m_but[12]!=0) ? 1 : 0;
				}else if (t_fn==13) {
					t_pressed=this.m_but[13];
				}else if (t_fn==14) {
					t_pressed=this.m_but[14];
				}else if (t_fn==15) {
					t_pressed=this.m_but[15];
				}else if (t_fn==99) {
					if (bb_input.g_KeyDown(27)!=0 || bb_input.g_KeyDown(46)!=0 || bb_input.g_KeyDown(8)!=0 || this.m_but[16]!=0 || this.m_but[17]!=0 || this.m_but[19]!=0) {
						t_pressed=1;
					}
				}
			}
		}
		return t_pressed;
	}

	/**
	 * Sums the action over controllers 0 to 3. Callers only compare the sum with 0, so a held
	 * keyboard key, which shows up four times, still acts once.
	 */
	public final int p_PlayKeyAll(int t_fn, int t_fAllowStick) {
		int t_fout = 0;
		for(int t_fstick=0;t_fstick<=3;t_fstick = t_fstick + 1){
			t_fout+=this.p_PlayKey(t_fn,t_fAllowStick,t_fstick);
		}
		return t_fout;
	}

	/**
	 * Draw calls after this use default size, rotation, white colour, full alpha and blend 1 until
	 * changed again.
	 */
	public final int p_ResetDraw() {
		this.m_J_Scale_X=1.0f;
		this.m_J_Scale_Y=1.0f;
		this.m_J_Rot=0.0f;
		this.m_J_R=255.0f;
		this.m_J_G=255.0f;
		this.m_J_B=255.0f;
		this.m_J_A=1.0f;
		this.m_J_Blend=1;
		return 0;
	}

	// An argument of -3717 or less means "not given".
	public final int p_CLS2D(float t_fr, float t_fg, float t_fb, float t_fa) {
		// Starts a fresh frame of queued drawing. It resets the clip to the whole logical screen,
		// optionally sets the clear colour, resets the draw state and empties the queue.
		this.m_J_ClipA=0.0f;
		this.m_J_ClipB=0.0f;
		this.m_J_ClipC=bb_.g_jscrw;
		this.m_J_ClipD=bb_.g_jscrh;
		if (t_fr>-3717.0f) {
			this.m_J_CLS_R=t_fr;
			this.m_J_CLS_G=t_fg;
			this.m_J_CLS_B=t_fb;
			this.m_J_CLS_A=t_fa;
		}
		this.p_ResetDraw();
		this.m_sprtup=0;
		return 0;
	}

	/**
	 * One-argument form: pass -3717 as t_fy for a uniform scale.
	 */
	public final int p_SetSize(float t_fx, float t_fy) {
		this.m_J_Scale_X=t_fx;
		this.m_J_Scale_Y=t_fx;
		if (t_fy>-3717.0f) {
			this.m_J_Scale_Y=t_fy;
		}
		return 0;
	}

	/**
	 * Copies the current draw state into a new entry. 37485 is the last start index whose 15
	 * fields, up to +14 = 37499, still fit in the array. Fields +8, +9 and +14 are not written and
	 * keep whatever an earlier entry left.
	 */
	public final int p_DrawImg(int t_fi, float t_fx, float t_fy, float t_ff) {
		if (this.m_sprtup<=37485) {
			this.m_sprt[this.m_sprtup]=(float)(t_fi);
			this.m_sprt[this.m_sprtup+1]=t_fx;
			this.m_sprt[this.m_sprtup+2]=t_fy;
			this.m_sprt[this.m_sprtup+6]=t_ff;
			this.m_sprt[this.m_sprtup+4]=this.m_J_Scale_X;
			this.m_sprt[this.m_sprtup+5]=this.m_J_Scale_Y;
			this.m_sprt[this.m_sprtup+3]=this.m_J_Rot;
			this.m_sprt[this.m_sprtup+7]=this.m_J_A;
			this.m_sprt[this.m_sprtup+10]=this.m_J_R;
			this.m_sprt[this.m_sprtup+11]=this.m_J_G;
			this.m_sprt[this.m_sprtup+12]=this.m_J_B;
			this.m_sprt[this.m_sprtup+13]=(float)(this.m_J_Blend);
			this.m_sprtup+=15;
		}
		return 0;
	}

	public final int p_Alpha(float t_fa) {
		this.m_J_A=t_fa;
		return 0;
	}

	/**
	 * t_fa of -3717 keeps the current alpha, so callers can change colour alone.
	 */
	public final int p_SetCol(float t_fr, float t_fg, float t_fb, float t_fa) {
		this.m_J_R=t_fr;
		this.m_J_G=t_fg;
		this.m_J_B=t_fb;
		if (t_fa>-3717.0f) {
			this.m_J_A=t_fa;
		}
		return 0;
	}

	/**
	 * Width and height are queued unscaled by the draw size; only image entries use m_J_Scale_X/Y.
	 */
	public final int p_Rect(float t_fx, float t_fy, float t_fw, float t_fh) {
		if (this.m_sprtup<=37485) {
			this.m_sprt[this.m_sprtup]=-3717.0f;
			this.m_sprt[this.m_sprtup+1]=t_fx;
			this.m_sprt[this.m_sprtup+2]=t_fy;
			this.m_sprt[this.m_sprtup+6]=0.0f;
			this.m_sprt[this.m_sprtup+4]=t_fw;
			this.m_sprt[this.m_sprtup+5]=t_fh;
			this.m_sprt[this.m_sprtup+3]=this.m_J_Rot;
			this.m_sprt[this.m_sprtup+7]=this.m_J_A;
			this.m_sprt[this.m_sprtup+10]=this.m_J_R;
			this.m_sprt[this.m_sprtup+11]=this.m_J_G;
			this.m_sprt[this.m_sprtup+12]=this.m_J_B;
			this.m_sprt[this.m_sprtup+13]=(float)(this.m_J_Blend);
			this.m_sprtup+=15;
		}
		return 0;
	}

	/**
	 * Queues the image, then reports 1 if any touch lies inside its drawn bounds while a pointer
	 * is down. Half-size is m_imgd size * m_J_RetinaD * scale * 0.5; a 64x64 button at retina 2
	 * and scale 1.5 gives 128*0.5*1.5*0.5 = 48, a 96-unit box.
	 */
	public final int p_Button(int t_fi, float t_fx, float t_fy, int t_ff) {
		this.p_DrawImg(t_fi,t_fx,t_fy,(float)(t_ff));
		this.m_o=0;
		for(int t_fn=0;t_fn<=9;t_fn = t_fn + 1){
			if ((float)this.m_tx[t_fn]>t_fx - (float)this.m_imgd[t_fi*3]*this.m_J_RetinaD*this.m_J_Scale_X*0.5f && (float)this.m_tx[t_fn]<(float)this.m_imgd[t_fi*3]*this.m_J_RetinaD*this.m_J_Scale_X*0.5f + t_fx && (float)this.m_ty[t_fn]>t_fy - (float)this.m_imgd[t_fi*3+1]*this.m_J_RetinaD*this.m_J_Scale_Y*0.5f && (float)this.m_ty[t_fn]<(float)this.m_imgd[t_fi*3+1]*this.m_J_RetinaD*this.m_J_Scale_Y*0.5f + t_fy && this.m_mdAll>0) {
				this.m_o=1;
			}
		}
		return this.m_o;
	}

	/**
	 * Plays only in sound modes 1 and 2, the modes the options panel labels as including effects.
	 */
	public final int p_PlaySFX(int t_fs, float t_fpitch, float t_fvol, float t_fpan) {
		if (this.m_Set[5]==1 || this.m_Set[5]==2) {
			// Steps to the next of 24 channel slots, so 23 wraps to 0. The sound already playing
			// on that channel stops before the new one starts.
			this.m_LChan=(this.m_LChan+1)%24;
			if (this.m_LChan<0) {
				this.m_LChan=0;
			}
			if (this.m_LChan>31) {
				this.m_LChan=0;
			}
			bb_audio.g_StopChannel(this.m_chan[this.m_LChan]);
			bb_audio.g_PlaySound(this.m_sfx[t_fs],this.m_chan[this.m_LChan],0);
			bb_audio.g_SetChannelRate(this.m_chan[this.m_LChan],t_fpitch);
			bb_audio.g_SetChannelVolume(this.m_chan[this.m_LChan],t_fvol);
			bb_audio.g_SetChannelPan(this.m_chan[this.m_LChan],t_fpan);
		}
		return 0;
	}
    /**
     * Draws text glyph by glyph with the current font, size and rotation. t_fc 1 centres
     * horizontally and 0 left-aligns; t_fcy 1 centres vertically and 0 treats t_fy as the top.
     * t_plusfont picks a font slot offset from m_J_Font.
     */
    public final int p_Text(float t_fx, float t_fy, String t_ftxt, float t_fc, float t_fcy, int t_plusfont) {
        // The added space moves the pen one advance but is never drawn, because frame 0 is
        // skipped.
        t_ftxt = " " + t_ftxt;
        int t_fl = 0;
        int t_fwt = 0;
        int t_fn = 0;
        // First pass: measure the total width of the text
        while (t_fn <= t_ftxt.length() - 2) {
            int t_fv = t_ftxt.charAt(t_fn) - 32;
            float t_fw = 0.0f;
            if (t_fv == 140) {
                t_fn += 1;
                t_fw = 2.0f;
            }
            // A few glyph indexes get width tweaks; the drawing loop repeats the same table, so
            // measured and drawn widths agree.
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
            // The int cast runs after each addition, so fractional scaled advances are truncated
            // step by step.
            t_fwt = (int) (t_fwt + ((m_imgd[m_J_Font * 3] + t_fw) * m_J_Scale_X));
            t_fn += 1;
        }
        // Shifting by half the measured width times t_fc and half a line times (t_fcy-1), along
        // the rotated axes. With rotation 0 and t_fc 1, "AB" above starts 14 units left of t_fx.
        t_fcy -= 1.0f;
        t_fx += (float) Math.sin((-m_J_Rot - 90.0f) * bb_std_lang.D2R) * t_fwt * (t_fc / 2.0f);
        t_fy -= (float) Math.cos((-m_J_Rot - 90.0f) * bb_std_lang.D2R) * t_fwt * (t_fc / 2.0f);
        t_fx += (float) Math.sin(-m_J_Rot * bb_std_lang.D2R) * (m_imgd[m_J_Font * 3 + 1] * m_J_Scale_Y) * (t_fcy / 2.0f);
        t_fy -= (float) Math.cos(-m_J_Rot * bb_std_lang.D2R) * (m_imgd[m_J_Font * 3 + 1] * m_J_Scale_Y) * (t_fcy / 2.0f);
        float t_fsx = t_fx;
        float t_fsy = t_fy;
        t_fn = 0;
        // Second pass: draw each glyph, handling escaped button icons and "\n" line breaks
        while (t_fn <= t_ftxt.length() - 1) {
            int t_fv2 = t_ftxt.charAt(t_fn) - 32;
            float t_fw2 = 0.0f;
            if (t_fv2 == 140) {
                t_fn += 1;
                t_fw2 = 4.0f;
                t_fv2 = t_ftxt.charAt(t_fn);
                int t_icon = t_fv2;
                if (t_icon == 74) {
                    t_fv2 = 96;
                } else if (t_icon == 75) {
                    t_fv2 = 97;
                } else if (t_icon == 76) {
                    t_fv2 = 98;
                } else if (t_icon == 73) {
                    t_fv2 = 99;
                } else if (t_icon == 85) {
                    t_fv2 = 100;
                    t_fw2 = 6.0f;
                } else if (t_icon == 79) {
                    t_fv2 = 101;
                    t_fw2 = 6.0f;
                } else if (t_icon == 81) {
                    t_fv2 = 102;
                } else if (t_icon == 69) {
                    t_fv2 = 103;
                } else if (t_icon == 70) {
                    t_fv2 = 104;
                } else if (t_icon == 87) {
                    t_fv2 = 105;
                } else if (t_icon == 83) {
                    t_fv2 = 106;
                } else if (t_icon == 65) {
                    t_fv2 = 107;
                } else if (t_icon == 68) {
                    t_fv2 = 108;
                }
                // Keypad mode 0 uses the alternate icon set 16 frames further on.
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
            // A literal backslash followed by 'n' in the string, not a newline character, breaks
            // the line. The pen returns to the line start, moves down t_fl lines of
            // (height)*scaleY (20 units per line at size 2) and one advance right to match the
            // skipped space.
            if (t_ftxt.charAt(t_fn) == 92 && t_fn + 1 < t_ftxt.length() && t_ftxt.charAt(t_fn + 1) == 110) {
                t_fn += 1;
                t_fv2 = -32;
                t_fl += 1;
                t_fx = t_fsx;
                t_fx += (float) Math.sin((-m_J_Rot + 180.0f) * bb_std_lang.D2R) * ((m_imgd[m_J_Font * 3 + 1] + t_fw2) * m_J_Scale_Y * t_fl);
                t_fx += (float) Math.sin((-m_J_Rot + 90.0f) * bb_std_lang.D2R) * ((m_imgd[m_J_Font * 3] + t_fw2) * m_J_Scale_X);
                t_fy = t_fsy;
                t_fy -= (float) Math.cos((-m_J_Rot + 180.0f) * bb_std_lang.D2R) * ((m_imgd[m_J_Font * 3 + 1] + t_fw2) * m_J_Scale_Y * t_fl);
                t_fy -= (float) Math.cos((-m_J_Rot + 90.0f) * bb_std_lang.D2R) * ((m_imgd[m_J_Font * 3] + t_fw2) * m_J_Scale_X);
            }
            // Only frames 1 to 127 draw, so spaces and the line-break marker (-32) leave gaps
            // without queuing entries.
            if (t_fv2 > 0 && t_fv2 < 128) {
                p_DrawImg(m_J_Font + t_plusfont, t_fx, t_fy, t_fv2);
            }
            // The line-break marker does not advance, since the pen was already placed above.
            if (t_fv2 > -32) {
                t_fx += (float) Math.sin((-m_J_Rot + 90.0f) * bb_std_lang.D2R) * ((m_imgd[m_J_Font * 3] + t_fw2) * m_J_Scale_X);
                t_fy -= (float) Math.cos((-m_J_Rot + 90.0f) * bb_std_lang.D2R) * ((m_imgd[m_J_Font * 3] + t_fw2) * m_J_Scale_X);
            }
            t_fn += 1;
        }
        return 0;
    }

    /**
     * Rotation is stored negated, so callers pass angles in the opposite sense to the stored
     * m_J_Rot.
     */
    public final int p_SetRot(float t_fr) {
        m_J_Rot = -t_fr;
        return 0;
    }

    /**
     * Pads t_fn on the left with t_ftxt to exactly t_fd characters. For (7,3,"0") it builds
     * "0000"+"7" and keeps the last 3, giving "007". A longer number keeps only its last digits:
     * (1234,3,"0") gives "234".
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
     * Returns the first controller from 0 to 3, skipping the three excluded ones, whose stick is
     * past 0.4 or that holds any of buttons 0 to 5 or 8 to 11. Returns -1 if none.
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

	/**
	 * Main menu frame. It draws the art sliding in, computes carried inventory and best level from
	 * saved scores, handles level selection with key repeat, and starts a game, opens options or
	 * opens credits.
	 */
	public final int p_Menu() {
		p_CLS2D(0.0f, 0.0f, 80.0f, 1.0f);
		if (this.m_MenuIn < 0) {
			// The int cast truncates toward zero, so each frame moves the value by one whole step:
			// -32 + 0.25 = -31.75 becomes -31.
			this.m_MenuIn = (int)((float)(this.m_MenuIn) + 0.25f);
		}
		this.m_BarWide = 140.0f;
		// Back from the menu, when bb_.g_isOuya is 0, calls bb_std_lang.error. The quit paths of
		// p_OuyaQuit and the options panel call it too.
		if (this.m_kdis == 0 && this.m_mdis == 0 && p_PlayKeyAll(99, 1) != 0 && bb_.g_isOuya == 0) {
			bb_std_lang.error("");
		}
		// With bb_.g_isOuya set, back opens the quit prompt (mode 4) instead, and both latches
		// stop the press from acting again there.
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
		p_DrawImg(99, bb_.g_jscrw * 0.4f + (float)(this.m_MenuIn) * 20.0f, bb_.g_jscrh * 0.5f, 2.0f);
		p_SetSize(3.0f, -3717.0f);
		p_Alpha(1.0f);
		p_DrawImg(99, bb_.g_jscrw / 2.0f, bb_.g_jscrh * 0.5f - (float)(this.m_MenuIn) * 24.0f, 1.0f);
		p_SetSize(1.0f, -3717.0f);
		p_DrawImg(98, bb_.g_jscrw * 0.4f, bb_.g_jscrh * 0.2f + (float)(this.m_MenuIn) * 12.0f, 0.0f);
		p_SetCol(0.0f, 0.0f, 0.0f, 0.4f);
		p_Rect(bb_.g_jscrw - this.m_BarWide - (float)(this.m_MenuIn) * 4.0f, 0.0f, this.m_BarWide, bb_.g_jscrh);
		p_ResetDraw();
		p_SetCol(255.0f, 255.0f, 255.0f, 0.75f);
		p_SetSize(1.0f, -3717.0f);
		if (this.m_MenuSelect < 1 || this.m_MenuSelect > 3) {
			this.m_MenuSelect = 2;
		}
		if (this.m_MenuSelect == 3) {
			this.m_CogSpin += 0.5f;
		}
		// Without bb_.g_isOuya only column 2, playing a level, is reachable.
		if (bb_.g_isOuya == 0) {
			this.m_MenuSelect = 2;
		}
		if (bb_.g_isOuya == 1) {
			p_ResetDraw();
			p_SetSize(1.8f, -3717.0f);
			if (this.m_MenuSelect != 1) {
				p_Alpha(0.5f);
			}
			this.m_y = (int)(bb_.g_jscrh * 0.5f + (float)(this.m_MenuIn) * 16.0f);
			p_DrawImg(97, 72.0f, (float)(this.m_y), 1.0f);
			this.m_x = (int)(bb_.g_jscrw - this.m_BarWide - 72.0f);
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
		// Recomputed every frame. Net items (got minus used) are summed over completed levels
		// below the selected one and capped at 9 after each level. Two levels each netting 4 keys
		// give 8; a third would give 12, capped to 9.
		this.m_BestLevel = 0;
		this.m_TNT = 0;
		this.m_Keys = 0;
		this.m_Spells = 0;
		this.m_s = 0;
		this.m_n = 0;
		while (this.m_n <= 999) {
			if (this.m_LevScore[this.m_n * 10] > 0) {
				this.m_BestLevel = this.m_n + 1;
			}
			// Only levels before the selected one count, so the carried inventory depends on the
			// level chosen.
			if (this.m_BestLevel > this.m_n && this.m_n < this.m_LevelSelect) {
				this.m_Keys += this.m_LevScore[this.m_n * 10 + 2] - this.m_LevScore[this.m_n * 10 + 1];
				this.m_TNT += this.m_LevScore[this.m_n * 10 + 4] - this.m_LevScore[this.m_n * 10 + 3];
				this.m_Spells += this.m_LevScore[this.m_n * 10 + 6] - this.m_LevScore[this.m_n * 10 + 5];
				this.m_s += this.m_LevScore[this.m_n * 10];
			}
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
		if (this.m_BestLevel > 999) {
			this.m_BestLevel = 999;
		}
		// Selection cannot go past the first unplayed level.
		if (this.m_LevelSelect > this.m_BestLevel) {
			this.m_LevelSelect = this.m_BestLevel;
		}
		p_ResetDraw();
		p_SetCol(0.0f, 0.0f, 0.0f, -3717.0f);
		if (this.m_MenuSelect != 2) {
			p_Alpha(0.5f);
		}
		this.m_y = (int)(bb_.g_jscrh * 0.5f + (float)(this.m_MenuIn) * 16.0f);
		p_Rect((bb_.g_jscrw - this.m_BarWide) / 2.0f - 96.0f, (float)(this.m_y - 32), 192.0f, 64.0f);
		p_SetSize(6.0f, -3717.0f);
		p_SetCol(255.0f, 255.0f, 255.0f, -3717.0f);
		p_Text((bb_.g_jscrw - this.m_BarWide) / 2.0f, (float)(this.m_y + 4), p_rstr(this.m_LevelSelect, 3, "0"), 1.0f, 1.0f, 0);
		p_SetSize(2.0f, -3717.0f);
		// Completion is the integer mean of the enemy, room and item percentages: 100, 50 and 90
		// give 240/3 = 80.
		this.m_p = (this.m_LevScore[this.m_LevelSelect * 10 + 7] + this.m_LevScore[this.m_LevelSelect * 10 + 8] + this.m_LevScore[this.m_LevelSelect * 10 + 9]) / 3;
		if (this.m_LevScore[this.m_LevelSelect * 10] > 0) {
			p_Text((bb_.g_jscrw - this.m_BarWide) / 2.0f, (float)(this.m_y - 48), "Score : " + p_rstr(this.m_LevScore[this.m_LevelSelect * 10], 8, "0"), 1.0f, 1.0f, 0);
			p_Text((bb_.g_jscrw - this.m_BarWide) / 2.0f, (float)(this.m_y + 48), "Complete : " + p_rstr(this.m_p, 3, "0") + "%", 1.0f, 1.0f, 0);
		}
		p_ResetDraw();
		p_SetSize(1.5f, -3717.0f);
		// The inventory and per-level panel shows only with no overlay open and column 2 selected.
		if (this.m_CreditsOn == 0 && this.m_BadgesOn == 0 && this.m_OptionsOn == 0 && this.m_MenuSelect == 2) {
			this.m_x = (int)(bb_.g_jscrw - this.m_BarWide - (float)(this.m_MenuIn) * 4.0f + 20.0f);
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
		// Touching the left half of the level box steps down, the right half steps up. p_OnUpdate
		// checks the same zones so that a held touch keeps m_kdis latched.
		if (p_MouseIn((bb_.g_jscrw - this.m_BarWide) / 2.0f - 128.0f, bb_.g_jscrh * 0.5f - 32.0f, 128.0f, 64.0f) != 0) {
			this.m_j = 1;
		}
		if (p_MouseIn((bb_.g_jscrw - this.m_BarWide) / 2.0f, bb_.g_jscrh * 0.5f - 32.0f, 128.0f, 64.0f) != 0) {
			this.m_k = 1;
		}
		// Releasing both directions restores the first-repeat delay of 30.
		if (p_PlayKey(0, 1, 0) == 0 && p_PlayKey(8, 1, 0) == 0 && this.m_j == 0 && this.m_k == 0) {
			this.m_kRepTo = 30;
		}
		// m_kdis doubles as a countdown here; p_OnUpdate only clears it to 0 when no tracked
		// action is held.
		if (this.m_kdis > 1) {
			this.m_kdis--;
		}
		// A hold steps once, then after 29, 23, 17, 11, 5 frames and finally every 2 frames,
		// because the delay drops by 6 to a floor of 3 and a step needs m_kdis below 2.
		if ((p_PlayKeyAll(8, 1) != 0 || this.m_j != 0) && this.m_LevelSelect > 0 && this.m_MenuSelect == 2 && this.m_kdis < 2 && this.m_CreditsOn == 0 && this.m_OptionsOn == 0 && this.m_BadgesOn == 0) {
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
		// Left and right move between menu columns, one step per press because m_kdis is set to 1.
		if (p_PlayKeyAll(3, 1) != 0 && this.m_MenuSelect > 1 && this.m_kdis == 0 && this.m_CreditsOn == 0 && this.m_OptionsOn == 0 && this.m_BadgesOn == 0) {
			this.m_kdis = 1;
			this.m_MenuSelect--;
			this.m_MenuFocus = this.m_MenuSelect;
			p_PlaySFX(99, 1.0f, 1.0f, 0.0f);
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
		this.m_k = p_Button(95, (bb_.g_jscrw - this.m_BarWide) * 0.5f, bb_.g_jscrh - 44.0f, 0);
		// Confirm accepts actions 10 to 13 or a tap on the large button, only when no overlay is
		// open.
		if ((p_PlayKeyAll(10, 1) != 0 || p_PlayKeyAll(11, 1) != 0 || p_PlayKeyAll(12, 1) != 0 || p_PlayKeyAll(13, 1) != 0 || p_PlayKeyAll(16, 1) != 0 || p_PlayKeyAll(17, 1) != 0 || this.m_k == 1) && this.m_kdis == 0 && this.m_CreditsOn == 0 && this.m_OptionsOn == 0 && this.m_BadgesOn == 0) {
			if (this.m_MenuSelect == 1) {
				bb_std_lang.error("");
			}
			// Starting a level records the column as the game type. The first controller in use
			// becomes player 1's (0 if none). Mode 11 makes the next update run p_LoadGame.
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
		// Action 15 or a tap on the logo opens the credits overlay.
		if (this.m_kdis == 0 && p_PlayKeyAll(15, 1) != 0 && this.m_CreditsOn == 0 && this.m_OptionsOn == 0 && this.m_BadgesOn == 0) {
			this.m_kdis = 1;
			p_PlaySFX(99, 1.0f, 1.0f, 0.0f);
			this.m_CreditsOn = 1;
		}
		p_SetSize(0.35f, -3717.0f);
		if (p_Button(93, bb_.g_jscrw - 70.0f, (float)(this.m_MenuIn) * 4.0f + 32.0f, 0) != 0 && this.m_mdis == 0 && this.m_CreditsOn == 0 && this.m_OptionsOn == 0 && this.m_BadgesOn == 0) {
			this.m_mdis = 1;
			p_PlaySFX(99, 1.0f, 1.0f, 0.0f);
			this.m_CreditsOn = 1;
		}
		// A drag moves the menu only if it moved more than 2/1.5 ≈ 1.33 units since the last
		// frame. m_mdis 2 then marks the pointer as dragging.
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
	 * Files m_Score after a game. It is inserted into the game type's top ten, entries below it
	 * shift down one, and it is also pushed onto the recent-scores list; then a save starts.
	 */
	public final int p_LoadMenu() {
		this.m_g = (this.m_GameType - 1) * 10;
		this.m_u = -1;
		this.m_n = 0;
		while (this.m_n <= 9) {
			// Strict comparison, so an equal score goes below the existing one. With
			// [500,300,100,...] a score of 400 sets m_u to 1.
			if (this.m_Score > this.m_High[this.m_g + this.m_n] && this.m_u == -1) {
				this.m_u = this.m_n;
			}
			this.m_n++;
		}
		// Shifts entries m_u to 8 down one place, dropping the tenth, then stores the score. The
		// example becomes [500,400,300,100,...].
		if (this.m_u > -1) {
			this.m_n = 9;
			while (this.m_n >= this.m_u + 1) {
				this.m_High[this.m_g + this.m_n] = this.m_High[this.m_g + this.m_n - 1];
				this.m_n--;
			}
			this.m_High[this.m_g + this.m_u] = this.m_Score;
		}
		p_GC_PostScore(this.m_GameType, this.m_High[this.m_g]);
		p_GC_Badges();
		// The recent list starts 20 after the top ten; for game type 2 that is indexes 30 to 39.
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
	/**
	 * Quit confirmation screen (mode 4). Action 10 returns to the menu; 11, 12 or 99 exit through
	 * bb_std_lang.error.
	 */
	public final int p_OuyaQuit() {
		p_CLS2D(180.0f, 180.0f, 180.0f, -1.0f);
		p_SetSize(3.0f, -3717.0f);
		p_DrawImg(91, bb_.g_jscrw / 2.0f, bb_.g_jscrh / 2.0f, 0.0f);
		p_SetSize(2.0f, -3717.0f);
		this.m_x = (int)(bb_.g_jscrw * 0.65f);
		this.m_y = (int)(bb_.g_jscrh * 0.3f);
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
		// Input waits until both latches are clear, so the press that opened this screen does not
		// also answer it.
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
		if (this.m_sprtup <= 37485) {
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



				/*	###### Title Screen ######	*/

    public final int p_WaitStart(int t_mode){
        //Press Start.
        p_CLS2D(40.0f,40.0f,80.0f,1.0f);
        // Start screen. Mode 1 draws a loading spinner, mode 0 waits for a tap. m_u is the shorter
        // logical side and sets the ring and disc sizes.
        this.m_u=(int)bb_.g_jscrw;
        if(bb_.g_jscrh<bb_.g_jscrw){
            this.m_u=(int)bb_.g_jscrh;
        }
        // The spinner turns 16 degrees per frame.
        this.m_wr+=16;
        if(t_mode==1){
            this.m_n=0;
            while(this.m_n<=10){
                p_SetCol(250.0f,250.0f,250.0f,(float)(this.m_n)/10.0f);
                // Eleven dots at quarter-short-side radius, 16 degrees apart, with alpha rising
                // from 0 to 1 along the trail. A second ring drawn after the logo runs 180 degrees
                // behind the first.
                p_Oval(bb_.g_jscrw*0.5f+(float)Math.sin((float)(this.m_wr+180+this.m_n*16)*bb_std_lang.D2R)*(float)this.m_u*0.25f,bb_.g_jscrh*0.5f-(float)Math.cos((float)(this.m_wr+180+this.m_n*16)*bb_std_lang.D2R)*(float)this.m_u*0.25f,8.0f,8.0f);
                this.m_n+=1;
            }
        }
        p_SetCol(255.0f,255.0f,0.0f,0.8f);
        p_Oval(bb_.g_jscrw*0.5f,bb_.g_jscrh*0.5f,(float)this.m_u*0.3f,(float)this.m_u*0.3f);
        p_SetCol(250.0f,160.0f,60.0f,0.7f);
        p_Rect(0.0f,bb_.g_jscrh*0.4f,bb_.g_jscrw,bb_.g_jscrh*0.2f);
        p_ResetDraw();
        p_DrawImg(93,bb_.g_jscrw*0.5f,bb_.g_jscrh*0.48f,0.0f);
        if(t_mode==1){
            this.m_n=0;
            while(this.m_n<=10){
                p_SetCol(50.0f,50.0f,50.0f,(float)(this.m_n)/10.0f);
                p_Oval(bb_.g_jscrw*0.5f+(float)Math.sin((float)(this.m_wr+this.m_n*16)*bb_std_lang.D2R)*(float)this.m_u*0.25f,bb_.g_jscrh*0.5f-(float)Math.cos((float)(this.m_wr+this.m_n*16)*bb_std_lang.D2R)*(float)this.m_u*0.25f,8.0f,8.0f);
                this.m_n+=1;
            }
        }
        if(t_mode==0){
            p_SetSize(1.0f,-3717.0f);
            p_SetCol(0.0f,0.0f,0.0f,0.2f);
            p_Oval(bb_.g_jscrw*0.5f,bb_.g_jscrh*0.7f,136.0f,24.0f);
            p_Oval(bb_.g_jscrw*0.5f,bb_.g_jscrh*0.7f,132.0f,20.0f);
            p_Oval(bb_.g_jscrw*0.5f,bb_.g_jscrh*0.7f,128.0f,16.0f);
            p_SetSize(2.0f,-3717.0f);
            p_SetCol(255.0f,255.0f,255.0f,1.0f);
            p_Text(bb_.g_jscrw*0.5f,bb_.g_jscrh*0.7f,"Click to Start",1.0f,1.0f,0);
        }
        // Only a tap in the middle half starts; on 640x480 that is x 160 to 480 and y 120 to 360.
        // p_Reload then restarts asset loading and the mode becomes the menu.
        if(t_mode==0 && this.m_mdAll2>0 && (float)this.m_mx>bb_.g_jscrw*0.25f && (float)this.m_my>bb_.g_jscrh*0.25f && (float)this.m_mx<bb_.g_jscrw*0.75f && (float)this.m_my<bb_.g_jscrh*0.75f){
            this.m_mdis=1;
            this.m_GameMode=1;
            p_Reload();
            bb_app.g_SetUpdateRate(60);
        }
        return 0;
    }



				/*	###### Graphics Drawing ######	*/

    public final int p_Window(float t_x,float t_y,float t_w,float t_h){
        if(this.m_sprtup<=37485){
            this.m_sprt[this.m_sprtup]=-3714.0f;
            this.m_sprt[this.m_sprtup+1]=t_x;
            this.m_sprt[this.m_sprtup+2]=t_y;
            this.m_sprt[this.m_sprtup+6]=0.0f;
            this.m_sprt[this.m_sprtup+4]=t_w;
            this.m_sprt[this.m_sprtup+5]=t_h;
            this.m_sprt[this.m_sprtup+3]=this.m_J_Rot;
            this.m_sprt[this.m_sprtup+7]=this.m_J_A;
            this.m_sprt[this.m_sprtup+10]=this.m_J_R;
            this.m_sprt[this.m_sprtup+11]=this.m_J_G;
            this.m_sprt[this.m_sprtup+12]=this.m_J_B;
            this.m_sprt[this.m_sprtup+13]=(float)this.m_J_Blend;
            this.m_sprtup+=15;
        }
        return 0;
    }

    /**
     * Scans every slot and keeps the last free one, so it returns the offset (slot*10) of the
     * highest-numbered free slot, or -1 when the pool is full.
     */
    public final int p_FreeParticle(){
        int t_obj=-1;
        int t_i=0;
        t_i=0;
        while(t_i<=this.m_MostParticles){
            if(this.m_Part[t_i*10]==0.0f){
                t_obj=t_i*10;
            }
            t_i+=1;
        }
        return t_obj;
    }

    /**
     * Integer from t_f1 to t_f2 inclusive: the floor of a value drawn between t_f1 and t_f2+0.99.
     * p_Rand(0,3) gives 0 to 3; p_Rand(-3,3) gives -3 to 3.
     */
    public final int p_Rand(float t_f1,float t_f2){
        return (int)(float)Math.floor(bb_random.g_Rnd2(t_f1,0.99f+t_f2));
    }

    /**
     * Places a particle with given velocity and a random angle and spin; life is t_timer2+1.
     * Nothing is added when the pool is full.
     */
    public final int p_AddParticle(int t_type,float t_x,float t_y,float t_xv,float t_yv,int t_value,int t_ink,int t_timer2){
        int t_obj=0;
        t_obj=p_FreeParticle();
        if(t_obj>-1){
            this.m_Part[t_obj]=(float)t_type;
            this.m_Part[t_obj+1]=t_x;
            this.m_Part[t_obj+2]=t_y;
            this.m_Part[t_obj+3]=t_xv;
            this.m_Part[t_obj+4]=t_yv;
            this.m_Part[t_obj+5]=(float)p_Rand(0.0f,360.0f);
            this.m_Part[t_obj+6]=bb_random.g_Rnd2(-7.0f,7.0f);
            this.m_Part[t_obj+7]=(float)(t_timer2+1);
            this.m_Part[t_obj+8]=(float)t_ink;
            this.m_Part[t_obj+9]=(float)t_value;
        }
        return 0;
    }

    /**
     * Adds t_amount to the player's score and floats the number up from the cell's pixel position
     * (cell*32) as a type 99 particle.
     */
    public final int p_Gimme(int t_player,int t_amount,float t_x,float t_y){
        this.m_plr[t_player*100+25]=this.m_plr[t_player*100+25]+(float)t_amount;
        p_AddParticle(99,t_x*32.0f,t_y*32.0f,0.0f,-0.25f,t_amount,3,0);
        return 0;
    }

    /**
     * Touch controls for play. A touch right of 60% of the width holds fire. The first touch left
     * of that anchors a floating stick, and the offset from the anchor divided by 72 becomes
     * m_ControlX/Y.
     */
    public final int p_DoShiftPad(){
        int t_count=0;
        int t_touch=0;
        this.m_HeldFire=0;
        t_count=0;
        this.m_ControlX=0.0f;
        this.m_ControlY=0.0f;
        t_touch=0;
        while(t_touch<=9){
            // Released slots hold -3717, so they never pass this test or the next one.
            if((float)this.m_tx[t_touch]>bb_.g_jscrw*0.6f){
                this.m_HeldFire=1;
            }
            if(this.m_tx[t_touch]>-1 && (float)this.m_tx[t_touch]<bb_.g_jscrw*0.6f){
                t_count+=1;
                // Anchored at 100,300 with the touch at 154,300: ControlX = 54/72 = 0.75. Offsets
                // under 0.1 on both axes count as centred.
                if(this.m_mcx>-1){
                    this.m_ControlX=(float)(this.m_tx[t_touch]-this.m_mcx)/72.0f;
                    this.m_ControlY=(float)(this.m_ty[t_touch]-this.m_mcy)/72.0f;
                    if(bb_math.g_Abs2(this.m_ControlX)<0.1f && bb_math.g_Abs2(this.m_ControlY)<0.1f){
                        this.m_ControlX=0.0f;
                        this.m_ControlY=0.0f;
                    }
                    // A touch more than 64 units from the anchor pulls the anchor 4 units per
                    // frame toward it, so the stick follows a sliding thumb.
                    if(this.m_tx[t_touch]<this.m_mcx-64){
                        this.m_mcx-=4;
                    }
                    if(this.m_tx[t_touch]>this.m_mcx+64){
                        this.m_mcx+=4;
                    }
                    if(this.m_ty[t_touch]<this.m_mcy-64){
                        this.m_mcy-=4;
                    }
                    if(this.m_ty[t_touch]>this.m_mcy+64){
                        this.m_mcy+=4;
                    }
                }
                if(this.m_mcx<0){
                    this.m_mcx=this.m_tx[t_touch];
                    this.m_mcy=this.m_ty[t_touch];
                }
                p_SetCol(0.0f,100.0f,250.0f,1.0f);
                p_Oval((float)this.m_mcx,(float)this.m_mcy,12.0f,12.0f);
                p_Oval((float)this.m_tx[t_touch],(float)this.m_ty[t_touch],8.0f,8.0f);
            }
            t_touch+=1;
        }
        // With no left-side touch the anchor resets, and the next touch sets a new one.
        if(t_count==0){
            this.m_mcx=-1;
            this.m_mcy=-1;
        }
        if(this.m_ControlX<-1.0f){
            this.m_ControlX=-1.0f;
        }
        if(this.m_ControlX>1.0f){
            this.m_ControlX=1.0f;
        }
        if(this.m_ControlY<-1.0f){
            this.m_ControlY=-1.0f;
        }
        if(this.m_ControlY>1.0f){
            this.m_ControlY=1.0f;
        }
        if(this.m_ControlX2<-1.0f){
            this.m_ControlX2=-1.0f;
        }
        if(this.m_ControlX2>1.0f){
            this.m_ControlX2=1.0f;
        }
        if(this.m_ControlY2<-1.0f){
            this.m_ControlY2=-1.0f;
        }
        if(this.m_ControlY2>1.0f){
            this.m_ControlY2=1.0f;
        }
        // Debug only: a small stick readout in the lower right corner.
        if((bb_math.g_Abs2(this.m_ControlX)>0.05f || bb_math.g_Abs2(this.m_ControlY)>0.05f) && bb_.g_DebugMode==1){
            p_SetCol(0.0f,180.0f,250.0f,0.5f);
            p_Oval(bb_.g_jscrw-64.0f,bb_.g_jscrh-64.0f,12.0f,12.0f);
            p_Oval(bb_.g_jscrw-64.0f+this.m_ControlX*52.0f,bb_.g_jscrh-64.0f+this.m_ControlY*52.0f,8.0f,8.0f);
        }
        return 0;
    }

    /**
     * Layer 0 (slots 0 to 200) holds enemies and layer 1 (201 to 300) holds weapons. Like
     * p_FreeParticle, it returns the offset of the highest free slot in the range, or -1.
     */
    public final int p_FreeObj(int t_layer){
        int t_obj=0;
        int t_i=0;
        t_obj=-1;
        if(t_layer==0){
            t_i=0;
            while(t_i<=200){
                if(this.m_Obj[t_i*10]==0.0f){
                    t_obj=t_i*10;
                }
                t_i+=1;
            }
        }
        if(t_layer==1){
            t_i=201;
            while(t_i<=300){
                if(this.m_Obj[t_i*10]==0.0f){
                    t_obj=t_i*10;
                }
                t_i+=1;
            }
        }
        return t_obj;
    }

    /**
     * Turns a cell's enemy marker into a live enemy. Object type is t_style+10, hit points
     * t_style+2, so style 0 has 2 and style 5 has 7. Returns the slot offset or -1; p_Game clears
     * the marker only on success.
     */
    public final int p_LaunchBaddie(int t_style,int t_baseX,int t_baseY){
        int t_baddie=0;
        t_baddie=p_FreeObj(0);
        if(t_baddie>-1){
            if(this.m_horrortrigger==0){
                p_PlaySFX(14,1.0f,1.0f,0.0f);
                // Limits the spawn sound to once per 6 frames when several enemies appear
                // together.
                this.m_horrortrigger=6;
            }
            this.m_Obj[t_baddie]=(float)(t_style+10);
            this.m_Obj[t_baddie+1]=(float)t_baseX;
            this.m_Obj[t_baddie+2]=(float)t_baseY;
            // Direction 12 is above 9, which tells p_Game to choose a direction on the enemy's
            // first update.
            this.m_Obj[t_baddie+4]=(float)(t_style+2);
            this.m_Obj[t_baddie+5]=12.0f;
            this.m_Obj[t_baddie+7]=0.0f;
            this.m_Obj[t_baddie+8]=0.0f;
        }
        return t_baddie;
    }



				/*	###### Particle Engine ######	*/

    public final int p_ThrowParticle(float t_x,float t_y,int t_type,int t_ink,float t_dir,float t_speed){
        // -3717 for direction or speed picks a random angle from 0 to 360 or a speed from 2 to 4.
        // Angle 0 points up: vx = sin*speed, vy = -cos*speed.
        int t_obj=0;
        if(t_dir==-3717.0f){
            t_dir=bb_random.g_Rnd2(0.0f,360.0f);
        }
        if(t_speed==-3717.0f){
            t_speed=bb_random.g_Rnd2(2.0f,4.0f);
        }
        t_obj=p_FreeParticle();
        if(t_obj>-1){
            this.m_Part[t_obj]=(float)t_type;
            this.m_Part[t_obj+1]=t_x;
            this.m_Part[t_obj+2]=t_y;
            this.m_Part[t_obj+3]=(float)Math.sin(bb_std_lang.D2R*t_dir)*t_speed;
            this.m_Part[t_obj+4]=-(float)Math.cos(bb_std_lang.D2R*t_dir)*t_speed;
            this.m_Part[t_obj+5]=bb_random.g_Rnd2(0.0f,360.0f);
            this.m_Part[t_obj+6]=bb_random.g_Rnd2(-8.0f,8.0f);
            // Random starting life from 0.7 to 1.3 makes a burst fade unevenly.
            this.m_Part[t_obj+7]=bb_random.g_Rnd2(0.7f,1.3f);
            this.m_Part[t_obj+8]=(float)t_ink;
            this.m_Part[t_obj+9]=(float)p_Rand(0.0f,255.0f);
        }
        return 0;
    }

    /**
     * Sets the current colour from a nine-entry palette (any other type gives grey), scaled by
     * t_integrity and clamped to 0 to 255. Type 2 at integrity 1 gives 255, 127.5, 25.5.
     */
    public final int p_Ink(int t_type,int t_integrity){
        float t_r=.0f;
        float t_g=.0f;
        float t_b=.0f;
        if(t_type==1){
            t_r=1.0f;
            t_g=0.1f;
            t_b=0.1f;
        }else if(t_type==2){
            t_r=1.0f;
            t_g=0.5f;
            t_b=0.1f;
        }else if(t_type==3){
            t_r=1.0f;
            t_g=1.0f;
            t_b=0.1f;
        }else if(t_type==4){
            t_r=0.1f;
            t_g=1.0f;
            t_b=0.1f;
        }else if(t_type==5){
            t_r=0.1f;
            t_g=1.0f;
            t_b=1.0f;
        }else if(t_type==6){
            t_r=0.1f;
            t_g=0.1f;
            t_b=1.0f;
        }else if(t_type==7){
            t_r=0.5f;
            t_g=0.1f;
            t_b=1.0f;
        }else if(t_type==8){
            t_r=1.0f;
            t_g=0.1f;
            t_b=0.5f;
        }else if(t_type==9){
            t_r=1.0f;
            t_g=1.0f;
            t_b=1.0f;
        }else{
            t_r=0.3f;
            t_g=0.3f;
            t_b=0.3f;
        }
        t_r=(float)t_integrity*t_r*255.0f;
        t_g=(float)t_integrity*t_g*255.0f;
        t_b=(float)t_integrity*t_b*255.0f;
        if(t_r<0.0f){
            t_r=0.0f;
        }
        if(t_r>255.0f){
            t_r=255.0f;
        }
        if(t_g<0.0f){
            t_g=0.0f;
        }
        if(t_g>255.0f){
            t_g=255.0f;
        }
        if(t_b<0.0f){
            t_b=0.0f;
        }
        if(t_b>255.0f){
            t_b=255.0f;
        }
        this.m_J_R=t_r;
        this.m_J_G=t_g;
        this.m_J_B=t_b;
        return 0;
    }

    /**
     * Moves, spins, draws and ages every live particle once. p_Game calls it twice per frame in
     * both one- and two-player games, so a particle with life 1 fades out in 50 frames.
     */
    public final int p_DoParticles(){
        int t_obj=0;
        p_ResetDraw();
        t_obj=0;
        while(t_obj<=this.m_MostParticles){
            if(this.m_Part[t_obj*10]>0.0f){
                this.m_Part[t_obj*10+1]=this.m_Part[t_obj*10+1]+this.m_Part[t_obj*10+3];
                this.m_Part[t_obj*10+2]=this.m_Part[t_obj*10+2]+this.m_Part[t_obj*10+4];
                this.m_Part[t_obj*10+5]=this.m_Part[t_obj*10+5]+this.m_Part[t_obj*10+6];
                p_SetRot(this.m_Part[t_obj*10+5]);
                // Score numbers (type 99) stay upright.
                if(this.m_Part[t_obj*10]==99.0f){
                    p_SetRot(0.0f);
                }
                // Type 2 particles slow to 95% horizontally and gain 0.05 downward speed each
                // pass, so they arc down.
                if(this.m_Part[t_obj*10]==2.0f){
                    this.m_Part[t_obj*10+3]=this.m_Part[t_obj*10+3]*0.95f;
                    this.m_Part[t_obj*10+4]=this.m_Part[t_obj*10+4]+0.05f;
                }
                // Life doubles as alpha, capped at 1 for drawing.
                p_Alpha(this.m_Part[t_obj*10+7]);
                if(this.m_Part[t_obj*10+7]>1.0f){
                    p_Alpha(1.0f);
                }
                p_SetSize(1.0f,-3717.0f);
                this.m_J_R=255.0f;
                this.m_J_G=255.0f;
                this.m_J_B=255.0f;
                // The colour is reset to white before tinting, so a particle is white times the
                // ink palette.
                p_Ink((int)this.m_Part[t_obj*10+8],1);
                if(this.m_Part[t_obj*10]>0.0f && this.m_Part[t_obj*10]<10.0f){
                    p_DrawImg(96,this.m_Part[t_obj*10+1]-this.m_scrx,this.m_Part[t_obj*10+2]-this.m_scry,this.m_Part[t_obj*10+9]);
                }
                if(this.m_Part[t_obj*10]==99.0f){
                    p_Text(this.m_Part[t_obj*10+1]-this.m_scrx,this.m_Part[t_obj*10+2]-this.m_scry,String.valueOf((int)this.m_Part[t_obj*10+9]),1.0f,1.0f,0);
                }
                // Life drops 0.01 per pass; below 0 the slot is freed for reuse.
                this.m_Part[t_obj*10+7]=this.m_Part[t_obj*10+7]-0.01f;
                if(this.m_Part[t_obj*10+7]<0.0f){
                    this.m_Part[t_obj*10]=0.0f;
                }
            }
            t_obj+=1;
        }
        p_ResetDraw();
        return 0;
    }
	/**
	 * One frame of play. For each player it updates camera, movement, pickups, doors and weapons,
	 * then draws the map, players, objects, walls, particles and status bar in that player's view.
	 * After that it updates the objects and checks whether the level has ended.
	 */
	public final int p_Game(){
		p_CLS2D(0.0f, 0.0f, 0.0f, 1.0f);
		float t_pdx = .0f;
		float t_pdy = .0f;
		int t_pSpeed = 2;
		// Player 2's controller is chosen on the first frame someone other than player 1 presses
		// something.
		if(m_Controller[2]==-1 && m_plrs==2 && m_Controller[1]>-1){
			m_Controller[2]=p_WhichController(m_Controller[1], -1, -1);
		}
		// stick dead zone
		float t_Dead = 0.25f;
		// The stick dead zone above means ControlX/Y must pass ±0.25 to act like a direction key.
		m_q=1;
		int t_canUp;
		int t_canLeft;
		int t_canRight;
		int t_canDown;
		// m_p is this player's block offset; later code in the pass, including enemy collision,
		// reads it.
		while(m_q<=m_plrs){
			m_p=m_q * 100;
			// screen x of this player's status bar
			int t_px = (int)(bb_.g_jscrw / 2.0f);
			// In split screen each player gets half the width as a scissor window and a status bar
			// centred in that half.
			if(m_plrs==2){
				if(m_q==1){
					p_Window(0.0f, 0.0f, bb_.g_jscrw / 2.0f, bb_.g_jscrh);
					t_px=(int)(bb_.g_jscrw * 0.25f);
				}
				if(m_q==2){
					p_Window(bb_.g_jscrw / 2.0f, 0.0f, bb_.g_jscrw / 2.0f, bb_.g_jscrh);
					t_px=(int)(bb_.g_jscrw * 0.75f);
				}
			}
			// Logic is frozen while paused or after the level ends; drawing below still runs.
			if(m_EndofGame==0 && m_Paused==0){
				// The camera moves an eighth of the gap per frame, floored: from 0 toward 80 it
				// goes to 10, then 18, and so on. The target is updated after the move, so it lags
				// one frame.
				m_plr[m_p + 11]=(float)Math.floor(m_plr[m_p + 11] - (m_plr[m_p + 11] - m_plr[m_p + 13]) / 8.0f);
				m_plr[m_p + 12]=(float)Math.floor(m_plr[m_p + 12] - (m_plr[m_p + 12] - m_plr[m_p + 14]) / 8.0f);
				m_scrx=m_plr[m_p + 11];
				m_scry=m_plr[m_p + 12];
				// Player pixel position is cell*32 plus offset, centred on screen or on the
				// player's half.
				m_plr[m_p + 13]=m_plr[m_p + 1] * 32.0f + m_plr[m_p + 3] - bb_.g_jscrw / 2.0f;
				m_plr[m_p + 14]=m_plr[m_p + 2] * 32.0f + m_plr[m_p + 4] - bb_.g_jscrh / 2.0f;
				if(m_q==1 && m_plrs==2){
					m_plr[m_p + 13]=m_plr[m_p + 1] * 32.0f + m_plr[m_p + 3] - bb_.g_jscrw / 4.0f;
				}
				if(m_q==2 && m_plrs==2){
					m_plr[m_p + 13]=m_plr[m_p + 1] * 32.0f + m_plr[m_p + 3] - bb_.g_jscrw * 0.75f;
				}
				// A nonzero offset keeps stepping 2 units per frame in its sign; reaching ±32
				// moves one cell and zeroes the offset, so a cell takes 16 frames. The walk frame
				// cycles 0 to 15.
				if(m_plr[m_p + 3]<0.0f){
					m_plr[m_p + 3]=m_plr[m_p + 3] - t_pSpeed;
					m_plr[m_p + 5]=0.0f;
					m_plr[m_p + 6]=(m_plr[m_p + 6] + 1.0f) % 16.0f;
					if(m_plr[m_p + 3]<=-32.0f){
						m_plr[m_p + 3]=0.0f;
						m_plr[m_p + 1]=m_plr[m_p + 1] - 1.0f;
					}
				}
				if(m_plr[m_p + 3]>0.0f){
					m_plr[m_p + 3]=m_plr[m_p + 3] + t_pSpeed;
					m_plr[m_p + 5]=1.0f;
					m_plr[m_p + 6]=(m_plr[m_p + 6] + 1.0f) % 16.0f;
					if(m_plr[m_p + 3]>=32.0f){
						m_plr[m_p + 3]=0.0f;
						m_plr[m_p + 1]=m_plr[m_p + 1] + 1.0f;
					}
				}
				if(m_plr[m_p + 4]<0.0f){
					m_plr[m_p + 4]=m_plr[m_p + 4] - t_pSpeed;
					m_plr[m_p + 5]=2.0f;
					m_plr[m_p + 6]=(m_plr[m_p + 6] + 1.0f) % 16.0f;
					if(m_plr[m_p + 4]<=-32.0f){
						m_plr[m_p + 4]=0.0f;
						m_plr[m_p + 2]=m_plr[m_p + 2] - 1.0f;
					}
				}
				if(m_plr[m_p + 4]>0.0f){
					m_plr[m_p + 4]=m_plr[m_p + 4] + t_pSpeed;
					m_plr[m_p + 5]=3.0f;
					m_plr[m_p + 6]=(m_plr[m_p + 6] + 1.0f) % 16.0f;
					if(m_plr[m_p + 4]>=32.0f){
						m_plr[m_p + 4]=0.0f;
						m_plr[m_p + 2]=m_plr[m_p + 2] + 1.0f;
					}
				}
				m_x=(int)m_plr[m_p + 1];
				m_y=(int)m_plr[m_p + 2];
				m_m=0;
				// Room id under the player, read only well inside the map.
				if(m_x>0 && m_y>0 && m_x<499 && m_y<499){
					m_m=m_map[(m_y * 500 + m_x) * 10];
				}
				// First entry into a room marks it seen, counts it and scores 100. The visit
				// counter then climbs by a random 0 to 2 per frame up to 30, and the room drawing
				// fades in from it.
				if(m_m>0){
					if(m_Room[m_m * 10 + 5]==0){
						m_Room[m_m * 10 + 5]=1;
						m_RoomsGot += 1;
						//PlaySfx
						p_PlaySFX(2, bb_random.g_Rnd2(0.6f, 1.4f), 1.0f, 0.0f);
						m_plr[m_p + 25]=m_plr[m_p + 25] + 100.0f;
					}
					if(m_Room[m_m * 10 + 5]<30){
						m_Room[m_m * 10 + 5]=(int)(m_Room[m_m * 10 + 5] + bb_random.g_Rnd2(0.5f, 2.5f));
					}
					if(m_Room[m_m * 10 + 5]>30){
						m_Room[m_m * 10 + 5]=30;
					}
				}
				// Neighbour room ids: m_i up, m_k down, m_j left, m_l right. m_t is this cell's
				// edge code, m_g the code of the cell below, m_h the code of the cell to the
				// right. Near the map edge they keep their earlier values.
				if(m_x>1 && m_y>1 && m_x<498 && m_y<498){
					m_i=m_map[((m_y - 1) * 500 + m_x) * 10];
					m_k=m_map[((m_y + 1) * 500 + m_x) * 10];
					m_j=m_map[(m_y * 500 + (m_x - 1)) * 10];
					m_l=m_map[(m_y * 500 + (m_x + 1)) * 10];
					m_t=m_map[(m_y * 500 + m_x) * 10 + 1];
					m_g=m_map[((m_y + 1) * 500 + m_x) * 10 + 1];
					m_h=m_map[(m_y * 500 + (m_x + 1)) * 10 + 1];
				}
				// Hazard phase for item types 2 and 3: u = (m_RoomCycle + phase) * rate mod 360,
				// m_s = u/10 - 5 clamped to 0 to 6. u = 80 gives 3, which counts as active since
				// it is below 4.
				if(m_map[(m_y * 500 + m_x) * 10 + 3]>0){
					m_u=(int)((m_RoomCycle + m_map[(m_y * 500 + m_x) * 10 + 4]) * m_map[(m_y * 500 + m_x) * 10 + 5] % 360.0f);
					m_s=m_u / 10 - 5;
					if(m_s<0){
						m_s=0;
					}
					if(m_s>6){
						m_s=6;
					}
					// Pickups: 1 one key (10 points), 4 one spell (25), 5 one on the +23 counter
					// (50), 12 four keys (50), 13 three TNT (25). Each is cleared from the map
					// once collected.
					int t_ptype = m_map[(m_y * 500 + m_x) * 10 + 3];
					if(t_ptype==1){
						m_map[(m_y * 500 + m_x) * 10 + 3]=0;
						m_plr[m_p + 20]=m_plr[m_p + 20] + 1.0f;
						//PlaySfx
						p_PlaySFX(7, 1.0f, 1.0f, 0.0f);
						m_KeysGot += 1;
						m_ItemsGot += 1;
						p_Gimme(m_q, 10, m_x, m_y);
					}else{
						if(t_ptype!=2 && t_ptype!=3){
							if(t_ptype==4){
								m_map[(m_y * 500 + m_x) * 10 + 3]=0;
								m_plr[m_p + 22]=m_plr[m_p + 22] + 1.0f;
								//PlaySfx
								p_PlaySFX(8, 1.0f, 1.0f, 0.0f);
								m_SpellsGot += 1;
								m_ItemsGot += 1;
								p_Gimme(m_q, 25, m_x, m_y);
							}else{
								if(t_ptype==5){
									m_map[(m_y * 500 + m_x) * 10 + 3]=0;
									m_plr[m_p + 23]=m_plr[m_p + 23] + 1.0f;
									//PlaySfx
									p_PlaySFX(9, 1.0f, 1.0f, 0.0f);
									m_ItemsGot += 1;
									p_Gimme(m_q, 50, m_x, m_y);
								}else{
									if(t_ptype==12){
										m_map[(m_y * 500 + m_x) * 10 + 3]=0;
										m_plr[m_p + 20]=m_plr[m_p + 20] + 4.0f;
										//PlaySfx
										p_PlaySFX(7, 1.0f, 1.0f, 0.0f);
										m_KeysGot += 4;
										m_ItemsGot += 1;
										p_Gimme(m_q, 50, m_x, m_y);
									}else{
										if(t_ptype==13){
											m_map[(m_y * 500 + m_x) * 10 + 3]=0;
											m_plr[m_p + 21]=m_plr[m_p + 21] + 3.0f;
											//PlaySfx
											p_PlaySFX(13, 1.0f, 1.0f, 0.0f);
											m_TNTGot += 3;
											m_ItemsGot += 1;
											p_Gimme(m_q, 25, m_x, m_y);
										}
									}
								}
							}
						}else{
							// A hazard of type 2 or 3 costs one from +23 only while active and
							// while the player is within 16 units of the cell's centre, and it is
							// removed after it hits.
							if(m_s<4 && bb_math.g_Abs2(m_plr[m_p + 3])<16.0f && bb_math.g_Abs2(m_plr[m_p + 4])<16.0f){
								//PlaySfx
								p_PlaySFX(10, 1.0f, 1.0f, 0.0f);
								m_plr[m_p + 23]=m_plr[m_p + 23] - 1.0f;
								m_map[(m_y * 500 + m_x) * 10 + 3]=0;
							}
						}
					}
				}
				// Caps of 99 on carried items and 10 on the +23 counter.
				if(m_plr[m_p + 20]>99.0f){
					m_plr[m_p + 20]=99.0f;
				}
				if(m_plr[m_p + 21]>99.0f){
					m_plr[m_p + 21]=99.0f;
				}
				if(m_plr[m_p + 22]>99.0f){
					m_plr[m_p + 22]=99.0f;
				}
				if(m_plr[m_p + 23]>10.0f){
					m_plr[m_p + 23]=10.0f;
				}
				// Setting 13 at 0 enables the touch stick, and p_DoShiftPad changes the draw
				// state, hence the reset.
				if(m_Set[13]==0){
					p_DoShiftPad();
					p_ResetDraw();
				}
				t_canUp=1;
				t_canLeft=1;
				t_canRight=1;
				t_canDown=1;
				// Crossing into a different room id is blocked unless the edge is open. This
				// cell's code 5 opens its top edge and code 4 its left edge; code 7 (blasted)
				// opens any edge toward a non-solid cell. Moving down or right uses the
				// neighbour's code, since codes describe a cell's top or left edge.
				if(m_i!=m_m){
					t_canUp=0;
					if(m_t==5){
						t_canUp=1;
					}
					if(m_i!=0 && m_t==7){
						t_canUp=1;
					}
					// Pushing against a locked edge (3 top, 2 left) spends one key and adds 2,
					// making it 5 or 4, which is open.
					if(m_t==3 && (p_PlayKey(0, 1, m_Controller[m_q])!=0 || m_ControlY<-t_Dead) && m_plr[m_p + 20]>0.0f){
						m_map[(m_y * 500 + m_x) * 10 + 1]+=2;
						m_plr[m_p + 20]=m_plr[m_p + 20] - 1.0f;
						//PlaySfx
						p_PlaySFX(6, 1.0f, 1.0f, 0.0f);
						m_KeysUsed += 1;
					}
				}
				if(m_k!=m_m){
					t_canDown=0;
					if(m_g==5){
						t_canDown=1;
					}
					if(m_g==7 && m_k!=0){
						t_canDown=1;
					}
					if(m_g==3 && (p_PlayKey(8, 1, m_Controller[m_q])!=0 || m_ControlY>t_Dead) && m_plr[m_p + 20]>0.0f){
						m_map[((m_y + 1) * 500 + m_x) * 10 + 1]+=2;
						m_plr[m_p + 20]=m_plr[m_p + 20] - 1.0f;
						//PlaySfx
						p_PlaySFX(6, 1.0f, 1.0f, 0.0f);
						m_KeysUsed += 1;
					}
				}
				if(m_j!=m_m){
					t_canLeft=0;
					if(m_t==4){
						t_canLeft=1;
					}
					if(m_j!=0 && m_t==7){
						t_canLeft=1;
					}
					if(m_t==2 && (p_PlayKey(3, 1, m_Controller[m_q])!=0 || m_ControlX<-t_Dead) && m_plr[m_p + 20]>0.0f){
						m_map[(m_y * 500 + m_x) * 10 + 1]+=2;
						m_plr[m_p + 20]=m_plr[m_p + 20] - 1.0f;
						//PlaySfx
						p_PlaySFX(6, 1.0f, 1.0f, 0.0f);
						m_KeysUsed += 1;
					}
				}
				if(m_l!=m_m){
					t_canRight=0;
					if(m_h==4){
						t_canRight=1;
					}
					if(m_h==7 && m_l!=0){
						t_canRight=1;
					}
					if(m_h==2 && (p_PlayKey(5, 1, m_Controller[m_q])!=0 || m_ControlX>t_Dead) && m_plr[m_p + 20]>0.0f){
						m_map[(m_y * 500 + (m_x + 1)) * 10 + 1]+=2;
						m_plr[m_p + 20]=m_plr[m_p + 20] - 1.0f;
						//PlaySfx
						p_PlaySFX(6, 1.0f, 1.0f, 0.0f);
						m_KeysUsed += 1;
					}
				}
				// Spell: the +27 latch allows one cast per press. It needs a spell, a free weapon
				// slot and m_kdis clear, and creates object type 2 with timer 120.
				if(p_PlayKey(12, 1, m_Controller[m_q])==0 && m_HeldMagic==0){
					m_plr[m_p + 27]=0.0f;
				}
				// A touch held on the status bar's spell slot (m_HeldMagic, set while drawing the
				// previous frame) acts as a held spell button.
				m_f=p_FreeObj(1);
				if((p_PlayKey(12, 1, m_Controller[m_q])!=0 || m_HeldMagic!=0) && m_plr[m_p + 22]>0.0f && m_plr[m_p + 27]==0.0f && m_f>-1 && m_kdis==0){
					m_SpellsUsed += 1;
					m_plr[m_p + 27]=1.0f;
					//PlaySfx
					p_PlaySFX(11, 1.0f, 1.0f, 0.0f);
					m_plr[m_p + 22]=m_plr[m_p + 22] - 1.0f;
					m_Obj[m_f]=2.0f;
					m_Obj[m_f + 1]=m_plr[m_p + 1];
					m_Obj[m_f + 2]=m_plr[m_p + 2];
					m_Obj[m_f + 3]=120.0f;
					m_Obj[m_f + 7]=0.0f;
					m_Obj[m_f + 8]=0.0f;
					m_Obj[m_f + 9]=m_q;
				}
				// Fire cooldown: +28 is set to 12 per shot and counts down while held, so holding
				// fires every 12 frames; releasing resets it at once.
				if(m_plr[m_p + 28]>0.0f){
					m_plr[m_p + 28]=m_plr[m_p + 28] - 1.0f;
				}
				if(p_PlayKey(10, 1, m_Controller[m_q])==0 && m_HeldFire==0){
					m_plr[m_p + 28]=0.0f;
				}
				m_f=p_FreeObj(1);
				// The shot takes the player's facing (+5) as its heading and the room id at launch
				// (+6) for the room check in the object update.
				if((p_PlayKey(10, 1, m_Controller[m_q])!=0 || m_HeldFire==1) && m_plr[m_p + 28]==0.0f && m_f>-1 && m_kdis==0){
					m_plr[m_p + 28]=12.0f;
					//PlaySfx
					p_PlaySFX(12, 1.0f, 1.0f, 0.0f);
					m_Obj[m_f]=3.0f;
					m_Obj[m_f + 1]=m_plr[m_p + 1];
					m_Obj[m_f + 2]=m_plr[m_p + 2];
					m_Obj[m_f + 7]=m_plr[m_p + 3];
					m_Obj[m_f + 8]=m_plr[m_p + 4];
					m_Obj[m_f + 5]=m_plr[m_p + 5];
					m_Obj[m_f + 6]=m_map[(m_y * 500 + m_x) * 10];
					m_Obj[m_f + 7]=0.0f;
					m_Obj[m_f + 8]=0.0f;
					m_Obj[m_f + 3]=120.0f;
					m_Obj[m_f + 9]=m_q;
				}
				// TNT works like the spell, with its own +26 latch, and creates object type 1
				// whose 120-frame timer is its fuse.
				if(p_PlayKey(11, 1, m_Controller[m_q])==0 && m_HeldTNT==0){
					m_plr[m_p + 26]=0.0f;
				}
				m_f=p_FreeObj(1);
				if((p_PlayKey(11, 1, m_Controller[m_q])!=0 || m_HeldTNT!=0) && m_plr[m_p + 21]>0.0f && m_plr[m_p + 26]==0.0f && m_f>-1 && m_kdis==0){
					m_TNTUsed += 1;
					m_plr[m_p + 26]=1.0f;
					//PlaySfx
					p_PlaySFX(3, 1.0f, 1.0f, 0.0f);
					m_plr[m_p + 21]=m_plr[m_p + 21] - 1.0f;
					m_Obj[m_f]=1.0f;
					m_Obj[m_f + 1]=m_plr[m_p + 1];
					m_Obj[m_f + 2]=m_plr[m_p + 2];
					m_Obj[m_f + 3]=120.0f;
					m_Obj[m_f + 7]=0.0f;
					m_Obj[m_f + 8]=0.0f;
					m_Obj[m_f + 9]=m_q;
				}
				// Steps start only from rest, with both offsets 0, and not while fire is held. The
				// checks run left, right, up, down, and the first one to start a step blocks the
				// rest.
				if(p_PlayKey(10, 1, m_Controller[m_q])==0 && m_HeldFire==0){
					if((p_PlayKey(3, 1, m_Controller[m_q])!=0 || m_ControlX<-t_Dead) && m_plr[m_p + 3]==0.0f && m_plr[m_p + 4]==0.0f && t_canLeft==1){
						m_plr[m_p + 3]=-t_pSpeed;
						m_plr[m_p + 5]=0.0f;
						m_plr[m_p + 6]=(m_plr[m_p + 6] + 1.0f) % 16.0f;
					}
					if((p_PlayKey(5, 1, m_Controller[m_q])!=0 || m_ControlX>t_Dead) && m_plr[m_p + 3]==0.0f && m_plr[m_p + 4]==0.0f && t_canRight==1){
						m_plr[m_p + 3]=t_pSpeed;
						m_plr[m_p + 5]=1.0f;
						m_plr[m_p + 6]=(m_plr[m_p + 6] + 1.0f) % 16.0f;
					}
					if((p_PlayKey(0, 1, m_Controller[m_q])!=0 || m_ControlY<-t_Dead) && m_plr[m_p + 3]==0.0f && m_plr[m_p + 4]==0.0f && t_canUp==1){
						m_plr[m_p + 4]=-t_pSpeed;
						m_plr[m_p + 5]=2.0f;
						m_plr[m_p + 6]=(m_plr[m_p + 6] + 1.0f) % 16.0f;
					}
					if((p_PlayKey(8, 1, m_Controller[m_q])!=0 || m_ControlY>t_Dead) && m_plr[m_p + 3]==0.0f && m_plr[m_p + 4]==0.0f && t_canDown==1){
						m_plr[m_p + 4]=t_pSpeed;
						m_plr[m_p + 5]=3.0f;
						m_plr[m_p + 6]=(m_plr[m_p + 6] + 1.0f) % 16.0f;
					}
				}
				// While fire is held the direction keys only turn the player, so aim can change
				// without moving.
				if(p_PlayKey(10, 1, m_Controller[m_q])!=0 || m_HeldFire!=0){
					if((p_PlayKey(3, 1, m_Controller[m_q])!=0 || m_ControlX<-t_Dead) && m_plr[m_p + 3]==0.0f && m_plr[m_p + 4]==0.0f){
						m_plr[m_p + 5]=0.0f;
					}
					if((p_PlayKey(5, 1, m_Controller[m_q])!=0 || m_ControlX>t_Dead) && m_plr[m_p + 3]==0.0f && m_plr[m_p + 4]==0.0f){
						m_plr[m_p + 5]=1.0f;
					}
					if((p_PlayKey(0, 1, m_Controller[m_q])!=0 || m_ControlY<-t_Dead) && m_plr[m_p + 3]==0.0f && m_plr[m_p + 4]==0.0f){
						m_plr[m_p + 5]=2.0f;
					}
					if((p_PlayKey(8, 1, m_Controller[m_q])!=0 || m_ControlY>t_Dead) && m_plr[m_p + 3]==0.0f && m_plr[m_p + 4]==0.0f){
						m_plr[m_p + 5]=3.0f;
					}
				}
			}
			// At rest the walk frame returns to 0.
			if(m_plr[m_p + 3]==0.0f && m_plr[m_p + 4]==0.0f){
				m_plr[m_p + 6]=0.0f;
			}
			// range of map cells drawn around the player
			int t_tr = (int)(m_plr[m_p + 1] - 32.0f);
			// Cells within 32 of the player are drawn, or 16 horizontally in split screen, kept
			// inside 1 to 498.
			int t_ur = (int)(m_plr[m_p + 1] + 32.0f);
			if(m_plrs==2){
				t_tr=(int)(m_plr[m_p + 1] - 16.0f);
				t_ur=(int)(m_plr[m_p + 1] + 16.0f);
			}
			int t_dr = (int)(m_plr[m_p + 2] - 32.0f);
			int t_vr = (int)(m_plr[m_p + 2] + 32.0f);
			if(t_tr<1){
				t_tr=1;
			}
			if(t_dr<1){
				t_dr=1;
			}
			if(t_ur>498){
				t_ur=498;
			}
			if(t_vr>498){
				t_vr=498;
			}
			p_SetSize(2.0f, -3717.0f);
			m_x=t_tr;
			float t_dx;
			float t_dy;
			while(m_x<=t_ur){
				m_y=t_dr;
				while(m_y<=t_vr){
					// m_s is the tile frame plus one (the room's variant for rooms, 1 for
					// corridors, 0 solid and skipped). m_d is visibility: 0 unseen, 1 seen, 2
					// flashing.
					m_ID=(m_y * 500 + m_x) * 10;
					m_r=m_map[m_ID];
					m_d=1;
					m_s=0;
					if(m_r>0 && m_r<2500){
						m_s=m_Room[m_r * 10] + 1;
						m_d=0;
						m_f=m_Room[m_r * 10 + 5];
						if(m_f>0){
							m_d=1;
						}
						// The visit counter flashes where |sin(count*10°)| exceeds 0.95, which is
						// counts 8 to 10 and 26 to 28 on its way to 30.
						if(bb_math.g_Abs2((float)Math.sin(m_f * 10 * bb_std_lang.D2R))>0.95f){
							m_d=2;
						}
					}
					// Corridor cells always draw with m_d 1, so their items are visible from the
					// start.
					if(m_r<0){
						m_s=1;
					}
					t_dx=m_x * 32 - m_scrx;
					t_dy=m_y * 32 - m_scry;
					// Cells are skipped more than 128 units off screen.
					if(t_dx>-128.0f && t_dy>-128.0f && t_dx<bb_.g_jscrw + 128.0f && t_dy<bb_.g_jscrh + 128.0f && m_s>0){
						// Alpha is shade/100 when seen (0.80 to 0.99), shade/500 unseen (about
						// 0.16 to 0.2) and shade/150 while flashing (about 0.53 to 0.66).
						p_Alpha(m_map[(m_y * 500 + m_x) * 10 + 7] / 100.0f);
						if(m_d==0){
							p_Alpha(m_map[(m_y * 500 + m_x) * 10 + 7] / 500.0f);
						}
						if(m_d==2){
							p_Alpha(m_map[(m_y * 500 + m_x) * 10 + 7] / 150.0f);
						}
						p_DrawImg(3, t_dx, t_dy, m_s - 1);
						// Edge code 7 cells also get the splat frame stored at +2, minus one.
						if(m_map[(m_y * 500 + m_x) * 10 + 1]==7){
							p_DrawImg(4, t_dx, t_dy, m_map[(m_y * 500 + m_x) * 10 + 2] - 1);
						}
						if(m_d>0){
							// Items are only drawn, and enemies only spawn, in seen rooms and
							// corridors.
							m_u=(int)((m_RoomCycle + m_map[(m_y * 500 + m_x) * 10 + 4]) * m_map[(m_y * 500 + m_x) * 10 + 5] % 360.0f);
							m_s=m_u / 10 - 5;
							if(m_s<0){
								m_s=0;
							}
							if(m_s>6){
								m_s=6;
							}
							if(m_map[(m_y * 500 + m_x) * 10 + 3]>0){
								int t_ptype = m_map[(m_y * 500 + m_x) * 10 + 3];
								if(t_ptype==1){
									p_SetSize(1.0f, -3717.0f);
									p_DrawImg(1, t_dx, t_dy, 0.0f);
									p_SetSize(2.0f, -3717.0f);
								}else{
									if(t_ptype==2){
										p_DrawImg(1, t_dx, t_dy, m_s + 24);
									}else{
										if(t_ptype==3){
											p_DrawImg(1, t_dx, t_dy, m_s + 24);
										}else{
											if(t_ptype==4){
												p_SetSize(1.0f, -3717.0f);
												p_DrawImg(1, t_dx, t_dy, 32.0f);
												p_SetSize(0.5f, -3717.0f);
												p_DrawImg(1, t_dx, t_dy - 10.0f, 35.0f);
												p_SetSize(2.0f, -3717.0f);
											}else{
												if(t_ptype==5){
													p_SetSize(1.0f, -3717.0f);
													p_DrawImg(1, t_dx, t_dy, 33.0f);
													p_SetSize(0.5f, -3717.0f);
													p_DrawImg(1, t_dx, t_dy - 10.0f, 34.0f);
													p_SetSize(2.0f, -3717.0f);
												}else{
													// Map types 6 to 11 are spawn markers. They become
													// live enemies when first drawn on screen, and stay
													// as markers if the enemy pool is full.
													if(t_ptype==6){
														if(p_LaunchBaddie(0, m_x, m_y)>-1){
															m_map[(m_y * 500 + m_x) * 10 + 3]=0;
														}
													}else{
														if(t_ptype==7){
															if(p_LaunchBaddie(1, m_x, m_y)>-1){
																m_map[(m_y * 500 + m_x) * 10 + 3]=0;
															}
														}else{
															if(t_ptype==8){
																if(p_LaunchBaddie(2, m_x, m_y)>-1){
																	m_map[(m_y * 500 + m_x) * 10 + 3]=0;
																}
															}else{
																if(t_ptype==9){
																	if(p_LaunchBaddie(3, m_x, m_y)>-1){
																		m_map[(m_y * 500 + m_x) * 10 + 3]=0;
																	}
																}else{
																	if(t_ptype==10){
																		if(p_LaunchBaddie(4, m_x, m_y)>-1){
																			m_map[(m_y * 500 + m_x) * 10 + 3]=0;
																		}
																	}else{
																		if(t_ptype==11){
																			if(p_LaunchBaddie(5, m_x, m_y)>-1){
																				m_map[(m_y * 500 + m_x) * 10 + 3]=0;
																			}
																		}else{
																			if(t_ptype==12){
																				p_SetSize(1.0f, -3717.0f);
																				p_DrawImg(1, t_dx, t_dy, 1.0f);
																				p_SetSize(2.0f, -3717.0f);
																			}else{
																				if(t_ptype==13){
																					p_SetSize(1.0f, -3717.0f);
																					p_DrawImg(1, t_dx, t_dy, 2.0f);
																					p_SetSize(2.0f, -3717.0f);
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
					m_y += 1;
				}
				m_x += 1;
			}
			p_ResetDraw();
			// Hint text at fixed world pixel positions for the first two single-player levels.
			if(m_plrs==1 && m_LevelSelect==0){
				p_SetCol(255.0f, 255.0f, 255.0f, 0.75f);
				p_SetSize(1.5f, -3717.0f);
				p_Text(4800.0f - m_scrx, 11488.0f - m_scry, "Grab the keys", 1.0f, 1.0f, 0);
				p_Text(4800.0f - m_scrx, 11552.0f - m_scry, "to unlock the doors", 1.0f, 1.0f, 0);
				p_Text(4736.0f - m_scrx, 11168.0f - m_scry, "Reach Dave to", 1.0f, 1.0f, 0);
				p_Text(4736.0f - m_scrx, 11232.0f - m_scry, "Complete the Level", 1.0f, 1.0f, 0);
			}
			if(m_plrs==1 && m_LevelSelect==1){
				p_SetCol(255.0f, 255.0f, 255.0f, 0.75f);
				p_SetSize(1.5f, -3717.0f);
				p_Text(9184.0f - m_scrx, 7776.0f - m_scry, "Grab the TNT", 0.0f, 1.0f, 0);
				p_Text(9216.0f - m_scrx, 7968.0f - m_scry, "Use the TNT", 1.0f, 1.0f, 0);
				p_Text(9216.0f - m_scrx, 8000.0f - m_scry, "to make a path", 1.0f, 1.0f, 0);
			}
			// Both players are drawn in every view. In single player the second sprite never moves
			// and serves as the goal: the level ends when the two meet.
			m_v=1;
			while(m_v<=2){
				t_dx=m_plr[m_v * 100 + 1] * 32.0f + m_plr[m_v * 100 + 3] - m_scrx;
				t_dy=m_plr[m_v * 100 + 2] * 32.0f + m_plr[m_v * 100 + 4] - m_scry;
				if(m_v==m_q){
					t_pdx=t_dx;
					t_pdy=t_dy - 8.0f;
				}
				p_ResetDraw();
				m_s=5;
				if(m_v==2){
					m_s=6;
				}
				// Sprite frame = facing*8 + walk frame/4: facing 3 with walk frame 10 gives 24 + 2
				// = 26.
				m_u=(int)(m_plr[m_v * 100 + 5] * 8.0f + m_plr[m_v * 100 + 6] / 4.0f);
				p_Alpha(1.0f);
				p_DrawImg(m_s, t_dx, t_dy - 8.0f, m_u);
				m_v += 1;
			}
			p_ResetDraw();
			m_a=0;
			// Only objects within 64 units of the view are drawn; their updates come after the
			// player loop.
			while(m_a<=300){
				m_b=m_a * 10;
				if(m_Obj[m_b]>0.0f){
					t_dx=m_Obj[m_b + 1] * 32.0f + m_Obj[m_b + 7] - m_scrx;
					t_dy=m_Obj[m_b + 2] * 32.0f + m_Obj[m_b + 8] - m_scry;
					if(t_dx>-64.0f && t_dy>-64.0f && t_dx<bb_.g_jscrw + 64.0f && t_dy<bb_.g_jscrh + 64.0f){
						// TNT counts down through frames 9 to 13 as the fuse burns (13 -
						// timer/30), flickers between 14 and 15 in its last 10 frames, and throws
						// sparks.
						if(m_Obj[m_b]==1.0f){
							m_s=(int)(13.0f - m_Obj[m_b + 3] / 30.0f);
							p_ThrowParticle(t_dx + m_scrx, t_dy + m_scry, 2, (int)bb_random.g_Rnd2(2.0f, 3.9f), -3717.0f, -3717.0f);
							if(m_Obj[m_b + 3]<10.0f){
								m_s=(int)bb_random.g_Rnd2(14.0f, 15.9f);
							}
							p_DrawImg(1, t_dx, t_dy, m_s);
						}
						// The spell draws eight icons on a ring of radius 360 - timer*3, growing
						// from 0 at timer 120.
						if(m_Obj[m_b]==2.0f){
							p_ThrowParticle(t_dx + m_scrx, t_dy + m_scry, 5, (int)bb_random.g_Rnd2(4.0f, 6.0f), -3717.0f, -3717.0f);
							p_SetSize(3.0f, -3717.0f);
							m_n=0;
							while(m_n<=7){
								p_SetRot(m_Obj[m_b + 3] * 6.0f);
								p_DrawImg(1, (float)Math.sin((m_n * 45 + m_Obj[m_b + 3] * 4.0f) * bb_std_lang.D2R) * (360.0f - m_Obj[m_b + 3] * 3.0f) + t_dx, t_dy - (float)Math.cos((m_n * 45 + m_Obj[m_b + 3] * 4.0f) * bb_std_lang.D2R) * (360.0f - m_Obj[m_b + 3] * 3.0f), 35.0f);
								m_n += 1;
							}
							p_SetRot(0.0f);
							p_SetSize(1.0f, -3717.0f);
						}
						if(m_Obj[m_b]==3.0f){
							p_SetSize(1.0f, -3717.0f);
							m_n=0;
							while(m_n<=7){
								p_SetRot(m_Obj[m_b + 3] * 16.0f);
								p_DrawImg(1, t_dx, t_dy, 36.0f);
								m_n += 1;
							}
							p_SetRot(0.0f);
							p_SetSize(1.0f, -3717.0f);
						}
						// Enemies draw with frame type*8 + direction mod 10 and a wobble from
						// their animation phase. Touching this view's player within 16 units costs
						// one from +23, removes the enemy and bursts 16 particles.
						if(m_Obj[m_b]>9.0f && m_Obj[m_b]<20.0f){
							p_SetSize(1.0f, -3717.0f);
							p_SetRot((float)Math.sin(m_Obj[m_b + 3] * 10.0f * bb_std_lang.D2R) * 12.0f);
							m_s=(int)(m_Obj[m_b] - 10.0f);
							m_d=(int)(m_Obj[m_b + 5] % 10.0f);
							p_DrawImg(7, t_dx, t_dy, m_s * 8 + m_d);
							if(bb_math.g_Abs2(t_pdx - t_dx)<16.0f && bb_math.g_Abs2(t_pdy - t_dy)<16.0f){
								//PlaySfx
								p_PlaySFX(10, 1.0f, 1.0f, 0.0f);
								m_plr[m_p + 23]=m_plr[m_p + 23] - 1.0f;
								m_Obj[m_b]=0.0f;
								m_m=0;
								while(m_m<=15){
									p_ThrowParticle(t_pdx + m_scrx, t_pdy + m_scry, (int)bb_random.g_Rnd2(1.0f, 2.9f), 1, bb_random.g_Rnd2(-75.0f, 75.0f), bb_random.g_Rnd2(3.0f, 6.0f));
									m_m += 1;
								}
							}
							p_SetRot(0.0f);
							p_SetSize(1.0f, -3717.0f);
						}
					}
				}
				m_a += 1;
			}
			p_ResetDraw();
			p_SetSize(2.0f, -3717.0f);
			// walls and doors between rooms
			m_x=t_tr;
			// Wall pass, drawn over objects. A cell whose room id differs from the cell above gets
			// a top wall (frame 0 plain, 4 locked, 8 open). One that differs from the cell to the
			// left gets a side wall (frames 1, 5, 9). Blasted edges between two non-solid cells
			// are left open.
			while(m_x<=t_ur){
				m_y=t_dr;
				while(m_y<=t_vr){
					m_ID=(m_y * 500 + m_x) * 10;
					t_dx=m_x * 32 - m_scrx;
					t_dy=m_y * 32 - m_scry;
					if(t_dx>-128.0f && t_dy>-128.0f && t_dx<bb_.g_jscrw + 128.0f && t_dy<bb_.g_jscrh + 128.0f){
						if(m_map[((m_y - 1) * 500 + m_x) * 10]!=m_map[m_ID]){
							m_d=0;
							if(m_map[m_ID + 1]==3){
								m_d=4;
							}
							if(m_map[m_ID + 1]==5){
								m_d=8;
							}
							m_u=1;
							if(m_map[m_ID + 1]==7){
								m_u=0;
							}
							if(m_map[((m_y - 1) * 500 + m_x) * 10]==0 || m_map[m_ID]==0){
								m_u=1;
							}
							if(m_u==1){
								p_SetSize(1.0f, -3717.0f);
								p_Alpha(1.0f);
								p_DrawImg(2, t_dx, t_dy - 32.0f, m_d);
								p_SetSize(2.0f, -3717.0f);
							}
						}
						if(m_map[(m_y * 500 + (m_x - 1)) * 10]!=m_map[m_ID]){
							m_d=0;
							if(m_map[m_ID + 1]==2){
								m_d=4;
							}
							if(m_map[m_ID + 1]==4){
								m_d=8;
							}
							m_u=1;
							if(m_map[m_ID + 1]==7){
								m_u=0;
							}
							if(m_map[(m_y * 500 + (m_x - 1)) * 10]==0 || m_map[m_ID]==0){
								m_u=1;
							}
							if(m_u==1){
								p_SetSize(1.0f, -3717.0f);
								p_Alpha(1.0f);
								p_DrawImg(2, t_dx - 16.0f, t_dy - 16.0f, m_d + 1);
								p_SetSize(2.0f, -3717.0f);
							}
						}
					}
					m_y += 1;
				}
				m_x += 1;
			}
			// Particles update inside the player loop, once per view, and a single player runs
			// them again; either way they run twice per frame.
			p_DoParticles();
			if(m_plrs==1){
				p_DoParticles();
			}
			// t_Willy is 0 here, so the status bar is drawn in every pass.
			int t_Willy = 0;
			if(t_Willy==0){
				// status bar: keys, spells, TNT, lives
				p_SetCol(0.0f, 0.0f, 80.0f, 0.9f);
				if(m_q==2){
					p_SetCol(80.0f, 0.0f, 0.0f, 0.9f);
				}
				m_y=(int)(bb_.g_jscrh - 18.0f);
				// A 320-unit bar of four 72-unit slots, 77 apart, centred on t_px.
				p_Rect(t_px - 160, m_y - 16, 320.0f, 32.0f);
				p_SetCol(255.0f, 255.0f, 255.0f, 1.0f);
				m_x=t_px - 160;
				m_x+=8;
				p_SetSize(1.0f, -3717.0f);
				// Reset every pass and set while a touch rests on the TNT or spell slot; the next
				// frame's weapon checks read it. In split screen the second pass resets what the
				// first set.
				m_HeldTNT=0;
				m_HeldMagic=0;
				m_n=1;
				while(m_n<=4){
					p_SetCol(40.0f, 100.0f, 180.0f, -3717.0f);
					if(m_q==2){
						p_SetCol(180.0f, 40.0f, 40.0f, -3717.0f);
					}
					p_Rect(m_x, m_y - 12, 72.0f, 24.0f);
					p_SetCol(0.0f, 0.0f, 0.0f, -3717.0f);
					p_Rect(m_x + 1, m_y - 11, 70.0f, 22.0f);
					p_SetCol(255.0f, 255.0f, 255.0f, 1.0f);
					if(m_n==1){
						p_DrawImg(1, m_x + 16, m_y, 0.0f);
					}
					if(m_n==3){
						p_DrawImg(1, m_x + 16, m_y, 8.0f);
						int t_n = 0;
						while(t_n<=9){
							// The hit box is the slot padded 5 units left and 21 up.
							if(p_MouseIn(m_x + 5, m_y - 21, 64.0f, 42.0f)!=0){
								m_HeldTNT=1;
							}
							t_n+=1;
						}
						if(bb_.g_isOuya==1){
							p_SetSize(2.0f, -3717.0f);
							p_Text(m_x + 48, m_y, "\u00acK", 1.0f, 1.0f, 0);
							p_SetSize(1.0f, -3717.0f);
						}
					}
					if(m_n==2){
						p_DrawImg(1, m_x + 16, m_y, 35.0f);
						int t_n2 = 0;
						while(t_n2<=9){
							if(p_MouseIn(m_x + 5, m_y - 21, 64.0f, 42.0f)!=0){
								m_HeldMagic=1;
							}
							t_n2+=1;
						}
						if(bb_.g_isOuya==1){
							p_SetSize(2.0f, -3717.0f);
							p_Text(m_x + 48, m_y, "\u00acL", 1.0f, 1.0f, 0);
							p_SetSize(1.0f, -3717.0f);
						}
					}
					if(m_n==4){
						p_DrawImg(1, m_x + 16, m_y, 34.0f);
					}
					p_SetCol(80.0f, 180.0f, 250.0f, -3717.0f);
					if(m_q==2){
						p_SetCol(250.0f, 80.0f, 80.0f, -3717.0f);
					}
					// slots 2 and 3 show the counters in swapped order
					m_m=m_n;
					if(m_n==2){
						m_m=3;
					}
					if(m_n==3){
						m_m=2;
					}
					// Slot n shows counter 19+m. Slots 2 and 3 swap, so the slot drawn with the
					// spell icon shows +22 spells and the TNT slot shows +21.
					m_v=(int)m_plr[m_p + 19 + m_m];
					if(m_v<0){
						m_v=0;
					}
					p_Text(m_x + 40, m_y + 4, p_rstr(m_v, 8, " "), 1.0f, 1.0f, 0);
					m_x+=77;
					m_n += 1;
				}
				p_SetSize(2.0f, -3717.0f);
			}
			m_q += 1;
		}
		// Clears the split-screen scissor so later entries draw across the whole screen.
		p_Window(0.0f, 0.0f, bb_.g_jscrw, bb_.g_jscrh);
		// An eight-step dark gradient covers the split line.
		if(m_plrs==2){
			m_d=8;
			while(m_d>=1){
				p_SetCol((8 - m_d) * 30, (8 - m_d) * 20, (8 - m_d) * 10, 1.0f);
				if(m_plrs==2){
					p_Rect(bb_.g_jscrw / 2.0f - m_d, 0.0f, m_d * 2, bb_.g_jscrh);
				}
				m_d -= 1;
			}
		}
		// nearest player cell, used by the enemy chase
		int t_cx = 0;
		int t_cy = 0;
		// Object updates; nothing moves while paused or after the level ends.
		m_a=0;
		while(m_a<=300){
			m_b=m_a * 10;
			if(m_Obj[m_b]>0.0f && m_EndofGame==0 && m_Paused==0){
				// TNT fuse: one frame per unit, 120 frames. On reaching 0 it blasts the 5x5 cells
				// around it.
				if(m_Obj[m_b]==1.0f){
					m_Obj[m_b + 3] -= 1.0f;
					if(m_Obj[m_b + 3]<1.0f){
						m_f=0;
						//PlaySfx
						p_PlaySFX(4, bb_random.g_Rnd2(0.6f, 1.4f), 0.75f, 0.0f);
						// m_f rises by 1 per column and 3 more per row, giving splat frames 0 to
						// 4, 8 to 12, ... 32 to 36, which matches a sheet 8 frames wide. Cells
						// already splatted get a random frame from 17 to 19.
						m_y=(int)(m_Obj[m_b + 2] - 2.0f);
						while(m_y<=m_Obj[m_b + 2] + 2.0f){
							m_x=(int)(m_Obj[m_b + 1] - 2.0f);
							while(m_x<=m_Obj[m_b + 1] + 2.0f){
								// Edge code 7 marks the cell blasted; the door rules then let
								// players and enemies pass it toward any non-solid neighbour.
								m_map[(m_y * 500 + m_x) * 10 + 1]=7;
								m_u=m_f;
								if(m_map[(m_y * 500 + m_x) * 10 + 2]>0){
									m_u=(int)bb_random.g_Rnd2(17.0f, 19.9f);
								}
								m_map[(m_y * 500 + m_x) * 10 + 2]=m_u + 1;
								// Items caught in the blast are destroyed for 5 points to the
								// TNT's owner.
								if(m_map[(m_y * 500 + m_x) * 10 + 3]>0){
									m_map[(m_y * 500 + m_x) * 10 + 3]=0;
									p_Gimme((int)m_Obj[m_b + 9], 5, m_x, m_y);
								}
								m_o=1;
								// A player standing in the blast loses one from +23.
								while(m_o<=m_plrs){
									if(m_plr[m_o * 100 + 1]==m_x && m_plr[m_o * 100 + 2]==m_y){
										//PlaySfx
										p_PlaySFX(10, 1.0f, 1.0f, 0.0f);
										m_plr[m_o * 100 + 23]=m_plr[m_o * 100 + 23] - 1.0f;
									}
									m_o += 1;
								}
								// Enemies in the blast die for (type-9)*100 points: 100 for type
								// 10, 600 for type 15.
								m_o=0;
								while(m_o<=200){
									if(m_Obj[m_o * 10]>9.0f && m_Obj[m_o * 10]<20.0f && m_Obj[m_o * 10 + 1]==m_x && m_Obj[m_o * 10 + 2]==m_y){
										p_Gimme((int)m_Obj[m_b + 9], (int)((m_Obj[m_o * 10] - 9.0f) * 100.0f), m_Obj[m_o * 10 + 1], m_Obj[m_o * 10 + 2]);
										m_Obj[m_o * 10]=0.0f;
										m_EnemyGot += 1;
									}
									m_o += 1;
								}
								m_f += 1;
								m_x += 1;
							}
							m_f += 3;
							m_y += 1;
						}
						m_Obj[m_b]=0.0f;
					}
				}
				// The spell runs 60 frames (timer drops 2 per frame from 120).
				if(m_Obj[m_b]==2.0f){
					m_Obj[m_b + 3]=m_Obj[m_b + 3] - 2.0f;
					if(m_Obj[m_b + 3]<1.0f){
						m_Obj[m_b]=0.0f;
					}
					// Kill radius in cells: (360 - timer*3)/32, from 0 at the start to 11 at the
					// end. Enemies inside the square radius die for (type-9)*25 points.
					m_d=(int)((360.0f - m_Obj[m_b + 3] * 3.0f) / 32.0f);
					m_o=0;
					while(m_o<=200){
						if(m_Obj[m_o * 10]>9.0f && m_Obj[m_o * 10]<20.0f && bb_math.g_Abs2(m_Obj[m_o * 10 + 1] - m_Obj[m_b + 1])<m_d && bb_math.g_Abs2(m_Obj[m_o * 10 + 2] - m_Obj[m_b + 2])<m_d){
							p_Gimme((int)m_Obj[m_b + 9], (int)((m_Obj[m_o * 10] - 9.0f) * 25.0f), m_Obj[m_o * 10 + 1], m_Obj[m_o * 10 + 2]);
							m_Obj[m_o * 10]=0.0f;
							m_EnemyGot += 1;
						}
						m_o += 1;
					}
				}
				// Shots move 8 units per frame in the shooter's facing and change cell at ±16, so
				// the offset stays between -16 and 16.
				if(m_Obj[m_b]==3.0f){
					if(m_Obj[m_b + 5]==0.0f){
						m_Obj[m_b + 7]=m_Obj[m_b + 7] - 8.0f;
					}
					if(m_Obj[m_b + 5]==1.0f){
						m_Obj[m_b + 7]=m_Obj[m_b + 7] + 8.0f;
					}
					if(m_Obj[m_b + 5]==2.0f){
						m_Obj[m_b + 8]=m_Obj[m_b + 8] - 8.0f;
					}
					if(m_Obj[m_b + 5]==3.0f){
						m_Obj[m_b + 8]=m_Obj[m_b + 8] + 8.0f;
					}
					// Unlike players, shots change cell at the half-cell mark.
					if(m_Obj[m_b + 7]<-16.0f){
						m_Obj[m_b + 7]=m_Obj[m_b + 7] + 32.0f;
						m_Obj[m_b + 1]=m_Obj[m_b + 1] - 1.0f;
					}
					if(m_Obj[m_b + 7]>16.0f){
						m_Obj[m_b + 7]=m_Obj[m_b + 7] - 32.0f;
						m_Obj[m_b + 1]=m_Obj[m_b + 1] + 1.0f;
					}
					if(m_Obj[m_b + 8]<-16.0f){
						m_Obj[m_b + 8]=m_Obj[m_b + 8] + 32.0f;
						m_Obj[m_b + 2]=m_Obj[m_b + 2] - 1.0f;
					}
					if(m_Obj[m_b + 8]>16.0f){
						m_Obj[m_b + 8]=m_Obj[m_b + 8] - 32.0f;
						m_Obj[m_b + 2]=m_Obj[m_b + 2] + 1.0f;
					}
					m_x=(int)m_Obj[m_b + 1];
					m_y=(int)m_Obj[m_b + 2];
					// A shot entering another room id adopts it only through an open door or
					// blasted edge; otherwise it is removed.
					if(m_x>0 && m_y>0 && m_x<499 && m_y<499){
						m_m=m_map[(m_y * 500 + m_x) * 10];
						if(m_m!=m_Obj[m_b + 6] && (m_map[(m_y * 500 + m_x) * 10 + 1]==4 || m_map[(m_y * 500 + m_x) * 10 + 1]==5 || m_map[(m_y * 500 + m_x) * 10 + 1]==7 || m_map[(m_y * 500 + (m_x + 1)) * 10 + 1]==4 || m_map[((m_y + 1) * 500 + m_x) * 10 + 1]==5)){
							m_Obj[m_b + 6]=m_m;
						}
						if(m_m!=m_Obj[m_b + 6]){
							m_Obj[m_b]=0.0f;
						}
					}
					// Shots also expire after 120 frames.
					m_Obj[m_b + 3] -= 1.0f;
					if(m_Obj[m_b + 3]<1.0f){
						m_Obj[m_b]=0.0f;
					}
					m_o=0;
					while(m_o<=200){
						// Hitting an enemy within 16 units costs the enemy one hit point, scores
						// (type-9)*2 and removes the shot. The m_Obj[m_b] check stops a spent shot
						// from hitting twice.
						if(m_Obj[m_o * 10]>9.0f && m_Obj[m_o * 10]<20.0f && bb_math.g_Abs2(m_Obj[m_o * 10 + 1] * 32.0f + m_Obj[m_o * 10 + 7] - (m_Obj[m_b + 1] * 32.0f + m_Obj[m_b + 7]))<16.0f && bb_math.g_Abs2(m_Obj[m_o * 10 + 2] * 32.0f + m_Obj[m_o * 10 + 8] - (m_Obj[m_b + 2] * 32.0f + m_Obj[m_b + 8]))<16.0f && m_Obj[m_b]>0.0f){
							p_Gimme((int)m_Obj[m_b + 9], (int)((m_Obj[m_o * 10] - 9.0f) * 2.0f), m_Obj[m_o * 10 + 1], m_Obj[m_o * 10 + 2]);
							m_Obj[m_o * 10 + 4] -= 1.0f;
							m_Obj[m_b]=0.0f;
							//PlaySfx
							p_PlaySFX(17, bb_random.g_Rnd2(0.7f, 1.3f), 1.0f, 0.0f);
						}
						m_o += 1;
					}
				}
				// Enemy speed is m_s/5 units per frame: type 10 gives 1, 11 gives 0.2, 12 0.6, 13
				// 2, 14 1.2, 15 1.6.
				if(m_Obj[m_b]>9.0f && m_Obj[m_b]<20.0f){
					// enemy speed by type
					m_s=5;
					if(m_Obj[m_b]==11.0f){
						m_s=1;
					}
					if(m_Obj[m_b]==12.0f){
						m_s=3;
					}
					if(m_Obj[m_b]==13.0f){
						m_s=10;
					}
					if(m_Obj[m_b]==14.0f){
						m_s=6;
					}
					if(m_Obj[m_b]==15.0f){
						m_s=8;
					}
					// Enemy direction codes differ from player facing: 0 up, 1 right, 2 down, 3
					// left.
					if(m_Obj[m_b + 5]==3.0f){
						m_Obj[m_b + 7]=m_Obj[m_b + 7] - m_s / 5.0f;
					}
					if(m_Obj[m_b + 5]==1.0f){
						m_Obj[m_b + 7]=m_Obj[m_b + 7] + m_s / 5.0f;
					}
					if(m_Obj[m_b + 5]==0.0f){
						m_Obj[m_b + 8]=m_Obj[m_b + 8] - m_s / 5.0f;
					}
					if(m_Obj[m_b + 5]==2.0f){
						m_Obj[m_b + 8]=m_Obj[m_b + 8] + m_s / 5.0f;
					}
					// A direction above 9 means "choose again". It is set at spawn and after every
					// cell step. The target is the nearest player by squared cell distance.
					if(m_Obj[m_b + 5]>9.0f){
						int t_minDist = 50000;
						m_p=1;
						while(m_p<=m_plrs){
							m_d=(int)((m_plr[m_p * 100 + 1] - m_Obj[m_b + 1]) * (m_plr[m_p * 100 + 1] - m_Obj[m_b + 1]) + (m_plr[m_p * 100 + 2] - m_Obj[m_b + 2]) * (m_plr[m_p * 100 + 2] - m_Obj[m_b + 2]));
							if(m_d<t_minDist){
								t_minDist=m_d;
								t_cx=(int)m_plr[m_p * 100 + 1];
								t_cy=(int)m_plr[m_p * 100 + 2];
							}
							m_p += 1;
						}
						t_canLeft=1;
						t_canRight=1;
						t_canUp=1;
						t_canDown=1;
						// Open sides use the same door and blast rules as player movement.
						m_x=(int)m_Obj[m_b + 1];
						m_y=(int)m_Obj[m_b + 2];
						m_m=0;
						if(m_x>1 && m_y>1 && m_x<498 && m_y<498){
							m_m=m_map[(m_y * 500 + m_x) * 10];
							m_i=m_map[((m_y - 1) * 500 + m_x) * 10];
							m_k=m_map[((m_y + 1) * 500 + m_x) * 10];
							m_j=m_map[(m_y * 500 + (m_x - 1)) * 10];
							m_l=m_map[(m_y * 500 + (m_x + 1)) * 10];
							m_t=m_map[(m_y * 500 + m_x) * 10 + 1];
							m_g=m_map[((m_y + 1) * 500 + m_x) * 10 + 1];
							m_h=m_map[(m_y * 500 + (m_x + 1)) * 10 + 1];
							if(m_i!=m_m){
								t_canUp=0;
								if(m_t==5){
									t_canUp=1;
								}
								if(m_i!=0 && m_t==7){
									t_canUp=1;
								}
							}
							if(m_k!=m_m){
								t_canDown=0;
								if(m_g==5){
									t_canDown=1;
								}
								if(m_g==7 && m_k!=0){
									t_canDown=1;
								}
							}
							if(m_j!=m_m){
								t_canLeft=0;
								if(m_t==4){
									t_canLeft=1;
								}
								if(m_j!=0 && m_t==7){
									t_canLeft=1;
								}
							}
							if(m_l!=m_m){
								t_canRight=0;
								if(m_h==4){
									t_canRight=1;
								}
								if(m_h==7 && m_l!=0){
									t_canRight=1;
								}
							}
						}
						// When the horizontal gap is the smaller one, the enemy tries to close it
						// first; when the vertical gap is smaller, it tries vertically first.
						if(bb_math.g_Abs2(t_cx - m_Obj[m_b + 1])<bb_math.g_Abs2(t_cy - m_Obj[m_b + 2])){
							if(t_cx<m_Obj[m_b + 1] && t_canLeft==1){
								m_Obj[m_b + 5]=3.0f;
							}
							if(t_cx>m_Obj[m_b + 1] && t_canRight==1){
								m_Obj[m_b + 5]=1.0f;
							}
						}
						if(bb_math.g_Abs2(t_cx - m_Obj[m_b + 1])>bb_math.g_Abs2(t_cy - m_Obj[m_b + 2])){
							if(t_cy<m_Obj[m_b + 2] && t_canUp==1){
								m_Obj[m_b + 5]=0.0f;
							}
							if(t_cy>m_Obj[m_b + 2] && t_canDown==1){
								m_Obj[m_b + 5]=2.0f;
							}
						}
						// Still undecided (equal gaps or blocked): each open direction toward the
						// target is tried in the order left, right, up, down, and the last match
						// wins. If none match, the enemy waits a frame and tries again.
						if(m_Obj[m_b + 5]>9.0f){
							if(t_cx<m_Obj[m_b + 1] && t_canLeft==1){
								m_Obj[m_b + 5]=3.0f;
							}
							if(t_cx>m_Obj[m_b + 1] && t_canRight==1){
								m_Obj[m_b + 5]=1.0f;
							}
							if(t_cy<m_Obj[m_b + 2] && t_canUp==1){
								m_Obj[m_b + 5]=0.0f;
							}
							if(t_cy>m_Obj[m_b + 2] && t_canDown==1){
								m_Obj[m_b + 5]=2.0f;
							}
						}
					}
					// Animation phase cycles 0 to 36 at a random rate and drives the drawing
					// wobble.
					m_Obj[m_b + 3]=(m_Obj[m_b + 3] + bb_random.g_Rnd2(1.5f, 3.5f)) % 36.0f;
					// Enemies change cell at ±32, a full cell, then add 10 to the direction to
					// trigger a new choice.
					if(m_Obj[m_b + 7]<-32.0f){
						m_Obj[m_b + 7]=0.0f;
						m_Obj[m_b + 1]=m_Obj[m_b + 1] - 1.0f;
						m_Obj[m_b + 5]=m_Obj[m_b + 5] + 10.0f;
					}
					if(m_Obj[m_b + 7]>32.0f){
						m_Obj[m_b + 7]=0.0f;
						m_Obj[m_b + 1]=m_Obj[m_b + 1] + 1.0f;
						m_Obj[m_b + 5]=m_Obj[m_b + 5] + 10.0f;
					}
					if(m_Obj[m_b + 8]<-32.0f){
						m_Obj[m_b + 8]=0.0f;
						m_Obj[m_b + 2]=m_Obj[m_b + 2] - 1.0f;
						m_Obj[m_b + 5]=m_Obj[m_b + 5] + 10.0f;
					}
					if(m_Obj[m_b + 8]>32.0f){
						m_Obj[m_b + 8]=0.0f;
						m_Obj[m_b + 2]=m_Obj[m_b + 2] + 1.0f;
						m_Obj[m_b + 5]=m_Obj[m_b + 5] + 10.0f;
					}
					m_x=(int)m_Obj[m_b + 1];
					m_y=(int)m_Obj[m_b + 2];
					// Enemies leaving the inner map are removed.
					if(m_x<2 || m_y<2 || m_x>497 || m_y>497){
						m_Obj[m_b]=0.0f;
					}
					// An enemy whose cell is in room 0 is removed.
					if(m_map[(m_y * 500 + m_x) * 10]==0){
						m_Obj[m_b]=0.0f;
					}
					// Hit points run out from shots, which counts as a kill.
					if(m_Obj[m_b + 4]<1.0f){
						m_Obj[m_b]=0.0f;
						m_EnemyGot += 1;
					}
				}
			}
			m_a += 1;
		}
		// level ends when both player sprites meet
		m_a=(int)(m_plr[101] * 32.0f + m_plr[103] - m_scrx);
		m_b=(int)(m_plr[102] * 32.0f + m_plr[104] - m_scry);
		m_c=(int)(m_plr[201] * 32.0f + m_plr[203] - m_scrx);
		m_d=(int)(m_plr[202] * 32.0f + m_plr[204] - m_scry);
		// Both positions are relative to the same scroll, so this compares world pixels: within 16
		// on both axes. In single player the level's scores are recorded, with a percentage of 100
		// when nothing of that kind spawned; 3 of 4 enemies gives 75.
		if(bb_math.g_Abs(m_a - m_c)<16 && bb_math.g_Abs(m_b - m_d)<16 && m_EndofGame==0){
			if(m_plrs==1){
				m_LevScore[m_LevelSelect * 10]=(int)m_plr[125];
				m_LevScore[m_LevelSelect * 10 + 1]=m_KeysUsed;
				m_LevScore[m_LevelSelect * 10 + 2]=m_KeysGot;
				m_LevScore[m_LevelSelect * 10 + 3]=m_TNTUsed;
				m_LevScore[m_LevelSelect * 10 + 4]=m_TNTGot;
				m_LevScore[m_LevelSelect * 10 + 5]=m_SpellsUsed;
				m_LevScore[m_LevelSelect * 10 + 6]=m_SpellsGot;
				if(m_EnemySpawned>0){
					m_LevScore[m_LevelSelect * 10 + 7]=m_EnemyGot * 100 / m_EnemySpawned;
				}
				if(m_EnemySpawned==0){
					m_LevScore[m_LevelSelect * 10 + 7]=100;
				}
				if(m_RoomsSpawned>0){
					m_LevScore[m_LevelSelect * 10 + 8]=m_RoomsGot * 100 / m_RoomsSpawned;
				}
				if(m_RoomsSpawned==0){
					m_LevScore[m_LevelSelect * 10 + 8]=100;
				}
				if(m_ItemsSpawned>0){
					m_LevScore[m_LevelSelect * 10 + 9]=m_ItemsGot * 100 / m_ItemsSpawned;
				}
				if(m_ItemsSpawned==0){
					m_LevScore[m_LevelSelect * 10 + 9]=100;
				}
			}
			//PlaySfx
			p_PlaySFX(5, 1.0f, 1.0f, 0.0f);
			// Moves level select on, so the menu offers the next level after the game over
			// sequence.
			m_LevelSelect += 1;
			m_EndofGame=1;
			m_LevelEnd=1;
		}
		// Drives the timed hazards' phases.
		m_RoomCycle += 1.0f;
		// A player's +23 counter falling below 0 ends the game with that player's caption code.
		if(m_plr[123]<0.0f && m_EndofGame==0){
			m_EndofGame=1;
			m_LevelEnd=-1;
		}
		if(m_plr[223]<0.0f && m_EndofGame==0){
			m_EndofGame=1;
			m_LevelEnd=-2;
		}
		if(m_horrortrigger>0){
			m_horrortrigger -= 1;
		}
		if(m_horrortrigger<0){
			m_horrortrigger=0;
		}
		// The shown score moves a sixth of the gap per frame and snaps once within 6.
		m_ShowScore-=(m_ShowScore - m_Score) / 6;
		if(bb_math.g_Abs(m_ShowScore - m_Score)<6){
			m_ShowScore=m_Score;
		}
		p_ResetDraw();
		p_SetCol(100.0f, 255.0f, 100.0f, 0.8f);
		p_SetSize(2.0f, -3717.0f);
		return 0;
	}
	/**
	 * Like p_MouseIn but with the box centred on (t_fx,t_fy).
	 */
	public final int p_MouseIn_Centered(float t_fx,float t_fy,float t_fw,float t_fh){
		int t_fo=0;
		for(int t_fn=0;t_fn<=9;++t_fn){
			if(m_td[t_fn]!=0 && m_tx[t_fn]>t_fx-t_fw*0.5f && m_ty[t_fn]>t_fy-t_fh*0.5f){
				if(m_tx[t_fn]<t_fw*0.5f+t_fx && m_ty[t_fn]<t_fh*0.5f+t_fy){
					t_fo=1;
				}
			}
		}
		return t_fo;
	}
	/**
	 * Pause panel, drawn over the frozen game. It slides in and out and offers resume, quit and
	 * options through taps or key focus.
	 */
	public final int p_PauseMenu(){
		p_ResetDraw();
		// Dimming follows the panel's position: at m_PausedIn 240 on a 480-high screen the alpha
		// is 240/384 = 0.625.
		p_SetCol(0.0f,0.0f,0.0f,bb_math.g_Abs(m_PausedIn)/(bb_.g_jscrh*0.8f));
		p_Rect(0.0f,0.0f,bb_.g_jscrw,bb_.g_jscrh);
		// Slides 24 units per frame; from -64 to the middle of a 480-high screen takes about 13
		// frames.
		if(m_PausedMove==1 && m_PausedIn<bb_.g_jscrh/2.0f){
			m_PausedIn+=24;
		}
		if(m_PausedMove==-1 && m_PausedIn>-64){
			m_PausedIn-=24;
		}
		// Once slid out past -32 the game unpauses, so closing finishes its animation first.
		if(m_PausedMove==-1 && m_PausedIn<-32){
			m_Paused=0;
		}
		p_ResetDraw();
		if(m_Orientation==1){
			p_SetCol(255.0f,255.0f,10.0f,0.6f);
			p_Rect(bb_.g_jscrw/2.0f-128.0f,(float)(m_PausedIn-64),256.0f,8.0f);
			p_SetCol(255.0f,150.0f,10.0f,0.7f);
			p_Rect(bb_.g_jscrw/2.0f-140.0f,(float)(m_PausedIn-52),280.0f,104.0f);
			p_SetCol(10.0f,150.0f,255.0f,0.6f);
			p_Rect(bb_.g_jscrw/2.0f-128.0f,(float)(m_PausedIn+56),256.0f,8.0f);
		}
		if(m_Orientation==0){
			p_SetCol(255.0f,255.0f,10.0f,0.6f);
			p_Rect(bb_.g_jscrw/2.0f-96.0f,(float)(m_PausedIn-92),192.0f,8.0f);
			p_SetCol(255.0f,150.0f,10.0f,0.7f);
			p_Rect(bb_.g_jscrw/2.0f-128.0f,(float)(m_PausedIn-80),256.0f,160.0f);
			p_SetCol(10.0f,150.0f,255.0f,0.6f);
			p_Rect(bb_.g_jscrw/2.0f-96.0f,(float)(m_PausedIn+84),192.0f,8.0f);
		}
		if(bb_.g_isOuya==1){
			p_ResetDraw();
			p_SetSize(2.0f,-3717.0f);
			p_Text(bb_.g_jscrw/2.0f,(float)(m_PausedIn-150),"L1 <      Overscan      > R1",1.0f,1.0f,0);
			p_SetCol(0.0f,128.0f,255.0f,0.5f);
			p_SetSize(1.0f,-3717.0f);
			p_Rect(bb_.g_jscrw/2.0f-128.0f,(float)(m_PausedIn-154),256.0f,9.0f);
			p_SetCol(255.0f,255.0f,0.0f,0.75f);
			p_Rect(bb_.g_jscrw/2.0f-132.0f+(float)(m_Set[14])*2.67f,(float)(m_PausedIn-158),8.0f,16.0f);
			// Tapping the overscan bar flips between 1 and 96. From 64 the first test sets 1 and
			// the second, still reading the old 64, leaves it; from 1 only the second test fires,
			// giving 96.
			if(p_MouseIn_Centered(bb_.g_jscrw/2.0f,(float)(m_PausedIn-158),256.0f,16.0f)!=0 && m_mdis==0){
				m_mdis=1;
				p_PlaySFX(98,1.0f,1.0f,0.0f);
				if(bb_.g_overscan>1.0f){
					m_Set[14]=1;
				}
				if(bb_.g_overscan<32.0f){
					m_Set[14]=96;
				}
			}
			// Actions 14 and 15 step overscan by 16 within 1 to 96, for example 1 to 17. The value
			// applies immediately through bb_.g_overscan.
			if(p_PlayKeyAll(14,1)!=0 && m_kdis==0 && m_Set[14]>0){
				m_Set[14]-=16;
				m_kdis=1;
			}
			if(p_PlayKeyAll(15,1)!=0 && m_kdis==0 && m_Set[14]<96){
				m_Set[14]+=16;
				m_kdis=1;
			}
			if(m_Set[14]<1){
				m_Set[14]=1;
			}
			if(m_Set[14]>96){
				m_Set[14]=96;
			}
			bb_.g_overscan=(float)(m_Set[14]);
		}
		p_SetSize(2.0f,-3717.0f);
		p_SetCol(50.0f,50.0f,250.0f,1.0f);
		// Resume starts the slide out; m_Paused clears when p_PauseMenu sees it below -32.
		if(p_Button(97,bb_.g_jscrw/2.0f,(float)(m_PausedIn),3)!=0 && m_mdis==0){
			m_Paused=1;
			m_PausedMove=-1;
			m_mdis=1;
			p_PlaySFX(98,1.0f,0.5f,0.0f);
		}
		// Key focus: m_PausedMenu 0 resume, -1 quit, 1 options; confirm acts on the focused item
		// and the directions move focus.
		if(m_PausedMenu==0){
			p_SetSize(2.5f,-3717.0f);
			p_SetCol(255.0f,255.0f,100.0f,1.0f);
			p_DrawImg(97,bb_.g_jscrw/2.0f,(float)(m_PausedIn),6.0f);
			if(p_PlayKeyAll(10,1)!=0 && m_kdis==0){
				m_Paused=1;
				m_PausedMove=-1;
				m_kdis=1;
				p_PlaySFX(98,1.0f,0.5f,0.0f);
			}
			if((p_PlayKeyAll(3,1)!=0 || p_PlayKeyAll(0,1)!=0) && m_kdis==0){
				m_PausedMenu=-1;
				m_kdis=1;
				p_PlaySFX(98,0.8f,0.5f,0.0f);
			}
			if(p_PlayKeyAll(5,1)!=0 && m_kdis==0){
				m_PausedMenu=1;
				m_kdis=1;
				p_PlaySFX(98,1.2f,0.5f,0.0f);
			}
		}
		p_SetSize(2.0f,-3717.0f);
		p_SetCol(255.0f,50.0f,50.0f,1.0f);
		m_x=(int)(bb_.g_jscrw/2.0f-140.0f);
		m_y=m_PausedIn-64;
		if(m_Orientation==0){
			m_x=(int)(bb_.g_jscrw/2.0f-96.0f);
			m_y=m_PausedIn-96;
		}
		// Quit hides the panel at once and ends the game. p_GameOver then plays its sequence and
		// returns to the menu through mode 2.
		if(p_Button(97,(float)(m_x),(float)(m_y),1)!=0 && m_mdis==0){
			m_Paused=0;
			m_PausedMove=-1;
			m_PausedIn=-64;
			m_EndofGame=1;
			m_mdis=1;
			p_PlaySFX(98,0.5f,0.5f,0.0f);
		}
		if(m_PausedMenu==-1){
			p_SetSize(2.5f,-3717.0f);
			p_SetCol(255.0f,255.0f,100.0f,1.0f);
			p_DrawImg(97,(float)(m_x),(float)(m_y),6.0f);
			if(p_PlayKeyAll(10,1)!=0 && m_kdis==0){
				m_Paused=0;
				m_PausedMove=-1;
				m_PausedIn=-64;
				m_EndofGame=1;
				m_mdis=1;
				m_kdis=1;
				p_PlaySFX(98,0.5f,0.5f,0.0f);
			}
			if((p_PlayKeyAll(5,1)!=0 || p_PlayKeyAll(8,1)!=0) && m_kdis==0){
				m_PausedMenu=0;
				m_kdis=1;
				p_PlaySFX(98,0.8f,0.5f,0.0f);
			}
		}
		p_SetSize(1.0f,-3717.0f);
		p_SetCol(255.0f,255.0f,255.0f,1.0f);
		m_x=(int)(bb_.g_jscrw/2.0f+140.0f);
		m_y=m_PausedIn-64;
		if(m_Orientation==0){
			m_x=(int)(bb_.g_jscrw/2.0f+96.0f);
			m_y=m_PausedIn-96;
		}
		// The cog keeps spinning only while the options panel is closed.
		if(m_OptionsOn==0){
			m_CogSpin+=0.2f;
		}
		p_SetRot(0.0f-m_CogSpin*0.66f);
		p_DrawImg(95,(float)(m_x),(float)(m_y),8.0f);
		p_SetRot(m_CogSpin*0.33f);
		p_DrawImg(95,(float)(m_x),(float)(m_y),9.0f);
		if(p_Button(95,(float)(m_x),(float)(m_y),10)!=0 && m_mdis==0){
			m_OptionsOn=1;
			m_mdis=1;
			p_PlaySFX(99,1.0f,1.0f,0.0f);
		}
		if(m_PausedMenu==1){
			p_SetSize(2.5f,-3717.0f);
			p_SetCol(255.0f,255.0f,100.0f,1.0f);
			p_DrawImg(97,(float)(m_x),(float)(m_y),6.0f);
			if(p_PlayKeyAll(10,1)!=0 && m_kdis==0){
				m_OptionsOn=1;
				m_kdis=1;
				p_PlaySFX(98,1.0f,0.5f,0.0f);
			}
			if((p_PlayKeyAll(3,1)!=0 || p_PlayKeyAll(8,1)!=0) && m_kdis==0){
				m_PausedMenu=0;
				m_kdis=1;
				p_PlaySFX(98,0.8f,0.5f,0.0f);
			}
		}
		// Back closes the panel as resume does.
		if(p_PlayKeyAll(99,1)!=0 && m_kdis==0){
			m_kdis=1;
			m_Paused=1;
			m_PausedMove=-1;
			p_PlaySFX(98,1.0f,0.5f,0.0f);
		}
		return 0;
	}
	/**
	 * Pause input during play, run after p_Game each frame. Back, or action 13 with bb_.g_isOuya
	 * set, opens the panel, as does the small corner button.
	 */
	public final int p_InGame(){
		p_ResetDraw();
		// Holding the menu art off screen means it slides in afresh when play returns to the menu.
		m_MenuIn=-32;
		if(((p_PlayKeyAll(99,1)!=0) || ((p_PlayKeyAll(13,1)!=0) && bb_.g_isOuya==1)) && m_Paused==0 && m_kdis==0){
			m_kdis=1;
			m_Paused=1;
			m_PausedMove=1;
			m_PausedMenu=0;
			p_PlaySFX(98,1.0f,0.5f,0.0f);
		}
		if(p_Button(97,16.0f,16.0f,0)!=0 && m_Paused==0){
			m_Paused=1;
			m_PausedMove=1;
			m_mdis=1;
			m_PausedMenu=0;
			p_PlaySFX(98,1.0f,0.5f,0.0f);
		}
		if(m_Paused==1){
			p_PauseMenu();
		}
		return 0;
	}
	/**
	 * Clears the first 500 floats of m_plr, which covers blocks 0 to 4, the players and the spare
	 * start positions.
	 */
	public final int p_ResetPlayers(){
		m_n=0;
		while(m_n<=499){
			m_plr[m_n]=0.0f;
			m_n+=1;
		}
		// Both players start at facing code 3, the code for moving down.
		m_plr[105]=3.0f;
		m_plr[205]=3.0f;
		return 0;
	}
	/**
	 * Counts from 1 to 499 replace the star count; other values keep it. Stars get a random frame,
	 * position slightly beyond the screen, speed, angle and spin.
	 */
	public final int p_ResetStars(int t_newfigure){
		if(t_newfigure>0 && t_newfigure<500){
			m_MostStars=t_newfigure;
		}
		int t_astar=0;
		for(t_astar=0;t_astar<=m_MostStars;++t_astar){
			m_Star[t_astar*10]=p_Rand(0.0f,255.0f);
			m_Star[t_astar*10+1]=bb_random.g_Rnd2(-8.0f,bb_.g_jscrw+8.0f);
			m_Star[t_astar*10+2]=bb_random.g_Rnd2(-8.0f,bb_.g_jscrh+8.0f);
			m_Star[t_astar*10+3]=bb_random.g_Rnd2(0.2f,0.8f);
			m_Star[t_astar*10+5]=bb_random.g_Rnd2(0.0f,360.0f);
			m_Star[t_astar*10+6]=bb_random.g_Rnd2(-0.5f,0.5f);
		}
		return 0;
	}
	/**
	 * Only the type field is cleared, which is enough to free each slot.
	 */
	public final int p_ResetParticles(int t_newfigure){
		if(t_newfigure>0 && t_newfigure<500){
			m_MostParticles=t_newfigure;
		}
		int t_apart=0;
		for(t_apart=0;t_apart<=m_MostParticles;++t_apart){
			m_Part[t_apart*10]=0.0f;
		}
		return 0;
	}
	/**
	 * Tries up to 51 random half-sizes of 2 to 5 cells. A size fits only if the room plus a
	 * one-cell margin holds no room cells; corridor cells (negative) do not block. Returns 1 and
	 * fills the room with a new id and random shades, or 2 on giving up. Half-sizes 3 and 2 make a
	 * 7x5 room, checked over 9x7.
	 */
	public final int p_AddRoom(int t_fx,int t_fy){
		int t_tries=0;
		int t_clean=0;
		int t_fin=0;
		do{
			t_clean=1;
			// There is no bounds check; p_BuildMap keeps centres roughly 50 to 450 from the edges.
			m_w=p_Rand(2.0f,5.0f);
			m_h=p_Rand(2.0f,5.0f);
			for(m_x=t_fx-(m_w+1);m_x<=m_w+1+t_fx;++m_x){
				for(m_y=t_fy-(m_h+1);m_y<=m_h+1+t_fy;++m_y){
					if(m_map[(m_y*500+m_x)*10]>0){
						t_clean=0;
					}
				}
			}
			t_tries+=1;
			if(t_clean==1){
				t_fin=1;
			}
			if(t_tries>50 && t_fin==0){
				t_fin=2;
			}
		}while(!(t_fin!=0));
		if(t_fin==1){
			m_BuiltRooms+=1;
			for(m_x=t_fx-m_w;m_x<=m_w+t_fx;++m_x){
				for(m_y=t_fy-m_h;m_y<=m_h+t_fy;++m_y){
					m_map[(m_y*500+m_x)*10]=m_BuiltRooms;
					m_map[(m_y*500+m_x)*10+7]=(int)(bb_random.g_Rnd2(80.0f,100.0f));
				}
			}
		}
		return t_fin;
	}
	/**
	 * Generates a level. A random walk places rooms joined by corridors, doors are cut between
	 * corridors and rooms, then items, hazards and enemy markers are scattered. The seed depends
	 * only on the level number, so a level's layout is the same each time.
	 */
	public final int p_BuildMap(int t_rooms){
		int t_wx = 0;
		int t_wy = 0;
		int t_bx = 0;
		int t_by = 0;
		int t_did = 0;
		int t_BuiltDoors = 0;
		int t_firsttnt = 0;
		int t_plop1 = 0;													// Plop values used for correcting player position
		int t_plop2 = 0;
		int t_Tries = 0;
		m_RoomCycle = 0;
		// Levels above 2 use double the level number as the seed: level 5 uses 10, seeded as 11,
		// 12 and so on through the phases.
		int t_LevelSeed = m_Level;
		if(m_Level>2) t_LevelSeed += m_Level;
		m_LevelEnd = 0;
		m_KeysUsed = 0;
		m_TNTUsed = 0;
		m_SpellsUsed = 0;
		m_KeysGot = 0;
		m_TNTGot = 0;
		m_SpellsGot = 0;
		m_RoomsSpawned = 0;
		m_EnemySpawned = 0;
		m_ItemsSpawned = 0;
		m_RoomsGot = 0;
		m_EnemyGot = 0;
		m_ItemsGot = 0;
		t_plop1 = 0;
		t_plop2 = 0;
		p_ResetStars(100);
		p_ResetParticles(250);
		// Room attempts are rooms * difficulty * 2. p_LoadGame passes the level number with
		// difficulty 1, so level 10 gets 20 attempts, level 1 gets 2, and two-player levels (1024
		// and up) hit the 2400 cap.
		int t_attempts = (t_rooms * (m_Difficulty * 2));							// Set the number of room attempts
		if(m_Level==1) t_attempts = 2;
		if(t_attempts>2400) t_attempts = 2400;
		// The clock seed is replaced on the next line, so the layout does not depend on time.
		bb_random.g_Seed = bb_app.g_Millisecs();
		bb_random.g_Seed = t_LevelSeed+1;
		// Each phase reseeds and draws ten throwaway numbers before using the generator.
		for(m_n = 1;m_n<=10;m_n += 1){														// Random cycle for varied results
			m_r = (int)bb_random.g_Rnd2(0,10);
		}
		for(m_x = 0;m_x<=499;m_x += 1){													// Clear Map	
			for(m_y = 0;m_y<=499;m_y += 1){
				for(m_n = 0;m_n<=9;m_n += 1){
					m_map[(m_y * 500 + m_x) * 10 + m_n] = 0;
				}
			}
		}
		for(m_n = 0;m_n<=24000;m_n += 1){														// Clear Rooms Database
				m_Room[m_n] = 0;
		}
		m_BuiltRooms = 0;
		bb_random.g_Seed = t_LevelSeed+2;
		for(m_n = 1;m_n<=10;m_n += 1){														// Random cycle for varied results
			m_r = (int)bb_random.g_Rnd2(0,10);
		}
		t_bx = p_Rand(100.0f,400.0f);
		t_by = p_Rand(100.0f,400.0f);
		// The walk picks a direction, a step of 7 to 14 cells and a side drift of -3 to 3. Near an
		// edge it turns back, and outside 50 to 450 it is pushed inward by 5 to 12.
		for(m_r = 1;m_r<=t_attempts;m_r += 1){															// Generate Rooms - Primary store for input to path drawing building
			m_d = p_Rand(0.0f,3.0f);
			m_c = p_Rand(7.0f,14.0f);
			m_b = p_Rand(-3.0f,3.0f);
			if((t_bx)<30 && m_d == 1) m_d = 0;
			if((t_bx)>470 && m_d == 0) m_d = 1;
			if((t_by)<30 && m_d == 3) m_d = 2;
			if((t_by)>470 && m_d == 2) m_d = 3;
			if(m_d == 0){														// Move Right
				t_bx += m_c;
				t_by += m_b;
			}
			if(m_d == 1){														// Move Left
				t_bx -= m_c;
				t_by += m_b;
			}
			if(m_d == 2){														// Move Down
				t_by += m_c;
				t_bx += m_b;
			}
			if(m_d == 3){														// Move Up
				t_by -= m_c;
				t_bx += m_b;
			}
			if((t_bx)<50) t_bx += p_Rand(5.0f,12.0f);								// Keep Rooms within map boundary
			if((t_bx)>450) t_bx -= p_Rand(5.0f,12.0f);
			if((t_by)<50) t_by += p_Rand(5.0f,12.0f);
			if((t_by)>450) t_by -= p_Rand(5.0f,12.0f);
			t_did = p_AddRoom(t_bx,t_by);										// Add the Room
			// Player 1 starts in the newest room built and player 2 in the first. Each room has a
			// 1 in 5 chance of being kept as a spare start in blocks 3 and 4.
			if(t_did == 1 && m_BuiltRooms<2400){
				m_plr[101] = t_bx;												// Player 1 starts at the latest built room
				m_plr[102] = t_by;
				m_plr[111] = m_BuiltRooms;
				if(m_BuiltRooms == 1){
					m_plr[201] = t_bx;												// Player 2 starts at room 1
					m_plr[202] = t_by;
					m_plr[211] = m_BuiltRooms;
				}
				if(bb_random.g_Rnd2(0,5)<1){ t_plop1 = 1;						// Remember an alternative start position
					m_plr[301] = t_bx;
					m_plr[302] = t_by;
					m_plr[311] = m_BuiltRooms;
				}
				if(bb_random.g_Rnd2(0,5)>4){ t_plop2 = 1;						// Remember a second alternative start position
					m_plr[401] = t_bx;
					m_plr[402] = t_by;
					m_plr[411] = m_BuiltRooms;
				}
				m_Room[m_BuiltRooms * 10 + 8] = t_bx;							// Store x position
				m_Room[m_BuiltRooms * 10 + 9] = t_by;							// Store y position
				// Random tile variant 1 to 63 for the room's floor frames.
				m_Room[m_BuiltRooms * 10] = p_Rand(1.0f,63.0f);					// Store a random value for the room
				// The corridor is the whole rectangle spanning the two latest room centres,
				// widened by 0 to 2 cells. Solid cells in it get the negative id of the new room;
				// existing room cells are only reshaded.
				if(m_BuiltRooms>1){												// When more than one room exists draw a path between the last two.
					m_t = (int)bb_random.g_Rnd2(0,2.9f);
					m_a = t_bx;
					m_b = t_wx;
					if(m_b<m_a){
						m_a = t_wx;
						m_b = t_bx;
					}
					m_c = t_by;
					m_d = t_wy;
					if(m_d<m_c){
						m_c = t_wy;
						m_d = t_by;
					}
					m_a -= m_t;
					m_b += m_t;
					m_c -= m_t;
					m_d += m_t;
					for(m_x = m_a;m_x<=m_b;m_x += 1){
						for(m_y = m_c;m_y<=m_d;m_y += 1){
							m_ID = (m_y * 500 + m_x) * 10;
							if(m_map[m_ID] == 0){
								m_map[m_ID] = -m_BuiltRooms;
							}
							m_map[m_ID + 7] = (int)bb_random.g_Rnd2(80,100);	// Random shade value
						}
					}
				}
				t_wx = t_bx;
				t_wy = t_by;
			}
			// A failed room puts the walk back at the last built room.
			if(t_did!=1){
				t_bx = t_wx;
				t_by = t_wy;
			}
		}		
		// Starts swap with spare ones only when more than sqrt(2000) ≈ 45 cells away from the
		// other player's start, each on a 50% chance, which keeps the two apart.
		m_d = (int)((m_plr[201]-m_plr[301])*(m_plr[201]-m_plr[301])+(m_plr[202]-m_plr[302])*(m_plr[202]-m_plr[302]));
		if(t_plop1==1 && bb_random.g_Rnd2(0,2)<1 && m_d>2000){
			m_plr[101] = m_plr[301];				
			m_plr[102] = m_plr[302];
			m_plr[111] = m_plr[311];
		}
		m_d = (int)((m_plr[101]-m_plr[401])*(m_plr[101]-m_plr[401])+(m_plr[102]-m_plr[402])*(m_plr[102]-m_plr[402]));
		if(t_plop2==1 && bb_random.g_Rnd2(0,2)<1 && m_d>2000){
			m_plr[201] = m_plr[401];				
			m_plr[202] = m_plr[402];
			m_plr[211] = m_plr[411];
		}	
		m_d = (int)((m_plr[201]-m_plr[401])*(m_plr[201]-m_plr[401])+(m_plr[202]-m_plr[402])*(m_plr[202]-m_plr[402]));
		if(t_plop2==1 && bb_random.g_Rnd2(0,2)<1 && m_d>2000){
			m_plr[101] = m_plr[401];				
			m_plr[102] = m_plr[402];
			m_plr[111] = m_plr[411];
		}
		m_d = (int)((m_plr[101]-m_plr[301])*(m_plr[101]-m_plr[301])+(m_plr[102]-m_plr[302])*(m_plr[102]-m_plr[302]));
		if(t_plop1==1 && bb_random.g_Rnd2(0,2)<1 && m_d>2000){
			m_plr[201] = m_plr[301];				
			m_plr[202] = m_plr[302];
			m_plr[211] = m_plr[311];
		}
		bb_std_lang.print(("Dungeon - Room Phase Complete : Rooms "+String.valueOf(m_BuiltRooms)));	
		m_RoomsSpawned = m_BuiltRooms;
		bb_random.g_Seed = t_LevelSeed+3;
		for(m_n = 1;m_n<=10;m_n += 1){						// Random cycle for varied results
			m_r = (int)bb_random.g_Rnd2(0,10);
		}
		t_BuiltDoors = 0;
		// Door pass, run 16 times with a fresh seed each time so later passes can claim doors
		// earlier ones skipped.
		for(m_d = 1;m_d<=16;m_d += 1){			// Build Doors			
			for(m_x = 1;m_x<=498;m_x += 1){
				for(m_y = 1;m_y<=498;m_y += 1){
					// Any cell whose room id differs from the cell right or below gets edge code
					// 1, a plain wall, if no code is set.
					if(m_map[(m_y * 500 + m_x) * 10]!=m_map[(m_y * 500 + (m_x+1)) * 10]){
						if(m_map[(m_y * 500 + m_x) * 10+1]==0) m_map[(m_y * 500 + m_x) * 10+1] = 1;
					}
					if(m_map[(m_y * 500 + m_x) * 10]!=m_map[((m_y+1) * 500 + m_x) * 10]){
						if(m_map[(m_y * 500 + m_x) * 10+1]==0) m_map[(m_y * 500 + m_x) * 10+1] = 1;					
					}
					// A corridor cell beside a room cell may become a door: a 1 in 3 chance, only
					// if that room has no door from this corridor yet and has one of its four door
					// slots free. The last free slot found is used, so slots fill from 4 down.
					if(m_map[(m_y * 500 + m_x) * 10]<0 && m_map[(m_y * 500 + (m_x+1)) * 10]>0){
						m_r = m_map[(m_y * 500 + (m_x+1)) * 10];										// Assign Room ID
						m_c = m_map[(m_y * 500 + m_x) * 10];											// Assign Trail ID
						m_b = 1;																			// Approves door claiming
						m_z = 0;
						for(m_n = 1;m_n<=4;m_n += 1){											// Search through room to assess whether trail already has door, and if there is any free door space
							if(m_Room[m_r * 10 + m_n]==m_c) m_b = 0;
							if(m_Room[m_r * 10 + m_n]==0) m_z = m_n;
						}
						// A door east of the corridor is the room cell's left edge, so the code 2
						// goes on the room cell.
						if(bb_random.g_Rnd2(0,3)<1 && m_b==1 && m_z>0){					// Claim Door
							m_Room[m_r * 10 + m_z] = m_c;									// Add door
							m_map[(m_y * 500 + (m_x+1)) * 10+1] = 2;											// Add door to map
							t_BuiltDoors += 1;
						}
					}
					// A room below the corridor gets code 3 on its top edge, which is the room
					// cell's own code.
					if(m_map[(m_y * 500 + m_x) * 10]<0 && m_map[((m_y+1) * 500 + m_x) * 10]>0){
						m_r = m_map[((m_y+1) * 500 + m_x) * 10];										// Assign Room ID
						m_c = m_map[(m_y * 500 + m_x) * 10];											// Assign Trail ID
						m_b = 1;																			// Approves door claiming
						m_z = 0;
						for(m_n = 1;m_n<=4;m_n += 1){											// Search through room to assess whether trail already has door, and if there is any free door space
							if(m_Room[m_r * 10 + m_n]==m_c) m_b = 0;
							if(m_Room[m_r * 10 + m_n]==0) m_z = m_n;
						}
						if(bb_random.g_Rnd2(0,3)<1 && m_b==1 && m_z>0){					// Claim Door
							m_Room[m_r * 10 + m_z] = m_c;									// Add door
							m_map[((m_y+1) * 500 + m_x) * 10+1] = 3;											// Add door to map
							t_BuiltDoors += 1;
						}
					}
					// A room to the west shares the corridor cell's left edge, so the corridor
					// cell gets the code.
					if(m_map[(m_y * 500 + m_x) * 10]<0 && m_map[(m_y * 500 + (m_x-1)) * 10]>0){
						m_r = m_map[(m_y * 500 + (m_x-1)) * 10];										// Assign Room ID
						m_c = m_map[(m_y * 500 + m_x) * 10];											// Assign Trail ID
						m_b = 1;																			// Approves door claiming
						m_z = 0;
						for(m_n = 1;m_n<=4;m_n += 1){											// Search through room to assess whether trail already has door, and if there is any free door space
							if(m_Room[m_r * 10 + m_n]==m_c) m_b = 0;
							if(m_Room[m_r * 10 + m_n]==0) m_z = m_n;
						}
						if(bb_random.g_Rnd2(0,3)<1 && m_b==1 && m_z>0){					// Claim Door
							m_Room[m_r * 10 + m_z] = m_c;									// Add door
							m_map[(m_y * 500 + m_x) * 10+1]= 2;													// Add door to map
							t_BuiltDoors += 1;
						}
					}
					// A room above shares the corridor cell's top edge.
					if(m_map[(m_y * 500 + m_x) * 10]<0 && m_map[((m_y-1) * 500 + m_x) * 10]>0){
						m_r = m_map[((m_y-1) * 500 + m_x) * 10];										// Assign Room ID
						m_c = m_map[(m_y * 500 + m_x) * 10];											// Assign Trail ID
						m_b = 1;																			// Approves door claiming
						m_z = 0;
						for(m_n = 1;m_n<=4;m_n += 1){											// Search through room to assess whether trail already has door, and if there is any free door space
							if(m_Room[m_r * 10 + m_n]==m_c) m_b = 0;
							if(m_Room[m_r * 10 + m_n]==0) m_z = m_n;
						}
						if(bb_random.g_Rnd2(0,3)<1 && m_b==1 && m_z>0){					// Claim Door
							m_Room[m_r * 10 + m_z] = m_c;									// Add door
							m_map[(m_y * 500 + m_x) * 10+1] = 3;												// Add door to map
							t_BuiltDoors += 1;
						}
					}
				}
			}
			bb_random.g_Seed = m_d+5+t_LevelSeed;
			for(m_n = 1;m_n<=10;m_n += 1){											// Cycle for varied results
				m_r = (int)bb_random.g_Rnd2(0,10);
			}
		}
		bb_std_lang.print(("Dungeon - Door Phase Complete : Doors "+String.valueOf(t_BuiltDoors)));	
		bb_random.g_Seed = t_LevelSeed+26;
		for(m_n = 1;m_n<=10;m_n += 1){														// Random cycle for varied results
			m_r = (int)bb_random.g_Rnd2(0,10);
		}
		// All corridors become one id, -1, so in play every corridor counts as one region and
		// moving along corridors is never blocked.
		for(m_x = 0;m_x<=499;m_x += 1){													// Flatten Corridors	
			for(m_y = 0;m_y<=499;m_y += 1){
				if(m_map[(m_y * 500 + m_x) * 10]<0) m_map[(m_y * 500 + m_x) * 10] = -1;
			}
		}
		bb_std_lang.print("Flattened Corridors");
		t_BuiltDoors = 0;
		t_firsttnt = 0;
		bb_random.g_Seed = t_LevelSeed+32;
		for(m_n = 1;m_n<=10;m_n += 1){														// Random cycle for varied results
			m_r = (int)bb_random.g_Rnd2(0,10);
		}
		// BuiltRooms*8+1 placement attempts.
		for(m_n = 0;m_n<=(m_BuiltRooms*8);m_n += 1){														// Place Items in rooms
			t_Tries = 0;
			// A spot within 12 cells of a random room's centre is accepted if it is not solid, not
			// within 12 cells of either start, has no door in its 3x3 neighbourhood and holds no
			// item. Random room indexes come from the truncated Rnd2, so m_BuiltRooms itself may
			// never be picked.
			while(true){															// Try up to six random spots; t_Tries becomes 10 when a free spot is found
				m_f = 1;
				m_r = (int)bb_random.g_Rnd2(1,m_BuiltRooms);
				m_x = (int)(m_Room[m_r * 10 + 8]+bb_random.g_Rnd2(-12,12));
				m_y = (int)(m_Room[m_r * 10 + 9]+bb_random.g_Rnd2(-12,12));
				if(m_map[(m_y * 500 + m_x) * 10]==0) m_f = 0;
				if(bb_math.g_Abs2((m_x)-m_plr[101])<12 && bb_math.g_Abs2((m_y)-m_plr[102])<12) m_f = 0;
				if(bb_math.g_Abs2((m_x)-m_plr[201])<12 && bb_math.g_Abs2((m_y)-m_plr[202])<12) m_f = 0;
				for(m_e = m_x-1;m_e<=m_x+1;m_e += 1){								
					for(m_g = m_y-1;m_g<=m_y+1;m_g += 1){
						if(m_map[(m_g * 500 + m_e) * 10+1]>1) m_f = 0;						// No door next to the item
					}
				}
				if(m_map[(m_y * 500 + m_x) * 10+3]>0) m_f = 0;
				t_Tries += 1;
				if(m_f==1) t_Tries = 10;
				if((t_Tries)>5 || (t_Tries)==10) break;
			}
			// Base type 0 to 5 (only an exact -1 gives -1). Then there is a 1 in 2 chance of an
			// enemy 6 to 11, 1.5 in 50 of type 13 and 1.5 in 35 of type 12. Type 5 survives only
			// in the roughly 8% of cases where m_q is below 4.
			if(t_Tries==10){														// Item Types
				m_t = (int)bb_random.g_Rnd2(-1,5.9f);		
				m_q = (int)bb_random.g_Rnd2(0,50);
				if(m_q<4) m_t = 5;	
				if(m_q>3 && m_t==5) m_t = 1;	
				if(bb_random.g_Rnd2(0,3)<1.5f) m_t = (int)bb_random.g_Rnd2(6,11.9f);	// A chance of generating an enemy
				if(bb_random.g_Rnd2(0,50)<1.5f) m_t = 13;													// A small chance of item type 13
				if(bb_random.g_Rnd2(0,35)<1.5f) m_t = 12;													// A small chance of item type 12
				// Below level 8 the first placed item is type 13. Below level 10 the second is
				// type 4, which p_Game collects into the +22 spell counter.
				if(t_firsttnt==1 && m_Level<10){
					m_t = 4;																// Ensures a tnt spawns early
					t_firsttnt = 2;
				}
				if(t_firsttnt==0 && m_Level<8){
					m_t = 13;																// The first placed item is type 13
					t_firsttnt = 1;
				}
				// Lower levels restrict enemy kinds: below level 4 only 6, below 6 only 6 or 7,
				// and so on up to level 13.
				if(m_t>5 && m_t<12){											// Enemy Control
					if(m_Level<4 && m_t>6) m_t = 6;
					if(m_Level<6 && m_t>7) m_t = (int)bb_random.g_Rnd2(6,7.9f);
					if(m_Level<8 && m_t>8) m_t = (int)bb_random.g_Rnd2(6,8.9f);
					if(m_Level<10 && m_t>9) m_t = (int)bb_random.g_Rnd2(6,9.9f);
					if(m_Level<13 && m_t>10) m_t = (int)bb_random.g_Rnd2(6,10.9f);
				}
				m_s = (int)bb_random.g_Rnd2(1,6);
				m_o = (int)bb_random.g_Rnd2(0,360);
				m_r = m_map[(m_y * 500 + m_x) * 10];
				if (m_r!=0){												// Place Item
					if(m_t<2){
						m_map[(m_y * 500 + m_x) * 10+3] = 1;
						m_ItemsSpawned += 1;
					}
					if(m_t==4){
						m_map[(m_y * 500 + m_x) * 10+3] = 4;
						m_ItemsSpawned += 1;
					}
					if(m_t==5){
						m_map[(m_y * 500 + m_x) * 10+3] = 5;
						m_ItemsSpawned += 1;
					}
					// Generator types 6 and 7 map to markers 7 and 6. Early levels therefore spawn
					// marker 7, which becomes object type 11, the slowest enemy.
					if(m_t==6){
						m_map[(m_y * 500 + m_x) * 10+3] = 7;
						m_EnemySpawned += 1;
					}
					if(m_t==7){
						m_map[(m_y * 500 + m_x) * 10+3] = 6;
						m_EnemySpawned += 1;
					}
					if(m_t==8){
						m_map[(m_y * 500 + m_x) * 10+3] = 8;
						m_EnemySpawned += 1;
					}
					if(m_t==9){
						m_map[(m_y * 500 + m_x) * 10+3] = 9;
						m_EnemySpawned += 1;
					}
					if(m_t==10){
						m_map[(m_y * 500 + m_x) * 10+3] = 10;
						m_EnemySpawned += 1;
					}
					if(m_t==11){
						m_map[(m_y * 500 + m_x) * 10+3] = 11;
						m_EnemySpawned += 1;
					}
					if(m_t==12){
						m_map[(m_y * 500 + m_x) * 10+3] = 12;
						m_ItemsSpawned += 1;
					}
					if(m_t==13){
						m_map[(m_y * 500 + m_x) * 10+3] = 13;
						m_ItemsSpawned += 1;
					}					
				}
				// Type 2 lays a row of hazards up to 24 cells each side within the same room,
				// skipping cells near doors. Type 3 does the same as a column.
				if(m_t==2 && m_r!=0){
					for(m_q = m_x-24;m_q<=m_x+24;m_q += 1){							// Horizontal row of type 2 objects
						if(m_q>0 && m_q<499){
							if(m_map[(m_y * 500 + m_q) * 10]==m_r){
								if(m_map[(m_y * 500 + m_q) * 10+1]<=1){
									if(m_map[(m_y * 500 + m_q) * 10+1]<=1){
										if(m_map[((m_y+1) * 500 + m_q) * 10+1]<=1){
											if(m_map[(m_y * 500 + (m_q+1)) * 10+1]<=1){
												m_map[(m_y * 500 + m_q) * 10+3] = m_t;
												// Each cell's phase is offset by its position: (m_o
												// + q*(rate+4)) mod 360. The hazards along the row
												// then open and close in a wave.
												m_map[(m_y * 500 + m_q) * 10+4] = (m_o+m_q*(m_s+4)) % 360;
												m_map[(m_y * 500 + m_q) * 10+5] = m_s;
											}
										}
									}
								}
							}
						}
					}
				}
				if(m_t==3 && m_r!=0){
					for(m_q = m_y-24;m_q<=m_y+24;m_q += 1){							// Vertical column of type 3 objects
						if(m_q>0 && m_q<499){
							if(m_map[(m_q * 500 + m_x) * 10]==m_r){
								if(m_map[(m_q * 500 + m_x) * 10+1]<=1){
									if(m_map[(m_q * 500 + m_x) * 10+1]<=1){
										if(m_map[((m_q+1) * 500 + m_x) * 10+1]<=1){
											if(m_map[(m_q * 500 + (m_x+1)) * 10+1]<=1){
												m_map[(m_q * 500 + m_x) * 10+3] = m_t;
												m_map[(m_q * 500 + m_x) * 10+4] = (m_o+m_q*(m_s+4)) % 360;
												m_map[(m_q * 500 + m_x) * 10+5] = m_s;
											}
										}
									}
								}
							}
						}
					}
				}
				// This counter now counts placed items; it is printed nowhere after this point.
				t_BuiltDoors += 1;
			}
		}
		// Extra four-key pickups go in the cell below a start: below both players in two-player
		// games, below player 2 on level 1 and below player 1 on the other single-player levels.
		if(m_plrs==2){																	// Add type 12 items below the player start positions
			m_map[(int)(((m_plr[102] + 1) * 500 + m_plr[101]) * 10+3)] = 12;
			m_ItemsSpawned += 1;	
			m_map[(int)(((m_plr[202] + 1) * 500 + m_plr[201]) * 10+3)] = 12;
			m_ItemsSpawned += 1;
		}	
		if(m_LevelSelect==1 && m_plrs==1){
			m_map[(int)(((m_plr[202] + 1) * 500 + m_plr[201]) * 10+3)] = 12;
			m_ItemsSpawned += 1;		
		}
		if((m_LevelSelect==0 || (m_LevelSelect) >1) && m_plrs==1){
			m_map[(int)(((m_plr[102] + 1) * 500 + m_plr[101]) * 10+3)] = 12;
			m_ItemsSpawned += 1;
		}
		bb_std_lang.print("Added Extras");
		return 0;
	}
	/**
	 * Sets up a game when mode 11 is seen: resets state, starts music by game type, gives the
	 * players their items, then generates the level. Mode 10 is set before building, so play
	 * starts on the next update.
	 */
	public final int p_LoadGame(){
		m_Paused=0;
		m_Score=0;
		m_EndofGame=0;
		m_Ending=0;
		m_GameMode=10;
		p_ResetPlayers();
		m_kdis=1;
		m_scrx=0.0f;
		m_scry=0.0f;
		m_aimx=0.0f;
		m_aimy=0.0f;
		if(m_GameType==1){
			m_MusicPlayer.p_JM_StartTune("Sheep Goes Left/Tune_12",37171650,100);
		}
		if(m_GameType==2){
			m_MusicPlayer.p_JM_StartTune("Retro/Manic Miner",37171650,100);
		}
		if(m_GameType==3){
			m_MusicPlayer.p_JM_StartTune("Retro/MarioEsque",37171650,100);
		}
		m_Difficulty=1;
		// Column 2 of the menu is single player; any other column is two-player.
		m_plrs=2;
		if(m_MenuSelect==2){
			m_plrs=1;
		}
		// Single player carries the menu's net inventory; two players get fixed amounts.
		if(m_plrs==1){
			m_plr[120]=(float)(m_Keys);
			m_plr[121]=(float)(m_TNT);
			m_plr[122]=(float)(m_Spells);
			m_plr[123]=5.0f;
		}
		if(m_plrs==2){
			m_plr[120]=10.0f;
			m_plr[220]=10.0f;
			m_plr[121]=10.0f;
			m_plr[221]=10.0f;
			m_plr[122]=5.0f;
			m_plr[222]=5.0f;
			m_plr[123]=5.0f;
			m_plr[223]=5.0f;
		}
		// Millisecond seed only for the two-player level number; p_BuildMap reseeds from the level
		// itself.
		bb_random.g_Seed=bb_app.g_Millisecs();
		for(m_n=1;m_n<=10;m_n=m_n+1){
			m_r=(int)(bb_random.g_Rnd2(0.0f,50.0f));
		}
		// Single-player level numbers start at 1; two-player games pick a random level from 1024
		// to 32000, so each one gets a new map.
		m_Level=m_LevelSelect+1;
		if(m_plrs==2){
			m_Level=p_Rand(1024.0f,32000.0f);
		}
		p_BuildMap(m_Level);
		return 0;
	}
	/**
	 * Appends the scores and checksums of the next 32 levels to the pending save string, one call
	 * per frame. With bb_.g_MaxLevels at 100, calls cover levels 0 to 31, 32 to 63, 64 to 95 and
	 * 96 to 127, and the fourth call writes. The extra 32 levels sized into m_LevScore keep that
	 * last read in range.
	 */
	public final int p_SavePiece(){
		int t_sum=0;
		c_StringStack t_buf=new c_StringStack().m_StringStack_new2();
		for(m_m=0;m_m<=31;m_m=m_m+1){
			m_SaveGoop+=1;
			m_g=m_SaveGoop;
			m_bout="";
			for(m_n=0;m_n<=9;m_n=m_n+1){
				m_v=m_LevScore[m_g*10+m_n];
				t_buf.p_Push4(String.valueOf(m_v));
				t_buf.p_Push4("|");
				// The weight matches the one p_Load checks.
				t_sum+=m_v*((m_n+m_g%7+2)*3);
			}
			t_buf.p_Push4(String.valueOf(t_sum));
			t_buf.p_Push4("|");
			t_sum=0;
		}
		m_SaveString+=t_buf.p_Join("");
		// m_SaveGoop now holds the last level appended; once it reaches bb_.g_MaxLevels the full
		// string is stored and the cursor goes idle.
		if(m_SaveGoop>=bb_.g_MaxLevels){
			if(bb_.g_DebugMode==1){
				bb_std_lang.print("Save Length = "+String.valueOf(m_SaveString.length()));
			}
			bb_std_lang.print("Saved");
			m_SaveGoop=1500;
			bb_app.g_SaveState(m_SaveString);
		}
		return 0;
	}
	/**
	 * End-of-game overlay. In mode 10 with the game ended, m_Ending counts up each frame and at 90
	 * switches to mode 2 so the score is filed. Back in the menu it counts down 2 per frame from
	 * 75, fading the overlay away.
	 */
	public final int p_GameOver(){
		float t_zo=.0f;
		if(m_Ending>0){
			// Darkening reaches its 0.7 cap at m_Ending 28.
			t_zo=(float)(m_Ending)/40.0f;
			if(t_zo>0.7f){
				t_zo=0.7f;
			}
			p_SetCol(0.0f,0.0f,0.0f,t_zo);
			p_Rect(-1.0f,-1.0f,bb_.g_jscrw+2.0f,bb_.g_jscrh+2.0f);
			// The caption slides in 12 units per frame, capped at 45% of the height: on a 480-high
			// screen the cap of 216 comes at m_Ending 18.
			m_y=m_Ending*12;
			if((float)(m_y)>bb_.g_jscrh*0.45f){
				m_y=(int)(bb_.g_jscrh*0.45f);
			}
			p_ResetDraw();
			p_SetCol(255.0f,255.0f,0.0f,0.5f);
			p_Rect(-1.0f,bb_.g_jscrh*0.45f-8.0f,m_y*2,16.0f);
			p_SetCol(255.0f,128.0f,0.0f,0.5f);
			p_Rect(bb_.g_jscrw-m_y*2,bb_.g_jscrh*0.55f-8.0f,m_y*2+1,16.0f);
			p_ResetDraw();
			p_SetSize(4.0f,-3717.0f);
			p_SetCol(255.0f,180.0f,180.0f,1.0f);
			// Captions follow m_LevelEnd: 0 game over, 1 level complete, -1 and -2 for whichever
			// player's counter ran out.
			if(m_LevelEnd==0){
				p_Text(bb_.g_jscrw*0.35f,(float)(m_y),"GAME",1.0f,1.0f,0);
				p_Text(bb_.g_jscrw*0.65f,bb_.g_jscrh-m_y,"OVER",1.0f,1.0f,0);
			}
			if(m_LevelEnd==1){
				p_Text(bb_.g_jscrw*0.35f,(float)(m_y),"LEVEL",1.0f,1.0f,0);
				p_Text(bb_.g_jscrw*0.65f,bb_.g_jscrh-m_y,"COMPLETE",1.0f,1.0f,0);
			}
			if(m_LevelEnd==-1){
				p_Text(bb_.g_jscrw*0.35f,(float)(m_y),"GREENIE",1.0f,1.0f,0);
				p_Text(bb_.g_jscrw*0.65f,bb_.g_jscrh-m_y,"DIED!",1.0f,1.0f,0);
			}
			if(m_LevelEnd==-2){
				p_Text(bb_.g_jscrw*0.35f,(float)(m_y),"DAVE",1.0f,1.0f,0);
				p_Text(bb_.g_jscrw*0.65f,bb_.g_jscrh-m_y,"DIED!",1.0f,1.0f,0);
			}
		}
		if(m_GameMode==10){
			m_Ending=m_Ending+1;
			// Music stops on the switch to mode 2.
			if(m_Ending==90){
				m_GameMode=2;
				m_Ending=75;
				m_MusicPlayer.p_JM_Stop(1);
				if(bb_.g_HasMusic==1){
					m_MusicPlayer.p_JM_Stop(1);
				}
			}
		}
		if(m_GameMode<10){
			m_Ending=m_Ending-2;
			if(m_Ending<0){
				m_Ending=0;
			}
		}
		return 0;
	}
	/**
	 * Credits overlay: a grid of square tiles with coloured borders, a scrolling text column, and
	 * info circles showing device size, logical size and both frame rates. It flies in as
	 * m_CreditsIn rises to 30.
	 */
	public final int p_CreditBox(){
		float t_cx=.0f;
		float t_cy=.0f;
		float t_gw=.0f;
		float t_gh=.0f;
		float t_gz=.0f;
		float t_dx=.0f;
		float t_dy=.0f;
		float t_fx=.0f;
		float t_fy=.0f;
		float t_fp=.0f;
		p_ResetDraw();
		m_credx=9;
		m_credy=9;
		// The tile side is the larger of width/12 and height/12, so on 640x480 the tiles are 53.3
		// units and the grid is 12 by 9.
		t_gw=bb_.g_jscrw/12.0f;
		t_gh=bb_.g_jscrh/12.0f;
		if(t_gh>t_gw){
			t_gw=t_gh;
		}
		if(t_gw>t_gh){
			t_gh=t_gw;
		}
		m_credx=(int)(bb_.g_jscrw/t_gw);
		m_credy=(int)(bb_.g_jscrh/t_gh);
		t_cx=bb_.g_jscrw/2.0f-(float)(m_credx)*t_gw*0.5f;
		t_cy=bb_.g_jscrh/2.0f-(float)(m_credy)*t_gh*0.5f;
		// m_p counts frames still to go, 30 down to 0; every fly-in offset scales with it.
		m_p=30-m_CreditsIn;
		p_Alpha((float)(m_CreditsIn)/30.0f);
		t_gz=t_gw;
		if(m_CreditsIn<20){
			t_gz=t_gw*((float)(m_CreditsIn)/20.0f);
		}
		for(m_x=0;m_x<=m_credx;m_x=m_x+1){
			for(m_y=0;m_y<=m_credy;m_y=m_y+1){
				// Column offset from the centre, with the left half and centre pushed one further.
				// The displacement m_p*q*|q| spreads tiles quadratically: at m_p 10 and q 3 a tile
				// sits 90 units out.
				m_q=m_x-m_credx/2;
				if(m_q<1){
					m_q=m_q-1;
				}
				t_dx=(float)(m_x)*t_gw+(float)(m_p*m_q*bb_math.g_Abs(m_q))+t_cx;
				t_dx-=t_gz/2.0f;
				m_q=m_y-m_credy/2;
				if(m_q<1){
					m_q=m_q-1;
				}
				t_dy=(float)(m_y)*t_gh+(float)(m_p*m_q*bb_math.g_Abs(m_q))+t_cy;
				t_dy-=t_gz/2.0f;
				p_SetCol(255.0f,255.0f,255.0f,-3717.0f);
				// Border tiles are black with coloured inner panels; interior tiles are white with
				// grey panels.
				if(m_x==0 || m_y==0 || m_x==m_credx || m_y==m_credy){
					p_SetCol(0.0f,0.0f,0.0f,-3717.0f);
				}
				p_Rect(t_dx,t_dy,1.0f+t_gz,1.0f+t_gz);
				if(m_x>0 && m_y>0 && m_x<m_credx && m_y<m_credy){
					p_SetCol(128.0f,128.0f,128.0f,-3717.0f);
					m_q=2;
					m_w=2;
					m_e=4;
					m_r=4;
					// The bottom inner row's panels are widened 24 units and shifted left 6 so
					// they overlap into a continuous bar.
					if(m_y==m_credy-1){
						if(m_x>3 && m_x<m_credx-2){
							m_q=-6;
							m_e=-24;
						}
						if(m_x==m_credx-3){
							m_e=-4;
						}
					}
					p_Rect(t_dx+(float)(m_q),t_dy+(float)(m_w),t_gz-(float)(m_e),t_gz-(float)(m_r));
				}
				if(m_x==0 || m_y==0 || m_x==m_credx || m_y==m_credy){
					p_SetCol(255.0f,0.0f,0.0f,-3717.0f);
					// Border gradients ramp 512/(columns-2) per tile and are clamped to 0 to 255.
					// With 12 columns that is 51.2 per tile, so the top row reaches full red by
					// column 6.
					m_b=(int)(512.0f/(float)(m_credx-2)*(float)(m_x-1));
					if(m_b<0){
						m_b=0;
					}
					if(m_b>255){
						m_b=255;
					}
					m_d=(int)(512.0f-512.0f/(float)(m_credx-2)*(float)(m_x-1));
					if(m_d<0){
						m_d=0;
					}
					if(m_d>255){
						m_d=255;
					}
					m_c=(int)(512.0f/(float)(m_credy-2)*(float)(m_y-1));
					if(m_c<0){
						m_c=0;
					}
					if(m_c>255){
						m_c=255;
					}
					m_e=(int)(512.0f-512.0f/(float)(m_credy-2)*(float)(m_y-1));
					if(m_e<0){
						m_e=0;
					}
					if(m_e>255){
						m_e=255;
					}
					m_f=(int)(255.0f/(float)(m_credx-2)*(float)(m_x-1));
					if(m_f<0){
						m_f=0;
					}
					if(m_f>255){
						m_f=255;
					}
					if(m_y==0){
						p_SetCol((float)(m_b),(float)(m_d),0.0f,-3717.0f);
					}
					if(m_x==0){
						p_SetCol(0.0f,(float)(m_e),(float)(m_c),-3717.0f);
					}
					if(m_x==m_credx){
						p_SetCol((float)(m_e),0.0f,(float)(m_c),-3717.0f);
					}
					if(m_y==m_credy){
						p_SetCol((float)(m_f),(float)(m_f),(float)(m_f),-3717.0f);
					}
					m_q=8;
					m_w=8;
					m_e=16;
					m_r=16;
					if(m_x==0 || m_x==m_credx){
						m_q=0;
						m_e=0;
					}
					if(m_y==0 || m_y==m_credy){
						m_w=0;
						m_r=0;
					}
					// corner tiles get no inner rectangle
					m_c=1;
					// Combined with the zero offsets above, edge tiles get flush panels on their
					// outer side.
					if((m_x==0 && m_y==0) || m_x==m_credx && m_y==0){
						m_c=0;
					}
					if((m_x==0 && m_y==m_credy) || m_x==m_credx && m_y==m_credy){
						m_c=0;
					}
					if(m_c==1){
						p_Rect(t_dx+(float)(m_q),t_dy+(float)(m_w),t_gz-(float)(m_e),t_gz-(float)(m_r));
					}
				}
			}
		}
		// m_z is set here but not read later in this method.
		if(m_Orientation==0){
			m_z=m_credy;
		}else{
			m_z=m_credx;
		}
		p_Alpha((float)(m_CreditsIn)/30.0f);
		p_SetSize(1.0f,-3717.0f);
		p_SetCol(255.0f,255.0f,255.0f,-3717.0f);
		p_DrawImg(91,bb_.g_jscrw/2.0f,bb_.g_jscrh/2.0f-(float)(m_p*24),0.0f);
		p_SetCol(255.0f,255.0f,255.0f,-3717.0f);
		// Text scrolls 0.3 units per frame, or 1.8 with up or down held. Every 16 units the line
		// index advances and the offset wraps back.
		m_credscrA-=0.3f;
		if(p_PlayKeyAll(8,1)!=0 || p_PlayKeyAll(0,1)!=0){
			m_credscrA-=1.5f;
		}
		if(m_credscrA<-16.0f){
			m_credscrA+=16.0f;
			m_credscrB=m_credscrB+1;
		}
		// Lines wrap modulo the line count minus one, so the last line of bb_.g_CreditText is
		// never shown.
		m_t=bb_std_lang.length(bb_.g_CreditText)-1;
		for(m_n=-3;m_n<=4;m_n=m_n+1){
			// Eight visible lines fade with distance from the centre: fully opaque within 12 units
			// and gone beyond 52.
			t_fp=bb_math.g_Abs2(((float)(m_n*16)+m_credscrA)/40.0f);
			t_fp-=0.3f;
			if(t_fp<0.0f){
				t_fp=0.0f;
			}
			if(t_fp>1.0f){
				t_fp=1.0f;
			}
			p_Alpha(1.0f-t_fp);
			m_m=(m_n+m_credscrB)%m_t;
			if(m_m<0){
				m_m=m_t+m_m;
			}
			t_fx=bb_.g_jscrw/2.0f+24.0f;
			t_fy=bb_.g_jscrh/2.0f-(float)(m_p*24)+(float)(m_n*16);
			p_Text(t_fx,m_credscrA+t_fy,bb_.g_CreditText[m_m],0.8f,0.8f,0);
		}
		p_Alpha((float)(m_CreditsIn)/30.0f);
		p_SetCol(255.0f,255.0f,255.0f,-3717.0f);
		p_SetSize(0.4f,-3717.0f);
		t_dy=(float)(m_credy-1)*t_gh+(float)(m_p*4)+t_cy;
		p_DrawImg(98,bb_.g_jscrw/2.0f,t_dy,0.0f);
		p_ResetDraw();
		p_Alpha((float)(m_CreditsIn)/30.0f);
		t_dx=t_cx+1.5f*t_gw-(float)(m_p*6);
		t_dy=t_cy+1.5f*t_gh-(float)(m_p*3);
		p_SetCol(255.0f,255.0f,255.0f,-3717.0f);
		p_Oval(t_dx,t_dy,t_gz,t_gz);
		p_SetCol(128.0f,128.0f,128.0f,-3717.0f);
		p_Oval(t_dx,t_dy,t_gz-3.0f,t_gz-3.0f);
		p_SetCol(255.0f,255.0f,255.0f,-3717.0f);
		// Top-left circle shows the device size and update rate; top-right shows the logical size
		// and render rate.
		p_Text(t_dx,t_dy-16.0f,String.valueOf((int)(float)Math.floor((float)bb_app.g_DeviceWidth())),0.8f,0.8f,0);
		p_Text(t_dx,t_dy,String.valueOf((int)(float)Math.floor((float)bb_app.g_DeviceHeight())),0.8f,0.8f,0);
		p_Text(t_dx,t_dy+16.0f,String.valueOf((int)(float)Math.floor((float)m_fpsua)),0.8f,0.8f,0);
		t_dx=t_cx+(m_credx-1.5f)*t_gw+(float)(m_p*6);
		t_dy=t_cy+1.5f*t_gh-(float)(m_p*3);
		p_SetCol(255.0f,255.0f,255.0f,-3717.0f);
		p_Oval(t_dx,t_dy,t_gz,t_gz);
		p_SetCol(128.0f,128.0f,128.0f,-3717.0f);
		p_Oval(t_dx,t_dy,t_gz-3.0f,t_gz-3.0f);
		p_SetCol(255.0f,255.0f,255.0f,-3717.0f);
		p_Text(t_dx,t_dy-16.0f,String.valueOf((int)(float)Math.floor(bb_.g_jscrw)),0.8f,0.8f,0);
		p_Text(t_dx,t_dy,String.valueOf((int)(float)Math.floor(bb_.g_jscrh)),0.8f,0.8f,0);
		p_Text(t_dx,t_dy+16.0f,String.valueOf((int)(float)Math.floor((float)m_fpsra)),0.8f,0.8f,0);
		t_dx=t_cx+1.5f*t_gw-(float)(m_p*6);
		t_dy=t_cy+(m_credy-1.5f)*t_gh+(float)(m_p*3);
		p_SetCol(255.0f,255.0f,255.0f,-3717.0f);
		p_Oval(t_dx,t_dy,t_gz,t_gz);
		p_SetCol(128.0f,128.0f,128.0f,-3717.0f);
		p_Oval(t_dx,t_dy,t_gz-3.0f,t_gz-3.0f);
		p_SetCol(255.0f,255.0f,255.0f,-3717.0f);
		p_SetSize(1.0f,-3717.0f);
		p_DrawImg(95,t_dx,t_dy,12.0f);
		t_dx=t_cx+(m_credx-1.5f)*t_gw+(float)(m_p*6);
		t_dy=t_cy+(m_credy-1.5f)*t_gh+(float)(m_p*3);
		p_SetCol(255.0f,255.0f,255.0f,-3717.0f);
		p_Oval(t_dx,t_dy,t_gz,t_gz);
		p_SetCol(128.0f,128.0f,128.0f,-3717.0f);
		p_Oval(t_dx,t_dy,t_gz-3.0f,t_gz-3.0f);
		p_SetCol(255.0f,255.0f,255.0f,-3717.0f);
		p_SetSize(0.3f,-3717.0f);
		p_DrawImg(93,t_dx,t_dy,0.0f);
		// Any tap, or actions 15, 10 or 11, closes the credits; m_CreditsIn then counts down and
		// the overlay flies out.
		if(m_mdAll>0 && m_mdis==0){
			m_mdis=1;
			m_CreditsOn=0;
			p_PlaySFX(99,1.0f,1.0f,0.0f);
		}
		if(m_kdis==0 && (p_PlayKeyAll(15,1)!=0 || p_PlayKeyAll(10,1)!=0 || p_PlayKeyAll(11,1)!=0)){
			m_kdis=1;
			m_CreditsOn=0;
			p_PlaySFX(99,1.0f,1.0f,0.0f);
		}
		return 0;
	}
	/**
	 * Badge text is "name|detail". Only badge 0 has text; every other index returns an empty
	 * string.
	 */
	public final String p_BadgeID(int t_fn){
		if(t_fn==0){
			return "Test Badge|This is a Test Badge which has no purpose.";
		}else{
			return "";
		}
	}
	public final String p_BadgeName(int t_fn){
		return bb_std_lang.split(p_BadgeID(t_fn),"|")[0];
	}
	public final String p_BadgeDetail(int t_fn){
		return bb_std_lang.split(p_BadgeID(t_fn),"|")[1];
	}
	/**
	 * Badge list overlay with eased scrolling driven by keys or drag; tapping an earned badge's
	 * icon shows it enlarged with its detail.
	 */
	public final int p_BadgesBox(){
		p_ResetDraw();
		p_SetCol(255.0f,125.0f,0.0f,0.8f);
		p_Rect(bb_.g_jscrw*0.1f,-1.0f,bb_.g_jscrw*0.8f,bb_.g_jscrh+2.0f);
		p_SetCol(100.0f,0.0f,0.0f,0.8f);
		p_Rect(bb_.g_jscrw*0.12f,-1.0f,bb_.g_jscrw*0.76f,bb_.g_jscrh+2.0f);
		p_SetCol(255.0f,255.0f,255.0f,1.0f);
		m_y=(int)(m_BadgesScr);
		m_q=-1;
		// Up and down move the scroll target 16 units, and the target never goes above 0.
		if(p_PlayKeyAll(8,1)!=0){
			m_BadgesAimScr=m_BadgesAimScr-16.0f;
		}
		if(p_PlayKeyAll(0,1)!=0){
			m_BadgesAimScr=m_BadgesAimScr+16.0f;
		}
		if(m_BadgesAimScr>0.0f){
			m_BadgesAimScr=0.0f;
		}
		// Dragging right of the side panel scrolls by 1.5 times the pointer movement.
		if(m_md>0 && m_mx>bb_.g_jscrw*0.12f){
			m_d=m_mwy-m_my;
			m_BadgesAimScr=m_BadgesAimScr-(float)(m_d)*1.5f;
		}
		// Scroll moves a sixth of the gap per frame and snaps within 6.
		m_BadgesScr=m_BadgesScr-(m_BadgesScr-m_BadgesAimScr)/6.0f;
		if(bb_math.g_Abs2(m_BadgesScr-m_BadgesAimScr)<6.0f){
			m_BadgesScr=m_BadgesAimScr;
		}
		for(m_b=0;m_b<=-1;m_b=m_b+1){
			if(m_y>-72 && m_y<bb_.g_jscrh+72.0f){
				p_SetSize(2.0f,-3717.0f);
				p_Alpha(0.5f);
				if(m_Badge[m_b]==true){
					p_Alpha(1.0f);
				}
				p_Text(0.18f*bb_.g_jscrw,(float)(m_y+16),p_BadgeName(m_b),0.0f,0.0f,0);
				if(m_Badge[m_b]==true){
					p_SetSize(1.0f,-3717.0f);
					if(p_Button(80,bb_.g_jscrw*0.8f,(float)(m_y+32),m_b)!=0){
						m_q=m_b;
					}
				}
			}
			m_y+=72;
		}
		// m_q holds the badge whose icon was tapped this frame.
		if(m_q>-1){
			p_SetCol(0.0f,40.0f,80.0f,0.7f);
			p_Rect(-1.0f,bb_.g_jscrh*0.5f-120.0f,bb_.g_jscrw+2.0f,320.0f);
			p_SetCol(255.0f,255.0f,255.0f,1.0f);
			p_SetSize(3.0f,-3717.0f);
			p_DrawImg(80,bb_.g_jscrw*0.5f,bb_.g_jscrh*0.5f,(float)(m_q));
			p_SetSize(1.5f,-3717.0f);
			p_Text(0.15f*bb_.g_jscrw,bb_.g_jscrh*0.5f+120.0f,p_BadgeDetail(m_q),0.0f,0.0f,0);
		}
		return 0;
	}

	/**
	 * Queues the row's highlight rectangle and reports any down touch inside it.
	 */
	public final int p_Touch(float t_fx, float t_fy, float t_fw, float t_fh) {
		int t_fo=0;
		int t_fn=0;
		
		p_Rect(t_fx,t_fy,t_fw,t_fh);
		
		// any active touch inside the box, with a small margin, counts as a hit
		for(t_fn=0; t_fn<=9; t_fn=t_fn+1){
			// The hit box extends 6 units left and above, and 12 units right and below, beyond the
			// drawn rectangle.
			if(m_td[t_fn]!=0 && m_tx[t_fn]>t_fx-6 && m_ty[t_fn]>t_fy-6&& m_tx[t_fn]<t_fx+t_fw+12 && m_ty[t_fn]<t_fy+t_fh+12){t_fo=1;}
		}
		
		return t_fo;
	}
	
	/**
	 * Options panel. While open it holds the global input latches on, so nothing behind it reacts,
	 * and runs on its own latches m_Okdis and m_Omdis. Rows are built in order, with m_o counting
	 * them for key navigation.
	 */
	public final int p_OptionBox() {
		p_ResetDraw();

		// corner markers of the visible screen area
		if (bb_.g_isOuya == 1) {
		// Corner markers show the visible screen area while overscan is adjusted.
		p_Rect(0,0,16,8);
		p_Rect(0,0,8,16);
		p_Rect(0,bb_.g_jscrh-8,16,8);
		p_Rect(0,bb_.g_jscrh-16,8,16);
		p_Rect(bb_.g_jscrw-16,0,16,8);
		p_Rect(bb_.g_jscrw-8,0,8,16);
		p_Rect(bb_.g_jscrw-16,bb_.g_jscrh-8,16,8);
		p_Rect(bb_.g_jscrw-8,bb_.g_jscrh-16,8,16);
		}

		// Held on every frame so that menu and game input stays blocked behind the panel.
		m_kdis=1;
		m_mdis=1;
		// ignore input while the panel is still sliding in
		if (m_OptionsIn!=30) { m_Okdis = 1; m_Omdis = 1; }
		
		p_SetCol(150,75,0,.85f);
		// The panel slides 24 units per frame: it starts 720 units down and arrives when
		// m_OptionsIn reaches 30.
		p_Rect(50,0+(30-m_OptionsIn)*24,bb_.g_jscrw-100,bb_.g_jscrh);
		p_SetCol(255,255,255,1);

		// spinning cog back button
		m_CogSpin=m_CogSpin+.2f;
		p_SetSize(1.5f,-3717);
		if (m_OptionsSelect==0) { p_SetSize(2,-3717); }
		// The back cog slides in from 100 - 360 = -260 to 100.
		m_x=100-(30-m_OptionsIn)*12;
		m_y=60;
		p_SetRot(0-m_CogSpin*.66f);
		p_DrawImg(95,m_x,m_y,8);
		p_SetRot(m_CogSpin*.33f);
		p_DrawImg(95,m_x,m_y,9);
		m_s=10;
		p_SetRot(m_CogSpin);
		m_a=p_Button(95,m_x,m_y,m_s);
		// Back, or a tap on the cog, closes the panel and saves, but only after the slide-in has
		// finished.
		if (p_PlayKeyAll(99,1)!=0) { m_a=1; }
		if (m_a!=0 && m_Omdis==0 && m_Okdis==0) { 
			m_OptionsOn=0; p_PlaySFX(99,1,1,0); p_Save(); 
		}
		p_ResetDraw();
		p_SetSize(2,-3717);
		p_Text(m_x+76,m_y,"<[BACK]",0,1,0);

		// overscan slider
		if (bb_.g_isOuya == 1) {
			// Same overscan control as the pause panel: a tap flips between 1 and 96, actions 14
			// and 15 step by 16.
			m_y=92-(30-m_OptionsIn)*12;
			p_ResetDraw();
			p_SetSize(2,-3717);
			p_Text(.6f*bb_.g_jscrw,m_y,"L1 <      Overscan      > R1",1,1,0);
			p_SetCol(0,128,255,.5f);
			p_SetSize(1,-3717);
			p_Rect(bb_.g_jscrw*.6f-128,m_y-5,256,9);
			p_SetCol(255,255,0,.75f);
			p_Rect(bb_.g_jscrw*.6f-132+m_Set[14]*2.67f,m_y-8,8,16);
			if (p_MouseIn_Centered(bb_.g_jscrw*.6f,m_y-8,256,16)!=0 && m_mdis==0) {
				m_mdis=1;
				p_PlaySFX(98,1,1,0);
				if (bb_.g_overscan>1) { m_Set[14]=1; }
				if (bb_.g_overscan<32) { m_Set[14]=96; }
			}
			if (p_PlayKeyAll(14,1)!=0 && m_Okdis==0) { m_Set[14]=m_Set[14]-16; m_Okdis=1; }
			if (p_PlayKeyAll(15,1)!=0 && m_Okdis==0) { m_Set[14]=m_Set[14]+16; m_Okdis=1; }
			if (m_Set[14]<1) { m_Set[14]=1; }
			if (m_Set[14]>96) { m_Set[14]=96; }
			bb_.g_overscan=m_Set[14];
		}
			
		// Each row can be selected by touch, and the focused row also responds to any of actions
		// 10 to 15.
		m_o=1;
		m_x=100;
		m_y=130+((30-m_OptionsIn)*24);
		p_SetCol(0,0,160,.5f);
		if (m_OptionsSelect==m_o) { p_SetCol(0,180,255,.5f); }
		m_a=p_Touch(m_x-16,m_y-2,180,24);
		if (m_a==1) { m_OptionsSelect=m_o; }
		if (m_OptionsSelect==m_o && (p_PlayKeyAll(10,1)!=0 || p_PlayKeyAll(11,1)!=0 || p_PlayKeyAll(12,1)!=0 || p_PlayKeyAll(13,1)!=0 || p_PlayKeyAll(14,1)!=0 || p_PlayKeyAll(15,1)!=0)) { m_a=1; }
		p_SetCol(255,255,255,1);
		p_SetSize(2,-3717);
		// Sound modes: with music, 0 off, 1 both, 2 effects only, 3 music only; without music, 0
		// off and 1 on. Out-of-range values reset to 0.
		if (bb_.g_HasMusic==0) {
			if (m_Set[5]==0) { p_Text(m_x,m_y,"Sound : Off",0,0,0); }
			if (m_Set[5]==1) { p_Text(m_x,m_y,"Sound : On",0,0,0); }
			if (m_Set[5]<0 || m_Set[5]>1) { m_Set[5]=0; }
		}
		if (bb_.g_HasMusic==1) {
			if (m_Set[5]==0) { p_Text(m_x,m_y,"Sound : Off",0,0,0); }
			if (m_Set[5]==1) { p_Text(m_x,m_y,"Sound : SFX + Music",0,0,0); }
			if (m_Set[5]==2) { p_Text(m_x,m_y,"Sound : SFX",0,0,0); }
			if (m_Set[5]==3) { p_Text(m_x,m_y,"Sound : Music",0,0,0); }
			if (m_Set[5]<0 || m_Set[5]>3) { m_Set[5]=0; }
		}
		if (m_a!=0 && m_Okdis==0 && m_Omdis==0) { 
			// With music the mode cycles 0→1→2→3→0; without it toggles between 0 and 1.
			if (bb_.g_HasMusic==1) { m_Set[5]=((m_Set[5]+1)%4); }
			if (bb_.g_HasMusic==0) { m_Set[5]=1-m_Set[5]; if (m_Set[5]<0 || m_Set[5]>1) { m_Set[5]=0; } }
			m_Okdis = 1; m_Omdis = 1;
			p_PlaySFX(99,1,1,0); 
		}

		// Without bb_.g_isOuya there is an iCade row; changing it switches character input through
		// p_iCade and clears every virtual button.
		if (bb_.g_isOuya == 0) {
		m_o=m_o+1;
		m_x=100;
		m_y=m_y+40;
		p_SetCol(0,0,160,.5f);
		if (m_OptionsSelect==m_o) { p_SetCol(0,180,255,.5f); }
		m_a=p_Touch(m_x-16,m_y-2,180,24);
		if (m_a==1) { m_OptionsSelect=m_o; }
		if (m_OptionsSelect==m_o && (p_PlayKeyAll(10,1)!=0 || p_PlayKeyAll(11,1)!=0 || p_PlayKeyAll(12,1)!=0 || p_PlayKeyAll(13,1)!=0 || p_PlayKeyAll(14,1)!=0 || p_PlayKeyAll(15,1)!=0)) { m_a=1; }
		p_SetCol(255,255,255,1);
		p_SetSize(2,-3717);
		if (bb_.g_iCadeControls==0) { p_Text(m_x,m_y,"iCade : Off",0,0,0); }
		if (bb_.g_iCadeControls==1) { p_Text(m_x,m_y,"iCade : On",0,0,0); }
		if (m_a!=0 && m_Okdis==0 && m_Omdis==0) { 
		  bb_.g_iCadeControls=1-bb_.g_iCadeControls; p_iCade(bb_.g_iCadeControls); m_Okdis = 1; m_Omdis = 1; p_PlaySFX(99,1,1,0); 
		  // clear button states after switching control mode
		  m_n=0; while(m_n<=19) {
		  	m_but[m_n]=0;
		  	m_n=m_n+1;
		  }
		}
		}
		
		// The credits row exists only outside a game. Choosing it closes options and clears the
		// panel latches so the credits respond at once.
		if (m_Paused==0) {
		m_o=m_o+1;
		m_x=100;
		m_y=m_y+50;
		p_SetCol(0,0,160,.5f);
		if (m_OptionsSelect==m_o) { p_SetCol(0,180,255,.5f); }
		m_a=p_Touch(m_x-16,m_y-2,180,24);
		if (m_a==1) { m_OptionsSelect=m_o; }
		if (m_OptionsSelect==m_o && (p_PlayKeyAll(10,1)!=0 || p_PlayKeyAll(11,1)!=0 || p_PlayKeyAll(12,1)!=0 || p_PlayKeyAll(13,1)!=0 || p_PlayKeyAll(14,1)!=0 || p_PlayKeyAll(15,1)!=0)) { m_a=1; }
		p_SetCol(255,255,255,1);
		p_SetSize(2,-3717);
		p_Text(m_x,m_y,"Credits",0,0,0);
		if (m_a!=0 && m_Okdis==0 && m_Omdis==0) { 
		  m_CreditsOn = 1;   m_Okdis = 0; m_Omdis = 0; m_OptionsOn = 0;
		}
		}		
		
		// The quit row shows only in the menu with bb_.g_isOuya set; it moves to the right column.
		if (m_Paused==0 && bb_.g_isOuya == 1) {
		m_o=m_o+1;
		m_x=(int)(bb_.g_jscrw-264);
		if (m_Orientation==0) { m_y=m_y+40; }
		p_SetCol(0,0,160,.5f);
		if (m_OptionsSelect==m_o) { p_SetCol(0,180,255,.5f); }
		m_a=p_Touch(m_x-16,m_y-2,180,24);
		if (m_a==1) { m_OptionsSelect=m_o; }
		if (m_OptionsSelect==m_o && (p_PlayKeyAll(10,1)!=0 || p_PlayKeyAll(11,1)!=0 || p_PlayKeyAll(12,1)!=0 || p_PlayKeyAll(13,1)!=0 || p_PlayKeyAll(14,1)!=0 || p_PlayKeyAll(15,1)!=0)) { m_a=1; }
		p_SetCol(255,255,255,1);
		p_SetSize(2,-3717);
		p_Text(m_x,m_y,"Quit",0,0,0);
		if (m_a!=0 && m_Okdis==0 && m_Omdis==0) { 
		  bb_std_lang.error("");
		}
		}
	
		// With the back row focused, actions 15, 10 or 11 close and save as well.
		if (m_Okdis==0 && (p_PlayKeyAll(15,1)!=0 || p_PlayKeyAll(10,1)!=0 || p_PlayKeyAll(11,1)!=0) && m_OptionsSelect==0) { 
			  m_Okdis = 1; m_OptionsOn=0; p_PlaySFX(99,1,1,0); p_Save(); 
		}		
			
		// move the selection up or down
		if (m_Okdis==0 && (p_PlayKeyAll(0,1)!=0 || p_PlayKeyAll(3,1)!=0) && m_OptionsSelect>0) { 
			  // Up or left moves focus up, down or right moves it down, within 0 to m_o.
			  m_OptionsSelect=m_OptionsSelect-1; m_Okdis = 1; p_PlaySFX(99,1,1,0); 
		}
		if (m_Okdis==0 && (p_PlayKeyAll(8,1)!=0 || p_PlayKeyAll(5,1)!=0) && m_OptionsSelect<m_o) { 
			  m_OptionsSelect=m_OptionsSelect+1; m_Okdis = 1; p_PlaySFX(99,1,1,0); 
		}
		
		// release the input locks once nothing is held
		if (m_mdAll==0) { m_Omdis=0; }
		// The key latch frees only when every tracked action is released, one move per press.
		if (p_PlayKeyAll(0,1)==0 && p_PlayKeyAll(3,1)==0 && p_PlayKeyAll(5,1)==0 && p_PlayKeyAll(8,1)==0 && p_PlayKeyAll(10,1)==0 && p_PlayKeyAll(11,1)==0 && p_PlayKeyAll(12,1)==0 && p_PlayKeyAll(13,1)==0 && p_PlayKeyAll(14,1)==0 && p_PlayKeyAll(15,1)==0 && p_PlayKeyAll(16,1)==0 && p_PlayKeyAll(17,1)==0 && p_PlayKeyAll(99,1)==0) { m_Okdis = 0; }
		
		p_ResetDraw();
		
		return 0;
	}
	
	/**
	 * Zero-pads the sound number to three digits: 7 loads sfx/007.wav, 42 loads sfx/042.wav.
	 */
	public final int p_LoadSFX(int t_fs) {
		if (t_fs<10) {m_sfx[t_fs]=bb_audio.g_LoadSound("sfx/00"+String.valueOf(t_fs)+".wav");}
		if (t_fs>9 && t_fs<100) {m_sfx[t_fs]=bb_audio.g_LoadSound("sfx/0"+String.valueOf(t_fs)+".wav");}
		if (t_fs>99) {m_sfx[t_fs]=bb_audio.g_LoadSound("sfx/"+String.valueOf(t_fs)+".wav");}
		return 0;
	}
	
	// loads one asset per call, stepping through m_J_Loader
	public final int p_Loader() {
		// The retina level is recomputed each stage, so the assets of one loading run match the
		// current device size.
		m_J_Retina=1; 
		m_J_RetinaD=1.0f;
		
		if (bb_app.g_DeviceWidth()>630 || bb_app.g_DeviceHeight()>630) { m_J_Retina=2; m_J_RetinaD=.5f; }
		if (bb_app.g_DeviceWidth()>1230 || bb_app.g_DeviceHeight()>1230) { m_J_Retina=4; m_J_RetinaD=.25f; }

		// Stages 1 to 36 each load one or two assets; stage 37 falls to the else branch and ends
		// loading. p_OnUpdate skips the screen modes while this runs, so loading takes about 36
		// frames.
		int t_stage=m_J_Loader;
		if (t_stage==1) {
			p_LoadImg(97,"common/icons",32,32,16,1);
			p_LoadSFX(96);
		}else if (t_stage==2) {
			p_LoadImg(95,"common/Buttons",64,64,16,1);
		}else if (t_stage==3) {
			p_LoadImg(94,"common/dpad",32,32,16,1);
		}else if (t_stage==4) {
			p_LoadImg(93,"common/AGAWLogo",256,256,1,1);
			// The jingle plays only on the first load, not on reloads after a resize.
			if (m_FirstLoad_Jingle==0) {
				p_PlaySFX(96,1,1,0);
				m_FirstLoad_Jingle=1;
			}     
		}else if (t_stage==5) {
			p_LoadImg(91,"common/Testcard_Circle",256,256,1,1);     
		}else if (t_stage==6) {
			p_LoadFont(90,"fonts/shadow_editundo",7,10);
		}else if (t_stage==7) {     
			p_LoadSFX(1);
		}else if (t_stage==8) {
			p_LoadSFX(95);
		}else if (t_stage==9) {
			p_LoadSFX(98);
		}else if (t_stage==10) {
			p_LoadSFX(99);
		}else if (t_stage==11) {
			p_LoadImg(99,"menu",256,256,4,1);
		}else if (t_stage==12) {
			p_LoadImg(98,"logo",256,128,1,1);
		}else if (t_stage==13) {
			p_LoadImg(96,"parts",8,8,256,1);
		}else if (t_stage==14) {
       	    p_LoadImg(80,"BadgesA",64,64,64,1);     
		}else if (t_stage==15) {
       	    p_LoadImg(3,"tiles",16,16,64,1);     
		}else if (t_stage==16) {
       	    p_LoadImg(2,"gfx",32,32,16,1);     
		}else if (t_stage==17) {
       	    p_LoadImg(5,"green",16,24,32,1);     
		}else if (t_stage==18) {
       	    p_LoadImg(6,"dave",16,24,32,1);     
		}else if (t_stage==19) {
       	    p_LoadImg(1,"gfx2",16,16,64,1);     
		}else if (t_stage==20) {
       	    p_LoadImg(4,"splat",16,16,64,1);     
		}else if (t_stage==21) {
       	    p_LoadSFX(2);     
       	    p_LoadImg(7,"bad",32,32,64,1);     
		}else if (t_stage==22) {
       	    p_LoadSFX(3);
		}else if (t_stage==23) {
       	    p_LoadSFX(4);
		}else if (t_stage==24) {
       	    p_LoadSFX(5);
		}else if (t_stage==25) {
       	    p_LoadSFX(6);
		}else if (t_stage==26) {
       	    p_LoadSFX(7);
		}else if (t_stage==27) {
       	    p_LoadSFX(8);
		}else if (t_stage==28) {
       	    p_LoadSFX(9);
		}else if (t_stage==29) {
       	    p_LoadSFX(10);
		}else if (t_stage==30) {
       	    p_LoadSFX(11);
		}else if (t_stage==31) {
       	    p_LoadSFX(12);
		}else if (t_stage==32) {
       	    p_LoadSFX(13);
		}else if (t_stage==33) {
       	    p_LoadSFX(14);
		}else if (t_stage==34) {
       	    p_LoadSFX(15);
		}else if (t_stage==35) {
       	    p_LoadSFX(16);
		}else if (t_stage==36) {
       	    p_LoadSFX(17);
		}else {
			m_J_Loader = 0;
		}
		
		// Stepping after the else branch would move 0 on, so the step is skipped once loading has
		// ended.
		if (m_J_Loader>0) { m_J_Loader=m_J_Loader+1; }

		// Draws the loading spinner each frame.
		p_WaitStart(1);
		
		return 0;
	}
	
	/**
	 * Like p_Button but checks touch slot 0 only; the paused pad drag uses it.
	 */
	public final int p_Button0(int t_fi,float t_fx,float t_fy, int t_ff) {
		int t_fn=0;
		
		p_DrawImg(t_fi,t_fx,t_fy,t_ff);
		if (m_tx[t_fn]>t_fx-(m_imgd[t_fi*3]*m_J_RetinaD*m_J_Scale_X*.5f) && m_tx[t_fn]<t_fx+(m_imgd[t_fi*3]*m_J_RetinaD*m_J_Scale_X*.5f) && m_ty[t_fn]>t_fy-(m_imgd[t_fi*3+1]*m_J_RetinaD*m_J_Scale_Y*.5f) && m_ty[t_fn]<t_fy+(m_imgd[t_fi*3+1]*m_J_RetinaD*m_J_Scale_Y*.5f) && m_mdAll>0) { return 1; }
		return 0;
	}
	
	// slides each newly earned badge in from the left edge and out again
	public final int p_ShowBadges() {
		// Each active pop-up slides in 16 units per frame until fully in at tick 10, holds, slides
		// out from tick 230 and frees its slot after tick 240. Rows stack 34 units apart from the
		// bottom.
		p_ResetDraw();
		m_w=160;
		m_b = 0;
		do{

	    	if (m_BadgeTick[m_b]>0) {
				m_BadgeTick[m_b]=m_BadgeTick[m_b]+1;
				m_x=-m_w+(m_BadgeTick[m_b]*16);
				if (m_BadgeTick[m_b]>240-(m_w/16)) { m_x=-m_w+((240-m_BadgeTick[m_b])*16); }
				if (m_x>0) { m_x=0; }
				if (m_BadgeTick[m_b]>240) { m_BadgeTick[m_b]=0; }
				p_SetCol(0,0,80,.8f);
				p_Rect(m_x,bb_.g_jscrh-((m_b+1)*34),m_w,32);
				p_SetCol(255,255,255,1);
				p_Text(m_x+16,4+(bb_.g_jscrh-((m_b+1)*34)),p_BadgeName(m_BadgeGet[m_b]),0,0,0);
				if (m_BadgeGet[m_b]<64) { p_SetSize(.5f,-3717); p_DrawImg(80,m_x+(m_w-16),bb_.g_jscrh-((m_b+1)*34)+16,m_BadgeGet[m_b]); p_SetSize(1,-3717); }
			}
			m_b=m_b+1;
		}while (!(m_b>12));
		return 0;
		}

    /**
     * Per-frame logic. It reads and maps input, releases latches, dispatches the current mode,
     * runs the overlays and saving, then handles iCade characters, the on-screen pad, tilt input,
     * debug text and badge pop-ups.
     */
    @Override
    public final int p_OnUpdate() {
        // Virtual button 19 is a back press for this frame only, from a key hit or, with
        // bb_.g_isOuya set, joystick button 14 on controller 0.
        if (bb_.g_isOuya == 0) {
            m_but[19] = bb_input.g_KeyHit(416);
        }
        if (bb_.g_isOuya == 1) {
            m_but[19] = 0;
            if (bb_input.g_JoyHit(14, 0) > 0) {
                m_but[19] = 1;
            }
        }
        // Global keys: fullscreen toggle, exit through bb_std_lang.error, and the debug toggle.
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
        // Same timing scheme as p_OnRender, for the update rate.
        if (bb_app.g_Millisecs() - m_lmsu > 0) {
            m_fpsu = 1000 / (bb_app.g_Millisecs() - m_lmsu);
        }
        m_fpsua = (m_fpsua * 9 + m_fpsu) / 10;
        m_lmsu = bb_app.g_Millisecs();
        if (bb_.g_HasMusic == 1) {
            // Music plays in sound modes 1 and 3, the modes labelled as including music.
            m_MusicPlayer.p_JM_Alive_U(m_Paused, m_Set[5] != 1 && m_Set[5] != 3 ? 0 : 1);
        }
        // Keeps last frame's pointer position for drag deltas.
        m_mwx = m_mx;
        m_mwy = m_my;
        float t_osh = bb_.g_overscan * ((float)(bb_app.g_DeviceHeight()) / (float)(bb_app.g_DeviceWidth()));
        {
            // Inverse of p_OnRender's mapping: device position minus overscan, divided by the
            // scale.
            m_mx = (int)((bb_input.g_MouseX() - bb_.g_overscan) / m_scaleX);
            m_my = (int)((bb_input.g_MouseY() - t_osh) / m_scaleY);
            // On a fresh press the previous position is set to the current one, so the first drag
            // delta is 0.
            if (m_md == 0 && bb_input.g_MouseDown(0) != 0) {
                m_mwx = m_mx;
                m_mwy = m_my;
            }
            m_mdAll = bb_input.g_MouseDown(0);
            m_mdAll2 = bb_input.g_MouseHit(0);
            m_n = 0;
            while (m_n <= 9) {
                // -3717 marks a touch slot with no position
                m_td[m_n] = 0;
                m_tx[m_n] = -3717;
                m_ty[m_n] = -3717;
                // Any touch also counts as a pointer down through m_mdAll.
                if (bb_input.g_TouchDown(m_n) != 0) {
                    m_td[m_n] = 1;
                    m_tx[m_n] = (int)((bb_input.g_TouchX(m_n) - bb_.g_overscan) / m_scaleX);
                    m_ty[m_n] = (int)((bb_input.g_TouchY(m_n) - t_osh) / m_scaleY);
                    m_mdAll = 1;
                }
                m_n = m_n + 1;
            }
            m_md = bb_input.g_MouseDown(0);
            if (m_mdAll == 0) {
                m_mdis = 0;
            }
            if (m_mdel > 0) {
                m_mdel -= 1;
            }
            // With bb_.g_isOuya set, all pointer input is ignored.
            if (bb_.g_isOuya == 1) {
                m_md = 0;
                m_mdAll = 0;
                m_mdis = 0;
                m_mdel = 0;
            }
        }
        // The menu's level-box touch zones are checked here too, so a held touch there keeps the
        // key latch from releasing.
        m_k = 0;
        m_j = 0;
        if (m_GameMode == 1) {
            if (p_MouseIn((bb_.g_jscrw - m_BarWide) / 2.0f - 128.0f, bb_.g_jscrh * 0.5f - 32.0f, 128.0f, 64.0f) != 0) {
                m_j = 1;
            }
            if (p_MouseIn((bb_.g_jscrw - m_BarWide) / 2.0f, bb_.g_jscrh * 0.5f - 32.0f, 128.0f, 64.0f) != 0) {
                m_k = 1;
            }
        }
        // The key latch releases only once nothing tracked is held.
        if (p_PlayKeyAll(0, 1) == 0 && p_PlayKeyAll(3, 1) == 0 && p_PlayKeyAll(5, 1) == 0 && p_PlayKeyAll(8, 1) == 0 && p_PlayKeyAll(10, 1) == 0 && p_PlayKeyAll(11, 1) == 0 && p_PlayKeyAll(12, 1) == 0 && p_PlayKeyAll(13, 1) == 0 && p_PlayKeyAll(14, 1) == 0 && p_PlayKeyAll(15, 1) == 0 && p_PlayKeyAll(16, 1) == 0 && p_PlayKeyAll(17, 1) == 0 && p_PlayKeyAll(99, 1) == 0 && m_j == 0 && m_k == 0) {
            m_kdis = 0;
        }
        // In the menu, back closes the credits or badge overlay; the options panel handles its own
        // back.
        if (m_kdis == 0 && m_mdis == 0 && p_PlayKeyAll(99, 1) != 0 && m_GameMode == 1) {
            if (m_CreditsOn == 1 || m_OptionsOn == 1 || m_BadgesOn == 1) {
                m_CreditsOn = 0;
                m_BadgesOn = 0;
                m_kdis = 1;
                m_mdis = 1;
            }
        }
        // With options open, everything else keeps its latches set.
        if (m_OptionsOn == 1) {
            m_kdis = 1;
            m_mdis = 1;
        }
        if (m_J_Loader == 0) {
            if (m_GameMode == 1) {
                p_Menu();
            } else {
                if (m_GameMode == 2) {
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
            // One 32-level piece of a pending save per frame.
            if (m_SaveGoop < 1500) {
                p_SavePiece();
            }
            // During play the end sequence runs only once the game has ended; in menu modes it
            // runs to fade the overlay out.
            if (m_GameMode == 10 && m_EndofGame > 0) {
                p_GameOver();
            }
            if (m_GameMode == 1 || m_GameMode == 2) {
                p_GameOver();
            }
            if (m_GameMode == 1) {
                if (m_CreditsOn == 1 || m_CreditsIn > 0) {
                    p_CreditBox();
                }
            }
            // The credits and options slide counters move one step per frame toward 30 when open
            // and toward 0 when closed.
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
        if (m_J_Loader > 0) {
            p_Loader();
        }
        // In iCade mode each button has a press letter and a release letter; the loop reads
        // characters until GetChar returns 0, setting the button to 2 or 0.
        if (bb_.g_iCadeControls == 1) {
            // iCade sends one letter when a button is pressed (2) and another when it is released (0)
            do {
                m_a = bb_input.g_GetChar();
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
        // One-frame presses (value 1) from the on-screen pad clear here. The pad below sets them
        // again after this clear, so game logic sees them on the next update; iCade holds (value
        // 2) stay.
        m_n = 0;
        while (m_n <= 18) {
            if (m_but[m_n] == 1) {
                m_but[m_n] = 0;
            }
            m_n = m_n + 1;
        }
        // On-screen pad in game modes (above 5) when not in iCade mode. Its settings are clamped
        // to keep it on screen and its size kept between 0.8 and 2.5.
        if (bb_.g_OnScreenControls == 1 && m_GameMode > 5 && bb_.g_iCadeControls == 0) {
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
            // The pad's y is stored as distance from the bottom, so it stays in place when the
            // screen height changes.
            m_DPadX = m_Set[10];
            m_DPadY = (int)(bb_.g_jscrh - (float)(m_Set[11]));
            m_DPadZ = (float)(m_Set[12]) / 10.0f;
            p_ResetDraw();
            p_SetCol(255.0f, 255.0f, 255.0f, 0.6f);
            p_SetSize(m_DPadZ, -3717.0f);
            // The four arrows sit 32*size units from the centre; size setting 10 gives 1.0 and 32
            // units.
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
                // While paused, one finger on the pad moves it to the touch point.
                if (p_Button0(94, (float)(m_DPadX), (float)(m_DPadY), 0) != 0 && m_td[1] == 0) {
                    m_Set[10] = m_tx[0];
                    m_Set[11] = (int)(bb_.g_jscrh - (float)(m_ty[0]));
                }
                // m_e marks whether a pinch was seen last frame, so the first pinch frame only
                // records the distance.
                if (m_td[1] == 0) {
                    m_e = 0;
                    m_f = 0;
                }
                // m_d is minus the finger gap in 16-unit steps, so spreading fingers raises the
                // size. A gap growing from 160 to 192 changes m_d from -10 to -12 and adds 2 to
                // the setting, 0.2 to the size.
                if (m_td[0] != 0 && m_td[1] != 0) {
                    m_d = m_tx[0] - m_tx[1];
                    if (m_tx[1] < m_tx[0]) {
                        m_d = m_tx[1] - m_tx[0];
                    }
                    m_d = m_d / 16;
                    if (m_e == 1) {
                        m_Set[12] = m_Set[12] - (m_d - m_f);
                    }
                    m_f = m_d;
                    m_e = 1;
                }
            }
            // The two action buttons mirror the pad horizontally at 1.5 times its size.
            p_SetSize(1.5f * m_DPadZ, -3717.0f);
            if (p_Button(94, bb_.g_jscrw - ((float)(m_DPadX) - 24.0f * m_DPadZ), (float)(m_DPadY) - 24.0f * m_DPadZ, 0) != 0) {
                m_but[10] = 1;
            }
            if (p_Button(94, bb_.g_jscrw - ((float)(m_DPadX) + 24.0f * m_DPadZ), (float)(m_DPadY) + 24.0f * m_DPadZ, 0) != 0) {
                m_but[11] = 1;
            }
        }
        // Tilt input: readings are taken relative to the calibrated level and eased a quarter of
        // the way per frame, snapping within 0.005. The button recalibrates and the dot shows the
        // current tilt.
        if (bb_.g_AccelerometerControls == 1 && bb_.g_iCadeControls == 0) {
            p_ResetDraw();
            p_SetSize(1.5f, -3717.0f);
            p_SetCol(255.0f, 255.0f, 255.0f, 0.8f);
            m_J_AX = -(m_J_AX_Level - bb_input.g_AccelX());
            m_J_AY = -(m_J_AY_Level - bb_input.g_AccelY());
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
            p_Oval(24.0f + m_J_AXU * 20.0f, bb_.g_jscrh - 24.0f + m_J_AYU * 20.0f, 4.0f, 4.0f);
        }
        // iCade mode zeroes tilt input.
        if (bb_.g_iCadeControls == 1) {
            m_J_AX = 0.0f;
            m_J_AXU = 0.0f;
            m_J_AY = 0.0f;
            m_J_AYU = 0.0f;
        }
        // Debug line with render rate and scales, placed where the tilt indicator will not cover
        // it.
        if (bb_.g_DebugMode == 1 && m_GameMode != 5) {
            p_ResetDraw();
            if (bb_.g_AccelerometerControls == 1 && bb_.g_iCadeControls == 0) {
                p_Text(16.0f, 0.5f * bb_.g_jscrh, String.valueOf(m_fpsra) + ":" + String.valueOf(m_scaleX) + "," + String.valueOf(m_scaleY), 0.0f, 0.0f, 0);
            }
            if (bb_.g_AccelerometerControls == 0 || bb_.g_iCadeControls == 1) {
                p_Text(16.0f, bb_.g_jscrh - 16.0f, String.valueOf(m_fpsra) + ":" + String.valueOf(m_scaleX) + "," + String.valueOf(m_scaleY), 0.0f, 0.0f, 0);
            }
        }
        // Badge pop-ups queue last, so they draw over everything else.
        p_ShowBadges();
        return 0;

    }
}
