// Stand-in for the Monkey X runtime: a growable list of strings.
package com.RenveRex.GMQ_I15;

import java.util.ArrayList;

public class c_StringStack {
    ArrayList<String> m_data = new ArrayList<>();

    public c_StringStack m_StringStack_new2() {
        return this;
    }

    public int p_Push4(String t_value) {
        m_data.add(t_value);
        return 0;
    }

    public String p_Join(String t_separator) {
        return String.join(t_separator, m_data);
    }
}
