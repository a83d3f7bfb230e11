/*
 * Tests GameSettings: one shared instance with its defaults, mapping stage ids to stage names, and
 * three byte formats that save and load the fields and flags. Each format is checked by saving one
 * object and loading the bytes into a fresh one, then by loading short or hand-made bytes.
 */
package sudoku;

import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.Test;

public class GameSettingsTest {

    @Test
    public void getInstanceSharesOneInstanceWithDefaults() {
        // The other tests build their own GameSettings, so the shared instance still holds the
        // defaults checked here.
        GameSettings s = GameSettings.getInstance();
        assertSame(s, GameSettings.getInstance());
        assertEquals(GameSettings.STAGE_START, s.stage);
        assertEquals(1, s.level);
        assertTrue(s.hintsEnabled);
        assertFalse(s.finished || s.paused || s.autoSave || s.soundEnabled || s.showTimer || s.darkMode);
    }

    @Test
    public void setStageMapsIdsOneToFiveAndKeepsStageOtherwise() {
        GameSettings s = new GameSettings();
        String[] names = {GameSettings.STAGE_START, GameSettings.STAGE_PRIMARY, GameSettings.STAGE_MIDDLE,
                GameSettings.STAGE_SUPERIOR, GameSettings.STAGE_TIPTOP};
        for (int id = 1; id <= 5; id++) {
            s.setStage(id);
            assertEquals(names[id - 1], s.stage);
        }
        // Ids 0 and 6 fall outside 1 to 5, so the stage set by id 5 must stay.
        s.setStage(0);
        s.setStage(6);
        assertEquals(GameSettings.STAGE_TIPTOP, s.stage);
    }

    @Test
    public void stateRoundTripsAndShortRecordRestoresLeadingFields() {
        GameSettings s = new GameSettings();
        s.seed = 11;
        s.level = 3;
        s.width = 9;
        s.score = 250;
        s.timerTicks = 77;
        s.nullCount = 40;
        byte[] data = s.saveState();
        GameSettings t = new GameSettings();
        t.loadState(data);
        assertArrayEquals(new int[] {11, 3, 9, 250, 77, 40},
                new int[] {t.seed, t.level, t.width, t.score, t.timerTicks, t.nullCount});

        GameSettings u = new GameSettings();
        // Only the first ten bytes are kept, and the test expects just seed and level back, with
        // the later fields left at 0.
        u.loadState(Arrays.copyOf(data, 10));
        assertArrayEquals(new int[] {11, 3, 0, 0, 0, 0},
                new int[] {u.seed, u.level, u.width, u.score, u.timerTicks, u.nullCount});
    }

    @Test
    public void flagsRoundTripAndAnyNonzeroByteReadsTrue() {
        GameSettings s = new GameSettings();
        s.level = 4;
        s.finished = true;
        s.hintsEnabled = false;
        s.soundEnabled = true;
        s.darkMode = true;
        GameSettings t = new GameSettings();
        t.loadFlags(s.saveFlags());
        assertEquals(4, t.level);
        assertArrayEquals(new boolean[] {true, false, false, false, true, false, true},
                new boolean[] {t.finished, t.paused, t.hintsEnabled, t.autoSave, t.soundEnabled, t.showTimer, t.darkMode});

        // Byte layout this test expects: a four-byte big-endian level (0,0,0,2 gives 2), then one
        // byte for each of the seven flags in field order. So 5 and 0x80 both read as true, and
        // the last byte, 1, sets darkMode.
        t.loadFlags(new byte[] {0, 0, 0, 2, 5, 0, (byte) 0x80, 0, 0, 0, 1});
        assertEquals(2, t.level);
        assertArrayEquals(new boolean[] {true, false, true, false, false, false, true},
                new boolean[] {t.finished, t.paused, t.hintsEnabled, t.autoSave, t.soundEnabled, t.showTimer, t.darkMode});
    }

    @Test
    public void voidCountRoundTripsAndShortBlockLeavesIt() {
        GameSettings s = new GameSettings();
        s.voidCount = 123456;
        GameSettings t = new GameSettings();
        t.loadVoidCount(s.saveVoidCount());
        assertEquals(123456, t.voidCount);
        // Three bytes are too short for the count, so the value loaded before must survive.
        t.loadVoidCount(new byte[] {0, 0, 1});
        assertEquals(123456, t.voidCount);
    }
}
