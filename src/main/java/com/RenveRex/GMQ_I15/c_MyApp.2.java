package com.RenveRex.GMQ_I15;

class c_MyApp extends c_App implements c_IOnHttpRequestComplete{
	float m_J_CLS_R = .0f;
	float m_J_CLS_G = .0f;
	float m_J_CLS_B = .0f;
	float m_J_CLS_A = .0f;

	float m_J_RetinaD = .0f;
	int[] m_imgd = new int[300];
	int[] m_but = new int[20];
	int[] m_Set = new int[25];
	int[] m_chan = new int[33];
	int m_sprtup = 0;
	// Sprite queue: 15 floats per entry (image or -3717 for a rectangle, x, y, rotation, scale/size x, scale/size y, frame, alpha, unused, unused, r, g, b, blend, unused)
	float[] m_sprt = new float[37500];
	int m_mdAll = 0;
	int[] m_td = new int[10];
	int[] m_tx = new int[10];
	int[] m_ty = new int[10];
	float m_J_ClipA = .0f;
	float m_J_ClipB = .0f;
	float m_J_ClipC = .0f;
	float m_J_ClipD = .0f;
	float m_J_Scale_X = .0f;
	float m_J_Scale_Y = .0f;
	float m_J_Rot = .0f;
	float m_J_R = .0f;
	float m_J_G = .0f;
	float m_J_B = .0f;
	float m_J_A = .0f;
	int m_J_Blend = 0;
	int m_o = 0;
	int m_LChan = 0;
	c_Sound[] m_sfx = new c_Sound[100];

	/**
	 * Returns 1 if any of the ten touch points that is down lies strictly inside the rectangle
	 * with top-left (x, y); edge points do not count.
	 */
	public final int p_MouseIn(float t_fx, float t_fy, float t_fw, float t_fh) {
		int t_fo = 0;
		for(int t_fn=0;t_fn<=9;t_fn = t_fn + 1){
			if (this.m_td[t_fn]!=0 && (float)this.m_tx[t_fn]>t_fx && (float)this.m_ty[t_fn]>t_fy && (float)this.m_tx[t_fn]<t_fx + t_fw && (float)this.m_ty[t_fn]<t_fy + t_fh) {
				t_fo=1;
			}
		}
		return t_fo;
	}

	/**
	 * With no controller (index -1 or less) the stick reads as centred.
	 */
	public final float p_StickY(int t_fStick, int t_fController) {
		if (t_fController>-1) {
			return bb_input.g_JoyY(t_fStick,t_fController);
		}
		return 0.0f;
	}

	public final float p_StickX(int t_fStick, int t_fController) {
		if (t_fController>-1) {
			return bb_input.g_JoyX(t_fStick,t_fController);
		}
		return 0.0f;
	}

	// A controller of -1 means keyboard and touch buttons only.
	public final int p_PlayKey(int t_fn, int t_fAllowStick, int t_fController) {
		int t_pressed = 0;
		if (t_fController>-1) {
			// Without iCade controls, stick deflection past 0.4 counts as a direction, but only
			// when t_fAllowStick is 1.
			if (bb_.g_iCadeControls==0) {
				if (t_fn==0) {
					if (bb_input.g_KeyDown(38)!=0 || bb_input.g_KeyDown(87)!=0 || bb_input.g_JoyDown(9,t_fController)!=0 || this.p_StickY(0,t_fController)<-0.4f && t_fAllowStick==1 || this.m_but[0]!=0) {
						t_pressed=1;
					}
				}else if (t_fn==3) {
					if (bb_input.g_KeyDown(37)!=0 || bb_input.g_KeyDown(65)!=0 || bb_input.g_JoyDown(8,t_fController)!=0 || this.p_StickX(0,t_fController)<-0.4f && t_fAllowStick==1 || this.m_but[3]!=0) {
						t_pressed=1;
					}
				}else if (t_fn==5) {
					if (bb_input.g_KeyDown(39)!=0 || bb_input.g_KeyDown(68)!=0 || bb_input.g_JoyDown(10,t_fController)!=0 || this.p_StickX(0,t_fController)>0.4f && t_fAllowStick==1 || this.m_but[5]!=0) {
						t_pressed=1;
					}
				}else if (t_fn==8) {
					if (bb_input.g_KeyDown(40)!=0 || bb_input.g_KeyDown(83)!=0 || bb_input.g_JoyDown(11,t_fController)!=0 || this.p_StickY(0,t_fController)>0.4f && t_fAllowStick==1 || this.m_but[8]!=0) {
						t_pressed=1;
					}
				}else if (t_fn==10) {
					if (bb_input.g_KeyDown(90)!=0 || bb_input.g_KeyDown(74)!=0 || bb_input.g_KeyDown(32)!=0 || bb_input.g_KeyDown(13)!=0 || bb_input.g_JoyDown(0,t_fController)!=0 || this.m_but[10]!=0) {
						t_pressed=1;
					}
				}else if (t_fn==11) {
					if (bb_input.g_KeyDown(88)!=0 || bb_input.g_KeyDown(75)!=0 || bb_input.g_KeyDown(17)!=0 || bb_input.g_JoyDown(1,t_fController)!=0 || this.m_but[11]!=0) {
						t_pressed=1;
					}
				}else if (t_fn==12) {
					if (bb_input.g_KeyDown(67)!=0 || bb_input.g_KeyDown(76)!=0 || bb_input.g_KeyDown(16)!=0 || bb_input.g_JoyDown(2,t_fController)!=0 || this.m_but[12]!=0) {
						t_pressed=1;
					}
				}else if (t_fn==13) {
					if (bb_input.g_KeyDown(86)!=0 || bb_input.g_KeyDown(73)!=0 || bb_input.g_JoyDown(3,t_fController)!=0 || this.m_but[13]!=0) {
						t_pressed=1;
					}
				}else if (t_fn==14) {
					if (bb_input.g_KeyDown(66)!=0 || bb_input.g_KeyDown(85)!=0 || bb_input.g_JoyDown(4,t_fController)!=0 || this.m_but[14]!=0) {
						t_pressed=1;
					}
				}else if (t_fn==15) {
					if (bb_input.g_KeyDown(78)!=0 || bb_input.g_KeyDown(79)!=0 || bb_input.g_JoyDown(5,t_fController)!=0 || this.m_but[15]!=0) {
						t_pressed=1;
					}
				}else if (t_fn==98) {
					// Action 98 differs from 99 on Ouya only: there it reacts to joystick button 6
					// alone, not 7.
					if (bb_.g_isOuya==0) {
						if (bb_input.g_KeyDown(27)!=0 || bb_input.g_KeyDown(192)!=0 || bb_input.g_KeyDown(46)!=0 || bb_input.g_KeyDown(8)!=0 || bb_input.g_JoyDown(6,t_fController)!=0 || bb_input.g_JoyDown(7,t_fController)!=0 || bb_input.g_JoyDown(14,t_fController)!=0 || this.m_but[16]!=0 || this.m_but[17]!=0 || this.m_but[19]!=0) {
							t_pressed=1;
						}
					}else if (bb_.g_isOuya==1) {
						if (bb_input.g_KeyDown(27)!=0 || this.m_but[19]!=0 || bb_input.g_JoyDown(6,t_fController)!=0) {
							t_pressed=1;
						}
					}
				}else if (t_fn==99) {
					if (bb_.g_isOuya==0) {
						if (bb_input.g_KeyDown(27)!=0 || bb_input.g_KeyDown(192)!=0 || bb_input.g_KeyDown(46)!=0 || bb_input.g_KeyDown(8)!=0 || bb_input.g_JoyDown(6,t_fController)!=0 || bb_input.g_JoyDown(7,t_fController)!=0 || bb_input.g_JoyDown(14,t_fController)!=0 || this.m_but[16]!=0 || this.m_but[17]!=0 || this.m_but[19]!=0) {
							t_pressed=1;
						}
					}else if (bb_.g_isOuya==1) {
						if (bb_input.g_KeyDown(27)!=0 || this.m_but[19]!=0 || bb_input.g_JoyDown(6,t_fController)!=0 || bb_input.g_JoyDown(7,t_fController)!=0) {
							t_pressed=1;
						}
					}
				}
			}
			// The iCade layout drops the letter-key aliases and stick input, which would otherwise
			// clash with the keys the iCade sends.
			if (bb_.g_iCadeControls==1) {
				if (t_fn==0) {
					if (bb_input.g_KeyDown(38)!=0 || bb_input.g_JoyDown(9,t_fController)!=0 || this.m_but[0]!=0) {
						t_pressed=1;
					}
				}else if (t_fn==3) {
					if (bb_input.g_KeyDown(37)!=0 || bb_input.g_JoyDown(8,t_fController)!=0 || this.m_but[3]!=0) {
						t_pressed=1;
					}
				}else if (t_fn==5) {
					if (bb_input.g_KeyDown(39)!=0 || bb_input.g_JoyDown(10,t_fController)!=0 || this.m_but[5]!=0) {
						t_pressed=1;
					}
				}else if (t_fn==8) {
					if (bb_input.g_KeyDown(40)!=0 || bb_input.g_JoyDown(11,t_fController)!=0 || this.m_but[8]!=0) {
						t_pressed=1;
					}
				}else if (t_fn==10) {
					if (bb_input.g_KeyDown(32)!=0 || bb_input.g_KeyDown(13)!=0 || bb_input.g_JoyDown(0,t_fController)!=0 || this.m_but[10]!=0) {
						t_pressed=1;
					}
				}else if (t_fn==11) {
					if (bb_input.g_KeyDown(17)!=0 || bb_input.g_JoyDown(1,t_fController)!=0 || this.m_but[11]!=0) {
						t_pressed=1;
					}
				}else if (t_fn==12) {
					if (bb_input.g_KeyDown(16)!=0 || bb_input.g_JoyDown(2,t_fController)!=0 || this.m_but[12]!=0) {
						t_pressed=1;
					}
				}else if (t_fn==13) {
					if (bb_input.g_JoyDown(3,t_fController)!=0 || this.m_but[13]!=0) {
						t_pressed=1;
					}
				}else if (t_fn==14) {
					if (bb_input.g_JoyDown(4,t_fController)!=0 || this.m_but[14]!=0) {
						t_pressed=1;
					}
				}else if (t_fn==15) {
					if (bb_input.g_JoyDown(5,t_fController)!=0 || this.m_but[15]!=0) {
						t_pressed=1;
					}
				}else if (t_fn==99) {
					if (bb_input.g_KeyDown(27)!=0 || bb_input.g_KeyDown(46)!=0 || bb_input.g_KeyDown(8)!=0 || bb_input.g_JoyDown(7,t_fController)!=0 || bb_input.g_JoyDown(6,t_fController)!=0 || bb_input.g_JoyDown(14,t_fController)!=0 || this.m_but[16]!=0 || this.m_but[17]!=0 || this.m_but[19]!=0) {
						t_pressed=1;
					}
				}
			}
		}
		// Action 98 has no keyboard-only mapping, so with controller -1 it always returns 0.
		if (t_fController==-1) {
			if (bb_.g_iCadeControls==0) {
				if (t_fn==0) {
					if (bb_input.g_KeyDown(38)!=0 || bb_input.g_KeyDown(87)!=0 || this.m_but[0]!=0) {
						t_pressed=1;
					}
				}else if (t_fn==3) {
					if (bb_input.g_KeyDown(37)!=0 || bb_input.g_KeyDown(65)!=0 || this.m_but[3]!=0) {
						t_pressed=1;
					}
				}else if (t_fn==5) {
					if (bb_input.g_KeyDown(39)!=0 || bb_input.g_KeyDown(68)!=0 || this.m_but[5]!=0) {
						t_pressed=1;
					}
				}else if (t_fn==8) {
					if (bb_input.g_KeyDown(40)!=0 || bb_input.g_KeyDown(83)!=0 || this.m_but[8]!=0) {
						t_pressed=1;
					}
				}else if (t_fn==10) {
					if (bb_input.g_KeyDown(90)!=0 || bb_input.g_KeyDown(74)!=0 || bb_input.g_KeyDown(32)!=0 || bb_input.g_KeyDown(13)!=0 || this.m_but[10]!=0) {
						t_pressed=1;
					}
				}else if (t_fn==11) {
					if (bb_input.g_KeyDown(88)!=0 || bb_input.g_KeyDown(75)!=0 || bb_input.g_KeyDown(17)!=0 || this.m_but[11]!=0) {
						t_pressed=1;
					}
				}else if (t_fn==12) {
					if (bb_input.g_KeyDown(67)!=0 || bb_input.g_KeyDown(76)!=0 || bb_input.g_KeyDown(16)!=0 || this.m_but[12]!=0) {
						t_pressed=1;
					}
				}else if (t_fn==13) {
					if (bb_input.g_KeyDown(86)!=0 || bb_input.g_KeyDown(73)!=0 || this.m_but[13]!=0) {
						t_pressed=1;
					}
				}else if (t_fn==14) {
					if (bb_input.g_KeyDown(66)!=0 || bb_input.g_KeyDown(85)!=0 || this.m_but[14]!=0) {
						t_pressed=1;
					}
				}else if (t_fn==15) {
					if (bb_input.g_KeyDown(78)!=0 || bb_input.g_KeyDown(79)!=0 || this.m_but[15]!=0) {
						t_pressed=1;
					}
				}else if (t_fn==99) {
					if (bb_.g_isOuya==0) {
						if (bb_input.g_KeyDown(27)!=0 || bb_input.g_KeyDown(192)!=0 || bb_input.g_KeyDown(46)!=0 || bb_input.g_KeyDown(8)!=0 || this.m_but[16]!=0 || this.m_but[17]!=0 || this.m_but[19]!=0) {
							t_pressed=1;
						}
					}else if (bb_.g_isOuya==1) {
						// On Ouya with no controller only the on-screen button 19 works as back.
						t_pressed=this.m_but[19];
					}
				}
			}
			if (bb_.g_iCadeControls==1) {
				if (t_fn==0) {
					// Unlike the branches above, these assign the result directly, so a result of
					// 0 also clears the flag.
					t_pressed=(bb_input.g_KeyDown(38)!=0 || this.m_but[0]!=0) ? 1 : 0;
				}else if (t_fn==3) {
					t_pressed=(bb_input.g_KeyDown(37)!=0 || this.m_but[3]!=0) ? 1 : 0;
				}else if (t_fn==5) {
					t_pressed=(bb_input.g_KeyDown(39)!=0 || this.m_but[5]!=0) ? 1 : 0;
				}else if (t_fn==8) {
					t_pressed=(bb_input.g_KeyDown(40)!=0 || this.m_but[8]!=0) ? 1 : 0;
				}else if (t_fn==10) {
					t_pressed=(bb_input.g_KeyDown(32)!=0 || bb_input.g_KeyDown(13)!=0 || this.m_but[10]!=0) ? 1 : 0;
				}else if (t_fn==11) {
					t_pressed=(bb_input.g_KeyDown(17)!=0 || this.m_but[11]!=0) ? 1 : 0;
				}else if (t_fn==12) {
					t_pressed=(bb_input.g_KeyDown(16)!=0 || this.m_but[12]!=0) ? 1 : 0;
				}else if (t_fn==13) {
					t_pressed=this.m_but[13];
				}else if (t_fn==14) {
					t_pressed=this.m_but[14];
				}else if (t_fn==15) {
					t_pressed=this.m_but[15];
				}else if (t_fn==99) {
					if (bb_input.g_KeyDown(27)!=0 || bb_input.g_KeyDown(46)!=0 || bb_input.g_KeyDown(8)!=0 || this.m_but[16]!=0 || this.m_but[17]!=0 || this.m_but[19]!=0) {
						t_pressed=1;
					}
				}
			}
		}
		return t_pressed;
	}

	/**
	 * Adds up the results for controllers 0 to 3, so the result ranges from 0 to 4. Keyboard and
	 * touch buttons are checked once per controller, so a single key press returns 4.
	 */
	public final int p_PlayKeyAll(int t_fn, int t_fAllowStick) {
		int t_fout = 0;
		for(int t_fstick=0;t_fstick<=3;t_fstick = t_fstick + 1){
			t_fout+=this.p_PlayKey(t_fn,t_fAllowStick,t_fstick);
		}
		return t_fout;
	}

	/**
	 * Restores the defaults each queued draw picks up: scale 1, no rotation, white on the 0 to 255
	 * range, full alpha and blend mode 1.
	 */
	public final int p_ResetDraw() {
		this.m_J_Scale_X=1.0f;
		this.m_J_Scale_Y=1.0f;
		this.m_J_Rot=0.0f;
		this.m_J_R=255.0f;
		this.m_J_G=255.0f;
		this.m_J_B=255.0f;
		this.m_J_A=1.0f;
		this.m_J_Blend=1;
		return 0;
	}

	// An argument of -3717 or less means "not given".
	public final int p_CLS2D(float t_fr, float t_fg, float t_fb, float t_fa) {
		this.m_J_ClipA=0.0f;
		this.m_J_ClipB=0.0f;
		this.m_J_ClipC=(float)bb_.g_jscrw;
		this.m_J_ClipD=(float)bb_.g_jscrh;
		if (t_fr>-3717.0f) {
			this.m_J_CLS_R=t_fr;
			this.m_J_CLS_G=t_fg;
			this.m_J_CLS_B=t_fb;
			this.m_J_CLS_A=t_fa;
		}
		this.p_ResetDraw();
		this.m_sprtup=0;
		return 0;
	}

	public final int p_SetSize(float t_fx, float t_fy) {
		this.m_J_Scale_X=t_fx;
		// Y scale starts out equal to X, so SetSize(2, -3717) scales both axes by 2.
		this.m_J_Scale_Y=t_fx;
		if (t_fy>-3717.0f) {
			this.m_J_Scale_Y=t_fy;
		}
		return 0;
	}

	public final int p_DrawImg(int t_fi, float t_fx, float t_fy, float t_ff) {
		// Each entry takes 15 slots, so 37485 is the last start index that still fits: 37485+15 =
		// 37500, the array length, giving 2500 entries per frame. Once full, further draws are
		// dropped silently until p_CLS2D resets the cursor.
		if (this.m_sprtup<37485) {
			this.m_sprt[this.m_sprtup]=(float)(t_fi);
			this.m_sprt[this.m_sprtup+1]=t_fx;
			this.m_sprt[this.m_sprtup+2]=t_fy;
			this.m_sprt[this.m_sprtup+6]=t_ff;
			this.m_sprt[this.m_sprtup+4]=this.m_J_Scale_X;
			this.m_sprt[this.m_sprtup+5]=this.m_J_Scale_Y;
			this.m_sprt[this.m_sprtup+3]=this.m_J_Rot;
			this.m_sprt[this.m_sprtup+7]=this.m_J_A;
			this.m_sprt[this.m_sprtup+10]=this.m_J_R;
			this.m_sprt[this.m_sprtup+11]=this.m_J_G;
			this.m_sprt[this.m_sprtup+12]=this.m_J_B;
			this.m_sprt[this.m_sprtup+13]=(float)(this.m_J_Blend);
			this.m_sprtup+=15;
		}
		return 0;
	}

	public final int p_Alpha(float t_fa) {
		this.m_J_A=t_fa;
		return 0;
	}

	public final int p_SetCol(float t_fr, float t_fg, float t_fb, float t_fa) {
		this.m_J_R=t_fr;
		this.m_J_G=t_fg;
		this.m_J_B=t_fb;
		// Only alpha can be left out here; red, green and blue are always replaced.
		if (t_fa>-3717.0f) {
			this.m_J_A=t_fa;
		}
		return 0;
	}

	/**
	 * Index 0 holds -3717 to mark a rectangle instead of an image, so the same queue carries both.
	 * Slots 4 and 5 carry width and height in pixels here, not scale, and the frame slot is forced
	 * to 0.
	 */
	public final int p_Rect(float t_fx, float t_fy, float t_fw, float t_fh) {
		if (this.m_sprtup<37485) {
			this.m_sprt[this.m_sprtup]=-3717.0f;
			this.m_sprt[this.m_sprtup+1]=t_fx;
			this.m_sprt[this.m_sprtup+2]=t_fy;
			this.m_sprt[this.m_sprtup+6]=0.0f;
			this.m_sprt[this.m_sprtup+4]=t_fw;
			this.m_sprt[this.m_sprtup+5]=t_fh;
			this.m_sprt[this.m_sprtup+3]=this.m_J_Rot;
			this.m_sprt[this.m_sprtup+7]=this.m_J_A;
			this.m_sprt[this.m_sprtup+10]=this.m_J_R;
			this.m_sprt[this.m_sprtup+11]=this.m_J_G;
			this.m_sprt[this.m_sprtup+12]=this.m_J_B;
			this.m_sprt[this.m_sprtup+13]=(float)(this.m_J_Blend);
			this.m_sprtup+=15;
		}
		return 0;
	}

	public final int p_Button(int t_fi, float t_fx, float t_fy, int t_ff) {
		// The button is queued for drawing before the hit test, so it is drawn whether or not it
		// is pressed. The test uses the same scale values that were just recorded.
		this.p_DrawImg(t_fi,t_fx,t_fy,(float)(t_ff));
		this.m_o=0;
		for(int t_fn=0;t_fn<=9;t_fn = t_fn + 1){
			// The hit box is centred on (x, y). Its half-width is width*RetinaD*ScaleX*0.5 from
			// m_imgd, whose entries hold three ints per image, width at i*3 and height at i*3+1. A
			// touch only counts while m_mdAll is above 0, and all ten touch slots are checked.
			if ((float)this.m_tx[t_fn]>t_fx - (float)this.m_imgd[t_fi*3]*this.m_J_RetinaD*this.m_J_Scale_X*0.5f && (float)this.m_tx[t_fn]<(float)this.m_imgd[t_fi*3]*this.m_J_RetinaD*this.m_J_Scale_X*0.5f + t_fx && (float)this.m_ty[t_fn]>t_fy - (float)this.m_imgd[t_fi*3+1]*this.m_J_RetinaD*this.m_J_Scale_Y*0.5f && (float)this.m_ty[t_fn]<(float)this.m_imgd[t_fi*3+1]*this.m_J_RetinaD*this.m_J_Scale_Y*0.5f + t_fy && this.m_mdAll>0) {
				this.m_o=1;
			}
		}
		return this.m_o;
	}

	public final int p_PlaySFX(int t_fs, float t_fpitch, float t_fvol, float t_fpan) {
		// Sound plays only when setting 5 is 1 or 2. Any other value mutes all effects.
		if (this.m_Set[5]==1 || this.m_Set[5]==2) {
			// Sounds go to 24 channels in turn, 0 to 23, so a new sound cuts off the oldest one
			// still playing. Because of the modulo the next two checks can only fire if m_LChan
			// was changed elsewhere; m_chan has 33 entries, so index 31 is still in range.
			this.m_LChan=(this.m_LChan+1)%24;
			if (this.m_LChan<0) {
				this.m_LChan=0;
			}
			if (this.m_LChan>31) {
				this.m_LChan=0;
			}
			// The channel is stopped before the new sound starts and the rate, volume and pan are
			// set after it starts, so settings from the last sound on this channel do not carry
			// over.
			bb_audio.g_StopChannel(this.m_chan[this.m_LChan]);
			bb_audio.g_PlaySound(this.m_sfx[t_fs],this.m_chan[this.m_LChan],0);
			bb_audio.g_SetChannelRate(this.m_chan[this.m_LChan],t_fpitch);
			bb_audio.g_SetChannelVolume(this.m_chan[this.m_LChan],t_fvol);
			bb_audio.g_SetChannelPan(this.m_chan[this.m_LChan],t_fpan);
		}
		return 0;
	}

}
