/*
 * Holds one Sudoku game's settings and progress, with a shared instance from getInstance. Its
 * values are kept as three separate byte blocks, each written by a save method and read back by
 * its matching load method in the same field order. The state block is six big-endian ints, the
 * flags block is one int and seven booleans, and the void block is one int. Both the state and
 * flags blocks carry level, so whichever block is loaded last sets it.
 */
package sudoku;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class GameSettings {

    public int level;
    public String stage;
    public int width;
    public int height;
    public int score;
    public int seed;
    public int timerTicks;

    // Settings flags
    public boolean finished;
    public boolean hintsEnabled = true;
    public boolean autoSave = false;
    public boolean soundEnabled = false;
    public boolean showTimer = false;
    public boolean darkMode = false;
    public boolean paused;

    // Stage identifiers
    private static final int STAGE_START_ID = 1;
    private static final int STAGE_PRIMARY_ID = 2;
    private static final int STAGE_MIDDLE_ID = 3;
    private static final int STAGE_SUPERIOR_ID = 4;
    private static final int STAGE_TIPTOP_ID = 5;

    // Stage names
    public static final String STAGE_START = "start";
    public static final String STAGE_PRIMARY = "primary";
    public static final String STAGE_MIDDLE = "middle";
    public static final String STAGE_SUPERIOR = "Superior";
    public static final String STAGE_TIPTOP = "tiptop";

    public int voidCount;
    public int nullCount;
    private static GameSettings instance;

    /**
     * Fields without initializers keep Java defaults (0 or false), so width, height, score and
     * seed start at 0 until set or loaded.
     */
    public GameSettings() {
        stage = STAGE_START;
        level = 1;

        // Runtime game state
        finished = false; // not finished
        paused = false;   // not paused
    }

    /**
     * Creates the shared instance on the first call and returns that same object afterwards; the
     * public constructor still allows separate instances.
     */
    public static GameSettings getInstance() {
        if (instance == null) {
            instance = new GameSettings();
        }
        return instance;
    }

    /**
     * Maps ids 1 to 5 onto the stage names; any other id, such as 0 or 6, leaves stage as it was.
     */
    public void setStage(int id) {
        if (id == STAGE_START_ID) {
            this.stage = STAGE_START;
        } else if (id == STAGE_PRIMARY_ID) {
            this.stage = STAGE_PRIMARY;
        } else if (id == STAGE_MIDDLE_ID) {
            this.stage = STAGE_MIDDLE;
        } else if (id == STAGE_SUPERIOR_ID) {
            this.stage = STAGE_SUPERIOR;
        } else if (id == STAGE_TIPTOP_ID) {
            this.stage = STAGE_TIPTOP;
        }
    }


    /**
     * Reads fields in the order saveState writes them. If the array is short, for example 10
     * bytes, seed and level are set, the third readInt throws EOFException, and the catch leaves
     * the remaining fields unchanged.
     */
    public void loadState(byte[] data) {
        ByteArrayInputStream bais = new ByteArrayInputStream(data);
        DataInputStream dis = new DataInputStream(bais);
        try {
            seed = dis.readInt();
            level = dis.readInt();
            width = dis.readInt();
            score = dis.readInt();
            timerTicks = dis.readInt();
            nullCount = dis.readInt();
            bais.close();
            dis.close();
        } catch (IOException ex) {
        }
    }

    /**
     * Expects 11 bytes: four for level, then one per boolean in saveFlags order.
     */
    public void loadFlags(byte[] data) {
        ByteArrayInputStream bais = new ByteArrayInputStream(data);
        DataInputStream dis = new DataInputStream(bais);
        try {
            level = dis.readInt();
            finished = dis.readBoolean();
            paused = dis.readBoolean();
            hintsEnabled = dis.readBoolean();
            autoSave = dis.readBoolean();
            soundEnabled = dis.readBoolean();
            showTimer = dis.readBoolean();
            darkMode = dis.readBoolean();
            bais.close();
            dis.close();
        } catch (IOException ex) {
        }
    }

    /**
     * Only the first four bytes are read; any extra bytes are ignored.
     */
    public void loadVoidCount(byte[] data) {
        ByteArrayInputStream bais = new ByteArrayInputStream(data);
        DataInputStream dis = new DataInputStream(bais);
        try {
            voidCount = dis.readInt();

            bais.close();
            dis.close();
        } catch (IOException ex) {
        }
    }

    /**
     * Produces 24 bytes, six ints of four bytes each, in the order loadState reads them.
     */
    public byte[] saveState() {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        try {
            dos.writeInt(seed);
            dos.writeInt(level);
            dos.writeInt(width);
            dos.writeInt(score);
            dos.writeInt(timerTicks);
            dos.writeInt(nullCount);
            // DataOutputStream writes straight into baos, so every int is already in the array
            // without a flush.
            byte[] data = baos.toByteArray();
            baos.close();
            return data;
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * The booleans must stay in this order, because loadFlags reads them by position and has no
     * field names.
     */
    public byte[] saveFlags() {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        try {
            dos.writeInt(level);
            dos.writeBoolean(finished);
            dos.writeBoolean(paused);
            dos.writeBoolean(hintsEnabled);
            dos.writeBoolean(autoSave);
            dos.writeBoolean(soundEnabled);
            dos.writeBoolean(showTimer);
            dos.writeBoolean(darkMode);
            byte[] data = baos.toByteArray();
            baos.close();
            return data;
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Returns a four-byte array that loadVoidCount reads back.
     */
    public byte[] saveVoidCount() {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        try {
            dos.writeInt(this.voidCount);
            byte[] data = baos.toByteArray();
            baos.close();
            return data;
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
    }
}
