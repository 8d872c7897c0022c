/*
 * Drives the looping music on one bb_audio channel, and until p_JM_Init sets it (channel -1) every
 * call returns at once. p_JM_StartTune loads and loops music/<tune>.wav at volume/100.
 * p_JM_Alive_U, called each update, applies volume times fade, or silence. p_JM_Stop(1) starts a
 * fade that p_JM_Alive_R lowers each render until it stops the channel.
 */
package com.RenveRex.GMQ_I15;

// The music player: one tune at a time, kept as one sound file, looping on its own channel.
class c_JMPlayer {
	int m_channel = -1;
	float m_volume = 0.0f;
	float m_fade = 0.0f;
	int m_fading = 0;

	public final c_JMPlayer m_JMPlayer_new() {
		return this;
	}

	// Only the channel is needed; the other settings belong to tunes that are not one sound file.
	public final int p_JM_Init(int t_channel, int t_a, int t_b, int t_c, int t_d) {
		m_channel = t_channel;
		return 0;
	}

	public final int p_JM_StartTune(String t_tune, int t_id, int t_volume) {
		if (m_channel < 0) {
			return 0;
		}
		// A volume of 80 gives 0.8, and each new tune starts at full fade.
		m_volume = (float) (t_volume) / 100.0f;
		m_fade = 1.0f;
		m_fading = 0;
		// Stopping first drops the earlier tune's channel state; flags 1 below makes the new tune
		// loop.
		bb_audio.g_StopChannel(m_channel);
		bb_audio.g_PlaySound(bb_audio.g_LoadSound("music/" + t_tune + ".wav"), m_channel, 1);
		bb_audio.g_SetChannelVolume(m_channel, m_volume);
		return 0;
	}

	// Called each update: the tune's volume, or silence while paused or while music is off.
	public final int p_JM_Alive_U(int t_paused, int t_on) {
		if (m_channel < 0) {
			return 0;
		}
		// The fade reaches the channel only through this call: halfway through a fade at volume
		// 0.8, a fade of 0.5 gives 0.4.
		float t_vol = m_volume * m_fade;
		if (t_paused != 0 || t_on == 0) {
			t_vol = 0.0f;
		}
		bb_audio.g_SetChannelVolume(m_channel, t_vol);
		return 0;
	}

	public final int p_JM_Stop(int t_fade) {
		if (m_channel < 0) {
			return 0;
		}
		// A t_fade other than 0 or 1 changes nothing.
		if (t_fade == 0) {
			m_fade = 0.0f;
			m_fading = 0;
			bb_audio.g_StopChannel(m_channel);
		}
		if (t_fade == 1) {
			m_fading = 1;
		}
		return 0;
	}

	// Called each render: a fade takes 60 renders, about a second, then the channel stops.
	public final int p_JM_Alive_R() {
		if (m_fading == 1) {
			m_fade -= 1.0f / 60.0f;
			if (m_fade <= 0.0f) {
				p_JM_Stop(0);
			}
		}
		return 0;
	}
}
