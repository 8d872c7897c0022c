package com.RenveRex.GMQ_I15;

/**
 * Main game screen. It updates and draws each player's view, then steps every object slot, then
 * checks whether the level has ended. All state lives in flat arrays: the map uses 10 ints per
 * cell on a 500x500 grid, players use 100 floats each starting at index 100, and objects use 10
 * floats per slot.
 */
class c_MyApp extends c_App implements c_IOnHttpRequestComplete{
	int m_Paused = 0;
	int m_n = 0;
	int[] m_Set = new int[25];
	int m_c = 0;
	int m_v = 0;
	int m_b = 0;
	int m_g = 0;
	int[] m_LevScore = new int[(bb_.g_MaxLevels + 32) * 10];
	int m_LevelSelect = 0;
	int m_r = 0;
	int m_a = 0;
	int m_k = 0;
	int m_j = 0;
	int m_kdis = 0;
	int m_o = 0;
	int m_y = 0;
	int m_x = 0;
	int m_s = 0;
	int m_p = 0;
	int[] m_Controller = new int[5];
	int m_u = 0;
	int m_Score = 0;
	int m_plrs = 0;
	int m_q = 0;
	int m_EndofGame = 0;
	float[] m_plr = new float[512];
	float m_scrx = .0f;
	float m_scry = .0f;
	int m_m = 0;
	int[] m_map = new int[2500100];
	int[] m_Room = new int[25000];
	int m_RoomsGot = 0;
	int m_i = 0;
	int m_l = 0;
	int m_t = 0;
	int m_h = 0;
	float m_RoomCycle = .0f;
	int m_KeysGot = 0;
	int m_ItemsGot = 0;
	int m_SpellsGot = 0;
	int m_TNTGot = 0;
	int m_HeldFire = 0;
	float m_ControlX = .0f;
	float m_ControlY = .0f;
	int m_KeysUsed = 0;
	int m_HeldMagic = 0;
	float[] m_Obj = new float[3100];
	int m_f = 0;
	int m_SpellsUsed = 0;
	int m_HeldTNT = 0;
	int m_TNTUsed = 0;
	int m_ID = 0;
	int m_d = 0;
	int m_horrortrigger = 0;
	int m_EnemyGot = 0;
	int m_EnemySpawned = 0;
	int m_RoomsSpawned = 0;
	int m_ItemsSpawned = 0;
	int m_LevelEnd = 0;
	int m_ShowScore = 0;
	/**
	 * Runs one frame. Updates are skipped while m_EndofGame or m_Paused is set, but drawing still
	 * happens. Always returns 0.
	 */
	public final int p_Game(){
		p_CLS2D(0.0f, 0.0f, 0.0f, 1.0f);
		float t_pdx = .0f;
		float t_pdy = .0f;
		int t_pSpeed = 2;
		// In two-player mode the second player gets a controller chosen relative to the first
		// player's, but only once the first player has one.
		if(m_Controller[2]==-1 && m_plrs==2 && m_Controller[1]>-1){
			m_Controller[2]=p_WhichController(m_Controller[1], -1, -1);
		}
		// stick dead zone
		float t_Dead = 0.25f;
		m_q=1;
		int t_canUp;
		int t_canLeft;
		int t_canRight;
		int t_canDown;
		while(m_q<=m_plrs){
			// Player q's data starts at q*100. Offsets 1 and 2 hold the cell, 3 and 4 the pixel
			// offset inside it, 5 the facing, and 6 the walk frame. Offsets 11 to 14 hold the
			// camera, 20 keys, 21 TNT, 22 spells, 23 lives and 25 score.
			m_p=m_q * 100;
			// screen x of this player's status bar
			int t_px = (int)(bb_.g_jscrw / 2.0f);
			if(m_plrs==2){
				if(m_q==1){
					p_Window(0.0f, 0.0f, bb_.g_jscrw / 2.0f, bb_.g_jscrh);
					t_px=(int)(bb_.g_jscrw * 0.25f);
				}
				if(m_q==2){
					p_Window(bb_.g_jscrw / 2.0f, 0.0f, bb_.g_jscrw / 2.0f, bb_.g_jscrh);
					t_px=(int)(bb_.g_jscrw * 0.75f);
				}
			}
			if(m_EndofGame==0 && m_Paused==0){
				// The camera moves 1/8 of the way to its target each frame, floored. For example,
				// at 0 with a target of 80 it goes to 10, then 18, and so on.
				m_plr[m_p + 11]=(float)Math.floor(m_plr[m_p + 11] - (m_plr[m_p + 11] - m_plr[m_p + 13]) / 8.0f);
				m_plr[m_p + 12]=(float)Math.floor(m_plr[m_p + 12] - (m_plr[m_p + 12] - m_plr[m_p + 14]) / 8.0f);
				m_scrx=m_plr[m_p + 11];
				m_scry=m_plr[m_p + 12];
				// The target centres the player's pixel position (cell*32 + offset) on the screen.
				m_plr[m_p + 13]=m_plr[m_p + 1] * 32.0f + m_plr[m_p + 3] - bb_.g_jscrw / 2.0f;
				m_plr[m_p + 14]=m_plr[m_p + 2] * 32.0f + m_plr[m_p + 4] - bb_.g_jscrh / 2.0f;
				// In split screen each half is jscrw/2 wide. The target is shifted so the player
				// sits in the middle of their own half.
				if(m_q==1 && m_plrs==2){
					m_plr[m_p + 13]=m_plr[m_p + 1] * 32.0f + m_plr[m_p + 3] - bb_.g_jscrw / 4.0f;
				}
				if(m_q==2 && m_plrs==2){
					m_plr[m_p + 13]=m_plr[m_p + 1] * 32.0f + m_plr[m_p + 3] - bb_.g_jscrw * 0.75f;
				}
				// A non-zero offset means a step is in progress. It grows by 2 px in its sign's
				// direction, and at ±32 it resets to 0 and the cell changes by one. One cell
				// therefore takes 16 frames.
				if(m_plr[m_p + 3]<0.0f){
					m_plr[m_p + 3]=m_plr[m_p + 3] - t_pSpeed;
					m_plr[m_p + 5]=0.0f;
					m_plr[m_p + 6]=(m_plr[m_p + 6] + 1.0f) % 16.0f;
					if(m_plr[m_p + 3]<=-32.0f){
						m_plr[m_p + 3]=0.0f;
						m_plr[m_p + 1]=m_plr[m_p + 1] - 1.0f;
					}
				}
				if(m_plr[m_p + 3]>0.0f){
					m_plr[m_p + 3]=m_plr[m_p + 3] + t_pSpeed;
					m_plr[m_p + 5]=1.0f;
					m_plr[m_p + 6]=(m_plr[m_p + 6] + 1.0f) % 16.0f;
					if(m_plr[m_p + 3]>=32.0f){
						m_plr[m_p + 3]=0.0f;
						m_plr[m_p + 1]=m_plr[m_p + 1] + 1.0f;
					}
				}
				if(m_plr[m_p + 4]<0.0f){
					m_plr[m_p + 4]=m_plr[m_p + 4] - t_pSpeed;
					m_plr[m_p + 5]=2.0f;
					m_plr[m_p + 6]=(m_plr[m_p + 6] + 1.0f) % 16.0f;
					if(m_plr[m_p + 4]<=-32.0f){
						m_plr[m_p + 4]=0.0f;
						m_plr[m_p + 2]=m_plr[m_p + 2] - 1.0f;
					}
				}
				if(m_plr[m_p + 4]>0.0f){
					m_plr[m_p + 4]=m_plr[m_p + 4] + t_pSpeed;
					m_plr[m_p + 5]=3.0f;
					m_plr[m_p + 6]=(m_plr[m_p + 6] + 1.0f) % 16.0f;
					if(m_plr[m_p + 4]>=32.0f){
						m_plr[m_p + 4]=0.0f;
						m_plr[m_p + 2]=m_plr[m_p + 2] + 1.0f;
					}
				}
				m_x=(int)m_plr[m_p + 1];
				m_y=(int)m_plr[m_p + 2];
				m_m=0;
				// Room lookup is limited to 1..498 so the indices stay within m_map. Outside that
				// range m_m stays 0.
				if(m_x>0 && m_y>0 && m_x<499 && m_y<499){
					m_m=m_map[(m_y * 500 + m_x) * 10];
				}
				if(m_m>0){
					// Room offset 5 is 0 until the room is first entered. The first entry counts
					// the room, plays a sound and adds 100 to the player's score.
					if(m_Room[m_m * 10 + 5]==0){
						m_Room[m_m * 10 + 5]=1;
						m_RoomsGot += 1;
						//PlaySfx
						int t_cha = 2;
						float t_pitch = bb_random.g_Rnd2(0.6f, 1.4f);
						float t_volume = 1.0f;
						float t_pan = 0.0f;
						p_PlaySFX(t_cha, t_pitch, t_volume, t_pan);
						m_plr[m_p + 25]=m_plr[m_p + 25] + 100.0f;
					}
					// After the first entry the value climbs by a random 0.5 to 2.5 per frame and
					// is capped at 30.
					if(m_Room[m_m * 10 + 5]<30){
						m_Room[m_m * 10 + 5]=(int)(m_Room[m_m * 10 + 5] + bb_random.g_Rnd2(0.5f, 2.5f));
					}
					if(m_Room[m_m * 10 + 5]>30){
						m_Room[m_m * 10 + 5]=30;
					}
				}
				// Reads the neighbour room ids and wall types (offset 1) for the current cell, the
				// cell below and the cell to the right. The stricter 2..497 bound keeps the ±1
				// reads inside the grid. Outside it, the previous frame's values remain.
				if(m_x>1 && m_y>1 && m_x<498 && m_y<498){
					m_i=m_map[((m_y - 1) * 500 + m_x) * 10];
					m_k=m_map[((m_y + 1) * 500 + m_x) * 10];
					m_j=m_map[(m_y * 500 + (m_x - 1)) * 10];
					m_l=m_map[(m_y * 500 + (m_x + 1)) * 10];
					m_t=m_map[(m_y * 500 + m_x) * 10 + 1];
					m_g=m_map[((m_y + 1) * 500 + m_x) * 10 + 1];
					m_h=m_map[(m_y * 500 + (m_x + 1)) * 10 + 1];
				}
				if(m_map[(m_y * 500 + m_x) * 10 + 3]>0){
					// The cell's animation angle is (RoomCycle + phase) * rate mod 360. m_s =
					// angle/10 - 5, clamped to 0..6. For example, an angle of 95 gives m_s = 4.
					m_u=(int)((m_RoomCycle + m_map[(m_y * 500 + m_x) * 10 + 4]) * m_map[(m_y * 500 + m_x) * 10 + 5] % 360.0f);
					m_s=m_u / 10 - 5;
					if(m_s<0){
						m_s=0;
					}
					if(m_s>6){
						m_s=6;
					}
					// Offset 3 holds the cell's contents. Type 1 is one key, 4 a spell, 5 a life,
					// 12 four keys and 13 three TNT. Each pickup is cleared from the map so it can
					// be collected only once.
					int t_ptype = m_map[(m_y * 500 + m_x) * 10 + 3];
					if(t_ptype==1){
						m_map[(m_y * 500 + m_x) * 10 + 3]=0;
						m_plr[m_p + 20]=m_plr[m_p + 20] + 1.0f;
						//PlaySfx
						int t_cha = 7;
						float t_pitch = 1.0f;
						float t_volume = 1.0f;
						float t_pan = 0.0f;
						p_PlaySFX(t_cha, t_pitch, t_volume, t_pan);
						m_KeysGot += 1;
						m_ItemsGot += 1;
						p_Gimme(m_q, 10, m_x, m_y);
					}else{
						if(t_ptype!=2 && t_ptype!=3){
							if(t_ptype==4){
								m_map[(m_y * 500 + m_x) * 10 + 3]=0;
								m_plr[m_p + 22]=m_plr[m_p + 22] + 1.0f;
								//PlaySfx
								int t_cha2 = 8;
								float t_pitch2 = 1.0f;
								float t_volume2 = 1.0f;
								float t_pan2 = 0.0f;
								p_PlaySFX(t_cha2, t_pitch2, t_volume2, t_pan2);
								m_SpellsGot += 1;
								m_ItemsGot += 1;
								p_Gimme(m_q, 25, m_x, m_y);
							}else{
								if(t_ptype==5){
									m_map[(m_y * 500 + m_x) * 10 + 3]=0;
									m_plr[m_p + 23]=m_plr[m_p + 23] + 1.0f;
									//PlaySfx
									int t_cha3 = 9;
									float t_pitch3 = 1.0f;
									float t_volume3 = 1.0f;
									float t_pan3 = 0.0f;
									p_PlaySFX(t_cha3, t_pitch3, t_volume3, t_pan3);
									m_ItemsGot += 1;
									p_Gimme(m_q, 50, m_x, m_y);
								}else{
									if(t_ptype==12){
										m_map[(m_y * 500 + m_x) * 10 + 3]=0;
										m_plr[m_p + 20]=m_plr[m_p + 20] + 4.0f;
										//PlaySfx
										int t_cha4 = 7;
										float t_pitch4 = 1.0f;
										float t_volume4 = 1.0f;
										float t_pan4 = 0.0f;
										p_PlaySFX(t_cha4, t_pitch4, t_volume4, t_pan4);
										m_KeysGot += 4;
										m_ItemsGot += 1;
										p_Gimme(m_q, 50, m_x, m_y);
									}else{
										if(t_ptype==13){
											m_map[(m_y * 500 + m_x) * 10 + 3]=0;
											m_plr[m_p + 21]=m_plr[m_p + 21] + 3.0f;
											//PlaySfx
											int t_cha5 = 13;
											float t_pitch5 = 1.0f;
											float t_volume5 = 1.0f;
											float t_pan5 = 0.0f;
											p_PlaySFX(t_cha5, t_pitch5, t_volume5, t_pan5);
											m_TNTGot += 3;
											m_ItemsGot += 1;
											p_Gimme(m_q, 25, m_x, m_y);
										}
									}
								}
							}
						}else{
							// Types 2 and 3 cost a life and are removed, but only when m_s < 4 and
							// the player is within 16 px of the cell centre on both axes.
							if(m_s<4 && bb_math.g_Abs2(m_plr[m_p + 3])<16.0f && bb_math.g_Abs2(m_plr[m_p + 4])<16.0f){
								//PlaySfx
								int t_cha6 = 10;
								float t_pitch6 = 1.0f;
								float t_volume6 = 1.0f;
								float t_pan6 = 0.0f;
								p_PlaySFX(t_cha6, t_pitch6, t_volume6, t_pan6);
								m_plr[m_p + 23]=m_plr[m_p + 23] - 1.0f;
								m_map[(m_y * 500 + m_x) * 10 + 3]=0;
							}
						}
					}
				}
				// Keys, TNT and spells are capped at 99, lives at 10.
				if(m_plr[m_p + 20]>99.0f){
					m_plr[m_p + 20]=99.0f;
				}
				if(m_plr[m_p + 21]>99.0f){
					m_plr[m_p + 21]=99.0f;
				}
				if(m_plr[m_p + 22]>99.0f){
					m_plr[m_p + 22]=99.0f;
				}
				if(m_plr[m_p + 23]>10.0f){
					m_plr[m_p + 23]=10.0f;
				}
				if(m_Set[13]==0){
					p_DoShiftPad();
					p_ResetDraw();
				}
				t_canUp=1;
				t_canLeft=1;
				t_canRight=1;
				t_canDown=1;
				// A move into a different room is blocked unless the wall allows it. For the top
				// wall this is the current cell's type 5; for the left wall, type 4. Type 7 allows
				// it as long as the neighbour is not empty (room 0).
				if(m_i!=m_m){
					t_canUp=0;
					if(m_t==5){
						t_canUp=1;
					}
					if(m_i!=0 && m_t==7){
						t_canUp=1;
					}
					// Pushing toward a locked door (type 3 up, type 2 left) while holding a key
					// adds 2 to the wall type. That turns it into the open type 5 or 4 and costs
					// one key.
					if(m_t==3 && (p_PlayKey(0, 1, m_Controller[m_q])!=0 || m_ControlY<-t_Dead) && m_plr[m_p + 20]>0.0f){
						m_map[(m_y * 500 + m_x) * 10 + 1]+=2;
						m_plr[m_p + 20]=m_plr[m_p + 20] - 1.0f;
						//PlaySfx
						int t_cha7 = 6;
						float t_pitch7 = 1.0f;
						float t_volume7 = 1.0f;
						float t_pan7 = 0.0f;
						p_PlaySFX(t_cha7, t_pitch7, t_volume7, t_pan7);
						m_KeysUsed += 1;
					}
				}
				// The bottom and right walls are stored on the neighbour cell (m_g and m_h), so
				// those doors are changed on the cell below or to the right.
				if(m_k!=m_m){
					t_canDown=0;
					if(m_g==5){
						t_canDown=1;
					}
					if(m_g==7 && m_k!=0){
						t_canDown=1;
					}
					if(m_g==3 && (p_PlayKey(8, 1, m_Controller[m_q])!=0 || m_ControlY>t_Dead) && m_plr[m_p + 20]>0.0f){
						m_map[((m_y + 1) * 500 + m_x) * 10 + 1]+=2;
						m_plr[m_p + 20]=m_plr[m_p + 20] - 1.0f;
						//PlaySfx
						int t_cha8 = 6;
						float t_pitch8 = 1.0f;
						float t_volume8 = 1.0f;
						float t_pan8 = 0.0f;
						p_PlaySFX(t_cha8, t_pitch8, t_volume8, t_pan8);
						m_KeysUsed += 1;
					}
				}
				if(m_j!=m_m){
					t_canLeft=0;
					if(m_t==4){
						t_canLeft=1;
					}
					if(m_j!=0 && m_t==7){
						t_canLeft=1;
					}
					if(m_t==2 && (p_PlayKey(3, 1, m_Controller[m_q])!=0 || m_ControlX<-t_Dead) && m_plr[m_p + 20]>0.0f){
						m_map[(m_y * 500 + m_x) * 10 + 1]+=2;
						m_plr[m_p + 20]=m_plr[m_p + 20] - 1.0f;
						//PlaySfx
						int t_cha9 = 6;
						float t_pitch9 = 1.0f;
						float t_volume9 = 1.0f;
						float t_pan9 = 0.0f;
						p_PlaySFX(t_cha9, t_pitch9, t_volume9, t_pan9);
						m_KeysUsed += 1;
					}
				}
				if(m_l!=m_m){
					t_canRight=0;
					if(m_h==4){
						t_canRight=1;
					}
					if(m_h==7 && m_l!=0){
						t_canRight=1;
					}
					if(m_h==2 && (p_PlayKey(5, 1, m_Controller[m_q])!=0 || m_ControlX>t_Dead) && m_plr[m_p + 20]>0.0f){
						m_map[(m_y * 500 + (m_x + 1)) * 10 + 1]+=2;
						m_plr[m_p + 20]=m_plr[m_p + 20] - 1.0f;
						//PlaySfx
						int t_cha10 = 6;
						float t_pitch10 = 1.0f;
						float t_volume10 = 1.0f;
						float t_pan10 = 0.0f;
						p_PlaySFX(t_cha10, t_pitch10, t_volume10, t_pan10);
						m_KeysUsed += 1;
					}
				}
				// Offset 27 latches the spell button. It is cleared only when both the button and
				// the on-screen hold are released, so holding the button casts just once.
				if(p_PlayKey(12, 1, m_Controller[m_q])==0 && m_HeldMagic==0){
					m_plr[m_p + 27]=0.0f;
				}
				// FreeObj returns a slot base index or -1. Nothing is spawned when there is no
				// free slot or while m_kdis is set.
				m_f=p_FreeObj(1);
				if((p_PlayKey(12, 1, m_Controller[m_q])!=0 || m_HeldMagic!=0) && m_plr[m_p + 22]>0.0f && m_plr[m_p + 27]==0.0f && m_f>-1 && m_kdis==0){
					m_SpellsUsed += 1;
					m_plr[m_p + 27]=1.0f;
					//PlaySfx
					int t_cha11 = 11;
					float t_pitch11 = 1.0f;
					float t_volume11 = 1.0f;
					float t_pan11 = 0.0f;
					p_PlaySFX(t_cha11, t_pitch11, t_volume11, t_pan11);
					m_plr[m_p + 22]=m_plr[m_p + 22] - 1.0f;
					m_Obj[m_f]=2.0f;
					m_Obj[m_f + 1]=m_plr[m_p + 1];
					m_Obj[m_f + 2]=m_plr[m_p + 2];
					// Object offset 3 is the lifetime in frames, and offset 9 records which player
					// owns the object for scoring.
					m_Obj[m_f + 3]=120.0f;
					m_Obj[m_f + 7]=0.0f;
					m_Obj[m_f + 8]=0.0f;
					m_Obj[m_f + 9]=m_q;
				}
				// Offset 28 is the fire cooldown. Holding fire repeats every 12 frames, and
				// releasing it clears the cooldown so the next press fires at once.
				if(m_plr[m_p + 28]>0.0f){
					m_plr[m_p + 28]=m_plr[m_p + 28] - 1.0f;
				}
				if(p_PlayKey(10, 1, m_Controller[m_q])==0 && m_HeldFire==0){
					m_plr[m_p + 28]=0.0f;
				}
				m_f=p_FreeObj(1);
				if((p_PlayKey(10, 1, m_Controller[m_q])!=0 || m_HeldFire==1) && m_plr[m_p + 28]==0.0f && m_f>-1 && m_kdis==0){
					m_plr[m_p + 28]=12.0f;
					//PlaySfx
					int t_cha12 = 12;
					float t_pitch12 = 1.0f;
					float t_volume12 = 1.0f;
					float t_pan12 = 0.0f;
					p_PlaySFX(t_cha12, t_pitch12, t_volume12, t_pan12);
					m_Obj[m_f]=3.0f;
					m_Obj[m_f + 1]=m_plr[m_p + 1];
					m_Obj[m_f + 2]=m_plr[m_p + 2];
					// The offsets copied here are overwritten with 0 just below, so shots always
					// start at the cell centre.
					m_Obj[m_f + 7]=m_plr[m_p + 3];
					m_Obj[m_f + 8]=m_plr[m_p + 4];
					m_Obj[m_f + 5]=m_plr[m_p + 5];
					// The shot remembers the room it was fired in (offset 6) so it can be stopped
					// at walls later.
					m_Obj[m_f + 6]=m_map[(m_y * 500 + m_x) * 10];
					m_Obj[m_f + 7]=0.0f;
					m_Obj[m_f + 8]=0.0f;
					m_Obj[m_f + 3]=120.0f;
					m_Obj[m_f + 9]=m_q;
				}
				if(p_PlayKey(11, 1, m_Controller[m_q])==0 && m_HeldTNT==0){
					m_plr[m_p + 26]=0.0f;
				}
				m_f=p_FreeObj(1);
				if((p_PlayKey(11, 1, m_Controller[m_q])!=0 || m_HeldTNT!=0) && m_plr[m_p + 21]>0.0f && m_plr[m_p + 26]==0.0f && m_f>-1 && m_kdis==0){
					m_TNTUsed += 1;
					m_plr[m_p + 26]=1.0f;
					//PlaySfx
					int t_cha13 = 3;
					float t_pitch13 = 1.0f;
					float t_volume13 = 1.0f;
					float t_pan13 = 0.0f;
					p_PlaySFX(t_cha13, t_pitch13, t_volume13, t_pan13);
					m_plr[m_p + 21]=m_plr[m_p + 21] - 1.0f;
					m_Obj[m_f]=1.0f;
					m_Obj[m_f + 1]=m_plr[m_p + 1];
					m_Obj[m_f + 2]=m_plr[m_p + 2];
					m_Obj[m_f + 3]=120.0f;
					m_Obj[m_f + 7]=0.0f;
					m_Obj[m_f + 8]=0.0f;
					m_Obj[m_f + 9]=m_q;
				}
				// Walking starts only from rest (both offsets 0) and only while fire is not held.
				// Each check sees the offset set by the one before, so at most one direction
				// starts per frame.
				if(p_PlayKey(10, 1, m_Controller[m_q])==0 && m_HeldFire==0){
					if((p_PlayKey(3, 1, m_Controller[m_q])!=0 || m_ControlX<-t_Dead) && m_plr[m_p + 3]==0.0f && m_plr[m_p + 4]==0.0f && t_canLeft==1){
						m_plr[m_p + 3]=-t_pSpeed;
						m_plr[m_p + 5]=0.0f;
						m_plr[m_p + 6]=(m_plr[m_p + 6] + 1.0f) % 16.0f;
					}
					if((p_PlayKey(5, 1, m_Controller[m_q])!=0 || m_ControlX>t_Dead) && m_plr[m_p + 3]==0.0f && m_plr[m_p + 4]==0.0f && t_canRight==1){
						m_plr[m_p + 3]=t_pSpeed;
						m_plr[m_p + 5]=1.0f;
						m_plr[m_p + 6]=(m_plr[m_p + 6] + 1.0f) % 16.0f;
					}
					if((p_PlayKey(0, 1, m_Controller[m_q])!=0 || m_ControlY<-t_Dead) && m_plr[m_p + 3]==0.0f && m_plr[m_p + 4]==0.0f && t_canUp==1){
						m_plr[m_p + 4]=-t_pSpeed;
						m_plr[m_p + 5]=2.0f;
						m_plr[m_p + 6]=(m_plr[m_p + 6] + 1.0f) % 16.0f;
					}
					if((p_PlayKey(8, 1, m_Controller[m_q])!=0 || m_ControlY>t_Dead) && m_plr[m_p + 3]==0.0f && m_plr[m_p + 4]==0.0f && t_canDown==1){
						m_plr[m_p + 4]=t_pSpeed;
						m_plr[m_p + 5]=3.0f;
						m_plr[m_p + 6]=(m_plr[m_p + 6] + 1.0f) % 16.0f;
					}
				}
				// While fire is held, direction input only turns the player, which lets them aim
				// without moving.
				if(p_PlayKey(10, 1, m_Controller[m_q])!=0 || m_HeldFire!=0){
					if((p_PlayKey(3, 1, m_Controller[m_q])!=0 || m_ControlX<-t_Dead) && m_plr[m_p + 3]==0.0f && m_plr[m_p + 4]==0.0f){
						m_plr[m_p + 5]=0.0f;
					}
					if((p_PlayKey(5, 1, m_Controller[m_q])!=0 || m_ControlX>t_Dead) && m_plr[m_p + 3]==0.0f && m_plr[m_p + 4]==0.0f){
						m_plr[m_p + 5]=1.0f;
					}
					if((p_PlayKey(0, 1, m_Controller[m_q])!=0 || m_ControlY<-t_Dead) && m_plr[m_p + 3]==0.0f && m_plr[m_p + 4]==0.0f){
						m_plr[m_p + 5]=2.0f;
					}
					if((p_PlayKey(8, 1, m_Controller[m_q])!=0 || m_ControlY>t_Dead) && m_plr[m_p + 3]==0.0f && m_plr[m_p + 4]==0.0f){
						m_plr[m_p + 5]=3.0f;
					}
				}
			}
			if(m_plr[m_p + 3]==0.0f && m_plr[m_p + 4]==0.0f){
				m_plr[m_p + 6]=0.0f;
			}
			// range of map cells drawn around the player
			int t_tr = (int)(m_plr[m_p + 1] - 32.0f);
			int t_ur = (int)(m_plr[m_p + 1] + 32.0f);
			if(m_plrs==2){
				t_tr=(int)(m_plr[m_p + 1] - 16.0f);
				t_ur=(int)(m_plr[m_p + 1] + 16.0f);
			}
			int t_dr = (int)(m_plr[m_p + 2] - 32.0f);
			int t_vr = (int)(m_plr[m_p + 2] + 32.0f);
			if(t_tr<1){
				t_tr=1;
			}
			if(t_dr<1){
				t_dr=1;
			}
			if(t_ur>498){
				t_ur=498;
			}
			if(t_vr>498){
				t_vr=498;
			}
			p_SetSize(2.0f, -3717.0f);
			m_x=t_tr;
			float t_dx;
			float t_dy;
			while(m_x<=t_ur){
				m_y=t_dr;
				while(m_y<=t_vr){
					m_ID=(m_y * 500 + m_x) * 10;
					m_r=m_map[m_ID];
					m_d=1;
					m_s=0;
					// Room ids between 1 and 2499 pick a floor tile from the room's offset 0. A
					// negative id always uses tile 0. Room 0 is not drawn.
					if(m_r>0 && m_r<2500){
						m_s=m_Room[m_r * 10] + 1;
						m_d=0;
						m_f=m_Room[m_r * 10 + 5];
						if(m_f>0){
							m_d=1;
						}
						// Rooms not yet entered draw faint (alpha/500). Entered rooms draw at
						// alpha/100, and at alpha/150 when |sin(value*10°)| > 0.95. For example,
						// at a value of 9 the angle is 90°, so the room dims.
						if(bb_math.g_Abs2((float)Math.sin(m_f * 10 * bb_std_lang.D2R))>0.95f){
							m_d=2;
						}
					}
					if(m_r<0){
						m_s=1;
					}
					t_dx=m_x * 32 - m_scrx;
					t_dy=m_y * 32 - m_scry;
					if(t_dx>-128.0f && t_dy>-128.0f && t_dx<bb_.g_jscrw + 128.0f && t_dy<bb_.g_jscrh + 128.0f && m_s>0){
						// The cell's own alpha comes from map offset 7, read as a percentage.
						p_Alpha(m_map[(m_y * 500 + m_x) * 10 + 7] / 100.0f);
						if(m_d==0){
							p_Alpha(m_map[(m_y * 500 + m_x) * 10 + 7] / 500.0f);
						}
						if(m_d==2){
							p_Alpha(m_map[(m_y * 500 + m_x) * 10 + 7] / 150.0f);
						}
						// Sprite frames are 1-based in the map, so 1 is subtracted before drawing.
						p_DrawImg(3, t_dx, t_dy, m_s - 1);
						if(m_map[(m_y * 500 + m_x) * 10 + 1]==7){
							p_DrawImg(4, t_dx, t_dy, m_map[(m_y * 500 + m_x) * 10 + 2] - 1);
						}
						if(m_d>0){
							// Recomputes the animation step for this cell, because m_s was reused
							// for the floor tile.
							m_u=(int)((m_RoomCycle + m_map[(m_y * 500 + m_x) * 10 + 4]) * m_map[(m_y * 500 + m_x) * 10 + 5] % 360.0f);
							m_s=m_u / 10 - 5;
							if(m_s<0){
								m_s=0;
							}
							if(m_s>6){
								m_s=6;
							}
							if(m_map[(m_y * 500 + m_x) * 10 + 3]>0){
								int t_1 = m_map[(m_y * 500 + m_x) * 10 + 3];
								if(t_1==1){
									p_SetSize(1.0f, -3717.0f);
									p_DrawImg(1, t_dx, t_dy, 0.0f);
									p_SetSize(2.0f, -3717.0f);
								}else{
									if(t_1==2){
										p_DrawImg(1, t_dx, t_dy, m_s + 24);
									}else{
										if(t_1==3){
											p_DrawImg(1, t_dx, t_dy, m_s + 24);
										}else{
											if(t_1==4){
												p_SetSize(1.0f, -3717.0f);
												p_DrawImg(1, t_dx, t_dy, 32.0f);
												p_SetSize(0.5f, -3717.0f);
												p_DrawImg(1, t_dx, t_dy - 10.0f, 35.0f);
												p_SetSize(2.0f, -3717.0f);
											}else{
												if(t_1==5){
													p_SetSize(1.0f, -3717.0f);
													p_DrawImg(1, t_dx, t_dy, 33.0f);
													p_SetSize(0.5f, -3717.0f);
													p_DrawImg(1, t_dx, t_dy - 10.0f, 34.0f);
													p_SetSize(2.0f, -3717.0f);
												}else{
													// Types 6 to 11 are spawn points for enemy kinds 0
													// to 5. They are drawn only in entered rooms, and
													// they are cleared only when the launch gets a slot,
													// so a full object table retries on later frames.
													if(t_1==6){
														if(p_LaunchBaddie(0, m_x, m_y)>-1){
															m_map[(m_y * 500 + m_x) * 10 + 3]=0;
														}
													}else{
														if(t_1==7){
															if(p_LaunchBaddie(1, m_x, m_y)>-1){
																m_map[(m_y * 500 + m_x) * 10 + 3]=0;
															}
														}else{
															if(t_1==8){
																if(p_LaunchBaddie(2, m_x, m_y)>-1){
																	m_map[(m_y * 500 + m_x) * 10 + 3]=0;
																}
															}else{
																if(t_1==9){
																	if(p_LaunchBaddie(3, m_x, m_y)>-1){
																		m_map[(m_y * 500 + m_x) * 10 + 3]=0;
																	}
																}else{
																	if(t_1==10){
																		if(p_LaunchBaddie(4, m_x, m_y)>-1){
																			m_map[(m_y * 500 + m_x) * 10 + 3]=0;
																		}
																	}else{
																		if(t_1==11){
																			if(p_LaunchBaddie(5, m_x, m_y)>-1){
																				m_map[(m_y * 500 + m_x) * 10 + 3]=0;
																			}
																		}else{
																			if(t_1==12){
																				p_SetSize(1.0f, -3717.0f);
																				p_DrawImg(1, t_dx, t_dy, 1.0f);
																				p_SetSize(2.0f, -3717.0f);
																			}else{
																				if(t_1==13){
																					p_SetSize(1.0f, -3717.0f);
																					p_DrawImg(1, t_dx, t_dy, 2.0f);
																					p_SetSize(2.0f, -3717.0f);
																				}
																			}
																		}
																	}
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
					m_y += 1;
				}
				m_x += 1;
			}
			p_ResetDraw();
			if(m_plrs==1 && m_LevelSelect==0){
				p_SetCol(255.0f, 255.0f, 255.0f, 0.75f);
				p_SetSize(1.5f, -3717.0f);
				p_Text(4800.0f - m_scrx, 11488.0f - m_scry, "Grab the keys", 1.0f, 1.0f, 0);
				p_Text(4800.0f - m_scrx, 11552.0f - m_scry, "to unlock the doors", 1.0f, 1.0f, 0);
				p_Text(4736.0f - m_scrx, 11168.0f - m_scry, "Reach Dave to", 1.0f, 1.0f, 0);
				p_Text(4736.0f - m_scrx, 11232.0f - m_scry, "Complete the Level", 1.0f, 1.0f, 0);
			}
			if(m_plrs==1 && m_LevelSelect==1){
				p_SetCol(255.0f, 255.0f, 255.0f, 0.75f);
				p_SetSize(1.5f, -3717.0f);
				p_Text(9184.0f - m_scrx, 7776.0f - m_scry, "Grab the TNT", 0.0f, 1.0f, 0);
				p_Text(9216.0f - m_scrx, 7968.0f - m_scry, "Use the TNT", 1.0f, 1.0f, 0);
				p_Text(9216.0f - m_scrx, 8000.0f - m_scry, "to make a path", 1.0f, 1.0f, 0);
			}
			// Both player sprites are drawn in every view, even in one-player mode. The current
			// player's screen position is kept for enemy contact below.
			m_v=1;
			while(m_v<=2){
				t_dx=m_plr[m_v * 100 + 1] * 32.0f + m_plr[m_v * 100 + 3] - m_scrx;
				t_dy=m_plr[m_v * 100 + 2] * 32.0f + m_plr[m_v * 100 + 4] - m_scry;
				if(m_v==m_q){
					t_pdx=t_dx;
					t_pdy=t_dy - 8.0f;
				}
				p_ResetDraw();
				m_s=5;
				if(m_v==2){
					m_s=6;
				}
				// The sprite frame is facing*8 + walkFrame/4, which gives 4 frames per direction.
				m_u=(int)(m_plr[m_v * 100 + 5] * 8.0f + m_plr[m_v * 100 + 6] / 4.0f);
				p_Alpha(1.0f);
				p_DrawImg(m_s, t_dx, t_dy - 8.0f, m_u);
				m_v += 1;
			}
			p_ResetDraw();
			m_a=0;
			// Slot 300 is the last one, because 301 slots * 10 = 3100 floats.
			while(m_a<=300){
				m_b=m_a * 10;
				if(m_Obj[m_b]>0.0f){
					t_dx=m_Obj[m_b + 1] * 32.0f + m_Obj[m_b + 7] - m_scrx;
					t_dy=m_Obj[m_b + 2] * 32.0f + m_Obj[m_b + 8] - m_scry;
					if(t_dx>-64.0f && t_dy>-64.0f && t_dx<bb_.g_jscrw + 64.0f && t_dy<bb_.g_jscrh + 64.0f){
						if(m_Obj[m_b]==1.0f){
							// The TNT frame advances as the fuse runs down, and it flickers
							// between frames 14 and 15 in the last 10 frames.
							m_s=(int)(13.0f - m_Obj[m_b + 3] / 30.0f);
							p_ThrowParticle(t_dx + m_scrx, t_dy + m_scry, 2, (int)bb_random.g_Rnd2(2.0f, 3.9f), -3717.0f, -3717.0f);
							if(m_Obj[m_b + 3]<10.0f){
								m_s=(int)bb_random.g_Rnd2(14.0f, 15.9f);
							}
							p_DrawImg(1, t_dx, t_dy, m_s);
						}
						if(m_Obj[m_b]==2.0f){
							p_ThrowParticle(t_dx + m_scrx, t_dy + m_scry, 5, (int)bb_random.g_Rnd2(4.0f, 6.0f), -3717.0f, -3717.0f);
							p_SetSize(3.0f, -3717.0f);
							m_n=0;
							while(m_n<=7){
								p_SetRot(m_Obj[m_b + 3] * 6.0f);
								// Eight sparks circle the spell. Their radius is 360 - life*3,
								// which grows from 0 as life falls from 120.
								p_DrawImg(1, (float)Math.sin((m_n * 45 + m_Obj[m_b + 3] * 4.0f) * bb_std_lang.D2R) * (360.0f - m_Obj[m_b + 3] * 3.0f) + t_dx, t_dy - (float)Math.cos((m_n * 45 + m_Obj[m_b + 3] * 4.0f) * bb_std_lang.D2R) * (360.0f - m_Obj[m_b + 3] * 3.0f), 35.0f);
								m_n += 1;
							}
							p_SetRot(0.0f);
							p_SetSize(1.0f, -3717.0f);
						}
						if(m_Obj[m_b]==3.0f){
							p_SetSize(1.0f, -3717.0f);
							m_n=0;
							while(m_n<=7){
								p_SetRot(m_Obj[m_b + 3] * 16.0f);
								p_DrawImg(1, t_dx, t_dy, 36.0f);
								m_n += 1;
							}
							p_SetRot(0.0f);
							p_SetSize(1.0f, -3717.0f);
						}
						// Object types 10 to 19 are enemies. Touching one within 16 px costs a
						// life and removes the enemy.
						if(m_Obj[m_b]>9.0f && m_Obj[m_b]<20.0f){
							p_SetSize(1.0f, -3717.0f);
							p_SetRot((float)Math.sin(m_Obj[m_b + 3] * 10.0f * bb_std_lang.D2R) * 12.0f);
							m_s=(int)(m_Obj[m_b] - 10.0f);
							m_d=(int)(m_Obj[m_b + 5] % 10.0f);
							p_DrawImg(7, t_dx, t_dy, m_s * 8 + m_d);
							if(bb_math.g_Abs2(t_pdx - t_dx)<16.0f && bb_math.g_Abs2(t_pdy - t_dy)<16.0f){
								//PlaySfx
								int t_cha14 = 10;
								float t_pitch14 = 1.0f;
								float t_volume14 = 1.0f;
								float t_pan14 = 0.0f;
								p_PlaySFX(t_cha14, t_pitch14, t_volume14, t_pan14);
								m_plr[m_p + 23]=m_plr[m_p + 23] - 1.0f;
								m_Obj[m_b]=0.0f;
								m_m=0;
								while(m_m<=15){
									p_ThrowParticle(t_pdx + m_scrx, t_pdy + m_scry, (int)bb_random.g_Rnd2(1.0f, 2.9f), 1, bb_random.g_Rnd2(-75.0f, 75.0f), bb_random.g_Rnd2(3.0f, 6.0f));
									m_m += 1;
								}
							}
							p_SetRot(0.0f);
							p_SetSize(1.0f, -3717.0f);
						}
					}
				}
				m_a += 1;
			}
			p_ResetDraw();
			p_SetSize(2.0f, -3717.0f);
			// walls and doors between rooms
			m_x=t_tr;
			while(m_x<=t_ur){
				m_y=t_dr;
				while(m_y<=t_vr){
					m_ID=(m_y * 500 + m_x) * 10;
					t_dx=m_x * 32 - m_scrx;
					t_dy=m_y * 32 - m_scry;
					if(t_dx>-128.0f && t_dy>-128.0f && t_dx<bb_.g_jscrw + 128.0f && t_dy<bb_.g_jscrh + 128.0f){
						// A wall is drawn wherever the room id changes from the cell above or to
						// the left. Open doors (5 or 4) and locked doors (3 or 2) select other
						// frames. Rubble (type 7) hides the wall unless one side is empty.
						if(m_map[((m_y - 1) * 500 + m_x) * 10]!=m_map[m_ID]){
							m_d=0;
							if(m_map[m_ID + 1]==3){
								m_d=4;
							}
							if(m_map[m_ID + 1]==5){
								m_d=8;
							}
							m_u=1;
							if(m_map[m_ID + 1]==7){
								m_u=0;
							}
							if(m_map[((m_y - 1) * 500 + m_x) * 10]==0 || m_map[m_ID]==0){
								m_u=1;
							}
							if(m_u==1){
								p_SetSize(1.0f, -3717.0f);
								p_Alpha(1.0f);
								p_DrawImg(2, t_dx, t_dy - 32.0f, m_d);
								p_SetSize(2.0f, -3717.0f);
							}
						}
						if(m_map[(m_y * 500 + (m_x - 1)) * 10]!=m_map[m_ID]){
							m_d=0;
							if(m_map[m_ID + 1]==2){
								m_d=4;
							}
							if(m_map[m_ID + 1]==4){
								m_d=8;
							}
							m_u=1;
							if(m_map[m_ID + 1]==7){
								m_u=0;
							}
							if(m_map[(m_y * 500 + (m_x - 1)) * 10]==0 || m_map[m_ID]==0){
								m_u=1;
							}
							if(m_u==1){
								p_SetSize(1.0f, -3717.0f);
								p_Alpha(1.0f);
								p_DrawImg(2, t_dx - 16.0f, t_dy - 16.0f, m_d + 1);
								p_SetSize(2.0f, -3717.0f);
							}
						}
					}
					m_y += 1;
				}
				m_x += 1;
			}
			p_DoParticles();
			// A second particle pass runs in one-player mode, presumably because the loop above
			// already ran once per player in split screen.
			if(m_plrs==1){
				p_DoParticles();
			}
			int t_Willy = 0;
			if(t_Willy==0){
				// status bar: keys, spells, TNT, lives
				p_SetCol(0.0f, 0.0f, 80.0f, 0.9f);
				if(m_q==2){
					p_SetCol(80.0f, 0.0f, 0.0f, 0.9f);
				}
				m_y=(int)(bb_.g_jscrh - 18.0f);
				p_Rect(t_px - 160, m_y - 16, 320.0f, 32.0f);
				p_SetCol(255.0f, 255.0f, 255.0f, 1.0f);
				m_x=t_px - 160;
				m_x+=8;
				p_SetSize(1.0f, -3717.0f);
				m_HeldTNT=0;
				m_HeldMagic=0;
				m_n=1;
				while(m_n<=4){
					p_SetCol(40.0f, 100.0f, 180.0f, -3717.0f);
					if(m_q==2){
						p_SetCol(180.0f, 40.0f, 40.0f, -3717.0f);
					}
					p_Rect(m_x, m_y - 12, 72.0f, 24.0f);
					p_SetCol(0.0f, 0.0f, 0.0f, -3717.0f);
					p_Rect(m_x + 1, m_y - 11, 70.0f, 22.0f);
					p_SetCol(255.0f, 255.0f, 255.0f, 1.0f);
					if(m_n==1){
						p_DrawImg(1, m_x + 16, m_y, 0.0f);
					}
					if(m_n==3){
						p_DrawImg(1, m_x + 16, m_y, 8.0f);
						int t_n = 0;
						while(t_n<=9){
							// The loop repeats one identical test 10 times, so m_HeldTNT or
							// m_HeldMagic is set whenever the mouse is over the box.
							if(p_MouseIn(m_x + 5, m_y - 21, 64.0f, 42.0f)!=0){
								m_HeldTNT=1;
							}
							t_n+=1;
						}
						if(bb_.g_isOuya==1){
							p_SetSize(2.0f, -3717.0f);
							p_Text(m_x + 48, m_y, "\u00acK", 1.0f, 1.0f, 0);
							p_SetSize(1.0f, -3717.0f);
						}
					}
					if(m_n==2){
						p_DrawImg(1, m_x + 16, m_y, 35.0f);
						int t_n2 = 0;
						while(t_n2<=9){
							if(p_MouseIn(m_x + 5, m_y - 21, 64.0f, 42.0f)!=0){
								m_HeldMagic=1;
							}
							t_n2+=1;
						}
						if(bb_.g_isOuya==1){
							p_SetSize(2.0f, -3717.0f);
							p_Text(m_x + 48, m_y, "\u00acL", 1.0f, 1.0f, 0);
							p_SetSize(1.0f, -3717.0f);
						}
					}
					if(m_n==4){
						p_DrawImg(1, m_x + 16, m_y, 34.0f);
					}
					p_SetCol(80.0f, 180.0f, 250.0f, -3717.0f);
					if(m_q==2){
						p_SetCol(250.0f, 80.0f, 80.0f, -3717.0f);
					}
					// slots 2 and 3 show the counters in swapped order
					m_m=m_n;
					if(m_n==2){
						m_m=3;
					}
					if(m_n==3){
						m_m=2;
					}
					// Slot n reads offset 19+n, so slot 1 shows keys (20) and slot 4 shows lives
					// (23).
					m_v=(int)m_plr[m_p + 19 + m_m];
					if(m_v<0){
						m_v=0;
					}
					p_Text(m_x + 40, m_y + 4, p_rstr(m_v, 8, " "), 1.0f, 1.0f, 0);
					m_x+=77;
					m_n += 1;
				}
				p_SetSize(2.0f, -3717.0f);
			}
			m_q += 1;
		}
		p_Window(0.0f, 0.0f, bb_.g_jscrw, bb_.g_jscrh);
		if(m_plrs==2){
			// Draws a divider that brightens toward its centre, with 8 nested rectangles.
			m_d=8;
			while(m_d>=1){
				p_SetCol((8 - m_d) * 30, (8 - m_d) * 20, (8 - m_d) * 10, 1.0f);
				if(m_plrs==2){
					p_Rect(bb_.g_jscrw / 2.0f - m_d, 0.0f, m_d * 2, bb_.g_jscrh);
				}
				m_d -= 1;
			}
		}
		// nearest player cell, used by the enemy chase
		int t_cx = 0;
		int t_cy = 0;
		m_a=0;
		// Object logic runs once per frame for all slots, after both views are drawn, so each
		// object moves once per frame.
		while(m_a<=300){
			m_b=m_a * 10;
			if(m_Obj[m_b]>0.0f && m_EndofGame==0 && m_Paused==0){
				if(m_Obj[m_b]==1.0f){
					m_Obj[m_b + 3] -= 1.0f;
					// When the fuse runs out, a 5x5 block around the TNT becomes rubble (type 7).
					// Its contents are cleared, any player standing there loses a life, and
					// enemies there are destroyed for points.
					if(m_Obj[m_b + 3]<1.0f){
						m_f=0;
						//PlaySfx
						int t_cha15 = 4;
						float t_pitch15 = bb_random.g_Rnd2(0.6f, 1.4f);
						float t_volume15 = 0.75f;
						float t_pan15 = 0.0f;
						p_PlaySFX(t_cha15, t_pitch15, t_volume15, t_pan15);
						m_y=(int)(m_Obj[m_b + 2] - 2.0f);
						while(m_y<=m_Obj[m_b + 2] + 2.0f){
							m_x=(int)(m_Obj[m_b + 1] - 2.0f);
							while(m_x<=m_Obj[m_b + 1] + 2.0f){
								m_map[(m_y * 500 + m_x) * 10 + 1]=7;
								// m_f numbers the blast cells 0..4 per row and adds 3 at the end
								// of each row, giving frames 0-4, 8-12 and so on. Cells that were
								// already rubble get a random frame from 17 to 19 instead.
								m_u=m_f;
								if(m_map[(m_y * 500 + m_x) * 10 + 2]>0){
									m_u=(int)bb_random.g_Rnd2(17.0f, 19.9f);
								}
								m_map[(m_y * 500 + m_x) * 10 + 2]=m_u + 1;
								if(m_map[(m_y * 500 + m_x) * 10 + 3]>0){
									m_map[(m_y * 500 + m_x) * 10 + 3]=0;
									p_Gimme(m_q, 5, m_x, m_y);
								}
								m_o=1;
								while(m_o<=m_plrs){
									if(m_plr[m_o * 100 + 1]==m_x && m_plr[m_o * 100 + 2]==m_y){
										//PlaySfx
										int t_cha16 = 10;
										float t_pitch16 = 1.0f;
										float t_volume16 = 1.0f;
										float t_pan16 = 0.0f;
										p_PlaySFX(t_cha16, t_pitch16, t_volume16, t_pan16);
										m_plr[m_o * 100 + 23]=m_plr[m_o * 100 + 23] - 1.0f;
									}
									m_o += 1;
								}
								m_o=0;
								// The enemy scans here and below cover only slots 0 to 200.
								while(m_o<=200){
									if(m_Obj[m_o * 10]>9.0f && m_Obj[m_o * 10]<20.0f && m_Obj[m_o * 10 + 1]==m_x && m_Obj[m_o * 10 + 2]==m_y){
										p_Gimme((int)m_Obj[m_b + 9], (int)((m_Obj[m_o * 10] - 9.0f) * 100.0f), m_Obj[m_o * 10 + 1], m_Obj[m_o * 10 + 2]);
										m_Obj[m_o * 10]=0.0f;
										m_EnemyGot += 1;
									}
									m_o += 1;
								}
								m_f += 1;
								m_x += 1;
							}
							m_f += 3;
							m_y += 1;
						}
						m_Obj[m_b]=0.0f;
					}
				}
				if(m_Obj[m_b]==2.0f){
					m_Obj[m_b + 3]=m_Obj[m_b + 3] - 2.0f;
					if(m_Obj[m_b + 3]<1.0f){
						m_Obj[m_b]=0.0f;
					}
					// The spell's hit radius in cells is (360 - life*3)/32, matching the drawn
					// ring. At life 60 it is 5 cells; at life 2 it is 11 cells.
					m_d=(int)((360.0f - m_Obj[m_b + 3] * 3.0f) / 32.0f);
					m_o=0;
					while(m_o<=200){
						if(m_Obj[m_o * 10]>9.0f && m_Obj[m_o * 10]<20.0f && bb_math.g_Abs2(m_Obj[m_o * 10 + 1] - m_Obj[m_b + 1])<m_d && bb_math.g_Abs2(m_Obj[m_o * 10 + 2] - m_Obj[m_b + 2])<m_d){
							p_Gimme((int)m_Obj[m_b + 9], (int)((m_Obj[m_o * 10] - 9.0f) * 25.0f), m_Obj[m_o * 10 + 1], m_Obj[m_o * 10 + 2]);
							m_Obj[m_o * 10]=0.0f;
							m_EnemyGot += 1;
						}
						m_o += 1;
					}
				}
				if(m_Obj[m_b]==3.0f){
					// Shot facing uses the player's codes: 0 left, 1 right, 2 up, 3 down. The shot
					// moves 8 px per frame.
					if(m_Obj[m_b + 5]==0.0f){
						m_Obj[m_b + 7]=m_Obj[m_b + 7] - 8.0f;
					}
					if(m_Obj[m_b + 5]==1.0f){
						m_Obj[m_b + 7]=m_Obj[m_b + 7] + 8.0f;
					}
					if(m_Obj[m_b + 5]==2.0f){
						m_Obj[m_b + 8]=m_Obj[m_b + 8] - 8.0f;
					}
					if(m_Obj[m_b + 5]==3.0f){
						m_Obj[m_b + 8]=m_Obj[m_b + 8] + 8.0f;
					}
					// Shot offsets wrap at ±16 rather than ±32, so the shot's cell is the one its
					// centre is in.
					if(m_Obj[m_b + 7]<-16.0f){
						m_Obj[m_b + 7]=m_Obj[m_b + 7] + 32.0f;
						m_Obj[m_b + 1]=m_Obj[m_b + 1] - 1.0f;
					}
					if(m_Obj[m_b + 7]>16.0f){
						m_Obj[m_b + 7]=m_Obj[m_b + 7] - 32.0f;
						m_Obj[m_b + 1]=m_Obj[m_b + 1] + 1.0f;
					}
					if(m_Obj[m_b + 8]<-16.0f){
						m_Obj[m_b + 8]=m_Obj[m_b + 8] + 32.0f;
						m_Obj[m_b + 2]=m_Obj[m_b + 2] - 1.0f;
					}
					if(m_Obj[m_b + 8]>16.0f){
						m_Obj[m_b + 8]=m_Obj[m_b + 8] - 32.0f;
						m_Obj[m_b + 2]=m_Obj[m_b + 2] + 1.0f;
					}
					m_x=(int)m_Obj[m_b + 1];
					m_y=(int)m_Obj[m_b + 2];
					if(m_x>0 && m_y>0 && m_x<499 && m_y<499){
						m_m=m_map[(m_y * 500 + m_x) * 10];
						// A shot may enter a new room only through a door or rubble. Otherwise it
						// is removed.
						if(m_m!=m_Obj[m_b + 6] && (m_map[(m_y * 500 + m_x) * 10 + 1]==4 || m_map[(m_y * 500 + m_x) * 10 + 1]==5 || m_map[(m_y * 500 + m_x) * 10 + 1]==7 || m_map[(m_y * 500 + (m_x + 1)) * 10 + 1]==4 || m_map[((m_y + 1) * 500 + m_x) * 10 + 1]==5)){
							m_Obj[m_b + 6]=m_m;
						}
						if(m_m!=m_Obj[m_b + 6]){
							m_Obj[m_b]=0.0f;
						}
					}
					m_Obj[m_b + 3] -= 1.0f;
					if(m_Obj[m_b + 3]<1.0f){
						m_Obj[m_b]=0.0f;
					}
					m_o=0;
					while(m_o<=200){
						// A shot that reaches within 16 px of an enemy takes 1 health (offset 4)
						// and is used up. The m_Obj[m_b] > 0 check stops a spent shot from hitting
						// twice.
						if(m_Obj[m_o * 10]>9.0f && m_Obj[m_o * 10]<20.0f && bb_math.g_Abs2(m_Obj[m_o * 10 + 1] * 32.0f + m_Obj[m_o * 10 + 7] - (m_Obj[m_b + 1] * 32.0f + m_Obj[m_b + 7]))<16.0f && bb_math.g_Abs2(m_Obj[m_o * 10 + 2] * 32.0f + m_Obj[m_o * 10 + 8] - (m_Obj[m_b + 2] * 32.0f + m_Obj[m_b + 8]))<16.0f && m_Obj[m_b]>0.0f){
							p_Gimme((int)m_Obj[m_b + 9], (int)((m_Obj[m_o * 10] - 9.0f) * 2.0f), m_Obj[m_o * 10 + 1], m_Obj[m_o * 10 + 2]);
							m_Obj[m_o * 10 + 4] -= 1.0f;
							m_Obj[m_b]=0.0f;
							//PlaySfx
							int t_cha17 = 17;
							float t_pitch17 = bb_random.g_Rnd2(0.7f, 1.3f);
							float t_volume17 = 1.0f;
							float t_pan17 = 0.0f;
							p_PlaySFX(t_cha17, t_pitch17, t_volume17, t_pan17);
						}
						m_o += 1;
					}
				}
				if(m_Obj[m_b]>9.0f && m_Obj[m_b]<20.0f){
					// enemy speed by type
					m_s=5;
					if(m_Obj[m_b]==11.0f){
						m_s=1;
					}
					if(m_Obj[m_b]==12.0f){
						m_s=3;
					}
					if(m_Obj[m_b]==13.0f){
						m_s=10;
					}
					if(m_Obj[m_b]==14.0f){
						m_s=6;
					}
					if(m_Obj[m_b]==15.0f){
						m_s=8;
					}
					// Enemy facing uses different codes from players: 0 up, 1 right, 2 down, 3
					// left.
					if(m_Obj[m_b + 5]==3.0f){
						m_Obj[m_b + 7]=m_Obj[m_b + 7] - m_s / 5.0f;
					}
					if(m_Obj[m_b + 5]==1.0f){
						m_Obj[m_b + 7]=m_Obj[m_b + 7] + m_s / 5.0f;
					}
					if(m_Obj[m_b + 5]==0.0f){
						m_Obj[m_b + 8]=m_Obj[m_b + 8] - m_s / 5.0f;
					}
					if(m_Obj[m_b + 5]==2.0f){
						m_Obj[m_b + 8]=m_Obj[m_b + 8] + m_s / 5.0f;
					}
					// A facing above 9 marks an enemy that has just entered a new cell and must
					// choose a new direction toward the nearest player.
					if(m_Obj[m_b + 5]>9.0f){
						int t_minDist = 50000;
						m_p=1;
						while(m_p<=m_plrs){
							// Squared cell distance. Players farther than 50000 are never chosen,
							// which leaves t_cx and t_cy from an earlier enemy.
							m_d=(int)((m_plr[m_p * 100 + 1] - m_Obj[m_b + 1]) * (m_plr[m_p * 100 + 1] - m_Obj[m_b + 1]) + (m_plr[m_p * 100 + 2] - m_Obj[m_b + 2]) * (m_plr[m_p * 100 + 2] - m_Obj[m_b + 2]));
							if(m_d<t_minDist){
								t_minDist=m_d;
								t_cx=(int)m_plr[m_p * 100 + 1];
								t_cy=(int)m_plr[m_p * 100 + 2];
							}
							m_p += 1;
						}
						t_canLeft=1;
						t_canRight=1;
						t_canUp=1;
						t_canDown=1;
						m_x=(int)m_Obj[m_b + 1];
						m_y=(int)m_Obj[m_b + 2];
						m_m=0;
						if(m_x>1 && m_y>1 && m_x<498 && m_y<498){
							m_m=m_map[(m_y * 500 + m_x) * 10];
							m_i=m_map[((m_y - 1) * 500 + m_x) * 10];
							m_k=m_map[((m_y + 1) * 500 + m_x) * 10];
							m_j=m_map[(m_y * 500 + (m_x - 1)) * 10];
							m_l=m_map[(m_y * 500 + (m_x + 1)) * 10];
							m_t=m_map[(m_y * 500 + m_x) * 10 + 1];
							m_g=m_map[((m_y + 1) * 500 + m_x) * 10 + 1];
							m_h=m_map[(m_y * 500 + (m_x + 1)) * 10 + 1];
							if(m_i!=m_m){
								t_canUp=0;
								if(m_t==5){
									t_canUp=1;
								}
								if(m_i!=0 && m_t==7){
									t_canUp=1;
								}
							}
							if(m_k!=m_m){
								t_canDown=0;
								if(m_g==5){
									t_canDown=1;
								}
								if(m_g==7 && m_k!=0){
									t_canDown=1;
								}
							}
							if(m_j!=m_m){
								t_canLeft=0;
								if(m_t==4){
									t_canLeft=1;
								}
								if(m_j!=0 && m_t==7){
									t_canLeft=1;
								}
							}
							if(m_l!=m_m){
								t_canRight=0;
								if(m_h==4){
									t_canRight=1;
								}
								if(m_h==7 && m_l!=0){
									t_canRight=1;
								}
							}
						}
						// The enemy first tries to close the smaller gap. If that move is blocked
						// or the gaps are equal, the facing stays above 9 and the fallback below
						// tries each direction in turn, with later checks winning.
						if(bb_math.g_Abs2(t_cx - m_Obj[m_b + 1])<bb_math.g_Abs2(t_cy - m_Obj[m_b + 2])){
							if(t_cx<m_Obj[m_b + 1] && t_canLeft==1){
								m_Obj[m_b + 5]=3.0f;
							}
							if(t_cx>m_Obj[m_b + 1] && t_canRight==1){
								m_Obj[m_b + 5]=1.0f;
							}
						}
						if(bb_math.g_Abs2(t_cx - m_Obj[m_b + 1])>bb_math.g_Abs2(t_cy - m_Obj[m_b + 2])){
							if(t_cy<m_Obj[m_b + 2] && t_canUp==1){
								m_Obj[m_b + 5]=0.0f;
							}
							if(t_cy>m_Obj[m_b + 2] && t_canDown==1){
								m_Obj[m_b + 5]=2.0f;
							}
						}
						if(m_Obj[m_b + 5]>9.0f){
							if(t_cx<m_Obj[m_b + 1] && t_canLeft==1){
								m_Obj[m_b + 5]=3.0f;
							}
							if(t_cx>m_Obj[m_b + 1] && t_canRight==1){
								m_Obj[m_b + 5]=1.0f;
							}
							if(t_cy<m_Obj[m_b + 2] && t_canUp==1){
								m_Obj[m_b + 5]=0.0f;
							}
							if(t_cy>m_Obj[m_b + 2] && t_canDown==1){
								m_Obj[m_b + 5]=2.0f;
							}
						}
					}
					// Offset 3 is reused as a 0..36 wobble phase for drawing.
					m_Obj[m_b + 3]=(m_Obj[m_b + 3] + bb_random.g_Rnd2(1.5f, 3.5f)) % 36.0f;
					if(m_Obj[m_b + 7]<-32.0f){
						m_Obj[m_b + 7]=0.0f;
						m_Obj[m_b + 1]=m_Obj[m_b + 1] - 1.0f;
						// Crossing a cell edge adds 10 to the facing so the next frame picks a
						// direction again. An enemy that finds no open way keeps the +10 and does
						// not move.
						m_Obj[m_b + 5]=m_Obj[m_b + 5] + 10.0f;
					}
					if(m_Obj[m_b + 7]>32.0f){
						m_Obj[m_b + 7]=0.0f;
						m_Obj[m_b + 1]=m_Obj[m_b + 1] + 1.0f;
						m_Obj[m_b + 5]=m_Obj[m_b + 5] + 10.0f;
					}
					if(m_Obj[m_b + 8]<-32.0f){
						m_Obj[m_b + 8]=0.0f;
						m_Obj[m_b + 2]=m_Obj[m_b + 2] - 1.0f;
						m_Obj[m_b + 5]=m_Obj[m_b + 5] + 10.0f;
					}
					if(m_Obj[m_b + 8]>32.0f){
						m_Obj[m_b + 8]=0.0f;
						m_Obj[m_b + 2]=m_Obj[m_b + 2] + 1.0f;
						m_Obj[m_b + 5]=m_Obj[m_b + 5] + 10.0f;
					}
					m_x=(int)m_Obj[m_b + 1];
					m_y=(int)m_Obj[m_b + 2];
					if(m_x<2 || m_y<2 || m_x>497 || m_y>497){
						m_Obj[m_b]=0.0f;
					}
					// m_m here is the room found during direction choice. An enemy in room 0 is
					// removed, and so is one that did not choose a direction this frame if the
					// last lookup was room 0.
					if(m_m==0){
						m_Obj[m_b]=0.0f;
					}
					// Health below 1 removes the enemy and counts it as defeated.
					if(m_Obj[m_b + 4]<1.0f){
						m_Obj[m_b]=0.0f;
						m_EnemyGot += 1;
					}
				}
			}
			m_a += 1;
		}
		// level ends when both player sprites meet
		m_a=(int)(m_plr[101] * 32.0f + m_plr[103] - m_scrx);
		m_b=(int)(m_plr[102] * 32.0f + m_plr[104] - m_scry);
		m_c=(int)(m_plr[201] * 32.0f + m_plr[203] - m_scrx);
		m_d=(int)(m_plr[202] * 32.0f + m_plr[204] - m_scry);
		if(bb_math.g_Abs(m_a - m_c)<16 && bb_math.g_Abs(m_b - m_d)<16 && m_EndofGame==0){
			if(m_plrs==1){
				// Single-player results are saved 10 per level. The last three are integer
				// percentages, and 100 is used when nothing was spawned. For example, 3 enemies
				// defeated out of 4 gives 75.
				m_LevScore[m_LevelSelect * 10]=(int)m_plr[125];
				m_LevScore[m_LevelSelect * 10 + 1]=m_KeysUsed;
				m_LevScore[m_LevelSelect * 10 + 2]=m_KeysGot;
				m_LevScore[m_LevelSelect * 10 + 3]=m_TNTUsed;
				m_LevScore[m_LevelSelect * 10 + 4]=m_TNTGot;
				m_LevScore[m_LevelSelect * 10 + 5]=m_SpellsUsed;
				m_LevScore[m_LevelSelect * 10 + 6]=m_SpellsGot;
				if(m_EnemySpawned>0){
					m_LevScore[m_LevelSelect * 10 + 7]=m_EnemyGot * 100 / m_EnemySpawned;
				}
				if(m_EnemySpawned==0){
					m_LevScore[m_LevelSelect * 10 + 7]=100;
				}
				if(m_RoomsSpawned>0){
					m_LevScore[m_LevelSelect * 10 + 8]=m_RoomsGot * 100 / m_RoomsSpawned;
				}
				if(m_RoomsSpawned==0){
					m_LevScore[m_LevelSelect * 10 + 8]=100;
				}
				if(m_ItemsSpawned>0){
					m_LevScore[m_LevelSelect * 10 + 9]=m_ItemsGot * 100 / m_ItemsSpawned;
				}
				if(m_ItemsSpawned==0){
					m_LevScore[m_LevelSelect * 10 + 9]=100;
				}
			}
			//PlaySfx
			int t_cha18 = 5;
			float t_pitch18 = 1.0f;
			float t_volume18 = 1.0f;
			float t_pan18 = 0.0f;
			p_PlaySFX(t_cha18, t_pitch18, t_volume18, t_pan18);
			m_LevelSelect += 1;
			m_EndofGame=1;
			m_LevelEnd=1;
		}
		m_RoomCycle += 1.0f;
		// A life count below zero ends the game. m_LevelEnd becomes -1 or -2 depending on which
		// player ran out.
		if(m_plr[123]<0.0f && m_EndofGame==0){
			m_EndofGame=1;
			m_LevelEnd=-1;
		}
		if(m_plr[223]<0.0f && m_EndofGame==0){
			m_EndofGame=1;
			m_LevelEnd=-2;
		}
		if(m_horrortrigger>0){
			m_horrortrigger -= 1;
		}
		if(m_horrortrigger<0){
			m_horrortrigger=0;
		}
		// The displayed score moves 1/6 of the way toward m_Score each frame and snaps to it
		// within 6. For example, 0 toward 600 goes 100, then 183, and so on.
		m_ShowScore-=(m_ShowScore - m_Score) / 6;
		if(bb_math.g_Abs(m_ShowScore - m_Score)<6){
			m_ShowScore=m_Score;
		}
		p_ResetDraw();
		p_SetCol(100.0f, 255.0f, 100.0f, 0.8f);
		p_SetSize(2.0f, -3717.0f);
		return 0;
	}
}
