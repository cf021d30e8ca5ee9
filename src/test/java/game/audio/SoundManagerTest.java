/*
 * Checks a sound manager that keeps numbered slots of loaded sounds and lets at most one play at a
 * time, using the Sound class whose playing flag shows whether it plays. Each test starts from a
 * fresh manager with slots 1 and 2 loaded. It then reads the manager's per-slot arrays and its
 * current index, timer and loop count. The tests expect a higher slot to stop the current sound
 * and a lower one to be refused. Disabling or stopping is expected to reset the current index and
 * timer to 0 and loops to 1.
 */
package game.audio;

import static org.junit.Assert.*;

import com.nokia.mid.sound.Sound;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;

public class SoundManagerTest
{
	/**
	 * Must equal the size on disk of the test resource, since each load is expected to record the
	 * full byte count of its slot.
	 */
	static final int B_SIZE = 1644;	// Bytes of /b.wav

	SoundManager soundManager;

	@Before
	public void load()
	{
		soundManager = new SoundManager();
		soundManager.loadSound(1, "/a.wav", Sound.FORMAT_WAV);
		soundManager.loadSound(2, "/b.wav", Sound.FORMAT_WAV);
	}

	// Load a sound

	@Test
	public void loadFillsTheSlot()
	{
		assertNotNull(soundManager.sounds[2]);
		assertEquals(B_SIZE, soundManager.soundSizes[2]);
		assertEquals(2, soundManager.soundIds[2]);
		assertEquals(1, soundManager.needsRestart[2]);
	}

	@Test
	public void reloadReleasesTheOldSound()
	{
		// Kept so the test can check that the replaced Sound was stopped, not just dropped from
		// the slot.
		Sound old = soundManager.sounds[1];
		soundManager.playSound(1, 0, 0, 1);
		soundManager.loadSound(1, "/b.wav", Sound.FORMAT_WAV);
		assertFalse(old.playing);
		assertNotSame(old, soundManager.sounds[1]);
		assertEquals(B_SIZE, soundManager.soundSizes[1]);
	}

	@Test
	public void missingResourceLeavesTheSlotEmpty()
	{
		soundManager.loadSound(3, "/missing.wav", Sound.FORMAT_WAV);
		assertNull(soundManager.sounds[3]);
		assertEquals(0, soundManager.soundSizes[3]);
		assertFalse(soundManager.playSound(3, 0, 0, 1));
	}

	@Test
	public void reloadAfterMissingResource()
	{
		soundManager.loadSound(1, "/missing.wav", Sound.FORMAT_WAV);
		soundManager.loadSound(1, "/b.wav", Sound.FORMAT_WAV);
		assertNotNull(soundManager.sounds[1]);
		assertEquals(B_SIZE, soundManager.soundSizes[1]);
	}

	@Test
	public void loadsResourceOf32KiBAndMore() throws Exception
	{
		// The file is written beside a.wav so the classpath lookup of /large.wav finds it; 40044
		// bytes is above 32 KiB (32768), the size this test is named for.
		File folder = new File(getClass().getResource("/a.wav").toURI()).getParentFile();
		FileOutputStream out = new FileOutputStream(new File(folder, "large.wav"));
		out.write(new byte[40044]);
		out.close();
		soundManager.loadSound(3, "/large.wav", Sound.FORMAT_WAV);
		assertNotNull(soundManager.sounds[3]);
		assertEquals(40044, soundManager.soundSizes[3]);
	}

	// Play a sound

	@Test
	public void higherSlotStopsTheCurrentOne()
	{
		assertTrue(soundManager.playSound(1, 0, 0, 1));
		assertTrue(soundManager.playSound(2, 0, 0, 3));
		assertFalse(soundManager.sounds[1].playing);
		assertEquals(1, soundManager.needsRestart[1]);
		assertTrue(soundManager.sounds[2].playing);
		assertEquals(0, soundManager.needsRestart[2]);
		assertEquals(2, soundManager.currentIndex);
		// The timer is expected to start at the slot's byte count minus 45, here 1644 - 45 = 1599.
		assertEquals(B_SIZE - 45, soundManager.timer);
		assertEquals(3, soundManager.loops);
	}

	@Test
	public void lowerSlotIsRefusedWhileHigherIsCurrent()
	{
		soundManager.playSound(2, 0, 0, 1);
		assertFalse(soundManager.playSound(1, 0, 0, 1));
		assertFalse(soundManager.sounds[1].playing);
		assertTrue(soundManager.sounds[2].playing);
		assertEquals(2, soundManager.currentIndex);
	}

	@Test
	public void disabledStopsAllAndRefuses()
	{
		soundManager.playSound(1, 0, 0, 2);
		// The flag is set directly; the next playSound call, not this assignment, is expected to
		// stop slot 1 and reset the state.
		soundManager.enabled = false;
		assertFalse(soundManager.playSound(2, 0, 0, 1));
		assertFalse(soundManager.sounds[1].playing);
		assertFalse(soundManager.sounds[2].playing);
		assertEquals(0, soundManager.currentIndex);
		assertEquals(0, soundManager.timer);
		assertEquals(1, soundManager.loops);
	}

	@Test
	public void failedPlayLeavesNothingPlaying()
	{
		soundManager.playSound(1, 0, 0, 1);
		// A loop count of -1 makes Sound.play throw IllegalArgumentException; the manager is
		// expected to report false and leave no slot current, with slot 1 already stopped.
		assertFalse(soundManager.playSound(2, 0, 0, -1));
		assertEquals(0, soundManager.currentIndex);
		assertFalse(soundManager.sounds[1].playing);
		assertFalse(soundManager.sounds[2].playing);
	}

	// Stop a sound

	@Test
	public void stopClearsTheCurrentSound()
	{
		soundManager.playSound(1, 0, 0, 2);
		soundManager.stopSound(1);
		assertFalse(soundManager.sounds[1].playing);
		assertEquals(1, soundManager.needsRestart[1]);
		assertEquals(0, soundManager.currentIndex);
		assertEquals(0, soundManager.timer);
		assertEquals(1, soundManager.loops);
	}
}
