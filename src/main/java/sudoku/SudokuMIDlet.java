package sudoku;

import javax.microedition.midlet.MIDlet;

/**
 * The start: the host calls it, and it sets the game's settings and sounds going.
 */
public class SudokuMIDlet extends MIDlet {

	protected void startApp() {
		GameSettings.getInstance();
		SoundManager.getInstance().playSound("bg.mid", true);
	}

	protected void pauseApp() {
		SoundManager.getInstance().stopSound("bg.mid");
	}

	protected void destroyApp(boolean unconditional) {
		SoundManager.getInstance().stopSound("bg.mid");
	}
}
