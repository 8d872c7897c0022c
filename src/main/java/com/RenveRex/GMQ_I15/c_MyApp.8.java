package com.RenveRex.GMQ_I15;

class c_MyApp extends c_App implements c_IOnHttpRequestComplete{
	int m_n = 0;													// Standard for loop variable.
	int m_c = 0;
	int m_b = 0;
	int m_g = 0;													// Map position when scanning.
	int m_LevelSelect = 0;
	int m_r = 0;
	int m_a = 0;
	int m_o = 0;
	int m_y = 0;
	int m_x = 0;
	int m_s = 0;
	int m_plrs = 0;													// Number of Players
	int m_q = 0;
	float[] m_plr = new float[512];									// Holds any player associated data.
	int[] m_map = new int[2500100];									// Holds room and path values for each map position.
	int[] m_Room = new int[25000];									// Holds the doors in any room and room data.
	int m_RoomsGot = 0;
	int m_t = 0;
	float m_RoomCycle = 0;
	int m_KeysGot = 0;
	int m_ItemsGot = 0;
	int m_SpellsGot = 0;
	int m_TNTGot = 0;
	int m_KeysUsed = 0;
	int m_f = 0;
	int m_SpellsUsed = 0;
	int m_TNTUsed = 0;
	int m_ID = 0;
	int m_d = 0;
	int m_EnemyGot = 0;
	int m_EnemySpawned = 0;
	int m_RoomsSpawned = 0;
	int m_ItemsSpawned = 0;
	int m_LevelEnd = 0;												// Indicates a level end.
	int m_Difficulty = 0;
	int m_Level = 0;
	int m_BuiltRooms = 0;
	int m_z = 0;
	int m_e = 0;
	/**
	 * Builds a level on a fixed 500x500 grid with 10 ints per cell, cell (x,y) starting at
	 * (y*500+x)*10. Slot 0 holds a room ID (>0) or a path ID (<0), slot 1 edge/door marks, slot 3
	 * the item type, slots 4-5 angle and speed values for type 2/3 rows, slot 7 a shade. Room r
	 * keeps four door slots at m_Room[r*10+1..4], its position at +8/+9 and a random value at +0.
	 * The seed comes only from m_Level, so a given level always builds the same layout. Always
	 * returns 0.
	 */
	public final int p_BuildMap(int t_rooms){
		int t_wx = 0;
		int t_wy = 0;
		int t_bx = 0;
		int t_by = 0;
		int t_did = 0;
		int t_BuiltDoors = 0;
		int t_firsttnt = 0;
		int t_plop1 = 0;													// Plop values used for correcting player position
		int t_plop2 = 0;
		int t_Tries = 0;
		m_RoomCycle = 0;
		// Levels above 2 use double the level as seed, e.g. level 5 seeds from 10, so seeds stay
		// distinct from the first levels.
		int t_LevelSeed = m_Level;
		if(m_Level>2) t_LevelSeed += m_Level;
		m_LevelEnd = 0;
		m_KeysUsed = 0;
		m_TNTUsed = 0;
		m_SpellsUsed = 0;
		m_KeysGot = 0;
		m_TNTGot = 0;
		m_SpellsGot = 0;
		m_RoomsSpawned = 0;
		m_EnemySpawned = 0;
		m_ItemsSpawned = 0;
		m_RoomsGot = 0;
		m_EnemyGot = 0;
		m_ItemsGot = 0;
		t_plop1 = 0;
		t_plop2 = 0;
		p_ResetStars(100);
		p_ResetParticles(250);
		// Example: 40 rooms at difficulty 3 gives 240 attempts. Level 1 forces 2 attempts and the
		// cap of 2400 keeps room records inside m_Room (2400*10+9 < 25000).
		int i = (t_rooms * (m_Difficulty * 2));							// Set the number of room attempts
		if(m_Level==1) i = 2;
		if(i>2400) i = 2400;
		// This seed is overwritten on the next line, so the level layout does not depend on the
		// clock.
		bb_random.g_Seed = bb_app.g_Millisecs();
		// Each phase reseeds from the level seed plus a fixed offset, so changing how many random
		// numbers one phase draws does not shift the results of the later phases.
		bb_random.g_Seed = t_LevelSeed+1;
		for(m_n = 1;m_n<=10;m_n += 1){														// Random cycle for varied results
			m_r = (int)bb_random.g_Rnd2(0,10);
		}
		for(m_x = 0;m_x<=499;m_x += 1){													// Clear Map	
			for(m_y = 0;m_y<=499;m_y += 1){
				for(m_n = 0;m_n<=9;m_n += 1){
					m_map[(m_y * 500 + m_x) * 10 + m_n] = 0;
				}
			}
		}
		for(m_n = 0;m_n<=24000;m_n += 1){														// Clear Rooms Database
				m_Room[m_n] = 0;
		}
		m_BuiltRooms = 0;
		bb_random.g_Seed = t_LevelSeed+2;
		for(m_n = 1;m_n<=10;m_n += 1){														// Random cycle for varied results
			m_r = (int)bb_random.g_Rnd2(0,10);
		}
		t_bx = p_Rand(100.0f,400.0f);
		t_by = p_Rand(100.0f,400.0f);
		// Random walk from a start in 100..400: each step moves 7..14 cells along one axis with a
		// drift of -3..3 on the other. The direction flips away from an edge within 30 cells, and
		// a position past 50/450 is pushed back 5..12 cells.
		for(m_r = 1;m_r<=i;m_r += 1){															// Generate Rooms - Primary store for input to path drawing building
			m_d = p_Rand(0.0f,3.0f);
			m_c = p_Rand(7.0f,14.0f);
			m_b = p_Rand(-3.0f,3.0f);
			if((t_bx)<30 && m_d == 1) m_d = 0;
			if((t_bx)>470 && m_d == 0) m_d = 1;
			if((t_by)<30 && m_d == 3) m_d = 2;
			if((t_by)>470 && m_d == 2) m_d = 3;
			if(m_d == 0){														// Move Right
				t_bx += m_c;
				t_by += m_b;
			}
			if(m_d == 1){														// Move Left
				t_bx -= m_c;
				t_by += m_b;
			}
			if(m_d == 2){														// Move Down
				t_by += m_c;
				t_bx += m_b;
			}
			if(m_d == 3){														// Move Up
				t_by -= m_c;
				t_bx += m_b;
			}
			if((t_bx)<50) t_bx += p_Rand(5.0f,12.0f);								// Keep Rooms within map boundary
			if((t_bx)>450) t_bx -= p_Rand(5.0f,12.0f);
			if((t_by)<50) t_by += p_Rand(5.0f,12.0f);
			if((t_by)>450) t_by -= p_Rand(5.0f,12.0f);
			t_did = p_AddRoom(t_bx,t_by);										// Add the Room
			// A 1 from p_AddRoom is taken as success. On any other result the walk restarts from
			// the last built room (see below).
			if(t_did == 1 && m_BuiltRooms<2400){
				m_plr[101] = t_bx;												// Player 1 starts at the latest built room
				m_plr[102] = t_by;
				m_plr[111] = m_BuiltRooms;
				// Room 1 has no predecessor, so paths are drawn only from room 2 onward; t_wx/t_wy
				// still hold the previous room here.
				if(m_BuiltRooms == 1){
					m_plr[201] = t_bx;												// Player 2 starts at room 1
					m_plr[202] = t_by;
					m_plr[211] = m_BuiltRooms;
				}
				if(bb_random.g_Rnd2(0,5)<1){ t_plop1 = 1;						// Remember an alternative start position
					m_plr[301] = t_bx;
					m_plr[302] = t_by;
					m_plr[311] = m_BuiltRooms;
				}
				if(bb_random.g_Rnd2(0,5)>4){ t_plop2 = 1;						// Remember a second alternative start position
					m_plr[401] = t_bx;
					m_plr[402] = t_by;
					m_plr[411] = m_BuiltRooms;
				}
				m_Room[m_BuiltRooms * 10 + 8] = t_bx;							// Store x position
				m_Room[m_BuiltRooms * 10 + 9] = t_by;							// Store y position
				m_Room[m_BuiltRooms * 10] = p_Rand(1.0f,63.0f);					// Store a random value for the room
				// The path fills the bounding box between the two rooms, grown by 0..2 cells. Only
				// empty cells become -m_BuiltRooms, so rooms and older paths keep their IDs, while
				// the shade is written for every cell in the box.
				if(m_BuiltRooms>1){												// When more than one room exists draw a path between the last two.
					m_t = (int)bb_random.g_Rnd2(0,2.9f);
					m_a = t_bx;
					m_b = t_wx;
					if(m_b<m_a){
						m_a = t_wx;
						m_b = t_bx;
					}
					m_c = t_by;
					m_d = t_wy;
					if(m_d<m_c){
						m_c = t_wy;
						m_d = t_by;
					}
					m_a -= m_t;
					m_b += m_t;
					m_c -= m_t;
					m_d += m_t;
					for(m_x = m_a;m_x<=m_b;m_x += 1){
						for(m_y = m_c;m_y<=m_d;m_y += 1){
							m_ID = (m_y * 500 + m_x) * 10;
							if(m_map[m_ID] == 0){
								m_map[m_ID] = -m_BuiltRooms;
							}
							m_map[m_ID + 7] = (int)bb_random.g_Rnd2(80,100);	// Random shade value
						}
					}
				}
				t_wx = t_bx;
				t_wy = t_by;
			}
			if(t_did!=1){
				t_bx = t_wx;
				t_by = t_wy;
			}
		}		
		// Squared distance; 2000 means about 45 cells apart. Each swap to an alternative start
		// only happens when that start is far enough from the other player's current start.
		m_d = (int)((m_plr[201]-m_plr[301])*(m_plr[201]-m_plr[301])+(m_plr[202]-m_plr[302])*(m_plr[202]-m_plr[302]));
		if(t_plop1==1 && bb_random.g_Rnd2(0,2)<1 && m_d>2000){
			m_plr[101] = m_plr[301];				
			m_plr[102] = m_plr[302];
			m_plr[111] = m_plr[311];
		}
		m_d = (int)((m_plr[101]-m_plr[401])*(m_plr[101]-m_plr[401])+(m_plr[102]-m_plr[402])*(m_plr[102]-m_plr[402]));
		if(t_plop2==1 && bb_random.g_Rnd2(0,2)<1 && m_d>2000){
			m_plr[201] = m_plr[401];				
			m_plr[202] = m_plr[402];
			m_plr[211] = m_plr[411];
		}	
		m_d = (int)((m_plr[201]-m_plr[401])*(m_plr[201]-m_plr[401])+(m_plr[202]-m_plr[402])*(m_plr[202]-m_plr[402]));
		if(t_plop2==1 && bb_random.g_Rnd2(0,2)<1 && m_d>2000){
			m_plr[101] = m_plr[401];				
			m_plr[102] = m_plr[402];
			m_plr[111] = m_plr[411];
		}
		m_d = (int)((m_plr[101]-m_plr[301])*(m_plr[101]-m_plr[301])+(m_plr[102]-m_plr[302])*(m_plr[102]-m_plr[302]));
		if(t_plop1==1 && bb_random.g_Rnd2(0,2)<1 && m_d>2000){
			m_plr[201] = m_plr[301];				
			m_plr[202] = m_plr[302];
			m_plr[211] = m_plr[311];
		}
		bb_std_lang.print(("Dungeon - Room Phase Complete : Rooms "+String.valueOf(m_BuiltRooms)));	
		m_RoomsSpawned = m_BuiltRooms;
		bb_random.g_Seed = t_LevelSeed+3;
		for(m_n = 1;m_n<=10;m_n += 1){						// Random cycle for varied results
			m_r = (int)bb_random.g_Rnd2(0,10);
		}
		t_BuiltDoors = 0;
		// 16 passes over the interior 1..498, so reads at x+1 and y+1 stay in range. Slot 1
		// becomes 1 where the cell ID differs from its right or lower neighbour, unless it is
		// already marked.
		for(m_d = 1;m_d<=16;m_d += 1){			// Build Doors			
			for(m_x = 1;m_x<=498;m_x += 1){
				for(m_y = 1;m_y<=498;m_y += 1){
					if(m_map[(m_y * 500 + m_x) * 10]!=m_map[(m_y * 500 + (m_x+1)) * 10]){
						if(m_map[(m_y * 500 + m_x) * 10+1]==0) m_map[(m_y * 500 + m_x) * 10+1] = 1;
					}
					if(m_map[(m_y * 500 + m_x) * 10]!=m_map[((m_y+1) * 500 + m_x) * 10]){
						if(m_map[(m_y * 500 + m_x) * 10+1]==0) m_map[(m_y * 500 + m_x) * 10+1] = 1;					
					}
					// A door is claimed only where a path cell (<0) touches a room cell (>0), with
					// a 1-in-3 chance. The room must not already list this path ID and must have a
					// free slot of the four; m_z ends at the highest free slot. Values 2 and 3
					// mark doors found by the horizontal and vertical checks.
					if(m_map[(m_y * 500 + m_x) * 10]<0 && m_map[(m_y * 500 + (m_x+1)) * 10]>0){
						m_r = m_map[(m_y * 500 + (m_x+1)) * 10];										// Assign Room ID
						m_c = m_map[(m_y * 500 + m_x) * 10];											// Assign Trail ID
						m_b = 1;																			// Approves door claiming
						m_z = 0;
						for(m_n = 1;m_n<=4;m_n += 1){											// Search through room to assess whether trail already has door, and if there is any free door space
							if(m_Room[m_r * 10 + m_n]==m_c) m_b = 0;
							if(m_Room[m_r * 10 + m_n]==0) m_z = m_n;
						}
						if(bb_random.g_Rnd2(0,3)<1 && m_b==1 && m_z>0){					// Claim Door
							m_Room[m_r * 10 + m_z] = m_c;									// Add door
							m_map[(m_y * 500 + (m_x+1)) * 10+1] = 2;											// Add door to map
							t_BuiltDoors += 1;
						}
					}
					if(m_map[(m_y * 500 + m_x) * 10]<0 && m_map[((m_y+1) * 500 + m_x) * 10]>0){
						m_r = m_map[((m_y+1) * 500 + m_x) * 10];										// Assign Room ID
						m_c = m_map[(m_y * 500 + m_x) * 10];											// Assign Trail ID
						m_b = 1;																			// Approves door claiming
						m_z = 0;
						for(m_n = 1;m_n<=4;m_n += 1){											// Search through room to assess whether trail already has door, and if there is any free door space
							if(m_Room[m_r * 10 + m_n]==m_c) m_b = 0;
							if(m_Room[m_r * 10 + m_n]==0) m_z = m_n;
						}
						if(bb_random.g_Rnd2(0,3)<1 && m_b==1 && m_z>0){					// Claim Door
							m_Room[m_r * 10 + m_z] = m_c;									// Add door
							m_map[((m_y+1) * 500 + m_x) * 10+1] = 3;											// Add door to map
							t_BuiltDoors += 1;
						}
					}
					if(m_map[(m_y * 500 + m_x) * 10]<0 && m_map[(m_y * 500 + (m_x-1)) * 10]>0){
						m_r = m_map[(m_y * 500 + (m_x-1)) * 10];										// Assign Room ID
						m_c = m_map[(m_y * 500 + m_x) * 10];											// Assign Trail ID
						m_b = 1;																			// Approves door claiming
						m_z = 0;
						for(m_n = 1;m_n<=4;m_n += 1){											// Search through room to assess whether trail already has door, and if there is any free door space
							if(m_Room[m_r * 10 + m_n]==m_c) m_b = 0;
							if(m_Room[m_r * 10 + m_n]==0) m_z = m_n;
						}
						if(bb_random.g_Rnd2(0,3)<1 && m_b==1 && m_z>0){					// Claim Door
							m_Room[m_r * 10 + m_z] = m_c;									// Add door
							m_map[(m_y * 500 + m_x) * 10+1]= 2;													// Add door to map
							t_BuiltDoors += 1;
						}
					}
					if(m_map[(m_y * 500 + m_x) * 10]<0 && m_map[((m_y-1) * 500 + m_x) * 10]>0){
						m_r = m_map[((m_y-1) * 500 + m_x) * 10];										// Assign Room ID
						m_c = m_map[(m_y * 500 + m_x) * 10];											// Assign Trail ID
						m_b = 1;																			// Approves door claiming
						m_z = 0;
						for(m_n = 1;m_n<=4;m_n += 1){											// Search through room to assess whether trail already has door, and if there is any free door space
							if(m_Room[m_r * 10 + m_n]==m_c) m_b = 0;
							if(m_Room[m_r * 10 + m_n]==0) m_z = m_n;
						}
						if(bb_random.g_Rnd2(0,3)<1 && m_b==1 && m_z>0){					// Claim Door
							m_Room[m_r * 10 + m_z] = m_c;									// Add door
							m_map[(m_y * 500 + m_x) * 10+1] = 3;												// Add door to map
							t_BuiltDoors += 1;
						}
					}
				}
			}
			// Each pass reseeds differently, so the 1-in-3 door rolls vary between passes.
			bb_random.g_Seed = m_d+5+t_LevelSeed;
			for(m_n = 1;m_n<=10;m_n += 1){											// Cycle for varied results
				m_r = (int)bb_random.g_Rnd2(0,10);
			}
		}
		bb_std_lang.print(("Dungeon - Door Phase Complete : Doors "+String.valueOf(t_BuiltDoors)));	
		bb_random.g_Seed = t_LevelSeed+26;
		for(m_n = 1;m_n<=10;m_n += 1){														// Random cycle for varied results
			m_r = (int)bb_random.g_Rnd2(0,10);
		}
		// This runs after doors are built, because door claiming needs each path's own ID. After
		// it, every path cell is -1, so path IDs can no longer be told apart.
		for(m_x = 0;m_x<=499;m_x += 1){													// Flatten Corridors	
			for(m_y = 0;m_y<=499;m_y += 1){
				if(m_map[(m_y * 500 + m_x) * 10]<0) m_map[(m_y * 500 + m_x) * 10] = -1;
			}
		}
		bb_std_lang.print("Flattened Corridors");
		t_BuiltDoors = 0;
		t_firsttnt = 0;
		bb_random.g_Seed = t_LevelSeed+32;
		for(m_n = 1;m_n<=10;m_n += 1){														// Random cycle for varied results
			m_r = (int)bb_random.g_Rnd2(0,10);
		}
		// Makes m_BuiltRooms*8+1 attempts. t_BuiltDoors is reused here to count placed spots.
		for(m_n = 0;m_n<=(m_BuiltRooms*8);m_n += 1){														// Place Items in rooms
			t_Tries = 0;
			while(true){															// Try up to six random spots; t_Tries becomes 10 when a free spot is found
				m_f = 1;
				// Assumes at least one room was built. Spots are within 12 cells of a random room
				// centre.
				m_r = (int)bb_random.g_Rnd2(1,m_BuiltRooms);
				m_x = (int)(m_Room[m_r * 10 + 8]+bb_random.g_Rnd2(-12,12));
				m_y = (int)(m_Room[m_r * 10 + 9]+bb_random.g_Rnd2(-12,12));
				// A spot is rejected if it is empty, within 12 cells of either start, next to a
				// door (slot 1 >1 in the 3x3 around it) or already holds an item.
				if(m_map[(m_y * 500 + m_x) * 10]==0) m_f = 0;
				if(bb_math.g_Abs2((m_x)-m_plr[101])<12 && bb_math.g_Abs2((m_y)-m_plr[102])<12) m_f = 0;
				if(bb_math.g_Abs2((m_x)-m_plr[201])<12 && bb_math.g_Abs2((m_y)-m_plr[202])<12) m_f = 0;
				for(m_e = m_x-1;m_e<=m_x+1;m_e += 1){								
					for(m_g = m_y-1;m_g<=m_y+1;m_g += 1){
						if(m_map[(m_g * 500 + m_e) * 10+1]>1) m_f = 0;						// No door next to the item
					}
				}
				if(m_map[(m_y * 500 + m_x) * 10+3]>0) m_f = 0;
				t_Tries += 1;
				if(m_f==1) t_Tries = 10;
				if((t_Tries)>5 || (t_Tries)==10) break;
			}
			// Later rules override earlier ones. On levels below 8 the first item is forced to
			// type 13, and on levels below 10 the next one to type 4. Enemy types 6..11 are then
			// capped by level, e.g. below level 4 only type 6.
			if(t_Tries==10){														// Item Types
				m_t = (int)bb_random.g_Rnd2(-1,5.9f);		
				m_q = (int)bb_random.g_Rnd2(0,50);
				if(m_q<4) m_t = 5;	
				if(m_q>3 && m_t==5) m_t = 1;	
				if(bb_random.g_Rnd2(0,3)<1.5f) m_t = (int)bb_random.g_Rnd2(6,11.9f);	// A chance of generating an enemy
				if(bb_random.g_Rnd2(0,50)<1.5f) m_t = 13;													// A small chance of item type 13
				if(bb_random.g_Rnd2(0,35)<1.5f) m_t = 12;													// A small chance of item type 12
				if(t_firsttnt==1 && m_Level<10){
					m_t = 4;																// Ensures a tnt spawns early
					t_firsttnt = 2;
				}
				if(t_firsttnt==0 && m_Level<8){
					m_t = 13;																// The first placed item is type 13
					t_firsttnt = 1;
				}
				if(m_t>5 && m_t<12){											// Enemy Control
					if(m_Level<4 && m_t>6) m_t = 6;
					if(m_Level<6 && m_t>7) m_t = (int)bb_random.g_Rnd2(6,7.9f);
					if(m_Level<8 && m_t>8) m_t = (int)bb_random.g_Rnd2(6,8.9f);
					if(m_Level<10 && m_t>9) m_t = (int)bb_random.g_Rnd2(6,9.9f);
					if(m_Level<13 && m_t>10) m_t = (int)bb_random.g_Rnd2(6,10.9f);
				}
				m_s = (int)bb_random.g_Rnd2(1,6);
				m_o = (int)bb_random.g_Rnd2(0,360);
				m_r = m_map[(m_y * 500 + m_x) * 10];
				if (m_r!=0){												// Place Item
					if(m_t<2){
						m_map[(m_y * 500 + m_x) * 10+3] = 1;
						m_ItemsSpawned += 1;
					}
					if(m_t==4){
						m_map[(m_y * 500 + m_x) * 10+3] = 4;
						m_ItemsSpawned += 1;
					}
					if(m_t==5){
						m_map[(m_y * 500 + m_x) * 10+3] = 5;
						m_ItemsSpawned += 1;
					}
					// Types 6 and 7 are stored swapped as 7 and 6.
					if(m_t==6){
						m_map[(m_y * 500 + m_x) * 10+3] = 7;
						m_EnemySpawned += 1;
					}
					if(m_t==7){
						m_map[(m_y * 500 + m_x) * 10+3] = 6;
						m_EnemySpawned += 1;
					}
					if(m_t==8){
						m_map[(m_y * 500 + m_x) * 10+3] = 8;
						m_EnemySpawned += 1;
					}
					if(m_t==9){
						m_map[(m_y * 500 + m_x) * 10+3] = 9;
						m_EnemySpawned += 1;
					}
					if(m_t==10){
						m_map[(m_y * 500 + m_x) * 10+3] = 10;
						m_EnemySpawned += 1;
					}
					if(m_t==11){
						m_map[(m_y * 500 + m_x) * 10+3] = 11;
						m_EnemySpawned += 1;
					}
					if(m_t==12){
						m_map[(m_y * 500 + m_x) * 10+3] = 12;
						m_ItemsSpawned += 1;
					}
					if(m_t==13){
						m_map[(m_y * 500 + m_x) * 10+3] = 13;
						m_ItemsSpawned += 1;
					}					
				}
				// Types 2 and 3 are not stored at the chosen cell; they fill up to 49 cells along
				// a row or column that share its ID, skipping door cells. The angle is (m_o +
				// q*(m_s+4)) mod 360, e.g. m_o=10, q=100, m_s=2 gives 250.
				if(m_t==2 && m_r!=0){
					for(m_q = m_x-24;m_q<=m_x+24;m_q += 1){							// Horizontal row of type 2 objects
						if(m_q>0 && m_q<499){
							if(m_map[(m_y * 500 + m_q) * 10]==m_r){
								if(m_map[(m_y * 500 + m_q) * 10+1]<=1){
									if(m_map[(m_y * 500 + m_q) * 10+1]<=1){
										if(m_map[((m_y+1) * 500 + m_q) * 10+1]<=1){
											if(m_map[(m_y * 500 + (m_q+1)) * 10+1]<=1){
												m_map[(m_y * 500 + m_q) * 10+3] = m_t;
												m_map[(m_y * 500 + m_q) * 10+4] = (m_o+m_q*(m_s+4)) % 360;
												m_map[(m_y * 500 + m_q) * 10+5] = m_s;
											}
										}
									}
								}
							}
						}
					}
				}
				if(m_t==3 && m_r!=0){
					for(m_q = m_y-24;m_q<=m_y+24;m_q += 1){							// Vertical column of type 3 objects
						if(m_q>0 && m_q<499){
							if(m_map[(m_q * 500 + m_x) * 10]==m_r){
								if(m_map[(m_q * 500 + m_x) * 10+1]<=1){
									if(m_map[(m_q * 500 + m_x) * 10+1]<=1){
										if(m_map[((m_q+1) * 500 + m_x) * 10+1]<=1){
											if(m_map[(m_q * 500 + (m_x+1)) * 10+1]<=1){
												m_map[(m_q * 500 + m_x) * 10+3] = m_t;
												m_map[(m_q * 500 + m_x) * 10+4] = (m_o+m_q*(m_s+4)) % 360;
												m_map[(m_q * 500 + m_x) * 10+5] = m_s;
											}
										}
									}
								}
							}
						}
					}
				}
				t_BuiltDoors += 1;
			}
		}
		// Writes type 12 one cell below a start without any free-cell check, replacing whatever
		// item is there.
		if(m_plrs==2){																	// Add type 12 items below the player start positions
			m_map[(int)(((m_plr[102] + 1) * 500 + m_plr[101]) * 10+3)] = 12;
			m_ItemsSpawned += 1;	
			m_map[(int)(((m_plr[202] + 1) * 500 + m_plr[201]) * 10+3)] = 12;
			m_ItemsSpawned += 1;
		}	
		if(m_LevelSelect==1 && m_plrs==1){
			m_map[(int)(((m_plr[202] + 1) * 500 + m_plr[201]) * 10+3)] = 12;
			m_ItemsSpawned += 1;		
		}
		if(m_LevelSelect==0 || ((m_LevelSelect) >1 && m_plrs==1)){
			m_map[(int)(((m_plr[102] + 1) * 500 + m_plr[101]) * 10+3)] = 12;
			m_ItemsSpawned += 1;
		}
		bb_std_lang.print("Added Extras");
		return 0;
	}
}
