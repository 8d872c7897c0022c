// Stand-in for the Monkey X runtime: the desktop host that runs the registered c_App in a
// Swing window, one frame per timer tick.
package com.RenveRex.GMQ_I15;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

public class MonkeyGame {
    static JFrame g_frame;
    static JPanel g_panel;
    static Timer g_timer;
    static BufferedImage g_image;

    public static void main(String[] args) {
        bb_.bbInit();
        bb_.bbMain();
        SwingUtilities.invokeLater(MonkeyGame::g_Open);
    }

    // Opens the window, starts the app and runs g_Frame on a timer at the update rate.
    static void g_Open() {
        g_panel = new JPanel() {
            @Override
            protected void paintComponent(Graphics t_g) {
                super.paintComponent(t_g);
                t_g.drawImage(g_image, 0, 0, null);
            }
        };
        g_panel.setPreferredSize(new Dimension(640, 480));
        g_panel.setFocusable(true);
        g_frame = new JFrame("GMQ_I15");
        g_frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        g_frame.add(g_panel);
        g_frame.pack();
        g_frame.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent t_e) {
                g_Close();
            }

            @Override
            public void windowIconified(WindowEvent t_e) {
                g_Suspend();
            }

            @Override
            public void windowDeiconified(WindowEvent t_e) {
                g_Resume();
            }
        });
        g_panel.addComponentListener(new ComponentAdapter() {
            @Override
            public void componentResized(ComponentEvent t_e) {
                bb_app.g_SetDeviceSize(g_panel.getWidth(), g_panel.getHeight());
            }
        });
        g_panel.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent t_e) {
                bb_input.g_OnKeyDown(g_KeyCode(t_e.getKeyCode()));
            }

            @Override
            public void keyReleased(KeyEvent t_e) {
                bb_input.g_OnKeyUp(g_KeyCode(t_e.getKeyCode()));
            }

            @Override
            public void keyTyped(KeyEvent t_e) {
                if (t_e.getKeyChar() != KeyEvent.CHAR_UNDEFINED) {
                    bb_input.g_OnChar(t_e.getKeyChar());
                }
            }
        });
        MouseAdapter t_mouse = new MouseAdapter() {
            @Override
            public void mouseMoved(MouseEvent t_e) {
                bb_input.g_OnMouseMove(t_e.getX(), t_e.getY());
            }

            @Override
            public void mouseDragged(MouseEvent t_e) {
                bb_input.g_OnMouseMove(t_e.getX(), t_e.getY());
            }

            @Override
            public void mousePressed(MouseEvent t_e) {
                bb_input.g_OnMouseMove(t_e.getX(), t_e.getY());
                bb_input.g_OnMouseDown(g_Button(t_e));
            }

            @Override
            public void mouseReleased(MouseEvent t_e) {
                bb_input.g_OnMouseUp(g_Button(t_e));
            }
        };
        g_panel.addMouseListener(t_mouse);
        g_panel.addMouseMotionListener(t_mouse);
        g_frame.setVisible(true);
        g_panel.requestFocusInWindow();
        bb_app.g_SetDeviceSize(g_panel.getWidth(), g_panel.getHeight());
        g_StartApp();
        g_panel.repaint();
        // 1000 / 60 truncates to 16 ms, so this host steps about 62.5 frames a second, where
        // Monkey X times frames to the set rate itself.
        g_timer = new Timer(1000 / bb_app.g_rate, t_e -> g_Tick());
        g_timer.start();
    }

    // AWT key codes to Monkey key codes: enter, delete and period differ.
    static int g_KeyCode(int t_vk) {
        if (t_vk == KeyEvent.VK_ENTER) {
            return 13;
        }
        if (t_vk == KeyEvent.VK_DELETE) {
            return 46;
        }
        if (t_vk == KeyEvent.VK_PERIOD) {
            return 190;
        }
        // Every other AWT code passes through unchanged, unlike Monkey X, whose key codes follow
        // the browser's. Comma arrives here as 44 where Monkey X uses 188, and insert as 155 where
        // it uses 45.
        return t_vk;
    }

    // Monkey buttons: 0 left, 1 right, 2 middle.
    static int g_Button(MouseEvent t_e) {
        return t_e.getButton() == MouseEvent.BUTTON1 ? 0 : t_e.getButton() == MouseEvent.BUTTON3 ? 1 : 2;
    }

    static void g_Tick() {
        int t_status = g_Frame();
        if (t_status != -1) {
            g_timer.stop();
            g_frame.dispose();
            System.exit(t_status);
        }
        g_panel.repaint();
    }

    public static int g_StartApp() {
        c_App.g_app.p_OnCreate();
        g_Render();
        return 0;
    }

    // Renders the app into an offscreen image of the device size.
    static void g_Render() {
        int t_w = bb_app.g_DeviceWidth();
        int t_h = bb_app.g_DeviceHeight();
        if (g_image == null || g_image.getWidth() != t_w || g_image.getHeight() != t_h) {
            g_image = new BufferedImage(t_w, t_h, BufferedImage.TYPE_INT_RGB);
        }
        Graphics2D t_g = g_image.createGraphics();
        bb_graphics.g_target = t_g;
        try {
            c_App.g_app.p_OnRender();
        } finally {
            bb_graphics.g_target = null;
            t_g.dispose();
        }
    }

    // One frame: update, render, then clear the frame's hits. Returns -1 while the game goes
    // on, 0 after error(""), 1 after any other error (which is printed).
    public static int g_Frame() {
        try {
            c_App.g_app.p_OnUpdate();
            g_Render();
        } catch (bb_std_lang.ThrowableString t_e) {
            if (t_e.getMessage().isEmpty()) {
                return 0;
            }
            System.err.println(t_e.getMessage());
            return 1;
        } finally {
            bb_input.g_EndFrame();
        }
        return -1;
    }

    public static int g_Suspend() {
        c_App.g_app.p_OnSuspend();
        return 0;
    }

    public static int g_Resume() {
        c_App.g_app.p_OnResume();
        return 0;
    }

    // Closing the window is a hit of key 432, which ends the game on the next update.
    public static int g_Close() {
        bb_input.g_OnKeyDown(432);
        bb_input.g_OnKeyUp(432);
        return 0;
    }
}
