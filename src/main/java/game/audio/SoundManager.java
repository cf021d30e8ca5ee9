package game.audio;

import com.nokia.mid.sound.Sound;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

class SoundManager
{
	public int[] soundIds;	// Which sound is in this index
	public short[] needsRestart;	// Sound needs restarting
	public int[] soundSizes;			// Lengths for each sounds
    static final short MAX_SOUNDS = 10;
    public Sound[] sounds;	// The array containing the sounds
   
   public boolean enabled;	// Is sound enabled
   	public int timer;	// Delay time for current sound
	public int currentIndex;	// Index on current queued sound
	public int loops;		// Number of times to play the current queued sound
	public boolean muted = false;

	public SoundManager()
	{
		enabled = true;

        soundIds = new int[MAX_SOUNDS];
        soundSizes = new int[MAX_SOUNDS];
        sounds = new Sound[MAX_SOUNDS];
        needsRestart = new short[MAX_SOUNDS];

		timer = 0;
		currentIndex = 0;
		loops = 1;
	}
	// Method to load a sound and give it an index for reference later
	public void loadSound(int index,String resource,int type)
	{
		InputStream is = null;
		byte bytes[] = new byte[100];
        int total = 0;
		int b = 0;
		byte snd[];

		// A slot that holds a Sound releases it before the slot is replaced.
		if(sounds[index] != null)
		{
			sounds[index].release();
			sounds[index] = null;
		}
		try
		{
			is = this.getClass().getResourceAsStream(resource);
			if(is != null)
			{
				// The resource length is unknown up front, so this pass reads 100-byte chunks and
				// only sums their counts.
				while((b = is.read(bytes)) > 0)
				{
					total = total + b;
				}
				is.close();
				is = this.getClass().getResourceAsStream(resource);
				snd = new byte[total];
				new DataInputStream(is).readFully(snd);
				is.close();

				// The priority is the slot index itself, so a higher index beats a lower one in
				// playSound.
				soundIds[index] = index;
				soundSizes[index] = total;
				sounds[index] = new Sound(snd,type);
				needsRestart[index] = 1;
			}
		}
		catch(IOException e)
		{
			System.out.println("LoadSound Failed: " + resource);
		}
		finally
		{
			try
			{
				if(is != null)
				{
					is.close();
				}
			}
			catch(IOException e)
			{
			}
		}
	}
   // Stop this sound from playing
   
   public void stopSound(int idx){
	   
	   if (sounds[idx] != null) {
		   
		   // If this sound is the one actually playing stop all sound
		   if (currentIndex == idx) {
			   currentIndex = 0;
			   timer = 0;
			   loops = 1;
		   }
		   System.out.println("StoppingSound "+idx);
		   sounds[idx].stop();
		   needsRestart[idx] = 1;
	   }
   }

   // Method to play a sound specified by index
	public boolean playSound(int index, int length, int startFrame,int playLoops)
	{
		// If the specified sound has a value of NULL we can ignore it
		if(sounds[index] == null)
		{
			return(false);
		}
		// If the sound has been disabled we should not continue
		if(enabled == false)
		{
			// If a sound has been queued and exists and a low priority sound try to stop it
			stopSound(index);
			
			// Also stop all running sounds any running sound will be higher priority
			if(currentIndex != 0 && sounds[currentIndex] != null)
			{
				sounds[currentIndex].stop();
				needsRestart[currentIndex] = 1;
			}
			currentIndex = 0;
			timer = 0;
			loops = 1;
			return(false);
		}
		// See if any sounds are currently being played
		if(currentIndex > 0)
		{
			// If the current sound is higher priority ignore calling sound
			if(soundIds[currentIndex] > soundIds[index])
			{
				return(false);
			}
			// Currently a sound is low priority and this sound has higher priority
			// If a sound has been queued and exists and a low priority sound stop it
			if(sounds[currentIndex] != null)
			{
				needsRestart[currentIndex] = 1;
				timer = 0;
				loops = 1;
			}

		}
		
		try{
			// Tries to stop a sound that could be being played using index
			// Some sounds will have a trigger rate that will be lower than the system can play the sound
			// this creates a weird sound since it is competing with it's last time called
			if(sounds[index] != null)
			{
				// Replaying the current sound stops it first so it restarts instead of overlapping
				// itself.
				if(index == currentIndex)
				{
					sounds[index].stop();
				}
			}

			// If some other sound is running stop it
			if(sounds[currentIndex] != null)
			{
				if(index != currentIndex)
				{
					sounds[currentIndex].stop();
				}
			}
			sounds[index].play(playLoops);
			// For example, a 1045-byte sound gives a timer of 1000. Sizes under 45 give a negative
			// timer.
			timer = soundSizes[index] - 45;  // Delay derived from the sound's size
			needsRestart[index] = 0;
			loops = playLoops;
			currentIndex = index;
		}
		catch(Exception e)	// We have an exception condition mark no queued sound and return false
		{
			// If no sound are actually being played we should mark the queue index of 0
			currentIndex = 0;
			if(sounds[index] != null)
			{	// This sound really should have been playing stop it
				sounds[index].stop();
			}
			return(false);
		}

		return(true); // Return true there was no error playing the sound
	}
}
