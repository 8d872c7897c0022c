package com.RenveRex.GMQ_I15;

class c_MyApp extends c_App implements c_IOnHttpRequestComplete{
    int m_GameMode=0;
    int m_n=0;
    int m_sprtup=0;
    float[] m_sprt=new float[37500];
    int m_mx=0;
    int m_my=0;
    int m_mdAll2=0;
    int[] m_tx=new int[10];
    int[] m_ty=new int[10];
    int m_mdis=0;
    float m_J_Rot=.0f;
    float m_J_R=.0f;
    float m_J_G=.0f;
    float m_J_B=.0f;
    float m_J_A=.0f;
    int m_J_Blend=0;
    int m_u=0;
    int m_wr=0;
    float[] m_plr=new float[512];
    float m_scrx=.0f;
    float m_scry=.0f;
    int m_MostParticles=250;
    float[] m_Part=new float[5100];
    int m_HeldFire=0;
    float m_ControlX=.0f;
    float m_ControlY=.0f;
    int m_mcx=0;
    int m_mcy=0;
    float m_ControlX2=.0f;
    float m_ControlY2=.0f;
    float[] m_Obj=new float[3100];
    int m_horrortrigger=0;



				/*	###### Title Screen ######	*/

    public final int p_WaitStart(int t_mode){
        //Press Start.
        p_CLS2D(40.0f,40.0f,80.0f,1.0f);
        // u is the shorter screen side, so the rings and the sun disc scale with the screen and
        // stay round in any orientation.
        this.m_u=(int)bb_.g_jscrw;
        if(bb_.g_jscrh<bb_.g_jscrw){
            this.m_u=(int)bb_.g_jscrh;
        }
        // Advancing 16 degrees per frame spins the dot trails; each dot is spaced 16 degrees
        // behind the last and fades by alpha n/10.
        this.m_wr+=16;
        if(t_mode==1){
            this.m_n=0;
            while(this.m_n<=10){
                p_SetCol(250.0f,250.0f,250.0f,(float)(this.m_n)/10.0f);
                p_Oval(bb_.g_jscrw*0.5f+(float)Math.sin((float)(this.m_wr+180+this.m_n*16)*bb_std_lang.D2R)*(float)this.m_u*0.25f,bb_.g_jscrh*0.5f-(float)Math.cos((float)(this.m_wr+180+this.m_n*16)*bb_std_lang.D2R)*(float)this.m_u*0.25f,8.0f,8.0f);
                this.m_n+=1;
            }
        }
        p_SetCol(255.0f,255.0f,0.0f,0.8f);
        p_Oval(bb_.g_jscrw*0.5f,bb_.g_jscrh*0.5f,(float)this.m_u*0.3f,(float)this.m_u*0.3f);
        p_SetCol(250.0f,160.0f,60.0f,0.7f);
        p_Rect(0.0f,bb_.g_jscrh*0.4f,bb_.g_jscrw,bb_.g_jscrh*0.2f);
        p_ResetDraw();
        p_DrawImg(93,bb_.g_jscrw*0.5f,bb_.g_jscrh*0.48f,0.0f);
        if(t_mode==1){
            this.m_n=0;
            while(this.m_n<=10){
                p_SetCol(50.0f,50.0f,50.0f,(float)(this.m_n)/10.0f);
                p_Oval(bb_.g_jscrw*0.5f+(float)Math.sin((float)(this.m_wr+this.m_n*16)*bb_std_lang.D2R)*(float)this.m_u*0.25f,bb_.g_jscrh*0.5f-(float)Math.cos((float)(this.m_wr+this.m_n*16)*bb_std_lang.D2R)*(float)this.m_u*0.25f,8.0f,8.0f);
                this.m_n+=1;
            }
        }
        if(t_mode==0){
            p_SetSize(1.0f,-3717.0f);
            p_SetCol(0.0f,0.0f,0.0f,0.2f);
            p_Oval(bb_.g_jscrw*0.5f,bb_.g_jscrh*0.7f,136.0f,24.0f);
            p_Oval(bb_.g_jscrw*0.5f,bb_.g_jscrh*0.7f,132.0f,20.0f);
            p_Oval(bb_.g_jscrw*0.5f,bb_.g_jscrh*0.7f,128.0f,16.0f);
            p_SetSize(2.0f,-3717.0f);
            p_SetCol(255.0f,255.0f,255.0f,1.0f);
            p_Text(bb_.g_jscrw*0.5f,bb_.g_jscrh*0.7f,"Click to Start",1.0f,1.0f,0);
        }
        // A start click only counts inside the central half of the screen in both axes, and only
        // in mode 0.
        if(t_mode==0 && this.m_mdAll2>0 && (float)this.m_mx>bb_.g_jscrw*0.25f && (float)this.m_my>bb_.g_jscrh*0.25f && (float)this.m_mx<bb_.g_jscrw*0.75f && (float)this.m_my<bb_.g_jscrh*0.75f){
            // Setting mdis is presumably needed so the starting click is not also taken as in-game
            // input.
            this.m_mdis=1;
            this.m_GameMode=1;
            p_Reload();
            bb_app.g_SetUpdateRate(60);
        }
        return 0;
    }



				/*	###### Graphics Drawing ######	*/

    public final int p_Window(float t_x,float t_y,float t_w,float t_h){
        // Each record takes 15 floats; the guard keeps a full record (offsets 0 to 14) inside the
        // 37500-float buffer, so 37485 is the last start that fits and later calls are silently
        // dropped.
        if(this.m_sprtup<37485){
            // -3714 in slot 0 tags this record as a window; the current rotation, alpha, colour
            // and blend state are captured with it.
            this.m_sprt[this.m_sprtup]=-3714.0f;
            this.m_sprt[this.m_sprtup+1]=t_x;
            this.m_sprt[this.m_sprtup+2]=t_y;
            this.m_sprt[this.m_sprtup+6]=0.0f;
            this.m_sprt[this.m_sprtup+4]=t_w;
            this.m_sprt[this.m_sprtup+5]=t_h;
            this.m_sprt[this.m_sprtup+3]=this.m_J_Rot;
            this.m_sprt[this.m_sprtup+7]=this.m_J_A;
            this.m_sprt[this.m_sprtup+10]=this.m_J_R;
            this.m_sprt[this.m_sprtup+11]=this.m_J_G;
            this.m_sprt[this.m_sprtup+12]=this.m_J_B;
            this.m_sprt[this.m_sprtup+13]=(float)this.m_J_Blend;
            this.m_sprtup+=15;
        }
        return 0;
    }

    public final int p_FreeParticle(){
        int t_obj=-1;
        int t_i=0;
        t_i=0;
        // Scans slots 0 through MostParticles inclusive, 10 floats each; 251 slots use 2510 of the
        // 5100 floats. A zero type marks a slot free.
        while(t_i<=this.m_MostParticles){
            // The scan does not stop at the first match, so the highest free slot wins; the return
            // is a base index (slot*10), or -1 when none is free.
            if(this.m_Part[t_i*10]==0.0f){
                t_obj=t_i*10;
            }
            t_i+=1;
        }
        return t_obj;
    }

    public final int p_Rand(float t_f1,float t_f2){
        // Adding 0.99 to the upper bound before flooring lets t_f2 itself come out, e.g.
        // Rand(0,360) gives 0..360 inclusive.
        return (int)(float)Math.floor(bb_random.g_Rnd2(t_f1,0.99f+t_f2));
    }

    public final int p_AddParticle(int t_type,float t_x,float t_y,float t_xv,float t_yv,int t_value,int t_ink,int t_timer2){
        int t_obj=0;
        t_obj=p_FreeParticle();
        if(t_obj>-1){
            this.m_Part[t_obj]=(float)t_type;
            this.m_Part[t_obj+1]=t_x;
            this.m_Part[t_obj+2]=t_y;
            this.m_Part[t_obj+3]=t_xv;
            this.m_Part[t_obj+4]=t_yv;
            this.m_Part[t_obj+5]=(float)p_Rand(0.0f,360.0f);
            this.m_Part[t_obj+6]=bb_random.g_Rnd2(-7.0f,7.0f);
            // Slot 7 is the life/alpha value; it drops by 0.01 per frame, so timer2=0 gives 1.0
            // and about 100 frames of life.
            this.m_Part[t_obj+7]=(float)(t_timer2+1);
            this.m_Part[t_obj+8]=(float)t_ink;
            this.m_Part[t_obj+9]=(float)t_value;
        }
        return 0;
    }

    public final int p_Gimme(int t_player,int t_amount,float t_x,float t_y){
        // Player records are 100 floats apart; slot 25 accumulates the amount given.
        this.m_plr[t_player*100+25]=this.m_plr[t_player*100+25]+(float)t_amount;
        // Type 99 is a floating number particle; tile coordinates are scaled by 32 to pixels, and
        // it drifts upward at 0.25 per frame.
        p_AddParticle(99,t_x*32.0f,t_y*32.0f,0.0f,-0.25f,t_amount,3,0);
        return 0;
    }

    public final int p_DoShiftPad(){
        int t_count=0;
        int t_touch=0;
        this.m_HeldFire=0;
        t_count=0;
        this.m_ControlX=0.0f;
        this.m_ControlY=0.0f;
        t_touch=0;
        while(t_touch<=9){
            // Any touch right of 60% of the screen width counts as fire; untouched slots hold -1,
            // so they never pass this test.
            if((float)this.m_tx[t_touch]>bb_.g_jscrw*0.6f){
                this.m_HeldFire=1;
            }
            if(this.m_tx[t_touch]>-1 && (float)this.m_tx[t_touch]<bb_.g_jscrw*0.6f){
                t_count+=1;
                if(this.m_mcx>-1){
                    // Stick deflection is the touch offset from the pad centre over 72 pixels; 36
                    // pixels right gives 0.5 before clamping.
                    this.m_ControlX=(float)(this.m_tx[t_touch]-this.m_mcx)/72.0f;
                    this.m_ControlY=(float)(this.m_ty[t_touch]-this.m_mcy)/72.0f;
                    // Dead zone: both axes under 0.1 (about 7 pixels) read as no movement.
                    if(bb_math.g_Abs2(this.m_ControlX)<0.1f && bb_math.g_Abs2(this.m_ControlY)<0.1f){
                        this.m_ControlX=0.0f;
                        this.m_ControlY=0.0f;
                    }
                    // When the finger strays more than 64 pixels from the centre, the centre
                    // follows by 4 pixels per frame, so the pad drags after the thumb.
                    if(this.m_tx[t_touch]<this.m_mcx-64){
                        this.m_mcx-=4;
                    }
                    if(this.m_tx[t_touch]>this.m_mcx+64){
                        this.m_mcx+=4;
                    }
                    if(this.m_ty[t_touch]<this.m_mcy-64){
                        this.m_mcy-=4;
                    }
                    if(this.m_ty[t_touch]>this.m_mcy+64){
                        this.m_mcy+=4;
                    }
                }
                // The first left-side touch after release plants a new centre under the finger;
                // that frame reports no deflection.
                if(this.m_mcx<0){
                    this.m_mcx=this.m_tx[t_touch];
                    this.m_mcy=this.m_ty[t_touch];
                }
                p_SetCol(0.0f,100.0f,250.0f,1.0f);
                p_Oval((float)this.m_mcx,(float)this.m_mcy,12.0f,12.0f);
                p_Oval((float)this.m_tx[t_touch],(float)this.m_ty[t_touch],8.0f,8.0f);
            }
            t_touch+=1;
        }
        // With no left-side touch, the centre is reset to -1 so the next touch re-plants it.
        if(t_count==0){
            this.m_mcx=-1;
            this.m_mcy=-1;
        }
        // All four control axes are clamped to -1..1, including the second pair, which this method
        // never sets.
        if(this.m_ControlX<-1.0f){
            this.m_ControlX=-1.0f;
        }
        if(this.m_ControlX>1.0f){
            this.m_ControlX=1.0f;
        }
        if(this.m_ControlY<-1.0f){
            this.m_ControlY=-1.0f;
        }
        if(this.m_ControlY>1.0f){
            this.m_ControlY=1.0f;
        }
        if(this.m_ControlX2<-1.0f){
            this.m_ControlX2=-1.0f;
        }
        if(this.m_ControlX2>1.0f){
            this.m_ControlX2=1.0f;
        }
        if(this.m_ControlY2<-1.0f){
            this.m_ControlY2=-1.0f;
        }
        if(this.m_ControlY2>1.0f){
            this.m_ControlY2=1.0f;
        }
        if((bb_math.g_Abs2(this.m_ControlX)>0.05f || bb_math.g_Abs2(this.m_ControlY)>0.05f) && bb_.g_DebugMode==1){
            p_SetCol(0.0f,180.0f,250.0f,0.5f);
            p_Oval(bb_.g_jscrw-64.0f,bb_.g_jscrh-64.0f,12.0f,12.0f);
            p_Oval(bb_.g_jscrw-64.0f+this.m_ControlX*52.0f,bb_.g_jscrh-64.0f+this.m_ControlY*52.0f,8.0f,8.0f);
        }
        return 0;
    }

    public final int p_FreeObj(int t_layer){
        int t_obj=0;
        int t_i=0;
        t_obj=-1;
        if(t_layer==0){
            t_i=0;
            // Layer 0 uses slots 0..200 and layer 1 uses 201..300, so the two never share a slot;
            // 301 slots of 10 floats use 3010 of the 3100 floats.
            while(t_i<=200){
                if(this.m_Obj[t_i*10]==0.0f){
                    // As with particles, the last free slot found wins, and -1 means the layer is
                    // full.
                    t_obj=t_i*10;
                }
                t_i+=1;
            }
        }
        if(t_layer==1){
            t_i=201;
            while(t_i<=300){
                if(this.m_Obj[t_i*10]==0.0f){
                    t_obj=t_i*10;
                }
                t_i+=1;
            }
        }
        return t_obj;
    }

    public final int p_LaunchBaddie(int t_style,int t_baseX,int t_baseY){
        int t_baddie=0;
        t_baddie=p_FreeObj(0);
        if(t_baddie>-1){
            // The sound plays only when horrortrigger is 0; setting it to 6 blocks repeats until
            // something else counts it back down.
            if(this.m_horrortrigger==0){
                p_PlaySFX(14,1.0f,1.0f,0.0f);
                this.m_horrortrigger=6;
            }
            // The stored type is style+10, so a baddie's slot 0 is never 0 and the slot reads as
            // taken.
            this.m_Obj[t_baddie]=(float)(t_style+10);
            this.m_Obj[t_baddie+1]=(float)t_baseX;
            this.m_Obj[t_baddie+2]=(float)t_baseY;
            this.m_Obj[t_baddie+4]=(float)(t_style+2);
            this.m_Obj[t_baddie+5]=12.0f;
            this.m_Obj[t_baddie+7]=0.0f;
            this.m_Obj[t_baddie+8]=0.0f;
        }
        return t_baddie;
    }



				/*	###### Particle Engine ######	*/

    public final int p_ThrowParticle(float t_x,float t_y,int t_type,int t_ink,float t_dir,float t_speed){
        int t_obj=0;
        // -3717 is used as a "not given" marker: a direction or speed equal to it is replaced by a
        // random one.
        if(t_dir==-3717.0f){
            t_dir=bb_random.g_Rnd2(0.0f,360.0f);
        }
        if(t_speed==-3717.0f){
            t_speed=bb_random.g_Rnd2(2.0f,4.0f);
        }
        t_obj=p_FreeParticle();
        if(t_obj>-1){
            this.m_Part[t_obj]=(float)t_type;
            this.m_Part[t_obj+1]=t_x;
            this.m_Part[t_obj+2]=t_y;
            // Direction 0 points up: x uses sine and y uses negative cosine, so 90 degrees moves
            // right.
            this.m_Part[t_obj+3]=(float)Math.sin(bb_std_lang.D2R*t_dir)*t_speed;
            this.m_Part[t_obj+4]=-(float)Math.cos(bb_std_lang.D2R*t_dir)*t_speed;
            this.m_Part[t_obj+5]=bb_random.g_Rnd2(0.0f,360.0f);
            this.m_Part[t_obj+6]=bb_random.g_Rnd2(-8.0f,8.0f);
            // Starting life is 0.7 to 1.3; values above 1 are drawn at full alpha until they decay
            // below 1.
            this.m_Part[t_obj+7]=bb_random.g_Rnd2(0.7f,1.3f);
            this.m_Part[t_obj+8]=(float)t_ink;
            this.m_Part[t_obj+9]=(float)p_Rand(0.0f,255.0f);
        }
        return 0;
    }

    public final int p_Ink(int t_type,int t_integrity){
        float t_r=.0f;
        float t_g=.0f;
        float t_b=.0f;
        if(t_type==1){
            t_r=1.0f;
            t_g=0.1f;
            t_b=0.1f;
        }else if(t_type==2){
            t_r=1.0f;
            t_g=0.5f;
            t_b=0.1f;
        }else if(t_type==3){
            t_r=1.0f;
            t_g=1.0f;
            t_b=0.1f;
        }else if(t_type==4){
            t_r=0.1f;
            t_g=1.0f;
            t_b=0.1f;
        }else if(t_type==5){
            t_r=0.1f;
            t_g=1.0f;
            t_b=1.0f;
        }else if(t_type==6){
            t_r=0.1f;
            t_g=0.1f;
            t_b=1.0f;
        }else if(t_type==7){
            t_r=0.5f;
            t_g=0.1f;
            t_b=1.0f;
        }else if(t_type==8){
            t_r=1.0f;
            t_g=0.1f;
            t_b=0.5f;
        }else if(t_type==9){
            t_r=1.0f;
            t_g=1.0f;
            t_b=1.0f;
        }else{
            t_r=0.3f;
            t_g=0.3f;
            t_b=0.3f;
        }
        // Integrity scales the base colour before the 0..255 clamp, so 0 gives black and values
        // above 1 brighten and then saturate.
        t_r=(float)t_integrity*t_r*255.0f;
        t_g=(float)t_integrity*t_g*255.0f;
        t_b=(float)t_integrity*t_b*255.0f;
        if(t_r<0.0f){
            t_r=0.0f;
        }
        if(t_r>255.0f){
            t_r=255.0f;
        }
        if(t_g<0.0f){
            t_g=0.0f;
        }
        if(t_g>255.0f){
            t_g=255.0f;
        }
        if(t_b<0.0f){
            t_b=0.0f;
        }
        if(t_b>255.0f){
            t_b=255.0f;
        }
        this.m_J_R=t_r;
        this.m_J_G=t_g;
        this.m_J_B=t_b;
        return 0;
    }

    public final int p_DoParticles(){
        int t_obj=0;
        p_ResetDraw();
        t_obj=0;
        while(t_obj<=this.m_MostParticles){
            if(this.m_Part[t_obj*10]>0.0f){
                this.m_Part[t_obj*10+1]=this.m_Part[t_obj*10+1]+this.m_Part[t_obj*10+3];
                this.m_Part[t_obj*10+2]=this.m_Part[t_obj*10+2]+this.m_Part[t_obj*10+4];
                this.m_Part[t_obj*10+5]=this.m_Part[t_obj*10+5]+this.m_Part[t_obj*10+6];
                p_SetRot(this.m_Part[t_obj*10+5]);
                // Number particles (type 99) are drawn unrotated even though their angle still
                // advances.
                if(this.m_Part[t_obj*10]==99.0f){
                    p_SetRot(0.0f);
                }
                // Type 2 particles slow horizontally by 5% per frame and gain 0.05 downward speed
                // each frame, like gravity.
                if(this.m_Part[t_obj*10]==2.0f){
                    this.m_Part[t_obj*10+3]=this.m_Part[t_obj*10+3]*0.95f;
                    this.m_Part[t_obj*10+4]=this.m_Part[t_obj*10+4]+0.05f;
                }
                p_Alpha(this.m_Part[t_obj*10+7]);
                if(this.m_Part[t_obj*10+7]>1.0f){
                    p_Alpha(1.0f);
                }
                p_SetSize(1.0f,-3717.0f);
                // Colour is set to white before Ink, but Ink then overwrites all three channels.
                this.m_J_R=255.0f;
                this.m_J_G=255.0f;
                this.m_J_B=255.0f;
                p_Ink((int)this.m_Part[t_obj*10+8],1);
                // Only types 1..9 draw the sprite image; the slot 9 value gives its rotation-like
                // last argument.
                if(this.m_Part[t_obj*10]>0.0f && this.m_Part[t_obj*10]<10.0f){
                    p_DrawImg(96,this.m_Part[t_obj*10+1]-this.m_scrx,this.m_Part[t_obj*10+2]-this.m_scry,this.m_Part[t_obj*10+9]);
                }
                if(this.m_Part[t_obj*10]==99.0f){
                    p_Text(this.m_Part[t_obj*10+1]-this.m_scrx,this.m_Part[t_obj*10+2]-this.m_scry,String.valueOf((int)this.m_Part[t_obj*10+9]),1.0f,1.0f,0);
                }
                this.m_Part[t_obj*10+7]=this.m_Part[t_obj*10+7]-0.01f;
                // A slot frees itself once its life drops below zero, which makes it available to
                // FreeParticle again.
                if(this.m_Part[t_obj*10+7]<0.0f){
                    this.m_Part[t_obj*10]=0.0f;
                }
            }
            t_obj+=1;
        }
        p_ResetDraw();
        return 0;
    }
}
