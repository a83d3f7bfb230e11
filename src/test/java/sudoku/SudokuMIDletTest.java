/*
 * Starting the MIDlet must begin the looping background sound in slot 0, and destroying it must
 * stop the sound and clear its loop flag.
 */
package sudoku;

import static org.junit.Assert.*;

import javax.microedition.media.Player;

import org.junit.Test;

public class SudokuMIDletTest {

	@Test
	public void startPlaysBackgroundLoopAndDestroyStopsIt() {
		SudokuMIDlet midlet = new SudokuMIDlet();
		midlet.startApp();
		assertEquals(Player.STARTED, SoundManager.players[0].getState());
		assertTrue(SoundManager.looping[0]);
		midlet.destroyApp(true);
		assertNotEquals(Player.STARTED, SoundManager.players[0].getState());
		assertFalse(SoundManager.looping[0]);
	}
}
