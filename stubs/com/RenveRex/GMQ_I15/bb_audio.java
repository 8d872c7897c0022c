// Stand-in for the Monkey X runtime: an audio device that keeps each channel's state and
// produces no output.
package com.RenveRex.GMQ_I15;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Arrays;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.UnsupportedAudioFileException;

public class bb_audio {
    public static c_Sound[] g_ChanSound = new c_Sound[33];
    public static int[] g_ChanLoop = new int[33];
    public static float[] g_ChanRate = new float[33];
    public static float[] g_ChanVolume = new float[33];
    public static float[] g_ChanPan = new float[33];

    static {
        Arrays.fill(g_ChanRate, 1.0f);
        Arrays.fill(g_ChanVolume, 1.0f);
    }

    // Reads the WAV data/<path> from the classpath; null if missing.
    public static c_Sound g_LoadSound(String t_path) {
        try (InputStream t_in = bb_audio.class.getResourceAsStream("/data/" + t_path)) {
            if (t_in == null) {
                return null;
            }
            AudioInputStream t_ais = AudioSystem.getAudioInputStream(new BufferedInputStream(t_in));
            c_Sound t_snd = new c_Sound();
            t_snd.m_path = t_path;
            t_snd.m_format = t_ais.getFormat();
            t_snd.m_data = t_ais.readAllBytes();
            return t_snd;
        } catch (IOException t_e) {
            // A read error or an unsupported format throws here, unlike Monkey X's LoadSound,
            // which gives null for a sound it cannot load; in this stub only a missing file gives
            // null.
            throw new UncheckedIOException(t_e);
        } catch (UnsupportedAudioFileException t_e) {
            throw new RuntimeException(t_path, t_e);
        }
    }

    public static int g_PlaySound(c_Sound t_sound, int t_channel, int t_flags) {
        g_ChanSound[t_channel] = t_sound;
        g_ChanLoop[t_channel] = t_flags & 1;
        return 0;
    }

    public static int g_StopChannel(int t_channel) {
        g_ChanSound[t_channel] = null;
        g_ChanLoop[t_channel] = 0;
        return 0;
    }

    public static int g_SetChannelRate(int t_channel, float t_rate) {
        g_ChanRate[t_channel] = t_rate;
        return 0;
    }

    public static int g_SetChannelVolume(int t_channel, float t_volume) {
        g_ChanVolume[t_channel] = t_volume;
        return 0;
    }

    public static int g_SetChannelPan(int t_channel, float t_pan) {
        g_ChanPan[t_channel] = t_pan;
        return 0;
    }
}
