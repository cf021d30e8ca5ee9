package game.audio;

import com.nokia.mid.sound.Sound;

// Loads each resource named on the command line into slots 1, 2, 3 and so on, plays the slots
// going up and then going down, and stops the current sound.
public class SoundExample
{
	public static void main(String[] args)
	{
		SoundManager soundManager = new SoundManager();
		int i;

		for(i = 1; i <= args.length; i++)
		{
			soundManager.loadSound(i, args[i - 1], Sound.FORMAT_WAV);
		}
		for(i = 1; i <= args.length; i++)
		{
			play(soundManager, i);
		}
		for(i = args.length; i >= 1; i--)
		{
			play(soundManager, i);
		}
		soundManager.stopSound(soundManager.currentIndex);
	}

	static void play(SoundManager soundManager, int index)
	{
		boolean played = soundManager.playSound(index, 0, 0, 1);
		System.out.println("playSound " + index + ": " + played + ", currentIndex " + soundManager.currentIndex + ", timer " + soundManager.timer);
	}
}
