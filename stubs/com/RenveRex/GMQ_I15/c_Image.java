// Stand-in for the Monkey X runtime: a loaded sheet of equal frames.
package com.RenveRex.GMQ_I15;

import java.awt.image.BufferedImage;

public class c_Image {
    BufferedImage m_image;
    int m_width;
    int m_height;
    float m_handleX;
    float m_handleY;
}
