// Plain stand-in for the phone's sound API, which only the device has: it lets the game's sound
// code build and run off the phone. It plays nothing; it only keeps whether the sound is playing.
package com.nokia.mid.sound;

public class Sound
{
	public static final int FORMAT_WAV = 5;

	public boolean playing;	// Set by play, cleared by stop and release

	public Sound(byte[] data, int type)
	{
	}

	public void play(int loop)
	{
		if(loop < 0)
		{
			throw new IllegalArgumentException("Negative loop count: " + loop);
		}
		playing = true;
	}

	public void stop()
	{
		playing = false;
	}

	public void release()
	{
		playing = false;
	}
}
