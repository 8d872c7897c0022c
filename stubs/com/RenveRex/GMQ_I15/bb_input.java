// Stand-in for the Monkey X runtime: keyboard, mouse and touch from the window's events, in
// Monkey key codes; no gamepad or accelerometer.
package com.RenveRex.GMQ_I15;

import java.util.ArrayDeque;
import java.util.Arrays;

public class bb_input {
    static int[] g_keyDown = new int[512];
    static int[] g_keyHit = new int[512];
    static int[] g_mouseDown = new int[3];
    static int[] g_mouseHit = new int[3];
    static float g_mouseX;
    static float g_mouseY;
    static boolean g_keyboard;
    static ArrayDeque<Integer> g_chars = new ArrayDeque<>();

    // Event entry points, called by the host's listeners.
    public static int g_OnKeyDown(int t_key) {
        if (t_key >= 0 && t_key < 512) {
            if (g_keyDown[t_key] == 0) {
                g_keyHit[t_key] += 1;
            }
            g_keyDown[t_key] = 1;
        }
        return 0;
    }

    public static int g_OnKeyUp(int t_key) {
        if (t_key >= 0 && t_key < 512) {
            g_keyDown[t_key] = 0;
        }
        return 0;
    }

    public static int g_OnChar(int t_chr) {
        if (g_keyboard) {
            g_chars.add(t_chr);
        }
        return 0;
    }

    public static int g_OnMouseMove(int t_x, int t_y) {
        g_mouseX = t_x;
        g_mouseY = t_y;
        return 0;
    }

    public static int g_OnMouseDown(int t_button) {
        if (g_mouseDown[t_button] == 0) {
            g_mouseHit[t_button] += 1;
        }
        g_mouseDown[t_button] = 1;
        return 0;
    }

    public static int g_OnMouseUp(int t_button) {
        g_mouseDown[t_button] = 0;
        return 0;
    }

    // Clears the hits of the frame just run.
    public static int g_EndFrame() {
        Arrays.fill(g_keyHit, 0);
        Arrays.fill(g_mouseHit, 0);
        return 0;
    }

    // Queries made by the game.
    public static int g_KeyDown(int t_key) {
        return g_keyDown[t_key];
    }

    public static int g_KeyHit(int t_key) {
        return g_keyHit[t_key];
    }

    public static int g_EnableKeyboard() {
        g_keyboard = true;
        return 0;
    }

    public static int g_DisableKeyboard() {
        g_keyboard = false;
        g_chars.clear();
        return 0;
    }

    public static int g_GetChar() {
        Integer t_c = g_chars.poll();
        return t_c == null ? 0 : t_c;
    }

    public static float g_MouseX() {
        return g_mouseX;
    }

    public static float g_MouseY() {
        return g_mouseY;
    }

    public static int g_MouseDown(int t_button) {
        return g_mouseDown[t_button];
    }

    public static int g_MouseHit(int t_button) {
        return g_mouseHit[t_button];
    }

    // Touch 0 is the left mouse button and the pointer; other touches are up.
    public static int g_TouchDown(int t_index) {
        return t_index == 0 ? g_mouseDown[0] : 0;
    }

    public static float g_TouchX(int t_index) {
        return t_index == 0 ? g_mouseX : 0.0f;
    }

    public static float g_TouchY(int t_index) {
        return t_index == 0 ? g_mouseY : 0.0f;
    }

    /**
     * Gamepad queries always give 0 in this stub, whatever button, axis or unit is asked for,
     * unlike Monkey X, which reports a connected controller's buttons and sticks on targets that
     * support one.
     */
    public static int g_JoyDown(int t_button, int t_unit) {
        return 0;
    }

    public static int g_JoyHit(int t_button, int t_unit) {
        return 0;
    }

    public static float g_JoyX(int t_index, int t_unit) {
        return 0.0f;
    }

    public static float g_JoyY(int t_index, int t_unit) {
        return 0.0f;
    }

    /**
     * Tilt always reads 0 in this stub, unlike Monkey X, which returns the device accelerometer's
     * readings on targets that have one.
     */
    public static float g_AccelX() {
        return 0.0f;
    }

    public static float g_AccelY() {
        return 0.0f;
    }
}
