// Stand-in for the Monkey X runtime: device, clock, update rate and saved state.
package com.RenveRex.GMQ_I15;

import java.awt.Dimension;
import java.awt.GraphicsDevice;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import javax.swing.JFrame;

public class bb_app {
    static long g_start = System.nanoTime();
    static int g_width = 640;
    static int g_height = 480;
    static int g_rate = 60;

    public static int g_SetDeviceSize(int t_w, int t_h) {
        g_width = t_w;
        g_height = t_h;
        return 0;
    }

    public static int g_DeviceWidth() {
        return g_width;
    }

    public static int g_DeviceHeight() {
        return g_height;
    }

    public static int g_Millisecs() {
        return (int) ((System.nanoTime() - g_start) / 1000000L);
    }

    public static int g_SetUpdateRate(int t_hz) {
        g_rate = t_hz;
        if (MonkeyGame.g_timer != null) {
            MonkeyGame.g_timer.setDelay(1000 / t_hz);
        }
        return 0;
    }

    static Path g_StatePath() {
        return Path.of(System.getProperty("monkey.state", "GMQ_I15.state"));
    }

    public static String g_LoadState() {
        try {
            Path t_p = g_StatePath();
            return Files.exists(t_p) ? Files.readString(t_p, StandardCharsets.UTF_8) : "";
        } catch (IOException t_e) {
            throw new UncheckedIOException(t_e);
        }
    }

    public static int g_SaveState(String t_state) {
        try {
            Files.writeString(g_StatePath(), t_state, StandardCharsets.UTF_8);
        } catch (IOException t_e) {
            throw new UncheckedIOException(t_e);
        }
        return 0;
    }

    // Flags 1: full screen at the screen's size; 0: a window of width x height. Without a
    // window only the size is recorded.
    public static int g_SetDeviceWindow(int t_w, int t_h, int t_flags) {
        JFrame t_f = MonkeyGame.g_frame;
        if (t_f == null) {
            return g_SetDeviceSize(t_w, t_h);
        }
        GraphicsDevice t_dev = t_f.getGraphicsConfiguration().getDevice();
        t_dev.setFullScreenWindow(null);
        t_f.dispose();
        t_f.setUndecorated(t_flags == 1);
        if (t_flags == 1) {
            t_dev.setFullScreenWindow(t_f);
        } else {
            MonkeyGame.g_panel.setPreferredSize(new Dimension(t_w, t_h));
            t_f.pack();
        }
        t_f.setVisible(true);
        MonkeyGame.g_panel.requestFocusInWindow();
        return 0;
    }
}
