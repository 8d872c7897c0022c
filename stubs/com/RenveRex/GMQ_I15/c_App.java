// Stand-in for the Monkey X runtime: the app base class that the host runs.
package com.RenveRex.GMQ_I15;

public class c_App {
    static c_App g_app;

    public c_App m_App_new() {
        g_app = this;
        return this;
    }

    public int p_OnCreate() {
        return 0;
    }

    public int p_OnUpdate() {
        return 0;
    }

    public int p_OnRender() {
        return 0;
    }

    public int p_OnSuspend() {
        return 0;
    }

    public int p_OnResume() {
        return 0;
    }
}
