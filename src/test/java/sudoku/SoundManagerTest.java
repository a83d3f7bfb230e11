/*
 * Tests SoundManager, a shared singleton that holds one MIDI player per file name in static
 * arrays. Indexes follow fileNames: 0 is bg, 1 caidan, 2 correct and 3 error. Tests start,
 * restart, loop, stop, the end-of-media callback, unknown names, and reloading or failing to load
 * a player. Each test stops every sound afterwards, because the players outlive a single test.
 */
package sudoku;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class SoundManagerTest {

	private SoundManager sm;

	@Before
	public void setUp() {
		sm = SoundManager.getInstance();
	}

	@After
	public void stopAll() {
		for (int i = 0; i < SoundManager.fileNames.length; i++) {
			sm.stopSound(SoundManager.fileNames[i]);
		}
	}

	/**
	 * Swaps System.out to catch what playSound prints, and restores it in finally even if
	 * playSound throws.
	 */
	private String playCapturingOutput(String f, boolean loop) {
		PrintStream out = System.out;
		ByteArrayOutputStream captured = new ByteArrayOutputStream();
		System.setOut(new PrintStream(captured));
		try {
			sm.playSound(f, loop);
		} finally {
			System.setOut(out);
		}
		return captured.toString();
	}

	@Test
	public void getInstanceLoadsAPlayerForEachFile() {
		assertSame(sm, SoundManager.getInstance());
		assertEquals(4, SoundManager.players.length);
		for (int i = 0; i < SoundManager.players.length; i++) {
			assertEquals("audio/midi", SoundManager.players[i].getContentType());
		}
	}

	@Test
	public void playSoundStartsAndRestartsAStartedSound() throws Exception {
		sm.playSound("correct.mid", false);
		assertEquals(Player.STARTED, SoundManager.players[2].getState());
		// The pause gives the player time to advance, so the media time shows it is really
		// playing.
		Thread.sleep(200);
		assertTrue("the sound plays on", SoundManager.players[2].getMediaTime() > 0);
		assertFalse(SoundManager.looping[2]);
		// Replaying a started, non-looping sound prints " p Stop" and starts it again.
		assertTrue(playCapturingOutput("correct.mid", false).contains(" p Stop"));
		assertEquals(Player.STARTED, SoundManager.players[2].getState());
	}

	@Test
	public void loopingSoundIsLeftAloneWhileStarted() {
		sm.playSound("bg.mid", true);
		assertTrue(SoundManager.looping[0]);
		assertFalse(playCapturingOutput("bg.mid", true).contains(" p Stop"));
		assertEquals(Player.STARTED, SoundManager.players[0].getState());
	}

	@Test
	public void endOfMediaRestartsOnlyALoopingSound() throws Exception {
		sm.playSound("bg.mid", true);
		sm.playSound("error.mid", false);
		// Both players are stopped by hand first, so any later STARTED state comes only from the
		// callback.
		SoundManager.players[0].stop();
		SoundManager.players[3].stop();
		sm.playerUpdate(SoundManager.players[0], PlayerListener.END_OF_MEDIA, null);
		sm.playerUpdate(SoundManager.players[3], PlayerListener.END_OF_MEDIA, null);
		assertEquals(Player.STARTED, SoundManager.players[0].getState());
		assertEquals(Player.PREFETCHED, SoundManager.players[3].getState());
	}

	@Test
	public void stopSoundStopsAndClearsTheLoopFlag() {
		sm.playSound("caidan.mid", true);
		sm.stopSound("caidan.mid");
		assertEquals(Player.PREFETCHED, SoundManager.players[1].getState());
		assertFalse(SoundManager.looping[1]);
	}

	@Test
	public void unknownNamePlaysAndStopsNothing() {
		sm.playSound("bg.mid", true);
		// An unknown name must not touch the looping background or start any other player.
		sm.playSound("none.mid", true);
		sm.stopSound("none.mid");
		assertEquals(Player.STARTED, SoundManager.players[0].getState());
		assertTrue(SoundManager.looping[0]);
		for (int i = 1; i < SoundManager.players.length; i++) {
			assertNotEquals(Player.STARTED, SoundManager.players[i].getState());
		}
	}

	@Test
	public void selectPlayerLoadsANullSlotAgain() {
		SoundManager.players[2] = null;
		Player p = SoundManager.selectPlayer("correct.mid", false);
		assertNotNull(p);
		assertSame(p, SoundManager.players[2]);
	}

	@Test
	public void getInstanceCopesWithASoundThatFailsToLoad() {
		String[] names = SoundManager.fileNames;
		Player[] players = SoundManager.players;
		boolean[] looping = SoundManager.looping;
		// The swapped-in list holds one file that cannot load, and clearing the instance forces
		// getInstance to load again. The failed slot stays null, and playing it must not throw.
		SoundManager.fileNames = new String[] {"bg.mid", "none.mid"};
		SoundManager.instance = null;
		try {
			SoundManager loaded = SoundManager.getInstance();
			assertNotNull(SoundManager.players[0]);
			assertNull(SoundManager.players[1]);
			loaded.playSound("none.mid", false);
		} finally {
			// The original static arrays and instance are put back, so later tests still see the
			// four loaded players.
			SoundManager.fileNames = names;
			SoundManager.players = players;
			SoundManager.looping = looping;
			SoundManager.instance = sm;
		}
	}
}
