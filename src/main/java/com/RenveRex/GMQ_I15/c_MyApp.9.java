package com.RenveRex.GMQ_I15;

class c_MyApp extends c_App implements c_IOnHttpRequestComplete{
	int m_GameMode=0;
	c_JMPlayer m_MusicPlayer=new c_JMPlayer().m_JMPlayer_new();
	int m_GameType=0;
	int m_Paused=0;
	int m_n=0;
	boolean[] m_Badge=new boolean[256];
	int m_c=0;
	int m_v=0;
	int m_w=0;
	int m_b=0;
	int m_g=0;
	int[] m_LevScore=new int[(bb_.g_MaxLevels+32)*10];
	int m_LevelSelect=0;
	int m_fpsra=0;
	int m_r=0;
	int m_Orientation=0;
	int m_SaveGoop=1500;
	String m_SaveString="";
	int m_fpsua=0;
	int m_mx=0;
	int m_my=0;
	int m_mwy=0;
	int m_md=0;
	int m_mdAll=0;
	int m_mdis=0;
	int m_kdis=0;
	int m_CreditsOn=0;
	float m_BadgesScr=.0f;
	float m_BadgesAimScr=.0f;
	int m_MenuSelect=0;
	int m_y=0;
	int m_x=0;
	int m_TNT=0;
	int m_Keys=0;
	int m_Spells=0;
	int m_p=0;
	int m_Score=0;
	int m_plrs=0;
	int m_q=0;
	int m_EndofGame=0;
	float[] m_plr=new float[512];
	float m_scrx=.0f;
	float m_scry=.0f;
	int m_m=0;
	int m_t=0;
	int m_f=0;
	int m_d=0;
	int m_LevelEnd=0;
	int m_Ending=0;
	float m_aimx=.0f;
	float m_aimy=.0f;
	int m_Difficulty=0;
	int m_Level=0;
	int m_z=0;
	int m_e=0;
	String m_bout="";
	int m_CreditsIn=0;
	int m_credx=0;
	int m_credy=0;
	float m_credscrA=.0f;
	int m_credscrB=0;
	public final int p_LoadGame(){
		m_Paused=0;
		m_Score=0;
		m_EndofGame=0;
		m_Ending=0;
		m_GameMode=10;
		p_ResetPlayers();
		m_kdis=1;
		m_scrx=0.0f;
		m_scry=0.0f;
		m_aimx=0.0f;
		m_aimy=0.0f;
		if(m_GameType==1){
			m_MusicPlayer.p_JM_StartTune("Sheep Goes Left/Tune_12",37171650,100);
		}
		if(m_GameType==2){
			m_MusicPlayer.p_JM_StartTune("Retro/Manic Miner",37171650,100);
		}
		if(m_GameType==3){
			m_MusicPlayer.p_JM_StartTune("Retro/MarioEsque",37171650,100);
		}
		m_Difficulty=1;
		m_plrs=2;
		// Menu choice 2 is single-player, which carries over the current Keys, TNT and Spells.
		// Player slots are 100 floats apart, so the second player's values sit at 220 onward.
		if(m_MenuSelect==2){
			m_plrs=1;
		}
		if(m_plrs==1){
			m_plr[120]=(float)(m_Keys);
			m_plr[121]=(float)(m_TNT);
			m_plr[122]=(float)(m_Spells);
			m_plr[123]=5.0f;
		}
		if(m_plrs==2){
			m_plr[120]=10.0f;
			m_plr[220]=10.0f;
			m_plr[121]=10.0f;
			m_plr[221]=10.0f;
			m_plr[122]=5.0f;
			m_plr[222]=5.0f;
			m_plr[123]=5.0f;
			m_plr[223]=5.0f;
		}
		// The generator is seeded from the clock, and the first ten draws are thrown away.
		bb_random.g_Seed=bb_app.g_Millisecs();
		for(m_n=1;m_n<=10;m_n=m_n+1){
			m_r=(int)(bb_random.g_Rnd2(0.0f,50.0f));
		}
		m_Level=m_LevelSelect+1;
		if(m_plrs==2){
			// In two-player games a random level number is passed to BuildMap in place of the
			// selected level.
			m_Level=p_Rand(1024.0f,32000.0f);
		}
		p_BuildMap(m_Level);
		return 0;
	}
	public final int p_SavePiece(){
		int t_sum=0;
		c_StringStack t_buf=new c_StringStack().m_StringStack_new2();
		for(m_m=0;m_m<=31;m_m=m_m+1){
			// The counter goes up before it is read, so a run that starts at 1500 writes levels
			// 1501 to 1532 on the first call. Each call adds 32 rows of 10 scores. The score array
			// has MaxLevels+32 rows, which leaves room for the last block that crosses MaxLevels.
			m_SaveGoop+=1;
			m_g=m_SaveGoop;
			m_bout="";
			for(m_n=0;m_n<=9;m_n=m_n+1){
				m_v=m_LevScore[m_g*10+m_n];
				t_buf.p_Push4(String.valueOf(m_v));
				t_buf.p_Push4("|");
				// Each value is weighted by its position and by its level: for g=1501, n=0 the
				// weight is (0+1501%7+2)*3 = (0+3+2)*3 = 15. The sum is written after each group
				// of ten and then cleared, so every level row carries its own check value.
				t_sum+=m_v*((m_n+m_g%7+2)*3);
			}
			t_buf.p_Push4(String.valueOf(t_sum));
			t_buf.p_Push4("|");
			t_sum=0;
		}
		m_SaveString+=t_buf.p_Join("");
		// The state is written out only once the counter reaches MaxLevels, and the counter then
		// goes back to 1500. Earlier calls only append to the string.
		if(m_SaveGoop>=bb_.g_MaxLevels){
			if(bb_.g_DebugMode==1){
				bb_std_lang.print("Save Length = "+String.valueOf(m_SaveString.length()));
			}
			bb_std_lang.print("Saved");
			m_SaveGoop=1500;
			bb_app.g_SaveState(m_SaveString);
		}
		return 0;
	}
	public final int p_GameOver(){
		float t_zo=.0f;
		if(m_Ending>0){
			// The overlay darkens over 40 frames and stops at 0.7 alpha, which Ending reaches at
			// 28.
			t_zo=(float)(m_Ending)/40.0f;
			if(t_zo>0.7f){
				t_zo=0.7f;
			}
			p_SetCol(0.0f,0.0f,0.0f,t_zo);
			p_Rect(-1.0f,-1.0f,bb_.g_jscrw+2.0f,bb_.g_jscrh+2.0f);
			// The banners slide in 12 pixels per frame and stop at 45% of the screen height.
			m_y=m_Ending*12;
			if((float)(m_y)>bb_.g_jscrh*0.45f){
				m_y=(int)(bb_.g_jscrh*0.45f);
			}
			p_ResetDraw();
			p_SetCol(255.0f,255.0f,0.0f,0.5f);
			p_Rect(-1.0f,bb_.g_jscrh*0.45f-8.0f,m_y*2,16.0f);
			p_SetCol(255.0f,128.0f,0.0f,0.5f);
			p_Rect((float)(bb_.g_jscrw-m_y*2),bb_.g_jscrh*0.55f-8.0f,m_y*2+1,16.0f);
			p_ResetDraw();
			p_SetSize(4.0f,-3717.0f);
			p_SetCol(255.0f,180.0f,180.0f,1.0f);
			if(m_LevelEnd==0){
				p_Text(bb_.g_jscrw*0.35f,(float)(m_y),"GAME",1.0f,1.0f,0);
				p_Text(bb_.g_jscrw*0.65f,(float)(bb_.g_jscrh-m_y),"OVER",1.0f,1.0f,0);
			}
			if(m_LevelEnd==1){
				p_Text(bb_.g_jscrw*0.35f,(float)(m_y),"LEVEL",1.0f,1.0f,0);
				p_Text(bb_.g_jscrw*0.65f,(float)(bb_.g_jscrh-m_y),"COMPLETE",1.0f,1.0f,0);
			}
			if(m_LevelEnd==-1){
				p_Text(bb_.g_jscrw*0.35f,(float)(m_y),"GREENIE",1.0f,1.0f,0);
				p_Text(bb_.g_jscrw*0.65f,(float)(bb_.g_jscrh-m_y),"DIED!",1.0f,1.0f,0);
			}
			if(m_LevelEnd==-2){
				p_Text(bb_.g_jscrw*0.35f,(float)(m_y),"DAVE",1.0f,1.0f,0);
				p_Text(bb_.g_jscrw*0.65f,(float)(bb_.g_jscrh-m_y),"DIED!",1.0f,1.0f,0);
			}
		}
		if(m_GameMode==10){
			m_Ending=m_Ending+1;
			// The end screen runs for 90 frames in mode 10. The mode then drops to 2 and Ending is
			// set to 75, so the fade-out below takes about 38 frames at 2 per frame.
			if(m_Ending==90){
				m_GameMode=2;
				m_Ending=75;
				m_MusicPlayer.p_JM_Stop(1);
				if(bb_.g_HasMusic==1){
					m_MusicPlayer.p_JM_Stop(1);
				}
			}
		}
		if(m_GameMode<10){
			m_Ending=m_Ending-2;
			if(m_Ending<0){
				m_Ending=0;
			}
		}
		return 0;
	}
	public final int p_CreditBox(){
		float t_cx=.0f;
		float t_cy=.0f;
		float t_gw=.0f;
		float t_gh=.0f;
		float t_gz=.0f;
		float t_dx=.0f;
		float t_dy=.0f;
		float t_fx=.0f;
		float t_fy=.0f;
		float t_fp=.0f;
		p_ResetDraw();
		m_credx=9;
		m_credy=9;
		t_gw=bb_.g_jscrw/12.0f;
		t_gh=bb_.g_jscrh/12.0f;
		// The larger of the two twelfths is used for both sides, so the grid cells stay square.
		if(t_gh>t_gw){
			t_gw=t_gh;
		}
		if(t_gw>t_gh){
			t_gh=t_gw;
		}
		m_credx=(int)(bb_.g_jscrw/t_gw);
		m_credy=(int)(bb_.g_jscrh/t_gh);
		t_cx=bb_.g_jscrw/2.0f-(float)(m_credx)*t_gw*0.5f;
		t_cy=bb_.g_jscrh/2.0f-(float)(m_credy)*t_gh*0.5f;
		// The offset p falls from 30 to 0 as CreditsIn rises to 30, so the tiles fly in and the
		// box fades in together.
		m_p=30-m_CreditsIn;
		p_Alpha((float)(m_CreditsIn)/30.0f);
		t_gz=t_gw;
		if(m_CreditsIn<20){
			t_gz=t_gw*((float)(m_CreditsIn)/20.0f);
		}
		for(m_x=0;m_x<=m_credx;m_x=m_x+1){
			for(m_y=0;m_y<=m_credy;m_y=m_y+1){
				m_q=m_x-m_credx/2;
				// Offsets of 0 and below are moved down one, so no column or row sits exactly on
				// the centre. The p*q*|q| term then pushes outer tiles out further, growing with
				// the square of their distance.
				if(m_q<1){
					m_q=m_q-1;
				}
				t_dx=(float)(m_x)*t_gw+(float)(m_p*m_q*bb_math.g_Abs(m_q))+t_cx;
				t_dx-=t_gz/2.0f;
				m_q=m_y-m_credy/2;
				if(m_q<1){
					m_q=m_q-1;
				}
				t_dy=(float)(m_y)*t_gh+(float)(m_p*m_q*bb_math.g_Abs(m_q))+t_cy;
				t_dy-=t_gz/2.0f;
				p_SetCol(255.0f,255.0f,255.0f,-3717.0f);
				if(m_x==0 || m_y==0 || m_x==m_credx || m_y==m_credy){
					p_SetCol(0.0f,0.0f,0.0f,-3717.0f);
				}
				p_Rect(t_dx,t_dy,1.0f+t_gz,1.0f+t_gz);
				if(m_x>0 && m_y>0 && m_x<m_credx && m_y<m_credy){
					p_SetCol(128.0f,128.0f,128.0f,-3717.0f);
					m_q=2;
					m_w=2;
					m_e=4;
					m_r=4;
					if(m_y==m_credy-1){
						if(m_x>3 && m_x<m_credx-2){
							m_q=-6;
							m_e=-24;
						}
						if(m_x==m_credx-3){
							m_e=-4;
						}
					}
					p_Rect(t_dx+(float)(m_q),t_dy+(float)(m_w),t_gz-(float)(m_e),t_gz-(float)(m_r));
				}
				if(m_x==0 || m_y==0 || m_x==m_credx || m_y==m_credy){
					p_SetCol(255.0f,0.0f,0.0f,-3717.0f);
					// These ramps reach 255 about halfway along an edge because they use 512 over
					// the inner count. They divide by credx-2 and credy-2, so the grid needs more
					// than two cells each way.
					m_b=(int)(512.0f/(float)(m_credx-2)*(float)(m_x-1));
					if(m_b<0){
						m_b=0;
					}
					if(m_b>255){
						m_b=255;
					}
					m_d=(int)(512.0f-512.0f/(float)(m_credx-2)*(float)(m_x-1));
					if(m_d<0){
						m_d=0;
					}
					if(m_d>255){
						m_d=255;
					}
					m_c=(int)(512.0f/(float)(m_credy-2)*(float)(m_y-1));
					if(m_c<0){
						m_c=0;
					}
					if(m_c>255){
						m_c=255;
					}
					m_e=(int)(512.0f-512.0f/(float)(m_credy-2)*(float)(m_y-1));
					if(m_e<0){
						m_e=0;
					}
					if(m_e>255){
						m_e=255;
					}
					m_f=(int)(255.0f/(float)(m_credx-2)*(float)(m_x-1));
					if(m_f<0){
						m_f=0;
					}
					if(m_f>255){
						m_f=255;
					}
					if(m_y==0){
						p_SetCol((float)(m_b),(float)(m_d),0.0f,-3717.0f);
					}
					if(m_x==0){
						p_SetCol(0.0f,(float)(m_e),(float)(m_c),-3717.0f);
					}
					if(m_x==m_credx){
						p_SetCol((float)(m_e),0.0f,(float)(m_c),-3717.0f);
					}
					if(m_y==m_credy){
						p_SetCol((float)(m_f),(float)(m_f),(float)(m_f),-3717.0f);
					}
					m_q=8;
					m_w=8;
					m_e=16;
					m_r=16;
					if(m_x==0 || m_x==m_credx){
						m_q=0;
						m_e=0;
					}
					if(m_y==0 || m_y==m_credy){
						m_w=0;
						m_r=0;
					}
					// corner tiles get no inner rectangle
					m_c=1;
					if((m_x==0 && m_y==0) || m_x==m_credx && m_y==0){
						m_c=0;
					}
					if((m_x==0 && m_y==m_credy) || m_x==m_credx && m_y==m_credy){
						m_c=0;
					}
					if(m_c==1){
						p_Rect(t_dx+(float)(m_q),t_dy+(float)(m_w),t_gz-(float)(m_e),t_gz-(float)(m_r));
					}
				}
			}
		}
		if(m_Orientation==0){
			m_z=m_credy;
		}else{
			m_z=m_credx;
		}
		p_Alpha((float)(m_CreditsIn)/30.0f);
		p_SetSize(1.0f,-3717.0f);
		p_SetCol(255.0f,255.0f,255.0f,-3717.0f);
		p_DrawImg(91,bb_.g_jscrw/2.0f,bb_.g_jscrh/2.0f-(float)(m_p*24),0.0f);
		p_SetCol(255.0f,255.0f,255.0f,-3717.0f);
		m_credscrA-=0.3f;
		// Holding either of these keys makes the credits scroll six times faster.
		if(p_PlayKeyAll(8,1)!=0 || p_PlayKeyAll(0,1)!=0){
			m_credscrA-=1.5f;
		}
		// Every 16 pixels of scroll moves one line to the next credit entry and keeps the offset
		// inside one line height.
		if(m_credscrA<-16.0f){
			m_credscrA+=16.0f;
			m_credscrB=m_credscrB+1;
		}
		m_t=bb_std_lang.length(bb_.g_CreditText)-1;
		for(m_n=-3;m_n<=4;m_n=m_n+1){
			// Lines fade with their distance from the centre line. Anything within 0.3 of 40
			// pixels stays fully visible.
			t_fp=bb_math.g_Abs2(((float)(m_n*16)+m_credscrA)/40.0f);
			t_fp-=0.3f;
			if(t_fp<0.0f){
				t_fp=0.0f;
			}
			if(t_fp>1.0f){
				t_fp=1.0f;
			}
			p_Alpha(1.0f-t_fp);
			// Java % can return a negative value here when n is -3, so the result is wrapped back
			// into the range 0 to t-1.
			m_m=(m_n+m_credscrB)%m_t;
			if(m_m<0){
				m_m=m_t+m_m;
			}
			t_fx=bb_.g_jscrw/2.0f+24.0f;
			t_fy=bb_.g_jscrh/2.0f-(float)(m_p*24)+(float)(m_n*16);
			p_Text(t_fx,m_credscrA+t_fy,bb_.g_CreditText[m_m],0.8f,0.8f,0);
		}
		p_Alpha((float)(m_CreditsIn)/30.0f);
		p_SetCol(255.0f,255.0f,255.0f,-3717.0f);
		p_SetSize(0.4f,-3717.0f);
		t_dy=(float)(m_credy-1)*t_gh+(float)(m_p*4)+t_cy;
		p_DrawImg(98,bb_.g_jscrw/2.0f,t_dy,0.0f);
		p_ResetDraw();
		p_Alpha((float)(m_CreditsIn)/30.0f);
		t_dx=t_cx+1.5f*t_gw-(float)(m_p*6);
		t_dy=t_cy+1.5f*t_gh-(float)(m_p*3);
		p_SetCol(255.0f,255.0f,255.0f,-3717.0f);
		p_Oval(t_dx,t_dy,t_gz,t_gz);
		p_SetCol(128.0f,128.0f,128.0f,-3717.0f);
		p_Oval(t_dx,t_dy,t_gz-3.0f,t_gz-3.0f);
		p_SetCol(255.0f,255.0f,255.0f,-3717.0f);
		p_Text(t_dx,t_dy-16.0f,String.valueOf((int)(float)Math.floor((float)bb_app.g_DeviceWidth())),0.8f,0.8f,0);
		p_Text(t_dx,t_dy,String.valueOf((int)(float)Math.floor((float)bb_app.g_DeviceHeight())),0.8f,0.8f,0);
		p_Text(t_dx,t_dy+16.0f,String.valueOf((int)(float)Math.floor((float)m_fpsua)),0.8f,0.8f,0);
		t_dx=t_cx+(float)(m_credx-1.5f)*t_gw+(float)(m_p*6);
		t_dy=t_cy+1.5f*t_gh-(float)(m_p*3);
		p_SetCol(255.0f,255.0f,255.0f,-3717.0f);
		p_Oval(t_dx,t_dy,t_gz,t_gz);
		p_SetCol(128.0f,128.0f,128.0f,-3717.0f);
		p_Oval(t_dx,t_dy,t_gz-3.0f,t_gz-3.0f);
		p_SetCol(255.0f,255.0f,255.0f,-3717.0f);
		p_Text(t_dx,t_dy-16.0f,String.valueOf((int)(float)Math.floor(bb_.g_jscrw)),0.8f,0.8f,0);
		p_Text(t_dx,t_dy,String.valueOf((int)(float)Math.floor(bb_.g_jscrh)),0.8f,0.8f,0);
		p_Text(t_dx,t_dy+16.0f,String.valueOf((int)(float)Math.floor((float)m_fpsra)),0.8f,0.8f,0);
		t_dx=t_cx+1.5f*t_gw-(float)(m_p*6);
		t_dy=t_cy+(float)(m_credy-1.5f)*t_gh+(float)(m_p*3);
		p_SetCol(255.0f,255.0f,255.0f,-3717.0f);
		p_Oval(t_dx,t_dy,t_gz,t_gz);
		p_SetCol(128.0f,128.0f,128.0f,-3717.0f);
		p_Oval(t_dx,t_dy,t_gz-3.0f,t_gz-3.0f);
		p_SetCol(255.0f,255.0f,255.0f,-3717.0f);
		p_SetSize(1.0f,-3717.0f);
		p_DrawImg(95,t_dx,t_dy,12.0f);
		t_dx=t_cx+(float)(m_credx-1.5f)*t_gw+(float)(m_p*6);
		t_dy=t_cy+(float)(m_credy-1.5f)*t_gh+(float)(m_p*3);
		p_SetCol(255.0f,255.0f,255.0f,-3717.0f);
		p_Oval(t_dx,t_dy,t_gz,t_gz);
		p_SetCol(128.0f,128.0f,128.0f,-3717.0f);
		p_Oval(t_dx,t_dy,t_gz-3.0f,t_gz-3.0f);
		p_SetCol(255.0f,255.0f,255.0f,-3717.0f);
		p_SetSize(0.3f,-3717.0f);
		p_DrawImg(93,t_dx,t_dy,0.0f);
		// The latches stop a press that is still held from closing the box again. LoadGame sets
		// the key latch before play starts.
		if(m_mdAll>0 && m_mdis==0){
			m_mdis=1;
			m_CreditsOn=0;
			p_PlaySFX(99,1.0f,1.0f,0.0f);
		}
		if(m_kdis==0 && (p_PlayKeyAll(15,1)!=0 || p_PlayKeyAll(10,1)!=0 || p_PlayKeyAll(11,1)!=0)){
			m_kdis=1;
			m_CreditsOn=0;
			p_PlaySFX(99,1.0f,1.0f,0.0f);
		}
		return 0;
	}
	/**
	 * Each entry is stored as "name|detail", and the two accessors below split on the bar.
	 */
	public final String p_BadgeID(int t_fn){
		int t_1=t_fn;
		if(t_1==0){
			return "Test Badge|This is a Test Badge which has no purpose.";
		}else{
			return "";
		}
	}
	public final String p_BadgeName(int t_fn){
		return bb_std_lang.split(p_BadgeID(t_fn),"|")[0];
	}
	public final String p_BadgeDetail(int t_fn){
		return bb_std_lang.split(p_BadgeID(t_fn),"|")[1];
	}
	public final int p_BadgesBox(){
		p_ResetDraw();
		p_SetCol(255.0f,125.0f,0.0f,0.8f);
		p_Rect(bb_.g_jscrw*0.1f,-1.0f,bb_.g_jscrw*0.8f,bb_.g_jscrh+2.0f);
		p_SetCol(100.0f,0.0f,0.0f,0.8f);
		p_Rect(bb_.g_jscrw*0.12f,-1.0f,bb_.g_jscrw*0.76f,bb_.g_jscrh+2.0f);
		p_SetCol(255.0f,255.0f,255.0f,1.0f);
		m_y=(int)(m_BadgesScr);
		m_q=-1;
		if(p_PlayKeyAll(8,1)!=0){
			m_BadgesAimScr=m_BadgesAimScr-16.0f;
		}
		if(p_PlayKeyAll(0,1)!=0){
			m_BadgesAimScr=m_BadgesAimScr+16.0f;
		}
		// Zero is the top of the list, so the aim can never scroll above it.
		if(m_BadgesAimScr>0.0f){
			m_BadgesAimScr=0.0f;
		}
		// Dragging to the right of the border scrolls the list by 1.5 times the distance the
		// pointer moved.
		if(m_md>0 && m_mx>bb_.g_jscrw*0.12f){
			m_d=m_mwy-m_my;
			m_BadgesAimScr=m_BadgesAimScr-(float)(m_d)*1.5f;
		}
		// The list closes one sixth of the gap to the aim each frame. It snaps to the aim once the
		// gap is under 6, so the easing always finishes.
		m_BadgesScr=m_BadgesScr-(m_BadgesScr-m_BadgesAimScr)/6.0f;
		if(bb_math.g_Abs2(m_BadgesScr-m_BadgesAimScr)<6.0f){
			m_BadgesScr=m_BadgesAimScr;
		}
		for(m_b=0;m_b<=-1;m_b=m_b+1){
			if(m_y>-72 && m_y<bb_.g_jscrh+72.0f){
				p_SetSize(2.0f,-3717.0f);
				p_Alpha(0.5f);
				if(m_Badge[m_b]==true){
					p_Alpha(1.0f);
				}
				p_Text(0.18f*bb_.g_jscrw,(float)(m_y+16),p_BadgeName(m_b),0.0f,0.0f,0);
				if(m_Badge[m_b]==true){
					p_SetSize(1.0f,-3717.0f);
					if(p_Button(80,bb_.g_jscrw*0.8f,(float)(m_y+32),m_b)!=0){
						m_q=m_b;
					}
				}
			}
			m_y+=72;
		}
		if(m_q>-1){
			p_SetCol(0.0f,40.0f,80.0f,0.7f);
			p_Rect(-1.0f,bb_.g_jscrh*0.5f-120.0f,bb_.g_jscrw+2.0f,320.0f);
			p_SetCol(255.0f,255.0f,255.0f,1.0f);
			p_SetSize(3.0f,-3717.0f);
			p_DrawImg(80,bb_.g_jscrw*0.5f,bb_.g_jscrh*0.5f,(float)(m_q));
			p_SetSize(1.5f,-3717.0f);
			p_Text(0.15f*bb_.g_jscrw,bb_.g_jscrh*0.5f+120.0f,p_BadgeDetail(m_q),0.0f,0.0f,0);
		}
		return 0;
	}
}
