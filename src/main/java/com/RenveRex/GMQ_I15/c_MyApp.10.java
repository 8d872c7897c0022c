package com.RenveRex.GMQ_I15;

class c_MyApp extends c_App implements c_IOnHttpRequestComplete {

	// Game Globals
	int m_FirstLoad_Jingle = 0;
	int m_J_Retina = 0;
	float m_J_RetinaD = .0f;
	int[] m_imgd = new int[300];
	int m_J_Loader = 0;
	int m_Paused = 0;
	int m_n = 0;
	int[] m_BadgeGet = new int[15];
	int[] m_BadgeTick = new int[15];
	int[] m_but = new int[20];

	public final int p_Touch(float t_fx, float t_fy, float t_fw, float t_fh) {
		int t_fo=0;
		int t_fn=0;
		
		p_Rect(t_fx,t_fy,t_fw,t_fh);
		
		// any active touch inside the box, with a small margin, counts as a hit
		for(t_fn=0; t_fn<=9; t_fn=t_fn+1){
			// Scans all ten touch slots. The box is widened by 6 pixels on the left and top and by
			// 12 pixels on the right and bottom.
			if(m_td[t_fn]!=0 && m_tx[t_fn]>t_fx-6 && m_ty[t_fn]>t_fy-6&& m_tx[t_fn]<t_fx+t_fw+12 && m_ty[t_fn]<t_fy+t_fh+12){t_fo=1;}
		}
		
		return t_fo;
	}
	
	int[] m_Set = new int[25];
	int m_w = 0;
	
	int m_b = 0;

	int m_Orientation = 0;
	
	int m_a = 0;

	int m_mdAll = 0;
	int[] m_td = new int[10];
	int[] m_tx = new int[10];
	int[] m_ty = new int[10];
	int m_mdis = 0;
	int m_kdis = 0;

	int m_CreditsOn = 0;
	int m_OptionsOn = 0;
	float m_J_Scale_X = .0f;
	float m_J_Scale_Y = .0f;
	int m_o = 0;	
	c_Sound[] m_sfx = new c_Sound[100];
	float m_CogSpin = .0f;
	
	int m_y = 0;
	int m_x = 0;
	
	int m_s = 0;
	int m_OptionsSelect = 0;
	int m_OptionsIn = 0;
	
	int m_Okdis = 0;
	int m_Omdis = 0;
	
	public final int p_OptionBox() {
		p_ResetDraw();

		// corner markers of the visible screen area
		if (bb_.g_isOuya == 1) {
		p_Rect(0,0,16,8);
		p_Rect(0,0,8,16);
		p_Rect(0,bb_.g_jscrh-8,16,8);
		p_Rect(0,bb_.g_jscrh-16,8,16);
		p_Rect(bb_.g_jscrw-16,0,16,8);
		p_Rect(bb_.g_jscrw-8,0,8,16);
		p_Rect(bb_.g_jscrw-16,bb_.g_jscrh-8,16,8);
		p_Rect(bb_.g_jscrw-8,bb_.g_jscrh-16,8,16);
		}

		// Setting these each frame blocks the general key and mouse handling while the options
		// panel is open.
		m_kdis=1;
		m_mdis=1;
		// ignore input while the panel is still sliding in
		if (m_OptionsIn!=30) { m_Okdis = 1; m_Omdis = 1; }
		
		p_SetCol(150,75,0,.85f);
		// The panel is offset by (30-m_OptionsIn)*24, for example 240 pixels down when m_OptionsIn
		// is 20.
		p_Rect(50,0+(30-m_OptionsIn)*24,bb_.g_jscrw-100,bb_.g_jscrh);
		p_SetCol(255,255,255,1);

		// spinning cog back button
		m_CogSpin=m_CogSpin+.2f;
		p_SetSize(1.5f,-3717);
		if (m_OptionsSelect==0) { p_SetSize(2,-3717); }
		m_x=100-(30-m_OptionsIn)*12;
		m_y=60;
		p_SetRot(0-m_CogSpin*.66f);
		p_DrawImg(95,m_x,m_y,8);
		p_SetRot(m_CogSpin*.33f);
		p_DrawImg(95,m_x,m_y,9);
		m_s=10;
		p_SetRot(m_CogSpin);
		m_a=p_Button(95,m_x,m_y,m_s);
		if (p_PlayKeyAll(99,1)!=0) { m_a=1; }
		if (m_a!=0 && m_Omdis==0 && m_Okdis==0) { 
			m_OptionsOn=0; p_PlaySFX(99,1,1,0); p_Save(); 
		}
		p_ResetDraw();
		p_SetSize(2,-3717);
		p_Text(m_x+76,m_y,"<[BACK]",0,1,0);

		// overscan slider
		if (bb_.g_isOuya == 1) {
			m_y=92-(30-m_OptionsIn)*12;
			p_ResetDraw();
			p_SetSize(2,-3717);
			p_Text(.6f*bb_.g_jscrw,m_y,"L1 <      Overscan      > R1",1,1,0);
			p_SetCol(0,128,255,.5f);
			p_SetSize(1,-3717);
			p_Rect(bb_.g_jscrw*.6f-128,m_y-5,256,9);
			p_SetCol(255,255,0,.75f);
			p_Rect(bb_.g_jscrw*.6f-132+m_Set[14]*2.67f,m_y-8,8,16);
			if (p_MouseIn_Centered(bb_.g_jscrw*.6f,m_y-8,256,16)!=0 && m_mdis==0) {
				m_mdis=1;
				p_PlaySFX(98,1,1,0);
				// Both checks run in sequence, so the second one wins whenever the overscan is
				// below 32.
				if (bb_.g_overscan>1) { m_Set[14]=1; }
				if (bb_.g_overscan<32) { m_Set[14]=96; }
			}
			if (p_PlayKeyAll(14,1)!=0 && m_Okdis==0) { m_Set[14]=m_Set[14]-16; m_Okdis=1; }
			if (p_PlayKeyAll(15,1)!=0 && m_Okdis==0) { m_Set[14]=m_Set[14]+16; m_Okdis=1; }
			// Keeps the overscan between 1 and 96. At 96 the marker sits at 96*2.67, about 256
			// pixels, the full width of the bar.
			if (m_Set[14]<1) { m_Set[14]=1; }
			if (m_Set[14]>96) { m_Set[14]=96; }
			bb_.g_overscan=m_Set[14];
		}
			
		m_o=1;
		m_x=100;
		m_y=130+((30-m_OptionsIn)*24);
		p_SetCol(0,0,160,.5f);
		if (m_OptionsSelect==m_o) { p_SetCol(0,180,255,.5f); }
		m_a=p_Touch(m_x-16,m_y-2,180,24);
		if (m_a==1) { m_OptionsSelect=m_o; }
		if (m_OptionsSelect==m_o && (p_PlayKeyAll(10,1)!=0 || p_PlayKeyAll(11,1)!=0 || p_PlayKeyAll(12,1)!=0 || p_PlayKeyAll(13,1)!=0 || p_PlayKeyAll(14,1)!=0 || p_PlayKeyAll(15,1)!=0)) { m_a=1; }
		p_SetCol(255,255,255,1);
		p_SetSize(2,-3717);
		if (bb_.g_HasMusic==0) {
			if (m_Set[5]==0) { p_Text(m_x,m_y,"Sound : Off",0,0,0); }
			if (m_Set[5]==1) { p_Text(m_x,m_y,"Sound : On",0,0,0); }
			if (m_Set[5]<0 || m_Set[5]>1) { m_Set[5]=0; }
		}
		if (bb_.g_HasMusic==1) {
			if (m_Set[5]==0) { p_Text(m_x,m_y,"Sound : Off",0,0,0); }
			if (m_Set[5]==1) { p_Text(m_x,m_y,"Sound : SFX + Music",0,0,0); }
			if (m_Set[5]==2) { p_Text(m_x,m_y,"Sound : SFX",0,0,0); }
			if (m_Set[5]==3) { p_Text(m_x,m_y,"Sound : Music",0,0,0); }
			if (m_Set[5]<0 || m_Set[5]>3) { m_Set[5]=0; }
		}
		if (m_a!=0 && m_Okdis==0 && m_Omdis==0) { 
			// With music there are four sound modes that cycle 0 to 3. Without music the setting
			// only toggles between 0 and 1.
			if (bb_.g_HasMusic==1) { m_Set[5]=((m_Set[5]+1)%4); }
			if (bb_.g_HasMusic==0) { m_Set[5]=1-m_Set[5]; if (m_Set[5]<0 || m_Set[5]>1) { m_Set[5]=0; } }
			m_Okdis = 1; m_Omdis = 1;
			p_PlaySFX(99,1,1,0); 
		}

		if (bb_.g_isOuya == 0) {
		m_o=m_o+1;
		m_x=100;
		m_y=m_y+40;
		p_SetCol(0,0,160,.5f);
		if (m_OptionsSelect==m_o) { p_SetCol(0,180,255,.5f); }
		m_a=p_Touch(m_x-16,m_y-2,180,24);
		if (m_a==1) { m_OptionsSelect=m_o; }
		if (m_OptionsSelect==m_o && (p_PlayKeyAll(10,1)!=0 || p_PlayKeyAll(11,1)!=0 || p_PlayKeyAll(12,1)!=0 || p_PlayKeyAll(13,1)!=0 || p_PlayKeyAll(14,1)!=0 || p_PlayKeyAll(15,1)!=0)) { m_a=1; }
		p_SetCol(255,255,255,1);
		p_SetSize(2,-3717);
		if (bb_.g_iCadeControls==0) { p_Text(m_x,m_y,"iCade : Off",0,0,0); }
		if (bb_.g_iCadeControls==1) { p_Text(m_x,m_y,"iCade : On",0,0,0); }
		if (m_a!=0 && m_Omdis==0) { 
		  bb_.g_iCadeControls=1-bb_.g_iCadeControls; p_iCade(bb_.g_iCadeControls); m_Okdis = 1; m_Omdis = 1; p_PlaySFX(99,1,1,0); 
		  // clear button states after switching control mode
		  m_n=0; while(m_n<=19) {
		  	m_but[m_n]=0;
		  	m_n=m_n+1;
		  }
		}
		}
		
		if (m_Paused==0) {
		m_o=m_o+1;
		m_x=100;
		m_y=m_y+50;
		p_SetCol(0,0,160,.5f);
		if (m_OptionsSelect==m_o) { p_SetCol(0,180,255,.5f); }
		m_a=p_Touch(m_x-16,m_y-2,180,24);
		if (m_a==1) { m_OptionsSelect=m_o; }
		if (m_OptionsSelect==m_o && (p_PlayKeyAll(10,1)!=0 || p_PlayKeyAll(11,1)!=0 || p_PlayKeyAll(12,1)!=0 || p_PlayKeyAll(13,1)!=0 || p_PlayKeyAll(14,1)!=0 || p_PlayKeyAll(15,1)!=0)) { m_a=1; }
		p_SetCol(255,255,255,1);
		p_SetSize(2,-3717);
		p_Text(m_x,m_y,"Credits",0,0,0);
		if (m_a!=0 && m_Okdis==0 && m_Omdis==0) { 
		  // The locks are cleared here rather than set, so the credits screen can take input
		  // straight away.
		  m_CreditsOn = 1;   m_Okdis = 0; m_Omdis = 0; m_OptionsOn = 0;
		}
		}		
		
		if (m_Paused==0 && bb_.g_isOuya == 1) {
		m_o=m_o+1;
		m_x=(int)(bb_.g_jscrw-264);
		if (m_Orientation==0) { m_y=m_y+40; }
		p_SetCol(0,0,160,.5f);
		if (m_OptionsSelect==m_o) { p_SetCol(0,180,255,.5f); }
		m_a=p_Touch(m_x-16,m_y-2,180,24);
		if (m_a==1) { m_OptionsSelect=m_o; }
		if (m_OptionsSelect==m_o && (p_PlayKeyAll(10,1)!=0 || p_PlayKeyAll(11,1)!=0 || p_PlayKeyAll(12,1)!=0 || p_PlayKeyAll(13,1)!=0 || p_PlayKeyAll(14,1)!=0 || p_PlayKeyAll(15,1)!=0)) { m_a=1; }
		p_SetCol(255,255,255,1);
		p_SetSize(2,-3717);
		p_Text(m_x,m_y,"Quit",0,0,0);
		if (m_a!=0 && m_Okdis==0 && m_Omdis==0) { 
		  bb_std_lang.error("");
		}
		}
	
		// The back action from the keyboard works only while the cog, selection 0, is highlighted.
		if (m_Okdis==0 && (p_PlayKeyAll(15,1)!=0 || p_PlayKeyAll(10,1)!=0 || p_PlayKeyAll(11,1)!=0) && m_OptionsSelect==0) { 
			  m_Okdis = 1; m_OptionsOn=0; p_PlaySFX(99,1,1,0); p_Save(); 
		}		
			
		// move the selection up or down
		if (m_Okdis==0 && (p_PlayKeyAll(0,1)!=0 || p_PlayKeyAll(3,1)!=0) && m_OptionsSelect>0) { 
			  m_OptionsSelect=m_OptionsSelect-1; m_Okdis = 1; p_PlaySFX(99,1,1,0); 
		}
		// m_o holds the last row index built this frame, so the selection can never pass the
		// bottom row that is actually drawn.
		if (m_Okdis==0 && (p_PlayKeyAll(8,1)!=0 || p_PlayKeyAll(5,1)!=0) && m_OptionsSelect<m_o) { 
			  m_OptionsSelect=m_OptionsSelect+1; m_Okdis = 1; p_PlaySFX(99,1,1,0); 
		}
		
		// release the input locks once nothing is held
		if (m_mdAll==0) { m_Omdis=0; }
		// The key lock clears only once every key used here has been released. This means one
		// press gives exactly one step.
		if (p_PlayKeyAll(0,1)==0 && p_PlayKeyAll(3,1)==0 && p_PlayKeyAll(5,1)==0 && p_PlayKeyAll(8,1)==0 && p_PlayKeyAll(10,1)==0 && p_PlayKeyAll(11,1)==0 && p_PlayKeyAll(12,1)==0 && p_PlayKeyAll(13,1)==0 && p_PlayKeyAll(14,1)==0 && p_PlayKeyAll(15,1)==0 && p_PlayKeyAll(16,1)==0 && p_PlayKeyAll(17,1)==0 && p_PlayKeyAll(99,1)==0) { m_Okdis = 0; }
		
		p_ResetDraw();
		
		return 0;
	}
	
	public final int p_LoadSFX(int t_fs) {
		// Pads the id to three digits, so for example 7 loads "sfx/007.wav" and 42 loads
		// "sfx/042.wav". Ids must be below 100 because m_sfx has 100 slots.
		if (t_fs<10) {m_sfx[t_fs]=bb_audio.g_LoadSound("sfx/00"+String.valueOf(t_fs)+".wav");}
		if (t_fs>9 && t_fs<100) {m_sfx[t_fs]=bb_audio.g_LoadSound("sfx/0"+String.valueOf(t_fs)+".wav");}
		if (t_fs>99) {m_sfx[t_fs]=bb_audio.g_LoadSound("sfx/"+String.valueOf(t_fs)+".wav");}
		return 0;
	}
	
	// loads one asset per call, stepping through m_J_Loader
	public final int p_Loader() {
		m_J_Retina=1; 
		m_J_RetinaD=1.0f;
		
		// The device thresholds are checked in rising order, so a screen over 1230 on either side
		// ends with the factor 4 and scale .25 rather than 2 and .5.
		if (bb_app.g_DeviceWidth()>630 || bb_app.g_DeviceHeight()>630) { m_J_Retina=2; m_J_RetinaD=.5f; }
		if (bb_app.g_DeviceWidth()>1230 || bb_app.g_DeviceHeight()>1230) { m_J_Retina=4; m_J_RetinaD=.25f; }

		// Each call runs exactly one stage. Any stage outside 1 to 36, including 0, resets
		// m_J_Loader to 0, and the increment below is then skipped, so loading stops there.
		int t_stage=m_J_Loader;
		if (t_stage==1) {
			p_LoadImg(97,"common/icons",32,32,16,1);
			p_LoadSFX(96);
		}else if (t_stage==2) {
			p_LoadImg(95,"common/Buttons",64,64,16,1);
		}else if (t_stage==3) {
			p_LoadImg(94,"common/dpad",32,32,16,1);
		}else if (t_stage==4) {
			p_LoadImg(93,"common/AGAWLogo",256,256,1,1);
			// The jingle plays only on the first pass through stage 4, even if loading runs again
			// later.
			if (m_FirstLoad_Jingle==0) {
				p_PlaySFX(96,1,1,0);
				m_FirstLoad_Jingle=1;
			}     
		}else if (t_stage==5) {
			p_LoadImg(91,"common/Testcard_Circle",256,256,1,1);     
		}else if (t_stage==6) {
			p_LoadFont(90,"fonts/shadow_editundo",7,10);
		}else if (t_stage==7) {     
			p_LoadSFX(1);
		}else if (t_stage==8) {
			p_LoadSFX(95);
		}else if (t_stage==9) {
			p_LoadSFX(98);
		}else if (t_stage==10) {
			p_LoadSFX(99);
		}else if (t_stage==11) {
			p_LoadImg(99,"menu",256,256,4,1);
		}else if (t_stage==12) {
			p_LoadImg(98,"logo",256,128,1,1);
		}else if (t_stage==13) {
			p_LoadImg(96,"parts",8,8,256,1);
		}else if (t_stage==14) {
       	    p_LoadImg(80,"BadgesA",64,64,64,1);     
		}else if (t_stage==15) {
       	    p_LoadImg(3,"tiles",16,16,64,1);     
		}else if (t_stage==16) {
       	    p_LoadImg(2,"gfx",32,32,16,1);     
		}else if (t_stage==17) {
       	    p_LoadImg(5,"green",16,24,32,1);     
		}else if (t_stage==18) {
       	    p_LoadImg(6,"dave",16,24,32,1);     
		}else if (t_stage==19) {
       	    p_LoadImg(1,"gfx2",16,16,64,1);     
		}else if (t_stage==20) {
       	    p_LoadImg(4,"splat",16,16,64,1);     
		}else if (t_stage==21) {
       	    p_LoadSFX(2);     
       	    p_LoadImg(7,"bad",32,32,64,1);     
		}else if (t_stage==22) {
       	    p_LoadSFX(3);
		}else if (t_stage==23) {
       	    p_LoadSFX(4);
		}else if (t_stage==24) {
       	    p_LoadSFX(5);
		}else if (t_stage==25) {
       	    p_LoadSFX(6);
		}else if (t_stage==26) {
       	    p_LoadSFX(7);
		}else if (t_stage==27) {
       	    p_LoadSFX(8);
		}else if (t_stage==28) {
       	    p_LoadSFX(9);
		}else if (t_stage==29) {
       	    p_LoadSFX(10);
		}else if (t_stage==30) {
       	    p_LoadSFX(11);
		}else if (t_stage==31) {
       	    p_LoadSFX(12);
		}else if (t_stage==32) {
       	    p_LoadSFX(13);
		}else if (t_stage==33) {
       	    p_LoadSFX(14);
		}else if (t_stage==34) {
       	    p_LoadSFX(15);
		}else if (t_stage==35) {
       	    p_LoadSFX(16);
		}else if (t_stage==36) {
       	    p_LoadSFX(17);
		}else {
			m_J_Loader = 0;
		}
		
		if (m_J_Loader>0) { m_J_Loader=m_J_Loader+1; }

		p_WaitStart(1);
		
		return 0;
	}
	
	public final int p_Button0(int t_fi,float t_fx,float t_fy, int t_ff) {
		int t_fn=0;
		
		p_DrawImg(t_fi,t_fx,t_fy,t_ff);
		// Tests only touch slot 0 against the image's scaled half-width and half-height. It also
		// needs m_mdAll to be above 0, so a stale position with nothing pressed never counts as a
		// hit.
		if (m_tx[t_fn]>t_fx-(m_imgd[t_fi*3]*m_J_RetinaD*m_J_Scale_X*.5f) && m_tx[t_fn]<t_fx+(m_imgd[t_fi*3]*m_J_RetinaD*m_J_Scale_X*.5f) && m_ty[t_fn]>t_fy-(m_imgd[t_fi*3+1]*m_J_RetinaD*m_J_Scale_Y*.5f) && m_ty[t_fn]<t_fy+(m_imgd[t_fi*3+1]*m_J_RetinaD*m_J_Scale_Y*.5f) && m_mdAll>0) { return 1; }
		return 0;
	}
	
	// slides each newly earned badge in from the left edge and out again
	public final int p_ShowBadges() {
		p_ResetDraw();
		m_w=160;
		m_b = 0;
		// Walks slots 0 to 12 only, although m_BadgeGet and m_BadgeTick hold 15 entries.
		do{

	    	if (m_BadgeTick[m_b]>0) {
				m_BadgeTick[m_b]=m_BadgeTick[m_b]+1;
				// Slides in at 16 pixels per tick: x = -160 + tick*16, so x reaches 0 at tick 10
				// and is clamped there until the slide-out.
				m_x=-m_w+(m_BadgeTick[m_b]*16);
				// Once the badge has been on screen for more than 240-(m_w/16) ticks, x counts
				// back down toward -m_w. With m_w=160 that starts at tick 231, and at tick 240 x
				// is back at -160, fully off screen.
				if (m_BadgeTick[m_b]>240-(m_w/16)) { m_x=-m_w+((240-m_BadgeTick[m_b])*16); }
				if (m_x>0) { m_x=0; }
				// Zeroing the tick after 240 frees the slot, because only slots with a tick above
				// 0 are drawn and advanced.
				if (m_BadgeTick[m_b]>240) { m_BadgeTick[m_b]=0; }
				p_SetCol(0,0,80,.8f);
				p_Rect(m_x,bb_.g_jscrh-((m_b+1)*34),m_w,32);
				p_SetCol(255,255,255,1);
				p_Text(m_x+16,4+(bb_.g_jscrh-((m_b+1)*34)),p_BadgeName(m_BadgeGet[m_b]),0,0,0);
				// Only values below 64 get an icon drawn, since image set 80 is loaded with 64
				// frames.
				if (m_BadgeGet[m_b]<64) { p_SetSize(.5f,-3717); p_DrawImg(80,m_x+(m_w-16),bb_.g_jscrh-((m_b+1)*34)+16,m_BadgeGet[m_b]); p_SetSize(1,-3717); }
			}
			m_b=m_b+1;
		}while (!(m_b>12));
		return 0;
		}
}
