// Stand-in for the Monkey X runtime: a loaded sample.
package com.RenveRex.GMQ_I15;

import javax.sound.sampled.AudioFormat;

public class c_Sound {
    String m_path;
    AudioFormat m_format;
    byte[] m_data;
}
