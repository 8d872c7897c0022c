// Stand-in for the Monkey X runtime: a generator whose whole state is g_Seed.
package com.RenveRex.GMQ_I15;

public class bb_random {
    public static int g_Seed = 1234;

    // Steps a linear congruential generator and maps its top 24 bits into [low, high).
    public static float g_Rnd2(float t_low, float t_high) {
        g_Seed = g_Seed * 1664525 + 1013904223;
        float t_r = (float) (t_low + (t_high - t_low) * ((g_Seed >>> 8) / 16777216.0));
        if (t_r >= t_high && t_high > t_low) {
            t_r = Math.nextDown(t_high);
        }
        return t_r;
    }
}
