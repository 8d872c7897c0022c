// Stand-in for the Monkey X runtime: a Java2D renderer drawing into the host's frame image.
package com.RenveRex.GMQ_I15;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import javax.imageio.ImageIO;

public class bb_graphics {
    static Graphics2D g_target;
    static Color g_color = Color.WHITE;
    static AlphaComposite g_composite = AlphaComposite.SrcOver;

    // Reads data/<path> from the classpath as a sheet of frames; null if missing.
    public static c_Image g_LoadImage2(String t_path, int t_frameWidth, int t_frameHeight, int t_frames, int t_flags) {
        BufferedImage t_src;
        try (InputStream t_in = bb_graphics.class.getResourceAsStream("/data/" + t_path)) {
            if (t_in == null) {
                return null;
            }
            t_src = ImageIO.read(t_in);
        } catch (IOException t_e) {
            throw new UncheckedIOException(t_e);
        }
        c_Image t_img = new c_Image();
        t_img.m_image = new BufferedImage(t_src.getWidth(), t_src.getHeight(), BufferedImage.TYPE_INT_ARGB);
        Graphics2D t_g = t_img.m_image.createGraphics();
        t_g.drawImage(t_src, 0, 0, null);
        t_g.dispose();
        t_img.m_width = t_frameWidth;
        t_img.m_height = t_frameHeight;
        if ((t_flags & 1) != 0) {
            t_img.m_handleX = t_frameWidth / 2.0f;
            t_img.m_handleY = t_frameHeight / 2.0f;
        }
        return t_img;
    }

    // The target with the current colour and alpha applied.
    static Graphics2D g_Target() {
        g_target.setColor(g_color);
        g_target.setComposite(g_composite);
        return g_target;
    }

    // Rotation in degrees turns the image's x axis to (cos r, -sin r) on the y-down screen.
    public static int g_DrawImage2(c_Image t_img, float t_x, float t_y, float t_rotation, float t_scaleX, float t_scaleY, int t_frame) {
        Graphics2D t_g = g_Target();
        AffineTransform t_old = t_g.getTransform();
        t_g.translate(t_x, t_y);
        t_g.rotate(-t_rotation * bb_std_lang.D2R);
        t_g.scale(t_scaleX, t_scaleY);
        t_g.translate(-t_img.m_handleX, -t_img.m_handleY);
        int t_w = t_img.m_width;
        int t_h = t_img.m_height;
        int t_cols = Math.max(1, t_img.m_image.getWidth() / t_w);
        int t_sx = t_frame % t_cols * t_w;
        int t_sy = t_frame / t_cols * t_h;
        // The current colour does not tint the frame in this stub, unlike Monkey X, where SetColor
        // also tints drawn images; only the alpha set by g_SetAlpha is applied to the image.
        t_g.drawImage(t_img.m_image, 0, 0, t_w, t_h, t_sx, t_sy, t_sx + t_w, t_sy + t_h, null);
        t_g.setTransform(t_old);
        return 0;
    }

    public static int g_DrawRect(float t_x, float t_y, float t_w, float t_h) {
        g_Target().fill(new Rectangle2D.Float(t_x, t_y, t_w, t_h));
        return 0;
    }

    // Filled and centred on (x, y).
    public static int g_DrawEllipse(float t_x, float t_y, float t_xr, float t_yr) {
        g_Target().fill(new Ellipse2D.Float(t_x - t_xr, t_y - t_yr, t_xr * 2, t_yr * 2));
        return 0;
    }

    public static int g_DrawLine(float t_x1, float t_y1, float t_x2, float t_y2) {
        g_Target().draw(new Line2D.Float(t_x1, t_y1, t_x2, t_y2));
        return 0;
    }

    static int g_Byte(float t_v) {
        return Math.max(0, Math.min(255, (int) t_v));
    }

    public static int g_SetColor(float t_r, float t_g, float t_b) {
        g_color = new Color(g_Byte(t_r), g_Byte(t_g), g_Byte(t_b));
        return 0;
    }

    public static int g_SetAlpha(float t_a) {
        g_composite = AlphaComposite.SrcOver.derive(Math.max(0.0f, Math.min(1.0f, t_a)));
        return 0;
    }

    public static int g_SetScissor(float t_x, float t_y, float t_w, float t_h) {
        g_target.setClip(new Rectangle2D.Float(t_x, t_y, t_w, t_h));
        return 0;
    }
}
